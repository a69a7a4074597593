package com.zentalia.lpmsrecyclerview;

import com.galsaza.triangle.R;

/** The texts of the music lists' input and confirm dialogs (see UiUtils). */
public final class ObjectCallback {
    public static final int inputTitle = R.string.createPlaylistTitle;
    public static final int inputPositive = R.string.createPlaylistPositive;
    public static final int cancelText = R.string.cancelRes;
    public static final int confirmTitle = R.string.confirmRes;
    public static final int confirmMessage = R.string.deletePlaylistMessage;

    private ObjectCallback() {
    }
}
