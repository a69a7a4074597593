package callback;

/** The playlists of an account (Pandora), or why loading them failed. */
public interface PlaylistsCallback extends MusicListsCallback {
}
