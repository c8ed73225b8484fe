/*
 * Infers a travel mode from stored speed and preference flags on a 500 ms polling loop. onPoll
 * keeps a short speed history, averages it, feeds the stored mode text and that average to
 * resolveMode, and hands the result to applyModeResult, which reports changes to the TsManager and
 * writes the new text back under mode_txt_status. That stored text is both input and output, so
 * each poll's result becomes the next poll's starting state. refreshAutoMode and restoreMode set
 * up or recover that state from the auto and manual preferences, and three CountDownTimer fields
 * are each started at most once and cleared through matching cancel methods.
 */
package app.alert;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.calvebex.travelsafely.lib.R;
import com.calvebex.travelsafely.lib.TsManager;
import com.calvebex.travelsafely.lib.utils.TravelSafely;

import java.util.ArrayList;
import java.util.Iterator;

public final class ModeTracker {
    public final Context context;
    public final Handler handler;
    public final PrefsStore prefs;
    public final TsManager manager;

    /**
     * Mean of speedHistory from the latest auto-mode poll; applyModeResult reads it to decide
     * whether to cancel notMovingTimer, and it stays 0 until such a poll runs.
     */
    public float speed = 0;
    /**
     * Raw list of Float readings of the stored Speed preference, capped at 16 entries by onPoll
     * and cleared whenever every auto mode flag is off.
     */
    public final ArrayList speedHistory = new ArrayList<>();

    public Runnable pollTask;

    /**
     * Mode text last applied by applyModeResult or snapshotted by refreshAutoMode; onPoll only
     * re-resolves while it still equals the stored mode_txt_status.
     */
    public String currentMode = "";
    public String pendingMode = "";
    /**
     * Reset to 1 whenever a timer is started or cancelled; resolveMode leaves the stationary
     * states for MD_NOTMOVING only when it equals exactly 120, and none of this class's methods
     * increments it.
     */
    public int idleCount = 1;

    public CountDownTimer notMovingTimer;
    public CountDownTimer idleTimer;
    public CountDownTimer manualTimer;

    public String modeText = "";
    /**
     * modeText and modeCode survive between resolveMode calls, so a call where no rule matches
     * returns the previous values unchanged.
     */
    public String modeCode = "0";
    /**
     * The -1 code makes applyModeResult skip the change notification until resolveMode has
     * produced a real result.
     */
    public String[] modeResult = new String[]{"", "-1"};


    public ModeTracker(Context context, TsManager manager) {
        this.context = context;
        // Polls are posted to the Looper of the constructing thread, so the tracker must be built
        // on a thread that has one.
        this.handler = new Handler(Looper.myLooper());
        this.manager = manager;
        // init must run before INSTANCE is read; the rest of the class reads settings through the
        // static PrefsStore.preferences.
        PrefsStore.init(context);
        this.prefs = PrefsStore.INSTANCE;
    }

    public final void startPolling() {
        // Keeping the Runnable in a field lets onPoll repost the same instance; each call starts
        // an additional self-reposting chain.
        this.pollTask = this::onPoll;
        this.handler.postDelayed(this.pollTask, 0L);
    }

