/*
 * Keeps the user's local music directories in LPDBManager and lets callers add, remove, check and
 * read songs in them. init creates four fixed directories of type "favorite" and one of type
 * "search history", but only those not already there. Reads go through convertDirectories, which
 * turns each stored row's JSON description back into a DirectoryDetailsBean and fills its items
 * with that directory's songs. Every public method first checks FeatureFlags.myMusicEnabled and,
 * when it is off, does nothing or returns false or null. Adding to or removing from "Recently
 * played" also dispatches a type 8 notification.
 */
package analytics;

import android.content.Context;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdbkit.bean.DirectoryBean;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;

import java.util.ArrayList;
import java.util.List;

import app.settings.FeatureFlags;

public class PlaylistManager {

    /**
     * Set once by getInstance and then shared by every caller.
     */
    private static PlaylistManager instance;
    /**
     * The position in this array becomes the stored index and selects the matching entry of
     * defaultDirectoryDescriptions, so both arrays must keep the same length and order.
     * getHomeDirectories returns directories in this order.
     */
    private String[] defaultDirectoryNames = {"Recently played",
            "Liked songs",
            "Playlists",
            "Station"
    };
    /**
     * Stored as the "other" text of the directory at the same index, for example index 1 for
     * "Liked songs".
     */
    private String[] defaultDirectoryDescriptions = {
            "这是我最近播放的记录，可能有专辑、列表、单曲、电台等",
            "所有单曲都收藏在这里",
            "playlist都添加到这里",
            "radio、station都添加到这里"
    };

    /**
     * Set by init; no method shown here reads it.
     */
    private Context context;

