/*
 * Wraps one DetailLayer together with an is_enabled flag; because the flag is a primitive boolean,
 * it reads false when that key is absent from the JSON.
 */
package com.zenneren.mobile.ta.android.json.config;

import com.google.gson.annotations.SerializedName;

public class LayerFeatureDetail {
    private DetailLayer layer;

    @SerializedName("is_enabled")
    private boolean isEnabled;

    public DetailLayer getLayer() {
        return layer;
    }

    public void setLayer(DetailLayer layer) {
        this.layer = layer;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
