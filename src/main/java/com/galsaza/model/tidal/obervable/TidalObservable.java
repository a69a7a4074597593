package com.galsaza.model.tidal.obervable;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/**
 * The observable the streaming pages watch (FragTabBackBase registers every content page): sign-in
 * changes and My Music changes reach them as MessageItem.
 */
public class TidalObservable extends Observable {

    private static TidalObservable instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized TidalObservable getInstance() {
        if (instance == null) {
            instance = new TidalObservable();
        }
        return instance;
    }

    /** Tells every observer now, on the calling thread. */
    public void sendMessage(Object message) {
        setChanged();
        notifyObservers(message);
    }

    /** Tells every observer on the main thread. */
    public void postMessage(final Object message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendMessage(message);
            }
        });
    }
}
