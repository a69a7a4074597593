/*
 * Builds the footer of a release detail page, created from code. It has three parts: an optional
 * release-info block, an optional header whose tap opens a full list screen, and a grid preview of
 * the list. init fills all three in one pass. It stores the detail data in mData so that
 * recyclerView() can later re-slice the same list into the grid. The release block needs a
 * new-release item and a detail fragment that reports its release info as not hidden. The header
 * needs a non-empty title.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.baseui.FragmentUtils
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.veltabex.albums.FragSimilarAlbumsDetail
import com.galsaza.view.pagesmsccontent.veltabex.artist.FragSimilarArtistDetail
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail
import com.galsaza.view.pagesmsccontent.veltabex.detail.VeltabexDetailAdapter
import com.galsaza.view.pagesmsccontent.veltabex.discography.FragDiscographyDetail
import app.lang.ThemeUtils
import format.TimeFormat as MusicListFactory
import player.host.MediaInfoHolder
import androidx.fragment.app.Fragment

@SuppressLint("ViewConstructor")
class VeltabexListFooterView : RelativeLayout {
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: VeltabexDetailAdapter? = null
    /**
     * This holds the data passed to init. It must be set before the grid is filled, because both
     * init and recyclerView() read the list from it and not from the parameter.
     */
    private var mData: VeltabexDetailAdapter.VeltabexDetailData? = null

    constructor(
        data: VeltabexDetailAdapter.VeltabexDetailData?,
        item: VeltabexBaseItem?,
        detail: FragVeltabexDetail?
    ) : super(MediaInfoHolder.appContext) {
        init(data, item, detail)
    }

    constructor(
        data: VeltabexDetailAdapter.VeltabexDetailData?,
        item: VeltabexBaseItem?,
        detail: FragVeltabexDetail?,
        attrs: AttributeSet?
    ) : super(MediaInfoHolder.appContext, attrs) {
        init(data, item, detail)
    }

    constructor(
        data: VeltabexDetailAdapter.VeltabexDetailData?,
        item: VeltabexBaseItem?,
        detail: FragVeltabexDetail?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(MediaInfoHolder.appContext, attrs, defStyleAttr) {
        init(data, item, detail)
    }

    @SuppressLint("SetTextI18n")
    fun init(
        data: VeltabexDetailAdapter.VeltabexDetailData?,
        item: VeltabexBaseItem?,
        detail: FragVeltabexDetail?
    ) {
        // The layout is inflated with this view as its root, so later lookups search this view's
        // children.
        val mContentView = inflate(MediaInfoHolder.appContext, R.layout.view_veltabex_footer, this)
        // This assignment comes before the adapter setup below, which reads mData. Moving it after
        // that setup would leave the grid with a null list.
        this.mData = data

        // The comparison with false means that a null detail fragment skips the block, just as a
        // hidden-info result does.
        if (item is VeltabexNewReleasesItem && detail?.isReleaseInfoHidden() == false) {
            // The line is built as in the copy-right view. A date D, 12 tracks and a positive
            // duration give "D 12 <localized Tracks> (<formatted duration>)".
            val stringBuilder = StringBuilder()
            if (!TextUtils.isEmpty(item.release_date_original)) {
                stringBuilder.append(item.release_date_original).append(" ")
            }
            if (item.tracks_count > 0){
                stringBuilder.append(item.tracks_count).append(" ").append(ThemeUtils.getLocalizedText("veltabex_Tracks"))
            }
            if(item.duration > 0) {
                stringBuilder.append(" (").append(MusicListFactory.formatDuration(item.duration)).append(")")
            }
            if (stringBuilder.isNotEmpty()) {
                mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_release)?.apply {
                    visibility = View.VISIBLE
                    text = stringBuilder.toString()
                }
            }

            item.copyright?.let {  str ->
                if (str.isNotEmpty()) {
                    mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_copyright)?.apply {
                        visibility = View.VISIBLE
                        text = item.copyright
                    }
                }
            }
        }

        data?.also {
            // With a null or empty title the header stays at its layout visibility and gets no
            // click listener.
            if (!it.headLessTitle.isNullOrEmpty()) {
                mContentView.findViewById<View>(R.id.item_veltabex_reveal_header_container)?.apply {
                    visibility = View.VISIBLE
                    mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_header_title)?.also { tv -> tv.text = it.headLessTitle}
                    mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_see_all)?.also { tv -> tv.text = ThemeUtils.getLocalizedText("veltabex_More")}
                    // The listener is set on the whole header container, not only on the "More"
                    // label.
                    setOnClickListener {
                        // A null item makes the tap do nothing.
                        if (item != null) {
                            var fragment:  Fragment? = null
                            // The flags are checked in this order and only the first true one
                            // counts. If none is true, fragment stays null and is still passed to
                            // the navigation calls below.
                            if (data.isSimilarAlbumList) {
                                fragment = FragSimilarAlbumsDetail().apply {
                                    item.let { temp ->
                                        if (temp is VeltabexNewReleasesItem) {
                                            setAlbumInfo(temp, data.headLessTitle)
                                        }
                                    }
                                    setItems(data.data)
                                }
                            } else if (data.isDiscographyList){
                                fragment = FragDiscographyDetail().apply {
                                    item.let { temp ->
                                        if (temp is VeltabexNewReleasesItem) {
                                            setReleaseItem(temp)
                                        }
                                    }
                                    setItemList(data.data)
                                }
                            } else if (data.isSimilarArtistList) {
                                fragment = FragSimilarArtistDetail().apply {
                                    item.let { temp ->
                                        if (temp is VeltabexNewReleasesItem) {
                                            // The similar-artist screen receives the title in
                                            // upper case, while the similar-albums screen gets it
                                            // unchanged.
                                            setReleaseInfo(temp, data.headLessTitle?.uppercase())
                                        }
                                    }
                                    setItemList(data.data)
                                }
                            }
                            // If the detail fragment sits inside a parent fragment, the new screen
                            // replaces it there and the return skips the activity-level replace.
                            // Otherwise the screen goes into the R.id.vfrag container of the
                            // detail fragment's activity.
                            detail?.parentFragment?.let { parent ->
                                FragmentUtils.replaceFragment(parent, fragment, true)
                                return@setOnClickListener
                            }
                            FragTabBackBase.replaceFrag(detail?.activity, R.id.vfrag, fragment, true)
                        }
                    }
                }
            }
        }

        // The preview shows two rows of the current column count. For example, 3 columns take the
        // first 6 items into a 3-wide grid.
        val count = TabletUtils.getColumnCount()
        mRecyclerView = mContentView.findViewById(R.id.item_veltabex_reveal_children_rv)
        mAdapter = VeltabexDetailAdapter(detail).apply {
            // This reads the stored mData. A null data or list passes null to setDataList.
            val list = this@VeltabexListFooterView.mData?.data?.take(count * 2)?.toMutableList()
            setDataList(list)
        }
        mRecyclerView?.layoutManager = GridLayoutManager(MediaInfoHolder.appContext, count)
        mRecyclerView?.adapter = mAdapter
    }

    /**
     * This re-slices the stored list using the column count at call time, and only when init has
     * set both the view and the adapter. The grid's span count set in init is left as it was. It
     * returns the same RecyclerView, or null if the layout lacks it.
     */
    fun recyclerView(): RecyclerView? {
        if (mRecyclerView != null && mAdapter != null) {
            val list = mData?.data?.take(TabletUtils.getColumnCount() * 2)?.toMutableList()
            mAdapter?.setDataList(list)
        }
        return mRecyclerView
    }
}
