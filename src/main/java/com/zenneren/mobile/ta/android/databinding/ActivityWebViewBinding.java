/*
 * Gives typed access to the web view screen, whose LinearLayout root holds a header, a WebView and
 * a progress bar among seven looked-up children. Callers obtain a binding from an inflate
 * overload, which inflates the layout and hands it to bind, or by calling bind on an existing
 * root. bind checks each child in order and throws a NullPointerException naming the first missing
 * id instead of returning an incomplete binding.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adSpace;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The WebView is only found and stored here; loading content and configuring it are left to the
   * code holding this binding.
   */
  @NonNull
  public final WebView wvContent;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adSpace,
      @NonNull ImageView btnBack, @NonNull RelativeLayout content, @NonNull RelativeLayout header,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTitle, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.adSpace = adSpace;
    this.btnBack = btnBack;
    this.content = content;
    this.header = header;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent, if any, only shapes layout parameters. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can name the first child that was
    // not found.
    int id;
    missingId: {
      id = R.id.ad_space;
      LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
      if (adSpace == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root is then cast to LinearLayout and
      // throws ClassCastException if it is another type.
      return new ActivityWebViewBinding((LinearLayout) rootView, adSpace, btnBack, content, header,
          progressBar, tvTitle, wvContent);
    }
    // Resolves the missing id to its resource name for the message, so a broken layout is reported
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
