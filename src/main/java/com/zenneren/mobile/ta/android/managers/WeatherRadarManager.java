/*
 * Keeps a single shared controller for an animated weather radar overlay on a map. It periodically
 * fetches a JSON feed, splits the GIF it points to into frame bitmaps, and plays them as a
 * half-transparent ground overlay. A seek bar and timestamp views follow each frame, and a "now"
 * label is placed at the latest frame whose time has already passed. All work runs through one
 * Handler, which repeats two runnables: the data reload and the playback step. setMap must be
 * called before play, and exit cancels both loops and clears the overlay and the static views.
 */
package com.zenneren.mobile.ta.android.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.GroundOverlay;
import com.androidmapsextensions.GroundOverlayOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.MapUtilities;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherRadarManager {

    /**
     * Lazily created by getInstance. It is the only instance, because the constructor is private.
     */
    private static WeatherRadarManager weatherRadarManager = null;

    /**
     * Most recently parsed feed response. It stays null until the first successful request.
     */
    public WeatherResponse data;

    private Context context;
    private GoogleMap mMap;
    private GroundOverlay groundOverlay;
    private Handler m_handler;
    private Runnable playRunnable = null;
    private Runnable loadDataRunnable = null;
    /**
     * Formats frame times as a 12-hour clock with an AM/PM marker, such as "03:45PM".
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("hh:mma", Locale.US);
    /**
     * Formats the frame date as two-digit year, month and day separated by slashes.
     */
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("yy/MM/dd", Locale.US);
    /**
     * A single Date that is reused and reset to each frame's time before formatting, so no new
     * object is made per frame.
     */
    private Date dt = new Date();
    /**
     * Static views, set by play and cleared by exit. decodeGifToBitmaps checks tv_timestamp for
     * null to decide how to restart playback.
     */
    private static TextView tv_timestamp, tv_timestamp_date;
    private SeekBar seekBar;
    private ImageButton btn_weather_radar_play;

    /**
     * Counts frames shown since the last reset. It is only ever used modulo the frame count, so it
     * can grow past the list size.
     */
    private int play_index = 0;
    /**
     * Becomes false only through pause(true), so a data refresh after the user paused does not
     * restart the animation. exit sets it back to true.
     */
    private boolean isRadarPlaying = true;

    /**
     * Starts as 18 null entries, so the check in play that get(0) is null means no GIF has been
     * decoded yet.
     */
    public ArrayList<Bitmap> weatherRadarBitmaps = new ArrayList<>(
            Arrays.asList(new Bitmap[18])
    );

    private WeatherRadarManager() {
    }

    /**
     * This must be set before play, or play shows a toast and returns false.
     */
    public void setMap(GoogleMap map) {
        this.mMap = map;
    }

    /**
     * Starts, or restarts, the self-repeating fetch loop. Any earlier fetch runnable is cancelled
     * first, so only one refresh cycle is ever queued.
     */
    public void loadWeatherRadar(Context context, SeekBar seekBar, ImageButton btn_weather_radar_play, ConstraintLayout tv_now_label) {
        this.seekBar = seekBar;
        this.btn_weather_radar_play = btn_weather_radar_play;
        // A no-argument Handler binds to the calling thread's Looper, so this must be called from
        // a thread that has one.
        if (this.m_handler == null) {
            this.m_handler = new Handler();
        }
        if (this.loadDataRunnable != null) {
            m_handler.removeCallbacks(this.loadDataRunnable);
            this.loadDataRunnable = null;
            // The seek bar goes back to the start only when an existing loop is replaced.
            seekBar.setProgress(0);
        }
        final WeatherRadarManager weatherRadarManager = this;
        this.loadDataRunnable = new Runnable() {
            @Override
            public void run() {
                String url;
                // The feed URL can be overridden by the configuration key and falls back to the
                // built-in resource.
                url = MapUtilities.constructFeedUrl(TAConfigurations.getString("android_weatherradar_tiles_url", APIResource.URL_WEATHER_RADAR));
                String requestBody = "";

                JsonObjectRequest jsonObjectRequest = volleyJsonObjectRequest(Request.Method.GET, url, requestBody,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                weatherRadarManager.data = new WeatherResponse(response);
                                // Decoding runs asynchronously. The bitmaps may arrive after the
                                // seek-bar positioning below has already run.
                                decodeGifToBitmaps(context, response);

                                // Feed times are in epoch seconds, so the current time is divided
                                // down to match.
                                long curentTime = Calendar.getInstance().getTimeInMillis() / 1000;
                                // Scans from the newest frame backwards and stops at the first
                                // frame whose time is already past, which is the frame treated as
                                // "now".
                                for (int i = weatherRadarManager.data.times.size() - 1; i >= 0; i--) {
                                    if (curentTime > weatherRadarManager.data.times.get(i)) {
                                        int realSeekBarWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                                        int targetX = 0;
                                        if (seekBar.getMax() != 0) {
                                            // The label's x position follows the frame index
                                            // across the usable track. For example, with left 0,
                                            // width 500, padding 20 on each side, max 17 and i 9:
                                            // 460 * 9 / 17 = 243 with integer division.
                                            targetX = seekBar.getLeft() + realSeekBarWidth * i / seekBar.getMax();
                                        }
                                        tv_now_label.setX(targetX);
                                        break;
                                    }
                                }
                                // Playback restarts from the first frame after each refresh.
                                weatherRadarManager.play_index = 0;
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Logger.e("Weather Radar", error.toString());
                            }
                        });
                // A new Volley request queue is created for each fetch.
                Volley.newRequestQueue(context).add(jsonObjectRequest);
                // The interval is in seconds and defaults to 600, so the feed reloads every ten
                // minutes unless configured otherwise.
                long loop_seconds = TAConfigurations.getInt("android_weatherradar_tiles_refresh_interval", 600);
                // The runnable reschedules itself. Only removeCallbacks, in exit or a new
                // loadWeatherRadar call, stops the cycle.
                weatherRadarManager.m_handler.postDelayed(weatherRadarManager.loadDataRunnable, loop_seconds * 1000);
            }
        };
        this.m_handler.post(this.loadDataRunnable);
    }

    @SuppressLint("CheckResult")
    private void decodeGifToBitmaps(final Context context, JSONObject jsonObject) {
        if (context == null) {
            return;
        }

        // Skips loading once the hosting Activity is finishing or destroyed, because Glide must
        // not be started against it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        final WeatherRadarManager weatherRadarManager = this;

        String image_url = "";

        // If image_url is missing, the exception is only printed and an empty URL is passed to
        // Glide.
        try {
            image_url = jsonObject.getString("image_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Glide.with(context).asGif().load(image_url).into(new CustomTarget<GifDrawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                try {
                    // Reaches into private fields of the GifDrawable state to get its
                    // StandardGifDecoder, so frames can be pulled one at a time as bitmaps.
                    Drawable.ConstantState constantState = resource.getConstantState();
                    // Search for `frameLoader` field
                    Field frameLoaderField = constantState.getClass().getDeclaredField("frameLoader");
                    frameLoaderField.setAccessible(true);
                    Object frameLoader = frameLoaderField.get(constantState);

                    // Search for `gifDecoder` field
                    Field gifDecoderField = frameLoader.getClass().getDeclaredField("gifDecoder");
                    gifDecoderField.setAccessible(true);
                    StandardGifDecoder gifDecoder = (StandardGifDecoder) gifDecoderField.get(frameLoader);

                    ArrayList<Bitmap> bitmaps = new ArrayList<>();
                    // Each step advances the decoder and then reads the current frame, beginning
                    // with the first frame. The loop runs frame count minus one times, so a
                    // 19-frame GIF yields 18 bitmaps.
                    for (int i = 0; i < gifDecoder.getFrameCount() - 1; i++) {
                        gifDecoder.advance();
                        bitmaps.add(gifDecoder.getNextFrame());
                    }
                    weatherRadarManager.weatherRadarBitmaps.clear();
                    // The list reference is replaced, not filled in place. Anyone holding the old
                    // list sees it empty after clear.
                    weatherRadarManager.weatherRadarBitmaps = bitmaps;
                    if (weatherRadarManager.btn_weather_radar_play != null && weatherRadarManager.isRadarPlaying) {
                        // If play has never set the timestamp views, the button's click listener
                        // is triggered instead. Otherwise play is called directly, with the pause
                        // icon shown.
                        if (WeatherRadarManager.tv_timestamp == null) {
                            weatherRadarManager.btn_weather_radar_play.performClick();
                        } else {
                            weatherRadarManager.btn_weather_radar_play.setBackgroundResource(R.drawable.ic_pause);
                            weatherRadarManager.play(context, weatherRadarManager.seekBar, WeatherRadarManager.tv_timestamp, WeatherRadarManager.tv_timestamp_date, weatherRadarManager.tv_now_label);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(context, e.toString() + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }

    private ConstraintLayout tv_now_label;

    /**
     * Validates the map and data, builds the overlay bounds, attaches seek-bar listeners, and
     * starts the playback loop. It returns false if the map is missing, the frames are not
     * decoded, or the bounds cannot be read.
     */
    public boolean play(Context context, SeekBar seekBar, TextView tv_timestamp, TextView tv_timestamp_date, ConstraintLayout tv_now_label) {
        this.context = context;
        this.seekBar = seekBar;
        WeatherRadarManager.tv_timestamp = tv_timestamp;
        WeatherRadarManager.tv_timestamp_date = tv_timestamp_date;
        this.tv_now_label = tv_now_label;

        if (mMap == null) {
            Toast.makeText(context, "Cannot load map", Toast.LENGTH_SHORT).show();
            return false;
        }
        // If no frames are ready, a reload is started instead. The caller has to call play again
        // after the data arrives, unless decodeGifToBitmaps resumes it.
        if (this.data == null || this.weatherRadarBitmaps.get(0) == null) {
            Toast.makeText(context, "Data is not ready yet, please try again", Toast.LENGTH_SHORT).show();
            this.loadWeatherRadar(context, seekBar, btn_weather_radar_play, tv_now_label);
            return false;
        }
        LatLngBounds bounds;
        // The bounds come from the southwest and northeast corner objects in the feed. Any missing
        // key aborts play.
        try {
            JSONObject bound_sw = data.bound_sw;
            JSONObject bound_ne = data.bound_ne;
            LatLng southwest = new LatLng(bound_sw.getDouble("latitude"), bound_sw.getDouble("longitude"));
            LatLng northeast = new LatLng(bound_ne.getDouble("latitude"), bound_ne.getDouble("longitude"));
            bounds = new LatLngBounds(southwest, northeast);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (this.m_handler == null) {
            this.m_handler = new Handler();
        }
        // Cancels a running animation, so that calling play twice never runs two loops.
        if (this.playRunnable != null) {
            m_handler.removeCallbacks(this.playRunnable);
            this.playRunnable = null;
        }
        final WeatherRadarManager weatherRadarManager = this;
        final LatLngBounds finalBounds1 = bounds;

        // Only user drags are handled here. Programmatic setProgress calls from the playback loop
        // arrive with fromUser set to false and are ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (weatherRadarManager.groundOverlay != null) {
                        weatherRadarManager.groundOverlay.remove();
                        weatherRadarManager.groundOverlay = null;
                    }
                    // Progress outside the decoded frame list leaves the map with no overlay,
                    // because the old overlay has already been removed.
                    if (progress < weatherRadarManager.weatherRadarBitmaps.size() && progress >= 0) {
                        // Keeps playback in step with the dragged position, so a running loop
                        // continues from the chosen frame.
                        weatherRadarManager.play_index = progress;
                        weatherRadarManager.groundOverlay = weatherRadarManager.mMap.addGroundOverlay(new GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(weatherRadarManager.weatherRadarBitmaps.get(progress)))
                                .zIndex(TAConfigurations.getInt("android_weatherradar_tiles_z_index", 1))
                                .transparency(0.5f)
                                .positionFromBounds(finalBounds1));

                        // Times are epoch seconds, so they are scaled to milliseconds for Date.
                        weatherRadarManager.dt.setTime(weatherRadarManager.data.times.get(progress) * 1000L);
                        final String formattedDate = weatherRadarManager.formatter.format(weatherRadarManager.dt);
                        final String formattedDateFull = weatherRadarManager.dateFormatter.format(weatherRadarManager.dt);
                        if (WeatherRadarManager.tv_timestamp != null)
                            WeatherRadarManager.tv_timestamp.setText(formattedDate);
                        if (WeatherRadarManager.tv_timestamp_date != null)
                            WeatherRadarManager.tv_timestamp_date.setText(formattedDateFull);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // This returns false in every case, so the seek bar always handles touches itself.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (weatherRadarManager.playRunnable != null) {
                    return false;
                }
                return false;
            }
        });
        isRadarPlaying = true;
        final LatLngBounds finalBounds2 = bounds;
        // Each step replaces the overlay with the current frame, updates the timestamps and seek
        // bar, and then reposts itself.
        this.playRunnable = new Runnable() {
            @Override
            public void run() {
                if (weatherRadarManager.groundOverlay != null) {
                    weatherRadarManager.groundOverlay.remove();
                    weatherRadarManager.groundOverlay = null;
                }

                int progress = 0;
                // For example, with 18 bitmaps and play_index 20, progress is 2.
                if (weatherRadarManager.weatherRadarBitmaps.size() != 0)
                    progress = weatherRadarManager.play_index % weatherRadarManager.weatherRadarBitmaps.size();

                // If there are fewer times than bitmaps, the index is wrapped by the times count
                // instead, so the time lookup stays in range.
                if (progress >= weatherRadarManager.data.times.size() && weatherRadarManager.data.times.size() != 0) {
                    progress = weatherRadarManager.play_index % weatherRadarManager.data.times.size();
                }
                // If times is empty, dt keeps its previous value, and the shown timestamp is the
                // last one set.
                if (progress < weatherRadarManager.data.times.size()) {
                    weatherRadarManager.dt.setTime(weatherRadarManager.data.times.get(progress) * 1000L);
                }
                final String formattedDate = weatherRadarManager.formatter.format(weatherRadarManager.dt);
                final String formattedDateFull = weatherRadarManager.dateFormatter.format(weatherRadarManager.dt);
                WeatherRadarManager.tv_timestamp.setText(formattedDate);
                WeatherRadarManager.tv_timestamp_date.setText(formattedDateFull);
                // The seek bar range matches the frame list. For example, 18 frames give max 17,
                // so each frame is one step.
                seekBar.setMax(weatherRadarManager.weatherRadarBitmaps.size() - 1);
                seekBar.setProgress(progress);

                weatherRadarManager.groundOverlay = weatherRadarManager.mMap.addGroundOverlay(new GroundOverlayOptions()
                        .image(BitmapDescriptorFactory.fromBitmap(weatherRadarManager.weatherRadarBitmaps.get(progress)))
                        .zIndex(TAConfigurations.getInt("android_weatherradar_tiles_z_index", 1))
                        .transparency(0.5f)
                        .positionFromBounds(finalBounds2));

                weatherRadarManager.play_index++;
                // frame_delay is in seconds, so a value of 1 shows each frame for 1000 ms.
                weatherRadarManager.m_handler.postDelayed(this, weatherRadarManager.data.frame_delay * 1000);
            }
        };

        m_handler.post(this.playRunnable);
        return true;
    }

    /**
     * Stops the playback loop but leaves the current overlay on the map. It returns true only if a
     * loop was running. pauseButtonAction set to true marks the pause as the user's choice.
     */
    public boolean pause(boolean pauseButtonAction) {
        if (this.m_handler != null && this.playRunnable != null) {
            this.m_handler.removeCallbacks(this.playRunnable);
            this.playRunnable = null;
            if (pauseButtonAction) {
                isRadarPlaying = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Fully stops the radar. It clears the overlay, both loops, the seek bar and the button icon,
     * and drops the static timestamp views, so the next play call must supply them again.
     */
    public void exit() {
        this.play_index = 0;

        if (this.groundOverlay != null) {
            this.groundOverlay.remove();
            this.groundOverlay = null;
        }
        if (this.m_handler != null && this.playRunnable != null) {
            this.m_handler.removeCallbacks(this.playRunnable);
            this.playRunnable = null;
        }
        if (this.m_handler != null && this.loadDataRunnable != null) {
            this.m_handler.removeCallbacks(this.loadDataRunnable);
            this.loadDataRunnable = null;
        }
        if (this.seekBar != null && this.btn_weather_radar_play != null) {
            this.seekBar.setProgress(0);
            this.btn_weather_radar_play.setBackgroundResource(R.drawable.ic_play);
        }
        isRadarPlaying = true;
        WeatherRadarManager.tv_timestamp = null;
        WeatherRadarManager.tv_timestamp_date = null;
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static WeatherRadarManager getInstance() {
        if (weatherRadarManager == null) {
            weatherRadarManager = new WeatherRadarManager();
        }
        return weatherRadarManager;
    }

    /**
     * Holds the fields parsed from one feed response.
     */
    private class WeatherResponse {

        public JSONObject bound_sw, bound_ne;
        public int id;
        public String image_url, data_type;
        public int frame_delay, start_time, end_time;
        public ArrayList<Integer> times;

        /**
         * Parsing stops at the first missing or mistyped key. The fields read before it keep their
         * values, and the later ones stay at their defaults.
         */
        public WeatherResponse(JSONObject jsonObject) {
            try {
                this.bound_sw = jsonObject.getJSONObject("bound_sw");
                this.bound_ne = jsonObject.getJSONObject("bound_ne");
                this.id = jsonObject.getInt("id");
                this.image_url = jsonObject.getString("image_url");
                this.data_type = jsonObject.getString("data_type");
                this.frame_delay = jsonObject.getInt("frame_delay");
                this.start_time = jsonObject.getInt("start_time");
                this.end_time = jsonObject.getInt("end_time");
                this.times = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("times");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry is cast to Integer. A non-integer entry throws, ends the loop,
                    // and leaves times holding the entries read so far.
                    this.times.add((Integer) jsonArray.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Builds a JsonObjectRequest whose body is the given string, sent as JSON, with a long timeout
     * and one retry.
     */
    private JsonObjectRequest volleyJsonObjectRequest(final int method, final String url, final String params,
                                                      Response.Listener onSuccess, Response.ErrorListener onError) {
        Log.i("JSON request", "Url:" + url + ",param:" + params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (method, url, null, onSuccess, onError) {
            @Override
            public byte[] getBody() {
                // The string is encoded with the platform default charset.
                return params.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // The timeout is in milliseconds: 500000 ms is about 8.3 minutes. There is one retry, with
        // a backoff multiplier of 1.0, so the retry gets the same timeout.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        return jsonObjectRequest;
    }

}
