/*
 * Holds a delay status string and a next departure number for one direction of travel, read and
 * written through plain accessors; Septa keeps one per direction.
 */
package com.zenneren.mobile.ta.android.json;

public class SeptaTrain {

    private String DelayStatus;
    private long NextDepartureTime;

    public String getDelayStatus() {
        return DelayStatus;
    }

    public void setDelayStatus(String delayStatus) {
        DelayStatus = delayStatus;
    }

    public long getNextDepartureTime() {
        return NextDepartureTime;
    }

    public void setNextDepartureTime(long nextDepartureTime) {
        NextDepartureTime = nextDepartureTime;
    }
}
