/*
 * Applies one firmware progress report to the device at the listener's index on the UI thread,
 * then refreshes the list and the Done button. Status 0 stores the reported progress with state 2.
 * Status 2 stops the updater, copies the current firmware from the manager's copy of the device,
 * and sets progress 100 and state 4. Status -3 stops the updater, copies the firmware and sets
 * state 3. Status -1 and -2 set state 3 and leave the updater running, and any other status
 * changes nothing.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;

class StatusUpdateTask implements Runnable {
    final UpgradeStatusListener listener;
    final int status;
    final int progress;

    StatusUpdateTask(UpgradeStatusListener listener, int status, int progress) {
        this.listener = listener;
        this.status = status;
        this.progress = progress;
    }

    // status 0: in progress, 2: finished, negative values: failed
    @Override
    public void run() {

        // Example: status 0 with progress 45 shows 45, and state 2 keeps Done disabled.
        if (this.status == 0) {
            ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.progress = this.progress;
            ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.state = 2;
            this.listener.activity.deviceAdapter.notifyDataSetChanged();
            this.listener.activity.updateDoneButton();
        } else if (this.status == 2) {
            this.listener.updater.stopUpdate();
            // Looked up by uuid; when the manager has no such device, currentVersion keeps its old
            // value.
            DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(((DeviceItem) this.listener.devices.get(this.listener.index)).uuid);
            if (device != null) {
                ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.currentVersion = device.devStatus.firmware;
            }
            ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.progress = 100;
            ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.state = 4;
            this.listener.activity.deviceAdapter.notifyDataSetChanged();
            this.listener.activity.updateDoneButton();
        } else if (this.status == -3) {
            this.listener.updater.stopUpdate();

            DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(((DeviceItem) this.listener.devices.get(this.listener.index)).uuid);

            if (device != null) {
                ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.currentVersion = device.devStatus.firmware;
            }

            ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.state = 3;
            this.listener.activity.deviceAdapter.notifyDataSetChanged();
            this.listener.activity.updateDoneButton();
        } else if (this.status == -1) {
            ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.state = 3;
            this.listener.activity.deviceAdapter.notifyDataSetChanged();
            this.listener.activity.updateDoneButton();
        } else if (this.status == -2) {
            ((DeviceItem) this.listener.devices.get(this.listener.index)).updateInfo.state = 3;
            this.listener.activity.deviceAdapter.notifyDataSetChanged();
            this.listener.activity.updateDoneButton();
        }

    }
}
