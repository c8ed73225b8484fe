/*
 * Loads the native library "ts_data" when the class is first used, and offers a lazily created
 * singleton with helpers for API URLs, map file storage, location, network and permission checks,
 * device-ID lookups, UI text and log files. Map files are stored as <deviceID>.txt under
 * <filesDir>/TravelSafely/Dev or /Live. saveFileInLocalMemory writes them, and getMapFileXml reads
 * them back through checkIfMapFileExist and getDeviceFile. Every path goes through
 * getOutputMediaFile, which also creates the folders. Reads pick the folder from the SwitchtoDev
 * preference alone. Writes also require DebugEnabled, so with DebugEnabled off a save always goes
 * to Live.
 */
package com.calvebex.travelsafely.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calvebex.travelsafely.lib.R;
import com.calvebex.travelsafely.lib.models.BeaconSpatData;
import com.calvebex.travelsafely.lib.models.MapFileStatusData;
import com.calvebex.travelsafely.lib.models.SpatData;

import data.DeviceEntry;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.alert.PrefsStore;

import org.json.JSONObject;

public class TravelSafely {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	public static volatile TravelSafely singletonInstance;
	static {
		// Runs once, at class load. If the library cannot be found, class initialisation fails
		// with UnsatisfiedLinkError.
		System.loadLibrary("ts_data");
	}

	private native String getLiveApi();
	private native String getDevApi();

	/**
	 * Only 1 selects the dev URL; any other value, such as 0 or 2, returns the live one.
	 */
	public String getURL(int value) {
		if (value == 1) {
			return getDevApi();  //for dev version
		} else {
			return getLiveApi();  //for live version
		}
	}

	public static TravelSafely getInstance() {
		//------- Returns the singleton instance of this class
		if (singletonInstance == null) { // Initializes the singleton instance only once and caches it for future use
			synchronized (TravelSafely.class) {  // Declared synchronized to enforce thread safety and avoid multiple instances
				/*It’s possible for TravelSafely constructor to be called by multiple threads at the same time. However you
				can avoid this scenario by declaring singletonInstance as a volatile data member, because it prevents threads
				from caching the value, which helps to guarantees that different threads correctly access the same value of
				singletonInstance.*/
				if (singletonInstance == null) {
					// Runs only when the second check, made under the lock, still sees null, so a
					// thread that lost the race returns the winner's instance.
					singletonInstance = new TravelSafely();
				}
			}
		}
		return singletonInstance;
	}

