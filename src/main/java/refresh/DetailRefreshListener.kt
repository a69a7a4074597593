package refresh

import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail

/** Pulling a Spotify detail page down reads it again from its first page. */
class DetailRefreshListener(private val fragment: FragSpotifyDetail) : LPRecyclerView.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadingMore = false
        fragment.loadDetail()
    }
}
