package playstatus;

/**
 * A PlayStatusObservable notice: whether the speakers are paused.
 */
public class PlayStatusMessage {
    private final boolean paused;

    public PlayStatusMessage(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
