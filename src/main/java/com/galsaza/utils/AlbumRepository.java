/*
 * Static entry points for album storage. The add, delete, count, list and current-album calls each
 * build a fresh AlbumAction and hand the work to it, so no state is kept here. fixAlbumUrls walks
 * a list of albums. For each album whose source type MediaSourceClassifier counts as local, it
 * rewrites the host and port in the art and play URLs to the phone's current Wi-Fi IP and the
 * media server port, through rewriteUrlHost.
 */
package com.galsaza.utils;

import com.galsaza.action.AlbumAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.lanvalia.mediaserver.MediaServerLauncher;
import source.MediaSourceClassifier;

/**
 * @ingroup GalsaZa
 * @brief Save Album Information.
 */


public class AlbumRepository {
    /**
     * Synchronized on the class, so two adds through this method never overlap; deleteAlbum and
     * the readers do not take the same lock.
     */
    public static synchronized void addAlbum(AlbumInfo albumInfo) {

        AlbumAction albumAction = new AlbumAction();
        albumAction.addAlbum(albumInfo);
    }

    public static void deleteAlbum(AlbumInfo albumInfo) {

        AlbumAction albumAction = new AlbumAction();
        albumAction.deleteAlbum(albumInfo);
    }

    public static String rewriteUrlHost(String ip, String url) {

        if (null != url && url.startsWith("http://"))
            return url.replaceAll("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}:\\d+",
                    ip + ":" + MediaServerLauncher.port).replaceAll("##:\\d+", ip + ":" + MediaServerLauncher.port);
        return url;
    }

    public static int getAlbumCount() {
        AlbumAction albumAction = new AlbumAction();
        return albumAction.getAlbumCount();
    }

    public static List<AlbumInfo> getAlbumList() {
        AlbumAction albumAction = new AlbumAction();
        return albumAction.getAlbumList();
    }

    public static AlbumInfo getCurrentAlbum() {
        AlbumAction albumAction = new AlbumAction();
        return albumAction.getCurrentAlbum();
    }

    public static List<AlbumInfo> fixAlbumUrls(List<AlbumInfo> albums) {
        // Edits the given AlbumInfo objects in place and returns the same list; a null or empty
        // list returns at once without looking up the IP.
        if (albums != null && albums.size() > 0) {
            // The IP is read once per call and reused for every album in the list.
            String ip = NetworkUtils2.getLocalIp(WAApplication.sInstance);
            for (AlbumInfo albumInfo: albums) {
                if (MediaSourceClassifier.isLocalSource(albumInfo.sourceType)) {
                    albumInfo.albumArtURI = AlbumRepository.rewriteUrlHost(ip, albumInfo.albumArtURI);
                    albumInfo.playUri = AlbumRepository.rewriteUrlHost(ip, albumInfo.playUri);
                }
            }
        }
        return albums;
    }
}
