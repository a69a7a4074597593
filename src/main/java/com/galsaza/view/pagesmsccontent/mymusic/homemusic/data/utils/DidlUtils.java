/*
 * Static helpers that read UPnP DIDL metadata from a ContentItem's Cling DIDL object: class names,
 * properties, resources and titles. Most getters return an empty string or an empty list when the
 * item or its DIDL object is missing, while getRefId and getDate can return null. Folder and
 * playlist checks compare UPnP class strings, and the crawler uses isStreamItem to decide whether
 * a response still holds pending items.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils;

import app.nas.NasSourceUtil;

import appcore.CoreUtils;

import com.zentalia.ixbenix.common.utils.DateUtils;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.ContentItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.DIDLObject.Property;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.MusicTrack;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class DidlUtils {
    /**
     * These are the container classes that isFolder accepts among a container's search classes.
     */
    private static final List<String> containerClasses = Arrays.asList("object.container.storageFolder", "object.container.playlistContainer");

    private static boolean matchesClass(String className, Property property) {
        return property.getDescriptorName().equals(className);
    }

    private static boolean matchesKey(String key, Property property) {
        return property.getDescriptorName().equals(key);
    }

    private static String valueOf(Property property) {
        return property.getValue().toString();
    }

    public static boolean isFolder(ContentItem item) {
        // The item counts as a folder if its own class is storageFolder or if any of its search
        // classes is a storage folder or playlist container.
        return CoreUtils.isEqualText(getClassName(item), "object.container.storageFolder") || StringUtils2.listContainsAny(getClasses(item), containerClasses);
    }

    public static String getAlbum(ContentItem item) {
        return getMediaInfo(item, DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ALBULM);
    }

    public static String getTitle(ContentItem item) {
        return item == null ? "" : item.getTitle();
    }

    public static String getId(ContentItem item) {
        return item == null ? "" : item.getId();
    }

    public static String getClassName(ContentItem item) {
        // Assumes that a non-null item has a DIDL object and class.
        return item == null ? "" : item.getDidlObject().getClazz().getValue();
    }

    public static Date getDate(ContentItem item) {
        String date = getProperty(item, "date");
        // Only a yyyy-MM-dd date property is read. The result is null when the property is absent.
        return CoreUtils.isEmpty(date) ? null : DateUtils.parseDate(date, "yyyy-MM-dd");
    }

    /**
     * Reads the duration of the first resource in seconds, from fields separated by colons, from
     * right to left. For example, "1:02:03.5" splits into [1, 2, 3.5], which gives 3.5 + 2*60 +
     * 1*3600 = 3723.5. With no resource or no duration the result is 0.
     */
    public static double getDuration(ContentItem item) {
        double duration = 0;
        Res res = getResource(item, 0);

        if (res != null && CoreUtils.isNotEmpty(res.getDuration())) {
            List<Double> timeList = Arrays.stream(StringUtils2.splitByChar(res.getDuration(), ':')).map(s -> StringUtils2.parseDoubleSafe(s)).collect(Collectors.toList());
            duration = timeList.get(timeList.size() - 1);
            int pOS = 60;
            for (int i = timeList.size() - 2; i >= 0; i--) {
                duration += timeList.get(i) * pOS;
                pOS = pOS * 60;
            }
        }

        return duration;
    }

    public static String getProperty(ContentItem item, String key) {
        return item == null || item.getDidlObject() == null || CoreUtils.isEmpty(key) ? "" : findProperty(item.getDidlObject(), key);
    }

    private static String getMediaInfo(ContentItem item, DIDLContentScanner.ENUMNASMEDIAINFOTYPE type) {
        return item == null ? "" : DIDLContentScanner.getPropertyValue(item.getDidlObject(), type);
    }

    private static String findProperty(DIDLObject content, String key) {
        String value = "";
        if (content == null || CoreUtils.isEmpty(content.getProperties()) || CoreUtils.isEmpty(key)) {
            return value;
        }

        // Only the first property whose descriptor name equals the key is used, and "" is returned
        // if none matches.
        Property property = content.getProperties().stream().filter(t -> matchesClass(key, t)).findFirst().orElse(null);
        if (property != null) {
            value = property.getValue().toString();
        }
        return value;
    }

    public static List<String> getProperties(ContentItem item, String key) {
        return item == null || item.getDidlObject() == null || CoreUtils.isEmpty(key) ? Collections.emptyList() : collectProperties(item.getDidlObject(), key);
    }

    private static List<String> collectProperties(DIDLObject content, String key) {
        if (content == null || CoreUtils.isEmpty(content.getProperties()) || CoreUtils.isEmpty(key)) {
            return Collections.emptyList();
        }

        // Returns every matching value in the original order, so a track with two genre properties
        // yields both.
        return content.getProperties().stream().filter(t -> matchesKey(key, t)).map(property -> valueOf(property)).collect(Collectors.toList());
    }


    public static String getGenre(ContentItem item) {
        // Gives only the first genre. getGenres returns all of them.
        return getProperty(item, "genre");
    }

    public static List<String> getGenres(ContentItem item) {
        return getProperties(item, "genre");
    }

    public static String getArtUri(ContentItem item) {
        if (item == null) {
            return "";
        }

        // For a non-container item this returns the same first resource URL as getPlayUrl.
        // Containers get "".
        if (!item.isContainer() && item.getItem() != null) {
            return DIDLContentScanner.getFirstResourceUrl(item.getItem());
        }
        return "";
    }

    public static String getAlbumArtUrl(ContentItem item) {
        return getMediaInfo(item, DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ALBUMARTURI);
    }

    /** The address of the track's first resource; "" for a container or a missing item. */
    public static String getPlayUrl(ContentItem item) {
        return item == null || item.isContainer() || item.getItem() == null ? "" : DIDLContentScanner.getFirstResourceUrl(item.getItem());
    }

    /** The id of the item this one refers to (a reference item), or null. */
    public static String getRefId(ContentItem item) {
        return item == null || item.getItem() == null ? null : item.getItem().getRefID();
    }

    public static String getArtist(ContentItem item) {
        // Only MusicTrack objects have an artist here. A blank first artist name becomes "".
        if (item == null || !(item.getDidlObject() instanceof MusicTrack)) {
            return "";
        }

        return StringUtils2.defaultIfBlank(((MusicTrack) item.getDidlObject()).getFirstArtistName(), "");
    }

    private static Res getResource(ContentItem item, int index) {
        return ObjectUtils.get(getResources(item), index);
    }

    private static List<Res> getResources(ContentItem item) {
        // Returns null rather than an empty list when the item or its DIDL object is missing.
        return item == null || item.getDidlObject() == null ? null : item.getDidlObject().getResources();
    }

    public static List<String> getClasses(ContentItem item) {
        // Only containers have search classes. Duplicate class values are removed and the first
        // order is kept.
        return item == null || item.getContainer() == null || CoreUtils.isEmpty(item.getContainer().getSearchClasses()) ? Collections.emptyList() : item.getContainer().getSearchClasses().stream().map(got -> got.getValue()).distinct().collect(Collectors.toList());
    }

    public static String getCreator(ContentItem item) {
        if (item == null) {
            return "";
        }

        // Returns the title of the container or item part, chosen by isContainer. If that part is
        // missing, the result is "".
        return item.isContainer() ? getContainerCreator(item) : getItemCreator(item);
    }

    private static String getContainerCreator(ContentItem item) {
        return item.getContainer() == null ? "" : item.getContainer().getTitle();
    }

    private static String getItemCreator(ContentItem item) {
        return item.getItem() == null ? "" : item.getItem().getTitle();
    }

    public static boolean isPlaylist(ContentItem item) {
        return CoreUtils.isEqualText(getClassName(item), "object.container.playlistContainer");
    }
    public static boolean isStreamItem(ContentItem item) {
        return NasSourceUtil.getItemType(item) == 5;
    }
    public static boolean isValidCode(int returnCode) {
        return !(returnCode == 10);
    }
}
