package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * What a repository has read of one server's records. A subclass builds its groupings (albums,
 * artists, genres) from getTracks() on first use; the repository drops the whole cache when the
 * server's records change, so a cache never sees a change after it was filled.
 */
public class BaseCache<T> {
    private Collection<T> tracks = Collections.emptyList();

    public BaseCache() {
    }

    public Collection<T> getTracks() {
        return tracks;
    }

    public void setTracks(Collection<T> tracks) {
        this.tracks = tracks == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(tracks));
    }

    public int size() {
        return tracks.size();
    }
}
