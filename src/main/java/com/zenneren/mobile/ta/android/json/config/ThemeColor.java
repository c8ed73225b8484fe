/*
 * Carries a theme's color settings, each read from the snake_case JSON key named by its
 * SerializedName annotation and kept as an unparsed String. Nothing here checks or converts the
 * text, so a missing key leaves null and a malformed value passes through unchanged until a caller
 * parses it. Each field has one getter and one setter that only read or assign it. The class is
 * Serializable, which ConfigTheme's own Serializable form needs because it holds a ThemeColor
 * field.
 */
package com.zenneren.mobile.ta.android.json.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization writes these fields by their Java names, so renaming a field changes
 * serialized copies even though the JSON key, fixed by its annotation, stays the same.
 */
public class ThemeColor implements Serializable {
    /**
     * The annotation, not the field name, fixes the JSON key: renaming primaryColor leaves the key
     * primary_color, while editing the annotation string changes which key is read.
     */
    @SerializedName("primary_color")
    private String primaryColor;
    @SerializedName("secondary_color")
    private String secondaryColor;
    /**
     * When tertiary_color is absent from the JSON this field stays null, so callers that use it
     * need their own fallback.
     */
    @SerializedName("tertiary_color")
    private String tertiaryColor;
    @SerializedName("foreground_color")
    private String foregroundColor;
    @SerializedName("primary_background_color")
    private String primaryBackgroundColor;
    @SerializedName("secondary_background_color")
    private String secondaryBackgroundColor;
    @SerializedName("mask_background_color")
    private String maskBackgroundColor;
    @SerializedName("menu_logo_color")
    private String menuLogoColor;
    /**
     * The key writes cameradetail and brandinfo as single words while the field splits them into
     * camel case, so match JSON by the key string, not the field name.
     */
    @SerializedName("cameradetail_title_brandinfo_color")
    private String cameraDetailTitleBrandInfoColor;
    /**
     * toggle_on_color and toggle_off_color are independent fields; nothing here derives one from
     * the other, so a config that sets only one leaves the other null.
     */
    @SerializedName("toggle_on_color")
    private String toggleOnColor;
    @SerializedName("toggle_off_color")
    private String toggleOffColor;
    @SerializedName("map_logo_foreground_color")
    private String mapLogoForegroundColor;
    @SerializedName("moving_progress_color")
    private String movingProgressColor;
    @SerializedName("map_overlap_stroke_color")
    private String mapOverlapStrokeColor;
    /**
     * pushchannel_text_color and pushchannel_item_text_color are separate keys; the JSON word
     * pushchannel becomes pushChannel in the field and accessor names.
     */
    @SerializedName("pushchannel_text_color")
    private String pushChannelTextColor;
    @SerializedName("pushchannel_item_text_color")
    private String pushChannelItemTextColor;
    /**
     * The three map_marker_cluster keys share a prefix but are read independently, so each may be
     * present or absent on its own.
     */
    @SerializedName("map_marker_cluster_foreground_color")
    private String mapMarkerClusterForegroundColor;
    @SerializedName("map_marker_cluster_text_color")
    private String mapMarkerClusterTextColor;
    @SerializedName("map_marker_cluster_background_color")
    private String mapMarkerClusterBackgroundColor;
    /**
     * layerpanel is one word in the key and two in the field name, the same pattern as pushchannel
     * and drivemode.
     */
    @SerializedName("layerpanel_background_color")
    private String layerPanelBackgroundColor;
    /**
     * The two drivemode button colors and drivemode_logo_color are separate strings; setting one
     * does not fill the others.
     */
    @SerializedName("drivemode_button_voicemail_foreground_color")
    private String driveModeButtonVoicemailForegroundColor;
    @SerializedName("drivemode_button_phonenumber_foreground_color")
    private String driveModeButtonPhonenumberForegroundColor;
    @SerializedName("drivemode_logo_color")
    private String driveModeLogoColor;
    @SerializedName("waypoint_marker_foreground_color")
    private String waypointMarkerForegroundColor;
    @SerializedName("waypoint_add_button_foreground_color")
    private String waypointAddButtonForegroundColor;
    /**
     * Unlike most keys here, map_bottom_banner_frame and map_bottom_banner_frame_background carry
     * no _color suffix, yet they are Strings read the same way.
     */
    @SerializedName("map_bottom_banner_frame")
    private String mapBottomBannerFrame;
    @SerializedName("map_bottom_banner_frame_background")
    private String mapBottomBannerFrameBackground;
    /**
     * recent_alert_background_start and recent_alert_background_end form a start/end pair by name
     * only; this class neither links nor checks them, so one can be set without the other.
     */
    @SerializedName("recent_alert_background_start")
    private String recentAlertBackgroundStart;
    @SerializedName("recent_alert_background_end")
    private String recentAlertBackgroundEnd;

