package app.plex.mapper;

import plex.PlexServerConfig;

/**
 * The addresses of the server's library sections as the Plex pages list them: 0 artists, 2 albums,
 * 3 tracks, 4 playlists, 5 collections (the item address prefix followed by the section).
 */
public class PlexSectionIds {

    public static String getLibraryUrl(int section) {
        return PlexServerConfig.INSTANCE.getItemUrlPrefix() + "library:" + section;
    }
}
