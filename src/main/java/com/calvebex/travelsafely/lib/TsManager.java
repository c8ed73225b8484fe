package com.calvebex.travelsafely.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.room.Room;

import app.alert.AlarmThresholdHandler;
import app.alert.AlertEvaluator;
import app.alert.AppUtils;
import app.alert.AsyncRunner;
import app.alert.MapJsonParser;
import app.alert.ModeListener;
import app.alert.ModeTracker;
import app.alert.MovementTracker;
import app.alert.PrefsStore;
import app.alert.ServerConnection;
import app.alert.ServerFrameCodec;
import app.alert.SpatParser;
import app.alert.ThresholdedList;
import app.dao.PostDao;
import app.servicearea.BusStopAreaListener;
import app.servicearea.ServiceAreaChecker;
import app.servicearea.ServiceAreaListener;

import com.calvebex.travelsafely.lib.api.ApiCaller;
import com.calvebex.travelsafely.lib.api.ApiResponseCallback;
import com.calvebex.travelsafely.lib.enums.AlertType;
import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.enums.ModeType;
import com.calvebex.travelsafely.lib.interfaces.TsAPICallback;
import com.calvebex.travelsafely.lib.interfaces.TsManagerListener;
import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapFileStatusData;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;
import com.calvebex.travelsafely.lib.models.SpatData;
import com.calvebex.travelsafely.lib.models.TsAlerts;
import com.calvebex.travelsafely.lib.roomDB.AppDatabase;
import com.calvebex.travelsafely.lib.roomDB.LogDatabase;
import com.calvebex.travelsafely.lib.ublox.BluetoothPeripheral;
import com.calvebex.travelsafely.lib.ublox.interfaces.UbloxListener;
import com.calvebex.travelsafely.lib.ublox.utils.ConnectionState;
import com.calvebex.travelsafely.lib.utils.Constants;
import com.calvebex.travelsafely.lib.utils.TravelSafely;
import com.calvebex.travelsafely.lib.utils.TsLocationManager;
import com.calvebex.travelsafely.lib.utils.TsSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import entries.AlertEntry;
import holders.DataListener;
import listener.UbloxConnectionListener;
import logs.LocationEntry;
import model.CaptureData;
import model.PostAlert;
import model.PostDailySummary;
import packet.BlePacket;
import params.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/** Hub of the TravelSafely library (it builds and owns the alert, beacon, map and routing-agent workers). */
public class TsManager implements BusStopAreaListener, ServiceAreaListener, ModeListener, UbloxConnectionListener {
    public static ArrayList<SpatData> spatList = new ArrayList<>();
    public static PrefsStore preferences = PrefsStore.INSTANCE;
    public static PrefsStore prefs = PrefsStore.INSTANCE;
    public static ServerConnection dataSender;

    public final Context context;
    public final TsManagerListener listener;
    public TsAPICallback apiListener;
    public UbloxListener ubloxListener;
    public final ExecutorService io = Executors.newSingleThreadExecutor();

    // workers
    public final IntersectionAlertHandler intersectionHandler;
    public final BeaconProcessor beaconProcessor;
    public final AlarmController alarmController;
    public final MapDataLoader mapDataLoader, mapProcessor;
    public final SpatParser spatParser, mapHelper;
    public final ServerFrameCodec pedStopHelper = new ServerFrameCodec();
    public final MapJsonParser deviceScanner2 = new MapJsonParser();
    public final MovementTracker psmFilter;
    public final TsSettings laneTypeHelper = TsSettings.getInstance();
    public final BeaconTracker angleTracker = new BeaconTracker();
    public final AlertEvaluator alertCalculator = new AlertEvaluator();
    public final ModeTracker modeTracker;
    public final ServiceAreaChecker serviceAreaChecker;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PlaybackHandler nHandler;
    public TsUblox ublox;
    public BleDeviceListAdapter bleAdapterHelper;
    public Dialog bleDialog;
    public DateChangeReceiver dateChangeReceiver;
    public TsLocationManager locationManager;
    public PostDao analyticsDao, analyticsDaoSecondary;

