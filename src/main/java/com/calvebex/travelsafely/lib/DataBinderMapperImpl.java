/*
 * Resolves Android data-binding requests for the dialog_select_device layout. A layout resource id
 * is first mapped through LAYOUT_IDS to a local code. The root view's tag, which names the
 * resource qualifier folder, then selects one of six binding classes. getLayoutId works in the
 * other direction through LayoutIdMap, and convertBrIdToString through BindingBrIds.
 */
package com.calvebex.travelsafely.lib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.binding.BusStopDialogBinding;
import app.dialog.binding.CloseDialogBinding;
import app.dialog.binding.DeviceListDialogBinding;
import app.dialog.binding.NoDeviceDialogBinding;
import app.dialog.binding.PedStopDialogBinding;
import app.dialog.binding.ServiceAreaDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGSELECTDEVICE = 1;

  /**
   * Only dialog_select_device is registered. SparseIntArray.get returns 0 for an unknown key, and
   * both getDataBinder methods treat 0 as no match.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.dialog_select_device, LAYOUT_DIALOGSELECTDEVICE);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Chains to the library's base-adapters mapper, so its bindings are found as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gives 0 and ends in return null. For the registered layout, a view
    // without a tag throws RuntimeException, and a tag outside the six qualifiers throws
    // IllegalArgumentException.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSELECTDEVICE: {
          if ("layout-sw600dp/dialog_select_device_0".equals(tag)) {
            return new NoDeviceDialogBinding(view);
          }
          if ("layout-sw720dp/dialog_select_device_0".equals(tag)) {
            return new CloseDialogBinding(view);
          }
          if ("layout/dialog_select_device_0".equals(tag)) {
            return new DeviceListDialogBinding(view);
          }
          if ("layout-sw360dp/dialog_select_device_0".equals(tag)) {
            return new PedStopDialogBinding(view);
          }
          if ("layout-sw540dp/dialog_select_device_0".equals(tag)) {
            return new ServiceAreaDialogBinding(view);
          }
          if ("layout-land/dialog_select_device_0".equals(tag)) {
            return new BusStopDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_device is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-view variant never builds a binding and returns null for every input. It throws
    // only when a registered layout's first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unregistered tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = BindingBrIds.brNames.get(localId);
    return tmpVal;
  }
}
