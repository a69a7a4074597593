/*
 * Gives the album title from a device's current album info, or an empty string when the device or
 * its album info is null.
 */
package com.galsaza.utils;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;

public class AlbumUtils {
    public static String getAlbumName(DeviceInfoExt ext) {
        if (ext == null) {
            return "";
        } else if (ext.albumInfo == null) {
            return "";
        } else {
             return ext.albumInfo.album;
        }
    }
}
