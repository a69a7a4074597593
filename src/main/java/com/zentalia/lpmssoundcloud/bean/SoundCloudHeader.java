package com.zentalia.lpmssoundcloud.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/** The header of a SoundCloud list: the item it belongs to and the next page's address. */
public class SoundCloudHeader extends LPPlayHeader {

    private SoundCloudPlayItem fatherItem;
    private String next;

    public SoundCloudPlayItem getFatherItem() {
        return fatherItem;
    }

    public void setFatherItem(SoundCloudPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
