/*
 * Handles the buttons of the language-change dialog. One button only closes it; the other writes
 * the chosen language to the device, and LanguageSetCallback reads this listener's fragment and
 * row to finish.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.text.TextUtils;

import app.alexa.AlexaManager;
import app.lang.ThemeUtils;

import com.galsaza.model.alexa.AlexaLanItem;

import app.dialog.MessageDialog;
import app.dialog.MessageDialogHelper;

class LanguageConfirmListener implements MessageDialog.OnMessageButtonListener {

    final FragAmazonLanguageChoose fragment;
    final String languageCode;
    final AlexaLanItem item;

    LanguageConfirmListener(FragAmazonLanguageChoose fragment, String languageCode, AlexaLanItem item) {
        super();
        this.fragment = fragment;
        this.languageCode = languageCode;
        this.item = item;
    }

    @Override
    public void onCancel() {
        MessageDialogHelper.dismissCurrent();
    }

    @Override
    public void onOption() {
        // An empty language code skips the request and shows no spinner, but the dialog is closed
        // in every case.
        if (!TextUtils.isEmpty(languageCode)) {
            this.fragment.showLoadingView(ThemeUtils.getLocalizedText("adddevice_Setting____"));
            AlexaManager.setAlexaLanguage(this.fragment.dataInfo.deviceItem, languageCode, new LanguageSetCallback(this));
        }
        MessageDialogHelper.dismissCurrent();
    }

}
