/*
 * Holds the detail view of one road condition, as Gson reads it from JSON. It stores text fields,
 * a last-update value kept as a String, a list of group and status pairs, comments, a numeric
 * WtaId, the condition, and an ID. All fields are matched by their exact names, and each accessor
 * passes the value straight through. Condition and ID are declared after the methods, which has no
 * effect on how Gson binds them.
 */
package com.zenneren.mobile.ta.android.json;

import java.util.ArrayList;

public class RoadConditionDetail {
    //$variable<String>: Description of the road condition
    private String Description;
    //$variable<String>: Roadway name
    private String Roadway;
    //$variable<String>: Last update time
    private String LastUpdated;
    //$variable<List <> RoadConditionDetailStatus>: Road condition statuses
    private ArrayList<RoadConditionDetailStatus> Statuses;

    //$variable<String>: Road condition comments
    private String Comments;
    /**
     * A primitive long, so an absent WtaId reads as 0.
     */
    private long WtaId;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getRoadway() {
        return Roadway;
    }

    public void setRoadway(String roadway) {
        Roadway = roadway;
    }

    /**
     * Kept as a String here, while RoadCondition stores its LastUpdated as a long, so the two
     * cannot be compared without parsing.
     */
    public String getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object; it is
     * null when the JSON has no Statuses key.
     */
    public ArrayList<RoadConditionDetailStatus> getStatuses() {
        return Statuses;
    }

    public void setStatuses(ArrayList<RoadConditionDetailStatus> statuses) {
        Statuses = statuses;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public long getWtaId() {
        return WtaId;
    }

    public void setWtaId(long wtaId) {
        WtaId = wtaId;
    }

    public String getCondition() {
        return Condition;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    //$variable<String>: Road condition
    private String Condition;

    //$variable<String>: Road condition identifier
    private String ID;
}
