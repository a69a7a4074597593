package com.galsaza.utils.cloudRequest.model;

/**
 * One firmware image a device has, as checkFwVersion sends it: {"imgName":"mcu","imgVersion":"..."}.
 */
public class ImageBean {
    private final String imgName;
    private final String imgVersion;

    public ImageBean(String imgName, String imgVersion) {
        this.imgName = imgName;
        this.imgVersion = imgVersion;
    }
}
