/*
 * Holds process-wide state for the app: the single application instance, two lazily built Volley
 * request queues with an image loader, playback and mode flags, and getters and setters over two
 * SharedPreferences files. Startup runs in a fixed order. attachBaseContext records the raw
 * context and wraps it with the chosen locale. onCreate then initialises TAContext, publishes the
 * instance for getInstance, updates the security provider, loads configuration, and only after
 * that reads its flags to start analytics. Other classes reach the queues and stored values
 * through getInstance(), which returns null until onCreate has run.
 */
package com.zenneren.mobile.ta.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.calvebex.travelsafely.lib.TsAuthentication;
import com.calvebex.travelsafely.lib.TsManager;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.zenneren.mobile.ta.android.analytics.GATracker;
import com.zenneren.mobile.ta.android.analytics.GATracker2;
import com.zenneren.mobile.ta.android.analytics.SiteCatalyst;
import com.zenneren.mobile.ta.android.analytics.SiteCatalystV2;
import com.zenneren.mobile.ta.android.json.AudioAlertElement;
import com.zenneren.mobile.ta.android.json.My511Camera;
import com.zenneren.mobile.ta.android.json.Remote511Route;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.MyLifecycleHandler;
import com.zenneren.mobile.ta.android.utilities.Utilities;
import com.zenneren.mobile.ta.android.volley.LruBitmapCache;

import java.util.ArrayList;

public class MyApplication extends Application {
	public static final String TAG = MyApplication.class.getSimpleName();
	public ConfigTheme configTheme;

	private RequestQueue mRequestQueue;
	private RequestQueue mWebAPIRequestQueue;
	private ImageLoader mImageLoader;
	private LruBitmapCache gLruBitmapCache;
	public ArrayList<String> cachedNotifications = new ArrayList<String>();

	/**
	 * Set in onCreate, so it is still null while attachBaseContext and TAContext.init run.
	 */
	private static MyApplication mInstance;
	/**
	 * Public playback and mode flags that other classes read and write directly through
	 * getInstance(); this class does not persist them, so they start at these values in each new
	 * process.
	 */
	public AudioAlertElement lastAudioAlertElement = null;
	public ArrayList<AudioAlertElement> audioAlertElementArray = new ArrayList<AudioAlertElement>();
	public int alertPlaybackStatus = 0;
	public int alertPlaybackTunnel = 0;
	public boolean publicModeActive = false;

	public int radioPlaybackStatus = 0;
	public int radioVolumeStatus = 10;
	public boolean userPausedRadio = false;
	public boolean userPausedIncident=false;
	/**
	 * Static so analytics can be reached without the instance; each one stays null unless its flag
	 * was true in onCreate.
	 */
	public static SiteCatalyst mSiteCatalyst;
	public static SiteCatalystV2 mSiteCatalystV2;

	private Thread.UncaughtExceptionHandler mOnRuntimeError;

	TsManager tsManager;
	TsAuthentication tsAuthentication;

	/**
	 * Returns the instance stored by onCreate, or null if called before it.
	 */
	public static synchronized MyApplication getInstance() {
		return mInstance;
	}

	public void setTsManager(TsManager tsManager) {
		this.tsManager = tsManager;
	}

	public TsManager getTsManager() {
		return tsManager;
	}

	public void setTsAuthentication(TsAuthentication tsAuthentication) {
		this.tsAuthentication = tsAuthentication;
	}

