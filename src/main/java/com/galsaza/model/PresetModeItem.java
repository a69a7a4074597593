package com.galsaza.model;

import android.app.Activity;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What a "save as preset" or "play list" request carries: the list (tracks, or a station/stream
 * URL with its metadata), its name on the speaker (queueName), the source, the service's search
 * URL and paging, and the screen that asked (activity, parent view) for the dialogs.
 */
public class PresetModeItem {

    public Activity activity;
    public View parent;

    public String title = "";
    public String text = "";
    public String type = "";
    public String url = "";
    public String path = "";
    public String queueName = "";
    public String sourceType = "";
    public String originSource = "";
    public String strImgUrl = "";
    public String searchUrl = "";
    public long search_id;
    public int search_page;
    public int page_count;
    public String stationId = "";
    public String loginUserName = "";
    public String requestQuality = "";
    public boolean isRadio;

    /** Stream URL and DIDL metadata of a station preset. */
    public String Url = "";
    public String Metadata = "";

    public List<AlbumInfo> albumlist = new ArrayList<>();
    public List<AlbumInfo> audioList = new ArrayList<>();

    public PresetModeItem() {
    }

    /**
     * The suffix that makes a queue name unique: "_#~" and the local date and time
     * ("yyyy-MM-dd HH:mm:ss").
     */
    public static String getLocalFormatTime() {
        return "_#~" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
