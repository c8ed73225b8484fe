/*
 * Describes one map layer's settings read from snake_case JSON keys, with a nested
 * DetailLayerParameters object for its parameters. Every member is stored exactly as given, and no
 * method here checks, sorts or links them. Ordering by layer_order or layer_z_index, and any use
 * of the associated ids, is left to callers.
 */
package com.zenneren.mobile.ta.android.json.config;

import com.google.gson.annotations.SerializedName;

public class DetailLayer {
    /**
     * A primitive boolean, so an absent layer_on reads as false, unlike visibility, which stays
     * null.
     */
    @SerializedName("layer_on")
    private boolean layerOn;

    /**
     * layer_order is an int that defaults to 0, while layer_z_index is a nullable Integer; the two
     * are set independently.
     */
    @SerializedName("layer_order")
    private int layerOrder;

    @SerializedName("layer_parameters")
    private DetailLayerParameters layerParameters;

    @SerializedName("layer_title")
    private String layerTitle;

    @SerializedName("layer_id")
    private String layerId;

    @SerializedName("layer_icon")
    private String layerIcon;

    /**
     * All associated ids arrive in one String, and no method here splits it.
     */
    @SerializedName("associated_layer_ids")
    private String associatedLayerIds;

    @SerializedName("layer_z_index")
    private Integer layerZIndex;

    /**
     * With no SerializedName here, the JSON key comes from the Gson naming policy in use, which by
     * default is the field name visibility.
     */
    private Boolean visibility;

    public boolean isLayerOn() {
        return layerOn;
    }

    public void setLayerOn(boolean layerOn) {
        this.layerOn = layerOn;
    }

    public DetailLayerParameters getLayerParameters() {
        return layerParameters;
    }

    public void setLayerParameters(DetailLayerParameters layerParameters) {
        this.layerParameters = layerParameters;
    }

    public int getLayerOrder() {
        return layerOrder;
    }

    public void setLayerOrder(int layerOrder) {
        this.layerOrder = layerOrder;
    }

    public String getLayerTitle() {
        return layerTitle;
    }

    public void setLayerTitle(String layerTitle) {
        this.layerTitle = layerTitle;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public String getLayerIcon() {
        return layerIcon;
    }

    public void setLayerIcon(String layerIcon) {
        this.layerIcon = layerIcon;
    }

    public String getAssociatedLayerIds() {
        return associatedLayerIds;
    }

    public void setAssociatedLayerIds(String associatedLayerIds) {
        this.associatedLayerIds = associatedLayerIds;
    }

    public Boolean getVisibility() {
        return visibility;
    }

    public void setVisibility(Boolean visibility) {
        this.visibility = visibility;
    }

    public Integer getLayerZIndex() {
        return layerZIndex;
    }

    public void setLayerZIndex(Integer layerZIndex) {
        this.layerZIndex = layerZIndex;
    }
}
