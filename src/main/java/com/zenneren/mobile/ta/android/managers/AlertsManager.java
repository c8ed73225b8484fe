package com.zenneren.mobile.ta.android.managers;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.zenneren.mobile.ta.android.json.Mp3;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.Logger;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

// Plays the app's mp3 prompts (assets) one after another.
public class AlertsManager {
    private static AlertsManager instance;
    private final Queue<Mp3> queue = new ArrayDeque<>();
    private MediaPlayer player;

    public static synchronized AlertsManager getInstance() {
        if (instance == null) {
            instance = new AlertsManager();
        }
        return instance;
    }

    public synchronized void processMp3(Mp3 mp3) {
        queue.add(mp3);
        if (player == null) {
            playNext();
        }
    }

    public synchronized void stopAndClearPlayer() {
        queue.clear();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private synchronized void playNext() {
        if (player != null) {
            player.release();
            player = null;
        }
        Mp3 mp3 = queue.poll();
        if (mp3 == null) {
            return;
        }
        MediaPlayer next = new MediaPlayer();
        try (AssetFileDescriptor fd = TAContext.getAppContext().getAssets().openFd(mp3.getMp3())) {
            next.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            next.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            next.setOnCompletionListener(done -> playNext());
            next.prepare();
            next.start();
            player = next;
        } catch (IOException | RuntimeException e) {
            Logger.e("AlertsManager", "cannot play " + mp3.getMp3() + ": " + e);
            next.release();
            playNext();
        }
    }
}
