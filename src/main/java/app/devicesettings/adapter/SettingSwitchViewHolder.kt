/*
 * Adds an on/off switch to the common row. After super.bind, it removes the title's "more" arrow,
 * themes the switch and sets its checked state from settingStatus. It then installs a listener
 * that swaps the track drawable on every change but reports only touch-driven toggles to the
 * listener.
 */
package app.devicesettings.adapter

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import app.devicesettings.listener.SettingClickListener
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.devicesetting.model.SettingOptionInfo

class SettingSwitchViewHolder(itemView: View) : SettingCommonViewHolder(itemView) {

    private var switchView: Switch? = null

    init {
        switchView = itemView.findViewById(R.id.switch_onOff)
    }

    override fun bind(info: SettingOptionInfo?, listener: SettingClickListener?) {
        super.bind(info, listener)
        getTitleView()?.setCompoundDrawables(null, null, null, null)

        switchView?.apply {
            background = null
            val primaryColor = ThemeColors.primaryColor
            setThumbResource(R.drawable.global_switch_thumb)
            // The tinted track uses gray when unchecked and primaryColor when checked. The
            // state-specific drawable set below replaces it, so this track remains only when that
            // lookup returns null.
            var trackDrawable = ThemeUtils.getDrawable4(
                WAApplication.sInstance, 0, "global_switch_track"
            )
            val colorList = ThemeUtils.createCheckedColorList(
                ThemeColors.grayLabel, primaryColor
            )
            if (colorList != null) {
                trackDrawable = ThemeUtils.tintDrawable(trackDrawable, colorList)
            }
            if (trackDrawable != null) {
                trackDrawable.let { setTrackDrawable(it) }
            }
        }

        // A null info or a null settingStatus counts as unchecked.
        val isChecked = info?.settingStatus ?: false
        // This runs while a recycled holder still carries the previous bind's listener, so that
        // old lambda may fire with the old info. The isPressed check in onCheckedChanged keeps
        // such programmatic changes from being reported.
        switchView?.isChecked = isChecked

        val trackDrawable = if (isChecked) {
            ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor)
        } else {
            ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel)
        }
        if (trackDrawable != null) {
            trackDrawable.let { switchView?.setTrackDrawable(it) }
        }

        switchView?.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(this, listener, info, buttonView, isChecked)
        }
    }

    /**
     * holder is always this. Only the track swap uses it.
     */
    private fun onCheckedChanged(
        holder: SettingSwitchViewHolder,
        listener: SettingClickListener?,
        info: SettingOptionInfo?,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The track is refreshed on every change, whether from a touch or from code, so it always
        // matches isChecked.
        val trackDrawable = if (isChecked) {
            ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor)
        } else {
            ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel)
        }
        if (trackDrawable != null) {
            trackDrawable.let { holder.switchView?.setTrackDrawable(it) }
        }

        // isPressed is true only while the user is touching the switch. Setting isChecked from
        // code leaves it false, so a bind never reports a setting change.
        if (!buttonView.isPressed) return
        listener?.onSettingCheckedChanged(isChecked, info)
    }
}
