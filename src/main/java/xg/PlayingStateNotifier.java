package xg;

import playstatus.PlayStatusMessage;
import playstatus.PlayStatusObservable;

/**
 * Tells the play status listeners (the device list's "Play all / Pause all" button) whether any
 * device plays. Only a change is passed on.
 */
public class PlayingStateNotifier {

    private static final PlayingStateNotifier INSTANCE = new PlayingStateNotifier();

    /** null until the first report. */
    private Boolean paused;

    private PlayingStateNotifier() {
    }

    public static PlayingStateNotifier getInstance() {
        return INSTANCE;
    }

    /** Some device plays. */
    public void onPlaying() {
        report(false);
    }

    /** No device plays. */
    public void onStopped() {
        report(true);
    }

    private void report(boolean nowPaused) {
        synchronized (this) {
            if (paused != null && paused == nowPaused) {
                return;
            }
            paused = nowPaused;
        }
        PlayStatusObservable.getInstance().notifyPlayStatus(new PlayStatusMessage(nowPaused));
    }
}
