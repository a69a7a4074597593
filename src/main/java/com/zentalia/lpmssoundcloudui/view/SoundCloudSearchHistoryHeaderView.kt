package com.zentalia.lpmssoundcloudui.view

import android.content.Context
import android.widget.TextView
import com.galsaza.triangle.R

/** The title above the SoundCloud search history ("Recent searches"). */
class SoundCloudSearchHistoryHeaderView(context: Context) : TextView(context) {
    init {
        text = context.getString(R.string.search_Recent_searches)
    }
}
