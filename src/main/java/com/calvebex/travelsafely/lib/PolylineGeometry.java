package com.calvebex.travelsafely.lib;

import com.google.android.gms.maps.model.LatLng;

import app.alert.ThresholdedList;

import java.util.ArrayList;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public abstract class PolylineGeometry {
    /**
     * The nearest point on each segment is found in plain degree space, then measured in metres
     * with haversine. The point counts as near if within threshold/2, e.g. threshold 20 means 10
     * m.
     */
    public static boolean isPointNearPolyline(LatLng point, ThresholdedList polyline) {
        ArrayList<LatLng> polylinePoints = polyline.items;
        double threshold = polyline.threshold;

        // Iterate over each segment of the polyline
        for (int i = 0; i < polylinePoints.size() - 1; i++) {
            LatLng startPoint = polylinePoints.get(i);
            LatLng endPoint = polylinePoints.get(i + 1);

            // Calculate the nearest point on the segment to the given point
            double A = point.latitude - startPoint.latitude;
            double B = point.longitude - startPoint.longitude;
            double C = endPoint.latitude - startPoint.latitude;
            double D = endPoint.longitude - startPoint.longitude;

            double dot = A * C + B * D;
            double lenSq = C * C + D * D;
            double param = -1;
            // For a zero-length segment, param stays -1, so the start point is used.
            if (lenSq != 0) { // in case of 0 length line
                param = dot / lenSq;
            }

            double xx, yy;
            // Clamping param to 0..1 keeps the nearest point on the segment instead of its
            // extension.
            if (param < 0) {
                xx = startPoint.latitude;
                yy = startPoint.longitude;
            } else if (param > 1) {
                xx = endPoint.latitude;
                yy = endPoint.longitude;
            } else {
                xx = startPoint.latitude + param * C;
                yy = startPoint.longitude + param * D;
            }

            LatLng nearestPoint = new LatLng(xx, yy);

            // Calculate the distance between the nearest point and the given point
            double distance = haversineDistance(point, nearestPoint);

            // If the distance is at most half the threshold, return true
            if (distance <= threshold / 2.0) {
                return true;
            }
        }
        return false;
    }

    private static double haversineDistance(LatLng point1, LatLng point2) {
        // R is in metres, so the threshold must be metres too. For example, 0.001° of latitude
        // gives about 111 m.
        final int R = 6371000; // Radius of the earth in meters
        double latDistance = Math.toRadians(point2.latitude - point1.latitude);
        double lonDistance = Math.toRadians(point2.longitude - point1.longitude);
        double a = sin(latDistance / 2) * sin(latDistance / 2) +
                cos(Math.toRadians(point1.latitude)) * cos(Math.toRadians(point2.latitude)) *
                        sin(lonDistance / 2) * sin(lonDistance / 2);
        double c = 2 * Math.atan2(sqrt(a), sqrt(1 - a));
        return R * c; // in meters
    }
}
