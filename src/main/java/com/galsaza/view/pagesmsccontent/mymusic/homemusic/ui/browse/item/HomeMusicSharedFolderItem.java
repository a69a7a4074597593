/*
 * Wraps an icon and a shared folder into a SharedFolderItem through create, then binds it to the
 * row: icon, title and the folder's path.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsaza.triangle.R;

import smbpath.FolderPathItem;

/**
 * Shared folder row of type 3, in the shared icon row layout; the subtitle shows the folder path.
 */
public class HomeMusicSharedFolderItem extends HomeMusicShareItem<SharedFolderItem> {
    @Override
    public int getItemType() {
        return 3;
    }

    public HomeMusicSharedFolderItem(SharedFolderItem data) {
        super(data);
    }

    public static HomeMusicSharedFolderItem create(int iconResId, FolderPathItem folder) {
        return new HomeMusicSharedFolderItem(new SharedFolderItem(iconResId, folder));
    }

    @Override
    public void convert(BaseViewHolder helper, SharedFolderItem data) {
        helper.setImageResource(R.id.icon, data.getIconResId());
        helper.setText(R.id.title, data.getTitle());
        helper.setText(R.id.subTitle, data.getFolder().getPath());
        // Both visibilities are set on every bind, so a recycled row view does not keep what
        // another row left.
        helper.setGone(R.id.subTitle, false);
        helper.setGone(R.id.bottomLine, true);
    }
}
