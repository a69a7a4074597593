package com.galsaza.view.pagesmsccontent.veltabex.detail.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem
import com.galsaza.triangle.R
import app.lang.ThemeUtils
import format.TimeFormat as MusicListFactory
import player.host.MediaInfoHolder

/**
 * Lint expects custom views to have the (Context, AttributeSet) constructors used by XML
 * inflation; these constructors take an item instead.
 */
@SuppressLint("ViewConstructor")
class VeltabexCopyRightView : RelativeLayout {
    constructor(item: VeltabexBaseItem) : super(MediaInfoHolder.appContext) {
        init(item)
    }

    constructor(
        item: VeltabexBaseItem,
        attrs: AttributeSet?) : super(MediaInfoHolder.appContext, attrs) {
        init(item)
    }

    constructor(
        item: VeltabexBaseItem,
        attrs: AttributeSet?,
        defStyleAttr: Int) : super(MediaInfoHolder.appContext, attrs, defStyleAttr) {
        init(item)
    }

    @SuppressLint("SetTextI18n")
    fun init(item: VeltabexBaseItem) {
        // With this view as the root, inflate attaches the layout to this view and returns the
        // root, so the lookups below search this view's children.
        val mContentView = inflate(MediaInfoHolder.appContext, R.layout.view_veltabex_copy_right, this)

        if (mContentView != null && item is VeltabexNewReleasesItem){
            // The pieces are joined in a fixed order. A date D, 12 tracks and a positive duration
            // give "D 12 <localized Tracks> (<formatted duration>)". With only a date, the text
            // keeps its trailing space and is still shown.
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
                    // Visibility is only ever set to VISIBLE here, so when there is no text the
                    // field keeps the visibility it has in the layout.
                    visibility = View.VISIBLE
                    text = stringBuilder.toString()
                }
            }

            item.copyright?.let {  str ->
                if (str.isNotEmpty()) {
                    mContentView.findViewById<TextView>(R.id.item_veltabex_reveal_bit)?.apply {
                        visibility = View.VISIBLE
                        text = item.copyright
                    }
                }
            }
        }
    }
}
