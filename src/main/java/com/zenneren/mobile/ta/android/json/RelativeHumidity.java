package com.zenneren.mobile.ta.android.json;

public class RelativeHumidity {
    private String RelativeHumidity;
}
