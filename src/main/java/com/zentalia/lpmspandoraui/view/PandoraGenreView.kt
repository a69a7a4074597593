package com.zentalia.lpmspandoraui.view

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import pandoraadapter.PandoraContentAdapter
import player.host.MediaInfoHolder

/** The personal radio's genre stations, in a row that scrolls sideways, above the user's stations. */
class PandoraGenreView(fragment: Fragment?) : RecyclerView(MediaInfoHolder.appContext) {

    private val genreAdapter = PandoraContentAdapter(fragment)

    init {
        layoutManager = LinearLayoutManager(MediaInfoHolder.appContext, HORIZONTAL, false)
        adapter = genreAdapter
    }

    /** Shows the genre stations of every category. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(lists: List<LPPlayMusicList>?) {
        genreAdapter.setItems(lists)
        genreAdapter.notifyDataSetChanged()
    }
}
