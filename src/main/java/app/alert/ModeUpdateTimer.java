/*
 * A countdown of caller-chosen length, ticking each second, that adds each tick to the tracker's
 * idleCount. When it ends, it reports the stored mode type to the tracker's manager if that type
 * is 1, 2 or 3, with persist false. It then cancels the tracker's manualTimer.
 */
package app.alert;

import android.os.CountDownTimer;

public final class ModeUpdateTimer extends CountDownTimer {
    public final ModeTracker owner;

    public ModeUpdateTimer(ModeTracker tracker, long durationMillis) {
        super(durationMillis, 1000L);
        this.owner = tracker;
    }

    @Override
    public final void onFinish() {
        // Switch to Pedestrian mode
        owner.prefs.getClass();
        if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 1) {
            this.owner.manager.onModeUpdate("Pedestrian", 1, false);
        }

        // Switch to cyclist mode
        owner.prefs.getClass();
        if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 2) {
            this.owner.manager.onModeUpdate("cyclist", 2, false);
        }

        // Switch to Motorist mode
        owner.prefs.getClass();
        if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 3) {
            this.owner.manager.onModeUpdate("Motorist", 3, false);
        }

        // Only when a manualTimer is present is it cancelled and cleared and idleCount reset to 1.
        if (this.owner.manualTimer != null) {
            CountDownTimer manualTimer = this.owner.manualTimer;
            manualTimer.cancel();
            this.owner.manualTimer = null;
            this.owner.idleCount = 1;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.idleCount++;
    }
}
