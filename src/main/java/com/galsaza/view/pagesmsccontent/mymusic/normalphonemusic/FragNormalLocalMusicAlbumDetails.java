package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

/**
 * The songs of one album of the phone's music: the artist page's list and actions, filtered by the
 * album name (the keyword), which is also the page title.
 */
public class FragNormalLocalMusicAlbumDetails extends FragNormalLocalMusicArtistDetails {

    public void setKeyword(String album) {
        setPageTitle(album);
    }

    public String getKeyword() {
        return getPageTitle();
    }

    public void setAlbum(String album) {
        setKeyword(album);
    }

    @Override
    protected int pageClassify() {
        return 1;
    }
}
