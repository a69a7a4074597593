/*
 * Builds and immediately shows a full-screen popup at the bottom of the fragment's view, listing
 * master devices so the queue playing on the current device can be handed to one of them. All
 * setup happens in the constructor: views are bound, listeners attached and the image config
 * built, then loadContent fills the device list and album header and queries the current queue.
 * The queue callback turns each track into a one-item LPPlayMusicList and records the distinct
 * sources and the index of the playing track. Tapping a device passes these shared lists, the
 * queue name, the escaped xml and the index to a ServiceAuthChain, then dismisses the popup.
 */
package app.changeaccount

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader
import com.zentalia.lpmstidal.bean.TidalPlayHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem
import com.galsaza.adapter.DeviceListAdapter2
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.service.DeviceService
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R

import app.lang.ThemeUtils
import app.ui.UiUtils
import app.favorites2.PlayMusicListFactory
import app.favorites2.ServiceAuthChain
import player.host.MediaInfoHolder

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem

/**
 * Popup that lets the user swap the currently playing queue to another device.
 */
class PlayOnAnotherDevicePopup(private val fragment: Fragment?) :
    PopupWindow(MediaInfoHolder.appContext) {

    /**
     * Inflated with a null parent, so the root layout params are not applied; init sets
     * MATCH_PARENT width and height on the popup itself.
     */
    private val contentView =
        LayoutInflater.from(MediaInfoHolder.appContext)
            .inflate(R.layout.pop_play_on_another_device, null)

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var hintView: TextView? = null
    private var tipsView: TextView? = null
    private var closeButton: TextView? = null
    private var recyclerView: RecyclerView? = null

    private var adapter: DeviceListAdapter2? = null
    private var imageConfig: ImageLoadConfig? = null

    private var albumInfo: AlbumInfo? = null
    /**
     * Index into the queue's track list of the track matching the device's album info; it stays 0
     * when no track matches, and a later match overwrites an earlier one.
     */
    private var currentIndex: Int = 0
    /**
     * The adapter is given this same list, and the click position indexes into it.
     */
    private val devices = arrayListOf<DeviceItem>()
    /**
     * Holds one entry per queue track, in track order, and is filled only in the queue callback.
     */
    private val musicLists = arrayListOf<LPPlayMusicList>()
    /**
     * Holds distinct track sources in first-seen order, kept unique by addSource.
     */
    private val sources = arrayListOf<String>()

    private var queueName: String = ""
    /**
     * Starts empty and becomes null when the callback gets no queue item or the item has no xml.
     */
    private var queueXml: String? = ""

    /**
     * Bound to the main looper, so dismissDelayed runs dismiss on the UI thread after the current
     * event finishes.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // When the fragment is null or not attached, nothing is set up or shown.
        if (fragment != null && fragment.isAdded) {
            contentView.let {
                setContentView(it)
                setBackgroundDrawable(null)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                isOutsideTouchable = false
                isFocusable = true
                animationStyle = R.style.dlg_favorite_anim_style
            }

            // Order matters: listeners need the adapter and close button from bindViews, and
            // loadContent needs imageConfig for the cover load.
            bindViews()
            bindListeners()
            buildImageConfig()
            loadContent()

            // Any exception from showing, for example when the fragment has no view, is swallowed
            // and the popup stays hidden.
            try {
                showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A linear scan keeps the list free of duplicates; tracks from Deezer, Tidal, Deezer give
     * [Deezer, Tidal]. An empty source string is stored like any other.
     */
    private fun addSource(source: String) {
        for (each in sources) {
            if (each == source) return
        }
        sources.add(source)
    }

    private fun bindListeners() {
        closeButton?.setOnClickListener { dismissDelayed() }

        // The handler reads devices, sources and musicLists as they are at click time, so a tap
        // before the queue callback runs passes empty queue lists.
        adapter?.setOnItemClickListener { position ->
            if (devices.size >= position) {
                val targetDevice = devices[position]
                val currentDevice = WAApplication.sInstance.currentDevice

                val auth = ServiceAuthChain(
                    fragment,
                    currentDevice,
                    targetDevice,
                    sources,
                    musicLists,
                    queueName,
                    queueXml,
                    currentIndex
                )
                // start runs first; the dismiss is then queued on the main looper.
                auth.start(null)
                dismissDelayed()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun loadContent() {
        hintView?.text =
            ThemeUtils.getLocalizedText("NewPlayView_Swap_audio_to_a_selected_room")

        closeButton?.text = ThemeUtils.getLocalizedText("playview_Cancel")

        // The current device is listed first, the others keep their order.
        UpnpDeviceManager.getInstance().getMasterDevices()?.forEach {
            if (WAApplication.sInstance.currentDevice?.uuid != it.uuid) {
                this.devices.add(it)
            } else {
                if (this.devices.isEmpty()) {
                    this.devices.add(it)
                } else {
                    this.devices.add(0, it)
                }
            }
        }

        // An empty list shows the tips text and leaves the adapter untouched.
        if (devices.isEmpty()) {
            tipsView?.visibility = View.VISIBLE
            tipsView?.text =
                ThemeUtils.getLocalizedText("NewPlayView_At_least_two_speakers_are_required_to_use_swapping_audio__you_can_swap_the_currently_playing_content")
        } else {
            tipsView?.visibility = View.GONE
            adapter?.setDevices(devices)
            adapter?.notifyDataSetChanged()
        }

        // With no current device or album info, the title text is set to null and the subtitle
        // keeps its inflated text.
        val albumInfo = WAApplication.sInstance.currentDevice?.devInfoExt?.albumInfo
        this.albumInfo = albumInfo

        ImageLoader.loadImage(
            MediaInfoHolder.appContext,
            coverView,
            albumInfo?.albumArtURI,
            imageConfig,
            null
        )

        titleView?.text = albumInfo?.title

        // The subtitle is set only when an artist exists: album " Live " and artist "X" give
        // "Live, X", and no album gives just "X".
        albumInfo?.let {
            if (!it.getArtist().isNullOrEmpty()) {
                if (it.album.isNullOrEmpty()) {
                    subtitleView?.text = it.getArtist()
                } else {
                    subtitleView?.text = "${it.album?.trim()}, ${it.getArtist()}"
                }
            }
        }

        // The loader shown here is hidden in both onSuccess and onFailure.
        UiUtils.setLoadingVisible(fragment?.activity, true,
            10000L, ThemeUtils.getLocalizedText("playview_Loading____")
        )

        QueuePlaybackHelper.queryCurrentQueueAndReplaceLocalQueue(
            false,
            object : DeviceService.QueueCallback {
                override fun onSuccess(queueItem: SourceCurrentQueueItem?) {
                    UiUtils.hideLoading(fragment?.activity)

                    queueName = queueItem?.Name ?: ""

                    // Keep "&apos;" escaped when the queue xml is sent on.
                    queueXml = queueItem?.xml?.replace("&apos;", "&amp;apos;")

                    // Each track, even a null one, yields exactly one LPPlayMusicList, so
                    // musicLists lines up index for index with tracksList.
                    queueItem?.tracksList?.apply {
                        for (i in 0 until size) {
                            val track = this[i]
                            val playMusicList = LPPlayMusicList()
                            var playHeader = LPPlayHeader()
                            val playItemList = mutableListOf<LPPlayItem>()
                            var playItem = LPPlayItem()
                            val playHeaderSource = track?.source?.trim() ?: ""

                            // UPnPServer tracks are matched by play URI and all others by real
                            // song id. Only the track side of the song id is trimmed. Two null
                            // values compare equal and count as a match.
                            if ("UPnPServer" == playHeaderSource) {
                                val trackUri = track?.playUri?.trim()
                                val albumUri =
                                    WAApplication.sInstance?.currentDevice?.devInfoExt?.albumInfo?.playUri?.trim()
                                if (trackUri == albumUri) {
                                    currentIndex = i
                                }
                            } else {
                                val trackSongId = track?.getRealSongId()?.trim()
                                val albumSongId =
                                    WAApplication.sInstance?.currentDevice?.devInfoExt?.albumInfo?.getRealSongId()
                                if (trackSongId == albumSongId) {
                                    currentIndex = i
                                }
                            }

                            // Recorded before the switch, so sources that the switch does not name
                            // are still listed.
                            addSource(playHeaderSource)

                            // Sources not named here keep the base LPPlayHeader and LPPlayItem;
                            // only Prime and Tidal also replace the header.
                            when (playHeaderSource) {
                                "Deezer" -> {
                                    playItem = DeezerPlayItem()
                                }

                                "bralaVio" -> {
                                    playItem = VtuenrPlayItem()
                                }

                                "newTuneIn" -> {
                                    playItem = TuneInPlayItem()
                                }

                                "jalsaLin" -> {
                                    playItem = LPiHeartPlayItem()
                                }

                                "Prime" -> {
                                    playHeader = AmazonPlayHeader()
                                    playItem = AmazonPlayItem()
                                }

                                "Veltabex" -> {
                                    playItem = VeltabexPlayItem()
                                }

                                "Tidal" -> {
                                    playHeader = TidalPlayHeader()
                                    playItem = TidalPlayItem()
                                }
                            }

                            // Every header uses the queue name as both title and id, plus the
                            // queue's SearchUrl; queueItem is non-null here because the loop runs
                            // only inside its tracksList apply.
                            playHeader.let {
                                it.setHeadType(5)
                                it.setMediaType("CURBOX.controller.mediaInfo.mediaType")
                                it.setHeadTitle(queueItem.Name)
                                it.setHeadId(queueItem.Name)
                                it.setSearchUrl(queueItem.SearchUrl)
                            }

                            // Fields are copied from the track. The track URL is the queue's
                            // SearchUrl, not a per-track URI, and a missing duration becomes 0.
                            playItem.let {
                                it.setTrackName(track?.title)
                                it.setTrackId(track?.getRealSongId())
                                it.setAlbumName(track?.getAlbum())
                                it.setTrackArtist(track?.getArtist())
                                it.setTrackImage(track?.getAlbumArtURI())
                                it.setTrackDuration(track?.duration ?: 0L)
                                it.setArtistId(track?.ArtistId)
                                it.setAlbumId(track?.AlbumId)
                                it.setStepType(2)
                                it.setTrackUrl(queueItem.SearchUrl)
                            }

                            playItemList.add(playItem)
                            // The account is looked up per track from its source, so lists from
                            // one queue can carry different accounts.
                            playMusicList.let {
                                it.setAccount(
                                    PlayMusicListFactory.getAccountForSource(
                                        playHeaderSource
                                    )
                                )
                                it.header = playHeader
                                it.list = playItemList
                            }
                            musicLists.add(playMusicList)
                        }
                    }
                }

                // On failure only the loader is hidden; musicLists, sources and currentIndex keep
                // whatever they held.
                override fun onFailure(e: Throwable) {
                    UiUtils.hideLoading(fragment?.activity)
                }
            })
    }

    /**
     * Derived from ImageLoader's default config: no cross-fade, loaded as a bitmap, the same image
     * for placeholder and error, and source disk caching.
     */
    private fun buildImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
            .setCrossFade(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(R.mipmap.lpms_normal_img)
            .setErrorResId(R.mipmap.lpms_normal_img)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }

    /**
     * Must run before bindListeners and loadContent, which reach these fields through safe calls
     * and silently do nothing while they are null.
     */
    private fun bindViews() {
        coverView = contentView.findViewById(R.id.play_on_another_device_cover)
        titleView = contentView.findViewById(R.id.play_on_another_device_title)
        subtitleView = contentView.findViewById(R.id.play_on_another_device_subtitle)
        hintView = contentView.findViewById(R.id.play_on_another_device_hint)
        tipsView = contentView.findViewById(R.id.play_on_another_device_tips)
        closeButton = contentView.findViewById(R.id.play_on_another_device_close)
        recyclerView = contentView.findViewById(R.id.play_on_another_device_rv)

        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)

        adapter = DeviceListAdapter2()
        recyclerView?.adapter = adapter
    }

    /**
     * Posting rather than calling dismiss directly lets the current click callback finish first.
     */
    private fun dismissDelayed() {
        handler.post { dismiss() }
    }

    companion object {
        /**
         * Construction alone shows the popup, so the instance is not kept.
         */
        @JvmStatic
        fun show(fragment: Fragment) {
            PlayOnAnotherDevicePopup(fragment)
        }
    }
}
