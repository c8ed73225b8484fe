/*
 * Holds one layer's parameters, each mapped from a snake_case JSON key: a tile server string,
 * legend HTML, two marker field settings, a popover title, a refresh interval, and a popover HTML
 * template with a template URL. Every member is a nullable reference, so any key missing from the
 * JSON comes back as null.
 */
package com.zenneren.mobile.ta.android.json.config;

import com.google.gson.annotations.SerializedName;

public class DetailLayerParameters {

    @SerializedName("tile_server")
    private String tileServer;

    /**
     * The legend HTML is kept as text; nothing here escapes or validates it.
     */
    @SerializedName("legend_html_detail")
    private String legendHtmlDetail;

    /**
     * The key marker_tts_field maps to markerttsField, with tts kept lowercase in the field and
     * accessor names; ivr in markerivrField follows the same spelling.
     */
    @SerializedName("marker_tts_field")
    private String markerttsField;

    @SerializedName("marker_ivr_field")
    private String markerivrField;

    @SerializedName("marker_popover_title")
    private String markerPopoverTitle;

    /**
     * An Integer, so an absent interval is null rather than 0; a caller that unboxes it without a
     * null check throws NullPointerException.
     */
    @SerializedName("marker_refresh_interval_secs")
    private Integer markerRefreshIntervalSecs;

    /**
     * The template and its URL can both be present at once; this class stores both and chooses
     * neither.
     */
    @SerializedName("marker_popover_html_template")
    private String markerPopoverHtmlTemplate;

    @SerializedName("marker_popover_html_template_url")
    private String markerPopoverHtmlTemplateUrl;

    public String getTileServer() {
        return tileServer;
    }

    public void setTileServer(String tileServer) {
        this.tileServer = tileServer;
    }

    public String getLegendHtmlDetail() {
        return legendHtmlDetail;
    }

    public void setLegendHtmlDetail(String legendHtmlDetail) {
        this.legendHtmlDetail = legendHtmlDetail;
    }

    public String getMarkerttsField() {
        return markerttsField;
    }

    public void setMarkerttsField(String markerttsField) {
        this.markerttsField = markerttsField;
    }

    public String getMarkerivrField() {
        return markerivrField;
    }

    public void setMarkerivrField(String markerivrField) {
        this.markerivrField = markerivrField;
    }

    public String getMarkerPopoverTitle() {
        return markerPopoverTitle;
    }

    public void setMarkerPopoverTitle(String markerPopoverTitle) {
        this.markerPopoverTitle = markerPopoverTitle;
    }

    public Integer getMarkerRefreshIntervalSecs() {
        return markerRefreshIntervalSecs;
    }

    public void setMarkerRefreshIntervalSecs(Integer markerRefreshIntervalSecs) {
        this.markerRefreshIntervalSecs = markerRefreshIntervalSecs;
    }

    public String getMarkerPopoverHtmlTemplate() {
        return markerPopoverHtmlTemplate;
    }

    public void setMarkerPopoverHtmlTemplate(String markerPopoverHtmlTemplate) {
        this.markerPopoverHtmlTemplate = markerPopoverHtmlTemplate;
    }

    public String getMarkerPopoverHtmlTemplateUrl() {
        return markerPopoverHtmlTemplateUrl;
    }

    public void setMarkerPopoverHtmlTemplateUrl(String markerPopoverHtmlTemplateUrl) {
        this.markerPopoverHtmlTemplateUrl = markerPopoverHtmlTemplateUrl;
    }
}
