/*
 * Wraps the views of the layout_event_on_route layout so callers reach them through typed fields
 * instead of repeated ID lookups. The two inflate methods build the view tree, and both hand it to
 * bind. bind looks up each required child by ID and stops at the first one it cannot find. The
 * binding is built only when every lookup succeeds. Otherwise bind throws with the resource name
 * of the missing ID. Callers then use the public fields and getRoot for the lifetime of that view
 * tree.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

/**
 * A view binding class for the view layout layout/layout_event_on_route.xml.
 */
public final class LayoutEventOnRouteBinding implements ViewBinding {
  /**
   * This is the same object as rlEventOnRoute, because bind casts the root view and passes it in
   * both places.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvEventOnRoutePopup;

  @NonNull
  public final ImageView ivEventOnRouteClose;

  @NonNull
  public final ImageView ivEventOnRouteHeaderIcon;

  @NonNull
  public final ImageView ivEventOnRouteHeaderNext;

  @NonNull
  public final ImageView ivEventOnRouteHeaderPrevious;

  @NonNull
  public final LinearLayout llEventOnRouteContent;

  @NonNull
  public final RelativeLayout rlEventOnRoute;

  @NonNull
  public final RelativeLayout rlEventOnRouteHeader;

  @NonNull
  public final RelativeLayout rlEventOnRoutePopup;

  @NonNull
  public final TextView tvEventOnRouteAddWayPoint;

  @NonNull
  public final TextView tvEventOnRouteContent;

  @NonNull
  public final TextView tvEventOnRouteHeaderTitle;

  /**
   * Private, so bind is the only place an instance is created, and only after every child view was
   * found.
   */
  private LayoutEventOnRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvEventOnRoutePopup, @NonNull ImageView ivEventOnRouteClose,
      @NonNull ImageView ivEventOnRouteHeaderIcon, @NonNull ImageView ivEventOnRouteHeaderNext,
      @NonNull ImageView ivEventOnRouteHeaderPrevious, @NonNull LinearLayout llEventOnRouteContent,
      @NonNull RelativeLayout rlEventOnRoute, @NonNull RelativeLayout rlEventOnRouteHeader,
      @NonNull RelativeLayout rlEventOnRoutePopup, @NonNull TextView tvEventOnRouteAddWayPoint,
      @NonNull TextView tvEventOnRouteContent, @NonNull TextView tvEventOnRouteHeaderTitle) {
    this.rootView = rootView;
    this.cvEventOnRoutePopup = cvEventOnRoutePopup;
    this.ivEventOnRouteClose = ivEventOnRouteClose;
    this.ivEventOnRouteHeaderIcon = ivEventOnRouteHeaderIcon;
    this.ivEventOnRouteHeaderNext = ivEventOnRouteHeaderNext;
    this.ivEventOnRouteHeaderPrevious = ivEventOnRouteHeaderPrevious;
    this.llEventOnRouteContent = llEventOnRouteContent;
    this.rlEventOnRoute = rlEventOnRoute;
    this.rlEventOnRouteHeader = rlEventOnRouteHeader;
    this.rlEventOnRoutePopup = rlEventOnRoutePopup;
    this.tvEventOnRouteAddWayPoint = tvEventOnRouteAddWayPoint;
    this.tvEventOnRouteContent = tvEventOnRouteContent;
    this.tvEventOnRouteHeaderTitle = tvEventOnRouteHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, not a copy. If attachToParent was true, this view is already
    // inside the parent.
    return rootView;
  }

  @NonNull
  public static LayoutEventOnRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root is detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventOnRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Passing the parent still lets it build matching
    // layout params. Attaching is done on the next line instead, so attachToParent true needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.layout_event_on_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventOnRouteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break the code below can report exactly
    // which view was absent.
    int id;
    // A labeled block: any break skips the return below and falls through to the exception.
    // Lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.cv_event_on_route_popup;
      CardView cvEventOnRoutePopup = ViewBindings.findChildViewById(rootView, id);
      if (cvEventOnRoutePopup == null) {
        break missingId;
      }

      id = R.id.iv_event_on_route_close;
      ImageView ivEventOnRouteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEventOnRouteClose == null) {
        break missingId;
      }

      id = R.id.iv_event_on_route_header_icon;
      ImageView ivEventOnRouteHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventOnRouteHeaderIcon == null) {
        break missingId;
      }

      id = R.id.iv_event_on_route_header_next;
      ImageView ivEventOnRouteHeaderNext = ViewBindings.findChildViewById(rootView, id);
      if (ivEventOnRouteHeaderNext == null) {
        break missingId;
      }

      id = R.id.iv_event_on_route_header_previous;
      ImageView ivEventOnRouteHeaderPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivEventOnRouteHeaderPrevious == null) {
        break missingId;
      }

      id = R.id.ll_event_on_route_content;
      LinearLayout llEventOnRouteContent = ViewBindings.findChildViewById(rootView, id);
      if (llEventOnRouteContent == null) {
        break missingId;
      }

      // The root view itself is this layout. It needs no lookup or null check, but the cast fails
      // if the root is not a RelativeLayout.
      RelativeLayout rlEventOnRoute = (RelativeLayout) rootView;

      id = R.id.rl_event_on_route_header;
      RelativeLayout rlEventOnRouteHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlEventOnRouteHeader == null) {
        break missingId;
      }

      id = R.id.rl_event_on_route_popup;
      RelativeLayout rlEventOnRoutePopup = ViewBindings.findChildViewById(rootView, id);
      if (rlEventOnRoutePopup == null) {
        break missingId;
      }

      id = R.id.tv_event_on_route_add_way_point;
      TextView tvEventOnRouteAddWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEventOnRouteAddWayPoint == null) {
        break missingId;
      }

      id = R.id.tv_event_on_route_content;
      TextView tvEventOnRouteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEventOnRouteContent == null) {
        break missingId;
      }

      id = R.id.tv_event_on_route_header_title;
      TextView tvEventOnRouteHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventOnRouteHeaderTitle == null) {
        break missingId;
      }

      return new LayoutEventOnRouteBinding((RelativeLayout) rootView, cvEventOnRoutePopup,
          ivEventOnRouteClose, ivEventOnRouteHeaderIcon, ivEventOnRouteHeaderNext,
          ivEventOnRouteHeaderPrevious, llEventOnRouteContent, rlEventOnRoute, rlEventOnRouteHeader,
          rlEventOnRoutePopup, tvEventOnRouteAddWayPoint, tvEventOnRouteContent,
          tvEventOnRouteHeaderTitle);
    }
    // For example, if every lookup through ll_event_on_route_content succeeds but
    // rl_event_on_route_header is absent, id still holds that header ID. The message then names it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
