/*
 * Binds the layout_closure_on_route layout, holding its RelativeLayout root and eight views: seven
 * children found by id plus the root again as rlClosureAlertOnRoute. inflate creates the view
 * tree, adds it to the parent only when asked, and passes the root to bind. bind resolves the ids
 * in a fixed order and throws a NullPointerException with the resource name of the first id not
 * found. The instance is therefore built only from a complete set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class LayoutClosureOnRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosureAlertClose;

  @NonNull
  public final ImageView ivEmptyClosureAlertIcon;

  @NonNull
  public final LinearLayout llClosureAlert;

  /**
   * The same object as getRoot(), exposed under the root's own id name.
   */
  @NonNull
  public final RelativeLayout rlClosureAlertOnRoute;

  @NonNull
  public final RelativeLayout rlClosureAlertPopup;

  @NonNull
  public final TextView tvClosureAddWayPoint;

  @NonNull
  public final TextView tvClosureAlertContent;

  @NonNull
  public final TextView tvClosureAlertTitle;

  private LayoutClosureOnRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClosureAlertClose, @NonNull ImageView ivEmptyClosureAlertIcon,
      @NonNull LinearLayout llClosureAlert, @NonNull RelativeLayout rlClosureAlertOnRoute,
      @NonNull RelativeLayout rlClosureAlertPopup, @NonNull TextView tvClosureAddWayPoint,
      @NonNull TextView tvClosureAlertContent, @NonNull TextView tvClosureAlertTitle) {
    this.rootView = rootView;
    this.ivClosureAlertClose = ivClosureAlertClose;
    this.ivEmptyClosureAlertIcon = ivEmptyClosureAlertIcon;
    this.llClosureAlert = llClosureAlert;
    this.rlClosureAlertOnRoute = rlClosureAlertOnRoute;
    this.rlClosureAlertPopup = rlClosureAlertPopup;
    this.tvClosureAddWayPoint = tvClosureAddWayPoint;
    this.tvClosureAlertContent = tvClosureAlertContent;
    this.tvClosureAlertTitle = tvClosureAlertTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClosureOnRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClosureOnRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added with parent.addView
    // after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_closure_on_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClosureOnRouteBinding bind(@NonNull View rootView) {
    // id changes only before real lookups; at the root cast it still holds the ll_closure_alert
    // id, but the cast cannot break out of the block, so that stale value is never reported.
    int id;
    missingId: {
      id = R.id.iv_closure_alert_close;
      ImageView ivClosureAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClosureAlertClose == null) {
        break missingId;
      }

      id = R.id.iv_empty_closure_alert_icon;
      ImageView ivEmptyClosureAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyClosureAlertIcon == null) {
        break missingId;
      }

      id = R.id.ll_closure_alert;
      LinearLayout llClosureAlert = ViewBindings.findChildViewById(rootView, id);
      if (llClosureAlert == null) {
        break missingId;
      }

      // Cast directly from rootView, in field order between the lookups. It assumes the layout's
      // root is a RelativeLayout; otherwise a ClassCastException is thrown before any later id is
      // checked.
      RelativeLayout rlClosureAlertOnRoute = (RelativeLayout) rootView;

      id = R.id.rl_closure_alert_popup;
      RelativeLayout rlClosureAlertPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlClosureAlertPopup == null) {
        break missingId;
      }

      id = R.id.tv_closure_add_way_point;
      TextView tvClosureAddWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureAddWayPoint == null) {
        break missingId;
      }

      id = R.id.tv_closure_alert_content;
      TextView tvClosureAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_closure_alert_title;
      TextView tvClosureAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureAlertTitle == null) {
        break missingId;
      }

      return new LayoutClosureOnRouteBinding((RelativeLayout) rootView, ivClosureAlertClose,
          ivEmptyClosureAlertIcon, llClosureAlert, rlClosureAlertOnRoute, rlClosureAlertPopup,
          tvClosureAddWayPoint, tvClosureAlertContent, tvClosureAlertTitle);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
