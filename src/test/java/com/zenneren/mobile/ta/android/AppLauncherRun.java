package com.zenneren.mobile.ta.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.calvebex.travelsafely.lib.TsManager;
import com.calvebex.travelsafely.lib.utils.TsLocationManager;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Starts the app as a device would: `mvn test -Dtest=AppLauncherRun` (not part of the normal suite: its name is not a
 * test name). Uses the stub servers (stubs/server on 127.0.0.1:8511, stubs/ts_server on 8512, stubs/routing_agent on
 * 8513), starting them if they are not up. Prints each screen the app goes to and draws it, once it has started the next
 * or after 30 s, into target/screens/N-Name.png; a second launch, onboarding done and location allowed, goes through
 * the launch ad (closed as a user closes it) on to the map screen, where TravelSafely drives up to the routing agent's
 * intersection on green, then three times on red (onboarded-N-Name.png). The static members are the device the launch
 * tests use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncherRun {
    static final String FCM_TOKEN = "fcm-token-of-this-device";
    private static Process stubServer, tsServer, routingAgent;

    @BeforeClass
    public static void startStubServer() throws Exception {
        stubServer = StandInServers.start("stubs/server/run", 8511);
        tsServer = StandInServers.start("stubs/ts_server/run", 8512);
        routingAgent = StandInServers.start("stubs/routing_agent/run", 8513);
    }

    @AfterClass
    public static void stopStubServer() throws InterruptedException {
        StandInServers.stop(stubServer);
        StandInServers.stop(tsServer);
        StandInServers.stop(routingAgent);
    }

    // What a phone has and this machine lacks (its PATH, where RootBeer looks for su, is a phone's: set by surefire):
    // Google Play services and Play Store signed by Google, the FCM token Firebase got on an earlier start (a new
    // one needs Google's servers), an ANDROID_ID and a process name.
    static void prepareDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object googleCert = ReflectionHelpers.getStaticField(Class.forName("com.google.android.gms.common.zzn"), "zzc");
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo google = new PackageInfo();
            google.packageName = name;
            google.versionCode = 243_000_000;
            google.applicationInfo = new ApplicationInfo();
            google.applicationInfo.packageName = name;
            google.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            google.signatures = new Signature[]{new Signature((byte[]) ReflectionHelpers.callInstanceMethod(googleCert, "zzf"))};
            shadowOf(app.getPackageManager()).installPackage(google);
        }

        Object store = ReflectionHelpers.callConstructor(Class.forName("com.google.firebase.messaging.Store"),
                ClassParameter.from(Context.class, app));
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        ReflectionHelpers.callInstanceMethod(store, "saveToken", ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, app.getString(R.string.gcm_defaultSenderId)),
                ClassParameter.from(String.class, FCM_TOKEN), ClassParameter.from(String.class, version));

        // the device's ANDROID_ID, read at the app's start, and its process name (WorkManager runs work only in the
        // application's own process)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f6c2a9e81d04b57");
        TAContext.init(app);
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
    }

    // runs the main looper (app time in 100 ms steps, at the pace of the network and background threads: the config's
    // parsing writes each setting to disk at once under Robolectric), until done or 30 s app time
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    // the answers a user gives in onboarding, as the onboarding screens keep them
    static void onboard() {
        for (String done : new String[]{"disclaimer_agreed", "permission_requested", "auto_alert_shown", "push_channel_chose", "login_page_shown"}) {
            TAConfigurations.setBoolean(done, true);
        }
        TAConfigurations.setInt("local_last_push_region_selection_indicator", 1);
    }

    // the user allows the app the phone's location (and has it on)
    static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    // a GPS fix on 2nd St northbound, the given metres south of the stop bar of the routing-agent stand-in's intersection
    // 1201 (Market St & 2nd St)
    static Location onSecondStreet(double metres, float speed) {
        Location fix = new Location("gps");
        fix.setLatitude(40.2598651 - metres / 111195);
        fix.setLongitude(-76.8824411);
        fix.setSpeed(speed);
        fix.setBearing(0f);
        fix.setAccuracy(5f);
        return fix;
    }

    // TravelSafely on the map screen, the phone's GPS handing over a fix every 2 s (the library takes no more; Play
    // services' location is not here) with the app's clock in step with the stand-in's: parked 200 m south of the stop
    // bar until the intersection's SPaT shows phase 2 (2nd St) green for 10 s more, one drive up 2nd St, parked again
    // until it has just turned red, then three drives up, each with its fixes at another pacing against the SPaT (just
    // before the library takes one in, 3 and 6 tenths of a second after). Returns what each drive showed and spoke.
    static List<String> driveUpOnGreenAndRed(Activity activity) throws Exception {
        MyApplication.getInstance().getTsAuthentication().checkLocation(activity, Tasks.forResult(onSecondStreet(200, 0)));
        List<String> alerts = new ArrayList<>();
        sinceFix = 20;
        for (int i = 0; i < 600 && !phase2(false, 100); i++) step(200, -1);
        alerts.add(driveUp(activity, 0));
        for (int i = 0; i < 600 && !phase2(true, 250); i++) step(200, -1);
        for (int pacing : new int[]{0, 3, 6}) alerts.add(driveUp(activity, pacing));
        return alerts;
    }

    // phase 2 of the intersection red (or green) for at least the given tenths of a second more
    private static boolean phase2(boolean red, int tenths) {
        return TsManager.spatList.stream().anyMatch(spat -> ((red ? spat.getSpatPhaseStatusRed() : spat.getSpatPhaseStatusGreen()) & 2) != 0
                && spat.getPhaseCounter()[1] >= tenths);
    }

    private static int sinceSpat, sinceFix = 20;

    // 100 ms of the app's clock; a fix the given metres south of the stop bar (none when negative) is due 2 s after the
    // last one and `pacing` tenths after a SPaT came in (any time when negative); returns whether one was due
    private static boolean step(double metres, int pacing) throws InterruptedException {
        TsManager manager = MyApplication.getInstance().getTsManager();
        sinceSpat = manager != null && !manager.beaconQueue.isEmpty() ? 0 : sinceSpat + 1;
        boolean due = ++sinceFix >= 20 && (pacing < 0 || sinceSpat == pacing) && TsLocationManager.locationCallback != null;
        if (due) {
            sinceFix = 0;
            if (metres >= 0) {
                TsLocationManager.locationCallback.onLocationResult(LocationResult.create(List.of(onSecondStreet(metres, metres < 200 ? 13 : 0))));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
        return due;
    }

    // a drive up 2nd St at 13 m/s from 94 m south of the stop bar to 16 m, until something is spoken; returns the alert
    // page's message and, in brackets, what was spoken (the text the TTS engine synthesized, which then finishes with it
    // as a phone's does), "" when nothing
    private static String driveUp(Activity activity, int pacing) throws Exception {
        File speech = activity.getFileStreamPath("tts_audio.mp3");
        speech.delete();
        for (int fixes = 0; fixes < 5 && !speech.exists(); ) {
            if (step(fixes < 4 ? 94 - 26 * fixes : -1, pacing)) fixes++;
        }
        if (!speech.exists()) {
            return "";
        }
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getUtteranceProgressListener().onDone(engine.getLastSynthesizeToFileText());
        View page = activity.findViewById(R.id.rl_layout_alert_page);
        return (page.getVisibility() == View.VISIBLE ? ((TextView) page.findViewById(R.id.tv_alert_message)).getText() : "")
                + " (" + engine.getLastSynthesizeToFileText().trim() + ")";
    }

    @Test
    public void launch() throws Exception {
        launch("");
    }

    // a later start, onboarding done: the launch goes through the launch ad on to the map screen
    @Test
    public void launchOnboarded() throws Exception {
        onboard();
        allowLocation();
        launch("onboarded-");
    }

    private void launch(String prefix) throws Exception {
        prepareDevice();
        new File("target/screens").mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        for (int n = 1; intent != null; n++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen " + n + ": " + activity.getClass().getSimpleName());
            runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || activity instanceof AdsActivity);
            if (activity instanceof MainActivity && MyApplication.getInstance().getTsAuthentication() != null) {
                System.out.println("Alerts on green, then on red: " + driveUpOnGreenAndRed(activity));
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screens/" + prefix + n + "-" + activity.getClass().getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (activity instanceof AdsActivity) {
                activity.findViewById(R.id.tv_close).performClick(); // the user closes the launch ad
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
