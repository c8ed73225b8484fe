/*
 * Holds one group name and status name pair that Gson fills by exact key, for use in the Statuses
 * list of RoadConditionDetail.
 */
package com.zenneren.mobile.ta.android.json;

public class RoadConditionDetailStatus {
    //$variable<String>: Road condition group name
    private String GroupName;
    //$variable<String>: Road condition status name
    private String StatusName;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }
}
