/*
 * Builds the save-to dialog in code as a vertical LinearLayout: a header, one row per custom EQ
 * name, a "new" row and a cancel footer, all labelled from EqHelper.EqStrings. A tapped name
 * dismisses the dialog and goes to onSubmit. The new row dismisses it and opens a second dialog
 * whose OK passes the typed text to onConfirm. Cancel in either dialog only dismisses it; with a
 * null listener, taps just close the dialogs.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.eqv2.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.equalizer.EqHelper
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType

/**
 * The "save to" dialog of the EQ page: the custom EQs of the EQ type (a tap saves over that one)
 * and a "new custom EQ" row that asks for a name.
 */
class ListDialog(private val type: EQType) {

    fun show(context: Context, listener: EqNameInputListener?) {
        val dialog = Dialog(context, R.style.CustomDialog)
        val inflater = LayoutInflater.from(context)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL

        val header = inflater.inflate(R.layout.dlg_custom_eq_list_header, content, false)
        header.findViewById<TextView>(R.id.tv_title)!!.text = EqHelper.EqStrings.saveToLabel
        content.addView(header)

        // A null list shows no saved rows, only the new row and the footer.
        for (name in EqHelper.getCustomEqList(type) ?: emptyList()) {
            val row = inflater.inflate(R.layout.dlg_custom_eq_list_item_info, content, false)
            row.findViewById<TextView>(R.id.tv_title)!!.text = name
            row.setOnClickListener {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack on this one.
                dialog.dismiss()
                listener?.onSubmit(name)
            }
            content.addView(row)
        }

        val newRow = inflater.inflate(R.layout.dlg_custom_eq_list_item_new, content, false)
        newRow.findViewById<TextView>(R.id.tv_title)!!.text = EqHelper.EqStrings.newCustomEqTitle
        newRow.setOnClickListener {
            // The list dialog closes before the name dialog opens, so only one is on screen.
            dialog.dismiss()
            showNameInput(context, listener)
        }
        content.addView(newRow)

        val footer = inflater.inflate(R.layout.dlg_custom_eq_list_footer, content, false)
        val cancel = footer.findViewById<TextView>(R.id.tv_footer_cancel)!!
        cancel.text = EqHelper.EqStrings.cancelLabel
        cancel.setOnClickListener { dialog.dismiss() }
        content.addView(footer)

        dialog.setContentView(content)
        dialog.show()
    }

    private fun showNameInput(context: Context, listener: EqNameInputListener?) {
        val dialog = Dialog(context, R.style.CustomDialog)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dlg_custom_eq_input, null)
        view.findViewById<TextView>(R.id.tv_title)!!.text = EqHelper.EqStrings.newCustomEqTitle
        val input = view.findViewById<EditText>(R.id.et_input)!!
        input.hint = EqHelper.EqStrings.enterEqNameHint
        val ok = view.findViewById<Button>(R.id.btn_ok)!!
        ok.text = EqHelper.EqStrings.createLabel
        ok.setOnClickListener {
            dialog.dismiss()
            // The text is passed as typed, possibly empty or null; this dialog does no trimming or
            // validation.
            listener?.onConfirm(input.text?.toString())
        }
        val cancel = view.findViewById<Button>(R.id.btn_cancel)!!
        cancel.text = EqHelper.EqStrings.cancelLabel
        cancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }
}
