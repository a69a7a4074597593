/*
 * Handles the device's reply to a language change: a failure shows a toast and clears the loading
 * view, while a success either chains the country write or finishes here.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;

class LanguageSetCallback extends NoOpCallback {
    final LanguageConfirmListener listener;

    LanguageSetCallback(LanguageConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onError2(Exception e) {
        WAApplication.sInstance.showToast(this.listener.fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Set_fail"));
        this.listener.fragment.dismissLoadingView();
    }

    @Override
    public void onSuccess2(Object str) {
        // Under the newer UI, setCountry takes over clearing the spinner, the success toast and
        // navigation, using the tapped row's regionCode.
        if (FeatureFlags.newLanguageUi) {
            this.listener.fragment.setCountry(this.listener.item.regionCode);
        } else {
            this.listener.fragment.dismissLoadingView();
            WAApplication.sInstance.showToast(this.listener.fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Successfully_Set"));
            this.listener.fragment.navigateByMode(this.listener.fragment.dataInfo.deviceItem);
        }

    }
}
