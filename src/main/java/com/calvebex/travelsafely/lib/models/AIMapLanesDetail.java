package com.calvebex.travelsafely.lib.models;

/**
 * Represents the details of a map lane.
 * This model contains information about lane details, phases, and various attributes
 * related to traffic signals and pedestrian handling.
 */
public class AIMapLanesDetail {

    /**
     * The explicit 0 equals the int default; laneDetailId, laneIconGroup, lanePhase and laneRYG
     * also start at 0.
     */
    public int advancedPed = 0;          // Advanced pedestrian value of the lane.
    public int laneDetailId;             // Unique identifier for the lane detail.
    public int laneIconGroup;            // Icon group associated with the lane for UI purposes.
    public int lanePhase;                // The phase of the lane in the traffic signal sequence.
    public int laneRYG;                  // Contains RYG (Red, Yellow, Green) value for the lane.
    /**
     * Starts at -1, not the int default of 0, so getAiWatch returns -1 until setAiWatch is called
     * with something else.
     */
    public int aiWatch = -1;             // Initialized to -1.

    public int getAiMapLaneDetailAdvancedPed() {
        return advancedPed;
    }

    /**
     * Accessor names differ from the field names; for example, laneDetailId is reached through
     * getAiMapLaneDetailID and setAiMapLaneDetailID.
     */
    public int getAiMapLaneDetailID() {
        return laneDetailId;
    }

    public int getAiMapLaneIconGroup() {
        return laneIconGroup;
    }

    public int getAiMapLanePhase() {
        return lanePhase;
    }

    public int getAiMapLaneRYG() {
        return laneRYG;
    }

    public int getAiWatch() {
        return aiWatch;
    }

    public void setAiMapLaneDetailAdvancedPed(int aiMapLaneDetailAdvancedPed) {
        advancedPed = aiMapLaneDetailAdvancedPed;
    }

    public void setAiMapLaneDetailID(int aiMapLaneDetailID) {
        laneDetailId = aiMapLaneDetailID;
    }

    public void setAiMapLaneIconGroup(int aiMapLaneIconGroup) {
        laneIconGroup = aiMapLaneIconGroup;
    }

    public void setAiMapLanePhase(int aiMapLanePhase) {
        lanePhase = aiMapLanePhase;
    }

    public void setAiMapLaneRYG(int aiMapLaneRYG) {
        laneRYG = aiMapLaneRYG;
    }

    public void setAiWatch(int aiWatch) {
        this.aiWatch = aiWatch;
    }
}
