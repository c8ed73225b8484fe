/*
 * Binds the fragment_location_permission layout, whose root LinearLayout is also exposed as
 * llLocationPermission. inflate creates the tree, and bind collects a content layout, a Button and
 * two text views below the root. It builds the binding only when all four child lookups succeed. A
 * missing child raises NullPointerException naming the absent id.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class FragmentLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final LinearLayout llLocationPermissionContent;

  /**
   * Declared as Button even though its name begins with tv. bind looks it up with that type, so
   * the layout element must be a Button or a subclass of it.
   */
  @NonNull
  public final Button tvLocationPermissionAllow;

  @NonNull
  public final TextView tvLocationPermissionDescription;

  @NonNull
  public final TextView tvSwipeLeft;

  private FragmentLocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLocationPermission,
      @NonNull LinearLayout llLocationPermissionContent, @NonNull Button tvLocationPermissionAllow,
      @NonNull TextView tvLocationPermissionDescription, @NonNull TextView tvSwipeLeft) {
    this.rootView = rootView;
    this.llLocationPermission = llLocationPermission;
    this.llLocationPermissionContent = llLocationPermissionContent;
    this.tvLocationPermissionAllow = tvLocationPermissionAllow;
    this.tvLocationPermissionDescription = tvLocationPermissionDescription;
    this.tvSwipeLeft = tvSwipeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than searched for, so it needs no id check and no id is set. A
      // root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout llLocationPermission = (LinearLayout) rootView;

      // From here each id is recorded before its search, so a break reports the right view. For
      // example, with tv_swipe_left absent, the three earlier lookups succeed and the message ends
      // in id/tv_swipe_left.
      id = R.id.ll_location_permission_content;
      LinearLayout llLocationPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (llLocationPermissionContent == null) {
        break missingId;
      }

      id = R.id.tv_location_permission_allow;
      Button tvLocationPermissionAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPermissionAllow == null) {
        break missingId;
      }

      id = R.id.tv_location_permission_description;
      TextView tvLocationPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tv_swipe_left;
      TextView tvSwipeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeLeft == null) {
        break missingId;
      }

      return new FragmentLocationPermissionBinding((LinearLayout) rootView, llLocationPermission,
          llLocationPermissionContent, tvLocationPermissionAllow, tvLocationPermissionDescription,
          tvSwipeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException carrying the resolved name, so handling
    // an incomplete layout means catching that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
