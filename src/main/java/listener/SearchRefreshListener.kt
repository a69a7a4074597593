package listener

import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotifyui.page.FragSpotifySearch

/** Pulling the Spotify search results down (or a new keyword) searches again from the first page. */
class SearchRefreshListener(private val fragment: FragSpotifySearch) : LPRecyclerView.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadingMore = false
        fragment.requestSearch()
    }
}
