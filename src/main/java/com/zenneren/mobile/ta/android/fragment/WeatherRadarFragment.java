/*
 * Shows an animated weather radar player with a seek bar, a play/pause button, timestamp labels
 * and an HTML legend in a WebView. onCreateView binds the views, sets up the WebView and loads a
 * legend template with the language code filled in. It then hands the player views to the shared
 * WeatherRadarManager, which loads the frames. The button switches between the manager's play and
 * pause, and onDestroy calls the manager's exit.
 */
package com.zenneren.mobile.ta.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.managers.WeatherRadarManager;
import com.zenneren.mobile.ta.android.utilities.Utilities;

public class WeatherRadarFragment extends Fragment {

    private static WeatherRadarFragment weatherRadarFragment;


    private ConstraintLayout clWeatherRadarController;
    private WebView wvWeatherRadarLegendDetail;

    private WeatherRadarManager weatherRadarManager;
    private ImageButton btn_weather_radar_play;
    /**
     * Starts as true, so the first tap tries pause before play.
     */
    private boolean isWeatherRadarPlaying = true;

    private ConstraintLayout cl_now_label;
    private SeekBar seekBar;
    private TextView tv_timestamp;
    private TextView tv_timestamp_date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather_radar,container,false);
        btn_weather_radar_play = view.findViewById(R.id.play_button);
        seekBar = view.findViewById(R.id.seek_bar);
        tv_timestamp = view.findViewById(R.id.tv_timestamp);
        tv_timestamp_date = view.findViewById(R.id.tv_timestamp_date);
        cl_now_label = view.findViewById(R.id.seekbar_now_label);

        wvWeatherRadarLegendDetail = view.findViewById(R.id.wv_weather_redar_legend_detail);

        // set up legend view
        wvWeatherRadarLegendDetail.getSettings().setJavaScriptEnabled(true);
        // Zoom is turned off and overview mode is on, so the legend fits the view and cannot be
        // zoomed.
        wvWeatherRadarLegendDetail.getSettings().setBuiltInZoomControls(false);
        wvWeatherRadarLegendDetail.getSettings().setSupportZoom(false);
        wvWeatherRadarLegendDetail.getSettings().setLoadWithOverviewMode(true);
        wvWeatherRadarLegendDetail.getSettings().setUseWideViewPort(false);


        this.createWeatherRadarLegend();

        initRadarPlayer();

        return view;
    }


    public void createWeatherRadarLegend() {
        try {
            String data_weather_radar_legend;
            // Metric units are the default when the setting is absent; false selects the US legend
            // template.
            if (TAConfigurations.getBoolean("metric_system_enabled", true)) {
                data_weather_radar_legend = Utilities.loadDataFromAsset(getActivity(), "template/weather_radar_legend.html");
            } else {
                data_weather_radar_legend = Utilities.loadDataFromAsset(getActivity(), "template/weather_radar_legend_usa.html");
            }

            if (null != data_weather_radar_legend) {
                // The template may use any of three placeholder spellings, and each one is
                // replaced with the current language code.
                data_weather_radar_legend = data_weather_radar_legend.
                        replace("$<lang_code>", Utilities.getCurrentLanguageCode()).
                        replace("[langCode]", Utilities.getCurrentLanguageCode()).
                        replace("$<LANG>", Utilities.getCurrentLanguageCode());

                if (wvWeatherRadarLegendDetail != null) {
                    // The HTML is loaded with a null base URL, so it is rendered from the string
                    // alone.
                    wvWeatherRadarLegendDetail.loadDataWithBaseURL( null, data_weather_radar_legend, "text/html", "utf-8", null);
                }
            }
        }
        catch (Exception ex) {
            // Any failure while loading or filling the template is only printed, and the legend
            // stays blank.
            ex.printStackTrace();
        }

    }

    public void initRadarPlayer() {
        // Without a seek bar nothing is set up and weatherRadarManager stays unset.
        if (null == seekBar) {
            return;
        }
        this.weatherRadarManager = WeatherRadarManager.getInstance();

        this.weatherRadarManager.loadWeatherRadar(getActivity(), seekBar, btn_weather_radar_play, cl_now_label);


        // The seek range maps onto frame indexes. For example, 10 loaded bitmaps give positions 0
        // to 9.
        seekBar.setMax(this.weatherRadarManager.weatherRadarBitmaps.size() - 1);
        seekBar.setProgress(0);
        btn_weather_radar_play.setBackgroundResource(R.drawable.ic_play);

        btn_weather_radar_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageButton imageButton = (ImageButton) v;

                // Pause wins only if the flag is set and the manager reports success. Otherwise
                // the tap falls through to play, and the icon and flag change only if play
                // succeeds.
                if (isWeatherRadarPlaying && weatherRadarManager.pause(true)) {
                    imageButton.setBackgroundResource(R.drawable.ic_play);
                    isWeatherRadarPlaying = false;
                    return;
                }

                if(weatherRadarManager.play(getActivity(), seekBar, tv_timestamp, tv_timestamp_date, cl_now_label)) {
                    imageButton.setBackgroundResource(R.drawable.ic_pause);
                    isWeatherRadarPlaying = true;
                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared manager's playback when this fragment goes away.
        this.weatherRadarManager.exit();
    }

    /**
     * Returns the static field if it is set; otherwise it returns a new fragment without storing
     * it.
     */
    public static WeatherRadarFragment getInstance() {
        if (null == weatherRadarFragment) {
            return new WeatherRadarFragment();
        }

        return weatherRadarFragment;
    }

}
