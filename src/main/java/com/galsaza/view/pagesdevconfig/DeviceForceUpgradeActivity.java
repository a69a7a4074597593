/*
 * Full-screen activity that keeps the user on a firmware upgrade screen for the application's
 * selected device until the upgrade reports a result. onCreate fills the localized texts and picks
 * a background from the "from" intent extra. The update button creates a FirmwareUpdater, whose
 * listener drives the progress bar and a result message. That message appears in a confirm dialog
 * built in onResume, so nothing is shown if no dialog exists yet. Confirming the dialog finishes
 * the activity, the back key is swallowed, and onDestroy clears global update flags.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateState;
import com.galsaza.utils.FirmwareUpdateWithApp.NanoHTTPD;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragFabriqCaldeRioStartedStep4;

import device.firmware.FirmwareUpdater;
import device.firmware.UpdateProgressListener;

import logging.Logger;

import app.lang.ThemeUtils;

import app.dialog.LoadingDialog;
import app.dialog.LinkConfirmDialog;

import update.UpdateCheck;

public class DeviceForceUpgradeActivity extends Activity {
	FirmwareUpdater upgrader;

	LinearLayout backgroundLayout;
	TextView forceTip1;
	TextView forceTip2;
	private Button updateButton;
	LinearLayout stateLayout;
	private TextView upgradingTip = null;
    private ProgressBar progressBar = null;
    private TextView versionText = null;
    private TextView nameText = null;
    private TextView hintText = null;
    private TextView messageText = null;
    private TextView percentText = null;
    private TextView detailText = null;
    TextView forceTip3;
    String firmwareUrl = "";
    String firmwareVersion = "";
    private LoadingDialog pendingDialog = null;
    /**
     * Set when the user confirms the dialog, so showMessage stops showing results while the
     * activity is finishing.
     */
    boolean finishing = false;
    boolean calderioDone = false;
    String firmwareName = "";
    String deviceIp = "";
    String deviceName = "";
    String deviceId = "";
    long startTime = 0;
    float progressRate = 0;
    Handler uiHandler = new Handler();
    NanoHTTPD httpServer = null;
    String statusText = "";
    String versionLabel = "";
    int retryCount = 0 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_force_upgrade);
		backgroundLayout = (LinearLayout)findViewById(R.id.background);
		// Read before it is used to choose the background: opaque light grey for calderio,
		// otherwise a translucent black overlay.
		fromSource = getIntent().getStringExtra("from");
		if ("calderio".equals(fromSource)) {
			backgroundLayout.setBackgroundColor(0xffe6e6e6);
		} else {
			backgroundLayout.setBackgroundColor(0xcc000000);
		}

		forceTip1 = (TextView)findViewById(R.id.force_tip1);
		forceTip2 = (TextView)findViewById(R.id.force_tip2);
		upgradingTip = (TextView)findViewById(R.id.tip_upgrading);
		upgradingTip.setVisibility(View.INVISIBLE);
		if (forceTip1 != null) {
			forceTip1.setText(ThemeUtils.getLocalizedText("force_tip1"));
		}
		if (forceTip2 != null) {
			forceTip2.setText(ThemeUtils.getLocalizedText("force_tip2"));
		}
		if(upgradingTip != null){
			upgradingTip.setText(ThemeUtils.getLocalizedText("force_upgrading"));
		}
		updateButton = (Button)findViewById(R.id.update);
        progressBar = (ProgressBar)findViewById(R.id.vprogressbar);
		forceTip3 = (TextView)findViewById(R.id.force_tip3);
		stateLayout = (LinearLayout)findViewById(R.id.statelayout);
		stateLayout.setVisibility(View.INVISIBLE);

		// The update label is upper-cased after localization, so any locale gets a capitalized
		// button.
		updateButton.setText(ThemeUtils.getLocalizedText("devicelist_Update").toUpperCase());
		// The localized force_tip3 text is a format string, and the localized app title fills its
		// placeholder.
		forceTip3.setText(String.format(ThemeUtils.getLocalizedText("force_tip3"), ThemeUtils.getLocalizedText("app_title")));
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Logger.e("FIRMWARE-UPDATE", "here DeviceForceUpgradeActivity button_update click ");
				upgradingTip.setVisibility(View.VISIBLE);
				// Turns off the update check while upgrading. onDestroy turns it back on only when
				// upgrader is non-null, which happens only after this button was pressed.
				UpdateCheck.enabled = false;
				stateLayout.setVisibility(View.VISIBLE);
				upgrader = new FirmwareUpdater(getApplication());
				// Disabling the button and swapping its background stops a second upgrade from
				// being started from this screen.
				updateButton.setEnabled(false);
				updateButton.setBackgroundResource(R.drawable.deviceaddflow_addfail_fabriq_002_highlighted);
				upgrader.upgrade(WAApplication.sInstance.selectedDevice, new UpdateProgressListener() {
					@Override
					public void onProgress(int state, int progress) {
						Logger.e("FIRMWARE-UPDATE", "status=" + state + "||progress=" + progress);
						// State 0 carries progress, so progress 42 moves the bar to 42. State 2
						// means success: the bar is forced to 100, the updater is stopped and the
						// success text is shown. State -3 stops the updater and shows the
						// connect-failure text. Any other state is only logged.
						switch (state) {
							case 0:
								progressBar.setProgress(progress);
								break;
							case 2:
								progressBar.setProgress(100);
								upgrader.stopUpdate();
								String confirmMessage = ThemeUtils.getLocalizedText("devicelist_Update_successful");
								showMessage(confirmMessage);

								break;
							case -3:
								upgrader.stopUpdate();
								confirmMessage = ThemeUtils.getLocalizedText("devicelist_connect_fail");
								showMessage(confirmMessage);
								break;
							default:
								break;
						}

					}
				});
			}
		});
	}
	
	/**
	 * Posts to the UI thread because the dialog may only be touched there. It reuses the single
	 * dialog from onResume, changing just its alias text.
	 */
	private void showMessage(final String msg) {
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// A message that arrives while the dialog is already visible, or before onResume
				// has created it, is dropped rather than queued.
				if (confirmDialog != null && !confirmDialog.isShowing()) {
					if (!finishing) {
						confirmDialog.setAliasText(msg);
						confirmDialog.show();
					}
				}
			}
		});
	}
	
	String fromSource;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These global flags are reset on every destroy, whether or not an upgrade was started.
		FirmwareUpdateState.isUpdating = false;
		MusicContentPagersActivity.isFirmwareDialogShowing = false;
		if (upgrader != null) {
			UpdateCheck.enabled = true;
		}
	}
	
	private LinkConfirmDialog confirmDialog = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user on this screen, so leaving goes through the
		// dialog's confirm action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The dialog is rebuilt on each resume, replacing the earlier reference that showMessage
		// uses.
		confirmDialog = new LinkConfirmDialog(this);
		confirmDialog.setTitleText("");
		confirmDialog.setAliasText("");
		// Only the confirm button is shown, so the visible choice is acknowledging the result.
		confirmDialog.setCancelVisible(false);
		confirmDialog.setConfirmVisible(true);
		confirmDialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {

			@Override
			public void onCancel(Dialog dialog) {
				confirmDialog.cancel();
				if (dialog != null) {
					dialog.dismiss();
				}
			}

			@Override
			public void onConfirm(Dialog dialog) {
				// Coming from calderio, these flags are set before finishing so that flow can pick
				// up where it left off.
				if ("calderio".equals(fromSource)) {
					FragFabriqCaldeRioStartedStep4.alexaLoggedIn = true;
					FragFabriqCaldeRioStartedStep4.alexaLoginPending = true;
				}
				// The dialog is dismissed before finish() so it does not stay attached to the
				// finishing activity.
				dialog.dismiss();
				finishing = true;
				finish();
			}
		});
	}
}
