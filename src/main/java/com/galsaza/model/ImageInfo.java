package com.galsaza.model;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of one colour (color = the speaker's module colour number) of a speaker model, per
 * screen: BLE setup, remote pairing, multiroom list and audio output setup.
 */
public class ImageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class BleInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String product_image;
        public String ble_dev_image;
        public String calibration_tips;
        /** Picture of the latency calibration description page. */
        public String calibration_desc;

        public String getProduct_image() {
            return product_image;
        }
    }

    public static class RemoteInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public List<String> connecting_images;
        public String connect_success;

        public List<String> getConnecting_images() {
            return connecting_images;
        }
    }

    public static class MultiroomInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String icon;

        public String getIcon() {
            return icon;
        }
    }

    public static class AudioOutputInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /** The setup shows the audio output step. */
        public boolean oobe_audio_output;
    }

    public static class ChromecastInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /** Logo of the "Chromecast built-in is ready" page. */
        public String built_in_cast_to_ready;
    }

    public Integer color;
    public BleInfo ble_info;
    public RemoteInfo remote_info;
    public MultiroomInfo multiroom_info;
    public AudioOutputInfo audio_output_info;
    public ChromecastInfo chromecast_info;

    public BleInfo getBle_info() {
        return ble_info;
    }

    public RemoteInfo getRemote_info() {
        return remote_info;
    }

    public MultiroomInfo getMultiroom_info() {
        return multiroom_info;
    }
}
