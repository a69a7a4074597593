/*
 * Builds a full-screen, focusable popup from an inflated layout that shows six product rows and a
 * cancel button. Tapping a row reports the matching ITEM_TYPE to the registered listener and then
 * dismisses the popup; cancel only dismisses it. The constructor inflates the layout, looks up and
 * themes every view, and then wires the click handlers, so all views exist before any public
 * setter is called. Callers register a listener and choose which optional rows are visible, then
 * show the popup. The companion object holds a static table keyed by product type and then by
 * two-letter market code.
 */
package com.galsaza.view.dlg

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import app.settings.FeatureFlags
import app.settings.ThemeColors
import com.galsaza.triangle.R
import app.lang.ThemeUtils
import java.util.HashMap
import ui.ViewUtils

/**
 * Popup that lets the user choose a product; the choice is passed to [OnItemSelectedListener].
 */
class DlgChooseProduct(private val context: Context, private val anchorView: View) : PopupWindow() {

    /**
     * Every view field starts null and is filled by initViews during construction. If an id is
     * missing from the layout, the field stays null and the safe calls below skip it, except
     * cancelButton, which initListeners dereferences with !! and would throw on.
     */
    private var cancelButton: TextView? = null
    private var bottomLayout: LinearLayout? = null
    private var popLayout: RelativeLayout? = null
    private var subtitle: TextView? = null
    private var split1: View? = null
    private var split: View? = null
    /**
     * Only looked up inside the edge-to-edge navigation-bar branch of init; in every other case it
     * stays null.
     */
    private var bottomSplit: View? = null

    /**
     * Each product row is made of four views: the clickable container, a leading icon, a title and
     * a trailing link icon. The same pattern repeats for the mini, remote, amp, pro plus and ultra
     * groups below.
     */
    private var proLayout: RelativeLayout? = null
    private var proIcon: ImageView? = null
    private var proTitle: TextView? = null
    private var proLinkIcon: ImageView? = null

    private var miniLayout: RelativeLayout? = null
    private var miniIcon: ImageView? = null
    private var miniTitle: TextView? = null
    private var miniLinkIcon: ImageView? = null

    private var remoteLayout: RelativeLayout? = null
    private var remoteIcon: ImageView? = null
    private var remoteTitle: TextView? = null
    private var remoteLinkIcon: ImageView? = null

    private var ampLayout: RelativeLayout? = null
    private var ampIcon: ImageView? = null
    private var ampTitle: TextView? = null
    private var ampLinkIcon: ImageView? = null

    private var proPlusLayout: RelativeLayout? = null
    private var proPlusIcon: ImageView? = null
    private var proPlusTitle: TextView? = null
    private var proPlusLinkIcon: ImageView? = null

    private var ultraLayout: RelativeLayout? = null
    private var ultraIcon: ImageView? = null
    private var ultraTitle: TextView? = null
    private var ultraLinkIcon: ImageView? = null

