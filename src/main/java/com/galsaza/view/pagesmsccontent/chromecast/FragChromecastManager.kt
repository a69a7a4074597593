/*
 * Builds a five-row settings list from the shown device's status and routes row taps, by position,
 * to the cast sub-pages or to turning the cast service off. The device comes from the inherited
 * info, whose deviceItem and frameId are passed on to each page opened from here. castEnabled
 * reads that same deviceItem, so a change another page makes to its cast_enable appears once
 * onResume rebuilds the rows. onCreateView inflates a new view each time, using the tablet layout
 * on tablets, and then runs initView, bindSlots and initUtils, all of which need cview to be set
 * first.
 */
package com.galsaza.view.pagesmsccontent.chromecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapt.AdaptRootHost
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import app.lang.ThemeUtils
import app.net.NoOpCallback
import app.settings.ThemeColors
import logging.Logger

/**
 * The cast settings of a speaker (opened from the device settings): whether the built-in cast
 * service is on (a tap turns it off, or opens the consent page to turn it on), sharing usage
 * reports, and the explore-audio links. The list is rebuilt on every resume, so it shows what the
 * other pages changed.
 */
class FragChromecastManager : FragChromecastBase(), AdaptRootHost {

    private var header: View? = null
    private var backButton: Button? = null
    private var logoView: ImageView? = null
    private var titleLabel: TextView? = null
    private var noteLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ChromecastSettingAdapter? = null

    /**
     * This is true only when info, deviceItem and devStatus are all present and cast_enable is
     * exactly 1. Any null or any other value reads as off.
     */
    private val castEnabled: Boolean
        get() = info?.deviceItem?.devStatus?.cast_enable == 1

    override fun initView() {
        super.initView()
        header = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        logoView = cview?.findViewById(R.id.iv_logo)
        titleLabel = cview?.findViewById(R.id.tv_label)
        noteLabel = cview?.findViewById(R.id.tv_label_1)
        recyclerView = cview?.findViewById(R.id.recycle_view)

        logoView?.setImageDrawable(ThemeUtils.getMipmapDrawable("icon_chromecast_built_in_logo"))
        titleLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Stream_music_from_hundreds_of_apps_to_your_WiiM_Pro_via_Chromecast_built_in_")
        noteLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Set_up_voice_control_and_multiroom_in_the_Google_Home_App_")

        // The adapter is created here, so refreshItems finds it already set when onResume runs
        // after onCreateView.
        adapter = ChromecastSettingAdapter(requireContext())
        adapter?.setOnItemClickListener(object : ChromecastSettingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: ContentSettingItem) {
                onRowClick(position)
            }
        })
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(header)
        titleLabel?.setTextColor(ThemeColors.whitePlain)
        noteLabel?.setTextColor(ThemeColors.grayLabel)
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { onBackKeyDown() }
    }

    override fun onResume() {
        super.onResume()
        refreshItems()
    }

    private fun row(title: String, desc: String, type: SETTING_ITEM_TYPE, bg: String): ContentSettingItem {
        val item = ContentSettingItem()
        item.title = title
        item.sub_desc = desc
        // The subtitle shows only for a non-empty description, so among the rows built in
        // refreshItems only the cast service row shows one.
        item.bShowSubDesc = desc.isNotEmpty()
        item.item_type = type
        // The more arrow is hidden only for OPTION_2 rows, which in this list is the cast service
        // row alone.
        item.bvisibleMore = type != SETTING_ITEM_TYPE.OPTION_2
        item.strBGName = bg
        return item
    }

    /** Rows: 0 header, 1 the cast service, 2 usage reports, 3 explore audio, 4 the terms. */
    private fun refreshItems() {
        val items = ArrayList<ContentSettingItem>()
        val header = ContentSettingItem()
        header.title = ThemeUtils.getLocalizedText("NewDeviceList_Google_Home_App")
        header.item_type = SETTING_ITEM_TYPE.NONE
        items.add(header)
        // The subtitle says cast is enabled when castEnabled is true and shows the later text
        // otherwise. The success path of disableCast switches it back by setting cast_enable to 0
        // and rebuilding the rows.
        items.add(row(ThemeUtils.getLocalizedText("NewDeviceList_Enable_Service"),
                ThemeUtils.getLocalizedText(if (castEnabled) "NewDeviceList_Cast_is_enabled_" else "NewDeviceList_Later"),
                SETTING_ITEM_TYPE.OPTION_2, "-1"))
        items.add(row(ThemeUtils.getLocalizedText("NewDeviceList_Help_Improve_Chromecast_built_in"), "",
                SETTING_ITEM_TYPE.OPTION_1, "0"))
        items.add(row(ThemeUtils.getLocalizedText("NewDeviceList_Explore_Chromecast_Audio"), "",
                SETTING_ITEM_TYPE.OPTION_1, "0"))
        items.add(row(ThemeUtils.getLocalizedText("NewDeviceList_Google_Terms_of_Service"), "",
                SETTING_ITEM_TYPE.OPTION_1, "1"))
        // The whole list is replaced and redrawn, so each call shows the current castEnabled.
        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

    private fun open(frag: FragChromecastBase) {
        // Nothing opens when the page has no info.
        val current = info ?: return
        // The next pages belong to the settings flow: their back only pops.
        val next = DataFragInfo()
        next.deviceItem = current.deviceItem
        next.frameId = current.frameId
        next.type = DataFragInfo.settingsType()
        frag.info = next
        FragmentNavigator.addFragment(activity, current.frameId, frag, true)
    }

    private fun onRowClick(position: Int) {
        when (position) {
            // These positions match the order in which refreshItems adds the rows, so moving a row
            // there means changing these numbers too. Position 0, the header, does nothing.
            1 -> if (castEnabled) disableCast() else open(FragChromecastEnableService())
            2 -> open(FragChromecastImprove())
            3 -> open(FragChromecastExploreAudio())
            4 -> open(FragChromecastTos())
        }
    }

    private fun disableCast() {
        val device = info?.deviceItem ?: return
        showLoadingView()
        // The loading view is dismissed on both paths. On failure, cast_enable is left unchanged
        // and a toast reports the failure. On success, cast_enable is set to 0 locally and the
        // rows are rebuilt, so the next tap on row 1 opens the enable page.
        DeviceSettingAction.disableCast(device, object : NoOpCallback() {
            override fun onError2(e: Exception?) {
                super.onError2(e)
                dismissLoadingView()
                Logger.e("Device-Setting", "setDisableCast:Failed: " + e?.localizedMessage)
                WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Fail"))
            }

            override fun onSuccess2(result: Any?) {
                super.onSuccess2(result)
                dismissLoadingView()
                device.devStatus?.cast_enable = 0
                refreshItems()
            }
        })
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // After the base handling runs, back pops this page off the activity's stack.
        FragmentNavigator.popTopFragment(activity)
    }

    /**
     * The root that AdaptRootHost works on is the inflated page view, which is null before
     * onCreateView.
     */
    override fun getAdaptRootView(): View? {
        return cview
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(
                if (TabletUtils.isTablet()) R.layout.frag_chromecast_enable_manager_tablet
                else R.layout.frag_chromecast_enable_manager, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }
}
