/*
 * Gives typed, non-null access to the views of the drive mode layout, whose root is a
 * RelativeLayout. Callers either inflate the layout with one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each child
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when every lookup succeeds does it pass the views, with the cast root, to the private
 * constructor. The resulting object holds the same view instances that live in the hierarchy, and
 * getRoot returns that hierarchy's root for the caller to place on screen.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

/**
 * Only bind creates instances, because the constructor is private, so every instance has passed
 * all of bind's null checks. Each public field therefore refers to a view that was present under
 * the root when bind ran. The fields are final, so a binding cannot be pointed at other views; to
 * reflect a new hierarchy, call bind or inflate again and use the new instance.
 */
public final class LayoutDriveModeBinding implements ViewBinding {
  /**
   * Holds the view that bind received, kept private and typed as RelativeLayout. bind casts to
   * this type only after all child lookups succeed, so a root of another class throws
   * ClassCastException at that last step.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor to the object found by its
   * id in bind. The constructor stores the reference itself, so changes made through a field act
   * on the live view. bind requires this field and all the others, so removing any of their ids
   * from the layout makes every bind call throw.
   */
  @NonNull
  public final LinearLayout adSpaceInDriveMode;

  /**
   * Declared as AppCompatTextView rather than a button type, matching the type bind requests for
   * btn_back_to_alerts. Callers get text view methods and can attach click listeners as on any
   * View.
   */
  @NonNull
  public final AppCompatTextView btnBackToAlerts;

  @NonNull
  public final AppCompatTextView btnPlayLastAlert;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final ImageView ivAlertClearAll;

  @NonNull
  public final ImageView ivAlertNext;

  @NonNull
  public final ImageView ivAlertPauseResume;

  @NonNull
  public final ImageView ivBigLogo;

  @NonNull
  public final AppCompatImageView ivCallTrafficCenter;

  @NonNull
  public final ImageView ivCloseAudioPlayback;

  @NonNull
  public final AppCompatImageView ivCloseDriveMode;

  @NonNull
  public final ImageView ivDriveModeGroupLayer;

  @NonNull
  public final ImageView ivDriveModeGroupLayerBg;

  @NonNull
  public final AppCompatImageView ivLeaveVoicemail;

  @NonNull
  public final ImageView ivPlayRadio;

  @NonNull
  public final ImageView ivSmallLogo;

  @NonNull
  public final ImageView ivVolumeRadio;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llAutoAlert;

  @NonNull
  public final LinearLayout llAutoToggles;

  @NonNull
  public final LinearLayout llCallTrafficCenter;

  @NonNull
  public final LinearLayout llDriveMode;

  @NonNull
  public final LinearLayout llDrivemodeHeader;

  @NonNull
  public final LinearLayout llForLandscape;

  @NonNull
  public final LinearLayout llSubLandscape;

  @NonNull
  public final LinearLayout llTipsAutoAlert;

  @NonNull
  public final LinearLayout llTipsAutoDim;

  @NonNull
  public final LinearLayout llTipsAutoDrive;

  @NonNull
  public final LinearLayout llTipsHintTextControl;

  /**
   * Found under id progressBar, while rlProgressBar comes from the separate id rl_progress_bar.
   * bind requires both, and the binding records no relation between them.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAudioPlayback;

  @NonNull
  public final RelativeLayout rlBigLogo;

  @NonNull
  public final RelativeLayout rlDriveModeGroupLayer;

  @NonNull
  public final RelativeLayout rlDriveModeTips;

  @NonNull
  public final RelativeLayout rlPlayLastAlert;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final RelativeLayout rlRadioPlayer;

  @NonNull
  public final RelativeLayout rlSeekBar;

  @NonNull
  public final RelativeLayout rlSmallLogo;

  /**
   * Typed LinearLayout despite its rl prefix, because bind reads rl_tips_auto_control as a
   * LinearLayout. Children added to it or re-parameterised through this field take
   * LinearLayout.LayoutParams, not RelativeLayout's.
   */
  @NonNull
  public final LinearLayout rlTipsAutoControl;

