/*
 * Header row: it shows info.name as given, without the localization the common row applies, in 55%
 * white. It ignores the listener, so header rows react to no taps.
 */
package app.devicesettings.adapter

import android.view.View
import android.widget.TextView
import app.devicesettings.listener.SettingClickListener
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.devicesetting.model.SettingOptionInfo

class SettingHeaderViewHolder(itemView: View) : SettingViewHolder(itemView) {

    private var titleView: TextView? = null

    init {
        titleView = itemView.findViewById(R.id.vtitle)
    }

    override fun bind(info: SettingOptionInfo?, listener: SettingClickListener?) {
        // A null info clears the title text, so a recycled header shows no stale name.
        titleView?.text = info?.name
        titleView?.setTextColor(
            ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain)
        )
    }
}
