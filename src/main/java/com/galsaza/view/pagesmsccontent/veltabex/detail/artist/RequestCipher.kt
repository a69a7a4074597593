/*
 * Binds one song row of an artist page from the VeltabexPlayItem at the given position in the
 * bound list. It highlights the title of the track the current device reports as its song and
 * picks a square or circular artwork view. It shows a subtitle and hi-res badge when the data has
 * them, and either wires a more button to a popup or shows a plain arrow. Because holders are
 * recycled, every bind resets the visibility and click state it may have changed before.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.navigation.VeltabexNavigator
import app.veltabex.more.VeltabexMorePopup
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import player.host.MediaInfoHolder
import veltabex.VeltabexApi
import viewholder.BaseViewHolder2

class RequestCipher(private val fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView) {

    private val icon = itemView.findViewById<ImageView>(R.id.item_veltabex_artist_song_icon)
    private val iconCircle: ImageView? = itemView.findViewById(R.id.item_veltabex_artist_song_icon_circle)
    private val title: TextView? = itemView.findViewById(R.id.item_veltabex_artist_song_title)
    private val subtitle: TextView? = itemView.findViewById(R.id.item_veltabex_artist_song_subtitle)
    private val hiResView: View? = itemView.findViewById(R.id.item_veltabex_artist_song_hi_res)
    private val more: ImageView? = itemView.findViewById(R.id.item_veltabex_artist_song_more)
    /**
     * Set on every bind to whichever artwork view is visible, and used as the image loading
     * target.
     */
    private var selectedIcon: ImageView? = null

    @SuppressLint("SetTextI18n")
    override fun bind(list: LPPlayMusicList?, position: Int) {
        list ?: return
        val item = list.list?.get(position) as? VeltabexPlayItem ?: return

        title?.let {
            it.text = item.trackName
            val currentDevice = WAApplication.sInstance.currentDevice
            val realSongId = currentDevice?.devInfoExt?.albumInfo?.getRealSongId()
            // The track id is trimmed before comparing, and TextUtils.equals counts two nulls as
            // equal, so a missing track id with no device song id also highlights.
            val trackId = item.trackId?.trim()
            if (TextUtils.equals(trackId, realSongId)) {
                it.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked))
            } else {
                it.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title))
            }
        }

        subtitle?.visibility = View.GONE
        hiResView?.visibility = View.GONE

        if (item.itemType == 3) {
            // INVISIBLE keeps the square icon's space in the layout while the circle is shown.
            icon?.visibility = View.INVISIBLE
            iconCircle?.visibility = View.VISIBLE
            selectedIcon = iconCircle
        } else {
            icon?.visibility = View.VISIBLE
            iconCircle?.visibility = View.GONE
            selectedIcon = icon
            if (list is NestedVeltabexMusicList) {
                // Subtitles only come from NestedVeltabexMusicList sections, whose isOtherRelease
                // flag is passed to getSubTitle; an empty subtitle stays hidden.
                if (item.getSubTitle(list.isOtherRelease).isNotEmpty()) {
                    subtitle?.visibility = View.VISIBLE
                    subtitle?.text = item.getSubTitle(list.isOtherRelease)
                }
            }
            if (item.hires) {
                hiResView?.visibility = View.VISIBLE
            }
        }

        if (item.itemType == 5) {
            more?.let {
                it.setImageResource(R.drawable.select_lpms_item_more)
                it.setOnClickListener {
                    // The popup receives a new one-item list holding only this track, with a type
                    // 5 header named after it, rather than the whole section.
                    VeltabexMorePopup.show(
                        LPPlayMusicList().apply {
                            setAccount(VeltabexApi.getVeltabexAccount())
                            setHeader(VeltabexPlayHeader().apply {
                                headTitle = item.trackName
                                mediaSource = "Veltabex"
                                headType = 5
                            })
                            setList(listOf<LPPlayItem>(item))
                        },
                        fragment
                    )
                }
            }
        } else {
            more?.setImageResource(R.drawable.lpms_icon_next_arrow)
            // Clearing the listener matters on recycled rows that earlier showed a more button.
            more?.setOnClickListener(null)
            more?.isClickable = false
        }

        ImageLoader.loadImage(
            MediaInfoHolder.appContext,
            selectedIcon,
            item.trackImage,
            UiUtils.getItemIconResId(item),
            null
        )

        // Navigation gets the whole section and the position, not just the item.
        itemView.setOnClickListener {
            VeltabexNavigator.onItemClick(fragment, list, position)
        }

    }
}
