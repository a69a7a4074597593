/*
 * Fragment that lists the device's output level options and lets the user pick one. onCreateView
 * reads the selected device, inflates the layout once, and then builds views, loads data, wires
 * clicks and applies colours, in that order. Levels either come from setLevels or are fetched from
 * the device, sorted and shown. After that the current index is requested and marked as selected.
 * A click marks the item, sends its index to the device and, on success, passes its value to the
 * audio setting page.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import ui.adapter.AuxOutAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.triangle.R
import com.galsaza.view.custom_view.TitleTextView
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AuxOutLevelInfo
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import player.host.MediaInfoHolder
import app.lang.ThemeUtils
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors

class FragAuxOut : FragBaseAudioOutput() {
    /**
     * Set from the application's selected device each time onCreateView runs, and used by every
     * request below.
     */
    private var device: DeviceItem? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TitleTextView? = null
    private var levelList: RecyclerView? = null
    private var adapter: AuxOutAdapter? = null
    /**
     * Optional list supplied through setLevels before the view is created; when null, levels are
     * fetched from the device.
     */
    private var levels: List<AuxOutLevelInfo>? = null
    /**
     * Page that receives the chosen value after a successful set; nothing is sent to it while it
     * is null.
     */
    private var audioSetting: FragAudioSetting? = null

    /**
     * 初始化UI
     */
    override fun initView() {
        headerView = getRootView()?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        levelList = getRootView()?.findViewById(R.id.rv_level)
        // The project of the device picks which of two localized titles is shown.
        titleView?.setText(
            if (DeviceProperty.isWiiMNotMiniDevice(device?.project)) ThemeUtils.getLocalizedText("NewDeviceList_Line_out_level")
            else ThemeUtils.getLocalizedText("devicelist_Aux_out_level")
        )
        adapter = AuxOutAdapter()
        levelList?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
        levelList?.setAdapter(adapter)
    }

    /**
     * 初始化相关的数据
     */
    override fun initUtils() {
        // empty.
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragmentNavigator.popTopFragment(activity)
    }

    /**
     * UI事件
     */
    override fun bindSlots() {
        backButton?.setOnClickListener { v: View -> onBackKeyDown() }
        adapter?.setOnItemClickListener(object : AuxOutAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(item: AuxOutLevelInfo) {
                if (item != null) {
                    // Selection is shown before the request is answered, so a failure leaves the
                    // clicked item marked.
                    adapter?.setSelectedIndex(item.index)
                    adapter?.notifyDataSetChanged()
                    setAuxLevel(item)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before initView, because the title depends on the device's project.
        device = WAApplication.sInstance.selectedDevice
        // The root view is kept in the base class, so a recreated view reuses the same layout
        // instead of inflating it again.
        if (getRootView() == null) {
            setRootView(inflater.inflate(R.layout.frag_auxout, null))
        }
        initView()
        refreshLevels()
        bindSlots()
        updateTheme()
        return getRootView()
    }

    override fun onResume() {
        super.onResume()
        Logger.e("UI", "page=" + FragAuxOut::class.java.getSimpleName())
    }

    /**
     * 设置主题
     */
    private fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
        titleView?.setTextColor(ThemeColors.whitePlain)
    }


    /**
     * 刷新视图
     */
    private fun refreshLevels() {
        // A list supplied through setLevels is shown as given, with no sorting; only fetched lists
        // are sorted.
        if (levels == null) {
            fetchLevels();
        } else {
            adapter?.setItems(levels!!)
            // The selected index is always read from the device, even when the levels were
            // supplied.
            fetchCurrentIndex();
        }
    }

    /**
     * 获取Level Items
     */
    fun fetchLevels() {
        DeviceSettingAction.getAuxVoltageSupportList(device,
            object : NoOpCallback() {
                override fun onSuccess2(result: Any?) {
                    if (result != null && result is HttpResult) {
                        val url = result.url
                        // A reply of "unknown command" goes to onError2, which only logs, so the
                        // list stays empty.
                        if (url == "unknown command") {
                            onError2(java.lang.Exception(url))
                            return
                        }
                        // The reply text is parsed as a JSON list of level entries.
                        val items = GsonUtil.parseList(
                            url,
                            AuxOutLevelInfo::class.java
                        )
                        if (items != null) {
                            // Sorting is skipped for zero or one entry, since there is nothing to
                            // reorder.
                            if (items.size > 1) {
                                items.sortWith(AuxOutLevelComparator())
                            }
                            adapter?.setItems(items)
                            // The index is requested only after the items are set, so the
                            // selection refers to this sorted list.
                            fetchCurrentIndex()
                        }
                    } else {
                        onError2(java.lang.Exception("err"))
                    }
                }

                override fun onError2(e: Exception?) {
                    Logger.e("Device-Setting", "getAuxVoltageSupportList e:$e")

                }
            });
    }

    fun fetchCurrentIndex() {
        DeviceSettingAction.getOutputVoltage(device, object : NoOpCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess2(result: Any?) {
                if (result != null && result is HttpResult) {
                    val jsonObj = result.url
                    try {
                        // A null or non-numeric reply throws here; the empty catch leaves the
                        // selection unchanged.
                        val index = jsonObj!!.toInt()
                        var act = activity
                        if (act != null) {
                            // Adapter updates are posted to the UI thread; nothing happens if the
                            // fragment has no activity.
                            act.runOnUiThread {
                                // The parsed reply text is the selected level index.
                                adapter?.setSelectedIndex(index)
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    } catch (e: java.lang.Exception) {

                    }
                }
                else{
                    // A null or non-HttpResult reply is passed to onError2, which only calls the
                    // base handler.
                    onError2(java.lang.Exception("err"))
                }
            }

            override fun onError2(e: java.lang.Exception?) {
                super.onError2(e)
            }

        })
    }

    fun setLevels(newLevels: List<AuxOutLevelInfo>?) {
        levels = newLevels
    }

    fun setAudioSetting(vfarg: FragAudioSetting) {
        audioSetting = vfarg
    }

    private fun setAuxLevel(selectedItem: AuxOutLevelInfo?) {
        if (selectedItem == null) {
            return
        }
        // The device receives the item's index, not its value string.
        DeviceSettingAction.setOutputVoltage(device, selectedItem.index, object : NoOpCallback() {
            override fun onError2(e: java.lang.Exception) {
                super.onError2(e)
                val message = ThemeUtils.getLocalizedText("alarm_Fail")
                // Failure shows a localized toast and does not undo the selection already shown.
                WAApplication.sInstance.showToast(getActivity(), true, message)
            }

            override fun onSuccess2(response: Any) {
                super.onSuccess2(response)
                // Only an HttpResult counts as success; any other reply is sent to onError2 and
                // shows the failure toast.
                if (response is HttpResult) {
                    val message = ThemeUtils.getLocalizedText("adddevice_Success")
                    WAApplication.sInstance.showToast(getActivity(), true, message)

                    var act = activity
                    if (act != null) {
                        act.runOnUiThread {
                            // The value is passed to the audio setting page on the UI thread, and
                            // only while an activity is attached.
                            audioSetting?.setAuxItemValue(selectedItem.value)
                        }
                    }
                }
                else{
                    onError2(java.lang.Exception("err"))
                }
            }

        })
    }


}
