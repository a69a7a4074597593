/*
 * A tip page for when the app cannot reach a speaker. Its Next button pops this fragment, and its
 * underlined "Learn more" link opens BTSmartHubTipsMore through LinkDeviceAddActivity.
 * onCreateView inflates the layout once, then runs initView, bindSlots and initUtils in that
 * order, so listeners and theming find their views. From onCreate on, a device-added event on
 * RxBus shows a toast, and three seconds later the host activity is finished unless a BLE dialog
 * is showing.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import rxbus.RxBus
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.life
import com.galsaza.triangle.R
import com.galsaza.utils.BLEDialogUtil
import com.galsaza.utils.rxjava.RxBusEventType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase
import java.util.concurrent.TimeUnit

class BTSmartHubTips : FragDirectLinkBase() {
    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance,
     * while initView looks the child views up again each time.
     */
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null
    private var learnMoreView: TextView? = null
    private var nextButton: Button? = null

    private fun goBack(v: View) {
        FragmentNavigator.popTopFragment(activity)
    }

    private fun openMoreTips(v: View) {
        // The nullable cast yields null when no activity is attached, which skips showFragment.
        // Another activity type would throw a ClassCastException.
        val fragment = BTSmartHubTipsMore()
        (activity as LinkDeviceAddActivity?)?.showFragment(fragment, true)
    }

    override fun bindSlots() {
        // Depends on initView having filled the fields. A null view makes the safe call skip
        // silently.
        nextButton?.setOnClickListener {
            goBack(it)
        }
        learnMoreView?.setOnClickListener {
            openMoreTips(it)
        }
    }

    override fun initUtils() {
        // Only colours and the button background are set here, so it can run before any text is
        // assigned.
        updateTheme()
        // create() writes the underlined, localized text straight into learnMoreView.
        SpanUtils.with(learnMoreView)
            .append(ThemeUtils.getLocalizedText("Learn more>"))
            .setUnderline().create()
        // Only the prefix is localized, and "speaker" is appended unchanged.
        titleView?.text = ThemeUtils.getLocalizedText("App can't connect to ") + "speaker"
    }

    override fun initView() {
        // The !! throws if initView runs before onCreateView has assigned rootView.
        nextButton = rootView!!.findViewById<View>(R.id.btn_next) as Button
        titleView = rootView!!.findViewById<View>(R.id.tv_title) as TextView
        tipsView = rootView!!.findViewById<View>(R.id.tv_tips) as TextView
        learnMoreView = rootView!!.findViewById<View>(R.id.tv_learnMore) as TextView
    }

    override fun onClickPrev() {
        super.onClickPrev()
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Close the page a few seconds after a device was added, unless a BLE dialog is showing
            RxBus.bus.get().flowable()
                .filter {
                    // Identity comparison on the event type, so every other bus event is dropped
                    // here.
                    it.type === RxBusEventType.DEVICE_ADD
                }
                .filter {
                    // Device-added events with null data are dropped and close nothing.
                    it.data != null
                }
                .map {
                    // Used only for the toast side effect. The toast appears at once, three
                    // seconds before the close.
                    ToastUtils.showShort("You have found the device")
                }
                .delay(3L, TimeUnit.SECONDS)
                .life(this).subscribe {
            // Checked after the delay. If a dialog is up then, this event is ignored for good and
            // nothing retries the close.
            if (BLEDialogUtil.isShowing()) {
                return@subscribe
            }
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            // Inflated without a parent, so nothing is attached here; the returned view is what
            // the fragment shows.
            rootView = inflater.inflate(R.layout.frag_bt_smart_hub_tips, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    fun updateTheme() {
        var drawable = ThemeUtils
            .getLayeredDrawable(
                "btn_background",
                ThemeColors.accentSecondary,
                "btn_background",
                ThemeColors.greenMuted
            )
        // When no drawable is returned, the button keeps the background from its layout.
        if (drawable != null) {
            nextButton?.background = drawable
        }
        nextButton?.setTextColor(ThemeColors.whiteDivider)
        titleView?.setTextColor(ThemeColors.darkAlt)
        tipsView?.setTextColor(ThemeColors.grayHint)
        learnMoreView?.setTextColor(ThemeColors.grayHint)
    }
}
