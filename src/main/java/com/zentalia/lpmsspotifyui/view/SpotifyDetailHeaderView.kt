/*
 * Builds the header at the top of a detail screen from one SpotifyPlayItem: it picks a layout by
 * the item's kind, fills title, subtitle and description, and adds release info and an HTML
 * description for podcast episodes. The More button either shows a fixed "more" label or becomes a
 * follow toggle whose label comes from a remote follow check. The cover is loaded straight from
 * the item's image URL, or else from a fetched copy of the item through CoverLoadCallback. Network
 * callbacks post view changes to a main-looper Handler. They also show and dismiss the hosting
 * LoadingBaseFragment's loading view around each request, and they share the isFollowing flag with
 * likeOrUnlike.
 */
package com.zentalia.lpmsspotifyui.view

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import api.AppPrefsHolder
import playlist.callback.ResponseCallback
import com.google.gson.reflect.TypeToken
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.lpmsspotify.bean.ItemBean
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import player.host.MediaInfoHolder
import kotlin.jvm.internal.Ref
import com.galsaza.triangle.R
import utils.GenreProvider
import utils.JsonParser

/**
 * Takes the item and hosting fragment instead of the usual (Context, AttributeSet) constructors,
 * so it can only be created from code; it inflates against the application context held by
 * MediaInfoHolder.
 */
