/*
 * Shows a colour disk for the selected device and turns each touched colour into a colour command
 * sent through that device's command sender. Sends are throttled, so a drag produces at most one
 * command per 150 ms.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ColorFullDiskView;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightCommand;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightStatus;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import command.DeviceCommandSender;

public class FragIOT4NormalColor extends FragTabBackBase {
    ColorFullDiskView colorDisk;
    DeviceItem device;
    IotLightStatus lightStatus;

    private long lastSendTime = 0;

    /**
     * Set on every touch, including the touches that the throttle drops.
     */
    private long lastTouchTime = 0;

    private void sendColor(int color) {
        // Touches at 0, 100 and 160 ms send at 0 and 160 ms. The colour at 100 ms is dropped
        // rather than queued, so the last colour of a fast drag may never reach the device.
        long now = System.currentTimeMillis();
        lastTouchTime = now;

        // Throttle color commands while the user drags on the disk
        if (now - lastSendTime < 150)
            return;
        // The window starts even when no device or sender is found, so a failed send still blocks
        // sends for the next 150 ms.
        lastSendTime = now;

        if (device == null)
            return;

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (deviceService == null)
            return;

        DeviceCommandSender sender = deviceService.getCommandSender();
        if (sender != null) {
            sender.sendCommand(IotLightCommand.colorCommand(color));
        }
    }

    public void setLightStatus(IotLightStatus lightStatus) {
        this.lightStatus = lightStatus;
    }

    @Override
    public void bindSlots() {
        colorDisk.setImageTouchListener(new ColorFullDiskView.ImageTouchListener() {
            @Override
            public void onTouchColor(int color) {
                sendColor(color);
            }
        });
    }

    @Override
    public void initView() {
        // Read again each time the view is created, so the disk targets the currently selected
        // device.
        device = WAApplication.sInstance.selectedDevice;

        colorDisk = (ColorFullDiskView) cview.findViewById(R.id.vimg_color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_iot4normal_color, null);
        } else {
            // The cached view is detached from its old parent, if it still has one, before reuse,
            // because Android lets a view have only one parent.
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) parent.removeView(cview);
        }

        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calls refresh each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            refresh();
        }
    }

    private void refresh() {

    }
}
