/*
 * Shows a short list of streaming-service rows and opens the setup of the row that is tapped.
 * initView fills rows with string keys and builds one ContentSettingItem per key in the same
 * order, so an adapter position indexes rows directly and open() acts on the key it finds there.
 * onCreateView inflates the layout into cview, then calls initView, bindSlots and initUtils in
 * that order, because bindSlots and initUtils use the views that initView looks up. The cast row
 * pushes FragChromecastManager into the current frame, and the other row starts a separate
 * activity.
 */
package com.galsaza.view.pagesmsccontent.thirdpartystreaming

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.alexa.AlexaActivity
import com.galsaza.model.DataFragInfo
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.chromecast.ChromecastSettingAdapter
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastBase
import com.galsaza.view.pagesmsccontent.chromecast.FragChromecastManager
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.settings.ThemeColors

/**
 * The speaker's third-party streaming services that the app sets up: the built-in cast service
 * (its settings page) and the voice assistant (its set-up screens, unless the build has it off).
 */
class FragThirdPartyStreamingPortal : FragChromecastBase() {

    private var header: View? = null
    private var backButton: Button? = null
    private var noteLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Keys of the shown rows, in display order. The click listener reads this list by adapter
     * position, so it must match the adapter's items one to one.
     */
    private val rows = ArrayList<String>()

    override fun initView() {
        super.initView()
        header = cview?.findViewById(R.id.vheader)
        backButton = cview?.findViewById(R.id.vback)
        noteLabel = cview?.findViewById(R.id.tv_label_1)
        recyclerView = cview?.findViewById(R.id.recycle_view)
        noteLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Set_up_voice_control_and_multiroom_in_the_Google_Home_App_")

        val items = ArrayList<ContentSettingItem>()
        // Cleared first so that a repeated initView does not append duplicate keys and shift every
        // later position.
        rows.clear()
        rows.add("cast")
        if (!FeatureFlags.alexaDisabled) {
            rows.add("alexa")
        }
        for ((i, row) in rows.withIndex()) {
            val item = ContentSettingItem()
            // The localized title is chosen by the key. Any key other than "cast" gets the second
            // title.
            item.title = if (row == "cast") ThemeUtils.getLocalizedText("NewDeviceList_Chromecast_built_in_is_Ready")
            else ThemeUtils.getLocalizedText("Amazon Alexa")
            item.item_type = SETTING_ITEM_TYPE.OPTION_1
            item.bvisibleMore = true
            // Picks the row background by its place in the list. A lone row gets "2", the first of
            // several gets "-1", and each later row gets "1". With both rows, the cast row gets
            // "-1" and the second row gets "1".
            item.strBGName = if (rows.size == 1) "2" else if (i == 0) "-1" else "1"
            items.add(item)
        }
        val adapter = ChromecastSettingAdapter(requireContext())
        adapter.items = items
        adapter.setOnItemClickListener(object : ChromecastSettingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: ContentSettingItem) {
                open(rows[position])
            }
        })
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    private fun open(row: String) {
        // Nothing opens while info is null, because the cast page is built from its device and
        // frame.
        val current = info ?: return
        if (row == "cast") {
            val frag = FragChromecastManager()
            // The settings page gets a fresh DataFragInfo that carries this page's device and
            // frame id, with its type set to the settings type. It is then added into the same
            // frame.
            val next = DataFragInfo()
            next.deviceItem = current.deviceItem
            next.frameId = current.frameId
            next.type = DataFragInfo.settingsType()
            frag.info = next
            FragmentNavigator.addFragment(activity, current.frameId, frag, true)
        } else {
            startActivity(Intent(activity, AlexaActivity::class.java))
        }
    }

    override fun initUtils() {
        super.initUtils()
        applyTheme(header)
        noteLabel?.setTextColor(ThemeColors.grayLabel)
    }

    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener { onBackKeyDown() }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // After the base back handling, the top fragment is popped, which closes this page.
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view must exist in cview before initView runs, since every findViewById call there
        // goes through it.
        cview = inflater.inflate(R.layout.frag_3rd_party_streaming_portal, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }
}
