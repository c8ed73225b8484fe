/*
 * Binds the item_layer layout resource to typed view fields. Either inflate overload inflates
 * R.layout.item_layer and passes the resulting root to bind. bind looks up each of the 43 required
 * child views by ID in a fixed order, then hands them all to the private constructor. If any view
 * is absent, bind throws instead of returning a partial binding, so every field of a returned
 * instance is set. The instance holds no other state: callers read the public final fields and
 * getRoot.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

/**
 * Holds one reference per ID-bearing child view plus the root. Every field is final and set once,
 * so a binding stays tied to the view tree it was built from.
 */
public final class ItemLayerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts whatever root it is given to
   * LinearLayout, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCameraModes;

  @NonNull
  public final ConstraintLayout clForecastedModes;

  @NonNull
  public final ConstraintLayout clIncidentModes;

  @NonNull
  public final ConstraintLayout clMessageSignModes;

  @NonNull
  public final ConstraintLayout clSubLayerModes;

  @NonNull
  public final ImageView ivClosure;

  @NonNull
  public final ImageView ivIncident;

  @NonNull
  public final ImageView ivLayerType;

  @NonNull
  public final ImageView ivMesssageActive;

  @NonNull
  public final ImageView ivMesssageInactive;

  @NonNull
  public final LinearLayout llLayer;

  @NonNull
  public final RelativeLayout rl511Cameras;

  @NonNull
  public final RelativeLayout rlCamerasTurnpike;

  @NonNull
  public final RelativeLayout rlClosure;

  /**
   * rlForecastedOne through rlForecastedEight pair by name with tvForecastedOne through
   * tvForecastedEight. Each of these sixteen IDs is looked up on its own, so every one of them
   * must exist in the layout.
   */
  @NonNull
  public final RelativeLayout rlForecastedEight;

  @NonNull
  public final RelativeLayout rlForecastedFive;

  @NonNull
  public final RelativeLayout rlForecastedFour;

  @NonNull
  public final RelativeLayout rlForecastedOne;

  @NonNull
  public final RelativeLayout rlForecastedSeven;

  @NonNull
  public final RelativeLayout rlForecastedSix;

  @NonNull
  public final RelativeLayout rlForecastedThree;

  @NonNull
  public final RelativeLayout rlForecastedTwo;

  @NonNull
  public final RelativeLayout rlIncident;

  @NonNull
  public final RelativeLayout rlMessageActive;

  @NonNull
  public final RelativeLayout rlMessageInactive;

  @NonNull
  public final LinearLayout snowPlowTailLayout;

  @NonNull
  public final SwitchCompat swLayerToggle;

  @NonNull
  public final TextView tv511Camera;

  @NonNull
  public final TextView tvCameraTurnpike;

  @NonNull
  public final TextView tvClosure;

  @NonNull
  public final TextView tvForecastedEight;

  @NonNull
  public final TextView tvForecastedFive;

  @NonNull
  public final TextView tvForecastedFour;

  @NonNull
  public final TextView tvForecastedOne;

  @NonNull
  public final TextView tvForecastedSeven;

  @NonNull
  public final TextView tvForecastedSix;

  @NonNull
  public final TextView tvForecastedThree;

  @NonNull
  public final TextView tvForecastedTwo;

  @NonNull
  public final TextView tvIncident;

  @NonNull
  public final TextView tvLayerName;

  @NonNull
  public final TextView tvMessageActive;

  @NonNull
  public final TextView tvMessageInactive;

  @NonNull
  public final TextView tvSnowPlowTail;

  /**
   * Private, so bind is the only way to build an instance, and it does no checking of its own
   * because bind has already rejected null views. Parameters are positional and many share a type.
   * Swapping two TextView or RelativeLayout arguments here or in the call in bind would still
   * compile but wire the wrong view into a field.
   */
  private ItemLayerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCameraModes,
      @NonNull ConstraintLayout clForecastedModes, @NonNull ConstraintLayout clIncidentModes,
      @NonNull ConstraintLayout clMessageSignModes, @NonNull ConstraintLayout clSubLayerModes,
      @NonNull ImageView ivClosure, @NonNull ImageView ivIncident, @NonNull ImageView ivLayerType,
      @NonNull ImageView ivMesssageActive, @NonNull ImageView ivMesssageInactive,
      @NonNull LinearLayout llLayer, @NonNull RelativeLayout rl511Cameras,
      @NonNull RelativeLayout rlCamerasTurnpike, @NonNull RelativeLayout rlClosure,
      @NonNull RelativeLayout rlForecastedEight, @NonNull RelativeLayout rlForecastedFive,
      @NonNull RelativeLayout rlForecastedFour, @NonNull RelativeLayout rlForecastedOne,
      @NonNull RelativeLayout rlForecastedSeven, @NonNull RelativeLayout rlForecastedSix,
      @NonNull RelativeLayout rlForecastedThree, @NonNull RelativeLayout rlForecastedTwo,
      @NonNull RelativeLayout rlIncident, @NonNull RelativeLayout rlMessageActive,
      @NonNull RelativeLayout rlMessageInactive, @NonNull LinearLayout snowPlowTailLayout,
      @NonNull SwitchCompat swLayerToggle, @NonNull TextView tv511Camera,
      @NonNull TextView tvCameraTurnpike, @NonNull TextView tvClosure,
      @NonNull TextView tvForecastedEight, @NonNull TextView tvForecastedFive,
      @NonNull TextView tvForecastedFour, @NonNull TextView tvForecastedOne,
      @NonNull TextView tvForecastedSeven, @NonNull TextView tvForecastedSix,
      @NonNull TextView tvForecastedThree, @NonNull TextView tvForecastedTwo,
      @NonNull TextView tvIncident, @NonNull TextView tvLayerName,
      @NonNull TextView tvMessageActive, @NonNull TextView tvMessageInactive,
      @NonNull TextView tvSnowPlowTail) {
    this.rootView = rootView;
    this.clCameraModes = clCameraModes;
    this.clForecastedModes = clForecastedModes;
    this.clIncidentModes = clIncidentModes;
    this.clMessageSignModes = clMessageSignModes;
    this.clSubLayerModes = clSubLayerModes;
    this.ivClosure = ivClosure;
    this.ivIncident = ivIncident;
    this.ivLayerType = ivLayerType;
    this.ivMesssageActive = ivMesssageActive;
    this.ivMesssageInactive = ivMesssageInactive;
    this.llLayer = llLayer;
    this.rl511Cameras = rl511Cameras;
    this.rlCamerasTurnpike = rlCamerasTurnpike;
    this.rlClosure = rlClosure;
    this.rlForecastedEight = rlForecastedEight;
    this.rlForecastedFive = rlForecastedFive;
    this.rlForecastedFour = rlForecastedFour;
    this.rlForecastedOne = rlForecastedOne;
    this.rlForecastedSeven = rlForecastedSeven;
    this.rlForecastedSix = rlForecastedSix;
    this.rlForecastedThree = rlForecastedThree;
    this.rlForecastedTwo = rlForecastedTwo;
    this.rlIncident = rlIncident;
    this.rlMessageActive = rlMessageActive;
    this.rlMessageInactive = rlMessageInactive;
    this.snowPlowTailLayout = snowPlowTailLayout;
    this.swLayerToggle = swLayerToggle;
    this.tv511Camera = tv511Camera;
    this.tvCameraTurnpike = tvCameraTurnpike;
    this.tvClosure = tvClosure;
    this.tvForecastedEight = tvForecastedEight;
    this.tvForecastedFive = tvForecastedFive;
    this.tvForecastedFour = tvForecastedFour;
    this.tvForecastedOne = tvForecastedOne;
    this.tvForecastedSeven = tvForecastedSeven;
    this.tvForecastedSix = tvForecastedSix;
    this.tvForecastedThree = tvForecastedThree;
    this.tvForecastedTwo = tvForecastedTwo;
    this.tvIncident = tvIncident;
    this.tvLayerName = tvLayerName;
    this.tvMessageActive = tvMessageActive;
    this.tvMessageInactive = tvMessageInactive;
    this.tvSnowPlowTail = tvSnowPlowTail;
  }

  /**
   * Returns the LinearLayout that was passed to bind. The return type is narrower than View, which
   * the ViewBinding contract allows, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot turn the
   * root's layout_ attributes into LayoutParams, so a caller adding this view to a container must
   * supply suitable params.
   */
  @NonNull
  public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent. Passing parent still lets the inflater build matching LayoutParams from
    // the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_layer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so if bind then throws, the view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a view already inflated from item_layer. The root must
   * be a LinearLayout whose descendants carry all 43 IDs below, or an exception is thrown.
   */
  @NonNull
  public static ItemLayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block gives a single failure exit: any null lookup breaks past the return to the
    // shared throw below. The constructor therefore runs only once all 43 views have been found.
    missingId: {
      id = R.id.cl_camera_modes;
      // findChildViewById searches the root's child views and their descendants, not the root
      // itself, and yields null when no view carries the ID. The result goes into a typed local,
      // so a view with this ID but an unrelated class fails with ClassCastException rather than
      // breaking out.
      ConstraintLayout clCameraModes = ViewBindings.findChildViewById(rootView, id);
      if (clCameraModes == null) {
        break missingId;
      }

      // Lookups run in the same order as the field declarations. When several IDs are absent, only
      // the first one in this order is reported.
      id = R.id.cl_forecasted_modes;
      ConstraintLayout clForecastedModes = ViewBindings.findChildViewById(rootView, id);
      if (clForecastedModes == null) {
        break missingId;
      }

      id = R.id.cl_incident_modes;
      ConstraintLayout clIncidentModes = ViewBindings.findChildViewById(rootView, id);
      if (clIncidentModes == null) {
        break missingId;
      }

      id = R.id.cl_message_sign_modes;
      ConstraintLayout clMessageSignModes = ViewBindings.findChildViewById(rootView, id);
      if (clMessageSignModes == null) {
        break missingId;
      }

      id = R.id.cl_sub_layer_modes;
      ConstraintLayout clSubLayerModes = ViewBindings.findChildViewById(rootView, id);
      if (clSubLayerModes == null) {
        break missingId;
      }

      id = R.id.iv_closure;
      ImageView ivClosure = ViewBindings.findChildViewById(rootView, id);
      if (ivClosure == null) {
        break missingId;
      }

      id = R.id.iv_incident;
      ImageView ivIncident = ViewBindings.findChildViewById(rootView, id);
      if (ivIncident == null) {
        break missingId;
      }

      id = R.id.iv_layer_type;
      ImageView ivLayerType = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerType == null) {
        break missingId;
      }

      id = R.id.iv_messsage_active;
      ImageView ivMesssageActive = ViewBindings.findChildViewById(rootView, id);
      if (ivMesssageActive == null) {
        break missingId;
      }

      id = R.id.iv_messsage_inactive;
      ImageView ivMesssageInactive = ViewBindings.findChildViewById(rootView, id);
      if (ivMesssageInactive == null) {
        break missingId;
      }

      id = R.id.ll_layer;
      LinearLayout llLayer = ViewBindings.findChildViewById(rootView, id);
      if (llLayer == null) {
        break missingId;
      }

      id = R.id.rl_511_cameras;
      RelativeLayout rl511Cameras = ViewBindings.findChildViewById(rootView, id);
      if (rl511Cameras == null) {
        break missingId;
      }

      id = R.id.rl_cameras_turnpike;
      RelativeLayout rlCamerasTurnpike = ViewBindings.findChildViewById(rootView, id);
      if (rlCamerasTurnpike == null) {
        break missingId;
      }

      id = R.id.rl_closure;
      RelativeLayout rlClosure = ViewBindings.findChildViewById(rootView, id);
      if (rlClosure == null) {
        break missingId;
      }

      // Each forecasted container has its own lookup and check. Adding or removing one means
      // changing the field, the constructor parameter and assignment, this lookup and the
      // constructor call together.
      id = R.id.rl_forecasted_eight;
      RelativeLayout rlForecastedEight = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedEight == null) {
        break missingId;
      }

      id = R.id.rl_forecasted_five;
      RelativeLayout rlForecastedFive = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedFive == null) {
        break missingId;
      }

      id = R.id.rl_forecasted_four;
      RelativeLayout rlForecastedFour = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedFour == null) {
        break missingId;
      }

      id = R.id.rl_forecasted_one;
      RelativeLayout rlForecastedOne = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedOne == null) {
        break missingId;
      }

      id = R.id.rl_forecasted_seven;
      RelativeLayout rlForecastedSeven = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedSeven == null) {
        break missingId;
      }

      id = R.id.rl_forecasted_six;
      RelativeLayout rlForecastedSix = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedSix == null) {
        break missingId;
      }

      id = R.id.rl_forecasted_three;
      RelativeLayout rlForecastedThree = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedThree == null) {
        break missingId;
      }

      id = R.id.rl_forecasted_two;
      RelativeLayout rlForecastedTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlForecastedTwo == null) {
        break missingId;
      }

      id = R.id.rl_incident;
      RelativeLayout rlIncident = ViewBindings.findChildViewById(rootView, id);
      if (rlIncident == null) {
        break missingId;
      }

      id = R.id.rl_message_active;
      RelativeLayout rlMessageActive = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageActive == null) {
        break missingId;
      }

      id = R.id.rl_message_inactive;
      RelativeLayout rlMessageInactive = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageInactive == null) {
        break missingId;
      }

      id = R.id.snow_plow_tail_layout;
      LinearLayout snowPlowTailLayout = ViewBindings.findChildViewById(rootView, id);
      if (snowPlowTailLayout == null) {
        break missingId;
      }

      // The local is typed SwitchCompat, so the view under this ID must be a SwitchCompat or a
      // subclass of it.
      id = R.id.sw_layer_toggle;
      SwitchCompat swLayerToggle = ViewBindings.findChildViewById(rootView, id);
      if (swLayerToggle == null) {
        break missingId;
      }

      id = R.id.tv_511_camera;
      TextView tv511Camera = ViewBindings.findChildViewById(rootView, id);
      if (tv511Camera == null) {
        break missingId;
      }

      id = R.id.tv_camera_turnpike;
      TextView tvCameraTurnpike = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTurnpike == null) {
        break missingId;
      }

      id = R.id.tv_closure;
      TextView tvClosure = ViewBindings.findChildViewById(rootView, id);
      if (tvClosure == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_eight;
      TextView tvForecastedEight = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedEight == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_five;
      TextView tvForecastedFive = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedFive == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_four;
      TextView tvForecastedFour = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedFour == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_one;
      TextView tvForecastedOne = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedOne == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_seven;
      TextView tvForecastedSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedSeven == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_six;
      TextView tvForecastedSix = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedSix == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_three;
      TextView tvForecastedThree = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedThree == null) {
        break missingId;
      }

      id = R.id.tv_forecasted_two;
      TextView tvForecastedTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastedTwo == null) {
        break missingId;
      }

      id = R.id.tv_incident;
      TextView tvIncident = ViewBindings.findChildViewById(rootView, id);
      if (tvIncident == null) {
        break missingId;
      }

      id = R.id.tv_layer_name;
      TextView tvLayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerName == null) {
        break missingId;
      }

      id = R.id.tv_message_active;
      TextView tvMessageActive = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageActive == null) {
        break missingId;
      }

      id = R.id.tv_message_inactive;
      TextView tvMessageInactive = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageInactive == null) {
        break missingId;
      }

      // Last check; reaching the return below means none of the 43 lookups broke out.
      id = R.id.tv_snow_plow_tail;
      TextView tvSnowPlowTail = ViewBindings.findChildViewById(rootView, id);
      if (tvSnowPlowTail == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after all lookups have already succeeded.
      return new ItemLayerBinding((LinearLayout) rootView, clCameraModes, clForecastedModes,
          clIncidentModes, clMessageSignModes, clSubLayerModes, ivClosure, ivIncident, ivLayerType,
          ivMesssageActive, ivMesssageInactive, llLayer, rl511Cameras, rlCamerasTurnpike, rlClosure,
          rlForecastedEight, rlForecastedFive, rlForecastedFour, rlForecastedOne, rlForecastedSeven,
          rlForecastedSix, rlForecastedThree, rlForecastedTwo, rlIncident, rlMessageActive,
          rlMessageInactive, snowPlowTailLayout, swLayerToggle, tv511Camera, tvCameraTurnpike,
          tvClosure, tvForecastedEight, tvForecastedFive, tvForecastedFour, tvForecastedOne,
          tvForecastedSeven, tvForecastedSix, tvForecastedThree, tvForecastedTwo, tvIncident,
          tvLayerName, tvMessageActive, tvMessageInactive, tvSnowPlowTail);
    }
    // Reached only through a break, when id still holds the ID of the lookup that returned null.
    // getResourceName turns it into a package:type/entry name; if tv_closure were absent, for
    // example, the name would end in id/tv_closure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with an empty field.
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
