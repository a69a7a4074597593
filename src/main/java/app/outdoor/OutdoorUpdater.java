/*
 * Single Observable that tells observers about outdoor device events, each delivered as an
 * OutdoorMessage.
 */
package app.outdoor;

import com.galsaza.view.pagesmsccontent.outdoor.MessageOutdoorType;

import java.util.Observable;

public class OutdoorUpdater extends Observable {

    private final String name = "OutDoorUpdater";

    private OutdoorUpdater() {

    }

    public static OutdoorUpdater getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call.
     */
    private static final class InstanceHolder {
        public static final OutdoorUpdater INSTANCE = new OutdoorUpdater();
    }

    private void postMessage(MessageOutdoorType type, Object payload) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag after notifying.
        setChanged();
        notifyObservers(new OutdoorMessage(type, payload));
    }

    public void notifyOutdoorAdded() {
        postMessage(MessageOutdoorType.TYPE_OUTDOOR_ADD, null);
    }

}
