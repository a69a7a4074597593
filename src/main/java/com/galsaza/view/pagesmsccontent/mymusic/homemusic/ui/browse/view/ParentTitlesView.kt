package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galsaza.databinding.LayoutCustomViewOfParentTitlesBinding
import com.galsaza.triangle.R

/**
 * The title of a container page with a down arrow: a tap (set by the title bar's action) opens
 * the list of the parent titles.
 */
class ParentTitlesView(context: Context?, title: String?) : FrameLayout(context!!) {
    private val binding = LayoutCustomViewOfParentTitlesBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.title.text = title ?: ""
        binding.icon.setImageResource(R.drawable.arrow_down)
    }
}
