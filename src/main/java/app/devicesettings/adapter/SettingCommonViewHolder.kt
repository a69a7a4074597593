/*
 * Binds one settings row: it shows or hides the divider, sets the localized title and a
 * white-tinted icon, forwards taps on the content area to the listener, and then applies colors
 * through updateStyle. The switch, tips and value rows extend this class. Each of them calls bind
 * here first and then adjusts the same views, so anything set in this file can be overridden by a
 * subclass afterwards.
 */
package app.devicesettings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.devicesettings.listener.SettingClickListener
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.devicesetting.model.SettingOptionInfo
import player.host.MediaInfoHolder

open class SettingCommonViewHolder(itemView: View) : SettingViewHolder(itemView) {

    private var titleView: TextView? = null
    /** 图标 */
    private var iconView: ImageView? = null
    private var contentLayout: RelativeLayout? = null
    private var dividerView: View? = null

    /**
     * Views are looked up once per holder. A field stays null if the inflated layout lacks that
     * id, which is why every later use is a safe call.
     */
    init {
        titleView = itemView.findViewById(R.id.vtitle)
        iconView = itemView.findViewById(R.id.vicon)
        contentLayout = itemView.findViewById(R.id.rl_content)
        dividerView = itemView.findViewById(R.id.vspilt)
    }

    override fun bind(info: SettingOptionInfo?, listener: SettingClickListener?) {
        // A null info or a null or false isShowSpilt hides the divider (GONE), so it takes no
        // space.
        dividerView?.visibility = if (info?.isShowSpilt == true) View.VISIBLE else View.GONE
        titleView?.text = ThemeUtils.getLocalizedText(info?.name)

        // info!! throws when info is null, so bind needs a non-null info even though the parameter
        // type allows null. The divider and title lines above have already run by then.
        val iconDrawable = ThemeUtils.mutateDrawable(
            ThemeUtils.getDrawable4(WAApplication.sInstance, 0, info!!.icon)
        )
        // The same color is passed for both states, so the icon stays plain white whether or not
        // it is pressed.
        val colorList = ThemeUtils.createPressedColorList(
            ThemeColors.whitePlain,
            ThemeColors.whitePlain
        )
        val coloredIcon = ThemeUtils.tintDrawable(iconDrawable, colorList)
        iconView?.setImageDrawable(coloredIcon)

        // The click lambda is replaced on every bind, so a recycled holder reports the info it is
        // bound to now, not a previous row's.
        contentLayout?.setOnClickListener { view -> onContentClick(listener, info, view) }
        updateStyle(info)
    }

    private fun onContentClick(listener: SettingClickListener?, info: SettingOptionInfo?, view: View) {
        listener?.onSettingClick(info)
    }

    protected fun getTitleView(): TextView? = titleView

    /**
     * A non-null info with statusEnable false gets 40% white text and icon alpha 125 of 255, about
     * half. Null or enabled info gets blackText and full alpha. Either way, the title also gets
     * the trailing "more" arrow, which the switch and value holders remove after calling
     * super.bind.
     */
    fun updateStyle(info: SettingOptionInfo?) {
        val textColor: Int
        if (info != null && !info.statusEnable) {
            textColor = MediaInfoHolder.resources.getColor(R.color.percent_40_white)
            if (iconView?.drawable != null) {
                iconView?.drawable?.alpha = 125
            }
        } else {
            textColor = ThemeColors.blackText
            if (iconView?.drawable != null) {
                iconView?.drawable?.alpha = 255
            }
        }
        titleView?.setTextColor(textColor)

        val morePath = ThemeUtils.getDrawableWithAlpha(
            "devicelist_settings_more_default",
            ThemeUtils.withAlpha(0.45f, ThemeColors.whitePlain)
        )
        if (morePath != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // first or the arrow gets zero size.
            morePath.setBounds(0, 0, morePath.minimumWidth, morePath.minimumHeight)
            titleView?.setCompoundDrawables(null, null, morePath, null)
        }

        // The content background is 4% white and the divider is 10% white, both set again on every
        // bind.
        contentLayout?.setBackgroundColor(
            ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain)
        )

        dividerView?.setBackgroundColor(
            ThemeUtils.withAlpha(0.1f, ThemeColors.whitePlain)
        )
    }
}