    /**
     * Returns the stored string as is, or null when primary_color was absent or explicitly null in
     * the JSON.
     */
    public String getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Setters assign without checking, so a program can overwrite a value read from JSON with any
     * string, including null.
     */
    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getTertiaryColor() {
        return tertiaryColor;
    }

    public void setTertiaryColor(String tertiaryColor) {
        this.tertiaryColor = tertiaryColor;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public String getPrimaryBackgroundColor() {
        return primaryBackgroundColor;
    }

    public void setPrimaryBackgroundColor(String primaryBackgroundColor) {
        this.primaryBackgroundColor = primaryBackgroundColor;
    }

    public String getSecondaryBackgroundColor() {
        return secondaryBackgroundColor;
    }

    public void setSecondaryBackgroundColor(String secondaryBackgroundColor) {
        this.secondaryBackgroundColor = secondaryBackgroundColor;
    }

    public String getMaskBackgroundColor() {
        return maskBackgroundColor;
    }

    public void setMaskBackgroundColor(String maskBackgroundColor) {
        this.maskBackgroundColor = maskBackgroundColor;
    }

    public String getMenuLogoColor() {
        return menuLogoColor;
    }

    public void setMenuLogoColor(String menuLogoColor) {
        this.menuLogoColor = menuLogoColor;
    }

    public String getCameraDetailTitleBrandInfoColor() {
        return cameraDetailTitleBrandInfoColor;
    }

    public void setCameraDetailTitleBrandInfoColor(String cameraDetailTitleBrandInfoColor) {
        this.cameraDetailTitleBrandInfoColor = cameraDetailTitleBrandInfoColor;
    }

    public String getToggleOnColor() {
        return toggleOnColor;
    }

    public void setToggleOnColor(String toggleOnColor) {
        this.toggleOnColor = toggleOnColor;
    }

    public String getToggleOffColor() {
        return toggleOffColor;
    }

    public void setToggleOffColor(String toggleOffColor) {
        this.toggleOffColor = toggleOffColor;
    }

    public String getMapLogoForegroundColor() {
        return mapLogoForegroundColor;
    }

    public void setMapLogoForegroundColor(String mapLogoForegroundColor) {
        this.mapLogoForegroundColor = mapLogoForegroundColor;
    }

    public String getMovingProgressColor() {
        return movingProgressColor;
    }

    public void setMovingProgressColor(String movingProgressColor) {
        this.movingProgressColor = movingProgressColor;
    }

    public String getMapOverlapStrokeColor() {
        return mapOverlapStrokeColor;
    }

    public void setMapOverlapStrokeColor(String mapOverlapStrokeColor) {
        this.mapOverlapStrokeColor = mapOverlapStrokeColor;
    }

    public String getPushChannelTextColor() {
        return pushChannelTextColor;
    }

    public void setPushChannelTextColor(String pushChannelTextColor) {
        this.pushChannelTextColor = pushChannelTextColor;
    }

    public String getPushChannelItemTextColor() {
        return pushChannelItemTextColor;
    }

    public void setPushChannelItemTextColor(String pushChannelItemTextColor) {
        this.pushChannelItemTextColor = pushChannelItemTextColor;
    }

    public String getMapMarkerClusterForegroundColor() {
        return mapMarkerClusterForegroundColor;
    }

    public void setMapMarkerClusterForegroundColor(String mapMarkerClusterForegroundColor) {
        this.mapMarkerClusterForegroundColor = mapMarkerClusterForegroundColor;
    }

    public String getMapMarkerClusterTextColor() {
        return mapMarkerClusterTextColor;
    }

    public void setMapMarkerClusterTextColor(String mapMarkerClusterTextColor) {
        this.mapMarkerClusterTextColor = mapMarkerClusterTextColor;
    }

    public String getMapMarkerClusterBackgroundColor() {
        return mapMarkerClusterBackgroundColor;
    }

    public void setMapMarkerClusterBackgroundColor(String mapMarkerClusterBackgroundColor) {
        this.mapMarkerClusterBackgroundColor = mapMarkerClusterBackgroundColor;
    }

    public String getLayerPanelBackgroundColor() {
        return layerPanelBackgroundColor;
    }

    public void setLayerPanelBackgroundColor(String layerPanelBackgroundColor) {
        this.layerPanelBackgroundColor = layerPanelBackgroundColor;
    }

    public String getDriveModeButtonVoicemailForegroundColor() {
        return driveModeButtonVoicemailForegroundColor;
    }

    public void setDriveModeButtonVoicemailForegroundColor(String driveModeButtonVoicemailForegroundColor) {
        this.driveModeButtonVoicemailForegroundColor = driveModeButtonVoicemailForegroundColor;
    }

    /**
     * The accessor names keep the field's Phonenumber spelling with a lowercase n, so callers must
     * match it exactly.
     */
    public String getDriveModeButtonPhonenumberForegroundColor() {
        return driveModeButtonPhonenumberForegroundColor;
    }

    public void setDriveModeButtonPhonenumberForegroundColor(String driveModeButtonPhonenumberForegroundColor) {
        this.driveModeButtonPhonenumberForegroundColor = driveModeButtonPhonenumberForegroundColor;
    }

    public String getDriveModeLogoColor() {
        return driveModeLogoColor;
    }

    public void setDriveModeLogoColor(String driveModeLogoColor) {
        this.driveModeLogoColor = driveModeLogoColor;
    }

    public String getWaypointMarkerForegroundColor() {
        return waypointMarkerForegroundColor;
    }

    public void setWaypointMarkerForegroundColor(String waypointMarkerForegroundColor) {
        this.waypointMarkerForegroundColor = waypointMarkerForegroundColor;
    }

    public String getWaypointAddButtonForegroundColor() {
        return waypointAddButtonForegroundColor;
    }

    public void setWaypointAddButtonForegroundColor(String waypointAddButtonForegroundColor) {
        this.waypointAddButtonForegroundColor = waypointAddButtonForegroundColor;
    }

    public String getMapBottomBannerFrame() {
        return mapBottomBannerFrame;
    }

    public void setMapBottomBannerFrame(String mapBottomBannerFrame) {
        this.mapBottomBannerFrame = mapBottomBannerFrame;
    }

    public String getMapBottomBannerFrameBackground() {
        return mapBottomBannerFrameBackground;
    }

    public void setMapBottomBannerFrameBackground(String mapBottomBannerFrameBackground) {
        this.mapBottomBannerFrameBackground = mapBottomBannerFrameBackground;
    }

    /**
     * Returns null when the key was absent; a caller that uses the start and end values together
     * should check both.
     */
    public String getRecentAlertBackgroundStart() {
        return recentAlertBackgroundStart;
    }

    public void setRecentAlertBackgroundStart(String recentAlertBackgroundStart) {
        this.recentAlertBackgroundStart = recentAlertBackgroundStart;
    }

    public String getRecentAlertBackgroundEnd() {
        return recentAlertBackgroundEnd;
    }

    /**
     * Like every setter here, it replaces the field outright, and a null argument clears it.
     */
    public void setRecentAlertBackgroundEnd(String recentAlertBackgroundEnd) {
        this.recentAlertBackgroundEnd = recentAlertBackgroundEnd;
    }
}
