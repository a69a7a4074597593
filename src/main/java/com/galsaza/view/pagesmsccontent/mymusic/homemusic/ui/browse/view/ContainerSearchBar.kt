package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galsaza.databinding.LayoutCustomViewOfSearchBarBinding
import com.galsaza.triangle.R

/**
 * The filter row shown as a header of a container list. Each change of the text goes to the
 * search listener as the new keyword; the bar has no back button of its own.
 */
class ContainerSearchBar(context: Context?) : FrameLayout(context!!) {
    private val binding = LayoutCustomViewOfSearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.searchBar.setBackVisible(false)
        binding.searchBar.setKeyHint("Filter")
        binding.searchBar.setBarBackgroundResource(R.drawable.bg_index_search_title_search_bar)
    }

    fun setSearchListener(listener: (String) -> Unit) {
        binding.searchBar.setSearchListener { listener(it) }
    }

    fun requestFocusOfInput() {
        binding.searchBar.keyInput.requestFocus()
    }
}
