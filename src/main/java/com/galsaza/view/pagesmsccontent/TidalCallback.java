/*
 * Handles the Tidal user-info request made for the menu entry at `index` in FragMenuContentLT.
 * Each outcome first dismisses the loading view. onError only logs the exception. onFailure posts
 * TidalLoginTask to the UI handler, and onSuccess posts TidalIndexTask.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.MenuSlideItem;

import logging.Logger;

import callback.ErrorCallback;

class TidalCallback implements ErrorCallback {

    final FragMenuContentLT fragment;
    final int index;
    /**
     * Stored with the index; the shown callbacks and tasks never read it.
     */
    final MenuSlideItem item;

    TidalCallback(FragMenuContentLT fragment, int index, MenuSlideItem item) {
        this.fragment = fragment;
        this.index = index;
        this.item = item;
    }


    @Override
    public void onError(Exception error) {
        // An error does not navigate anywhere; the user stays on the current page once the loader
        // is gone.
        error.printStackTrace();
        Logger.e("MUZO-UI", "get user info error = " + error.getMessage());
        fragment.dismissLoadingView();
    }

    @Override
    public void onFailure(String response) {

        fragment.dismissLoadingView();

        fragment.getUiHandler().post(new TidalLoginTask(this));
    }

    @Override
    public void onSuccess(String response) {

        fragment.dismissLoadingView();

        fragment.getUiHandler().post(new TidalIndexTask(this));
    }

}
