/*
 * Renders a mixed list of share-browse rows, where each HomeMusicShareItem reports an integer view
 * type and the adapter maps that type to a layout. Binding is handed back to the item itself, and
 * the adapter then applies a fixed icon size. Types 1, 2 and 3 all share the same icon-row layout.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item.HomeMusicShareItem;

public class HomeMusicShareAdapter extends BaseMultiItemQuickAdapter<HomeMusicShareItem, BaseViewHolder> {
    /**
     * Read once from a dimension resource when the class loads, so every row that has an icon view
     * gets the same pixel width and height.
     */
    private static final int iconSize = ResourceUtils.getDimensionPixelSize2(R.dimen.width_36);

    public HomeMusicShareAdapter() {
        super();
        registerItemTypes();
    }

    /**
     * Each id here must match some item's getItemType: -1 is the loading item, 0 the header, 1 the
     * NAS server and 2 the bookmark.
     */
    private void registerItemTypes() {
        addItemType(-1, R.layout.item_home_share_nas_loading);
        addItemType(0, R.layout.item_home_music_share_header);
        addItemType(1, R.layout.common_item_icon_normal);
        addItemType(2, R.layout.common_item_icon_normal);
        addItemType(3, R.layout.common_item_icon_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMusicShareItem item) {
        // The item binds its own payload first, and the resize below runs afterwards, so the
        // shared size wins over whatever the row layout declares.
        item.convert(helper, item.getData());
        // getViewOrNull is used because not every registered layout is shown to contain an icon,
        // and rows without one simply skip the resize.
        ImageView icon = (ImageView) helper.getViewOrNull(com.galsaza.triangle.R.id.icon);
        if (icon != null) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = params.height = iconSize;
        }
    }
}
