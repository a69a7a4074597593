/*
 * Runs a device-rename step in a setup flow: the user picks a suggested name from a list or types
 * one, then the name is checked and sent to the selected device before the flow moves on. There
 * are two entry paths, chosen by feature flags. checkNameAndApply first rejects names that other
 * locally known devices already use. applyNameNoCloud asks the device for its account state and,
 * if it reports a login, checks the cloud device list through verifyCloudName and
 * checkCloudNameExists. Both paths meet in applyDeviceName, which renames a master or slave device
 * and then goes to IoT registration or linkAlexaAccount, most of which end in goNextStep choosing
 * the next screen and finishing this one.
 */
package com.zentalia.setup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.alexa.AlexaActivity;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.skin.font.LPFontUtils;
import com.galsaza.action.DeviceCommands;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.iotaccountcontrol.autoenable.DeviceCloudGate;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import alexa.AlexaCallback;
import alexa.AlexaManager;
import app.json.GsonUtil;
import app.json.IotDeviceRegistrar;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import logging.Logger;
import gh.ResultCallback;
import ui.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import app.dialog.InputDialog2;
import app.dialog.LinkConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class RenameActivity extends LoadingActivity {

    /**
     * View references filled in by initViews. Each one stays null when the inflated layout lacks
     * its id, or when there is no selected device, so later code checks them before use.
     */
    private RelativeLayout     headerLayout;
    private RelativeLayout     contentLayout;
    private RelativeLayout     rootLayout;
    private TextView           titleView;
    private Button             moreButton;
    private Button             nextButton;
    private ListView           nameList;
    private Button             backButton;
    private EditText           nameEdit;
    private TextView           tipsView;
    private TextView           labelView;
    private TextView           recommendView;
    private TextView           infoLabel;
    private ImageView          clearIcon;
    private RelativeLayout     editLayout;
    /**
     * Holds the suggested names and the selected name. The apply paths read the chosen name from
     * here rather than from nameEdit, and the TextWatcher keeps the two in step.
     */
    private NameListAdapter adapter;
    /**
     * Profile handed to goNextStep and later passed to AlexaActivity through a static setter in
     * openAlexaActivity.
     */
    private AlexaProfileInfo alexaProfile;
    /**
     * Starts true. checkCloudName clears it when the device service is missing, the account query
     * fails or the account is not logged in. applyDeviceName reads it to choose between IoT
     * registration and going straight to goNextStep.
     */
    private boolean            alexaEnabled = true;
    /**
     * Cleared when the device answers "operation not allowed". goNextStep then writes oldName back
     * onto the selected device before routing.
     */
    private boolean            renameAllowed = true;
    /**
     * True when the chosen name differs from the device's name. linkAlexaAccount uses it to decide
     * whether it owns the loading indicator and whether to register a renamed device with IoT.
     */
    private boolean            nameChanged = false;
    /**
     * The device name before the rename. A refused rename restores it, and IoT registration sends
     * it as the previous name.
     */
    private String             oldName = "";

    /**
     * Entries of the suggested-name array, loaded in initViews and appended to the list after the
     * SSID.
     */
    String[] defaultNames;
    /**
     * Main-looper handler used to delay finish() by 200 ms after starting the next activity.
     */
    Handler  uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when the launching intent carries a "fromOption" extra, whatever its value. It shows the
     * back button, labels moreButton "Finish" under IoT, and ends with an EventBus post instead of
     * the login screen.
     */
    private boolean fromOptionMenu = false;
    /**
     * Read from the "fromEZLink" extra. In the cloud branch of applyDeviceName it selects the
     * BEFORE LOGIN fragment and is forwarded to the login activity.
     */
    private boolean fromEzLink = false;
    /**
     * Set by the first goNextStep call that gets past the IoT branch. Later calls return after
     * hiding the loading indicator, so only one next screen is opened even when several callbacks
     * arrive.
     */
    private boolean flowStarted = false; // 防止重复触发
    /**
     * Copy of goNextStep's isAlexaEnable argument.
     */
    private boolean alexaSetupFlag = false;
    /**
     * Copy of goNextStep's isSwitch argument. openAlexaActivity adds the switch-view extra when it
     * is set.
     */
    private boolean switchMode = false;

    /**
     * 检查设备名是否重复
     */
    private void checkCloudName(final DeviceItem device, String newName) {
        // Checks run in this order: byte length in the default charset (UTF-8 on Android), then
        // characters flagged by StringValidator, then blank. Each failure shows a toast and
        // returns before showLoading. Example: ten three-byte characters are 30 bytes and pass;
        // eleven are 33 bytes and fail.
        if (newName.getBytes().length > 32) {
            String strShow = ThemeUtils.getLocalizedText("adddevice_The_length_of_name_is_too_long");
            WAApplication.sInstance.showToast(this, true,strShow);
            return;
        }
        if (StringValidator.containsIllegalChars(newName)) {
            String strShow = ThemeUtils
                    .getLocalizedText("adddevice_Only_numbers__letters_and_underscore_are_allowed");
            WAApplication.sInstance.showToast(this, true,strShow);
            return;
        }
        if (StringUtils2.isBlank(newName)) {
            String strShow = ThemeUtils.getLocalizedText("adddevice_The_name_of_device_is_empty_");
            WAApplication.sInstance.showToast(this, true,strShow);
            return;
        }
        // The indicator shown here is hidden later by the cloud-check callbacks or by the branches
        // applyDeviceName and goNextStep take.
        showLoading();
        // With no service for this uuid the account state can't be read. The name is applied
        // directly, and alexaEnabled is cleared so applyDeviceName skips IoT registration.
        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (deviceService == null) {
            alexaEnabled = false;
            Logger.error("MUZO-UI", " checkCloudDeviceName  " + "查询不到设备登录 ");
            applyDeviceName(device, newName);
            return;
        }


        // Asks the device for its ALEXA account. A failed query and a not-logged-in answer both
        // end in onFailure, which applies the name without any cloud duplicate check.
        deviceService.fetchAccountInfo("ALEXA" ,new ResultCallback() {
            @Override
            public void onFailure(final Throwable e) {
                Logger.error("AMAZON-ALEXA", "getUserInfo  onFailure: " + (e == null ? "" : e.getLocalizedMessage()));
                alexaEnabled = false;
                applyDeviceName(device, newName);
            }

            @Override
            public void onSuccess(final Map map) {
                String loginResult = "";
                // A null map or a missing Result key goes through onFailure, so it is handled
                // exactly like a failed query.
                if (map != null && map.containsKey("Result")) {
                    loginResult = map.get("Result").toString();
                } else {
                    onFailure(new Exception("dlna service is null"));
                    return;
                }
                Logger.error("AMAZON-ALEXA", " getUserInfo  onSuccess: " + loginResult);
                /*
                 * login：设备已登录；not login：设备未登录
                 */
                AmazonLoginInfo userInfo = new AmazonLoginInfo();
                // Parses Result as JSON and reads msg; a missing msg and malformed JSON both count
                // as "not login". Example: {"msg":"login"} continues to verifyCloudName, while
                // {"msg":"x"} or non-JSON text falls back through onFailure.
                try {
                    JSONObject obj = new JSONObject(loginResult);
                    if (obj.has("msg")) {
                        userInfo.msg = obj.getString("msg");
                    } else {
                        userInfo.msg = "not login";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    userInfo.msg = "not login";
                }
                if ("login".equals(userInfo.msg)) {
                    Logger.error("MUZO-UI", " checkCloudDeviceName  " + "已经登录，判断云端重复 ");
                    verifyCloudName(device, newName);

                } else {
                    Logger.error("MUZO-UI", " checkCloudDeviceName  " + "未登录不考虑云端重复 ");
                    onFailure(new Exception("Not login"));
                }
            }
        });
    }


    /**
     * Reads the uuid from devStatus and the requested name, asks DeviceCloudGate to bind the
     * device to the cloud, and passes the bind result to checkCloudNameExists. The rename goes on
     * only if binding succeeded and no other cloud device uses the name.
     */
    private void verifyCloudName(final DeviceItem deviceItem, String newName) {

        final String deviceUid = deviceItem.devStatus.uuid;
        final String deviceName = newName;

        // The callback is a Kotlin function returning Unit, which is why checkCloudNameExists is
        // declared to return Unit.
        DeviceCloudGate.INSTANCE.bindDeviceToCloud(deviceItem, (result)->{
            return checkCloudNameExists(deviceUid, deviceName, deviceItem, result);
        });
    }


    /**
     * Opens a dialog for a custom name. A valid entry is inserted into the list and selected.
     * Blank, over-32-byte or illegal entries only show a toast and leave the list unchanged.
     */
    private void showNameInputDialog() {
        InputDialog2 customNameDialog = new InputDialog2(this, R.style.CustomDialog);
        customNameDialog.setTitleText(ThemeUtils.getLocalizedText("adddevice_Please_enter_name"));
        customNameDialog.setMessageVisible(false);
        customNameDialog.show();
        customNameDialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(final String name) {
                if (StringUtils2.isBlank(name)) {
                    String strShow = ThemeUtils.getLocalizedText("adddevice_The_name_of_device_is_empty_");
                    WAApplication.sInstance.showToast(RenameActivity.this, true,strShow);
                    return;
                }
                if (name.getBytes().length > 32) {
                    String strShow = ThemeUtils.getLocalizedText("adddevice_The_length_of_name_is_too_long");
                    WAApplication.sInstance.showToast(RenameActivity.this, true,strShow);
                    return;
                }
                if (StringValidator.containsIllegalChars(name)) {
                    String strShow = ThemeUtils.getLocalizedText("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                    WAApplication.sInstance.showToast(RenameActivity.this, true,strShow);
                    return;
                }
                // addName inserts at index 1 so row 0 stays the custom-entry row that opened this
                // dialog. The same name can be inserted more than once.
                adapter.addName(name);
                adapter.setCurrentName(name);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Picks the screen that follows the rename and finishes this one. isAlexaEnable selects one of
     * two routing tables, each keyed on the device project and feature flags. isSwitch and
     * alexaProfileInfo are stored for openAlexaActivity.
     */
    private void goNextStep(boolean isAlexaEnable, boolean isSwitch, AlexaProfileInfo alexaProfileInfo) {
        DeviceItem device = getCurrentDevice();
        // After a refused rename the selected device gets its saved oldName back before anything
        // else happens.
        if (!renameAllowed && device != null) {
            device.Name = oldName;
        }
        // With IoT enabled, the flow ends by posting a SettingOptionEventMessageItem on EventBus
        // and finishing. This return comes before flowStarted is checked, so repeated calls repeat
        // it.
        if (FeatureFlags.iotEnabled) {
            SettingOptionEventMessageItem item = new SettingOptionEventMessageItem();
            EventBus.getDefault().post(item);
            finish();
            return;
        }
        // Hides the loading indicator first, so even a call that the guard below drops clears it.
        hideLoading();
        if (flowStarted) {
            return;
        }
        flowStarted = true;

        alexaSetupFlag = isAlexaEnable;
        switchMode = isSwitch;
        alexaProfile = alexaProfileInfo;

        // Routing without the voice account: under extendedSetup and chromecastEnabled, an
        // isWiiMNotMiniDevice project goes to calibration, or just finishes for an
        // isMuzoAMPProject project. An isWiiMNotMiniDevice project without those flags goes to
        // openChromecastEnable. A project that supports Chromecast with chromecastEnabled goes to
        // openCaldeRioAdd. Any other project finishes.
        if (!isAlexaEnable) {
            if (FeatureFlags.extendedSetup && FeatureFlags.chromecastEnabled && DeviceProperty.isWiiMNotMiniDevice(device.project)) {
                if (DeviceProperty.isMuzoAMPProject(device.project)) {
                    finish();
                    return;
                }
                openCalibration();
            } else if (device != null && DeviceProperty.isWiiMNotMiniDevice(device.project) ) {
                openChromecastEnable();
            }else if (device != null && DeviceProperty.isSupportChromeCast(device.project) && FeatureFlags.chromecastEnabled) {
                openCaldeRioAdd();
            } else {
                finish();
            }

        } else {
            // Routing with the voice account: under both setup flags, an isMUZOHomeProject project
            // goes to openDeviceSetupFlow unless isAudioProWiiM matches, in which case the screen
            // simply finishes. A Chromecast-capable project with chromecastEnabled goes to
            // openCaldeRioAdd. Otherwise openAlexaActivity opens the account screen.
            if (FeatureFlags.extendedSetup && FeatureFlags.chromecastEnabled && DeviceProperty.isMUZOHomeProject(device.project)) {
                if (DeviceProperty.isAudioProWiiM(device.project)) {
                    finish();
                    return;
                }
                openDeviceSetupFlow();
            } else if (device != null && DeviceProperty.isSupportChromeCast(device.project) && FeatureFlags.chromecastEnabled) {
                openCaldeRioAdd();
            } else {
                openAlexaActivity();
            }
        }

    }

    /**
     * The device being renamed is the application-wide selected device. It is read again on each
     * call, so it reflects changes made elsewhere while callbacks are pending.
     */
    private DeviceItem getCurrentDevice() {
        return WAApplication.sInstance.selectedDevice;
    }

    /**
     * Opens LinkDeviceAddActivity with the "oobe_almost_done" loader and the selected device's
     * uuid, then finishes. It reads selectedDevice directly, so a selected device must exist when
     * it is called.
     */
    private void openCaldeRioAdd() {
        Intent intent = new Intent(this, LinkDeviceAddActivity.class);
        intent.putExtra("LinkLoader", "oobe_almost_done");
        intent.putExtra("Device_UUID", WAApplication.sInstance.selectedDevice.uuid);
        startActivity(intent);
        finish();
    }

    /**
     * Opens ContainerActivity on the CALIBRATION fragment and closes this screen, so back
     * navigation doesn't return to the rename step.
     */
    private void openCalibration(){
        Intent intent = new Intent(RenameActivity.this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "CALIBRATION");
        startActivity(intent);
        finish();
    }

    /**
     * Opens the Chromecast-enable fragment in ContainerActivity with the default DataFragInfo
     * source. With no selected device the uuid extra stays the empty initial value instead of
     * null.
     */
    private void openChromecastEnable(){
        DeviceItem deviceItem = getCurrentDevice();
        String uuid = "";
        if (deviceItem != null){
            uuid = deviceItem.uuid;
        }

        Intent intent = new Intent(RenameActivity.this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Chromecast built in enable service");
        intent.putExtra("Device_UUID", uuid);
        intent.putExtra("Opt_Source", DataFragInfo.Companion.getDefault());
        startActivity(intent);
        finish();
    }

    /**
     * Second-level routing for the voice-account branch: no device just finishes, an
     * isMuzoAMPProject project goes to openCaldeRioAdd, and any other project goes to calibration.
     */
    private void openDeviceSetupFlow(){

        DeviceItem device = getCurrentDevice();

        if (device == null) {
            finish();
            return;
        }

        if (DeviceProperty.isMuzoAMPProject(device.project)) {
            openCaldeRioAdd();
        } else{
            openCalibration();
        }
    }

    /**
     * Hides the soft keyboard using nameEdit's window token. It does nothing when the layout has
     * no edit field or the input service is unavailable.
     */
    private void hideKeyboard() {
        if (nameEdit != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            }
        }
    }

    /**
     * Run once from onCreate after initViews, so every view that applyTheme styles has already
     * been looked up.
     */
    private void initTheme(){
        applyTheme();
    }


    /**
     * With IoT enabled, registers the renamed device with a dialog shown and the old name
     * attached. Registration failure still advances through goNextStep(false, false, null);
     * success continues in updateIotDevice. With IoT off it advances directly.
     */
    private void registerIotDevice(DeviceItem deviceItem) {
        if (FeatureFlags.iotEnabled) {
            final IOTRegistDeviceParam param = new IOTRegistDeviceParam();
            param.deviceItem = deviceItem;
            param.bShowDlg = true;
            param.cxt = this;
            param.oldDeviceName = oldName;
            IotDeviceRegistrar.registerDevice(param, new IotDeviceRegistrar.RegisterCallback() {
                @Override
                public void onFailure() {
                    Logger.info("MUZO-UI", "checkcloudname: iotDefaultBind fail");
                    hideLoading();
                    WAApplication.sInstance.showToast(RenameActivity.this, true,"fail");
                    goNextStep(false, false, null);
                }

                @Override
                public void onSuccess() {
                    updateIotDevice(param);
                }
            });
        } else {
            goNextStep(false, false, null);
        }
    }


    /**
     * Two calls in sequence: update the device record, then report a discover event.
     * goNextStep(true, true, null) runs only when both succeed. A failure at either step hides the
     * loading indicator and shows "fail" without routing anywhere.
     */
    private void updateIotDevice(final IOTRegistDeviceParam param) {
        IotDeviceRegistrar.updateDevice(param, true,
                new IotDeviceRegistrar.RegisterCallback() {
                    @Override
                    public void onFailure() {
                        Logger.info("MUZO-UI", "iotUpdateDevice:  fail");
                        hideLoading();
                        WAApplication.sInstance.showToast(RenameActivity.this, true, "fail");
                    }

                    @Override
                    public void onSuccess() {
                        IotAccountService.Companion.getInstance()
                                .reportDiscoverEvent(
                                        IOTLocalPreference.Companion.getInstance(),
                                        new RequestParams.ResponseCallback() {
                                            @Override
                                            public void onError(Exception e) {
                                                Logger.info("MUZO-UI",
                                                        "iotDiscoverReoprtEvent:  fail" + e);
                                                hideLoading();
                                                WAApplication.sInstance.showToast(RenameActivity.this, true, "fail");
                                            }

                                            @Override
                                            public void onSuccess(Object response) {
                                                hideLoading();
                                                HttpResult result = (HttpResult) response;
                                                // goNextStep runs before the log line. Under
                                                // iotEnabled it has already called finish(), but
                                                // finish() doesn't stop this method, so the logging
                                                // still executes.
                                                goNextStep(true, true, null);
                                                Logger.error("IOT_SERVICE",
                                                        " iotDiscoverReoprtEvent, result: " + result.url);
                                            }
                                        });
                    }
                });


    }
    /**
     * Continues after the cloud bind. On success it downloads the cloud device list and applies
     * the name only if no other device uid has exactly that name. A failed bind, request or
     * non-zero code hides the loading indicator and shows "fail". Returns null as the Kotlin Unit.
     */
    private Unit checkCloudNameExists(String deviceUid, String deviceName, DeviceItem device, Boolean bindResult){

        if(bindResult){
            // 获取云端设备列表，检查名字是否被其他设备占用
            IotAccountService.Companion.getInstance()
                    .getCloudDeviceList(new RequestParams.ResponseCallback<Object>(){
                        @Override
                        public void onError(Exception e) {
                            Log.d("IOT_SERVICE", "Get Cloud Device Failed,Error = " + e);
                            hideLoading();
                            WAApplication.sInstance.showToast(RenameActivity.this, true,"fail");
                        }
                        @Override
                        public void onSuccess(Object response) {
                            HttpResult result = (HttpResult) response;
                            try {
                                ProjectDeviceListCallBack callBackResult =
                                        GsonUtil.fromJson(
                                                result.url, ProjectDeviceListCallBack.class);
                                Logger.error("IOT_SERVICE", "iotDeviceList: " + callBackResult.getCode() + result.url );
                                // Code "0" means success. The code is compared through toString,
                                // so the check works whether the parsed code is a number or a
                                // string.
                                if (callBackResult.getCode().toString().equals("0")) {
                                    Boolean isExists = false;
                                    // A name counts as taken only when it matches exactly
                                    // (case-sensitive) and belongs to a different uid. Example for
                                    // device A renamed to "Den": entries {A:"Den"} pass, {B:"Den"}
                                    // fail, {B:"den"} pass.
                                    for (ProjectDeviceListCallBack.Result item : callBackResult.getResult()) {
                                        Logger.error("IOT_SERVICE", "List " + (item.getDeviceUid().equals(deviceUid)) + ", " + item + ", " + item.getDeviceName().equals(deviceName));
                                        if ((!item.getDeviceUid().equals(deviceUid)) && (item.getDeviceName().equals(deviceName))) {
                                            isExists = true;
                                            break;
                                        }
                                    }
                                    if (isExists) {
                                        hideLoading();
                                        WAApplication.sInstance.showToast(RenameActivity.this, true, ThemeUtils.getLocalizedText("adddevice_Name_exists"));
                                    } else {
                                        // 直接应用设备名
                                        applyDeviceName(device, deviceName);
                                    }
                                } else {
                                    Log.d("IOT_SERVICE", "Check Cloud Device Name Failed:" + result.url);
                                    // Reuses onError so a non-zero code ends the same way as a
                                    // network failure: loading hidden, "fail" toast, no rename.
                                    onError(new Exception("Get Cloud Device Failed," +
                                            "Error Code : " + callBackResult.getCode()));
                                }
                            } catch (Exception e) {
                                // Parse problems also end in onError. These include a null result
                                // list or a null uid or name on an entry, which throw inside the
                                // loop.
                                onError(e);
                            }
                        }
                    });
        }
        else{
            hideLoading();
            WAApplication.sInstance.showToast(this, true, "fail");
        }
        return null;
    }

    /**
     * Row 0 is the custom-entry row only when coreA is off, so tapping it opens the input dialog.
     * Any other row becomes the selected name and is copied into nameEdit with the cursor placed
     * at its end.
     */
    private void onNameItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0 && !FeatureFlags.coreA ) {
            showNameInputDialog();
        } else {
            // The click arrives on the UI thread, so runOnUiThread runs this Runnable and the
            // nested one at once rather than queueing them.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setCurrentName((String) adapter.getItem(position));
                    adapter.notifyDataSetChanged();

                    runOnUiThread(() -> {
                        if (nameEdit != null) {
                            // setText fires the TextWatcher from initViews, which writes the same
                            // name back into the adapter and refreshes the list a second time.
                            nameEdit.setText((String) adapter.getItem(position));
                            nameEdit.setSelection(((String) adapter.getItem(position)).length());
                        }
                    });
                }
            });
        }

    }

    /**
     * Leaves the rename screen without applying anything; the device keeps its current name.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Handles moreButton. It checks the trimmed text in nameEdit, then starts one of the two apply
     * paths. The apply paths use the adapter's current name, which the TextWatcher keeps equal to
     * the untrimmed edit text.
     */
    private void onNextClick(View view) {
        // 增加校验
        if (nameEdit != null) {
            String strName = nameEdit.getText().toString().trim();
            byte[] byteName = strName.getBytes();

            // An empty or all-space entry opens a hint dialog. Both of its buttons only close it,
            // and nothing is applied.
            if (TextUtils.isEmpty(strName)) {
                LinkConfirmDialog confirmDialog = new LinkConfirmDialog(this);
                confirmDialog.setTitleText(ThemeUtils.getLocalizedText("adddevice_Hint"));
                confirmDialog.setButtonTexts(ThemeUtils.getLocalizedText("devicelist_Confirm"),
                        ThemeUtils.getLocalizedText("devicelist_Cancel"));
                confirmDialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {
                    @Override
                    public void onCancel(Dialog dlg) {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dlg) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                return;
            }

            // 如果设备名包含中文，由于每个汉字占3个字节，名字最多只能设置10个字符
            if (byteName.length > 32) {
                String strShow = ThemeUtils
                    .getLocalizedText("adddevice_The_length_of_name_is_too_long");
                WAApplication.sInstance.showToast(this, true,strShow);
                return;
            }
            if (StringValidator.containsIllegalChars(strName)) {
                String strShow = ThemeUtils
                    .getLocalizedText("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                WAApplication.sInstance.showToast(this, true,strShow);
                return;
            }
        }
        hideKeyboard();

        // With both iotEnabled and debugMode set, the account-aware applyNameNoCloud path runs and
        // the button stays enabled. Otherwise the local duplicate check runs.
        if (FeatureFlags.iotEnabled && FeatureFlags.debugMode) {
            applyNameNoCloud();
        } else {
            // The button stays disabled to block repeat taps. checkNameAndApply's name-taken branch
            // and applyDeviceName's rejected-name branches enable it again; every other outcome
            // leaves this screen or stays locked.
            view.setEnabled(false);
            checkNameAndApply();
        }
    }

    /**
     * Handles nextButton. It takes the same two paths as onNextClick but does not check nameEdit
     * first. checkCloudName or applyDeviceName still reject an over-long or illegal new name.
     */
    private void onDoneClick(View view) {
        if (FeatureFlags.iotEnabled && FeatureFlags.debugMode) {
            applyNameNoCloud();
        } else {
            // 防止抖动
            view.setEnabled(false);
            checkNameAndApply();
        }
    }

    /**
     * Opens AlexaActivity, passing the profile through a static setter rather than the intent, and
     * adds the switch extra when switchMode is set. finish() is delayed 200 ms on the main thread
     * after startActivity.
     */
    private void openAlexaActivity() {
        Intent intent = new Intent(RenameActivity.this, AlexaActivity.class);
        if (switchMode) {
            intent.putExtra("ZENTALIA_ALEXA_VIEW", "ZENTALIA_ALEXA_SWITCH");
        }
        AlexaActivity.setProfileInfo(alexaProfile);
        startActivity(intent);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    /**
     * Sends newName to the device, then continues the flow. Rejected names re-enable both buttons.
     * A master, or a slave while the app is online, is renamed with setDeviceName. Other slaves
     * are renamed through their master, found by the Router uuid. Items whose pendSlave matches
     * neither skip the command but still continue.
     */
    private void applyDeviceName(final DeviceItem deviceItem, final String newName) {

        if (newName.getBytes().length > 32) {
            String strShow = ThemeUtils.getLocalizedText("adddevice_The_length_of_name_is_too_long");
            WAApplication.sInstance.showToast(this, true,strShow);
            if (moreButton != null) moreButton.setEnabled(true);
            if (nextButton != null) nextButton.setEnabled(true);
            return;
        }
        if (StringValidator.containsIllegalChars(newName)) {
            String strShow = ThemeUtils
                    .getLocalizedText("adddevice_Only_numbers__letters_and_underscore_are_allowed");
            WAApplication.sInstance.showToast(this, true,strShow);
            hideLoading();
            if (moreButton != null) moreButton.setEnabled(true);
            if (nextButton != null) nextButton.setEnabled(true);
            return;
        }
        // A null device or empty name skips the command. The code after this block dereferences
        // deviceItem regardless, so callers must pass a non-null device.
        if (deviceItem != null && !TextUtils.isEmpty(newName)) {
            // A slave while the app is offline falls to the next branch and is renamed through its
            // master instead.
            if ("master".equals(deviceItem.pendSlave)
                    || ("slave".equals(deviceItem.pendSlave) && !WAApplication.sInstance.isOffline)) {
                showLoading();
                DeviceCommands.setDeviceName(deviceItem, newName, new NoOpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response != null && response instanceof HttpResult) {
                            HttpResult result = (HttpResult) response;
                            Logger.info("MUZO-UI", "set master name success body:"+result.url);
                            // The device replies with the text "operation not allowed", compared
                            // in lowercase, when it refuses a rename. The old name goes back and
                            // renameAllowed is cleared so goNextStep keeps it.
                            if (TextUtils.equals(result.url.toLowerCase(), "operation not allowed")) {
                                renameAllowed = false;
                                deviceItem.Name = oldName;
                                WAApplication.sInstance.showToast(RenameActivity.this, true,
                                        ThemeUtils.getLocalizedText("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
                                hideLoading();
                                return;
                            }
                        }
                        // Reached for any other reply, including a null or non-HttpResult
                        // response.
                        deviceItem.Name = newName;
                        // With cloudEnabled, an MQTT-capable device under debugMode continues to
                        // account login. From the EZLink flow it opens the BEFORE LOGIN fragment,
                        // from the option menu it posts to EventBus and finishes, and otherwise it
                        // opens CONNECT TO ALEXA.
                        if (FeatureFlags.cloudEnabled) {
                            hideLoading();
                            if(FeatureFlags.debugMode && TextUtils.equals(deviceItem.devStatus.mqtt_support, "1")) {
                                if (fromEzLink) {
                                    Intent intent = new Intent(RenameActivity.this,
                                            AccountLoginActivity.class);
                                    intent.putExtra("IOT_CURRENT_DEVICE",
                                            deviceItem);
                                    intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                    intent.putExtra("iot from calderio", fromEzLink);
                                    startActivity(intent);
                                    uiHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 200);
                                }
                                else if (fromOptionMenu) {
                                    if (FeatureFlags.iotEnabled) {
                                        SettingOptionEventMessageItem item = new SettingOptionEventMessageItem();
                                        EventBus.getDefault().post(item);
                                    }
                                    finish();
                                }
                                else {
                                    Intent intent = new Intent(RenameActivity.this,
                                            AccountLoginActivity.class);
                                    intent.putExtra("IOT_CURRENT_DEVICE",
                                            deviceItem);
                                    intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                                    intent.putExtra("iot from calderio", fromEzLink);
                                    startActivity(intent);
                                    uiHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },200);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // A failed command only hides the loading indicator. The flow after the
                        // dispatch has already moved on by then.
                        hideLoading();
                    }
                });
            } else if ("slave".equals(deviceItem.pendSlave)) {
                // Renaming a slave needs both its slave entry, looked up by uuid, and its master,
                // looked up by Router uuid. If either is missing, the rename stops with "fail" and
                // the buttons are unlocked.
                DeviceItem slaveDevice = SlaveListDeviceManager.getInstance()
                        .getDeviceByUuid(deviceItem.uuid);
                DeviceItem deviceMaster = UpnpDeviceManager.getInstance()
                        .findByUuid(deviceItem.Router);

                if (slaveDevice != null && deviceMaster != null) {
                    showLoading();
                    DeviceCommands.setSlaveDeviceName(deviceMaster, slaveDevice, newName, new NoOpCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            hideLoading();
                            if (response != null && response instanceof HttpResult) {
                                HttpResult result = (HttpResult) response;
                                Logger.info("MUZO-UI","set slave name success body:"+result.url);

                                if (TextUtils.equals(result.url.toLowerCase(),
                                        "operation not allowed")) {
                                    renameAllowed = false;
                                    deviceItem.Name = oldName;
                                    WAApplication.sInstance.showToast(RenameActivity.this, true,
                                            ThemeUtils.getLocalizedText("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
                                    hideLoading();
                                    return;
                                }
                            }
                            deviceItem.Name = newName;

                        }

                        @Override
                        public void onError(Exception error) {
                            hideLoading();
                        }
                    });
                } else {
                    WAApplication.sInstance.showToast(this, true, "fail");
                    hideLoading();
                    if (moreButton != null) moreButton.setEnabled(true);
                    if (nextButton != null) nextButton.setEnabled(true);
                    return;
                }
            }
        }
        // This runs as soon as the rename request has been sent, without waiting for its reply, so
        // the next step starts while the request may still be pending. A refusal that arrives
        // later clears renameAllowed and puts oldName back on the device item.
        deviceItem.Name = newName;
        // Under iotEnabled and debugMode the call came through checkCloudName, which set
        // alexaEnabled. A logged-in account leads to IoT registration and anything else to
        // goNextStep. In every other mode linkAlexaAccount decides the next step.
        if(FeatureFlags.iotEnabled && FeatureFlags.debugMode) {
            Logger.info("MUZO-UI", "checkcloudname: alexaAccountEnable=" + alexaEnabled);
            if (alexaEnabled) {
                registerIotDevice(deviceItem);
            } else {
                goNextStep(false, false, null);
            }
        } else {
            linkAlexaAccount(deviceItem);
        }
    }

    /**
     * Local path. A name that another known device already uses is rejected and the buttons are
     * unlocked. A changed, non-empty name saves the device's current name as oldName and is
     * applied. An unchanged or empty name skips straight to linkAlexaAccount.
     */
    private void checkNameAndApply() {
        final DeviceItem device = getCurrentDevice();
        if (isNameTaken(adapter.getCurrentName())) {
            String strShow = ThemeUtils.getLocalizedText("adddevice_Name_exists");
            WAApplication.sInstance.showToast(this, true, strShow);

            // 异常情况验证按钮解锁
            if (moreButton != null){
                moreButton.setEnabled(true);
            }

            if (nextButton != null){
                nextButton.setEnabled(true);
            }
        } else {
            if (device != null
                    && adapter != null
                    && !TextUtils.isEmpty(adapter.getCurrentName())
                    && !adapter.getCurrentName().equals(device.Name)) {
                nameChanged = true;
                oldName = device.Name;
                applyDeviceName(device, adapter.getCurrentName());
            } else {
                nameChanged = false;
                linkAlexaAccount(device);
            }
        }
    }

    /**
     * Account-aware path. It records whether the name changed and saves the old name, then calls
     * checkCloudName in both cases, so even an unchanged name goes through validation and the
     * account query.
     */
    private void applyNameNoCloud() {
        final DeviceItem device = getCurrentDevice();
        if (device != null
                && adapter != null
                && !TextUtils.isEmpty(adapter.getCurrentName())
                && !adapter.getCurrentName().equals(device.Name)) {
            nameChanged = true;
            oldName = device.Name;
            Logger.error("MUZO-UI", " setNoCloudRepeatName  " + "有改名 ");
            checkCloudName(device, adapter.getCurrentName());
        } else {
            nameChanged = false;
            Logger.error("MUZO-UI", " setNoCloudRepeatName  " + "没有改名 ");

            checkCloudName(device, adapter.getCurrentName());
        }
    }

    /**
     * Last step before routing. A device with no devStatus, or without voice-account support, goes
     * straight to goNextStep(false, false, null); any other device is queried through
     * AlexaManager.getUserInfo.
     */
    private void linkAlexaAccount(final DeviceItem deviceItem) {
        if (deviceItem == null
                || deviceItem.devStatus == null
                || !deviceItem.devStatus.isSupportAmazonAlexa()) {
            goNextStep(false, false,null);
            return;
        }

        // When the name changed, applyDeviceName has already shown the indicator, so only an
        // unchanged name shows it here. onProfileLoaded and onFailure hide it only in that case;
        // onLoggedIn always hides it.
        if (!nameChanged) {
            showLoading();
        }
        AlexaManager.getUserInfo(deviceItem, new AlexaCallback() {
            @Override
            public void onLoggedIn() {
                hideLoading();
                goNextStep(true,true, null);
                // Runs after goNextStep has routed, and registers with IoT only a renamed device
                // that supports MQTT while debugMode is on.
                if(FeatureFlags.debugMode && TextUtils.equals(deviceItem.devStatus.mqtt_support, "1")) {
                    if (nameChanged) {
                        registerIotDevice(deviceItem);
                    }
                }
            }


            @Override
            public void onProfileLoaded(AlexaProfileInfo profile) {
                if (!nameChanged) {
                    hideLoading();
                }
                // A loaded profile routes with isSwitch false and carries the profile to
                // AlexaActivity through alexaProfile.
                goNextStep(true,false, profile);
            }

            @Override
            public void onNotLoggedIn() {
            }

            @Override
            public void onFailure(Exception error) {
                if (!nameChanged) {
                    hideLoading();
                }
                goNextStep(false,false, null);
            }
        });
    }

    /**
     * Styles the views initViews found, skipping null ones. Under iotEnabled, moreButton becomes a
     * text button reading Finish from the option menu and Next otherwise. Without it the button
     * shows a tinted right-arrow drawable and no text.
     */
    private void applyTheme() {
        ViewUtils.applyRootStyle(rootLayout, true);
        if(headerLayout != null){
            headerLayout.setBackgroundColor(ThemeColors.darkBg);
            ViewUtils.setStatusBarColor(this, true, ThemeColors.darkBg);
        }
        if(titleView != null){
            titleView.setTextColor(ThemeColors.whiteHighlight);
        }
        if(moreButton != null){
            moreButton.setTextColor(ThemeColors.whiteSubtle);
            if(FeatureFlags.iotEnabled) {
                moreButton.setBackground(null);
                if (fromOptionMenu) {
                    moreButton.setText(ThemeUtils.getLocalizedText("adddevice_Finish"));
                } else {
                    moreButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
                }
            }else {
                Drawable rightIcon = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_arrow_r));
                rightIcon = ThemeUtils.tintDrawable(rightIcon,
                        ThemeUtils.createCheckedColorList(ThemeColors.whiteSubtle, ThemeColors.grayBorder));
                moreButton.setText("");
                if(rightIcon != null){
                    moreButton.setBackground(rightIcon);
                }
            }
        }
        // darkMode uses a flat panel color as the root background, otherwise the launch-image
        // drawable.
        Drawable bgDrawable;
        if (FeatureFlags.darkMode) {
            bgDrawable = new ColorDrawable(ThemeColors.darkPanel);
        } else {
            bgDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (bgDrawable != null && rootLayout != null) {
            rootLayout.setBackground(bgDrawable);
        }

        if(FeatureFlags.iotEnabled){
            if(infoLabel != null) {
                infoLabel.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
            }
        }

        // The coreA layout gets extra styling: a transparent edit underline, hint and tip text at
        // 55% alpha, a tinted clear icon, a transparent list, and a Next button tinted by pressed
        // state.
        if(FeatureFlags.coreA) {
            if (nextButton != null) {
                nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
            }

            if (nameEdit != null) {
                // Tinting with alpha 0 makes the edit background fully transparent while keeping
                // its drawable and padding.
                nameEdit.getBackground().setTint(ThemeUtils.withAlpha(0.0f, ThemeColors.primaryAccent));
                nameEdit.setTextColor(ThemeColors.whitePlain);
                nameEdit.setHintTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
            }
            if (tipsView != null) {
                tipsView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
            }
            if (recommendView != null) {
                recommendView.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
            }

            if (clearIcon != null) {
                Drawable clearDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.rename_ed_clear_icon);
                clearDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance,clearDrawable, ThemeColors.grayHint);
               clearIcon.setImageDrawable(clearDrawable);
            }

            if (nameList != null) {
                if(FeatureFlags.coreA) {
                    nameList.setBackgroundColor(Color.TRANSPARENT);
                }else {
                    nameList.setBackgroundColor(ThemeUtils.withAlpha(0.8f, ThemeColors.darkPanel));
                }

            }

            ColorStateList btnListNext = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
            Drawable nextDrawable = getResources().getDrawable(R.drawable.btn_background);
            nextDrawable = ThemeUtils.mutateDrawable(nextDrawable);
            if (btnListNext != null) {
                nextDrawable = ThemeUtils.tintDrawable(nextDrawable, btnListNext);
            }
            if (nextDrawable != null && nextButton != null) {
                nextButton.setBackground(nextDrawable);
                nextButton.setTextColor(ThemeColors.whiteDivider);
            }
        }
    }

    /**
     * Looks up the views, fills in the labels, builds the suggested-name list and wires every
     * listener. With no selected device it returns before any lookup, so all view fields and the
     * adapter stay null.
     */
    public void initViews() {
        DeviceItem currentDevice = getCurrentDevice();
        if (currentDevice == null) {
            return;
        }
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        rootLayout = (RelativeLayout) findViewById(R.id.vroot);

        titleView = (TextView) findViewById(R.id.tv_title);
        moreButton = (Button) findViewById(R.id.img_more);
        nameList = (ListView) findViewById(R.id.list_names);
        nextButton = (Button) findViewById(R.id.btn_next);
        backButton = (Button) findViewById(R.id.img_back);
        nameEdit = (EditText) findViewById(R.id.vedit1);
        tipsView = (TextView) findViewById(R.id.vtxt_tips);
        recommendView = (TextView) findViewById(R.id.vtxt22);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);
        labelView = (TextView) findViewById(R.id.vtxt_label);
        editLayout = (RelativeLayout) findViewById(R.id.vedit_rv);
        if (tipsView != null) {
            if (FeatureFlags.iotEnabled) {
                tipsView.setText(ThemeUtils.getLocalizedText("adddevice_Custom___"));
            } else {
                tipsView.setText(ThemeUtils.getLocalizedText("NewDeviceList_Name"));
            }
        }
        if (recommendView != null){
            recommendView.setText(ThemeUtils.titleCase(ThemeUtils.getLocalizedText("newadddevice_Recommended_name_")));
        }

        if (labelView != null) {
            labelView.setTypeface(Typeface.DEFAULT_BOLD);
            labelView.setTextColor(ThemeColors.whitePlain);
            labelView.setSingleLine(false);
            labelView.setText(ThemeUtils.getLocalizedText("NewDeviceList_Select_or_enter_a_custom_name_for_your_device"));
        }

        if (editLayout != null && editLayout.getBackground() != null) {
            editLayout.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
        }

        if (fromOptionMenu && backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            Drawable backDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_arrow_l));
            backDrawable = ThemeUtils.tintDrawable(backDrawable,
                    ThemeUtils.createCheckedColorList(ThemeColors.whiteSubtle, ThemeColors.grayBorder));
            backButton.setText("");
            if(backDrawable != null){
                backButton.setBackground(backDrawable);
            }
        }

        // infoLabel is looked up only when iotEnabled is on and stays null otherwise, so
        // applyTheme checks it the same way.
        if(FeatureFlags.iotEnabled) {
            infoLabel = (TextView)findViewById(R.id.vtxt_info_lable);
            if (infoLabel != null) {
                infoLabel.setVisibility(View.VISIBLE);
                infoLabel.setText(ThemeUtils.getLocalizedText("Don't rename the device with the words \"Light\" and \"Fan\", as this may invalidate the voice control commands"));
            }

        }

        if (titleView != null) {
            titleView.setText(ThemeUtils.getLocalizedText("NewDeviceList_Rename_It"));
            LPFontUtils.getInstance().applyFont(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Title);
        }

        if (nameList != null) {
            // Row order: the custom-entry row (omitted for coreA), the current name unless it
            // equals the SSID or a localized default, the SSID, then each defaultNames entry.
            // Example with coreA off, Name "Den", SSID "Spk_1A" and two defaults: [Custom, Den,
            // Spk_1A, d1, d2].
            List<String> names = new ArrayList<>();
            if (!FeatureFlags.coreA){
                names.add(ThemeUtils.getLocalizedText("adddevice_Custom___"));
            }

            defaultNames = ThemeUtils.getStringArray("devicemanage_devicerename_list_002");
            String currentName = currentDevice.Name;
            String ssid = currentDevice.ssidName;
            String nameText = currentDevice.getSpeakerName();

            // The current name is compared with each default after localization, so a device that
            // still has a default name isn't listed twice.
            if (!TextUtils.equals(ssid, currentName)) {
                if (!TextUtils.isEmpty(currentName)) {
                    boolean isDefaultName = false;
                    for (int i = 0; i < defaultNames.length; i++) {
                        if (currentName.equals(ThemeUtils.getLocalizedText(defaultNames[i]))) {
                            isDefaultName = true;
                            break;
                        }
                    }

                    if (!isDefaultName) {
                        names.add(currentName);
                    }
                }
            }

            names.add(ssid);

            if (defaultNames != null && defaultNames.length > 0) {
                for (String str : defaultNames) {
                    names.add(str);
                }
            }

            adapter = new NameListAdapter(names);
            // The selection starts at getSpeakerName(), which can differ from Name. A row is
            // marked only when its text equals that value exactly.
            adapter.setCurrentName(nameText);
            if (nameEdit != null) {
                nameEdit.setHint(ThemeUtils.getLocalizedText("adddevice_Please_enter_name"));
                nameEdit.setText(nameText);
            }

            nameList.setAdapter(adapter);
            // Scrolls only when the list has more than five rows and the current Name first
            // appears past index 7; otherwise the list stays at the top.
            if (names.size() > 5) {
                for (int i = 0; i < names.size(); i++) {
                    if (names.get(i).equals(currentDevice.Name)) {
                        if (i > 7)
                            nameList.setSelection(i);
                        break;
                    }
                }
            }

            nameList.setOnItemClickListener((parent, view, position, id) -> onNameItemClick(parent, view, position, id));
        }

        if (backButton != null) {
            backButton.setOnClickListener(view -> onBackClick(view));
        }

        if (moreButton != null) {
            moreButton.setOnClickListener(view -> onNextClick(view));
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(view -> onDoneClick(view));
        }

        if (nameEdit != null) {
            // On every change, copies the raw edit text into the adapter's current name. The
            // checkmark follows typing, and the apply paths see the typed text untrimmed.
            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (adapter != null) {
                        adapter.setCurrentName(nameEdit.getText().toString());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
        // Clearing empties the field, which through the TextWatcher also clears the list
        // selection, then focuses the field and forces the keyboard open.
        if(clearIcon !=null){
            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nameEdit != null){
                        nameEdit.setText("");
                        nameEdit.requestFocus();
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
            });
        }
    }

    // 判断名字是否已被其他设备占用
    public boolean isNameTaken(final String name) {
        // A null name counts as free.
        if (name == null) {
            return false;
        }

        // Stays false unless a loop returns early, so a name found in neither list is reported
        // free.
        boolean isEnable = false;
        List<DeviceItem> uDevList = new ArrayList<DeviceItem>();
        uDevList = UpnpDeviceManager.getInstance().getDeviceItems();

        DeviceItem[] slaveDevices = new DeviceItem[0];
        List<DeviceItem> slaveDeviceItemList = new java.util.ArrayList<>(SlaveListDeviceManager.getInstance()
                .getDeviceValues());
        slaveDevices = slaveDeviceItemList.toArray(slaveDevices);

        DeviceItem sd = getCurrentDevice();

        // UPnP loop. The first device with exactly this name decides the result: taken if it is
        // another device, free if it is the selected device, in which case the slave list is never
        // checked. Example: "Den" when the selected device is "Den" returns false at once.
        for (int i = 0; i < uDevList.size(); i++) {
            // An exception on one entry, such as a null Name or uuid, is swallowed and the loop
            // moves on to the next device.
            try {
                DeviceItem dev = uDevList.get(i);
                if (dev != null && dev.Name.length() > 0) {
                    if (name.equals(dev.Name)) {
                        if (sd == null || !sd.uuid.equals(dev.uuid)){
                            return true;
                        }
                        return false;
                    } else {
                        isEnable = false;
                    }
                }
            } catch (Exception e) {
            }
        }

        for (int i = 0; i < slaveDevices.length; i++) {
            try {
                DeviceItem dev = slaveDevices[i];
                if (dev != null && dev.Name.length() > 0) {
                    // Slave names match case-insensitively; the current device's own entry is
                    // skipped. For example, "Kitchen" against "kitchen" is
                    // taken here, but it would not match in the UPnP loop above.
                    if (name.equalsIgnoreCase(dev.Name) && (sd == null || !sd.uuid.equals(dev.uuid))) {
                        return true;
                    } else {
                        isEnable = false;
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }
        return isEnable;
    }

    /**
     * Supplies the content container as the view that the LoadingActivity base class treats as
     * scrollable.
     */
    @Override
    protected View getScrollableView(){
        return contentLayout;
    }

    /**
     * Only logs the request code. No result from the screens this activity starts changes any
     * state here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("MUZO-UI", "activity result: " + requestCode);
    }

    /**
     * Chooses the coreA or standard layout and reads fromEZLink and the presence of fromOption
     * before initViews and initTheme, because both of them branch on those flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int layoutId =
                FeatureFlags.coreA
                        ? R.layout.activity_rename_muzo2
                        : R.layout.activity_rename;
        setContentView(layoutId);
        ViewUtils.initStatusBar(this);
        Intent intent = getIntent();
        fromEzLink = intent.getBooleanExtra("fromEZLink", false);
        if (intent.hasExtra("fromOption")) {
            fromOptionMenu = true;
        }
        initViews();
        initTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reapplies the root style each time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils.applyRootStyle(rootLayout, true);
    }

    /**
     * Reports every key as unhandled and never calls the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Backs the name list with a mutable list of strings and the selected name. Rows whose text
     * equals the selected name exactly show the check radio and bold text.
     */
    private class NameListAdapter extends BaseAdapter {

        private List<String> names  = new ArrayList<>();
        Drawable checkIcon  = null;
        private String currentName  = "";

        /**
         * Keeps the caller's list itself, so addName changes the list built in initViews. A null
         * list leaves the empty default. The check icon depends on coreA.
         */
        public NameListAdapter(List<String> names) {
            if (names != null) {
                this.names = names;
            }

            if (FeatureFlags.coreA) {
                checkIcon = ThemeUtils.getDrawableWithAlpha("rename_select_checked", ThemeColors.primaryHighlight);
            } else {
                checkIcon = ThemeUtils.getDrawableWithAlpha("global_choice_an", ThemeColors.primaryHighlight);
            }
        }

        public void addName(String name){
            if (names != null){
                // Index 1 keeps the custom-entry row at 0. It needs at least one existing row, and
                // the dialog that calls it is reached only from that row.
                names.add(1, name);
            }else{
                names = new ArrayList<>();
                names.add(name);
            }

        }
        public String getCurrentName() {
            return currentName;
        }

        public void setCurrentName(String currentName) {
            this.currentName = currentName;
        }

        @Override
        public int getCount() {
            return names != null ? names.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return names != null ? names.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0; clicks are handled by position instead.
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is created on each call but replaced by the tagged one whenever a row
            // view is reused.
            ItemHolder holder = new ItemHolder();
            if (convertView == null) {
                final int newRowLayoutRes =
                        FeatureFlags.coreA
                                ? R.layout.item_add_alias_new_muzo2
                                : R.layout.item_add_alias_new;
                convertView = LayoutInflater.from(RenameActivity.this)
                        .inflate(newRowLayoutRes, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.vdevalias);
                holder.selectRadio =
                        (RadioButton) convertView.findViewById(R.id.vdevalias_select);
                holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.vlayout);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }


            if (checkIcon != null && holder.selectRadio != null){
                holder.selectRadio.setButtonDrawable(checkIcon);
            }
            // Each bind hides the radio and then shows it only for the selected row, so a reused
            // row doesn't keep an old checkmark or bold text.
            if (holder.selectRadio != null) holder.selectRadio.setVisibility(View.INVISIBLE);
            String name = names.get(position);
            holder.nameText.setText(name);
            holder.nameText.setTextColor(ThemeColors.whitePlain);
            LPFontUtils.getInstance().applyFont(holder.nameText, LPFontUtils.LP_Enum_Text_Type.Text_Tab);

            if (name.equals(currentName)) {
                if (holder.selectRadio != null) holder.selectRadio.setVisibility(View.VISIBLE);
                holder.nameText.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.nameText.setTypeface(Typeface.DEFAULT);
            }
            return convertView;
        }

    }

    /**
     * Caches a row's views in the row's tag, so reused rows skip findViewById.
     */
    private class ItemHolder {

        TextView      nameText;
        RadioButton   selectRadio;
        RelativeLayout rowLayout;

    }
}
