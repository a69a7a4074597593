/*
 * Shared base for the second BLE link flow, covering background theming, empty view hooks and the
 * Bluetooth readiness chain. A subclass starts the chain with checkLocationPermission, which goes
 * through location services, runtime permission, BLE support and the adapter's enabled state
 * before calling the onBluetoothReady hook. The static LinkDeviceAddActivity.bleFlowRequested
 * gates the BLE check and is cleared once used. Request code 1 covers both the permission request
 * and the enable-Bluetooth prompt, told apart by callback, and 1259 marks a return from location
 * settings.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_2.ui;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galsaza.app.WAApplication;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.Util;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import app.lang.ThemeUtils;

import logging.Logger;

import app.dialog.AlertDialogBuilder;

public class FragBLELink2Base extends FragCaldeRioBackBase {
    /**
     * Set by subclasses in onCreateView before they call initView and initUtils, which both read
     * it.
     */
    protected View rootView;
    /**
     * Re-fetched from BluetoothManager on each check rather than cached across calls.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Needs rootView to be set already, because updateBackground returns early when it is null.
     */
    public void initUtils() {
        updateBackground();
    }

    public void initView() {

    }

    public void bindSlots() {

    }

    // ===== API =====
    private boolean isLocationEnabled(Context context) {
        // Reports false when the fragment is detached, whatever the real location setting is.
        if (getActivity() == null)
            return false;
        return Util.isLocationEnabled(context);
    }

    /**
     * Location services on leads to the permission step; off shows the dialog that can send the
     * user to location settings.
     */
    private void handleLocationState(Context context) {
        if (getActivity() == null)
            return;
        if (Util.isLocationEnabled(context)) {
            requestLocationPermission();
        } else {
            showLocationDialog();
        }
    }

    /**
     * 检查蓝牙 是否支持及打开
     */
    private void checkBleSupport() {
        // 检测本机是否支持蓝牙
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Each failure path shows the same toast and stops, so onBluetoothReady is not
            // reached.
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }
        // Below Lollipop the flow always ends with the failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            refreshBluetoothAdapter();
            if (bluetoothAdapter == null) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
                return;
            }
            requestEnableBluetooth();
        } else {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_Fail"));
        }
    }

    /**
     * 请求打开蓝牙
     */
    private void requestEnableBluetooth() {
        // A disabled adapter opens the system enable prompt, answered in onActivityResult with
        // code 1; an enabled one goes straight to onBluetoothReady.
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            } else {
                onBluetoothReady();
            }
        }
    }

    /**
     * Reads the adapter again on each call. It returns false when detached or when no adapter
     * exists.
     */
    public boolean isBluetoothEnabled() {
        if (getActivity() == null)
            return false;
        refreshBluetoothAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    protected void checkLocationPermission() {

        // From API 25 the location-services check comes first; older versions go straight to the
        // permission step.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            handleLocationState(getActivity());
        } else {
            requestLocationPermission();
        }
    }

    private void refreshBluetoothAdapter() {
        bluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Empty hook that runs once Bluetooth is confirmed on; subclasses override it to continue the
     * flow.
     */
    public void onBluetoothReady() {
    }

    /**
     * Called on the UI thread after the enable prompt succeeds, and skipped if the fragment has
     * been detached since.
     */
    private void restartBluetoothFlow() {
        if (getActivity() != null) {
            onBluetoothReady();
        }
    }

    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On versions that need Bluetooth scan permission, both scan and connect must be
            // granted; otherwise only fine location is checked.
            if (SdkVersionUtils.ConnectionState.requiresBluetoothScanPermission()
                    ? (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    : ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                Logger.e("Location", "FragBLELink2Base:requestBLEPermison: notDetermined");
                // Asks for the same permission set that was checked, using request code 1.
                ActivityCompat.requestPermissions(getActivity(), SdkVersionUtils.ConnectionState.requiresBluetoothScanPermission() ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                //获取到权限
                if (getActivity() != null && LinkDeviceAddActivity.bleFlowRequested) {
                    checkBleSupport();
                    LinkDeviceAddActivity.bleFlowRequested = false;
                }

            }
        } else {
            if (getActivity() != null && LinkDeviceAddActivity.bleFlowRequested) {
                checkBleSupport();
                LinkDeviceAddActivity.bleFlowRequested = false;
            }

        }
    }

    private void updateBackground() {
        if (rootView == null)
            return;
        // The themed background is applied only when the drawable resolves; otherwise the layout's
        // own background stays.
        Drawable drawable = ThemeUtils.getDrawable3("network_background_n");
        if (null != drawable)
            rootView.setBackground(drawable);
    }

    @Override
    protected void hideKeyboard(View view) {
        // A null view has no window token to hide the keyboard from.
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 申请权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 is handled here, and the first result decides. A grant continues the BLE
        // chain under the same flag rule; a denial is only logged.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.e("Location", "FragBLELink2Base:onRequestPermissionsResult: authorized");
                if (getActivity() != null && LinkDeviceAddActivity.bleFlowRequested) {
                    checkBleSupport();
                    LinkDeviceAddActivity.bleFlowRequested = false;
                }
            } else {
                Logger.e("Location", "FragBLELink2Base:onRequestPermissionsResult: denied");
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the enable prompt: success runs onBluetoothReady on the UI thread, refusal
        // pops the back stack. Code 1259 is the return from location settings, which goes on to
        // permissions if location is now on or acts like Back if it is not.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                //蓝牙打开成功
                getActivity().runOnUiThread(this::restartBluetoothFlow);
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (requestCode == 1259) {
            if (isLocationEnabled(getActivity())) {
                requestLocationPermission();
            } else {
                onClickPrev();
            }
        }
    }

    /**
     * 提示打开位置服务的dialog
     */
    public void showLocationDialog() {

        // ALLOW opens location settings for result 1259, and DENY acts like Back.
        AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity());
        dialog.create();
        dialog.setMessage(ThemeUtils.getLocalizedText("Allow the app to access device's location?"));

        dialog.setButtons(ThemeUtils.getLocalizedText("ALLOW"), ThemeUtils.getLocalizedText("DENY"));
        dialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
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
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
