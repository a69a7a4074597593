package com.galsaza.utils.cloudRequest.upload.model;

/** Which cloud address an upload asks for its S3 key. */
public enum UrlMode {
    NORMAL
}
