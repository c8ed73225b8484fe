/*
 * Gives callers typed, already-found references to the views of the activity_auto_alert_filter
 * layout as public final fields, instead of separate lookups. Control runs one way. Either inflate
 * overload builds the tree from the layout resource and passes its root to bind. bind finds each
 * required descendant by its R.id constant, in the same name order the fields are declared, and
 * only when every one is found calls the private constructor with all references plus the root. An
 * empty lookup makes bind stop at once and throw a NullPointerException naming that ID, so no
 * partly filled instance is ever built. After that, an instance only holds its fields, and getRoot
 * hands the root back to the caller.
 */
package com.zenneren.mobile.ta.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenneren.mobile.ta.android.R;

/**
 * Every instance comes from bind, because the constructor is private and bind holds the only call
 * to it; both inflate overloads end in bind. The ViewBinding interface asks only for getRoot here,
 * so code written against that interface can get the root without knowing any of the field names
 * below.
 */
public final class ActivityAutoAlertFilterBinding implements ViewBinding {

    /**
     * Holds the root given to bind, kept private and exposed through getRoot. bind casts it to
     * LinearLayout and passes the same reference again as llAutoAlertFilter, so the two always
     * name one object. A layout whose root is not a LinearLayout makes bind throw
     * ClassCastException instead of returning a binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the first view bind tries. If R.id.ad_space is absent, the error names that ID and no
     * later lookup runs. Because the field is typed LinearLayout, the view found under ad_space
     * must be a LinearLayout or a subclass of it, or the assignment inside bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout adSpace;

    /**
     * The fields, the constructor parameters, the constructor assignments, the lookups in bind and
     * the final constructor call all follow the same name order, so keep all five in step when a
     * view is added or removed. The constructor takes its arguments by position, so two ImageViews
     * swapped in the call would still compile and bind each field to the other's view.
     */
    @NonNull
    public final ImageView ivBridge;

    @NonNull
    public final ImageView ivBridgeAlert;

    @NonNull
    public final ImageView ivClosure;

    @NonNull
    public final ImageView ivCongestion;

    @NonNull
    public final ImageView ivConstructionzone;

    @NonNull
    public final ImageView ivCurveSpeed;

    @NonNull
    public final ImageView ivEmergencyVehicle;

    @NonNull
    public final ImageView ivEvent;

    @NonNull
    public final ImageView ivHazard;

    @NonNull
    public final ImageView ivIncident;

    @NonNull
    public final ImageView ivMessageSigns;

    @NonNull
    public final ImageView ivParkwayAlert;

    @NonNull
    public final ImageView ivPedestrianAhead;

    @NonNull
    public final ImageView ivPendotLowBridges;

    @NonNull
    public final ImageView ivPendotPostedBridges;

    @NonNull
    public final ImageView ivPublicRestArea;

    @NonNull
    public final ImageView ivRadioEvent;

    @NonNull
    public final ImageView ivRedLight;

    @NonNull
    public final ImageView ivRegionRadio;

    @NonNull
    public final ImageView ivRoadCondition;

    /**
     * Distinct from ivRoadwork on the next field: this one is bound to R.id.iv_road_work and that
     * one to R.id.iv_roadwork, two separate IDs that must each be present. The names differ only
     * in the case of one letter, so an edit that mixes them up still compiles and binds the other
     * image.
     */
    @NonNull
    public final ImageView ivRoadWork;

    @NonNull
    public final ImageView ivRoadwork;

    @NonNull
    public final ImageView ivSafetyMessage;

    @NonNull
    public final ImageView ivSchoolbus;

    @NonNull
    public final ImageView ivSchoolzone;

    @NonNull
    public final ImageView ivSnowplow;

    @NonNull
    public final ImageView ivSpeedRestriction;

    @NonNull
    public final ImageView ivTrafficSpeed;

    @NonNull
    public final ImageView ivTravelAdvice;

    @NonNull
    public final ImageView ivTruckParking;

    @NonNull
    public final ImageView ivTruckRestArea;

    @NonNull
    public final ImageView ivVehicleRestriction;

    @NonNull
    public final ImageView ivWeatherAlert;

    @NonNull
    public final ImageView ivWeatherClosure;

    @NonNull
    public final ImageView ivWeatherIncident;

    @NonNull
    public final ImageView ivWeatherWarning;

    /**
     * Declared last among the images and looked up last among them. Every image lookup has already
     * succeeded once bind moves past it to the containers.
     */
    @NonNull
    public final ImageView ivWildlifeAlert;

    @NonNull
    public final LinearLayout llActiveRoadwork;

    /**
     * Found by lookup below the root like the per-row containers, so it is a descendant of the
     * root and never the root itself. The binding keeps no record of which views sit inside it.
     */
    @NonNull
    public final LinearLayout llAutoAlertContent;

    /**
     * Not found by lookup: bind assigns the root itself here. This field and getRoot() therefore
     * return the same LinearLayout, and any change made through one name is seen through the other
     * because a single view stands behind both.
     */
    @NonNull
    public final LinearLayout llAutoAlertFilter;

    /**
     * Required like every other field, so the layout must keep a LinearLayout with
     * R.id.ll_auto_alert_header somewhere below the root even if no code reads this reference.
     */
    @NonNull
    public final LinearLayout llAutoAlertHeader;

    /**
     * Each row container, like this one, is found by its own ID searched from the root, apart from
     * the ImageView, SwitchCompat and TextView whose names share its stem. The binding stores no
     * parent-child link between them. A view can move to another container in the layout with no
     * change here, as long as its ID and type stay the same.
     */
    @NonNull
    public final LinearLayout llBridge;

    @NonNull
    public final LinearLayout llBridgeAlert;

    @NonNull
    public final LinearLayout llClosure;

    @NonNull
    public final LinearLayout llCongestion;

    @NonNull
    public final LinearLayout llConstructionzone;

    @NonNull
    public final LinearLayout llCurveSpeed;

    @NonNull
    public final LinearLayout llEmergencyVehicle;

    /**
     * Bound to R.id.ll_events, with a plural stem, while the image, switch and label of the same
     * name use R.id.iv_event, R.id.sw_event and R.id.tv_event. A search by one stem misses the
     * other.
     */
    @NonNull
    public final LinearLayout llEvents;

    @NonNull
    public final LinearLayout llHazard;

    @NonNull
    public final LinearLayout llIncident;

    @NonNull
    public final LinearLayout llMessageSigns;

    @NonNull
    public final LinearLayout llParkwayAlert;

    @NonNull
    public final LinearLayout llPedestrianAhead;

    @NonNull
    public final LinearLayout llPendotLowBridges;

    @NonNull
    public final LinearLayout llPendotPostedBridges;

    @NonNull
    public final LinearLayout llPublicRestArea;

    @NonNull
    public final LinearLayout llRadioEvent;

    @NonNull
    public final LinearLayout llRedLight;

    @NonNull
    public final LinearLayout llRegionRadio;

    @NonNull
    public final LinearLayout llRoadCondition;

    /**
     * Bound to R.id.ll_road_work. Among the containers the only other road-work ID is
     * ll_active_roadwork; there is no ll_roadwork, although the images, switches and labels each
     * have both a road_work and a roadwork ID.
     */
    @NonNull
    public final LinearLayout llRoadWork;

    @NonNull
    public final LinearLayout llSafetyMessage;

    @NonNull
    public final LinearLayout llSchoolbus;

    @NonNull
    public final LinearLayout llSchoolzone;

    @NonNull
    public final LinearLayout llSnowplow;

    @NonNull
    public final LinearLayout llSpeedRestriction;

    @NonNull
    public final LinearLayout llTrafficSpeed;

    @NonNull
    public final LinearLayout llTravelAdvice;

    @NonNull
    public final LinearLayout llTruckParking;

    @NonNull
    public final LinearLayout llTruckRestArea;

    @NonNull
    public final LinearLayout llVehicleRestriction;

    @NonNull
    public final LinearLayout llWeatherAlert;

    @NonNull
    public final LinearLayout llWeatherClosure;

    @NonNull
    public final LinearLayout llWeatherIncident;

    @NonNull
    public final LinearLayout llWeatherWarning;

    /**
     * Last of the containers in name order. Its lookup also comes last among them, after the root
     * has already been cast to LinearLayout for llAutoAlertFilter.
     */
    @NonNull
    public final LinearLayout llWildlifeAlert;

