package com.zentalia.lpmstidalui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galsaza.triangle.R;

/** The "create playlist" row at the top of the Tidal playlists page (icon and label). */
public class TidalCreatePlaylistView extends FrameLayout {

    public TidalCreatePlaylistView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tidal_create_playlist_view, this, true);
    }
}
