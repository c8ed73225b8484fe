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

public final class LayoutOverlappedMarkerListPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOverlappedMarkerListClose;

  @NonNull
  public final ListView lvOverlappedMarkerList;

  @NonNull
  public final RelativeLayout rlOverlappedMarkerList;

  @NonNull
  public final TextView tvOverlappedMarkerListTitle;

  private LayoutOverlappedMarkerListPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOverlappedMarkerListClose, @NonNull ListView lvOverlappedMarkerList,
      @NonNull RelativeLayout rlOverlappedMarkerList,
      @NonNull TextView tvOverlappedMarkerListTitle) {
    this.rootView = rootView;
    this.ivOverlappedMarkerListClose = ivOverlappedMarkerListClose;
    this.lvOverlappedMarkerList = lvOverlappedMarkerList;
    this.rlOverlappedMarkerList = rlOverlappedMarkerList;
    this.tvOverlappedMarkerListTitle = tvOverlappedMarkerListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlappedMarkerListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlappedMarkerListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_overlapped_marker_list_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlappedMarkerListPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_overlapped_marker_list_close;
      ImageView ivOverlappedMarkerListClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlappedMarkerListClose == null) {
        break missingId;
      }

      id = R.id.lv_overlapped_marker_list;
      ListView lvOverlappedMarkerList = ViewBindings.findChildViewById(rootView, id);
      if (lvOverlappedMarkerList == null) {
        break missingId;
      }

      RelativeLayout rlOverlappedMarkerList = (RelativeLayout) rootView;

      id = R.id.tv_overlapped_marker_list_title;
      TextView tvOverlappedMarkerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlappedMarkerListTitle == null) {
        break missingId;
      }

      return new LayoutOverlappedMarkerListPopupBinding((RelativeLayout) rootView,
          ivOverlappedMarkerListClose, lvOverlappedMarkerList, rlOverlappedMarkerList,
          tvOverlappedMarkerListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
