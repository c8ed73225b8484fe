/*
 * Binds the activity_welcome layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind, which looks up six child views by id and passes them, together with
 * the root, to the private constructor. bind can also be called on a tree inflated elsewhere. A
 * binding exists only once every required view has been found; otherwise bind throws and no
 * instance is produced. The fields are final, so a binding keeps pointing at the same views for
 * its whole life.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final LinearLayout adViewLayoutNonClickable;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTaBackground;

  @NonNull
  public final RelativeLayout rlLogoBgLeft;

  @NonNull
  public final RelativeLayout rlLogoBgRight;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching the children.
   */
  @NonNull
  public final RelativeLayout rlWelcome;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adViewLayout, @NonNull LinearLayout adViewLayoutNonClickable,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTaBackground,
      @NonNull RelativeLayout rlLogoBgLeft, @NonNull RelativeLayout rlLogoBgRight,
      @NonNull RelativeLayout rlWelcome) {
    this.rootView = rootView;
    this.adViewLayout = adViewLayout;
    this.adViewLayoutNonClickable = adViewLayoutNonClickable;
    this.ivLogo = ivLogo;
    this.ivTaBackground = ivTaBackground;
    this.rlLogoBgLeft = rlLogoBgLeft;
    this.rlLogoBgRight = rlLogoBgRight;
    this.rlWelcome = rlWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the layout's root can get layout parameters suited to it. Attaching
    // is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if iv_logo is absent, id is R.id.iv_logo and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.adViewLayout;
      LinearLayout adViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (adViewLayout == null) {
        break missingId;
      }

      id = R.id.adViewLayoutNonClickable;
      LinearLayout adViewLayoutNonClickable = ViewBindings.findChildViewById(rootView, id);
      if (adViewLayoutNonClickable == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_ta_background;
      ImageView ivTaBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTaBackground == null) {
        break missingId;
      }

      id = R.id.rl_logo_bg_left;
      RelativeLayout rlLogoBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLogoBgLeft == null) {
        break missingId;
      }

      id = R.id.rl_logo_bg_right;
      RelativeLayout rlLogoBgRight = ViewBindings.findChildViewById(rootView, id);
      if (rlLogoBgRight == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, not with the
      // missing-view message.
      RelativeLayout rlWelcome = (RelativeLayout) rootView;

      return new ActivityWelcomeBinding((RelativeLayout) rootView, adViewLayout,
          adViewLayoutNonClickable, ivLogo, ivTaBackground, rlLogoBgLeft, rlLogoBgRight, rlWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
