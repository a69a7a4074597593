/*
 * Keeps a looping silent audio clip playing for as long as at least one caller key is registered.
 * Keys live in a static list. start adds a key, and when the list was empty and nothing is playing
 * it launches a thread that runs playSilenceTask. That task opens the asset, creates the
 * MediaPlayer if needed, and prepares and starts it looping. stop removes a key, and once no key
 * remains it stops, releases and nulls the player. start, stop and the task all lock on the
 * instance, so the task acts on the key state it finds when it finally gets the lock.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Plays a silent asset in a loop while at least one key is registered.
 */
public class SilentAudioPlayer {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SilentAudioPlayer instance;
    private MediaPlayer mediaPlayer = null;
    Thread playThread = null;
    /**
     * Static, so the keys are shared by every instance; addKey keeps each string in it at most
     * once.
     */
    private static List<String> activeKeys = new ArrayList<String>();

    /**
     * Scans for an equal string and appends the key only when none matches; calling it twice with
     * "a" leaves a single "a".
     */
    private void addKey(String key) {
        if (activeKeys == null) {
            activeKeys = new ArrayList<>();
        }
        boolean contain = false;
        int size = activeKeys.size();
        for (int i = 0; i < size; i++) {
            if (activeKeys.get(i).equals(key)) {
                contain = true;
                break;
            }
        }
        if (size <= 0 || (contain == false)) {
            Logger.e("MUZO-UI mediaplayer", "add " + key);
            activeKeys.add(key);
        }
    }

    /**
     * Removes the first entry equal to the key; a key that was never added leaves the list
     * unchanged.
     */
    private void removeKey(String key) {
        if (activeKeys == null) return;
        int size = activeKeys.size();
        for (int i = 0; i < size; i++) {
            if (activeKeys.get(i).equals(key)) {
                activeKeys.remove(key);
                Logger.e("MUZO-UI mediaplayer", "delete " + key);
                break;
            }
        }
    }

    public static SilentAudioPlayer getInstance() {
        if (instance == null)
            instance = new SilentAudioPlayer();
        return instance;
    }

    private boolean hasKeys() {
        if (activeKeys == null) return false;
        if (activeKeys.size() > 0) return true;
        return false;
    }

    /**
     * Runs on its own thread so that opening the asset and calling the blocking prepare stay off
     * the caller's thread.
     */
    Runnable playSilenceTask = new Runnable() {

        @Override
        public void run() {
            synchronized (SilentAudioPlayer.this) {
                AssetFileDescriptor file = null;
                try {
                    // If every key was removed before this thread got the lock, nothing is opened
                    // or played.
                    if (!hasKeys()) return;
                    file = WAApplication.sInstance.getAssets().openFd("mmpsilence.wav");
                    if (mediaPlayer == null)
                        mediaPlayer = new MediaPlayer();
                    // A player that is already running is left as it is, rather than having its
                    // data source set a second time.
                    if (mediaPlayer.isPlaying()) return;
                    Logger.e("MUZO-UI mediaplayer", "playmedia");
                    // The offset and length pick out the asset's own bytes inside the packaged
                    // file.
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the descriptor on every path after it is opened, including the early
                    // return when the player is already playing.
                    if (file != null) {
                        try {
                            file.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    };

    /**
     * If the player is already playing, the key is just registered. If keys exist but playback has
     * not started yet, the key is recorded and the pending playback is left to start.
     */
    public synchronized void start(String key) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            addKey(key);
            return;
        }

        if (hasKeys()) {
            addKey(key);
            return;
        }

        // The key is added before the thread starts, so the task's hasKeys check passes.
        addKey(key);
        // A thread can only be started once, so each playback gets its own.
        playThread = new Thread(playSilenceTask);

        playThread.start();
    }

    public synchronized void stop(String key) {
        removeKey(key);
        // While any other key is still registered, playback continues.
        if (hasKeys()) return;
        if (mediaPlayer == null) return;
        // Failures from stop are ignored so that release below still runs.
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
        }
        Logger.e("MUZO-UI mediaplayer", "stopmedia");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes the next playSilenceTask build a fresh player.
            mediaPlayer = null;
        }
    }

}
