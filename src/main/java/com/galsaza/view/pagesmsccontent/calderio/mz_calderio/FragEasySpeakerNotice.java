/*
 * Shows a readiness checklist before Wi-Fi setup: three localized notice lines and a Next button.
 * Next asks LinkDeviceAddActivity for the LINK_INPUT_PWD step, and the header Back asks it for the
 * LINK_DEVICES_SEARCH step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

public class FragEasySpeakerNotice extends FragCaldeRioBackBase {
	View rootView;

	private ImageView speakerNoticeIcon;
	private Button nextButton;
	TextView noticeText1, noticeText2, noticeText3;

	public FragEasySpeakerNotice() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The view is inflated once and kept in rootView. Later calls reuse it and run initView
		// and the listener setup again on the same views.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_link_speaker_notice, null);
		}

		initView();
		bindSlots();

		initUtils();

		bindSlots4StepPrevNext(rootView);

		return rootView;
	}

	public void bindSlots() {
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
			}
		});
	}

	private void initHelpers() {

	}

	public void initUtils() {
		initHelpers();

	}

	public void initView() {
		noticeText1 = (TextView)rootView.findViewById(R.id.tv_notice_1);

		// Each notice line is filled only if the layout contains its view.
		if(noticeText1 != null)
		{
			noticeText1.setText(ThemeUtils.getLocalizedText("Confirm speaker is powered \"on\" and within range of your wifi router."));
		}

		noticeText2 = (TextView)rootView.findViewById(R.id.tv_notice_2);
		if(noticeText2 != null)
		{
			noticeText2.setText(ThemeUtils.getLocalizedText("Also, your phone needs to be connected to 2.4G Wi-Fi, not 5G"));
		}

		noticeText3 = (TextView)rootView.findViewById(R.id.tv_notice_3);
		if(noticeText3 != null)
		{
			noticeText3.setText(ThemeUtils.getLocalizedText("Refer to your user guide for more info"));
		}

		// The view with id easy_link_step_btm is hidden, so the page moves forward through
		// nextButton.
		View btmView = rootView.findViewById(R.id.easy_link_step_btm);
		btmView.setVisibility(View.GONE);
		speakerNoticeIcon = (ImageView) rootView.findViewById(R.id.iv_speaker_notice);
		nextButton = (Button) rootView.findViewById(R.id.btn_next);
		// nextButton is read without a null check, so the layout must contain btn_next.
		nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));

		setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK").toUpperCase());
		setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Next").toUpperCase());

		showPrevViewInVisible(rootView, false);
		showHeaderTitleView(rootView, false);
		showNextViewInVisible(rootView, false);
	}

	/**
	 * Back jumps to the device search step through the activity instead of popping the fragment
	 * back stack.
	 */
	@Override
	public void onClickPrev() {
		super.onClickPrev();
		((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
	}

	@Override
	public void onClickNext() {
		super.onClickNext();
	}
}
