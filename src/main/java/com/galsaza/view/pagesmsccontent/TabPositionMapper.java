package com.galsaza.view.pagesmsccontent;

import java.util.List;

/**
 * Maps between a main-screen tab's id (81 favorites, 82 browse, 83 devices, 84 search, 86
 * settings ...) and its position in the pager's tab list. An id that no tab carries maps to
 * position -1, and position -1 (or any position past the list) maps to id -1, which counts as a
 * hidden tab.
 */
public class TabPositionMapper {

    public static final TabPositionMapper INSTANCE = new TabPositionMapper();

    private TabPositionMapper() {
    }

    /** Position of the first tab with this id, or -1. */
    public int indexOfTab(List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, int tabId) {
        if (tabs == null) {
            return -1;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getID() == tabId) {
                return i;
            }
        }
        return -1;
    }

    /** Position of the tab with this id; the first position when no tab has it. */
    public int tabIdToPosition(List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, int tabId) {
        int index = indexOfTab(tabs, tabId);
        return index < 0 ? 0 : index;
    }

    /** Id of the tab at this position, or -1 when the position is outside the list. */
    public int tabAt(List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, int position) {
        if (tabs == null || position < 0 || position >= tabs.size()) {
            return -1;
        }
        return tabs.get(position).getID();
    }

    public int positionToTabId(List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, int position) {
        return tabAt(tabs, position);
    }

    /** True when some tab carries this id. */
    public boolean isValidTab(List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, int tabId) {
        return indexOfTab(tabs, tabId) >= 0;
    }

    /** True for the id of no tab (-1). */
    public boolean isHidden(int tabId) {
        return tabId < 0;
    }
}
