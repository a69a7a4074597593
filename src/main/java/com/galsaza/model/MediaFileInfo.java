/*
 * Plain holder for a media file's path, size and MIME type.
 */
package com.galsaza.model;

public class MediaFileInfo {
    public String path = null;
    public long size = 0;

    public String mimeType = null;
}
