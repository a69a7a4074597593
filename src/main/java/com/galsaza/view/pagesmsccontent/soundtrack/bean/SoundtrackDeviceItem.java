/*
 * Serializable wrapper that pairs a DeviceItem with a pairing flag. Its getters return an empty
 * string rather than null when the device, its project info or its status UUID is missing.
 */
package com.galsaza.view.pagesmsccontent.soundtrack.bean;

import android.text.TextUtils;

import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.device.DeviceSettings;

import java.io.Serializable;
import java.util.Locale;

public class SoundtrackDeviceItem implements Serializable {
    private DeviceItem device;
    private boolean isPaired = false;

    public DeviceItem getDevice() {
        return device;
    }

    public String getDeviceName() {

        if(device != null){

           return  device.Name;

        }else{

            return "";

        }
    }

    public String getLabel() {

        if(device != null){

            // The label is looked up from DeviceSettings by the device's project, giving "" when
            // nothing matches.
            DeviceInfo deviceInfo = DeviceSettings.INSTANCE.findDeviceInfo(device.project);

            if(deviceInfo != null){
                return deviceInfo.getName();
            }

        }

        return "";
    }

    public String getLowerCaseUUID() {

        if(device != null){

            DeviceProperty devStatus = device.devStatus;
            if (devStatus != null && !TextUtils.isEmpty(devStatus.uuid)){

                // Locale.ROOT keeps lowercasing independent of the user's locale; for example, a
                // Turkish locale would otherwise change how "I" is lowercased.
                return device.devStatus.uuid.toLowerCase(Locale.ROOT);

            }else{

                return "";
            }

        }else{

            return  "";
        }

    }

    public boolean isPaired() {
        return isPaired;
    }

    public void setDevice(DeviceItem device) {
        this.device = device;
    }

    public void setPaired(boolean paired) {
        isPaired = paired;
    }
}
