/*
 * Renames the selected device: the screen lists recommended names plus the device's own names,
 * takes a chosen or typed name, validates it and sends it through DeviceCommands, retrying a
 * failed send up to three times. Rename outcomes converge on onRenameComplete, whose finishing
 * flag lets only the first caller proceed. It closes the screen unless a non-blank fromWPS extra
 * was given; in that case applyPostRenameAction first reports the voice assistant login state with
 * result code 2. Countdown timers bound the rename (15 s) and the login check (20 s). onCreate
 * runs findViews, bindListeners and setupViews in that order.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.DeviceCommands;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.adapter.AliasListAdapter;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ActivityUtils;
import com.galsaza.utils.StringValidator;
import com.galsaza.utils.ViewTreeUtils;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.iotaccountcontrol.autoenable.DeviceCloudGate;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import kotlin.Unit;

import app.lang.ThemeUtils;
import app.dialog.InputDialog2;
import app.dialog.MessageDialogHelper;
import app.dialog.LinkConfirmDialog;
import app.dialog.AlertDialogBuilder;
import app.json.IotDeviceRegistrar;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.threading.MainHandler;
import app.zalmeno.DuerosLogin;
import alexa.AlexaCallback;
import alexa.AlexaManager;
import background.ViewBackground;
import logging.Logger;
import org.greenrobot.eventbus.EventBus;
import ui.ViewUtils;

public class AliasSettingActivity
    extends LoadingActivity {
    /**
     * Static so the anonymous callbacks and timers can reach it. onCreate and onResume reset it
     * from selectedDevice, while applyName and applyPostRenameAction read selectedDevice directly.
     */
    public static DeviceItem currentDevice;
    RelativeLayout contentLayout;
    /**
     * Resource keys of the recommended names; each is passed through localizeText before it is
     * shown or compared.
     */
    String[] recommendedNames;
    ListView nameListView;
    Button backButton;
    Button saveButton;
    private ImageView clearImageView;
    private RelativeLayout editContainer;
    Button navBackButton;
    View headerView;
    TextView titleTextView = null;
    InputDialog2 nameInputDialog;
    AlertDialogBuilder messageDialog;
    AliasListAdapter nameAdapter;
    private EditText nameEditText;
    private TextView tipsTextView;
    private TextView labelTextView;
    private TextView recommendedTextView;
    /**
     * Main-thread handler used only to re-enable the save and next buttons two seconds after a
     * tap.
     */
    private Handler uiHandler = new Handler();
    private TextView infoLabelView;
    private Button nextButton;
    /**
     * Local device store that saveAliasLocally updates by uuid after a rename.
     */
    AliasDeviceDao deviceCache = new AliasDeviceDao();
    /**
     * Non-blank when the screen was opened with the fromWPS extra. It switches the header colour,
     * hides both back buttons and blocks the hardware back key, and it makes onRenameComplete run
     * the voice assistant checks before closing.
     */
    public String wpsSource = "";
    private Resources resources = null;
    /**
     * Counts failed rename sends. setMasterName and setSlaveName give up once it exceeds 3, so a
     * name is sent at most four times, at counts 0, 1, 2 and 3. It is never reset.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;
    private boolean waitingForResult = false;
    /**
     * Set from the fromOption extra; it only chooses whether the save button shows a Save label or
     * an arrow icon.
     */
    private boolean fromOption = false;
    /**
     * Cleared when the device answers operation not allowed. finishWithResult then writes
     * originalName back to the local copy so the refused name does not stay there.
     */
    private boolean canRename = true;
    /**
     * Name held when onCreate ran. It is used to undo the local rename after all attempts fail and
     * is passed to IoT re-registration as the old name.
     */
    String originalName = "";
    /**
     * Guard that makes onRenameComplete run once, even when a success callback, a timer and a
     * failure path all reach it.
     */
    private boolean finishing = false;
    /**
     * Name that submitName will send. The TextWatcher and list selections keep it in step with the
     * edit box, and it stays null until either of them fires.
     */
    private String pendingName = null;
    /**
     * Bounds the voice assistant login check started by applyPostRenameAction: after 20 s with no
     * answer it reports Alexa as false with result code 2 and closes. finishWithResult cancels it,
     * so an answer that arrives first stops the timeout.
     */
    private CountDownTimer alexaTimeoutTimer = new CountDownTimer(20000L, 1000L) {
        @Override
        public void onFinish() {
            if (AliasSettingActivity.this == null) return;
            Logger.logError("APP-UI", "---AliasSettingActivity getUserInfotimer超时");
            AliasSettingActivity.this.dismissLoading();
            Intent intent = new Intent();
            AliasSettingActivity.this.setResult(2, intent.putExtra("Alexa", false));
            AliasSettingActivity.this.finishWithResult();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    };
    /**
     * Bounds a rename that setMasterName sends to a device whose mqtt_support is not "1". After 15
     * s it treats the rename as done and continues through onRenameComplete, which also cancels
     * and nulls this timer.
     */
    private CountDownTimer renameTimeoutTimer = new CountDownTimer(15000L, 1000L) {
        @Override
        public void onFinish() {
            Logger.logError("APP-UI", "---AliasSettingActivity setDeviceNameTimer超时");
            AliasSettingActivity.this.dismissLoading();
            AliasSettingActivity.this.onRenameComplete();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    };
    /**
     * Receives choices from the name list adapter. Setting the edit text here also fires the
     * TextWatcher, which sets pendingName again and asks the adapter to mark the matching entry.
     */
    AliasListAdapter.OnAliasSelectListener renameCallback = new AliasListAdapter.OnAliasSelectListener() {
        private void setNameText(String name) {
            if (AliasSettingActivity.this.nameEditText != null) {
                AliasSettingActivity.this.nameEditText.setText(name);
                try {
                    // Moves the cursor to the end of the new text; an exception from the selection
                    // is ignored and the name stays set.
                    AliasSettingActivity.this.nameEditText.setSelection(name.length());
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onSelected(int position, String selectedName) {
            AliasSettingActivity.this.pendingName = selectedName;
            // pendingName is set directly. runOnUiThread runs the edit box update at once when
            // already on the main thread and posts it otherwise.
            AliasSettingActivity.this.runOnUiThread(() -> setNameText(selectedName));
        }

        @Override
        public void onReselected(int position, String selectedName) {
            // Only a toast is shown here; pendingName and the edit box are left unchanged.
            WAApplication.sInstance.showToast(AliasSettingActivity.this, true, ThemeUtils.localizeText("adddevice_Name_exists"));
        }
    };
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the vback button closes through onRenameComplete, without sending any name; the
            // header back button finishes directly in bindListeners.
            if (view == AliasSettingActivity.this.backButton) {
                AliasSettingActivity.this.hideKeyboard();
                AliasSettingActivity.this.onRenameComplete();
            }
        }
    };

    /**
     * Common exit. It stops the login timeout and restores originalName locally if the device
     * refused the rename. It then posts a SettingOptionEventMessageItem on the default EventBus
     * and removes the activity through ActivityStackManager with a slide-out animation. Any result
     * code must be set before this is called.
     */
    private void finishWithResult() {
        if (this.alexaTimeoutTimer != null) {
            this.alexaTimeoutTimer.cancel();
        }
        if (!this.canRename) {
            this.saveAliasLocally(this.originalName, currentDevice);
        }
        SettingOptionEventMessageItem msgItem = new SettingOptionEventMessageItem();
        EventBus.getDefault().post(msgItem);
        ActivityStackManager.getInstance().finishActivity(this);
        this.overridePendingTransition(0, R.anim.push_right_out);
    }

    /**
     * Chooses what to report after a rename in the WPS flow, checking in this order: Alexa
     * support, DuerOS version when enabled, TVS version when enabled, then the IoT case. The Alexa
     * and DuerOS checks answer asynchronously and finish the screen in their callbacks. The other
     * branches set result code 2 with their extra, tvs or iot, and finish at once. Example: a
     * device with no Alexa, no voice versions and mqtt_support "1" under debugMode finishes with
     * iot=true.
     */
    private void applyPostRenameAction() {
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        // With no selected device there is nothing to query, so the screen closes without setting
        // a result.
        if (device == null) {
            finishWithResult();
            return;
        }
        showLoading();
        // Only the voice assistant login checks are bounded by the timeout timer
        boolean needWait = false;
        if (device.devStatus.isSupportAmazonAlexa()) {
            checkAlexaSupport(device);
            needWait = true;
        } else if (FeatureFlags.duerosEnabled && !StringUtils2.isEmpty(device.devStatus.dueros_ver)) {
            checkDuerosLogin(device);
            needWait = true;
        } else if (FeatureFlags.tvsEnabled && !StringUtils2.isEmpty(device.devStatus.tvs_ver)) {
            this.dismissLoading();
            Intent intent = new Intent();
            this.setResult(2, intent.putExtra("tvs", true));
            finishWithResult();
        } else if (!FeatureFlags.debugMode || !TextUtils.equals(device.devStatus.mqtt_support, "1")) {
            this.dismissLoading();
            finishWithResult();
        } else {
            this.dismissLoading();
            Intent intent = new Intent();
            this.setResult(2, intent.putExtra("iot", true));
            finishWithResult();
        }
        if (needWait && this.alexaTimeoutTimer != null) {
            this.alexaTimeoutTimer.start();
        }
    }

    /**
     * Hides the soft keyboard using the edit box's window token; it does nothing when the layout
     * has no edit box.
     */
    private void hideKeyboard() {
        if (nameEditText != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Styles the top-right button. When opened from options it shows a Save label with no
     * background; otherwise it shows an empty label over a right arrow whose tint changes when
     * pressed.
     */
    private void updateSaveButton() {
        saveButton.setTextSize(16.0f);
        if (fromOption) {
            saveButton.setText(ThemeUtils.localizeText("NewDeviceList_Save"));
            saveButton.setTextColor(ThemeColors.whiteSecondary);
            saveButton.setScaleX(1.0f);
            saveButton.setBackgroundDrawable(null);
        } else {
            Drawable arrowIcon = ThemeUtils.mutateDrawable(
                WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_arrow_r));
            ColorStateList tintList = ThemeUtils.createPressedColorList(
                ThemeColors.whiteSubtle, ThemeColors.grayBorder);
            arrowIcon = ThemeUtils.tintDrawable(arrowIcon, tintList);
            saveButton.setText("");
            if (arrowIcon != null) {
                saveButton.setBackground(arrowIcon);
            }
        }
    }

    /**
     * Re-registers the renamed device with the IoT cloud. With iotAutoEnable the binding runs
     * without a prompt and continues in registerIotDevice; otherwise a dialog asks first. Confirm
     * re-registers the device and, on success, shows the Alexa discovery prompt. Cancel completes
     * the rename and then opens the account login screen for the device.
     */
    private void showRebindDialog(final DeviceItem device) {
        if (FeatureFlags.iotAutoEnable) {
            showLoading();
            DeviceCloudGate.INSTANCE.bindDeviceToCloud(currentDevice, this::registerIotDevice);
            return;
        }
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.build();
        builder.setMessage(ThemeUtils.localizeText("Need to re-Binding Device after renaming"));
        builder.setButtons(ThemeUtils.localizeText("Binding Device"), ThemeUtils.localizeText("Cancel"));
        builder.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // This dialog path passes bShowDlg true, while the automatic path in
                // registerIotDevice passes false and also supplies the old name.
                IOTRegistDeviceParam param = new IOTRegistDeviceParam();
                param.deviceItem = AliasSettingActivity.currentDevice;
                param.bShowDlg = true;
                param.cxt = AliasSettingActivity.this;
                IotDeviceRegistrar.updateDevice(param, true,
                    new IotDeviceRegistrar.RegisterCallback() {
                        @Override
                        public void onFailure() {
                            AliasSettingActivity.this.onRenameComplete();
                        }

                        @Override
                        public void onSuccess() {
                            AliasSettingActivity.this.showAlexaDiscoverDialog();
                        }
                    });
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                AliasSettingActivity.this.onRenameComplete();
                // The device and a fragment tag are passed as extras to the login screen.
                Intent intent = new Intent(AliasSettingActivity.this, AccountLoginActivity.class);
                intent.putExtra("IOT_CURRENT_DEVICE", device);
                intent.putExtra("FRAGMENT_TAG", "to add device for IOT");
                AliasSettingActivity.this.startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Last step of a confirmed rebind: an OK-only message asking the user to have Alexa discover
     * the device. OK dismisses it and completes the rename.
     */
    private void showAlexaDiscoverDialog() {
        MessageDlgItem msgItem = new MessageDlgItem();
        msgItem.activity = this;
        msgItem.title = ThemeUtils.localizeText("");
        msgItem.message = ThemeUtils.localizeText("Now_please_tell_Alexa_to_discover_this_device");
        msgItem.btnConfimText = ThemeUtils.localizeText("OK");
        msgItem.btnConfimColor = ThemeColors.accentTertiary;
        MessageDialogHelper.showWithConfirmListener(msgItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialogHelper.dismissCurrent();
                AliasSettingActivity.this.onRenameComplete();
            }
        });
    }

    /**
     * Callback given to DeviceCloudGate as a method reference, so it returns Unit. A false result
     * only hides the loading overlay and leaves the screen open. On success the device is updated
     * with the old name, then a discovery report is sent for the active IoT account value, and
     * only a successful report completes the rename.
     */
    private Unit registerIotDevice(Boolean registered) {
        if (!registered) {
            dismissLoading();
            return null;
        }
        IOTRegistDeviceParam param = new IOTRegistDeviceParam();
        param.deviceItem = currentDevice;
        param.bShowDlg = false;
        param.cxt = this;
        param.oldDeviceName = originalName;
        IotDeviceRegistrar.updateDevice(param, true,
            new IotDeviceRegistrar.RegisterCallback() {
                @Override
                public void onFailure() {
                    dismissLoading();
                    onRenameComplete();
                }

                @Override
                public void onSuccess() {
                    dismissLoading();
                    IotAccountService.instance.getService().discoverReport(
                        IOTLocalPreference.Companion.getActiveValue(),
                        new RequestParams.ResponseCallback() {
                            @Override
                            public void onSuccess(Object body) {
                                HttpResult result = (HttpResult) body;
                                onRenameComplete();
                                Logger.logError("IOT_SERVICE", " iotDiscoverReoprtEvent, result: " + result.url);
                            }

                            // A failed report leaves the screen open, with the loading overlay
                            // already hidden.
                            @Override
                            public void onError(Exception ex) {
                            }
                        });
                }
            });
        return null;
    }

    /**
     * Single exit after a rename attempt. After the finishing guard it stops and nulls the rename
     * timeout, so setMasterName cannot restart it later. It closes directly when there is no
     * device, no device status or no WPS source, and otherwise runs the voice assistant checks.
     */
    private void onRenameComplete() {
        if (finishing) return;
        finishing = true;
        if (renameTimeoutTimer != null) {
            renameTimeoutTimer.cancel();
            renameTimeoutTimer = null;
        }
        if (currentDevice == null) {
            finishWithResult();
        } else if (currentDevice.devStatus == null) {
            finishWithResult();
        } else if (this.wpsSource == null || this.wpsSource.trim().equals("")) {
            finishWithResult();
        } else {
            applyPostRenameAction();
        }
    }

    /**
     * Renames a slave by sending the command through its group master. Unlike setMasterName, it
     * starts no timeout and saves the alias only after the device accepts. Example: two failures
     * raise retryCount to 2 and the third call sends again. After the fourth failure the count is
     * 4, and the next call gives up.
     */
    private void setSlaveName(final DeviceItem master, final DeviceItem slave, final String name) {
        if (this.retryCount > 3) {
            this.dismissLoading();
            this.onRenameComplete();
            return;
        }
        DeviceCommands.setSlaveDeviceName(master, slave, name, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                AliasSettingActivity.this.dismissLoading();
                if (result != null && result instanceof HttpResult) {
                    HttpResult body = (HttpResult) result;
                    Logger.logDebug("APP-UI", "set slave name success body:" + body.url);
                    // The device's response text is compared without case. A refusal keeps the
                    // screen open with a toast pointing the user to the Home app, and canRename
                    // false makes the final exit restore the old name.
                    if (TextUtils.equals(body.url.toLowerCase(), "operation not allowed")) {
                        AliasSettingActivity.this.canRename = false;
                        WAApplication.sInstance.showToast(
                            AliasSettingActivity.this, true,
                            ThemeUtils.localizeText("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
                        return;
                    }
                }
                AliasSettingActivity.this.onRenameComplete();
                AliasSettingActivity.this.saveAliasLocally(name, slave);
            }

            @Override
            public void onError2(Exception ex) {
                AliasSettingActivity.this.dismissLoading();
                AliasSettingActivity aliasSettingActivity = AliasSettingActivity.this;
                aliasSettingActivity.retryCount = aliasSettingActivity.retryCount + 1;
                // Each failure retries at once with the same arguments; the retryCount check at
                // the top ends the chain.
                AliasSettingActivity.this.setSlaveName(master, slave, name);
            }
        });
    }

    /**
     * Sends the new name to the device itself. The name is saved locally right after sending,
     * before any answer, and set back to originalName if all attempts fail. For a device whose
     * mqtt_support is not "1", every attempt restarts the 15 s timeout. A device that supports
     * Alexa also gets a login query in parallel, whose callback may complete the rename first.
     */
    private void setMasterName(final DeviceItem device, final String name) {
        if (this.retryCount > 3) {
            this.dismissLoading();
            this.saveAliasLocally(this.originalName, device);
            this.onRenameComplete();
            return;
        }
        if (!TextUtils.equals(device.devStatus.mqtt_support, "1")) {
            if (this.renameTimeoutTimer != null) {
                this.renameTimeoutTimer.cancel();
                this.renameTimeoutTimer.start();
            }
        }
        NoOpCallback responseCallback = new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                Logger.logError("APP-UI", "set name success.");
                // A reply that arrives after the activity began finishing only clears the loading
                // overlay.
                if (AliasSettingActivity.this.isFinishing()) {
                    AliasSettingActivity.this.dismissLoading();
                    return;
                }
                if (result != null && result instanceof HttpResult) {
                    HttpResult body = (HttpResult) result;
                    Logger.logDebug("APP-UI", "set master name success body:" + body.url);
                    if (TextUtils.equals(body.url.toLowerCase(), "operation not allowed")) {
                        AliasSettingActivity.this.canRename = false;
                        WAApplication.sInstance.showToast(
                            AliasSettingActivity.this, true,
                            ThemeUtils.localizeText("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
                        AliasSettingActivity.this.dismissLoading();
                        return;
                    }
                }
                AliasSettingActivity.this.saveAliasLocally(name, device);
                AliasSettingActivity.this.dismissLoading();
                AliasSettingActivity.this.onRenameComplete();
            }

            @Override
            public void onError2(Exception ex) {
                Logger.logError("APP-UI", "set name failed:" + ex.getLocalizedMessage());
                // No retry is made once the activity is finishing.
                if (AliasSettingActivity.this.isFinishing()) {
                    return;
                }
                AliasSettingActivity aliasSettingActivity = AliasSettingActivity.this;
                aliasSettingActivity.retryCount = aliasSettingActivity.retryCount + 1;
                AliasSettingActivity.this.setMasterName(device, name);
            }
        };
        Logger.logError("APP-UI", "set name to: " + name);
        DeviceCommands.setDeviceName(device, name, responseCallback);
        // The local copy takes the new name while the command is in flight; the give-up branch
        // above restores originalName.
        this.saveAliasLocally(name, device);

        DeviceProperty devStatus = device.devStatus;
        if (devStatus != null && devStatus.isSupportAmazonAlexa()) {
            fetchAlexaUserInfo();
        }
    }

    /**
     * Sends pendingName unless nothing changed; an unchanged name completes without any command. A
     * null or empty pendingName passes isNameExists and reaches applyName, which completes without
     * sending. A name already used by another device only shows a toast.
     */
    private void submitName() {
        if (currentDevice == null) {
            finishWithResult();
            return;
        }
        if (!StringUtils2.isEmpty(pendingName) && pendingName.equals(currentDevice.Name)) {
            onRenameComplete();
            return;
        }
        if (!isNameExists(pendingName)) {
            applyName(pendingName);
        } else {
            WAApplication.sInstance.showToast(this, true, ThemeUtils.localizeText("adddevice_Name_exists"));
        }
    }

    /**
     * Updates the local record. It sets the device's Name, stores the device in deviceCache under
     * its uuid, and writes the name as RouterAlias on each group member listed under the selected
     * device's name. An empty name or a null device leaves everything unchanged.
     */
    private void saveAliasLocally(String aliasName, DeviceItem deviceItem) {
        if (aliasName.equals("") || deviceItem == null) {
            return;
        }
        deviceItem.Name = aliasName;
        deviceCache.renameDevice(deviceItem.uuid, deviceItem);
        // deviceItem.Name is assigned first, so when deviceItem is the selected device this lookup
        // uses the new name.
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getGroupDevices(WAApplication.sInstance.selectedDevice.Name);
        for (int i = 0; i < slaves.size(); i++) {
            slaves.get(i).RouterAlias = aliasName;
        }
    }

    /**
     * Queries the Alexa login state in parallel with setMasterName. Only a logged-in answer can
     * complete the rename or open the rebind dialog. Every other answer just hides the loading
     * overlay and leaves completion to the rename callback or the timeout.
     */
    private void fetchAlexaUserInfo() {
        AlexaManager.getUserInfo(currentDevice, new AlexaCallback() {
            @Override
            public void onFailure(Exception ex) {
                AliasSettingActivity.this.dismissLoading();
            }

            @Override
            public void onLoggedIn() {
                // Outside debugMode, or for a device without mqtt_support "1", being logged in is
                // enough to finish.
                if (!FeatureFlags.debugMode || !android.text.TextUtils.equals(AliasSettingActivity.currentDevice.devStatus.mqtt_support, "1")) {
                    AliasSettingActivity.this.onRenameComplete();
                    return;
                }
                Logger.logError("APP-UI", "device mqtt_support: " + AliasSettingActivity.currentDevice.devStatus.mqtt_support);
                AliasSettingActivity.this.dismissLoading();
                // debugMode is already true here, so iotAutoEnable alone decides this branch;
                // otherwise a rebind is offered only when an IoT account value is stored.
                if (FeatureFlags.iotAutoEnable && FeatureFlags.debugMode) {
                    AliasSettingActivity.this.showRebindDialog(AliasSettingActivity.currentDevice);
                } else if (!StringUtils2.isEmpty(IOTLocalPreference.Companion.getActiveValue())) {
                    AliasSettingActivity.this.showRebindDialog(AliasSettingActivity.currentDevice);
                } else {
                    AliasSettingActivity.this.onRenameComplete();
                }
            }

            @Override
            public void onNotLoggedIn() {
                AliasSettingActivity.this.dismissLoading();
            }

            @Override
            public void onProfileLoaded(AlexaProfileInfo profile) {
                AliasSettingActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Routes the name by the device's pendSlave role. A master, or a slave while the app is
     * online, is renamed directly. An offline slave is renamed through its master, found by the
     * uuid in its Router field, and the attempt ends if either lookup fails. An empty name
     * completes without sending.
     */
    private void applyName(String selectedName) {
        if (selectedName == null || selectedName.length() == 0) {
            onRenameComplete();
            return;
        }
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        // With no selected device it returns without completing, leaving the screen open.
        if (device == null) return;
        showLoading();
        if (device.pendSlave.equals("slave")) {
            if (!WAApplication.sInstance.isOffline) {
                setMasterName(device, selectedName);
            } else if (SlaveListDeviceManager.getInstance().getDeviceByUuid(device.uuid) != null) {
                DeviceItem groupMaster = UpnpDeviceManager.getInstance().findByUuid(device.Router);
                if (groupMaster != null) {
                    setSlaveName(groupMaster, device, selectedName);
                } else {
                    dismissLoading();
                    onRenameComplete();
                }
            } else {
                dismissLoading();
                onRenameComplete();
            }
        } else if (device.pendSlave.equals("master")) {
            setMasterName(device, selectedName);
        }
    }


    private void setStatusBarColor() {
        ViewBackground.applyBackground(getWindow().getDecorView(), R.color.content_bg, 0);
    }

    /**
     * Builds the custom-name dialog opened from the first list row. Its checks run in order:
     * empty, already listed or used by another device, longer than 32 bytes, illegal characters;
     * each failure shows a toast and returns. An accepted name becomes row 1, checked with the
     * other names unchecked, and is passed to renameCallback so it becomes pendingName.
     */
    private void showNameInputDialog() {
        nameInputDialog = new InputDialog2(this, R.style.CustomDialog);
        nameInputDialog.setTitleText(ThemeUtils.localizeText("adddevice_Please_enter_name"));
        nameInputDialog.setMessageVisible(false);
        nameInputDialog.setCancelButton(ThemeUtils.localizeText("devicelist_Cancel"), resources.getColor(R.color.color_44a1dc));
        nameInputDialog.setConfirmButton(ThemeUtils.localizeText("devicelist_Confirm"), resources.getColor(R.color.color_44a1dc));
        nameInputDialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(String input) {
                if (StringUtils2.isEmpty(input)) {
                    WAApplication.sInstance.showToast(AliasSettingActivity.this, true,
                            ThemeUtils.localizeText("adddevice_The_name_of_device_is_empty_"));
                    return;
                }
                if (nameAdapter.getAliases().contains(input) || isNameExists(input)) {
                    WAApplication.sInstance.showToast(AliasSettingActivity.this, true,
                            ThemeUtils.localizeText("adddevice_Name_exists"));
                    return;
                }
                // The limit counts encoded bytes in the platform charset, not characters. With
                // UTF-8, ten three-byte characters give 30 bytes and pass, while eleven give 33
                // and fail.
                if (input.getBytes().length > 32) {
                    String msg = ThemeUtils.localizeText("adddevice_The_length_of_name_is_too_long");
                    WAApplication.sInstance.showToast(AliasSettingActivity.this, true, msg);
                    return;
                }
                if (StringValidator.containsIllegalChars(input)) {
                    String msg = ThemeUtils.localizeText("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                    WAApplication.sInstance.showToast(AliasSettingActivity.this, true, msg);
                    return;
                }
                if (input.trim().length() > 0) {
                    // index 0 holds the "custom" entry, so only the names after it are unchecked
                    for (int i = 1; i < nameAdapter.getAliases().size(); i++) {
                        nameAdapter.getCheckedStates().put(nameAdapter.getAliases().get(i), false);
                    }
                    // Row 1 puts the new name right under the custom entry, and the list scrolls
                    // back to the top.
                    nameAdapter.getAliases().add(1, input);
                    nameAdapter.getCheckedStates().put(input, true);
                    nameAdapter.notifyDataSetChanged();
                    nameListView.setSelection(0);
                    if (renameCallback != null) {
                        // The callback gets position -1 here and uses only the name.
                        renameCallback.onSelected(-1, input);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Colours the header and the content. The WPS flow gets the accent header and keeps the
     * layout's own content background. Otherwise the header is dark and the content gets a solid
     * colour, or, with coreA or launch images, a colour or the launch image, falling back to the
     * solid colour.
     */
    private void applyBackgroundTheme() {
        if (this.headerView != null) {
            if (this.wpsSource == null || this.wpsSource.trim().equals("")) {
                this.headerView.setBackgroundColor(ThemeColors.darkBg);
                ViewUtils.applyStatusBar(this, true, ThemeColors.darkBg);
            } else {
                this.headerView.setBackgroundColor(ThemeColors.accentQuaternary);
                ViewUtils.applyStatusBar(this, true, ThemeColors.accentQuaternary);
            }
        }
        if (this.titleTextView != null) {
            this.titleTextView.setTextColor(ThemeColors.whiteTitle);
        }
        if (this.contentLayout != null) {
            if (this.wpsSource != null && !this.wpsSource.trim().equals("")) {
                // skip
            } else if (!FeatureFlags.coreA && !FeatureFlags.launchImageEnabled) {
                this.contentLayout.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
            } else {
                Drawable bg;
                if (FeatureFlags.useColorBackground) {
                    bg = new ColorDrawable(ThemeColors.contentBgColor);
                } else {
                    bg = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                }
                if (bg != null) {
                    this.contentLayout.setBackgroundDrawable(bg);
                } else {
                    this.contentLayout.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
                }
            }
        }
        // With menuWidthFix the title is placed left-aligned between the back button and the vmore
        // button.
        if (FeatureFlags.menuWidthFix) {
            if (this.navBackButton != null) {
                this.navBackButton.setMinWidth(WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20));
                this.navBackButton.setMinimumWidth(WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20));
            }
            if (this.titleTextView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.titleTextView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.leftMargin = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_10);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.btn_back);
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.vmore);
                this.titleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                this.titleTextView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Applies the font and backgrounds, then hides the vback button in the WPS flow. For coreA
     * layouts it also sets translucent white text, an invisible edit tint, a transparent list, a
     * tinted clear icon and a tinted next button.
     */
    private void applyThemeColors() {
        this.applyFont();
        this.applyBackgroundTheme();
        if (this.wpsSource != null && !this.wpsSource.trim().equals("")) {
            if (this.backButton != null) {
                this.backButton.setVisibility(View.INVISIBLE);
            }
        }
        if (FeatureFlags.coreA) {
            if (this.tipsTextView != null) {
                this.tipsTextView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
            }
            if (this.recommendedTextView != null) {
                this.recommendedTextView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
            }
            if (FeatureFlags.iotAutoEnable && this.infoLabelView != null) {
                this.infoLabelView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
            }
            if (this.nameEditText != null) {
                this.nameEditText.setTextColor(ThemeColors.whitePlain);
                this.nameEditText.setHintTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                // Alpha 0 makes the edit box's background tint invisible.
                this.nameEditText.getBackground().setTint(ThemeUtils.withAlpha(0.0f, ThemeColors.primaryAccent));
            }
            if (this.nameListView != null) {
                if (FeatureFlags.coreA) {
                    this.nameListView.setBackgroundColor(0);
                } else {
                    this.nameListView.setBackgroundColor(ThemeUtils.withAlpha(0.8f, ThemeColors.darkPanel));
                }
            }
            if (this.clearImageView != null) {
                Drawable clearIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.rename_ed_clear_icon);
                clearIcon = ThemeUtils.applyAlpha(WAApplication.sInstance, clearIcon, ThemeColors.grayHint);
                this.clearImageView.setImageDrawable(clearIcon);
            }
            // Pressed-state colours for the next button background.
            ColorStateList buttonColors = ThemeUtils.createPressedColorList(
                    ThemeColors.accentSecondary,
                    ThemeColors.greenMuted);
            Drawable buttonBg = ThemeUtils.mutateDrawable(
                    this.getResources().getDrawable(R.drawable.btn_background));
            if (buttonColors != null) {
                buttonBg = ThemeUtils.tintDrawable(buttonBg, buttonColors);
            }
            if (buttonBg != null && this.nextButton != null) {
                this.nextButton.setBackground(buttonBg);
                this.nextButton.setTextColor(ThemeColors.whiteDivider);
            }
        }
    }

    private void applyFont() {
        if (FeatureFlags.fontEnabled) {
            FontManager.getInstance().applyTypeface(this.titleTextView,
                    FontConfig.getInstance().getTypeface());
        }
    }

    /**
     * Reports the Alexa login state to the caller with result code 2; the Alexa extra is true only
     * when logged in. A loaded profile also reports false but adds the profile as AlexaSplash.
     * Both putExtra calls change the same Intent, so the second setResult carries both extras.
     */
    private void checkAlexaSupport(final DeviceItem device) {
        AlexaManager.getUserInfo(device, new AlexaCallback() {
            @Override
            public void onFailure(Exception ex) {
                AliasSettingActivity.this.dismissLoading();
                Intent intent = new Intent();
                AliasSettingActivity.this.setResult(2, intent.putExtra("Alexa", false));
                AliasSettingActivity.this.finishWithResult();
            }

            @Override
            public void onLoggedIn() {
                AliasSettingActivity.this.dismissLoading();
                Intent intent = new Intent();
                AliasSettingActivity.this.setResult(2, intent.putExtra("Alexa", true));
                AliasSettingActivity.this.finishWithResult();
            }

            @Override
            public void onNotLoggedIn() {
                AliasSettingActivity.this.dismissLoading();
                Intent intent = new Intent();
                AliasSettingActivity.this.setResult(2, intent.putExtra("Alexa", false));
                AliasSettingActivity.this.finishWithResult();
            }

            @Override
            public void onProfileLoaded(AlexaProfileInfo profile) {
                AliasSettingActivity.this.dismissLoading();
                Intent intent = new Intent();
                AliasSettingActivity.this.setResult(2, intent.putExtra("Alexa", false));
                AliasSettingActivity.this.setResult(2, intent.putExtra("AlexaSplash", profile));
                AliasSettingActivity.this.finishWithResult();
            }
        });
    }

    /**
     * Reports the DuerOS login state. A msg of "login" gives DUEROS true and "not login" gives
     * false; any other msg finishes without setting a result. An error shows a failure toast and
     * also finishes without a result.
     */
    private void checkDuerosLogin(DeviceItem device) {
        DuerosLogin.fetchUserInfo(device, "ALEXA", new DuerosLogin.DuerosLoginCallback() {
            @Override
            public void onError(int code, Exception ex) {
                AliasSettingActivity.this.dismissLoading();
                WAApplication.sInstance.showToast(AliasSettingActivity.this, true, ThemeUtils.localizeText("adddevice_Fail"));
                AliasSettingActivity.this.finishWithResult();
            }

            @Override
            public void onSuccess(DuerosLoginInfo info) {
                AliasSettingActivity.this.dismissLoading();
                if (info.msg.equals("login")) {
                    Intent intent = new Intent();
                    AliasSettingActivity.this.setResult(2, intent.putExtra("DUEROS", true));
                } else if (info.msg.equals("not login")) {
                    Intent intent = new Intent();
                    AliasSettingActivity.this.setResult(2, intent.putExtra("DUEROS", false));
                }
                AliasSettingActivity.this.finishWithResult();
            }
        });
    }

    /**
     * Gives closes that bypass finishWithResult, such as the header back button, the same
     * slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.push_right_out);
    }

    /**
     * Wires every control. The list handler uses nameAdapter and nameInputDialog, which findViews
     * and setupViews create before any tap can arrive.
     */
    public void bindListeners() {
        if (this.backButton != null) {
            this.backButton.setOnClickListener(backClickListener);
        }
        if (this.nameListView != null) {
            this.nameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // Row 0 is the custom entry only when the layout is not coreA, so only then
                    // does it open the input dialog.
                    if (pos == 0 && !FeatureFlags.coreA) {
                        if (!nameInputDialog.isShowing()) {
                            nameInputDialog.clearInputText();
                            nameInputDialog.show();
                        }
                    } else {
                        nameAdapter.selectItem(pos);
                    }
                }
            });
        }
        if (this.navBackButton != null) {
            this.navBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AliasSettingActivity.this.finish();
                }
            });
        }
        if (this.saveButton != null) {
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AliasSettingActivity.this.hideKeyboard();
                    if (AliasSettingActivity.this.nameEditText != null) {
                        // These checks repeat the dialog's byte and character checks on the
                        // trimmed edit text. An empty box shows a hint dialog whose buttons only
                        // dismiss it. When the layout has no edit box, the checks are skipped.
                        String inputName = AliasSettingActivity.this.nameEditText.getText().toString().trim();
                        byte[] nameBytes = inputName.getBytes();
                        if (TextUtils.isEmpty(inputName)) {
                            final LinkConfirmDialog confirmDialog = new LinkConfirmDialog(AliasSettingActivity.this);
                            confirmDialog.setTitleText(ThemeUtils.localizeText("adddevice_Hint"));
                            confirmDialog.setButtonTexts(ThemeUtils.localizeText("devicelist_Confirm"), ThemeUtils.localizeText("devicelist_Cancel"));
                            confirmDialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {
                                @Override
                                public void onCancel(Dialog dialog) {
                                    confirmDialog.dismiss();
                                }

                                @Override
                                public void onConfirm(Dialog dialog) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                            return;
                        }
                        if (nameBytes.length > 32) {
                            String msg = ThemeUtils.localizeText("adddevice_The_length_of_name_is_too_long");
                            WAApplication.sInstance.showToast(AliasSettingActivity.this, true, msg);
                            return;
                        }
                        if (StringValidator.containsIllegalChars(inputName)) {
                            String msg = ThemeUtils.localizeText("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                            WAApplication.sInstance.showToast(AliasSettingActivity.this, true, msg);
                            return;
                        }
                    }
                    // The button stays disabled for two seconds so repeated taps do not start
                    // overlapping renames; the delayed runnable enables it again.
                    AliasSettingActivity.this.saveButton.setEnabled(false);
                    AliasSettingActivity.this.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AliasSettingActivity.this.saveButton.setEnabled(true);
                        }
                    }, 2000L);
                    AliasSettingActivity.this.hideKeyboard();
                    // submitName sends pendingName, which the TextWatcher set from the untrimmed
                    // text, not the trimmed inputName checked above.
                    AliasSettingActivity.this.submitName();
                }
            });
        }
        if (this.nextButton != null) {
            // The next button skips the save button's validation and applies only the same
            // two-second disable before submitName.
            this.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AliasSettingActivity.this.nextButton.setEnabled(false);
                    AliasSettingActivity.this.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AliasSettingActivity.this.nextButton.setEnabled(true);
                        }
                    }, 2000L);
                    AliasSettingActivity.this.submitName();
                }
            });
        }
        if (this.nameEditText != null) {
            this.nameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit updates pendingName and asks the adapter to mark the entry equal
                    // to the current text.
                    AliasSettingActivity.this.pendingName = AliasSettingActivity.this.nameEditText.getText().toString();
                    if (AliasSettingActivity.this.nameAdapter != null) {
                        AliasSettingActivity.this.nameAdapter.selectAlias(AliasSettingActivity.this.nameEditText.getText().toString());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }
            });
        }
        if (this.clearImageView != null) {
            this.clearImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AliasSettingActivity.this.nameEditText != null) {
                        AliasSettingActivity.this.nameEditText.setText("");
                        AliasSettingActivity.this.nameEditText.requestFocus();
                        // Clearing also focuses the box and forces the soft keyboard open.
                        InputMethodManager imm = (InputMethodManager) AliasSettingActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(AliasSettingActivity.this.nameEditText, InputMethodManager.SHOW_FORCED);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
            });
        }
    }

    /**
     * Runs after findViews and bindListeners: styles the content, builds the input dialog, then
     * applies window, activity and theme styling.
     */
    public void setupViews() {
        ViewUtils.applyContentStyle(this.contentLayout, true);
        this.showNameInputDialog();
        ViewTreeUtils.applyToViewTree((ViewGroup) this.getWindow().getDecorView());
        ActivityUtils.applyActivityStyle(this);
        this.applyThemeColors();
    }

    /**
     * Finds the views, sets their texts and builds the name list. The list order is: the current
     * name, if it differs from the SSID name and is not a recommended name; then the SSID name;
     * then the recommended names not already present. Example: current name Bedroom, SSID name
     * Living_Speaker and recommended Kitchen, Bedroom, Office give Living_Speaker, Kitchen,
     * Bedroom, Office. The custom entry goes in front when the layout is not coreA, and Bedroom is
     * checked.
     */
    public void findViews() {
        this.resources = WAApplication.sInstance.getResources();
        this.contentLayout = (RelativeLayout) this.findViewById(R.id.vcontent);
        this.headerView = this.findViewById(R.id.vheader);
        this.navBackButton = (Button) this.findViewById(R.id.btn_back);
        this.titleTextView = (TextView) this.findViewById(R.id.vtitle);
        this.nameEditText = (EditText) this.findViewById(R.id.vedit1);
        this.labelTextView = (TextView) this.findViewById(R.id.vtxt_label);
        this.editContainer = (RelativeLayout) this.findViewById(R.id.vedit_rv);
        if (this.titleTextView != null) {
            this.titleTextView.setText(ThemeUtils.localizeText("NewDeviceList_Rename_It"));
        }
        if (FeatureFlags.titleFormatEnabled) {
            if (this.titleTextView != null) {
                String title = this.titleTextView.getText().toString();
                this.titleTextView.setText(ThemeUtils.formatTitle(title));
            }
        }
        this.saveButton = (Button) this.findViewById(R.id.vmore);
        this.backButton = (Button) this.findViewById(R.id.vback);
        this.nameListView = (ListView) this.findViewById(R.id.vlist);
        this.tipsTextView = (TextView) this.findViewById(R.id.vtxt_tips);
        this.recommendedTextView = (TextView) this.findViewById(R.id.vtxt22);
        this.nextButton = (Button) this.findViewById(R.id.btn_next);
        this.clearImageView = (ImageView) this.findViewById(R.id.iv_clear);
        // saveButton is used here without a null check, so both layouts must contain vmore.
        this.saveButton.setVisibility(View.VISIBLE);
        if (this.labelTextView != null) {
            this.labelTextView.setTypeface(Typeface.DEFAULT_BOLD);
            this.labelTextView.setTextColor(ThemeColors.whitePlain);
            this.labelTextView.setSingleLine(false);
            this.labelTextView.setText(ThemeUtils.localizeText("NewDeviceList_Select_or_enter_a_custom_name_for_your_device"));
        }
        if (this.editContainer != null && this.editContainer.getBackground() != null) {
            this.editContainer.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
        }
        if (FeatureFlags.iotAutoEnable) {
            this.infoLabelView = (TextView) this.findViewById(R.id.vtxt_info_lable);
            if (this.infoLabelView != null) {
                this.infoLabelView.setVisibility(View.VISIBLE);
                this.infoLabelView.setText(ThemeUtils.localizeText("Don't rename the device with the words \"Light\" and \"Fan\", as this may invalidate the voice control commands"));
            }
        }
        if (this.nextButton != null) {
            this.nextButton.setText(ThemeUtils.localizeText("adddevice_Finish"));
        }
        if (this.tipsTextView != null) {
            if (FeatureFlags.iotAutoEnable) {
                this.tipsTextView.setText(ThemeUtils.localizeText("adddevice_Custom___"));
            } else {
                this.tipsTextView.setText(ThemeUtils.localizeText("NewDeviceList_Name"));
            }
        }
        if (this.recommendedTextView != null) {
            this.recommendedTextView.setText(ThemeUtils.titleCase(ThemeUtils.localizeText("newadddevice_Recommended_name_")));
        }
        this.recommendedNames = ThemeUtils.getStringArray("devicemanage_devicerename_list_002");
        Vector<String> allCandidates = new Vector(20);
        TreeSet<String> disabledSet = new TreeSet();
        DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        String currentName;
        String ssidName;
        if (selectedDevice != null) {
            currentName = selectedDevice.Name;
            ssidName = selectedDevice.ssidName;
            if (this.nameEditText != null) {
                this.nameEditText.setHint(ThemeUtils.localizeText("adddevice_Please_enter_name"));
                if (!TextUtils.isEmpty(currentName)) {
                    this.nameEditText.setText(currentName);
                }
            }
            // the current name is listed separately unless it is one of the recommended names
            if (!TextUtils.equals(ssidName, currentName) && !TextUtils.isEmpty(currentName)) {
                boolean found = false;
                for (int i = 0; i < this.recommendedNames.length; i++) {
                    if (currentName.equals(ThemeUtils.localizeText(this.recommendedNames[i]))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    allCandidates.add(currentName);
                }
            }
            allCandidates.add(ssidName);
        }
        Vector<String> matchedNames = new Vector(20);
        matchedNames.addAll(allCandidates);
        if (this.wpsSource != null && !this.wpsSource.trim().equals("")) {
            if (this.navBackButton != null) {
                this.navBackButton.setVisibility(View.INVISIBLE);
            }
        }
        Vector<String> unmatchedRecommended = new Vector(20);
        for (int i = 0; i < this.recommendedNames.length; i++) {
            boolean found = false;
            String localizedRecommended = ThemeUtils.localizeText(this.recommendedNames[i]);
            for (String candidate : allCandidates) {
                if (candidate.equals(localizedRecommended)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                unmatchedRecommended.add(ThemeUtils.localizeText(this.recommendedNames[i]));
            }
        }
        matchedNames.addAll(unmatchedRecommended);
        // allCandidates now also gets every recommended name, so that each one has an unchecked
        // entry in checkedStates.
        for (int i = 0; i < this.recommendedNames.length; i++) {
            allCandidates.add(ThemeUtils.localizeText(this.recommendedNames[i]));
        }
        List<String> disabledNames = new ArrayList();
        HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();
        // disabledSet is never filled, so the adapter receives an empty disabled list.
        disabledNames.addAll(disabledSet);
        for (String candidate : allCandidates) {
            checkedStates.put(candidate, false);
        }
        this.nameAdapter = new AliasListAdapter(this);
        boolean hasWpsSource = this.wpsSource != null && !this.wpsSource.trim().equals("");
        this.nameAdapter.setHighlighted(hasWpsSource);
        if (!FeatureFlags.coreA) {
            String customLabel = ThemeUtils.localizeText("adddevice_Custom___");
            matchedNames.add(0, customLabel);
            checkedStates.put(customLabel, false);
        }
        DeviceItem currentSelected = WAApplication.sInstance.selectedDevice;
        if (currentSelected != null) {
            // The selected device's name is checked last, so it overrides the false value set
            // above.
            checkedStates.put(currentSelected.Name, true);
        }
        this.nameAdapter.setAliases(matchedNames);
        this.nameAdapter.setCheckedStates(checkedStates);
        this.nameAdapter.setDisabledAliases(disabledNames);
        this.nameAdapter.setListener(renameCallback);
        if (this.nameListView != null) {
            this.nameListView.setAdapter(this.nameAdapter);
        }
        // Only long lists scroll. With more than 20 rows, the list jumps to the current name when
        // it sits past row 7.
        if (currentSelected != null && matchedNames.size() > 20) {
            for (int i = 0; i < matchedNames.size(); i++) {
                if (matchedNames.get(i).equals(currentSelected.Name)) {
                    if (i > 7) {
                        this.nameListView.setSelection(i);
                    }
                    break;
                }
            }
        }
        this.setStatusBarColor();
        this.updateSaveButton();
    }

    /**
     * Reports whether a known device already uses targetName. It first looks for an exact match in
     * the UPnP device list, then for a case-insensitive match among the group devices. Entries
     * whose lookup or Name throws are skipped. Example: with a group device named kitchen, Kitchen
     * counts as taken, while the UPnP list matches only an exact Kitchen.
     */
    public boolean isNameExists(String targetName) {
        if (targetName == null) {
            return false;
        }
        List<DeviceItem> availableDevices = UpnpDeviceManager.getInstance().getDeviceItems();
        DeviceItem[] groupDevices = SlaveListDeviceManager.getInstance().getDeviceValues().toArray(new DeviceItem[0]);
        boolean exists = false;
        int i = 0;
        int groupIdx = 0;
        while (true) {
            int deviceCount = availableDevices.size();
            if (i < deviceCount) {
                try {
                    DeviceItem device = availableDevices.get(i);
                    if (device != null && device.Name.length() > 0 && targetName.equals(device.Name)) {
                        exists = true;
                        break;
                    }
                } catch (Exception e) {
                }
                ++i;
            } else {
                // group devices are compared without case
                while (true) {
                    if (groupIdx >= groupDevices.length) break;
                    try {
                        DeviceItem device = groupDevices[i = groupIdx];
                        if (device != null && device.Name.length() > 0 && targetName.equalsIgnoreCase(device.Name)) {
                            exists = true;
                            break;
                        }
                    } catch (Exception ignored) {
                    }
                    ++groupIdx;
                }
                return exists;
            }
        }
        return exists;
    }

    @Override
    protected View getLoadingRootView() {
        return this.contentLayout;
    }

    /**
     * Chooses the coreA or the default layout, then captures the device and its original name. It
     * reads the launch extras, where fromWPS takes priority over fromOption. Finally it builds the
     * screen and registers with ActivityStackManager, which finishWithResult later uses to close
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(FeatureFlags.coreA ? R.layout.act_rename_muzo2 : R.layout.act_device_rename);
        ViewUtils.initWindow(this);
        currentDevice = WAApplication.sInstance.selectedDevice;
        if (currentDevice != null) {
            this.originalName = currentDevice.Name;
        }
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromWPS")) {
                this.wpsSource = intent.getStringExtra("fromWPS");
            } else if (intent.hasExtra("fromOption")) {
                this.fromOption = true;
            }
        }
        this.findViews();
        this.bindListeners();
        this.setupViews();
        ActivityStackManager.getInstance().pushActivity(this);
    }

    /**
     * Stops both timers so neither can fire after destruction; nulling the rename timer also keeps
     * setMasterName from restarting it. Open dialogs are dismissed and references dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.logError("APP-UI", "Alias Setting on destroy");
        
        if (renameTimeoutTimer != null) {
            renameTimeoutTimer.cancel();
            renameTimeoutTimer = null;
        }
        if (alexaTimeoutTimer != null) {
            alexaTimeoutTimer.cancel();
        }
        
        this.recommendedNames = null;
        this.nameAdapter = null;
        
        if (nameInputDialog != null) {
            nameInputDialog.dismiss();
            nameInputDialog = null;
        }
        
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        
        if (deviceCache != null) {
            deviceCache = null;
        }
    }

    /**
     * In the WPS flow the back key is consumed and ignored; otherwise it finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.wpsSource != null && !this.wpsSource.trim().equals("")) {
                return true;
            }
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Re-reads currentDevice from selectedDevice each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentDevice = WAApplication.sInstance.selectedDevice;
        MainHandler.INSTANCE.log("Rename");
    }
}
