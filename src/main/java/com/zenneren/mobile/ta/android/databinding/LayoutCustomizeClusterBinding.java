/*
 * Wraps the layout_customize_cluster layout: a RelativeLayout root holding a background ImageView
 * and a size TextView. The inflate overloads build the view tree and hand it to bind. bind finds
 * both children by id and returns a binding with final fields, and it throws when either child is
 * absent.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class LayoutCustomizeClusterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClusterBackground;

  @NonNull
  public final TextView tvClusterSize;

  private LayoutCustomizeClusterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClusterBackground, @NonNull TextView tvClusterSize) {
    this.rootView = rootView;
    this.ivClusterBackground = ivClusterBackground;
    this.tvClusterSize = tvClusterSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizeClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizeClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given but attach is false, the parent only supplies layout params, and the
    // inflater returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_customize_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizeClusterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The background image is checked first, so its id is the one reported when both children
      // are missing.
      id = R.id.iv_cluster_background;
      ImageView ivClusterBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivClusterBackground == null) {
        break missingId;
      }

      id = R.id.tv_cluster_size;
      TextView tvClusterSize = ViewBindings.findChildViewById(rootView, id);
      if (tvClusterSize == null) {
        break missingId;
      }

      return new LayoutCustomizeClusterBinding((RelativeLayout) rootView, ivClusterBackground,
          tvClusterSize);
    }
    // For example, a layout that lacks tv_cluster_size leaves id at R.id.tv_cluster_size, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
