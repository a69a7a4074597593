/*
 * Common row with a value text on the right in 45% white. The "more" arrow is moved from the title
 * to that value text, so each row shows only one arrow.
 */
package app.devicesettings.adapter

import android.view.View
import android.widget.TextView
import app.devicesettings.listener.SettingClickListener
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.devicesetting.model.SettingOptionInfo

class SettingValueViewHolder(itemView: View) : SettingCommonViewHolder(itemView) {

    private var valueView: TextView? = null

    init {
        valueView = itemView.findViewById(R.id.vtxt_right)
    }

    override fun bind(info: SettingOptionInfo?, listener: SettingClickListener?) {
        super.bind(info, listener)
        // A null info or a null settingvalue clears the text, so a recycled row shows no old
        // value.
        valueView?.text = info?.settingvalue
        valueView?.setTextColor(
            ThemeUtils.withAlpha(0.45f, ThemeColors.whitePlain)
        )

        val morePath = ThemeUtils.getDrawableWithAlpha(
            "devicelist_settings_more_default",
            ThemeUtils.withAlpha(0.45f, ThemeColors.whitePlain)
        )
        if (morePath != null) {
            // Bounds must be set because setCompoundDrawables uses them as they are.
            morePath.setBounds(0, 0, morePath.minimumWidth, morePath.minimumHeight)
            valueView?.setCompoundDrawables(null, null, morePath, null)
        }

        // This runs after super.bind, which had just put the arrow on the title. Clearing it here
        // leaves only the arrow next to the value.
        getTitleView()?.setCompoundDrawables(null, null, null, null)
    }
}
