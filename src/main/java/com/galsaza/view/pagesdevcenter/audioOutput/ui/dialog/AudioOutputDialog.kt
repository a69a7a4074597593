package com.galsaza.view.pagesdevcenter.audioOutput.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.galsaza.app.WAApplication
import com.galsaza.databinding.DialogAudioOutputBinding

/** The audio outputs of the selected speaker over the play page; a tap switches the output. */
object AudioOutputDialog {

    @JvmStatic
    fun show(context: Context): Dialog {
        val binding = DialogAudioOutputBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        binding.listView.init(null, WAApplication.sInstance.selectedDevice, true, null)
        dialog.setOnDismissListener { binding.listView.destroy() }
        dialog.show()
        return dialog
    }
}
