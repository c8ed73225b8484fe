/*
 * Wraps the item_menu layout and exposes its icon, name text, divider text, alert-count text and
 * the container around the new-alert count as typed fields. Inflate turns the layout resource into
 * a view tree and always finishes through bind. Bind checks the five children in a fixed order and
 * fails on the first one that is absent. Callers reach the whole row through getRoot.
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

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RelativeLayout rlNumberOfNewAlerts;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvNumberOfAlerts;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
      @NonNull RelativeLayout rlNumberOfNewAlerts, @NonNull TextView tvDivider,
      @NonNull TextView tvMenuName, @NonNull TextView tvNumberOfAlerts) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.rlNumberOfNewAlerts = rlNumberOfNewAlerts;
    this.tvDivider = tvDivider;
    this.tvMenuName = tvMenuName;
    this.tvNumberOfAlerts = tvNumberOfAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and never attaches, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after it can still read the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.rl_number_of_new_alerts;
      RelativeLayout rlNumberOfNewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (rlNumberOfNewAlerts == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_number_of_alerts;
      TextView tvNumberOfAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfAlerts == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A layout whose root is some other view type would
      // throw ClassCastException instead of the missing-view error.
      return new ItemMenuBinding((LinearLayout) rootView, ivMenu, rlNumberOfNewAlerts, tvDivider,
          tvMenuName, tvNumberOfAlerts);
    }
    // With tvDivider absent, for instance, the first two lookups pass and the third sets id to
    // tv_divider and breaks. The message then names tv_divider, not any earlier or later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
