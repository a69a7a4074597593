/*
 * Builds and shows a full-screen bottom popup for one jalsaLin play item, as a side effect of
 * construction, and only while the given fragment is added. The init block inflates the layout and
 * wires the views and click handling. It then starts loading the cover and asks
 * JalsaLinRequestAction for the favorite stations. If an entry matches the item's artist or track
 * id, the favorite flag is set, and applyFavoriteState turns it into the liked icon and Unfavorite
 * label on the main thread. A click on favorite, preset or cancel ends by posting a dismiss
 * through the same main-thread handler.
 */
package app.briraria

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction
import com.galsaza.model.PresetModeItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc
import jalsalin.helper.JalsaLinHelper
import player.host.MediaInfoHolder
import app.lang.ThemeUtils
import app.favorites2.PlayMusicListFactory
import app.net.NoOpCallback
import app.jalsalin.model.FavoriteItem
import app.ui.UiUtils

/**
 * Bottom popup with the cover, title and favorite, preset and cancel actions for one jalsaLin
 * item.
 */
class JalsaLinMorePopup(private val fragment: Fragment?, private val playItem: LPiHeartPlayItem?) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {

    /**
     * Constructing the popup is enough to show it, so show discards the instance. With a null or
     * detached fragment, nothing is inflated or shown.
     */
    companion object Launcher {
        @JvmStatic
        fun show(fragment: Fragment?, item: LPiHeartPlayItem?) {
            JalsaLinMorePopup(fragment, item)
        }
    }

    /**
     * Root of the inflated layout. It stays null when the fragment was not added, which leaves
     * every view field null and turns the later safe calls into no-ops.
     */
    private var contentView: View? = null
    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var splitDivider: View? = null
    private var favoriteView: TextView? = null
    private var presetView: TextView? = null
    private var closeView: TextView? = null
    /**
     * Set to true only when the favorites lookup finds this item, and nothing sets it back to
     * false. It decides whether a favorite click takes the delete path or the add path.
     */
    private var favorite = false
    private var imageConfig: ImageLoadConfig? = null
    /**
     * Bound to the main looper so that work posted from request callbacks touches views on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Guards against building UI for a fragment that is not attached; showAtLocation below
        // anchors the popup on fragment.view.
        if (fragment != null && fragment.isAdded) {
            contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_jalsalin_more, null)
            // The bottom padding keeps the action rows clear of the on-screen navigation bar.
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                contentView?.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24))
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            // Match-parent size with clipping off lets the content cover the whole window. Being
            // focusable while ignoring outside touches keeps input on the popup until an action
            // dismisses it.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style
            // Order matters here: views must be found before listeners and text are bound, and the
            // image config must exist before bindTrackInfo passes it to ImageLoader.
            findViews()
            bindClickListeners()
            buildImageConfig()
            bindTrackInfo()
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Gives LoadingPopupWindow the root view over which showLoadingView and dismissLoadingView
     * place their indicator.
     */
    override fun getLoadingHost(): View? {
        return contentView
    }

    /**
     * Read from the favorite callbacks to reach the activity that sends the change broadcast.
     */
    fun getFragment(): Fragment? {
        return fragment
    }

    private fun findViews() {
        // Each lookup falls back to null when no layout was inflated.
        coverImage = if (contentView != null) contentView!!.findViewById(R.id.jalsalin_more_cover) else null
        titleView = if (contentView != null) contentView!!.findViewById(R.id.jalsalin_more_title) else null
        splitDivider = if (contentView != null) contentView!!.findViewById(R.id.jalsalin_split_device) else null
        favoriteView = if (contentView != null) contentView!!.findViewById(R.id.jalsalin_more_favorite) else null
        presetView = if (contentView != null) contentView!!.findViewById(R.id.jalsalin_more_preset) else null
        closeView = if (contentView != null) contentView!!.findViewById(R.id.jalsalin_more_close) else null
        // Labels come from localized text keys rather than the layout, so applyFavoriteState can
        // later swap the favorite label for the Unfavorite text.
        favoriteView?.text = ThemeUtils.getLocalizedText("jalsalin_Favorite")
        presetView?.text = ThemeUtils.getLocalizedText("jalsalin_Preset")
        closeView?.text = ThemeUtils.getLocalizedText("playview_Cancel")
    }

