package com.zenneren.mobile.ta.android.json;

public class Profile {
    private long recentTime;

    public long getRecentTime() {
        return recentTime;
    }

    public void setRecentTime(long recentTime) {
        setRecentTime(recentTime, true);
    }

    public void setRecentTime(long recentTime, boolean overwrite) {
        if (overwrite || recentTime > this.recentTime) {
            this.recentTime = recentTime;
        }
    }
}
