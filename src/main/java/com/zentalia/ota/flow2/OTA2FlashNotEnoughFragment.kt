/*
 * Shows the firmware-update error page for a faulty device. onCreateView inflates a phone or
 * tablet layout, then initView looks up the views and fills in localized text, bindSlots wires the
 * done button, and initUtils applies fonts, colors and backgrounds. initView must run first: the
 * other two only touch the view fields it sets, and while those are null every null-checked call
 * is skipped. The hint text has one clickable contact link that opens FeedbackActivity, and the
 * done button hands control back to the hosting activity.
 */
package com.zentalia.ota.flow2

import adapt.AdaptRootHost
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.skin.font.LPFontUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.view.pagesmsccontent.FeedbackActivity
import app.lang.ThemeUtils
import app.settings.ThemeColors

class OTA2FlashNotEnoughFragment : BaseOTAFragment(), AdaptRootHost {
    private var rootView: View? = null
    private var errorImage: ImageView? = null
    private var titleView: TextView? = null
    private var hintView: TextView? = null
    private var doneButton: Button? = null
    /**
     * Sent to the feedback screen under the extra key HW_Error_Device_UUID when the contact link
     * is tapped.
     */
    private var deviceUuid: String = ""

    private fun onDoneClick(v: View) {
        proceedInActivity()
    }

    /**
     * position is the index into the link array given to ClickableTextBuilder; only the contact
     * text is registered, so 0 is that link and any other index does nothing.
     */
    private fun onFeedbackLinkClick(view: TextView, position: Int) {
        if (position == 0) {
            val intent = Intent(view.context, FeedbackActivity::class.java)
            intent.putExtra("HW_Error_Device_UUID", deviceUuid)
            view.context.startActivity(intent)
        }
    }

    fun applyStyles() {
        LPFontUtils.getInstance().applyFont(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title)
        LPFontUtils.getInstance().applyFont(hintView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyFont(doneButton, LPFontUtils.LP_Enum_Text_Type.Text_Button)
        titleView?.setTextColor(ThemeColors.whitePlain)
        hintView?.setTextColor(ThemeColors.grayLabel)

        // The error image is replaced only when both the drawable and errorImage are non-null;
        // otherwise it keeps the layout's drawable.
        var warningTintRed = ThemeUtils.getDrawableWithAlpha("deviceaddflow_addfail_001_an_2", ThemeColors.accentLink)
        warningTintRed?.let { drawable ->
            errorImage?.also {
                it.setImageDrawable(drawable)
            }
        }

        val buttonColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        var buttonDrawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        // buttonDrawable becomes the tinted result only when a pressed color list was created,
        // otherwise the untinted drawable is used.
        buttonColor?.also {
            buttonDrawable = ThemeUtils.tintDrawable(buttonDrawable, it)
        }
        buttonDrawable?.also { buttonDrawableNotNull ->
            buttonDrawableNotNull.setBounds(0, 0, buttonDrawableNotNull.minimumWidth, buttonDrawableNotNull.minimumHeight)
            doneButton?.background = buttonDrawableNotNull
            doneButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }

    fun bindSlots() {
        doneButton?.setOnClickListener {
            onDoneClick(it)
        }
    }

    /**
     * Hands AdaptRootHost the inner contentContainer instead of the whole root; null before
     * onCreateView.
     */
    override fun getAdaptRootView(): View? = rootView?.findViewById(R.id.contentContainer)

    fun initUtils() {
        applyStyles()
        setHeaderBackground(rootView)
        setPageBackground(rootView)
    }

    fun initView() {
        errorImage = rootView?.findViewById(R.id.img_error) //错误图标
        titleView = rootView?.findViewById(R.id.tv_error)  //标题
        hintView = rootView?.findViewById(R.id.tv_error_hint)   //提示内容
        doneButton = rootView?.findViewById(R.id.btn_done)  //完成按钮

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText(""))
        titleView?.text = ThemeUtils.getLocalizedText("newadddevice_Device_is_faulty")
        hintView?.also { textView ->
            val contactUs = ThemeUtils.getLocalizedText("NewDeviceList_contact_us")
            val msg = ThemeUtils.getLocalizedText("newadddevice_Your_device_is_faulty_and_won_t_update_to_the_latest_firmware__Please_contact_us_for_a_replacement_")
            val ctb = ClickableTextBuilder()
            ctb.setText(msg)
            ctb.setUnderline(false)
            ctb.setLinkTexts(arrayOf(contactUs), ThemeColors.accentTertiary)
            // The listener receives the index of the tapped link text.
            ctb.setOnLinkClickListener { idx ->
                onFeedbackLinkClick(textView, idx)
            }
            textView.text = ctb.build();
            // A transparent highlight hides the tap highlight on the link, and LinkMovementMethod
            // below lets the link spans receive clicks at all.
            textView.highlightColor = Color.TRANSPARENT;
            textView.setTextColor(ThemeColors.whiteBg);
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.font_16))
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        doneButton?.also {
            it.text = ThemeUtils.getLocalizedText("devicelist_Done")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = if (TabletUtils.isTablet()) R.layout.fragment_ota_2_flash_not_enough_tablet
        else R.layout.fragment_ota_2_flash_not_enough
        // Inflating with a null parent means the root element's XML layout params are not applied
        // against a container.
        rootView = inflater.inflate(layout, null)
        initView()    //初始化视图
        bindSlots()    //绑定功能
        initUtils()      //设置视图的样式
        return rootView
    }
}
