package com.galsaza.view.pagesdevcenter.roomcorrection.view

import android.app.AlertDialog
import android.content.Context
import com.galsaza.view.pagesdevcenter.roomcorrection.model.RCTypeItem

/**
 * Asks which room correction to run (stereo or per channel); the selected item is preset. The
 * listener gets the index of the choice when it is confirmed.
 */
class RCTypeDialog(
    private val context: Context,
    private val items: MutableList<RCTypeItem>,
    private val listener: OnTypeSelectedListener?
) {
    fun interface OnTypeSelectedListener {
        fun onTypeSelected(index: Int)
    }

    var dialog: AlertDialog? = null
        private set

    fun show() {
        var selected = items.indexOfFirst { it.isSelected() }.coerceAtLeast(0)
        val labels = items.map { item ->
            if (item.subTitle.isNullOrEmpty()) item.title ?: "" else "${item.title ?: ""}\n${item.subTitle}"
        }.toTypedArray<CharSequence>()
        dialog = AlertDialog.Builder(context)
            .setSingleChoiceItems(labels, selected) { _, which ->
                selected = which
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                items.forEachIndexed { i, item -> item.setSelected(i == selected) }
                listener?.onTypeSelected(selected)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
