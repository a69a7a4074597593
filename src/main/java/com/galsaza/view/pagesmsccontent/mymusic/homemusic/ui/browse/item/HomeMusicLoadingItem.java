/*
 * Provides the list row of type -1 that the share adapter shows with its loading layout. It
 * carries no real data: binding fills the tips and sub-tips with fixed search and device hint
 * strings and colours the wave loading bars with the primary text colour.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.widget.loadingview.WaveLoadingView;
import com.galsaza.triangle.R;

import app.homemusic.HomeMusicClient;

public class HomeMusicLoadingItem extends HomeMusicShareItem<String> {
    public HomeMusicLoadingItem() {
        // The empty string is only a payload for the base class; convert never reads its data
        // argument.
        super("");
    }

    @Override
    public int getItemType() {
        return -1;
    }

    @Override
    public void convert(BaseViewHolder helper, String data) {
        helper.setText(R.id.tips, HomeMusicClient.HomeMusicStrings.searchHint);
        helper.setText(R.id.subTips, HomeMusicClient.HomeMusicStrings.deviceHint);
        WaveLoadingView waveLoadingView = helper.getView(R.id.loadingView);
        waveLoadingView.setBarColor(ResourceUtils.getColor2(R.color.text_color_primary));
    }
}