    /**
     * The only ScrollView. It is found below the root by lookup, so the root LinearLayout contains
     * it rather than being it. The view under R.id.sv_audio_alert_filter must be a ScrollView or a
     * subclass, or bind fails with ClassCastException before it reaches the switches.
     */
    @NonNull
    public final ScrollView svAudioAlertFilter;

    /**
     * The switch fields only reference the widgets. The binding neither reads nor sets checked
     * state and installs no listeners. Whatever state each switch shows comes from the layout and
     * from the code that uses this binding.
     */
    @NonNull
    public final SwitchCompat swBridge;

    @NonNull
    public final SwitchCompat swBridgeAlert;

    @NonNull
    public final SwitchCompat swClosure;

    @NonNull
    public final SwitchCompat swCongestion;

    @NonNull
    public final SwitchCompat swConstructionzone;

    @NonNull
    public final SwitchCompat swCurveSpeed;

    @NonNull
    public final SwitchCompat swEmergencyVehicle;

    @NonNull
    public final SwitchCompat swEvent;

    @NonNull
    public final SwitchCompat swHazard;

    /**
     * Five switch IDs carry a _toggle suffix (incident, public_rest, snowplow, truck_rest and
     * weather_alert), so their fields end in Toggle. Their stems differ from the matching labels,
     * for example tvPublicRestArea, tvTruckRestArea and tvWeatherAlert.
     */
    @NonNull
    public final SwitchCompat swIncidentToggle;

    @NonNull
    public final SwitchCompat swMessageSigns;

    @NonNull
    public final SwitchCompat swParkwayAlert;

    /**
     * Spelled as its ID, R.id.sw_pedestrain_ahead, while the image, container and label IDs read
     * pedestrian_ahead. A text search for one spelling does not find the other.
     */
    @NonNull
    public final SwitchCompat swPedestrainAhead;

    /**
     * The switch and label IDs spell this stem penddot (sw_penddot_low_bridges,
     * tv_penddot_low_bridges), while the image and container IDs use pendot. The same split holds
     * for the posted-bridges views.
     */
    @NonNull
    public final SwitchCompat swPenddotLowBridges;

    @NonNull
    public final SwitchCompat swPenddotPostedBridges;

    @NonNull
    public final SwitchCompat swPublicRestToggle;

    @NonNull
    public final SwitchCompat swRadioEvent;

    /**
     * The field and its ID both read red_ligth (R.id.sw_red_ligth), unlike iv_red_light,
     * ll_red_light and tv_red_light. The R constant is referenced by that exact name in bind.
     */
    @NonNull
    public final SwitchCompat swRedLigth;

    @NonNull
    public final SwitchCompat swRegionRadio;

    @NonNull
    public final SwitchCompat swRoadCondition;

    /**
     * Bound to R.id.sw_road_work, while swRoadwork on the next field is bound to R.id.sw_roadwork.
     * Both are required and each is found on its own, so these are two separate switches even
     * though the names differ only in letter case.
     */
    @NonNull
    public final SwitchCompat swRoadWork;

    @NonNull
    public final SwitchCompat swRoadwork;

    @NonNull
    public final SwitchCompat swSafetyMessage;

    @NonNull
    public final SwitchCompat swSchoolbus;

    @NonNull
    public final SwitchCompat swSchoolzone;

    @NonNull
    public final SwitchCompat swSnowplowToggle;

    @NonNull
    public final SwitchCompat swSpeedRestriction;

    @NonNull
    public final SwitchCompat swTrafficSpeed;

    @NonNull
    public final SwitchCompat swTravelAdvice;

    @NonNull
    public final SwitchCompat swTruckParking;

    @NonNull
    public final SwitchCompat swTruckRestToggle;

    @NonNull
    public final SwitchCompat swVehicleRestriction;

    @NonNull
    public final SwitchCompat swWeatherAlertToggle;

    @NonNull
    public final SwitchCompat swWeatherClosure;

    @NonNull
    public final SwitchCompat swWeatherIncident;

    @NonNull
    public final SwitchCompat swWeatherWarning;

    /**
     * Last switch in name order. Once its lookup succeeds, only the labels and the Button remain
     * to be found.
     */
    @NonNull
    public final SwitchCompat swWildlifeAlert;

    /**
     * Not tied to any row. Like every field here it is required, so removing this view or the
     * title below from the layout makes bind throw even if no code reads them.
     */
    @NonNull
    public final TextView tvAutoAlertFilterHint;

    @NonNull
    public final TextView tvAutoAlertFilterTitle;

    @NonNull
    public final TextView tvBridge;

    @NonNull
    public final TextView tvBridgeAlert;

    @NonNull
    public final TextView tvClosure;

    @NonNull
    public final TextView tvCongestion;

    @NonNull
    public final TextView tvConstructionzone;

    @NonNull
    public final TextView tvCurveSpeed;

    @NonNull
    public final TextView tvEmergencyVehicle;

    @NonNull
    public final TextView tvEvent;

    @NonNull
    public final TextView tvHazard;

    @NonNull
    public final TextView tvIncident;

    @NonNull
    public final TextView tvMessageSigns;

    @NonNull
    public final TextView tvParkwayAlert;

    @NonNull
    public final TextView tvPedestrianAhead;

    @NonNull
    public final TextView tvPenddotLowBridges;

    @NonNull
    public final TextView tvPenddotPostedBridges;

    @NonNull
    public final TextView tvPublicRestArea;

    @NonNull
    public final TextView tvRadioEvent;

    @NonNull
    public final TextView tvRedLight;

    @NonNull
    public final TextView tvRegionRadio;

    @NonNull
    public final TextView tvRoadCondition;

    /**
     * Bound to R.id.tv_road_work, while tvRoadwork on the next field is bound to R.id.tv_roadwork.
     * Both labels are required and looked up independently.
     */
    @NonNull
    public final TextView tvRoadWork;

    @NonNull
    public final TextView tvRoadwork;

    @NonNull
    public final TextView tvSafetyMessage;

    /**
     * Typed Button although its name starts with tv. bind casts whatever view carries R.id.tv_save
     * to Button, so it must be a Button or a subclass, and a plain TextView there fails with
     * ClassCastException. Button extends TextView, so callers can still use TextView methods on
     * it.
     */
    @NonNull
    public final Button tvSave;

    @NonNull
    public final TextView tvSchoolbus;

    @NonNull
    public final TextView tvSchoolzone;

    @NonNull
    public final TextView tvSnowplow;

    @NonNull
    public final TextView tvSpeedRestriction;

    @NonNull
    public final TextView tvTrafficSpeed;

    @NonNull
    public final TextView tvTravelAdvice;

    @NonNull
    public final TextView tvTruckParking;

    @NonNull
    public final TextView tvTruckRestArea;

    @NonNull
    public final TextView tvVehicleRestriction;

    @NonNull
    public final TextView tvWeatherAlert;

    @NonNull
    public final TextView tvWeatherClosure;

    @NonNull
    public final TextView tvWeatherIncident;

    @NonNull
    public final TextView tvWeatherWarning;

    /**
     * Declared and looked up last. If this is the view that is missing, every earlier lookup has
     * already run and its result is dropped when bind throws.
     */
    @NonNull
    public final TextView tvWildlifeAlert;

