/*
 * Stores bookmarks as BookmarkBean rows through a single ObjectBox-backed DAO that matches rows by
 * an identity built from a device UUID and a container id. Static helpers check whether a pair is
 * bookmarked, list bookmarks newest first, pick a drawable for the state, and add or remove rows.
 * Each insert or removal is followed by a BookmarkChangedEvent on the default EventBus, so
 * listeners can refresh after the write.
 */
package bookmark;

import appcore.CoreUtils;

import com.zentalia.ixbenix.common.support.box.XBoxDao;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean_;

import io.objectbox.query.Query;

import java.util.Collection;
import java.util.Comparator;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

public class BookmarkUtils {

    public static boolean isBookmarked(String deviceUUID, String containerId) {
        return BookmarkDao.getInstance().hasBookmark(deviceUUID, containerId);
    }

    public static Collection<BookmarkBean> getBookmarks() {
        Collection<BookmarkBean> bookmarks = BookmarkDao.getInstance().getAll();
        // When CoreUtils.isEmpty reports no bookmarks, the DAO's result is returned unsorted;
        // otherwise the caller gets a new sorted list.
        if (CoreUtils.isEmpty(bookmarks)) {
            return bookmarks;
        }
        return bookmarks.stream().sorted(TimeComparator.BY_CREATE_TIME)
                .collect(Collectors.toList());
    }

    public static int getBookmarkIcon(String deviceUUID, String containerId) {
        return getBookmarkIconFor(deviceUUID, containerId, false);
    }

    public static int getBookmarkIconFor(String deviceUUID, String containerId, boolean track) {
        boolean bookmarked = isBookmarked(deviceUUID, containerId);
        return getIconResource(bookmarked, track);
    }

    /**
     * The flag is true after an insert and false after a removal, so subscribers read it as added
     * versus removed.
     */
    private static void postChangeEvent(boolean success, BookmarkBean bookmark) {
        EventBus.getDefault().post(new BookmarkChangedEvent(success, bookmark));
    }

    private static void insertBookmark(BookmarkBean bookmark) {
        BookmarkDao.getInstance().put(bookmark);
        postChangeEvent(true, bookmark);
    }

    public static void removeBookmark(BookmarkBean bookmark) {
        BookmarkDao.getInstance().remove(bookmark);
        postChangeEvent(false, bookmark);
    }

    public static boolean removeBookmarkById(String deviceUUID, String containerId) {
        // The stored row found by identity is removed, so the caller needs only the two ids; with
        // no match it returns false and posts no event.
        BookmarkBean bookmark = BookmarkDao.getInstance().findBookmark(deviceUUID, containerId);
        if (bookmark != null) {
            removeBookmark(bookmark);
        }
        return bookmark != null;
    }

    public static boolean toggleBookmark(BookmarkBean bookmark) {
        // The return value is the new state: true means the bean was just inserted, false that the
        // stored match was removed.
        boolean isBookmarked = isBookmarked(bookmark.getDeviceUUID(), bookmark.getContainerId());
        if (isBookmarked) {
            removeBookmarkById(bookmark.getDeviceUUID(), bookmark.getContainerId());
        } else {
            insertBookmark(bookmark);
        }
        return !isBookmarked;
    }

    static class BookmarkDao extends XBoxDao<BookmarkBean> {

        public static BookmarkDao getInstance() {
            return DaoHolder.INSTANCE;
        }

        private Query<BookmarkBean> buildQuery(String deviceUUID, String containerId) {
            // Both lookups filter on the identity field alone, so beans with the same device UUID
            // and container id count as one bookmark.
            String identity = BookmarkBean.createIdentity(deviceUUID, containerId);
            return query(BookmarkBean_.identity.equal(identity));
        }

        public boolean hasBookmark(String deviceUUID, String containerId) {
            return buildQuery(deviceUUID, containerId).count() > 0;
        }

        public BookmarkBean findBookmark(String deviceUUID, String containerId) {
            return buildQuery(deviceUUID, containerId).findFirst();
        }

        private BookmarkDao() {}

        /**
         * INSTANCE is built when DaoHolder is first initialized, which the first getInstance call
         * triggers, and class initialization runs only once.
         */
        static class DaoHolder {
            static BookmarkDao INSTANCE = new BookmarkDao();
        }
    }

    /**
     * A bookmarked item always gets the selected icon; track only chooses between the two
     * unselected icons.
     */
    public static int getIconResource(boolean isBookmarked, boolean track) {
        return isBookmarked ? R.drawable.ic_item_bookmark_s : track ? R.drawable.ic_nas_music_track_bookmark_u : R.drawable.ic_item_bookmark_u;
    }

    public static class BookmarkChangedEvent {
        public BookmarkBean bookmark;

        public boolean changed;

        public BookmarkChangedEvent(boolean changed, BookmarkBean bookmark) {
            this.changed = changed;
            this.bookmark = bookmark;
        }
    }

    private static class TimeComparator {
        static Comparator<BookmarkBean> BY_CREATE_TIME = (o1, o2) -> compareCreateTime(o1, o2);

        private static int compareCreateTime(BookmarkBean o1, BookmarkBean o2) {
            // This sorts newest first: with o1 at 1000 and o2 at 2000 the delta is 1000, giving
            // +1, so o1 follows o2. Returning only the sign keeps a large long difference from
            // being truncated to int.
            long delta = o2.getCreateTimeMillis() - o1.getCreateTimeMillis();
            if (delta > 0) {
                return +1;
            } else if (delta < 0) {
                return -1;
            } else {
                return 0;
            }
        }

    }

}
