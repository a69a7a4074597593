package com.galsaza.model.local_music;

import android.content.Context;

import com.galsaza.app.WAApplication;

import java.util.List;

/**
 * The music services this app may offer, as their JSON was stored ({"services":[21,18,...]}, the
 * service ids of LocalMusicRepository). With nothing stored every service is offered.
 */
public class MusicService {
    static final String PREFS = "music_service";
    static final String KEY = "music_service_info";

    /** Ids of the services offered; null when the stored info names none. */
    public List<Integer> services;

    /** The stored JSON, "" when none. */
    public static String getMusicServiceInfo() {
        return WAApplication.sInstance.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static boolean isSupportMusicService(MusicService info, int serviceId) {
        return info == null || info.services == null || info.services.contains(serviceId);
    }
}
