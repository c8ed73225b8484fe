/*
 * Runs a one-screen voice traffic report: it works through a chain of runtime permissions, plays a
 * spoken prompt and a beep, records audio to a timestamped .m4a file, and uploads it with the
 * device location. onCreate wires the buttons and builds a prompt thread, then starts the
 * permission chain; the thread is started only by checkAndStartThread, once both microphoneEnabled
 * and storageEnabled are true. The thread waits for the prompt, enables Send and calls onRecord,
 * which starts the recorder and the countdown view's dismiss timer. Send stops the recorder and
 * calls sendMp3ToServer, which resends a non-success reply up to two more times before deleting
 * the file and finishing. Device music is paused or muted on entry and restored on Send or Back
 * through static flags.
 */
package com.zenneren.mobile.ta.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenneren.mobile.ta.android.analytics.ClickStreamV2;
import com.zenneren.mobile.ta.android.cache.CurrentLocation;
import com.zenneren.mobile.ta.android.customviews.TACountDownWaveView;
import com.zenneren.mobile.ta.android.json.CallToReportResponse;
import com.zenneren.mobile.ta.android.json.Mp3;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;
import com.zenneren.mobile.ta.android.managers.AdManager;
import com.zenneren.mobile.ta.android.managers.AlertsManager;
import com.zenneren.mobile.ta.android.setup.TAContext;
import com.zenneren.mobile.ta.android.utilities.APIResource;
import com.zenneren.mobile.ta.android.utilities.Convert;
import com.zenneren.mobile.ta.android.utilities.Logger;
import com.zenneren.mobile.ta.android.utilities.ServerDelegate;
import com.zenneren.mobile.ta.android.utilities.ToastHelper;
import com.zenneren.mobile.ta.android.utilities.Utilities;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity that owns one recording session; its fields are shared between the UI thread, the
 * prompt thread and the network callbacks.
 */
public class VoiceRecorderActivity extends BaseActivity {
    private static final String LOG_TAG = "AudioRecordTest";
    /**
     * Request codes are matched in onRequestPermissionsResult and onActivityResult to tell which
     * link of the permission chain answered, so each must stay distinct.
     */
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 9001;
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 9002;
    private static final int MY_NEW_PERMISSIONS_REQUEST_STORAGE = 9003;
    private static final int MY_PERMISSIONS_REQUEST_NEW_RECORD_AUDIO = 9004;
    private static final int MY_PERMISSIONS_REQUEST_BLUETOOTH_CONNECT = 9005;
    /**
     * Path of the current recording. startRecording sets it and the upload reads it; after an
     * accepted upload the file is deleted. Being static, it is shared by every instance of this
     * activity.
     */
    private static String mFileName = null;
    private ExtAudioRecorder mRecorder;
    private ImageView mCancelButton;
    private ImageView mSendButton;
    /**
     * Reset to false at each recording start and written to the debug log on Send.
     */
    private boolean isRecordingLongerThanFiveSeconds = false;
    /**
     * Reset to true at each start; Send clears it only when secondsUserIsSpeaking reaches the
     * configured minimum.
     */
    private boolean isRecordingEmpty = true;

    private Location currentLocation = null;
    private RelativeLayout rlProgressBar;

    /**
     * Reset to zero in onCreate and at each start; on Send it is compared with
     * VoiceRecordMinimumSecondsSpeaking (default 3).
     */
    private int secondsUserIsSpeaking;
    /**
     * Only one of these two flags is set at a time by pauseMusicIfPlaying, and
     * continueMusicIfPaused uses it to pick which action to undo. Being static, the state outlives
     * a single activity instance.
     */
    private static boolean isMusicMuted;
    private static boolean isMusicPaused;

    //count down
    private TACountDownWaveView taCountDownWaveView;
    /**
     * Prompt thread built in onCreate. It may be started only once, because Thread.start throws
     * IllegalThreadStateException on a second call.
     */
    private Thread thread;
    /**
     * Cleared by onBackPressed so the prompt thread skips its remaining steps. The thread sets it
     * to true when run begins.
     */
    protected boolean continueThread;

