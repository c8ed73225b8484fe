/*
 * Shows the push-notification channels, grouped into sections, as toggles and subscribes the
 * device to the enabled ones. On create it styles the views from the app theme and builds the
 * channel and section lists from cached configuration, first downloading the channel list when
 * none is cached. It then binds a section adapter whose rows each host a nested channel adapter;
 * the section adapter reads the activity's section list directly, so reloading that list and
 * calling notifyDataSetChanged refreshes the screen. Toggling only flips the in-memory channel,
 * and Save either posts a pipe-joined id string (legacy) or a per-section JSON array whose echoed
 * response must match before toggles are persisted. After saving, onboarding users are routed to
 * the next screen and the activity finishes.
 */
package com.zenneren.mobile.ta.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.PushChannel;
import com.zenneren.mobile.ta.android.json.PushChannelSectionInfo;
import com.zenneren.mobile.ta.android.json.PushType;
import com.zenneren.mobile.ta.android.json.SubscribeChannel;
import com.zenneren.mobile.ta.android.json.SubscribeChannelRequest;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChoosePushChannelsActivity extends BaseActivity {
	/**
	 * Appended to a channel id to form the configuration key holding that channel's saved toggle,
	 * e.g. id "abc" is stored under "abc_toggle"; read in initChannelsData and written by both
	 * save paths.
	 */
	private static String suffixChannelKey = "_toggle";

	FragmentActivity activity;
	private LinearLayout llChoosePushChannels, llChoosePushChannelsHeader, llChoosePushChannelsContent;
	private TextView tvSave;
	private TextView tvChoosePushChannelsTitle;
	private TextView tvChoosePushChannelsHint;
	private ListView lvChoosePushChannelSections;
	private PushChannelSectionListAdapter choosePushChannelSectionsAdapter;
	/**
	 * Sections shown by the outer list; the section adapter's getCount and getView read this field
	 * rather than their constructor data, so replacing it in initChannelsData and then calling
	 * notifyDataSetChanged is enough to redraw.
	 */
	private ArrayList<PushChannelSectionInfo> pushChannelSectionInfos = new ArrayList<PushChannelSectionInfo>();

	/**
	 * Flat channel list parsed from the cached "push_channels_info" and sorted by order; each
	 * channel is then added to every section whose id equals its type, ignoring case.
	 */
	private ArrayList<PushChannel> pushChannels = new ArrayList<PushChannel>();

	// V7 support
	private ArrayList<PushType> pushTypes = new ArrayList<PushType>();
	/**
	 * Payload of the last V7 save, one entry per section with its enabled ids; kept so
	 * isResponseMatchLocal can compare the server's echo against it.
	 */
	private ArrayList<SubscribeChannel> subscribeChannels = new ArrayList<SubscribeChannel>();

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(Utilities.setLocaleOnAttach(newBase));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registers this screen as current, sets up ads and resumes the click-stream session;
		// onPause, onStart and onStop make the matching session calls.
		TAContext.setCurrentActivity(this);

		AdManager.setupAd(this);

		ClickStreamV2.onResumeSession(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		ClickStreamV2.onPauseSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		ClickStreamV2.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		ClickStreamV2.onEndSession(this);
	}

	@Override
	protected void setupWidgets() {
		// Called from onCreate before the data loads and again from onThemeChanged; if no theme is
		// loaded and reinitializing it fails, the views are left unstyled.
		if (MyApplication.getInstance().configTheme == null){
			if (!Utilities.reinitCurrentTheme()){
				return;
			}
		}

		ConfigTheme configTheme = MyApplication.getInstance().configTheme;

		String textTertiaryColor = configTheme.getColor().getTertiaryColor();
		String menuBackgroundColor = configTheme.getColor().getSecondaryColor();
		String mainBackgroundColor = configTheme.getColor().getForegroundColor();
		String primaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();
		String fontFamily = configTheme.getFont().getPrimaryFontFamily();
		int fontSizeBody = configTheme.getFont().getBodyFontSize();
		int fontSizeTitle = configTheme.getFont().getTitleFontSize();
		int fontSizeFootnote = configTheme.getFont().getFootnoteFontSize();

		llChoosePushChannels.setBackgroundColor(Color.parseColor(primaryBackgroundColor));

		String bgTransparentColor = "7F";
		llChoosePushChannelsHeader.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(menuBackgroundColor) + Color.parseColor("#" + bgTransparentColor + "000000")));

		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.TRANSPARENT);
		gd.setStroke((int)Convert.dpToPx(2) ,Color.parseColor(menuBackgroundColor) + Color.parseColor("#" + bgTransparentColor + "000000"));
		gd.setCornerRadius(Convert.dpToPx(6));
		llChoosePushChannelsContent.setBackground(gd);

		tvChoosePushChannelsTitle.setTextColor(Color.parseColor(textTertiaryColor));
		// Fonts are loaded from assets as fonts/<family>.ttf, so the theme's family name has to
		// match a bundled file name.
		tvChoosePushChannelsTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+fontFamily+".ttf"), Typeface.BOLD);
		tvChoosePushChannelsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeTitle);

		tvChoosePushChannelsHint.setTextColor(Color.parseColor(mainBackgroundColor));
		tvChoosePushChannelsHint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+fontFamily+".ttf"));
		tvChoosePushChannelsHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeBody);

		tvSave.setTextColor(Color.parseColor(mainBackgroundColor));
		tvSave.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+fontFamily+".ttf"));
		tvSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeBody);

		// The save button gets a transparent fill, a 2dp outline in the same color as its text and
		// 6dp corners.
		GradientDrawable gd2 = new GradientDrawable();
		gd2.setColor(Color.TRANSPARENT);
		gd2.setStroke((int)Convert.dpToPx(2) ,Color.parseColor(mainBackgroundColor));
		gd2.setCornerRadius(Convert.dpToPx(6));
		tvSave.setBackground(gd2);
	}

	@Override
	protected void onFeatureChanged() {

	}

	@Override
	protected void onBrandInfoChanged() {

	}

	@Override
	protected void onThemeChanged() {
		// Re-styles the static views; list rows pick up the new theme the next time they are
		// bound, because their getView reads the theme on every call.
		setupWidgets();
	}


	/**
	 * Counts one more channel for the given type: every existing entry with an equal type is
	 * incremented, otherwise a new entry with count 1 is appended; a null type is ignored. For
	 * types "a", "a", "b" the result is a=2, b=1.
	 */
	private void checkAndAddPushType(String type){
		if (type!=null){
			boolean isExistedType = false;
			int sizeTypes = pushTypes.size();
			if (sizeTypes>0){
				for (PushType pushType: pushTypes){
					if (pushType!=null && pushType.getType()!=null && pushType.getType().equals(type)){
						pushType.setCount(pushType.getCount()+1);
						isExistedType = true;
					}
				}
			}
			if (!isExistedType){
				PushType pushType = new PushType();
				pushType.setType(type);
				pushType.setCount(1);
				pushTypes.add(pushType);
			}
		}
	}

	/**
	 * Rebuilds channel state from configuration and updates the hint. Nothing happens when
	 * "region_selection_feature_data" is empty; a parsing error is printed, whatever was assigned
	 * before it is kept, and the hint is still updated afterwards.
	 */
	private void initChannelsData(){
		String regionSelectionDataStr = TAConfigurations.getString("region_selection_feature_data", "");
		String regionSelectionJson = null;
		boolean isRetrieveLegacyPushRegions = TAConfigurations.getBoolean("retrieve_legacy_push_regions", false);
		ArrayList<String> legacyRegionSelections = null;
		if (isRetrieveLegacyPushRegions){
			// Legacy selections are a "|"-separated list of names, e.g. "north|south" gives
			// ["north", "south"]; they are read only while the retrieve flag is on, which
			// afterSavingAction clears after onboarding.
			String regionSelectionsStr = TAConfigurations.getString("RegionSelections", "");
			legacyRegionSelections = new ArrayList<>(Arrays.asList(regionSelectionsStr.split("\\|")));
		}
		if (regionSelectionDataStr != null && ! regionSelectionDataStr.isEmpty()){
			try{
				Gson gson = new GsonBuilder().serializeNulls().create();
				JSONObject jsonObjectRegionInfos = new JSONObject(regionSelectionDataStr);

				// Initialization for data of description for choosing push channels
				regionSelectionJson = jsonObjectRegionInfos.optString("channel_subscription_description", "");
				// The push detail path falls back to a built-in template when the feature data has
				// none, and is copied into configuration under the same key.
				String mCurrentPushDetailApiPath = jsonObjectRegionInfos.optString("push_detail_url", "/push_detail/v1/get?api_key=$<api_key>&markerid={marker_id}&layerid={layer_id}");
				TAConfigurations.setString("push_detail_url", mCurrentPushDetailApiPath);

				// Initialization for data of "push channels info:"
				String pushChannelsStr = TAConfigurations.getString("push_channels_info", "");
				if (! pushChannelsStr.isEmpty()){
					// Channels come from the separately cached list, not from the feature data;
					// that cache is filled by checkPushChannelsInfoAndDownload.
					pushChannels = gson.fromJson(pushChannelsStr, new TypeToken<ArrayList<PushChannel>>(){}.getType());

					// Checking save status of each channel in push channels
					if (pushChannels!=null && pushChannels.size()>0){
						for (PushChannel pushChannel: pushChannels){
							String pushChannelId = pushChannel.getId();
							if (legacyRegionSelections != null && legacyRegionSelections.size() > 0){
								boolean isCheckedPushChannel = false;
								for (String legacyRegionSelection: legacyRegionSelections){
									// A legacy entry matches when it equals the id minus its first
									// four characters, ignoring case; e.g. id "reg_North" matches
									// legacy "north".
									if (pushChannelId != null && legacyRegionSelection.equalsIgnoreCase(pushChannelId.substring(4))){
										isCheckedPushChannel = true;
										break;
									}
								}
								// Channels from the legacy selection default to enabled, the others to their own default
								pushChannel.setEnabled(TAConfigurations.getBoolean(pushChannelId+suffixChannelKey, isCheckedPushChannel || pushChannel.isDefaultValue()));
							}
							else {
								if (pushChannelId != null){
									// The stored toggle is read with the channel's own default as
									// the fallback value.
									pushChannel.setEnabled(TAConfigurations.getBoolean(pushChannelId+suffixChannelKey, pushChannel.isDefaultValue()));
								}
							}
						}
					}
					// Sort channel list by order
					Collections.sort(pushChannels, new Comparator<PushChannel>() {
						@Override
						public int compare(final PushChannel object1, final PushChannel object2) {
							// Ascending by order: a channel with order 1 is placed before one with
							// order 3.
							return object1.getOrder() - object2.getOrder();
						}
					});
				}
				String pushChannelsSectionInfoStr = jsonObjectRegionInfos.optString("push_channels_section_info", "");
				if (! pushChannelsSectionInfoStr.isEmpty()){
					// A fresh parse replaces the previous section objects together with their
					// channel lists, so channels are added to newly created sections on each
					// reload.
					pushChannelSectionInfos = gson.fromJson(pushChannelsSectionInfoStr, new TypeToken<ArrayList<PushChannelSectionInfo>>(){}.getType());
				}

				if (pushChannelSectionInfos!=null && pushChannelSectionInfos.size()>0){
					// Add all sections and its channels into pushChannelSectionInfos
					if (pushChannels!=null && pushChannels.size()>0){
						// pushTypes is rebuilt only when both sections and channels exist;
						// otherwise the previous counts remain and still feed the hint
						// placeholders.
						pushTypes.clear();

						for (PushChannelSectionInfo pushChannelSectionInfo: pushChannelSectionInfos){
							String sectionId = pushChannelSectionInfo.getId();
							if (sectionId!=null && ! sectionId.isEmpty()){
								for (PushChannel pushChannel: pushChannels){
									if (sectionId.equalsIgnoreCase(pushChannel.getType())){
										pushChannelSectionInfo.getPushChannels().add(pushChannel);
									}
								}
							}

							// (V7) Init data for pushTypes
							PushType pushType = new PushType();
							// One count per section, including sections with a null or empty id,
							// which get no channels added by the loop above.
							pushType.setType(sectionId);
							pushType.setCount(pushChannelSectionInfo.getPushChannels().size());
							pushTypes.add(pushType);
						}
					}
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}

			if (regionSelectionJson != null && ! regionSelectionJson.isEmpty()) {
				// (V7) Update the description of subscribe channel
				if (pushTypes.size()>0){
					for(PushType pushType: pushTypes){
						if (pushType!=null && pushType.getType()!=null){
							// Each "${type}" placeholder is replaced by that section's channel
							// count, e.g. "Pick from ${incident} alerts" with 3 incident channels
							// becomes "Pick from 3 alerts".
							regionSelectionJson = regionSelectionJson.replace("${"+pushType.getType()+"}", String.valueOf(pushType.getCount()));
						}
					}
				}
				// Update on UI
				tvChoosePushChannelsHint.setText(regionSelectionJson);
			}
			else {
				// Without a description the hint is built from a string resource formatted with
				// the total channel count.
				tvChoosePushChannelsHint.setText(getString(R.string.choose_push_channels_hint, pushChannels.size()));
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utilities.keepScreenOn(this);

		setContentView(R.layout.activity_choose_push_channels);

		// Enable Volume Buttons
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		activity = this;
		llChoosePushChannels = (LinearLayout) findViewById(R.id.ll_choose_push_channels);
		llChoosePushChannelsHeader = (LinearLayout) findViewById(R.id.ll_choose_push_channels_header);
		llChoosePushChannelsContent = (LinearLayout) findViewById(R.id.ll_choose_push_channels_content);
		tvSave = (TextView) findViewById(R.id.tv_save);
		tvChoosePushChannelsTitle = (TextView) findViewById(R.id.tv_choose_push_channels_title);
		tvChoosePushChannelsHint = (TextView) findViewById(R.id.tv_choose_push_channels_hint);
		// The V7 path calls afterSavingAction only from its response callback once the server's
		// echo matches; the legacy path navigates right away without waiting for the request.
		tvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the feature enable_new_subscribe_channel_api was turned on, we will call the new api for subscribing push channels.
				if (TAConfigurations.getBoolean("enable_new_subscribe_channel_api", false)) {
					savePushChannelsV7();
				}
				else {
					savePushChannels();
					afterSavingAction();
				}
			}
		});

		// Order matters: the views must be found before setupWidgets styles them and
		// initChannelsData writes the hint, and the adapter must exist before
		// checkPushChannelsInfoAndDownload calls notifyDataSetChanged.
		setupWidgets();

		initChannelsData();

		// Setup the list of push channel sections
		setupListView();

		// Modify the layout of btn-save and its title
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tvSave.getLayoutParams();
		// During onboarding, before any channel has been chosen, the button shows the start label
		// and is widened to 180dp instead of 160dp.
		if (TAConfigurations.getBoolean("onboarding_region_selection", false) &&
				! TAConfigurations.getBoolean("push_channel_chose", false)) {
			layoutParams.width = (int) Convert.dpToPx (180);
			tvSave.setText(getString(R.string.begin_using_the_app));
		}
		else {
			layoutParams.width = (int) Convert.dpToPx (160);
			tvSave.setText(getString(R.string.save));
		}

		checkPushChannelsInfoAndDownload();
	}

	/**
	 * Finishes the screen after a save. Only on the first onboarding pass it records the current
	 * selection indicator, marks channels as chosen, stops legacy region import and opens the next
	 * screen: login when onboarding login is on, not yet shown and the feature is enabled, else
	 * the ads screen when needed, else the main screen.
	 */
	private void afterSavingAction(){
		if (TAConfigurations.getBoolean("onboarding_region_selection", false) && ! TAConfigurations.getBoolean("push_channel_chose", false)) {
			TAConfigurations.setInt("local_last_push_region_selection_indicator", TAConfigurations.getInt("last_push_region_selection_indicator", 0));
			TAConfigurations.setBoolean("push_channel_chose", true);
			TAConfigurations.setBoolean("retrieve_legacy_push_regions", false); // Turn off flag of retrieve regions
			Intent i;
			if (TAConfigurations.getBoolean("onboarding_login", false) && ! TAConfigurations.getBoolean("login_page_shown", false) && TAConfigurations.getBoolean("enable_feature_my_511", false)) {
				i = new Intent(this, LoginActivity.class);
			}
			else if (Utilities.needShowAdsActivity()) {
				i = new Intent(this, AdsActivity.class);
			}
			else {
				i = new Intent(this, MainActivity.class);
			}

			startActivity(i);
		}

		finish();
	}

	/**
	 * Makes sure the channel list is cached: when it is empty, fetches it from the URL in the
	 * feature data and reloads the lists on success; when cached, just reloads. With no URL or no
	 * feature data nothing is fetched and the lists stay as initChannelsData left them.
	 */
	private void checkPushChannelsInfoAndDownload(){
		String pushChannelsInfoStr = TAConfigurations.getString("push_channels_info", "");
		if (pushChannelsInfoStr.isEmpty()){
			String regionSelectionDataStr = TAConfigurations.getString("region_selection_feature_data", "");
			if (regionSelectionDataStr != null && ! regionSelectionDataStr.isEmpty()){
				try {
					JSONObject jsonObjectRegionInfos = new JSONObject(regionSelectionDataStr);

					String pushChannelsInfoUrl = jsonObjectRegionInfos.optString("push_channels_info_url", "");
					if (! pushChannelsInfoUrl.isEmpty()){
						// A relative path gets a leading slash, e.g. "channels/info" becomes
						// "/channels/info", before it is appended after the app identifier.
						if (! pushChannelsInfoUrl.startsWith("/")){
							pushChannelsInfoUrl = "/" + pushChannelsInfoUrl;
						}

						String appKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
						String getPushChannelsInfoUri = TAConfigurations.getString("base_url", "https://api.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + pushChannelsInfoUrl + "?" + APIResource.KEY_API_KEY + "=" + appKey;

						// No error listener is passed, so a failed download leaves the cache empty
						// and the next onCreate tries again.
						ServerDelegate.volleyStringRequest(Request.Method.GET, getPushChannelsInfoUri, "", new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Logger.d("subscribeChannels", "pushChannelsInfo response="+response);
								// The raw response is cached before reloading, because
								// initChannelsData reads the channels only from configuration.
								TAConfigurations.setString("push_channels_info", response);

								// Init list of channels again
								initChannelsData();

								if (choosePushChannelSectionsAdapter!=null){
									choosePushChannelSectionsAdapter.notifyDataSetChanged();
								}
							}
						}, null);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		else {
			// Init list of channels again
			initChannelsData();

			if (choosePushChannelSectionsAdapter!=null){
				choosePushChannelSectionsAdapter.notifyDataSetChanged();
			}
		}
	}

	private void setupListView(){
		lvChoosePushChannelSections = (ListView) findViewById(R.id.lv_choose_push_channel_sections);
		choosePushChannelSectionsAdapter = getPushChannelSectionListAdapter();
		lvChoosePushChannelSections.setAdapter(choosePushChannelSectionsAdapter);
		lvChoosePushChannelSections.setVisibility(View.VISIBLE);

		// The flat channel list, if the activity layout has one, is hidden so that only the
		// sectioned list shows.
		ListView listView = (ListView) findViewById(R.id.lv_choose_push_channels);
		if (listView!=null){
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * Outer list adapter: one row per section with a name, an icon, an expand control and a nested
	 * ListView of its channels. getCount and getView ignore the SimpleAdapter data and read
	 * pushChannelSectionInfos directly.
	 */
	class PushChannelSectionListAdapter extends SimpleAdapter {
        Context mContext;
        private LayoutInflater l_Inflater;

        public PushChannelSectionListAdapter(Context context, List<? extends Map<String, ?>> data,
                                             int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            mContext = context;
            l_Inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return pushChannelSectionInfos.size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
			final PushChannelSectionInfo section = pushChannelSectionInfos.get(position);

			if (view == null) {
				view = l_Inflater.inflate(R.layout.item_push_channel_section, null);
			}

			ListView notExpandableListView = (ListView) view.findViewById(R.id.lv_choose_push_channels);
			ImageView imgCollappseSwitch = (ImageView) view.findViewById(R.id.iv_push_channel_section_controller);
			LinearLayout llCollappseSwitch = (LinearLayout) view.findViewById(R.id.ll_push_channel_section_controller);
			TextView tvSectionName = (TextView) view.findViewById(R.id.tv_push_channel_section_name);
			ImageView imgSectionIcon = (ImageView) view.findViewById(R.id.iv_push_channel_section_type);

			tvSectionName.setText(section.getName());

			// Icons come from the shared name-to-drawable map; unknown or missing names fall back
			// to the incident icon.
			if (section.getIcon()!=null && Utilities.titleIconMapping.containsKey(section.getIcon())) {
				imgSectionIcon.setImageResource(Utilities.titleIconMapping.get(section.getIcon()));
			} else {
				imgSectionIcon.setImageResource(R.drawable.ic_layer_incident);
			}

			// A new channel adapter is created on every bind, so the channel rows follow the
			// current section object after a reload.
			notExpandableListView.setAdapter(getChannelListAdapter(section));
			// Set the max height of ListView depend on the width of device window screen
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Passes the screen width less 132dp, together with the nested list, to the utility
			// that sets that list's total height.
			Utilities.setTotalHeightToListViewExt(metrics.widthPixels - (int)Convert.dpToPx(132), notExpandableListView);

			if (position < pushChannelSectionInfos.size()){
				// The expanded state lives on the section object, so it survives row recycling,
				// and a reload takes whatever the new section data says.
				if (pushChannelSectionInfos.get(position).isDefaultExpanded()){
					notExpandableListView.setVisibility(View.VISIBLE);
					imgCollappseSwitch.setImageResource(R.drawable.btn_shrink);
				}
				else {
					notExpandableListView.setVisibility(View.GONE);
					imgCollappseSwitch.setImageResource(R.drawable.btn_expand);
				}
			}

			// Set the on-click listener
			llCollappseSwitch.setTag(position);
			llCollappseSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int c_position = (Integer) v.getTag();
					if (c_position < pushChannelSectionInfos.size()){
						boolean isDefaultExpanded = pushChannelSectionInfos.get(c_position).isDefaultExpanded();
						// Flipping the flag and notifying the adapter redraws the row with the
						// nested list shown or hidden and the expand or shrink icon swapped.
						pushChannelSectionInfos.get(c_position).setDefaultExpanded(! isDefaultExpanded);
						if (choosePushChannelSectionsAdapter!=null){
							choosePushChannelSectionsAdapter.notifyDataSetChanged();
						}
					}
				}
			});

			ConfigTheme configTheme = MyApplication.getInstance().configTheme;
			if (configTheme != null) {
				String buttonBackgroundColor = configTheme.getColor().getPrimaryColor();
				String titleTextColor = configTheme.getColor().getForegroundColor();
				String bodyTextColor = configTheme.getColor().getSecondaryBackgroundColor();
				String fontFamily = configTheme.getFont().getPrimaryFontFamily();
				int fontSizeBody = configTheme.getFont().getBodyFontSize();
				String textColorPushChannel = configTheme.getColor().getPushChannelTextColor();
				// Section titles prefer the push channel text color and fall back to the
				// foreground color.
				if (textColorPushChannel != null) {
					tvSectionName.setTextColor(Color.parseColor(textColorPushChannel));
				}
				else {
					tvSectionName.setTextColor(Color.parseColor(titleTextColor));
				}
				tvSectionName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFamily + ".ttf"), Typeface.BOLD);
				tvSectionName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeBody);
				imgCollappseSwitch.setColorFilter(Color.parseColor(buttonBackgroundColor));
			}

			return view;
		}

    }

    /**
     * Inner list adapter for one section's channels; each row shows a name, an icon and a switch
     * bound to the channel's enabled flag. Like the section adapter it reads the section object,
     * not its SimpleAdapter data.
     */
    class ChannelListAdapter extends SimpleAdapter {
        Context mContext;
        private LayoutInflater l_Inflater;
        private PushChannelSectionInfo mPushChannelSectionInfo;

        public ChannelListAdapter(Context context, List<? extends Map<String, ?>> data,
                                             int resource, String[] from, int[] to, PushChannelSectionInfo pushChannelSectionInfo) {
            super(context, data, resource, from, to);
            mContext = context;
            l_Inflater = LayoutInflater.from(context);
            mPushChannelSectionInfo = pushChannelSectionInfo;
        }

        @Override
        public int getCount() {
            return mPushChannelSectionInfo.getPushChannels().size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final PushChannel channel = mPushChannelSectionInfo.getPushChannels().get(position);

            if (view == null) {
				view = l_Inflater.inflate(R.layout.item_push_channel, null);
            }

			TextView tvChannelName = (TextView) view.findViewById(R.id.tv_channel_name);
			ImageView imgChannelIcon = (ImageView) view.findViewById(R.id.iv_channel_icon);
			SwitchCompat swChannelToggle = (SwitchCompat) view.findViewById(R.id.sw_channel_toggle);

			tvChannelName.setText(channel.getTitle());
			// The switch is set from the model on every bind, so a recycled row does not show a
			// previous channel's state.
			swChannelToggle.setChecked(channel.isEnabled());
			swChannelToggle.setTag(position);

			swChannelToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					if (position < mPushChannelSectionInfo.getPushChannels().size()){
						PushChannel pushChannel = mPushChannelSectionInfo.getPushChannels().get(position);

						// The model decides: the new state is the inverse of the stored flag and
						// the switch is forced to it. The change lives only in memory until a save
						// persists it.
						boolean isChecked = ! pushChannel.isEnabled();
						pushChannel.setEnabled(isChecked);

						SwitchCompat switchCompat = (SwitchCompat) v;
						switchCompat.setChecked(isChecked);
					}
				}
			});

			ConfigTheme configTheme = MyApplication.getInstance().configTheme;
			if (configTheme != null) {
				String buttonBackgroundColor = configTheme.getColor().getPrimaryColor();
				String textColor = configTheme.getColor().getPushChannelItemTextColor();
				String textColorPushChannel = configTheme.getColor().getPushChannelTextColor();
				String titleTextColor = configTheme.getColor().getForegroundColor();
				String fontFamily = configTheme.getFont().getPrimaryFontFamily();
				int fontSizeBody = configTheme.getFont().getBodyFontSize();

				// Toggle colors default to app resources and are replaced by theme values only
				// when those are non-null and non-empty.
				int toggleOnColor = getResources().getColor(R.color.default_toggle_on_color); // Default toggleOnColor
				if (configTheme.getColor().getToggleOnColor() != null && !configTheme.getColor().getToggleOnColor().isEmpty()) {
					toggleOnColor = Color.parseColor(configTheme.getColor().getToggleOnColor());
				}

				int toggleOffColor = getResources().getColor(R.color.default_toggle_off_color); // Default toggleOffColor
				if (configTheme.getColor().getToggleOffColor() != null && !configTheme.getColor().getToggleOffColor().isEmpty()) {
					toggleOffColor = Color.parseColor(configTheme.getColor().getToggleOffColor());
				}

				// States are matched in order, so a disabled switch and a checked switch both use
				// the on color, and any other state uses the off color; the track list follows the
				// same order.
				ColorStateList thumbList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_enabled},
								new int[]{android.R.attr.state_checked},
								new int[]{}
						},
						new int[]{
								toggleOnColor,
								toggleOnColor,
								toggleOffColor
						}
				);

				ColorStateList trackList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_enabled},
								new int[]{android.R.attr.state_checked},
								new int[]{}
						},
						new int[]{
								toggleOnColor + (0x4F << 24),
								toggleOnColor + (0x4F << 24),
								toggleOffColor + (0x4F << 24)
						}
				);

				swChannelToggle.setThumbTintList(thumbList);
				swChannelToggle.setTrackTintList(trackList);

				// Channel names use the item text color, then the push channel text color, then
				// the foreground color, whichever is first non-null.
				if (textColor != null) {
					tvChannelName.setTextColor(Color.parseColor(textColor));
				} else if (textColorPushChannel != null){
					tvChannelName.setTextColor(Color.parseColor(textColorPushChannel));
				} else {
					tvChannelName.setTextColor(Color.parseColor(titleTextColor));
				}
				tvChannelName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFamily + ".ttf"), Typeface.BOLD);
				tvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeBody);
				imgChannelIcon.setColorFilter(Color.parseColor(buttonBackgroundColor));
			}

            return view;
        }
    }

	/**
	 * The map list only satisfies SimpleAdapter's constructor; the rows are drawn by the
	 * overridden getView.
	 */
	private PushChannelSectionListAdapter getPushChannelSectionListAdapter(){
		ArrayList<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		for(int i=0; i < pushChannelSectionInfos.size(); i++){
			PushChannelSectionInfo pushChannelSectionInfo = pushChannelSectionInfos.get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("tv_push_channel_section_name", pushChannelSectionInfo.getName());
			listData.add(map);
		}

		PushChannelSectionListAdapter listAdapter = new PushChannelSectionListAdapter(
				this,
				listData,
				R.layout.item_push_channel_section,
				new String[] {"tv_push_channel_section_name"}, new int[] {
				R.id.tv_push_channel_section_name});

		return listAdapter;
	}

	private ChannelListAdapter getChannelListAdapter(PushChannelSectionInfo pushChannelSectionInfo){
		ArrayList<Map<String, String>> listData = new ArrayList<Map<String, String>>();
		for(int i=0; i < pushChannelSectionInfo.getPushChannels().size(); i++){
			PushChannel pushChannel = pushChannelSectionInfo.getPushChannels().get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("tv_channel_name", pushChannel.getTitle());
			listData.add(map);
		}

		// The section is handed to the adapter, which reads its channel list for both the count
		// and the rows; the name maps only satisfy the constructor.
		ChannelListAdapter listAdapter = new ChannelListAdapter(
				this,
				listData,
				R.layout.item_push_channel,
				new String[] {"tv_channel_name"}, new int[] {
				R.id.tv_channel_name}, pushChannelSectionInfo);

		return listAdapter;
	}

	/**
	 * Adds an id to a "|"-joined list only when checked and returns the same builder: starting
	 * empty, ("a", true) gives "a", ("b", false) leaves "a", and ("c", true) gives "a|c".
	 */
	private StringBuilder appendNewChannel(StringBuilder regionSelection, boolean isChecked, String newRegion){
		if (isChecked){
			if (regionSelection.length()>0){
				regionSelection.append("|");
				regionSelection.append(newRegion);
			}
			else {
				regionSelection.append(newRegion);
			}
		}
		return regionSelection;
	}

	// Subscribes the given "|"-separated channel ids with the subscribe channel api
	private void subscribeChannels(String channels) throws Exception{
		// Posts the device's hashed id and the joined channel string to the legacy endpoint; the
		// response and any error are only logged, so the caller learns nothing about the outcome.
		String appKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
		String postUri = TAConfigurations.getString("base_url", "https://api.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_SUBSCRIBE_CHANNEL + "?" + APIResource.KEY_API_KEY + "=" + appKey;
		Gson gson = new Gson();
		SubscribeChannelRequest request = new SubscribeChannelRequest();
		request.setDeviceId(TAContext.getHashedDeviceID());
		request.setChannelName(channels);
		ServerDelegate.volleyJsonObjectRequest(Request.Method.POST, postUri, gson.toJson(request), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("subscribeChannels", "response="+response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("subscribeChannels", "error="+error.toString());
			}
		});
	}

	/**
	 * Builds one entry per section holding the ids of its enabled channels, posts them as a JSON
	 * array, and proceeds only when the server echoes the same set. A section with no enabled
	 * channels still sends an entry with an empty list.
	 */
	private void savePushChannelsV7(){
		// Cleared first so repeated taps do not accumulate entries from earlier attempts; this
		// list is also what isResponseMatchLocal compares against.
		subscribeChannels.clear();
		if (pushChannelSectionInfos!=null && pushChannelSectionInfos.size()>0){
			for (PushChannelSectionInfo pushChannelSectionInfo: pushChannelSectionInfos){
				SubscribeChannel subscribeChannel = new SubscribeChannel();
				subscribeChannel.setType(pushChannelSectionInfo.getId());
				for (PushChannel pushChannel: pushChannelSectionInfo.getPushChannels()){
					if (pushChannel!=null && pushChannel.getId()!=null){
						if (pushChannel.isEnabled()){
							ArrayList<String> channels = subscribeChannel.getChannels();
							channels.add(pushChannel.getId());
						}
					}
				}
				subscribeChannels.add(subscribeChannel);
			}
		}

		String appKey = TAConfigurations.getString(APIResource.KEY_API_KEY, "");
		String postUri = TAConfigurations.getString("base_url", "https://api.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_SUBSCRIBE_CHANNEL_V7 + "?" + APIResource.KEY_API_KEY + "=" + appKey;
		Gson gson = new Gson();
		// Toggle states are persisted only after a matching echo, so after a failed save,
		// reopening the screen restores the previously saved choices.
		ServerDelegate.volleyJsonObjectRequest(Request.Method.POST, postUri, gson.toJson(subscribeChannels), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("subscribeChannelsV7", "response="+response.toString());
				if (response.has("channels")) {
					// Check whether the response is matched with the our local or not.
					String responseChannels = response.optString("channels", "[]");
					boolean isMatched = isResponseMatchLocal(responseChannels);

					// isMatched==true, both response and local are matched. This means the subscribeChannels() was finished successfully.
					if (isMatched) {

						// Save the status for toggle values of new push channels
						if (pushChannelSectionInfos!=null && pushChannelSectionInfos.size()>0) {
							for(PushChannelSectionInfo section: pushChannelSectionInfos) {
								for(PushChannel pushChannel: section.getPushChannels()) {
									if (pushChannel!=null && pushChannel.getId()!=null){
										TAConfigurations.setBoolean(pushChannel.getId()+suffixChannelKey, pushChannel.isEnabled());
									}
								}
							}
						}

						afterSavingAction();
					}
					// isMatched==false, both response and local are not matched. This means the subscribeChannels() failed by server's reason.
					else {
						showPopup(getString(R.string.subscribe_channel_failed_server));
					}
				}
				// A response without channels is also treated as a server failure
				else {
					showPopup(getString(R.string.subscribe_channel_failed_server));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("subscribeChannels", "error="+error.toString());
				showPopup(getString(R.string.subscribe_channel_failed_network));
			}
		});
	}

	/**
	 * Shows a modal message that can only be closed with its OK button; a null message shows
	 * nothing.
	 */
	private void showPopup(String msg) {
		if (msg!=null)	{
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(getString(R.string.OK), null);

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
		}
	}

	/**
	 * Compares the server's type and channel lists to subscribeChannels regardless of order: entry
	 * counts must match, and each response entry with a type must find a local entry of that type
	 * whose list has the same size and contains every response id. E.g. local incident [a,b]
	 * matches response incident [b,a], while response incident [a] fails, as does a response type
	 * not found locally.
	 */
	private boolean isResponseMatchLocal(String channelsStr) {
		Gson gson = new Gson();
		ArrayList<SubscribeChannel> channels = gson.fromJson(channelsStr, new TypeToken<ArrayList<SubscribeChannel>>(){}.getType());

		// The response is not matched if the length of two arrays are not equal
		if (channels.size()==subscribeChannels.size()){

			// Check all channels of response; channels without a type are skipped
			for (SubscribeChannel channel: channels) {
				if (channel.getType()!=null) {
					// Searching for matched type
					boolean isExisted = false;
					// Every local entry with the same type is checked, and a size mismatch with
					// any of them ends the comparison with false.
					for (SubscribeChannel subscribeChannel: subscribeChannels) {
						if (channel.getType().equals(subscribeChannel.getType())) {
							ArrayList<String> subscribedChannels = channel.getChannels();
							ArrayList<String> localChannels = subscribeChannel.getChannels();

							// Compare two channels. The response is not matched if the length of two arrays are not equal
							if (subscribedChannels.size()==localChannels.size()) {
								isExisted = true;

								// Comparing for every channel in response
								for (String subscribedChannel: subscribedChannels) {
									boolean isChannelExist = false;

									// Compare with every channel of local
									if (subscribedChannel!=null) {
										for (String localChannel: localChannels) {
											if (subscribedChannel.equals(localChannel)) {
												isChannelExist = true;
											}
										}

										// The response is matched if isChannelExist==true
										if (!isChannelExist) {
											return false;
										}
									}
									// The response is not matched if subscribedChannel==null
									else {
										return false;
									}
								}
							}
							// The response is not matched if the length of two arrays are not equal
							else {
								return false;
							}
						}
					}
					// The response is not matched if isExisted==false
					if (!isExisted) {
						return false;
					}
				}
			}
		}
		// The response is not matched if the length of two arrays are not equal
		else {
			return false;
		}

		return true;
	}

	// The old api and its method for "saving push channels"
	private void savePushChannels(){
		// Persists every channel's toggle immediately, then sends the enabled ids as one
		// "|"-joined string, e.g. enabled a and c gives "a|c"; an exception while building the
		// request is printed and not reported to the user.
		StringBuilder pushChannelIds= new StringBuilder();

		if (pushChannelSectionInfos!=null && pushChannelSectionInfos.size()>0) {
			for(PushChannelSectionInfo section: pushChannelSectionInfos) {
				for(PushChannel pushChannel: section.getPushChannels()) {
					if (pushChannel!=null && pushChannel.getId()!=null){
						TAConfigurations.setBoolean(pushChannel.getId()+suffixChannelKey, pushChannel.isEnabled());
						pushChannelIds = appendNewChannel(pushChannelIds, pushChannel.isEnabled(), pushChannel.getId());
					}
				}
			}
		}

		try{
			subscribeChannels(pushChannelIds.toString());
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
