/*
 * Holds five nullable Integer limits with no accessors or annotations.
 */
package com.zenneren.mobile.ta.android.json;

public class Restrictions {
  private Integer Height;
  private Integer Length;
  private Integer Speed;
  private Integer Weight;
  private Integer Width;
}
