package com.galsaza.view.pageintercomview;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Records the phone's microphone while the talk button is held and streams the audio to the
 * selected intercom sessions through IntercomManager (start marker, numbered audio blocks, end).
 * sendType 1 records at 16 kHz for the voice assistant, else 8 kHz.
 */
public class IntercomHelper {
    private static final IntercomHelper INSTANCE = new IntercomHelper();

    private WeakReference<Fragment> owner = new WeakReference<>(null);
    private volatile boolean recording;
    private int sendType;
    private Thread thread;

    public static IntercomHelper getInstance() {
        return INSTANCE;
    }

    /** The page the recording belongs to; recording stops once it is gone. */
    public void attach(Fragment fragment) {
        owner = new WeakReference<>(fragment);
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording and streaming; does nothing while a recording runs. */
    public synchronized void start() {
        if (thread != null && thread.isAlive()) {
            return;
        }
        recording = true;
        final int rate = sendType == 1 ? 16000 : 8000;
        thread = new Thread(() -> stream(rate), "intercom-record");
        thread.start();
    }

    /** Stops recording and ends the sessions (the speaker plays what it got). */
    public synchronized void stop() {
        recording = false;
        join();
        IntercomManager.getInstance().sendEnd();
    }

    /** Stops recording and drops what was sent (nothing is played). */
    public synchronized void reset() {
        recording = false;
        join();
    }

    private void join() {
        Thread t = thread;
        thread = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void stream(int rate) {
        IntercomManager manager = IntercomManager.getInstance();
        if (manager.sessions != null) {
            for (IntercomSession s : manager.sessions) {
                manager.sendStart(s);
            }
        }
        int size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 640));
            record.startRecording();
            byte[] buffer = new byte[Math.max(size, 640)];
            int seq = 0;
            while (recording && isOwnerAlive()) {
                int n = record.read(buffer, 0, buffer.length);
                if (n > 0) {
                    manager.sendAudio(buffer, n, seq++);
                }
            }
        } catch (RuntimeException e) {
            recording = false;
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                    // Never started.
                }
                record.release();
            }
        }
    }

    private boolean isOwnerAlive() {
        Fragment f = owner.get();
        return f == null || f.isAdded();
    }
}
