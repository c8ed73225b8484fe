/*
 * Holds typed references into layout_mode_switch_popup: a RelativeLayout root containing an
 * AppCompatImageView, a vehicle-mode ImageView, a LinearLayout and two TextViews. Callers get an
 * instance either by inflating the layout or by passing an existing root to bind. Both paths reach
 * the private constructor only after all five children are found. Field order, constructor order
 * and lookup order match, and the first missing id is the one named in the thrown exception.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class LayoutModeSwitchPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as AppCompatImageView, unlike the plain ImageView fields. If the view
   * under this id is of another class, bind fails with ClassCastException when assigning the
   * lookup result.
   */
  @NonNull
  public final AppCompatImageView ivCloseModeSwitch;

  @NonNull
  public final ImageView ivVehicleMode;

  @NonNull
  public final LinearLayout llModeSwitchPopup;

  @NonNull
  public final TextView tvModeSwitchText;

  @NonNull
  public final TextView tvModeSwitchType;

  private LayoutModeSwitchPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCloseModeSwitch, @NonNull ImageView ivVehicleMode,
      @NonNull LinearLayout llModeSwitchPopup, @NonNull TextView tvModeSwitchText,
      @NonNull TextView tvModeSwitchType) {
    this.rootView = rootView;
    this.ivCloseModeSwitch = ivCloseModeSwitch;
    this.ivVehicleMode = ivVehicleMode;
    this.llModeSwitchPopup = llModeSwitchPopup;
    this.tvModeSwitchText = tvModeSwitchText;
    this.tvModeSwitchType = tvModeSwitchType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeSwitchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeSwitchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mode_switch_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeSwitchPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close_mode_switch;
      // This view is checked first, so a layout missing both it and later views reports
      // iv_close_mode_switch.
      AppCompatImageView ivCloseModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseModeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_mode;
      ImageView ivVehicleMode = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleMode == null) {
        break missingId;
      }

      id = R.id.ll_mode_switch_popup;
      LinearLayout llModeSwitchPopup = ViewBindings.findChildViewById(rootView, id);
      if (llModeSwitchPopup == null) {
        break missingId;
      }

      id = R.id.tv_mode_switch_text;
      TextView tvModeSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSwitchText == null) {
        break missingId;
      }

      id = R.id.tv_mode_switch_type;
      TextView tvModeSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSwitchType == null) {
        break missingId;
      }

      // Each bind call repeats all five searches, so keeping the returned binding avoids searching
      // again.
      return new LayoutModeSwitchPopupBinding((RelativeLayout) rootView, ivCloseModeSwitch,
          ivVehicleMode, llModeSwitchPopup, tvModeSwitchText, tvModeSwitchType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
