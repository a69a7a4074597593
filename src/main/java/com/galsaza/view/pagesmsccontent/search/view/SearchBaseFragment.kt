/*
 * Routes a tapped search result either to a per-source menu or popup, or straight to playback,
 * choosing the branch by the item's source string and checking the item and header types that
 * branch expects. Every search fragment of one activity shares a SearchViewModel scoped to that
 * activity. The inflated root view is cached and reused when the view is recreated, and the view
 * is initialized only once. While started, result fragments subscribe to device media-info
 * notifications and call refreshResults when the track or metadata changes, or when playback of
 * the local-music source starts, but only for the search types in searchTypes. onStop drops
 * pending main-thread posts and unsubscribes.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import amazon.music.AmazonMusicManager
import report.ErrorReporter
import app.amazon.AmazonPlayWindow
import app.changeaccount.ChangeAccountPopup
import deezer.DeezerModule
import deezergrid.GridConfig
import app.deezer.more.DeezerMorePopup
import app.deezer3.DeezerTrackPopup
import favorites.PlayerController
import app.favorites2.PlayMusicListFactory
import app.briraria.JalsaLinMorePopup
import constants.LocalStrings
import torraria.TorrariaModule
import app.nas.NasSourceUtil
import app.popup.NasMorePopup
import pandora.PandoraNavigator
import player.host.MediaInfoHolder
import app.playlist2.LocalPlaylistMapper
import veltabex.VeltabexApi
import app.veltabex.more.VeltabexMorePopup
import soundcloud.SoundCloudActionHandler
import app.soundcloud.menu.SoundCloudMenuPopup
import tidal.MusicListFactory
import tidal.ui2.TidalItemPopup
import tunein.actions.TuneInActionHandler
import app.bralavio.BralaVioMorePopup
import com.zentalia.baseui.FragmentUtils
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmstidal.bean.TidalPlayHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem
import com.galsaza.action.unifiedsearch.source.jalsalin.JalsaLinSearchManager
import com.galsaza.action.unifiedsearch.source.localmusic.LocalMusicSearchManager
import com.galsaza.action.unifiedsearch.source.veltabex.VeltabexSearchManager
import com.galsaza.action.unifiedsearch.source.bralavio.BralaVioSearchManager
import com.galsaza.view.pagesmsccontent.LoadingFragment
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog
import com.galsaza.view.pagesmsccontent.search.viewModel.SearchViewModel

/**
 * Subclasses pass their layout resource here; it is used both for inflation in onCreateView and as
 * the value returned by getLayoutId.
 */
abstract class SearchBaseFragment(private val layoutId: Int) : LoadingFragment() {

    /**
     * Assigned in onCreate from a provider owned by the activity, so sibling search fragments read
     * and write the same searchType; touching it before onCreate throws because it is lateinit.
     */
    protected lateinit var viewModel: SearchViewModel

    /**
     * Kept after the first inflation so later onCreateView calls return the same hierarchy instead
     * of inflating again, which preserves scroll and list state.
     */
    private var rootView: View? = null

    /**
     * Main-thread handler created on first use; onStop clears its whole queue, so anything posted
     * here is lost once the fragment stops.
     */
    protected val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Notification types that trigger a refresh with no further checks.
     */
    private val notificationTypes = arrayOf<LPNotificationType>(
        LPNotificationType.TRACK_SOURCE_CHANGED,
        LPNotificationType.META_DATA_CHANGED
    )

    /**
     * Compared with MediaInfoHolder.transportState when a transport-state notification arrives;
     * any other state leaves the results untouched.
     */
    private val transportStates = arrayOf(
        "PLAYING",
        "TRANSITIONING"
    )

    /**
     * Checked against viewModel.searchType both in mediaInfo and in onStart; a search type missing
     * from this array never refreshes from device events.
     */
    private val searchTypes = arrayOf(
        5,
        4
    )

    /**
     * A single observer instance is kept so that the instance unregistered in onStop is the one
     * registered in onStart.
     */
    private val mediaInfoObserver = LPDeviceMediaInfoObservable {
        mediaInfo(it)
    }

