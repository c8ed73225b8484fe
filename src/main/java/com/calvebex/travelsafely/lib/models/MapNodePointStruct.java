package com.calvebex.travelsafely.lib.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds map node points as one list per attribute. Nothing here keeps the lists the same length,
 * so any pairing by index depends on the code that fills them.
 */
public class MapNodePointStruct {

    /**
     * Attributes Section
     */
    public List alertTexts;

    public List bearing;

    public List distance;

    public List laneNumber;
    public List lanePointNumber;

    public List pointWidth;
    public List pointX;
    public List pointY;
    public List voiceTexts;

    /**
     * Constructor for this structure
     */
    public MapNodePointStruct() {

        /**
         * Attributes Section
         */
        laneNumber = new ArrayList();
        // Each list starts empty and non-null, so the getters and init() work on a freshly built
        // object.
        lanePointNumber = new ArrayList();
        pointX = new ArrayList();
        pointY = new ArrayList();
        pointWidth = new ArrayList();
        bearing = new ArrayList();
        distance = new ArrayList();
        alertTexts = new ArrayList();
        voiceTexts = new ArrayList();

    }

    /**
     * Gets the value of the alertTexts property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<String> getAlertTexts() {
        // Getters return the live list, not a copy. Adding to or removing from it changes this
        // structure.
        return alertTexts;
    }

    /**
     * Gets the value of the bearing property.
     *
     * @return possible object is
     * {@link List}
     */
    public List<Integer> getBearing() {
        return bearing;
    }

    /**
     * Gets the value of the distance property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<Integer> getDistance() {
        return distance;
    }

    /**
     * Gets the value of the laneNumber property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<Integer> getLaneNumber() {
        return laneNumber;
    }

    /**
     * Gets the value of the lanePointNumber property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<Integer> getLanePointNumber() {
        return lanePointNumber;
    }

    /**
     * Gets the value of the pointWidth property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<Integer> getPointWidth() {
        return pointWidth;
    }

    /**
     * Gets the value of the pointX property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<Double> getPointX() {
        return pointX;
    }

    /**
     * Gets the value of the pointY property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<Double> getPointY() {
        return pointY;
    }

    /**
     * Gets the value of the voiceTexts property.
     *
     * @return possible object is
     * {@link List }
     */
    public List<String> getVoiceTexts() {
        return voiceTexts;
    }

    /**
     * Initializes this structure
     */
    public void init() {

        // Lists are emptied in place and keep the same objects, so lists a caller already got from
        // a getter are emptied too. If a setter stored null, clear() here throws
        // NullPointerException.
        laneNumber.clear();
        pointX.clear();
        pointY.clear();
        pointWidth.clear();
        bearing.clear();
        distance.clear();
        alertTexts.clear();
        voiceTexts.clear();

    }

    /**
     * Sets the value of the alertTexts property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setAlertTexts(List<String> value) {
        // Setters keep the caller's list by reference and replace the one made in the constructor.
        // Later changes by the caller show through here.
        this.alertTexts = value;
    }

    /**
     * Sets the value of the bearing property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setBearing(List<Integer> value) {
        this.bearing = value;
    }

    /**
     * Sets the value of the distance property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setDistance(List<Integer> value) {
        this.distance = value;
    }

    /**
     * Sets the value of the laneNumber property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setLaneNumber(List<Integer> value) {
        this.laneNumber = value;
    }

    /**
     * Sets the value of the lanePointNumber property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setLanePointNumber(List<Integer> value) {
        this.lanePointNumber = value;
    }

    /**
     * Sets the value of the pointWidth property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setPointWidth(List<Integer> value) {
        this.pointWidth = value;
    }

    /**
     * Sets the value of the pointX property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setPointX(List<Double> value) {
        this.pointX = value;
    }

    /**
     * Sets the value of the pointY property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setPointY(List<Double> value) {
        this.pointY = value;
    }

    /**
     * Sets the value of the voiceTexts property.
     *
     * @param value allowed object is
     *              {@link List }
     */
    public void setVoiceTexts(List<String> value) {
        this.voiceTexts = value;
    }


}
