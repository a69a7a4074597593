package com.androidwiimusdk.library.smartlinkver2;

/** What a smart-link notice reports: a speaker that came online after setup. */
public enum NotifyType {
    DEVICE_ON_LINE
}
