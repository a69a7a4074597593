package com.galsaza.view.dlg.dlg_options;

/**
 * One row of the device settings list: its icon name, shown name, status (the row's kind of
 * control and state), type key (which setting it opens) and the text shown on its right.
 */
public class DlgPopupOptionsItemBase {
    public String icon = "";
    public String name = "";
    public int status;
    public String type = "";
    public String more = "";
    /** Whether the row shows the "more" arrow. */
    public boolean bMoreIcon;

    public DlgPopupOptionsItemBase() {
    }
}
