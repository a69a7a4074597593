/*
 * Runs a receive loop for discovery replies on a single background thread and, separately,
 * re-sends discovery requests at a fixed rate on a one-thread scheduler. start launches both, stop
 * clears the receive loop's run flag and cancels the repeat, and updateTask swaps the repeating
 * sender. At most one repeat is active, because each scheduling call cancels the previous one
 * first.
 */
package ixbenix.discovery;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DiscoveryScheduler {
    private DiscoveryTask discoveryTask;
    private DiscoverySender currentTask;

    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> scheduledFuture;
    private int intervalMs;

    /**
     * Calls start at once; with no sender stored yet, only the receive loop begins and the repeat
     * waits for updateTask.
     */
    public DiscoveryScheduler(DiscoveryTask task) {
        this.discoveryTask = task;
        start();
    }

    private void scheduleTask(DiscoverySender sender, int interval) {
        cancelScheduled();

        if(!NetworkUtils.isConnected()) return;
        if (sender == null || interval <= 0) return;

        // An initial delay of 0 sends at once; with an interval of 5000, later runs follow every
        // 5000 ms.
        scheduledFuture = scheduler.scheduleAtFixedRate(
                sender,
                0,
                interval,
                TimeUnit.MILLISECONDS
        );
    }

    private void startDiscovery() {
        if(!NetworkUtils.isConnected()) return;
        if (discoveryTask.isRunning()) return;
        discoveryTask.prepare();
        executor.execute(discoveryTask);
    }

    private void scheduleCurrentTask() {
        scheduleTask(currentTask, intervalMs);
    }

    private void stopDiscovery() {
        if(!discoveryTask.isRunning()) return;
        discoveryTask.stop();
    }

    public void updateTask(DiscoverySender sender, int interval) {
        // Reschedule the new task based on the new intervals
        scheduleTask(sender, interval);
        // Unified update state and configuration
        this.currentTask = sender;
        // The sender and interval are stored even when scheduling was skipped for lack of network,
        // so a later start retries with them.
        this.intervalMs = interval;
    }

    public void start() {
        startDiscovery();
        scheduleCurrentTask();
    }

    public void stop() {
        stopDiscovery();
        cancelScheduled();
    }

    public void cancelScheduled() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }

        scheduledFuture = null;
    }
}
