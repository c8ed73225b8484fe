/*
 * Checks network connectivity, and requests and releases transient, duckable audio focus. The
 * request and the release both pass a null listener, so a release abandons focus taken by an
 * earlier request from this helper.
 */
package com.calvebex.travelsafely.lib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import java.util.Objects;

public class TsHelper {

	public boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
	}

	/**
	 * A null manager or any exception leaves result at 0, which never equals
	 * AUDIOFOCUS_REQUEST_GRANTED, so the method returns false. MAY_DUCK lets other apps lower
	 * their volume instead of stopping.
	 */
	public boolean requestAudioFocusForMyApp(final Context context) {
		int result = 0;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Request audio focus for playback
            result = Objects.requireNonNull(am).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void releaseAudioFocusForMyApp(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            //---- abandon audio focus
            Objects.requireNonNull(am).abandonAudioFocus(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
