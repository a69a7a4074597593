package com.zentalia.lpmsrecyclerview;

import com.galsaza.triangle.R;

/** The theme of the music lists' input dialog (see UiUtils.showInputDialog). */
public final class NetworkListAdapter {
    public static final int itemLayoutId = R.style.inputDialog;

    private NetworkListAdapter() {
    }
}
