/*
 * Gson parses the upload answer into this tree. StatisticModel.getUpMessage reports a failure when
 * the message, api or data is missing, so onSuccess always gets a non-null api and data. The
 * fields inside data may still be null.
 */
package com.zentalia.statisticslibrary.bean;

import java.util.List;

/**
 * The statistics server's answer to a log-upload request (datav3/log/feedbackUpload):
 * {"api":{"data":{"expired":false,"fileKey":"...","id":"...","cert":"...","token":"...",
 * "bucketRegion":"...","bucketName":"...","downloadUrl":"...","s3Metadata":["body","subject",
 * "recipients"]}}}: where and with which short-lived credentials (id, cert, token) to put the log.
 */
public class UpLoadMessage {
    private ApiBean api;

    public ApiBean getApi() {
        return api;
    }

    public static class ApiBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    /**
     * DataBean is nested in UpLoadMessage, not in ApiBean; Gson picks the class from the field's
     * declared type, so the nesting has no effect on parsing.
     */
    public static class DataBean {
        /**
         * Stays false when the answer has no expired key.
         */
        private boolean expired;
        private String fileKey;
        private String id;
        private String cert;
        private String token;
        private String bucketRegion;
        private String bucketName;
        private String downloadUrl;
        /**
         * Null when the answer has no s3Metadata array.
         */
        private List<String> s3Metadata;

        public boolean isExpired() {
            return expired;
        }

        public String getFileKey() {
            return fileKey;
        }

        public String getId() {
            return id;
        }

        public String getCert() {
            return cert;
        }

        public String getToken() {
            return token;
        }

        public String getBucketRegion() {
            return bucketRegion;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public List<String> getS3Metadata() {
            return s3Metadata;
        }
    }
}
