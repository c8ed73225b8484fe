/*
 * Handles the reply to a service area fetch made by ServiceAreaChecker. Only a handler built for
 * Api.ServiceArea acts. It stores the file's timestamp, stores the ServiceAreaDetail entries
 * sorted by descending ServiceAreaID as JSON under service_area_json, then asks the checker to
 * start its periodic check. Errors are logged or printed.
 */
package app.servicearea;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import java.util.ArrayList;
import java.util.Collections;

import app.alert.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceAreaResponseHandler implements ApiResponseCallback {
    public final ServiceAreaChecker service;
    public final Api api;

    public ServiceAreaResponseHandler(ServiceAreaChecker service, Api api) {
        this.service = service;
        this.api = api;
    }

    @Override
    public final void onError(String message) {
        Log.e("STAGE4 -> ", "service are api failed");
    }

    // Stores the service areas sorted by ID and restarts the check.
    @Override
    public final void onSuccess(JSONObject response) {
        // Replies for any other Api are ignored.
        if (this.api == Api.ServiceArea) {
            try {
                JSONObject serviceArea = response.getJSONObject("ServiceArea");
                long timeStamp = serviceArea.getLong("TimeStamp");
                // ServiceAreaTimeHandler compares this saved timestamp with the server's to decide
                // whether to fetch again.
                PrefsStore.putLong("service_area_timestamp", timeStamp);
                JSONArray details = serviceArea.getJSONArray("ServiceAreaDetail");
                ArrayList<JSONObject> areas = new ArrayList<>();
                int sortedIndex = 0;
                // The entries are copied into a list because Collections.sort cannot sort a
                // JSONArray in place.
                for (int index = 0; index < details.length(); ++index) {
                    areas.add(details.getJSONObject(index));
                }

                Collections.sort(areas, new ServiceAreaIdComparator());
                JSONArray sortedAreas = new JSONArray();
                // details.length() equals the list size, so every sorted entry is copied back in
                // order.
                while (sortedIndex < details.length()) {
                    sortedAreas.put(areas.get(sortedIndex));
                    ++sortedIndex;
                }

                PrefsStore.putString("service_area_json", sortedAreas.toString());
                // The periodic check restarts only after the sorted areas are cached.
                this.service.startPeriodicCheck();
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