    private PlaylistManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static PlaylistManager getInstance() {
        if (instance == null) {
            synchronized (PlaylistManager.class) {
                if (instance == null) {
                    instance = new PlaylistManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calling init more than once adds no duplicates, because both create methods first look up
     * each directory by name and type.
     */
    public void init(Context context) {
        this.context = context;
        createDefaultDirectories();
        createSearchHistoryDirectory();
    }

    /**
     * 创建默认的几个目录，分别为：
     * recently played，liked songs, playlists, station
     */
    private void createDefaultDirectories() {
        if (!FeatureFlags.myMusicEnabled) return;
        for (int i = 0; i < defaultDirectoryNames.length; i++) {
            String name = defaultDirectoryNames[i];
            // A directory is created only when this lookup finds none. Its description is JSON
            // holding index, name and description, which convertDirectories later parses back. For
            // example, i = 2 stores "Playlists" with index 2.
            List<DirectoryBean> list = LPDBManager.getInstance().getDirectoryWithName(name, "favorite");
            if (list == null || list.isEmpty()) {
                DirectoryDetailsBean detailsBean = new DirectoryDetailsBean();
                detailsBean.setIndex(i);
                detailsBean.setName(name);
                detailsBean.setOther(defaultDirectoryDescriptions[i]);
                LPDBManager.getInstance().createDirectoryWithName(name, "favorite", JsonUtils.toJson(detailsBean));
            }
        }
    }

    private void createSearchHistoryDirectory() {
        if (!FeatureFlags.myMusicEnabled) return;
        // The same name and type strings appear in addToSearchHistory, clearSearchHistory,
        // getSearchHistory and removeFromSearchHistory, so they must all change together.
        String name = "Search History";
        String type = "search history";
        List<DirectoryBean> list = LPDBManager.getInstance().getDirectoryWithName(name, type);
        if (list == null || list.isEmpty()) {
            DirectoryDetailsBean detailsBean = new DirectoryDetailsBean();
            detailsBean.setIndex(0);
            detailsBean.setName(name);
            detailsBean.setOther("这是搜索历史文件夹");
            LPDBManager.getInstance().createDirectoryWithName(name, type, JsonUtils.toJson(detailsBean));
        }
    }

    /**
     * Returns null when the feature is off and an empty list when there are no rows. It skips null
     * rows and rows whose description does not parse, and runs one song query per remaining
     * directory.
     */
    private List<DirectoryDetailsBean> convertDirectories(List<DirectoryBean> directorys, String type) {
        if (!FeatureFlags.myMusicEnabled) return null;
        List<DirectoryDetailsBean> list = new ArrayList<>();
        if (directorys == null || directorys.isEmpty()) return list;
        for (DirectoryBean bean : directorys) {
            if (bean == null) continue;
            DirectoryDetailsBean detailsBean = JsonUtils.fromJson(bean.getListDescription(), DirectoryDetailsBean.class);
            if (detailsBean == null) continue;
            // Songs are looked up by the name stored inside the JSON, not by the row's own name,
            // so the two must match.
            List<ContentBean> contentBeans = getMusicInDirectory(detailsBean.getName(), type);
            detailsBean.setItems(contentBeans);
            list.add(detailsBean);
        }
        return list;
    }

    public void addMusicToDirectory(String directoryName, String type, LPPlayMusicList play) {
        if (!FeatureFlags.myMusicEnabled) return;
        LPDBManager.getInstance().saveMusicToDirectoryWithName(directoryName, type, play);
        // Only "Recently played" sends the type 8 notification; changes to other directories send
        // none.
        if ("Recently played".equals(directoryName)) {
            NotificationManager2.getInstance()
                    .dispatchNotification(LPMSNotification.builder().type(8).build());
        }
    }

    public void addToSearchHistory(LPPlayMusicList play) {
        if (!FeatureFlags.myMusicEnabled) return;
        // Goes into the same directory that createSearchHistoryDirectory makes.
        LPDBManager.getInstance().saveMusicToDirectoryWithName("Search History", "search history", play);
    }

    public void clearSearchHistory() {
        if (!FeatureFlags.myMusicEnabled) return;
        LPDBManager.getInstance().clearDirectory("Search History", "search history");
    }

    public boolean containsMusic(LPPlayMusicList play, String directoryName, String type) {
        if (!FeatureFlags.myMusicEnabled) return false;
        // The database decides whether the song is there; false is returned when the feature is
        // off.
        return LPDBManager.getInstance().isHaveMusicWithDirectoryName(directoryName, type, play);
    }

    /**
     * 根据目录名称获取对应的目录
     */
    public DirectoryDetailsBean getDirectoryByName(String name) {
        // Searches only the "favorite" type and returns the first match, or null when nothing is
        // found or nothing parses.
        if (!FeatureFlags.myMusicEnabled) return null;
        List<DirectoryBean> list = LPDBManager.getInstance().getDirectoryWithName(name, "favorite");
        List<DirectoryDetailsBean> detailsBeans = convertDirectories(list, "favorite");
        if (detailsBeans == null || detailsBeans.isEmpty()) return null;
        return detailsBeans.get(0);
    }

    /**
     * 获取目录下的歌曲
     */
    public List<ContentBean> getMusicInDirectory(String directoryName, String dirType) {
        // Returns null when the feature is off; otherwise returns whatever LPDBManager gives for
        // that name and type.
        if (!FeatureFlags.myMusicEnabled) return null;
        return LPDBManager.getInstance().getMusicWithDirectoryName(directoryName, dirType);
    }

    /**
     * 获取几个默认目录的内容
     */
    public List<DirectoryDetailsBean> getHomeDirectories() {
        // Returns one entry per default name, in array order. A name whose directory is not found
        // adds a null entry.
        if (!FeatureFlags.myMusicEnabled) return null;
        List<DirectoryDetailsBean> list = new ArrayList<>();
        for (String name : defaultDirectoryNames) {
            // "Playlists" is checked before any items are added. If it holds fewer than 10 items,
            // every user playlist is appended, so the total can pass 10: 3 stored items and 12
            // playlists give 15.
            if ("Playlists".equalsIgnoreCase(name)) {
                // playlist 需要添加特殊处理
                DirectoryDetailsBean directoryDetailsBean = getDirectoryByName(name);
                // 获取myplaylist目录中的item
                if (directoryDetailsBean != null) {
                    List<ContentBean> items = directoryDetailsBean.getItems();
                    // 目前不足10个时，需要增加item
                    if (items != null && items.size() < 10) {
                        List<DirectoryDetailsBean> playlists = getPlaylists();
                        if (playlists != null) {
                            for (DirectoryDetailsBean playlist : playlists) {
                                // Each playlist becomes one item that carries its title, its songs
                                // and a list of cover images.
                                MyMusicContentBean bean = new MyMusicContentBean();
                                // 增加标题和图片列表到item中
                                bean.setTrackName(playlist.getName());
                                bean.setContentBeans(playlist.getItems());
                                if (playlist.getItems() != null && !playlist.getItems().isEmpty()) {
                                    List<String> images = new ArrayList<>();
                                    // More than 3 songs gives the first four track images. One to
                                    // three songs gives only the first image. For example, 5 songs
                                    // use images 0 to 3, and 3 songs use image 0. A playlist with
                                    // no songs gets no image list.
                                    if (playlist.getItems().size() > 3) {
                                        for (int i = 0; i < 4; i++) {
                                            ContentBean contentBean = playlist.getItems().get(i);
                                            images.add(contentBean.getTrackImage());
                                        }
                                    } else {
                                        ContentBean contentBean = playlist.getItems().get(0);
                                        images.add(contentBean.getTrackImage());
                                    }
                                    bean.setImages(images);
                                }

                                // This changes the bean's item list in memory only. Nothing here
                                // writes these items back to the database.
                                directoryDetailsBean.getItems().add(bean);
                            }
                        }
                    }
                }

                // Added even when directoryDetailsBean is null, which keeps the order of the
                // returned list.
                list.add(directoryDetailsBean);
            } else {
                list.add(getDirectoryByName(name));
            }
        }
        return list;
    }

    /**
     * 获取用户创建的所有播放列表
     */
    public List<DirectoryDetailsBean> getPlaylists() {
        if (!FeatureFlags.myMusicEnabled) return null;
        // Reads every directory of type "my playlist". Unlike the fixed directories, these are not
        // looked up by name.
        List<DirectoryBean> list = LPDBManager.getInstance().getDirectoryWithType("my playlist");
        List<DirectoryDetailsBean> detailsBeans = convertDirectories(list, "my playlist");
        return detailsBeans;
    }

    public DirectoryDetailsBean getSearchHistory() {
        // Returns the single search history directory with its songs, or null if it is missing or
        // its description does not parse.
        if (!FeatureFlags.myMusicEnabled) return null;
        List<DirectoryDetailsBean> detailsBeans = convertDirectories(LPDBManager.getInstance().getDirectoryWithName("Search History", "search history"), "search history");
        if (detailsBeans == null || detailsBeans.isEmpty()) return null;
        return detailsBeans.get(0);
    }

    public void removeFromSearchHistory(LPPlayMusicList play) {
        if (!FeatureFlags.myMusicEnabled) return;
        LPDBManager.getInstance().deleteMusicWithDirectoryName("Search History", "search history", play);
    }

    public void removeMusicFromDirectory(LPPlayMusicList play, String directoryName, String type) {
        if (!FeatureFlags.myMusicEnabled) return;
        // Removes the song and then, for "Recently played" only, dispatches the same notification
        // as addMusicToDirectory.
        LPDBManager.getInstance().deleteMusicWithDirectoryName(directoryName, type, play);
        if ("Recently played".equals(directoryName)) {
            NotificationManager2.getInstance()
                    .dispatchNotification(LPMSNotification.builder().type(8).build());
        }
    }
}
