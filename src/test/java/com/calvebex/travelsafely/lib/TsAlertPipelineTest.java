package com.calvebex.travelsafely.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.alert.ByteUtils;

import com.calvebex.travelsafely.lib.interfaces.TsManagerListener;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;

import android.location.Location;
import android.os.Looper;

import app.alert.PrefsStore;
import app.dao.CaptureDataDao;

import com.calvebex.travelsafely.lib.enums.AlertType;
import com.calvebex.travelsafely.lib.roomDB.LogDatabase;
import com.calvebex.travelsafely.lib.utils.TsSettings;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import model.CaptureData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Routing-agent frames through RaMessageListener / TsManager.processMessage and the timer tick up to the TsManagerListener
 * callbacks; the replay of a recorded route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsAlertPipelineTest {
    private final List<Object[]> calls = new ArrayList<>();
    private final TsManager manager = new TsManager(RuntimeEnvironment.getApplication(), (TsManagerListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{TsManagerListener.class}, (p, m, a) -> {
                calls.add(new Object[]{m.getName(), a == null ? null : a[0]});
                return null;
            }));

    private List<Object> args(String method) {
        List<Object> r = new ArrayList<>();
        for (Object[] c : calls) if (c[0].equals(method)) r.add(c[1]);
        return r;
    }

    /** 0x7E, byte-stuffed payload + CRC-16 (high byte first), 0x7E. */
    private static byte[] frame(byte[] payload) {
        int crc = ByteUtils.getInstance().checksum(payload, payload.length);
        ByteBuffer body = ByteBuffer.allocate(payload.length + 2).put(payload).putShort((short) crc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x7e);
        for (byte b : body.array()) {
            if (b == 0x7d || b == 0x7e) { out.write(0x7d); out.write(b - 32); } else out.write(b);
        }
        out.write(0x7e);
        return out.toByteArray();
    }

    private static byte[] psm(int vehicleId) {
        return ByteBuffer.allocate(27).put((byte) 32).put((byte) 1).putShort((short) 0).put((byte) 1).putInt(vehicleId)
                .putInt(297383724).putInt(-954248837).array();
    }

    @Test
    public void psmFrameFromRoutingAgentReachesListener() {
        RaMessageListener ra = new RaMessageListener(manager);
        for (byte b : frame(psm(0x7e7d0001))) ra.parseByte(b);
        List<Object> got = args("onPSM_BSMSpatArrayReceived");
        assertEquals(1, got.size());
        PSM_BSMSpatData d = ((List<PSM_BSMSpatData>) got.get(0)).get(0);
        assertEquals(0x7e7d0001, d.getVehicleID());
        assertEquals(29.7383724, d.getDblat(), 1e-7);
    }

    @Test
    public void frameWithBadChecksumIsDropped() {
        byte[] f = frame(psm(7));
        f[10] ^= 0x01;
        RaMessageListener ra = new RaMessageListener(manager);
        for (byte b : f) ra.parseByte(b);
        assertTrue(args("onPSM_BSMSpatArrayReceived").isEmpty());
    }

    @Test
    public void spatMessagesOfOneDeviceAreCountedWithMissedPackets() {
        TsManager.spatList.clear();
        for (int counter : new int[]{5, 8}) {
            manager.processMessage(ByteBuffer.allocate(261).put((byte) 241).putInt(4711).putInt(297383724).putInt(-954248837)
                    .put((byte) counter).array(), false);
            manager.oneTickTimer();
        }
        assertEquals(List.of(1), args("onMessageCountUpdate"));
        assertEquals(List.of(2), args("onMissedPacketCountUpdate"));
    }

    // compact SPaT (241) of device 4711: phase 2 red for 20 s (counter byte x 5 = tenths), counters of phases 2 and 3 given
    private static byte[] spat(int running) {
        return ByteBuffer.allocate(40).put((byte) 241).putInt(4711).putInt(402640000).putInt(-768830000).put((byte) 1)
                .put((byte) 2).put((byte) 0).put((byte) 0).put(new byte[3])
                .put(new byte[]{0, 40, 40, 0, 0, 0, 0, 0}).put(new byte[10]).put((byte) running).array();
    }

    @Test
    public void timerTickCountsRunningPhaseCountersDownAndDropsStaleSpat() {
        TsManager.spatList.clear();
        manager.processMessage(spat(0b10), false);
        for (int i = 0; i < 10; i++) manager.oneTickTimer();
        assertEquals(190, TsManager.spatList.get(0).getPhaseCounter()[1]);
        assertEquals(200, TsManager.spatList.get(0).getPhaseCounter()[2]);
        TsManager.spatList.get(0).setTimeInMilliSeconds(System.currentTimeMillis() - 121000L);
        for (int i = 0; i < 10; i++) manager.oneTickTimer();
        assertTrue(TsManager.spatList.isEmpty());
    }

    // BSM (20/6, vehicle id before the second mark) or PSM (32, mode and second mark before the id) at the given latitude
    private static byte[] roadUser(int messageId, int vehicleId, int latitude) {
        ByteBuffer b = ByteBuffer.allocate(40).put((byte) messageId);
        if (messageId == 32) b.put((byte) 1).putShort((short) 0).put((byte) 1).putInt(vehicleId);
        else b.put((byte) 1).putInt(vehicleId).putShort((short) 0);
        return b.putInt(latitude).putInt(-768800000).array();
    }

    @Test
    public void basicSafetyMessagesAreReadInTheirOwnLayout() {
        manager.processMessage(roadUser(20, 66, 402702800), false);
        PSM_BSMSpatData d = ((List<PSM_BSMSpatData>) args("onPSM_BSMSpatArrayReceived").get(0)).get(0);
        assertEquals(66, d.getVehicleID());
        assertEquals(40.27028, d.getDblat(), 1e-7);
        assertEquals(-76.88, d.getDbLng(), 1e-7);
    }

    @Test
    public void roadUserAlertRisesWithinTriggerDistanceAndClearsBeyondClearDistance() {
        PrefsStore.putLong("TriggerDistance", 60);
        PrefsStore.putLong("ClearDistance", 90);
        manager.lastLocation = new Location("gps");
        manager.lastLocation.setLatitude(40.27);
        manager.lastLocation.setLongitude(-76.88);
        for (int latitude : new int[]{402707500, 402702800, 402707500, 402709000, 402707500, 402702800}) {
            manager.processMessage(roadUser(32, 77, latitude), false); // 83 m, 31 m, 83 m, 100 m, 83 m, 31 m
        }
        assertEquals(2, args("showAlertOrAlarm").size());
        assertEquals(AlertType.PSM_BSM_ALERT, manager.alerts.getType());
        manager.processMessage(roadUser(6, 66, 402702800), false);
        assertEquals(3, args("showAlertOrAlarm").size());
        assertEquals(AlertType.PSM_BSM_ALARM, manager.alerts.getType());
        assertTrue(manager.alertCalculator.evAlarm);
    }

    // the log holds the service-area checks of the drive beside its positions; the replay shows each position after
    // the first on the map
    @Test
    public void recordedRouteIsReplayedFromTheLogDatabase() throws Exception {
        CaptureDataDao dao = LogDatabase.getInstance(RuntimeEnvironment.getApplication()).logDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            dao.deleteAll();
            dao.insert(new CaptureData(40.27, -76.88, 12f, 0f, 1000L), new CaptureData(1500L, "No", "01 01 2026 00:00:01 AM", "No", "TA Test Region"),
                    new CaptureData(40.2711, -76.88, 12f, 0f, 2000L), new CaptureData(2500L, "No", "01 01 2026 00:00:02 AM", "No", "TA Test Region"));
        }).get();
        PrefsStore.putBoolean("RunRecordRoute", true);
        TsSettings.getInstance().setRunMapView(RuntimeEnvironment.getApplication(), 1);
        manager.start();
        for (int i = 0; i < 100 && args("textToSpeech").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("40.2711", PrefsStore.prefs.getString("lat", ""));
        assertEquals(List.of(40.2711), args("showLocationOnMap"));
        assertEquals(List.of("Record route completed"), args("textToSpeech"));
        manager.stop();
    }
}
