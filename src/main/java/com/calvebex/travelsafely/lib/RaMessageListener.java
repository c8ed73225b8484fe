/*
 * Turns a stream of single bytes from the routing agent into checked frames and passes each good
 * frame to manager.processMessage; it also relays routing agent state changes to the manager's
 * listener. All parsing state lives in the manager's ServerFrameCodec: stateCounter selects
 * waiting, collecting, escaped or frame-end handling, messageQueue holds the unescaped bytes, and
 * pendingLength counts them. Bytes must arrive one at a time and in order, since each call moves
 * that shared state forward.
 */
package com.calvebex.travelsafely.lib;

import android.util.Log;

import app.alert.ByteUtils;
import app.alert.PrefsStore;
import app.alert.ServerFrameCodec;

import com.calvebex.travelsafely.lib.enums.RoutingAgent;

/**
 * Handles routing agent state changes and incoming message bytes
 */
public final class RaMessageListener {

    public final TsManager manager;

    public RaMessageListener(TsManager tsManager) {
        this.manager = tsManager;
    }

    // 0x7E delimits frames, 0x7D escapes the next byte; the last two bytes of a frame hold its checksum
    public final void parseByte(byte b) {
        // While the RunRecordDrive preference is true, incoming bytes are dropped and the parser
        // state is left as it is.
        if (PrefsStore.prefs.getBoolean("RunRecordDrive", false)) {
            return;
        }
        byte[] frame;
        ServerFrameCodec pedestrianstopHelper = this.manager.pedStopHelper;
        // A 0x7E with nothing collected opens a frame, while one that arrives after data closes
        // it. Back-to-back frames therefore each need their own opening 0x7E.
        if (b == 126) {
            if (pedestrianstopHelper.pendingLength == 0) {
                pedestrianstopHelper.stateCounter = 0;
            } else {
                pedestrianstopHelper.stateCounter = 3;
            }
        }
        switch (pedestrianstopHelper.stateCounter) {
            case  0:
                if (b == 126) {
                    pedestrianstopHelper.messageQueue.clear();
                    pedestrianstopHelper.lastCount = 0;
                    pedestrianstopHelper.pendingLength = 0;
                    pedestrianstopHelper.stateCounter = 1;
                }
                frame = null;
                break;
            case  1:
                if (b == 125) {
                    pedestrianstopHelper.stateCounter = 2;
                    frame = null;
                } else {
                    pedestrianstopHelper.messageQueue.add(b);
                    pedestrianstopHelper.pendingLength++;
                    // Collecting more than 1024 bytes abandons the frame and waits for a new start
                    // byte.
                    if (pedestrianstopHelper.pendingLength > 1024) {
                        pedestrianstopHelper.stateCounter = 0;
                    }
                    frame = null;
                }
                break;
            case  2:
                // Only 0x5D and 0x5E may follow the escape byte; adding 32 restores 0x7D and 0x7E.
                // Any other byte discards the frame.
                if (b == 93 || b == 94) {
                    pedestrianstopHelper.messageQueue.add((byte) (b + 32));
                    pedestrianstopHelper.pendingLength++;
                    pedestrianstopHelper.stateCounter = 1;
                } else {
                    pedestrianstopHelper.stateCounter = 0;
                }
                frame = null;
                break;
            case  3:
                // A frame needs more than two bytes, at least one data byte plus the two checksum
                // bytes; shorter frames are dropped.
                if (pedestrianstopHelper.messageQueue.size() > 2) {
                    int byteValue = (Byte) pedestrianstopHelper.messageQueue.get(pedestrianstopHelper.messageQueue.size() - 1);
                    pedestrianstopHelper.messageQueue.remove(pedestrianstopHelper.messageQueue.size() - 1);
                    // Java bytes are signed, so 256 is added to negative values. A high byte 0x12
                    // and a low byte 0xF0 (-16) give 18 * 256 + 240 = 4848.
                    pedestrianstopHelper.lastCount = byteValue < 0 ? byteValue + 256 : byteValue;
                    int highByte = (Byte) pedestrianstopHelper.messageQueue.get(pedestrianstopHelper.messageQueue.size() - 1);
                    pedestrianstopHelper.lastCount = pedestrianstopHelper.lastCount + ((highByte < 0 ? highByte + 256 : highByte) << 8);
                    pedestrianstopHelper.messageQueue.remove(pedestrianstopHelper.messageQueue.size() - 1);
                    pedestrianstopHelper.scratchBuffer = new byte[pedestrianstopHelper.messageQueue.size()];
                    for (int i = 0; i < pedestrianstopHelper.messageQueue.size(); i++) {
                        pedestrianstopHelper.scratchBuffer[i] = (Byte) pedestrianstopHelper.messageQueue.get(i);
                    }
                    // The checksum covers only the data bytes left after the two trailing bytes
                    // are removed; a mismatch drops the frame without notice.
                    pedestrianstopHelper.lastResponseCode = ByteUtils.getInstance().checksum(pedestrianstopHelper.scratchBuffer, pedestrianstopHelper.scratchBuffer.length);
                    if (pedestrianstopHelper.lastResponseCode == pedestrianstopHelper.lastCount) {
                        pedestrianstopHelper.dirty = true;
                    }
                }
                pedestrianstopHelper.stateCounter = 0;
                pedestrianstopHelper.pendingLength = 0;
                frame = null;
                break;
            default:
                pedestrianstopHelper.stateCounter = 0;
                frame = null;
                break;
        }
        // dirty carries a verified frame from the switch to the hand-off below, and is cleared so
        // the frame is delivered once.
        if (pedestrianstopHelper.dirty) {
            pedestrianstopHelper.dirty = false;
            frame = pedestrianstopHelper.scratchBuffer;
        }
        if (frame != null) {
            Log.e("OnMessageReceive-> ", "Message received");
            this.manager.processMessage(frame, false);
        }
    }

    /**
     * Handles a routing agent state change.
     * @param i new state
     */
    public final void onRaStateChanged(int i) {
        // The listener is told first, then the state is saved under ts_ra_state, with putInt
        // taking the value before the key. States other than 0, 1 and 2 are saved but not logged.
        this.manager.listener.onRAStateChanged(new RoutingAgent(i));
        PrefsStore.putInt(i, "ts_ra_state");
        if (i == 1) {
            Log.e("RA State => ", "Connecting...");
        } else {
            if (i == 2) {
                Log.e("RA State => ", "Connected.");
                return;
            }
            if (i == 0) {
                Log.e("RA State => ", "Disconnected.");
                System.out.println("kjrebvjuk   Disconnected the Socket  ");
            }
        }
    }
}
