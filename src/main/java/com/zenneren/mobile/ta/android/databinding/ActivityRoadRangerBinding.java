/*
 * Binds the activity_road_ranger layout by holding a typed, non-null reference to its root and to
 * each of nineteen child views looked up by id. inflate inflates the layout and hands the root to
 * bind, which looks up every id under the root in a fixed order and builds the instance only when
 * all are found. The first id that resolves to no view stops the lookups, and its resource name
 * goes into a NullPointerException. A layout that drops any of these ids therefore fails at bind
 * time instead of later, on first use.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ActivityRoadRangerBinding implements ViewBinding {
  /**
   * Kept as a plain View, because here the root is neither cast to a layout type nor exposed as
   * its own field.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgPanel;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cardForm;

  @NonNull
  public final EditText etAdditionalInfo;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from the snake-case id rl_progress_bar; every other field here shares its name with its
   * id.
   */
  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final Spinner spIncidentType;

  @NonNull
  public final Spinner spUrgency;

  @NonNull
  public final TextView tvCardHeader;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvRequestTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivityRoadRangerBinding(@NonNull View rootView, @NonNull View bgPanel,
      @NonNull LinearLayout bottomButtons, @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull CardView cardForm, @NonNull EditText etAdditionalInfo, @NonNull EditText etPhone,
      @NonNull EditText etUserName, @NonNull RelativeLayout headerBar, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitleIcon, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProgressBar, @NonNull Spinner spIncidentType,
      @NonNull Spinner spUrgency, @NonNull TextView tvCardHeader, @NonNull TextView tvNote,
      @NonNull TextView tvRequestTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgPanel = bgPanel;
    this.bottomButtons = bottomButtons;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cardForm = cardForm;
    this.etAdditionalInfo = etAdditionalInfo;
    this.etPhone = etPhone;
    this.etUserName = etUserName;
    this.headerBar = headerBar;
    this.ivClose = ivClose;
    this.ivTitleIcon = ivTitleIcon;
    this.progressBar = progressBar;
    this.rlProgressBar = rlProgressBar;
    this.spIncidentType = spIncidentType;
    this.spUrgency = spUrgency;
    this.tvCardHeader = tvCardHeader;
    this.tvNote = tvNote;
    this.tvRequestTime = tvRequestTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadRangerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadRangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means the returned root is the
    // inflated layout itself rather than the parent. Passing attachToParent true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_road_ranger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadRangerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block it names
    // the view that was missing.
    int id;
    // A break skips the return and falls through to the throw after the block; reaching the return
    // means all nineteen lookups succeeded.
    missingId: {
      id = R.id.bgPanel;
      // findChildViewById searches the views below rootView, so each id must belong to a
      // descendant, not to the root itself.
      View bgPanel = ViewBindings.findChildViewById(rootView, id);
      if (bgPanel == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardForm;
      CardView cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.etAdditionalInfo;
      EditText etAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.headerBar;
      RelativeLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitleIcon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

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

      id = R.id.spIncidentType;
      Spinner spIncidentType = ViewBindings.findChildViewById(rootView, id);
      if (spIncidentType == null) {
        break missingId;
      }

      id = R.id.spUrgency;
      Spinner spUrgency = ViewBindings.findChildViewById(rootView, id);
      if (spUrgency == null) {
        break missingId;
      }

      id = R.id.tvCardHeader;
      TextView tvCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHeader == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvRequestTime;
      TextView tvRequestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRoadRangerBinding(rootView, bgPanel, bottomButtons,
          btnCancel, btnSubmit, cardForm, etAdditionalInfo, etPhone, etUserName, headerBar, ivClose,
          ivTitleIcon, progressBar, rlProgressBar, spIncidentType, spUrgency, tvCardHeader, tvNote,
          tvRequestTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; if the
    // submit button were absent, the message would end in id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
