package com.zentalia.lpmsspotifyui.view

import android.content.Context
import android.widget.TextView
import com.galsaza.triangle.R

/** The title above the Spotify search history ("Recent searches"). */
class SpotifySearchHistoryHeaderView(context: Context) : TextView(context) {
    init {
        text = context.getString(R.string.search_Recent_searches)
    }
}
