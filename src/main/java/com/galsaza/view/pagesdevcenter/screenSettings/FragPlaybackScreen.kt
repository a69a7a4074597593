/*
 * Shows a list of playback screen choices for one device and writes the chosen one into the shared
 * uiConfig. onCreateView runs initView, bindSlots, initUtils and updateTheme in that order, so the
 * adapter exists before its listener, items and config are set. A selection updates uiConfig,
 * hands it back to the adapter and calls refreshUi.
 */
package com.galsaza.view.pagesdevcenter.screenSettings

import adapters.PlayerController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.screenSettings.model.PlaybackScreenInfo
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils

class FragPlaybackScreen : FragScreenSettingsBase() {

    private var recyclerView: RecyclerView? = null
    private var adapter: PlayerController? = null
    private var deviceId: String = ""

    private val screenInfos = listOf(
        PlaybackScreenInfo("bg_playback_screen1", 1, -1),
        PlaybackScreenInfo("bg_playback_screen2", 0, 0),
        PlaybackScreenInfo("bg_playback_screen3", 0, 3)
    )

    /**
     * Call this before onCreateView, because only initView reads deviceId.
     */
    fun setDeviceId(uuid: String) {
        this.deviceId = uuid
    }

    override fun bindSlots() {
        getBackButton()?.setOnClickListener {
            FragmentNavigator.popBack(activity)
        }

        adapter?.setOnScreenSelectedListener(object : PlayerController.OnScreenSelectedListener {
            override fun onScreenSelected(info: PlaybackScreenInfo?) {
                info?.let {
                    // A default page of 1 changes only the page and keeps the current
                    // sub_music_view. Any other value sets both, so a choice with page 0 and sub
                    // view 3 stores 0 and 3.
                    if (it.defaultPage == 1) {
                        uiConfig?.behavior?.playing_default_page = 1
                    } else {
                        uiConfig?.behavior?.playing_default_page = it.defaultPage
                        uiConfig?.viewType?.sub_music_view = it.subView
                    }
                    adapter?.setConfig(uiConfig)
                    refreshUi()
                }
            }
        })
    }

    override fun initUtils() {
        super.initUtils()
        adapter?.setItems(screenInfos)
        adapter?.setConfig(uiConfig)
    }

    override fun initView() {
        super.initView()
        if (deviceId.isNotEmpty()) {
            device = UpnpDeviceManager.getInstance().findByUuid(deviceId)
        }
        // Falls back to the slave list when the UPnP lookup finds nothing or deviceId is empty.
        if (device == null) {
            device = SlaveListDeviceManager.getInstance().getDeviceByUuid(deviceId)
        }
        titleView?.text = ThemeUtils.getString("NewDeviceList_Playback_Screen")

        // A new adapter is made on every call. Before this line, the adapter?. calls in bindSlots
        // and initUtils would do nothing.
        adapter = PlayerController()
        
        val view = contentView
        recyclerView = view?.findViewById(R.id.rv_default_play_screen)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An already inflated view is reused, but the setup steps below still run on each call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_default_play_screen, null)
        }
        initView()
        bindSlots()
        initUtils()
        updateTheme()
        return contentView
    }
}
