/*
 * Fans speaker change notices out to registered observers, which are held as plain Objects in one
 * list. Each notify method calls only the observers that implement the matching interface, in
 * registration order, on the calling thread.
 */
package com.zentalia.lpmdpkit.observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered observers of speaker changes and hands each notification to the observers
 * of its kind (media info, device data, account status). An object may observe several kinds.
 */
public class LPDeviceObserverManager {

    private static final LPDeviceObserverManager INSTANCE = new LPDeviceObserverManager();

    /**
     * CopyOnWriteArrayList lets register and unregister run while a notify loop walks a snapshot;
     * an observer added during a notify is not called in that pass.
     */
    private final CopyOnWriteArrayList<Object> observers = new CopyOnWriteArrayList<>();

    private LPDeviceObserverManager() {
    }

    public static LPDeviceObserverManager getInstance() {
        return INSTANCE;
    }

    public void register(Object observer) {
        if (observer != null) {
            // addIfAbsent compares by equals, so an observer registered twice still gets each
            // notice once.
            observers.addIfAbsent(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public void notifyMediaInfoObserver(LPNotification notification) {
        // An exception thrown by one observer leaves this loop, and the observers after it are not
        // called.
        for (Object o : observers) {
            if (o instanceof LPDeviceMediaInfoObservable) {
                ((LPDeviceMediaInfoObservable) o).updateMediaInfo(notification);
            }
        }
    }

    public void notifyDeviceDataObserver(LPNotification notification) {
        for (Object o : observers) {
            if (o instanceof LPDeviceDataObservable) {
                ((LPDeviceDataObservable) o).updateData(notification);
            }
        }
    }

    public void notifyAccountStatusObserver(LPNotification notification) {
        for (Object o : observers) {
            if (o instanceof LPDeviceAccountStatusObservable) {
                ((LPDeviceAccountStatusObservable) o).updateAccountStatus(notification);
            }
        }
    }
}
