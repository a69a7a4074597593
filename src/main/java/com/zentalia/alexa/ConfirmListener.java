/*
 * Handles the confirm dialog opened by onLanguagePicked: on accept it starts setting the language
 * on the device and hands the result to SetCountryCallback. Either button closes the dialog.
 */
package com.zentalia.alexa;

import android.text.TextUtils;

import app.alexa.AlexaManager;

import app.dialog.MessageDialog;
import app.dialog.MessageDialogHelper;

import com.galsaza.model.alexa.AlexaLanItem;

class ConfirmListener implements MessageDialog.OnMessageButtonListener {
    final AlexaLanguageChooseFragment fragment;
    final String locale;
    final AlexaLanItem item;

    ConfirmListener(AlexaLanguageChooseFragment fragment, String locale, AlexaLanItem item) {
        this.fragment = fragment;
        this.locale = locale;
        this.item = item;
    }

    @Override
    public void onCancel() {
        MessageDialogHelper.dismissCurrent();
    }

    @Override
    public void onOption() {
        // An empty locale skips the request, so only the dialog closes and no loading view is
        // opened.
        if (!TextUtils.isEmpty(locale)) {
            fragment.showLoadingView();
            AlexaManager.setAlexaLanguage(fragment.dataInfo.deviceItem, locale, new SetCountryCallback(this));
        }

        MessageDialogHelper.dismissCurrent();
    }
}