@SuppressLint("ViewConstructor")
class SpotifyDetailHeaderView(
    val playItem: SpotifyPlayItem?,
    val fragment: Fragment?
) : RelativeLayout(
    MediaInfoHolder.appContext
) {
    /**
     * Every view change made from a network callback goes through this main-looper handler, as
     * does the direct cover load.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var mCover: ImageView? = null
    private var mPlay: Button? = null
    private var mMore: Button? = null
    private var mSort: TextView? = null

    /**
     * Stays false until checkFollow answers; likeOrUnlike reads it to choose between follow and
     * unfollow.
     */
    private var isFollowing = false

    init {
        // With a null item nothing is inflated, every view field stays null and the public setters
        // below do nothing.
        playItem?.let {
            val view = inflate(
                MediaInfoHolder.appContext,
                when {
                    // Order matters: an item flagged both as podcast show and library episode gets
                    // the show layout.
                    playItem.isPodcastShow -> {
                        R.layout.header_podcast_show
                    }

                    playItem.isYourLibraryEpisode -> {
                        R.layout.header_library_episode
                    }

                    else -> {
                        R.layout.header_detail
                    }
                },
                this
            )

            // findViewById gives null when the chosen layout has no such id, and every later use
            // of these fields is null-safe.
            mPlay = view?.findViewById(R.id.btn_play)
            mMore = view?.findViewById(R.id.btn_more)
            mCover = view?.findViewById(R.id.iv_cover)
            mSort = view?.findViewById(R.id.tv_sort)

            // Only podcast episodes get the fixed "Play" label, the release line and the HTML
            // description.
            if (playItem.isPodcastEpisode) {
                mPlay?.text = "Play"
                view?.findViewById<TextView>(R.id.tv_release_info)?.apply {
                    visibility = VISIBLE
                    text = GenreProvider.formatReleaseInfo(
                        playItem.releaseDate,
                        playItem.trackDuration,
                        false
                    )
                }

                JsonParser.loadHtml(view?.findViewById<WebView>(R.id.web_description), playItem.htmlDescription)
            }

            view?.findViewById<TextView>(R.id.tv_title)?.text = playItem.trackName
            view?.findViewById<TextView>(R.id.tv_subtitle)?.apply {
                // A null or empty subtitle hides the row instead of showing blank text.
                if (TextUtils.isEmpty(playItem.subTitle)) {
                    visibility = GONE
                } else {
                    text = playItem.subTitle
                }

            }

            view?.findViewById<MoreTextView>(R.id.tv_description)?.text = playItem.description

            // Types 1 and 2 (given album and track placeholders in loadCover) and podcast episodes
            // get a plain "more" label; all others treat More as a follow toggle and ask for the
            // current state.
            if (playItem.isPodcastEpisode || playItem.itemType == 1 || playItem.itemType == 2) {
                mMore?.text = MediaInfoHolder.getResourceString(R.string.more)
            } else {
                checkFollowState()
            }

            loadCover(playItem)
        }
    }

    private fun checkFollowState() {
        // Library episodes never show follow state, so no request or loading view is started.
        if (playItem?.isYourLibraryEpisode == true) return
        if (fragment is LoadingBaseFragment) {
            fragment.showLoadingView()
        }
        AppPrefsHolder.checkFollow(
            playItem,
            object : ResponseCallback {
                override fun onSuccess(response: String?) {
                    if (fragment is LoadingBaseFragment) {
                        fragment.dismissLoadingView()
                    }
                    // The response is read as a JSON list of booleans and its first element is the
                    // state; an empty list counts as not following.
                    JsonUtils.fromJsonByType<List<Boolean>>(response, object : TypeToken<List<Boolean>>() {})
                        ?.let {
                            isFollowing = it.firstOrNull() ?: false
                            setFollowState()
                            // Non-local return from onSuccess, so the onError fallback below runs
                            // only when parsing fails.
                            return
                        }

                    // A parse failure still relabels the button from the current isFollowing,
                    // which is false on first load, so it reads "follow".
                    onError(null)
                }

                override fun onError(e: Exception?) {
                    setFollowState()
                    if (fragment is LoadingBaseFragment) {
                        fragment.dismissLoadingView()
                    }
                }
            }
        )
    }

    /**
     * Handles the fetched item JSON when the original item had no image; the Ref holders carry the
     * placeholder id and base config chosen in loadCover.
     */
    private class CoverLoadCallback(
        private val item: SpotifyPlayItem,
        private val view: SpotifyDetailHeaderView,
        private val sourceId: Ref.IntRef,
        private val roundedConfig: Ref.ObjectRef<ImageLoadConfig?>
    ) :
        ResponseCallback {
        /**
         * Falls back to the item's own trackImage, which was empty when the fetch started, leaving
         * the result to the placeholder/error drawable from getGlideConfig.
         */
        override fun onError(e: Exception?) {
            view.mHandler.post {
                loadItemCover(view, item, sourceId, roundedConfig)
            }
        }

        /**
         * Uses the trackImage of the play item built from the bean and the original item, but only
         * if it is non-empty; otherwise it takes the error path.
         */
        override fun onSuccess(response: String?) {
            JsonUtils.fromJson<ItemBean>(response, ItemBean::class.java)
                ?.let { bean ->
                    bean.createPlayItem(item)?.trackImage
                        ?.takeIf { image ->
                            !TextUtils.isEmpty(image)
                        }
                        ?.let { url ->
                            view.mHandler.post {
                                loadUrlCover(view, url, sourceId, roundedConfig)
                            }
                            // Returns before the onError call, so a usable URL loads exactly once.
                            return
                        }
                }

            onError(null)
        }

        companion object {
            private fun loadItemCover(
                view: SpotifyDetailHeaderView,
                item: SpotifyPlayItem,
                sourceId: Ref.IntRef,
                roundedConfig: Ref.ObjectRef<ImageLoadConfig?>
            ) {
                // Each load path dismisses the loading view that loadCover showed before fetching.
                if (view.fragment is LoadingBaseFragment) {
                    view.fragment.dismissLoadingView()
                }
                ImageLoader.loadImage(
                    MediaInfoHolder.appContext,
                    view.mCover,
                    item.trackImage,
                    view.getGlideConfig(sourceId.element, roundedConfig.element as ImageLoadConfig),
                    null
                )
            }

            private fun loadUrlCover(
                view: SpotifyDetailHeaderView,
                url: String?,
                sourceId: Ref.IntRef,
                roundedConfig: Ref.ObjectRef<ImageLoadConfig?>
            ) {
                if (view.fragment is LoadingBaseFragment) {
                    view.fragment.dismissLoadingView()
                }
                ImageLoader.loadImage(
                    MediaInfoHolder.appContext,
                    view.mCover,
                    url,
                    view.getGlideConfig(sourceId.element, roundedConfig.element as ImageLoadConfig),
                    null
                )
            }
        }
    }

    /**
     * Copies the base shape config and uses the same drawable as placeholder and error image, so a
     * failed load shows the item-type placeholder.
     */
    private fun getGlideConfig(placeholderId: Int, baseConfig: ImageLoadConfig): ImageLoadConfig {
        return ImageLoadConfig.parseBuilder(baseConfig)
            .setSkipMemoryCache(false)
            .setCrossFade(true)
            .setPlaceHolderResId(placeholderId)
            .setErrorResId(placeholderId)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    private fun loadCover(item: SpotifyPlayItem) {
        // Library episode headers load no cover at all.
        if (playItem?.isYourLibraryEpisode == true) return
        // Ref holders let CoverLoadCallback read the same placeholder and config; defaults are the
        // playlist placeholder with rounded corners.
        val roundedConfig = Ref.ObjectRef<ImageLoadConfig?>()
        roundedConfig.element = ImageLoader.ROUNDED_CONFIG
        val sourceId = Ref.IntRef()
        sourceId.element = R.drawable.placeholder_playlist
        when (item.itemType) {
            1 -> {
                sourceId.element = R.drawable.placeholder_album
            }

            2 -> {
                sourceId.element = R.drawable.placeholder_track
            }

            3 -> {
                // Type 3 is the only case that switches to the circular config.
                roundedConfig.element = ImageLoader.CIRCLE_CONFIG
                sourceId.element = R.drawable.placeholder_artist
            }

            6 -> {
                sourceId.element = R.drawable.placeholder_show
            }

            else -> Unit
        }
        // An empty or null image triggers a fetch by href; the loading view shown here is
        // dismissed in whichever CoverLoadCallback branch loads the cover.
        if (TextUtils.isEmpty(item.trackImage)) {
            if (fragment is LoadingBaseFragment) {
                fragment.showLoadingView()
            }
            // No image on the item yet: fetch the full item to get its cover
            AppPrefsHolder.fetchItem(
                item.href,
                CoverLoadCallback(
                    item,
                    this,
                    sourceId,
                    roundedConfig
                )
            )
        } else {
            // The direct path is posted too, so the load runs on the main thread after the
            // constructor returns.
            mHandler.post {
                ImageLoader.loadImage(
                    MediaInfoHolder.appContext,
                    mCover,
                    item.trackImage,
                    getGlideConfig(sourceId.element, roundedConfig.element as ImageLoadConfig),
                    null
                )
            }
        }
    }

    private fun setFollowState() {
        // The label is chosen when the posted block runs, from isFollowing at that moment.
        mHandler.post {
            mMore?.text =
                if (isFollowing) MediaInfoHolder.getResourceString(R.string.following)
                else
                    MediaInfoHolder.getResourceString(R.string.follow)
        }
    }

    /**
     * Toggles follow state on the server based on the current flag; the flag and label change only
     * after a successful response, and both outcomes dismiss the loading view and show a toast.
     */
    fun likeOrUnlike() {
        if (fragment is LoadingBaseFragment) {
            fragment.showLoadingView()
        }
        if (isFollowing) {
            AppPrefsHolder.unfollow(
                playItem,
                object :
                    ResponseCallback {
                    override fun onSuccess(response: String?) {
                        if (fragment is LoadingBaseFragment) {
                            fragment.dismissLoadingView()
                        }
                        DebugLog.showToast(
                            MediaInfoHolder.appContext,
                            MediaInfoHolder.getResourceString(R.string.unfollow_success)
                        )
                        // Set before setFollowState so the posted relabel reads the new value.
                        isFollowing = false
                        setFollowState()
                        // Follow and unfollow both send the same type-5 notification carrying the
                        // item's JSON, so a listener must check state itself.
                        NotificationManager2.getInstance().dispatchNotification(
                            LPMSNotification.builder().source("ZentaliaSpotify")
                                .type(5)
                                .message(JsonUtils.toJson(playItem)).build()
                        )
                    }

                    // On failure isFollowing and the label stay as they were.
                    override fun onError(e: Exception?) {
                        if (fragment is LoadingBaseFragment) {
                            fragment.dismissLoadingView()
                        }
                        DebugLog.showToast(
                            MediaInfoHolder.appContext,
                            MediaInfoHolder.getResourceString(R.string.unfollow_failed)
                        )
                    }
                }
            )
        } else {
            AppPrefsHolder.follow(
                playItem,
                object :
                    ResponseCallback {
                    override fun onSuccess(response: String?) {
                        if (fragment is LoadingBaseFragment) {
                            fragment.dismissLoadingView()
                        }
                        DebugLog.showToast(
                            MediaInfoHolder.appContext,
                            MediaInfoHolder.getResourceString(R.string.follow_success)
                        )
                        isFollowing = true
                        setFollowState()
                        NotificationManager2.getInstance().dispatchNotification(
                            LPMSNotification.builder().source("ZentaliaSpotify")
                                .type(5)
                                .message(JsonUtils.toJson(playItem)).build()
                        )
                    }

                    override fun onError(e: Exception?) {
                        if (fragment is LoadingBaseFragment) {
                            fragment.dismissLoadingView()
                        }
                        DebugLog.showToast(
                            MediaInfoHolder.appContext,
                            MediaInfoHolder.getResourceString(R.string.follow_failed)
                        )
                    }
                }
            )
        }
    }

    /**
     * These setters only take effect if init found the matching view; call them after
     * construction.
     */
    fun setOnMoreClickListener(onClickListener: OnClickListener) {
        mMore?.setOnClickListener(onClickListener)
    }

    fun setOnPlayClickListener(onClickListener: OnClickListener) {
        mPlay?.setOnClickListener(onClickListener)
    }

    fun setOnSortClickListener(onClickListener: OnClickListener) {
        mSort?.setOnClickListener(onClickListener)
    }

    /**
     * A disabled button is dimmed to 40% opacity and enabled ones are restored to full.
     */
    fun setPlayEnable(isEnable: Boolean) {
        mPlay?.isEnabled = isEnable
        mPlay?.alpha = if (isEnable) 1.0f else 0.4f
    }

    /**
     * Same enable-and-dim rule as setPlayEnable, applied to the sort label.
     */
    fun setSortEnable(isEnable: Boolean) {
        mSort?.isEnabled = isEnable
        mSort?.alpha = if (isEnable) 1.0f else 0.4f
    }
}
