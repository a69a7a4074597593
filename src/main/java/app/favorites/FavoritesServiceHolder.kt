/*
 * Binds a music-service chip in the favorites screen and lets the user toggle it. Only
 * SourcePlayItem entries are shown; the chip's name, left margin and checked or unchecked
 * background come from the item. A tap flips the item's checked flag and then tells the fragment
 * through onServiceCheckChanged.
 */
package app.favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.SourcePlayItem
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites
import viewholder.BaseViewHolder2
import player.host.MediaInfoHolder

class FavoritesServiceHolder(
    private var fragment: FragMenuContentFavorites?,
    itemView: View
) : BaseViewHolder2(itemView) {
    private val nameView: TextView? =
        itemView.findViewById(R.id.item_favorites_music_service_name)

    override fun bind(data: LPPlayMusicList?, position: Int) {
        var item: LPPlayItem? = null
        val list: MutableList<LPPlayItem>? = data?.getList()
        if (data != null && list != null) {
            item = list[position]
        }
        // Null data, a null list or an item that is not a SourcePlayItem returns before the view
        // is touched.
        if (item !is SourcePlayItem) {
            return
        }

        val params = itemView.layoutParams
        if (params != null && params is GridLayoutManager.LayoutParams) {
            // The first chip gets a width_18 left margin and later ones width_8, applied only for
            // GridLayoutManager layout params.
            if (position == 0) {
                params.setMargins(
                    MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_18), 0, 0, 0
                )
            } else {
                params.setMargins(
                    MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_8), 0, 0, 0
                )
            }
        }

        nameView?.text = item.getTrackName()
        // 选中和不选中区分
        if (item.isChecked()) {
            itemView.setBackgroundResource(R.drawable.shape_lpms_radiogroup_round_checked)
        } else {
            itemView.setBackgroundResource(R.drawable.shape_lpms_radiogroup_round_normal)
        }
        // The listener is set only after the type check, so the cast in toggleCheck always
        // succeeds.
        itemView.setOnClickListener { view: View? -> this.toggleCheck(item, view) }
    }

    private fun toggleCheck(item: LPPlayItem, view: View?) {
        val servicePlayItem: SourcePlayItem = item as SourcePlayItem
        // The flag changes in the item itself; this method does not redraw, since the background
        // is set from the flag only in bind.
        servicePlayItem.setChecked(!servicePlayItem.isChecked)
        fragment?.onServiceCheckChanged()
    }
}
