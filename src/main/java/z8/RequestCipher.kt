package z8

import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotifyui.page.FragSpotifyHome

/** Pulling a Spotify home list down reads it again from its first page. */
class RequestCipher(private val fragment: FragSpotifyHome) : LPRecyclerView.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadingMore = false
        fragment.fetchData()
    }
}
