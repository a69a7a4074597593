/*
 * Shows the app's supported languages in a list, marks the current one, and when the user picks
 * another, saves it, posts a refresh event and closes after a short delay. onCreateView runs
 * initView, then bindSlots, then initUtils. initView loads the items, builds the adapter and marks
 * the current selection. bindSlots then attaches the pick listener to that adapter, and initUtils
 * applies theme colours. The fragment and adapter share one `items` list, so flipping `bSelected`
 * here is what the adapter draws on its next bind.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lan

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import org.greenrobot.eventbus.EventBus
import app.lang.ThemeUtils
import logging.Logger
import ui.ViewUtils

class FragSettingAppLanguage : FragTabBackBase() {

    private lateinit var rootView: View
    private var headerView: View? = null
    private var titleView: TextView? = null
    private var backButton: Button? = null
    private var labelView: TextView? = null
    private var recyclerView: RecyclerView? = null

    var fragInfo: DataFragInfo? = null

    private val items: ArrayList<SettingAppLanItem> = ArrayList()

    var adapter: SettingAppLanAdapter? = null

    /**
     * Position of the checked row, or -1 when none matches; kept in step with the `bSelected`
     * flags so the old row can be cleared on a new pick.
     */
    var selectedIndex : Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.frag_app_setting_language, null)
        initView()
        // Has to follow initView: the adapter is created there, and with a null adapter the
        // listener is silently never set.
        bindSlots()
        initUtils()
        return rootView
    }

    override fun initView() {
        super.initView()

        recyclerView = rootView.findViewById(R.id.recycle_view)

        headerView = rootView.findViewById(R.id.vheader)

        labelView = rootView.findViewById(R.id.tv_label_1)

        backButton = rootView.findViewById(R.id.vback)

        titleView = rootView.findViewById(R.id.vtitle)
        titleView?.let {
            it.text = ThemeUtils.getLocalizedText("setting_Language")
            it.setTextColor(ThemeColors.whiteIcon)
        }

        loadAppLanguages()

        adapter = activity?.let { SettingAppLanAdapter(it) }
        adapter?.setItems(items)
        recyclerView?.adapter = adapter

        updateSelectionState()
    }

    override fun initUtils() {
        super.initUtils()

        headerView?.let {
            val y = FeatureFlags.mainTabletCoreBg


            it.setBackgroundColor(ThemeColors.darkBg)
        }

        // The content background is either a flat theme colour or a bundled drawable, depending on
        // a feature flag.
        val bgDrawable = if (FeatureFlags.contentBgEnabled) {
            ColorDrawable(ThemeColors.contentBgColor)
        } else {
            WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an)
        }
        bgDrawable?.let { rootView.background = it }

        val backIcon = ThemeUtils.getDrawable("select_icon_menu_back")
        val backPressed = ThemeUtils.createPressedColorList(
            ThemeColors.whiteSecondary,
            ThemeColors.grayNote
        )
        val tintedIcon = ThemeUtils.tintDrawable(backIcon, backPressed)
        backButton?.background = tintedIcon

        ViewUtils.setFitsSystemWindows(rootView, true)
        ViewUtils.setStatusBarColor(activity, true, ThemeColors.accentQuaternary)
    }

    override fun bindSlots() {
        super.bindSlots()

        backButton?.setOnClickListener { onBackKeyDown() }

        adapter?.setOnItemSelectListener(object : SettingAppLanAdapter.OnItemSelectListener {
            override fun onItemSelected(position: Int, bean: SettingAppLanItem?) {
                // Tapping the row that is already checked does nothing: nothing is saved, no event
                // is posted and the screen does not close.
                if (selectedIndex == position) {
                    return
                }

                val count = items.size
                // Skips the -1 start value; for example, if no item matched the current language,
                // there is no old row to clear.
                if (selectedIndex in 0..<count) {
                    items[selectedIndex].bSelected = false
                    adapter?.notifyItemChanged(selectedIndex)
                }

                selectedIndex = position
                bean?.bSelected = true
                adapter?.notifyItemChanged(position)

                bean?.let { selected ->
                    val targetValue = selected.value
                    // Saving the locale must come before the event is posted, so listeners see the
                    // new language when they refresh.
                    LocaleLanConfigUtil.setLocaleLan(targetValue)

                    EventBus.getDefault().post(LocaleLanConfigUtil.EVENT_REFRESH_LANGUAGE)

                    // Closing waits 200 ms so the new check mark can redraw first; if `uihd` is
                    // null the screen stays open.
                    uihd?.postDelayed({ onBackKeyDown() }, 200)
                }
            }
        })
    }

    /**
     * Inside a ContainerActivity the whole activity is finished; otherwise only the top fragment
     * is popped.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (activity is ContainerActivity) {
            activity?.finish()
        } else {
            FragmentNavigator.popTopFragment(activity)
        }
    }

    private fun loadAppLanguages() {
        // Clears and refills the list instead of replacing it, so the adapter keeps the same list
        // instance.
        items.clear()

        items.addAll( LocaleLanConfigUtil.getAppSupportLans())
    }

    private fun updateSelectionState() {
        val current = LocaleLanConfigUtil.getDefaultAppLan()
        Logger.e("Log-Tag", "get default lan: $current")

        val count = items.size
        for (index in 0 until count) {
            val item = items[index]
            // TextUtils.equals treats two nulls as equal. For example, with current "en" and items
            // [zh, en], selectedIndex becomes 1. If the same value appears twice, the later index
            // wins.
            if (TextUtils.equals(item.value, current)) {
                selectedIndex = index
                item.bSelected = true
            } else {
                item.bSelected = false
            }
        }

        adapter?.notifyDataSetChanged()
    }
}
