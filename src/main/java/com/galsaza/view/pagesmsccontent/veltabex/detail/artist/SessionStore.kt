/*
 * Builds gallery cells for artist pages. Each bind chooses the artwork view and width from the
 * item's type, then sizes and spaces the cell by whether its RecyclerView lays it out in a grid or
 * a single row. Width, image view and click target are recomputed on every bind, so none of them
 * carries over from a previous position when the view is recycled.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail.artist

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.VeltabexNavigator
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.triangle.R
import grid.GridConfig
import player.host.MediaInfoHolder
import viewholder.BaseViewHolder2

/**
 * View holder for one gallery cell. It binds the VeltabexPlayItem at position and sizes the cell for
 * either a grid or a horizontal row.
 */
class SessionStore(private val fragment : Fragment?, itemView: View) : BaseViewHolder2(itemView) {
    private val icon = itemView.findViewById<ImageView>(R.id.item_veltabex_artist_gallery_icon)
    private val iconCircle = itemView.findViewById<ImageView?>(R.id.item_veltabex_artist_gallery_icon_circle)
    private val title: TextView? = itemView.findViewById(R.id.item_veltabex_artist_gallery_title)
    private val subtitle: TextView? = itemView.findViewById(R.id.item_veltabex_artist_gallery_subtitle)
    private val hiResView: View? = itemView.findViewById(R.id.item_veltabex_artist_gallery_hi_res)
    /**
     * Reset to the square icon at the start of each bind and switched to the circle for itemType
     * 3; both the size and the image load target it.
     */
    private var selectedImage: ImageView? = null

    /**
     * Only the row layout reads this; grid cells take their width from TabletUtils instead.
     */
    private var itemWidth = 0

    @SuppressLint("SetTextI18n")
    override fun bind(list: LPPlayMusicList?, position: Int) {
        // Nothing is bound when the list is null or the entry is not a VeltabexPlayItem, so the
        // recycled view keeps its old content. A position past the end of list.list throws.
        list ?: return
        val item = list.list?.get(position) as? VeltabexPlayItem ?: return

        selectedImage = icon
        subtitle?.visibility = View.GONE
        hiResView?.visibility = View.GONE

        // itemType 3 gets a centered title, a circular image and the width_100 width with no
        // subtitle or badge; other types get a width_140 square cell.
        if (item.itemType == 3) {
            title?.gravity = Gravity.CENTER
            iconCircle?.visibility = View.VISIBLE
            icon?.visibility = View.GONE
            selectedImage = iconCircle

            itemWidth = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_100)
        } else {
            if (list is NestedVeltabexMusicList) {
                if (item.getSubTitle(list.isOtherRelease).isNotEmpty()) {
                    subtitle?.visibility = View.VISIBLE
                    subtitle?.text = item.getSubTitle(list.isOtherRelease)
                }
            }
            if (item.hires) {
                hiResView?.visibility = View.VISIBLE
            }

            title?.gravity = Gravity.START

            icon?.visibility = View.VISIBLE
            iconCircle?.visibility = View.GONE

            itemWidth = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_140)
        }

        // GridLayoutManager.LayoutParams extends RecyclerView.LayoutParams, so the grid case has
        // to be tested first or grid cells would fall into the row branch.
        when (val layoutParams = itemView.layoutParams) {
            null -> {
            }
            is GridLayoutManager.LayoutParams -> {
                layoutParams.width = TabletUtils.getGalleryItemWidth()
                val imgParams =
                    LinearLayout.LayoutParams(TabletUtils.getGalleryItemWidth().toInt(), TabletUtils.getGalleryItemWidth().toInt())
                // The image is made square at the full cell width.
                selectedImage?.layoutParams = imgParams
                // Cells in the first column get a wider left margin: with a span count of 3,
                // positions 0, 3 and 6 get width_16 and the rest width_8, all with a width_16
                // bottom gap.
                if (position % GridConfig.instance.spanCount == 0) {
                    layoutParams.setMargins(
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
                        0,
                        0,
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16)
                    )
                } else {
                    layoutParams.setMargins(
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_8),
                        0,
                        0,
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16)
                    )
                }
            }
            is RecyclerView.LayoutParams -> {
                // In a row, the cell and its square image both take itemWidth, and only the first
                // cell gets the wider left margin (width_16 versus width_12).
                layoutParams.width = itemWidth

                val imgParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                selectedImage?.layoutParams = imgParams

                if (0 == position) {
                    layoutParams.setMargins(
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
                        0,
                        0,
                        0
                    )
                } else {
                    layoutParams.setMargins(
                        MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12),
                        0,
                        0,
                        0
                    )
                }
            }
        }

        title?.text = item.trackName

        ImageLoader.loadImage(
            MediaInfoHolder.appContext,
            selectedImage,
            item.trackImage,
            UiUtils.getItemIconResId(item),
            null
        )

        // The click hands the whole list and this position to the navigator.
        itemView.setOnClickListener {
            VeltabexNavigator.onItemClick(fragment, list, position)
        }

    }
}