    private fun bindClickListeners() {
        favoriteView?.setOnClickListener(this)
        presetView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    private fun buildImageConfig() {
        // Starts from ImageLoader's default config, shows the station default image both while
        // loading and on error, and caches the source on disk.
        imageConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
            .setCrossFade(true)
            .setSkipMemoryCache(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.mipmap.lpms_station_default)
            .setErrorResId(R.mipmap.lpms_station_default)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * Does nothing with a null item, which leaves the popup with an empty title and cover and
     * never shows the loading view.
     */
    private fun bindTrackInfo() {
        val track = playItem
        if (track != null) {
            ImageLoader.loadImage(MediaInfoHolder.appContext, coverImage, track.trackImage, imageConfig, null)
            titleView?.text = track.trackName
            // The preset action is hidden while shuffle is on.
            presetView?.visibility = if (MediaInfoHolder.shuffleEnabled) View.GONE else View.VISIBLE
            // The loading view stays up until the favorites request calls back, with either
            // success or failure.
            showLoadingView()
            JalsaLinRequestAction.getFavoriteStations("", 999, 0, false, object : JalsaLinRequestAction.ListResultCallback<FavoriteItem> {
                override fun onSuccess(list: MutableList<FavoriteItem>?, total: Boolean) {
                    dismissLoadingView()
                    // Favorites are matched by artist id, or by track id when there is no artist id
                    var itemId = track.artistId
                    if (itemId.isNullOrEmpty()) {
                        itemId = track.trackId
                    }
                    // Every entry is checked; one id match is enough, and duplicates just set the
                    // flag again. Example: with artistId null and trackId "t1", an entry with id
                    // "t1" marks the item as a favorite.
                    if (list != null) {
                        for (item in list) {
                            if (item.id != null && item.id == itemId) {
                                favorite = true
                            }
                        }
                    }
                    postFavoriteUpdate()
                }

                // On failure the flag stays false, so the favorite action appears in its add
                // state.
                override fun onFailure(e: Throwable) {
                    dismissLoadingView()
                    postFavoriteUpdate()
                }
            })
        }
    }

    private fun postFavoriteUpdate() {
        handler.post { applyFavoriteState() }
    }

    /**
     * Reveals the favorite action in both outcomes. Only a found favorite swaps in the liked icon
     * and the Unfavorite text; otherwise the layout's icon and the Favorite label set in findViews
     * stay.
     */
    private fun applyFavoriteState() {
        favoriteView?.visibility = View.VISIBLE
        if (favorite) {
            favoriteView?.setCompoundDrawablesWithIntrinsicBounds(MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked), null, null, null)
            favoriteView?.text = ThemeUtils.getLocalizedText("jalsalin_Unfavorite")
        }
    }

    /**
     * Dismiss is posted rather than called, so it runs on the main thread after the current
     * callback returns.
     */
    private fun postDismiss() {
        handler.post { dismiss() }
    }

    /**
     * Unknown ids, including a null view, fall through the when and do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.jalsalin_more_favorite -> {
                // The loading view is shown before the request and cleared in each callback before
                // the popup is dismissed.
                showLoadingView()
                if (favorite) {
                    // When the item is already a favorite, the outcome of
                    // JalsaLinHelper.fetchStreamUrl is reported with the delete messages: a
                    // failure toast on error, or a deleted toast plus the change broadcast on
                    // success.
                    JalsaLinHelper.fetchStreamUrl(playItem, object : NoOpCallback() {
                        override fun onError(e: Exception?) {
                            DebugLog.showToast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("jalsalin_Delete_fail"))
                            dismissLoadingView()
                            postDismiss()
                        }

                        override fun onSuccess(`object`: Any?) {
                            DebugLog.showToast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("jalsalin_Station_deleted_from_your_Favorite_Stations"))
                            dismissLoadingView()
                            // The action broadcast lets other screens refresh their favorites. It
                            // is sent only on success, and only while the fragment still has an
                            // activity.
                            getFragment()?.getActivity()?.sendBroadcast(Intent("jalsaLin Favorite changed"))
                            postDismiss()
                        }
                    })
                } else {
                    // Otherwise JalsaLinHelper.playItem is called, and its outcome is reported
                    // with the added messages.
                    JalsaLinHelper.playItem(playItem, object : NoOpCallback() {
                        override fun onError(e: Exception?) {
                            DebugLog.showToast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("jalsalin_Added_fail"))
                            dismissLoadingView()
                            postDismiss()
                        }

                        override fun onSuccess(`object`: Any?) {
                            DebugLog.showToast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("jalsalin_Station_added_to_your_Favorite_Stations"))
                            dismissLoadingView()
                            getFragment()?.getActivity()?.sendBroadcast(Intent("jalsaLin Favorite changed"))
                            postDismiss()
                        }
                    })
                }
            }
            R.id.jalsalin_more_preset -> {
                // Fills a PresetModeItem from the fragment and the item. Fields that do not apply
                // are set to zero or null, and the track name serves as both title and queue name.
                val mode = PresetModeItem()
                mode.activity = if (fragment != null) fragment.getActivity() else null
                mode.parent = if (fragment != null) fragment.view else null
                mode.search_id = 0L
                mode.searchUrl = if (playItem != null) playItem.trackUrl else null
                mode.title = if (playItem != null) playItem.trackName else null
                mode.search_page = 0
                mode.page_count = 0
                mode.strImgUrl = if (playItem != null) playItem.trackImage else null
                mode.albumlist = null
                mode.queueName = if (playItem != null) playItem.trackName else null
                mode.sourceType = "jalsaLin"
                mode.Url = null
                mode.Metadata = null
                mode.isRadio = false
                // The login user name comes from the account registered for the jalsaLin source.
                mode.loginUserName = PlayMusicListFactory.getAccountForSource("jalsaLin").userName
                // The popup is dismissed right after handing off to PubPresetFuc, without waiting
                // for any result.
                PubPresetFuc().doPresetRadios(mode)
                postDismiss()
            }
            R.id.jalsalin_more_close -> postDismiss()
        }
    }
}
