package model;

import java.util.HashMap;
import java.util.Map;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * A search result split by kind: one list per type code (3 artists, 4 genre stations, 5 tracks).
 */
public class PlayListData {
    private final Map<Integer, LPPlayMusicList> lists = new HashMap<>();

    /** The list of this type, or null when the result has none. */
    public LPPlayMusicList getListByType(int type) {
        return lists.get(type);
    }

    public void setListByType(int type, LPPlayMusicList list) {
        if (list == null) {
            lists.remove(type);
        } else {
            lists.put(type, list);
        }
    }
}
