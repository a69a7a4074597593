/*
 * Runs the Wi-Fi password step of the device-add flow: it shows the phone's current network name,
 * fills in any password stored for it, and passes the typed password on to LinkDeviceAddActivity.
 * onCreate builds the password store and registers with DeviceNotifier. onCreateView then wires
 * views, listeners and theme colours, and recreates the shared CaldeRioManager. While the fragment
 * is resumed, a broadcast receiver follows Wi-Fi on/off to enable the next button and re-read the
 * network, and the GPS state decides whether the input area or a GPS hint is shown. Next saves the
 * password under the SSID and moves to the WPS step, while Prev picks an earlier step from static
 * activity flags or finishes.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import java.util.Observable;
import java.util.Observer;

import app.lang.ThemeUtils;
import app.storage.WifiPasswordStore;

/**
 * Observes DeviceNotifier from onCreate until onDestroy, but update ignores every notification.
 */
public class FragCaldeRioNewInputPwd extends FragCaldeRioBackBase implements Observer {

	private View rootView = null;
	private TextView wifiNameView = null;
	private TextView warningHintView = null;
	private TextView tipView = null;
	private TextView connectView = null;
	private EditText pwdEditText = null;
	private TextView statusView = null;
	private ToggleButton pwdShowerToggle = null;
	private IntentFilter wifiStateFilter;
	private AnimationDrawable loadingAnimation = null;
	/**
	 * Raw SSID from WifiInfo, used as the key for the password store; it keeps its last value when
	 * no WifiInfo is available.
	 */
	private String wifiSsid = null;

	/**
	 * Created in onCreate; refreshWifiInfo dereferences it, so it relies on onCreate running
	 * before onCreateView.
	 */
	private WifiPasswordStore linkController = null;
	/**
	 * Static, so it is shared by all instances; initView releases any earlier helper before
	 * creating a new one, and onDestroy releases it.
	 */
	public static CaldeRioManager smartLinkHelper;

	private View selectLayout;
	private View gpsLayout;
	private Button gpsButton;
	private TextView gpsHintView;
	private View divider1;
	private View divider2;

	Resources resources = WAApplication.sInstance.getResources();

