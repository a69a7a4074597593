package com.zentalia.lpmscalmradio.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/** A relaxation radio list's header: how its page lays it out ("Reveal", "Browse", "Video"...). */
public class CalmRadioHeader extends LPPlayHeader {

    private String layoutType = "";

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }
}
