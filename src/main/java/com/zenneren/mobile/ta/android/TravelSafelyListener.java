package com.zenneren.mobile.ta.android;

import android.app.Activity;
import android.view.View;

import com.calvebex.travelsafely.lib.enums.ModeType;
import com.calvebex.travelsafely.lib.enums.RoutingAgent;
import com.calvebex.travelsafely.lib.interfaces.TsManagerListener;
import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;
import com.calvebex.travelsafely.lib.models.SpatData;
import com.calvebex.travelsafely.lib.models.TsAlerts;
import com.zenneren.mobile.ta.android.databinding.ActivityMainBinding;
import com.zenneren.mobile.ta.android.json.AudioAlertElement;
import com.zenneren.mobile.ta.android.managers.AlertManager;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The map screen's part of TravelSafely: shows its alerts on the alert page (when travel_safely_display_alert_page is
 * on, the alert's type is one of travel_safely_alert_types and the auto_alert_<name>_toggle that
 * travel_safely_alert_types_mapping gives the type, if any, is on), speaks what it asks to, and shows the travel mode it
 * switches to. The library may call from its worker threads, so the views are changed on the UI thread.
 */
public class TravelSafelyListener implements TsManagerListener {
    private final Activity activity;
    private final ActivityMainBinding binding;
    private AlertManager alertManager;

    public TravelSafelyListener(Activity activity, ActivityMainBinding binding) {
        this.activity = activity;
        this.binding = binding;
        binding.rlModeSwitchPopup.ivCloseModeSwitch.setOnClickListener(v -> binding.rlModeSwitchPopup.getRoot().setVisibility(View.GONE));
    }

    // the auto_alert toggle name of a TsAlerts type ("" when the type has none), null when the type is not shown at all
    private static String toggleOf(int type) {
        if (!Arrays.asList(TAConfigurations.getString("travel_safely_alert_types", "").split(",")).contains(String.valueOf(type))) {
            return null;
        }
        try {
            return new JSONObject(TAConfigurations.getString("travel_safely_alert_types_mapping", "{}")).optString(String.valueOf(type));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void showAlertOrAlarm(TsAlerts tsAlerts) {
        String toggle = toggleOf(tsAlerts.getType());
        if (!TAConfigurations.getBoolean("travel_safely_display_alert_page", false) || toggle == null
                || !toggle.isEmpty() && !TAConfigurations.getBoolean("auto_alert_" + toggle + "_toggle", true)) {
            return;
        }
        String message = tsAlerts.getMessage();
        int icon = toggle.equals("schoolzone") ? R.drawable.ic_schoolzone : toggle.equals("emergency_vehicle") ? R.drawable.ic_emergencyvehicle
                : toggle.equals("pedestrian_ahead") ? R.drawable.ic_pedestrainahead : R.drawable.ic_redlight;
        activity.runOnUiThread(() -> {
            binding.rlLayoutAlertPage.tvAlertMessage.setText(message);
            binding.rlLayoutAlertPage.ivAlertType.setImageResource(icon);
            binding.rlLayoutAlertPage.getRoot().setVisibility(View.VISIBLE);
        });
        textToSpeech(tsAlerts.getVoice());
    }

    @Override
    public void hideAllAlarmAndAlerts(long day) {
        binding.getRoot().postDelayed(() -> binding.rlLayoutAlertPage.getRoot().setVisibility(View.GONE), day);
    }

    @Override
    public void textToSpeech(String message) {
        activity.runOnUiThread(() -> {
            if (alertManager == null) {
                alertManager = new AlertManager(activity);
            }
            AudioAlertElement element = new AudioAlertElement();
            element.setDescription(message);
            alertManager.speakOut(element);
        });
    }

    @Override
    public void onVehicleModeChanged(String basicSafetyId, ModeType mode) {
        activity.runOnUiThread(() -> {
            binding.rlModeSwitchPopup.tvModeSwitchText.setText(R.string.mode_switch_text);
            binding.rlModeSwitchPopup.tvModeSwitchType.setText(basicSafetyId);
            binding.rlModeSwitchPopup.getRoot().setVisibility(View.VISIBLE);
        });
    }

    public void onDestroy() {
        if (alertManager != null) {
            alertManager.onDestroy();
        }
    }

    // what the map screen has no view for
    @Override public void showCounter(String[] counterData) { }
    @Override public void hideSpatGrid() { }
    @Override public void showArrows(byte[] arrowIds) { }
    @Override public void hideArrows(int state) { }
    @Override public void onMessageCountUpdate(int count) { }
    @Override public void onSpatArrayReceived(List<SpatData> spatDataList) { }
    @Override public void onIntersectionDetected(String code, String intersectionName, String kmlfilename, Double intersectionLatitude, Double intersectionLongitude, int laneWidth) { }
    @Override public void onRAStateChanged(RoutingAgent state) { }
    @Override public void onLocationChange(Float distance) { }
    @Override public void activeLane(String laneInfo) { }
    @Override public void activeIntersection(String intersectionCode) { }
    @Override public void onMapDirectionAndPhase(String directionAndPhase) { }
    @Override public void onRecordDrive(String data) { }
    @Override public void hidePedStop() { }
    @Override public void clearLanesDebugData() { }
    @Override public void clearArrows() { }
    @Override public void updatePedStatus(String pedId, boolean status) { }
    @Override public void getPedStatus(String pedId, boolean status) { }
    @Override public void onSpatGridDataReceived(SpatData spatData, int type, int phaseId, String gridData) { }
    @Override public void updatePedCounter(int counterValue, String pedId) { }
    @Override public void onRailRoadDetected(int laneId) { }
    @Override public void onServiceAreaUpdate(String data) { }
    @Override public void onSetSpatMessageLogger(SpatData spatData) { }
    @Override public void onPSM_BSMSpatArrayReceived(List<PSM_BSMSpatData> psmBsmSpatDataList) { }
    @Override public void onBeaconSpatArrayReceived(List<BeaconSpatData> beaconSpatDataList) { }
    @Override public void onMissedPacketCountUpdate(int count) { }
    @Override public void onCvmCounterUpdate(int counter) { }
    @Override public void onBeaconDetected(String beaconName, String intersectionName, String beaconDescription, int messageCounter, String mapName, Double beaconLatitude, Double beaconLongitude, int distance) { }
    @Override public void onBusStopAreaDetected(String busStopArea) { }
    @Override public void onPedStopAreaDetected(String pedStopArea, String pedStopInfo, String pedStopName) { }
    @Override public void onReversibleLaneDetected(int laneId) { }
    @Override public void invalidateReldevice() { }
    @Override public void removeReldevices() { }
    @Override public void showLaneMissdistance(String laneMissDistance) { }
    @Override public void setIntersectionInDarkFlash(int day, String intersectionName) { }
    @Override public void setIntersectionInPreemptOrPriority(int day, String intersectionInfo) { }
}
