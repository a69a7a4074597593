package app.deezer.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import deezergrid.GridConfig
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import viewholder.BaseViewHolder2

/**
 * A genre tile of Deezer ("Genres"): picture and name. The item is playList.list[position]; a click opens it (a track plays in this list, any other
 * entry opens its page).
 */
class DeezerGenreHolder(private val fragment: Fragment?, itemView: View) :
    BaseViewHolder2(itemView) {
    private val coverView: ImageView? = itemView.findViewById(R.id.trackCover)
    private val titleView: TextView? = itemView.findViewById(R.id.trackTitle)
    private val subtitleView: TextView? = itemView.findViewById(R.id.trackSubtitle)

    override fun bind(playList: LPPlayMusicList?, position: Int) {
        val item = playList?.list?.getOrNull(position) as? DeezerPlayItem ?: return
        val header = playList.header as? DeezerPlayHeader ?: return
        titleView?.text = item.trackName
        subtitleView?.text = ""
        ImageLoader.load(MediaInfoHolder.appContext, coverView, item.trackImage, UiUtils.getItemIconResId(item), null)
        itemView.setOnClickListener { GridConfig.openItem(item, playList, header, fragment) }
    }
}
