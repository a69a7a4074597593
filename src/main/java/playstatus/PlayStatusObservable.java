package playstatus;

import java.util.Observable;

/**
 * Process-wide observable for the play state of the speakers as a whole; its messages are
 * PlayStatusMessage.
 */
public class PlayStatusObservable extends Observable {

    private static final PlayStatusObservable INSTANCE = new PlayStatusObservable();

    private PlayStatusObservable() {
    }

    public static PlayStatusObservable getInstance() {
        return INSTANCE;
    }

    public void notifyPlayStatus(PlayStatusMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
