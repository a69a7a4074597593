/*
 * Keeps one process-wide list of observers and forwards each notification to the ones that also
 * implement UiRefreshable, calling refreshUI on the dispatching thread. getInstance builds the
 * single instance lazily with double-checked locking on the volatile field. The copy-on-write list
 * lets observers be added or removed during a dispatch without disturbing the loop already
 * running.
 */
package com.zentalia.observer;

import android.annotation.SuppressLint;

import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationManager2 {
    private NotificationManager2() {
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile NotificationManager2 instance = null;

    public static NotificationManager2 getInstance() {
        if (instance == null) {
            synchronized (NotificationManager2.class) {
                if (instance == null) {
                    instance = new NotificationManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Package-visible and non-final; the null checks in each method recreate or skip it if it is
     * ever set to null.
     */
    CopyOnWriteArrayList<NotificationObserver> listeners = new CopyOnWriteArrayList<>();


    /**
     * 發送通知
     */
    public void dispatchNotification(LPMSNotification notification) {
        if (listeners == null) {
            return;
        }

        // Observers that do not implement UiRefreshable are stored but skipped here.
        for (NotificationObserver observer : listeners) {
            if (observer instanceof UiRefreshable) {
                ((UiRefreshable) observer).refreshUI(notification);
            }
        }
    }


    /**
     * 添加UI觀察者
     */
    public void addObserver(NotificationObserver observer) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // Duplicates, by equals, are rejected, so an observer is notified once per dispatch
        // however often it is added.
        if (!listeners.contains(observer)) {
            listeners.add(observer);
        }
    }

    /**
     * 移除觀察者
     */
    public void removeObserver(NotificationObserver observer) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        listeners.remove(observer);
    }

}
