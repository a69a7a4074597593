/*
 * Shows a waiting page while the app searches for media servers over UPnP, and replaces itself
 * with a remote music tab once a NAS device is known. onCreate registers the fragment as an
 * observer of MenuSlideManager and starts two RxJava search timers on the io scheduler. onDestroy
 * disposes the timers and unregisters the observer. When an MDS-changed message arrives and
 * DeviceListManager reports at least one NAS device, update swaps this page for FragTabMusicRemote
 * on the UI thread. The resumed flag is set in onResume and cleared in onPause or by the back
 * button, and it gates the repeating search.
 */
package com.galsaza.view.pagesmsccontent.mymusic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.zentalia.baseui.FragmentUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceListManager
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.RaceLamp
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit
import ui.ViewUtils

class FragHomeMusicShareLoading : Fragment(), Observer {
    private var rootView: View? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var raceLamp: RaceLamp? = null
    private var searchHintView: TextView? = null
    private var networkHintView: TextView? = null
    private val disposables = CompositeDisposable()
    /**
     * True between onResume and onPause. The repeating search filter reads it, so searches stop
     * while the page is paused or once back is pressed.
     */
    private var resumed = false
    /**
     * Set once the switch has been scheduled, so later MDS-changed messages do not push a second
     * remote fragment.
     */
    private var mdsChangedHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so messages arrive for the whole fragment
        // lifetime, even while its view is torn down.
        MenuSlideManager.getInstance().addObserver(this)
        startDmsSearch()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated tree is kept and reused when the view is created again, so the lookups and
        // theming below run on the same views each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_home_music_share_loading, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the composite is disposed, it disposes anything later added to it, so a later
        // startDmsSearch call would run no timers.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        MenuSlideManager.getInstance().deleteObserver(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun update(observable: Observable?, arg: Any?) {
        if (arg is MessageMenuObject) {
            if (arg.type == MessageMenuType.TYPE_MDS_CHANGED && !mdsChangedHandled) {
                // With no NAS device the flag stays unset, so a later MDS-changed message can
                // still trigger the switch.
                if (DeviceListManager.getInstance().getNasDeviceCount() > 0) {
                    mdsChangedHandled = true
                    // java.util.Observable calls update on the notifying thread, so the fragment
                    // changes are posted to the UI thread.
                    activity?.runOnUiThread {
                        val fragRemote = FragTabMusicRemote()
                        fragRemote.setDetailTitle(ThemeUtils.getLocalizedText("mymusic_Home_Music_Share"))
                        fragRemote.setBackEnabled(true)
                        // The loading page is popped from the parent first, then the remote tab is
                        // put in its place.
                        FragmentUtils.popTopFragment(parentFragment)
                        FragmentUtils.replaceFragment(parentFragment, fragRemote, true)
                    }
                }
            }
        }
    }

    private fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
        titleView?.setTextColor(ThemeColors.whitePlain)
        raceLamp?.setColor(ThemeColors.whitePlain)
        searchHintView?.setTextColor(ThemeColors.whitePlain)
        // Dimmed to 55% alpha, unlike the other white texts.
        networkHintView?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
    }

    // Searches for media servers once a second for five seconds, then every 15 seconds while shown and resumed.
    fun startDmsSearch() {
        // clear disposes any running timers so repeated calls do not stack them, and unlike
        // dispose it leaves the composite usable.
        disposables.clear()
        var disposable =
            Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS, Schedulers.io()).filter {
                AppUtils.isAppForeground()
            }.filter { NetworkUtils.isWifiConnected() }.filter { WAApplication.sInstance.upnpService != null }
                .subscribe {
                    WAApplication.sInstance.upnpService.getControlPoint().search()
                }
        disposables.add(disposable)

        disposable =
            Flowable.interval(15, 15, TimeUnit.SECONDS, Schedulers.io()).filter { AppUtils.isAppForeground() }
                .filter { NetworkUtils.isWifiConnected() }.filter { WAApplication.sInstance.upnpService != null }
                .filter {
                    // isVisible is false before the view is attached, so ticks before the page is
                    // shown are dropped.
                    isVisible && resumed
                }.subscribe { WAApplication.sInstance.upnpService.getControlPoint().search() }
        disposables.add(disposable)
    }

    fun bindSlots() {
        backButton?.setOnClickListener {
            // Cleared here so the periodic search stops at once, before onPause runs.
            resumed = false
            activity?.let {
                if (it is MusicContentPagersActivity) {
                    // The left tab is selected, and the page is popped only when coreA is set. Any
                    // other host activity is finished instead.
                    it.onLeftTabSelected(true)
                    if (FeatureFlags.coreA) FragmentUtils.popTopFragment(parentFragment)
                } else {
                    it.finish()
                }
            }
        }
    }

    fun initUtils() {
        // updateTheme runs after applyStyle, so its colors are the last ones set on these views.
        ViewUtils.applyStyle(rootView, true)
        updateTheme()
    }

    fun initView() {
        titleView = rootView?.findViewById(R.id.vtitle)
        titleView?.text = ThemeUtils.getLocalizedText("mymusic_Home_Music_Share")
        backButton = rootView?.findViewById(R.id.vback)
        headerView = rootView?.findViewById(R.id.vheader)
        raceLamp = rootView?.findViewById(R.id.race_wave)
        searchHintView = rootView?.findViewById(R.id.tv1)
        searchHintView?.text = ThemeUtils.getLocalizedText("newadddevice_search_your_media_server")
        networkHintView = rootView?.findViewById(R.id.tv2)
        networkHintView?.text =
            ThemeUtils.getLocalizedText("devicelist_Make_sure_the_network_of_your_media_server_or_DLNA_is_same_as_your_smartphone_")
    }

}
