package com.zenneren.mobile.ta.android.json;

public class CallToReportResponse {
    private String status;
    private String proc_msg;

    public String getStatus() {
        return status;
    }

    public String getProc_msg() {
        return proc_msg;
    }
}
