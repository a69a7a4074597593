/*
 * Stores My Music directories and their entries through a DAO session that init opens once on the
 * shared instance. Entries are matched by directory name, type, source and track id, each turned
 * from null into an empty string, so null and empty compare equal. toContent derives the source,
 * id and shown names from a play list. A save deletes any matching entry before inserting a fresh
 * row, so the new row gets a higher id. Directories are listed oldest first by id, entries newest
 * first. Before init the DAO getters give null, and each public method returns an empty list or
 * false, or does nothing.
 */
package com.zentalia.lpmsdbkit;

import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;
import com.zentalia.lpmsdbkit.dao.ContentBeanDao;
import com.zentalia.lpmsdbkit.dao.DaoMaster;
import com.zentalia.lpmsdbkit.dao.DaoSession;
import com.zentalia.lpmsdbkit.dao.DirectoryBeanDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * The My Music database: directories (by name and type) and their entries, each entry one play
 * list of a music service kept as JSON. An entry is known by its source and track id; saving it
 * again moves it to the top of its directory. Lists come newest first. Until init has run every
 * call finds nothing and stores nothing.
 */
public class LPDBManager {
    private static final String TAG = "LPDBManager";
    static final String DB_NAME = "lpms_db";

    private static final LPDBManager INSTANCE = new LPDBManager();

    /**
     * Null until init; every public method checks it through directories() or contents().
     */
    private DaoSession session;

    private LPDBManager() {
    }

