/*
 * Shows the direct-link failure screen with Retry and Cancel actions. onCreateView inflates the
 * layout once and runs initView, bindSlots, initUtils, then the base step binding. bindSlots and
 * updateTheme use the found views without null checks, so the layout must contain every looked-up
 * id and initView must run first. Retry returns to the network-connection step and clears the
 * fragment stack; Cancel closes the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import app.lang.ThemeUtils;

public class FragDirectLinkFailed extends FragCaldeRioBackBase {
	private Resources resources = null;

	private View rootView = null;

	/**
	 * 失败图片
	 */
	private ImageView failedImage = null;
	/**
	 * 失败文字
	 */
	private TextView failedText = null;

	/**
	 * 重试连接
	 */
	private TextView retryButton = null;

	private View bottomBar;
	private TextView cancelButton;

	private void updateTheme() {
		// No null checks here, so this depends on initView having found every view.
		cancelButton.setTextColor(ThemeColors.primaryHighlight);
		retryButton.setTextColor(ThemeColors.whiteDivider);
		// Colors the root and bottom bar directly with theme colors instead of calling
		// applyThemeToStep as the other steps do.
		rootView.setBackgroundColor(ThemeColors.darkPanel);
		bottomBar.setBackgroundColor(ThemeColors.darkBg);
	}

	public void bindSlots() {
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SET_CONNECT_NETWORK, false);
				FragmentNavigator.popAllFragments(getActivity());
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The guard covers a click that arrives after the fragment is detached.
				if (getActivity() != null)
					getActivity().finish();
			}
		});
	}

	public void initUtils() {
		this.updateTheme();
	}

	public void initView() {
		bottomBar = rootView.findViewById(R.id.easy_link_step_btm);
		failedImage = (ImageView) rootView.findViewById(R.id.img_failed);
		failedText = (TextView) rootView.findViewById(R.id.tvfailed);
		retryButton = (TextView) rootView.findViewById(R.id.vtxt_retry);
		cancelButton = (TextView) rootView.findViewById(R.id.cancel_all);

		retryButton.setText(ThemeUtils.getLocalizedText("adddevice_Retry"));
		cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel_setup"));

		showPrevViewInVisible(rootView, false);
		showNextViewInVisible(rootView, false);
		setHeaderTitle(rootView, ThemeUtils.getLocalizedText("orbitsound_connection_failed"));
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		if (rootView == null) {
			rootView = paramLayoutInflater.inflate(R.layout.frag_direct_link_failed, null);
		}

		initView();
		bindSlots();
		initUtils();
		bindSlots4StepPrevNext(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
