package com.galsaza.utils.cloudRequest.model;

import java.util.List;

/**
 * The OTA cloud's answer to checkFwVersion (after decryption): {"code":0,"result":[{"code":0,
 * "newOta":"yes","version":"...","releaseNotes":"...","releaseDate":1700000000000,"domain":
 * "//host","imgList":[{"fileName":"...","uri":"/path","downloadCode":"..."}]}]}, one result per
 * device asked about. newOta "no" means the device is up to date.
 */
public class CheckFWResp {
    private int code;
    private String message;
    private List<Result> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CheckFWResp{code=" + code + ", message='" + message + "', result=" + result + '}';
    }

    public static class Result {
        private int code;
        private String newOta;
        private String version;
        private String releaseNotes;
        private Long releaseDate;
        private String domain;
        private List<Img> imgList;

        public int getCode() {
            return code;
        }

        public String getNewOta() {
            return newOta;
        }

        public String getVersion() {
            return version;
        }

        public String getReleaseNotes() {
            return releaseNotes;
        }

        public Long getReleaseDate() {
            return releaseDate;
        }

        public String getDomain() {
            return domain;
        }

        public List<Img> getImgList() {
            return imgList;
        }

        @Override
        public String toString() {
            return "Result{code=" + code + ", newOta='" + newOta + "', version='" + version + "'}";
        }

        /** One image to download: domain + uri, sent with its downloadCode. */
        public static class Img {
            private String fileName;
            private String uri;
            private String downloadCode;

            public String getFileName() {
                return fileName;
            }

            public String getUri() {
                return uri;
            }

            public String getDownloadCode() {
                return downloadCode;
            }
        }
    }
}
