package app.alert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import packet.BlePacket;

/** ServerFrameCodec.buildPacket: position frame layout, 0x7e/0x7d stuffing, CRC, sequence wrap, pro-status bit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsBleFrameTest {
    private final ServerFrameCodec codec = new ServerFrameCodec();

    private static BlePacket packet(int type, int mode) {
        BlePacket p = new BlePacket();
        p.type = type;
        p.mode = mode;
        p.timestamp = 0x7E7D0102;
        p.latitude = 29.738372f;
        p.longitude = -95.42488f;
        p.speed = 12.5f;
        p.status = 3;
        p.accuracy = 5f;
        p.bearing = 270f;
        return p;
    }

    private byte[] unframe(ArrayList frame) {
        assertEquals((byte) 0x7e, frame.get(0));
        assertEquals((byte) 0x7e, frame.get(frame.size() - 1));
        ArrayList inner = new ArrayList(frame.subList(1, frame.size() - 1));
        assertFalse(inner.subList(0, inner.size() - 2).contains((byte) 0x7e));
        Byte[] decoded = codec.decodeFrame(inner);
        byte[] out = new byte[decoded.length];
        for (int i = 0; i < out.length; i++) out[i] = decoded[i];
        return out;
    }

    @Test
    public void positionFrameIsStuffedChecksummedAndSequenced() {
        codec.sequenceNumber = 127;
        ArrayList frame = codec.buildPacket(null, packet(0x21, 2));
        assertTrue(frame.toString().contains("125, 94, 125, 93"));
        byte[] expected = ByteBuffer.allocate(27).put((byte) 0x21).put((byte) 2).putShort((short) 0).put((byte) 1)
                .putInt(0x7E7D0102).putInt((int) (29.738372f * 1.0E7f)).putInt((int) (-95.42488f * 1.0E7f))
                .putShort((short) 5).putFloat(12.5f).putShort((short) 3).putShort((short) 270).array();
        assertArrayEquals(expected, unframe(frame));
    }

    @Test
    public void proStatusSetsHighBitOfStatusInType20() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.init(app);
        PrefsStore.putBoolean("ProStatusBool", true);
        byte[] body = unframe(codec.buildPacket(app, packet(20, 0)));
        assertEquals(39, body.length);
        assertEquals((short) 0x8003, ByteBuffer.wrap(body, 22, 2).getShort());
    }
}
