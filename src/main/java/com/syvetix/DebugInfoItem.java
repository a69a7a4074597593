package com.syvetix;

import java.util.ArrayList;
import java.util.List;

/**
 * What DebugLogger logs and where: the debug switch, the tags whose lines go to the app log
 * file, whether the app's own lines and the system log (logcat) are written, the directories of
 * the app log and of crash reports, whether crashes are caught, and how many lines are queued
 * before a write.
 */
public class DebugInfoItem {
    private boolean bDebug;
    private boolean bWriteUserFilterLog;
    private boolean bWriteSysFilterLog;
    private boolean bCatchCrash;
    private String appLogDirPath = "";
    private String crashLogDirPath = "";
    private int msgQueueSize = 50;
    private List<String> mTags = new ArrayList<>();

    public boolean isbDebug() {
        return bDebug;
    }

    public void setbDebug(boolean bDebug) {
        this.bDebug = bDebug;
    }

    public boolean isbWriteUserFilterLog() {
        return bWriteUserFilterLog;
    }

    public void setbWriteUserFilterLog(boolean bWriteUserFilterLog) {
        this.bWriteUserFilterLog = bWriteUserFilterLog;
    }

    public boolean isbWriteSysFilterLog() {
        return bWriteSysFilterLog;
    }

    public void setbWriteSysFilterLog(boolean bWriteSysFilterLog) {
        this.bWriteSysFilterLog = bWriteSysFilterLog;
    }

    public boolean isbCatchCrash() {
        return bCatchCrash;
    }

    public void setbCatchCrash(boolean bCatchCrash) {
        this.bCatchCrash = bCatchCrash;
    }

    public String getAppLogDirPath() {
        return appLogDirPath;
    }

    public void setAppLogDirPath(String appLogDirPath) {
        this.appLogDirPath = appLogDirPath;
    }

    public String getCrashLogDirPath() {
        return crashLogDirPath;
    }

    public void setCrashLogDirPath(String crashLogDirPath) {
        this.crashLogDirPath = crashLogDirPath;
    }

    public int getMsgQueueSize() {
        return msgQueueSize;
    }

    public void setMsgQueueSize(int msgQueueSize) {
        this.msgQueueSize = msgQueueSize;
    }

    public List<String> getmTags() {
        return mTags;
    }

    public void setmTags(List<String> mTags) {
        this.mTags = mTags;
    }
}
