/*
 * Shows the stored account name and the current streaming quality, and opens the quality page when
 * the quality row is tapped. The logout button asks the host to navigate to the account screen
 * with the session's login info. The quality text stays current through a QualityChangeListener
 * given to the quality page.
 */
package com.zentalia.lpmscalmradioui.page;

import android.view.View;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;
import com.galsaza.triangle.R;

import calmradio.AccountStore;
import calmradio.SessionHolder;

import quality.QualityChangeListener;

import player.host.MediaInfoHolder;

public class FragCalmRadioSetting extends FragCalmRadioBase {

    private TextView titleText;
    private TextView userNameText;
    private TextView qualityValueText;
    private TextView logoutButton;

    private View backButton;
    private View qualityRow;
    /**
     * Filled in loadData with names indexed like SessionHolder's quality values, so getQuality
     * must return 0 to 3 for the lookups below to succeed.
     */
    private String[] qualityNames;

    @Override
    protected void loadData() {
        this.qualityNames = new String[4];
        this.qualityNames[0] = MediaInfoHolder.getResourceString(R.string.quality_low);
        this.qualityNames[1] = MediaInfoHolder.getResourceString(R.string.quality_medium);
        this.qualityNames[2] = MediaInfoHolder.getResourceString(R.string.quality_high);
        this.qualityNames[3] = MediaInfoHolder.getResourceString(R.string.quality_premium);
        this.titleText.setText(MediaInfoHolder.getResourceString(R.string.settings));
        LPMSBaseUserInfo baseUserInfo = AccountStore.getUserInfo();
        // Without stored user info, the account name view keeps the text it already has.
        if (baseUserInfo != null) {
            this.userNameText.setText(baseUserInfo.getUserName());
        }
        this.qualityValueText.setText(this.qualityNames[SessionHolder.getInstance().getQuality()]);
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.popTopFragment(FragCalmRadioSetting.this);
            }
        });
        this.qualityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragCalmRadioQuality fragment = new FragCalmRadioQuality();
                // Runs while the quality page is on top and updates this page's text in place, so
                // it is already correct when the user comes back.
                fragment.setQualityListener(new QualityChangeListener() {
                    @Override
                    public void onQualityChanged() {
                        FragCalmRadioSetting.this.qualityValueText.setText(FragCalmRadioSetting.this.qualityNames[SessionHolder.getInstance().getQuality()]);
                    }
                });
                FragmentUtils.replaceFragment(FragCalmRadioSetting.this, fragment, true);
            }
        });
        this.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens without a host.
                if (MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.navigateToAccount(FragCalmRadioSetting.this, SessionHolder.getInstance().getLoginInfo());
                }
            }
        });
    }

    @Override
    protected void initView() {
        this.backButton = rootView.findViewById(R.id.back);
        this.titleText = rootView.findViewById(R.id.title);
        TextView userTitle = rootView.findViewById(R.id.account_label);
        userTitle.setText(MediaInfoHolder.getResourceString(R.string.account));
        this.userNameText = rootView.findViewById(R.id.account_name);
        TextView qualityTitle = rootView.findViewById(R.id.quality_label);
        qualityTitle.setText(MediaInfoHolder.getResourceString(R.string.streaming_quality));
        this.qualityRow = rootView.findViewById(R.id.quality_row);
        this.qualityValueText = rootView.findViewById(R.id.quality_value);
        this.logoutButton = rootView.findViewById(R.id.logout);
        this.logoutButton.setText(MediaInfoHolder.getResourceString(R.string.log_out));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_setting;
    }

}
