/*
 * Groups of artists related to one artist, each kept as its own list.
 */
package com.galsaza.model.rhapsody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The artists related to one: contemporaries, followers, influencers and others. */
public class SimilarArtist implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each list starts empty rather than null, so a group that is never filled still iterates as
     * empty.
     */
    public List<Artist> contemporaries = new ArrayList<>();
    public List<Artist> followers = new ArrayList<>();
    public List<Artist> influencers = new ArrayList<>();
    public List<Artist> related = new ArrayList<>();

    public SimilarArtist() {
    }
}
