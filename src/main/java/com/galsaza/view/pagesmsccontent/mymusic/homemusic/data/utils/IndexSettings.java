/*
 * Reads and writes per-server index preferences through SsidUtils, under keys made by putting the
 * server's UUID into a fixed pattern. A null server makes readers return defaults (0, false or the
 * given sort type) and makes writers do nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils;

import com.zentalia.ixbenix.common.utils.SsidUtils;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog.SortType;

public class IndexSettings {

    public static int getFolderCount(NasServer server) {
        if (server == null) {
            return 0;
        }
        return SsidUtils.getInt(formatKey(server, "index_folder_count_%s"));
    }

    public static int getSwitchMode(NasServer server) {
        if (server == null) {
            return 0;
        }
        return SsidUtils.getInt(formatKey(server, "index_switch_mode_%s"));
    }

    public static SortType getSortType(NasServer server, SortType defaultType) {
        if (server == null) {
            return defaultType;
        }
        SortType type = SortType.from(SsidUtils.getInt(formatKey(server, "SORT_TYPE_%s")));
        // A stored value that maps to SortType.None, as well as a missing server, falls back to
        // defaultType.
        return type == SortType.None ? defaultType : type;
    }

    public static boolean isGuidanceShown(NasServer server) {
        if (server == null) {
            return false;
        }
        return SsidUtils.getBoolean(formatKey(server, "index_guidance_%s"));
    }

    public static boolean isSwitchMode(NasServer server) {
        // Only mode 1 counts as on. Any other stored value, including the default 0, counts as
        // off.
        return getSwitchMode(server) == 1;
    }

    private static String formatKey(NasServer server, String key) {
        // For example, "SORT_TYPE_%s" with a server UUID of "abc" becomes "SORT_TYPE_abc", so each
        // server keeps its own settings.
        return server == null ? "" : String.format(key, server.getUuid());
    }

    public static void markGuidanceShown(NasServer server) {
        if (server == null) {
            return;
        }
        SsidUtils.put(formatKey(server, "index_guidance_%s"), Boolean.TRUE);
    }

    public static void setSwitchMode(NasServer server, int mode) {
        if (server == null) {
            return;
        }
        SsidUtils.put(formatKey(server, "index_switch_mode_%s"), mode);
    }

    public static void setSortType(NasServer server, SortType type) {
        if (server == null || type == null) {
            return;
        }
        SsidUtils.put(formatKey(server, "SORT_TYPE_%s"), type.getValue());
    }
}
