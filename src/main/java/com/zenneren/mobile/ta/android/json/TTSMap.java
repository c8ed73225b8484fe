package com.zenneren.mobile.ta.android.json;

public class TTSMap {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
