package com.galsaza.action.lpmsdblib.bean.jalsalin;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An item of a jalsaLin (radio and podcasts) play list. It keeps the model it was made from as
 * JSON, with the model's kind in itemRealName ("LiveRadio", "CustomRadio", "Episode", ...), so
 * that the pages get the model back through convertToRealItem.
 */
public class LPiHeartPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    /** The model class for each itemRealName the models set. */
    private static final Map<String, String> REAL_TYPES = new HashMap<>();

    static {
        REAL_TYPES.put("LiveRadio", "app.jalsalin.model.LiveRadioItem");
        REAL_TYPES.put("CustomRadio", "app.jalsalin.model.CustomRadioItem");
        REAL_TYPES.put("Episode", "app.jalsalin.model.EpisodeItem");
        REAL_TYPES.put("JalsaLinStation", "app.jalsalin.model.StationItem");
        REAL_TYPES.put("SearchPodcastItem", "app.jalsalin.model.SearchPodcastItem");
        REAL_TYPES.put("SearchSongItem", "app.jalsalin.model.SearchSongItem");
        REAL_TYPES.put("SearchStationItem", "app.jalsalin.model.SearchStationItem");
        REAL_TYPES.put("FavoriteItem", "app.jalsalin.model.FavoriteItem");
        REAL_TYPES.put("RecentStation", "app.jalsalin.model.RecentStation");
        REAL_TYPES.put("ArtistItem", "app.jalsalin.model.ArtistItem");
        REAL_TYPES.put("ForYouItem", "app.jalsalin.model.ForYouItem");
    }

    public String id = "";
    private String itemRealName = "";
    private String realItemJson = "";

    public String getItemRealName() {
        return itemRealName;
    }

    public void setItemRealName(String itemRealName) {
        this.itemRealName = itemRealName;
    }

    public String getRealItemJson() {
        return realItemJson;
    }

    public void setRealItemJson(String realItemJson) {
        this.realItemJson = realItemJson;
    }

    /** The model this item was made from, or null when its kind or JSON is unknown. */
    public Object convertToRealItem() {
        String className = REAL_TYPES.get(itemRealName);
        if (className == null || TextUtils.isEmpty(realItemJson)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(realItemJson, Class.forName(className));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
