/*
 * Holds a marker id and a layer id as plain strings that Gson reads and writes under snake_case
 * keys; either stays null when its key is absent.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

public class OpenMarker {

    // Serialized as marker_id
    @SerializedName("marker_id")
    private String markerId;

    // Serialized as layer_id
    @SerializedName("layer_id")
    private String layerId;

    public String getLayerId() {

        return layerId;

    }


    public void setLayerId(String id) {

        this.layerId = id;

    }


    public String getMarkerId() {

        return markerId;

    }


    public void setMarkerId(String marker) {

        this.markerId = marker;

    }


}
