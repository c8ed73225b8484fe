/*
 * Wraps one marker whose JSON carries a "location" object holding its name.
 */
package com.zenneren.mobile.ta.android.json;

public class EncodedMarker {
    private EncodedMarkerLocation location;

    public EncodedMarkerLocation getLocation() {
        return location;
    }

    public void setLocation(EncodedMarkerLocation location) {
        this.location = location;
    }
    
}
