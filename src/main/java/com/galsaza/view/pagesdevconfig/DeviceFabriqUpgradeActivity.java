/*
 * Shows the devices that have a pending firmware update and runs their upgrades, with a new
 * FirmwareUpdater for each start. onResume collects the devices whose update flag is 1 and marks
 * them ready. startUpgrade marks a device as upgrading and hands its list and index to an
 * UpgradeStatusListener, whose StatusUpdateTask later writes progress and the final state back
 * into the same DeviceItem. Each device's updateInfo.state uses 1 for ready, 2 for upgrading, 3
 * for failed and 4 for finished, and Done stays disabled while any device is at 2. The back key is
 * swallowed, so Done is the only way out.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateHelper;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateState;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import device.firmware.DeviceClickListener;
import device.firmware.DeviceUpdateAdapter;
import device.firmware.FirmwareUpdater;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.lang.ThemeUtils;

import app.dialog.LinkConfirmDialog;

import upgrade.UpgradeState;

public class DeviceFabriqUpgradeActivity extends Activity implements DeviceClickListener {
    private TextView forceTipText;
    private TextView fabriqTipText;
    private TextView titleText;
    private Button doneButton;
    private Button updateAllButton;
    private ListView deviceListView;
    LinearLayout stateLayout;
    LinearLayout backgroundLayout;
    DeviceUpdateAdapter deviceAdapter;
    /**
     * Filled in onCreate; each upgrade start, whether from a row tap or from Update all, takes the
     * next id from the head.
     */
    public ConcurrentLinkedQueue<Integer> pendingIds = new ConcurrentLinkedQueue<>();
    boolean upgrading = false;
    private LinkConfirmDialog upgradeDialog = null;

    @Override
    public void onDeviceClick(List<DeviceItem> list, int index) {
        // The polled id goes to startUpgrade together with the tapped device's list and index.
        Integer requestId = pendingIds.poll();
        startUpgrade(list, index, requestId);
    }

    /**
     * Checks every device, so an empty list leaves Done enabled, and a single device at state 2 is
     * enough to disable it.
     */
    public void updateDoneButton() {
        List<DeviceItem> list = this.deviceAdapter.devices;
        boolean enable = true;

        for (int i = 0; i < list.size(); i++) {
            int state = list.get(i).updateInfo.state;
            if (state == 2) {
                enable = false;
            }
        }

        DeviceFabriqUpgradeActivity.this.setDoneEnabled(enable);
    }

    public void setDoneEnabled(boolean doneEnabled) {
        this.doneButton.setEnabled(doneEnabled);
    }

    public void startUpgrade(final List<DeviceItem> list, final int index, int requestId) {
        // Sets the shared flags UpgradeState.upgrading and FirmwareUpdateState.isUpdating;
        // onDestroy clears only the second.
        UpgradeState.upgrading = true;
        final FirmwareUpdater mfirmwareUd = new FirmwareUpdater(this);
        FirmwareUpdateState.isUpdating = true;
        FirmwareUpdateHelper.prepare(list.get(index));
        list.get(index).updateInfo.progress = 0;
        // Setting state 2 and refreshing Done before upgrade is called disables Done before the
        // first progress report arrives.
        list.get(index).updateInfo.state = 2;
        this.deviceAdapter.notifyDataSetChanged();
        this.updateDoneButton();
        // The listener keeps the list and the index, so later reports update this exact entry; the
        // list must keep its order while the upgrade runs.
        mfirmwareUd.upgrade(list.get(index), new UpgradeStatusListener(DeviceFabriqUpgradeActivity.this, list, index, mfirmwareUd));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_fabriq_upgrade);
        backgroundLayout = (LinearLayout) findViewById(R.id.background);
        forceTipText = (TextView) findViewById(R.id.force_tip1);
        fabriqTipText = (TextView) findViewById(R.id.fabriq_tip2);
        deviceListView = (ListView) findViewById(R.id.upgrade_device_list);
        doneButton = (Button) findViewById(R.id.btn_done);
        updateAllButton = (Button) findViewById(R.id.updateAll);
        titleText = (TextView) findViewById(R.id.vtitle);
        titleText.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("devicelist_Update")));

        forceTipText.setText(ThemeUtils.getLocalizedText("force_tip1"));
        updateAllButton.setText(ThemeUtils.getLocalizedText("update_all"));


        doneButton.setText(ThemeUtils.getLocalizedText("devicelist_Done").toUpperCase());

        deviceAdapter = new DeviceUpdateAdapter(this);
        deviceAdapter.setListener(this);
        deviceListView.setAdapter(deviceAdapter);
        stateLayout = (LinearLayout) findViewById(R.id.statelayout);
        stateLayout.setVisibility(View.VISIBLE);
        pendingIds.clear();

        // Exactly 100 ids, 5000 through 5099.
        for (int i = 5000; i < 5100; ++i) pendingIds.offer(i);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceFabriqUpgradeActivity.this.finish();
            }
        });
        updateAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled after one press and shown with the highlighted background; nothing here
                // enables it again.
                updateAllButton.setEnabled(false);
                updateAllButton.setBackgroundResource(R.drawable.devicemanage_update_fabriq_013_highlighted);
                List<DeviceItem> deviceItemList = deviceAdapter.devices;

                for (int i = 0; i < deviceItemList.size(); i++) {
                    // Only ready (1) and failed (3) devices start, so a press skips devices
                    // already upgrading (2) or finished (4); each start takes its own id.
                    if (deviceItemList.get(i).updateInfo.state == 1
                            || deviceItemList.get(i).updateInfo.state == 3) {
                        startUpgrade(deviceItemList, i, pendingIds.poll());
                    }
                }
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        FirmwareUpdateState.isUpdating = false;
        // Clears the shared update flags when the screen is destroyed, whatever state the upgrades
        // are in.
        MusicContentPagersActivity.isFirmwareDialogShowing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the screen closes only through Done, which
        // updateDoneButton keeps disabled while an upgrade runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    protected void onPause() {
        super.onPause();
        // The screen is kept on only while this screen is visible.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void onResume() {
        super.onResume();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Rebuilt on every resume from the device manager; each device with flag 1 is reset to
        // state 1 and progress 0 and takes its name, current version and new version from its
        // status.
        List<DeviceItem> list = UpnpDeviceManager.getInstance().getDeviceItems();
        List<DeviceItem> upgradeableDevices = new ArrayList<>();

        for (DeviceItem device : list) {
            int ver = device.devInfoExt.getVerUpdateFlag();

            if (ver == 1) {
                device.updateInfo.needUpdate = true;
                device.updateInfo.progress = 0;
                device.updateInfo.deviceName = device.ssidName;
                device.updateInfo.currentVersion = device.devStatus.firmware;
                device.updateInfo.destVersion = device.devStatus.NewVer;
                device.updateInfo.state = 1;
                upgradeableDevices.add(device);
            }
        }

        if (upgradeableDevices.size() > 0) {
            // The tip shows only the first device's new version.
            String nver = upgradeableDevices.get(0).devStatus.NewVer;
            String text = String.format(ThemeUtils.getLocalizedText("fabriq_tip2"), nver);
            this.fabriqTipText.setText(text);
            this.deviceAdapter.setDevices(upgradeableDevices);
            this.deviceAdapter.notifyDataSetChanged();
        }

        // Runs even when no device is upgradeable, so Done always reflects what the adapter holds.
        this.updateDoneButton();
    }
}
