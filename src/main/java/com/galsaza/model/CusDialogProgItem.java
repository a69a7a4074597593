package com.galsaza.model;

import android.content.Context;

/**
 * Settings of the progress dialog a content page shows while loading.
 */
public class CusDialogProgItem {

    public Context cxt;
    public String message = "";
    public boolean visible;
    /** The page draws its own loading view instead of the standard dialog. */
    public boolean bAutoDefineDialog;
    /** A back press while loading goes back one page. */
    public boolean bNavigationBackClick;

    public CusDialogProgItem() {
    }
}