	/**
	 * Registered in onResume and unregistered in onPause, so it only reacts while the page is
	 * visible.
	 */
	private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || context == null) {
				return;
			}
			// A missing extra defaults to DISABLING, which falls to default like ENABLING and
			// UNKNOWN, leaving the button unchanged.
			switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING)) {
				case WifiManager.WIFI_STATE_ENABLED:
					if (!connectView.isEnabled()) {
						connectView.setEnabled(true);
					}
					refreshWifiInfo();
					break;
				case WifiManager.WIFI_STATE_DISABLED:
					if (connectView.isEnabled()) {
						connectView.setEnabled(false);
					}
					break;
				default:
					break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, yet the steps below run on every call,
		// so listeners are rebound and the manager recreated each time.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.frag_link_input_pwd_new, null);
		initView();
		bindSlots();
		initUtils();
		// Base prev/next wiring runs after this class has set up its own views.
		bindSlots4StepPrevNext(rootView);
		return rootView;
	}

	/**
	 * 初始化视图
	 */
	@TargetApi(16)
	public void initView() {

		// Looks up the views, sets localized texts, replaces the static CaldeRioManager and loads
		// the current network; gpsButton and gpsHintView are null-checked because the layout may
		// lack them.
		pwdShowerToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
		wifiNameView = (TextView) rootView.findViewById(R.id.vtxt_wifi_name);
		warningHintView = (TextView) rootView.findViewById(R.id.vwarningHint);
		pwdEditText = (EditText) rootView.findViewById(R.id.edit_router_pwd);
		connectView = (TextView) rootView.findViewById(R.id.vtxt_connect);
		connectView.setVisibility(View.VISIBLE);
		selectLayout = rootView.findViewById(R.id.ll_select);
		gpsLayout = rootView.findViewById(R.id.rl_gps);
		gpsButton = (Button) rootView.findViewById(R.id.btn_gps);
		gpsHintView = (TextView) rootView.findViewById(R.id.tv_gps_hint);
		tipView = (TextView) rootView.findViewById(R.id.tip2);
		tipView.setText(ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password"));
		divider1 = rootView.findViewById(com.galsaza.triangle.R.id.line1);
		divider2 = rootView.findViewById(R.id.line2);

		connectView.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
		if (gpsButton != null) {
			gpsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
		}
		if (gpsHintView != null) {
			gpsHintView.setText(ThemeUtils.getLocalizedText("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
		}
		String firstHint = ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password");
		SpannableString ss = new SpannableString(firstHint);
		// The hint is sized to 13 dip (the second argument makes the unit density-independent)
		// across its whole length, independent of the typed text size.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		pwdEditText.setHint(new SpannedString(ss));
		setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Info").toUpperCase());
		showNextViewInVisible(rootView, false);
		showHeaderTitleView(rootView, true);
		// Release before replacing so at most one helper holds resources.
		if (smartLinkHelper != null) {
			smartLinkHelper.release();
			smartLinkHelper = null;
		}
		smartLinkHelper = new CaldeRioManager(getActivity());
		refreshWifiInfo();
		DisplayUtils.adjustButton(rootView, connectView);
	}

	private void setWhiteTextColors() {
		// -1 is 0xFFFFFFFF, opaque white; initUtils then calls updateTheme, which sets
		// wifiNameView to blackText, so only warningHintView stays white.
		wifiNameView.setTextColor(-1);
		warningHintView.setTextColor(-1);
	}

	/**
	 * 初始化工具类
	 */
	public void initUtils() {
		setWhiteTextColors();
		updateTheme();
	}

	/**
	 * 获取当前连接的wifi信息，并显示在界面上
	 */
	private void refreshWifiInfo() {
		// If WifiInfo is null, the previous wifiSsid stays in use.
		WifiInfo info = WifiUtils.getWifiInfo();
		if (info != null) {
			wifiSsid = info.getSSID();
		}
		if (wifiSsid != null) {
			// The lookup uses the SSID as returned, quotes included; only the label below has its
			// quotes stripped.
			String pwd = linkController.getPassword(wifiSsid);
			pwdEditText.setText(pwd);
			if (pwd != null) {
				// Puts the cursor after the text, e.g. a stored "abc12345" gives position 8; an
				// empty password gives 0.
				pwdEditText.setSelection(pwd.isEmpty() ? 0 : pwd.length());
			}
			wifiNameView.setText(WAApplication.stripQuotes(wifiSsid));
		}
	}

	// Shows the GPS hint while location is off, otherwise the input area
	private boolean updateGpsLayout() {
		// INVISIBLE keeps each layout's space, so switching does not shift the page; callers
		// ignore the returned flag.
		boolean gpsEnabled = com.galsaza.utils.Util.isLocationEnabled(getActivity());
		if (gpsEnabled) {
			if (gpsLayout != null) {
				gpsLayout.setVisibility(View.INVISIBLE);
			}
			if (selectLayout != null) {
				selectLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (gpsLayout != null) {
				gpsLayout.setVisibility(View.VISIBLE);
			}
			if (selectLayout != null) {
				selectLayout.setVisibility(View.INVISIBLE);
			}
		}
		return gpsEnabled;
	}

	/**
	 * 绑定slot
	 */
	public void bindSlots() {
		// Order on click: close the keyboard, store the password when an SSID is known, hand it to
		// the activity, then switch to the WPS step.
		connectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				String pwd = pwdEditText.getText().toString();
				if (wifiSsid != null) {
					linkController.savePassword(wifiSsid, pwd);
				}
				((LinkDeviceAddActivity) getActivity()).setWifiPassword(pwd);
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
			}
		});
		if (gpsButton != null) {
			gpsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// After the user returns from location settings, onResume calls
					// updateGpsLayout again to swap the hint for the input area.
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});
		}
		if (pwdShowerToggle != null) {
			pwdShowerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Switches between visible and masked password text, then refocuses the field
					// and moves the cursor to the end of the current text.
					hideSoftKeyboard();
					if (isChecked == true) {
						pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					} else {
						pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					}
					pwdEditText.requestFocus();
					pwdEditText.setSelection(pwdEditText.getText().toString().length());
				}
			});
		}
	}

	protected void hideSoftKeyboard() {
		// getActivity is called without a null check, so this must only run while attached.
		InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMgr != null) {
			boolean isOpen = inputMgr.isActive();
			if (isOpen) {
				// Flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
				inputMgr.hideSoftInputFromWindow(pwdEditText.getWindowToken(), 2);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wifiStateFilter = new IntentFilter();
		wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// Paired with deleteObserver in onDestroy.
		org.teleal.cling.android.DeviceNotifier.getInstance().addObserver(this);
		linkController = new WifiPasswordStore(getActivity());
	}

	@Override
	public void onDestroy() {
		org.teleal.cling.android.DeviceNotifier.getInstance().deleteObserver(this);
		if (smartLinkHelper != null) {
			smartLinkHelper.release();
			smartLinkHelper = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the helper reports that receiver flags are needed, the overload with
		// RECEIVER_EXPORTED is used; otherwise the plain two-argument call.
		if (SdkVersionUtils.ConnectionState.requiresReceiverFlags())
			getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter, Context.RECEIVER_EXPORTED);
		else
			getActivity().registerReceiver(wifiStateReceiver, wifiStateFilter);
		// Re-checks location each time the page returns, e.g. after the GPS settings screen.
		updateGpsLayout();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the registration in onResume.
		getActivity().unregisterReceiver(wifiStateReceiver);
	}

	@Override
	public void wifiContented() {
		super.wifiContented();
		refreshWifiInfo();
	}

	@Override
	public void onClickNext() {
		super.onClickNext();
	}

	@Override
	public void onClickPrev() {
		// Checks run in a fixed order: device search, device mode, the 2.4G step, else finish. If
		// both backToDeviceSearch and backToDeviceMode are set, search wins.
		super.onClickPrev();
		if (getActivity() == null)
			return;
		if (LinkDeviceAddActivity.backToDeviceSearch) {
			((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
			return;
		}
		if (LinkDeviceAddActivity.backToDeviceMode) {
			((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICE_MODE);
			return;
		}
		if (FeatureFlags.use2G4Step) {
			((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_2P4G);
			return;
		}
		if (getActivity() != null) {
			getActivity().finish();
		}

	}

	@Override
	public synchronized void update(Observable observable, Object data) {

	}

	public void updateTheme() {
		// Applies theme colours and drawables; initUtils calls it after setWhiteTextColors, so the
		// colours set here override those.
		if (gpsHintView != null) {
			gpsHintView.setTextColor(ThemeColors.blackText);
		}

		applyThemeToStep(rootView);

		Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background);
		Drawable drawable1 = ThemeUtils.mutateDrawable(drawable);
		// Pressed and normal colours for the next button; if no list is returned, the untinted
		// copy of the background is used.
		ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
		if (colorStateList != null) {
			drawable1 = ThemeUtils.tintDrawable(drawable1, colorStateList);
		}
		// The button styling is skipped if the background resource did not load.
		if (drawable != null && connectView != null) {
			connectView.setBackground(drawable1);
			connectView.setTextColor(ThemeColors.whiteDivider);
		}

		// All hints text.
		TextView textView = (TextView) rootView.findViewById(R.id.vtxt_wifi);
		// Labels for the Wi-Fi and password rows are found by id and skipped if absent.
		if (textView != null) {
			textView.setText(ThemeUtils.getLocalizedText("adddevice_Wi_Fi_"));
			textView.setTextColor(ThemeColors.blackText);
		}
		textView = (TextView) rootView.findViewById(R.id.vtxt_pass);
		if (textView != null) {
			textView.setText(ThemeUtils.getLocalizedText("adddevice_Password_"));
			textView.setTextColor(ThemeColors.blackText);
		}
		if (tipView != null) {
			tipView.setTextColor(ThemeColors.grayHint);
		}
		if (wifiNameView != null) {
			// The left icons on the name label and the password field are tinted with
			// primaryHighlight through applyAlpha.
			drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_002);
			Drawable coloredDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.primaryHighlight);
			wifiNameView.setCompoundDrawables(coloredDrawable, null, null, null);
			wifiNameView.setTextColor(ThemeColors.blackText);
		}
		if (pwdEditText != null) {
			drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.deviceaddflow_passwordinput_005);
			Drawable drawable2 = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.primaryHighlight);
			pwdEditText.setCompoundDrawables(drawable2, null, null, null);
			pwdEditText.setTextColor(ThemeColors.blackText);
		}

		int color = ThemeColors.accentTertiary;
		Drawable drawable5 = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_pwd_shower_2);
		int color2 = ThemeColors.accentTertiary;
		// The show-password toggle background is a copy of the selector tinted with
		// accentTertiary, and it is applied only when that call returns a drawable.
		Drawable toggle_selector = ThemeUtils.applyAlphaToDrawable(ThemeUtils.mutateDrawable(drawable5), color2);

		if (pwdShowerToggle != null && toggle_selector != null) {
			pwdShowerToggle.setBackground(toggle_selector);
		}
	}
}
