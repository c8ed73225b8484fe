package com.zenneren.mobile.ta.android.json.datalake;

public class DataLakeAPIPagination {
    private String next;

    public String getNext() {
        return next;
    }
}
