/*
 * Extracts the host of a Cling device's descriptor URL. It takes the identity's string form, keeps
 * the text after "Descriptor" plus one separator character, and parses that as a URL; any
 * unparseable input yields an empty string.
 */
package com.galsaza.service;

import java.net.MalformedURLException;
import java.net.URL;

import org.teleal.cling.model.meta.Device;

public class DlnaDeviceUtils {
    public static String getDeviceHost(Device device) {
        String desUrl = "";
        String ip = "";

        if ((device != null) && (device.getIdentity() != null)) {
            desUrl = device.getIdentity().toString();
            if (desUrl.contains("Descriptor")) {
                // skip "Descriptor" and the separator character that follows it
                int index = desUrl.indexOf("Descriptor");
                // The 10 is the length of "Descriptor". indexOf uses its first occurrence.
                desUrl = desUrl.substring(index + 10 + 1);
            }

            try {
                URL url = new URL(desUrl);
                ip = url.getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return ip;
    }
}
