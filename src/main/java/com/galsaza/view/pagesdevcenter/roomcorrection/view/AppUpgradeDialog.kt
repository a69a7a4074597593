package com.galsaza.view.pagesdevcenter.roomcorrection.view

import android.app.AlertDialog
import android.content.Context
import app.lang.ThemeUtils

/** Tells that the speaker's room correction needs a newer version of the app. */
object AppUpgradeDialog {

    @JvmStatic
    fun show(context: Context): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(ThemeUtils.getLocalizedText("NewDeviceList_Room_Correction"))
            .setMessage(ThemeUtils.getLocalizedText("Please update the app to the latest version to use Room Correction."))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