    /**
     * Null until setListener is called; a row tapped before then still dismisses the popup but
     * reports nothing.
     */
    private var listener: OnItemSelectedListener? = null

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so this
     * inflation finishes before the init block below reads rootView. It is inflated with no
     * parent, so it is not attached to any view hierarchy until the popup shows it.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dlg_choose_product, null)

    init {
        // The order matters: initListeners attaches handlers to views that initViews finds, so
        // swapping the two calls would leave every row without a handler and make the
        // cancelButton!! call throw.
        contentView = rootView
        initViews()
        initListeners()

        // Filling the whole window, ignoring outside touches and taking focus means the popup
        // receives all input while shown, and the back key dismisses it, as PopupWindow does when
        // focusable.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        isOutsideTouchable = false
        isFocusable = true
        // This animation style is applied by PopupWindow each time the popup is shown and
        // dismissed.
        animationStyle = R.style.dlg_favorite_anim_style

        // With clipping disabled the popup may draw under the system bars. This branch casts
        // context to Activity, so in this mode the constructor requires an Activity context and
        // throws ClassCastException for any other kind.
        if (FeatureFlags.edgeToEdge) {
            isClippingEnabled = false
            val activity = context as Activity
            // Reserve space for the navigation bar at the bottom
            if (ViewUtils.hasNavigationBar(activity)) {
                bottomSplit = rootView.findViewById(R.id.vbottom_spilt)
                // The spacer is sized to the navigation bar and pinned to the bottom. For example,
                // a 48 px bar gives a 48 px tall spacer, so the content above it is not drawn
                // under the bar.
                val navigationBarHeight = ViewUtils.getNavigationBarHeight(activity)
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, navigationBarHeight)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomSplit?.layoutParams = params
            }
        }
    }

    /**
     * Looks up every view by id, then fills icons, titles, link icons and labels from the theme
     * and localization helpers, and finally sets the default row visibility.
     */
    private fun initViews() {
        cancelButton = rootView.findViewById(R.id.btn_cancel)
        bottomLayout = rootView.findViewById(R.id.vbottom)
        popLayout = rootView.findViewById(R.id.pop_layout)

        split1 = rootView.findViewById(R.id.vspilt1)
        split = rootView.findViewById(R.id.vspilt)
        subtitle = rootView.findViewById(R.id.top_title_sub_tv)

        proLayout = rootView.findViewById(R.id.rl_pro)
        proIcon = rootView.findViewById(R.id.iv_pro_icon)
        proTitle = rootView.findViewById(R.id.tv_pro_title)
        proLinkIcon = rootView.findViewById(R.id.iv_more_pro)

        miniLayout = rootView.findViewById(R.id.rl_mini)
        miniIcon = rootView.findViewById(R.id.iv_mini_icon)
        miniTitle = rootView.findViewById(R.id.tv_mini_title)
        miniLinkIcon = rootView.findViewById(R.id.iv_more_mini)

        remoteLayout = rootView.findViewById(R.id.rl_remote)
        remoteIcon = rootView.findViewById(R.id.iv_remote_icon)
        remoteTitle = rootView.findViewById(R.id.tv_remote_title)
        remoteLinkIcon = rootView.findViewById(R.id.iv_more_remote)

        proPlusLayout = rootView.findViewById(R.id.rl_pro_plus)
        proPlusIcon = rootView.findViewById(R.id.iv_pro_plus_icon)
        proPlusTitle = rootView.findViewById(R.id.tv_pro_plus_title)
        proPlusLinkIcon = rootView.findViewById(R.id.iv_pro_plus_more)

        ampLayout = rootView.findViewById(R.id.rl_amp)
        ampIcon = rootView.findViewById(R.id.iv_amp_icon)
        ampTitle = rootView.findViewById(R.id.tv_amp_title)
        ampLinkIcon = rootView.findViewById(R.id.iv_more_amp)

        ultraLayout = rootView.findViewById(R.id.rl_ultra)
        ultraIcon = rootView.findViewById(R.id.iv_ultra_icon)
        ultraTitle = rootView.findViewById(R.id.tv_ultra_title)
        ultraLinkIcon = rootView.findViewById(R.id.iv_more_ultra)

        // Icons are resolved by drawable name through ThemeUtils.getDrawable3; the result goes
        // straight into setImageDrawable, with no null check.
        proIcon?.setImageDrawable(ThemeUtils.getDrawable3("icon_choose_product_pro"))
        miniIcon?.setImageDrawable(ThemeUtils.getDrawable3("icon_chooese_product_mini"))
        remoteIcon?.setImageDrawable(ThemeUtils.getDrawable3("icon_chooese_product_remote"))
        proPlusIcon?.setImageDrawable(ThemeUtils.getDrawable3("icon_choose_product_pro"))
        ampIcon?.setImageDrawable(ThemeUtils.getDrawable3("icon_choose_product_amp"))
        ultraIcon?.setImageDrawable(ThemeUtils.getDrawable3("icon_choose_product_ultra"))

        // Each title is the localized text for its key. The cancel and subtitle labels further
        // down are looked up the same way.
        proTitle?.text = ThemeUtils.getLocalizedText("WiiM Pro")
        miniTitle?.text = ThemeUtils.getLocalizedText("WiiM Mini")
        remoteTitle?.text = ThemeUtils.getLocalizedText("setting_WiiM_Voice_Remote")
        proPlusTitle?.text = ThemeUtils.getLocalizedText("WiiM Pro Plus")
        ampTitle?.text = ThemeUtils.getLocalizedText("WiiM AMP")
        ultraTitle?.text = ThemeUtils.getLocalizedText("WiiM Ultra")

        // A single Drawable is built at 30% alpha of ThemeColors.whitePlain and set on all six
        // link icons. If it comes back null, every link icon keeps whatever the layout XML gave
        // it.
        val moreIcon: Drawable? = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeUtils.withAlpha(0.3f, ThemeColors.whitePlain))
        if (moreIcon != null) {
            proLinkIcon?.setImageDrawable(moreIcon)
            miniLinkIcon?.setImageDrawable(moreIcon)
            remoteLinkIcon?.setImageDrawable(moreIcon)
            proPlusLinkIcon?.setImageDrawable(moreIcon)
            ampLinkIcon?.setImageDrawable(moreIcon)
            ultraLinkIcon?.setImageDrawable(moreIcon)
        }

        cancelButton?.text = ThemeUtils.getLocalizedText("setting_Cancel")
        subtitle?.text = ThemeUtils.getLocalizedText("setting_Choose_your_product")

        // Set default visibility
        remoteLayout?.visibility = View.GONE
        // Defaults: the remote row starts GONE and the pro plus row VISIBLE, while the amp and
        // ultra rows keep their layout visibility. Because all of this runs in the constructor,
        // the public visibility setters must be called afterwards to take effect.
        proPlusLayout?.visibility = View.VISIBLE
    }

    /**
     * Registers one click handler per row plus cancel. Each handler ignores the View it receives
     * and acts only on which row it is bound to.
     */
    private fun initListeners() {
        cancelButton!!.setOnClickListener { onCancelClick(it) }
        proLayout?.setOnClickListener { onProClick(it) }
        miniLayout?.setOnClickListener { onMiniClick(it) }
        remoteLayout?.setOnClickListener { onRemoteClick(it) }
        proPlusLayout?.setOnClickListener { onProPlusClick(it) }
        ampLayout?.setOnClickListener { onAmpClick(it) }
        ultraLayout?.setOnClickListener { onUltraClick(it) }
    }

    /**
     * Closes the popup without calling the listener, so callers receive no event on cancel.
     */
    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * The listener is notified before dismiss, so the callback runs while the popup is still
     * showing. The five handlers below follow the same order, each with its own ITEM_TYPE.
     */
    private fun onProClick(v: View) {
        listener?.onItemSelected(ITEM_TYPE.Pro)
        dismiss()
    }

    private fun onMiniClick(v: View) {
        listener?.onItemSelected(ITEM_TYPE.Mini)
        dismiss()
    }

    private fun onRemoteClick(v: View) {
        listener?.onItemSelected(ITEM_TYPE.Remote)
        dismiss()
    }

    private fun onProPlusClick(v: View) {
        listener?.onItemSelected(ITEM_TYPE.Pro_Plus)
        dismiss()
    }

    private fun onAmpClick(v: View) {
        listener?.onItemSelected(ITEM_TYPE.amp)
        dismiss()
    }

    private fun onUltraClick(v: View) {
        listener?.onItemSelected(ITEM_TYPE.ultra)
        dismiss()
    }

    /**
     * Setting false uses GONE rather than INVISIBLE, so the hidden row takes up no space and the
     * rows below it move up. setRemoteViewVisible toggles the same row in the same way.
     */
    fun setRemoteVisible(visible: Boolean) {
        if (visible) {
            remoteLayout?.visibility = View.VISIBLE
        } else {
            remoteLayout?.visibility = View.GONE
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one rather than adding to it.
     */
    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    /**
     * Shows or hides the remote row. This acts on the same remoteLayout as setRemoteVisible, so
     * whichever of the two is called last decides the result.
     */
    fun setRemoteViewVisible(visible: Boolean) {
        if (visible) {
            remoteLayout?.visibility = View.VISIBLE
        } else {
            remoteLayout?.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the amp row. If it is never called, the row keeps the visibility given by the
     * layout XML.
     */
    fun setAmpVisible(visible: Boolean) {
        if (visible) {
            ampLayout?.visibility = View.VISIBLE
        } else {
            ampLayout?.visibility = View.GONE
        }
    }

    /**
     * Overrides the VISIBLE default that initViews gives the pro plus row.
     */
    fun setProPlusVisible(visible: Boolean) {
        if (visible) {
            proPlusLayout?.visibility = View.VISIBLE
        } else {
            proPlusLayout?.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the ultra row, using GONE so that a hidden row leaves no gap.
     */
    fun setUltraVisible(visible: Boolean) {
        if (visible) {
            ultraLayout?.visibility = View.VISIBLE
        } else {
            ultraLayout?.visibility = View.GONE
        }
    }

    /**
     * These constants are the values passed to OnItemSelectedListener and are also the outer keys
     * of PURCHASE_LINKS. Their mixed casing is part of each constant name, so code that looks them
     * up with valueOf must match it exactly.
     */
    enum class ITEM_TYPE {
        Pro, Mini, Pro_Plus, Remote, amp, ultra
    }

    /**
     * Receives the single type for whichever row was tapped; it is never called for cancel.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(item: ITEM_TYPE)
    }

    /**
     * PURCHASE_LINKS maps each of the six types to a HashMap from a two-letter market code to a
     * link string. Pro, Mini, Pro_Plus, amp and ultra each have the same nine codes, while Remote
     * has only "US". A lookup for any other code returns null from HashMap.get, so callers need a
     * fallback. Both levels are mutable HashMaps shared process-wide through the companion object.
     */
    companion object {
        /** 各产品在各市场的购买链接 */
        val PURCHASE_LINKS: HashMap<ITEM_TYPE, HashMap<String, String>> = hashMapOf(
            ITEM_TYPE.Pro to hashMapOf(
                "US" to "https://www.amazon.com/dp/B0BJDY6D1W?maas=maas_adg_EC18F001C3274BB42848F5065DAE0527_afap_abs&ref_=aa_maas&tag=maas",
                "CA" to "https://www.amazon.ca/dp/B0BJDY6D1W?maas=maas_adg_85D6B5361C370C78EE23105B4D8AF1F2_afap_abs&ref_=aa_maas&tag=maas",
                "DE" to "https://www.amazon.de/dp/B0BJDY6D1W?maas=maas_adg_E3E107962E7327DFAD7CE917B2F552E4_afap_abs&ref_=aa_maas&tag=maas",
                "GB" to "https://www.amazon.co.uk/dp/B0BJDY6D1W?maas=maas_adg_CBA8CE694EDE6F15A02D83843F4F774F_afap_abs&ref_=aa_maas&tag=maas",
                "IT" to "https://www.amazon.it/dp/B0BJDY6D1W?maas=maas_adg_69A528BA3F901AC91B166AF3EC3A2D32_afap_abs&ref_=aa_maas&tag=maas",
                "ES" to "https://www.amazon.es/dp/B0BJDY6D1W?maas=maas_adg_05F79E8E776F7E008C484CD535BB4C87_afap_abs&ref_=aa_maas&tag=maas",
                "FR" to "https://www.amazon.fr/dp/B0BJDY6D1W?maas=maas_adg_4BBBA669D5A5DED41906C0A7E94E13CB_afap_abs&ref_=aa_maas&tag=maas",
                "NL" to "https://www.amazon.nl/dp/B0BJDY6D1W?maas=maas_adg_7B74C2F35290B6ABD4CB257CB4758D4B_afap_abs&ref_=aa_maas&tag=maas",
                "MX" to "https://www.amazon.com.mx/dp/B0BJDY6D1W?maas=maas_adg_5C01B363CC8681B77E9FAD82A96F50CC_afap_abs&ref_=aa_maas&tag=maas"
            ),
            ITEM_TYPE.Mini to hashMapOf(
                "US" to "https://www.amazon.com/dp/B09HC5GRKY?maas=maas_adg_B8D1F39058FBB4D040FD4204E93459BF_afap_abs&ref_=aa_maas&tag=maas",
                "CA" to "https://www.amazon.ca/dp/B09HC5GRKY?maas=maas_adg_44B3D3C17DDDEECFEF8A106C7B8B5A39_afap_abs&ref_=aa_maas&tag=maas",
                "DE" to "https://www.amazon.de/dp/B09HC5GRKY?maas=maas_adg_460E115AB4015AFA3B0688B41F350351_afap_abs&ref_=aa_maas&tag=maas",
                "GB" to "https://www.amazon.co.uk/dp/B09HC5GRKY?maas=maas_adg_55F98863C9C58575582CCAE4017EB4FE_afap_abs&ref_=aa_maas&tag=maas",
                "IT" to "https://www.amazon.it/dp/B09HC5GRKY?maas=maas_adg_385A8E467E5B8C5747470B980E9E9DAB_afap_abs&ref_=aa_maas&tag=maas",
                "ES" to "https://www.amazon.es/dp/B09HC5GRKY?maas=maas_adg_B9688C476BD2920394DFA813D00B6B8C_afap_abs&ref_=aa_maas&tag=maas",
                "FR" to "https://www.amazon.fr/dp/B09HC5GRKY?maas=maas_adg_64567DFA02F4DDEBD5D6B3AC8FCCC8D2_afap_abs&ref_=aa_maas&tag=maas",
                "NL" to "https://www.amazon.nl/dp/B09HC5GRKY?maas=maas_adg_CF1D805B79DE96DF445FBB01E2209212_afap_abs&ref_=aa_maas&tag=maas",
                "MX" to "https://www.amazon.com.mx/dp/B09HC5GRKY?maas=maas_adg_AEAD5F2EBDF890F0AAAFEAF39C2D7E66_afap_abs&ref"
            ),
            ITEM_TYPE.Pro_Plus to hashMapOf(
                "US" to "https://www.amazon.com/dp/B0CC2HWC7N/?maas=maas_adg_59675FDB55EEF30A8952038C730A6072_afap_abs&ref_=aa_maas&tag=maas",
                "CA" to "https://www.amazon.ca/dp/B0CC2HWC7N?maas=maas_adg_8027348E9E8A81C07A2F4A53A9B90456_afap_abs&ref_=aa_maas&tag=maas",
                "DE" to "https://www.amazon.de/dp/B0CC2HWC7N?maas=maas_adg_A61C7AAE732FC4BB0366467CF6B5CC32_afap_abs&ref_=aa_maas&tag=maas",
                "GB" to "https://www.amazon.co.uk/dp/B0CC2HWC7N?maas=maas_adg_DBD21732F9D9ACFFEA11020B6D4CE55E_afap_abs&ref_=aa_maas&tag=maas",
                "IT" to "https://www.amazon.it/dp/B0CC2HWC7N?maas=maas_adg_5CE755007ABC6C8AAE33E191DED9B087_afap_abs&ref_=aa_maas&tag=maas",
                "ES" to "https://www.amazon.es/dp/B0CC2HWC7N?maas=maas_adg_D685A754B2E3C041F3FE11AACDA6CC6E_afap_abs&ref_=aa_maas&tag=maas",
                "FR" to "https://www.amazon.fr/dp/B0CC2HWC7N?maas=maas_adg_F67A0A242E70614FF9BE34A594469621_afap_abs&ref_=aa_maas&tag=maas",
                "NL" to "https://www.amazon.nl/dp/B0CC2HWC7N?maas=maas_adg_A747FA05FBB7984E4D7BA78E426D4652_afap_abs&ref_=aa_maas&tag=maas",
                "MX" to "https://www.amazon.com.mx/dp/B0CC2HWC7N?maas=maas_adg_4A1E541467B738EEB85CB34499E23049_afap_abs&ref_=aa_maas&tag=maas"
            ),
            ITEM_TYPE.Remote to hashMapOf(
                "US" to "https://www.amazon.com/WiiM-Remote-Streamer-Preset-Buttons/dp/B0BVVDCQ2V?maas=maas_adg_AF41D7DCCF943BBCADADA373AF82B312_afap_abs&ref_=aa_maas&tag=maas"
            ),
            ITEM_TYPE.amp to hashMapOf(
                "US" to "https://www.amazon.com/dp/B0CGCLXH4H?maas=maas_adg_42E886B5276D9F6D249D461A6C75672A_afap_abs&ref_=aa_maas&tag=maas",
                "CA" to "https://www.amazon.ca/dp/B0CGCLXH4H?maas=maas_adg_AB20214A7B9AFBCD10B394154A814514_afap_abs&ref_=aa_maas&tag=maas",
                "DE" to "https://www.amazon.de/dp/B0CGCLXH4H?maas=maas_adg_06035319C129DC10B9BA6578F046DFC8_afap_abs&ref_=aa_maas&tag=maas",
                "GB" to "https://www.amazon.co.uk/dp/B0CGCLXH4H?maas=maas_adg_DF925DCCD4CDEA0C499E9F3A406ED506_afap_abs&ref_=aa_maas&tag=maas",
                "IT" to "https://www.amazon.it/dp/B0CGCLXH4H?maas=maas_adg_BB217F1A9F84DDF38B0B6AEBEE661BBA_afap_abs&ref_=aa_maas&tag=maas",
                "ES" to "https://www.amazon.es/dp/B0CGCLXH4H?maas=maas_adg_03616E0298DB072040C17D0778F2DB73_afap_abs&ref_=aa_maas&tag=maas",
                "FR" to "https://www.amazon.fr/dp/B0CGCLXH4H?maas=maas_adg_ECA86036CAEF5C3F7CDAD42EA0A9F8A7_afap_abs&ref_=aa_maas&tag=maas",
                "NL" to "https://www.amazon.nl/dp/B0CGCLXH4H?maas=maas_adg_26A0B9C3B073B0A639A0A468649AE1EC_afap_abs&ref_=aa_maas&tag=maas",
                "MX" to "https://www.amazon.com.mx/dp/B0CGCLXH4H?maas=maas_adg_427BFA432869F350A67883561C1ED50A_afap_abs&ref_=aa_maas&tag=maas"
            ),
            ITEM_TYPE.ultra to hashMapOf(
                "US" to "https://www.amazon.com/WiiM-Multiroom-Streamer-Compatible-Chromecast/dp/B0D41YCLW8?maas=maas_adg_0B738E88EAE2EE7F06988A1E51CE0988_afap_abs&ref_=aa_maas&tag=maas",
                "CA" to "https://www.amazon.ca/dp/B0D41YCLW8?maas=maas_adg_742BBEA3C63C2F6C303BEB3CA1DCD01A_afap_abs&ref_=aa_maas&tag=maas",
                "DE" to "https://www.amazon.de/dp/B0D41YCLW8?maas=maas_adg_A756F0CE4FF73475F31A9EF80455E61A_afap_abs&ref_=aa_maas&tag=maas",
                "GB" to "https://www.amazon.co.uk/dp/B0D41YCLW8?maas=maas_adg_FC0BCBE4D518B0BB3459BBC1E495B4E1_afap_abs&ref_=aa_maas&tag=maas",
                "IT" to "https://www.amazon.it/dp/B0D41YCLW8?maas=maas_adg_8B72C969B0733177E5968997CE89E1F7_afap_abs&ref_=aa_maas&tag=maas",
                "ES" to "https://www.amazon.es/dp/B0D41YCLW8?maas=maas_adg_AB68C1D856340A959C1EEB36026ED2A1_afap_abs&ref_=aa_maas&tag=maas",
                "FR" to "https://www.amazon.fr/dp/B0D41YCLW8?maas=maas_adg_A2A4A3DDE78835403D30A2A7B945BED1_afap_abs&ref_=aa_maas&tag=maas",
                "NL" to "https://www.amazon.nl/dp/B0D41YCLW8?maas=maas_adg_7EF438FB893A97237E197B5F3083E500_afap_abs&ref_=aa_maas&tag=maas",
                "MX" to "https://www.amazon.com.mx/dp/B0D41YCLW8?maas=maas_adg_7CDB6A2B57D4D9BEB89CB74FEA48FA6D_afap_abs&ref_=aa_maas&tag=maas&th=1"
            )
        )
    }
}
