/*
 * Lists custom preset names as rows of a PresetAdapter subclass, adding a checkmark, a divider and
 * two tap areas to each row. The row whose name equals currentPreset shows the check only while
 * getCustomEnabled() is true. Taps on the two areas go to the inherited listener unless isLocked
 * is set. The list setters replace items in place and call no notify method here.
 */
package app.eq

import android.content.Context
import android.view.View
import app.lang.ThemeUtils
import app.settings.ThemeColors
import com.galsaza.triangle.R

class CustomPresetAdapter(context: Context) : PresetAdapter(context) {
    protected override fun onApplyStyle(holder: EqViewHolder) {
        if (holder.customLayout != null) {
            holder.customLayout!!.background = null
        }
    }

    override fun onBindExtra(context: Context, holder: EqViewHolder, position: Int) {
        val name: String? = getItem(position)
        val checked = holder.customCheck
        if (checked != null) {
            // Each bind sets the check explicitly, so a recycled holder does not keep a stale
            // checkmark.
            checked.visibility =
                (if (getCustomEnabled() && currentPreset == name) View.VISIBLE else View.GONE)
        }
        val split = holder.split
        if (split != null) {
            // Hides the divider on the last row only; with 3 presets, position 2 shows none.
            split.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
        val customText = holder.customText
        if (customText != null) {
            customText.text = name
        }
        val customLayout = holder.customLayout
        if (customLayout != null) {
            // Taps on customLayout go to onDeleteClicked, which reports the name through
            // onCustomSelected.
            customLayout!!.setOnClickListener { v -> onDeleteClicked(name, v) }
        }
        if (split != null) {
            split.setBackgroundColor(ThemeUtils.withAlpha(0.08f, ThemeColors.whitePlain))
        }
        val customMoreLayout = holder.customMoreLayout
        if (customMoreLayout != null) {
            // Taps on customMoreLayout report both the name and the position through
            // onPresetAction.
            customMoreLayout!!.setOnClickListener { v ->
                onItemSelected(
                    name,
                    position,
                    v
                )
            }
        }
    }

    override fun getLayoutRes(pos: Int): Int {
        // Every position uses this one layout, so all rows share a single view type.
        return R.layout.item_neweq_custom_item_v2_view
    }

    override fun setPresetName(preset: String) {
        currentPreset = preset
    }

    override fun setPresetList(presets: ArrayList<String>?, preset: String) {
        // A null list returns before currentPreset is touched, so the preset argument is ignored
        // as well.
        if (presets == null) {
            return
        }

        run {
            // When items is null, nothing is copied, but currentPreset is still updated below.
            if (items != null) {
                items!!.clear()
                items!!.addAll(presets)
            }
        }
        currentPreset = preset
    }

    /**
     * Replaces the names without touching currentPreset; a null argument changes nothing.
     */
    fun setItems(items: ArrayList<String>?) {
        if (items == null) {
            return
        }
        run {
            if (this.items != null) {
                this.items!!.clear()
                this.items!!.addAll(items)
            }
        }
    }

    private fun onItemSelected(preset: String?, position: Int, v: View) {
        // While isLocked is true, taps are dropped and the listener is not called.
        if (isLocked) {
            return
        }
        if (getListener() != null) {
            getListener()!!.onPresetAction(preset, position)
        }
    }

    private fun onDeleteClicked(preset: String?, v: View) {
        if (isLocked) {
            return
        }
        if (getListener() != null) {
            getListener()!!.onCustomSelected(preset)
        }
    }
}
