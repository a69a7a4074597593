/*
 * Lazily creates one shared Observable. postMessage marks it changed so that notifyObservers
 * delivers the Message to every registered observer.
 */
package radio.ui;

import android.os.Message;

import java.util.Observable;

public class MessageHub extends Observable {
    private static MessageHub instance;

    public static MessageHub getInstance() {
        if (instance == null) {
            instance = new MessageHub();
        }
        return instance;
    }

    public void postMessage(Message message) {
        setChanged();
        notifyObservers(message);
    }
}
