package com.galsaza.view.iotaccountcontrol;

import android.content.Context;

import com.galsaza.model.DeviceItem;

/**
 * What registering a speaker with the IoT account needs: the speaker, the page that shows the
 * progress (and whether it shows a dialog), the speaker's name before a rename, and whether the
 * speaker's details are read over UPnP (their values then come as action arguments).
 */
public class IOTRegistDeviceParam {
    public Context cxt;
    public DeviceItem deviceItem;
    public boolean bShowDlg;
    public boolean bUpnpGetPDA;
    public String oldDeviceName = "";
}
