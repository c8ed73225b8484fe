/*
 * Handles the alarm-threshold API reply by copying its timestamp and, when the reply holds a
 * single entry object, the trigger and clear distances into the parent evaluator's prefs. Errors
 * are logged under the API's name.
 */
package app.alert;

import android.util.Log;

import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.Api;

import org.json.JSONObject;

public final class AlarmThresholdHandler implements ApiResponseCallback {

    public final AlertEvaluator parent;

    @Override
    public void onError(String theError) {
        Log.e(Api.AlarmThresholds.toString(), theError);
    }

    @Override
    public void onSuccess(JSONObject jObjResponse) {
        try {

            JSONObject jsonObject = jObjResponse.getJSONObject("alarmthresholds");

            // This is written before the entry check, so alarmtime updates even when no distances
            // follow. If alarmthresholds or TimeStamp is missing, the read throws and nothing is
            // stored.
            parent.prefs.putLong("alarmtime", jsonObject.getLong("TimeStamp"));

            if (jsonObject.has("AlarmThresholdEntry")) {
                // An array under this key is skipped, so earlier distances stay in place.
                if (jsonObject.get("AlarmThresholdEntry") instanceof JSONObject) {

                    parent.prefs.putLong("TriggerDistance", jsonObject.getJSONObject("AlarmThresholdEntry").getLong("TriggerDistance"));
                    parent.prefs.putLong("ClearDistance", jsonObject.getJSONObject("AlarmThresholdEntry").getLong("ClearDistance"));

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AlarmThresholdHandler(AlertEvaluator parent) {
        this.parent = parent;
    }
}
