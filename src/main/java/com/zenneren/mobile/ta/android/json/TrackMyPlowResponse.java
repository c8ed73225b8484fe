package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class TrackMyPlowResponse {
    private ArrayList<TrackMyPlow> logRecords;

    public ArrayList<TrackMyPlow> getLogRecords() {
        return logRecords;
    }

    public void setLogRecords(ArrayList<TrackMyPlow> logRecords) {
        this.logRecords = logRecords;
    }
}
