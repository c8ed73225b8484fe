package com.zenneren.mobile.ta.android.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;

import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.json.Point;
import com.zenneren.mobile.ta.android.setup.TAContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilitiesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TAContext.setAppContext(app);
        TAConfigurations.setString("default_language", "en");
    }

    private static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void webUrlCarriesTheChosenLanguageOnlyWhenNotDefault() {
        TAConfigurations.setString("language_setting", "fr");
        assertEquals("https://web.example/My511/Register?lang=fr", Utilities.getUrlWithLanguageFor511Web("https://web.example/My511/Register"));
        assertEquals("https://web.example/a?x=1&lang=fr", Utilities.getUrlWithLanguageFor511Web("https://web.example/a?x=1"));
        TAConfigurations.setString("language_setting", "en");
        assertEquals("https://web.example/a", Utilities.getUrlWithLanguageFor511Web("https://web.example/a"));
    }

    // The same steps ConfigManager.getSplashZipFile takes; WelcomeActivity then reads getSplashImagePath.
    @Test
    public void splashArchiveIsUnzippedWhereTheSplashIsRead() throws Exception {
        TAConfigurations.setString("splash_zip_url", "http://127.0.0.1:8511/brand/splash_v2.zip");
        Utilities.writeToFile(app, zip("splash_v2/splash_landscape.png", "splash_v2/splash_portrait.png"), "splash_v2.zip", true);
        Utilities.unzip(app.getFileStreamPath("splash_v2.zip"), app.getFileStreamPath("splash_v2"));

        assertTrue(Utilities.getSplashImagePath(Configuration.ORIENTATION_LANDSCAPE).endsWith("splash_landscape.png"));
        assertTrue(Utilities.getSplashImagePath(Configuration.ORIENTATION_PORTRAIT).endsWith("splash_portrait.png"));
        Utilities.deleteRecursive(app.getFileStreamPath(Utilities.getSplashImageFolder()));
        assertNull(Utilities.getSplashImagePath(Configuration.ORIENTATION_PORTRAIT));
    }

    @Test
    public void layerIconComesFromTheConfiguredIconOrZero() {
        TAConfigurations.setString("incident_feature_data", "{\"layer\":{\"layer_icon\":\"ic_layer_incident\"}}");
        TAConfigurations.setString("snowplow_feature_data", "{\"layer\":{\"layer_icon\":\"no_such_icon\"}}");
        assertEquals(R.drawable.ic_layer_incident, Utilities.getLayerIconByLayerID("incident"));
        assertEquals(0, Utilities.getLayerIconByLayerID("snowplow"));
        assertEquals(0, Utilities.getLayerIconByLayerID("unconfigured_layer"));
    }

    @Test
    public void encodedPolylineDecodesToLatAndLog() {
        List<Point> points = Utilities.decodeGPSPointsForRoute("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, points.size());
        assertEquals(38.5, points.get(0).getLat(), 1e-6);
        assertEquals(-120.2, points.get(0).getLog(), 1e-6);
        assertEquals(43.252, points.get(2).getLat(), 1e-6);
        assertEquals(90, Utilities.bearingTo(0, 0, 0, 1), 0.5);
    }
}
