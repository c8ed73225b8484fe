/*
 * Keeps the most recent device location in a lazily created singleton and saves each fix's
 * latitude and longitude as floats in TAConfigurations. The first non-null fix becomes the origin.
 * A driving flag latches on once a fix shows enough speed or distance from that origin.
 * isCurrentLocationAccurate checks the latest fix against a configured accuracy radius.
 */
package com.zenneren.mobile.ta.android.cache;

import android.location.Location;

import com.zenneren.mobile.ta.android.TAConfigurations;

public class CurrentLocation {
    
    private static CurrentLocation instance;
    private Location currentLocation;
    
    private Location originLocation;
    private boolean isDriving = false;
    
    private CurrentLocation() {
        
    }
    
    public static CurrentLocation getInstance() {
        if (instance == null) {
            instance = new CurrentLocation();
        }
        return instance;
    }
    
    /**
     * Accurate when the reported accuracy is non-zero and within "location_accuracy_radius" metres
     * (default 30). For example, 25 gives true, 45 gives false, and 0 is treated as unknown and
     * gives false.
     */
    public boolean isCurrentLocationAccurate() {
        if (currentLocation != null
                && currentLocation.getAccuracy() <= TAConfigurations
                        .getInt("location_accuracy_radius",
                                30) && currentLocation.getAccuracy() != 0) {
            return true;
        }
        return false;
    }
    
    public Location getCurrentLocation() {
        return currentLocation;
    }
    
    /**
     * Null fixes are ignored entirely. The origin is set once and never moved, and no method here
     * clears isDriving. For example, a fix at 3 m/s, or one 2.5 km from the origin, turns driving
     * on for good.
     */
    public void setCurrentLocation(Location currentLocation) {
        if (currentLocation != null) {
            
            TAConfigurations.setFloat("current_lat",
                    (float) currentLocation.getLatitude());
            TAConfigurations.setFloat("current_lon",
                    (float) currentLocation.getLongitude());
            
            if (originLocation == null)
                originLocation = currentLocation;
            
            if (!isDriving) {
                // about 10 km/h, or 2 km away from the first fix, counts as driving
                if (currentLocation.getSpeed() >= 2.77778
                        || currentLocation
                                .distanceTo(originLocation) >= 2000) {
                    isDriving = true;
                }
            }
            
            this.currentLocation = currentLocation;
        }
    }
    
    public boolean isDriving() {
        return isDriving;
    }
    
}
