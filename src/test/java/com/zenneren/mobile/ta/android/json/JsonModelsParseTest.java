package com.zenneren.mobile.ta.android.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIHit;
import com.zenneren.mobile.ta.android.json.datalake.DataLakeAPIResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

// The managers' and favourite cache's own Gson calls (they cannot load yet: MainActivity/Utilities are missing).
public class JsonModelsParseTest {
    private final Gson gson = new Gson();

    @Test
    public void dataLakeFeedGivesHitsLocationsAndNextPage() {
        String feed = "{\"hits\":[{\"id\":\"c1\",\"description\":\"d\",\"travelIqDescription\":\"Lane closed\",\"startDate\":1700,"
                + "\"lastUpdated\":1800,\"locations\":{\"main\":{\"pointLocation\":{\"lat\":45.5,\"lon\":-73.6}}}}],"
                + "\"pagination\":{\"next\":\"p2\"}}";
        DataLakeAPIResponse response = gson.fromJson(feed, DataLakeAPIResponse.class);
        DataLakeAPIHit hit = response.getHits().get(0);
        assertEquals("p2", response.getPagination().getNext());
        assertEquals("Lane closed", hit.getTravelIqDescription());
        assertEquals(1800L, (long) hit.getLastUpdated());
        assertEquals(-73.6, hit.getLocations().getMain().getPointLocation().getLon(), 0);
        assertNull(gson.fromJson("{\"hits\":[]}", DataLakeAPIResponse.class).getPagination());
    }

    @Test
    public void plowAndMarkerFeedsReadBothKeySpellings() {
        SnowPlowResponse plows = gson.fromJson("{\"logRecords\":[{\"VehicleID\":\"P7\",\"LastUpdated\":99,"
                + "\"latitude\":44.1,\"Longitude\":-79.2,\"encodedWidth\":4}]}", SnowPlowResponse.class);
        Snowplow plow = plows.getLogRecords().get(0);
        assertEquals("P7", plow.getVehicleID());
        assertEquals(44.1, plow.getLatitude(), 0);
        assertEquals(4, (int) plow.getEncodedWidth());
        ArrayList<TrackMyPlow> tracked = gson.fromJson("[{\"VehicleID\":\"T1\",\"Bearing\":270}]",
                new TypeToken<ArrayList<TrackMyPlow>>() {}.getType());
        assertEquals(270, (int) tracked.get(0).getBearing());
        assertEquals("R9", gson.fromJson("{\"Id\":\"R9\"}", PAPlannedRoadWork.class).getID());
    }

    @Test
    public void savedRouteRoundTripsAndKeepsTheNewerRecentTime() {
        List<RouteProfile> routes = gson.fromJson("[{\"id\":12,\"lastUpdatedTime\":1000,\"is_favorite\":false}]",
                new TypeToken<List<RouteProfile>>() {}.getType());
        RouteProfile favourite = routes.get(0);
        favourite.setRecentTime(favourite.getLastUpdatedTime() * 1000L);

        RouteProfile saved = new RouteProfile();
        saved.setStartPoint(new LatLng(45.1, -75.2));
        Polylines line = new Polylines();
        line.setPoints(new Point[]{new Point(-75.2, 45.1)});
        ArrayList<Polylines> lines = new ArrayList<>();
        lines.add(line);
        saved.setStoredPolylines(lines);
        saved.setRecentTime(500_000L, true);
        RouteProfile local = new GsonBuilder().create().fromJson(gson.toJson(saved), RouteProfile.class);

        assertEquals(45.1, local.getStartPoint().latitude, 0);
        assertEquals(-75.2, local.getStoredPolylines().get(0).getPoints()[0].getLog(), 0);
        favourite.setRecentTime(local.getRecentTime(), false);
        assertEquals(1_000_000L, favourite.getRecentTime());
        favourite.setRecentTime(2_000_000L, false);
        assertEquals(2_000_000L, favourite.getRecentTime());
    }
}
