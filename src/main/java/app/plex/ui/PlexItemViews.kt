/*
 * Builds a Plex row's views in code: the constructor adds a square cover and a column with
 * one-line title and subtitle to the row, and bind fills them from the list's item at the given
 * position and sets the row's tap.
 */
package app.plex.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsplex.bean.PlexPlayItem
import com.zentalia.lpmsplexui.utils.PlexSourceUtil
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import player.host.MediaInfoHolder

/**
 * The cover, title and subtitle of a Plex row, added to the row's layout, and the tap on the row's
 * item: a track plays from its place in the list, anything else opens its page.
 */
internal class PlexItemViews(row: View, vertical: Boolean, coverSize: Int) {
    val cover = ImageView(row.context)
    val title = TextView(row.context)
    val subtitle = TextView(row.context)

    init {
        val group = row as ViewGroup
        val texts = LinearLayout(row.context)
        texts.orientation = LinearLayout.VERTICAL
        title.maxLines = 1
        subtitle.maxLines = 1
        texts.addView(title)
        texts.addView(subtitle)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        if (group is LinearLayout) {
            group.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        }
        // coverSize is in dp and is converted to pixels by the screen density, e.g. 64 at density
        // 2.0 gives 128 px.
        val size = (coverSize * row.resources.displayMetrics.density).toInt()
        group.addView(cover, ViewGroup.LayoutParams(size, size))
        group.addView(texts, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun bind(fragment: Fragment?, data: LPPlayMusicList?, position: Int, row: View) {
        // Returns without touching the views when the position is past the list or the item is not
        // a PlexPlayItem, so the row keeps what it showed before.
        val item = data?.list?.getOrNull(position) as? PlexPlayItem ?: return
        title.text = item.trackName
        val sub = item.trackArtist
        // An empty or missing artist hides the subtitle, so the title stands alone.
        subtitle.visibility = if (sub.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitle.text = sub
        ImageLoader.loadImage(MediaInfoHolder.appContext, cover, item.trackImage, UiUtils.getItemIconResId(item), null)
        // The listener is replaced at each bind and captures this item, its list and position.
        row.setOnClickListener {
            if (item.itemType == TYPE_TRACK) {
                PlexSourceUtil.playItem(fragment, data, position)
            } else {
                PlexSourceUtil.openDetail(fragment, item)
            }
        }
    }

    companion object {
        const val TYPE_TRACK = 5
    }
}
