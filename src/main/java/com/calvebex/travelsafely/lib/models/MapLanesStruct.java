/*
 * Holds one lane of an intersection map as public fields with matching getters and setters: its
 * number, phase, name, allowed-manoeuvre byte, flash and pedestrian-button values, three
 * pedestrian integer lists and a list of lane detail records. Nothing is computed here; equality
 * rests on the lane number alone and the text form is the lane name.
 */
package com.calvebex.travelsafely.lib.models;

import java.util.ArrayList;
import java.util.List;

public class MapLanesStruct {
    public int laneNumber;
    public int phaseNumber;
    public String laneName;
    public byte allowedManoeuvre;
    public int laneFlashes;
    /**
     * The three pedestrian lists are raw ArrayLists; their getters and setters type them as
     * Integer, but the compiler does not check elements stored through the fields directly.
     */
    public ArrayList alarmStraightPed;
    public ArrayList alertLeftPed;
    public ArrayList alertRightPed;
    public int usePedButtOnLatch;
    public List aiMapLanesDetailList;

    /**
     * Returns the raw list unchecked, so an element that is not an AIMapLanesDetail only fails
     * with ClassCastException where it is read as one.
     */
    public List<AIMapLanesDetail> getAiMapLanesDetailList() {
        return (aiMapLanesDetailList);
    }


    public ArrayList<Integer> getAlarmStraightPed() {
        return alarmStraightPed;
    }


    public ArrayList<Integer> getAlertLeftPed() {
        return alertLeftPed;
    }


    public ArrayList<Integer> getAlertRightPed() {
        return alertRightPed;
    }


    public byte getAllowedManoeuvre() {
        return allowedManoeuvre;
    }


    public int getLaneFlashes() {
        return laneFlashes;
    }


    public String getLaneName() {
        return laneName;
    }


    public int getLaneNumber() {
        return laneNumber;
    }


    public int getPhaseNumber() {
        return phaseNumber;
    }


    public int getUsePedButtOnLatch() {
        return usePedButtOnLatch;
    }

    public void setAiMapLanesDetailList(List<AIMapLanesDetail> aiMapLanesDetailList) {
        this.aiMapLanesDetailList = aiMapLanesDetailList;
    }


    public void setAlarmStraightPed(ArrayList<Integer> alarmStraightPed) {
        this.alarmStraightPed = alarmStraightPed;
    }


    public void setAlertLeftPed(ArrayList<Integer> alertLeftPed) {
        this.alertLeftPed = alertLeftPed;
    }


    public void setAlertRightPed(ArrayList<Integer> alertRightPed) {
        this.alertRightPed = alertRightPed;
    }


    public void setAllowedManoeuvre(byte allowedManoeuvre) {
        this.allowedManoeuvre = allowedManoeuvre;
    }


    public void setLaneFlashes(int laneFlashes) {
        this.laneFlashes = laneFlashes;
    }


    public void setLaneName(String laneName) {
        this.laneName = laneName;
    }


    public void setLaneNumber(int laneNumber) {
        this.laneNumber = laneNumber;
    }


    public void setPhaseNumber(int phaseNumber) {
        this.phaseNumber = phaseNumber;
    }


    public void setUsePedButtOnLatch(int usePedButtOnLatch) {
        this.usePedButtOnLatch = usePedButtOnLatch;
    }


    /**
     * Compares laneNumber only: two lanes numbered 4 with different names or phases are still
     * equal, so contains and indexOf find a lane by its number.
     */
    @Override
    public boolean equals(Object anObject) {
        if (!(anObject instanceof MapLanesStruct)) {
            return false;
        } else {
            MapLanesStruct other = (MapLanesStruct) anObject;

            return (
                    laneNumber == other.getLaneNumber());
        }
    }

    /**
     * Returns laneName as stored, so a lane whose name was never set yields null.
     */
    @Override
    public String toString() {

        return laneName;
    }


}
