/*
 * Lists the push-notification channels read from stored config and lets the user toggle each one.
 * On save it stores every toggle and posts the enabled channel ids to a subscribe endpoint.
 * onCreate finds the views, applies theme colors and fonts, loads and sorts the channels into
 * pushChannels, then builds the list. The adapter and the save path both read and change that one
 * shared list. During onboarding, a first save also marks the step done and opens the next screen,
 * and every save then closes this activity.
 */
package com.zenneren.mobile.ta.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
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
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.json.PushChannel;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChoosePushChannelsActivityLegacy extends BaseActivity {

    /**
     * Appended to a channel id to form the preference key for that channel's toggle, e.g. id
     * "north" is stored under "north_toggle". Loading and saving both use it, so they must agree
     * or stored choices won't be found.
     */
    private static String suffixChannelKey = "_toggle";
    FragmentActivity activity;
    private LinearLayout llChoosePushChannels;
    private TextView tvChoosePushChannelsTitle;
    private TextView tvChoosePushChannelsHint;
    private LinearLayout llChoosePushChannelsHeader;
    private LinearLayout llChoosePushChannelsContent;
    private ListView lvChoosePushChannels;
    private TextView tvSave;
    private ChannelListAdapter channelListAdapter;
    /**
     * Shared state for the whole screen: initChannelsData fills it, the adapter reads it for rows
     * and count, the switches flip it, and savePushChannels walks it.
     */
    private ArrayList<PushChannel> pushChannels = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(Utilities.setLocaleOnAttach(context));
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Without a theme, and when it cannot be rebuilt, the widgets keep their layout styling.
        // Every line below dereferences configTheme, so this check must stay first.
        if (MyApplication.getInstance().configTheme == null && !Utilities.reinitCurrentTheme()) {
            return;
        }

        ConfigTheme configTheme = MyApplication.getInstance().configTheme;

        String tertiaryColor = configTheme.getColor().getTertiaryColor();
        String secondaryColor = configTheme.getColor().getSecondaryColor();
        String foregroundColor = configTheme.getColor().getForegroundColor();
        String primaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();

        String primaryFontFamily = configTheme.getFont().getPrimaryFontFamily();
        int bodyFontSize = configTheme.getFont().getBodyFontSize();
        int titleFontSize = configTheme.getFont().getTitleFontSize();
        int footnoteFontSize = configTheme.getFont().getFootnoteFontSize();

        llChoosePushChannels.setBackgroundColor(Color.parseColor(primaryBackgroundColor));

        // Adding 0x7f000000 changes the alpha byte of the parsed ARGB int. An opaque "#336699"
        // (0xFF336699) wraps to 0x7E336699, about half transparent. The content border below uses
        // the same tint.
        llChoosePushChannelsHeader.setBackgroundTintList(ColorStateList.valueOf((Color.parseColor(secondaryColor)) + 0x7f000000));

        GradientDrawable llContent = new GradientDrawable();
        // A fully transparent fill, so only the 2dp rounded stroke shows.
        llContent.setColor(0x00000000);
        llContent.setStroke(Convert.dpToPx(2), (Color.parseColor(secondaryColor)) + 0x7f000000);
        llContent.setCornerRadius(Convert.dpToPx(6));
        llChoosePushChannelsContent.setBackground(llContent);

        tvChoosePushChannelsTitle.setTextColor(Color.parseColor(tertiaryColor));
        // The font is loaded from assets/fonts/<family>.ttf; the hint and save text build the same
        // path.
        tvChoosePushChannelsTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
        tvChoosePushChannelsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize);

        tvChoosePushChannelsHint.setTextColor(Color.parseColor(foregroundColor));
        tvChoosePushChannelsHint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvChoosePushChannelsHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        tvSave.setTextColor(Color.parseColor(foregroundColor));
        tvSave.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"));
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

        GradientDrawable tvSaveBG = new GradientDrawable();
        tvSaveBG.setColor(0x00000000);
        tvSaveBG.setStroke(Convert.dpToPx(2), Color.parseColor(foregroundColor));
        tvSaveBG.setCornerRadius(Convert.dpToPx(6));
        tvSave.setBackground(tvSaveBG);
    }

    @Override
    protected void onThemeChanged() {
        setupWidgets();
    }

    /**
     * Parses the "region_selection_feature_data" config string, whose "regions" value is parsed
     * again as a JSON object. Its keys are channel ids and its values map onto PushChannel. Each
     * channel's enabled state comes from its stored toggle, or from the channel's default value
     * when never saved. An empty or missing config leaves pushChannels untouched.
     */
    private void initChannelsData() {
        String regionsData = TAConfigurations.getString("region_selection_feature_data", "");
        if (regionsData != null && !regionsData.isEmpty()) {
            try {
                JSONObject regionsDataJson = new JSONObject(regionsData);

                String regions = regionsDataJson.optString("regions", "");
                if (!regions.isEmpty()) {
                    JSONObject regionsJson = new JSONObject(regions);

                    Iterator<String> keys = regionsJson.keys();
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // Cleared before the loop so a repeated call doesn't duplicate channels. If
                    // parsing fails part way, the catch keeps the channels added so far, unsorted.
                    pushChannels.clear();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        PushChannel pushChannel = gson.fromJson(regionsJson.get(key).toString(), PushChannel.class);
                        // Gson returns null for a JSON null value; such entries are skipped.
                        if (pushChannel != null) {
                            pushChannel.setId(key);
                            pushChannel.setEnabled(TAConfigurations.getBoolean(key + suffixChannelKey, pushChannel.isDefaultValue()));
                            pushChannels.add(pushChannel);
                        }
                    }

                    // Orders rows ascending by their order field, e.g. orders 3, 1, 2 display as
                    // 1, 2, 3, whatever the JSON key order was.
                    Collections.sort(pushChannels, new Comparator<PushChannel>() {
                        @Override
                        public int compare(PushChannel pushChannel1, PushChannel pushChannel2) {
                            return pushChannel1.getOrder() - pushChannel2.getOrder();
                        }
                    });
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utilities.keepScreenOn(this);

        setContentView(R.layout.activity_choose_push_channels);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        activity = this;

        // Views must be found before setupWidgets styles them. Channels must be loaded before
        // setupListView builds the adapter and before the hint reports their count.
        initUI();

        setupWidgets();

        initChannelsData();

        setupListView();

        tvChoosePushChannelsHint.setText(getString(R.string.choose_push_channels_hint, pushChannels.size()));

        LinearLayout.LayoutParams tvSaveLayoutParams = (LinearLayout.LayoutParams) tvSave.getLayoutParams();

        // First-time onboarding (region selection on, no choice saved yet) shows a wider 180dp
        // "begin using the app" button; otherwise the button is 160dp and reads "save". The width
        // is set on the existing layout params object.
        if (TAConfigurations.getBoolean("onboarding_region_selection", false) && !TAConfigurations.getBoolean("push_channel_chose", false)) {
            tvSaveLayoutParams.width = Convert.dpToPx(180);
            tvSave.setText(getString(R.string.begin_using_the_app));
        } else {
            tvSaveLayoutParams.width = Convert.dpToPx(160);
            tvSave.setText(getString(R.string.save));
        }
    }

    private void initUI() {
        llChoosePushChannels = (LinearLayout) findViewById(R.id.ll_choose_push_channels);
        llChoosePushChannelsContent = (LinearLayout) findViewById(R.id.ll_choose_push_channels_content);
        llChoosePushChannelsHeader = (LinearLayout) findViewById(R.id.ll_choose_push_channels_header);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvChoosePushChannelsTitle = (TextView) findViewById(R.id.tv_choose_push_channels_title);
        tvChoosePushChannelsHint = (TextView) findViewById(R.id.tv_choose_push_channels_hint);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving runs on every click, before any navigation, so toggles are stored whether
                // or not another screen opens.
                savePushChannels();
                if (TAConfigurations.getBoolean("onboarding_region_selection", false)) {
                    // Only the first onboarding save copies the selection indicator to its local
                    // key and sets push_channel_chose, so later saves skip this branch. It then
                    // picks the next screen. Login opens when login onboarding and
                    // enable_feature_my_511 are on and login hasn't been shown; otherwise the ads
                    // screen opens when needed, else the main screen.
                    if (!TAConfigurations.getBoolean("push_channel_chose", false)) {
                        TAConfigurations.setInt("local_last_push_region_selection_indicator", TAConfigurations.getInt("last_push_region_selection_indicator", 0));
                        TAConfigurations.setBoolean("push_channel_chose", true);
                        Intent intent;
                        if (TAConfigurations.getBoolean("onboarding_login", false) && !TAConfigurations.getBoolean("login_page_shown", false) && TAConfigurations.getBoolean("enable_feature_my_511", false)) {
                            intent = new Intent(ChoosePushChannelsActivityLegacy.this, LoginActivity.class);
                        } else if (Utilities.needShowAdsActivity()) {
                            intent = new Intent(ChoosePushChannelsActivityLegacy.this, AdsActivity.class);
                        } else {
                            intent = new Intent(ChoosePushChannelsActivityLegacy.this, MainActivity.class);
                        }
                        startActivity(intent);
                    }
                }
                // Reached on every click, so the screen always closes after saving, including
                // after starting the next activity.
                finish();
            }
        });
    }

    private void setupListView() {
        // Get the list view that contains the push channels
        lvChoosePushChannels = (ListView) findViewById(R.id.lv_choose_push_channels);

        // Apply the adapter to the list view
        channelListAdapter = getChannelListAdapter();

        lvChoosePushChannels.setAdapter(channelListAdapter);
        lvChoosePushChannels.setVisibility(View.VISIBLE);

        // The null check lets the layout omit this second list; when present it is hidden.
        ListView lvIncidentTypes = (ListView) findViewById(R.id.lv_choose_push_channel_sections);
        if (lvIncidentTypes != null) {
            lvIncidentTypes.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one map per channel holding only its title, for SimpleAdapter's base binding. The
     * overriding getView reads pushChannels directly, so these maps don't drive the rows.
     */
    private ChannelListAdapter getChannelListAdapter() {
        ArrayList<Map<String, String>> mapList = new ArrayList<>();
        for (int index = 0; index < pushChannels.size(); index++) {
            PushChannel pushChannel = pushChannels.get(index);
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("tv_channel_name", pushChannel.getTitle());
            mapList.add(dataMap);
        }

        ChannelListAdapter channelListAdapter = new ChannelListAdapter(this,
                mapList, R.layout.item_push_channel,
                new String[] {"tv_channel_name"},
                new int[] {R.id.tv_channel_name});
        return channelListAdapter;
    }

    /**
     * Appends the id only when enabled, with a "|" before every id after the first, and returns
     * the same builder it was given. Example: a enabled, b disabled, c enabled gives "a|c"; none
     * enabled leaves it empty.
     */
    private StringBuilder appendNewChannel(StringBuilder channelListStr, boolean isEnabled, String id) {
        StringBuilder newChannelListStr = channelListStr;

        if (isEnabled) {
            if(newChannelListStr.length() > 0) {
                newChannelListStr.append("|");
                newChannelListStr.append(id);
            } else {
                newChannelListStr.append(id);
            }
        }

        return newChannelListStr;
    }

    private void subscribeChannels(String channels) throws Exception {
        // The endpoint is base_url + app_identifier + the subscribe path, with the API key as a
        // query parameter. Each part falls back to its default when unset.
        String sSubscribeChannel = TAConfigurations.getString("base_url", "https://transit-api.example/ext_api/") + TAConfigurations.getString("app_identifier", "") + APIResource.URL_SUBSCRIBE_CHANNEL + "?" + APIResource.KEY_API_KEY + "=" + TAConfigurations.getString(APIResource.KEY_API_KEY, "");

        Gson gson = new Gson();
        // The body carries the hashed device id and the whole pipe-joined list of enabled
        // channels, not just the ones toggled on this visit.
        SubscribeChannelRequest subscribeChannelRequest = new SubscribeChannelRequest();
        subscribeChannelRequest.setDeviceId(TAContext.getHashedDeviceID());
        subscribeChannelRequest.setChannelName(channels);
        ServerDelegate.volleyJsonObjectRequest(Request.Method.POST, sSubscribeChannel, gson.toJson(subscribeChannelRequest), new Response.Listener<JSONObject>() {
            // Both listeners only log; the toggles stored locally stay saved whatever the
            // response.
            @Override
            public void onResponse(JSONObject response) {
                Logger.d("subscribeChannels", "response=" + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.d("subscribeChannels", "error=" + error.toString());
            }
        });
    }

    /**
     * Stores each channel's toggle under its id + "_toggle" key and collects the enabled ids, then
     * sends them in one subscribe call. Channels with no id are left out of both storage and the
     * request. An exception from building the request is printed and dropped.
     */
    private void savePushChannels() {
        StringBuilder channels = new StringBuilder();

        for (PushChannel pushChannel : pushChannels) {
            if (pushChannel == null || pushChannel.getId() == null) {
                continue;
            }

            TAConfigurations.setBoolean(pushChannel.getId() + suffixChannelKey, pushChannel.isEnabled());

            channels = appendNewChannel(channels, pushChannel.isEnabled(), pushChannel.getId());
        }

        try {
            subscribeChannels(channels.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBrandInfoChanged() {

    }

    @Override
    protected void onFeatureChanged() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Draws rows straight from pushChannels and ignores the maps given to the base class. The
     * count also comes from pushChannels, so it matches what getView indexes.
     */
    class ChannelListAdapter extends SimpleAdapter {

        private LayoutInflater l_Inflater;
        Context mContext;

        public ChannelListAdapter(Context context,
                                  List<? extends Map<String, ?>> data, int resource, String[] from,
                                  int[] to) {
            super(context, data, resource, from, to);
            mContext = context;
            l_Inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return pushChannels.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PushChannel pushChannel = pushChannels.get(position);

            if (convertView == null) {
                // Inflated without a parent. Recycled views are reused and fully rebound below.
                convertView = l_Inflater.inflate(R.layout.item_push_channel, null);
            }
            TextView tvChannelName = (TextView) convertView.findViewById(R.id.tv_channel_name);
            ImageView ivChannelIcon = (ImageView) convertView.findViewById(R.id.iv_channel_icon);
            final SwitchCompat swChannelToggle = (SwitchCompat) convertView.findViewById(R.id.sw_channel_toggle);

            String channelTitle = pushChannel.getTitle();

            tvChannelName.setText(channelTitle);
            swChannelToggle.setChecked(pushChannel.isEnabled());
            // The position is stored on the switch and the listener is replaced on each bind. A
            // recycled row's switch therefore flips the channel it now shows, not the one it first
            // held.
            swChannelToggle.setTag(position);

            swChannelToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Guards against a tag left from an earlier bind pointing past the end of the
                    // list.
                    if (index < pushChannels.size()) {
                        PushChannel pushChannel = pushChannels.get(index);
                        // Flips the model first and then sets the switch from it, so the shown
                        // state follows pushChannels.
                        pushChannel.setEnabled(!pushChannel.isEnabled());
                        ((SwitchCompat)v).setChecked(pushChannel.isEnabled());
                    }
                }
            });

            ConfigTheme configTheme = MyApplication.getInstance().configTheme;
            if (configTheme != null) {
                String primaryColor = configTheme.getColor().getPrimaryColor();
                String secondaryColor = configTheme.getColor().getSecondaryColor();
                String foregroundColor = configTheme.getColor().getForegroundColor();

                String primaryFontFamily = configTheme.getFont().getPrimaryFontFamily();
                int bodyFontSize = configTheme.getFont().getBodyFontSize();

                int toggleOnColor;
                // Toggle colors come from the theme when set and non-empty, otherwise from app
                // color resources.
                if (configTheme.getColor().getToggleOnColor() != null && !configTheme.getColor().getToggleOnColor().isEmpty()) {
                    toggleOnColor = Color.parseColor(configTheme.getColor().getToggleOnColor());
                } else {
                    toggleOnColor = getResources().getColor(R.color.default_toggle_on_color);
                }
                int toggleOffColor;
                if (configTheme.getColor().getToggleOffColor() != null && !configTheme.getColor().getToggleOffColor().isEmpty()) {
                    toggleOffColor = Color.parseColor(configTheme.getColor().getToggleOffColor());
                } else {
                    toggleOffColor = getResources().getColor(R.color.default_toggle_off_color);
                }
                // States are matched in order: disabled and checked switches get the on color, and
                // anything else the off color.
                ColorStateList thumbColorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_enabled},
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        },
                        new int[] {
                                toggleOnColor,
                                toggleOnColor,
                                toggleOffColor
                        }
                );
                // The track adds 0x4F000000 to the same colors. An opaque 0xFF00AA00 wraps to
                // 0x4E00AA00, leaving the track mostly transparent.
                ColorStateList trackColorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_enabled},
                                new int[]{android.R.attr.state_checked},
                                new int[]{}
                        },
                        new int[] {
                                toggleOnColor + 0x4F000000,
                                toggleOnColor + 0x4F000000,
                                toggleOffColor + 0x4F000000
                        }
                );
                swChannelToggle.setThumbTintList(thumbColorStateList);
                swChannelToggle.setTrackTintList(trackColorStateList);

                tvChannelName.setTextColor(Color.parseColor(foregroundColor));
                tvChannelName.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + primaryFontFamily + ".ttf"), Typeface.BOLD);
                tvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodyFontSize);

                ivChannelIcon.setColorFilter(Color.parseColor(primaryColor));
            }

            return convertView;
        }
    }
}
