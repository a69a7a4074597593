/*
 * Supplies a fixed list of twenty-two log tag names through one static method on an interface,
 * with no other state or members.
 */
package app.settings;

import java.util.ArrayList;

public interface LogTags {

    static ArrayList<String> getLogTags() {
        // A new list is built on every call, so a caller may add to or remove from the result
        // without changing what later calls return.
        ArrayList<String> logTags = new ArrayList<>();

        logTags.add("DeviceLifecycle");
        logTags.add("UPnP");
        logTags.add("Subscribe");
        logTags.add("AVTransport");
        logTags.add("RenderingControl");
        logTags.add("PlayQueue");
        logTags.add("OTA");
        logTags.add("Media-Server");
        logTags.add("Log-Tag");
        logTags.add("UI");
        logTags.add("Wi-Fi");
        logTags.add("MCU");
        logTags.add("Location");
        logTags.add("DirectConnect");
        logTags.add("Device");
        logTags.add("ExtraBonjour");
        logTags.add("Ping");
        logTags.add("Volume");
        logTags.add("IP_Cache");
        logTags.add("ARP");
        logTags.add("Music-Search");
        logTags.add("LightManager");

        return logTags;
    }
}
