/*
 * Shows a grid of playlists in which each row is one LPPlayMusicList drawn from its first item:
 * title, cover image and an optional add-to-playlist icon. The column width and span count come
 * from TabletUtils; the current queue name, shuffle flag, ready flag, resources and host actions
 * all come from the shared MediaInfoHolder, read when a row is bound or clicked. A title equal to
 * the current queue is highlighted. Clicking a row navigates to the playlist when MediaInfoHolder
 * is ready and otherwise opens it with the first item's track id. setData replaces the lists
 * without notifying the RecyclerView.
 */
package pandora.gallery

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.triangle.R
import player.host.MediaInfoHolder

class PandoraGalleryAdapter(private val fragment: Fragment?) : RecyclerView.Adapter<PandoraGalleryAdapter.PandoraGalleryViewHolder>() {
    private var musicLists: List<LPPlayMusicList>? = null
    /**
     * Views are nullable because the inflated layout might not contain each id; every use goes
     * through a null-safe call.
     */
    class PandoraGalleryViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val itemview = item
        val icon: ImageView? = item.findViewById(R.id.item_pandora_gallery_icon)
        val title: TextView? = item.findViewById(R.id.item_pandora_gallery_title)
        val presetIcon: ImageView? = item.findViewById(R.id.item_pandora_gallery_preset)
    }

    fun getColumnWidth(fragment: Fragment?): Int {
        return TabletUtils.getItemWidth()
    }

    override fun onBindViewHolder(holder: PandoraGalleryViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Rows whose list is null or empty are left without any binding.
        musicLists?.let { musicLists ->
            musicLists[position]?.let { lpPlay ->
                lpPlay.list?.let { lpPlayItems ->
                    lpPlayItems.firstOrNull()?.let { item ->
                        holder.title?.run {
                            text = item.trackName
                            // Highlighted only when both the title and the current queue name are
                            // non-empty and they match ignoring case.
                            if (!TextUtils.isEmpty(item.trackName) && !TextUtils.isEmpty(MediaInfoHolder.currentQueue) && item.trackName.equals(MediaInfoHolder.currentQueue, true)) {
                                setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked))
                            } else {
                                setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title))
                            }
                        }
                        val lp = holder.itemView.layoutParams
                        if (lp != null) {
                            // Only grid layout params are resized: the cell takes the column width
                            // and the icon becomes a square of that width.
                            if (lp is GridLayoutManager.LayoutParams) {
                                val columnWidth = getColumnWidth(fragment)
                                lp.width = columnWidth
                                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                val newLP = RelativeLayout.LayoutParams(columnWidth, columnWidth)
                                holder.icon?.layoutParams = newLP
                                // Example: with a span count of 3, positions 0, 3 and 6 start a
                                // row and get the width_16 left margin; the others get width_8,
                                // and every cell gets width_16 at the bottom.
                                if (position % TabletUtils.getSpanCount() == 0) {
                                    lp.setMargins(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16), 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16))
                                } else {
                                    lp.setMargins(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_8), 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16))
                                }
                            }
                        }
                        // play_cover is the placeholder while the cover loads or when no image is
                        // available.
                        ImageLoader.loadImage(MediaInfoHolder.appContext, holder.icon, item.trackImage, R.mipmap.play_cover, null)
                        // With shuffle enabled the add icon is hidden; otherwise it is shown and
                        // opens the add-to-playlist action for this row's list.
                        if (MediaInfoHolder.shuffleEnabled) {
                            holder.presetIcon?.visibility = View.GONE
                        } else {
                            holder.presetIcon?.visibility = View.VISIBLE
                            holder.presetIcon?.setOnClickListener {
                                MediaInfoHolder.host.showAddToPlaylist(fragment, lpPlay)
                            }
                        }
                        holder.itemView.setOnClickListener {
                            // When ready, navigation uses the fragment; otherwise the playlist is
                            // opened through the fragment's activity, starting from the first
                            // item's track id.
                            if (MediaInfoHolder.ready) {
                                MediaInfoHolder.host.navigatePlaylist(fragment, lpPlay)
                            } else {
                                MediaInfoHolder.host.openPlaylist(fragment?.activity, lpPlay, item.trackId)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PandoraGalleryViewHolder {
        // Inflated with the application context, but the parent supplies the layout params, and
        // attachToRoot is false so the RecyclerView adds the view itself.
        val view = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.item_new_pandora_gallery, parent, false)
        return PandoraGalleryViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One row per list, regardless of how many items each list holds.
        return musicLists?.size ?: 0
    }

    fun setData(musicLists: List<LPPlayMusicList>?) {
        this.musicLists = musicLists
    }
}
