package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/** The genres a genre search found, as play lists of the directory. */
public class TuneInGenreSearchResult {

    private List<LPPlayMusicList> genres = new ArrayList<>();

    public List<LPPlayMusicList> getGenres() {
        return genres;
    }

    public void setGenres(List<LPPlayMusicList> genres) {
        this.genres = genres == null ? new ArrayList<LPPlayMusicList>() : genres;
    }
}
