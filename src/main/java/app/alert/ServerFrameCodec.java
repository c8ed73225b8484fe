/*
 * Frames outgoing location packets and reassembles incoming ones. On the send side, buildPacket
 * lays out the fields big-endian, and encodeFrame wraps them as 0x7e, stuffed bytes, two checksum
 * bytes, 0x7e. On the receive side, parseByte is fed one byte at a time and tracks progress in
 * parseState, frameBuffer and expectedLength. After the two checksum bytes arrive, it passes the
 * buffer to decodeFrame, which strips the checksum, unstuffs the bytes and checks them. One
 * instance holds both the send counter and the receive state, so each incoming stream must go
 * through a single instance in order.
 */
package app.alert;

import android.content.Context;
import android.util.Log;

import com.calvebex.travelsafely.lib.utils.TsSettings;

import packet.BlePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Objects;

public final class ServerFrameCodec {
    public int pendingLength = 0;
    /**
     * The per-instance counter is incremented before every packet and runs from 1 to 127.
     */
    public int sequenceNumber;

    public int lastCount = 0;
    public int stateCounter = 0;
    /**
     * The number of raw body bytes expected, counted from the type byte onward.
     */
    public int expectedLength = 0;
    /**
     * The receive state: 0 waits for a flag, 1 waits for a type byte, 2 collects the body, 3 and 4
     * take the two checksum bytes, and 5 decodes on the next byte.
     */
    public int parseState = 0;
    /**
     * Set by decodeFrame on a match and cleared by parseByte once the payload is returned.
     */
    public boolean checksumValid = false;
    public int expectedChecksum = 0;
    public byte[] payload = new byte[0];
    public final ArrayList frameBuffer = new ArrayList();
    public int lastResponseCode;
    public boolean dirty = false;
    public byte[] scratchBuffer = new byte[0];
    public final ArrayList messageQueue = new ArrayList();

