package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class SnowPlowResponse {
    private ArrayList<Snowplow> logRecords;

    public ArrayList<Snowplow> getLogRecords() {
        return logRecords;
    }
}
