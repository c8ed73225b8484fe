package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class NotificationDataV7 {
    private String message;
    private ArrayList<NotificationData> advs;

    public String getMessage() {
        return message;
    }

    public ArrayList<NotificationData> getAdvs() {
        return advs;
    }
}
