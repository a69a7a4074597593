/*
 * Gates a Bluetooth LE step of the add-device flow behind location services, runtime permissions
 * and the Bluetooth switch, then hands control to subclasses through onBluetoothEnabled. The usual
 * path is checkBlePermissions, then checkLocationServices or showLocationSettingsDialog, then
 * requestBlePermissions, then checkBluetoothAndProceed, then requestBluetoothEnable, and finally
 * the system enable screen whose answer comes back in onActivityResult. Request code 1 serves both
 * the Bluetooth enable screen and the permission request, and 1259 marks the return from location
 * settings. The static LinkDeviceAddActivity.bleCheckPending flag is shared state: the Bluetooth
 * check runs only while it is true, and it is cleared right after, so repeated callbacks do not
 * start it twice.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.lp.ble.entity.BleDeviceInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.ImageInfo;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppState;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.Util;
import com.galsaza.utils.device.DeviceSettings;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.dialog.AlertDialogBuilder;
import app.outdoor.OutdoorManager;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

public class FragBLELink3Base extends FragCaldeRioBackBase {

    /**
     * Static, so a single value is shared by every instance of this class and its subclasses.
     */
    public static ProductInfo productInfo;
    /**
     * Assigned by subclasses; setNetworkBackground and initUtils read it, so they must run after
     * it is set.
     */
    protected View rootView;
    public String tag = "FragBLELink3Base";

    /**
     * Starts true and is only ever set to false here, once a denial comes back without a rationale
     * to show.
     */
    public boolean canAskPermission=true;


    /**
     * Filled by initBluetoothAdapter, which fetches it again on each call; null means the device
     * has no Bluetooth adapter.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Hides the soft keyboard for the window holding v, and does nothing when v is null.
     */
    @Override
    protected void hideKeyboard(View v) {
        if (v == null)
            return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Starts from a generic product drawable and swaps it only when a BLE image entry exists; for
     * example, productId 12 is looked up as the string "12" together with the icon type.
     */
    public Drawable getDeviceIcon(BleDeviceInfo bleDeviceInfo) {
        Drawable image = ThemeUtils.getDrawable3("oobe_product_mini");
        if (bleDeviceInfo != null) {
            ImageInfo imageInfo = DeviceSettings.INSTANCE.findImage(bleDeviceInfo.getProductId() + "", bleDeviceInfo.getIconType());
            if (imageInfo != null && imageInfo.getBle_info() != null)
                image = ThemeUtils.getDrawable3(imageInfo.getBle_info().getProduct_image());
        }
        return image;
    }

    /**
     * Falls back to "Device" when the info is null or the product id, turned into a string, has no
     * DeviceInfo entry.
     */
    public String getDeviceName(BleDeviceInfo bleDeviceInfo) {
        String product_name = "Device";
        if (bleDeviceInfo != null) {
            int j;
            j = bleDeviceInfo.getProductId();
            DeviceInfo deviceInfo = DeviceSettings.INSTANCE.findDeviceInfo(j + "");
            if (deviceInfo != null) {
                product_name = deviceInfo.getName();
            }
        }
        return product_name;
    }

    /**
     * Returns false both when the fragment is detached and when the phone has no adapter, so
     * callers cannot tell these cases from "switched off".
     */
    public boolean isBluetoothEnabled() {
        if (getActivity() == null) return false;

        initBluetoothAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    /**
     * Empty hooks for subclasses to override; onBluetoothEnabled runs once Bluetooth is known to
     * be on.
     */
    public void onBluetoothEnabled() { }
    public void onBleScanReady() { }
    public void bindSlots() { }
    public void initView() { }

    /**
     * Each failed precondition (no BLE feature, API below Lollipop, no adapter) shows the same
     * "content_Fail" toast and stops the flow, with no callback to subclasses.
     */
    private void checkBluetoothAndProceed() {
        if (!getActivity().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE
        )) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }

        initBluetoothAdapter();

        if (bluetoothAdapter == null) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }

        requestBluetoothEnable();
    }

    /**
     * When Bluetooth is off, asks the system to enable it under request code 1 and continues in
     * onActivityResult; when it is already on, calls onBluetoothEnabled at once, on the same call
     * stack.
     */
    private void requestBluetoothEnable() {
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            }
            else {
                onBluetoothEnabled();
            }
        }
    }


    /**
     * "Allow" opens the system location settings under code 1259, whose return is checked again in
     * onActivityResult; "Don't Allow" leaves the step through onClickPrev.
     */
    public void showLocationSettingsDialog()  {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getActivity());

        alertDialogBuilder.build();
        alertDialogBuilder.setMessage(ThemeUtils.getLocalizedText("adddevice_Allow_to_access_your_location_while_you_are_using_the_app_"));
        alertDialogBuilder.setButtons(ThemeUtils.getLocalizedText("adddevice_Allow"), ThemeUtils.getLocalizedText("adddevice_Don_t_Allow"));

        alertDialogBuilder.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1259);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                onClickPrev();
            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Location must be on before permissions are requested; otherwise the user is sent to the
     * settings dialog first.
     */
    private void checkLocationServices(Context context) {
        if (getActivity() == null) return;
        boolean isEnabled = Util.isLocationOn(context);

        if (isEnabled) {
            requestBlePermissions() ;
        } else {
            showLocationSettingsDialog();
        }
    }

    private boolean isLocationEnabled(Context context) {
        if (getActivity() == null) return false;
        boolean isEnabled = Util.isLocationOn(context);

        return isEnabled;
    }

    /**
     * Throws if the fragment is detached, so callers reach it only after checking getActivity or
     * while attached.
     */
    private void initBluetoothAdapter() {
        final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }


    /**
     * Posted through runOnUiThread, so the fragment may have detached in between, hence the check.
     */
    private void onBluetoothEnabledResult() {
        if (getActivity() == null) return;
        onBluetoothEnabled();
    }

    /**
     * With the new BLE flow flag on, no runtime permission is checked here: the Bluetooth check
     * runs only while the app is in the foreground and a check is pending.
     */
    private void requestBlePermissions() {
        if (FeatureFlags.useNewBleFlow) {
            if (AppState.isInForeground() && LinkDeviceAddActivity.bleCheckPending) {
                checkBluetoothAndProceed();
                LinkDeviceAddActivity.bleCheckPending = false;
            }
        } else {
            // On Android 12 and later both fine location and BLUETOOTH_CONNECT must already be
            // held; otherwise all four permissions are requested under code 1 and the flow
            // continues in onRequestPermissionsResult.
            if (DeviceUtils.ApiLevelChecker.isAndroid12OrLater()) {
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                    if (getActivity() == null) return;
                    if (LinkDeviceAddActivity.bleCheckPending) {
                        checkBluetoothAndProceed();
                        LinkDeviceAddActivity.bleCheckPending = false;
                    }
                } else {
                    Logger.e("Location", "FragBLELink3Base" + ":" + "requestBLEPermison: notDetermined ");
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                    Logger.e("Location", "FragBLELink3Base" + ":" + "requestBLEPermison: notDetermined ");
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {
                    if (getActivity() == null) return;
                    if (LinkDeviceAddActivity.bleCheckPending) {
                        checkBluetoothAndProceed();
                        LinkDeviceAddActivity.bleCheckPending = false;
                    }
                }
            } else {
                // Below Marshmallow permissions are granted at install time, so the Bluetooth
                // check runs directly.
                if (getActivity() == null) return;
                if (LinkDeviceAddActivity.bleCheckPending) {
                    checkBluetoothAndProceed();
                    LinkDeviceAddActivity.bleCheckPending = false;
                }
            }
        }
    }
    /**
     * Entry point for subclasses: from Android 7.1 onward location services are checked first; on
     * older versions the flow goes straight to permissions.
     */
    protected void checkBlePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            checkLocationServices(getActivity());
        } else {
            requestBlePermissions();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the Bluetooth enable screen started in requestBluetoothEnable.
            case 1:
                if (getActivity() == null) return;

                // The user turned Bluetooth on.
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().runOnUiThread(this::onBluetoothEnabledResult);
                }
                else {
                    // On refusal, the search fragment closes the activity if any device is already
                    // known, using the outdoor list in debug mode and the UPnP list otherwise; if
                    // none is known it switches to the search step. Other fragments just pop the
                    // back stack.
                    if (this instanceof FragBLELink3SearchBLE) {
                        if ((!WAApplication.isDebugMode && UpnpDeviceManager.getInstance().hasDevices()) || (WAApplication.isDebugMode &&
                                 OutdoorManager.getInstance().getDevices().size() > 0)) {
                            if (getActivity() != null) getActivity().finish();
                        }
                        else {
                            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                        }
                    }
                    else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
            // The user may come back from settings without turning location on, so it is checked
            // again before moving on.
            case 1259:
                // Location settings response
                if (getActivity() == null) return;

                if (isLocationEnabled(getActivity())) {
                    requestBlePermissions();
                } else {
                    onClickPrev();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults (a cancelled request) counts as denial. The first entry is
            // examined: BLUETOOTH_SCAN on Android 12 and later, ACCESS_FINE_LOCATION below
            // that. On Android 12 and later, ACCESS_FINE_LOCATION and BLUETOOTH_CONNECT must
            // also be granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && (!DeviceUtils.ApiLevelChecker.isAndroid12OrLater()
                    || (isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)
                    && isPermissionGranted(permissions, grantResults, Manifest.permission.BLUETOOTH_CONNECT)))) {
                Logger.e("Location", "FragBLELink3Base" + ":" + "onRequestPermissionsResult: authorized");
                if (getActivity() == null) return;
                if (LinkDeviceAddActivity.bleCheckPending) {
                    checkBluetoothAndProceed();
                    LinkDeviceAddActivity.bleCheckPending = false;
                }
            } else {
                Logger.e("Location", "FragBLELink3Base" + ":" + "onRequestPermissionsResult: denied");

                // shouldShowRequestPermissionRationale returns false after a "don't ask again"
                // denial, so a false here marks a permission that can no longer be requested from
                // inside the app.
                boolean isFineLocationDenied = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                Logger.e("Location", "FragBLELink3Base" + ":" + "shouldShowRequest ACCESS_FINE_LOCATION:"+isFineLocationDenied);
                if(DeviceUtils.ApiLevelChecker.isAndroid12OrLater()){
                    boolean isBLEDenied = shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT);
                    // On Android 12 and later, either permission being blocked this way is enough
                    // to stop further requests.
                    if(!isFineLocationDenied || !isBLEDenied)
                        canAskPermission=false;
                }else {
                    if(!isFineLocationDenied)
                        canAskPermission=false;
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Scans the parallel arrays up to the shorter length and uses the first matching name; a
     * permission that is absent counts as not granted. For example, with [SCAN, CONNECT, FINE,
     * COARSE] and results [0, 0, -1, 0], FINE returns false.
     */
    private boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /**
     * Leaves the current background in place when the themed drawable cannot be found.
     */
    private void setNetworkBackground(){
        if(rootView == null){
            return;
        }
        Drawable drawable = ThemeUtils.getDrawable3("network_background_n");
        if (null != drawable) {
            rootView.setBackground(drawable);
        }
    }

    /**
     * Meant to be called once rootView is set, so that the background, fitsSystemWindows and the
     * dark status bar apply to the inflated layout.
     */
    public void initUtils() {
        setNetworkBackground();
        ViewUtils.setFitsSystemWindows(rootView, true);
        ViewUtils.setStatusBarColor(getActivity(), true, ThemeColors.darkBg);

        if (rootView != null) {
            ImageView iv_logo = rootView.findViewById(R.id.iv_logo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
