package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class LayoutMyFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMyFavoriteClose;

  @NonNull
  public final ListView lvMyFavorite;

  @NonNull
  public final RelativeLayout rlMyFavorite;

  @NonNull
  public final TextView tvMyFavoriteTitle;

  private LayoutMyFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMyFavoriteClose, @NonNull ListView lvMyFavorite,
      @NonNull RelativeLayout rlMyFavorite, @NonNull TextView tvMyFavoriteTitle) {
    this.rootView = rootView;
    this.ivMyFavoriteClose = ivMyFavoriteClose;
    this.lvMyFavorite = lvMyFavorite;
    this.rlMyFavorite = rlMyFavorite;
    this.tvMyFavoriteTitle = tvMyFavoriteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_my_favorite_close;
      ImageView ivMyFavoriteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMyFavoriteClose == null) {
        break missingId;
      }

      id = R.id.lv_my_favorite;
      ListView lvMyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lvMyFavorite == null) {
        break missingId;
      }

      RelativeLayout rlMyFavorite = (RelativeLayout) rootView;

      id = R.id.tv_my_favorite_title;
      TextView tvMyFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFavoriteTitle == null) {
        break missingId;
      }

      return new LayoutMyFavoriteBinding((RelativeLayout) rootView, ivMyFavoriteClose, lvMyFavorite,
          rlMyFavorite, tvMyFavoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
