/*
 * Lets the user pick one of four streaming qualities, stored in SessionHolder as index 0 (low), 1
 * (medium), 2 (high) or 3 (premium). loadData labels the options with their bitrates, marks the
 * current one and enables options by account tier from AccountStore. Each click writes the new
 * index, tells the optional QualityChangeListener and re-marks the selection.
 */
package com.zentalia.lpmscalmradioui.page;

import android.view.View;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;
import com.galsaza.triangle.R;

import calmradio.AccountStore;
import calmradio.SessionHolder;

import quality.QualityChangeListener;

import player.host.MediaInfoHolder;

public class FragCalmRadioQuality extends FragCalmRadioBase implements View.OnClickListener {

    private TextView titleText;
    private TextView lowQualityOption;
    private TextView mediumQualityOption;
    private TextView highQualityOption;
    private TextView premiumQualityOption;

    private View backButton;
    private View headerDivider;
    private View lowDivider;
    private View mediumDivider;
    private View footerDivider;

    /**
     * Set by the opening page so it can refresh its own quality display after a change.
     */
    private QualityChangeListener qualityListener;

    private void onBackClicked(View view) {
        FragmentUtils.popTopFragment(this);
    }

    @Override
    protected void loadData() {
        this.titleText.setText(MediaInfoHolder.getResourceString(R.string.streaming_quality));
        // The bitrate suffix is appended after the localized name, for example the low option
        // reads as its name followed by "(64 kbit/s)".
        this.lowQualityOption.setText(MediaInfoHolder.getResourceString(R.string.quality_low) + "(64 kbit/s)");
        this.mediumQualityOption.setText(MediaInfoHolder.getResourceString(R.string.quality_medium) + "(128 kbit/s)");
        this.highQualityOption.setText(MediaInfoHolder.getResourceString(R.string.quality_high) + "(192 kbit/s)");
        this.premiumQualityOption.setText(MediaInfoHolder.getResourceString(R.string.quality_premium) + "(320 kbit/s)");
        updateSelectionIcons();
        CalmRadioUserInfo userInfo = AccountStore.getUserInfo();
        // With no stored user info or a free account, low, high and premium are dimmed and
        // disabled and medium is shown, so medium (index 1) is the only option that can be picked.
        // Paid accounts get the other three enabled, with medium and its divider hidden.
        if (userInfo == null || userInfo.isFree()) {
            lowQualityOption.setAlpha(0.4f);
            lowQualityOption.setEnabled(false);
            highQualityOption.setAlpha(0.4f);
            highQualityOption.setEnabled(false);
            premiumQualityOption.setAlpha(0.4f);
            premiumQualityOption.setEnabled(false);
            mediumQualityOption.setVisibility(View.VISIBLE);
            mediumDivider.setVisibility(View.VISIBLE);
        } else {
            lowQualityOption.setAlpha(1.0f);
            lowQualityOption.setEnabled(true);
            highQualityOption.setAlpha(1.0f);
            highQualityOption.setEnabled(true);
            premiumQualityOption.setAlpha(1.0f);
            premiumQualityOption.setEnabled(true);
            mediumQualityOption.setVisibility(View.GONE);
            mediumDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        this.backButton.setOnClickListener(view -> this.onBackClicked(view));
        lowQualityOption.setOnClickListener(this);
        mediumQualityOption.setOnClickListener(this);
        highQualityOption.setOnClickListener(this);
        premiumQualityOption.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        this.backButton = rootView.findViewById(R.id.back);
        this.titleText = rootView.findViewById(R.id.title);
        this.lowQualityOption = rootView.findViewById(R.id.option_low);
        this.headerDivider = rootView.findViewById(R.id.divider_header);
        this.mediumQualityOption = rootView.findViewById(R.id.option_medium);
        this.lowDivider = rootView.findViewById(R.id.divider_low);
        this.highQualityOption = rootView.findViewById(R.id.option_high);
        this.mediumDivider = rootView.findViewById(R.id.divider_medium);
        this.premiumQualityOption = rootView.findViewById(R.id.option_premium);
        this.footerDivider = rootView.findViewById(R.id.divider_footer);
    }

    public void setQualityListener(QualityChangeListener qualityListener) {
        this.qualityListener = qualityListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_quality;
    }

    /**
     * Clears the end drawable on all four options first, so one option is marked when the quality
     * is 0 to 3 and none for any other value.
     */
    private void updateSelectionIcons() {
        this.lowQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.mediumQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.highQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.premiumQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (SessionHolder.getInstance().getQuality() == 0) {
            this.lowQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MediaInfoHolder.resources.getDrawable(R.drawable.quality_selected), null);
        } else if (SessionHolder.getInstance().getQuality() == 1) {
            this.mediumQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MediaInfoHolder.resources.getDrawable(R.drawable.quality_selected), null);
        } else if (SessionHolder.getInstance().getQuality() == 2) {
            this.highQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MediaInfoHolder.resources.getDrawable(R.drawable.quality_selected), null);
        } else if (SessionHolder.getInstance().getQuality() == 3) {
            this.premiumQualityOption.setCompoundDrawablesWithIntrinsicBounds(null, null, MediaInfoHolder.resources.getDrawable(R.mipmap.quality_checked), null);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked option's id to its quality index. Only the four options have this page
        // as their click listener.
        int id = view.getId();
        if (id == R.id.option_low) {
            SessionHolder.getInstance().setQuality(0);
        } else if (id == R.id.option_medium) {
            SessionHolder.getInstance().setQuality(1);
        } else if (id == R.id.option_high) {
            SessionHolder.getInstance().setQuality(2);
        } else if (id == R.id.option_premium) {
            SessionHolder.getInstance().setQuality(3);
        }

        //通知质量变更
        if (this.qualityListener != null) {
            this.qualityListener.onQualityChanged();
        }
        // Icons are redrawn last. The page stays open, and leaving it is left to the back button.
        updateSelectionIcons();
    }
}
