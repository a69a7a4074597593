package com.zentalia.lpmdpkit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A music service's favorites for the favorites page, grouped as the service keeps them. Groups
 * a service does not have stay empty.
 */
public class LPMSFavoriteResult {
    public String source = "";
    public LPAccount account;
    public RealResult realResult = new RealResult();

    public static class RealResult {
        public List<LPPlayItem> tracks = new ArrayList<>();
        public List<LPPlayItem> artists = new ArrayList<>();
        public List<LPPlayItem> albums = new ArrayList<>();
        public List<LPPlayItem> playlists = new ArrayList<>();
        public List<LPPlayItem> stations = new ArrayList<>();
    }
}
