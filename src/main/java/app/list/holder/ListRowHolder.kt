package app.list.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import app.playsource.SourcePlayDispatcher
import viewholder.BaseViewHolder2

/**
 * A row of a music-service list: the item at the row's position (its image, name and artist).
 * Tapping it plays or opens that item, as its service does for a tapped entry of a list.
 */
open class ListRowHolder(protected val fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView) {
    protected val image = ImageView(itemView.context)
    protected val title = TextView(itemView.context)
    protected val subtitle = TextView(itemView.context)

    init {
        val group = itemView as ViewGroup
        if (group is LinearLayout) group.orientation = LinearLayout.HORIZONTAL
        val size = (48 * itemView.resources.displayMetrics.density).toInt()
        group.addView(image, ViewGroup.LayoutParams(size, size))
        val texts = LinearLayout(itemView.context)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(title)
        texts.addView(subtitle)
        group.addView(texts)
    }

    override fun bind(data: LPPlayMusicList?, position: Int) {
        val item = data?.list?.getOrNull(position)
        title.text = item?.trackName ?: ""
        subtitle.text = item?.trackArtist ?: ""
        subtitle.visibility = if (item?.trackArtist.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!item?.trackImage.isNullOrEmpty()) {
            ImageLoader.loadImage(itemView.context, image, item?.trackImage, 0, null)
        } else {
            image.setImageDrawable(null)
        }
        itemView.setOnClickListener {
            if (data == null || item == null) return@setOnClickListener
            onItemClick(data, position)
        }
    }

    /** Plays or opens the item of position; a list without header or account does nothing. */
    protected open fun onItemClick(data: LPPlayMusicList, position: Int) {
        SourcePlayDispatcher.playFromSource(data.header ?: return, data.list[position], data.account ?: return, position, fragment)
    }
}
