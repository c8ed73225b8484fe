/*
 * Holds app-wide state in static fields: the application context, app and device details read once
 * by init, and the current activity supplied by callers. init must run first, because getDisplay
 * and getAppVersion use the stored context. getAppVersion and getHashedDeviceID combine these
 * stored values with configuration values into identifying strings. WreckhouseWindManager reads
 * the current activity to decide whether to fetch.
 */
package com.zenneren.mobile.ta.android.setup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.zenneren.mobile.ta.android.TAConfigurations;

public class TAContext {
	private static Context appContext;
	private static String appName;
	private static String appVersion;
	private static String deviceName;
	private static String platformVersion;
	private static String carrierName;
	private static String hashedDeviceID;
	private static Display display;
	private static Activity currentActivity;
	
	private TAContext() {}
	
	/**
	 * When the package lookup fails, app name and version fall back to "NA". Platform version is
	 * the SDK level as text, for example "30". The carrier name comes from TelephonyManager, and
	 * ANDROID_ID is stored as the hashed device ID.
	 */
	public static void init(Context _applicationContext) throws Exception {
		appContext = _applicationContext;
		PackageManager pm = _applicationContext.getPackageManager();
		
		try {
			PackageInfo pi = pm.getPackageInfo(_applicationContext.getPackageName(), 0);
			appName = pi.applicationInfo.loadLabel(pm).toString();
			appVersion = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			appName = "NA";
			appVersion = "NA";
		}

		deviceName = Build.MODEL;
		platformVersion = Build.VERSION.SDK_INT + "";
		
		TelephonyManager telephonyManager = (TelephonyManager)_applicationContext.getSystemService(Context.TELEPHONY_SERVICE); 
		carrierName = telephonyManager.getNetworkOperatorName();

		hashedDeviceID = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Queries WindowManager on each call and also caches the result in the display field.
	 */
	public static Display getDisplay() {
		WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		return display= wm.getDefaultDisplay();


	}


	public static String getAppName() {
		return appName;
	}
	
	public static void setAppName(String appName) {
		TAContext.appName = appName;
	}

	public static String getActualAppVersion() {
		return appVersion;
	}
	
	/**
	 * Builds a pipe-separated descriptor. For model M1, SDK 30, version 2.0, identifier ta,
	 * carrier X and a 1080x1920 display it gives "ANDROID-M1|30|2.0|ta|X|1080x1920". A null
	 * carrier appears as "null", and getDisplay is queried separately for width and height.
	 */
	public static String getAppVersion() {
		if(carrierName != null){
			return "ANDROID-" + deviceName + "|" + platformVersion + "|" + appVersion + "|" + TAConfigurations.getString("app_identifier","") + "|" + carrierName + "|" + getDisplay().getWidth() + "x" + getDisplay().getHeight();
		}else{
			return "ANDROID-" + deviceName + "|" + platformVersion + "|" + appVersion + "|" + TAConfigurations.getString("app_identifier","") + "|null" + "|" + getDisplay().getWidth() + "x" + getDisplay().getHeight();
		}

	}
	
	public static void setAppVersion(String appVersion) {
		TAContext.appVersion = appVersion;
	}
	
	public static String getDeviceName() {
		return deviceName;
	}
	
	public static void setDeviceName(String deviceName) {
		TAContext.deviceName = deviceName;
	}
	
	public static String getPlatformVersion() {
		return platformVersion;
	}
	
	public static void setPlatformVersion(String platformVersion) {
		TAContext.platformVersion = platformVersion;
	}

	public static String getCarrierName() {
		return carrierName;
	}	
	
	public static void setCarrierName(String carrierName) {
		TAContext.carrierName = carrierName;
	}
	
	/**
	 * The configured device_id is appended to the stored ID. For ID "abc" and an empty device_id
	 * the result is "abc", or "simulator-abc" when the model is "google_sdk" or enable_simulator
	 * is true.
	 */
	public static String getHashedDeviceID() {
		// Emulator or enabled simulator mode gets a simulator- prefix
		if( (Build.MODEL.equals("google_sdk")) || (TAConfigurations.getBoolean("enable_simulator", false))){
			return "simulator-"+hashedDeviceID+ TAConfigurations.getString("device_id", "");
		}
		return hashedDeviceID + TAConfigurations.getString("device_id","");
	}	
	
	public static void setHashedDeviceID(String hashedDeviceID) {
		TAContext.hashedDeviceID = hashedDeviceID;
	}
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public static void setAppContext(Context appContext) {
		TAContext.appContext = appContext;
	}
	
	/**
	 * Returns whatever setCurrentActivity last stored, or null if it was never called.
	 */
	public static Activity getCurrentActivity() {
		return currentActivity;
	}
	
	public static void setCurrentActivity(Activity currentActivity) {
		TAContext.currentActivity = currentActivity;
	}
}
