/*
 * Wraps a VirtualFolderItem as a row of type 2, which the share adapter lays out with the common
 * icon-row layout; binding shows the stored icon and title and hides the subtitle and bottom
 * divider.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsaza.triangle.R;

public class HomeMusicBookmarkItem extends HomeMusicShareItem<VirtualFolderItem> {
    @Override
    public int getItemType() {
        return 2;
    }

    public HomeMusicBookmarkItem(VirtualFolderItem data) {
        super(data);
    }

    /**
     * Factory that lets callers build a bookmark row from just an icon resource and a title.
     */
    public static HomeMusicBookmarkItem create(int iconResId, String title) {
        return new HomeMusicBookmarkItem(new VirtualFolderItem(iconResId, title));
    }

    @Override
    public void convert(BaseViewHolder helper, VirtualFolderItem data) {
        helper.setImageResource(R.id.icon, data.getIconResId());
        helper.setText(R.id.title, data.getTitle());
        helper.setGone(com.galsaza.triangle.R.id.subTitle, true);
        helper.setGone(com.galsaza.triangle.R.id.bottomLine, true);
    }
}
