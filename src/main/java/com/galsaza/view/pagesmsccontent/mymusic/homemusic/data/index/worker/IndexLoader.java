/*
 * Crawls a NAS server's folder tree, browsing containers asynchronously with at most a fixed
 * number of requests in flight at once. loadContent and loadList go through loadItems, which
 * stores the server, start item and callback, queues the start items and calls processQueue. Each
 * successful browse keeps the children that the callback accepts, records their depth, queues them
 * and then calls checkDone, which frees the request slot and starts more work. Once nothing is
 * queued or in flight, the callback's cached items are queued once. The queue, the depth map, the
 * error count and the cached list are shared by all browse callbacks, and reset must run before a
 * loader is reused, because ids already seen stay blocked until then.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.worker;

import appcore.CoreUtils;

import callbacks.PartialResultCallback;

import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.ContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * 加载全部文件夹(包括嵌套)
 */
public class IndexLoader {
    /**
     * The fields from server to cachedItems are set per run by setup and cleared by reset, and
     * browse callbacks read them while they run.
     */
    private NasServer server;
    private ContentItem parentContent;
    private IndexCallback callback;
    private List<ContentItem> cachedItems = null;
    private ContentQueue queue;
    private DepthTracker counter;
    private AtomicInteger errorCount;
    private int totalCount;

    public IndexLoader() {
        this(CoreUtils.cpuCount);
    }

    /**
     * maxRequests becomes the ContentQueue limit, that is, how many browses may be in flight at
     * once.
     */
    public IndexLoader(int maxRequests) {
        queue = new ContentQueue(maxRequests);
        counter = new DepthTracker();
        errorCount = new AtomicInteger(0);
    }

    private void setup(NasServer server, ContentItem parentContent, IndexCallback callback) {
        this.server = server;
        this.parentContent = parentContent;
        this.callback = callback;
        // If there is no callback the cache list is empty, so checkDone never queues cached items.
        this.cachedItems = callback == null ? Collections.emptyList() : callback.loadCachedItems(server);

        if (this.parentContent != null) {
            // The parent is depth 1, so its children get depth 2. With no parent (AMP roots or
            // loadList), the roots have no depth entry and their children get depth 1.
            counter.setCount(this.parentContent.getObjectId(), 1);
        }
    }

    /**
     * Stops when the queue is empty or the in-flight limit is reached. For example, with a limit
     * of 4 and 10 items queued, 4 browses start and each later checkDone frees one slot for the
     * next item.
     */
    private void processQueue() {
        while (true) {
            ContentItem item = queue.poll();
            if (item == null) {
                break;
            }
            browseItem(item);
        }
    }

