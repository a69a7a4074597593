/*
 * Shows a full-screen bottom popup for a single Pandora play item, with a cover, a title and three
 * actions. The constructor builds and shows it the same way the mode popup does, and only when the
 * fragment is non-null and added. "Play" shows the loading view and asks
 * CryptoKeys.fetchPandoraUrl for the item. On success it closes the popup and dispatches a type-5
 * notification from "Pandora2" that carries the item as JSON; on error it only closes. "Play
 * related" asks CryptoKeys.fetchPlayList and, once the list loads, has the host navigate to it.
 * The related action and its divider are made visible only while shuffle is off.
 */
package app.pandora

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.playlist.callback.PandoraPlayCallback
import app.playlist.callback.PlayListCallback
import app.ui.UiUtils
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import pandora.CryptoKeys
import pandoraui.PandoraIds
import pandoraui.PandoraLayouts
import pandoraui.PandoraStrings
import pandoraui.PopupDimens
import pandoraui.PopupStyles
import player.host.MediaInfoHolder

@SuppressLint("DiscouragedPrivateApi")
class PandoraPlayPopup(
    private val fragment: Fragment?,
    val playItem: LPPandoraPlayItem?
) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var primaryButton: TextView? = null
    private var dividerView: View? = null
    private var secondaryButton: TextView? = null
    private var cancelButton: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    private var contentView: View? = null

    init {
        // If the fragment is null or detached, nothing is inflated, getLoadingHost returns null
        // and no click can ever arrive.
        if (fragment != null && fragment.isAdded) {
            this.contentView =
                LayoutInflater.from(MediaInfoHolder.appContext).inflate(PandoraLayouts.play_popup, null)
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                this.contentView?.setPadding(
                    0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(
                        PopupDimens.pnd_popup_padding_bottom
                    )
                )
            }
            setContentView(this.contentView)
            setBackgroundDrawable(null)
            setWidth(-1)
            setHeight(-1)
            setClippingEnabled(false)
            setOutsideTouchable(false)
            setFocusable(true)
            animationStyle = PopupStyles.pop_music_choice
            findViews()
            bindClicks()
            // bindData runs after findViews because it writes into the views that findViews found.
            bindData()
            // 80 is Gravity.BOTTOM.
            this.showAtLocation(fragment.view, 80, 0, 0)
        }
    }

    /**
     * Returns the inflated root as the base class's loading host; it is null when the guard in
     * init skipped construction.
     */
    override fun getLoadingHost(): View? {
        return this.contentView
    }

    private fun findViews() {
        coverView = this.contentView?.findViewById<ImageView>(PandoraIds.pnd_cover_iv)
        titleView = this.contentView?.findViewById<TextView>(PandoraIds.pnd_title_tv)
        subtitleView = this.contentView?.findViewById<TextView>(PandoraIds.pnd_subtitle_tv)
        primaryButton = this.contentView?.findViewById<TextView>(PandoraIds.pnd_play_player_tv)
        dividerView = this.contentView?.findViewById<View>(PandoraIds.pnd_divider_view)
        secondaryButton = this.contentView?.findViewById<TextView>(PandoraIds.pnd_play_prelist_all_tv)
        cancelButton = this.contentView?.findViewById<TextView>(PandoraIds.pnd_cancel_tv)
        // The two action labels are set in code from string resources, which replaces any text the
        // layout gave them.
        primaryButton?.setText(MediaInfoHolder.getResourceString(PandoraStrings.pandora_play))
        secondaryButton?.setText(MediaInfoHolder.getResourceString(PandoraStrings.pandora_play_related))
    }

    private fun bindClicks() {
        primaryButton?.setOnClickListener(this)
        secondaryButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    private fun bindData() {
        // This code only ever makes the divider and the related button visible and never hides
        // them, so with shuffle on they keep whatever visibility the layout set.
        if (!MediaInfoHolder.shuffleEnabled) {
            dividerView?.setVisibility(View.VISIBLE)
            secondaryButton?.setVisibility(View.VISIBLE)
        }
        // A null playItem gives a null title and a null image URL, and the cover then relies on
        // the default icon from UiUtils.getItemIconResId.
        titleView?.setText(this.playItem?.trackName)
        ImageLoader.loadImageWithDefault(
            MediaInfoHolder.appContext,
            this.coverView,
            this.playItem?.trackImage,
            UiUtils.getItemIconResId(this.playItem),
            null
        )
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.getId()) {
                PandoraIds.pnd_play_player_tv -> {
                    // The loading view is shown before the asynchronous fetch, and both callbacks
                    // remove it before queuing the dismiss.
                    this.showLoadingView()
                    CryptoKeys.fetchPandoraUrl(
                        this.playItem,
                        object : PandoraPlayCallback {
                            // The returned string is not used; the dispatched notification carries
                            // the serialized play item instead.
                            override fun onSuccess(str: String) {
                                dismissLoadingView()
                                postDismiss()
                                // postDismiss only queues the dismiss, so the notification is
                                // dispatched while the popup may still be on screen.
                                NotificationManager2.getInstance().dispatchNotification(
                                    LPMSNotification.builder().source(
                                        "Pandora2"
                                    ).type(5).data(
                                        JsonUtils.toJson(this@PandoraPlayPopup.playItem)
                                    ).build()
                                )
                            }

                            // A failure closes the popup with no message to the user.
                            override fun onError(exc: Exception) {
                                dismissLoadingView()
                                postDismiss()
                            }
                        })
                    return
                }

                PandoraIds.pnd_play_prelist_all_tv -> {
                    // Unlike the play path, this one shows no loading view while the playlist is
                    // fetched.
                    CryptoKeys.fetchPlayList(
                        this.playItem,
                        object : PlayListCallback {
                            override fun onPlayListLoaded(lPPlayMusicList: LPPlayMusicList) {
                                postDismiss()
                                // Because the dismiss is only queued, navigatePlaylist may run
                                // while the popup is still showing.
                                MediaInfoHolder.host.navigatePlaylist(fragment, lPPlayMusicList)
                            }

                            override fun onError(exc: Exception) {
                                postDismiss()
                            }
                        })
                    return
                }

                // Cancel closes the popup without fetching anything.
                PandoraIds.pnd_cancel_tv -> this.postDismiss()
            }
        }
    }

    /**
     * Posting to the main-thread handler lets the fetch callbacks call this from any thread, while
     * dismiss itself always runs on the UI thread.
     */
    private fun postDismiss() {
        handler.post { this.dismiss() }
    }

    companion object {
        fun show(fragment: Fragment?, item: LPPandoraPlayItem?) {
            PandoraPlayPopup(fragment, item)
        }
    }
}
