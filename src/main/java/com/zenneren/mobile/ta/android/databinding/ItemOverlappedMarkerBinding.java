/*
 * Binds the item_overlapped_marker layout: two images, a description text and the row container
 * are taken from the inflated tree and kept as final public fields. Inflate builds the view tree
 * from the layout and passes its root to bind. Bind resolves the three child ids in order and
 * either returns a complete instance or throws naming the first absent id. The container field is
 * the root view itself, not a separate child.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ItemOverlappedMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOverlappedMarker;

  @NonNull
  public final ImageView ivOverlappedMarkerNext;

  @NonNull
  public final LinearLayout llOverlappedMarker;

  @NonNull
  public final TextView tvOverlappedMarkerDescription;

  private ItemOverlappedMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOverlappedMarker, @NonNull ImageView ivOverlappedMarkerNext,
      @NonNull LinearLayout llOverlappedMarker,
      @NonNull TextView tvOverlappedMarkerDescription) {
    this.rootView = rootView;
    this.ivOverlappedMarker = ivOverlappedMarker;
    this.ivOverlappedMarkerNext = ivOverlappedMarkerNext;
    this.llOverlappedMarker = llOverlappedMarker;
    this.tvOverlappedMarkerDescription = tvOverlappedMarkerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlappedMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverlappedMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_overlapped_marker, parent, false);
    if (attachToParent) {
      // Adding to the parent happens before bind runs, so if a child is missing the exception
      // propagates after the view has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlappedMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_overlapped_marker;
      ImageView ivOverlappedMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlappedMarker == null) {
        break missingId;
      }

      id = R.id.iv_overlapped_marker_next;
      ImageView ivOverlappedMarkerNext = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlappedMarkerNext == null) {
        break missingId;
      }

      // No lookup is made at this step. The container is the root itself, and findChildViewById
      // searches only below the root, so rootView is reused by cast. Id still holds the previous
      // lookup's value, but nothing can fail here.
      LinearLayout llOverlappedMarker = (LinearLayout) rootView;

      id = R.id.tv_overlapped_marker_description;
      TextView tvOverlappedMarkerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlappedMarkerDescription == null) {
        break missingId;
      }

      // As a result rootView and llOverlappedMarker refer to one object, so changes made through
      // either field affect the same view.
      return new ItemOverlappedMarkerBinding((LinearLayout) rootView, ivOverlappedMarker,
          ivOverlappedMarkerNext, llOverlappedMarker, tvOverlappedMarkerDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
