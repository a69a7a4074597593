package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rhapsody.ApiUrls;

/**
 * An editorial post: its text blocks, the albums and playlists it presents and the posts related to
 * it. It plays as its first playlist, else as its albums.
 */
public class Posts implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    /** Publication time, epoch milliseconds. */
    public long date;
    public String image = "";
    public List<Content> content = new ArrayList<>();
    public List<Album> albums = new ArrayList<>();
    public List<Playlists> playlists = new ArrayList<>();
    public List<Posts> related = new ArrayList<>();

    public Posts() {
    }

    /** The address the speaker reads the post's tracks from: its first playlist, else the post. */
    public String getSearchUrl() {
        if (playlists != null && !playlists.isEmpty() && playlists.get(0) != null) {
            return String.format(ApiUrls.getPlaylistTracksUrl(), playlists.get(0).id);
        }
        return String.format(ApiUrls.getPostUrl(), id, "");
    }

    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(id);
        item.setTrackName(name);
        item.setTrackImage(image);
        item.setCreateTime(String.valueOf(date));
        item.setItemType(6);
        item.setStepType(1);
        return item;
    }
}
