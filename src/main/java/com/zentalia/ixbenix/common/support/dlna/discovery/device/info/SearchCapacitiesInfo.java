package com.zentalia.ixbenix.common.support.dlna.discovery.device.info;

import java.util.ArrayList;
import java.util.List;

/** The output of a ContentDirectory's GetSearchCapabilities: the properties it can search by. */
public class SearchCapacitiesInfo {
    /** As the server sends it: "dc:title,upnp:artist", "*" or "". */
    public String SearchCaps;

    public List<String> getCapabilities() {
        List<String> caps = new ArrayList<>();
        if (SearchCaps != null) {
            for (String cap : SearchCaps.split(",")) {
                if (!cap.trim().isEmpty()) {
                    caps.add(cap.trim());
                }
            }
        }
        return caps;
    }

    /** True when the server searches by this property, or by any ("*"). */
    public boolean canSearch(String property) {
        List<String> caps = getCapabilities();
        return caps.contains("*") || caps.contains(property);
    }
}
