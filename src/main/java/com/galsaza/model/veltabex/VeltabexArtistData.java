package com.galsaza.model.veltabex;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.view.pagesmsccontent.veltabex.detail.artist.NestedVeltabexMusicList;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import veltabex.VeltabexApi;

/**
 * An artist's page as the service answers it (read by Gson): the artist, his top tracks, his
 * releases by type (album, live, compilation, epSingle ...) and similar artists, each section with
 * a has_more flag when it holds more than the page shows.
 */
public class VeltabexArtistData {

    private String id;
    private String name;
    private List<ReleasesDTO.ItemsDTO> top_tracks;
    private List<ReleasesDTO> releases;
    private ReleasesDTO similar_artists;

    /**
     * The page's sections as nested lists for the artist page (artist: the artist's play item,
     * the parent of every section): top tracks as a list, releases and similar artists as galleries.
     */
    public List<NestedVeltabexMusicList> getDetailData(VeltabexPlayItem artist, Fragment fragment) {
        List<NestedVeltabexMusicList> sections = new ArrayList<>();
        if (top_tracks != null && !top_tracks.isEmpty()) {
            NestedVeltabexMusicList list = section(artist, fragment, ThemeUtils.getLocalizedText("veltabex_Tracks"), false, top_tracks);
            list.setLayoutType("Normal List");
            list.setOrientation(RecyclerView.VERTICAL);
            list.setShowCount(5);
            sections.add(list);
        }
        if (releases != null) {
            for (ReleasesDTO release : releases) {
                if (release == null || release.items == null || release.items.isEmpty()) {
                    continue;
                }
                NestedVeltabexMusicList list = section(artist, fragment, releaseTitle(release.type), release.has_more, release.items);
                list.setReleaseType(release.type);
                list.setOtherRelease(!"album".equals(release.type));
                sections.add(list);
            }
        }
        if (similar_artists != null && similar_artists.items != null && !similar_artists.items.isEmpty()) {
            NestedVeltabexMusicList list = section(artist, fragment, ThemeUtils.getLocalizedText("veltabex_Similar_artists"),
                    similar_artists.has_more, similar_artists.items);
            list.setSimilarArtist(true);
            sections.add(list);
        }
        return sections;
    }

    private static String releaseTitle(String type) {
        if ("album".equals(type)) {
            return ThemeUtils.getLocalizedText("veltabex_Albums");
        }
        return type == null ? "" : type;
    }

    private static NestedVeltabexMusicList section(VeltabexPlayItem artist, Fragment fragment, String title, boolean hasMore,
                                                   List<ReleasesDTO.ItemsDTO> items) {
        VeltabexPlayHeader header = new VeltabexPlayHeader();
        header.setFatherPlayItem(artist);
        header.setHeadId(artist == null ? "" : artist.getTrackId());
        header.setHeadTitle(title);
        header.setMediaSource("Veltabex");
        header.setMediaType("SONGLIST-NETWORK");
        header.setPlaySection(title);
        header.setHasMore(hasMore);
        List<LPPlayItem> playItems = new ArrayList<>();
        for (ReleasesDTO.ItemsDTO item : items) {
            if (item != null) {
                playItems.add(item.getRelease());
            }
        }
        NestedVeltabexMusicList list = new NestedVeltabexMusicList();
        list.setHeader(header);
        list.setAccount(VeltabexApi.getVeltabexAccount());
        list.setList(playItems);
        list.setFragment(fragment);
        return list;
    }

    /** A section of an artist's page (or a page of it from getReleasesGrid). */
    public static class ReleasesDTO {

        private String type;
        private boolean has_more;
        private List<ItemsDTO> items;

        public String getType() {
            return type;
        }

        public boolean getHasMore() {
            return has_more;
        }

        public List<ItemsDTO> getItems() {
            return items;
        }

        /** An entry of a section: a release (album), a track or an artist. */
        public static class ItemsDTO {

            private String id;
            private String title;
            private String name;
            private String artist_name;
            private String artist_id;
            private String image;
            private String album_id;
            private String album_title;
            private long duration;
            private boolean hires;
            private String type;

            /** The entry as a play item: 5 for a track, 3 for an artist, 2 for a release. */
            public VeltabexPlayItem getRelease() {
                VeltabexPlayItem item = new VeltabexPlayItem();
                int itemType = "track".equals(type) ? 5 : "artist".equals(type) ? 3 : 2;
                item.setItemType(itemType);
                item.setStepType(itemType == 5 ? 0 : 1);
                item.setTrackId(id == null ? "" : id);
                item.setTrackName(title != null ? title : name == null ? "" : name);
                item.setTrackArtist(artist_name == null ? "" : artist_name);
                item.setArtistId(artist_id == null ? "" : artist_id);
                item.setTrackImage(image == null ? "" : image);
                item.setAlbumId(album_id == null ? "" : album_id);
                item.setAlbumName(album_title == null ? "" : album_title);
                item.setTrackDuration(duration);
                item.setHires(hires);
                return item;
            }
        }
    }
}