    /**
     * Checks run in a fixed order: a hidden fragment ignores everything, then the search-type
     * gate, then the notification type. For example, search type 5 with META_DATA_CHANGED
     * refreshes, while search type 3 returns before the notification type is looked at.
     */
    private fun mediaInfo(notification: LPNotification) {
        if (!isVisible)
            return
        when {
            !searchTypes.contains(viewModel.searchType) -> return

            notificationTypes.contains(notification.type) -> {
                refreshResults()
            }

            // A transport change refreshes only when playback is starting or running and the
            // current track source maps to the local-music source; other sources are ignored here.
            notification.type == LPNotificationType.TRANSPORT_STATE_CHANGED -> {
                if (transportStates.contains(MediaInfoHolder.transportState)){
                    val trackSource = MediaInfoHolder.trackSource
                    // Turns the provider id held by MediaInfoHolder back into a source name, the
                    // reverse of the mapping recorded at the end of playContent and
                    // playSearchItem.
                    val sources = SourceCatalog.getSourceForProvider(trackSource)
                    if (sources == "local_music") {
                        refreshResults()
                    }
                }
            }
        }
    }

    /**
     * Posting to the main handler lets background callbacks call this. The post is discarded if
     * onStop runs first.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapterChanged(adapter: SearchResultAdapter) {
        handler.post { adapter.notifyDataSetChanged() }
    }

    /**
     * Set on the first onViewCreated so that initView and loadData are not repeated when the
     * cached rootView is handed back after a view recreation.
     */
    private var viewInitialized = false


    // 统一的 item click 防抖
    private var lastClickTime = 0L
    /**
     * Opens the source-specific menu for a result rather than playing it. A click within 500 ms of
     * the last accepted click is ignored, and only accepted clicks update the timestamp. For
     * example, with the last accepted click at 10 000 ms, a click at 10 400 is ignored and one at
     * 10 501 goes through.
     */
    protected fun onSearchItemClick(
        item: SearchItem,
        itemClickType: Int
    ) {
        // 防抖
        if (System.currentTimeMillis() - lastClickTime <= 500L) return
        lastClickTime = System.currentTimeMillis()

        val activity = requireActivity()

        val playItem = item.playItem
        val playHeader = item.playHeader
        // A result with no source is ignored after the debounce timestamp has already been
        // updated.
        val source: String = item.source ?: return

        when (source) {
            "sound_cloud" -> {
                // Most branches return silently unless the item and header are the concrete types
                // their popup needs, so a mismatched result does nothing.
                if (playItem !is SoundCloudPlayItem || playHeader !is SoundCloudHeader) return
                SoundCloudMenuPopup(
                    item.covert2LPPlayMusicList(),
                    getBaseFragment()
                )
            }

            "TuneIn" -> {
                if (playItem !is TuneInPlayItem || playHeader !is TuneInHeader) return
                TuneInActionHandler.openPlayList(getBaseFragment(),playItem.subTitle,playItem,playHeader)
            }

            "deezer" -> {
                if (playItem !is DeezerPlayItem) return
                DeezerMorePopup.show(
                    item.covert2LPPlayMusicList(),
                    getBaseFragment()
                )
            }

            "bralaVio" -> {
                if (playItem !is VtuenrPlayItem) return
                BralaVioMorePopup.show(
                    getBaseFragment(),playItem.covert2BralaVioItem()
                )

            }

            "Spotify" -> {
                if (playItem !is SpotifyPlayItem) return
            }


            "amazon_music", "amazon_music_my_music" -> {
                if (playItem !is AmazonPlayItem || playHeader !is AmazonPlayHeader) return
                // The play list for the popup is built from this one header and item.
                val list = AmazonMusicManager.getInstance()
                    .buildPlayList(playHeader, playItem,false)
                AmazonPlayWindow.show(getBaseFragment(),list)
            }

            "jalsaLin" -> {
                if (playItem !is LPiHeartPlayItem) return
                JalsaLinMorePopup.show(getBaseFragment(), playItem )
            }

            "Nas" -> {
                // This branch hands the raw playItem to the popup without a type check, so it may
                // be null or of any type.
                NasMorePopup.show(playItem, getBaseFragment())
            }

            "Tidal" -> {
                if (playItem !is TidalPlayItem || playHeader !is TidalPlayHeader) return
                TidalItemPopup.show(getBaseFragment(), playHeader, playItem, itemClickType)
            }

            "veltabex" -> {
                if (playItem !is VeltabexPlayItem) return

                // Veltabex items carry no header of their own. A one-item list is built with the
                // track name as title and the current Veltabex account.
                val baseList = LPPlayMusicList().apply {
                    setAccount(VeltabexApi.getVeltabexAccount())
                    val header = LPPlayHeader().apply {
                        headTitle = playItem.trackName
                        mediaSource = "Veltabex"
                        headType = 5
                    }
                    setHeader(header)
                    val list = mutableListOf<LPPlayItem>()
                    list.add(playItem)

                    setList(list)
                }

                // The popup is anchored on the root fragment, like the other branches.
                VeltabexMorePopup.showPopup(baseList, getBaseFragment())
            }

            "deezer2" -> {
                if (playItem !is com.zentalia.lpmsdeezer.bean.DeezerPlayItem || playHeader !is DeezerPlayHeader) return
                DeezerTrackPopup.show(getBaseFragment(),item.covert2LPPlayMusicList())
            }

            "local_music"->{
                // A one-item list is converted to album info at position 0, and the dialog options
                // are set before showDlg so the dialog opens with them already applied.
                val list = LPPlayMusicList()
                list.list = listOf(playItem)
                val plist = LocalPlaylistMapper.toAlbumInfoList(list)
                setAlbumInfos(plist,0)
                setWiiMFavorite(true)
                setDelOption(false)
                setFavoriteOption()
                showDlg(view)
            }


        }
    }

