package com.galsaza.model.bralavio;

/**
 * A folder of the station service's directory. Its entries are read from UrlDir, or from
 * UrlDirBackUp, the same list on the service's backup host, when UrlDir can't be reached.
 */
public class BralaVioDirItem extends BralaVioBaseItem {
    public String Title = "";
    /** Shown when Title is blank. */
    public String IconTitle = "";
    public String UrlDir = "";
    public String UrlDirBackUp = "";

    public BralaVioDirItem() {
        ItemType = "Dir";
    }
}
