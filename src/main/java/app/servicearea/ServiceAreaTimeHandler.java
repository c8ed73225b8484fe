/*
 * Handles the reply to a service area timestamp query. When the server's TimeStamp differs from
 * the cached service_area_timestamp, it asks the checker to fetch Api.ServiceArea again. Otherwise
 * the cache is kept.
 */
package app.servicearea;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import app.alert.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceAreaTimeHandler implements ApiResponseCallback {
    public final ServiceAreaChecker service;
    public final Api api;

    public ServiceAreaTimeHandler(ServiceAreaChecker service, Api api) {
        this.service = service;
        this.api = api;
    }

    /**
     * Failures are ignored, so the cached service areas stay in use.
     */
    @Override
    public final void onError(String message) {
    }

    // Refetches the service areas when the server's file timestamp differs from the cached one.
    @Override
    public final void onSuccess(JSONObject response) {
        if (this.api == Api.ServiceArea_Time) {
            try {
                long timeStamp = response.getJSONObject("getResourceFileTime").getLong("TimeStamp");
                // An uncached timestamp reads as 0, so a server value of 500 differs from it and
                // triggers the first fetch. An equal value skips the fetch.
                if (PrefsStore.prefs.getLong("service_area_timestamp", 0L) != timeStamp) {
                    this.service.fetchApi(Api.ServiceArea);
                    return;
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
