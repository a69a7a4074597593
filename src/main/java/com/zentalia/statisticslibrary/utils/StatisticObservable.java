package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.bean.MessageStatistic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The setup observers, by name ("BLECONNECT", "DIRECTLINK", "DIRECTLINK_FORE_OR_BACK"): each gets
 * every notice while it is registered; a setup attempt's end removes them all.
 */
public final class StatisticObservable {
    /** An observer of the notices during a setup attempt. */
    public interface Observer {
        void update(MessageStatistic message);
    }

    private static final StatisticObservable INSTANCE = new StatisticObservable();
    private final Map<String, Observer> observers = new LinkedHashMap<>();

    private StatisticObservable() {
    }

    public static StatisticObservable me() {
        return INSTANCE;
    }

    /** Replaces an observer registered under the same name. */
    public synchronized void add(String name, Observer observer) {
        observers.put(name, observer);
    }

    public synchronized void removeAll() {
        observers.clear();
    }

    public void notify(MessageStatistic message) {
        Observer[] list;
        synchronized (this) {
            list = observers.values().toArray(new Observer[0]);
        }
        for (Observer o : list) {
            o.update(message);
        }
    }
}
