/*
 * Drives a two-tab screen: each tab title maps by index to one container view, and selectTab hides
 * the old container and shows the new one. The second container holds a list of streaming-protocol
 * cards rendered by StreamingProtocolAdapter. Selecting the second tab queries the current device
 * over HTTP for the footer setting's state and writes it into tidalConnectItem. Toggling that
 * footer switch sends a set command and reverts the switch on failure. Both requests and the
 * adapter share the footer's enable flag, and the requests change it only on the main thread.
 */
package com.galsaza.view.pagesdevcenter.musicservices

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.bindAdapter
import com.zentalia.ixbenix.common.utils.hide
import com.zentalia.ixbenix.common.utils.lazyInit
import com.zentalia.ixbenix.common.utils.show
import com.galsaza.app.WAApplication
import com.galsaza.databinding.ActAddMoreServicesContentBinding
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.musicservices.ServiceStrings.chromecastTips
import com.galsaza.view.pagesdevcenter.musicservices.ServiceStrings.chromecastTitle
import com.galsaza.view.pagesdevcenter.musicservices.ServiceStrings.musicServicesTitle
import com.galsaza.view.pagesdevcenter.musicservices.ServiceStrings.preferredMqaFormat
import com.galsaza.view.pagesdevcenter.musicservices.ServiceStrings.streamingProtocolsTitle
import com.galsaza.view.pagesdevcenter.musicservices.ServiceStrings.tidalConnectTips
import com.galsaza.view.pagesdevcenter.musicservices.ServiceStrings.tidalConnectTitle
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.net.RequestParams
import com.blankj.utilcode.util.ToastUtils
import app.ui.UiUtils
import widget.SimpleTabSelectedListener

internal class AddMoreServicesDelegate(private val root: View) {
    private val viewBinding by lazyInit { ActAddMoreServicesContentBinding.bind(root) }
    /**
     * Order matters: a tab's position in this list must match its container's position in
     * tabListViews, because selected tabs are mapped back to an index with indexOf.
     */
    private val tabTitles: List<String> by lazyInit { listOf(musicServicesTitle, streamingProtocolsTitle) }
    /**
     * Index 0 is the first tab's container and index 1 is the streaming protocols container.
     */
    private val tabListViews: List<ViewGroup> by lazyInit {
        listOf(viewBinding.vlist, viewBinding.streamingProtocolsContainer)
    }
    /**
     * Header enable is true, so the adapter shows the headerEnable view; with no footer, the
     * footer row is gone.
     */
    private val chromeItem by lazyInit {
        StreamingProtocolItem(
            ActionItem(chromecastTitle, R.drawable.ic_streaming_protocal_chromecast_header, true),
            chromecastTips
        )
    }

    /**
     * The header enable marker is hidden here, and the footer starts checked until the device
     * query overwrites it.
     */
    private val tidalConnectItem by lazyInit {
        StreamingProtocolItem(
            ActionItem(tidalConnectTitle, R.drawable.ic_streaming_protocal_tidal_header),
            tidalConnectTips,
            ActionItem(preferredMqaFormat, R.drawable.ic_streaming_protocal_tidal_footer,true)
        )
    }
    private val itemList by lazyInit {
        listOf(
            chromeItem,
            tidalConnectItem
        )
    }
    private val streamingProtocolAdapter by lazyInit {
        StreamingProtocolAdapter().apply {
            setList(itemList)
        }
    }
    /**
     * -1 means no container is shown yet, so the first selectTab call has nothing to hide.
     */
    private var selectedTabIndex = -1

    /**
     * Tabs and the list are wired before selecting, and the tab listener is only added after the
     * tabs exist, so the first container is shown by the explicit selectTab(0).
     */
    init {
        setupTabs()
        setupRecyclerView()
        selectTab(0)
    }

