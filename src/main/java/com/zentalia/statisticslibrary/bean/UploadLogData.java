package com.zentalia.statisticslibrary.bean;

import java.util.Map;

/**
 * A log upload: its parameters (logType, uuid, confirmationID, FILE_PATH, ...), the zip to send and
 * the staging folder it was built in, and how often each step was tried (3001 = asking for the
 * upload credentials, 3002 = the S3 transfer). Stored until the upload succeeds; the zip path
 * identifies it.
 */
public class UploadLogData {
    private Map<String, String> uploadParams;
    private String logFilePath;
    private String logS3Dir;
    private boolean deleteAfterUpload;
    private int retry3001;
    private int retry3002;

    public Map<String, String> getUploadParams() {
        return uploadParams;
    }

    public void setUploadParams(Map<String, String> uploadParams) {
        this.uploadParams = uploadParams;
    }

    /** The kind of log, as the upload parameters name it. */
    public String getActionType() {
        return uploadParams == null ? null : uploadParams.get("logType");
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public String getLogS3Dir() {
        return logS3Dir;
    }

    public void setLogS3Dir(String logS3Dir) {
        this.logS3Dir = logS3Dir;
    }

    public void setDeleteAfterUpload(boolean deleteAfterUpload) {
        this.deleteAfterUpload = deleteAfterUpload;
    }

    public int getRetry3001() {
        return retry3001;
    }

    public void increaseRetry3001() {
        retry3001++;
    }

    public int getRetry3002() {
        return retry3002;
    }

    public void increaseRetry3002() {
        retry3002++;
    }
}