    /**
     * The three cancel methods reset idleCount only when a timer was actually running, and nulling
     * the field lets the matching start method create a fresh timer later.
     */
    public final void cancelIdleTimer() {
        try {
            if (this.idleTimer != null) {
                this.idleTimer.cancel();
                this.idleTimer = null;
                this.idleCount = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelManualTimer() {
        try {
            if (this.manualTimer != null) {
                this.manualTimer.cancel();
                this.manualTimer = null;
                this.idleCount = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void cancelNotMovingTimer() {
        try {
            if (this.notMovingTimer != null) {
                this.notMovingTimer.cancel();
                this.notMovingTimer = null;
                this.idleCount = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPoll() {
        long now = SystemClock.elapsedRealtime();
        // Rescheduling comes first, outside the try, so a failing poll never stops the loop; the
        // delay aligns runs to 500 ms boundaries of elapsedRealtime, e.g. now = 1234 gives a delay
        // of 266 and the next run at 1500.
        this.handler.postDelayed(this.pollTask, 500L - (now % 500));
        try {
            int autoMotorist = PrefsStore.preferences.getInt("AutoMotorist", 0);
            int autoCyclist = PrefsStore.preferences.getInt("AutoCyclist", 0);
            int autoPedestrian = PrefsStore.preferences.getInt("AutoPedestrian", 0);

            // Keep a rolling speed history while any auto mode is enabled
            if (autoMotorist != 1 && autoCyclist != 1 && autoPedestrian != 1) {
                this.speedHistory.clear();
            } else {
                // Removing one entry when size exceeds 15 before adding keeps at most 16 readings:
                // at 16, one is removed and one added, leaving 16.
                if (this.speedHistory.size() > 15) {
                    this.speedHistory.remove(0);
                }
                this.speedHistory.add(PrefsStore.preferences.getFloat("Speed", 0.0f));
            }

            // Core auto-mode state machine
            boolean isAutoModeActive = PrefsStore.preferences.getBoolean("is_auto_mode_bool", false);
            // The averaged path needs both the auto flag and a network connection; without them
            // modeResult keeps its previous value and nothing is applied here.
            if (isAutoModeActive && TravelSafely.getInstance().isNetworkConnected(this.context)) {
                // Resetting first means an empty history yields speed 0 rather than the last
                // average; e.g. readings 1.0, 2.0 and 3.0 give 2.0.
                speed = 0f;
                if (!this.speedHistory.isEmpty()) {
                    Iterator it = this.speedHistory.iterator();
                    float sum = 0.0f;
                    while (it.hasNext()) {
                        sum += ((Float) it.next());
                    }
                    speed = sum / this.speedHistory.size();
                }
                // Re-resolve only while the stored text matches what this tracker last applied;
                // otherwise the previous modeResult is passed on unchanged.
                if (this.currentMode.equals(PrefsStore.preferences.getString("mode_txt_status", ""))) {
                    this.modeResult = resolveMode(PrefsStore.preferences.getString("mode_txt_status", ""), this.speed);
                }
                // Results are applied and reported only while ServiceAreaEnabled is true;
                // otherwise currentMode and the stored text stay as they are.
                if (PrefsStore.preferences.getBoolean("ServiceAreaEnabled", false)) {
                    applyModeResult(this.modeResult);
                }
            }

            // Auto mode not selected: resolve against the current raw speed
            if (PrefsStore.preferences.getInt("is_auto_mode_selected", 0) != 0) {
                return;
            }
            // Runs on every poll with auto mode unselected, even when the block above did not; the
            // returned array is discarded, so this acts only through side effects such as starting
            // or cancelling the manual timer and updating modeText and modeCode.
            resolveMode(PrefsStore.preferences.getString("mode_txt_status", ""), PrefsStore.preferences.getFloat("Speed", 0.0f));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshAutoMode() {
        try {
            // Auto mode is switched on only when at least one auto flag is 1 and no manual type is
            // chosen; currentMode is snapshotted so the next poll's equality check passes and
            // resolution starts from the stored text.
            if ((PrefsStore.preferences.getInt("AutoPedestrian", 0) == 1
                    || PrefsStore.preferences.getInt("AutoMotorist", 0) == 1
                    || PrefsStore.preferences.getInt("AutoCyclist", 0) == 1)
                    && PrefsStore.preferences.getInt("selected_mode_type", 0) == 0) {
                PrefsStore.putInt(1, "is_auto_mode_selected");
                currentMode = PrefsStore.preferences.getString("mode_txt_status", "");
                manager.startLocationUpdate();
                PrefsStore.putBoolean("is_auto_mode_bool", true);
            } else if (PrefsStore.preferences.getInt("selected_mode_type", 0) == 0) {
                manager.startLocationUpdate();
            }

            // With every auto flag 0 and no manual type the auto boolean is cleared; a nonzero
            // selected_mode_type skips both blocks, so neither flag changes and location updates
            // are not started.
            if (PrefsStore.preferences.getInt("AutoPedestrian", 0) == 0
                    && PrefsStore.preferences.getInt("AutoMotorist", 0) == 0
                    && PrefsStore.preferences.getInt("AutoCyclist", 0) == 0
                    && PrefsStore.preferences.getInt("selected_mode_type", 0) == 0) {
                PrefsStore.putBoolean("is_auto_mode_bool", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startIdleTimer() {
        try {
            // Only the first call starts a timer, so resolveMode calling this on each stationary
            // poll does not restart the countdown; the running instance is a NotMovingTimer built
            // with this tracker.
            if (this.idleTimer == null) {
                this.idleCount = 1;
                this.idleTimer = new NotMovingTimer(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void restoreMode() {
        try {
            // Without auto mode selected, the manual mode text is written straight from
            // selected_mode_type.
            if (PrefsStore.preferences.getInt("is_auto_mode_selected", 0) == 0) {
                resolveSelectedMode();
                return;
            }

            // When every auto flag is off and no manual type is set, currentMode is cleared so the
            // fall-through below writes MD_UNKNOWN.
            if (PrefsStore.preferences.getInt("AutoPedestrian", 0) == 0
                    && PrefsStore.preferences.getInt("AutoMotorist", 0) == 0
                    && PrefsStore.preferences.getInt("AutoCyclist", 0) == 0
                    && PrefsStore.preferences.getInt("selected_mode_type", 0) == 0) {
                currentMode = "";
            }

            // A remembered mode is written back unless the stored text is currently MD_UNKNOWN, in
            // which case the stored text is kept.
            if (!currentMode.equals("")) {
                if (!PrefsStore.preferences.getString("mode_txt_status", "").equals(context.getString(R.string.MD_UNKNOWN))) {
                    PrefsStore.putString("mode_txt_status", currentMode);
                    return;
                }
                return;
            }

            resolveSelectedMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps selected_mode_type 0 to 3 to a mode string and stores it under mode_txt_status; any
     * other value returns an empty string and leaves the stored text untouched.
     */
    public final String resolveSelectedMode() {
        String result;
        switch (PrefsStore.preferences.getInt("selected_mode_type", 0)) {
            case 0: // No manual mode
                result = context.getString(R.string.MD_UNKNOWN);
                PrefsStore.putString("mode_txt_status", result);
                break;
            case 1: // Pedestrian
                result = context.getString(R.string.MD_MANUALPED);
                PrefsStore.putString("mode_txt_status", result);
                break;
            case 2: // Cyclist
                result = context.getString(R.string.MD_MANUALCYC);
                PrefsStore.putString("mode_txt_status", result);
                break;
            case 3: // Motorist
                result = context.getString(R.string.MD_MANUALMOT);
                PrefsStore.putString("mode_txt_status", result);
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Transition keyed on the current mode text, compared ignoring case, and a speed; thresholds
     * are 0.22, 0.45, 1.79, 3.5, 4.5, 6.7 and 8.94, exclusive below and inclusive above. Moving
     * between moving and stationary variants also starts or cancels timers, and the return is a
     * fresh array of the modeText and modeCode fields.
     */
    public final String[] resolveMode(String currentModeText, float speed) {
        int hasPed = PrefsStore.preferences.getInt("AutoPedestrian", 0);
        int hasMot = PrefsStore.preferences.getInt("AutoMotorist", 0);
        int hasCyc = PrefsStore.preferences.getInt("AutoCyclist", 0);
        // Manual-mode stationary timeout: 600000 ms normally, 3600000 ms when DemoEnabled is true.
        int timeoutMs = PrefsStore.preferences.getBoolean("DemoEnabled", false) ? 3600000 : 600000;
        // E.g. speed 5.0 with AutoCyclist 0 reaches the second 1.79 to 8.94 rule and gives
        // pedestrian code 1, while speed 10 with AutoMotorist 0 matches nothing and the previous
        // modeText and modeCode are returned.
        if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_UNKNOWN))) {
            if (speed <= 0.45d) {
                this.modeCode = "0";
                this.modeText = context.getString(R.string.MD_NOTMOVING);
            } else if (speed > 0.45d && speed <= 1.79d && hasPed == 1) {
                this.modeText = context.getString(R.string.MD_PEDESTRIAN);
                this.modeCode = "1";
            } else if (speed > 1.79d && speed <= 8.94d && hasCyc == 1) {
                this.modeText = context.getString(R.string.MD_CYCLIST);
                this.modeCode = "2";
            } else if (speed > 1.79d && speed <= 8.94d && hasCyc == 0) {
                this.modeText = context.getString(R.string.MD_PEDESTRIAN);
                this.modeCode = "1";
            } else if (speed > 8.94d && hasMot == 1) {
                this.modeText = context.getString(R.string.MD_MOTORIST);
                this.modeCode = "3";
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_NOTMOVING))) {
            if (speed > 0.45d && speed <= 1.79d && hasPed == 1) {
                this.modeText = context.getString(R.string.MD_PEDESTRIAN);
                this.modeCode = "1";
            } else if (speed > 1.79d && speed <= 8.94d && hasCyc == 1) {
                this.modeText = context.getString(R.string.MD_CYCLIST);
                this.modeCode = "2";
            } else if (speed > 1.79d && speed <= 8.94d && hasCyc == 0) {
                this.modeText = context.getString(R.string.MD_PEDESTRIAN);
                this.modeCode = "1";
            } else if (speed > 8.94d && hasMot == 1) {
                this.modeText = context.getString(R.string.MD_MOTORIST);
                this.modeCode = "3";
            } else {
                this.modeCode = "0";
                this.modeText = context.getString(R.string.MD_NOTMOVING);
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_PEDESTRIAN))) {
            // At or below 0.22 the stationary pedestrian state is entered, keeping code 1, and the
            // idle timer starts; speeds above 0.22 up to 1.79 change nothing.
            if (speed <= 0.22d) {
                this.idleCount = 1;
                startIdleTimer();
                this.modeText = context.getString(R.string.MD_NOTMOVINGPEDESTRIAN);
                this.modeCode = "1";
            } else if (speed > 1.79d && speed <= ((hasCyc == 0) ? 4.5d : 8.94d) && hasCyc == 1) {
                this.modeText = context.getString(R.string.MD_CYCLIST);
                this.modeCode = "2";
                cancelIdleTimer();
            } else if (speed > ((hasCyc == 0) ? 4.5d : 8.94d) && hasMot == 1) {
                this.modeText = context.getString(R.string.MD_MOTORIST);
                this.modeCode = "3";
                cancelIdleTimer();
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_NOTMOVINGPEDESTRIAN))) {
            // The speed check below is not an else, so a speed above 0.45 on the same poll wins
            // and returns to pedestrian.
            if (this.idleCount == 120) {
                this.modeCode = "0";
                this.modeText = context.getString(R.string.MD_NOTMOVING);
            }
            if (speed > 0.45d) {
                this.modeText = context.getString(R.string.MD_PEDESTRIAN);
                this.modeCode = "1";
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_CYCLIST))) {
            if (speed <= 0.22d) {
                this.idleCount = 1;
                startIdleTimer();
                this.modeText = context.getString(R.string.MD_NOTMOVINGCYCLIST);
                this.modeCode = "2";
            } else if (speed > 0.45d && speed <= 1.79d && hasPed == 1) {
                this.modeText = context.getString(R.string.MD_PEDESTRIAN);
                this.modeCode = "1";
            } else if (speed > 8.94d && hasMot == 1) {
                this.modeText = context.getString(R.string.MD_MOTORIST);
                this.modeCode = "3";
                cancelIdleTimer();
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_NOTMOVINGCYCLIST))) {
            // Resuming as cyclist needs more than 3.5, above the 1.79 used to first classify
            // cycling; with AutoCyclist 0 only the idleCount route leaves this state.
            if (this.idleCount == 120) {
                this.modeText = context.getString(R.string.MD_NOTMOVING);
                this.modeCode = "0";
            } else if (speed > 3.5d && hasCyc == 1) {
                this.modeText = context.getString(R.string.MD_CYCLIST);
                this.modeCode = "2";
                cancelIdleTimer();
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_MOTORIST))) {
            // Motorist only drops to its stationary variant, at or below 0.45; no rule moves it to
            // pedestrian or cyclist directly.
            if (speed <= 0.45d) {
                this.idleCount = 1;
                startIdleTimer();
                this.modeText = context.getString(R.string.MD_NOTMOVINGMOTORIST);
                this.modeCode = "3";
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_NOTMOVINGMOTORIST))) {
            // Resuming as motorist needs more than 6.7 when AutoCyclist is 1, so cycling-range
            // speeds do not count, and more than 3.5 otherwise.
            if (this.idleCount == 120) {
                this.modeCode = "0";
                this.modeText = context.getString(R.string.MD_NOTMOVING);
            } else if (hasCyc == 1) {
                if (speed > 6.7d) {
                    this.modeText = context.getString(R.string.MD_MOTORIST);
                    this.modeCode = "3";
                    cancelIdleTimer();
                }
            } else if (speed > 3.5d) {
                this.modeText = context.getString(R.string.MD_MOTORIST);
                this.modeCode = "3";
                cancelIdleTimer();
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_MANUALPED))) {
            if (speed <= 0.22d) {
                startManualTimer(timeoutMs);
                this.modeText = context.getString(R.string.MD_MANUALPED);
                this.modeCode = "1";
            } else if (speed > 0.45d) {
                cancelManualTimer();
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_MANUALCYC))) {
            if (speed <= 0.22d) {
                startManualTimer(timeoutMs);
                this.modeText = context.getString(R.string.MD_MANUALCYC);
                this.modeCode = "2";
            } else if (speed > 1.79d) {
                cancelManualTimer();
            }
        } else if (currentModeText.equalsIgnoreCase(context.getString(R.string.MD_MANUALMOT))) {
            if (speed <= 0.22d) {
                startManualTimer(timeoutMs);
                this.modeText = context.getString(R.string.MD_MANUALMOT);
                this.modeCode = "3";
            } else if (speed > 8.94d) {
                cancelManualTimer();
            }
        }
        return new String[]{this.modeText, this.modeCode};
    }

    /**
     * pendingMode is computed first so TsManager.onModeUpdate sees the new text while currentMode
     * still holds the old one; then currentMode is updated and written to mode_txt_status.
     */
    public final void applyModeResult(String[] modeResult) {
        String toSet;
        try {
            if (modeResult != null) {
                // An empty text means no decision, so the stored text is used instead; e.g. the
                // initial {"", "-1"} sets pendingMode to the current stored text.
                toSet = modeResult[0].equals("") ? PrefsStore.preferences.getString("mode_txt_status", "") : modeResult[0];
                this.pendingMode = toSet;
            }

            // Notifies only on a real change with a code other than -1; a null result reports code
            // 0 with the unchanged pendingMode.
            if (!this.currentMode.equals(this.pendingMode) && (modeResult == null || !modeResult[1].equals("-1"))) {
                manager.onModeUpdate(this.pendingMode, Integer.parseInt((modeResult != null ? modeResult[1] : "0")), true);
            }

            if (modeResult != null) {
                toSet = modeResult[0].equals("") ? PrefsStore.preferences.getString("mode_txt_status", "") : modeResult[0];
                this.currentMode = toSet;
            }

            PrefsStore.putString("mode_txt_status", this.currentMode);

            // Uses the averaged speed from onPoll, not the speed passed to resolveMode, to drop a
            // running not-moving timer.
            if (this.speed > 0.45d && this.notMovingTimer != null) {
                this.notMovingTimer.cancel();
                this.notMovingTimer = null;
            }

            // contains matches any mode text that includes MD_NOTMOVING's text; the timer starts
            // only when ts_ra_state is 2 and none is running, so repeated stationary polls keep a
            // single IdleModeTimer.
            if (this.currentMode.contains(context.getString(R.string.MD_NOTMOVING)) && PrefsStore.preferences.getInt("ts_ra_state", 0) == 2 && this.notMovingTimer == null) {
                this.idleCount = 1;
                this.notMovingTimer = new IdleModeTimer(this).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a ModeUpdateTimer of the given length only when none is running, so each stationary
     * poll does not restart the countdown; cancelManualTimer clears it for the next start.
     */
    public final void startManualTimer(long millis) {
        try {
            if (this.manualTimer == null) {
                this.idleCount = 1;
                this.manualTimer = new ModeUpdateTimer(this, millis).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
