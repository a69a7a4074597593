/*
 * Supplies a preset-list adapter whose header row, chosen by newEqType, uses its own layout and
 * holds a nested list of saved custom presets. onBindExtra gives that nested list a fresh
 * CustomPresetAdapter with the parent's current preset, custom-enabled flag, listener and lock
 * state, so both lists act alike. onApplyStyle then tints the nested list's background and
 * stretches every row to the parent's width.
 */
package app.equalizer

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.eq.CustomPresetAdapter
import app.eq.PresetAdapter
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType
import app.lang.ThemeUtils

class EqHeaderAdapter(context: Context) : PresetAdapter(context) {


    override fun getLayoutRes(viewType: Int): Int {
        return if (viewType == newEqType) {
            R.layout.item_neweq_top_v2_view
        } else {
            super.getLayoutRes(viewType)
        }
    }

    override fun onBindExtra(context: Context, holder: EqViewHolder, position: Int) {
        val customEq = holder.customEq
        if (customEq != null) {
            // A new layout manager and adapter are made on every bind, so the nested list shows
            // the parent's state as it is at bind time.
            customEq.layoutManager = LinearLayoutManager(context)
            val customAdapter = CustomPresetAdapter(context)
            customAdapter.setPresetList(
                EqHelper.getCustomEqList(EQType._10band) as ArrayList<String>?,
                currentPreset
            )
            customAdapter.setCustomEnabled(getCustomEnabled())
            customAdapter.setListener(getListener())
            customAdapter.setLocked(isLocked)
            customEq.adapter = customAdapter
        }
    }

    override fun onApplyStyle(holder: EqViewHolder) {

        val customEq = holder.customEq
        if (customEq != null)
            customEq.background = ThemeUtils.getDrawableWithAlpha(
                "bg_ticket_item",
                ThemeUtils.withAlpha(.16f, Color.parseColor("#747480"))
            )

        val layoutParams = holder.itemView.layoutParams
        // Width is forced to MATCH_PARENT whatever the inflated layout set, and the params are
        // assigned back so the view takes up the change.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (layoutParams != null) {
            holder.itemView.layoutParams = layoutParams
        }
    }
}
