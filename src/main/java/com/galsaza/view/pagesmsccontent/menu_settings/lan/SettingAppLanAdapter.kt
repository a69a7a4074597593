/*
 * Binds each language item to a row showing its display name and a check icon for the selected or
 * unselected state. It forwards row clicks to a listener along with the position and the item. It
 * keeps the list passed to setItems by reference and never notifies itself, so the caller must
 * call the notify methods after changing items.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lan

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.ThemeColors
import com.galsaza.action.lan.LocaleLan
import com.galsaza.triangle.R
import app.lang.ThemeUtils

class SettingAppLanAdapter(
    private val context: Context
) : RecyclerView.Adapter<SettingAppLanAdapter.LanguageViewHolder>() {

    private var items: List<SettingAppLanItem> = mutableListOf()
    private var listener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelected(position: Int, bean: SettingAppLanItem?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_app_setting_language,
            null
        )
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val bean: SettingAppLanItem? = items[position]

        holder.labelView?.let {
            // The row shows the display name from LocaleLan for the stored value, not the raw
            // value itself.
            it.text = bean?.value?.let { value -> LocaleLan.getDisplayName(value) }
            it.setTextColor(ThemeColors.whiteText)
        }

        holder.iconView?.let {
            val tint: ColorStateList
            // Both colours in each state list are the same, so the tint follows only `bSelected`,
            // not the view's pressed or selected state.
            if (bean?.bSelected == true) {
                val icon = ThemeUtils.getDrawable("shape_security_selected")
                it.setImageDrawable(icon)
                tint = ThemeUtils.createSelectedColorList(
                    ThemeColors.accentTertiary,
                    ThemeColors.accentTertiary
                )
            } else {
                val icon = ThemeUtils.getDrawable("shape_security_unselected")
                it.setImageDrawable(icon)
                tint = ThemeUtils.createSelectedColorList(
                    ThemeColors.whiteText,
                    ThemeColors.whiteText
                )
            }
            it.imageTintList = tint
        }

        holder.rootView.setOnClickListener {
            // The position is captured at bind time, so it stays correct only while rows are
            // rebound after the list changes.
            listener?.onItemSelected(position, bean)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stores the reference without copying it or notifying observers, so later edits to the
     * caller's list show up on the next bind.
     */
    fun setItems(list: List<SettingAppLanItem>) {
        items = list
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        /**
         * These lookups are nullable, so a layout missing either id simply skips that part of the
         * binding.
         */
        val labelView: TextView? = itemView.findViewById(R.id.tv_label)
        val iconView: ImageView? = itemView.findViewById(R.id.iv_selected)
    }
}