    /**
     * Returns early unless the selected tab is the streaming protocols tab, so the query is
     * repeated every time that tab is selected.
     */
    private fun queryTidalMqaState(tabTitle: String) {
        if (streamingProtocolsTitle != tabTitle) {
            return
        }
        val requestParams = RequestParams.getRequestUtils(WAApplication.sInstance.currentDevice)
        val url=RequestParams.getCommandUrl(WAApplication.sInstance.currentDevice)+
                "getTidalMQAOnOff"
        Logger.log("LPMSTidal","getTidalConnectMQAState url = "+url)
        requestParams.request(url, object  : NoOpCallback(){
            override fun onSuccess2(t: Any?) {
                if (t is HttpResult) {
                    Logger.log("LPMSTidal","getTidalConnectMQAState result = "+t.url)
                    UiUtils.postToMainThread {
                        // Only a result text of exactly "1" enables the footer; "0", any other
                        // text or null disables it.
                        tidalConnectItem.footer?.enable = "1" == t.url
                        // Rebinding sets the switch's checked state, but the adapter ignores that
                        // change because the switch is not pressed.
                        streamingProtocolAdapter.notifyDataSetChanged()
                    }
                } else {
                    // A success value that is not an HttpResult goes to onError2, which only logs,
                    // so the footer keeps its previous state.
                    onError2(Exception(t?.toString()))
                }
            }

            override fun onError2(e: Exception?) {
                Logger.log("LPMSTidal","getTidalConnectMQAState result = "+e?.message)
            }
        })
    }

    private fun setupRecyclerView() {
        viewBinding.streamingProtocolsRv.bindAdapter(streamingProtocolAdapter)
        streamingProtocolAdapter.addChildClickViewIds(R.id.headerEnable)
        streamingProtocolAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        streamingProtocolAdapter.setSwitchListener(object : StreamingProtocolAdapter.SwitchListener {
            override fun onSwitchChanged(
                adapter: BaseQuickAdapter<*, *>,
                buttonView: Switch,
                item: StreamingProtocolItem,
                isChecked: Boolean
            ) {
                // The adapter calls this only for changes the user made by pressing the switch.
                setTidalMqaOnOff(buttonView, item, isChecked)
            }

        })
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ToastUtils.showShort("enable")
    }

    private fun setupTabs(){
        val tabLayout = viewBinding.tabLayout
        tabTitles.forEach {
            val tabView = tabLayout.newTab().setText(it)
            tabLayout.addTab(tabView)
        }
        tabLayout.addOnTabSelectedListener(object : SimpleTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The query runs before the container switch, and it is a no-op for any title
                // other than the streaming protocols title.
                queryTidalMqaState(tab.text.toString())
                // An unknown title gives -1, which selectTab ignores.
                selectTab(tabTitles.indexOf(tab.text))
            }
        })
    }

    private fun selectTab(index: Int) {
        // A no-op for an out-of-range index or the tab already shown. For example, going from 0 to
        // 1 hides the first container, shows the second, and stores 1.
        if (!ObjectUtils.isValidIndex(tabListViews, index) || selectedTabIndex == index) {
            return
        }
        if (ObjectUtils.isValidIndex(tabListViews, selectedTabIndex)) {
            tabListViews[selectedTabIndex].hide()
        }
        tabListViews[index].show()
        selectedTabIndex = index
    }

    /**
     * Sends 1 for checked and 0 for unchecked. On success the switch already shows the new state,
     * so only the item flag is updated. On error both the switch and the flag are set back.
     */
    private fun setTidalMqaOnOff(buttonView: Switch, item: StreamingProtocolItem, checked:Boolean){
        val requestParams = RequestParams.getRequestUtils(WAApplication.sInstance.currentDevice)
        val url=RequestParams.getCommandUrl(WAApplication.sInstance.currentDevice) +
                "setTidalMQAOnOff:${if(checked) 1 else 0}"
        Logger.log("LPMSTidal","setTidalConnectMQAState url = "+url)
        requestParams.request(url, object  : NoOpCallback(){
            override fun onSuccess2(t: Any?) {
                if (t is HttpResult) {
                    Logger.log("LPMSTidal","setTidalConnectMQAState result = "+t.url)
                    UiUtils.postToMainThread {
                        item.footer?.enable = checked
                    }
                } else {
                    onError2(Exception(t?.toString()))
                }
            }

            override fun onError2(e: Exception?) {
                Logger.log("LPMSTidal","setTidalConnectMQAState result = "+e?.message)
                // Revert the switch when the device did not accept the change
                UiUtils.postToMainThread {
                    // This programmatic change reaches the adapter's listener, but it is dropped
                    // unless the switch is pressed.
                    buttonView.isChecked = !checked
                    item.footer?.enable = !checked
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun isFeatureEnabled(): Boolean = false
    }
}
