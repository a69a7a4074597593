/*
 * Shows a bottom list dialog of target curve names and reports the one the user taps. show builds
 * a new adapter and dialog each time it is called. The selected name lives in the companion
 * object, so every instance shares it and it outlasts the dialog. Tapping an unselected row
 * updates that shared selection, calls the listener and dismisses the dialog.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.view

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.ixbenix.common.widget.dialog.XDialog
import com.zentalia.ixbenix.common.widget.dialog.extend.BottomListDialog
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import app.lang.ThemeUtils
import app.settings.ThemeColors

class TargetCurveDialog(
    private val context: Context,
    private var listener: OnCurveSelectedListener,
    private var curves: MutableList<String>
) {
    /**
     * The constructor's listener is copied into this nullable field, and row clicks are reported
     * through it.
     */
    private var callback: OnCurveSelectedListener? = listener
    private var dialog: XDialog<*>? = null

    fun interface OnCurveSelectedListener {
        fun onCurveSelected(curve: String?)
    }


    fun show() {
        val adapter = SettingAdapter()
        // curves is also passed to the adapter's constructor; setList loads it again as the row
        // data.
        adapter.setList(curves)

        dialog = BottomListDialog.builder(context)
            .title(ThemeUtils.getLocalizedText("NewDeviceList_Select_Target_Curve"))
            .backgroundRes(R.drawable.bg_bottom_list_dialog)
            .titleColor(WAApplication.sResources.getColor(R.color.color_75ffffff, null))
            .titleSize(12)
            .cornerRadius(3f)
            .cancelable(true)
            .showDivider(true)
            .dividerColor(
                WAApplication.sResources.getColor(
                    R.color.color_9B9B9B_divider,
                    null
                )
            )
            .dividerHeight(0.2f)
            .dividerMargin(0)
            .cancelDividerHeight(0.2f)
            .cancelDividerColor(
                WAApplication.sResources.getColor(
                    R.color.color_9B9B9B_divider,
                    null
                )
            )
            .cancelText(ThemeUtils.getLocalizedText("setting_Cancel"))
            .cancelTextColor(ThemeColors.accentTertiary)
            .adapter(adapter)
            .show()
    }

    inner class SettingAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_set_target_curve,
        curves
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_curve, item)
            // The current selection is drawn in the accent color, and every other row in plain
            // white.
            if (isSelected(item)) {
                holder.setTextColor(R.id.tv_curve,ThemeColors.accentTertiary)
            } else {
                holder.setTextColor(R.id.tv_curve, ThemeColors.whitePlain)
            }
            // get view
            if (!isSelected(item)) {

                holder.getView<TextView>(R.id.tv_curve).setOnClickListener {
                    selectedCurve = item
                    callback?.onCurveSelected(item)
                    dialog?.dismiss()

                }
            }


        }

    }


    companion object {
        /**
         * This is the selection until a row is tapped. If it matches no entry in curves, no row is
         * highlighted and every row is clickable.
         */
        var selectedCurve: String = "B&K"

        fun isSelected(curve: String): Boolean {

            return curve == selectedCurve
        }
    }
}
