package com.galsaza.service.delayvolume;

import java.io.Serializable;

/**
 * Holds back the speaker's reports of a value (volume, progress, play state) for a while after
 * the user changed it locally, so a stale report doesn't undo the change on screen.
 * updateStartTime() marks the local change; isValidate() is true once the delay has passed since
 * then; setRefreshTime(true) marks a change still in progress (a seek bar being dragged), which
 * isRefreshing() reports until setRefreshTime(false).
 */
public class DelayedTimer implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long delayMillis;
    private long startTime;
    private boolean refreshing;

    public DelayedTimer(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    /** Marks a local change now. */
    public synchronized void updateStartTime() {
        startTime = System.currentTimeMillis();
    }

    /** True once the delay has passed since the last local change. */
    public synchronized boolean isValidate() {
        return System.currentTimeMillis() - startTime >= delayMillis;
    }

    public synchronized void setRefreshTime(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public synchronized boolean isRefreshing() {
        return refreshing;
    }

    /** Accepts the speaker's reports again at once. */
    public synchronized void resetDelayedTimer() {
        startTime = 0;
        refreshing = false;
    }
}
