package ui.pageheader;

import android.view.View;

/**
 * Styles the header view of a page.
 */
public interface HeaderStyler {

    /**
     * Applies colors, drawables and layout to the header's back button, title and right button.
     *
     * @param headerView
     */
    public void styleHeader(View headerView);
}