    /**
     * Static so the static music helpers can reach it. It is taken from the application context in
     * onCreate.
     */
    private static AudioManager am;
    /**
     * True means the next onRecord call starts recording. startRecording's caller flips it after
     * start, and Send flips it again.
     */
    protected boolean mStartRecording;

    /**
     * Length in milliseconds of the pause after the prompt before recording begins: 8000 after the
     * long prompt, 4000 after the short one.
     */
    private int waitTime;
    /**
     * Once a rationale dialog has been shown, a later request that needs no rationale is treated
     * as a lasting denial and leads to the settings dialog.
     */
    private boolean explainedReadAudio = false;
    private boolean explainedStorage = false;
    private boolean explainedBluetooth = false;
    /**
     * Both must be true before checkAndStartThread starts the prompt thread. Only this activity's
     * own permission callbacks set them.
     */
    private boolean microphoneEnabled = false;
    private boolean storageEnabled = false;
    /**
     * Count of automatic resends of the current upload. Send resets it to 0, and sendMp3ToServer
     * stops resending once it reaches 2.
     */
    private int retryTime = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before super so that resources on this screen resolve in the
        // app-selected locale.
        final Context newContext = Utilities.setLocaleOnAttach(newBase);
        super.attachBaseContext(newContext);
    }

    /**
     * Left empty; this screen does not react to brand info changes.
     */
    @Override
    protected void onBrandInfoChanged() {

    }

    @Override
    protected void onFeatureChanged() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the analytics session on start, matching onEndSession in onStop.
        ClickStreamV2.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClickStreamV2.onEndSession(this);
    }

    @Override
    protected void onThemeChanged() {

    }

    @Override
    protected void setupWidgets() {
        // Returns early only when the theme is missing and cannot be rebuilt; the code below
        // dereferences configTheme without further checks. When configTheme is already set,
        // short-circuiting skips reinitCurrentTheme.
        if ((MyApplication.getInstance().configTheme == null) && !Utilities.reinitCurrentTheme()) {
            return;
        }

        ConfigTheme configTheme = MyApplication.getInstance().configTheme;
        String primaryColor = configTheme.getColor().getPrimaryColor();
        String secondaryBackgroundColor = configTheme.getColor().getSecondaryBackgroundColor();
        String primaryBackgroundColor = configTheme.getColor().getPrimaryBackgroundColor();

        String primaryFontFamily = configTheme.getFont().getPrimaryFontFamily();
        int titleFontSize = configTheme.getFont().getTitleFontSize();

        // Set the secondary color to the cancel button
        GradientDrawable cancelGradientDrawable = new GradientDrawable();
        cancelGradientDrawable.setShape(GradientDrawable.OVAL);
        cancelGradientDrawable.setColor(Color.TRANSPARENT);
        // The 3dp ring width is converted to pixels for the current density. Color.parseColor
        // throws IllegalArgumentException on a color string it cannot parse.
        cancelGradientDrawable.setStroke(Convert.dpToPx(3), Color.parseColor(secondaryBackgroundColor));
        mCancelButton.setBackground(cancelGradientDrawable);
        mCancelButton.setColorFilter(Color.parseColor(secondaryBackgroundColor));

        // Set the primary color to the send button
        GradientDrawable sendButtonGradientDrawable = new GradientDrawable();
        sendButtonGradientDrawable.setShape(GradientDrawable.OVAL);
        sendButtonGradientDrawable.setColor(Color.TRANSPARENT);
        sendButtonGradientDrawable.setStroke(Convert.dpToPx(3), Color.parseColor(primaryColor));
        mSendButton.setBackground(sendButtonGradientDrawable);
        mSendButton.setColorFilter(Color.parseColor(primaryColor));

        // Set the primary text color to the title
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTextColor(Color.parseColor(primaryBackgroundColor));

        // Fonts are looked up in assets as fonts/<family>.ttf; createFromAsset throws if that file
        // is absent.
        String path = "fonts/" + primaryFontFamily + ".ttf";
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), path);
        tvTitle.setTypeface(typeface);
        // The size is given in density-independent pixels, so it scales with screen density and
        // ignores the user's font-scale setting.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize);
    }

    /**
     * The prompt thread calls this once while mStartRecording is true, so recording starts and the
     * flag becomes false. A later call would take the stop branch instead.
     */
    private void onRecord() {
        if (mStartRecording) {
            startRecording();
            mStartRecording = !mStartRecording;
        } else {
            stopRecording();
        }
    }

    private void startRecording() {
        final Date d = new Date();
        // On API 33 and above the file goes into app-private storage; below that it goes to the
        // external storage root. Either way the name is "recording_" plus the current epoch
        // milliseconds and ".m4a", so each run gets a fresh file.
        if (Build.VERSION.SDK_INT >= 33) {
            mFileName = getFilesDir().getAbsolutePath();
        } else {
            mFileName = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        mFileName += "/recording_" + d.getTime() + ".m4a";
        // Both flags are reset before recording so that values from an earlier session cannot leak
        // into this one.
        isRecordingEmpty = true;
        isRecordingLongerThanFiveSeconds = false;
        mRecorder = ExtAudioRecorder.getInstanse(true);
        mRecorder.setOutputFile(mFileName);
        mRecorder.prepare();
        secondsUserIsSpeaking = 0;
        // This runs on the prompt thread, so a failed start posts the error dialog to the UI
        // thread instead of showing it directly.
        try {
            mRecorder.start();
            // The wave view gets the recorder, the Send button and the flag before its dismiss
            // timer starts. The flag is still true here, because onRecord flips it only after this
            // method returns.
            taCountDownWaveView.setRecorder(mRecorder);
            taCountDownWaveView.setSendButton(mSendButton);
            taCountDownWaveView.setStartRecording(mStartRecording);
            taCountDownWaveView.getDismissTimer().start();
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorMessage();
                }
            });
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, and OK finishes the activity.
     */
    private void showErrorMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.record_audio_failed_retry)).setCancelable(
                false).setPositiveButton(
                getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog errorAlert = builder.create();
        errorAlert.show();
    }

    private void stopRecording() {
        // Calls the timer's onFinish directly to run its end-of-countdown logic without waiting
        // for the timer to expire.
        taCountDownWaveView.getDismissTimer().onFinish();
    }

    /**
     * super handles the usual back behaviour first. Cleanup follows: stop prompt audio, clear
     * continueThread, interrupt the thread out of its timed wait, restore music, release the
     * recorder and cancel the timer. The Cancel button also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AlertsManager.getInstance().stopAndClearPlayer();
        continueThread = false;
        // isAlive is false if the thread never started (permissions still pending) or has already
        // finished; interrupt is skipped in both cases.
        if (thread.isAlive()) { //if the instruction continues while user quits (without pressing cancel), this kills it.
            thread.interrupt();
        }
        continueMusicIfPaused();
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (taCountDownWaveView.getDismissTimer() != null) {
            taCountDownWaveView.getDismissTimer().cancel();
        }

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //show over the lock screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //dismiss the lock screen if layout is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_voice_record);
        // The location is a single snapshot taken at creation; the upload sends these coordinates
        // however long the user takes.
        am = (AudioManager) TAContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        currentLocation = CurrentLocation.getInstance().getCurrentLocation();
        // Send stays disabled until the prompt thread has played the prompt and waited, so it
        // cannot be pressed before recording exists.
        mStartRecording = true;
        new Date();
        rlProgressBar = (RelativeLayout) findViewById(R.id.rl_progress_bar);

        mSendButton = (ImageView) findViewById(R.id.btn_send);
        mSendButton.setEnabled(false);

        mCancelButton = (ImageView) findViewById(R.id.btn_cancel);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The Cancel button logs its own event, then goes through the same teardown as the
                // Back key.
                ClickStreamV2.logEvent("Report Traffic - [Cancel Call To Report]");
                AlertsManager.getInstance().stopAndClearPlayer();

                onBackPressed();
            }
        });

        taCountDownWaveView = (TACountDownWaveView) findViewById(R.id.iv_count_down);

        secondsUserIsSpeaking = 0;

        // Order matters: the recorder is stopped and released before upload so the file is
        // complete when read. The timer is cancelled so it cannot fire mid-upload. retryTime is
        // reset so each press gets a fresh budget of two resends.
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ClickStreamV2.logEvent("Report Traffic - [Send Call To Report]");
                continueMusicIfPaused();

                if (mRecorder != null) {
                    mRecorder.stop();
                    mRecorder.release();
                }
                if (taCountDownWaveView.getDismissTimer() != null) {
                    taCountDownWaveView.getDismissTimer().cancel();
                }
                // Resets the countdown label to the full 30 seconds for display.
                taCountDownWaveView.setText(getString(R.string.TIME_REMAINING) + ": 30 s");
                // With the default minimum of 3, a speaking count of 2 leaves isRecordingEmpty
                // true, and a count of 3 or more sets it false.
                if (secondsUserIsSpeaking >= TAConfigurations.getInt("VoiceRecordMinimumSecondsSpeaking", 3)) {
                    isRecordingEmpty = false;
                }
                mStartRecording = !mStartRecording;
                Logger.d("voicerecording", "secondsUserIsSpeaking = " + secondsUserIsSpeaking);
                Logger.d("voicerecording", "isRecordingEmpty = " + isRecordingEmpty);
                Logger.d("voicerecording", "isRecordingLongerThanFiveSeconds = " + isRecordingLongerThanFiveSeconds);
                Logger.d("voicerecording", "isRecordingEmpty = " + isRecordingEmpty);
                Logger.d("voicerecording", "isRecordingLongerThanFiveSeconds = " + isRecordingLongerThanFiveSeconds);

                retryTime = 0;
                sendMp3ToServer();
            }
        });

        // Runs on the UI thread during creation, so it can block for one second while it waits to
        // see whether the player has paused.
        pauseMusicIfPlaying();

        thread = new Thread(new Runnable() {
            public void run() {
                continueThread = true;
                // The lock is the Runnable itself, because wait(waitTime) needs its monitor held;
                // otherwise it throws IllegalMonitorStateException.
                synchronized (this) {
                    // The counter is stored in configuration and persists across sessions. With
                    // defaults 0 and 1, the long prompt plays on the first session and the short
                    // prompt on every later one, and waitTime follows.
                    if (TAConfigurations.getInt("PlayLongVoiceRecordDescriptionCount", 0) < TAConfigurations.getInt("PlayLongVoiceRecordDescriptionCountMax", 1)) {
                        waitTime = 8000;
                        AlertsManager.getInstance().stopAndClearPlayer();
                        // A French or Spanish prompt is used only when the multilanguage feature
                        // is on and the default locale's language starts with "fr" or "es"; every
                        // other case uses the default file.
                        if (TAConfigurations.getBoolean("enable_feature_support_multilanguage", false)
                                && Locale.getDefault().getLanguage().startsWith("fr")) {
                            AlertsManager.getInstance().processMp3(new Mp3("rs_julie_leaveustraffictip_long_fr_v5.mp3"));
                        } else if (TAConfigurations.getBoolean("enable_feature_support_multilanguage", false)
                                && Locale.getDefault().getLanguage().startsWith("es")) {
                            AlertsManager.getInstance().processMp3(new Mp3("rs_julie_leaveustraffictip_long_es_v5.mp3"));
                        } else {
                            AlertsManager.getInstance().processMp3(new Mp3("leaveustraffictip_long.mp3"));
                        }
                        // The counter is raised only after a long prompt, so raising
                        // PlayLongVoiceRecordDescriptionCountMax re-enables the long prompt for
                        // later sessions.
                        TAConfigurations.setInt("PlayLongVoiceRecordDescriptionCount", TAConfigurations.getInt("PlayLongVoiceRecordDescriptionCount", 0) + 1);
                    } else {
                        waitTime = 4000;
                        AlertsManager.getInstance().stopAndClearPlayer();
                        if (TAConfigurations.getBoolean("enable_feature_support_multilanguage", false)
                                && Locale.getDefault().getLanguage().startsWith("fr")) {
                            AlertsManager.getInstance().processMp3(new Mp3("rs_julie_leaveustraffictip_short_fr_v5.mp3"));
                        } else if (TAConfigurations.getBoolean("enable_feature_support_multilanguage", false)
                                && Locale.getDefault().getLanguage().startsWith("es")) {
                            AlertsManager.getInstance().processMp3(new Mp3("rs_julie_leaveustraffictip_short_es_v5.mp3"));
                        } else {
                            AlertsManager.getInstance().processMp3(new Mp3("leaveustraffictip_short.mp3"));
                        }
                    }

                    // The beep is queued after the prompt. Its file name comes from configuration
                    // with a built-in default.
                    AlertsManager.getInstance().processMp3(new Mp3(TAConfigurations.getString("VoiceRecordBeepMp3", "beep-9.mp3")));

                    // Gives the prompt time to play before recording. An interrupt from
                    // onBackPressed ends the wait early, the exception is swallowed, and the
                    // cleared continueThread then skips the remaining steps.
                    if (continueThread) {
                        try {
                            wait(waitTime);
                        } catch (InterruptedException e) {
                        }
                    }
                    if (continueThread) {//means user did not cancel dialog during "play welcome theme"
                        // Views may only be touched on the UI thread, so enabling Send is posted
                        // there.
                        VoiceRecorderActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                mSendButton.setEnabled(true);
                            }
                        });
                    }
                    if (continueThread) {
                        // Recording starts from this background thread. startRecording therefore
                        // marshals its own error dialog back to the UI thread.
                        onRecord();
                    }
                }
            }

        });

        // Starts the permission chain. Each granted step calls the next one, and the chain ends in
        // checkAndStartThread.
        requestRecordAudioPermission();

        // Theme styling needs the buttons found above, so it must follow their findViewById calls.
        setupWidgets();
        adjustOrientationLayout(getResources().getConfiguration());
    }


    /**
     * Acts only on API 33 and above, where READ_MEDIA_AUDIO exists. When the permission is held it
     * marks the microphone ready and moves straight to the Bluetooth step, skipping the storage
     * step.
     */
    private void requestNewRecordAudioPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_MEDIA_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.READ_MEDIA_AUDIO)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.request_new_record_audio_explanation)).setCancelable(
                            false).setPositiveButton(
                            getString(R.string.OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ActivityCompat.requestPermissions(VoiceRecorderActivity.this,
                                            new String[]{android.Manifest.permission.READ_MEDIA_AUDIO},
                                            MY_PERMISSIONS_REQUEST_NEW_RECORD_AUDIO);
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Marks that a rationale was shown. If the system later offers no rationale,
                    // the code treats that as a lasting denial and offers the settings page.
                    explainedReadAudio = true;

                } else if (!explainedReadAudio) {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.READ_MEDIA_AUDIO},
                            MY_PERMISSIONS_REQUEST_NEW_RECORD_AUDIO);

                    // MY_PERMISSIONS_REQUEST_NEW_RECORD_AUDIO is an
                    // app-defined int constant. The callback method gets the
                    // result of the request.
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.request_record_audio_confirmation)).setCancelable(
                            false).setPositiveButton(
                            getString(R.string.OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    gotoAppPermissionSetting();
                                }
                            }).setNegativeButton(getString(R.string.cancel), null);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                microphoneEnabled = true;
                requestBluetoothPermission();
            }
        }
    }

    /**
     * First link of the chain. It shows a rationale dialog, requests directly, or points to
     * settings, following the same three-way pattern as the other requests. When granted, it moves
     * on to READ_MEDIA_AUDIO on API 33+ or to storage below that.
     */
    private void requestRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.request_record_audio_explanation)).setCancelable(
                        false).setPositiveButton(
                        getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ActivityCompat.requestPermissions(VoiceRecorderActivity.this,
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                // This flag lives on the application object rather than the activity, so it
                // survives into later instances of this screen within the same process.
                MyApplication.getInstance().setShowedPermissionExplanation(true);

            } else if (!MyApplication.getInstance().isShowedPermissionExplanation()) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_REQUEST_RECORD_AUDIO);

                // MY_PERMISSIONS_REQUEST_RECORD_AUDIO is an
                // app-defined int constant. The callback method gets the
                // result of the request.
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.request_record_audio_confirmation)).setCancelable(
                        false).setPositiveButton(
                        getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                gotoAppPermissionSetting();
                            }
                        }).setNegativeButton(getString(R.string.cancel), null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            microphoneEnabled = true;
            if (Build.VERSION.SDK_INT >= 33) {
                requestNewRecordAudioPermission();
            } else {
                requestStoragePermission();
            }
        }
    }

    /**
     * Used below API 33. Success leads to the Bluetooth step, which is what actually sets
     * storageEnabled.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.request_storage_explanation)).setCancelable(
                        false).setPositiveButton(
                        getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ActivityCompat.requestPermissions(VoiceRecorderActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_REQUEST_STORAGE);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                explainedStorage = true;
            } else if (!explainedStorage) {
                ActivityCompat.requestPermissions(VoiceRecorderActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_STORAGE);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.request_storage_confirmation)).setCancelable(
                        false).setPositiveButton(
                        getString(R.string.OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                gotoAppPermissionSetting();
                            }
                        }).setNegativeButton(getString(R.string.cancel), null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            requestBluetoothPermission();
        }
    }

    /**
     * BLUETOOTH_CONNECT is requested only on API 31 and above. Below that, and whenever it is
     * already held, the method sets storageEnabled and tries to start the prompt thread.
     */
    private void requestBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.BLUETOOTH_CONNECT)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.request_bluetooth_explanation)).setCancelable(
                            false).setPositiveButton(
                            getString(R.string.OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ActivityCompat.requestPermissions(VoiceRecorderActivity.this,
                                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                                            MY_PERMISSIONS_REQUEST_BLUETOOTH_CONNECT);
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Same role as explainedReadAudio: after this, a denial with no rationale
                    // shows the settings dialog.
                    explainedBluetooth = true;

                } else if (!explainedBluetooth) {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            MY_PERMISSIONS_REQUEST_BLUETOOTH_CONNECT);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.request_storage_confirmation)).setCancelable(
                            false).setPositiveButton(
                            getString(R.string.OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    gotoAppPermissionSetting();
                                }
                            }).setNegativeButton(getString(R.string.cancel), null);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                storageEnabled = true;
                checkAndStartThread();
            }
        } else {
            storageEnabled = true;
            checkAndStartThread();
        }

    }

    /**
     * Opens the system's details page for this app through a "package:" URI, where the user can
     * grant permissions by hand. Returning from it does not re-run the chain.
     */
    private void gotoAppPermissionSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Both readiness flags are required, so whichever permission callback completes the pair is
     * the one that starts the prompt thread.
     */
    private void checkAndStartThread() {
        if (microphoneEnabled && storageEnabled) {
            thread.start();
        }
    }

    private void requestNewStoragePermission() {
        ArrayList<Uri> editUris = new ArrayList<Uri>();
        final Uri contentUri = MediaStore.Audio.Media.getContentUri("recording", 24L);
        editUris.add(contentUri);
        mFileName = contentUri.toString().substring(9);
        PendingIntent editPendingIntent = MediaStore.createWriteRequest(
                getContentResolver(),
                editUris);
        try {
            startIntentSenderForResult(editPendingIntent.getIntentSender(), MY_NEW_PERMISSIONS_REQUEST_STORAGE, null, 0, 0, 0);

        } catch (IntentSender.SendIntentException e) {

        }
    }

    /**
     * A RESULT_OK for the MediaStore write request counts as storage access and may start the
     * prompt thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_NEW_PERMISSIONS_REQUEST_STORAGE && resultCode == Activity.RESULT_OK) {
            storageEnabled = true;
            checkAndStartThread();
        }
    }

    /**
     * Each case checks only the first result. An empty array means the dialog was cancelled, and a
     * denial simply stops the chain without feedback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Advances the chain the same way requestRecordAudioPermission does when the
                    // permission is already held.
                    microphoneEnabled = true;
                    if (Build.VERSION.SDK_INT >= 33) {
                        requestNewRecordAudioPermission();
                    } else {
                        requestStoragePermission();
                    }
                }
                break;

            }
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestBluetoothPermission();
                }
                break;

            }
            case MY_PERMISSIONS_REQUEST_NEW_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    microphoneEnabled = true;
                    if (Build.VERSION.SDK_INT >= 33) {
                        requestBluetoothPermission();
                    } else {
                        requestStoragePermission();
                    }

                }
                break;

            }
            case MY_PERMISSIONS_REQUEST_BLUETOOTH_CONNECT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted Bluetooth permission is what sets storageEnabled here, which
                    // completes the pair checked by checkAndStartThread.
                    storageEnabled = true;
                    checkAndStartThread();
                }
                break;

            }
        }
    }

    private void sendMp3ToServer() {
        // The URL is the base URL, then the app identifier, then the upload path, then the API key
        // as a query parameter. Each part comes from configuration, with defaults when absent.
        String url = TAConfigurations.getString("base_url", "https://traffic-api.example/ext_api/") +
                TAConfigurations.getString("app_identifier", "") +
                APIResource.URL_UPLOAD_VOICE_FILE +
                "?" +
                APIResource.KEY_API_KEY +
                "=" +
                TAConfigurations.getString(APIResource.KEY_API_KEY, "");

        Map<String, String> params = new HashMap<String, String>();
        params.put(APIResource.KEY_LATITUDE, String.valueOf(currentLocation.getLatitude()));
        params.put(APIResource.KEY_LONGITUDE, String.valueOf(currentLocation.getLongitude()));
        // Reporting time is Unix seconds; integer division truncates, so 1,700,000,000,999 ms
        // becomes 1,700,000,000.
        params.put(APIResource.KEY_REPORTING_TIME, String.valueOf(System.currentTimeMillis() / 1000));

        // The progress overlay stays up across automatic resends and is hidden only on an error or
        // when the final reply is handled.
        rlProgressBar.setVisibility(View.VISIBLE);
        // No automatic resend happens on error. The message is taken from the error, or failing
        // that from the response body decoded as UTF-8, and a toast is shown. The activity stays
        // open, so the user can press Send again.
        ServerDelegate.uploadVoiceFile(url, mFileName, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rlProgressBar.setVisibility(View.GONE);
                String result = null;
                if (error != null) {
                    Log.d(LOG_TAG, "Error: " + error.getMessage());
                    result = error.getMessage();
                    if (error.networkResponse != null) {
                        try {
                            String body = new String(error.networkResponse.data, "utf-8");
                            if (result == null || result.isEmpty()) {
                                result = body;
                            }
                            ToastHelper.showShortDurationToast(getApplicationContext(), body);
                        } catch (JsonSyntaxException | UnsupportedEncodingException e) {
                            //ignore
                        }
                    } else {
                        ToastHelper.showShortDurationToast(getApplicationContext(), getString(R.string.network_error_retry));
                    }
                }

                // The report log gets the error text when there is one. Otherwise it gets
                // "Timeout" for a Volley TimeoutError or "Network issue" for anything else.
                if (result != null && !result.isEmpty()) {
                    Utilities.writeReportLogToFile(VoiceRecorderActivity.this, result);
                } else {
                    if (error instanceof TimeoutError) {
                        Utilities.writeReportLogToFile(VoiceRecorderActivity.this, "Timeout");
                    } else {
                        Utilities.writeReportLogToFile(VoiceRecorderActivity.this, "Network issue");
                    }
                }

            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Log.d(LOG_TAG, "send voice result:" + response);
                    try {
                        Gson gson = new Gson();
                        CallToReportResponse callToReportResponse = gson.fromJson(response, CallToReportResponse.class);
                        // A reply resends while retryTime is below 2 and it does not parse to a
                        // status of "Success", ignoring case. Example: failures at retryTime 0 and
                        // 1 each resend. A third reply at 2 falls through to the closing path
                        // whatever its status.
                        if (retryTime < 2 && (callToReportResponse == null || callToReportResponse.getStatus() == null || !callToReportResponse.getStatus().equalsIgnoreCase("Success"))) {
                            retryTime++;
                            sendMp3ToServer();
                            return;
                        } else {
                            // After two resends the server's proc_msg, or the raw reply if there
                            // is none, is written to the report log before the file is deleted.
                            if (retryTime >= 2) {
                                if (callToReportResponse != null && callToReportResponse.getProc_msg() != null) {
                                    Utilities.writeReportLogToFile(VoiceRecorderActivity.this, callToReportResponse.getProc_msg());
                                } else {
                                    Utilities.writeReportLogToFile(VoiceRecorderActivity.this, response);
                                }
                            }
                            // The local recording is deleted only on this closing path; after an
                            // error response it stays on disk for another Send.
                            if (mFileName != null) {
                                File fileToDelete = new File(mFileName);
                                fileToDelete.delete();
                            }
                            ToastHelper.showShortDurationToast(getApplicationContext(), getString(R.string.Voice_message_sent));
                            rlProgressBar.setVisibility(View.GONE);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, params, "audio/m4a");


    }

    /**
     * Leaving the foreground releases the recorder and cancels the countdown, so a session
     * interrupted this way does not resume on return. Nulling mRecorder makes a later Send skip
     * stop and release.
     */
    @Override
    public void onPause() {
        super.onPause();
        ClickStreamV2.onPauseSession(this);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (taCountDownWaveView.getDismissTimer() != null) {
            taCountDownWaveView.getDismissTimer().cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current activity and sets up ads each time it comes back to
        // the foreground.
        TAContext.setCurrentActivity(this);
        AdManager.setupAd(this);
        ClickStreamV2.onResumeSession(this);
    }

    /**
     * Undoes whichever action pauseMusicIfPlaying took. The flag is cleared first, so a second
     * call (Send, then Back) does nothing, rather than sending another togglepause that would
     * pause the player again.
     */
    private static void continueMusicIfPaused() {
        if (isMusicPaused) {
            isMusicPaused = false;
            String serviceName = "com.android.music.musicservicecommand";
            String commandName = "command";
            String pauseCmd = "togglepause";
            Intent i = new Intent(serviceName);
            i.putExtra(commandName, pauseCmd);
            TAContext.getAppContext().sendBroadcast(i);
            Logger.d("musictag", "music unpaused");
        } else if (isMusicMuted) {
            isMusicMuted = false;
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);
            Logger.d("musictag", "music unmuted");
        }
    }

    /**
     * Acts only when music is playing and neither flag is set. It broadcasts a pause command,
     * sleeps one second to let the player react, then mutes STREAM_MUSIC if playback is still
     * active, or records a pause otherwise. Only one flag is set per call.
     */
    private static void pauseMusicIfPlaying() {
        if (am.isMusicActive() && !isMusicMuted && !isMusicPaused) {
            String serviceName = "com.android.music.musicservicecommand";
            String commandName = "command";
            String pauseCmd = "pause";
            Intent i = new Intent(serviceName);
            i.putExtra(commandName, pauseCmd);
            TAContext.getAppContext().sendBroadcast(i);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (am.isMusicActive()) {
                isMusicMuted = true;
                am.setStreamMute(AudioManager.STREAM_MUSIC, false);
                am.setStreamMute(AudioManager.STREAM_MUSIC, true);
                Logger.d("musictag", "music muted");
            } else {
                isMusicPaused = true;
                Logger.d("musictag", "music paused");
            }
        }
    }

    /**
     * Re-applies the countdown view's size whenever the orientation changes while the activity
     * stays alive.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustOrientationLayout(newConfig);
    }

    /**
     * Landscape uses radius 210 and text size 30; any other orientation uses 350 and 50. A failure
     * inside the view is printed and the previous size is kept.
     */
    private void adjustOrientationLayout(Configuration config) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        float density = displaymetrics.density;
        try {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                taCountDownWaveView.setRadius(210);
                taCountDownWaveView.setTextSize(30);
            } else {
                taCountDownWaveView.setRadius(350);
                taCountDownWaveView.setTextSize(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
