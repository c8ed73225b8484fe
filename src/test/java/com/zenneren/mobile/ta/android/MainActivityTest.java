package com.zenneren.mobile.ta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenneren.mobile.ta.android.cache.CurrentServerResponses;
import com.zenneren.mobile.ta.android.json.Incidents;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process stubServer;

    // the app's stand-in servers (stubs/server), started here unless already up
    @BeforeClass
    public static void startStubServer() throws Exception {
        stubServer = StandInServers.start("stubs/server/run", 8511);
    }

    @AfterClass
    public static void stopStubServer() throws InterruptedException {
        StandInServers.stop(stubServer);
    }

    @Test
    public void mapScreenBecomesCurrentAndLoadsAnEnabledLayerFeed() throws Exception {
        TAConfigurations.setBoolean("enable_feature_incident", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertSame(controller.get(), TAContext.getCurrentActivity());

        ArrayList<Incidents> incidents = CurrentServerResponses.getInstance().getIncidents();
        for (int i = 0; i < 200 && incidents.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            incidents = CurrentServerResponses.getInstance().getIncidents();
        }
        assertEquals(3, incidents.size());
        assertTrue(incidents.get(0).getID().startsWith("ON-"));
    }

    @Test
    public void exitExtraClosesTheMapScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXIT", true);
        assertTrue(Robolectric.buildActivity(MainActivity.class, intent).create().get().isFinishing());
    }
}
