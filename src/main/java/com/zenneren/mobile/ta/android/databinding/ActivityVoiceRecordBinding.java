/*
 * Holds typed references to the voice record screen's views, including a TACountDownWaveView and a
 * progress bar, under a RelativeLayout root. The inflate overloads create the layout and pass its
 * root to bind, and bind may also be called directly on an existing root. bind resolves eight
 * children in declaration order and constructs the holder only if every one is present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.customviews.TACountDownWaveView;

public final class ActivityVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final RelativeLayout content;

  /**
   * bind assigns this lookup to TACountDownWaveView, so the element with iv_count_down must be of
   * that class, or bind throws ClassCastException.
   */
  @NonNull
  public final TACountDownWaveView ivCountDown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityVoiceRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adSpace, @NonNull ImageView btnCancel, @NonNull ImageView btnSend,
      @NonNull RelativeLayout content, @NonNull TACountDownWaveView ivCountDown,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProgressBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adSpace = adSpace;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.content = content;
    this.ivCountDown = ivCountDown;
    this.progressBar = progressBar;
    this.rlProgressBar = rlProgressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRecordBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ad_space;
      LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
      if (adSpace == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_count_down;
      TACountDownWaveView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      // This id is R.id.progressBar, not snake case like the rest, so renaming it in the layout
      // means changing this line too.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_progress_bar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout with no id check; a root of another type throws
      // ClassCastException only after all eight lookups succeed.
      return new ActivityVoiceRecordBinding((RelativeLayout) rootView, adSpace, btnCancel, btnSend,
          content, ivCountDown, progressBar, rlProgressBar, tvTitle);
    }
    // Failure path: it converts the recorded id to its resource name and throws, so no partly
    // resolved holder escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
