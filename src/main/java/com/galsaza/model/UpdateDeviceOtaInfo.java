package com.galsaza.model;

import java.io.Serializable;
import java.util.List;

/**
 * The firmware images a speaker asks to be updated with (getMvRemoteUpdateDeviceOtaInfo): one
 * entry per image, its name and version.
 */
public class UpdateDeviceOtaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** One image of the update. */
    public static class ImgInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imgName;
        public String imgVersion;
    }

    public List<ImgInfo> imgList;
}
