/*
 * Implements the platform click listener interface with an onClick callback that takes no action
 * when a view is clicked.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

public class ClickActionListener implements View.OnClickListener {
    public void onPrimaryClick(View view) {
        throw null;
    }

    public void onSecondaryClick(View view) {
        throw null;
    }

    @Override
    public void onClick(View view) {
    }
}
