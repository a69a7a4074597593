package com.zentalia.lpmssoundcloudui.view

import android.content.Context
import android.widget.TextView
import com.galsaza.triangle.R

/** The button below the SoundCloud search history that clears it. */
class SoundCloudSearchHistoryFootView(context: Context) : TextView(context) {
    init {
        text = context.getString(R.string.search_Clear_recent_searches)
    }
}
