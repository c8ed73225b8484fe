package com.zenneren.mobile.ta.android.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.zenneren.mobile.ta.android.TAConfigurations;
import com.zenneren.mobile.ta.android.setup.TAContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapUtilitiesTest {
    private final String key = APIResource.KEY_API_KEY + "=K1";

    @Before
    public void setUp() {
        TAContext.setAppContext(RuntimeEnvironment.getApplication());
        TAConfigurations.setString("base_url", "https://feeds.test/ext_api/");
        TAConfigurations.setString("app_identifier", "zz9");
        TAConfigurations.setString(APIResource.KEY_API_KEY, "K1");
    }

    @Test
    public void relativeFeedGetsBaseUrlAndApiKeyAfterQuestionMark() {
        assertEquals("https://feeds.test/ext_api/zz9/cams?" + key, MapUtilities.constructFeedUrl("/cams"));
        assertEquals("https://feeds.test/ext_api/zz9/cams?" + key, MapUtilities.constructFeedUrl("cams"));
        assertEquals("https://x.test/a?" + key, MapUtilities.constructFeedUrl("https://x.test/a?"));
    }

    @Test
    public void apiKeyJoinsExistingQueryAndIsNeverAddedTwice() {
        assertEquals("https://x.test/a?b=1&" + key, MapUtilities.constructFeedUrl("https://x.test/a?b=1"));
        String once = MapUtilities.constructFeedUrl("https://x.test/a?b=1");
        assertEquals(once, MapUtilities.constructFeedUrl(once));
        assertEquals("https://feeds.test/ext_api/zz9/x?" + key,
                MapUtilities.constructFeedUrl("$<base_url>/x?" + key));
    }
}
