package com.galsaza.view.pagesmsccontent;

import java.util.Observable;
import java.util.Observer;

import com.zentalia.baseui.LoadingBaseFragment;

/**
 * Base of the main screen's pages (browse, settings, now playing, the content pages). It brings the
 * loading overlay and the device/notification observers of LoadingBaseFragment, and the three set-up
 * hooks a page runs after inflating its view: initView finds the views, bindSlots wires the
 * listeners, initUtils applies the theme. Pages observe java.util.Observable sources through
 * update and re-theme themselves in updateThemeWisound.
 */
public class RUDY_BaseFragment extends LoadingBaseFragment implements Observer {

    /**
     * Finds the page's views. Empty here.
     */
    public void initView() {
    }

    /**
     * Wires the page's listeners. Empty here.
     */
    public void bindSlots() {
    }

    /**
     * Applies theme and helpers once the views exist. Empty here.
     */
    public void initUtils() {
    }

    /**
     * Re-applies the current skin's colours. Empty here.
     */
    public void updateThemeWisound() {
    }

    /**
     * Called by each Observable the page registered with. Empty here.
     */
    @Override
    public void update(Observable observable, Object data) {
    }
}
