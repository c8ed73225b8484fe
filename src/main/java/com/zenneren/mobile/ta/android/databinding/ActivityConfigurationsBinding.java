/*
 * Binds a configurations layout with a LinearLayout root and exposes a reset button, a prefix
 * checkbox, three image and row pairs for default, production and staging, a device-token text
 * view and a device-id field. Both inflate overloads create the tree and pass it to bind. bind
 * checks ten children in order and throws on the first one that is missing. Unlike some sibling
 * layouts, the root is not exposed as a public field here and is reached only through getRoot.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ActivityConfigurationsBinding implements ViewBinding {
  /**
   * Held only for getRoot; no public field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is guaranteed non-null, because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final Button btnBackToDefault;

  @NonNull
  public final CheckBox chckbxUsePrefix;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivProduction;

  @NonNull
  public final ImageView ivStaging;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llProduction;

  @NonNull
  public final LinearLayout llStaging;

  @NonNull
  public final TextView tvDeviceToken;

  @NonNull
  public final EditText txtDeviceId;

  /**
   * Private, so that instances only come from bind, after every child has been checked.
   */
  private ActivityConfigurationsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackToDefault, @NonNull CheckBox chckbxUsePrefix,
      @NonNull ImageView ivDefault, @NonNull ImageView ivProduction, @NonNull ImageView ivStaging,
      @NonNull LinearLayout llDefault, @NonNull LinearLayout llProduction,
      @NonNull LinearLayout llStaging, @NonNull TextView tvDeviceToken,
      @NonNull EditText txtDeviceId) {
    this.rootView = rootView;
    this.btnBackToDefault = btnBackToDefault;
    this.chckbxUsePrefix = chckbxUsePrefix;
    this.ivDefault = ivDefault;
    this.ivProduction = ivProduction;
    this.ivStaging = ivStaging;
    this.llDefault = llDefault;
    this.llProduction = llProduction;
    this.llStaging = llStaging;
    this.tvDeviceToken = tvDeviceToken;
    this.txtDeviceId = txtDeviceId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and does not attach the view.
   */
  @NonNull
  public static ActivityConfigurationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater, so the returned view is the layout root. The
   * root is then added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityConfigurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_configurations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurationsBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup, so breaking out of missingId leaves the failing id behind
    // for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first absent view decides the error. If both
      // iv_staging and tv_device_token are missing, the message names iv_staging.
      id = R.id.btn_back_to_default;
      Button btnBackToDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToDefault == null) {
        break missingId;
      }

      id = R.id.chckbx_use_prefix;
      CheckBox chckbxUsePrefix = ViewBindings.findChildViewById(rootView, id);
      if (chckbxUsePrefix == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_production;
      ImageView ivProduction = ViewBindings.findChildViewById(rootView, id);
      if (ivProduction == null) {
        break missingId;
      }

      id = R.id.iv_staging;
      ImageView ivStaging = ViewBindings.findChildViewById(rootView, id);
      if (ivStaging == null) {
        break missingId;
      }

      id = R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = R.id.ll_production;
      LinearLayout llProduction = ViewBindings.findChildViewById(rootView, id);
      if (llProduction == null) {
        break missingId;
      }

      id = R.id.ll_staging;
      LinearLayout llStaging = ViewBindings.findChildViewById(rootView, id);
      if (llStaging == null) {
        break missingId;
      }

      id = R.id.tv_device_token;
      TextView tvDeviceToken = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceToken == null) {
        break missingId;
      }

      id = R.id.txt_device_id;
      EditText txtDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceId == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all ten lookups have succeeded, so a root of
      // the wrong type fails here and not earlier.
      return new ActivityConfigurationsBinding((LinearLayout) rootView, btnBackToDefault,
          chckbxUsePrefix, ivDefault, ivProduction, ivStaging, llDefault, llProduction, llStaging,
          tvDeviceToken, txtDeviceId);
    }
    // Resources.getResourceName gives the package:type/name form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