    private void browseItem(final ContentItem item) {
        if (item == null || server == null) {
            return;
        }

        NasBrowser.browseContainer(server, item.getContainer(), new PartialResultCallback<NasResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPartialResult(NasResponse response) {
                if (callback != null) {
                    // Reports only the size of this partial batch, not a running total.
                    callback.onCount(ObjectUtils.size(response.getData()));
                }
            }

            @Override
            public void onSuccess(NasResponse response) {
                if (response == null) {
                    return;
                }
                // 获取加载的文件夹总数
                if ("1$14".equals(item.getObjectId())) {
                    totalCount = ObjectUtils.size(response.dataByFilter());
                }

                // Only children that the callback accepts are crawled further.
                // IndexCallback.accept returns false by default, so a callback that only
                // implements onLoaded stops the crawl below the starting items.
                List<ContentItem> data = filterAllowed(response.getData());
                // This must run before enqueueAll so the children's depths are recorded before
                // any checkDone() can start them.
                counter.addChildren(item, data);
                queue.enqueueAll(data);

                // The finished flag is true only when nothing is queued or in flight after this
                // response's slot is freed.
                boolean finished = checkDone(response);
                // The callback gets every child of the response, not only the accepted ones that
                // were queued.
                notifyLoaded(item, response.getData(), finished);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed browse still frees its slot and may start the next items, so a failure
                // does not stall the crawl.
                boolean finished = checkDone(null);
                notifyError(item, error, finished);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private synchronized void notifyError(ContentItem item, Throwable error, boolean isFinished) {
        errorCount.incrementAndGet();
        if (callback != null) {
            callback.onError(item, error, isFinished);
        }
    }

    private void notifyLoaded(ContentItem item, List<ContentItem> items, boolean isFinished) {
        if (callback != null) {
            callback.onLoaded(item, items, isFinished);
        }
    }

    private List<ContentItem> filterAllowed(List<ContentItem> data) {
        // An empty result here also means no children are queued and no depths are recorded.
        if (callback == null || CoreUtils.isEmpty(data)) {
            return Collections.emptyList();
        }

        return data.stream().filter(t -> isAllowed(t)).collect(Collectors.toList());
    }

    /**
     * 判断响应或回调中是否还有待处理的条目
     */
    private boolean hasMoreItems(NasResponse response) {
        // Counts stream items in this response plus the callback's own pending count. Any positive
        // total holds back the cached items.
        List<ContentItem> pendingItems = response == null ? Collections.emptyList() :
                response.getData().stream().filter(t -> isIndexable(t)).collect(Collectors.toList());

        int callbackCount = callback == null ? 0 : callback.getPendingCount();
        return ObjectUtils.size(pendingItems) + callbackCount > 0;
    }

    private void loadItems(NasServer server, ContentItem parent, List<ContentItem> items, IndexCallback callback) {
        if (server == null) {
            return;
        }

        // A null parent is allowed as long as there are items to start from. queue.enqueue ignores
        // the null parent.
        if (parent == null && CoreUtils.isEmpty(items)) {
            return;
        }

        setup(server, parent, callback);
        queue.enqueue(parent);
        queue.enqueueAll(items);
        processQueue();
    }

    private void loadAmpRoots(NasServer server, IndexCallback callback) {
        // AMP servers start from the two fixed IndexClient roots, foldersItem and playlistsItem,
        // built for the server's service, and have no parent.
        loadItems(server, null, Arrays.asList(
                IndexClient.foldersItem.toContent(server.getService()),
                IndexClient.playlistsItem.toContent(server.getService())
        ), callback);
    }

    private boolean isAllowed(ContentItem item) {
        return callback.accept(item);
    }

    private static boolean isIndexable(ContentItem item) {
        return DidlUtils.isStreamItem(item);
    }

    /**
     * 检查执行完成，加载下一任务
     */
    private synchronized boolean checkDone(NasResponse response) {
        // Synchronized, so the slot release, the refill and the one-time cache injection happen as
        // one step across concurrent browse callbacks.
        queue.decrementPending();
        processQueue();

        // Cached items are queued only after the crawl has fully drained. cachedItems is then set
        // to null, so this happens at most once per run. Cached ids that were already crawled are
        // dropped by the queue's duplicate check.
        if (queue.isEmpty() && !CoreUtils.isEmpty(cachedItems) && !hasMoreItems(response)) {
            queue.enqueueAll(cachedItems);
            processQueue();
            cachedItems = null;
        }

        return queue.isEmpty();
    }

    /**
     * Clears ids, depths, errors and references. Browse callbacks still in flight afterwards see a
     * null callback and report nothing.
     */
    public synchronized void reset() {
        queue.clear();
        counter.reset();
        errorCount.set(0);
        server = null;
        parentContent = null;
        callback = null;
        cachedItems = null;
    }

    public void loadContent(NasServer server, ContentItem parent, IndexCallback callback) {
        // AMP servers ignore the given parent. Other servers start from the parent plus the list
        // from IndexClient.getDs220jContent.
        if (server.isAmp()) {
            this.loadAmpRoots(server, callback);
        } else {
            this.loadItems(server, parent, IndexClient.getDs220jContent(server), callback);
        }
    }

    public void loadList(NasServer server, List<ContentItem> list, IndexCallback callback) {
        this.loadItems(server, null, list, callback);
    }

    public int getErrorCount() {
        return errorCount.get();
    }

    public int getDepth() {
        return counter.getMaxDepth();
    }

    /**
     * Returns the number of distinct ids queued since the last reset, not how many items are still
     * waiting.
     */
    public int getQueueSize() {
        return queue.size();
    }

    @FunctionalInterface
    public interface IndexCallback {
        default List<ContentItem> loadCachedItems(NasServer server) {
            return Collections.emptyList();
        }

        ;

        default void onCount(int count) {

        }

        void onLoaded(ContentItem parent, List<ContentItem> pending, boolean finished);

        ;

        default int getPendingCount() {
            return 0;
        }

        default boolean accept(ContentItem item) {
            return false;
        }

        default void onError(ContentItem item, Throwable error, boolean finished) {

        }
    }

    /**
     * Maps each object id to its depth from the starting item and keeps the largest depth seen.
     */
    class DepthTracker {
        private int maxDepth = 0;
        private Map<String, Integer> counts = new ConcurrentHashMap<>();

        public void addChildren(ContentItem parent, Collection<ContentItem> items) {
            if (parent == null || CoreUtils.isEmpty(items)) {
                return;
            }

            // A parent with a blank id is looked up under the empty-string key.
            String parentId = StringUtils2.defaultIfBlank(parent.getObjectId(), "");
            // A parent with no recorded depth counts as 0, so its children become depth 1.
            int depth = counts.containsKey(parentId) ? counts.get(parentId) : 0;
            depth++;
            for (ContentItem item : items) {
                setCount(item.getObjectId(), depth);
            }
            updateMax(depth);
        }

        private synchronized void updateMax(int count) {
            this.maxDepth = Math.max(maxDepth, count);
        }

        public void setCount(String parentId, int count) {
            // Items with an empty id get no depth entry, so their own children are treated as
            // depth 1.
            if (CoreUtils.isEmpty(parentId)) {
                return;
            }

            counts.put(parentId, count);
        }

        public void reset() {
            this.maxDepth = 0;
            this.counts.clear();
        }

        public int getMaxDepth() {
            return this.maxDepth;
        }
    }

    /**
     * A FIFO of items to browse that refuses ids already seen and counts in-flight browses against
     * the limit.
     */
    class ContentQueue {
        private int limit;
        private Queue<ContentItem> items = new ConcurrentLinkedDeque<>();
        /**
         * Ids are kept until clear, so each id is queued at most once per run, even after it has
         * been polled.
         */
        private List<String> keys = Collections.synchronizedList(new ArrayList<>());
        /**
         * The number of polled items whose browse has not yet reached checkDone.
         */
        private int pending = 0;

        public ContentQueue(int limit) {
            this.limit = limit;
        }

        private synchronized ContentItem poll() {
            ContentItem item = null;
            // Each returned item takes a slot, which decrementPending releases. A null result
            // means the queue is empty or at the limit.
            if (!CoreUtils.isEmpty(items) && pending < limit) {
                pending++;
                item = items.poll();
            }
            return item;
        }

        private void enqueue(ContentItem item) {
            if (item == null) {
                return;
            }

            if (keys.contains(item.getObjectId())) {
                return;
            }

            items.add(item);
            keys.add(item.getObjectId());
        }

        public void clear() {
            items.clear();
            keys.clear();
            pending = 0;
        }

        private void enqueueAll(List<ContentItem> items) {
            if (CoreUtils.isEmpty(items)) {
                return;
            }
            items.forEach(t -> enqueueOne(t));
        }

        private void enqueueOne(ContentItem item) {
            enqueue(item);
        }

        /**
         * Empty means nothing is waiting and nothing is in flight, which is what makes a run
         * finished.
         */
        private synchronized boolean isEmpty() {
            return CoreUtils.isEmpty(items) && pending == 0;
        }

        private synchronized void decrementPending() {
            pending--;
        }

        public int size() {
            return keys.size();
        }
    }
}
