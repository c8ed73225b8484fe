package com.zenneren.mobile.ta.android.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import org.junit.Test;

public class TileProjectionTest {
    @Test
    public void latLngMapsToPixelInsideItsTile() {
        TileProjection.DoublePoint p = new TileProjection.DoublePoint(0, 0);
        new TileProjection(256, 1, 0, 1).latLngToPoint(0, 90, p);
        assertEquals(128, p.x, 1e-6);
        assertEquals(256, p.y, 1e-6);
        new TileProjection(256, 2, 1, 2).latLngToPoint(66.51326044311186, 45, p);
        assertEquals(128, p.x, 1e-6);
        assertEquals(0, p.y, 1e-6);
    }

    @Test
    public void tileBoundsSpanTheTile() {
        TileProjection tile = new TileProjection(256, 2, 1, 2);
        LatLngBounds b = tile.getTileBounds();
        assertEquals(2, tile.getZoomLevel());
        assertEquals(0, b.southwest.latitude, 1e-9);
        assertEquals(0, b.southwest.longitude, 1e-9);
        assertEquals(66.51326044311186, b.northeast.latitude, 1e-9);
        assertEquals(90, b.northeast.longitude, 1e-9);
        assertTrue(b.contains(new LatLng(30, 45)));
        assertFalse(b.contains(new LatLng(-1, 45)));
    }
}
