/*
 * Holds typed references to the title text and the web content view of the item_menu_alert layout,
 * so callers need no repeated id lookups. Either inflate overload turns the layout into a view
 * tree and hands its root to bind. Bind finds each required child, then builds the instance whose
 * final fields stay fixed afterwards.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ItemMenuAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuAlertTitle;

  @NonNull
  public final WebView wvMenuAlertContent;

  private ItemMenuAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMenuAlertTitle,
      @NonNull WebView wvMenuAlertContent) {
    this.rootView = rootView;
    this.tvMenuAlertTitle = tvMenuAlertTitle;
    this.wvMenuAlertContent = wvMenuAlertContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false defers
    // attaching to the step below. A caller asking to attach must therefore pass a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_menu_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a child comes back null the break leaves
    // id holding exactly that missing view's id.
    missingId: {
      id = R.id.tv_menu_alert_title;
      TextView tvMenuAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuAlertTitle == null) {
        break missingId;
      }

      id = R.id.wv_menu_alert_content;
      WebView wvMenuAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (wvMenuAlertContent == null) {
        break missingId;
      }

      return new ItemMenuAlertBinding((LinearLayout) rootView, tvMenuAlertTitle, wvMenuAlertContent);
    }
    // Turns the numeric id into its resource name. For example, a missing web view yields a
    // message ending in wv_menu_alert_content, which tells the maintainer which id the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
