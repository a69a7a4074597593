package com.galsaza.view.pagesmsccontent.mesh_wireless;

import com.galsaza.model.ApScanItem;

import java.util.List;

/** The speaker's access-point scan (wlanGetApListEx) as Gson reads it: {"res":"n","aplist":[..]}. */
public class DeviceMeshWirelessWLanItem {
    private String res;
    private List<ApScanItem> aplist;

    public List<ApScanItem> getAplist() {
        return aplist;
    }
}
