/*
 * Gathers three category playlists that arrive through separate calls and, once three results are
 * in, publishes the non-null ones to the TuneIn repository and the caller's callback.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tunein.TuneInRepository;

import tunein.callback.MusicListCallback;

public class SleepRadioResult implements Serializable {

    public static final int LOCAL_RADIO = 0;
    public static final int MUSIC_POPULAR_STATIONS = 1;
    public static final int MUSIC_JALSALIN_STATIONS = 2;

    public LPPlayMusicList localRadio;
    public LPPlayMusicList musicPopularStations;
    public LPPlayMusicList musicJalsaLinStations;

    /**
     * Counts calls, not distinct categories: a category reported twice counts twice, and every
     * call from the third on publishes again.
     */
    private int mCount = 0;

    /**
     * Synchronized so that concurrent results update the counter and fields together and the
     * publish step sees a consistent set.
     */
    public synchronized void setResult(int data, LPPlayMusicList playlist, MusicListCallback callback) {
        mCount++;
        if (data == LOCAL_RADIO) {
            localRadio = playlist;
        } else if (MUSIC_POPULAR_STATIONS == data) {
            musicPopularStations = playlist;
        } else if (MUSIC_JALSALIN_STATIONS == data) {
            musicJalsaLinStations = playlist;
        }

        // Publish the combined lists once all three categories have reported.
        if (mCount >= 3) {
            List<LPPlayMusicList> list = new ArrayList<LPPlayMusicList>();
            // Null playlists are dropped, and the order is always local, popular, then the third
            // category, whatever order they arrived in.
            if (localRadio != null) list.add(localRadio);
            if (musicPopularStations != null) list.add(musicPopularStations);
            if (musicJalsaLinStations != null) list.add(musicJalsaLinStations);

            TuneInRepository.getInstance().setSleepRadioLists(list);

            if (callback != null) callback.onSuccess(list);
        }
    }
}
