/*
 * Turns a SoundCloud answer read by Gson into play items. When collection is set, the answer is a
 * page of entries. Otherwise its top-level fields describe one object, which asEntry copies into
 * an Entry. Entry.toItem makes each SoundCloudPlayItem, unwrapping liked wrappers first.
 * getLPPlayMusicList builds a header from the opened item and next_href, then adds the items of
 * the page that convert.
 */
package com.zentalia.lpmssoundcloud.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A SoundCloud answer (Gson): one object (a track, playlist or user) or a page of them
 * ({"collection": [...], "next_href"}); a liked entry may wrap its track or playlist.
 */
public class SoundCloudRequestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** One SoundCloud object. */
    public static class Entry implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Field names match the JSON keys Gson fills by name, so renaming one stops that key from
         * being read.
         */
        String id;
        String urn;
        String kind;
        String title;
        String username;
        String artwork_url;
        String avatar_url;
        String set_type;
        long duration;
        int track_count;
        boolean user_favorite;
        /**
         * user is the uploader, while track and playlist hold the object a wrapping entry such as
         * a liked one carries.
         */
        Entry user;
        Entry track;
        Entry playlist;

        /**
         * A wrapper hands off to its inner track, or else its playlist, with the same position and
         * url, so the wrapper's own fields are ignored.
         */
        SoundCloudPlayItem toItem(int position, String url) {
            if (track != null) {
                return track.toItem(position, url);
            }
            if (playlist != null) {
                return playlist.toItem(position, url);
            }
            SoundCloudPlayItem item = new SoundCloudPlayItem();
            item.setTrackId(id);
            // The URN is built when the answer has none. For example, kind "playlist" with id "42"
            // gives "soundcloud:playlists:42", and a null kind gives "soundcloud:tracks:42".
            item.setUrn(TextUtils.isEmpty(urn) ? "soundcloud:" + (kind == null ? "tracks" : kind + "s") + ":" + id : urn);
            item.setPosition(position);
            item.setTrackUrl(url);
            item.setLiked(user_favorite);
            // A user item's artist is its own URN, so FragSoundCloudDetail.setArtistItem on it
            // reopens this same user.
            if ("user".equals(kind)) {
                item.setItemType(3);
                item.setTrackName(username);
                item.setTrackArtist(username);
                item.setTrackImage(avatar_url);
                item.setArtist(item.getUrn());
                return item;
            }
            // A playlist whose set_type is "album" becomes 2, any other playlist 1, and every
            // other kind, tracks included, 5.
            item.setItemType("playlist".equals(kind) ? ("album".equals(set_type) ? 2 : 1) : 5);
            item.setTrackName(title);
            item.setTrackDuration(duration);
            // The image falls back to the uploader's avatar, and is null when neither exists.
            item.setTrackImage(!TextUtils.isEmpty(artwork_url) ? artwork_url : user == null ? null : user.avatar_url);
            if (user != null) {
                item.setTrackArtist(user.username);
                item.setArtistId(user.id);
                // The same URN fallback applies to the uploader, for example "soundcloud:users:7".
                item.setArtist(TextUtils.isEmpty(user.urn) ? "soundcloud:users:" + user.id : user.urn);
            }
            return item;
        }
    }

    /**
     * A non-null collection marks a page answer. The single-object fields below are then not used
     * for items.
     */
    private List<Entry> collection;
    private String next_href;

    // the fields of a single object answer
    private String id;
    private String urn;
    private String kind;
    private String title;
    private String username;
    private String artwork_url;
    private String avatar_url;
    private String set_type;
    private long duration;
    private boolean user_favorite;
    private Entry user;

    /**
     * The single answer has no track, playlist or track_count fields, so those stay unset and
     * toItem builds the item directly.
     */
    private Entry asEntry() {
        Entry e = new Entry();
        e.id = id;
        e.urn = urn;
        e.kind = kind;
        e.title = title;
        e.username = username;
        e.artwork_url = artwork_url;
        e.avatar_url = avatar_url;
        e.set_type = set_type;
        e.duration = duration;
        e.user_favorite = user_favorite;
        e.user = user;
        return e;
    }

    public String getNextHref() {
        return next_href;
    }

    /**
     * The item at index of the page (the answer's own object when it is no page), read from url;
     * root is the answer it belongs to. Null when there is none.
     */
    public SoundCloudPlayItem getSoundCloudPlayItem(int index, String url, SoundCloudRequestResult root) {
        // An index outside the page, or a null entry, gives null.
        if (collection != null) {
            return index >= 0 && index < collection.size() && collection.get(index) != null ? collection.get(index).toItem(index, url) : null;
        }
        // An answer with no id yields no item.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // For a single object, index becomes its position, for example 0 from
        // FragSoundCloudDetail's artist lookup.
        return asEntry().toItem(index, url);
    }

    /** The page as the play list of father (the item opened), with the next page's address. */
    public LPPlayMusicList getLPPlayMusicList(SoundCloudPlayItem father, String url) {
        SoundCloudHeader header = new SoundCloudHeader();
        header.setMediaSource("SoundCloud");
        header.setMediaType("SONGLIST-NETWORK");
        header.setSearchUrl(url);
        // next_href is stored as the answer gave it, and may be null.
        header.setNext(next_href);
        if (father != null) {
            header.setHeadTitle(father.getTrackName());
            header.setHeadId(father.getTrackId());
            header.setHeadType(father.getItemType());
            header.setImageUrl(father.getTrackImage());
            header.setFatherItem(father);
        }
        List<LPPlayItem> items = new ArrayList<>();
        if (collection != null) {
            // The index is also each item's position. Skipped entries leave gaps: if entry 1 is
            // null, the kept items have positions 0 and 2.
            for (int i = 0; i < collection.size(); i++) {
                SoundCloudPlayItem item = getSoundCloudPlayItem(i, url, this);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // The total counts only the items kept, written as a decimal string. A single-object
        // answer gives an empty list and "0".
        header.setTotalTracks(String.valueOf(items.size()));
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setList(items);
        return list;
    }
}
