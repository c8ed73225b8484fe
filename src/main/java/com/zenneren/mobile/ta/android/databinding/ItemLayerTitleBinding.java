/*
 * Binds the item_layer_title layout to three typed child views. inflate inflates
 * R.layout.item_layer_title and passes the root to bind, which finds each view by ID and builds
 * the binding. If any view is missing, bind throws instead of returning.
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

public final class ItemLayerTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLayerExpand;

  @NonNull
  public final LinearLayout llLayerView;

  @NonNull
  public final TextView tvLayerTitle;

  private ItemLayerTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLayerExpand,
      @NonNull LinearLayout llLayerView, @NonNull TextView tvLayerTitle) {
    this.rootView = rootView;
    this.ivLayerExpand = ivLayerExpand;
    this.llLayerView = llLayerView;
    this.tvLayerTitle = tvLayerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back. When attachToParent is true,
    // parent must be non-null, and the view is added before bind runs.
    View root = inflater.inflate(R.layout.item_layer_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayerTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks past the return to the shared throw. Lookups run in field order, so
    // the first absent ID is the one reported.
    missingId: {
      id = R.id.iv_layer_expand;
      ImageView ivLayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerExpand == null) {
        break missingId;
      }

      id = R.id.ll_layer_view;
      LinearLayout llLayerView = ViewBindings.findChildViewById(rootView, id);
      if (llLayerView == null) {
        break missingId;
      }

      id = R.id.tv_layer_Title;
      TextView tvLayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ItemLayerTitleBinding((LinearLayout) rootView, ivLayerExpand, llLayerView,
          tvLayerTitle);
    }
    // id holds the ID whose lookup failed, and it is reported by its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
