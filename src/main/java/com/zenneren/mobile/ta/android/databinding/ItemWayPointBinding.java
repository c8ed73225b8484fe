/*
 * Binds the item_way_point layout, whose root is a CardView, to typed references: two ImageViews,
 * a LinearLayout container and an address TextView. inflate creates the view tree and passes it to
 * bind, and bind can also be called on its own with a view inflated elsewhere. Each lookup must
 * succeed before the next one runs. The binding object is built only when all four children are
 * found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ItemWayPointBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivWayPointIndex;

  @NonNull
  public final ImageView ivWayPointRemove;

  @NonNull
  public final LinearLayout llWayPoint;

  @NonNull
  public final TextView tvWayPointAddress;

  private ItemWayPointBinding(@NonNull CardView rootView, @NonNull ImageView ivWayPointIndex,
      @NonNull ImageView ivWayPointRemove, @NonNull LinearLayout llWayPoint,
      @NonNull TextView tvWayPointAddress) {
    this.rootView = rootView;
    this.ivWayPointIndex = ivWayPointIndex;
    this.ivWayPointRemove = ivWayPointRemove;
    this.llWayPoint = llWayPoint;
    this.tvWayPointAddress = tvWayPointAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWayPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWayPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and attaching happens only through
    // addView. Either way, the returned binding wraps the inflated root itself.
    View root = inflater.inflate(R.layout.item_way_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWayPointBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block gives one exit for failures. Each break skips the constructor call and
    // goes to the throw, with id holding the first lookup that returned null.
    missingId: {
      id = R.id.iv_way_point_index;
      ImageView ivWayPointIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivWayPointIndex == null) {
        break missingId;
      }

      id = R.id.iv_way_point_remove;
      ImageView ivWayPointRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivWayPointRemove == null) {
        break missingId;
      }

      id = R.id.ll_way_point;
      LinearLayout llWayPoint = ViewBindings.findChildViewById(rootView, id);
      if (llWayPoint == null) {
        break missingId;
      }

      id = R.id.tv_way_point_address;
      TextView tvWayPointAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWayPointAddress == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, and only after all four
      // children were found.
      return new ItemWayPointBinding((CardView) rootView, ivWayPointIndex, ivWayPointRemove,
          llWayPoint, tvWayPointAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
