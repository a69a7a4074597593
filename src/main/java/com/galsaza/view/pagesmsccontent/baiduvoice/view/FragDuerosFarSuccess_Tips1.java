/*
 * First of two tip pages shown after a DuerOS login succeeds. It fills localized tip texts and the
 * device name, then themes the Next button and the setting icon. One shared click listener either
 * moves on to the second tip page, forwarding all three injected model objects, or opens the
 * extension page. Views are built in onCreateView through initView, bindSlots and initUtils, in
 * that order.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import theme.ThemeColors;

public class FragDuerosFarSuccess_Tips1 extends FragDuerosBase {
	Button nextButton;

    private TextView deviceNameView;
	private ImageView settingIcon;
    private TextView labelView;
    private TextView label2View;
    private TextView text1View;
    private TextView text2View;
    private TextView text3View;
    private TextView text4View;

	/**
	 * Shared by both clickable views and told apart by identity against the fields that initView
	 * assigns.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == nextButton) {
				// Forwards data, login and profile info so that Tips2 can use them in turn.
				FragDuerosFarSuccess_Tips2 frag = new FragDuerosFarSuccess_Tips2();
				frag.setDataInfo(mDataInfo);
				frag.setLogininfo(mLoginInfo);
				frag.setProfileInfo(mProfileInfo);
                // Replaces within the same frame as this page; it passes false here, where
                // gotoExtension passes true.
                FragmentNavigator.replaceFragment(getActivity(),mDataInfo.frameId, frag, false);
			} else if (v == settingIcon) {
				gotoExtension();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cview = inflater.inflate(R.layout.frag_dueros_login_success_tips1 ,container, false);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

	@Override
	public void initView() {
        // mDataInfo must already be set, because deviceItem is read from it below without a null
        // check.
        deviceNameView = cview.findViewById(R.id.device_name);
		settingIcon = cview.findViewById(R.id.dueros_setting);
		nextButton = (Button) cview.findViewById(R.id.vbtn1);
        labelView = cview.findViewById(R.id.vtxt_label);
        label2View = cview.findViewById(R.id.vtxt_label2);
        text1View = cview.findViewById(R.id.vtxt1);
        text2View = cview.findViewById(R.id.vtxt2);
        text3View = cview.findViewById(R.id.vtxt3);
        text4View = cview.findViewById(R.id.vtxt4);

        labelView.setText(ThemeUtils.getLocalizedText("dueros_OK_title"));
        label2View.setText(ThemeUtils.getLocalizedText("dueros_you_can_ask_dueros"));
        text1View.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips1"));
        text2View.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips2"));
        text3View.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips3"));
        text4View.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips4"));
        nextButton.setText(ThemeUtils.getLocalizedText("dueros_Next"));

        // show the device name, falling back to its SSID
        final DeviceItem selectedDevice = mDataInfo.deviceItem;
        // When deviceItem is null the whole block is skipped and the layout's own text stays. For
        // example, a blank Name with an ssidName present shows that SSID.
        if (selectedDevice != null && selectedDevice != null) {
            String deviceName = selectedDevice.Name;
            if (StringUtils2.isBlank(deviceName)) {
                deviceName = mDataInfo.deviceItem.ssidName;
            }
            if (this.deviceNameView != null) {
                TextViewHelper.setText(this.deviceNameView, deviceName, 0);
            }
        }

        // Applied last, so the base background and header theming cover the whole inflated root.
        initPageView(cview);
    }

	@Override
	public void bindSlots() {
	    nextButton.setOnClickListener(clickListener);
	    settingIcon.setOnClickListener(clickListener);
	}

	@Override
	public void initUtils() {
		updateTheme();
	}

    /**
     * The Next background is tinted with a pressed list running from tintStart to tintEnd and
     * applied only if the drawable loaded. A hidden setting icon uses INVISIBLE, so it keeps its
     * layout space rather than collapsing.
     */
    private void updateTheme() {
		Drawable nextBtn = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
		nextBtn = ThemeUtils.mutateDrawable(nextBtn);
		ColorStateList btnColorStateList = ThemeUtils.createPressedColorList(ThemeColors.tintStart, ThemeColors.tintEnd);
		nextBtn = ThemeUtils.tintDrawable(nextBtn, btnColorStateList);

        if (nextButton != null && nextBtn != null) {
            nextButton.setBackground(nextBtn);
            nextButton.setTextColor(ThemeColors.buttonTextColor);
        }

        int setVis = FeatureFlags.settingIconVisible ? View.VISIBLE : View.INVISIBLE;
        settingIcon.setVisibility(setVis);
	}
}
