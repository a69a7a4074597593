/*
 * Turns a RecyclerView viewType into a holder class and its matching layout. viewType is compared
 * against SettingLayoutType ordinals, so changing the order of the enum constants changes which
 * number picks which row. For example, VIEW_TYPE_SWITCH.ordinal inflates item_settings_switch and
 * wraps it in SettingSwitchViewHolder. Any value that matches none of the four types falls back to
 * the default layout and SettingCommonViewHolder.
 */
package app.devicesettings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.devicesetting.holder.SettingLayoutType

object SettingViewHolderFactory {

    @JvmStatic
    fun create(parent: ViewGroup, viewType: Int): SettingViewHolder {
        // This chain and the one in inflateItem must list the same types. Otherwise a holder would
        // look up ids in the wrong layout, and its views would stay null.
        return when {
            viewType == SettingLayoutType.VIEW_TYPE_HEADER.ordinal ->
                SettingHeaderViewHolder(inflateItem(parent, viewType))
            viewType == SettingLayoutType.VIEW_TYPE_TIPS.ordinal ->
                SettingTipsViewHolder(inflateItem(parent, viewType))
            viewType == SettingLayoutType.VIEW_TYPE_SWITCH.ordinal ->
                SettingSwitchViewHolder(inflateItem(parent, viewType))
            viewType == SettingLayoutType.VIEW_TYPE_HAS_VALUE.ordinal ->
                SettingValueViewHolder(inflateItem(parent, viewType))
            else ->
                SettingCommonViewHolder(inflateItem(parent, viewType))
        }
    }

    /**
     * attachToRoot is false: parent only supplies the layout params, and RecyclerView attaches the
     * item view itself.
     */
    fun inflateItem(parent: ViewGroup, viewType: Int): View {
        return when {
            viewType == SettingLayoutType.VIEW_TYPE_HEADER.ordinal ->
                LayoutInflater.from(parent.context).inflate(R.layout.item_settings_header, parent, false)
            viewType == SettingLayoutType.VIEW_TYPE_TIPS.ordinal ->
                LayoutInflater.from(parent.context).inflate(R.layout.item_settings_tips, parent, false)
            viewType == SettingLayoutType.VIEW_TYPE_SWITCH.ordinal ->
                LayoutInflater.from(parent.context).inflate(R.layout.item_settings_switch, parent, false)
            viewType == SettingLayoutType.VIEW_TYPE_HAS_VALUE.ordinal ->
                LayoutInflater.from(parent.context).inflate(R.layout.item_settings_has_value, parent, false)
            else ->
                LayoutInflater.from(parent.context).inflate(R.layout.item_settings_default, parent, false)
        }
    }
}