    private ActivityAutoAlertFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adSpace,
        @NonNull ImageView ivBridge, @NonNull ImageView ivBridgeAlert, @NonNull ImageView ivClosure,
        @NonNull ImageView ivCongestion, @NonNull ImageView ivConstructionzone, @NonNull ImageView ivCurveSpeed,
        @NonNull ImageView ivEmergencyVehicle, @NonNull ImageView ivEvent, @NonNull ImageView ivHazard,
        @NonNull ImageView ivIncident, @NonNull ImageView ivMessageSigns, @NonNull ImageView ivParkwayAlert,
        @NonNull ImageView ivPedestrianAhead, @NonNull ImageView ivPendotLowBridges,
        @NonNull ImageView ivPendotPostedBridges, @NonNull ImageView ivPublicRestArea,
        @NonNull ImageView ivRadioEvent, @NonNull ImageView ivRedLight, @NonNull ImageView ivRegionRadio,
        @NonNull ImageView ivRoadCondition, @NonNull ImageView ivRoadWork, @NonNull ImageView ivRoadwork,
        @NonNull ImageView ivSafetyMessage, @NonNull ImageView ivSchoolbus, @NonNull ImageView ivSchoolzone,
        @NonNull ImageView ivSnowplow, @NonNull ImageView ivSpeedRestriction, @NonNull ImageView ivTrafficSpeed,
        @NonNull ImageView ivTravelAdvice, @NonNull ImageView ivTruckParking, @NonNull ImageView ivTruckRestArea,
        @NonNull ImageView ivVehicleRestriction, @NonNull ImageView ivWeatherAlert,
        @NonNull ImageView ivWeatherClosure, @NonNull ImageView ivWeatherIncident,
        @NonNull ImageView ivWeatherWarning, @NonNull ImageView ivWildlifeAlert,
        @NonNull LinearLayout llActiveRoadwork, @NonNull LinearLayout llAutoAlertContent,
        @NonNull LinearLayout llAutoAlertFilter, @NonNull LinearLayout llAutoAlertHeader,
        @NonNull LinearLayout llBridge, @NonNull LinearLayout llBridgeAlert, @NonNull LinearLayout llClosure,
        @NonNull LinearLayout llCongestion, @NonNull LinearLayout llConstructionzone,
        @NonNull LinearLayout llCurveSpeed, @NonNull LinearLayout llEmergencyVehicle,
        @NonNull LinearLayout llEvents, @NonNull LinearLayout llHazard, @NonNull LinearLayout llIncident,
        @NonNull LinearLayout llMessageSigns, @NonNull LinearLayout llParkwayAlert,
        @NonNull LinearLayout llPedestrianAhead, @NonNull LinearLayout llPendotLowBridges,
        @NonNull LinearLayout llPendotPostedBridges, @NonNull LinearLayout llPublicRestArea,
        @NonNull LinearLayout llRadioEvent, @NonNull LinearLayout llRedLight, @NonNull LinearLayout llRegionRadio,
        @NonNull LinearLayout llRoadCondition, @NonNull LinearLayout llRoadWork,
        @NonNull LinearLayout llSafetyMessage, @NonNull LinearLayout llSchoolbus,
        @NonNull LinearLayout llSchoolzone, @NonNull LinearLayout llSnowplow,
        @NonNull LinearLayout llSpeedRestriction, @NonNull LinearLayout llTrafficSpeed,
        @NonNull LinearLayout llTravelAdvice, @NonNull LinearLayout llTruckParking,
        @NonNull LinearLayout llTruckRestArea, @NonNull LinearLayout llVehicleRestriction,
        @NonNull LinearLayout llWeatherAlert, @NonNull LinearLayout llWeatherClosure,
        @NonNull LinearLayout llWeatherIncident, @NonNull LinearLayout llWeatherWarning,
        @NonNull LinearLayout llWildlifeAlert, @NonNull ScrollView svAudioAlertFilter,
        @NonNull SwitchCompat swBridge, @NonNull SwitchCompat swBridgeAlert, @NonNull SwitchCompat swClosure,
        @NonNull SwitchCompat swCongestion, @NonNull SwitchCompat swConstructionzone,
        @NonNull SwitchCompat swCurveSpeed, @NonNull SwitchCompat swEmergencyVehicle,
        @NonNull SwitchCompat swEvent, @NonNull SwitchCompat swHazard,
        @NonNull SwitchCompat swIncidentToggle, @NonNull SwitchCompat swMessageSigns,
        @NonNull SwitchCompat swParkwayAlert, @NonNull SwitchCompat swPedestrainAhead,
        @NonNull SwitchCompat swPenddotLowBridges, @NonNull SwitchCompat swPenddotPostedBridges,
        @NonNull SwitchCompat swPublicRestToggle, @NonNull SwitchCompat swRadioEvent,
        @NonNull SwitchCompat swRedLigth, @NonNull SwitchCompat swRegionRadio,
        @NonNull SwitchCompat swRoadCondition, @NonNull SwitchCompat swRoadWork,
        @NonNull SwitchCompat swRoadwork, @NonNull SwitchCompat swSafetyMessage,
        @NonNull SwitchCompat swSchoolbus, @NonNull SwitchCompat swSchoolzone,
        @NonNull SwitchCompat swSnowplowToggle, @NonNull SwitchCompat swSpeedRestriction,
        @NonNull SwitchCompat swTrafficSpeed, @NonNull SwitchCompat swTravelAdvice,
        @NonNull SwitchCompat swTruckParking, @NonNull SwitchCompat swTruckRestToggle,
        @NonNull SwitchCompat swVehicleRestriction, @NonNull SwitchCompat swWeatherAlertToggle,
        @NonNull SwitchCompat swWeatherClosure, @NonNull SwitchCompat swWeatherIncident,
        @NonNull SwitchCompat swWeatherWarning, @NonNull SwitchCompat swWildlifeAlert,
        @NonNull TextView tvAutoAlertFilterHint, @NonNull TextView tvAutoAlertFilterTitle,
        @NonNull TextView tvBridge, @NonNull TextView tvBridgeAlert, @NonNull TextView tvClosure,
        @NonNull TextView tvCongestion, @NonNull TextView tvConstructionzone,
        @NonNull TextView tvCurveSpeed, @NonNull TextView tvEmergencyVehicle, @NonNull TextView tvEvent,
        @NonNull TextView tvHazard, @NonNull TextView tvIncident, @NonNull TextView tvMessageSigns,
        @NonNull TextView tvParkwayAlert, @NonNull TextView tvPedestrianAhead,
        @NonNull TextView tvPenddotLowBridges, @NonNull TextView tvPenddotPostedBridges,
        @NonNull TextView tvPublicRestArea, @NonNull TextView tvRadioEvent, @NonNull TextView tvRedLight,
        @NonNull TextView tvRegionRadio, @NonNull TextView tvRoadCondition, @NonNull TextView tvRoadWork,
        @NonNull TextView tvRoadwork, @NonNull TextView tvSafetyMessage, @NonNull Button tvSave,
        @NonNull TextView tvSchoolbus, @NonNull TextView tvSchoolzone, @NonNull TextView tvSnowplow,
        @NonNull TextView tvSpeedRestriction, @NonNull TextView tvTrafficSpeed,
        @NonNull TextView tvTravelAdvice, @NonNull TextView tvTruckParking, @NonNull TextView tvTruckRestArea,
        @NonNull TextView tvVehicleRestriction, @NonNull TextView tvWeatherAlert,
        @NonNull TextView tvWeatherClosure, @NonNull TextView tvWeatherIncident,
        @NonNull TextView tvWeatherWarning, @NonNull TextView tvWildlifeAlert) {
        // Each final field is assigned exactly once in this body, and Java rejects the class if
        // one is left unassigned, so a new field needs both a parameter and an assignment here.
        this.rootView = rootView;
        this.adSpace = adSpace;
        this.ivBridge = ivBridge;
        this.ivBridgeAlert = ivBridgeAlert;
        this.ivClosure = ivClosure;
        this.ivCongestion = ivCongestion;
        this.ivConstructionzone = ivConstructionzone;
        this.ivCurveSpeed = ivCurveSpeed;
        this.ivEmergencyVehicle = ivEmergencyVehicle;
        this.ivEvent = ivEvent;
        this.ivHazard = ivHazard;
        this.ivIncident = ivIncident;
        this.ivMessageSigns = ivMessageSigns;
        this.ivParkwayAlert = ivParkwayAlert;
        this.ivPedestrianAhead = ivPedestrianAhead;
        this.ivPendotLowBridges = ivPendotLowBridges;
        this.ivPendotPostedBridges = ivPendotPostedBridges;
        this.ivPublicRestArea = ivPublicRestArea;
        this.ivRadioEvent = ivRadioEvent;
        this.ivRedLight = ivRedLight;
        this.ivRegionRadio = ivRegionRadio;
        this.ivRoadCondition = ivRoadCondition;
        this.ivRoadWork = ivRoadWork;
        this.ivRoadwork = ivRoadwork;
        this.ivSafetyMessage = ivSafetyMessage;
        this.ivSchoolbus = ivSchoolbus;
        this.ivSchoolzone = ivSchoolzone;
        this.ivSnowplow = ivSnowplow;
        this.ivSpeedRestriction = ivSpeedRestriction;
        this.ivTrafficSpeed = ivTrafficSpeed;
        this.ivTravelAdvice = ivTravelAdvice;
        this.ivTruckParking = ivTruckParking;
        this.ivTruckRestArea = ivTruckRestArea;
        this.ivVehicleRestriction = ivVehicleRestriction;
        this.ivWeatherAlert = ivWeatherAlert;
        this.ivWeatherClosure = ivWeatherClosure;
        this.ivWeatherIncident = ivWeatherIncident;
        this.ivWeatherWarning = ivWeatherWarning;
        this.ivWildlifeAlert = ivWildlifeAlert;
        this.llActiveRoadwork = llActiveRoadwork;
        this.llAutoAlertContent = llAutoAlertContent;
        // Receives the same reference as rootView above, because bind passes the cast root for
        // both parameters.
        this.llAutoAlertFilter = llAutoAlertFilter;
        this.llAutoAlertHeader = llAutoAlertHeader;
        this.llBridge = llBridge;
        this.llBridgeAlert = llBridgeAlert;
        this.llClosure = llClosure;
        this.llCongestion = llCongestion;
        this.llConstructionzone = llConstructionzone;
        this.llCurveSpeed = llCurveSpeed;
        this.llEmergencyVehicle = llEmergencyVehicle;
        this.llEvents = llEvents;
        this.llHazard = llHazard;
        this.llIncident = llIncident;
        this.llMessageSigns = llMessageSigns;
        this.llParkwayAlert = llParkwayAlert;
        this.llPedestrianAhead = llPedestrianAhead;
        this.llPendotLowBridges = llPendotLowBridges;
        this.llPendotPostedBridges = llPendotPostedBridges;
        this.llPublicRestArea = llPublicRestArea;
        this.llRadioEvent = llRadioEvent;
        this.llRedLight = llRedLight;
        this.llRegionRadio = llRegionRadio;
        this.llRoadCondition = llRoadCondition;
        this.llRoadWork = llRoadWork;
        this.llSafetyMessage = llSafetyMessage;
        this.llSchoolbus = llSchoolbus;
        this.llSchoolzone = llSchoolzone;
        this.llSnowplow = llSnowplow;
        this.llSpeedRestriction = llSpeedRestriction;
        this.llTrafficSpeed = llTrafficSpeed;
        this.llTravelAdvice = llTravelAdvice;
        this.llTruckParking = llTruckParking;
        this.llTruckRestArea = llTruckRestArea;
        this.llVehicleRestriction = llVehicleRestriction;
        this.llWeatherAlert = llWeatherAlert;
        this.llWeatherClosure = llWeatherClosure;
        this.llWeatherIncident = llWeatherIncident;
        this.llWeatherWarning = llWeatherWarning;
        this.llWildlifeAlert = llWildlifeAlert;
        // The ScrollView assignment sits between the containers and the switches only because of
        // name order. Nesting in the layout plays no part in the order.
        this.svAudioAlertFilter = svAudioAlertFilter;
        this.swBridge = swBridge;
        this.swBridgeAlert = swBridgeAlert;
        this.swClosure = swClosure;
        this.swCongestion = swCongestion;
        this.swConstructionzone = swConstructionzone;
        this.swCurveSpeed = swCurveSpeed;
        this.swEmergencyVehicle = swEmergencyVehicle;
        this.swEvent = swEvent;
        this.swHazard = swHazard;
        this.swIncidentToggle = swIncidentToggle;
        this.swMessageSigns = swMessageSigns;
        this.swParkwayAlert = swParkwayAlert;
        this.swPedestrainAhead = swPedestrainAhead;
        this.swPenddotLowBridges = swPenddotLowBridges;
        this.swPenddotPostedBridges = swPenddotPostedBridges;
        this.swPublicRestToggle = swPublicRestToggle;
        this.swRadioEvent = swRadioEvent;
        this.swRedLigth = swRedLigth;
        this.swRegionRadio = swRegionRadio;
        this.swRoadCondition = swRoadCondition;
        this.swRoadWork = swRoadWork;
        this.swRoadwork = swRoadwork;
        this.swSafetyMessage = swSafetyMessage;
        this.swSchoolbus = swSchoolbus;
        this.swSchoolzone = swSchoolzone;
        this.swSnowplowToggle = swSnowplowToggle;
        this.swSpeedRestriction = swSpeedRestriction;
        this.swTrafficSpeed = swTrafficSpeed;
        this.swTravelAdvice = swTravelAdvice;
        this.swTruckParking = swTruckParking;
        this.swTruckRestToggle = swTruckRestToggle;
        this.swVehicleRestriction = swVehicleRestriction;
        this.swWeatherAlertToggle = swWeatherAlertToggle;
        this.swWeatherClosure = swWeatherClosure;
        this.swWeatherIncident = swWeatherIncident;
        this.swWeatherWarning = swWeatherWarning;
        this.swWildlifeAlert = swWildlifeAlert;
        this.tvAutoAlertFilterHint = tvAutoAlertFilterHint;
        this.tvAutoAlertFilterTitle = tvAutoAlertFilterTitle;
        this.tvBridge = tvBridge;
        this.tvBridgeAlert = tvBridgeAlert;
        this.tvClosure = tvClosure;
        this.tvCongestion = tvCongestion;
        this.tvConstructionzone = tvConstructionzone;
        this.tvCurveSpeed = tvCurveSpeed;
        this.tvEmergencyVehicle = tvEmergencyVehicle;
        this.tvEvent = tvEvent;
        this.tvHazard = tvHazard;
        this.tvIncident = tvIncident;
        this.tvMessageSigns = tvMessageSigns;
        this.tvParkwayAlert = tvParkwayAlert;
        this.tvPedestrianAhead = tvPedestrianAhead;
        this.tvPenddotLowBridges = tvPenddotLowBridges;
        this.tvPenddotPostedBridges = tvPenddotPostedBridges;
        this.tvPublicRestArea = tvPublicRestArea;
        this.tvRadioEvent = tvRadioEvent;
        this.tvRedLight = tvRedLight;
        this.tvRegionRadio = tvRegionRadio;
        this.tvRoadCondition = tvRoadCondition;
        this.tvRoadWork = tvRoadWork;
        this.tvRoadwork = tvRoadwork;
        this.tvSafetyMessage = tvSafetyMessage;
        // The Button stays typed as Button here. Only its field name follows the tv pattern of the
        // labels around it.
        this.tvSave = tvSave;
        this.tvSchoolbus = tvSchoolbus;
        this.tvSchoolzone = tvSchoolzone;
        this.tvSnowplow = tvSnowplow;
        this.tvSpeedRestriction = tvSpeedRestriction;
        this.tvTrafficSpeed = tvTrafficSpeed;
        this.tvTravelAdvice = tvTravelAdvice;
        this.tvTruckParking = tvTruckParking;
        this.tvTruckRestArea = tvTruckRestArea;
        this.tvVehicleRestriction = tvVehicleRestriction;
        this.tvWeatherAlert = tvWeatherAlert;
        this.tvWeatherClosure = tvWeatherClosure;
        this.tvWeatherIncident = tvWeatherIncident;
        this.tvWeatherWarning = tvWeatherWarning;
        this.tvWildlifeAlert = tvWildlifeAlert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // No lookup or inflation happens here. The stored root is returned, so repeated calls give
        // the same object, which is also the one in llAutoAlertFilter.
        return rootView;
    }

    @NonNull
    public static ActivityAutoAlertFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the result is a detached tree that the caller
        // must attach itself. With no parent, the inflater has nothing to build LayoutParams from,
        // so the layout_ attributes on the root element are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAutoAlertFilterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true. With attaching on,
        // it would return parent rather than the layout's root, and bind needs the root. Passing
        // parent still lets the inflater build LayoutParams of the parent's kind for the root.
        View root = inflater.inflate(R.layout.activity_auto_alert_filter, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // The @Nullable mark holds only for the false case.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Uses a labeled block so every failed check leaves through one break and reaches the shared
     * error path. The id variable is overwritten before each lookup, so on leaving the block it
     * holds the ID that came back null. On success the method returns from inside the block and
     * the lines after it never run. With every view present, bind makes 155 lookups and one cast
     * and returns a full binding; there is never a partial result.
     */
    @NonNull
    public static ActivityAutoAlertFilterBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first one that is missing ends the lookup.
        int id;
        // The label missingId and the String of the same name after the block do not clash. Java
        // keeps labels and local variables in separate namespaces, and the label is in scope only
        // inside the block.
        missingId: {
            // id must be set before the lookup, not after it. The failure path reads id, so
            // setting it later would make the message name the previous view instead of the
            // missing one.
            id = R.id.ad_space;
            // findChildViewById is generic, and its return type is taken from the declared local.
            // A view with this ID but another type makes this assignment throw ClassCastException
            // rather than return null, so that case skips the missing-view message at the end.
            LinearLayout adSpace = ViewBindings.findChildViewById(rootView, id);
            if (adSpace == null) {
                break missingId;
            }

            // Worked case: if ad_space is present but iv_bridge is not, id goes from R.id.ad_space
            // to R.id.iv_bridge, this lookup returns null, and the break jumps past the return.
            // The error then names iv_bridge, and the adSpace reference found just before is
            // discarded.
            id = R.id.iv_bridge;
            ImageView ivBridge = ViewBindings.findChildViewById(rootView, id);
            if (ivBridge == null) {
                break missingId;
            }

            id = R.id.iv_bridge_alert;
            ImageView ivBridgeAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivBridgeAlert == null) {
                break missingId;
            }

            id = R.id.iv_closure;
            ImageView ivClosure = ViewBindings.findChildViewById(rootView, id);
            if (ivClosure == null) {
                break missingId;
            }

            id = R.id.iv_congestion;
            ImageView ivCongestion = ViewBindings.findChildViewById(rootView, id);
            if (ivCongestion == null) {
                break missingId;
            }

            id = R.id.iv_constructionzone;
            ImageView ivConstructionzone = ViewBindings.findChildViewById(rootView, id);
            if (ivConstructionzone == null) {
                break missingId;
            }

            id = R.id.iv_curve_speed;
            ImageView ivCurveSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivCurveSpeed == null) {
                break missingId;
            }

            id = R.id.iv_emergency_vehicle;
            ImageView ivEmergencyVehicle = ViewBindings.findChildViewById(rootView, id);
            if (ivEmergencyVehicle == null) {
                break missingId;
            }

            id = R.id.iv_event;
            ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent == null) {
                break missingId;
            }

            id = R.id.iv_hazard;
            ImageView ivHazard = ViewBindings.findChildViewById(rootView, id);
            if (ivHazard == null) {
                break missingId;
            }

            id = R.id.iv_incident;
            ImageView ivIncident = ViewBindings.findChildViewById(rootView, id);
            if (ivIncident == null) {
                break missingId;
            }

            id = R.id.iv_message_signs;
            ImageView ivMessageSigns = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageSigns == null) {
                break missingId;
            }

            id = R.id.iv_parkway_alert;
            ImageView ivParkwayAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivParkwayAlert == null) {
                break missingId;
            }

            id = R.id.iv_pedestrian_ahead;
            ImageView ivPedestrianAhead = ViewBindings.findChildViewById(rootView, id);
            if (ivPedestrianAhead == null) {
                break missingId;
            }

            id = R.id.iv_pendot_low_bridges;
            ImageView ivPendotLowBridges = ViewBindings.findChildViewById(rootView, id);
            if (ivPendotLowBridges == null) {
                break missingId;
            }

            id = R.id.iv_pendot_posted_bridges;
            ImageView ivPendotPostedBridges = ViewBindings.findChildViewById(rootView, id);
            if (ivPendotPostedBridges == null) {
                break missingId;
            }

            id = R.id.iv_public_rest_area;
            ImageView ivPublicRestArea = ViewBindings.findChildViewById(rootView, id);
            if (ivPublicRestArea == null) {
                break missingId;
            }

            id = R.id.iv_radio_event;
            ImageView ivRadioEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivRadioEvent == null) {
                break missingId;
            }

            id = R.id.iv_red_light;
            ImageView ivRedLight = ViewBindings.findChildViewById(rootView, id);
            if (ivRedLight == null) {
                break missingId;
            }

            id = R.id.iv_region_radio;
            ImageView ivRegionRadio = ViewBindings.findChildViewById(rootView, id);
            if (ivRegionRadio == null) {
                break missingId;
            }

            id = R.id.iv_road_condition;
            ImageView ivRoadCondition = ViewBindings.findChildViewById(rootView, id);
            if (ivRoadCondition == null) {
                break missingId;
            }

            // iv_road_work here and iv_roadwork in the next step are separate required IDs. Both
            // must exist, and an error for either one names only the ID that was missing.
            id = R.id.iv_road_work;
            ImageView ivRoadWork = ViewBindings.findChildViewById(rootView, id);
            if (ivRoadWork == null) {
                break missingId;
            }

            id = R.id.iv_roadwork;
            ImageView ivRoadwork = ViewBindings.findChildViewById(rootView, id);
            if (ivRoadwork == null) {
                break missingId;
            }

            id = R.id.iv_safety_message;
            ImageView ivSafetyMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivSafetyMessage == null) {
                break missingId;
            }

            id = R.id.iv_schoolbus;
            ImageView ivSchoolbus = ViewBindings.findChildViewById(rootView, id);
            if (ivSchoolbus == null) {
                break missingId;
            }

            id = R.id.iv_schoolzone;
            ImageView ivSchoolzone = ViewBindings.findChildViewById(rootView, id);
            if (ivSchoolzone == null) {
                break missingId;
            }

            id = R.id.iv_snowplow;
            ImageView ivSnowplow = ViewBindings.findChildViewById(rootView, id);
            if (ivSnowplow == null) {
                break missingId;
            }

            id = R.id.iv_speed_restriction;
            ImageView ivSpeedRestriction = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedRestriction == null) {
                break missingId;
            }

            id = R.id.iv_traffic_speed;
            ImageView ivTrafficSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivTrafficSpeed == null) {
                break missingId;
            }

            id = R.id.iv_travel_advice;
            ImageView ivTravelAdvice = ViewBindings.findChildViewById(rootView, id);
            if (ivTravelAdvice == null) {
                break missingId;
            }

            id = R.id.iv_truck_parking;
            ImageView ivTruckParking = ViewBindings.findChildViewById(rootView, id);
            if (ivTruckParking == null) {
                break missingId;
            }

            id = R.id.iv_truck_rest_area;
            ImageView ivTruckRestArea = ViewBindings.findChildViewById(rootView, id);
            if (ivTruckRestArea == null) {
                break missingId;
            }

            id = R.id.iv_vehicle_restriction;
            ImageView ivVehicleRestriction = ViewBindings.findChildViewById(rootView, id);
            if (ivVehicleRestriction == null) {
                break missingId;
            }

            id = R.id.iv_weather_alert;
            ImageView ivWeatherAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherAlert == null) {
                break missingId;
            }

            id = R.id.iv_weather_closure;
            ImageView ivWeatherClosure = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherClosure == null) {
                break missingId;
            }

            id = R.id.iv_weather_incident;
            ImageView ivWeatherIncident = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherIncident == null) {
                break missingId;
            }

            id = R.id.iv_weather_warning;
            ImageView ivWeatherWarning = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherWarning == null) {
                break missingId;
            }

            id = R.id.iv_wildlife_alert;
            ImageView ivWildlifeAlert = ViewBindings.findChildViewById(rootView, id);
            if (ivWildlifeAlert == null) {
                break missingId;
            }

            // Containers are looked up after all images only because of name order. Each search
            // starts again from the root, so it makes no difference where the container sits in
            // the tree.
            id = R.id.ll_active_roadwork;
            LinearLayout llActiveRoadwork = ViewBindings.findChildViewById(rootView, id);
            if (llActiveRoadwork == null) {
                break missingId;
            }

            // As with every lookup, R.id.ll_auto_alert_content must exist as a resource for this
            // line to compile. The view must also be present in this layout at run time, or bind
            // throws.
            id = R.id.ll_auto_alert_content;
            LinearLayout llAutoAlertContent = ViewBindings.findChildViewById(rootView, id);
            if (llAutoAlertContent == null) {
                break missingId;
            }

            // Reached after the 40 lookups above succeed. A root that is not a LinearLayout throws
            // ClassCastException here, after those lookups, and id keeps its last value because
            // this step is not a lookup.
            LinearLayout llAutoAlertFilter = (LinearLayout) rootView;

            // Lookups resume from the root. The header is treated like any other descendant, and
            // its nesting relative to the content container does not matter.
            id = R.id.ll_auto_alert_header;
            LinearLayout llAutoAlertHeader = ViewBindings.findChildViewById(rootView, id);
            if (llAutoAlertHeader == null) {
                break missingId;
            }

            id = R.id.ll_bridge;
            LinearLayout llBridge = ViewBindings.findChildViewById(rootView, id);
            if (llBridge == null) {
                break missingId;
            }

            id = R.id.ll_bridge_alert;
            LinearLayout llBridgeAlert = ViewBindings.findChildViewById(rootView, id);
            if (llBridgeAlert == null) {
                break missingId;
            }

            id = R.id.ll_closure;
            LinearLayout llClosure = ViewBindings.findChildViewById(rootView, id);
            if (llClosure == null) {
                break missingId;
            }

            id = R.id.ll_congestion;
            LinearLayout llCongestion = ViewBindings.findChildViewById(rootView, id);
            if (llCongestion == null) {
                break missingId;
            }

            id = R.id.ll_constructionzone;
            LinearLayout llConstructionzone = ViewBindings.findChildViewById(rootView, id);
            if (llConstructionzone == null) {
                break missingId;
            }

            id = R.id.ll_curve_speed;
            LinearLayout llCurveSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llCurveSpeed == null) {
                break missingId;
            }

            id = R.id.ll_emergency_vehicle;
            LinearLayout llEmergencyVehicle = ViewBindings.findChildViewById(rootView, id);
            if (llEmergencyVehicle == null) {
                break missingId;
            }

            id = R.id.ll_events;
            LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
            if (llEvents == null) {
                break missingId;
            }

            id = R.id.ll_hazard;
            LinearLayout llHazard = ViewBindings.findChildViewById(rootView, id);
            if (llHazard == null) {
                break missingId;
            }

            id = R.id.ll_incident;
            LinearLayout llIncident = ViewBindings.findChildViewById(rootView, id);
            if (llIncident == null) {
                break missingId;
            }

            id = R.id.ll_message_signs;
            LinearLayout llMessageSigns = ViewBindings.findChildViewById(rootView, id);
            if (llMessageSigns == null) {
                break missingId;
            }

            id = R.id.ll_parkway_alert;
            LinearLayout llParkwayAlert = ViewBindings.findChildViewById(rootView, id);
            if (llParkwayAlert == null) {
                break missingId;
            }

            id = R.id.ll_pedestrian_ahead;
            LinearLayout llPedestrianAhead = ViewBindings.findChildViewById(rootView, id);
            if (llPedestrianAhead == null) {
                break missingId;
            }

            id = R.id.ll_pendot_low_bridges;
            LinearLayout llPendotLowBridges = ViewBindings.findChildViewById(rootView, id);
            if (llPendotLowBridges == null) {
                break missingId;
            }

            id = R.id.ll_pendot_posted_bridges;
            LinearLayout llPendotPostedBridges = ViewBindings.findChildViewById(rootView, id);
            if (llPendotPostedBridges == null) {
                break missingId;
            }

            id = R.id.ll_public_rest_area;
            LinearLayout llPublicRestArea = ViewBindings.findChildViewById(rootView, id);
            if (llPublicRestArea == null) {
                break missingId;
            }

            id = R.id.ll_radio_event;
            LinearLayout llRadioEvent = ViewBindings.findChildViewById(rootView, id);
            if (llRadioEvent == null) {
                break missingId;
            }

            id = R.id.ll_red_light;
            LinearLayout llRedLight = ViewBindings.findChildViewById(rootView, id);
            if (llRedLight == null) {
                break missingId;
            }

            id = R.id.ll_region_radio;
            LinearLayout llRegionRadio = ViewBindings.findChildViewById(rootView, id);
            if (llRegionRadio == null) {
                break missingId;
            }

            id = R.id.ll_road_condition;
            LinearLayout llRoadCondition = ViewBindings.findChildViewById(rootView, id);
            if (llRoadCondition == null) {
                break missingId;
            }

            id = R.id.ll_road_work;
            LinearLayout llRoadWork = ViewBindings.findChildViewById(rootView, id);
            if (llRoadWork == null) {
                break missingId;
            }

            id = R.id.ll_safety_message;
            LinearLayout llSafetyMessage = ViewBindings.findChildViewById(rootView, id);
            if (llSafetyMessage == null) {
                break missingId;
            }

            id = R.id.ll_schoolbus;
            LinearLayout llSchoolbus = ViewBindings.findChildViewById(rootView, id);
            if (llSchoolbus == null) {
                break missingId;
            }

            id = R.id.ll_schoolzone;
            LinearLayout llSchoolzone = ViewBindings.findChildViewById(rootView, id);
            if (llSchoolzone == null) {
                break missingId;
            }

            id = R.id.ll_snowplow;
            LinearLayout llSnowplow = ViewBindings.findChildViewById(rootView, id);
            if (llSnowplow == null) {
                break missingId;
            }

            id = R.id.ll_speed_restriction;
            LinearLayout llSpeedRestriction = ViewBindings.findChildViewById(rootView, id);
            if (llSpeedRestriction == null) {
                break missingId;
            }

            id = R.id.ll_traffic_speed;
            LinearLayout llTrafficSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llTrafficSpeed == null) {
                break missingId;
            }

            id = R.id.ll_travel_advice;
            LinearLayout llTravelAdvice = ViewBindings.findChildViewById(rootView, id);
            if (llTravelAdvice == null) {
                break missingId;
            }

            id = R.id.ll_truck_parking;
            LinearLayout llTruckParking = ViewBindings.findChildViewById(rootView, id);
            if (llTruckParking == null) {
                break missingId;
            }

            id = R.id.ll_truck_rest_area;
            LinearLayout llTruckRestArea = ViewBindings.findChildViewById(rootView, id);
            if (llTruckRestArea == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_restriction;
            LinearLayout llVehicleRestriction = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleRestriction == null) {
                break missingId;
            }

            id = R.id.ll_weather_alert;
            LinearLayout llWeatherAlert = ViewBindings.findChildViewById(rootView, id);
            if (llWeatherAlert == null) {
                break missingId;
            }

            id = R.id.ll_weather_closure;
            LinearLayout llWeatherClosure = ViewBindings.findChildViewById(rootView, id);
            if (llWeatherClosure == null) {
                break missingId;
            }

            id = R.id.ll_weather_incident;
            LinearLayout llWeatherIncident = ViewBindings.findChildViewById(rootView, id);
            if (llWeatherIncident == null) {
                break missingId;
            }

            id = R.id.ll_weather_warning;
            LinearLayout llWeatherWarning = ViewBindings.findChildViewById(rootView, id);
            if (llWeatherWarning == null) {
                break missingId;
            }

            // Last container lookup. After it, every LinearLayout the constructor needs has been
            // found or taken from the root.
            id = R.id.ll_wildlife_alert;
            LinearLayout llWildlifeAlert = ViewBindings.findChildViewById(rootView, id);
            if (llWildlifeAlert == null) {
                break missingId;
            }

            // The ScrollView must be found below the root. A layout whose root were this
            // ScrollView would fail twice over: the lookup does not return the root itself, and
            // the root cast above would already have thrown.
            id = R.id.sv_audio_alert_filter;
            ScrollView svAudioAlertFilter = ViewBindings.findChildViewById(rootView, id);
            if (svAudioAlertFilter == null) {
                break missingId;
            }

            // Switch lookups require androidx SwitchCompat or a subclass. The platform
            // android.widget.Switch is a separate class, so a Switch under this ID fails the cast
            // instead of binding.
            id = R.id.sw_bridge;
            SwitchCompat swBridge = ViewBindings.findChildViewById(rootView, id);
            if (swBridge == null) {
                break missingId;
            }

            id = R.id.sw_bridge_alert;
            SwitchCompat swBridgeAlert = ViewBindings.findChildViewById(rootView, id);
            if (swBridgeAlert == null) {
                break missingId;
            }

            id = R.id.sw_closure;
            SwitchCompat swClosure = ViewBindings.findChildViewById(rootView, id);
            if (swClosure == null) {
                break missingId;
            }

            id = R.id.sw_congestion;
            SwitchCompat swCongestion = ViewBindings.findChildViewById(rootView, id);
            if (swCongestion == null) {
                break missingId;
            }

            id = R.id.sw_constructionzone;
            SwitchCompat swConstructionzone = ViewBindings.findChildViewById(rootView, id);
            if (swConstructionzone == null) {
                break missingId;
            }

            id = R.id.sw_curve_speed;
            SwitchCompat swCurveSpeed = ViewBindings.findChildViewById(rootView, id);
            if (swCurveSpeed == null) {
                break missingId;
            }

            id = R.id.sw_emergency_vehicle;
            SwitchCompat swEmergencyVehicle = ViewBindings.findChildViewById(rootView, id);
            if (swEmergencyVehicle == null) {
                break missingId;
            }

            id = R.id.sw_event;
            SwitchCompat swEvent = ViewBindings.findChildViewById(rootView, id);
            if (swEvent == null) {
                break missingId;
            }

            id = R.id.sw_hazard;
            SwitchCompat swHazard = ViewBindings.findChildViewById(rootView, id);
            if (swHazard == null) {
                break missingId;
            }

            id = R.id.sw_incident_toggle;
            SwitchCompat swIncidentToggle = ViewBindings.findChildViewById(rootView, id);
            if (swIncidentToggle == null) {
                break missingId;
            }

            id = R.id.sw_message_signs;
            SwitchCompat swMessageSigns = ViewBindings.findChildViewById(rootView, id);
            if (swMessageSigns == null) {
                break missingId;
            }

            id = R.id.sw_parkway_alert;
            SwitchCompat swParkwayAlert = ViewBindings.findChildViewById(rootView, id);
            if (swParkwayAlert == null) {
                break missingId;
            }

            id = R.id.sw_pedestrain_ahead;
            SwitchCompat swPedestrainAhead = ViewBindings.findChildViewById(rootView, id);
            if (swPedestrainAhead == null) {
                break missingId;
            }

            id = R.id.sw_penddot_low_bridges;
            SwitchCompat swPenddotLowBridges = ViewBindings.findChildViewById(rootView, id);
            if (swPenddotLowBridges == null) {
                break missingId;
            }

            id = R.id.sw_penddot_posted_bridges;
            SwitchCompat swPenddotPostedBridges = ViewBindings.findChildViewById(rootView, id);
            if (swPenddotPostedBridges == null) {
                break missingId;
            }

            id = R.id.sw_public_rest_toggle;
            SwitchCompat swPublicRestToggle = ViewBindings.findChildViewById(rootView, id);
            if (swPublicRestToggle == null) {
                break missingId;
            }

            id = R.id.sw_radio_event;
            SwitchCompat swRadioEvent = ViewBindings.findChildViewById(rootView, id);
            if (swRadioEvent == null) {
                break missingId;
            }

            // The constant keeps the red_ligth spelling. Renaming the ID in the layout alone
            // breaks compilation here, since R.id.sw_red_ligth would then no longer exist.
            id = R.id.sw_red_ligth;
            SwitchCompat swRedLigth = ViewBindings.findChildViewById(rootView, id);
            if (swRedLigth == null) {
                break missingId;
            }

            id = R.id.sw_region_radio;
            SwitchCompat swRegionRadio = ViewBindings.findChildViewById(rootView, id);
            if (swRegionRadio == null) {
                break missingId;
            }

            id = R.id.sw_road_condition;
            SwitchCompat swRoadCondition = ViewBindings.findChildViewById(rootView, id);
            if (swRoadCondition == null) {
                break missingId;
            }

            // Same split as for the images: sw_road_work here and sw_roadwork next are two
            // required switches, each checked separately.
            id = R.id.sw_road_work;
            SwitchCompat swRoadWork = ViewBindings.findChildViewById(rootView, id);
            if (swRoadWork == null) {
                break missingId;
            }

            id = R.id.sw_roadwork;
            SwitchCompat swRoadwork = ViewBindings.findChildViewById(rootView, id);
            if (swRoadwork == null) {
                break missingId;
            }

            id = R.id.sw_safety_message;
            SwitchCompat swSafetyMessage = ViewBindings.findChildViewById(rootView, id);
            if (swSafetyMessage == null) {
                break missingId;
            }

            id = R.id.sw_schoolbus;
            SwitchCompat swSchoolbus = ViewBindings.findChildViewById(rootView, id);
            if (swSchoolbus == null) {
                break missingId;
            }

            id = R.id.sw_schoolzone;
            SwitchCompat swSchoolzone = ViewBindings.findChildViewById(rootView, id);
            if (swSchoolzone == null) {
                break missingId;
            }

            id = R.id.sw_snowplow_toggle;
            SwitchCompat swSnowplowToggle = ViewBindings.findChildViewById(rootView, id);
            if (swSnowplowToggle == null) {
                break missingId;
            }

            id = R.id.sw_speed_restriction;
            SwitchCompat swSpeedRestriction = ViewBindings.findChildViewById(rootView, id);
            if (swSpeedRestriction == null) {
                break missingId;
            }

            id = R.id.sw_traffic_speed;
            SwitchCompat swTrafficSpeed = ViewBindings.findChildViewById(rootView, id);
            if (swTrafficSpeed == null) {
                break missingId;
            }

            id = R.id.sw_travel_advice;
            SwitchCompat swTravelAdvice = ViewBindings.findChildViewById(rootView, id);
            if (swTravelAdvice == null) {
                break missingId;
            }

            id = R.id.sw_truck_parking;
            SwitchCompat swTruckParking = ViewBindings.findChildViewById(rootView, id);
            if (swTruckParking == null) {
                break missingId;
            }

            id = R.id.sw_truck_rest_toggle;
            SwitchCompat swTruckRestToggle = ViewBindings.findChildViewById(rootView, id);
            if (swTruckRestToggle == null) {
                break missingId;
            }

            id = R.id.sw_vehicle_restriction;
            SwitchCompat swVehicleRestriction = ViewBindings.findChildViewById(rootView, id);
            if (swVehicleRestriction == null) {
                break missingId;
            }

            id = R.id.sw_weather_alert_toggle;
            SwitchCompat swWeatherAlertToggle = ViewBindings.findChildViewById(rootView, id);
            if (swWeatherAlertToggle == null) {
                break missingId;
            }

            id = R.id.sw_weather_closure;
            SwitchCompat swWeatherClosure = ViewBindings.findChildViewById(rootView, id);
            if (swWeatherClosure == null) {
                break missingId;
            }

            id = R.id.sw_weather_incident;
            SwitchCompat swWeatherIncident = ViewBindings.findChildViewById(rootView, id);
            if (swWeatherIncident == null) {
                break missingId;
            }

            id = R.id.sw_weather_warning;
            SwitchCompat swWeatherWarning = ViewBindings.findChildViewById(rootView, id);
            if (swWeatherWarning == null) {
                break missingId;
            }

            // Last switch lookup. If it fails, the error names sw_wildlife_alert, and all 37
            // image, 40 container and 36 earlier switch references are dropped.
            id = R.id.sw_wildlife_alert;
            SwitchCompat swWildlifeAlert = ViewBindings.findChildViewById(rootView, id);
            if (swWildlifeAlert == null) {
                break missingId;
            }

            // If an ID is removed from every resource, the R constant disappears and this class
            // stops compiling. If the ID stays defined elsewhere but is missing from this layout,
            // the class compiles and bind throws at run time instead.
            id = R.id.tv_auto_alert_filter_hint;
            TextView tvAutoAlertFilterHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoAlertFilterHint == null) {
                break missingId;
            }

            id = R.id.tv_auto_alert_filter_title;
            TextView tvAutoAlertFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoAlertFilterTitle == null) {
                break missingId;
            }

            id = R.id.tv_bridge;
            TextView tvBridge = ViewBindings.findChildViewById(rootView, id);
            if (tvBridge == null) {
                break missingId;
            }

            id = R.id.tv_bridge_alert;
            TextView tvBridgeAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvBridgeAlert == null) {
                break missingId;
            }

            id = R.id.tv_closure;
            TextView tvClosure = ViewBindings.findChildViewById(rootView, id);
            if (tvClosure == null) {
                break missingId;
            }

            id = R.id.tv_congestion;
            TextView tvCongestion = ViewBindings.findChildViewById(rootView, id);
            if (tvCongestion == null) {
                break missingId;
            }

            id = R.id.tv_constructionzone;
            TextView tvConstructionzone = ViewBindings.findChildViewById(rootView, id);
            if (tvConstructionzone == null) {
                break missingId;
            }

            id = R.id.tv_curve_speed;
            TextView tvCurveSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvCurveSpeed == null) {
                break missingId;
            }

            id = R.id.tv_emergency_vehicle;
            TextView tvEmergencyVehicle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmergencyVehicle == null) {
                break missingId;
            }

            id = R.id.tv_event;
            TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent == null) {
                break missingId;
            }

            id = R.id.tv_hazard;
            TextView tvHazard = ViewBindings.findChildViewById(rootView, id);
            if (tvHazard == null) {
                break missingId;
            }

            id = R.id.tv_incident;
            TextView tvIncident = ViewBindings.findChildViewById(rootView, id);
            if (tvIncident == null) {
                break missingId;
            }

            id = R.id.tv_message_signs;
            TextView tvMessageSigns = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageSigns == null) {
                break missingId;
            }

            id = R.id.tv_parkway_alert;
            TextView tvParkwayAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvParkwayAlert == null) {
                break missingId;
            }

            id = R.id.tv_pedestrian_ahead;
            TextView tvPedestrianAhead = ViewBindings.findChildViewById(rootView, id);
            if (tvPedestrianAhead == null) {
                break missingId;
            }

            id = R.id.tv_penddot_low_bridges;
            TextView tvPenddotLowBridges = ViewBindings.findChildViewById(rootView, id);
            if (tvPenddotLowBridges == null) {
                break missingId;
            }

            id = R.id.tv_penddot_posted_bridges;
            TextView tvPenddotPostedBridges = ViewBindings.findChildViewById(rootView, id);
            if (tvPenddotPostedBridges == null) {
                break missingId;
            }

            id = R.id.tv_public_rest_area;
            TextView tvPublicRestArea = ViewBindings.findChildViewById(rootView, id);
            if (tvPublicRestArea == null) {
                break missingId;
            }

            id = R.id.tv_radio_event;
            TextView tvRadioEvent = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioEvent == null) {
                break missingId;
            }

            id = R.id.tv_red_light;
            TextView tvRedLight = ViewBindings.findChildViewById(rootView, id);
            if (tvRedLight == null) {
                break missingId;
            }

            id = R.id.tv_region_radio;
            TextView tvRegionRadio = ViewBindings.findChildViewById(rootView, id);
            if (tvRegionRadio == null) {
                break missingId;
            }

            id = R.id.tv_road_condition;
            TextView tvRoadCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvRoadCondition == null) {
                break missingId;
            }

            id = R.id.tv_road_work;
            TextView tvRoadWork = ViewBindings.findChildViewById(rootView, id);
            if (tvRoadWork == null) {
                break missingId;
            }

            id = R.id.tv_roadwork;
            TextView tvRoadwork = ViewBindings.findChildViewById(rootView, id);
            if (tvRoadwork == null) {
                break missingId;
            }

            id = R.id.tv_safety_message;
            TextView tvSafetyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSafetyMessage == null) {
                break missingId;
            }

            // The declared local is Button, so the cast for this lookup is to Button, not
            // TextView. A label-only view under R.id.tv_save fails here with ClassCastException.
            id = R.id.tv_save;
            Button tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_schoolbus;
            TextView tvSchoolbus = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolbus == null) {
                break missingId;
            }

            id = R.id.tv_schoolzone;
            TextView tvSchoolzone = ViewBindings.findChildViewById(rootView, id);
            if (tvSchoolzone == null) {
                break missingId;
            }

            id = R.id.tv_snowplow;
            TextView tvSnowplow = ViewBindings.findChildViewById(rootView, id);
            if (tvSnowplow == null) {
                break missingId;
            }

            id = R.id.tv_speed_restriction;
            TextView tvSpeedRestriction = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedRestriction == null) {
                break missingId;
            }

            id = R.id.tv_traffic_speed;
            TextView tvTrafficSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvTrafficSpeed == null) {
                break missingId;
            }

            id = R.id.tv_travel_advice;
            TextView tvTravelAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvTravelAdvice == null) {
                break missingId;
            }

            id = R.id.tv_truck_parking;
            TextView tvTruckParking = ViewBindings.findChildViewById(rootView, id);
            if (tvTruckParking == null) {
                break missingId;
            }

            id = R.id.tv_truck_rest_area;
            TextView tvTruckRestArea = ViewBindings.findChildViewById(rootView, id);
            if (tvTruckRestArea == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_restriction;
            TextView tvVehicleRestriction = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleRestriction == null) {
                break missingId;
            }

            id = R.id.tv_weather_alert;
            TextView tvWeatherAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherAlert == null) {
                break missingId;
            }

            id = R.id.tv_weather_closure;
            TextView tvWeatherClosure = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherClosure == null) {
                break missingId;
            }

            id = R.id.tv_weather_incident;
            TextView tvWeatherIncident = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherIncident == null) {
                break missingId;
            }

            id = R.id.tv_weather_warning;
            TextView tvWeatherWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherWarning == null) {
                break missingId;
            }

            // Last lookup. Only after it succeeds is anything constructed, which is what keeps a
            // failed bind free of partly set fields.
            id = R.id.tv_wildlife_alert;
            TextView tvWildlifeAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvWildlifeAlert == null) {
                break missingId;
            }

            // Casts rootView again for the root parameter. It is the same object already cast for
            // llAutoAlertFilter, so this cast cannot fail at this point. The arguments must follow
            // the constructor's positional order exactly.
            return new ActivityAutoAlertFilterBinding((LinearLayout) rootView, adSpace, ivBridge,
                    ivBridgeAlert, ivClosure, ivCongestion, ivConstructionzone, ivCurveSpeed,
                    ivEmergencyVehicle, ivEvent, ivHazard, ivIncident, ivMessageSigns,
                    ivParkwayAlert, ivPedestrianAhead, ivPendotLowBridges, ivPendotPostedBridges,
                    ivPublicRestArea, ivRadioEvent, ivRedLight, ivRegionRadio, ivRoadCondition,
                    ivRoadWork, ivRoadwork, ivSafetyMessage, ivSchoolbus, ivSchoolzone, ivSnowplow,
                    ivSpeedRestriction, ivTrafficSpeed, ivTravelAdvice, ivTruckParking,
                    ivTruckRestArea, ivVehicleRestriction, ivWeatherAlert, ivWeatherClosure,
                    ivWeatherIncident, ivWeatherWarning, ivWildlifeAlert, llActiveRoadwork,
                    llAutoAlertContent, llAutoAlertFilter, llAutoAlertHeader, llBridge,
                    llBridgeAlert, llClosure, llCongestion, llConstructionzone, llCurveSpeed,
                    llEmergencyVehicle, llEvents, llHazard, llIncident, llMessageSigns,
                    llParkwayAlert, llPedestrianAhead, llPendotLowBridges, llPendotPostedBridges,
                    llPublicRestArea, llRadioEvent, llRedLight, llRegionRadio, llRoadCondition,
                    llRoadWork, llSafetyMessage, llSchoolbus, llSchoolzone, llSnowplow,
                    llSpeedRestriction, llTrafficSpeed, llTravelAdvice, llTruckParking,
                    llTruckRestArea, llVehicleRestriction, llWeatherAlert, llWeatherClosure,
                    llWeatherIncident, llWeatherWarning, llWildlifeAlert, svAudioAlertFilter,
                    swBridge, swBridgeAlert, swClosure, swCongestion, swConstructionzone,
                    swCurveSpeed, swEmergencyVehicle, swEvent, swHazard, swIncidentToggle,
                    swMessageSigns, swParkwayAlert, swPedestrainAhead, swPenddotLowBridges,
                    swPenddotPostedBridges, swPublicRestToggle, swRadioEvent, swRedLigth,
                    swRegionRadio, swRoadCondition, swRoadWork, swRoadwork, swSafetyMessage,
                    swSchoolbus, swSchoolzone, swSnowplowToggle, swSpeedRestriction, swTrafficSpeed,
                    swTravelAdvice, swTruckParking, swTruckRestToggle, swVehicleRestriction,
                    swWeatherAlertToggle, swWeatherClosure, swWeatherIncident, swWeatherWarning,
                    swWildlifeAlert, tvAutoAlertFilterHint, tvAutoAlertFilterTitle, tvBridge,
                    tvBridgeAlert, tvClosure, tvCongestion, tvConstructionzone, tvCurveSpeed,
                    tvEmergencyVehicle, tvEvent, tvHazard, tvIncident, tvMessageSigns,
                    tvParkwayAlert, tvPedestrianAhead, tvPenddotLowBridges, tvPenddotPostedBridges,
                    tvPublicRestArea, tvRadioEvent, tvRedLight, tvRegionRadio, tvRoadCondition,
                    tvRoadWork, tvRoadwork, tvSafetyMessage, tvSave, tvSchoolbus, tvSchoolzone,
                    tvSnowplow, tvSpeedRestriction, tvTrafficSpeed, tvTravelAdvice, tvTruckParking,
                    tvTruckRestArea, tvVehicleRestriction, tvWeatherAlert, tvWeatherClosure,
                    tvWeatherIncident, tvWeatherWarning, tvWildlifeAlert);
        }
        // Reached only through a break, so id holds the ID whose lookup returned null.
        // getResourceName gives the package name, then :id/, then the entry name. If sw_bridge was
        // the missing view, the message therefore ends with :id/sw_bridge after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, an unchecked exception, so bind and both inflate
        // overloads need no throws clause. A caller catching some other exception type does not
        // see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
