package com.calvebex.travelsafely.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import app.alert.PrefsStore;

import com.google.android.gms.tasks.Tasks;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.zenneren.mobile.ta.android.StandInServers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sign-in and session refresh against the TS stand-in server (stubs/ts_server, started here if not up); needs
 * libts_data from stubs/ts_data/build on java.library.path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsAuthenticationTest {
    private static Process server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final TsAuthentication auth = new TsAuthentication();
    private String failure;
    private boolean success;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServers.start("stubs/ts_server/run", 8512);
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandInServers.stop(server);
    }

    @Before
    public void setUp() {
        PrefsStore.prefs = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void signIn(String password) {
        auth.authenticateTS("ts-tester@example.com", password, "", app, new TsAuthentication.TsAuthenticationApiResponse() {
            public void onSuccess() { success = true; }
            public void onFailure(String message) { failure = message; }
        });
        // Harrisburg: TA Capital District (9) in the service-area file, inside the wider TA Test Region (7)
        Location location = new Location("gps");
        location.setLatitude(40.27);
        location.setLongitude(-76.88);
        auth.checkLocation(app, Tasks.forResult(location));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void signInStoresSessionAndRefreshesIt() throws Exception {
        signIn("ts-secret");
        await(() -> success);
        String token = PrefsStore.prefs.getString("apis", "");
        assertEquals(36, token.length());
        assertEquals("127.0.0.1", PrefsStore.prefs.getString("RoutingAgentUrl", ""));
        assertTrue(Integer.parseInt(PrefsStore.prefs.getString("RoutingAgentPort", "")) > 0);
        assertEquals(9, PrefsStore.prefs.getInt("ServiceAreaId", 0));
        assertEquals("TA Capital District", PrefsStore.prefs.getString("ServiceAreaName", ""));
        assertTrue(PrefsStore.prefs.getBoolean("ServiceAreaEnabled", false));
        assertEquals("ts-tester@example.com", PrefsStore.prefs.getString("Email", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        await(() -> !token.equals(PrefsStore.prefs.getString("apis", "")));
        auth.onDestroy();
        assertNull(failure);
    }

    @Test
    public void badPasswordFailsAfterRetries() throws Exception {
        long start = SystemClock.uptimeMillis();
        signIn("wrong");
        await(() -> failure != null);
        assertTrue(failure, failure.startsWith("401"));
        assertTrue(SystemClock.uptimeMillis() - start >= 15000);
        assertEquals("", PrefsStore.prefs.getString("apis", ""));
        assertFalse(success);
    }
}