    /**
     * Plays a content entry. It first hides the keyboard and parses the entry into a play list. If
     * PlayerController reports that the entry cannot be played, it shows the account-change popup
     * with the parsed list and returns early, so the track source is left unchanged. Otherwise it
     * dispatches on the source using the list's first item, its header and its index.
     */
    protected fun playContent(item: ContentBean) {
        hideKeyboard()
        val activity = requireActivity()
        val parseList = PlayMusicListFactory.parseBaseList(item)
        val list = parseList?.toLPPLayMusicList()
        if (!PlayerController.isPlayable(item)){
            ChangeAccountPopup.showPopup(
                requireView(),
                list,
                getBaseFragment(),
                0,
                false,
                null
            )


            return
        }
        // A null source becomes an empty string, which matches no branch but is still recorded as
        // the track source.
        val source = item.source?:""
        // Only the first entry of the parsed list is passed as playItem, while index tells the
        // list-based openers where to start; a missing index counts as 0.
        val playItem = list?.list?.firstOrNull()
        val playHeader = list?.header
        val index = list?.index?:0
        when (source){
            "Prime"->{
                if (playItem is AmazonPlayItem && playHeader is AmazonPlayHeader) {
                    ErrorReporter.openPrimeItem(playItem,null,playHeader,getBaseFragment())
                }
            }
            "ZentaliaSpotify"->{
                if (playItem is SpotifyPlayItem && playHeader is SpotifyHeader) {
                }
            }
            "SoundCloud"->{
                if (playItem is SoundCloudPlayItem && playHeader is SoundCloudHeader) {
                    SoundCloudActionHandler.openItem(playItem,playHeader,getBaseFragment())
                }
            }
            "Tidal"->{
                if (playItem is TidalPlayItem && playHeader is TidalPlayHeader) {
                    MusicListFactory.openTidalItem(playItem,playHeader,getBaseFragment())
                }
            }
            "Deezer2"->{
                if (playItem is com.zentalia.lpmsdeezer.bean.DeezerPlayItem && playHeader is DeezerPlayHeader) {
                    GridConfig.openItem(playItem,null,playHeader,getBaseFragment())
                }
            }
            "newTuneIn" ->{
                if (playItem is TuneInPlayItem && playHeader is TuneInHeader) {
                    TuneInActionHandler.dispatchAction(playItem,playHeader,getBaseFragment())
                }
            }
            "jalsaLin"->{
                JalsaLinSearchManager.getInstance().openItem(activity,playItem)
            }
            "bralaVio"->{
                BralaVioSearchManager.getInstance()
                    .openItem(activity,playHeader,list?.account,playItem)

            }

            "Deezer"->{
                DeezerModule.getInstance().openItem(playHeader,list?.account,playItem,index,getBaseFragment())
            }
            "Veltabex"->{
                VeltabexSearchManager.getInstance().openItem(playHeader,list?.account,playItem,index,getBaseFragment())

            }
            LocalStrings.LP_LOCALMUSIC->{
                LocalMusicSearchManager.instance.openSearchResult(list, index,getBaseFragment())
            }
            "Rhapsody"->{
                TorrariaModule.getInstance().openItem(playHeader,playItem,getBaseFragment())
            }
            "UPnPServer"->{
                NasSourceUtil.onItemClick(list,playItem,this)
            }
            "Pandora2" ->{
                if (playItem is LPPandoraPlayItem){
                    PandoraNavigator.openItem(playItem, this)
                }

            }
        }
        // Runs after any branch, and also when no branch matched, so mediaInfo can later tell
        // which source is playing.
        MediaInfoHolder.setTrackSource(SourceCatalog.getProviderForSource(source))
    }



