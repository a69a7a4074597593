package com.galsaza.view.pagesdevcenter.local;

/**
 * A row of the app settings list: title, description, the key its click is routed by
 * (mCompareTxt) and whether it shows the "more" arrow.
 */
public class SettingActItem {
    public String mTitle = "";
    public String mDiscription = "";
    public String mCompareTxt = "";
    public boolean moreVisible = false;
}