	/**
	 * The first construction passes, because singletonInstance is assigned only after this
	 * constructor returns; any later direct construction throws.
	 */
	public TravelSafely() {
		if (singletonInstance != null) { //------- Prevents the possibility of multiple instances by reflection
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
	}

	/**
	 * For example, deviceID "abc" with SwitchtoDev 0 checks <filesDir>/TravelSafely/Live/abc.txt.
	 * Even this check creates the folders, through getOutputMediaFile.
	 */
	public boolean checkIfMapFileExist(String deviceID, Context mContext) {
		//--- deviceID = device name
		String deviceFilePath;
		PrefsStore.init(mContext);
		if (PrefsStore.prefs.getInt("SwitchtoDev", 0) == 1) {
			deviceFilePath = getOutputMediaFile(mContext, "dev").getAbsolutePath() + File.separator + deviceID + ".txt";
		} else {
			deviceFilePath = getOutputMediaFile(mContext, "live").getAbsolutePath() + File.separator + deviceID + ".txt";
		}

		File deviceFile = new File(deviceFilePath);

		return deviceFile.exists();
	}

	/**
	 * Resolves the same path as checkIfMapFileExist but returns null when the file is absent, so
	 * callers must test for null.
	 */
	public File getDeviceFile(String deviceID, Context mContext) {
		//--- deviceID = device name
		String deviceFilePath;
		PrefsStore.init(mContext);
		if (PrefsStore.prefs.getInt("SwitchtoDev", 0) == 1) {
			deviceFilePath = getOutputMediaFile(mContext, "dev").getAbsolutePath() + File.separator + deviceID + ".txt";
		} else {
			deviceFilePath = getOutputMediaFile(mContext, "live").getAbsolutePath() + File.separator + deviceID + ".txt";
		}

		File deviceFile = new File(deviceFilePath);

		return deviceFile.exists() ? deviceFile : null;
	}

	/**
	 * Returns "" when the file is missing, empty or unreadable, so callers cannot tell those cases
	 * apart.
	 */
	public String getMapFileXml(String deviceID, Context mContext) {
		String deviceXmlData = "";

		if (checkIfMapFileExist(deviceID, mContext)) {
			File deviceFile = getDeviceFile(deviceID, mContext);
			deviceXmlData = readDataFromFile(deviceFile);
		}

		return deviceXmlData;
	}

	/**
	 * Creates the base folder and then the variant folder. A mkdirs failure is only printed and
	 * the File is still returned, so the directory may not exist. Any value other than "dev" maps
	 * to Live.
	 */
	public File getOutputMediaFile(Context _context, String lv_dev_version)  {
		File mediaStorageDir = new File(_context.getFilesDir() + "/TravelSafely/");
		if (!mediaStorageDir.exists()){
			if (!mediaStorageDir.mkdirs()){
				System.out.println("Making directory not successful.");
				//Creating directory not successful.
			}
		}

		if (lv_dev_version.equals("dev")) {
			mediaStorageDir = new File(_context.getFilesDir() + "/TravelSafely/Dev");
		} else {
			mediaStorageDir = new File(_context.getFilesDir() + "/TravelSafely/Live");
		}
		if (!mediaStorageDir.exists()){
			if (!mediaStorageDir.mkdirs()){
				System.out.println("Making directory not successful.");
				//Creating directory not successful.
			}
		}

		File spatFile1 = new File(mediaStorageDir.getPath() + File.separator + "SPATdevices.txt");

		return mediaStorageDir;
	}

	/**
	 * Lines are joined without separators, so "a\nb" becomes "ab". A missing file throws
	 * FileNotFoundException, which is an IOException, so it also yields "". A null srcFile throws
	 * NullPointerException, which is not caught here.
	 */
	public String readDataFromFile(File srcFile) {
		//Read text from file
		StringBuilder text = new StringBuilder();
		try {
			FileInputStream fstream = new FileInputStream(srcFile);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			while ((strLine = br.readLine()) != null)   {
				text.append(strLine);
			}
			in.close();
		}
		catch (IOException e) {
			text = new StringBuilder();
			Log.e("CommonFunctions", "readDataFromFile Error: " + e);
		}

		return text.toString();
	}

	/**
	 * Returns false when reading LOCATION_MODE throws (for example, the setting is not found), or
	 * when the mode is OFF and the GPS provider is disabled.
	 */
	public boolean checkLocation(Context mContext) {
		boolean result, gps_enabled = false;

		try {
			// Set locationMode to the current mode
			int locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);

			LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			if (locationMode == Settings.Secure.LOCATION_MODE_OFF && lm != null) {
				gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
				if (!gps_enabled) {
					return false;
				}
			}
			// --- false when either sensors only or battery saving is turned on
			result = locationMode != Settings.Secure.LOCATION_MODE_SENSORS_ONLY && locationMode != Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return result;
	}







	public void saveFileInLocalMemory(String deviceID, JSONObject jsonObject, Context mContext) {
		// deviceID = device name
		File deviceFile;

		try {
			// The chained lookups act as validation: if ConnectedVehicles, mapData or
			// mapIntersectionEntry is missing, a JSONException skips the write and is caught
			// below.
			jsonObject.getJSONObject("ConnectedVehicles").getJSONObject("mapData").getJSONObject("mapIntersectionEntry");
			String requestURL, filename;

			PrefsStore.init(mContext);
			// The folder is "dev" only when DebugEnabled is true and SwitchtoDev is 1; otherwise
			// it is "live".
			if (PrefsStore.prefs.getBoolean("DebugEnabled", false)) {
				PrefsStore.init(mContext);
				if (PrefsStore.prefs.getInt("SwitchtoDev", 0) == 1) {
					requestURL = "dev";
				} else {
					requestURL = "live";
				}
			} else {
				requestURL = "live";
			}
			deviceFile = getOutputMediaFile(mContext, requestURL);
			filename = deviceID + ".txt";

			File dFile = new File(deviceFile, filename);

			if (!dFile.exists()){
				if (!dFile.createNewFile()) {
					System.out.println("Create deviceMapFile not successful.");
					//Creating deviceMapFile not successful.
				}
			}

			// Append is false, so each save truncates the file and replaces it with the whole JSON
			// text.
			FileWriter writer = new FileWriter(dFile, false);
			writer.write(jsonObject.toString());
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bounds allow 1e-7 of slack past ±90 and ±180. A point within 0.0001 of 0,0 on both axes
	 * is rejected: (0.00005, 0.00005) gives false, but (0.00005, 10) gives true. NaN fails the
	 * range checks and gives false.
	 */
	public static boolean isValidLatLong(double aLatitude, double aLongitude) {
		//for latitude: range: -90 ~ 90
		//for longitude: range: -180 ~ 180
		//topRight 90,180; topLeft 90,-180; bottomRight -90,180; bottomLeft -90,-180; centerMiddle 0,0
		boolean latLongValid;
		boolean isLatValid, isLonValid, isNotNullIsland;

		isLatValid = aLatitude >= -90.0000001 && aLatitude <= 90.0000001;
		isLonValid = aLongitude >= -180.0000001 && aLongitude <= 180.0000001;
		isNotNullIsland = !(Math.abs(aLatitude) < 0.0001 && Math.abs(aLongitude) < 0.0001);

		latLongValid = (isLatValid && isLonValid && isNotNullIsland);

		return latLongValid;
	}

	/**
	 * Scans in order and returns the index of the first element whose ID equals currentDeviceID,
	 * or -1 for no match or a dataType outside 0–2. The cast requires dataArray to be an ArrayList
	 * whose elements are the type that dataType names; otherwise a ClassCastException is thrown.
	 */
	public int findIndex(int dataType, List<? extends DeviceEntry> dataArray, long currentDeviceID) {
		// currentDeviceID is the currently active deviceID. It is used to compare to the deviceID in the receive data
		//dataType: 0: mapFileData;  1: spatData; 2: beaconSpatData
		int matchedMapFileIndex = -1;
		switch (dataType){
			case 0: {
				for (int i = 0; i < dataArray.size(); i++) {
					//If the deviceID match, act on the received dataArray.
					if (((MapFileStatusData)((ArrayList <?>) dataArray).get(i)).getDeviceId() == currentDeviceID) {
						matchedMapFileIndex = i;
						break;
					}
				}
				break;
			}
			case 1: {
				for (int i = 0; i < dataArray.size(); i++) {
					//If the deviceID match, act on the received dataArray.
					if (((SpatData)((ArrayList <?>) dataArray).get(i)).getSpatDeviceID() == currentDeviceID) {
						matchedMapFileIndex = i;
						break;
					}
				}
				break;
			}
			case 2: {
				for (int i = 0; i < dataArray.size(); i++) {
					//If the deviceID match, act on the received dataArray.
					if (((BeaconSpatData)((ArrayList <?>) dataArray).get(i)).getBeaconDeviceID() == currentDeviceID) {
						matchedMapFileIndex = i;
						break;
					}
				}
				break;
			}
		}

		return matchedMapFileIndex;
	}

	/**
	 * Matches on the fully qualified class name. A null manager makes requireNonNull throw, which
	 * is caught and returns false.
	 */
	public boolean isMyServiceRunning(Context c, Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);
		try {
			for (ActivityManager.RunningServiceInfo service : Objects.requireNonNull(manager != null ? manager.getRunningServices(Integer.MAX_VALUE) : null)) {
				if (serviceClass.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
			return false;
		} catch (NullPointerException | SecurityException e) {
			Log.e("Constants Error", "isMyServiceRunning: " + e);
		}
		return false;
	}

	public void toast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only latitude and longitude are set; all other Location fields keep their defaults.
	 */
	public Location createLocation (String provider, double lat, double lng) {
		Location loc = new Location(provider);
		loc.setLatitude(lat);
		loc.setLongitude(lng);

		return loc;
	}

	/**
	 * True only when there is an active network that is both available and connected; a null
	 * manager or no active network gives false.
	 */
	public boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}

	public boolean checkPermission(Context c, String permission) {
		return ContextCompat.checkSelfPermission(c, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Joins lines without separators like readDataFromFile, but returns null instead of "" when
	 * the read fails.
	 */
	public String readFromFile(File fileToRead) {
		String ret = null;

		try {
			InputStream inputStream = new FileInputStream(fileToRead);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String receiveString;
			StringBuilder stringBuilder = new StringBuilder();

			while ((receiveString = bufferedReader.readLine()) != null ) {
				stringBuilder.append(receiveString);
			}

			bufferedReader.close();
			inputStreamReader.close();

			ret = stringBuilder.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * An English locale shows ServiceAreaName unchanged. For other locales, a name containing
	 * "brought to you by" (any case) has that phrase handled by language. Hindi and Punjabi remove
	 * the phrase and append the translated one after a space, so "Brought to you by Metro" becomes
	 * " Metro <translated>". Other languages replace the phrase in place. Otherwise a name
	 * containing the case-sensitive "not available" shows the translated notice. Any exception,
	 * such as a null locale, leaves the text unchanged.
	 */
	public void setBroughtToYouBy(TextView tv, Context context) {

		try {
			if (getLocalLocale().getLanguage().equalsIgnoreCase("en")) {
				PrefsStore.init(context);
				tv.setText(PrefsStore.prefs.getString("ServiceAreaName", ""));
			} else {
				PrefsStore.init(context);
				if (PrefsStore.prefs.getString("ServiceAreaName", "").toLowerCase().contains("brought to you by")) {
					//---- use the string defined in translation file
					if (getLocalLocale().getLanguage().equalsIgnoreCase("pa") ||
							getLocalLocale().getLanguage().equalsIgnoreCase("hi")) {
						PrefsStore.init(context);
						tv.setText(PrefsStore.prefs.getString("ServiceAreaName", "").replaceAll("(?i)brought to you by", "") + ' ' +
								//---- use the string defined in translation file
								context.getString(R.string.brought_to_you_by));
					} else {
						PrefsStore.init(context);
						tv.setText(PrefsStore.prefs.getString("ServiceAreaName", "").replaceAll("(?i)brought to you by",
								//---- use the string defined in translation file
								context.getString(R.string.brought_to_you_by)));
					}
				} else {
					PrefsStore.init(context);
					if (PrefsStore.prefs.getString("ServiceAreaName", "").contains("not available")) {
						//---- use the string defined in translation file
						tv.setText(context.getString(R.string.not_available_in_your_area));
					} else {
						PrefsStore.init(context);
						tv.setText(PrefsStore.prefs.getString("ServiceAreaName", ""));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the first system locale from Resources.getSystem(), so it follows the device setting
	 * rather than an app override. Returns null on failure.
	 */
	public Locale getLocalLocale() {
		Locale mLocale = null;
		try {
			mLocale =  Resources.getSystem().getConfiguration().getLocales().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mLocale;
	}

	/**
	 * If no view has focus, requireNonNull throws; the exception is logged and the keyboard is
	 * left as it is.
	 */
	public void hideSoftKeyboard(Activity activity) {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
		} catch (Exception e) {
			Log.e("Constants Error", "hideSoftKeyboard: " + e);
		}
	}

	public void writeFileToSdCard(String aMessage, String filename) {
		//---- Append the message to a .txt file on external storage
		boolean fileOfWrong;
		File dFile = new File(Environment.getExternalStorageDirectory() + File.separator + filename);

		try {
			if (dFile.exists()) {
				//---- recreate file if the current file is older than one day
				Calendar cal = Calendar.getInstance(); // creates calendar
				cal.add(Calendar.DATE, -1);
				Date dFileLastModifiedDate = new Date(dFile.lastModified());
				// The cutoff is now minus one day: a file last modified 25 hours ago is deleted
				// and started fresh, while one modified 23 hours ago is appended to.
				fileOfWrong = dFileLastModifiedDate.before(cal.getTime());
				if (fileOfWrong) {
					if (!dFile.delete()) {
						System.out.println("Delete file not successful.");
						//Delete file not successful.
					}
					dFile = new File(Environment.getExternalStorageDirectory() + File.separator + filename);
				}
			}
		} catch (Exception e) {
			Log.e("Constants Error", "writeFileToSdCard: " + e);
		}

		// Runs even if the age check failed, and FileWriter creates the file when it does not
		// exist.
		try {
			FileWriter writer = new FileWriter(dFile, true);
			writer.write(aMessage);
			writer.flush();
			writer.close();
		} catch (Exception e) {
			Log.e("Constants Error", "writeFileToSdCard append: " + e);
		}
	}


}
