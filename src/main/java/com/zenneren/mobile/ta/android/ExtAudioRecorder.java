package com.zenneren.mobile.ta.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zenneren.mobile.ta.android.utilities.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;

// Voice recorder: compressed (AAC in an MPEG-4 file) through MediaRecorder, or uncompressed 16-bit mono WAV through AudioRecord.
public class ExtAudioRecorder {
    private enum State { INITIALIZING, READY, RECORDING, STOPPED, ERROR }

    private static final int RATE = 44100;
    private final boolean compressed;
    private MediaRecorder mediaRecorder;
    private AudioRecord audioRecord;
    private Thread pcmWriter;
    private String filePath;
    private volatile State state = State.INITIALIZING;
    private volatile int maxAmplitude;

    private ExtAudioRecorder(boolean compressed) {
        this.compressed = compressed;
        if (compressed) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
    }

    public static ExtAudioRecorder getInstanse(Boolean recordingCompressed) {
        return new ExtAudioRecorder(recordingCompressed);
    }

    public void setOutputFile(String path) {
        if (state == State.INITIALIZING) {
            filePath = path;
            if (compressed) {
                mediaRecorder.setOutputFile(path);
            }
        }
    }

    public void prepare() {
        if (state != State.INITIALIZING || filePath == null) {
            state = State.ERROR;
            return;
        }
        try {
            if (compressed) {
                mediaRecorder.prepare();
            } else {
                int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IOException("audio input not available");
                }
            }
            state = State.READY;
        } catch (IOException | RuntimeException e) {
            Logger.e("ExtAudioRecorder", "prepare failed: " + e);
            state = State.ERROR;
        }
    }

    public void start() {
        if (state != State.READY) {
            throw new IllegalStateException("recorder not ready: " + state);
        }
        state = State.RECORDING;
        if (compressed) {
            mediaRecorder.start();
        } else {
            audioRecord.startRecording();
            pcmWriter = new Thread(this::writeWav);
            pcmWriter.start();
        }
    }

    public int getMaxAmplitude() {
        if (state != State.RECORDING) {
            return 0;
        }
        if (compressed) {
            return mediaRecorder.getMaxAmplitude();
        }
        int max = maxAmplitude;
        maxAmplitude = 0;
        return max;
    }

    public void stop() {
        if (state != State.RECORDING) {
            return;
        }
        state = State.STOPPED;
        try {
            if (compressed) {
                mediaRecorder.stop();
            } else {
                audioRecord.stop();
                pcmWriter.join();
            }
        } catch (RuntimeException | InterruptedException e) {
            Logger.e("ExtAudioRecorder", "stop failed: " + e);
        }
    }

    public void release() {
        stop();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        state = State.STOPPED;
    }

    private void writeWav() {
        short[] samples = new short[2048];
        byte[] bytes = new byte[samples.length * 2];
        try (RandomAccessFile out = new RandomAccessFile(filePath, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            int dataLength = 0;
            while (state == State.RECORDING) {
                int n = audioRecord.read(samples, 0, samples.length);
                for (int i = 0; i < n; i++) {
                    maxAmplitude = Math.max(maxAmplitude, Math.abs(samples[i]));
                    bytes[2 * i] = (byte) samples[i];
                    bytes[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                if (n > 0) {
                    out.write(bytes, 0, n * 2);
                    dataLength += n * 2;
                }
            }
            out.seek(0);
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataLength));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLength));
        } catch (IOException e) {
            Logger.e("ExtAudioRecorder", "writing " + filePath + " failed: " + e);
        }
    }
}
