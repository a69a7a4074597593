/*
 * Feeds a RecyclerView with recently played items mixed with date header rows, and one layout
 * serves both kinds of row. The caller supplies the list, the edit-mode flag and a Listener
 * through setters, none of which redraws anything by itself. Each bind decides between a header
 * and a track. A header shows only its date. A track row sets its title colour from the playing
 * state and shows a square or circular icon by header type. It also shows a subtitle label,
 * artwork or an unauthorized image with dimming, a source logo, and a "more" button chosen by step
 * type. Row and "more" clicks reach the Listener only outside edit mode. In edit mode a remove
 * icon appears whose click goes to PlaylistManager.
 */
package app.recentlyplayed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.PlaylistManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites2.PlayMusicListFactory
import favorites.PlayerController
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import app.lang.ThemeUtils
import player.host.MediaInfoHolder

class RecentlyPlayedAdapter : RecyclerView.Adapter<RecentlyPlayedAdapter.ViewHolder>() {
    private var items: List<ContentBean?>? = null
    private var editMode = false
    private var listener: Listener? = null

    /**
     * Converts the row into a play music list and passes it to
     * PlaylistManager.removeMusicFromDirectory with "Recently played" and "favorite". When
     * parseBaseList returns null, nothing happens. The view argument is not used.
     */
    private fun addToFavorites(data: ContentBean, v: View?) {
        val parseMusicList = PlayMusicListFactory.parseBaseList(data)
        if (parseMusicList != null) {
            PlaylistManager.getInstance().removeMusicFromDirectory(
                parseMusicList.toLPPLayMusicList(),
                "Recently played",
                "favorite"
            )
        }
    }

    /**
     * editMode is read at click time, so switching edit mode on blocks row clicks at once, even
     * before any row is rebound.
     */
    private fun handleRowClick(data: ContentBean, v: View?) {
        if (!this.editMode) {
            if (listener != null) {
                listener!!.onItemClick(data)
            }
        }
    }

    /**
     * Uses the same click-time edit-mode check as row clicks, and forwards to onMoreClick instead.
     */
    private fun handleMoreClick(data: ContentBean, v: View?) {
        if (!this.editMode) {
            if (listener != null) {
                listener!!.onMoreClick(data)
            }
        }
    }

