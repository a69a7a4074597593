/*
 * Builds the two fixed Tidal menus as LPPlayMusicList objects. createHomeList and createUserList
 * fill item lists through the section and myMusic helpers. menu then wraps each list in a
 * HOME-layout Tidal header with the item count and the Tidal account. All visible names come from
 * string resources through MediaInfoHolder.
 */
package factory;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;

/**
 * The fixed Tidal menus: the home page (the catalogue's sections, each read from its path of the
 * web API, and My Music) and My Music (the user's playlists, albums, artists and tracks).
 */
public class MusicListFactory {

    public static LPPlayMusicList createHomeList() {
        List<TidalPlayItem> items = new ArrayList<>();
        items.add(section(R.string.tidal_What_s_New, "featured/new"));
        items.add(section(R.string.tidal_TIDAL_Rising, "rising/new"));
        items.add(section(R.string.tidal_TIDAL_Discovery, "discovery/new"));
        TidalPlayItem genres = section(R.string.tidal_Genres, "genres");
        // The genres page lists the genres (each a section with tabs) instead of tabs of its own.
        genres.setHasPlaylists(false);
        genres.setHasAlbums(false);
        genres.setHasTracks(false);
        items.add(genres);
        // My Music is not a section: it gets the users path and the HOME layout, and none of the
        // tab flags are set on it here.
        TidalPlayItem myMusic = new TidalPlayItem();
        myMusic.setTrackName(MediaInfoHolder.getResourceString(R.string.tidal_My_Music));
        myMusic.setPath("users");
        myMusic.setLayoutType(TidalPlayHeader.TidalLayoutType.HOME);
        items.add(myMusic);
        return menu(MediaInfoHolder.getResourceString(R.string.tidal_Tidal_Search), items);
    }

    public static LPPlayMusicList createUserList() {
        List<TidalPlayItem> items = new ArrayList<>();
        // All four entries share the users path and the INTACT layout; they differ only in name
        // and in the type number, which is passed on as given.
        items.add(myMusic(R.string.playlists, 1));
        items.add(myMusic(R.string.albums, 2));
        items.add(myMusic(R.string.artists, 3));
        items.add(myMusic(R.string.tracks, 5));
        return menu(MediaInfoHolder.getResourceString(R.string.tidal_My_Music), items);
    }

    /**
     * A catalogue section: a GALLERY item with all three tab flags on. A caller can switch flags
     * off afterwards, as the genres entry does.
     */
    private static TidalPlayItem section(int nameId, String path) {
        TidalPlayItem item = new TidalPlayItem();
        item.setTrackName(MediaInfoHolder.getResourceString(nameId));
        item.setPath(path);
        item.setLayoutType(TidalPlayHeader.TidalLayoutType.GALLERY);
        item.setHasPlaylists(true);
        item.setHasAlbums(true);
        item.setHasTracks(true);
        return item;
    }

    private static TidalPlayItem myMusic(int nameId, int type) {
        TidalPlayItem item = new TidalPlayItem();
        item.setTrackName(MediaInfoHolder.getResourceString(nameId));
        item.setMyMusicType(type);
        item.setPath("users");
        item.setLayoutType(TidalPlayHeader.TidalLayoutType.INTACT);
        return item;
    }

    private static LPPlayMusicList menu(String title, List<TidalPlayItem> items) {
        TidalPlayHeader header = new TidalPlayHeader();
        header.setHeadTitle(title);
        header.setMediaSource("Tidal");
        header.setLayoutType(TidalPlayHeader.TidalLayoutType.HOME);
        // The total is the item count as text: "5" for the home list and "4" for My Music.
        header.setTotalTracks(String.valueOf(items.size()));
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setList(items);
        list.setAccount(TidalPlayList.tidalAccount());
        return list;
    }
}
