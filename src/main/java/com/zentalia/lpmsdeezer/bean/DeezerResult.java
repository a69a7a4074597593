package com.zentalia.lpmsdeezer.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One node of the Deezer answers the newer Deezer pages read (Gson): a page (its items, the next
 * page's address, its sort and search fields), a track, album, artist, playlist, mix, podcast or
 * episode, or an action (an address to call: collection, playlist insert, remove, delete,
 * synchronise). A field with a placeholder (sort, search) names it in replace and its choices in
 * values.
 */
public class DeezerResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    /** "track", "album", "artist", "playlist", "mix", "podcast", "episode", "genre", "page", ... */
    private String type;
    private String title;
    private String description;
    private String caption;
    private String creator;
    private long followers;
    private String releaseDate;
    /** Seconds. */
    private int duration;
    private String image;
    private String url;
    private String replace;
    private Map<String, String> values;
    private List<String> contains;
    /** Whether the item is in the user's collection (a collection action: whether it is done). */
    private boolean status;
    private boolean available = true;
    private List<DeezerResult> items;
    private List<DeezerResult> options;
    private String next;
    private int total;
    private DeezerResult sort;
    private DeezerResult search;
    private DeezerResult artist;
    private DeezerResult album;
    private DeezerResult collection;
    private DeezerResult synchronize;
    private DeezerResult playlistInsert;
    private DeezerResult playlistRemove;
    private DeezerResult playlistDelete;
    /** The page an action answers with (after a like or unlike: the item in its new state). */
    private DeezerResult context;

    public DeezerResult getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getReplace() {
        return replace;
    }

    public Map<String, String> getValues() {
        return values;
    }

    /** The item type the pages use: 1 playlist, 2 album, 3 artist, 4 mix, 5 song, 6 podcast, 8 episode. */
    private int itemType() {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "playlist":
                return 1;
            case "album":
                return 2;
            case "artist":
                return 3;
            case "mix":
            case "radio":
            case "flow":
                return 4;
            case "track":
                return 5;
            case "podcast":
            case "show":
                return 6;
            case "episode":
                return 8;
            default:
                return 0;
        }
    }

    /**
     * This node as an item at position of a list; url is where it was read (its address when it
     * has none of its own), page the answer it belongs to (its parent, when another node).
     */
    public DeezerPlayItem getDeezerPlayItem(int position, String url, DeezerResult page) {
        DeezerPlayItem item = toItem(position, url);
        if (page != null && page != this) {
            item.setFatherItem(page.toItem(0, url));
        }
        return item;
    }

    private DeezerPlayItem toItem(int position, String fallbackUrl) {
        DeezerPlayItem item = new DeezerPlayItem();
        item.setTrackId(id);
        item.setTrackName(title);
        item.setTrackUrl(TextUtils.isEmpty(url) ? fallbackUrl : url);
        item.setTrackImage(image);
        item.setTrackDuration(duration * 1000L);
        item.setItemType(itemType());
        item.setGenre("genre".equals(type));
        item.setCanPly(available);
        item.setDescription(description);
        item.setCaption(caption);
        item.setCreator(creator);
        item.setFollowers(followers);
        item.setReleaseDate(releaseDate);
        item.setStatus(status);
        item.setContains(contains);
        item.setPosition(position);
        item.setSize(total > 0 ? total : items == null ? 0 : items.size());
        item.setSort(sort);
        item.setSearchField(search);
        if (search != null) {
            item.setSearchUrl(search.getUrl());
        }
        if (artist != null) {
            item.setArtist(artist.toItem(0, null));
        }
        if (album != null) {
            item.setAlbum(album.toItem(0, null));
        }
        item.setCollection(action(collection));
        item.setSynchronize(action(synchronize));
        item.setPlaylistInsert(action(playlistInsert));
        item.setPlaylistRemove(action(playlistRemove));
        item.setPlaylistDelete(action(playlistDelete));
        return item;
    }

    private static DeezerPlayItem action(DeezerResult action) {
        return action == null ? null : action.toItem(0, null);
    }

    /**
     * The page's items as a play list under father (the item that was opened; this page itself
     * when null), with the next page's address; null when the answer holds no items.
     */
    public LPPlayMusicList getLPPlayMusicList(DeezerPlayItem father, String url) {
        if (items == null) {
            return null;
        }
        DeezerPlayItem parent = father != null ? father : toItem(0, url);
        DeezerPlayHeader header = new DeezerPlayHeader();
        header.setMediaSource("Deezer2");
        header.setMediaType("SONGLIST-NETWORK");
        header.setHeadTitle(TextUtils.isEmpty(parent.getTrackName()) ? title : parent.getTrackName());
        header.setHeadId(parent.getTrackId());
        header.setHeadType(parent.getItemType());
        header.setImageUrl(TextUtils.isEmpty(parent.getTrackImage()) ? image : parent.getTrackImage());
        header.setSearchUrl(url);
        header.setFatherItem(parent);
        header.setNext(next);
        header.setArtistMix(parent.getItemType() == 3 && itemType() == 4);
        header.setTotalTracks(String.valueOf(total > 0 ? total : items.size()));
        if (options != null) {
            List<DeezerPlayItem> choices = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                choices.add(options.get(i).toItem(i, url));
            }
            header.setOptions(choices);
        }
        List<LPPlayItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            DeezerResult entry = items.get(i);
            if (entry != null) {
                DeezerPlayItem item = entry.toItem(i, url);
                item.setFatherItem(parent);
                list.add(item);
            }
        }
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setHeader(header);
        musicList.setList(list);
        return musicList;
    }
}
