package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class SubscribeChannel {
    private String type;
    private ArrayList<String> channels = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getChannels() {
        return channels;
    }
}
