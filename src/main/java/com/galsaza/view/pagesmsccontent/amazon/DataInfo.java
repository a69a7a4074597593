package com.galsaza.view.pagesmsccontent.amazon;

import com.galsaza.model.DeviceItem;

import java.io.Serializable;

/**
 * What a voice-assistant page works on: the speaker, the container the next pages go into
 * (frameId), and how the flow was entered (type; 0 = from the device settings, other values name
 * the setup or skill-linking entries).
 */
public class DataInfo implements Serializable {
    public DeviceItem deviceItem;
    public int frameId;
    public int type;
}
