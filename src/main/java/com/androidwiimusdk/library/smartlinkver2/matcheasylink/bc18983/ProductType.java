package com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983;

/** The speaker family a smart-link run speaks to; its code is the first byte of the sent frame. */
public enum ProductType {
    MAINMUZO(1),
    ALIBABA(2);

    private final int code;

    ProductType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
