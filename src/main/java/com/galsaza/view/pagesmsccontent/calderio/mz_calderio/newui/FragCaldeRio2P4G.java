/*
 * Shows the setup step that asks the user to make sure the phone is on 2.4G Wi-Fi, with localized
 * tips, an optional picture and a themed Next button. onCreateView inflates the layout once, then
 * runs initView (find views, fill texts, set up the header), bindSlots (Next opens the password
 * step) and initUtils (theming), in that order because the later two use the views found first.
 * Prev goes through onClickPrev, which picks the earlier step from FeatureFlags and from static
 * state held by LinkDeviceAddActivity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import app.lang.ThemeUtils;

public class FragCaldeRio2P4G extends FragCaldeRioBackBase {
	private View rootView = null;
	/**
	 * Taken from the application singleton when the fragment object is built, so it does not need
	 * an attached activity.
	 */
	Resources r = WAApplication.sInstance.getResources();
	private Button nextButton = null;// 跳转到下一个界面
	TextView tipText1;
	TextView tipText2;
	ImageView tipImage;

	public void bindSlots() {
		// nextButton is null until initView has run, so this must follow it; the cast requires the
		// host activity to be a LinkDeviceAddActivity.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// 打开密码界面
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
			}
		});
	}

	public void initUtils() {
		this.updateTheme();
	}

	public void initView() {
		nextButton = (Button) rootView.findViewById(R.id.vnext);
		tipText1 = (TextView) rootView.findViewById(R.id.vtxt1);
		tipText2 = (TextView) rootView.findViewById(R.id.vtxt2);
		tipImage = (ImageView) rootView.findViewById(R.id.vimg);

		nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
		tipText1.setText(ThemeUtils.getLocalizedText("adddevice_Make_sure_your_phone_is_connected_to_2_4G_Wi_Fi__not_5G_"));
		tipText2.setText(ThemeUtils.getLocalizedText("adddevice_Not_sure_what_you_re_currently_using__Refer_to_your_router_s_user_guide_for_more_info_"));

		// The null check below leaves the image with its layout background when no drawable is
		// returned for this name.
		Drawable deviceaddflow_001d = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_001");
		if (deviceaddflow_001d != null)
			tipImage.setBackgroundDrawable(deviceaddflow_001d);

		String s = ThemeUtils.getLocalizedText("adddevice_Add_Device").toUpperCase();
		setHeaderTitle(rootView, s);
		showNextViewInVisible(rootView, false);
		showPrevViewInVisible(rootView, true);
		showHeaderTitleView(rootView, true);
		this.bindSlots4StepPrevNext(rootView);
	}

	@Override
	public void onClickPrev() {
		super.onClickPrev();
		// With speakerCompatible on, a new FragCaldeRioSelectCompatible is pushed if the activity
		// says compatibility is selectable, otherwise the LINK_SPEAKER_COMPATIBLE step is shown.
		if (FeatureFlags.speakerCompatible) {
			if (((LinkDeviceAddActivity) getActivity()).isCompatibleSelectable()) {
				FragCaldeRioSelectCompatible fragCaldeRioSelectCompatible = new FragCaldeRioSelectCompatible();
				((LinkDeviceAddActivity) getActivity()).showFragment(fragCaldeRioSelectCompatible, true);
			} else {
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SPEAKER_COMPATIBLE);
			}
		} else {
			// With the flag off, the flow goes back to device search when it came from there;
			// otherwise the whole activity closes.
			if (LinkDeviceAddActivity.fromDeviceSearch) {
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
			} else {
				(getActivity()).finish();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view recreation, so the layout is inflated only once, but
		// initView, bindSlots and initUtils run again each time on the same views.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_2p4g, null);
		}
		initView();
		bindSlots();
		initUtils();
		return rootView;
	}

	public void updateTheme() {
		applyThemeToStep(rootView);
		Drawable drawable = r.getDrawable(R.drawable.btn_background);
		Drawable tinted = ThemeUtils.mutateDrawable(drawable);
		// When createPressedColorList returns null, the mutated background is used without a
		// pressed-state tint.
		ColorStateList pressed = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
		if (pressed != null) {
			tinted = ThemeUtils.tintDrawable(tinted, pressed);
		}
		// This check lets updateTheme run safely before initView has found the button.
		if (drawable != null && nextButton != null) {
			nextButton.setBackground(tinted);
			nextButton.setTextColor(ThemeColors.whiteDivider);
		}
		if (tipText1 != null)
			tipText1.setTextColor(ThemeColors.whiteBg);
	}

}
