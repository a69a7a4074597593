package com.galsaza.model.bralavio;

import java.io.Serializable;

/**
 * One entry of the station service's directory: a folder ("Dir", BralaVioDirItem) or a station
 * ("Station", BralaVioStationItem). The service names the type in the entry's ItemType field.
 */
public class BralaVioBaseItem implements Serializable {
    public String ItemType = "";
}
