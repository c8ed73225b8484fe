package com.calvebex.travelsafely.lib;

import java.util.HashMap;

/** Counts the announcements made for each beacon (a DMS text is spoken at most twice per beacon). */
public final class BeaconTracker {
    public final HashMap<Integer, Integer> hits = new HashMap<>();

    public void markBeacon(int deviceId, boolean announced) { hits.merge(deviceId, announced ? 1 : 0, Integer::sum); }
}