    // data of the current intersection / beacons / road users
    public TsAlerts alerts = new TsAlerts();
    public final ArrayList<BeaconSpatData> beaconSpatList = new ArrayList<>();
    public final ArrayList<PSM_BSMSpatData> pedStopPoints = new ArrayList<>();
    public final ArrayList<AlertEntry> alertEntries = new ArrayList<>();
    public final ArrayList entryList = new ArrayList(), laneBuffer = new ArrayList();
    public final LinkedBlockingQueue beaconQueue = new LinkedBlockingQueue(), pendingMessages = new LinkedBlockingQueue();
    public SpatData spatData, currentSpat;
    public DataListener deviceScanner;
    public Location location, lastLocation;
    public LatLng lastLatLng;
    public final int[] alertDistances = new int[16];
    public int activeDeviceId, activeIntersectionIndex, activeLaneIndex = -1, activeLanePoint, lastMode = -1;
    public String activeLaneId = "", intersectionName2 = "", countdownLabel = "", countdownText = "", lastPedCountdown = "", darkFlashText = "";
    public int spatGridX, spatGridY, cvmCount, cvmCounter, largeTextSize, smallTextSize;
    public byte leftArrowCode, middleArrowCode, rightArrowCode;
    public boolean redLightActive, leftTurnActive, laneAlertActive, spatZoneActive, detecting, ford, isLocalSource;
    public long lastRedLightSec, lastLeftTurnSec, lastPedStopSec, lastAlarmSec, isAlertLong;
    public boolean paused, stopped, disabled, suspended, alarmDisabled, alarmPending, busApproachingLatched;
    public String beaconMessage = "", beaconTitle = "";
    public boolean beaconZoneActive, jsonLogged;
    public long lastBeaconResetTime;
    public double detectedLatitude, detectedLongitude;
    public int detectedState;
    public int pedDeviceId, pedState, pedLastDistance, pedAlertCount, pedAlertFlag, pedAlertTime;
    public boolean pedApproaching, pedCrossActive, pedLeftActive, pedRightActive;
    public long pedCrossSec, pedLeftSec, pedRightSec;
    public int workZoneDeviceId;
    public boolean workZoneActive, workZoneExited = true;
    public int schoolZoneDeviceId, schoolZoneDistance, schoolZoneWarnings, schoolLaneIndex;
    public Location schoolZoneStartPoint;
    public int floodDeviceId, floodZoneDistance, floodLaneIndex;
    public Location floodStartPoint, floodLastPoint;
    public int overHeightDeviceId, overHeightZoneDistance, overHeightLaneIndex;
    public Location overHeightStartPoint, overHeightLastPoint;
    public int wrongWayEntryDeviceId, wrongWayExitDeviceId, wrongWayNodeIndex = -1, exitNodeIndex = -1;
    public ArrayList<LatLng> wrongWayRoute;
    public String dateToday, analyticDate, vehicleModeNow = "unknown", lastAlertText = "";
    public boolean inBackgroundNow, alarmFlag;
    public int lastBeaconId, speedWarnings, beaconType;
    public long schoolZoneTime, schoolWarningTime, floodTime, overHeightTime, workZoneTime, streetTime, lastAlertTime,
            lastBeaconAnnounce, lastBeaconUpdate, darkTime, fourWayTime, cautionTime, lastAnalyticSec;
    public int tick;

    public TsManager(Context context, TsManagerListener listener) {
        this.context = context;
        this.listener = listener;
        PrefsStore.init(context);
        Arrays.fill(alertDistances, -1);
        intersectionHandler = new IntersectionAlertHandler(this);
        beaconProcessor = new BeaconProcessor(this);
        alarmController = new AlarmController(this);
        mapDataLoader = mapProcessor = new MapDataLoader(this);
        spatParser = mapHelper = new SpatParser();
        psmFilter = new MovementTracker(context);
        modeTracker = new ModeTracker(context, this);
        serviceAreaChecker = new ServiceAreaChecker(context, this, this);
        largeTextSize = context.getResources().getDimensionPixelSize(R.dimen.textSizeXLarge_28);
        smallTextSize = largeTextSize / 2;
        dateToday = analyticDate = Constants.dateToday = AppUtils.getInstance2().timeToDateDb(System.currentTimeMillis() / 1000L);
    }

