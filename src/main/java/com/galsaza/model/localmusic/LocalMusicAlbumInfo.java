package com.galsaza.model.localmusic;

import com.galsaza.model.AlbumInfo;

/**
 * A song of the phone's media store (or a row grouped from songs: an artist, an album, a folder),
 * with where its file lies. firDir is the file's folder path, folderName that folder's own name,
 * currDirArr the folder's path below the storage root split into names. local_id is the media
 * server's id of the song ("audio-item-" + fileId).
 */
public class LocalMusicAlbumInfo extends AlbumInfo {
    public long fileId;
    public String filePath = "";
    public String mimeType = "";
    public String local_id = "";
    public String firDir = "";
    public String folderName = "";
    public String[] currDirArr = new String[0];
    /** Songs counted into this row when it stands for a folder. */
    public int songNum;
    public boolean isFolder;

    public LocalMusicAlbumInfo() {
    }
}
