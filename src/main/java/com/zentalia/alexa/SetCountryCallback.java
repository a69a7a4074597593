/*
 * Receives the result of setting the language: in row style it goes on to set the country from the
 * chosen item, otherwise it finishes with a toast and openNextPage.
 */
package com.zentalia.alexa;

import app.settings.FeatureFlags;

import app.lang.ThemeUtils;

import app.net.NoOpCallback;

import com.galsaza.app.WAApplication;

class SetCountryCallback extends NoOpCallback {
    final ConfirmListener confirmListener;

    SetCountryCallback(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess2(Object response) {
        if (FeatureFlags.useAlexaRowStyle) {
            // The loading view stays open here; setCountry closes it once the country reply
            // arrives.
            confirmListener.fragment.setCountry(confirmListener.item.regionCode);
        } else {
            confirmListener.fragment.dismissLoadingView();
            WAApplication
                    .sInstance.showToast(confirmListener.fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Successfully_Set"));
            confirmListener.fragment.openNextPage(confirmListener.fragment.dataInfo.deviceItem);
        }

    }

    @Override
    public void onError2(Exception error) {
        // A failed language set ends the chain here, so the country is never sent.
        WAApplication.sInstance.showToast(confirmListener.fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Set_fail"));
        confirmListener.fragment.dismissLoadingView();
    }
}
