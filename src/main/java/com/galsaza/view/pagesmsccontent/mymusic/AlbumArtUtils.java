/*
 * Turns an album's cover-art reference into a URL a player can fetch. An album with a title and a
 * non-blank albumArtURI has that URI looked up in the image file cache, and the cached path is
 * usually turned into an http address on this device's media server port. The result is written
 * back into the album. getAlbumArtUrl returns "" on invalid input or on any exception.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.text.TextUtils;

import app.settings.FeatureFlags;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.ImageFileCache;
import com.galsaza.utils.NetworkUtils2;

import java.io.File;

import org.lanvalia.mediaserver.MediaServerLauncher;

import source.SourceTypes;

public class AlbumArtUtils {
    public static int instanceCount;

    /**
     * Returns the same instance it was given, so callers that change the result also change the
     * caller's album; returns null when the album or its title is null or empty.
     */
    public synchronized static AlbumInfo validateAlbum(AlbumInfo album) {
        if (album == null) {
            return null;
        }
        if (TextUtils.isEmpty(album.title)) {
            return null;
        }
        return album;
    }

    public static String getAlbumArtUrl(AlbumInfo album) {
        try {

            AlbumInfo albumInfo = validateAlbum(album);
            if (albumInfo == null) {
                return "";
            }

            if (!StringUtils2.isBlank(albumInfo.albumArtURI)) {

                ImageFileCache imageFileCache = ImageFileCache.getInstance(WAApplication.sInstance.getApplicationContext());

                File cacheFile = imageFileCache.getCachedFile(albumInfo.albumArtURI);

                if (cacheFile != null) {
                    cacheFile.length();
                }

                String ret = imageFileCache.getCachedPath(albumInfo.albumArtURI);
                // With the flag on, the path is made absolute only when the current device takes
                // tracks from the local media server. A missing device or device extension returns
                // "" even though art exists. With the flag off, the path is always made absolute.
                if (FeatureFlags.checkDlnaTrackSource) {
                    DeviceItem mCurrDevice = WAApplication.sInstance.currentDevice;
                    if (mCurrDevice == null) {
                        return "";
                    }
                    if (mCurrDevice.devInfoExt == null) {
                        return "";
                    }
                    String dlnaTrackSource = mCurrDevice.devInfoExt.getDlnaTrackSource();
                    if (TextUtils.equals(dlnaTrackSource, SourceTypes.LOCAL_MEDIA_SERVER)) {
                        String ipAddress = NetworkUtils2.getLocalIp(WAApplication.sInstance);
                        ret = toAbsoluteUrl(ipAddress, ret);
                    }
                } else {
                    String ipAddress = NetworkUtils2.getLocalIp(WAApplication.sInstance);
                    ret = toAbsoluteUrl(ipAddress, ret);
                }

                if (!TextUtils.isEmpty(ret)) {
                    // Overwrites the caller's album field, so later reads of albumArtURI see the
                    // resolved value.
                    albumInfo.albumArtURI = ret;
                }
            }
            return albumInfo.albumArtURI == null ? "" : albumInfo.albumArtURI;
        } catch (Exception e) {
            return "";
        }
    }

    public static String toAbsoluteUrl(String localIpAddr, String relativeUrl) {
        if (StringUtils2.isBlank(relativeUrl)) {
            return "";
        }
        StringBuffer absoluteUrl = new StringBuffer();
        absoluteUrl.append("");
        if (!relativeUrl.startsWith("http://")) {
            absoluteUrl.append("http://");
            absoluteUrl.append(localIpAddr + ":" + MediaServerLauncher.port);
            absoluteUrl.append(relativeUrl);
        } else {
            absoluteUrl.append(relativeUrl);
        }

        return absoluteUrl.toString();
    }
}
