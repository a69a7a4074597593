/*
 * Holds one artist release section, or a similar-artists section, together with its paging state:
 * release type, similar-artist mode, a saved scroll position and a preview size. getNestedAdapter
 * and getLinearLayoutManager build a preview row, and getReleaseUrl turns the header's parent
 * track id plus offset, limit and sort into a request URL. ScrollPositionListener writes the first
 * visible position back into scrollPosition, which resetState or the see-all page later uses to
 * scroll back.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader
import player.host.MediaInfoHolder
import veltabex.VeltabexUrls

class NestedVeltabexMusicList : LPPlayMusicList() {
    var isOtherRelease = false
    var releaseType: String? = null
    var isSimilarArtist = false
    var scrollPosition = 0
    var fragment: Fragment? = null
    /**
     * Lazy so each list has a single listener instance, which lets the see-all page remove and
     * re-add that same object.
     */
    val mOnScrollListener: ScrollPositionListener by lazy { ScrollPositionListener(this) }
    private var mAdapter: ArtistReleaseAdapter? = null
    /**
     * Keeps the most recently created manager so resetState can scroll it.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    var orientation = RecyclerView.HORIZONTAL
    var layoutType = "Gallery List"
    /**
     * Number of items shown in the preview row, and the basis of the showMore threshold.
     */
    var showCount = 7

    /**
     * Falls back to an empty id when the header is not a VeltabexPlayHeader or has no parent item.
     */
    private val fatherId: String
        get() {
            val header = getHeader()
            if (header is VeltabexPlayHeader) {
                // The header's parent track id is used as the artist id in both URL forms; it is
                // empty when the parent item or its id is missing.
                return header.getFatherPlayItem()?.getTrackId() ?: ""
            }
            return ""
        }

    private val hasMore: Boolean
        get() {
            // False unless the header is a VeltabexPlayHeader, in which case its own hasMore flag
            // is used.
            return java.util.Optional.ofNullable(getHeader())
                .filter { header: LPPlayHeader? -> header is VeltabexPlayHeader }
                .map { header: LPPlayHeader? ->
                    (header as VeltabexPlayHeader?)!!.isHasMore()
                }.orElse(false)
        }

    /**
     * Copies the flags, account, header and list only; scrollPosition, orientation, layoutType,
     * showCount and fragment stay at their defaults in the copy.
     */
    fun copySelf(): NestedVeltabexMusicList {
        val music: NestedVeltabexMusicList = NestedVeltabexMusicList()
        music.isOtherRelease = isOtherRelease
        music.releaseType = releaseType
        music.isSimilarArtist = isSimilarArtist
        music.setAccount(getAccount())
        music.setHeader(getHeader())
        music.setList(getList())
        return music
    }

    fun getLinearLayoutManager(): LinearLayoutManager {
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(MediaInfoHolder.appContext)
        layoutManager.setOrientation(orientation)
        mLayoutManager = layoutManager
        return layoutManager
    }

    fun getNestedAdapter(): ArtistReleaseAdapter? {
        // Built once and cached, so the preview keeps the first showCount items as they were at
        // that moment.
        if (mAdapter == null) {
            val itemAdapter: ArtistReleaseAdapter = ArtistReleaseAdapter(
                ArtistReleaseAdapterHolder(fragment)
            )
            itemAdapter.setLayoutType(layoutType)
            val nested: NestedVeltabexMusicList = NestedVeltabexMusicList()
            nested.setHeader(getHeader())
            nested.setAccount(getAccount())
            nested.isOtherRelease = isOtherRelease
            nested.releaseType = releaseType
            // For example, a list of 12 items with showCount 7 gives a preview of the first 7
            // items.
            nested.setList(if (getList() != null) getList().take(showCount) else null)
            itemAdapter.setItems(mutableListOf(nested))
            mAdapter = itemAdapter
        }
        return mAdapter
    }

    fun getReleaseUrl(offset: Int, limit: Int, sort: String?): String {
        // Similar-artist mode ignores releaseType and the sort value.
        if (isSimilarArtist) {
            return VeltabexUrls.similarArtistsUrl(limit, offset, fatherId)
        }
        // Returns "" when there is no release type, which loadData treats as nothing to fetch.
        // Otherwise it builds, for example, ...&offset=50&limit=50&sort=... from the arguments.
        return if (releaseType == null || releaseType!!.length == 0) {
            ""
        } else VeltabexUrls.apiBase + "/artist/getReleasesGrid?" +
                "artist_id=" + fatherId +
                "&release_type=" + releaseType +
                "&offset=" + offset +
                "&limit=" + limit +
                "&sort=" + sort
    }

    fun resetState() {
        // Any position at or above 0 is restored, including 0, which scrolls back to the start.
        if (scrollPosition >= 0) {
            mLayoutManager?.scrollToPosition(scrollPosition)
        }
    }

    // Remembers the first visible position once scrolling stops.
    class ScrollPositionListener(mMusicList: NestedVeltabexMusicList) :
        RecyclerView.OnScrollListener() {
        private val musicList: NestedVeltabexMusicList
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
                if (layoutManager is LinearLayoutManager) {
                    // Child 0 is the first attached child and is taken as the first visible item;
                    // GridLayoutManager extends LinearLayoutManager, so grids are tracked too.
                    val childAt: View? = layoutManager.getChildAt(0)
                    if (childAt != null) {
                        musicList.scrollPosition = layoutManager.getPosition(childAt)
                    }
                }
            }
        }

        init {
            musicList = mMusicList
        }
    }

    /**
     * A showCount of 7 is lowered to a threshold of 3. For example, 3 items give true and 2 items
     * without hasMore give false, while other showCount values are compared as they are.
     */
    fun showMore(): Boolean {
        var count: Int = showCount
        if (count == 7) count = 3
        return hasMore || (if (getList() != null) getList().size else 0) >= count
    }
}
