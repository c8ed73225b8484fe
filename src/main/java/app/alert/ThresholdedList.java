package app.alert;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/** A polyline and the distance (in degrees) within which a point counts as on it. */
public final class ThresholdedList {
    public final ArrayList<LatLng> items;
    public final double threshold;

    public ThresholdedList(ArrayList<LatLng> items, double threshold) {
        this.items = items;
        this.threshold = threshold;
    }
}