    /** Starts the library after sign-in: analytics DB, date receiver, timer tick, mode polling, service area and the routing agent. */
    public void start() {
        if (AppDatabase.instance == null)
            AppDatabase.instance = Room.databaseBuilder(context, AppDatabase.class, "Analytics-database-").build();
        analyticsDao = analyticsDaoSecondary = AppDatabase.instance.analyticsDao();
        dateChangeReceiver = new DateChangeReceiver(this);
        context.registerReceiver(dateChangeReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
        lastAnalyticSec = System.currentTimeMillis() / 1000L;
        mainHandler.postDelayed(new TimerTickRunnable(this), 100L);
        modeTracker.restoreMode();
        modeTracker.refreshAutoMode();
        modeTracker.startPolling();
        serviceAreaChecker.fetchApiTimed(Api.ServiceArea_Time, false);
        getResourceFile(Api.AlarmThresholds_Time);
        if (!PrefsStore.getString("RoutingAgentUrl").isEmpty())
            new AsyncRunner().runAsync(new RoutingAgentClient(this), r -> dataSender = null);
        if (PrefsStore.getBoolean("RunRecordDrive") || PrefsStore.getBoolean("RunRecordRoute")) startPlayback(1);
    }

    /** Replays the drive recorded in the log database (CaptureData, time stamps in ms) at the given time scale. */
    public void startPlayback(int timeScale) {
        io.execute(() -> {
            List<CaptureData> rows = LogDatabase.getInstance(context).logDao().getLocations();
            mainHandler.post(() -> {
                Constants.logLocationArray.clear();
                for (CaptureData row : rows) {
                    if (row.getLatitude() == 0 && row.getLongitude() == 0) continue;
                    LocationEntry e = new LocationEntry();
                    e.latitude = row.getLatitude();
                    e.longitude = row.getLongitude();
                    e.speed = row.getSpeed();
                    e.bearing = row.getBearing();
                    e.timestamp = row.getTimeStamp();
                    Constants.logLocationArray.add(e);
                }
                nHandler = new PlaybackHandler(this, Looper.getMainLooper(), timeScale);
                if (!Constants.logLocationArray.isEmpty()) nHandler.sendEmptyMessage(2);
                if (!Constants.logMessageArray.isEmpty()) nHandler.sendEmptyMessage(1);
            });
        });
    }

    public void stop() {
        stopped = true;
        mainHandler.removeCallbacksAndMessages(null);
        modeTracker.handler.removeCallbacks(modeTracker.pollTask);
        if (nHandler != null) nHandler.removeCallbacksAndMessages(null);
        if (dateChangeReceiver != null) context.unregisterReceiver(dateChangeReceiver);
        if (locationManager != null) locationManager.stopLocationUpdates();
        if (ublox != null) { ublox.stopBluetoothScanner(); bleDialog.dismiss(); }
        if (dataSender != null) dataSender.disconnect();
    }

    /** Routes one message of the routing agent (or the u-blox device) by its id to the worker that handles it. */
    public void processMessage(byte[] payload, boolean fromUblox) {
        if (payload == null || payload.length == 0) return;
        switch (payload[0] & 0xff) {
            case 19: case 241: case 245:
                intersectionHandler.handleIncomingMessage(payload, fromUblox);
                break;
            case 240: case 242:
                BeaconSpatData beacon = beaconProcessor.parseBeaconMessage(payload, fromUblox);
                if (beacon != null) {
                    intersectionHandler.ensureMapFile(beacon.getBeaconDeviceID(), false);
                    beaconProcessor.enqueueBeacon(beacon);
                }
                break;
            case 6: case 20: case 32:
                PSM_BSMSpatData d = payload[0] == 32 ? spatParser.parseSpat(payload) : spatParser.parsePsmBsm(payload);
                int i = pedStopPoints.indexOf(d);
                Location me = lastLocation != null ? lastLocation : location;
                if (me != null) {
                    float[] dist = new float[1];
                    Location.distanceBetween(me.getLatitude(), me.getLongitude(), d.getDblat(), d.getDbLng(), dist);
                    d.setDistance(dist[0]);
                    if (alertCalculator.evaluate(i >= 0 ? pedStopPoints.get(i) : null, d, dist[0])) {
                        String text = context.getString(d.getMsgID() == 6 ? R.string.emergency_vehicle_layer_name
                                : d.getMsgID() == 20 ? R.string.MD_MOTORIST : d.getMode_type() == ModeType.CYCLIST ? R.string.MD_CYCLIST : R.string.MD_PEDESTRIAN);
                        int type = d.getMsgID() == 6 ? AlertType.PSM_BSM_ALARM : AlertType.PSM_BSM_ALERT;
                        alerts.set(type, text, text);
                        PrefsStore.putString("alarm_from", "PSM_BSM");
                        showAlert(alerts);
                        PrefsStore.putBoolean("isAlarmSent", true);
                        PrefsStore.putInt(type, "alarm_type");
                    }
                }
                if (i >= 0) pedStopPoints.set(i, d); else pedStopPoints.add(d);
                listener.onPSM_BSMSpatArrayReceived(pedStopPoints);
                break;
        }
    }

    /** Timer tick (100 ms): drains the SPaT and beacon queues and counts the SPaT counters (tenths of a second) down; once a
     * second updates the intersection, its countdowns and stale SPaT, expires old data and clears finished alarms. */
    public void oneTickTimer() {
        IntersectionAlertHandler.processSpatQueue(intersectionHandler);
        BeaconProcessor.drainPendingBeacons(beaconProcessor);
        intersectionHandler.updatePhaseCounters();
        if (++tick % 10 != 0) return;
        intersectionHandler.updateAlerts();
        IntersectionAlertHandler.updateCounterDisplay(intersectionHandler);
        beaconProcessor.expireStaleBeacons();
        alarmController.cleanupPsmData();
        if (PrefsStore.getBoolean("isAlarmSent") && !alarmPending && !beaconZoneActive && !spatZoneActive)
            alarmController.updateAlarmState();
    }

    public void resetState() {
        spatList.clear();
        beaconSpatList.clear();
        pedStopPoints.clear();
        alertEntries.clear();
        entryList.clear();
        laneBuffer.clear();
        beaconQueue.clear();
        pendingMessages.clear();
        activeLaneIndex = -1;
        lastMode = -1;
        beaconZoneActive = spatZoneActive = alarmPending = false;
        clearSchoolZonePoints();
        clearFloodWarningZonePoints();
        clearOverHeightWarningZonePoints();
        clearWWDPoints();
        clearWrongWayRoute(this);
        listener.clearArrows();
        listener.hideAllAlarmAndAlerts(0L);
    }

    public void showAlert(TsAlerts alerts) {
        listener.showAlertOrAlarm(alerts);
        if (analyticsDao == null) return;
        PostAlert row = new PostAlert();
        row.setEventType(alerts.getType());
        row.setDateToday(dateToday);
        row.setLogTime(System.currentTimeMillis() / 1000L);
        row.setTimeZone(TimeZone.getDefault().getRawOffset() / 1000L);
        row.setIsForeground(inBackgroundNow ? 0 : 1);
        if (lastLocation != null) {
            row.setLatitude((float) lastLocation.getLatitude());
            row.setLongitude((float) lastLocation.getLongitude());
        }
        io.execute(() -> analyticsDao.insertAlerts(row));
    }

    // ---- server calls
    private void call(Api api, ApiResponseCallback cb, String... nameValues) {
        ArrayList<ApiParam> params = new ArrayList<>();
        for (int i = 0; i < nameValues.length; i += 2) params.add(new ApiParam(nameValues[i], nameValues[i + 1]));
        new ApiCaller().send(PrefsStore.prefs.getString("apis", ""), params,
                TravelSafely.getInstance().getURL(PrefsStore.prefs.getInt("SwitchtoDev", 0)), api, cb);
    }

    public void MAP(String deviceId, boolean force) { call(Api.MAP, new MapCallback(this, deviceId, force), "DeviceID", deviceId); }

    public void MAPTime(String deviceId) { call(Api.MAP_TIME, new MapTimeCallback(this, deviceId), "DeviceID", deviceId); }

    public void getResourceFile(Api api) {
        String name = api.name().replace("_Time", "");
        call(api, api.name().endsWith("_Time") ? new ResourceTimeHandler(this, api)
                        : api == Api.AlarmThresholds ? new AlarmThresholdHandler(alertCalculator) : new ConfigResponseHandler(api),
                "FileName", name, "FileExtension", "xml");
    }

    /** Sends the finished days' summaries and the stored alerts; the callbacks delete what was sent. */
    public void postDailySummaryToServer() {
        if (analyticsDao == null) return;
        io.execute(() -> {
            List<PostDailySummary> days = analyticsDao.getDailySummariesNotLike(dateToday);
            List<PostAlert> sent = analyticsDao.getAlerts();
            mainHandler.post(() -> {
                if (!days.isEmpty()) call(Api.POST_DAILY_SUMMARY, new DailySummaryCallback(this), "DailySummary", new Gson().toJson(days));
                if (!sent.isEmpty()) call(Api.POST_ALERT, new PostAlertCallback(this), "Alerts", new Gson().toJson(sent));
            });
        });
    }

    /** Adds the time since the last update to the old persona's counters of today's summary row. */
    public void updateAnalyticData(boolean dayChanged, boolean toBackground, String oldPersona, boolean oldInBackground, long timeSec,
                                   String persona, boolean inBackground) {
        long elapsed = lastAnalyticSec == 0 ? 0 : Math.max(0, timeSec - lastAnalyticSec);
        String day = analyticDate;
        lastAnalyticSec = timeSec;
        vehicleModeNow = Constants.vehicleModeNow = persona;
        inBackgroundNow = Constants.inBackgroundNow = inBackground || toBackground;
        if (dayChanged) analyticDate = dateToday;
        if (analyticsDao == null || elapsed == 0) return;
        String area = PrefsStore.getString("ServiceAreaName");
        int areaId = PrefsStore.getInt("ServiceAreaId");
        boolean manual = PrefsStore.getInt("selected_mode_type") != 0;
        String p = oldPersona.toLowerCase();
        io.execute(() -> {
            PostDailySummary row = analyticsDao.getDailySummary(area, day);
            boolean isNew = row == null;
            if (isNew) {
                row = new PostDailySummary();
                row.setDateToday(day);
                row.setServiceArea(area);
                row.setServiceAreaId(areaId);
                row.setOlderTimeStamp(timeSec - elapsed);
                row.setTimeZone(TimeZone.getDefault().getRawOffset() / 1000L);
            }
            row.setLogTime(timeSec);
            if (oldInBackground) row.setTimeInBackground(row.getTimeInBackground() + elapsed);
            else row.setTimeInForegoundSeconds(row.getTimeInForegoundSeconds() + elapsed);
            if (p.contains("ped")) {
                if (manual) row.setTimeInManualPedestrian(row.getTimeInManualPedestrian() + elapsed);
                else row.setTimeInAutoPedestrian(row.getTimeInAutoPedestrian() + elapsed);
            } else if (p.contains("cycl")) {
                if (manual) row.setTimeInManualCyclist(row.getTimeInManualCyclist() + elapsed);
                else row.setTimeInAutoCyclist(row.getTimeInAutoCyclist() + elapsed);
            } else if (p.contains("motor")) {
                if (manual) row.setTimeInManualMotorist(row.getTimeInManualMotorist() + elapsed);
                else row.setTimeInAutoMotorist(row.getTimeInAutoMotorist() + elapsed);
            }
            if (isNew) analyticsDao.insertDailySummaries(row); else analyticsDao.updateDailySummaries(row);
        });
    }

    // ---- listeners of the mode tracker and the service area
    @Override
    public void onModeUpdate(String modeName, int modeType, boolean persist) {
        updateAnalyticData(false, false, vehicleModeNow, inBackgroundNow, System.currentTimeMillis() / 1000L, modeName, inBackgroundNow);
        if (persist) PrefsStore.putString("mode_txt_status", modeName);
        listener.onVehicleModeChanged(modeName, new ModeType(modeType));
    }

    @Override
    public void startLocationUpdate() {
        if (locationManager == null) locationManager = new TsLocationManager(context, (loc, c) -> {
            location = lastLocation = loc;
            listener.getUsersLocation(loc);
            sendPosition(loc);
        }, lastLocation);
        locationManager.startLocationUpdates();
    }

    /** The phone's own position to the routing agent, framed by ServerFrameCodec.buildPacket: a BSM (20) as a motorist,
     * else a PSM (32) with the mode the mode tracker found (the fix's time is in seconds, see LocationUpdateCallback). */
    public void sendPosition(Location loc) {
        ServerConnection connection = dataSender;
        if (connection == null) return;
        BlePacket packet = new BlePacket();
        packet.mode = Integer.parseInt(modeTracker.modeCode);
        packet.type = packet.mode == ModeType.MOTORIST ? 20 : 32;
        packet.timestamp = (int) loc.getTime();
        packet.latitude = (float) loc.getLatitude();
        packet.longitude = (float) loc.getLongitude();
        packet.accuracy = loc.getAccuracy();
        packet.speed = loc.getSpeed();
        packet.bearing = loc.getBearing();
        ArrayList frame = pedStopHelper.buildPacket(context, packet);
        io.execute(() -> connection.send(frame));
    }

    @Override
    public void onBusStopAreaUpdate(String busStopName) { listener.onBusStopAreaDetected(busStopName); }

    @Override
    public void onServiceAreaUpdate(String serviceArea) { listener.onServiceAreaUpdate(serviceArea); }

    /** Signs in again with the stored credentials; the new session token replaces the expired one. */
    @Override
    public void onReAuthenticate() {
        new TsAuthentication().authenticateTS(PrefsStore.getString("LoginUser"), PrefsStore.getString("LoginPass"), PrefsStore.getString("login_type"), context,
                new TsAuthentication.TsAuthenticationApiResponse() {
                    @Override public void onSuccess() { serviceAreaChecker.needsReAuth = false; }
                    @Override public void onFailure(String msg) { listener.onServiceAreaUpdate(msg); }
                });
    }

    @Override
    public void resetMode() { modeTracker.restoreMode(); }

    /** The u-blox device picker (dialog_select_device): TsUblox scans, each named device it finds is listed, a tap on one
     * connects it (BluetoothDeviceClickListener), Close stops the scan. */
    public void selectUbloxDevice(Activity activity) {
        ublox = new TsUblox();
        ublox.manager = this;
        ublox.initUbloxManager(activity, this);
        ublox.getBlueToothAdapter(activity);
        bleAdapterHelper = new BleDeviceListAdapter();
        bleDialog = new Dialog(activity);
        bleDialog.setContentView(new DataBinderMapperImpl().getDataBinder(null,
                LayoutInflater.from(activity).inflate(R.layout.dialog_select_device, null), R.layout.dialog_select_device).getRoot());
        ListView list = bleDialog.findViewById(R.id.list_view);
        list.setAdapter(bleAdapterHelper);
        list.setOnItemClickListener(new BluetoothDeviceClickListener(this, activity));
        bleDialog.findViewById(R.id.action_close).setOnClickListener(v -> {
            bleDialog.dismiss();
            ublox.scanLeDevice(false);
        });
        bleDialog.show();
        ublox.scanLeDevice(true);
    }

    @Override
    public void bleUbloxDevice(Activity activity, BluetoothPeripheral peripheral) {
        bleAdapterHelper.devices.add(peripheral.device);
        bleAdapterHelper.notifyDataSetChanged();
        bleDialog.findViewById(R.id.no_device).setVisibility(View.GONE);
    }

    /** The device's state ("Searching Device", "Connected with ...", ...) goes to the app as a broadcast. */
    @Override
    public void bleConnectionState(ConnectionState state, String message, String deviceName) {
        context.sendBroadcast(new Intent(Constants.ACTION_BLE_DEVICE_STATUS).putExtra(Constants.KEY_BLE_DEVICE_STATUS, message));
    }

    // ---- zone bookkeeping
    public void clearSchoolZonePoints() { schoolZoneDeviceId = schoolZoneDistance = schoolLaneIndex = 0; schoolZoneStartPoint = null; }

    public void clearFloodWarningZonePoints() { floodDeviceId = floodZoneDistance = floodLaneIndex = 0; floodStartPoint = floodLastPoint = null; }

    public void clearOverHeightWarningZonePoints() {
        overHeightDeviceId = overHeightZoneDistance = overHeightLaneIndex = 0;
        overHeightStartPoint = overHeightLastPoint = null;
    }

    public void clearWWDPoints() { wrongWayExitDeviceId = 0; exitNodeIndex = -1; }

    /** Marks the beacon zone as entered (alert entry, detected point, the zone's name from its MAP file as the alert text);
     * within the server's TriggerDistance (AlarmThresholds) it is an alarm, else an alert. */
    private boolean raise(int deviceId, BeaconSpatData spat, MapData map) {
        beaconZoneActive = true;
        detectedLatitude = spat.getBeaconLatitude();
        detectedLongitude = spat.getBeaconLongitude();
        detectedState = spat.getMovementState();
        String text = map.getMapIntersectionName();
        AlertEntry entry = null;
        for (AlertEntry e : alertEntries) if (e.deviceId == deviceId) entry = e;
        if (entry == null) alertEntries.add(entry = new AlertEntry(deviceId, map.getType(), map.getSpeed(), text,
                map.getMapIntersectionName(), map.isMetric(), spat.getBeaconState()));
        entry.active = true;
        PrefsStore.putString("alarm_message", text);
        PrefsStore.putBoolean("isAlarm", spat.getDistance() <= PrefsStore.prefs.getLong("TriggerDistance", 0L));
        return true;
    }

    // ---- accessors and checks used by BeaconProcessor / IntersectionAlertHandler / the map callbacks
    public static PrefsStore getPreferences() { return PrefsStore.INSTANCE; }

    /** Speed / hazard zone: remembers the zone's beacon and raises its alert. */
    public static boolean checkBeaconSpat(TsManager m, int deviceId, int count, BeaconSpatData spat, MapData map, Location loc, int lane) {
        int type = map.getType();
        if (type == 1) {
            m.schoolZoneDeviceId = deviceId;
            m.schoolZoneWarnings++;
            m.schoolWarningTime = System.currentTimeMillis() / 1000L;
        } else if (type == 139) m.floodDeviceId = deviceId;
        else if (type == 140) m.overHeightDeviceId = deviceId;
        return m.raise(deviceId, spat, map);
    }

    /** Wrong-way entry: the first pass remembers the beacon and the lane it is called with; moving along that lane afterwards raises the alert. */
    public static boolean checkWrongWay(TsManager m, int deviceId, int count, BeaconSpatData spat, MapData map, Location loc, int lane) {
        if (m.wrongWayEntryDeviceId == 0 || m.wrongWayNodeIndex == -1) {
            m.wrongWayEntryDeviceId = deviceId;
            m.wrongWayNodeIndex = lane;
            return false;
        }
        return m.raise(deviceId, spat, map);
    }

    /** Wrong-way exit side: the same on the exit beacon's lane. */
    public static boolean checkWrongWay2(TsManager m, int deviceId, int count, BeaconSpatData spat, MapData map, Location loc, int lane) {
        if (m.wrongWayExitDeviceId == 0 || m.exitNodeIndex == -1) {
            m.wrongWayExitDeviceId = deviceId;
            m.exitNodeIndex = lane;
            return false;
        }
        return m.raise(deviceId, spat, map);
    }

    /** Pedestrian crossing: the first pass starts tracking the crossing; approaching it afterwards raises the alert. */
    public static boolean processBeaconAlert(TsManager m, int deviceId, int count, BeaconSpatData spat, MapData map, Location loc, int lane) {
        if (m.pedDeviceId == 0) {
            m.pedDeviceId = deviceId;
            m.pedLastDistance = 0;
            return false;
        }
        m.pedAlertCount++;
        return m.raise(deviceId, spat, map);
    }

    public static void clearBeaconLane(TsManager m) { m.angleTracker.hits.clear(); }
    public static void clearWrongWayRoute(TsManager m) { m.wrongWayRoute = null; m.wrongWayEntryDeviceId = 0; m.wrongWayNodeIndex = -1; }
    public static TsAlerts getAlertCalculator(TsManager m) { return m.alerts; }
    public static ArrayList<AlertEntry> getAlertEntries(TsManager m) { return m.alertEntries; }
    public static TsAlerts getAlerts(TsManager m) { return m.alerts; }
    public static MovementTracker getBeaconCalculator(TsManager m) { return m.psmFilter; }
    public static int getBeaconHits(TsManager m) { return m.angleTracker.hits.getOrDefault(m.lastBeaconId, 0); }
    public static ArrayList<BeaconSpatData> getBeaconSpatList(TsManager m) { return m.beaconSpatList; }
    /** Beacon type the zone checks are limited to; 0 checks every type. */
    public static int getBeaconType(TsManager m) { return m.beaconType; }
    public static Context getContext(TsManager m) { return m.context; }
    public static int getFloodLaneIndex(TsManager m) { return m.floodLaneIndex; }
    public static Location getFloodLastPoint(TsManager m) { return m.floodLastPoint; }
    public static long getFloodTime(TsManager m) { return m.floodTime; }
    public static String getLastAlertText(TsManager m) { return m.lastAlertText; }
    public static long getLastAlertTime(TsManager m) { return m.lastAlertTime; }
    public static long getLastBeaconAnnounce(TsManager m) { return m.lastBeaconAnnounce; }
    public static int getLastBeaconId(TsManager m) { return m.lastBeaconId; }
    public static long getLastCautionTime(TsManager m) { return m.cautionTime; }
    public static long getLastClearTime(TsManager m) { return m.darkTime; }
    public static long getLastFourWayTime(TsManager m) { return m.fourWayTime; }
    public static long getLastStreetTime(TsManager m) { return m.streetTime; }
    public static long getLastWorkZoneTime(TsManager m) { return m.workZoneTime; }
    public static TsManagerListener getListener(TsManager m) { return m.listener; }
    public static int getNodeIndex2(TsManager m) { return m.exitNodeIndex; }
    public static int getOverHeightLaneIndex(TsManager m) { return m.overHeightLaneIndex; }
    public static Location getOverHeightLastPoint(TsManager m) { return m.overHeightLastPoint; }
    public static long getSchoolBusTime(TsManager m) { return m.overHeightTime; }
    public static int getSchoolWarningCount(TsManager m) { return m.schoolZoneWarnings; }
    public static long getSchoolWarningTime(TsManager m) { return m.schoolWarningTime; }
    public static long getSchoolZoneTime(TsManager m) { return m.schoolZoneTime; }
    public static int getSpeedWarningCount(TsManager m) { return m.speedWarnings; }
    public static TsManagerListener getVoiceHandler(TsManager m) { return m.listener; }
    public static int getWrongWayNodeIndex(TsManager m) { return m.wrongWayNodeIndex; }
    public static int getWwdIndex(TsManager m) { return m.schoolLaneIndex; }

    /** A MAP request failed: use the stored file if there is one, else leave the entry to be requested again. */
    public static void handleMapFile(TsManager m, String fileName) {
        int id = Integer.parseInt(fileName);
        if (TravelSafely.getInstance().checkIfMapFileExist(fileName, m.context)) {
            m.mapDataLoader.refreshMapData(id, 0L, false, true, true);
            return;
        }
        int i = TravelSafely.getInstance().findIndex(0, Constants.mapFileArray, id);
        if (i != -1) {
            MapFileStatusData f = Constants.mapFileArray.get(i);
            f.setStatus(2);
            f.updateRetryCount();
        }
    }

    public static void incrementSpeedWarnings(TsManager m) { m.speedWarnings++; }
    public static boolean isAlarmEnabled(TsManager m) { return m.alarmFlag; }
    public static boolean isAlertSuppressed(TsManager m) { return m.alarmDisabled || m.paused; }
    public static boolean isBeaconActive(TsManager m) { return m.beaconZoneActive; }
    public static boolean isSchoolZoneSet(TsManager m) { return m.schoolZoneWarnings > 1; }
    public static boolean isTracking(TsManager m) { return m.pedApproaching; }
    public static boolean isWorkZoneEntered(TsManager m) { return m.workZoneExited; }
    public static boolean isWrongWayRouteSet(TsManager m) { return m.wrongWayRoute != null; }
    public static void resetBeaconAlarm(TsManager m) { m.angleTracker.markBeacon(m.lastBeaconId, true); }
    public static void resetFlood(TsManager m) { m.clearFloodWarningZonePoints(); }
    public static void resetSchoolBus(TsManager m) { m.clearOverHeightWarningZonePoints(); }
    /** Per-pass reset of the intersection's dark/flash text (set again when the state still holds). */
    public static void resetState(TsManager m) { m.darkFlashText = ""; }
    public static void sendAlert(TsManager m, TsAlerts alerts) { m.showAlert(alerts); }
    public static void setFloodLastPoint(TsManager m, Location l) { m.floodLastPoint = l; }
    public static void setFloodStartPoint(TsManager m, Location l) { m.floodStartPoint = l; }
    public static void setFloodZoneDistance(TsManager m, int d) { m.floodZoneDistance = d; }
    public static void setLastAlarmTime(TsManager m, long t) { m.floodTime = t; }
    public static void setLastCheckTime(TsManager m, long t) { m.darkTime = t; }
    public static void setLastDataTime(TsManager m, long t) { m.lastBeaconAnnounce = t; }
    public static void setLastHeartbeat(TsManager m, long t) { m.cautionTime = t; }
    public static void setLastLatLng(TsManager m, LatLng l) { m.lastLatLng = l; }
    public static void setLastLogTime(TsManager m, long t) { m.streetTime = t; }
    public static void setLastSelectedMode(TsManager m, int v) { m.lastBeaconId = v; }
    public static void setLastSpeedTime(TsManager m, long t) { m.schoolZoneTime = t; }
    public static void setLastStopTime(TsManager m, long t) { m.fourWayTime = t; }
    public static void setLastUpdateTime(TsManager m, long t) { m.lastAlertTime = t; }
    public static void setLastUpdateTime2(TsManager m, long t) { m.lastBeaconUpdate = t; }
    public static void setOverHeightLastPoint(TsManager m, Location l) { m.overHeightLastPoint = l; }
    public static void setOverHeightStartPoint(TsManager m, Location l) { m.overHeightStartPoint = l; }
    public static void setOverHeightTime(TsManager m, long t) { m.overHeightTime = t; }
    public static void setOverHeightZoneDistance(TsManager m, int d) { m.overHeightZoneDistance = d; }
    public static void setSchoolZoneDistance(TsManager m, int d) { m.schoolZoneDistance = d; }
    public static void setSchoolZoneStartPoint(TsManager m, Location l) { m.schoolZoneStartPoint = l; }
    public static void setSessionStart(TsManager m, long t) { m.workZoneTime = t; }
    public static void setSpeedWarnings(TsManager m, int v) { m.pedLastDistance = v; if (v == 0) m.speedWarnings = 0; }
    public static void setWrongWayDetected(TsManager m, boolean v) { m.alarmFlag = v; }
    public static void setAlerts(TsManager m, TsAlerts a) { m.alerts = a; m.showAlert(a); }
    public static void setSchoolLaneIndex(TsManager m, int i) { m.schoolLaneIndex = i; }
    public static void setFloodLaneIndex(TsManager m, int i) { m.floodLaneIndex = i; }
    public static void setOverHeightLaneIndex(TsManager m, int i) { m.overHeightLaneIndex = i; }
    public static void setVehicleMode(TsManager m, String s) { m.lastAlertText = s; }

    /** Records the position while a drive is being logged (replayed later by PlaybackHandler). */
    public static void updateJsonLog(TsManager m, long t, Location l) {
        LocationEntry e = new LocationEntry();
        e.latitude = l.getLatitude();
        e.longitude = l.getLongitude();
        e.speed = l.getSpeed();
        e.bearing = l.getBearing();
        e.timestamp = t;
        Constants.logLocationArray.add(e);
    }

    /** Leaving the wrong-way route (more than ~20 m off it) ends the wrong-way watch. */
    public static void updateWwdPoints(TsManager m, Location l) {
        if (m.wrongWayRoute != null && !PolylineGeometry.isPointNearPolyline(new LatLng(l.getLatitude(), l.getLongitude()),
                new ThresholdedList(m.wrongWayRoute, 0.0002))) clearWrongWayRoute(m);
    }
}
