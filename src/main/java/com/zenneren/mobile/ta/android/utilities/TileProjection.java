package com.zenneren.mobile.ta.android.utilities;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Web-Mercator projection of one map tile (x, y, zoom) onto its tileSize x tileSize canvas. */
public class TileProjection {
    private final int tileSize;
    private final int x;
    private final int y;
    private final int zoom;

    public TileProjection(int tileSize, int x, int y, int zoom) {
        this.tileSize = tileSize;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public static class DoublePoint {
        public double x;
        public double y;

        public DoublePoint(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Pixel position of lat/lng relative to this tile's top-left corner. */
    public void latLngToPoint(double lat, double lng, DoublePoint out) {
        double world = (double) tileSize * (1 << zoom);
        double siny = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        out.x = (lng + 180) / 360 * world - (double) x * tileSize;
        out.y = (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)) * world - (double) y * tileSize;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public LatLngBounds getTileBounds() {
        return new LatLngBounds(new LatLng(tileLat(y + 1), tileLng(x)), new LatLng(tileLat(y), tileLng(x + 1)));
    }

    private double tileLng(int tx) {
        return tx * 360.0 / (1 << zoom) - 180;
    }

    private double tileLat(int ty) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2.0 * ty / (1 << zoom)))));
    }
}
