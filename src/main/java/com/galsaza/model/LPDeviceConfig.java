package com.galsaza.model;

import java.io.Serializable;
import java.util.List;

/**
 * The app's device configuration file (JSON): one DeviceInfo per speaker model.
 */
public class LPDeviceConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<DeviceInfo> device_info;
}