  @NonNull
  public final RelativeLayout rlVoiceReport;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Each auto switch here has a twin with Tips in its name, found under its own id. This class
   * keeps no link between the two, so keeping their checked states in step is up to the code that
   * uses the binding.
   */
  @NonNull
  public final SwitchCompat tbAutoAlert;

  @NonNull
  public final SwitchCompat tbAutoDim;

  @NonNull
  public final SwitchCompat tbAutoDrive;

  @NonNull
  public final SwitchCompat tbTipsAutoAlert;

  @NonNull
  public final SwitchCompat tbTipsAutoDim;

  @NonNull
  public final SwitchCompat tbTipsAutoDrive;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView tvAutoAlert;

  @NonNull
  public final TextView tvAutoDim;

  @NonNull
  public final TextView tvAutoDrive;

  @NonNull
  public final TextView tvCallTrafficCenter;

  @NonNull
  public final TextView tvLeaveVoicemail;

  @NonNull
  public final TextView tvTipsAutoAlert;

  @NonNull
  public final TextView tvTipsAutoAlertHint;

  @NonNull
  public final TextView tvTipsAutoDim;

  @NonNull
  public final TextView tvTipsAutoDimHint;

  @NonNull
  public final TextView tvTipsAutoDrive;

  @NonNull
  public final TextView tvTipsAutoDriveHint;

  /**
   * Typed Button, a TextView subclass, matching the type bind requests for tv_tips_confirm, so
   * text and click methods are both available.
   */
  @NonNull
  public final Button tvTipsConfirm;

  @NonNull
  public final TextView tvWsbRadioReport;

