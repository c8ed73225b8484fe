/*
 * Gson type token that keeps the List<CaptureData> element type for deserializing.
 */
package com.calvebex.travelsafely.lib;

import com.google.gson.reflect.TypeToken;

import model.CaptureData;

import java.util.List;

class RouteEntryListToken extends TypeToken<List<CaptureData>> {
    public RouteEntryListToken() { }
}
