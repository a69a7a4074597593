/*
 * Shows a full-screen popup, anchored at the bottom, with actions for one station: toggle it in
 * the host's project favorites, toggle it in the service's favorites through BralaVioApi, save it
 * as a radio preset, or cancel. All setup and the show call run in the constructor, and only when
 * the fragment is added; otherwise nothing is inflated and nothing appears. populateStation fills
 * the rows and sets two flags, and these flags decide what each favorite row does and how it is
 * labelled. Every action ends in dismissPopup.
 */
package app.bralavio

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.favorites2.PlayMusicListFactory
import app.ui.UiUtils
import app.bralavio2.PlayListCallback
import app.bralavio2.BralaVioApi
import app.bralavio2.BralaVioCallback
import com.zentalia.baseui.LoadingPopupWindow
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.galsaza.model.PresetModeItem
import com.galsaza.model.bralavio.BralaVioStationItem
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc
import app.lang.ThemeUtils
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo
import player.host.MediaInfoHolder

class BralaVioMorePopup(
    private val fragment: Fragment?,
    private val station: BralaVioStationItem?
) : LoadingPopupWindow(MediaInfoHolder.appContext), View.OnClickListener {

    private var contentView: View? = null
    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var wrapperView: View? = null
    private var addToProjectFavoriteView: TextView? = null
    private var splitDeviceView: View? = null
    private var favoriteView: TextView? = null
    private var presetView: TextView? = null
    private var closeView: TextView? = null

    private var imageConfig: ImageLoadConfig? = null
    /**
     * True once the loaded service favorites contain this station's id. It stays false until then,
     * and also when loading fails.
     */
    private var isFavorite = false
    /**
     * Set by checkLikedStatus from the host. It decides whether the project favorite row removes
     * the station or adds it.
     */
    private var isLikedInProject = false
    /**
     * Main-looper handler that moves view updates and dismissal onto the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // An added fragment is required because its activity is checked for a navigation bar and
        // its view anchors showAtLocation.
        if (fragment != null && fragment.isAdded) {
            contentView = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.pop_bralavio_more, null)
            // When a navigation bar is present, bottom padding of width_24 keeps the rows clear of
            // it, because the window fills the screen unclipped.
            if (UiUtils.hasNavigationBar(fragment.activity)) {
                contentView?.setPadding(0, 0, 0, MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24))
            }
            setContentView(contentView)
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isClippingEnabled = false
            isOutsideTouchable = false
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style

            // Order matters here. Views must be found before listeners and text are set, and
            // imageConfig must exist before populateStation loads the cover. Showing comes last,
            // once the content is ready.
            bindViews()
            bindClickListeners()
            buildImageConfig()
            populateStation()
            showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun bindClickListeners() {
        addToProjectFavoriteView?.setOnClickListener(this)
        favoriteView?.setOnClickListener(this)
        presetView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.bralavio_more_add_to_project_favorite -> {
                val host = MediaInfoHolder.host
                // With no host the tap changes nothing, but the popup still closes.
                if (host != null) {
                    // Removes or adds the same list built from the station, depending on the state
                    // checkLikedStatus found.
                    if (isLikedInProject) {
                        host.removeFavorite(PlayMusicListFactory.buildBralaVioList(station))
                    } else {
                        host.addFavorite(PlayMusicListFactory.buildBralaVioList(station))
                    }
                }
                dismissPopup()
            }
            R.id.bralavio_more_favorite -> {
                // The loading view stays until the request answers. Success and failure each show
                // a localized toast, then clear the loading view and dismiss. A null station or id
                // sends -1 as the id.
                showLoadingView()
                if (isFavorite) {
                    BralaVioApi.removeFavorite(station?.StationId?.toLong() ?: -1L, false, object : BralaVioCallback {
                        override fun onSuccess() {
                            DebugLog.toast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("bralavio_Success"))
                            dismissLoadingView()
                            dismissPopup()
                        }
                        override fun onError(e: Throwable) {
                            DebugLog.toast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("bralavio_Fail"))
                            dismissLoadingView()
                            dismissPopup()
                        }
                    })
                } else {
                    BralaVioApi.addFavorite(station?.StationId?.toLong() ?: -1L, false, object : BralaVioCallback {
                        override fun onSuccess() {
                            DebugLog.toast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("bralavio_Success"))
                            dismissLoadingView()
                            dismissPopup()
                        }
                        override fun onError(e: Throwable) {
                            DebugLog.toast(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("bralavio_Fail"))
                            dismissLoadingView()
                            dismissPopup()
                        }
                    })
                }
            }
            R.id.bralavio_more_preset -> {
                addToPresets(station)
                dismissPopup()
            }
            R.id.bralavio_more_close -> dismissPopup()
        }
    }

    /**
     * Converts the station to album info and its XML form. It then fills a PresetModeItem as a
     * radio entry with no paging or search data and passes it to PubPresetFuc, with the fragment's
     * activity and this popup's content view as parent.
     */
    private fun addToPresets(item: BralaVioStationItem?) {
        val info = BralaVioStationItem.covert2AlbumInfo(item)
        val xmlContent = XmlAlbumInfo.convert2Xml(info, true)
        val mode = PresetModeItem()
        mode.activity = fragment?.activity
        mode.parent = contentView
        mode.search_id = 0L
        mode.searchUrl = ""
        mode.title = info.title
        mode.search_page = 0
        mode.page_count = 0
        mode.strImgUrl = info.albumArtURI
        mode.albumlist = null
        mode.queueName = info.title + PresetModeItem.getLocalFormatTime()
        mode.sourceType = "bralaVio"
        mode.Url = info.playUri
        mode.Metadata = xmlContent
        mode.isRadio = true
        PubPresetFuc().doPresetRadios(mode)
    }

    /**
     * Does nothing for a null station. The project section shows only for a logged-in host, and
     * the preset row hides when shuffle is enabled. The loading view then covers the wait for the
     * service favorites.
     */
    private fun populateStation() {
        station?.let {
            ImageLoader.load(MediaInfoHolder.appContext, coverImage, it.image, imageConfig, null)
            titleView?.text = it.StationName
            wrapperView?.visibility = if (MediaInfoHolder.host.isLoggedIn) View.VISIBLE else View.GONE
            presetView?.visibility = if (MediaInfoHolder.shuffleEnabled) View.GONE else View.VISIBLE
            checkLikedStatus()
            showLoadingView()
            BralaVioApi.loadFavorites(object : PlayListCallback {
                override fun onSuccess(list: LPPlayMusicList?) {
                    dismissLoadingView()
                    // The station is a favorite when its id is among the returned track ids
                    list?.list?.forEach { item ->
                        item?.trackId?.let { id ->
                            if (id == it.StationId.toString()) {
                                // The flag is never cleared, so any matching entry marks the
                                // station as a favorite.
                                isFavorite = true
                            }
                        }
                    }
                    updateFavoriteView()
                }
                // On failure the row is still revealed, and it keeps its add label because
                // isFavorite stays false.
                override fun onError(e: Exception?) {
                    dismissLoadingView()
                    updateFavoriteView()
                }
            })
        }
    }

    /**
     * Skips the memory cache, center-crops the image, and uses the default station image both
     * while loading and on error.
     */
    private fun buildImageConfig() {
        imageConfig = ImageLoadConfig.builder(ImageLoader.context)
            .setSkipMemoryCache(true)
            .setAnimate(false)
            .setCenterCrop(true)
            .setPlaceholder(R.mipmap.lpms_station_default)
            .setError(R.mipmap.lpms_station_default)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun bindViews() {
        coverImage = contentView?.findViewById(R.id.bralavio_more_cover)
        titleView = contentView?.findViewById(R.id.bralavio_more_title)
        wrapperView = contentView?.findViewById(R.id.lpms_bralavio_wrapper)
        addToProjectFavoriteView = contentView?.findViewById(R.id.bralavio_more_add_to_project_favorite)
        splitDeviceView = contentView?.findViewById(R.id.bralavio_split_device)
        favoriteView = contentView?.findViewById(R.id.bralavio_more_favorite)
        presetView = contentView?.findViewById(R.id.bralavio_more_preset)
        closeView = contentView?.findViewById(R.id.bralavio_more_close)

        favoriteView?.text = ThemeUtils.getLocalizedText("torraria_Add_to_Favorites")
        presetView?.text = MediaInfoHolder.getResourceString(R.string.lpms_preset)
        closeView?.text = ThemeUtils.getLocalizedText("playview_Cancel")
    }

    /**
     * Posts the host query to the main thread, so isLikedInProject may still be false right after
     * construction. Only the liked case changes the icon and label; otherwise the layout's
     * defaults stay.
     */
    private fun checkLikedStatus() {
        if (MediaInfoHolder.host != null) {
            UiUtils.postToMainThread {
                isLikedInProject = MediaInfoHolder.host.isFavorite(PlayMusicListFactory.buildBralaVioList(station))
                if (isLikedInProject) {
                    addToProjectFavoriteView?.setCompoundDrawablesWithIntrinsicBounds(
                        MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                        null, null, null
                    )
                    addToProjectFavoriteView?.text = MediaInfoHolder.getResourceString(R.string.lpms_more_project_unfavorite)
                }
            }
        }
    }

    private fun updateFavoriteView() {
        // Posted to the main looper so the view changes run on the UI thread, whichever thread
        // delivers the callback. The row is made visible in both outcomes, but its remove label
        // appears only for a favorite.
        handler.post {
            favoriteView?.visibility = View.VISIBLE
            if (isFavorite) {
                favoriteView?.setCompoundDrawablesWithIntrinsicBounds(
                    MediaInfoHolder.resources.getDrawable(R.drawable.lpms_icon_liked),
                    null, null, null
                )
                favoriteView?.text = ThemeUtils.getLocalizedText("torraria_Remove_from_Favorites")
            }
        }
    }

    private fun dismissPopup() {
        // Posting defers the dismiss until the current main-thread work, such as a click or
        // callback, has finished.
        handler.post { dismiss() }
    }

    override fun getLoadingHost(): View? {
        return contentView
    }

    companion object {
        @JvmStatic
        fun show(fragment: Fragment?, station: BralaVioStationItem?) {
            BralaVioMorePopup(fragment, station)
        }
    }
}
