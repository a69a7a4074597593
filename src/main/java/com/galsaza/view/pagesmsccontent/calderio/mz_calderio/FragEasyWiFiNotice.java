/*
 * Confirms which Wi-Fi network the phone is on before the speaker is set up. initView reads the
 * SSID through WifiUtils and fills the labels and buttons with localized text. bindSlots then
 * attaches the two button actions, and the header Back pops the fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

/**
 * Shows the phone's current Wi-Fi network. Continue opens FragCaldeRioInputPwd, and the other
 * button opens the system Wi-Fi settings so the user can switch networks first.
 */
public class FragEasyWiFiNotice extends FragCaldeRioBackBase {
	View rootView;

	private Button okButton;
	private Button setWifiButton;
	private TextView wifiNoticeText;

	public FragEasyWiFiNotice() {
		super();
	}

	private TextView label1Text;
	private TextView label2Text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// rootView is inflated once and reused on later calls, with initView and the listeners run
		// again each time.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_link_wifi_notice, null);
		}

		initView();
		bindSlots();

		initUtils();

		bindSlots4StepPrevNext(rootView);

		return rootView;
	}

	public void bindSlots() {
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragCaldeRioInputPwd fragment = new FragCaldeRioInputPwd();
				((LinkDeviceAddActivity) getActivity()).showFragment(fragment, true);
			}
		});

		setWifiButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the system Wi-Fi settings screen through its settings action string.
				Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
				startActivity(wifiSettingsIntent);
			}
		});
	}

	private void initHelpers() {

	}

	public void initUtils() {
		initHelpers();

	}

	public void initView() {
		okButton = (Button) rootView.findViewById(R.id.btn_ok);
		setWifiButton = (Button) rootView.findViewById(R.id.btn_set_wifi);
		wifiNoticeText = (TextView) rootView.findViewById(R.id.tv_wifi_notice);
		// The SSID is read only when initView runs from onCreateView.
		String wifiName = WifiUtils.getWifiInfo().getSSID();
		// Uppercasing the template also turns %s into %S, which String.format renders in upper
		// case. A network named HomeNet therefore appears as HOMENET.
		wifiNoticeText.setText(String.format(ThemeUtils.getLocalizedText("your mobile device is connected to %s").toUpperCase(), WifiUtils.stripQuotes(wifiName)));

		label2Text = (TextView) rootView.findViewById(R.id.tv_label2);
		label1Text = (TextView) rootView.findViewById(R.id.tv_label1);
		// The two explanatory labels are optional in the layout, while okButton, setWifiButton and
		// wifiNoticeText above are used without checks.
		if (label1Text != null) {
			label1Text.setText(ThemeUtils.getLocalizedText("Do you want to connect your Wi-Fi music system to this Wi-Fi network? If not, please click the button of\"Change to Different Wi-Fi\"."));
		}

		if (label2Text != null) {
			label2Text.setText(ThemeUtils.getLocalizedText("PLEASE NOTE: Your phone needs to be connected to your router on a 2.4GHz band during setup..."));
		}

		okButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
		setWifiButton.setText(ThemeUtils.getLocalizedText("Change to Different Wi-Fi"));
		setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK").toUpperCase());

		showPrevViewInVisible(rootView, true);
		showHeaderTitleView(rootView, false);
		showNextViewInVisible(rootView, false);
	}

	@Override
	public void onClickPrev() {
		super.onClickPrev();

		// getActivity returns null once the fragment is detached, and the pop is skipped in that
		// case.
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
