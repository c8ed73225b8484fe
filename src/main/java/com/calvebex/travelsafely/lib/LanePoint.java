package com.calvebex.travelsafely.lib;

import android.location.Location;

/** First point of a lane and its distance to the user; lanes are ordered by that distance. */
public final class LanePoint {
    public int laneIndex;
    public Location location;
    public double distance;

    public int getIndexKey() { return (int) distance; }
}
