/*
 * Runs the setup step where the user puts a device into WPS mode, then moves on to the BLE device
 * list once location access and Bluetooth are both in place. Building the view looks up the
 * widgets, styles them, starts the WPS hint animation and checks the location permission, which
 * then reads the Bluetooth adapter state. A broadcast receiver lives from onCreate to onDestroy
 * and updates the Next button when Bluetooth turns on or off. The flags locationGranted and
 * bluetoothEnabled, set by those paths, are what onClickNext reads to choose between warning,
 * opening Bluetooth settings or showing the next fragment.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link.views;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppState;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ThemeUtils;

import logging.Logger;

import ui.wps.WpsTipsAnimation;

/**
 * The fragment holds its layout in rootView across view re-creations, so the widget fields below
 * are looked up again each time onCreateView runs.
 */
public class FragBLEWPS extends FragBLEBase {

    /**
     * Package-visible hint picture, filled in updateTheme from the themed drawable when one
     * exists.
     */
    ImageView tipImage;
    private ImageView boxImage;
    private TextView hintText;
    private Button nextButton;
    private FrameLayout contentBox;

    /**
     * Inflated once and reused; a non-null value means onCreateView skips inflation but still
     * reruns the setup steps.
     */
    private View rootView = null;
    /**
     * The running WPS hint animation; onClickNext stops it and clears this field.
     */
    private AnimationDrawable animation;

    // GPS related
    private View gpsLayout;
    private Button gpsButton = null;
    private TextView gpsHint = null;
    /**
     * Set by the permission check or its callback; onClickNext refuses to advance while it is
     * false.
     */
    private boolean locationGranted;
    /**
     * Mirrors the adapter's enabled state and is refreshed only through updateBluetoothButton, so
     * it stays false when no adapter was obtained.
     */
    private boolean bluetoothEnabled;
    /**
     * Stays null when the device lacks BLE, when the API level is below Lollipop, or when
     * permission was never granted, because initBluetoothAdapter only runs after a grant.
     */
    private BluetoothAdapter bluetoothAdapter;

    // ===== Override lifecycle =====
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is skipped on later calls, but initView, bindSlots and initUtils still run
        // each time against the same views.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_ble_wps, null);

