/*
 * Wraps a NasServer as an icon row of type 1: binding puts the server's friendly name in the
 * title, hides the subtitle and divider, and loads the server's avatar URL into the icon with
 * Glide.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.triangle.R;

public class HomeMusicNasServerItem extends HomeMusicShareItem<NasServer> {
    @Override
    public int getItemType() {
        return 1;
    }

    public HomeMusicNasServerItem(NasServer data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, NasServer data) {
        helper.setText(R.id.title, data.getFriendlyName());
        helper.setGone(com.galsaza.triangle.R.id.subTitle, true);
        helper.setGone(com.galsaza.triangle.R.id.bottomLine, true);

        ImageView iconView = helper.getView(R.id.icon);
        // Glide loads asynchronously into the view and shows the default media-server image until
        // the avatar is ready; the share adapter's icon resize still sets the view's size.
        Glide.with(iconView.getContext())
                .load(data.getAvatarUrl())
                .placeholder(com.galsaza.triangle.R.mipmap.lpms_media_server_default)
                .into(iconView);
    }
}
