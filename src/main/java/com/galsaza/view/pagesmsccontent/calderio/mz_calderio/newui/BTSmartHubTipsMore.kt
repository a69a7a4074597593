/*
 * Shows the detailed explanation reached from the "Learn more" link in BTSmartHubTips: a localized
 * title and a fixed troubleshooting text about disabling the router's 5 GHz band. Like
 * BTSmartHubTips, onCreateView inflates the layout once and then calls initView, bindSlots and
 * initUtils in that order. Going back pops only this fragment through onClickPrev. The same RxBus
 * subscription made in onCreate finishes the whole host activity three seconds after a
 * device-added event with data, unless a BLE dialog is then showing.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lang.ThemeUtils
import app.settings.ThemeColors
import rxbus.RxBus
import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.life
import com.galsaza.triangle.R
import com.galsaza.utils.BLEDialogUtil
import com.galsaza.utils.rxjava.RxBusEventType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase
import java.util.concurrent.TimeUnit

class BTSmartHubTipsMore: FragDirectLinkBase() {
    /**
     * Inflated once and reused, so returning to this fragment keeps the same view tree.
     */
    private var rootView: View? = null
    private var titleView: TextView? = null
    private var tipsView: TextView? = null

    override fun initUtils() {
        // Sets text colours only, so it does not depend on the texts below being assigned yet.
        updateTheme()
        titleView?.text = ThemeUtils.getLocalizedText("App can't connect to ") + "speaker"
        // Unlike the title prefix, this text is not passed through getLocalizedText and shows
        // verbatim in every language.
        tipsView?.text = "The issue is caused by the latest BT smart hub2 firmware that they aren't able to bridge the 2.4 GHz and 5 GHz communication. The Soundwave speaker is connected to the 2.4 GHz network while your phone is connected to 5 GHz network. In the properly configured router/AP, it should be able to communicate with each other. To work around this, could you please disable the 5G band in your router?\n\n" +
                "To disable 5GHz on BT Smart Hub 2 (it looks like that’s what you’ve got) please do the following:\n\n" +
                "1.Open http://192.168.1.254 \nthis is the configuration page for your router. You can open this on any browser, but I recommend using a screen bigger than a phone’s.\n\n2.When you see the purple boxes, click on Wireless.\n\n" +
                "3.At some point (perhaps not right now) you’ll be asked for a password to log in. This can be found on a sticker on the router, and is called the Admin or Settings password.\n\n4.You’ll see a page with details for 2.4 GHz and for 5 GHz. Turn off 5GHz only - there will be an on/off switch for it.\n\n5.Save your changes.\n\n" +
                "Test for a day or two until you’re happy it’s better or have determined that it hasn’t helped. If it hasn’t helped, turn 5GHz back on again. \n\nIf possible, you could also get the third party dual band router instead of this one without waiting for BT figure this out."
    }

    override fun initView() {
        // The !! requires onCreateView to have assigned rootView before this runs.
        titleView = rootView!!.findViewById<View>(R.id.tv_title) as TextView
        tipsView = rootView!!.findViewById<View>(R.id.tv_tips) as TextView
    }

    override fun onClickPrev() {
        // The base handling runs first, then this fragment is removed from the stack.
        super.onClickPrev()
        FragmentNavigator.popTopFragment(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Close the page a few seconds after a device was added, unless a BLE dialog is showing
            RxBus.bus.get().flowable()
                .filter {
                    // Only device-added events pass, compared by identity.
                    it.type === RxBusEventType.DEVICE_ADD
                }
                .filter {
                    // Events carrying no data are ignored.
                    it.data != null
                }
                .map {
                    // The toast shows immediately, and the close follows after the three-second
                    // delay.
                    ToastUtils.showShort("You have found the device")
                }
                .delay(3L, TimeUnit.SECONDS)
                .life(this).subscribe {
            // A BLE dialog open at that moment cancels this close, with no later retry.
            if (BLEDialogUtil.isShowing()) {
                return@subscribe
            }
            // Finishes the whole activity, not just this fragment.
            activity?.finish()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_bt_smart_hub_tips_more, null)
        }
        // View lookup must come first, because initUtils and updateTheme act on the fields it
        // sets.
        initView()
        bindSlots()
        initUtils()
        return rootView;
    }

    fun updateTheme() {
        // This page has no button, so only the two text colours are themed.
        titleView?.setTextColor(ThemeColors.darkAlt)
        tipsView?.setTextColor(ThemeColors.grayHint)
    }

    /**
     * Empty because this page has no clickable views. onCreateView still calls it in the same
     * sequence as BTSmartHubTips.
     */
    override fun bindSlots() {

    }

}
