/*
 * Builds a list section header with a title and a localized "More" label, created from code.
 * Tapping anywhere on it opens a full list screen chosen by the flags in the detail data. The
 * chosen screen is shown either in the detail fragment's parent fragment or in the activity's
 * R.id.vfrag container. This matches the footer's header, but the title is always set and no
 * preview grid or release info is built.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.view

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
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
import player.host.MediaInfoHolder

@SuppressLint("ViewConstructor")
class VeltabexListTitleView : RelativeLayout {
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

    fun init(
        data: VeltabexDetailAdapter.VeltabexDetailData?,
        item: VeltabexBaseItem?,
        detail: FragVeltabexDetail?
    ) {
        val mContentView = inflate(MediaInfoHolder.appContext, R.layout.view_veltabex_list_title, this)

        if (mContentView != null) {
            // The title is set even when data or headLessTitle is null; in that case the TextView
            // receives null and shows no text.
            mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_header_title)?.also { tv ->
                tv.text = data?.headLessTitle
            }
            mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_see_all)?.also { tv ->
                tv.text = ThemeUtils.getLocalizedText("veltabex_More")
            }
            // The listener goes on the inflated root, which is this view, so the whole header is
            // the tap target.
            mContentView.also { view ->
                view.setOnClickListener {
                    // A null item makes the tap do nothing, whatever the data holds.
                    if (item != null) {
                        var fragment:  Fragment? = null
                        // Each flag is compared with true because data may be null. Null data, or
                        // no true flag, leaves fragment null, and it is still passed on. The first
                        // true flag wins in the order albums, discography, artists.
                        if (data?.isSimilarAlbumList == true) {
                            fragment = FragSimilarAlbumsDetail().apply {
                                item.let { temp ->
                                    if (temp is VeltabexNewReleasesItem) {
                                        setAlbumInfo(temp, data.headLessTitle)
                                    }
                                }
                                setItems(data.data)
                            }
                        } else if (data?.isDiscographyList == true){
                            fragment = FragDiscographyDetail().apply {
                                item.let { temp ->
                                    if (temp is VeltabexNewReleasesItem) {
                                        setReleaseItem(temp)
                                    }
                                }
                                setItemList(data.data)
                            }
                        } else if (data?.isSimilarArtistList == true) {
                            fragment = FragSimilarArtistDetail().apply {
                                item.let { temp ->
                                    if (temp is VeltabexNewReleasesItem) {
                                        // The similar-artist screen gets the title in upper case.
                                        // A null title stays null.
                                        setReleaseInfo(temp, data.headLessTitle?.uppercase())
                                    }
                                }
                                setItemList(data.data)
                            }
                        }
                        // The return ensures only one replace happens. A parent fragment takes
                        // precedence over the activity container used on the line after this
                        // block.
                        detail?.parentFragment?.let {
                            FragmentUtils.replaceFragment(it, fragment, true)
                            return@setOnClickListener
                        }
                        FragTabBackBase.replaceFrag(detail?.activity, R.id.vfrag, fragment, true)
                    }
                }
            }
        }
    }
}
