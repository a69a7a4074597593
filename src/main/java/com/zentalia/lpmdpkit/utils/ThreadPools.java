/*
 * Lazily creates two shared executors and returns the same instance on every later call. The
 * cached pool grows threads as needed, while the single executor runs tasks one at a time in
 * submission order.
 */
package com.zentalia.lpmdpkit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    private static ExecutorService cachedExecutor;
    private static ExecutorService singleExecutor;

    public static ExecutorService getCachedExecutor() {
        if (cachedExecutor == null)
            cachedExecutor = Executors.newCachedThreadPool();
        return cachedExecutor;
    }

    public static ExecutorService getSingleExecutor() {
        if (singleExecutor == null)
            singleExecutor = Executors.newSingleThreadExecutor();
        return singleExecutor;
    }
}
