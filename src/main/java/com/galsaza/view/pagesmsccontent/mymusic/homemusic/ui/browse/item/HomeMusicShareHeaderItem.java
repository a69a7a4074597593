/*
 * Provides a section header row of type 0 whose payload is a nested HeaderData holding a title and
 * an optional subtitle. Instances come only from the create factories, because the constructor is
 * private.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsaza.triangle.R;

import appcore.CoreUtils;

public class HomeMusicShareHeaderItem extends HomeMusicShareItem<HomeMusicShareHeaderItem.HeaderData> {
    /**
     * Holds the two header strings; the fields are package-private so convert can read them
     * directly.
     */
    public static class HeaderData {
        public HeaderData(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        String title;
        String subTitle;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    private HomeMusicShareHeaderItem(HeaderData data) {
        super(data);
    }

    /**
     * Passes an empty subtitle, which the isNotEmptyObject check in convert treats as absent, so
     * the subtitle view is hidden.
     */
    public static HomeMusicShareHeaderItem create(String title) {
        return create(title, "");
    }

    public static HomeMusicShareHeaderItem create(String title, String subTitle) {
        return new HomeMusicShareHeaderItem(new HeaderData(title, subTitle));
    }

    @Override
    public void convert(BaseViewHolder helper, HeaderData data) {
        helper.setText(R.id.title, data.title);

        // The subtitle is explicitly shown or hidden on every bind, so a recycled holder never
        // keeps the previous header's visibility; a null or empty subtitle takes the hide branch.
        if (CoreUtils.isNotEmptyObject(data.subTitle)) {
            helper.setText(com.galsaza.triangle.R.id.subTitle, data.subTitle);
            helper.setGone(com.galsaza.triangle.R.id.subTitle, false);
        } else {
            helper.setGone(com.galsaza.triangle.R.id.subTitle, true);
        }
    }
}
