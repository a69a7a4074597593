package com.zentalia.ixbenix.common.widget;

import java.util.ArrayList;
import java.util.List;

/** What a cover page shows at its top: title, a line of information and up to nine cover images. */
public class CoverInfo {
    public String title;
    public String info;
    public final List<String> avatarUrls = new ArrayList<>();
    public String backgroundUrl;

    public CoverInfo() {
    }

    public CoverInfo(String title, String info, List<String> avatarUrls, String backgroundUrl) {
        this.title = title;
        this.info = info;
        if (avatarUrls != null) {
            this.avatarUrls.addAll(avatarUrls);
        }
        this.backgroundUrl = backgroundUrl;
    }
}
