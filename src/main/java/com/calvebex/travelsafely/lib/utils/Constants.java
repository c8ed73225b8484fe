/*
 * Shared, process-wide values for the library: fixed action and key strings, icon codes and a
 * request code, plus mutable static state (packet sizes, log lists, counters, flags, the map file
 * status list and the selected map). All fields are static, so every class reading or writing them
 * sees the same values for the life of the process. The lists are plain ArrayLists, so code using
 * them from more than one thread has to coordinate access itself.
 */
package com.calvebex.travelsafely.lib.utils;

import com.calvebex.travelsafely.lib.models.MapData;
import com.calvebex.travelsafely.lib.models.MapFileStatusData;

import logs.LocationEntry;
import logs.MessageEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Constants {
	public static final String ACTION_BLE_DEVICE_STATUS = "tsv_ble_device_status";
	public static final String ACTION_USER_LOGGED_IN = "tsv_user_logged_in", ACTION_USER_LOGGED_OUT = "tsv_user_logged_out",
			ACTION_SDL_CONNECTED = "tsv_sdl_connected",
			ACTION_SDL_CONNECTION_DISCONNECTED = "tsv_sdl_connection_disconnected",
			ACTION_DISPOSE_SDL_CONNECTION = "tsv_dispose_sdl_connection",
			ACTION_DISPOSED_SDL_CONNECTION = "tsv_disposed_sdl_connection",
			ACTION_BLUETOOTH_STATE_CHANGED = "tsv_bluetooth_state_changed",
			ACTION_MAP_FILE_ARRAY_CHANGED = "tsv_map_file_array_changed",
			ACTION_CLEAR_FORD_BUTTON = "tsv_clear_ford_buttons",
			ACTION_SPEAK_AND_DISPLAY_FORD_POPUP = "tsv_speak_and_display_ford_popup",
			ACTION_SET_COUNTER_TEXT = "tsv_set_counter_text",
			ACTION_SPEECH_TEXT = "tsv_speech_text";

	public static final String RecordDriveFile = "TS_RecordDriveFile.txt";


	public static final String KEY_IS_LOGGED_IN = "is_logged_in",
			KEY_BLUETOOTH_STATE = "bluetooth_state",
			KEY_BLE_DEVICE_STATUS = "ble_device_status",
			KEY_TEXT_FORD = "text_ford",
			KEY_ICON_FORD = "icon_ford",
			KEY_SPEECH_TEXT = "speech_text",
			KEY_CENTER_IMAGE = "center_image",
			KEY_CENTER_COUNTER_TEXT = "center_counter_text",
			KEY_LEFT_IMAGE = "left_image",
			KEY_LEFT_COUNTER_TEXT = "left_counter_text",
			KEY_RIGHT_IMAGE = "right_image",
			KEY_RIGHT_COUNTER_TEXT = "right_counter_text";

	/**
	 * Six distinct icon codes, 0 through 5, compared by value wherever an icon is chosen.
	 */
	public final static int AA_FORD_LOGO = 0,
			AA_FORD_ALERT = 1,
			AA_FORD_ALARM = 2,
			AA_FORD_READY_FOR_GREEN = 3,
			AA_FORD_INTERSECTION_DF = 4,
			AA_FORD_EMERGENCY_VEHICLE = 5;

	public static final int GPS_REQUEST = 1001;

	/**
	 * MTU_SIZE is computed once, when the class is initialised: 300 + 3 = 303. Assigning PCT_SIZE
	 * later does not update MTU_SIZE, so set both together.
	 */
	public static int PCT_SIZE = 300, MTU_SIZE = PCT_SIZE + 3;

	public static String dateToday;

	/**
	 * The list references are final but the lists themselves are mutable, so empty them with
	 * clear() rather than replacing them.
	 */
	public static final ArrayList<MessageEntry> logMessageArray= new ArrayList<>();
	public static final ArrayList<LocationEntry> logLocationArray= new ArrayList<>();
	/**
	 * All four counters start at 0 and are reset only by code that assigns them.
	 */
	public static int spatCounter = 0, locationCounter = 0, dLocationCounter = 0, dSpatCounter = 0;
	public static long waitTime = 0;
	public static boolean inBackgroundNow = false;
	public static String vehicleModeNow = "unknown", oldServiceAreaName = "";
	/**
	 * Locale.US keeps the month and AM/PM text the same whatever the device locale is.
	 */
	public static final SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy HH:mm:ss a", Locale.US);

	//---------- store map file status

	public static final List<MapFileStatusData> mapFileArray = new ArrayList<>();
	/**
	 * Stays null until a map is selected, so readers must check for null.
	 */
	public static MapData selectedDeviceFileData = null;  //---------- selected MapData

	public static int selectedModeType = 0;

	public static String alertString = "";
	public static boolean isAlarm = false;

}
