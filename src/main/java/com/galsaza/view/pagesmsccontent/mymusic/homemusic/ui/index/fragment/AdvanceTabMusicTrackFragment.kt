/*
 * Shows a server's root tracks under a header bar with three actions: play or pause, play the
 * whole list through playSongsFromServer, and open a sort dialog. loadData fetches the items in
 * the background, orders them by TrackNamePinyinComparator into mOriginList, then applies the sort
 * type saved for the server. Each later re-sort, from the dialog's onSelect or after onLowMemory
 * trims the list, runs internalSort on mOriginList and passes the result to setList. The play icon
 * follows playback through doNotifyPlayingChanged.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import android.annotation.SuppressLint
import android.view.ViewGroup
import app.nas.dialog.NasDialogs
import ui.titlebar.ActionHandle
import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.ResourceUtils
import com.zentalia.ixbenix.common.utils.ViewUtils
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DeviceUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.IndexSettings
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SelectSortTypeDialog
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SortType
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabMusicTrackFragment

open class AdvanceTabMusicTrackFragment @JvmOverloads constructor(server: NasServer? = null,
                                                             item: ContainerItem? = null,
                                                             mTitle: String? = "")
    : TabMusicTrackFragment(server, item, mTitle), SelectSortTypeDialog.OnSortSelectListener, SearchableTab {
    /**
     * Shared width and height, in pixels, for all three header actions.
     */
    private val actionWidth = ResourceUtils.getDimensionPixelSize2(R.dimen.width_30)
    /**
     * Built through the lazyInit delegate; its block stores mPlayAction, so updatePlayActionIcon
     * does nothing until the bar exists, which onInitView forces through fitTitleBar.
     */
    private val mActionBar by CoroutineLauncher.lazyInit {
        TitleBar.create(viewBinding.root.context).apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                ResourceUtils.getDimensionPixelSize2(R.dimen.margin_x3)
            mPlayAction = newAction(R.drawable.ic_index_music_track_play, TitleBar.APosition.LEFT).apply {
                setSize(actionWidth, actionWidth)
                setClickListener {
                    // With a current item in the list the button only toggles playback; otherwise
                    // the whole adapter list goes to handleItemClick with the server and parent
                    // container.
                    if (mAdapter.hasCurrentItem()) NasPlaylistUtils.togglePlayPause()
                    else NasPlaylistUtils.handleItemClick(
                        activity,
                        nasServer,
                        parentContainer,
                        mAdapter.data
                    )
                }
                attach()
            }
            newAction(R.drawable.ic_index_music_track_random_play, TitleBar.APosition.LEFT).apply {
                setSize(actionWidth, actionWidth)
                setClickListener {
                    NasPlaylistUtils.playSongsFromServer(nasServer, parentContainer, mAdapter.data)
                }
                attach()
            }
            newAction(R.drawable.common_titlebar_sort, TitleBar.APosition.RIGHT).apply {
                setSize(actionWidth, actionWidth)
                setClickListener {
                    // This fragment is passed as the OnSortSelectListener, so the chosen type
                    // comes back through onSelect.
                    NasDialogs.showSortDialog(
                        requireActivity(),
                        nasServer,
                        backgroundUrl,
                        this@AdvanceTabMusicTrackFragment,
                        item?.itemType == 2,
                        true
                    )
                }
                attach()
            }
            // The bar lives as the adapter's header view rather than in a separate layout.
            mAdapter.addHeaderView(this)
        }
    }
    private var mPlayAction: ActionHandle? = null
    private fun updatePlayActionIcon() {
        mPlayAction?.view?.let {
            // The playing icon needs both a current item and a status string equal to PLAYING; a
            // current item with any other status, or no current item, shows the pause icon.
            it.setImageResource(
                if (mAdapter.hasCurrentItem() && DeviceUtils.getCurrentPlayStatus() == "PLAYING") R.mipmap.common_cover_page_view_ic_playing else
                R.mipmap.common_cover_page_view_ic_pause
        ) }
    }

    override fun doNotifyPlayingChanged() {
        super.doNotifyPlayingChanged()
        updatePlayActionIcon()
    }

    /**
     * Holds the pinyin-ordered load result; every sort starts from it, not from the displayed
     * list.
     */
    protected var mOriginList: List<NasPlayItem>? = null
    private var mSortType: SortType = SortType.Title
    /**
     * The type is remembered so onLowMemory can reapply it after trimming.
     */
    protected fun internalSort(sortType: SortType) {
        mSortType = sortType
        setList(NasPlaylistUtils.sortItems(mOriginList, sortType))
    }
    @SuppressLint("CheckResult")
    override fun loadData() {
        if (!isAdded) return
        CoroutineLauncher.launch {
            loadingView.show()
            // Replaced wholly on each load, and this pinyin order is the input internalSort
            // receives.
            mOriginList = CoroutineLauncher.runInBackground {
                IndexClient.getRootItems(nasServer)
                    .asSequence()
                    .sortedWith(TrackNamePinyinComparator())
                    .toList()
            }
            // Sort type stored for this server, or Title when none is saved.
            val sortType = IndexSettings.getSortType(nasServer, SortType.Title)
            internalSort(sortType)
            loadingView.dismiss()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Keep at most 100 items under memory pressure
        if (ObjectUtils.sizeOf(mOriginList) > 100) {
            // With 250 items this keeps the first 100 in pinyin order, then re-sorts them by the
            // remembered type.
            mOriginList = mOriginList?.subList(0, 100)
            internalSort(mSortType)
        }
    }

    override fun onSelect(sortType: SortType) {
        internalSort(sortType)
    }

    override fun search(s: String?) {
        // Calls the SearchableTab interface's implementation explicitly.
        super<SearchableTab>.search(s)
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        // Building the bar first assigns mPlayAction, so the icon update below can reach it.
        ViewUtils.fitTitleBar(mActionBar)
        loadData()
        updatePlayActionIcon()
    }
}
