package com.zenneren.mobile.ta.android.json;

public class SubscribeChannelRequest {
    private String deviceId;
    private String channelName;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
