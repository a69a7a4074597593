/*
 * Shows a full-screen popup at the bottom of the host fragment, offering actions for a music list:
 * add to queue, add to preset, a favorite button and close. The constructor does all of the setup
 * and shows the popup, but only when the host fragment is non-null and attached; otherwise
 * contentView stays null and nothing appears. The setup runs in a fixed order, finding views,
 * wiring clicks, building the image config and then filling the header, so the config exists
 * before the cover image is loaded. onClick dispatches on the view id. The queue action browses
 * the current queue, sends the list's tracks as XML to the active service provider, toasts the
 * outcome and dismisses through a main-thread handler.
 */
package app.sydenia

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.app.WAApplication
import com.galsaza.model.PresetModeItem
import com.galsaza.service.DeviceService
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc
import app.lang.ThemeUtils
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder
import playlist2.PlaylistXmlBuilder
import gh.ResultCallback
import app.ui.UiUtils

class SydeNiaPopup(
    listContent: LPPlayMusicList?,
    presetModeItem: PresetModeItem?,
    hostFragment: Fragment?,
) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {
    /**
     * Null when no attached host was given; getLoadingHost returns it, so the loading view is
     * shown over this layout.
     */
    private val contentView: View?
    private val musicList: LPPlayMusicList?
    private val presetItem: PresetModeItem?
    private val fragment: Fragment?
    private var wrapperView: View? = null
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var addFavoriteView: TextView? = null
    private var addQueueView: TextView? = null
    private var addPresetView: TextView? = null
    private var closeView: TextView? = null
    private var imageConfig: ImageLoadConfig? = null
    /**
     * Bound to the main looper, so postDismiss can be called from any callback thread and the
     * dismiss still runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        this.musicList = listContent
        this.presetItem = presetModeItem
        this.fragment = hostFragment
        // A null or detached fragment skips inflation and showing entirely, leaving every view
        // field null.
        if (hostFragment == null || !hostFragment.isAdded()) {
            this.contentView = null
        } else {
            this.contentView =
                LayoutInflater.from(MediaInfoHolder.appContext)
                    .inflate(R.layout.pop_my_music_more, null as ViewGroup?)
            // When a navigation bar is present, the bottom padding keeps the content from sitting
            // beneath it.
            if (UiUtils.hasNavigationBar(hostFragment.getActivity())) {
                val navBarHeight =
                    MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
                if (this.contentView != null) {
                    this.contentView.setPadding(0, 0, 0, navBarHeight)
                }
            }
            this.setContentView(this.contentView)
            this.setBackgroundDrawable(null as Drawable?)
            // -1 is MATCH_PARENT, so together with the next line the popup covers the whole
            // window.
            this.setWidth(-1)
            this.setHeight(-1)
            this.setClippingEnabled(false)
            this.setOutsideTouchable(false)
            // Focusable, so the popup takes input focus while shown.
            this.setFocusable(true)
            this.setAnimationStyle(R.style.dlg_favorite_anim_style)
            this.findViews()
            this.bindClickListeners()
            // Must run before bindHeader, which passes imageConfig to ImageLoader.
            this.buildImageConfig()
            this.bindHeader()
            // 80 is Gravity.BOTTOM, so the popup is anchored to the bottom of the fragment's view.
            this.showAtLocation(hostFragment.getView(), 80, 0, 0)
        }
    }

    /**
     * Every lookup tolerates a null contentView and yields null, so each later use checks its
     * field first.
     */
    private fun findViews() {
        this.coverView =
            this.contentView?.findViewById<View?>(R.id.my_music_more_cover) as ImageView?
        this.titleView =
            this.contentView?.findViewById<View?>(R.id.my_music_more_title) as TextView?
        this.subtitleView =
            this.contentView?.findViewById<View?>(R.id.my_music_more_subtitle) as TextView?
        this.wrapperView = this.contentView?.findViewById(R.id.lpms_my_music_wrapper)
        this.addFavoriteView =
            this.contentView?.findViewById<View?>(R.id.my_music_more_add_to_project_favorite) as TextView?
        this.addQueueView =
            this.contentView?.findViewById<View?>(R.id.my_music_more_add_queue) as TextView?
        this.addPresetView =
            this.contentView?.findViewById<View?>(R.id.my_music_more_add_preset) as TextView?
        this.closeView =
            this.contentView?.findViewById<View?>(R.id.my_music_more_close) as TextView?
        if (this.addPresetView != null) {
            this.addPresetView!!.setText(ThemeUtils.getLocalizedText("Add to Preset"))
        }
        if (this.addQueueView != null) {
            this.addQueueView!!.setText(ThemeUtils.getLocalizedText("Add to Queue"))
        }
        // With a host whose player is hidden, the queue action is disabled and dimmed to 0.4
        // alpha; with no host at all it stays enabled.
        val host = MediaInfoHolder.host
        if (host != null && !host.isPlayerVisible()) {
            if (this.addQueueView != null) {
                this.addQueueView!!.setEnabled(false)
            }

            if (this.addQueueView != null) {
                this.addQueueView!!.setAlpha(0.4f)
            }
        }

        if (this.addPresetView != null) {
            // The preset action appears only when a preset item was given.
            this.addPresetView!!.setVisibility(if (this.presetItem == null) View.GONE else View.VISIBLE)
        }
    }

    /**
     * All four buttons share this popup as their listener, and onClick tells them apart by id;
     * wrapperView gets no listener.
     */
    private fun bindClickListeners() {
        if (this.addFavoriteView != null) {
            this.addFavoriteView!!.setOnClickListener(this as View.OnClickListener)
        }

        if (this.addPresetView != null) {
            this.addPresetView!!.setOnClickListener(this as View.OnClickListener)
        }

        if (this.addQueueView != null) {
            this.addQueueView!!.setOnClickListener(this as View.OnClickListener)
        }

        if (this.closeView != null) {
            this.closeView!!.setOnClickListener(this as View.OnClickListener)
        }
    }

    /**
     * Fills the title, the creator subtitle and the cover from the list header; with a null list
     * or header the layout keeps its defaults.
     */
    private fun bindHeader() {
        if (this.musicList != null) {
            val header = this.musicList.getHeader()
            if (header != null) {
                if (this.titleView != null) {
                    this.titleView!!.setText(header.headTitle)
                }

                if (TextUtils.isEmpty(header.creator)) {
                    if (this.subtitleView != null) {
                        // The subtitle is removed when there is no creator.
                        this.subtitleView!!.setVisibility(View.GONE)
                    }
                } else if (this.subtitleView != null) {
                    this.subtitleView!!.setText(header.creator)
                }

                ImageLoader.load(
                    MediaInfoHolder.appContext,
                    this.coverView,
                    header.imageUrl,
                    this.imageConfig,
                    null
                )
            }
        }
    }

    /**
     * Picks the placeholder by header type: 2 gives the album image, 3 the artist image, and any
     * other value or a missing header the playlist image.
     */
    private fun buildImageConfig() {
        var placeholder = R.mipmap.lpms_playlist_default
        if (this.musicList != null) {
            val header = this.musicList.getHeader()
            if (header != null) {
                when (header.headType) {
                    2 -> placeholder = R.mipmap.lpms_album_default
                    3 -> placeholder = R.mipmap.lpms_artist_default
                }
            }
        }

        // The same resource serves as both placeholder and error image, so a header of type 3
        // whose cover fails to load still shows the artist default.
        this.imageConfig = ImageLoadConfig.newBuilder(ImageLoader.context)
            .setSkipMemoryCache(false)
            .setCrossFade(true)
            .setPlaceHolderResId(placeholder)
            .setErrorResId(placeholder)
            .setDiskCache(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * Only reachable when presetItem is non-null, because the preset button is hidden otherwise.
     */
    private fun addPresetAlbums() {
        val presetFuc = PubPresetFuc()
        presetFuc.doPresetAlbums(this.presetItem)
    }

    /**
     * Dismissal always goes through the main-thread handler rather than being called directly.
     */
    private fun postDismiss() {
        this.handler.post({ this.dismissSelf() })
    }

    private fun dismissSelf() {
        this.dismiss()
    }

    override fun getLoadingHost(): View? {
        return this.contentView
    }

    /**
     * A null view or an unrecognised id does nothing; only the close, favorite, preset and queue
     * ids are handled.
     */
    override fun onClick(v: View?) {
        val id = v?.getId()
        if (id == null || id != R.id.my_music_more_add_to_project_favorite) {
            if (id == null || id != R.id.my_music_more_add_preset) {
                if (id == null || id != R.id.my_music_more_add_queue) {
                    if (id != null && id == R.id.my_music_more_close) {
                        this.postDismiss()
                    }
                } else {
                    // The loading view stays up until one of the success, failure or
                    // missing-provider branches below dismisses it.
                    this.showLoadingView()
                    QueuePlaybackHelper.browseCurrentQueue(object : DeviceService.QueueCallback {
                        override fun onSuccess(source: SourceCurrentQueueItem) {
                            // Describes the added tracks as a generic source named "CurrentQueue"
                            // for the XML builder.
                            val base = SourceItemBase()
                            base.Name = "CurrentQueue"
                            base.Source = ""
                            base.SearchUrl = ""
                            base.isRadio = false
                            base.Quality = "2"
                            val provider =
                                WAApplication.sInstance.getActiveServiceProvider()
                            // With no active provider, the loading view and popup are closed
                            // without any toast.
                            if (provider == null) {
                                this@SydeNiaPopup.dismissLoadingView()
                                this@SydeNiaPopup.postDismiss()
                                return
                            }

                            // The tracks of musicList, which may be null, are turned into XML and
                            // added through the provider.
                            provider.addToQueue(
                                PlaylistXmlBuilder.buildGenericTracksXml(
                                    base,
                                    musicList?.list
                                ), 0, 1, object : ResultCallback {
                                    // A failed add and a failed queue browse both hide the loading
                                    // view, show the same failure toast and dismiss.
                                    override fun onFailure(throwable: Throwable) {
                                        this@SydeNiaPopup.dismissLoadingView()
                                        DebugLog.showToast(
                                            MediaInfoHolder.appContext,
                                            ThemeUtils.getLocalizedText("content_Added_failed")
                                        )
                                        this@SydeNiaPopup.postDismiss()
                                    }

                                    override fun onSuccess(map: Map<*, *>?) {
                                        this@SydeNiaPopup.dismissLoadingView()
                                        DebugLog.showToast(
                                            MediaInfoHolder.appContext,
                                            ThemeUtils.getLocalizedText("content_Added_successfully")
                                        )
                                        this@SydeNiaPopup.postDismiss()
                                    }
                                })
                        }

                        override fun onFailure(throwable: Throwable) {
                            this@SydeNiaPopup.dismissLoadingView()
                            DebugLog.showToast(
                                MediaInfoHolder.appContext,
                                ThemeUtils.getLocalizedText("content_Added_failed")
                            )
                            this@SydeNiaPopup.postDismiss()
                        }
                    })
                }
            } else {
                // The popup is dismissed first, and the preset work is scheduled 200 ms later
                // through UiUtils.
                this.postDismiss()
                UiUtils.postToMainThreadDelayed({
                    this@SydeNiaPopup.addPresetAlbums()
                }, 200L)
            }
        } else {
            // The favorite button only dismisses the popup.
            this.postDismiss()
        }
    }

    /**
     * The created popup is not returned, so callers hold no reference to it.
     */
    companion object {
        /**
         * Lets Java callers use SydeNiaPopup.showSydeNia without going through Companion.
         */
        @JvmStatic
        fun showSydeNia(
            listContent: LPPlayMusicList?,
            presetModeItem: PresetModeItem?,
            fragment: Fragment?,
        ) {
            // The popup shows itself from its constructor.
            SydeNiaPopup(listContent, presetModeItem, fragment)
        }
    }
}
