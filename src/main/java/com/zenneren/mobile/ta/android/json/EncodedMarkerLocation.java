/*
 * Holds a marker location's name, read from the capitalized "Name" key.
 */
package com.zenneren.mobile.ta.android.json;

public class EncodedMarkerLocation {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
