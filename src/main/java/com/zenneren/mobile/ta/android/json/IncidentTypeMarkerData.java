/*
 * Holds a smaller set of event fields, the type, comment, source, description, start date, ID and
 * camera views, mapped to and from JSON by Gson, with plain accessors and no checks.
 */
package com.zenneren.mobile.ta.android.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IncidentTypeMarkerData {
    private ArrayList<CameraOnEventView> Views;
    private String EventType;
    private String Comment;
    private String DataSource;
    /**
     * Unlike the other event classes, the lowercase description is the key written out, and
     * Description is only accepted on input.
     */
    @SerializedName(alternate = {"Description"}, value = "description")
    private String description;
    /**
     * Boxed Long, so an absent StartDate stays null instead of 0, and unboxing getStartDate then
     * throws.
     */
    private Long StartDate;
    @SerializedName(alternate = {"Id"}, value = "ID")
    private String ID;

    public String getDataSource() {
        return DataSource;
    }

    public void setDataSource(String dataSource) {
        DataSource = dataSource;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public ArrayList<CameraOnEventView> getViews() {
        return Views;
    }

    public void setViews(ArrayList<CameraOnEventView> views) {
        Views = views;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public Long getStartDate() {
        return StartDate;
    }

    public void setStartDate(Long startDate) {
        StartDate = startDate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
