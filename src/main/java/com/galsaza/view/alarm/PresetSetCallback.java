/*
 * Ends the preset save step: both outcomes hide the loading view, a failure shows a toast, and a
 * success posts PresetOpenRunnable to the fragment's handler so the setting page opens from there.
 */
package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;

import gh.ResultCallback;

import java.util.List;
import java.util.Map;

import upnp.keymapping.KeyMappingItem;
import app.lang.ThemeUtils;

/**
 * Callback for setting Spotify preset items.
 */
class PresetSetCallback implements ResultCallback {

    final PresetAlbumCallback albumCallback;
    /**
     * The padded slot list and the zero-based slot index, which PresetOpenRunnable reads to name
     * the preset context.
     */
    final List<KeyMappingItem> items;
    final int index;

    PresetSetCallback(PresetAlbumCallback albumCallback, List<KeyMappingItem> items, int index) {
        this.albumCallback = albumCallback;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onFailure(Throwable error) {
        albumCallback.fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(albumCallback.fragment.getActivity(), true,
                ThemeUtils.getLocalizedText("fail"));
    }

    @Override
    public void onSuccess(Map map) {
        albumCallback.fragment.dismissLoadingView();
        albumCallback.fragment.handler.post(new PresetOpenRunnable(this));
    }
}
