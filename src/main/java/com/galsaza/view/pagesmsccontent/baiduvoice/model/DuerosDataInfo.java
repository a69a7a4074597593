package com.galsaza.view.pagesmsccontent.baiduvoice.model;

import com.galsaza.model.DeviceItem;

import java.io.Serializable;

/**
 * What a page of the second voice assistant works on: the speaker, the container the next pages go
 * into (frameId), and where the flow was entered (fromAddr: 0 = the main screen, 1 = device setup).
 */
public class DuerosDataInfo implements Serializable {
    public DeviceItem deviceItem;
    public int frameId;
    public int fromAddr;

    public DuerosDataInfo(int fromAddr) {
        this.fromAddr = fromAddr;
    }
}
