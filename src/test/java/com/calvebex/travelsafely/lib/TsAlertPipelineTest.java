package com.calvebex.travelsafely.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.alert.ByteUtils;

import com.calvebex.travelsafely.lib.interfaces.TsManagerListener;
import com.calvebex.travelsafely.lib.models.PSM_BSMSpatData;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Routing-agent frames through RaMessageListener / TsManager.processMessage up to the TsManagerListener callbacks. */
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
}
