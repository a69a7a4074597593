package listener

import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotifyui.page.FragSpotifyLibrarySearch

/** Pulling a Spotify library list down reads it again from its first page. */
class RefreshListener(private val fragment: FragSpotifyLibrarySearch) : LPRecyclerView.OnRefreshListener {
    override fun onRefresh() {
        fragment.isLoadingMore = false
        fragment.loadLibrary()
    }
}
