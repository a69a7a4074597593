package com.galsaza.view.pagesmsccontent.mymusic.usb;

import com.galsaza.model.AlbumInfo;

import java.io.Serializable;

/**
 * One entry of a USB disk or SD card in the speaker: a folder or a song file, level deep below the
 * disk's root (1 = top level). number counts the songs under it; rootPath is the path it lists from
 * ("/" for a song at the top, "/name/" for a folder); albumInfo is a song it stands for. The pages
 * keep their lists in the saved state, so it is Serializable.
 */
public class USBDiskContentItem implements Serializable {
    public AlbumInfo albumInfo = new AlbumInfo();
    public boolean isMedia;
    public int level;
    public String name = "";
    public int number;
    public String rootPath = "";

    public USBDiskContentItem() {
    }
}
