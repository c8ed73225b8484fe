/*
 * A two-minute countdown that adds each one-second tick to the tracker's idleCount. When it runs
 * out, it sets currentMode to the MD_NOTMOVING string and saves that resource under
 * mode_txt_status through StringResourceStore.
 */
package app.alert;

import android.os.CountDownTimer;

import com.calvebex.travelsafely.lib.R;
import com.calvebex.travelsafely.lib.StringResourceStore;

public final class NotMovingTimer extends CountDownTimer {
    public final ModeTracker owner;

    public NotMovingTimer(ModeTracker tracker) {
        super(120000L, 1000L);
        this.owner = tracker;
    }

    @Override
    public final void onFinish() {
        ModeTracker tracker = this.owner;
        tracker.currentMode = tracker.context.getString(R.string.MD_NOTMOVING);
        ModeTracker tracker2 = this.owner;
        StringResourceStore.saveResourceString(tracker2.context, R.string.MD_NOTMOVING, tracker2.prefs, "mode_txt_status");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.idleCount++;
    }
}
