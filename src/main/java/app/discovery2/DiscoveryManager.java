/*
 * Starts and pauses multicast discovery, keeping one session per multicast group key and queuing
 * work that arrives while the device is offline. A connected startDiscovery call finds or creates
 * the session for the target's HostPort in the singleton SessionRegistry and adds the target to
 * it. An offline call instead stores the target in the static PendingTargets and remembers the
 * callback. stopDiscovery does nothing while offline; when connected it acts on every registered
 * session, then replays each queued target through startDiscovery with the saved callback and
 * empties the queue. The pending list, pending callback and registry are static and shared by all
 * callers.
 */
package app.discovery2;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import dlna.DlnaDiscovery;

import target.DiscoveryTarget;

import ixbenix.discovery.DiscoveryScheduler;
import ixbenix.discovery.DiscoverySender;
import ixbenix.discovery.DiscoveryTask;

public class DiscoveryManager {

    /**
     * Targets queued while offline, replayed and cleared by stopDiscovery.
     */
    private static PendingTargets instance = new PendingTargets();

    /**
     * Only one callback is kept, so a later offline call overwrites it and every queued target
     * resumes with the most recent callback.
     */
    private static DlnaDiscovery.DiscoveryListener pendingCallback;

    /**
     * The null check on callback comes after the offline branch, so it applies only when
     * connected. An IOException from opening the multicast socket is passed to callback.onFailure
     * rather than thrown.
     */
    @SuppressLint("RestrictedApi")
    public static void startDiscovery(DiscoveryTarget target, DlnaDiscovery.DiscoveryListener callback) {

        // network error save target
        if (!NetworkUtils.isConnected()) {
            instance.addTarget(target);
            pendingCallback = callback;
            return;
        }

        Preconditions.checkNotNull(callback, "callback can't be null");

        try {
            // Targets whose HostPort gives the same key share one session, and the callback is
            // used only when that session is first created.
            DiscoverySession session = SessionRegistry.getInstance().getOrCreateSession(target, callback);
            session.startSearch(target);
        } catch (IOException e) {
            callback.onFailure(e);
        }
    }

    /**
     * Replays one queued target with the callback saved when it was queued.
     */
    private static void resumeDiscovery(final DiscoveryTarget target) {
        startDiscovery(target, pendingCallback);
    }

    /**
     * While offline this returns at once, leaving queued targets in place for a later call.
     */
    public static void stopDiscovery() {
        if (!NetworkUtils.isConnected()) {
            return;
        }

        SessionRegistry.getInstance().stopAll();
        // resume pending targets, then clear them
        instance.getTargets().stream().forEach(DiscoveryManager::resumeDiscovery);
        // Clearing sets the list to null, so the next offline target starts a fresh list.
        instance.clearTargets();
        pendingCallback = null;
    }



    /**
     * Unlike stopDiscovery, this runs without a network check and leaves queued targets untouched.
     */
    public static void pauseDiscovery() {
        SessionRegistry.getInstance().pauseAll();

    }

    /**
     * Behaves as an ordered set of targets: null is ignored, equal targets are stored once, and
     * the list is created on the first add.
     */
    static class PendingTargets {

        private List<DiscoveryTarget> targets;

        public void addTarget(DiscoveryTarget target) {
            if (null == target) return;
            if (null == targets) {
                // Copy-on-write, so the forEach in stopDiscovery walks a snapshot even if targets
                // are added meanwhile.
                targets = new CopyOnWriteArrayList<>();
            }
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }

        public void clearTargets() {
            if (null != targets) {
                targets.clear();
            }
            targets = null;
        }

        /**
         * Returns the live list, or an empty immutable list when nothing has been queued.
         */
        public List<DiscoveryTarget> getTargets() {
            if (null != targets) return targets;
            return Collections.emptyList();
        }
    }

    /**
     * Pairs one multicast receiver with its scheduler, and every target started on it joins one
     * growing list.
     */
    static class DiscoverySession {

        private MulticastReceiver receiver;

        private List<DiscoveryTarget> targetList;
        private DiscoveryScheduler searchTask;
        private DlnaDiscovery.DiscoveryListener callback;

        /**
         * Opening the receiver joins the multicast group and throws IOException on failure, so a
         * session is never built without its socket.
         */
        private DiscoverySession (HostPort multicast, DlnaDiscovery.DiscoveryListener callback) throws IOException {
            this.receiver = new MulticastReceiver(multicast);
            this.callback = callback;

            this.searchTask = new DiscoveryScheduler(new DiscoveryTask(receiver, callback));
        }

        public static DiscoverySession create(HostPort multicast, DlnaDiscovery.DiscoveryListener callback) throws IOException {
            return new DiscoverySession(multicast, callback);
        }

        public void startSearch (DiscoveryTarget target) {
            if (null == target) {return;}
            if (null == targetList) {
                targetList = Collections.synchronizedList(new ArrayList<>());
            }
            // Duplicates are not filtered here, so the same target added twice appears twice.
            targetList.add(target);

            long interval = target.getIntervalMs();
            // Each call replaces the scheduled sender with one over the whole list and takes the
            // newest target's interval. The long is narrowed to int, so values above
            // Integer.MAX_VALUE wrap.
            searchTask.updateTask(DiscoverySender.create(receiver, targetList, callback), (int) interval);
        }

        public void stop() {
            searchTask.start();
        }

        public void pause() {
            searchTask.stop();
        }
    }

    static class SessionRegistry {

        /**
         * Sessions keyed by HostPort.getKey(), one per multicast group.
         */
        private Map<String, DiscoverySession> sessions = new ConcurrentHashMap<>(5);

        /**
         * Holder class: the registry is created when getInstance first touches it, and JVM class
         * initialization guards that creation.
         */
        static class RegistryHolder{
            static SessionRegistry holder = new SessionRegistry();
        }

        public SessionRegistry() {
        }

        public static SessionRegistry getInstance() {
            return RegistryHolder.holder;
        }

        public DiscoverySession getOrCreateSession (DiscoveryTarget target, DlnaDiscovery.DiscoveryListener callback) throws IOException {

            HostPort multicast = target.getHostPort();

            String key = multicast.getKey();
            DiscoverySession session = sessions.get(key);

            // Creates a session only for an unseen key; an existing session keeps the callback it
            // was first given.
            if (null == session) {
                session = DiscoverySession.create(multicast, callback);
                sessions.put(key, session);
            }

            return sessions.get(multicast.getKey());
        }

        /**
         * Both this and pauseAll walk every session in the map; the entry helpers below just
         * unwrap each entry's value for the method references.
         */
        public void stopAll() {
            sessions.entrySet()
                    .stream()
                    .map(SessionRegistry::sessionOfStop)
                    .forEach(SessionRegistry::stopSession);
        }

        public void pauseAll() {
            sessions.entrySet()
                    .stream()
                    .map(SessionRegistry::sessionOfPause)
                    .forEach(SessionRegistry::pauseSession);
        }

        private static DiscoverySession sessionOfStop (final Map.Entry<String, DiscoverySession> entry) {
            return entry.getValue();
        }

        private static void stopSession (DiscoverySession session) {
            session.stop();
        }

        private static DiscoverySession sessionOfPause (final Map.Entry<String, DiscoverySession> entry) {
            return entry.getValue();
        }

        private static void pauseSession (DiscoverySession session) {
            session.pause();
        }
    }

}
