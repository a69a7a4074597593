package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

import app.tidal.login.TidalAccountManager;
import app.tidal2.TidalUrls;

/**
 * A page of the Tidal web API (v1) read by Gson: {"limit", "offset", "totalNumberOfItems",
 * "items": [...]}. An item is a track, album, artist or playlist, either bare or (favourites,
 * playlist items) wrapped as {"created", "type", "item": {...}} (a user's playlists list:
 * {"created", "type", "playlist": {...}}).
 */
public class TidalPlayList {

    private int limit;
    private int offset;
    private int totalNumberOfItems;
    private List<ItemsBean> items;

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getTotalNumberOfItems() {
        return totalNumberOfItems;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * The page as a play list under father (the album, artist, playlist or section it belongs to):
     * its items numbered from the page's offset, the header's next page offset and total, and the
     * signed-in Tidal account.
     */
    public LPPlayMusicList getLPPlayMusicList(TidalPlayItem father, String layoutType, String url) {
        LPPlayMusicList musicList = new LPPlayMusicList();
        TidalPlayHeader header = new TidalPlayHeader();
        header.setMediaSource("Tidal");
        header.setMediaType("SONGLIST-NETWORK");
        header.setSearchUrl(url);
        header.setLayoutType(layoutType);
        if (father != null) {
            header.setHeadTitle(father.getTrackName());
            header.setHeadId(father.getTrackId());
            header.setHeadType(father.getItemType());
            header.setImageUrl(father.getTrackImage());
            header.setPath(father.getPath());
            header.setFatherPlayItem(father);
        }
        List<TidalPlayItem> list = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ItemsBean bean = items.get(i);
                if (bean == null) {
                    continue;
                }
                TidalPlayItem item = bean.getTidalPlayItem(offset + i, url);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        int total = Math.max(totalNumberOfItems, offset + list.size());
        header.setTotalTracks(String.valueOf(total));
        header.setNextPageOffset(offset + (items == null ? 0 : items.size()));
        musicList.setHeader(header);
        musicList.setList(list);
        musicList.setAccount(tidalAccount());
        return musicList;
    }

    /** The signed-in Tidal account as the play lists carry it (source only when none). */
    public static LPAccount tidalAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Tidal");
        TidalUserInfo info = TidalAccountManager.getCurrentUserInfo();
        if (info != null) {
            account.setUserId(info.getUserId());
            account.setUserName(info.getUserName());
            account.setToken(info.getAccessToken());
            account.setRefreshToken(info.getRefreshToken());
            account.setExpiredIn(info.getExpires());
        }
        return account;
    }

    /** An artist or album as the API names them inside an item. */
    public static class RefBean {
        private String id;
        private String name;
        private String title;
        private String cover;
        private String picture;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getPicture() {
            return picture;
        }
    }

    /** One item of a page. */
    public static class ItemsBean {
        private String id;
        private String uuid;
        private String title;
        private String name;
        private String type;
        private String created;
        private int duration;
        private int numberOfTracks;
        private boolean explicit = false;
        private boolean allowStreaming = true;
        private String audioQuality;
        private List<String> audioModes;
        private String copyright;
        private String releaseDate;
        private String cover;
        private String picture;
        private String image;
        private String squareImage;
        private RefBean artist;
        private List<RefBean> artists;
        private RefBean album;
        private RefBean creator;
        private TidalMixBean mixes;
        private ItemsBean item;
        /** The playlist of an entry of the user's playlists-and-favourite-playlists list. */
        private ItemsBean playlist;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public ItemsBean getItem() {
            return item;
        }

        /**
         * The item as a TidalPlayItem: a playlist (type 1, it has a uuid), an album (2), an artist
         * (3, a name and no title) or a track (5, it belongs to an album); position is its place
         * in the list, url the address it was read from.
         */
        public TidalPlayItem getTidalPlayItem(int position, String url) {
            if (item != null) {
                return item.getTidalPlayItem(position, url);
            }
            if (playlist != null) {
                return playlist.getTidalPlayItem(position, url);
            }
            TidalPlayItem playItem = new TidalPlayItem();
            playItem.setPosition(position);
            playItem.setRealPos(position);
            playItem.setTrackUrl(url);
            playItem.setExplicit(explicit);
            playItem.setAllowStreaming(allowStreaming);
            playItem.setAudioModes(audioModes);
            playItem.setMixes(mixes);
            playItem.setCopyright(copyright);
            playItem.setReleaseDate(releaseDate);
            playItem.setCreateTime(created);
            playItem.setHigh("HI_RES".equals(audioQuality) || "LOSSLESS".equals(audioQuality));
            playItem.setMax("HI_RES".equals(audioQuality) || "HI_RES_LOSSLESS".equals(audioQuality));
            playItem.setTrackDuration(duration * 1000L);
            playItem.setNumberOfTracks(numberOfTracks);
            RefBean mainArtist = artist != null ? artist : (artists != null && !artists.isEmpty() ? artists.get(0) : null);
            if (mainArtist != null) {
                playItem.setTrackArtist(mainArtist.getName());
                playItem.setArtistId(mainArtist.getId());
            }
            if (!TextUtils.isEmpty(uuid)) {
                playItem.setItemType(1);
                playItem.setTrackId(uuid);
                playItem.setTrackName(title);
                playItem.setUserPlaylist("USER".equals(type));
                playItem.setTrackImage(imageUrl(!TextUtils.isEmpty(squareImage) ? squareImage : image));
                if (creator != null) {
                    playItem.setCreator(creator.getName());
                }
            } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(name)) {
                playItem.setItemType(3);
                playItem.setTrackId(id);
                playItem.setTrackName(name);
                playItem.setTrackArtist(name);
                playItem.setArtistId(id);
                playItem.setTrackImage(imageUrl(picture));
            } else if (album != null) {
                playItem.setItemType(5);
                playItem.setTrackId(id);
                playItem.setTrackName(title);
                playItem.setAlbumId(album.getId());
                playItem.setAlbumName(album.getTitle());
                playItem.setTrackImage(imageUrl(album.getCover()));
                playItem.setVideo("video".equalsIgnoreCase(type));
            } else {
                playItem.setItemType(2);
                playItem.setTrackId(id);
                playItem.setTrackName(title);
                playItem.setAlbumId(id);
                playItem.setAlbumName(title);
                playItem.setTrackImage(imageUrl(cover));
            }
            return playItem;
        }

        private static String imageUrl(String imageId) {
            if (TextUtils.isEmpty(imageId)) {
                return "";
            }
            return TidalUrls.getImageUrl(imageId, "320x320");
        }
    }
}
