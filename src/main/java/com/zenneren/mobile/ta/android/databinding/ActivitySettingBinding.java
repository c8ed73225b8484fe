/*
 * Binds the views of the settings screen layout to typed fields, so callers can reach each control
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up every required child in a fixed order and builds the immutable holder only when
 * all of them are found. The first absent child stops the lookups and raises a
 * NullPointerException naming its resource. The root itself must be a LinearLayout, and it is
 * exposed both by getRoot and by the llSetting field.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the views of the one tree it was built from.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in llSetting as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAlertsFilter;

  @NonNull
  public final ImageView ivAutoAlert;

  @NonNull
  public final ImageView ivAutoDim;

  @NonNull
  public final ImageView ivAutoDrive;

  @NonNull
  public final ImageView ivChoosePushChannels;

  @NonNull
  public final ImageView ivLanguageSetting;

  @NonNull
  public final ImageView ivMajorRoadAlert;

  /**
   * Held as a RelativeLayout, unlike most ll-named fields. bind assigns its lookup result to this
   * type, so the element with this id must be a RelativeLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llAlertsFilter;

  @NonNull
  public final LinearLayout llAutoAlert;

  @NonNull
  public final LinearLayout llAutoDim;

  @NonNull
  public final LinearLayout llAutoDrive;

  /**
   * Also a RelativeLayout, with the same type requirement on the layout element as llAlertsFilter.
   */
  @NonNull
  public final RelativeLayout llChoosePushChannels;

  @NonNull
  public final LinearLayout llLanguageSetting;

  @NonNull
  public final LinearLayout llMajorRoadAlerts;

  /**
   * Not a child lookup: it is the root view itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final ScrollView svSettings;

  @NonNull
  public final SwitchCompat tbAutoAlert;

  @NonNull
  public final SwitchCompat tbAutoDim;

  @NonNull
  public final SwitchCompat tbAutoDrive;

  @NonNull
  public final SwitchCompat tbMajorRoadAlert;

  @NonNull
  public final TextView tvAlertsFilterTitle;

  @NonNull
  public final TextView tvAutoAlertHint;

  @NonNull
  public final TextView tvAutoAlertTitle;

  @NonNull
  public final TextView tvAutoDimHint;

  @NonNull
  public final TextView tvAutoDimTitle;

  @NonNull
  public final TextView tvAutoDriveHint;

  @NonNull
  public final TextView tvAutoDriveTitle;

  @NonNull
  public final TextView tvChoosePushChannelsTitle;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvLanguageSetting;

  @NonNull
  public final TextView tvMajorRoadAlert;

  @NonNull
  public final TextView tvMajorRoadAlertHint;

  @NonNull
  public final TextView tvSettingTitle;

  /**
   * Takes each view already resolved by bind and performs no checks of its own. Several parameters
   * share a type, so swapping two ImageView or TextView arguments would still compile but would
   * wire fields to the wrong views.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adSpace,
      @NonNull ImageView btnBack, @NonNull ImageView ivAlertsFilter, @NonNull ImageView ivAutoAlert,
      @NonNull ImageView ivAutoDim, @NonNull ImageView ivAutoDrive,
      @NonNull ImageView ivChoosePushChannels, @NonNull ImageView ivLanguageSetting,
      @NonNull ImageView ivMajorRoadAlert, @NonNull RelativeLayout llAlertsFilter,
      @NonNull LinearLayout llAutoAlert, @NonNull LinearLayout llAutoDim,
      @NonNull LinearLayout llAutoDrive, @NonNull RelativeLayout llChoosePushChannels,
      @NonNull LinearLayout llLanguageSetting, @NonNull LinearLayout llMajorRoadAlerts,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llSettings,
      @NonNull ScrollView svSettings, @NonNull SwitchCompat tbAutoAlert,
      @NonNull SwitchCompat tbAutoDim, @NonNull SwitchCompat tbAutoDrive,
      @NonNull SwitchCompat tbMajorRoadAlert, @NonNull TextView tvAlertsFilterTitle,
      @NonNull TextView tvAutoAlertHint, @NonNull TextView tvAutoAlertTitle,
      @NonNull TextView tvAutoDimHint, @NonNull TextView tvAutoDimTitle,
      @NonNull TextView tvAutoDriveHint, @NonNull TextView tvAutoDriveTitle,
      @NonNull TextView tvChoosePushChannelsTitle, @NonNull TextView tvCurrentLanguage,
      @NonNull TextView tvLanguageSetting, @NonNull TextView tvMajorRoadAlert,
      @NonNull TextView tvMajorRoadAlertHint, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.adSpace = adSpace;
    this.btnBack = btnBack;
    this.ivAlertsFilter = ivAlertsFilter;
    this.ivAutoAlert = ivAutoAlert;
    this.ivAutoDim = ivAutoDim;
    this.ivAutoDrive = ivAutoDrive;
    this.ivChoosePushChannels = ivChoosePushChannels;
    this.ivLanguageSetting = ivLanguageSetting;
    this.ivMajorRoadAlert = ivMajorRoadAlert;
    this.llAlertsFilter = llAlertsFilter;
    this.llAutoAlert = llAutoAlert;
    this.llAutoDim = llAutoDim;
    this.llAutoDrive = llAutoDrive;
    this.llChoosePushChannels = llChoosePushChannels;
    this.llLanguageSetting = llLanguageSetting;
    this.llMajorRoadAlerts = llMajorRoadAlerts;
    this.llSetting = llSetting;
    this.llSettings = llSettings;
    this.svSettings = svSettings;
    this.tbAutoAlert = tbAutoAlert;
    this.tbAutoDim = tbAutoDim;
    this.tbAutoDrive = tbAutoDrive;
    this.tbMajorRoadAlert = tbMajorRoadAlert;
    this.tvAlertsFilterTitle = tvAlertsFilterTitle;
    this.tvAutoAlertHint = tvAutoAlertHint;
    this.tvAutoAlertTitle = tvAutoAlertTitle;
    this.tvAutoDimHint = tvAutoDimHint;
    this.tvAutoDimTitle = tvAutoDimTitle;
    this.tvAutoDriveHint = tvAutoDriveHint;
    this.tvAutoDriveTitle = tvAutoDriveTitle;
    this.tvChoosePushChannelsTitle = tvChoosePushChannelsTitle;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvLanguageSetting = tvLanguageSetting;
    this.tvMajorRoadAlert = tvMajorRoadAlert;
    this.tvMajorRoadAlertHint = tvMajorRoadAlertHint;
    this.tvSettingTitle = tvSettingTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root is
   * left detached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout parameters. Attachment is
    // always false here and done by hand below, so the returned view is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup in bind leaves the new view already
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, as long as it holds every id below. No
   * child is optional, so one absent view makes the whole bind fail.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the id of the missing
    // view for the error message.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw; the
    // block is left normally only by returning.
    missingId: {
      id = R.id.ad_space;
      // findChildViewById searches beneath rootView and returns null rather than throwing when
      // nothing matches; the null check turns that into a break.
      LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
      if (adSpace == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_alerts_filter;
      ImageView ivAlertsFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertsFilter == null) {
        break missingId;
      }

      id = R.id.iv_auto_alert;
      ImageView ivAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoAlert == null) {
        break missingId;
      }

      id = R.id.iv_auto_dim;
      ImageView ivAutoDim = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoDim == null) {
        break missingId;
      }

      id = R.id.iv_auto_drive;
      ImageView ivAutoDrive = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoDrive == null) {
        break missingId;
      }

      id = R.id.iv_choose_push_channels;
      ImageView ivChoosePushChannels = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePushChannels == null) {
        break missingId;
      }

      id = R.id.iv_language_setting;
      ImageView ivLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageSetting == null) {
        break missingId;
      }

      id = R.id.iv_major_road_alert;
      ImageView ivMajorRoadAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivMajorRoadAlert == null) {
        break missingId;
      }

      id = R.id.ll_alerts_filter;
      RelativeLayout llAlertsFilter = ViewBindings.findChildViewById(rootView, id);
      if (llAlertsFilter == null) {
        break missingId;
      }

      id = R.id.ll_auto_alert;
      LinearLayout llAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAutoAlert == null) {
        break missingId;
      }

      id = R.id.ll_auto_dim;
      LinearLayout llAutoDim = ViewBindings.findChildViewById(rootView, id);
      if (llAutoDim == null) {
        break missingId;
      }

      id = R.id.ll_auto_drive;
      LinearLayout llAutoDrive = ViewBindings.findChildViewById(rootView, id);
      if (llAutoDrive == null) {
        break missingId;
      }

      id = R.id.ll_choose_push_channels;
      RelativeLayout llChoosePushChannels = ViewBindings.findChildViewById(rootView, id);
      if (llChoosePushChannels == null) {
        break missingId;
      }

      id = R.id.ll_language_setting;
      LinearLayout llLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageSetting == null) {
        break missingId;
      }

      id = R.id.ll_major_road_alerts;
      LinearLayout llMajorRoadAlerts = ViewBindings.findChildViewById(rootView, id);
      if (llMajorRoadAlerts == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id lookup, so no id check runs for it. A root
      // that is not a LinearLayout throws ClassCastException here, after the earlier lookups have
      // already succeeded.
      LinearLayout llSetting = (LinearLayout) rootView;

      // The lookup order decides only which id is reported when several are missing. For example,
      // if both sv_settings and tv_setting_title are absent, the error names sv_settings because
      // it is checked first.
      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.sv_settings;
      ScrollView svSettings = ViewBindings.findChildViewById(rootView, id);
      if (svSettings == null) {
        break missingId;
      }

      id = R.id.tb_auto_alert;
      SwitchCompat tbAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoAlert == null) {
        break missingId;
      }

      id = R.id.tb_auto_dim;
      SwitchCompat tbAutoDim = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoDim == null) {
        break missingId;
      }

      id = R.id.tb_auto_drive;
      SwitchCompat tbAutoDrive = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoDrive == null) {
        break missingId;
      }

      id = R.id.tb_major_road_alert;
      SwitchCompat tbMajorRoadAlert = ViewBindings.findChildViewById(rootView, id);
      if (tbMajorRoadAlert == null) {
        break missingId;
      }

      id = R.id.tv_alerts_filter_title;
      TextView tvAlertsFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertsFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_alert_hint;
      TextView tvAutoAlertHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoAlertHint == null) {
        break missingId;
      }

      id = R.id.tv_auto_alert_title;
      TextView tvAutoAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_dim_hint;
      TextView tvAutoDimHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDimHint == null) {
        break missingId;
      }

      id = R.id.tv_auto_dim_title;
      TextView tvAutoDimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDimTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_drive_hint;
      TextView tvAutoDriveHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDriveHint == null) {
        break missingId;
      }

      id = R.id.tv_auto_drive_title;
      TextView tvAutoDriveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDriveTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_push_channels_title;
      TextView tvChoosePushChannelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePushChannelsTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_language;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_setting;
      TextView tvLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSetting == null) {
        break missingId;
      }

      id = R.id.tv_major_road_alert;
      TextView tvMajorRoadAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorRoadAlert == null) {
        break missingId;
      }

      id = R.id.tv_major_road_alert_hint;
      TextView tvMajorRoadAlertHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorRoadAlertHint == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root is cast to LinearLayout again and
      // the same object is also passed as llSetting.
      return new ActivitySettingBinding((LinearLayout) rootView, adSpace, btnBack, ivAlertsFilter,
          ivAutoAlert, ivAutoDim, ivAutoDrive, ivChoosePushChannels, ivLanguageSetting,
          ivMajorRoadAlert, llAlertsFilter, llAutoAlert, llAutoDim, llAutoDrive,
          llChoosePushChannels, llLanguageSetting, llMajorRoadAlerts, llSetting, llSettings,
          svSettings, tbAutoAlert, tbAutoDim, tbAutoDrive, tbMajorRoadAlert, tvAlertsFilterTitle,
          tvAutoAlertHint, tvAutoAlertTitle, tvAutoDimHint, tvAutoDimTitle, tvAutoDriveHint,
          tvAutoDriveTitle, tvChoosePushChannelsTitle, tvCurrentLanguage, tvLanguageSetting,
          tvMajorRoadAlert, tvMajorRoadAlertHint, tvSettingTitle);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and bind never returns a partly
    // filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
