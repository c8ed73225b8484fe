/*
 * A two-minute countdown, ticking each second, that adds each tick to the tracker's idleCount.
 * When it runs out, it reports the stored selected_mode_type to the tracker's manager, but only if
 * that type is 8, 9 or 10.
 */
package app.alert;

import android.os.CountDownTimer;

public final class IdleModeTimer extends CountDownTimer {
    public final ModeTracker owner;

    public IdleModeTimer(ModeTracker tracker) {
        super(120000L, 1000L);
        this.owner = tracker;
    }

    @Override
    public final void onFinish() {
        // Switch to Pedestrian mode
        owner.prefs.getClass();
        // Each check reads the stored type again. The three values exclude each other, so at most
        // one update fires, and it always passes persist false.
        if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 8) {
            owner.manager.onModeUpdate("Pedestrian", 8, false);
        }

        // Switch to cyclist mode
        owner.prefs.getClass();
        if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 9) {
            owner.manager.onModeUpdate("cyclist", 9, false);
        }

        // Switch to Motorist mode
        owner.prefs.getClass();
        if (PrefsStore.prefs.getInt("selected_mode_type", 0) == 10) {
            owner.manager.onModeUpdate("Motorist", 10, false);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.idleCount++;
    }
}
