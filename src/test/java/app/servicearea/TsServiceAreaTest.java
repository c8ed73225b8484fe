package app.servicearea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.alert.PrefsStore;

import androidx.room.Room;

import com.calvebex.travelsafely.lib.DeleteAccountCallback;
import com.calvebex.travelsafely.lib.TsManager;
import com.calvebex.travelsafely.lib.api.ApiCallback;
import com.calvebex.travelsafely.lib.api.ApiCaller;
import com.calvebex.travelsafely.lib.api.RequestSender;
import com.calvebex.travelsafely.lib.enums.Api;
import com.calvebex.travelsafely.lib.interfaces.TsDeleteAccountAPICallback;
import com.calvebex.travelsafely.lib.roomDB.AppDatabase;

import app.dao.PostDao;
import model.PostAlert;
import model.PostDailySummary;
import params.ApiParam;
import retrofit2.Response;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

/** Service-area and bus-stop detection with the areas fetched from the TS stand-in server (stubs/ts_server, started here
 * if not up); needs libts_data from stubs/ts_data/build on java.library.path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsServiceAreaTest {
    private static Process server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private Hub hub;

    class Hub extends TsManager {
        Hub() {
            super(app, null);
        }

        @Override
        public void onServiceAreaUpdate(String serviceArea) { events.add("area " + serviceArea); }

        @Override
        public void onReAuthenticate() { events.add("reauth"); }

        @Override
        public void resetMode() { events.add("reset"); }

        @Override
        public void onBusStopAreaUpdate(String busStopName) { events.add("bus " + busStopName); }
    }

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
        PrefsStore.init(app);
        hub = new Hub();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private void at(String lat, String lng) {
        PrefsStore.putString("LastKnownLat", lat);
        PrefsStore.putString("LastKnownLng", lng);
        PrefsStore.putString("lat", lat);
        PrefsStore.putString("lng", lng);
    }

    @Test
    public void fetchedAreasDecideInAndOut() throws Exception {
        at("40.26", "-76.883");
        PrefsStore.putInt(1, "selected_mode_type");
        ServiceAreaChecker checker = new ServiceAreaChecker(app, hub, hub);
        checker.fetchApiTimed(Api.ServiceArea_Time, false);
        await(() -> events.contains("bus Market Square"));
        assertEquals(1765400000L, PrefsStore.prefs.getLong("service_area_timestamp", 0));
        assertEquals("area TA Capital District", events.get(0));
        assertEquals(9, PrefsStore.prefs.getInt("ServiceAreaId", 0));
        assertTrue(PrefsStore.prefs.getBoolean("BusActive", false));

        events.clear();
        at("41.0", "-80.0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("bus ", "area TA Test Region"), events.subList(0, 2));
        assertEquals(7, PrefsStore.prefs.getInt("ServiceAreaId", 0));

        events.clear();
        at("29.5", "-95.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("area not available in your area", "reset", "reauth"), events.subList(0, 3));
        assertFalse(PrefsStore.prefs.getBoolean("ServiceAreaEnabled", true));
        assertEquals(-1, PrefsStore.prefs.getInt("ServiceAreaId", 0));
    }

    @Test
    public void changedServerTimeStampRefetchesAreas() throws Exception {
        PrefsStore.putLong("service_area_timestamp", 5);
        new ServiceAreaChecker(app, hub, hub).fetchApiTimed(Api.ServiceArea_Time, false);
        await(() -> PrefsStore.prefs.getLong("service_area_timestamp", 0) == 1765400000L);
        assertTrue(PrefsStore.prefs.getString("service_area_json", "").startsWith("[{\"ServiceAreaID\":12"));
    }

    public static String get(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void dailySummaryAndAlertsPostedWithSessionTokenReachServerAndAreCleared() throws Exception {
        String url = "http://127.0.0.1:8512/", token[] = {null, null};
        new ApiCaller().send("stale", new ArrayList<>(), url, Api.POST_DELETE_ACCOUNT, new DeleteAccountCallback(new TsDeleteAccountAPICallback() {
            public void success() { token[1] = "deleted"; }
            public void failed(String error) { token[1] = error; }
        }));
        await(() -> token[1] != null);
        assertTrue(token[1], token[1].startsWith("401"));

        new RequestSender().send(List.of(new ApiParam("ts-tester@example.com"), new ApiParam("ts-secret"), new ApiParam("40.26"),
                new ApiParam("-76.88")), url, new ApiCallback() {
            public void onSuccess(Response response) { token[0] = response.headers().get("Token"); }
            public void onFailure(String message) { }
        });
        await(() -> token[0] != null);
        PrefsStore.putString("apis", token[0]);
        PostDao dao = hub.analyticsDao = hub.analyticsDaoSecondary =
                Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build().analyticsDao();
        long mark = System.nanoTime();
        PostAlert alert = new PostAlert();
        alert.setDateToday(hub.dateToday);
        alert.setLogTime(mark);
        PostDailySummary day = new PostDailySummary();
        day.setDateToday("2000-01-01");
        day.setLogTime(mark);
        dao.insertAlerts(alert);
        dao.insertDailySummaries(day);
        hub.postDailySummaryToServer();
        await(() -> dao.getAlerts().isEmpty() && dao.getDailySummariesNotLike(hub.dateToday).isEmpty());
        assertTrue(get(url + "postAlert").contains("\"LogTime\":" + mark));
        assertTrue(get(url + "postDailySummary").contains("\"LogTime\":" + mark));
    }
}
