/*
 * Builds the song option menu for this tab and, when a feature flag is set, re-lays out the page's
 * title bar. initOptionList reads a string array from the theme and turns each entry into a
 * SongOptionItem. The entry's position in that array fixes its visibility, enabled state, option
 * type and icon. initPageView runs the superclass page setup first, then replaces the layout
 * parameters of the back and title views so they sit at the left of the bar.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.settings.FeatureFlags;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragTabLocBase extends FragTabBackBase {

    @Override
    public void initOptionList() {
        // A null array returns before the list is touched, so any items from an earlier call stay
        // in moptionList unchanged.
        strOptions = ThemeUtils.getStringArray("song_options");
        if (strOptions == null)
            return;
        // Clearing first makes a repeated call rebuild the list instead of appending a second copy
        // of every option.
        if (moptionList != null)
            moptionList.clear();
        for (int i = 0; i < strOptions.length; i++) {
            SongOptionItem item = new SongOptionItem();
            item.strTitle = ThemeUtils.getLocalizedText(strOptions[i]);
            // The array index alone picks the settings; the title text plays no part. With ten
            // strings, index 0 becomes a hidden but enabled type 0, indexes 3 to 7 become visible
            // types 3 to 7, and indexes 8 and 9 are hidden but enabled.
            switch (i) {
                case 0:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = 0;
                    item.icon_ID = R.drawable.icon_option0;
                    break;
                case 3:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = 3;
                    item.icon_ID = R.drawable.icon_option1;
                    break;
                case 4:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = 4;
                    item.icon_ID = R.drawable.icon_option2;
                    break;
                case 5:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = 5;
                    item.icon_ID = R.drawable.icon_option3;
                    break;
                case 6:
                    item.bVisible = true;
                    item.bEnable = true;
                    // The flag only clears visibility; bEnable stays true and the option type and
                    // icon are still assigned.
                    if (FeatureFlags.hideDeleteOptions)
                        item.bVisible = false;
                    item.option_Type = 6;
                    item.icon_ID = R.drawable.icon_option4;
                    break;
                case 7:
                    item.bVisible = true;
                    item.bEnable = true;
                    if (FeatureFlags.hideDeleteOptions)
                        item.bVisible = false;
                    item.option_Type = 7;
                    item.icon_ID = R.drawable.icon_option5;
                    break;
                case 8:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = 8;
                    item.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 9:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = 9;
                    item.icon_ID = R.drawable.icon_option6_an;
                    break;
                // Indexes 1 and 2, and any index above 9, land here as hidden, disabled items with
                // type -1 and no icon.
                default:
                    item.bVisible = false;
                    item.bEnable = false;
                    item.option_Type = -1;
                    item.icon_ID = 0;
                    break;
            }
            // Every string adds exactly one item, hidden ones included, so list positions match
            // array positions.
            moptionList.add(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void optionNextPlay() {
        super.optionNextPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMusicSourceSpecialLoadingDialog(CusDialogProgItem objStop) {
        super.showMusicSourceSpecialLoadingDialog(objStop);
    }

    @Override
    public void initPageView(View v) {
        super.initPageView(v);
        if (FeatureFlags.leftAlignTitleBar) {
            View rl_back = v.findViewById(R.id.rl_back);
            if (rl_back != null) {
                // A fresh params object replaces the view's existing rules, so only vertical
                // centring, parent-left alignment and the width_5 left margin apply afterwards.
                RelativeLayout.LayoutParams rl_back_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl_back_params.addRule(RelativeLayout.CENTER_VERTICAL);
                rl_back_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rl_back_params.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rl_back.setLayoutParams(rl_back_params);
            }
            View vtitle = v.findViewById(R.id.vtitle);
            if (vtitle != null) {
                RelativeLayout.LayoutParams vtitle_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                vtitle_params.addRule(RelativeLayout.CENTER_VERTICAL);
                vtitle_params.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                // The title is placed to the right of rl_back by id, width_10 further in. This
                // keeps it beside the back view wherever that view ends.
                vtitle_params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vtitle.setLayoutParams(vtitle_params);
            }
        }
    }
}
