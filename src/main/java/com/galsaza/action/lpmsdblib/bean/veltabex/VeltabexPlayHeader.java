package com.galsaza.action.lpmsdblib.bean.veltabex;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * The header of a hi-res store play list; for a section of an artist's page, whether the service
 * holds more entries than the section shows.
 */
public class VeltabexPlayHeader extends LPPlayHeader {

    private static final long serialVersionUID = 1L;

    private boolean hasMore;

    public VeltabexPlayHeader() {
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