    /**
     * For any type except 20, the packet starts with the type byte, an optional mode byte, two
     * zero bytes and the sequence, followed by the shared fields. Type 20 puts the sequence and
     * timestamp before the zero bytes, may set bit 15 of status and ends with 13 zero bytes, 39
     * bytes in all.
     */
    public final ArrayList buildPacket(Context context, BlePacket response) {
        // Because the counter is incremented before it is used, a fresh codec sends 1 first, and 1
        // follows 127.
        sequenceNumber++;
        if (sequenceNumber == 128) {
            sequenceNumber = 1;
        }

        if (response.type != 20) {
            ArrayList parts = new ArrayList();
            parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) response.type).array());
            // For mode 1 the stored VRU value is sent instead when it is positive, and mode 2
            // sends 2. Any other mode adds no mode byte.
            if (response.mode == 1) {
                int vru = TsSettings.getInstance().getVRU(context);
                if (vru > 0) {
                    parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) vru).array());
                } else {
                    parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) response.mode).array());
                }
            }
            if (response.mode == 2) {
                parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) response.mode).array());
            }
            parts.add(new byte[]{0, 0});
            parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) sequenceNumber).array());
            parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(response.timestamp).array());
            // Coordinates are sent as degrees times 10^7, computed in float and truncated to an
            // int; for example, 12.5 becomes 125000000.
            parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt((int) (Float.valueOf(response.latitude * 1.0E7f)).floatValue()).array());
            parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt((int) (Float.valueOf(response.longitude * 1.0E7f)).floatValue()).array());
            parts.add(ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(response.accuracy.shortValue()).array());
            parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putFloat(response.speed).array());
            parts.add(ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(response.status).array());
            parts.add(ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(response.bearing.shortValue()).array());

            return encodeFrame(parts);
        }

        ArrayList parts = new ArrayList();
        parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) response.type).array());

        short status = response.status;
        PrefsStore.init(context);
        if (PrefsStore.prefs.getBoolean("ProStatusBool", false)) {
            // ProStatusBool sets the top bit, so for example status 0x0003 is sent as 0x8003.
            status = (short) (status | (short) (1 << 15));
        }

        parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) sequenceNumber).array());
        parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(response.timestamp).array());
        parts.add(new byte[]{0, 0});
        parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt((int) (Float.valueOf(response.latitude * 1.0E7f)).floatValue()).array());
        parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt((int) (Float.valueOf(response.longitude * 1.0E7f)).floatValue()).array());
        parts.add(ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(response.accuracy.shortValue()).array());
        parts.add(ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putFloat(response.speed).array());
        parts.add(ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(status).array());
        parts.add(ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(response.bearing.shortValue()).array());
        parts.add(ByteBuffer.allocate(1).order(ByteOrder.BIG_ENDIAN).put((byte) 0).array());
        parts.add(new byte[]{0, 0, 0, 0, 0, 0, 0});
        parts.add(new byte[]{0, 0});
        parts.add(new byte[]{0, 0, 0});

        return encodeFrame(parts);
    }

    public final Byte[] decodeFrame(ArrayList bytes) {
        int deMask = 0;
        ArrayList decoded = new ArrayList();
        ByteUtils byteUtils = ByteUtils.getInstance();

        // read and strip checksum
        expectedChecksum = byteUtils.lowByteToInteger((Byte) bytes.get(bytes.size() - 1));
        bytes.remove(bytes.size() - 1);
        expectedChecksum += byteUtils.lowByteToInteger((Byte) bytes.get(bytes.size() - 1)) << 8;
        bytes.remove(bytes.size() - 1);

        // unstuff
        for (Object b : bytes) {
            Byte byteVal = (Byte) b;
            // 0x7d only starts an escape and is not kept. A following 0x5d or 0x5e then yields
            // 0x7d or 0x7e, so 7d 5e decodes to 7e.
            if (byteVal == 0x7d) {
                deMask = 1;
            } else if (byteVal == 0x5d && deMask == 1) {
                decoded.add((byte) 0x7d);
                deMask = 0;
            } else if (byteVal == 0x5e && deMask == 1) {
                decoded.add((byte) 0x7e);
                deMask = 0;
            } else {
                decoded.add(byteVal);
            }
        }

        // calculate CRC
        int computedChecksum = ByteUtils.getInstance().crcFast(decoded, decoded.size());
        // On a match, checksumValid stays true until parseByte clears it. On a mismatch the frame
        // is logged, null is returned and the flag is left as it was.
        if (computedChecksum == expectedChecksum) {
            checksumValid = true;
            return (Byte[]) decoded.toArray(new Byte[0]);
        } else {
            Log.d("listenToServer", "Wrong--------------------------" + lastResponseCode + "     " + lastCount);
        }
        return null;
    }

    public static ArrayList encodeFrame(ArrayList byteLists) {
		ByteUtils.getInstance().dump("inside encode frame byteList: ", byteLists);

        byte[] messageBytes = new byte[0];
        try {
            int length = 0;
            for (int i = 0; i < byteLists.size(); i++) {
                length += ((byte[]) byteLists.get(i)).length;
            }

            messageBytes = new byte[length];
            int offset = 0;
            for (int i = 0; i < byteLists.size(); i++) {
                System.arraycopy(byteLists.get(i), 0, messageBytes, offset, ((byte[]) byteLists.get(i)).length);
                offset += ((byte[]) byteLists.get(i)).length;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The checksum covers only the unstuffed message bytes, not the flags.
        int checksum = ByteUtils.getInstance().computeChecksum(messageBytes, messageBytes.length);

        // stuff without checksum
        ArrayList stuffedList = new ArrayList();
        // For example, the message 14 7e 01 becomes 7e 14 7d 5e 01, then the checksum's high and
        // low bytes, then 7e.
        stuffedList.add((byte) 0x7e);
        for (byte b : messageBytes) {
            if (b == (byte) 0x7d) {
                stuffedList.add((byte) 0x7d);
                stuffedList.add((byte) 0x5d);
            } else if (b == (byte) 0x7e) {
                stuffedList.add((byte) 0x7d);
                stuffedList.add((byte) 0x5e);
            } else {
                stuffedList.add(b);
            }
        }

        // append checksum (bytes)
        stuffedList.add((byte) (checksum >> 8));
        stuffedList.add((byte) (checksum & 0xff));

        // flag
        stuffedList.add((byte) 0x7e);

        return stuffedList;
    }

    public final byte[] parseByte(byte c) {
        // A 0x7e while idle opens a frame. Any other byte while idle reaches the final branch and
        // is ignored.
        if (c == 126 && parseState == 0) {
            parseState = 1;
            frameBuffer.clear();
        } else if (parseState == 1 && (c == 0x13 || c == 0x14 || c == 0x20 || c == (byte) 0xf0 || c == (byte) 0xf1 || c == (byte) 0xf2)) {
            if (c == (byte) 0x13) {
                expectedLength = 261;
            } else if (c == (byte) 0x14) {
                expectedLength = 40;
            } else if (c == (byte) 0x20) {
                expectedLength = 26;
            } else if (c == (byte) 0xf0) {
                expectedLength = 20;
            }

            frameBuffer.clear();
            parseState = 2;
            frameBuffer.add(c);
        } else if (parseState == 1 && c == 126) {
            frameBuffer.clear();
        } else if (parseState == 2 && c == 125) {
            expectedLength += 1;
            frameBuffer.add(c);
        } else if (parseState == 2) {
            frameBuffer.add(c);

            // Once the body count is reached, states 3 and 4 take the next two bytes as the
            // checksum.
            if (expectedLength == frameBuffer.size()) {
                parseState = 3;
            }
        } else if (parseState == 3) {
            expectedLength += 1;
            frameBuffer.add(c);
            parseState = 4;
        } else if (parseState == 4) {
            expectedLength += 1;
            frameBuffer.add(c);
            parseState = 5;
        } else {
            // In state 5 the current byte is not stored; the frame is decoded instead.
            if (parseState == 5) {
                try {
                    // On a checksum mismatch, decodeFrame returns null and requireNonNull throws.
                    // The catch block then resets the parser and the frame is dropped.
                    Byte[] decodedMsg = Objects.requireNonNull(decodeFrame(frameBuffer));
                    byte[] messageBytes = new byte[decodedMsg.length];
                    for (int i = 0; i < decodedMsg.length; i++) {
                        messageBytes[i] = decodedMsg[i];
                    }
                    payload = messageBytes;

                    if (!checksumValid) {
                        parseState = 0;
                        expectedLength = 0;
                        frameBuffer.clear();
                    }
                } catch (Exception ex) {
                    parseState = 0;
                    expectedLength = 0;
                    frameBuffer.clear();
                }
            }

            // Only a checked frame returns its payload. Clearing checksumValid here means the next
            // frame must be checked again, and frameBuffer is cleared when the next frame opens.
            if (checksumValid) {
                checksumValid = false;
                parseState = 0;
                expectedLength = 0;
                return payload;
            }
        }
        // null means no complete, checked frame has arrived yet.
        return null;
    }
}
