/*
 * Shared base for the setup flow's permission pages: it checks runtime permissions, Bluetooth LE
 * support and adapter state, and moves between pages by swapping fragments into one container.
 * Subclasses use isPermissionGranted and isBluetoothEnabled to choose between finishing the
 * hosting activity and replacing themselves with the next page. They call setPageBackground once a
 * layout is inflated. The Bluetooth adapter is looked up once and kept in a field that later
 * checks reuse.
 */
package com.zentalia.permission.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.zentalia.base.LPFragment;
import com.galsaza.triangle.R;

public class BasePermissionFragment extends LPFragment {
    /**
     * Filled on first use by isBluetoothEnabled; it stays null when the device has no adapter, so
     * the lookup repeats on each later call.
     */
    BluetoothAdapter bluetoothAdapter;

    public boolean isBleSupported(){
        return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    public boolean isBluetoothEnabled(){
        final BluetoothManager bluetoothManager = (BluetoothManager)getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothAdapter == null){
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()){
            return true;
        }
        return false;
    }

    /**
     * Needs an attached fragment, because getActivity() is dereferenced here without the null
     * check that isPermissionGranted makes.
     */
    public void checkStoragePermission(){
        //定位权限授权后 检测读写SD卡权限, 没有则跳转读写SD卡权限页面
        if (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getActivity().finish();
        } else {
            replaceFragment(new StorageFragment(), false);
        }
    }

    public void checkNearbyPermission(){
        //检测附近设备权限, 没有则跳转附近设备权限页面
        if (isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
            getActivity().finish();
        } else {
            replaceFragment(new NearByFragment(), false);
        }
    }

    protected boolean isPermissionGranted(String permission) {
        // A detached fragment reports every permission as not granted, so callers take the request
        // or next-page branch instead of throwing.
        if (getActivity() == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void replaceFragment(Fragment fragment, boolean saveToStack) {
        replaceFragmentWithTag(fragment, saveToStack, null);
    }

    protected void replaceFragmentWithTag(Fragment fragment, boolean saveToStack, String sharedName) {
        // Both replace helpers route here, so every page swap in this flow targets the same
        // container view and passes no tag.
        replaceFragmentInContainer(fragment, R.id.rl_permission_container, saveToStack, null);
    }

    /**
     * The setup flow's backdrop behind a permission page (the theme colour or the launch image),
     * with the content kept clear of the status bar.
     */
    protected void setPageBackground(View view) {
        if (view == null) {
            return;
        }
        if (FeatureFlags.useColorBackground) {
            view.setBackground(new ColorDrawable(ThemeColors.darkPanel));
        } else {
            view.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
        }
        ui.ViewUtils.applyStatusBarPadding(view, true);
    }

    protected void applyLayout(View view) {
        setPageBackground(view);
    }
}
