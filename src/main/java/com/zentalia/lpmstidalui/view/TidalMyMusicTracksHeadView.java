package com.zentalia.lpmstidalui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galsaza.triangle.R;

/** The header of the favourite tracks page: play all, and add all to a playlist. */
public class TidalMyMusicTracksHeadView extends FrameLayout {

    public TidalMyMusicTracksHeadView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tidal_my_music_tracks_head_view, this, true);
    }
}
