package com.galsaza.model.veltabex.observable;

/** The sign-in state a Type_Login_Status message carries. */
public class DataItem {

    public boolean bLogin;

    public DataItem() {
    }

    public DataItem(boolean bLogin) {
        this.bLogin = bLogin;
    }
}
