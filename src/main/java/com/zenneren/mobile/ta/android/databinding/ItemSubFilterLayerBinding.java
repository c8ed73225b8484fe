/*
 * Wraps the inflated item_sub_filter_layer layout and gives typed access to its RelativeLayout
 * root, an ImageView and a TextView. Both inflate overloads end in bind, which looks up each child
 * by id once and keeps the references in final fields, so callers reach the views without
 * searching again. If the layout lacks either required id, bind throws instead of returning a
 * partial binding.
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

public final class ItemSubFilterLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSubFilter;

  @NonNull
  public final TextView tvSubFilter;

  private ItemSubFilterLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSubFilter, @NonNull TextView tvSubFilter) {
    this.rootView = rootView;
    this.ivSubFilter = ivSubFilter;
    this.tvSubFilter = tvSubFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubFilterLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubFilterLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, and passing false leaves
    // attaching to the addView call below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_sub_filter_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubFilterLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sub_filter;
      ImageView ivSubFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivSubFilter == null) {
        break missingId;
      }

      id = R.id.tv_sub_filter;
      TextView tvSubFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSubFilter == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new ItemSubFilterLayerBinding((RelativeLayout) rootView, ivSubFilter, tvSubFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
