package com.zenneren.mobile.ta.android.json;

public class Temperature {
    private String Temperature;
}
