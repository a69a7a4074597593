/*
 * Runs the firmware-upgrade screen and decides where the app goes once the upgrade is over.
 * onCreate resolves the device, preferring a refreshed copy of the application-wide selection and
 * falling back to the intent's upnp_UUID, then puts one fragment into the container: backup,
 * check-for-update, OTA2 or OTA. getDeviceItem exposes that device to the hosted fragments, and
 * startOtaFlow is the public exit point. When launched from setup, feature flags pick Alexa setup,
 * a name-changeable query, or the rename step; otherwise the activity just finishes. The screen is
 * kept on while the activity is resumed, and key presses are swallowed.
 */
package com.zentalia.ota.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import alexa.AlexaCallback;
import alexa.AlexaManager;

import appcore.CoreUtils;

import app.net.HttpResult;
import app.net.NoOpCallback;

import app.settings.FeatureFlags;

import com.zentalia.alexa.AlexaActivity;
import com.zentalia.base.LPActivity;
import com.zentalia.ota.flow2.BackupOTAFragment;
import com.zentalia.ota.flow2.OTA2Fragment;
import com.zentalia.setup.RenameActivity;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import logging.Logger;

import ui.ViewUtils;

public class DeviceUpgradeActivity extends LPActivity {

    /**
     * The default is overwritten in onCreate by the intent extra, which may be null; a null value
     * fails the check-for-update test and leads to the OTA fragment.
     */
    private String otaView = "ZENTALIA_OTA_PROCESS";
    /**
     * The refreshed device every method reads; it is set in onCreate and set to null in onDestroy.
     */
    private DeviceItem deviceItem;
    /**
     * Read from the ZENTALIA_OTA_FROM_SETUP extra; only when true does startOtaFlow run any
     * post-upgrade step instead of finishing.
     */
    private boolean fromSetup = false;
    /**
     * Set in onCreate when the "target" extra equals "backup_ota"; it shows the backup fragment
     * only when the backupOtaEnabled flag is also on.
     */
    public boolean backupOta = false;

