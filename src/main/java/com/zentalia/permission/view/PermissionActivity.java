/*
 * Decides which permission screen to show, or closes at once, based on which of the location,
 * storage and nearby-devices (BLUETOOTH_CONNECT) permissions are already granted when the activity
 * is created. All of this choosing happens once, in onCreate. Each show method builds a new
 * fragment and hands it to replaceFragment with the single container in activity_permission. There
 * are two paths. The first is a one-shot connect-device flag from AppFirstTimeSessions, which is
 * read and cleared at start and checks location first. The second is a general path whose checks
 * depend on whether the platform requires the nearby permission. When nothing is missing, the
 * activity finishes without showing anything.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import ui.ViewUtils;

import com.zentalia.base.LPActivity;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;

public class PermissionActivity extends LPActivity {

    /**
     * Every screen goes into the same container, so showing one replaces the one before it.
     */
    private void showFragment(Fragment fragment) {
        replaceFragment(fragment, R.id.rl_permission_container);
    }
    
    private void showPermissionFragment() {
        PermissionFragment fragment = new PermissionFragment();
        showFragment(fragment);
    }

    /**
     * mode tells PermissionFragment which permission rows to show. It is set here, before the
     * fragment builds its view.
     */
    private void showPermissionFragmentForMode(int mode) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.setMode(mode);
        showFragment(fragment);
    }
    
    protected void showLocationFragment() {
        LocationFragment fragment = new LocationFragment();
        showFragment(fragment);
    }

    protected void showNearByFragment() {
        NearByFragment fragment = new NearByFragment();
        showFragment(fragment);
    }

    protected void showStorageFragment() {
        StorageFragment fragment = new StorageFragment();
        showFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        ViewUtils.setupWindow(this);

        // The flag is cleared right after it is read, so this branch runs only on the first
        // creation after the flag was set.
        boolean isConnectDevice = AppFirstTimeSessions.getConnectDevice();
        if(isConnectDevice) {
            AppFirstTimeSessions.setConnectDevice(false);
            // In this branch location is checked first. For example, with location granted, the
            // Bluetooth setup flag off, nearby required and BLUETOOTH_CONNECT denied, the chain
            // reaches the nearby screen.
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showLocationFragment();
            }else if (FeatureFlags.useBluetoothSetup){
                BluetoothFragment bFragment = new BluetoothFragment();
                showFragment(bFragment);
            }else if (SdkVersionUtils.ConnectionState.isNearbyPermissionRequired() && ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                showNearByFragment();
            }else{
                PermissionActivity.this.finish();
            }
        }else{
            // Eight branches cover every granted/denied mix of storage, nearby and location. Two
            // or more missing use PermissionFragment with a mode, exactly one missing uses that
            // permission's own screen, and none missing finishes.
            if(SdkVersionUtils.ConnectionState.isNearbyPermissionRequired()){
                if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    // Mode 3 means all three are missing, so every row is shown.
                    showPermissionFragmentForMode(3);
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Mode 0 means only nearby is granted. PermissionFragment's default case hides
                    // the nearby row.
                    showPermissionFragmentForMode(0);
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Mode 1 means storage is granted, so PermissionFragment hides the storage
                    // row.
                    showPermissionFragmentForMode(1);
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Mode 2 means location is granted, so PermissionFragment hides the location
                    // row.
                    showPermissionFragmentForMode(2);
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//only for location
                    showLocationFragment();
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//only for nearby
                    showNearByFragment();
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//only for storage
                    showStorageFragment();
                }else{
                    PermissionActivity.this.finish();
                }
            }else{
                // Without the nearby requirement, only storage and location are checked. When both
                // are missing, PermissionFragment is shown in its default mode 0, which hides the
                // nearby row.
                if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionFragment();
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showLocationFragment();
                }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    showStorageFragment();
                }else{
                    PermissionActivity.this.finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Returns false for every key without calling the superclass, so this activity does no key
        // handling of its own here.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
