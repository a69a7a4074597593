/*
 * Renders one preset slot of the favorites grid from a PresetPlayItem and sets its tap to play
 * that preset on the current device. bind reads the item at the given position and sets the grid
 * margins. It then sets the title text and highlight, the source badge, the artwork and the
 * dimming, each decided from the item's trackName and source. The expiry and login checks run once
 * at bind time to choose artwork and alpha, and again inside the click listener, so a change of
 * state between bind and tap is caught when the user taps. A successful tap passes the shown title
 * to MediaInfoHolder.setCurrentQueue, and the highlight step of each bind compares titles against
 * MediaInfoHolder.currentQueue.
 */
package app.favorites

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import viewholder.BaseViewHolder2
import app.dialog.PresetDialog
import app.favorites2.PlayMusicListFactory
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.PresetSourceChecker
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.PresetPlayItem
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import app.lang.ThemeUtils
import player.host.MediaInfoHolder
import playback.PlaybackRouter

class PresetViewHolder(
    private val fragment: FragMenuContentFavorites?,
    itemView: View,
) : BaseViewHolder2(itemView) {
    /**
     * Views are looked up once per holder and may be null if the layout lacks the id; every use
     * below goes through ?. so a missing view is skipped.
     */
    private var icon: ImageView? = itemView.findViewById(R.id.item_favorites_preset_icon)
    private var title: TextView? = itemView.findViewById(R.id.item_favorites_preset_title)
    private var sourceIcon: ImageView? =
        itemView.findViewById(R.id.item_favorites_preset_source_icon)

    @SuppressLint("SetTextI18n")
    override fun bind(
        list: LPPlayMusicList?,
        position: Int
    ) {
        // Called on every bind before the item type is checked, so it runs even when the position
        // does not hold a PresetPlayItem.
        PlaybackRouter.onClick(this.itemView)
        // A null outer list or inner list gives null and the rest of bind is skipped; a position
        // past the end of the inner list makes get throw instead of returning null.
        val item = list?.list?.get(position)
        if (item != null && item is PresetPlayItem) {
            // This is only a null check on layoutParams; margins are changed only when the holder
            // sits in a GridLayoutManager.
            if (itemView.layoutParams?.let { it } != null) {
                if (itemView.layoutParams is GridLayoutManager.LayoutParams) {
                    title?.maxWidth = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_140)
                    // The first cell gets a width_18 left margin and every other cell gets
                    // width_12, so the row has a wider leading inset than the gaps between cells.
                    if (position == 0) {
                        (itemView.layoutParams as GridLayoutManager.LayoutParams).setMargins(
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_18),
                            0,
                            0,
                            0
                        )
                    } else {
                        (itemView.layoutParams as GridLayoutManager.LayoutParams).setMargins(
                            MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_12),
                            0,
                            0,
                            0
                        )
                    }
                }
            }
            // The colour is reset to the normal title colour first because the holder is reused;
            // the highlight step below may then override it.
            title?.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_main_title))
            // An empty or null trackName marks an unassigned slot, which shows the localized empty
            // label and is never highlighted.
            if (item.trackName.isNullOrEmpty()) {
                title?.text = ThemeUtils.getLocalizedText("NewPreset_Empty")
            } else {
                // When simplifyPresetName returns null, this bind sets neither the title text nor
                // the highlight.
                val stitle = PresetDialog.simplifyPresetName(item.trackName)
                if (stitle != null) {
                    title?.text = stitle
                    // Nothing is highlighted while no current queue is recorded.
                    MediaInfoHolder.currentQueue?.let {
                        var currentSource = MediaInfoHolder.trackSource ?: ""
                        var name: CharSequence = it
                        // In Spotify play the comparison name becomes the album subid and the
                        // source is forced to "SPOTIFY", so only Spotify presets can match; an
                        // empty or null subid leaves nothing highlighted.
                        if (WAApplication.sInstance.currentDevice?.devInfoExt?.isSpotifyPlay == true) {
                            name = WAApplication.sInstance.currentDevice?.devInfoExt?.albumInfo?.subid ?: ""
                            currentSource = "SPOTIFY"
                        }
                        // Example: currentQueue "Jazz Mix", trackSource equal to item.source and a
                        // simplified title "Jazz Mix" gives the checked colour; a different
                        // source, or an empty name, keeps the main title colour.
                        if (currentSource == item.source && name.isNotEmpty() && stitle.contains(name)) {
                            title?.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_checked))
                        }
                    }
                }
            }
            // The badge is hidden first and shown only when providerPresetIcons has an entry for
            // this item's source.
            sourceIcon?.visibility = View.GONE
            val id = SourceCatalog.instance.providerPresetIcons[item.source]
            if (id != null) {
                sourceIcon?.visibility = View.VISIBLE
                sourceIcon?.setImageResource(id)
            }
            // Only filled slots are checked for expiry and login; a slot that is expired or logged
            // out shows the unauthorized picture at 0.4 alpha.
            if (!item.trackName.isNullOrEmpty()) {
                val isExpired = PresetSourceChecker.instance.isExpired(WAApplication.sInstance.currentDevice, item.source ?: "")

                if (isExpired || !PresetSourceChecker.instance.isAccountLoggedIn(item.source)) {
                    icon?.setImageResource(R.mipmap.pic_unauthorized)
                    itemView.alpha = 0.4f
                } else {
                    ImageLoader.load(
                        MediaInfoHolder.appContext,
                        icon,
                        item.trackImage,
                        R.drawable.icon_browse_preset,
                        null
                    )
                    // Alpha is set back to 1 because a recycled view may still be dimmed from an
                    // earlier item.
                    itemView.alpha = 1f
                }
            } else {
                // Empty slots skip the source checks and load trackImage with the default preset
                // icon as fallback.
                ImageLoader.load(
                    MediaInfoHolder.appContext,
                    icon,
                    item.trackImage,
                    R.drawable.icon_browse_preset,
                    null
                )
                itemView.alpha = 1f
            }

            // The listener is replaced on every bind and captures this item and position, so a tap
            // always acts on the most recently bound slot.
            this.itemView.setOnClickListener { view ->
                if (item.trackName.isNullOrEmpty()) {
                    // empty preset slot: nothing to play
                } else {
                    // Re-checked at tap time instead of reusing the bind-time result.
                    val isExpired = PresetSourceChecker.instance.isExpired(WAApplication.sInstance.currentDevice, item.source ?: "")

                    if (isExpired) {
                        // The source display name is passed as both format arguments of the
                        // localized message.
                        val warning =
                            String.format(
                                ThemeUtils.getLocalizedText("NewPreset_Your____preset_is_expired_after_the____upgrade__Please_preset_it_again__"),
                                PlayMusicListFactory.getSourceDisplayName(item.source),
                                PlayMusicListFactory.getSourceDisplayName(item.source)
                            )
                        DebugLog.show(MediaInfoHolder.appContext, warning)
                    } else if (!PresetSourceChecker.instance.isAccountLoggedIn(item.source)) {
                        val warning =
                            String.format(
                                ThemeUtils.getLocalizedText("NewPreset_Your____account_has_been_logged_out_on_your_device_"),
                                PlayMusicListFactory
                                    .getSourceDisplayName(item.source)
                            )
                        DebugLog.show(
                            MediaInfoHolder.appContext,
                            warning
                        )
                    } else {
                        // Preset numbers sent to the device start at 1: the cell at position 0
                        // plays preset 1, position 4 plays preset 5.
                        DeviceSettingAction.playPreset(WAApplication.sInstance.currentDevice, position + 1, item.source)
                        // The recorded value is the simplified name currently shown in the title,
                        // which is what the highlight step on later binds compares against.
                        val currentQueue = title?.text?.toString()
                        MediaInfoHolder.setCurrentQueue(currentQueue)
                    }
                }

            }
        }

    }


}
