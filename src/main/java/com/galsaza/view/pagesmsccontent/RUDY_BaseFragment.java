package com.galsaza.view.pagesmsccontent;

/**
 * Base of the main screen's pages (browse, settings, now playing, the content pages). From
 * FragTabPTRBase it brings the loading overlay and the device/notification observers of
 * LoadingBaseFragment, the pull-to-refresh box the list pages set up with initPTRBox (vptrBox,
 * vptrList, vptrGrid, loadmoreCompleted), and the java.util.Observer hook update and the re-theme
 * hook updateThemeWisound. It adds the three set-up hooks a page runs after inflating its view:
 * initView finds the views, bindSlots wires the listeners, initUtils applies the theme.
 */
public class RUDY_BaseFragment extends FragTabPTRBase {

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
}
