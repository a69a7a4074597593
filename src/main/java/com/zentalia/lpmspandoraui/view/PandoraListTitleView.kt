package com.zentalia.lpmspandoraui.view

import android.widget.TextView
import player.host.MediaInfoHolder

/** A title above a list of the personal radio's index ("Genre Stations", "My Stations"). */
class PandoraListTitleView(title: String) : TextView(MediaInfoHolder.appContext) {

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        text = title
    }
}