    /**
     * Asks the device whether its name can be changed, and routes on the reply text, which arrives
     * in the HttpResult's url field; every branch ends by launching a next screen or finishing.
     */
    private void checkDeviceNameChangeable() {
        DeviceSettingAction.getDeviceNameChangeable(deviceItem, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                // A failed query is not fatal: the flow still goes on to the rename step.
                Logger.e("FIRMWARE-UPDATE", "getDeviceNameChangeable:onFailure:" + ((e != null) ? e.getLocalizedMessage() : ""));
                finishOrRename();
            }

            @Override
            public void onSuccess2(Object value) {
                super.onSuccess2(value);
                if (value != null && value instanceof HttpResult) {
                    HttpResult result = (HttpResult) value;
                    String s = result.url;
                    Logger.e("FIRMWARE-UPDATE", "getDeviceNameChangeable:onSuccess:" + ((s != null) ? s : ""));
                    // An empty reply, "OK" or "Unknown Command" (compared lower-cased) counts as
                    // no restriction, so the rename step follows; isEmpty is tested first, so
                    // toLowerCase never runs on null.
                    if (TextUtils.isEmpty(s) || TextUtils.equals("ok", s.toLowerCase()) || TextUtils.equals("unknown command", s.toLowerCase())) {
                        finishOrRename();
                    } else {
                        // Only the exact text "operation not allowed" leads to further setup
                        // screens; any other reply falls through to rename.
                        if (TextUtils.equals(s.toLowerCase(), "operation not allowed")) {
                            // The MUZO Home test comes first, so a device that also supports
                            // ChromeCast takes the amp-setup path.
                            if (FeatureFlags.muzoHomeSetupEnabled && FeatureFlags.oobeSetupFlowEnabled && deviceItem != null && DeviceProperty.isMUZOHomeProject(deviceItem.project)) {
                                launchAmpSetup();
                            } else if (deviceItem != null && DeviceProperty.isSupportChromeCast(deviceItem.project) && FeatureFlags.oobeSetupFlowEnabled) {
                                launchLinkDeviceAdd();
                            } else {
                                setupAlexa(getDeviceItem());
                            }
                        } else {
                            finishOrRename();
                        }
                    }
                } else {
                    finishOrRename();
                }

            }
        });
    }

    private void launchLinkDeviceAdd() {
        Intent intent = new Intent(this, LinkDeviceAddActivity.class);
        intent.putExtra("LinkLoader", "oobe_almost_done");
        // Reads the UUID from the local field, not from the application-wide selected device.
        // onCreate points both at the same refreshed item only when the lookup succeeded.
        intent.putExtra("Device_UUID", deviceItem.uuid);
        startActivity(intent);
        finish();
    }

    private void launchCalibration() {
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "CALIBRATION");
        startActivity(intent);
        finish();
    }

    /**
     * The local variable shadows the field but holds the same value through getDeviceItem; AMP
     * projects go to the link-device-add screen, and all other devices go to calibration.
     */
    private void launchAmpSetup() {
        DeviceItem deviceItem = getDeviceItem();
        if (deviceItem == null) {
            finish();
            return;
        }
        if (DeviceProperty.isMuzoAMPProject(deviceItem.project)) {
            launchLinkDeviceAdd();
        } else {
            launchCalibration();
        }
    }

    /**
     * A false first argument comes only from a failed Alexa lookup and simply finishes. The
     * switch-profile view is requested only for an already logged-in user, and the profile is
     * handed over through a static setter before the activity starts.
     */
    private void openAlexa(boolean loggedInAmazonInfo, boolean isSwitchProfile, AlexaProfileInfo profileInfo) {
        if (!loggedInAmazonInfo) {
            finish();
            return;
        }
        Intent intent = new Intent(this, AlexaActivity.class);
        if (isSwitchProfile) {
            intent.putExtra("ZENTALIA_ALEXA_VIEW", "ZENTALIA_ALEXA_SWITCH");
        }
        AlexaActivity.setProfileInfo(profileInfo);
        startActivity(intent);
        finish();
    }

    private void showFragment(Fragment fragment) {
        replaceFragment(fragment, R.id.rl_ota_container);
    }

    /**
     * Looks the device up again in the manager that matches its pendSlave role; the rename screen
     * opens only if the device is still listed, and this activity finishes either way.
     */
    private void finishOrRename() {
        if (deviceItem != null) {
            DeviceItem item = null;
            if ("master".equals(deviceItem.pendSlave)) item = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);
            else item = SlaveListDeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);

            if (item != null) {
                Intent intent = new Intent(DeviceUpgradeActivity.this, RenameActivity.class);
                startActivity(intent);
            }
        }
        finish();
    }

    private void setupAlexa(DeviceItem deviceItem) {
        if (deviceItem == null) {
            Logger.e("FIRMWARE-UPDATE", "setupAlexa deviceItem is null");
            finish();
            return;
        }
        DeviceProperty deviceProperty = deviceItem.devStatus;
        // 不支持Alexa直接退出
        if (deviceProperty == null || !deviceProperty.isSupportAmazonAlexa()) {
            finish();
            return;
        }
        // Maps the lookup result: logged in opens the switch-profile view, not logged in or a
        // loaded profile opens the plain view (the latter with the profile), and failure finishes.
        AlexaManager.getUserInfo(deviceItem, new AlexaCallback() {
            @Override
            public void onLoggedIn() {
                openAlexa(true, true, null);
            }

            @Override
            public void onNotLoggedIn() {
                openAlexa(true, false, null);
            }

            @Override
            public void onProfileLoaded(AlexaProfileInfo info) {
                openAlexa(true, false, info);
            }

            @Override
            public void onFailure(Exception error) {
                openAlexa(false, false, null);
            }
        });
    }

    /**
     * Alexa setup takes precedence over the name check when both flags are on; neither runs unless
     * the upgrade was started from setup.
     */
    public void startOtaFlow() {
        if (fromSetup) {
            if (FeatureFlags.setupAlexaAfterOtaEnabled) {
                setupAlexa(getDeviceItem());
            } else if (FeatureFlags.checkNameChangeableAfterOtaEnabled) {
                checkDeviceNameChangeable();
            } else {
                finishOrRename();
            }
        } else {
            finish();
        }

    }

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_blelink3_upgrade);
        ViewUtils.setupActivity(this);

        //---------get and refresh device item-----
        deviceItem = WAApplication.sInstance.selectedDevice;
        // A device with pendSlave "master" is refreshed through the UPnP manager, any other
        // through the slave list. If the lookup fails, the field becomes null and the
        // application-wide selection is left unchanged.
        if (deviceItem != null) {
            if ("master".equals(deviceItem.pendSlave)) {
                deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceItem.uuid);
            } else deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);

            if (deviceItem != null) WAApplication.sInstance.selectedDevice = deviceItem;
        }

        WAApplication.isTestMode = true;
        Intent intent = getIntent();
        otaView = intent.getStringExtra("ZENTALIA_OTA_VIEW");
        fromSetup = intent.getBooleanExtra("ZENTALIA_OTA_FROM_SETUP", false);

        // Fallback when no refreshed device exists: the intent's upnp_UUID is tried in the UPnP
        // manager, then in the slave list. A device found here is not written back to the
        // application-wide selection.
        if (deviceItem == null) {
            String uuid = intent.getStringExtra("upnp_UUID");
            deviceItem = UpnpDeviceManager.getInstance().findByUuid(uuid);
            if (deviceItem == null) {
                deviceItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(uuid);
            }
        }

        backupOta = "backup_ota".equals(getIntent().getStringExtra("target"));

        // The backup branch returns early, so it is the only branch that skips the
        // finishTopActivity call below.
        if (FeatureFlags.backupOtaEnabled && this.backupOta) {
            showFragment(new BackupOTAFragment());
            return;
        } else if ("ZENTALIA_CHECK_FOR_UPDATE".equals(otaView)) {
            showFragment(new CheckForUpdateFragment());
        } else {
            if (FeatureFlags.ota2Enabled) {
                showFragment(new OTA2Fragment());
            } else {
                showFragment(new OTAFragment());
            }
        }

        CoreUtils.finishTopActivity();
    }

    @Override
    protected void onDestroy() {
        // Also resets the application-wide multicast-lock flag, so it is not held past this
        // screen.
        super.onDestroy();
        deviceItem = null;
        WAApplication.keepMulticastLock = false;
    }

    @Override
    protected void onPause() {
        // Pairs with onResume so the screen is kept on only while this activity is in the
        // foreground.
        super.onPause();
        if (getWindow() != null)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWindow() != null)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns false without calling super, so the default key-down handling never runs and every
     * key event is reported unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