    /**
     * Plays a search result directly. Unlike playContent, it skips the playability check and reads
     * the account and list from the SearchItem itself. Where playContent passes the list index to
     * two of the openers, this method passes itemClickType instead.
     */
    protected fun playSearchItem(
        item: SearchItem,
        itemClickType: Int
    ) {
        hideKeyboard()
        val activity = requireActivity()
        // A null source becomes an empty string, which matches no branch but still reaches the
        // track-source update at the end.
        val source = item.source?:""
        val playItem = item.playItem
        val playHeader = item.playHeader
        when (source){
            "amazon_music", "amazon_music_my_music"->{
                if (playItem is AmazonPlayItem && playHeader is AmazonPlayHeader) {
                    ErrorReporter.openPrimeItem(playItem,null,playHeader,getBaseFragment())
                }
            }
            "Spotify"->{
                if (playItem is SpotifyPlayItem && playHeader is SpotifyHeader) {
                }
            }
            "sound_cloud"->{
                if (playItem is SoundCloudPlayItem && playHeader is SoundCloudHeader) {
                    SoundCloudActionHandler.openItem(playItem,playHeader,getBaseFragment())
                }
            }
            "Tidal"->{
                if (playItem is TidalPlayItem && playHeader is TidalPlayHeader) {
                    MusicListFactory.openTidalItem(playItem,playHeader,getBaseFragment())
                }
            }
            "deezer2"->{
                if (playItem is com.zentalia.lpmsdeezer.bean.DeezerPlayItem && playHeader is DeezerPlayHeader) {
                    GridConfig.openItem(playItem,null,playHeader,getBaseFragment())
                }
            }
            "TuneIn"->{
                if (playItem is TuneInPlayItem && playHeader is TuneInHeader) {
                    TuneInActionHandler.dispatchAction(playItem,playHeader,getBaseFragment())
                }
            }
            "jalsaLin"->{
                JalsaLinSearchManager.getInstance().openItem(activity, playItem)
            }
            "bralaVio"->{
                BralaVioSearchManager.getInstance()
                    .openItem(activity, playHeader, item.lpAccount, playItem)

            }

            "deezer"->{
                DeezerModule.getInstance().openItem(playHeader,item.lpAccount,playItem,itemClickType,getBaseFragment())
            }
            "veltabex"->{
                VeltabexSearchManager.getInstance().openItem(playHeader,item.lpAccount,playItem,itemClickType,getBaseFragment())

            }
            "local_music"->{
                // The whole result is converted into a play list, and playback starts at its first
                // entry.
                val list = item.covert2LPPlayMusicList()
                LocalMusicSearchManager.instance.openSearchResult(list,0,getBaseFragment())
            }
            "torraria"->{
                TorrariaModule.getInstance().openItem(playHeader,playItem,getBaseFragment())
            }
            "Nas"->{
                NasSourceUtil.onItemClick(item.musicList,playItem,this)
            }
            "Pandora"->{
                if (playItem is LPPandoraPlayItem){
                    PandoraNavigator.openItem(playItem, this)
                }

            }
        }
        // Recorded after every call, with the same mapping used by playContent.
        MediaInfoHolder.setTrackSource(SourceCatalog.getProviderForSource(source))
    }



