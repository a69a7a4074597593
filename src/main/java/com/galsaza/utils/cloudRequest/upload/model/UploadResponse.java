package com.galsaza.utils.cloudRequest.upload.model;

/**
 * The cloud's answer after a file was uploaded for analysis: {"s3Key":{"code":0,"result":
 * {"taskId":"..."}}}; the task id is what the app polls for the result.
 */
public class UploadResponse {
    public S3Key s3Key;

    public static class S3Key {
        public int code;
        public Result result;
    }

    public static class Result {
        public String taskId;
    }
}
