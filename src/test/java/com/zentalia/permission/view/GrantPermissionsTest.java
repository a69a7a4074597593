/*
 * Drives PermissionActivity under Robolectric by granting permissions through the application
 * shadow, then reading which fragment fills rl_permission_container. The first test grants storage
 * and Bluetooth connect and switches the adapter off, so the location page comes first. It taps
 * next, checks the request asked for fine and coarse location, grants both, and delivers the
 * result to the fragment by hand, since Robolectric only records permission requests. The second
 * test grants everything it names and expects the activity to be finishing right after setup.
 */
package com.zentalia.permission.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** With only location missing, the permission page asks for it, then moves on to Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class GrantPermissionsTest {

    @Test
    public void missingLocationIsAskedThenBluetoothFollows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT);
        // Bluetooth is off, so after location the next page is expected to be the Bluetooth one.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Runs fragment transactions posted during setup, so the container holds its first page.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.rl_permission_container);
        assertTrue("location page shown: " + page, page instanceof LocationFragment);
        page.getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                request.requestedPermissions);

        // Granted before the result is delivered, so any check the fragment makes then sees them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Delivered with request code 1 and both results granted, in the order the permissions
        // were requested.
        page.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Fragment next = activity.getSupportFragmentManager().findFragmentById(R.id.rl_permission_container);
        assertTrue("bluetooth page shown: " + next, next instanceof BluetoothFragment);
    }

    @Test
    public void nothingMissingClosesAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // No looper idle is needed: the activity decides to finish during setup.
        assertTrue(activity.isFinishing());
    }
}