    /**
     * Popups and openers are given the root fragment returned by FragmentUtils.findRootFragment
     * instead of this fragment.
     */
    fun getBaseFragment(): Fragment{
        return FragmentUtils.findRootFragment(this)
    }

    protected fun getRootView() = rootView
    override fun getLayoutId(): Int {
       return layoutId
    }

    /**
     * Does nothing by default; subclasses override it to reload results when device events or
     * onStart ask for a refresh.
     */
    open fun refreshResults(){

    }

    /**
     * The view model comes from a provider owned by the activity, so it outlives this fragment and
     * is shared with the other search fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelStoreOwner: ViewModelStoreOwner = requireActivity()
        val viewModelProvider: ViewModelProvider = ViewModelProvider(viewModelStoreOwner)
        viewModel = viewModelProvider.get(SearchViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only once; every later call reuses the cached hierarchy.
        if (rootView == null) {
            val inflatedView = inflater.inflate(layoutId, container, false)
            // LinearLayout 与 SwipeRefreshLayout 根布局外包一层 FrameLayout
            rootView = if (inflatedView is LinearLayout || inflatedView is SwipeRefreshLayout) {
                // The wrapping frame is built with the context held by MediaInfoHolder, not the
                // inflater's context, and fills its parent.
                val ctx = MediaInfoHolder.appContext
                val parent = FrameLayout(ctx)
                parent.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                parent.addView(inflatedView)
                parent
            } else inflatedView
        } else {
            // A view can have only one parent, so the cached root is detached from its previous
            // container before being returned; adding it again while attached throws
            // IllegalStateException.
            val p = rootView?.parent
            if (p is ViewGroup) {
                p.removeView(rootView)
            }
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only the two result fragments subscribe. They also refresh on every start for the gated
     * search types, so playback changes made while they were stopped show up.
     */
    override fun onStart() {
        super.onStart()
        if (this is SearchResultFragment || this is FragSearchAllResult) {
            LPDeviceObserverManager.getInstance().register(mediaInfoObserver)
            if (searchTypes.contains(viewModel.searchType)) {
                refreshResults()
            }
        }


    }

    /**
     * Returns early after the first call, because the reused rootView already holds initialized
     * views and loaded data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewInitialized) return
        viewInitialized = true
        // initView runs before loadData so the views exist before data is bound to them.
        initView()
        loadData()
    }

    /**
     * Hides the keyboard, discards pending posts such as adapter notifications, and stops
     * media-info callbacks until the next onStart.
     */
    override fun onStop() {
        super.onStop()
        hideKeyboard()
        handler.removeCallbacksAndMessages(null)
        LPDeviceObserverManager.getInstance().unregister(mediaInfoObserver)
    }

    /**
     * Called exactly once per fragment instance, from onViewCreated, after initView.
     */
    abstract fun loadData()

    // 页面切换
    protected fun navigateBack() {
        // Returns by popping the parent manager's back stack.
        parentFragmentManager.popBackStack()
    }

    /**
     * Uses the cached root view's window token.
     */
    protected  fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(rootView!!.windowToken, 0)
    }

    /**
     * Toggles the soft keyboard only when the input method manager reports it is active; otherwise
     * it does nothing.
     */
    protected fun toggleKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm?.isActive == true) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


}