	public TsAuthentication getTsAuthentication() {
		return tsAuthentication;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// TAContext receives the unwrapped base context before the locale wrapper is applied; a
		// failure is only printed, so the application still attaches.
		try {
			TAContext.setAppContext(base);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.attachBaseContext(Utilities.setLocaleOnAttach(base));
	}

	public void onCreate() {
		// Runs before super.onCreate and before mInstance is assigned, so getInstance() returns
		// null to anything reached from here.
		try {
			TAContext.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onCreate();
		mInstance = this;

		try {
			// Asks Google Play services to update the security provider used for TLS; if Play
			// services is missing or outdated this throws, and startup continues with the existing
			// provider.
			ProviderInstaller.installIfNeeded(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Load config files
		TAConfigurations.getConfigurations();
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

		// Each tracker starts only if its configuration flag is true, and a missing key counts as
		// off; these reads depend on the configuration loaded just above.
		if (TAConfigurations.getBoolean("enable_feature_google_analytics", false)) {
			GATracker.getInstance(this);
		}
		if (TAConfigurations.getBoolean("enable_feature_google_analytics2", false)) {
			GATracker2.getInstance(this);
		}
		if (TAConfigurations.getBoolean("enable_omniture_analytics", false)) {
			mSiteCatalyst = new SiteCatalyst.Builder(this).reportSuiteIds(TAConfigurations.getString("omniture_id", "")).build();
		}

		if(TAConfigurations.getBoolean("enable_omniture_analytics_v2", false)){
			mSiteCatalystV2 = new SiteCatalystV2.Builder(this).build();
		}

		MyLifecycleHandler handler = new MyLifecycleHandler();
		registerActivityLifecycleCallbacks(handler);
	}

	/**
	 * Built lazily on the application context so the queue is not tied to any activity; every call
	 * after the first returns the same queue.
	 */
	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	/**
	 * A second, independent queue: tags set on one queue never cancel requests on the other.
	 */
	public RequestQueue getWebAPIRequestQueue() {
		if (mWebAPIRequestQueue == null) {
			mWebAPIRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mWebAPIRequestQueue;

	}

	public LruBitmapCache getLruBitmapCache() {
		if (gLruBitmapCache == null)
			gLruBitmapCache = new LruBitmapCache();
		return this.gLruBitmapCache;
	}

	/**
	 * Calls both getters first so mRequestQueue and gLruBitmapCache are non-null before the loader
	 * is built; images therefore go through the general queue, not the web API one.
	 */
	public ImageLoader getImageLoader() {
		getRequestQueue();
		getLruBitmapCache();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this.mRequestQueue, gLruBitmapCache);
		}
		return this.mImageLoader;
	}

	/**
	 * A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels requests
	 * that were added without a tag.
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * Skips cancelling when the queue was never created, which avoids building a queue only to
	 * cancel it.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public <T> void addToWebAPIRequestQueue(Request<T> req, String tag) {
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getWebAPIRequestQueue().add(req);
	}

	public <T> void addToWebAPIRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getWebAPIRequestQueue().add(req);
	}

	public void cancelPendingWebAPIRequests(Object tag) {
		if (mWebAPIRequestQueue != null) {
			mWebAPIRequestQueue.cancelAll(tag);
		}
	}


	public MyApplication() {
		super();
	}


	public String getToken(){
		// Mode 0 is MODE_PRIVATE; a token that was never stored comes back as an empty string.
		SharedPreferences userPreference = getSharedPreferences("ta_user_info", 0);
		return userPreference.getString("Token", "");
	}


	public void setToken(String token) {
		SharedPreferences userPreference = getSharedPreferences("ta_user_info", 0);
		SharedPreferences.Editor editor = userPreference.edit();
		editor.putString("Token", token);
		// commit() writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public boolean isShowedPermissionExplanation(){
		SharedPreferences preferences = getSharedPreferences("ta_user_info", 0);
		return preferences.getBoolean("permission_explanation_showed", false);
	}

	public void setShowedPermissionExplanation(boolean bPermissionExplanationShowed){
		SharedPreferences preferences = getSharedPreferences("ta_user_info", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("permission_explanation_showed", bPermissionExplanationShowed);
		editor.commit();
	}

	public boolean isShowedBackgroundPermissionExplanation(){
		SharedPreferences preferences = getSharedPreferences("ta_user_info", 0);
		return preferences.getBoolean("BackgroundPermissionExplanationShowed", false);
	}

	public void setShowedBackgroundPermissionExplanation(boolean bPermissionExplanationShowed){
		SharedPreferences preferences = getSharedPreferences("ta_user_info", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("BackgroundPermissionExplanationShowed", bPermissionExplanationShowed);
		editor.commit();
	}

	public boolean isShowedStoragePermissionExplanation(){
		SharedPreferences preferences = getSharedPreferences("ta_user_info", 0);
		return preferences.getBoolean("storage_permission_explanation_showed", false);
	}

	public void setShowedStoragePermissionExplanation(boolean bPermissionExplanationShowed){
		SharedPreferences preferences = getSharedPreferences("ta_user_info", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("storage_permission_explanation_showed", bPermissionExplanationShowed);
		editor.commit();
	}

	/**
	 * The key comes from a string resource, so getUserName and setUserName always use the same
	 * resolved key.
	 */
	public String getUserName(){
		SharedPreferences userPreference = getSharedPreferences("ta_user_info", 0);
		return userPreference.getString(getString(R.string.capital_user_name), "");
	}

	public void setUserName(String userName) {
		SharedPreferences userPreference = getSharedPreferences("ta_user_info", 0);
		SharedPreferences.Editor editor = userPreference.edit();
		editor.putString(getString(R.string.capital_user_name), userName);
		editor.commit();
	}

	public long getLastUpdateCameraTime() {
		// Update times live in the separate TAUserInfo file, not ta_user_info; a time that was
		// never stored reads as 0.
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		return userPreference.getLong("last_update_camera_time", 0);
	}

	public void setLastUpdateCameraTime(long lLastUpdateCameraTime) {
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		SharedPreferences.Editor editor = userPreference.edit();
		editor.putLong("last_update_camera_time", lLastUpdateCameraTime);
		editor.commit();
	}

	public long getLastUpdateRouteTime() {
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		return userPreference.getLong("last_update_route_time", 0);
	}

	public void setLastUpdateRouteTime(long lLastUpdateRouteTime) {
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		SharedPreferences.Editor editor = userPreference.edit();
		editor.putLong("last_update_route_time", lLastUpdateRouteTime);
		editor.commit();
	}

	/**
	 * Defaults to the JSON text of an empty array, so callers can parse the result even when
	 * nothing has been stored.
	 */
	public String getMy511Cameras(){
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		return userPreference.getString("my_511_cameras", "[]");
	}

	public void setMy511Cameras(String strCameras) {
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		SharedPreferences.Editor editor = userPreference.edit();
		editor.putString("my_511_cameras", strCameras);
		editor.commit();
	}

	public String getMy511Routes(){
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		return userPreference.getString("my_511_routes", "[]");
	}

	public void setMy511Routes(String strRoutes) {
		SharedPreferences userPreference = getSharedPreferences("TAUserInfo", 0);
		SharedPreferences.Editor editor = userPreference.edit();
		editor.putString("my_511_routes", strRoutes);
		editor.commit();
	}

	/**
	 * Serialises the list with Gson and stores it through the String overload; a null list leaves
	 * the stored value untouched, while an empty list stores [].
	 */
	public void setMy511Cameras(ArrayList<My511Camera> arrCameras) {
		Gson gson = new Gson();
		if (arrCameras != null) {
			String json = gson.toJson(arrCameras);
			setMy511Cameras(json);
		}
	}

	/**
	 * Works like the camera overload: a null list is ignored, and the JSON is stored under
	 * my_511_routes.
	 */
	public void setMy511Routes(ArrayList<Remote511Route> arrRoutes) {
		Gson gson = new Gson();
		if (arrRoutes != null) {
			String json = gson.toJson(arrRoutes);
			setMy511Routes(json);
		}
	}
}
