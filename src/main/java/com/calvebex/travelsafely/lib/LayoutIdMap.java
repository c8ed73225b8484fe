/*
 * Maps the six qualified tags of dialog_select_device, one per resource folder, to that same
 * layout id for DataBinderMapperImpl.getLayoutId. The strings must match the tags tested in its
 * getDataBinder.
 */
package com.calvebex.travelsafely.lib;

import java.util.HashMap;

public abstract class LayoutIdMap {
  public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(6);

  static {
    layoutIds.put("layout-sw600dp/dialog_select_device_0", R.layout.dialog_select_device);
    layoutIds.put("layout-sw720dp/dialog_select_device_0", R.layout.dialog_select_device);
    layoutIds.put("layout/dialog_select_device_0", R.layout.dialog_select_device);
    layoutIds.put("layout-sw360dp/dialog_select_device_0", R.layout.dialog_select_device);
    layoutIds.put("layout-sw540dp/dialog_select_device_0", R.layout.dialog_select_device);
    layoutIds.put("layout-land/dialog_select_device_0", R.layout.dialog_select_device);
  }
}
