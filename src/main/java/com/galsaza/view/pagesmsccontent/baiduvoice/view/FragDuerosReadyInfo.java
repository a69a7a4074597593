/*
 * Shows whether the device is signed in to the voice service and offers sign-in, account check,
 * skip, close or sign-out. The caller sets the login flag through setLoginStatus, and each
 * onResume turns it into a LOGIN or NOTLOGIN message for uihd, whose handler chooses one of three
 * refresh methods. Each refresh method rewrites the labels and stores a tag string on vBtn1 and
 * vBtn2, and the click handlers act on those tags rather than on the button text. Sign-in fetches
 * a profile and opens FragDuerosLogin; sign-out asks for confirmation, calls the logout service
 * and redraws the signed-out state.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.alexa.AlexaManager;
import dialog.ExplicitDialog;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.zalmeno.AlexaUrls;
import app.zalmeno.DuerosLogin;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosProfileInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import palette.ThemeColors;

import logging.Logger;

import dialog.DialogHelper;

public class FragDuerosReadyInfo extends FragDuerosBase {
	/**
	 * Message codes for uihd; onResume sends only LOGIN or NOTLOGIN.
	 */
	private static final int FAILED = -1;
	private static final int LOGIN = 0x00;
	private static final int NOTLOGIN = 0x01;
	/**
	 * Tags that the refresh methods store on vBtn1 and vBtn2; btn1Clicked and btn2Clicked compare
	 * against them to choose an action.
	 */
	private static final String BTN_LOGIN_TAG = "login";
	private static final String BTN_SWITCH_TAG = "switch_account";
	private static final String BTN_SKIP_TAG = "skip";
	private static final String BTN_CLOSE_TAG = "close";
	private static final String BTN_LOGOUT_TAG = "logout";
	View headerView;
	ImageView vLogo;
	Button vmore;
	Button vBack;
	TextView vTitle;
	Button vBtn1;
	Button vBtn2;
	TextView vLabel0;
	TextView vLabel1;
	private LinearLayout mDialog;
	TextView vtxt1;
	TextView vtxt2;
	TextView vtxt3;
	TextView vtxt4;
	/**
	 * Read only in onResume; onLogout clears it after a successful sign-out so a later resume
	 * shows the sign-in state.
	 */
	private boolean bLogin = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		cview = inflater.inflate(R.layout.frag_dueros_ready_info, container, false);
		initView();
		bindSlots();
		initUtils();
		return cview;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The state goes through the handler rather than being drawn directly, so the message is
		// handled on a later pass of the handler's looper, after onResume returns.
		Message msg = Message.obtain();
		if (bLogin) {
			msg.what = LOGIN;
		} else {
			msg.what = NOTLOGIN;
		}
		uihd.sendMessage(msg);
	}

	@Override
	public void initView() {
		headerView = cview.findViewById(R.id.vheader);
		vLogo = (ImageView) cview.findViewById(R.id.iv_logo);
		vBack = (Button) cview.findViewById(R.id.vback);
		vTitle = (TextView) cview.findViewById(R.id.vtitle);
		vBtn1 = (Button) cview.findViewById(R.id.vbtn1);
		vBtn2 = (Button) cview.findViewById(R.id.vbtn2);
		vLabel0 = (TextView) cview.findViewById(R.id.tv_label0);
		vLabel1 = (TextView) cview.findViewById(R.id.tv_label1);
		mDialog = (LinearLayout) cview.findViewById(R.id.dialogue);
		vtxt1 = (TextView) cview.findViewById(R.id.vtxt1);
		vtxt2 = (TextView) cview.findViewById(R.id.vtxt2);
		vtxt3 = (TextView) cview.findViewById(R.id.vtxt3);
		vtxt4 = (TextView) cview.findViewById(R.id.vtxt4);
		// The tips block starts hidden; only refreshLogout makes it visible.
		if (mDialog != null)
			mDialog.setVisibility(View.GONE);

		initPageView(cview);
		vmore = (Button) cview.findViewById(R.id.vmore);

		DeviceItem device = mDataInfo.deviceItem;
		if (device != null && device != null) {
			String deviceName = device.Name;
			if (StringUtils2.isBlank(deviceName)) {
				deviceName = mDataInfo.deviceItem.ssidName;
			}
			if (vTitle != null)
				TextViewHelper.setText(vTitle, deviceName, 0);
		}
	}

	/**
	 * Takes effect at the next onResume, which reads the flag, so it should be called before the
	 * fragment resumes.
	 */
	public void setLoginStatus(boolean bLogin) {
		this.bLogin = bLogin;
	}

	@Override
	public void bindSlots() {
		vBtn1.setOnClickListener(btnListener);
		vBtn2.setOnClickListener(btnListener);
		vBack.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
	}

	@Override
	public void initUtils() {
		updateTheme();
	}

	View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == vBack) {
				btnBackClicked();
			} else if (v == vBtn1) {
				btn1Clicked();
			} else if (v == vBtn2) {
				btn2Clicked();
			} else if (v == vmore) {
				gotoExtension();
			}
		}
	};

	/**
	 * With fromAddr 0 and a MusicContentPagersActivity host, the left tab is selected instead of
	 * the page closing; in every other case, including fromAddr 1 and 2, the activity finishes. A
	 * detached fragment or missing data info makes the click do nothing.
	 */
	private void btnBackClicked() {
		Activity dueroseDeviceBindActivity = getActivity();
		if (dueroseDeviceBindActivity == null) {
			return;
		}
		if (mDataInfo == null) {
			return;
		}

		if (mDataInfo.fromAddr == 0 && dueroseDeviceBindActivity instanceof MusicContentPagersActivity) {
			((MusicContentPagersActivity) dueroseDeviceBindActivity).onLeftTabSelected(true);
			return;
		}
		dueroseDeviceBindActivity.finish();
	}
	private void btn1Clicked() {
		if (getActivity() == null) {
			return;
		}
		// The tag comes from whichever refresh method ran last; switch_account uses the same
		// sign-in path as login, so checking the account means signing in again.
		String tag = (String) vBtn1.getTag();
		if (tag.equals(BTN_LOGIN_TAG)) {
			clickLogin();
		} else if (tag.equals(BTN_LOGOUT_TAG)) {
			clickLogout();
		} else if (tag.equals(BTN_SWITCH_TAG)) {
			clickLogin();
		}
	}

	private void btn2Clicked() {
		Activity linkDeviceAddActivity = getActivity();
		if (linkDeviceAddActivity == null) {
			return;
		}
		// close and skip act the same way: fromAddr 0 returns to the device list, 1 opens the
		// switch-network page or finishes the activity, and other values such as 2 do nothing
		// here.
		String tag = (String) vBtn2.getTag();
		if (tag.equals(BTN_CLOSE_TAG)) {
			if (mDataInfo.fromAddr == 0) {
				if (linkDeviceAddActivity instanceof MusicContentPagersActivity) {
					((MusicContentPagersActivity) linkDeviceAddActivity).returnToDeviceList(true);
				}
			} else if (mDataInfo.fromAddr == 1) {
				if ((FeatureFlags.notificationsEnabled  && WifiUtils.isConnectedToDeviceHotspot() ) && (linkDeviceAddActivity instanceof LinkDeviceAddActivity)) {
					// The switch-network page needs the flag, the Zentalia hotspot and a
					// LinkDeviceAddActivity host. Otherwise the activity closes.
					FragDirectSwitchNetwork_Android_O f = new FragDirectSwitchNetwork_Android_O();
					((LinkDeviceAddActivity) linkDeviceAddActivity).showFragment(f, false);
				} else {
					linkDeviceAddActivity.finish();
				}
			}
		} else if (tag.equals(BTN_SKIP_TAG)) {
			if (mDataInfo.fromAddr == 0) {
				if (linkDeviceAddActivity instanceof MusicContentPagersActivity) {
					((MusicContentPagersActivity) linkDeviceAddActivity).returnToDeviceList(true);
				}
			} else if (mDataInfo.fromAddr == 1) {
				if ((FeatureFlags.notificationsEnabled && WifiUtils.isConnectedToDeviceHotspot() ) && (linkDeviceAddActivity instanceof LinkDeviceAddActivity)) {
					FragDirectSwitchNetwork_Android_O f = new FragDirectSwitchNetwork_Android_O();
					((LinkDeviceAddActivity) linkDeviceAddActivity).showFragment(f, false);
				} else {
					linkDeviceAddActivity.finish();
				}
			}
		}
	}

	/**
	 * Fetches the voice profile for the device; each callback returns early if the fragment was
	 * detached in the meantime, because the toast and the navigation both need an activity.
	 */
	private void clickLogin() {
		DuerosLogin.getDuerosProfile(mDataInfo.deviceItem, new DuerosLogin.DuerosProfileCallback() {

			@Override
			public void onSuccess(DuerosProfileInfo profileInfo) {
				if (getActivity() == null) {
					return;
				}
				// All four profile fields must be non-empty; for example, an empty url shows the
				// retry toast, the same message as a request error.
				if (TextUtils.isEmpty(profileInfo.name) || TextUtils.isEmpty(profileInfo.client_id)
						|| TextUtils.isEmpty(profileInfo.client_secert) || TextUtils.isEmpty(profileInfo.url)) {
					Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("time_out_please_retry"), Toast.LENGTH_SHORT).show();
				} else {
					// With fromAddr 1 the login page is shown through the host's showFragment with
					// true; any other value replaces this page in the frameId container.
					if (mDataInfo.fromAddr == 1) {
						FragDuerosLogin fragment = new FragDuerosLogin();
						fragment.setProfileInfo(profileInfo);
						fragment.setDataInfo(mDataInfo);
						((LinkDeviceAddActivity)getActivity()).showFragment(fragment, true);
					} else {
						FragDuerosLogin fragment = new FragDuerosLogin();
						fragment.setProfileInfo(profileInfo);
						fragment.setDataInfo(mDataInfo);
						FragmentNavigator.replaceFragment(getActivity(), mDataInfo.frameId, fragment, false);
					}
				}
			}

			@Override
			public void onError(int errorCode, Exception e) {
				if (getActivity() == null) {
					return;
				}
				Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("time_out_please_retry"), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void clickLogout() {
		// The dialog's option button signs out, while cancel only dismisses the dialog.
		DialogHelper.showConfirmDialog(getActivity(), "",ThemeUtils.getLocalizedText("dueros_Would_you_like_to_Sign_Out_"), ThemeUtils.getLocalizedText("dueros_Cancel"), ThemeUtils.getLocalizedText("dueros_Sign_Out"), new ExplicitDialog.ExplicitDialogListener() {
			@Override
			public void onCancel() { DialogHelper.dismissDialog();}

			@Override
			public void onOption() {
				onLogout();
				DialogHelper.dismissDialog();
			}
		});
	}

	private void onLogout() {
		// The loading view is dismissed in both callbacks, on success and on error.
		showLoadingView(ThemeUtils.getLocalizedText("dueros_Logging_out___"));
		AlexaManager.logOutAlexa(mDataInfo.deviceItem, new NoOpCallback() {
			@Override
			public void onSuccess2(Object response) {
				Logger.e("APP-UI", "DuerosLogOut success");
				dismissLoadingView();
				// Clearing the flag stops a later onResume from bringing back the signed-in view.
				bLogin = false;

				if (uihd == null)
					return;

				// The redraw is posted to uihd so the view changes run on the handler's thread
				// rather than the callback's; if uihd is null the flag is still cleared but
				// nothing is redrawn.
				uihd.post(() -> {
					refreshLoginState();
				});
			}

			@Override
			public void onError2(Exception error) {
				Logger.e("APP-UI", "alexaLogOut onFailure ");
				// On failure bLogin stays as it was, so the screen keeps its signed-in state and
				// only the toast reports the error.
				WAApplication.sInstance.showToast(getActivity(), true,
						ThemeUtils.getLocalizedText("alexa_Log_out_failed") + " Code = -1003");
				dismissLoadingView();
			}
		});
	}

	private void refreshLoginState() {
		refreshLogin();
	}

	/**
	 * The no-argument Handler constructor binds this handler to the looper of the thread that
	 * creates the fragment. LOGIN with fromAddr 0 shows the sign-out view; LOGIN from any other
	 * entry point, or with null data info, shows the check-account and skip view; NOTLOGIN shows
	 * the sign-in view; any other code is ignored.
	 */
	public Handler uihd = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOGIN:
				if (mDataInfo != null && mDataInfo.fromAddr == 0) {
					refreshLogout();
				} else {
					refreshChecketAccount();
				}
				break;
			case NOTLOGIN:
				refreshLogin();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Signed-in state outside fromAddr 0: vBtn1 leads back into sign-in with the switch_account
	 * tag and vBtn2 skips, while the back button and the tips block are hidden.
	 */
	private void refreshChecketAccount() {
		vLabel0.setText(String.format(ThemeUtils.getLocalizedText("dueros_you_have_login"), ThemeUtils.getLocalizedText("dueros_voice")));
		vBtn1.setText(ThemeUtils.getLocalizedText("dueros_check_account"));
		vBtn2.setText(ThemeUtils.getLocalizedText("dueros_skip"));
		vBtn1.setTag(BTN_SWITCH_TAG);
		vBtn2.setTag(BTN_SKIP_TAG);
		vBack.setVisibility(View.GONE);
		vLabel1.setVisibility(View.INVISIBLE);
		mDialog.setVisibility(View.GONE);
		vBtn2.setVisibility(View.VISIBLE);
		vmore.setVisibility(FeatureFlags.settingsEntryVisible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Signed-out state: vBtn1 is tagged login and vBtn2 close, and the settings button is set
	 * INVISIBLE here whatever the flag says.
	 */
	private void refreshLogin() {
		vLabel0.setText(String.format(ThemeUtils.getLocalizedText("dueros_your_device_support"), ThemeUtils.getLocalizedText("dueros_voice")));
		vLabel1.setText(String.format(ThemeUtils.getLocalizedText("dueros_get_information"), ThemeUtils.getLocalizedText("dueros_voice")));
		vBtn1.setText(ThemeUtils.getLocalizedText("dueros_login"));
		vBtn2.setText(ThemeUtils.getLocalizedText("dueros_close"));
		vBtn1.setTag(BTN_LOGIN_TAG);
		vBtn2.setTag(BTN_CLOSE_TAG);
		vBack.setVisibility(View.GONE);
		vLabel1.setVisibility(View.VISIBLE);
		mDialog.setVisibility(View.GONE);
		vBtn2.setVisibility(View.VISIBLE);
		vmore.setVisibility(View.INVISIBLE);
	}

	/**
	 * Signed-in state for fromAddr 0: vBtn1 becomes sign-out, vBtn2 is hidden although it is
	 * tagged close, and back is shown. The tips block needs the dialog view, the data info and a
	 * device item; without them its visibility is left unchanged.
	 */
	private void refreshLogout() {
		vLabel0.setText(ThemeUtils.getLocalizedText("dueros_login_title"));
		vBtn1.setText(ThemeUtils.getLocalizedText("dueros_logout"));
		vBtn1.setTag(BTN_LOGOUT_TAG);
		vBtn2.setTag(BTN_CLOSE_TAG);
		vBack.setVisibility(View.VISIBLE);
		vLabel1.setVisibility(View.GONE);
		vBtn2.setVisibility(View.GONE);
		vmore.setVisibility(FeatureFlags.settingsEntryVisible ? View.VISIBLE : View.INVISIBLE);
		if (mDialog != null && mDataInfo != null && mDataInfo.deviceItem != null) {
			mDialog.setVisibility(View.VISIBLE);
			// Type 4 devices show the far-field tips, all others the near-field ones
			if (AlexaUrls.getAlexaPort(mDataInfo.deviceItem) == 4) {
				vtxt1.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips1"));
				vtxt2.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips2"));
				vtxt3.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips3"));
				vtxt4.setText(ThemeUtils.getLocalizedText("dueros_far_tips1_tips4"));
			} else {
				vtxt1.setText(ThemeUtils.getLocalizedText("dueros_near_tips1"));
				vtxt2.setText(ThemeUtils.getLocalizedText("dueros_near_tips2"));
				vtxt3.setText(ThemeUtils.getLocalizedText("dueros_near_tips3"));
				vtxt4.setText(ThemeUtils.getLocalizedText("dueros_near_tips4"));
			}
		}
	}

	/**
	 * Colours both labels from the theme and tints both button backgrounds with the same pressed
	 * colour list; vBtn1 takes textColor for its text and vBtn2 takes primaryColor.
	 */
	private void updateTheme() {
		vLabel0.setTextColor(ThemeColors.titleColor);
		vLabel1.setTextColor(ThemeColors.subtitleColor);

		Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1));
		ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.primaryColor, ThemeColors.secondaryColor);
		drawable = ThemeUtils.tintDrawable(drawable, csl);
		if (vBtn1 != null && drawable != null) {
			vBtn1.setBackground(drawable);
			vBtn1.setTextColor(ThemeColors.textColor);
		}

		drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button2));
		csl = ThemeUtils.createPressedColorList(ThemeColors.primaryColor, ThemeColors.secondaryColor);
		drawable = ThemeUtils.tintDrawable(drawable, csl);
		if (vBtn2 != null && drawable != null) {
			vBtn2.setBackground(drawable);
			vBtn2.setTextColor(ThemeColors.primaryColor);
		}


		// Tint the settings button
		int selectColor = ThemeColors.primaryColor;
		// Unlike the two buttons, vmore is tinted with a colour list built from the icon start and
		// end colours, while its text takes the primary colour.
		drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting));
		csl = ThemeUtils.createPressedColorList(ThemeColors.iconStart,
				ThemeColors.iconEnd);
		drawable = ThemeUtils.tintDrawable(drawable, csl);

		if (vmore != null && drawable != null) {
			vmore.setBackground(drawable);
			vmore.setTextColor(selectColor);
		}
	}
}