  private LayoutDriveModeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adSpaceInDriveMode, @NonNull AppCompatTextView btnBackToAlerts,
      @NonNull AppCompatTextView btnPlayLastAlert, @NonNull TextView currentDuration,
      @NonNull ImageView ivAlertClearAll, @NonNull ImageView ivAlertNext,
      @NonNull ImageView ivAlertPauseResume, @NonNull ImageView ivBigLogo,
      @NonNull AppCompatImageView ivCallTrafficCenter, @NonNull ImageView ivCloseAudioPlayback,
      @NonNull AppCompatImageView ivCloseDriveMode, @NonNull ImageView ivDriveModeGroupLayer,
      @NonNull ImageView ivDriveModeGroupLayerBg, @NonNull AppCompatImageView ivLeaveVoicemail,
      @NonNull ImageView ivPlayRadio, @NonNull ImageView ivSmallLogo,
      @NonNull ImageView ivVolumeRadio, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout llAutoAlert, @NonNull LinearLayout llAutoToggles,
      @NonNull LinearLayout llCallTrafficCenter, @NonNull LinearLayout llDriveMode,
      @NonNull LinearLayout llDrivemodeHeader, @NonNull LinearLayout llForLandscape,
      @NonNull LinearLayout llSubLandscape, @NonNull LinearLayout llTipsAutoAlert,
      @NonNull LinearLayout llTipsAutoDim, @NonNull LinearLayout llTipsAutoDrive,
      @NonNull LinearLayout llTipsHintTextControl, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlAudioPlayback, @NonNull RelativeLayout rlBigLogo,
      @NonNull RelativeLayout rlDriveModeGroupLayer, @NonNull RelativeLayout rlDriveModeTips,
      @NonNull RelativeLayout rlPlayLastAlert, @NonNull RelativeLayout rlProgressBar,
      @NonNull RelativeLayout rlRadioPlayer, @NonNull RelativeLayout rlSeekBar,
      @NonNull RelativeLayout rlSmallLogo, @NonNull LinearLayout rlTipsAutoControl,
      @NonNull RelativeLayout rlVoiceReport, @NonNull SeekBar seekBar,
      @NonNull SwitchCompat tbAutoAlert, @NonNull SwitchCompat tbAutoDim,
      @NonNull SwitchCompat tbAutoDrive, @NonNull SwitchCompat tbTipsAutoAlert,
      @NonNull SwitchCompat tbTipsAutoDim, @NonNull SwitchCompat tbTipsAutoDrive,
      @NonNull TextView totalDuration, @NonNull TextView tvAutoAlert, @NonNull TextView tvAutoDim,
      @NonNull TextView tvAutoDrive, @NonNull TextView tvCallTrafficCenter,
      @NonNull TextView tvLeaveVoicemail, @NonNull TextView tvTipsAutoAlert,
      @NonNull TextView tvTipsAutoAlertHint, @NonNull TextView tvTipsAutoDim,
      @NonNull TextView tvTipsAutoDimHint, @NonNull TextView tvTipsAutoDrive,
      @NonNull TextView tvTipsAutoDriveHint, @NonNull Button tvTipsConfirm,
      @NonNull TextView tvWsbRadioReport) {
    this.rootView = rootView;
    this.adSpaceInDriveMode = adSpaceInDriveMode;
    this.btnBackToAlerts = btnBackToAlerts;
    this.btnPlayLastAlert = btnPlayLastAlert;
    this.currentDuration = currentDuration;
    this.ivAlertClearAll = ivAlertClearAll;
    this.ivAlertNext = ivAlertNext;
    this.ivAlertPauseResume = ivAlertPauseResume;
    this.ivBigLogo = ivBigLogo;
    this.ivCallTrafficCenter = ivCallTrafficCenter;
    this.ivCloseAudioPlayback = ivCloseAudioPlayback;
    this.ivCloseDriveMode = ivCloseDriveMode;
    this.ivDriveModeGroupLayer = ivDriveModeGroupLayer;
    this.ivDriveModeGroupLayerBg = ivDriveModeGroupLayerBg;
    this.ivLeaveVoicemail = ivLeaveVoicemail;
    this.ivPlayRadio = ivPlayRadio;
    this.ivSmallLogo = ivSmallLogo;
    this.ivVolumeRadio = ivVolumeRadio;
    this.layoutContent = layoutContent;
    this.llAutoAlert = llAutoAlert;
    this.llAutoToggles = llAutoToggles;
    this.llCallTrafficCenter = llCallTrafficCenter;
    this.llDriveMode = llDriveMode;
    this.llDrivemodeHeader = llDrivemodeHeader;
    this.llForLandscape = llForLandscape;
    this.llSubLandscape = llSubLandscape;
    this.llTipsAutoAlert = llTipsAutoAlert;
    this.llTipsAutoDim = llTipsAutoDim;
    this.llTipsAutoDrive = llTipsAutoDrive;
    this.llTipsHintTextControl = llTipsHintTextControl;
    this.progressBar = progressBar;
    this.rlAudioPlayback = rlAudioPlayback;
    this.rlBigLogo = rlBigLogo;
    this.rlDriveModeGroupLayer = rlDriveModeGroupLayer;
    this.rlDriveModeTips = rlDriveModeTips;
    this.rlPlayLastAlert = rlPlayLastAlert;
    this.rlProgressBar = rlProgressBar;
    this.rlRadioPlayer = rlRadioPlayer;
    this.rlSeekBar = rlSeekBar;
    this.rlSmallLogo = rlSmallLogo;
    this.rlTipsAutoControl = rlTipsAutoControl;
    this.rlVoiceReport = rlVoiceReport;
    this.seekBar = seekBar;
    this.tbAutoAlert = tbAutoAlert;
    this.tbAutoDim = tbAutoDim;
    this.tbAutoDrive = tbAutoDrive;
    this.tbTipsAutoAlert = tbTipsAutoAlert;
    this.tbTipsAutoDim = tbTipsAutoDim;
    this.tbTipsAutoDrive = tbTipsAutoDrive;
    this.totalDuration = totalDuration;
    this.tvAutoAlert = tvAutoAlert;
    this.tvAutoDim = tvAutoDim;
    this.tvAutoDrive = tvAutoDrive;
    this.tvCallTrafficCenter = tvCallTrafficCenter;
    this.tvLeaveVoicemail = tvLeaveVoicemail;
    this.tvTipsAutoAlert = tvTipsAutoAlert;
    this.tvTipsAutoAlertHint = tvTipsAutoAlertHint;
    this.tvTipsAutoDim = tvTipsAutoDim;
    this.tvTipsAutoDimHint = tvTipsAutoDimHint;
    this.tvTipsAutoDrive = tvTipsAutoDrive;
    this.tvTipsAutoDriveHint = tvTipsAutoDriveHint;
    this.tvTipsConfirm = tvTipsConfirm;
    this.tvWsbRadioReport = tvWsbRadioReport;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower RelativeLayout return type, so callers need
   * no cast. It returns the same root view that bind was given, for example to pass to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater has nothing
   * to build LayoutParams from, so layout_ attributes on the layout's root element are dropped.
   * Use the three-argument form with the future parent when those sizes matter.
   */
  @NonNull
  public static LayoutDriveModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false for attaching, so it returns the layout root itself rather
   * than the parent, which is what bind needs. The parent is still passed so that the root gets
   * LayoutParams built by that parent from its layout_ attributes. When attachToParent is true,
   * parent must be non-null, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutDriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drive_mode, parent, false);
    // Attaching after inflation adds the root as the parent's last child. bind runs afterwards but
    // searches only below root, so attaching does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws after the root may already have been added to
    // the parent in the step above, and the root stays in the parent.
    return bind(root);
  }

  /**
   * Binds a root that was inflated elsewhere, and finishes both inflate methods. Each lookup
   * through ViewBindings.findChildViewById searches only the views below rootView, not rootView
   * itself, so rootView's own id plays no part. On success, every local value is passed on to the
   * constructor; on the first missing id, control leaves the labeled block and the method throws.
   */
  @NonNull
  public static LayoutDriveModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // The labeled block turns every failed lookup into a jump to the code after it, where id still
    // holds the failing id; reaching the return at the block's end means none failed. For example,
    // if ll_drive_mode were absent, the 21 lookups before it would succeed, id would be set to
    // R.id.ll_drive_mode, and the break would leave the block. Later ids are never checked, so one
    // call reports at most one missing view. The label shares the name missingId with the String
    // after the block, which Java allows because labels and variables use separate namespaces.
    missingId: {
      id = R.id.ad_space_in_drive_mode;
      // findChildViewById's result is cast to the declared local type. A view that has this id but
      // another class therefore throws ClassCastException here instead of reaching the null check,
      // and only an absent id takes the break.
      LinearLayout adSpaceInDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (adSpaceInDriveMode == null) {
        break missingId;
      }

      id = R.id.btn_back_to_alerts;
      AppCompatTextView btnBackToAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToAlerts == null) {
        break missingId;
      }

      id = R.id.btn_play_last_alert;
      AppCompatTextView btnPlayLastAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayLastAlert == null) {
        break missingId;
      }

      id = R.id.current_duration;
      TextView currentDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.iv_alert_clear_all;
      ImageView ivAlertClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertClearAll == null) {
        break missingId;
      }

      id = R.id.iv_alert_next;
      ImageView ivAlertNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertNext == null) {
        break missingId;
      }

      id = R.id.iv_alert_pause_resume;
      ImageView ivAlertPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertPauseResume == null) {
        break missingId;
      }

      id = R.id.iv_big_logo;
      ImageView ivBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBigLogo == null) {
        break missingId;
      }

      id = R.id.iv_call_traffic_center;
      AppCompatImageView ivCallTrafficCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTrafficCenter == null) {
        break missingId;
      }

      id = R.id.iv_close_audio_playback;
      ImageView ivCloseAudioPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAudioPlayback == null) {
        break missingId;
      }

      id = R.id.iv_close_drive_mode;
      AppCompatImageView ivCloseDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDriveMode == null) {
        break missingId;
      }

      id = R.id.iv_drive_mode_group_layer;
      ImageView ivDriveModeGroupLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveModeGroupLayer == null) {
        break missingId;
      }

      id = R.id.iv_drive_mode_group_layer_bg;
      ImageView ivDriveModeGroupLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveModeGroupLayerBg == null) {
        break missingId;
      }

      id = R.id.iv_leave_voicemail;
      AppCompatImageView ivLeaveVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaveVoicemail == null) {
        break missingId;
      }

      id = R.id.iv_play_radio;
      ImageView ivPlayRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRadio == null) {
        break missingId;
      }

      id = R.id.iv_small_logo;
      ImageView ivSmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLogo == null) {
        break missingId;
      }

      id = R.id.iv_volume_radio;
      ImageView ivVolumeRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeRadio == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_auto_alert;
      LinearLayout llAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAutoAlert == null) {
        break missingId;
      }

      id = R.id.ll_auto_toggles;
      LinearLayout llAutoToggles = ViewBindings.findChildViewById(rootView, id);
      if (llAutoToggles == null) {
        break missingId;
      }

      id = R.id.ll_call_traffic_center;
      LinearLayout llCallTrafficCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCallTrafficCenter == null) {
        break missingId;
      }

      id = R.id.ll_drive_mode;
      LinearLayout llDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (llDriveMode == null) {
        break missingId;
      }

      id = R.id.ll_drivemode_header;
      LinearLayout llDrivemodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDrivemodeHeader == null) {
        break missingId;
      }

      id = R.id.ll_for_landscape;
      LinearLayout llForLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llForLandscape == null) {
        break missingId;
      }

      id = R.id.ll_sub_landscape;
      LinearLayout llSubLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llSubLandscape == null) {
        break missingId;
      }

      id = R.id.ll_tips_auto_alert;
      LinearLayout llTipsAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (llTipsAutoAlert == null) {
        break missingId;
      }

      id = R.id.ll_tips_auto_dim;
      LinearLayout llTipsAutoDim = ViewBindings.findChildViewById(rootView, id);
      if (llTipsAutoDim == null) {
        break missingId;
      }

      id = R.id.ll_tips_auto_drive;
      LinearLayout llTipsAutoDrive = ViewBindings.findChildViewById(rootView, id);
      if (llTipsAutoDrive == null) {
        break missingId;
      }

      id = R.id.ll_tips_hint_text_control;
      LinearLayout llTipsHintTextControl = ViewBindings.findChildViewById(rootView, id);
      if (llTipsHintTextControl == null) {
        break missingId;
      }

      // This id and seekBar are written in camelCase, while the others use snake_case. Each
      // field's lookup must name the exact id spelled in the layout, whatever its style.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_audio_playback;
      RelativeLayout rlAudioPlayback = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioPlayback == null) {
        break missingId;
      }

      id = R.id.rl_big_logo;
      RelativeLayout rlBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlBigLogo == null) {
        break missingId;
      }

      id = R.id.rl_drive_mode_group_layer;
      RelativeLayout rlDriveModeGroupLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlDriveModeGroupLayer == null) {
        break missingId;
      }

      id = R.id.rl_drive_mode_tips;
      RelativeLayout rlDriveModeTips = ViewBindings.findChildViewById(rootView, id);
      if (rlDriveModeTips == null) {
        break missingId;
      }

      id = R.id.rl_play_last_alert;
      RelativeLayout rlPlayLastAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayLastAlert == null) {
        break missingId;
      }

      id = R.id.rl_progress_bar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_radio_player;
      RelativeLayout rlRadioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlRadioPlayer == null) {
        break missingId;
      }

      id = R.id.rl_seek_bar;
      RelativeLayout rlSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekBar == null) {
        break missingId;
      }

      id = R.id.rl_small_logo;
      RelativeLayout rlSmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlSmallLogo == null) {
        break missingId;
      }

      id = R.id.rl_tips_auto_control;
      LinearLayout rlTipsAutoControl = ViewBindings.findChildViewById(rootView, id);
      if (rlTipsAutoControl == null) {
        break missingId;
      }

      id = R.id.rl_voice_report;
      RelativeLayout rlVoiceReport = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceReport == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      id = R.id.tb_tips_auto_alert;
      SwitchCompat tbTipsAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tbTipsAutoAlert == null) {
        break missingId;
      }

      id = R.id.tb_tips_auto_dim;
      SwitchCompat tbTipsAutoDim = ViewBindings.findChildViewById(rootView, id);
      if (tbTipsAutoDim == null) {
        break missingId;
      }

      id = R.id.tb_tips_auto_drive;
      SwitchCompat tbTipsAutoDrive = ViewBindings.findChildViewById(rootView, id);
      if (tbTipsAutoDrive == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      id = R.id.tv_auto_alert;
      TextView tvAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoAlert == null) {
        break missingId;
      }

      id = R.id.tv_auto_dim;
      TextView tvAutoDim = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDim == null) {
        break missingId;
      }

      id = R.id.tv_auto_drive;
      TextView tvAutoDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDrive == null) {
        break missingId;
      }

      id = R.id.tv_call_traffic_center;
      TextView tvCallTrafficCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTrafficCenter == null) {
        break missingId;
      }

      id = R.id.tv_leave_voicemail;
      TextView tvLeaveVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveVoicemail == null) {
        break missingId;
      }

      id = R.id.tv_tips_auto_alert;
      TextView tvTipsAutoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAutoAlert == null) {
        break missingId;
      }

      id = R.id.tv_tips_auto_alert_hint;
      TextView tvTipsAutoAlertHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAutoAlertHint == null) {
        break missingId;
      }

      id = R.id.tv_tips_auto_dim;
      TextView tvTipsAutoDim = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAutoDim == null) {
        break missingId;
      }

      id = R.id.tv_tips_auto_dim_hint;
      TextView tvTipsAutoDimHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAutoDimHint == null) {
        break missingId;
      }

      id = R.id.tv_tips_auto_drive;
      TextView tvTipsAutoDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAutoDrive == null) {
        break missingId;
      }

      id = R.id.tv_tips_auto_drive_hint;
      TextView tvTipsAutoDriveHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsAutoDriveHint == null) {
        break missingId;
      }

      id = R.id.tv_tips_confirm;
      Button tvTipsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsConfirm == null) {
        break missingId;
      }

      id = R.id.tv_wsb_radio_report;
      TextView tvWsbRadioReport = ViewBindings.findChildViewById(rootView, id);
      if (tvWsbRadioReport == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded. A root that is not a
      // RelativeLayout therefore fails with ClassCastException rather than the missing-view
      // exception. The argument order mirrors the constructor's parameter list.
      return new LayoutDriveModeBinding((RelativeLayout) rootView, adSpaceInDriveMode,
          btnBackToAlerts, btnPlayLastAlert, currentDuration, ivAlertClearAll, ivAlertNext,
          ivAlertPauseResume, ivBigLogo, ivCallTrafficCenter, ivCloseAudioPlayback,
          ivCloseDriveMode, ivDriveModeGroupLayer, ivDriveModeGroupLayerBg, ivLeaveVoicemail,
          ivPlayRadio, ivSmallLogo, ivVolumeRadio, layoutContent, llAutoAlert, llAutoToggles,
          llCallTrafficCenter, llDriveMode, llDrivemodeHeader, llForLandscape, llSubLandscape,
          llTipsAutoAlert, llTipsAutoDim, llTipsAutoDrive, llTipsHintTextControl, progressBar,
          rlAudioPlayback, rlBigLogo, rlDriveModeGroupLayer, rlDriveModeTips, rlPlayLastAlert,
          rlProgressBar, rlRadioPlayer, rlSeekBar, rlSmallLogo, rlTipsAutoControl, rlVoiceReport,
          seekBar, tbAutoAlert, tbAutoDim, tbAutoDrive, tbTipsAutoAlert, tbTipsAutoDim,
          tbTipsAutoDrive, totalDuration, tvAutoAlert, tvAutoDim, tvAutoDrive, tvCallTrafficCenter,
          tvLeaveVoicemail, tvTipsAutoAlert, tvTipsAutoAlertHint, tvTipsAutoDim, tvTipsAutoDimHint,
          tvTipsAutoDrive, tvTipsAutoDriveHint, tvTipsConfirm, tvWsbRadioReport);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    // getResourceName returns the full name in package:type/entry form, so for iv_big_logo the
    // message ends in id/iv_big_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, so callers never receive a
    // half-filled binding. A caller that wants to survive a layout lacking one of these ids must
    // catch this exception. One such case is an alternate resource for R.layout.layout_drive_mode,
    // chosen by configuration, that omits one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