        // Order matters: initView must fill the widget fields first, because bindSlots
        // dereferences nextButton without a null check and initUtils styles gpsHint and gpsButton.
        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);
        showHeaderTitleView(rootView, true);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here ties the receiver to the fragment's whole life rather than its view;
        // onDestroy is the matching unregister.
        registerStateReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // GPS state is re-read on each resume only on API 25 and up, so returning from location
        // settings swaps between the GPS prompt and the WPS content; older versions keep the
        // inflated layout as is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {

            updateGpsState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        unregisterStateReceiver();
        super.onDestroy();
    }

    // ===== API =====
    public void initUtils() {

        // Both GPS widgets may be absent from the layout, so each styling step is guarded
        // separately.
        if (gpsHint != null)
            FontManager.getInstance().applyFont(gpsHint, FontConfig.getInstance().getDefaultFont());

        if (null != gpsHint) {
            gpsHint.setTextColor(ThemeColors.whiteBg);
        }
        if (null != gpsButton) {
            gpsButton.setTextColor(ThemeColors.whiteDivider);
            // The button background is the shared drawable tinted through a two-colour state list,
            // so its colour changes with the button's state.
            Drawable drawable = ThemeUtils.tintDrawable(
                    ThemeUtils.wrapDrawable(
                            WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background)), ThemeUtils.createColorStateList(ThemeColors.accentSecondary, ThemeColors.greenMuted));
            gpsButton.setBackground(drawable);
        }
    }

    public void bindSlots() {
        // Next goes through onNextClick into onClickNext, the same path the base class uses.
        nextButton.setOnClickListener(this::onNextClick);
        if (gpsButton != null) {
            gpsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system location settings; on return, onResume calls updateGpsState
                    // to re-check.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }

    public void initView() {
        this.showNextViewInVisible(rootView, false);
        // The header starts with the setup-mode title; updateGpsState may later swap it for the
        // GPS title.
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Press_to_Enter_Setup_Mode"));

        tipImage = rootView.findViewById(R.id.tip1);
        hintText = rootView.findViewById(R.id.vezlink_wps_hinta);
        boxImage = rootView.findViewById(R.id.vezlink_wps_boxa);
        nextButton = rootView.findViewById(R.id.next);
        contentBox = rootView.findViewById(R.id.vcontent_box);
        gpsLayout = rootView.findViewById(R.id.rl_gps);
        gpsButton = rootView.findViewById(R.id.btn_gps);
        gpsHint = rootView.findViewById(R.id.tv_gps_hint);
        if (gpsButton != null) {
            gpsButton.setText(ThemeUtils.getLocalizedText("adddevice_Settings"));
        }
        if (gpsHint != null) {
            gpsHint.setText(ThemeUtils.getLocalizedText("adddevice_Please_turn_on_GPS_in_your_phone_settings_first__then_return_to_this_app_"));
        }
        if (hintText != null) {
            hintText.setText(ThemeUtils.getLocalizedText("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
            hintText.setTextColor(ThemeColors.whiteBg);
        }
        if (nextButton != null) {
            nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
            nextButton.setBackground(ThemeUtils.getButtonBackground());
        }

        // Theming runs before the permission check, and the check runs on every view creation, so
        // the adapter state is read again each time the view is rebuilt.
        updateTheme();
        checkLocationPermission();
    }

    public void updateTheme() {

        // Guards against a call before the view exists, since applyThemeToStep and the widget
        // lookups need rootView.
        if (null == rootView) {
            return;
        }

        applyThemeToStep(rootView);

        // A new animation is built and started on each call, which replaces any earlier one held
        // in the field.
        animation = WpsTipsAnimation.buildWpsAnimation();

        if (animation != null) {
            boxImage.setImageDrawable(animation);
            animation.start();
        }

        if (tipImage != null) {
            tipImage.setVisibility(View.VISIBLE);

            Drawable descPicDrawable = ThemeUtils.getDrawable3("deviceaddflow_passwordinput_001_an");

            if (descPicDrawable != null) {
                // Bounds are set to the drawable's minimum size before it is shown in tipImage.
                descPicDrawable.setBounds(0, 0, descPicDrawable.getMinimumWidth(), descPicDrawable.getMinimumHeight());

                tipImage.setImageDrawable(descPicDrawable);
            }

        }

    }

    private void onNextClick(View v) {
        onClickNext();
    }

    // ===== Override FragBLEBase =====
    @Override
    public void onClickNext() {
        // The animation is stopped and released before any check below, so it stays stopped even
        // when the checks refuse to move on.
        super.onClickNext();

        if (animation != null) {
            animation.stop();
            animation = null;
            System.gc();
        }

        if (getActivity() == null)
            return;

        // Two gates must pass: the fragment's own permission result, then the app-wide location
        // state. Either failure shows the same toast and stays on this step.
        if (!locationGranted) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Please open location permissions"));
            Logger.e("BLE-SETUP", "没有开启位置权限");
            return;
        }

        if (!AppState.hasLocationAccess()) {
            WAApplication.sInstance.showToast(getActivity(), true,
                    ThemeUtils.getLocalizedText("Please open location permissions"));
            return;
        }

        // With Bluetooth on, the BLE list fragment is shown; otherwise the user is sent to
        // Bluetooth settings, matching the "turn on bluetooth" label set by updateBluetoothButton.
        if (bluetoothEnabled) {
            ((LinkDeviceAddActivity) getActivity()).showFragment(new FragBLEList(), true);
        } else {
            getActivity().startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();

        if (getActivity() == null)
            return;
        Logger.d("onPage finish ++");
        // In the direct flow, the legacy flag picks between closing the activity and popping one
        // fragment; outside the direct flow, the activity finishes whatever the flag says.
        if (LinkDeviceAddActivity.isDirectFlow) {
            if (FeatureFlags.isLegacyFlow) {
                getActivity().finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            if (!FeatureFlags.isLegacyFlow) {
                getActivity().finish();
            } else {
                getActivity().finish();
            }
        }
    }

    // ===== Extension of Fragment =====

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 66 is the request code used in checkLocationPermission. Only the first result decides,
        // and on a grant the adapter is read so the Next label matches the Bluetooth state.
        if (requestCode == 66) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.e("Location", "FragBLEWPS:onRequestPermissionsResult: authorized");
                //获取到权限
                locationGranted = true;
                if (getActivity() != null) {
                    initBluetoothAdapter();
                }
            } else {
                Logger.e("BLE-SETUP", "没有开启位置权限.");
                Logger.e("Location", "FragBLEWPS:onRequestPermissionsResult: denied");
                locationGranted = false;
            }
        }
    }

    /**
     * 检查权限
     */
    private void checkLocationPermission() {

        // Runtime permissions exist only from API 23; below that the permission is treated as
        // granted straight away.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 申请权限
                Logger.e("Location", "FragBLEWPS:requestBLEPermison: notDetermined");
                // The grant test looks at ACCESS_FINE_LOCATION, while the requested set depends on
                // requiresBluetoothScanPermission: the scan and connect pair, or fine location
                // alone.
                requestPermissions(SdkVersionUtils.ConnectionState.requiresBluetoothScanPermission() ? new String[] {
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                } : new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 66);
            } else {
                //获取到权限
                locationGranted = true;
                if (getActivity() != null) {
                    initBluetoothAdapter();
                }
            }

        } else {
            locationGranted = true;
            if (getActivity() != null) {
                initBluetoothAdapter();
            }
        }
    }

    private void initBluetoothAdapter() {

        // Without the BLE feature a failure toast is shown and the adapter stays null, so
        // bluetoothEnabled keeps its last value.
        if (!(getActivity()).getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("Fail"), Toast.LENGTH_SHORT).show();
            return;
        }
        // BluetoothManager is used only from Lollipop; on older versions the adapter is never
        // fetched.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity() == null)
                return;
            final BluetoothManager b = (BluetoothManager) (getActivity()).getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = b.getAdapter();
            if (bluetoothAdapter == null) {
                Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("Fail"), Toast.LENGTH_SHORT).show();
                return;
            }
            updateBluetoothButton();
        }
    }

    /**
     * Does nothing while the adapter is null. Otherwise it sets bluetoothEnabled and the Next
     * label together, so onClickNext and the label always agree.
     */
    private void updateBluetoothButton() {
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                bluetoothEnabled = true;
                nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Next"));
            } else {
                bluetoothEnabled = false;
                nextButton.setText(ThemeUtils.getLocalizedText("BLE_Turn_on_bluetooth"));
            }
        }
    }

    /**
     * Shows either the GPS prompt or the WPS content based on isOverlayAllowed and sets the
     * matching header. The returned flag is not used by onResume.
     */
    private boolean updateGpsState() {
        boolean allowed = isOverlayAllowed(getActivity());

        if (allowed) {
            gpsLayout.setVisibility(View.INVISIBLE);
            contentBox.setVisibility(View.VISIBLE);

            String locTitle = ThemeUtils.getLocalizedText("adddevice_Press_to_Enter_Setup_Mode");
            setHeaderTitle(rootView, locTitle);
        } else {
            gpsLayout.setVisibility(View.VISIBLE);
            contentBox.setVisibility(View.INVISIBLE);

            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Turn_on_GPS"));
        }

        return allowed;
    }

    // ===== Broadcast Receiver =====
    BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Of the actions in the filter, only Bluetooth state changes are acted on. Missing
            // extras read as 0, and the in-between TURNING states are ignored, so the label
            // changes only once the radio is fully on or off.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
                    updateBluetoothButton();
                }
            }
        }
    };

    /**
     * Keeps registerStateReceiver from registering the same receiver twice on this instance.
     */
    private boolean receiverRegistered = false;

    /**
     * The filter includes Wi-Fi and connectivity actions, but onReceive only handles Bluetooth
     * state changes.
     */
    private void registerStateReceiver() {
        if (!receiverRegistered) {
            IntentFilter state_changed = new IntentFilter();
            state_changed.addAction("wifi  connected");
            state_changed.addAction("wifi disconnected");
            state_changed.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            state_changed.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            state_changed.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            state_changed.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

            // On versions that require it, the receiver is registered with an explicit export
            // flag; otherwise the two-argument form is used.
            if (SdkVersionUtils.ConnectionState.requiresReceiverExportFlag()) {
                getActivity().registerReceiver(stateReceiver, state_changed, Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(stateReceiver, state_changed);
            }
            receiverRegistered = true;
        }
    }

    private void unregisterStateReceiver() {
        // Unregisters only when a registration happened, which avoids the exception
        // unregisterReceiver throws for an unknown receiver.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(stateReceiver);
        }
    }
}
