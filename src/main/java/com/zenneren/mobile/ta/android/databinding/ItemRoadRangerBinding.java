/*
 * Binds the item_road_ranger layout, whose RelativeLayout root holds two ImageViews found by id.
 * inflate inflates the layout, attaches it to the parent only when asked, then calls bind, which
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ItemRoadRangerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRoadRanger;

  @NonNull
  public final ImageView ivRoadRangerBg;

  @NonNull
  public final RelativeLayout rlRoadRanger;

  private ItemRoadRangerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRoadRanger,
      @NonNull ImageView ivRoadRangerBg, @NonNull RelativeLayout rlRoadRanger) {
    this.rootView = rootView;
    this.ivRoadRanger = ivRoadRanger;
    this.ivRoadRangerBg = ivRoadRangerBg;
    this.rlRoadRanger = rlRoadRanger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadRangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadRangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflation keeps the returned root as the inflated layout;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_road_ranger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadRangerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_road_ranger;
      ImageView ivRoadRanger = ViewBindings.findChildViewById(rootView, id);
      if (ivRoadRanger == null) {
        break missingId;
      }

      id = R.id.iv_road_ranger_bg;
      ImageView ivRoadRangerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoadRangerBg == null) {
        break missingId;
      }

      // The root itself is the rlRoadRanger view, so it is cast rather than looked up and needs no
      // null check; a root of any other type throws ClassCastException here.
      RelativeLayout rlRoadRanger = (RelativeLayout) rootView;

      return new ItemRoadRangerBinding((RelativeLayout) rootView, ivRoadRanger, ivRoadRangerBg,
          rlRoadRanger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