    /**
     * When the list or the element at this position is null, the method returns without touching
     * the holder.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, @SuppressLint("RecyclerView") i: Int) {
        if (this.items != null) {
            val contentBean: ContentBean? = this.items!![i]
            if (contentBean != null) {
                // A row without a source but with a creation time is a date header only
                if (contentBean.getSource().isNullOrEmpty() && contentBean.getCreateTime() != null && contentBean.getCreateTime().length > 0) {
                    // A header row clears the track views and returns early. A later track bind
                    // hides the date view again.
                    viewHolder.dateView?.visibility = View.VISIBLE
                    // The creation time string is shown as it is; no date formatting is applied
                    // here.
                    viewHolder.dateView?.text = contentBean.getCreateTime()
                    viewHolder.titleView?.text = ""
                    viewHolder.subtitleView?.text = ""
                    viewHolder.icon?.visibility = View.INVISIBLE
                    viewHolder.iconCircle?.visibility = View.INVISIBLE
                    viewHolder.sourceIcon?.visibility = View.INVISIBLE
                    // The remove icon is hidden on headers even in edit mode, so a date row can
                    // never be removed.
                    viewHolder.removeIcon?.visibility = View.GONE
                    viewHolder.moreButton?.visibility = View.INVISIBLE
                    viewHolder.moreButton?.setOnClickListener(null)
                    viewHolder.container?.setOnClickListener(null)
                    // Alpha is reset because a recycled holder may still carry the 0.4 dimming
                    // from an unplayable track.
                    viewHolder.container?.alpha = 1.0f
                    return
                }
                // Hides a date view that a previous header bind may have left visible on this
                // recycled holder.
                viewHolder.dateView?.visibility = View.GONE
                if (this.editMode) {
                    viewHolder.removeIcon?.visibility = View.VISIBLE
                    // The listener is replaced on every edit-mode bind, so it captures this row's
                    // contentBean rather than one from an earlier bind.
                    viewHolder.removeIcon?.setOnClickListener { view: View ->
                        addToFavorites(contentBean, view)
                    }
                } else {
                    viewHolder.removeIcon?.visibility = View.GONE
                }
                viewHolder.titleView?.text = contentBean.getTrackName()
                // Both branches set a colour, so a recycled title never keeps the highlight from
                // another row.
                if (PlayMusicListFactory.isAlbumItemPlaying(
                        contentBean.getSource(),
                        contentBean.getTrackId(),
                        contentBean.getTrackName(),
                        PlayMusicListFactory.getUPnPTrackUrl(contentBean),
                        contentBean.getHeaderType()
                    )
                ) {
                    viewHolder.titleView?.setTextColor(
                        MediaInfoHolder.resources.getColor(
                            R.color.color_lpms_checked,
                            MediaInfoHolder.appContext.getTheme()
                        )
                    )
                } else {
                    viewHolder.titleView?.setTextColor(
                        MediaInfoHolder.resources.getColor(
                            R.color.color_lpms_main_title,
                            MediaInfoHolder.appContext.getTheme()
                        )
                    )
                }
                // Header type 3 uses the circular icon and every other type the square one. The
                // circle case hides the square view as INVISIBLE, keeping its space, while the
                // square case hides the circle as GONE.
                var imageView2: ImageView?
                if (contentBean.getHeaderType() == 3) {
                    viewHolder.icon?.visibility = View.INVISIBLE
                    viewHolder.iconCircle?.visibility = View.VISIBLE
                    imageView2 = viewHolder.iconCircle
                } else {
                    viewHolder.icon?.visibility = View.VISIBLE
                    viewHolder.iconCircle?.visibility = View.GONE
                    imageView2 = viewHolder.icon
                }
                // When contentTypeLabels has no entry for the header type, the subtitle falls back
                // to the localized "content_Collection" text.
                val label: String? = SourceCatalog.contentTypeLabels
                    .get(contentBean.getHeaderType())
                viewHolder.subtitleView?.setText(
                    label ?: ThemeUtils.getLocalizedText(
                        "content_Collection"
                    )
                )
                if (PlayerController.isPlayable(contentBean)) {
                    if (imageView2 != null) {
                        // The placeholder and the error image both come from contentTypeIcons for
                        // the header type, and default to lpms_playlist_default when there is no
                        // entry.
                        var defaultImageResource: Int? = SourceCatalog.contentTypeIcons
                            .get(contentBean.getHeaderType())
                        if (defaultImageResource == null) {
                            defaultImageResource = R.mipmap.lpms_playlist_default
                        }
                        ImageLoader.loadImage(
                            MediaInfoHolder.appContext,
                            imageView2,
                            contentBean.getTrackImage(),
                            ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
                                .setAsBitmap(true)
                                .setSkipMemoryCache(false)
                                .setCrossFade(true)
                                .setPlaceHolderResId(defaultImageResource)
                                .setErrorResId(defaultImageResource)
                                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                                .build(),
                            null
                        )
                    }
                    viewHolder.container?.alpha = 1.0f
                    viewHolder.moreButton?.isEnabled = true
                } else {
                    // Unplayable rows show the unauthorized image at 0.4 alpha and disable the
                    // "more" button. The row click listener is still set further down.
                    imageView2?.setImageResource(R.mipmap.pic_unauthorized)
                    viewHolder.container?.alpha = 0.4f
                    viewHolder.moreButton?.isEnabled = false
                }
                // A source missing from providerLogos gives null, which becomes -1 and hides the
                // logo. For example, a null source or a name with no logo leaves sourceIcon GONE.
                val num2: Int? = SourceCatalog.providerLogos
                    .get(contentBean.getSource())
                val intValue: Int = num2?.toInt() ?: -1
                if (intValue != -1) {
                    viewHolder.sourceIcon?.visibility = View.VISIBLE
                    viewHolder.sourceIcon?.setImageResource(intValue)
                } else {
                    viewHolder.sourceIcon?.visibility = View.GONE
                }
                // The listener is set on every track bind and removed on header binds, so a
                // recycled header never keeps a track's click.
                viewHolder.container?.setOnClickListener { view: View ->
                    handleRowClick(
                        contentBean,
                        view
                    )
                }
                // A "newTuneIn" source, compared without regard to case, is forced to step type 0,
                // so its "more" button is always INVISIBLE.
                var stepType: Int = PlayMusicListFactory.getStepType(contentBean)
                if ("newTuneIn".equals(contentBean.getSource(), ignoreCase = true)) {
                    stepType = 0
                }
                // Clickability is reset on each bind because a recycled holder may come from a
                // type-1 row; only the type-1 branch turns it back on.
                viewHolder.moreButton?.isClickable = false
                // 1: clickable "more" menu, 2: drill-down arrow, otherwise hidden
                when (stepType) {
                    1 -> {
                        viewHolder.moreButton?.visibility = View.VISIBLE
                        viewHolder.moreButton?.isClickable = true
                        viewHolder.moreButton?.setImageResource(R.drawable.select_lpms_item_more)
                        viewHolder.moreButton
                            ?.setOnClickListener { view: View -> handleMoreClick(contentBean, view) }
                    }

                    2 -> {
                        viewHolder.moreButton?.visibility = View.VISIBLE
                        viewHolder.moreButton?.setImageResource(R.drawable.lpms_icon_next_arrow)
                    }

                    else -> viewHolder.moreButton?.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return if (this.items != null) items!!.size else 0
    }

    /**
     * The view type i is ignored because headers and tracks share one layout and are told apart
     * while binding.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(MediaInfoHolder.appContext)
                .inflate(R.layout.item_recently_played_normal, viewGroup, false)
        )
    }

    /**
     * Only stores the reference; nothing is redrawn until the caller notifies the adapter.
     */
    fun setItems(items: List<ContentBean?>?) {
        this.items = items
    }

