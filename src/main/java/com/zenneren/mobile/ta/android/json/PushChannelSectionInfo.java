package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class PushChannelSectionInfo {
    private String id;
    private String name;
    private String icon;
    private boolean defaultExpanded;
    private ArrayList<PushChannel> pushChannels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isDefaultExpanded() {
        return defaultExpanded;
    }

    public void setDefaultExpanded(boolean defaultExpanded) {
        this.defaultExpanded = defaultExpanded;
    }

    public ArrayList<PushChannel> getPushChannels() {
        return pushChannels;
    }
}