    public static LPDBManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call opens the database; later calls return at once. The context must be
     * usable on that first call, since it goes straight to the helper.
     */
    public synchronized void init(Context context) {
        if (session != null) {
            return;
        }
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // getWritableDb opens or creates the file here, on the calling thread.
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    private DirectoryBeanDao directories() {
        return session == null ? null : session.getDirectoryBeanDao();
    }

    private ContentBeanDao contents() {
        return session == null ? null : session.getContentBeanDao();
    }

    public List<DirectoryBean> getDirectoryWithName(String name, String type) {
        DirectoryBeanDao dao = directories();
        if (dao == null) {
            return new ArrayList<>();
        }
        // Both filters are exact matches on null-to-empty strings, so a null type finds
        // directories stored with an empty type.
        return dao.queryBuilder()
                .where(DirectoryBeanDao.Properties.ListName.eq(nonNull(name)), DirectoryBeanDao.Properties.ListType.eq(nonNull(type)))
                .orderAsc(DirectoryBeanDao.Properties.Id).list();
    }

    public List<DirectoryBean> getDirectoryWithType(String type) {
        DirectoryBeanDao dao = directories();
        if (dao == null) {
            return new ArrayList<>();
        }
        return dao.queryBuilder().where(DirectoryBeanDao.Properties.ListType.eq(nonNull(type)))
                .orderAsc(DirectoryBeanDao.Properties.Id).list();
    }

    /** Creates the directory unless one of that name and type exists; returns whether it did. */
    public boolean createDirectoryWithName(String name, String type, String description) {
        DirectoryBeanDao dao = directories();
        // An empty name is refused, and so is a name and type that already has a directory.
        if (dao == null || TextUtils.isEmpty(name) || !getDirectoryWithName(name, type).isEmpty()) {
            return false;
        }
        // A null type is stored as empty, the same way the lookup above maps it, so the duplicate
        // check finds it next time.
        dao.insert(new DirectoryBean(null, name, nonNull(type), description, now()));
        return true;
    }

    /** Stores the list in the directory, replacing an entry for the same content. */
    public boolean saveMusicToDirectoryWithName(String name, String type, LPPlayMusicList play) {
        ContentBeanDao dao = contents();
        if (dao == null || play == null || TextUtils.isEmpty(name)) {
            return false;
        }
        ContentBean bean = toContent(name, type, play);
        // An entry needs at least a source or an id, since these two are what find matches it by.
        if (TextUtils.isEmpty(bean.getSource()) && TextUtils.isEmpty(bean.getTrackId())) {
            Logger.e(TAG, "saveMusicToDirectoryWithName: list without source and id");
            return false;
        }
        // Deleting first and then inserting gives the entry a new, higher id, which moves it to
        // the top of the newest-first list. The delete and the insert are separate calls, not one
        // transaction.
        dao.deleteInTx(find(name, type, bean.getSource(), bean.getTrackId()));
        dao.insert(bean);
        return true;
    }

    public boolean isHaveMusicWithDirectoryName(String name, String type, LPPlayMusicList play) {
        if (contents() == null || play == null) {
            return false;
        }
        ContentBean bean = toContent(name, type, play);
        // Matches only by the derived source and id, so a different list with the same header
        // counts as present.
        return !find(name, type, bean.getSource(), bean.getTrackId()).isEmpty();
    }

    public List<ContentBean> getMusicWithDirectoryName(String name, String type) {
        ContentBeanDao dao = contents();
        if (dao == null) {
            return new ArrayList<>();
        }
        // orderDesc on the id puts the most recently saved entry first.
        return dao.queryBuilder()
                .where(ContentBeanDao.Properties.DirectoryName.eq(nonNull(name)), ContentBeanDao.Properties.DirectoryType.eq(nonNull(type)))
                .orderDesc(ContentBeanDao.Properties.Id).list();
    }

    public boolean deleteMusicWithDirectoryName(String name, String type, LPPlayMusicList play) {
        ContentBeanDao dao = contents();
        if (dao == null || play == null) {
            return false;
        }
        ContentBean bean = toContent(name, type, play);
        List<ContentBean> found = find(name, type, bean.getSource(), bean.getTrackId());
        dao.deleteInTx(found);
        // True only when at least one matching row existed; an empty list removes nothing.
        return !found.isEmpty();
    }

    /** Removes every entry of the directory; the directory itself stays. */
    public void clearDirectory(String name, String type) {
        ContentBeanDao dao = contents();
        if (dao != null) {
            // Reads the entries first and deletes them as one batch; the directory row is not
            // touched.
            dao.deleteInTx(getMusicWithDirectoryName(name, type));
        }
    }

    /**
     * Calls contents() without a null check, so every caller must check the session first.
     */
    private List<ContentBean> find(String name, String type, String source, String trackId) {
        return contents().queryBuilder()
                .where(ContentBeanDao.Properties.DirectoryName.eq(nonNull(name)),
                        ContentBeanDao.Properties.DirectoryType.eq(nonNull(type)),
                        ContentBeanDao.Properties.Source.eq(nonNull(source)),
                        ContentBeanDao.Properties.TrackId.eq(nonNull(trackId)))
                .list();
    }

    /**
     * The entry for a list: a one-track list stands for its track, a longer one for its header
     * (album, playlist, station), with the track's names where the header has none.
     */
    static ContentBean toContent(String name, String type, LPPlayMusicList play) {
        LPPlayHeader header = play.getHeader();
        List<LPPlayItem> items = play.getList();
        LPPlayItem item = null;
        if (items != null && !items.isEmpty()) {
            // An index outside the list falls back to the first item: with three items and index 5
            // or -1, item 0 is used.
            int idx = play.getIndex() >= 0 && play.getIndex() < items.size() ? play.getIndex() : 0;
            item = items.get(idx);
        }
        // True only for a list of exactly one item.
        boolean single = items != null && items.size() == 1 && item != null;
        String source = header == null ? "" : header.getMediaSource();
        // For longer lists the header id is preferred, then its search URL; with no header both
        // are null.
        String id = single ? item.getTrackId() : firstNonEmpty(header == null ? null : header.getHeadId(), header == null ? null : header.getSearchUrl());
        String title = single ? item.getTrackName() : header == null ? null : header.getHeadTitle();
        String artist = single ? item.getTrackArtist() : header == null ? null : header.getCreator();
        String image = single ? item.getTrackImage() : header == null ? null : header.getImageUrl();
        // Missing fields fall back to the chosen item: a three-track album whose header has no
        // image takes the image of the item at the index.
        if (item != null) {
            id = firstNonEmpty(id, item.getTrackId());
            title = firstNonEmpty(title, item.getTrackName());
            artist = firstNonEmpty(artist, item.getTrackArtist());
            image = firstNonEmpty(image, item.getTrackImage());
        }
        // The stored index is the list's own, even when it was out of range above. The whole list
        // is kept as JSON so it can be rebuilt, and a list that fails to serialise is stored as
        // empty text.
        return new ContentBean(null, nonNull(name), nonNull(type), nonNull(source), nonNull(id), nonNull(title),
                nonNull(artist), nonNull(image), header == null ? 0 : header.getHeadType(), play.getIndex(), now(),
                JsonUtils.toJson(play));
    }

    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String now() {
        // A new SimpleDateFormat per call, since the class is not thread-safe; Locale.US keeps
        // ASCII digits, and the fixed-width pattern makes these strings sort in time order.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US).format(new Date());
    }
}