    /**
     * The remove icons follow the new value only after a rebind, but the click checks use it
     * immediately.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * A null listener makes row and "more" clicks do nothing.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Both callbacks fire only when edit mode is off, and each receives the bound row's
     * ContentBean.
     */
    interface Listener {
        fun onItemClick(contentBean: ContentBean?)

        fun onMoreClick(contentBean: ContentBean?)
    }

    /**
     * Looks up every child view once per holder. The fields are nullable, so binding uses safe
     * calls and silently skips any view the layout lacks.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View?
        val dateView: TextView?
        val icon: ImageView?
        val iconCircle: ImageView?
        val moreButton: ImageView?
        val removeIcon: ImageView?
        val sourceIcon: ImageView?
        val subtitleView: TextView?
        val titleView: TextView?

        init {
            dateView = itemView.findViewById<TextView>(R.id.item_recently_played_mix_date)
            removeIcon =
                itemView.findViewById<ImageView>(R.id.item_recently_played_remove_icon)
            container = itemView.findViewById<View>(R.id.item_recently_played_container)
            icon = itemView.findViewById<ImageView>(R.id.item_recently_played_icon)
            iconCircle =
                itemView.findViewById<ImageView>(R.id.item_recently_played_icon_circle)
            titleView = itemView.findViewById<TextView>(R.id.item_recently_played_title)
            sourceIcon =
                itemView.findViewById<ImageView>(R.id.item_recently_played_source_icon)
            subtitleView = itemView.findViewById<TextView>(R.id.item_recently_played_subtitle)
            moreButton = itemView.findViewById<ImageView>(R.id.item_recently_played_more)
        }
    }
}
