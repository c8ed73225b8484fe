/*
 * Names data-binding variable ids 0 and 1 for DataBinderMapperImpl.convertBrIdToString.
 */
package com.calvebex.travelsafely.lib;

import android.util.SparseArray;

public abstract class BindingBrIds {
  public static final SparseArray<String> brNames = new SparseArray<String>(2);

  static {
    brNames.put(0, "_all");
    brNames.put(1, "alertSelectDeviceDialog");
  }
}
