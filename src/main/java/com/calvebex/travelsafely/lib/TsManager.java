package com.calvebex.travelsafely.lib;

/** Hub of the TravelSafely library (it builds and owns the alert, beacon, map and routing-agent workers). */
public class TsManager {
}
