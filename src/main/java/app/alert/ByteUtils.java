package app.alert;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/** Byte helpers of the routing-agent frames: slicing, unsigned reads and the CRC-16/CCITT checksum. */
public final class ByteUtils {
    private static final ByteUtils INSTANCE = new ByteUtils();

    public static ByteUtils getInstance() { return INSTANCE; }
    public static ByteUtils instance() { return INSTANCE; }

    public static byte[] slice(byte[] b, int off, int len) { return Arrays.copyOfRange(b, off, off + len); }
    public static byte[] subBytes(byte[] b, int off, int len) { return slice(b, off, len); }

    public int readUnits8(byte b) { return b & 0xff; }
    public int lowByteToInteger(Byte b) { return b & 0xff; }

    public int checksum(byte[] b, int len) {
        int crc = 0xffff;
        for (int i = 0; i < len; i++) {
            crc ^= (b[i] & 0xff) << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xffff;
    }

    public int computeChecksum(byte[] b, int len) { return checksum(b, len); }

    public int crcFast(ArrayList bytes, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) b[i] = (Byte) bytes.get(i);
        return checksum(b, len);
    }

    public void dump(String tag, ArrayList list) {
        StringBuilder sb = new StringBuilder(tag);
        for (Object o : list) sb.append(o instanceof byte[] ? Arrays.toString((byte[]) o) : String.valueOf(o)).append(' ');
        Log.d("ByteUtils", sb.toString());
    }
}
