package app.play;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;

/**
 * The steps of finding a track's album (AmazonMusicManager.findTrackAlbum): the artist of the
 * track's first search hit (null when the search failed; false stops the search), then the album
 * (null when it was not found).
 */
public abstract class PlayCallback {
    public abstract boolean onTrackFound(AmazonPlayItem artist);

    public abstract void onTrackDetail(AmazonPlayItem album);
}
