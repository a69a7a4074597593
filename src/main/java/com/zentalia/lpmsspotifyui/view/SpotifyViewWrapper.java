/*
 * Adapts an AddToPlaylistPopup to the JsonParser interface, so each onRefresh call makes the popup
 * reload its list.
 */
package com.zentalia.lpmsspotifyui.view;

import listener.JsonParser;

public final class SpotifyViewWrapper implements JsonParser {
    public final AddToPlaylistPopup delegate;

    public SpotifyViewWrapper(AddToPlaylistPopup delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onRefresh() {
        delegate.refreshList();
    }
}
