/*
 * Binds the item_push_channel_section layout, a section block with a type icon, a name text, a
 * controller row with its own icon, and a ListView of channels. Inflate converts the layout into
 * views and passes the root to bind. Bind resolves all five children by id in a fixed order and
 * either returns the filled instance or throws on the first one absent.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

public final class ItemPushChannelSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPushChannelSectionController;

  @NonNull
  public final ImageView ivPushChannelSectionType;

  /**
   * Unlike the container fields that equal the root, this one is found by id as a child, so it is
   * a view inside the root rather than the root itself.
   */
  @NonNull
  public final LinearLayout llPushChannelSectionController;

  /**
   * A ListView nested inside this row; this binding only holds the reference and sets no adapter
   * on it.
   */
  @NonNull
  public final ListView lvChoosePushChannels;

  @NonNull
  public final TextView tvPushChannelSectionName;

  private ItemPushChannelSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPushChannelSectionController,
      @NonNull ImageView ivPushChannelSectionType,
      @NonNull LinearLayout llPushChannelSectionController, @NonNull ListView lvChoosePushChannels,
      @NonNull TextView tvPushChannelSectionName) {
    this.rootView = rootView;
    this.ivPushChannelSectionController = ivPushChannelSectionController;
    this.ivPushChannelSectionType = ivPushChannelSectionType;
    this.llPushChannelSectionController = llPushChannelSectionController;
    this.lvChoosePushChannels = lvChoosePushChannels;
    this.tvPushChannelSectionName = tvPushChannelSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushChannelSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushChannelSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_push_channel_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushChannelSectionBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the failure path after it can read which id was being
    // looked up when a break happened.
    int id;
    missingId: {
      id = R.id.iv_push_channel_section_controller;
      ImageView ivPushChannelSectionController = ViewBindings.findChildViewById(rootView, id);
      if (ivPushChannelSectionController == null) {
        break missingId;
      }

      id = R.id.iv_push_channel_section_type;
      ImageView ivPushChannelSectionType = ViewBindings.findChildViewById(rootView, id);
      if (ivPushChannelSectionType == null) {
        break missingId;
      }

      id = R.id.ll_push_channel_section_controller;
      // The lookup covers descendants at any depth below the root, so this container need not be a
      // direct child as long as its id appears somewhere beneath the root.
      LinearLayout llPushChannelSectionController = ViewBindings.findChildViewById(rootView, id);
      if (llPushChannelSectionController == null) {
        break missingId;
      }

      id = R.id.lv_choose_push_channels;
      ListView lvChoosePushChannels = ViewBindings.findChildViewById(rootView, id);
      if (lvChoosePushChannels == null) {
        break missingId;
      }

      id = R.id.tv_push_channel_section_name;
      TextView tvPushChannelSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPushChannelSectionName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a layout whose root is another type would throw
      // ClassCastException instead of the missing-view message.
      return new ItemPushChannelSectionBinding((LinearLayout) rootView,
          ivPushChannelSectionController, ivPushChannelSectionType, llPushChannelSectionController,
          lvChoosePushChannels, tvPushChannelSectionName);
    }
    // If lv_choose_push_channels is absent, for example, the three earlier lookups succeed and the
    // fourth breaks with id set to it, so the message names lv_choose_push_channels and the name
    // text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
