/*
 * Reads cling DIDL objects: it logs a container summary, pulls a named property value or the first
 * usable resource URL, and sorts a container as audio, image or video by its search classes.
 * Property lookups compare the descriptor name, ignoring case, with an ENUMNASMEDIAINFOTYPE value,
 * and return an empty string, never null, when the object is null or nothing matches. The three
 * sorting methods share one pattern: a null container or list gives false, each class value is
 * lowercased and checked against fixed UPnP class names, and the first hit returns true. The
 * methods keep no state.
 */
package org.lanvalia.mediaserver.utils;

import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

import logging.Logger;

public class DIDLContentScanner {

    /**
     * Logs the search classes one per line first, then a single comma-separated line with the ids,
     * title, creator, child count and the sizes of the item, property, sub-container and
     * search-class lists.
     */
    public static void logContainerInfo(Container container) {
        if (container == null) {
            Logger.log("UPNP-SEARCH", "NAS Container Info  forbidden with null container");
            return;
        }

        // The declared child count is logged apart from itemSize and subSize, which are the sizes
        // of the lists the container actually holds.
        int childCount = container.getChildCount();

        String creator = container.getCreator();

        String id = container.getId();
        String title = container.getTitle();
        String pid = container.getParentID();

        List<Item> items = container.getItems();
        List<DIDLObject.Property> properties = container.getProperties();
        List<Container> containers = container.getContainers();
        List<DIDLObject.Class> searchClasses = container.getSearchClasses();

        int itemSize = items.size();
        int propSize = properties.size();
        int subSize = containers.size();
        int searchSize = searchClasses.size();

        String containerInfo = "id=" + id + ", ";
        containerInfo = containerInfo + "pid=" + pid + ", ";
        containerInfo = containerInfo + "creator=" + creator + ", ";
        containerInfo = containerInfo + "title=" + title + ", ";
        containerInfo = containerInfo + "childCount=" + childCount + ", ";
        containerInfo = containerInfo + "itemSize=" + itemSize + ", ";
        containerInfo = containerInfo + "propSize=" + propSize + ", ";
        containerInfo = containerInfo + "subSize=" + subSize + ", ";
        containerInfo = containerInfo + "searchSize=" + searchSize;

        Logger.log("UPNP-SEARCH", "Search Class Info entry ==>");

        for (DIDLObject.Class searchClass : searchClasses) {
            String searchClassInfo = searchClass.getFriendlyName();
            String searchClassValueInfo = searchClass.getValue();
            Logger.log("UPNP-SEARCH", "Search Class Info..." + searchClassInfo + "  ;" + searchClassValueInfo);
        }
        Logger.log("UPNP-SEARCH", "Container Info ==>" + containerInfo);
    }

    /**
     * Same lookup as getPropertyValue with ALBUMARTURI: returns, through toString, the value of
     * the first property whose descriptor name is "albumArtURI" in any case.
     */
    public static String getAlbumArtUri(DIDLObject didLObject) {
        if (didLObject == null) return "";
        List<DIDLObject.Property> properties = didLObject.getProperties();
        for (DIDLObject.Property property : properties) {
            String style = property.getDescriptorName();

            if (style.equalsIgnoreCase(ENUMNASMEDIAINFOTYPE.ALBUMARTURI.getValue())) {
                return property.getValue().toString();
            }
        }
        return "";
    }

    /**
     * Scans the properties in order and returns the first match, so a later property with the same
     * descriptor name is ignored; for example, ARTIST matches a descriptor named "Artist".
     */
    public static String getPropertyValue(DIDLObject didLObject, ENUMNASMEDIAINFOTYPE nasmediainfotype) {
        if (didLObject == null) return "";
        List<DIDLObject.Property> properties = didLObject.getProperties();
        for (DIDLObject.Property property : properties) {
            String style = property.getDescriptorName();

            if (style.equalsIgnoreCase(nasmediainfotype.getValue())) {
                return property.getValue().toString();
            }
        }
        return "";
    }

    /**
     * Skips resources whose value is null or only whitespace. For values null, "  ", "a.mp3", the
     * third is returned as it stands, untrimmed, and no usable resource gives an empty string.
     */
    public static String getFirstResourceUrl(Item item) {
        if (item == null) return "";
        String resource = "";
        for (Res res : item.getResources()) {
            String uri = res.getValue();
            if (uri != null && uri.trim().length() != 0) {
                resource = uri;
                break;
            }
        }
        return resource;
    }

    /**
     * Any one audio class makes the whole container audio, even if other classes are present.
     */
    public static boolean isAudioContainer(Container container) {
        if (container == null) {
            Logger.log("MediaServer", "audio container null");
            return false;
        }
        List<DIDLObject.Class> searchClasses = container.getSearchClasses();
        if (searchClasses == null) {
            Logger.log("MediaServer", "audio searchClasses null");
            return false;
        }
        for (DIDLObject.Class searchClass : searchClasses) {
            String typeCaps = searchClass.getValue();
            if (typeCaps == null) {
                continue;
            }
            typeCaps = typeCaps.toLowerCase();
            Logger.log("MediaServer", "audio typeCaps:" + typeCaps);
            // The audio-item name is a substring test, so "object.item.audioItem.musicTrack"
            // matches, while the genre and album names need an exact match.
            if (typeCaps.contains("object.item.audioItem".toLowerCase()) ||
                typeCaps.equalsIgnoreCase("object.container.genre.musicGenre".toLowerCase()) ||
                typeCaps.equalsIgnoreCase("object.container.album.musicAlbum".toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checked apart from isAudioContainer, so a container that lists both audio and image classes
     * passes both.
     */
    public static boolean isImageContainer(Container container) {
        if (container == null) {
            Logger.log("MediaServer", "image container null");
            return false;
        }
        List<DIDLObject.Class> searchClasses = container.getSearchClasses();
        if (searchClasses == null) {
            Logger.log("MediaServer", "image searchClasses null");
            return false;
        }
        for (DIDLObject.Class searchClass : searchClasses) {
            String typeCaps = searchClass.getValue();
            if (typeCaps == null) {
                continue;
            }
            typeCaps = typeCaps.toLowerCase();
            Logger.log("MediaServer", "image typeCaps:" + typeCaps);
            // All three are substring tests, and the plain image-item name alone already covers
            // the photo name, so "object.item.imageItem.photo" passes on either.
            if (typeCaps.contains("object.item.imageItem.photo".toLowerCase()) ||
                typeCaps.contains("object.container.album.photoAlbum".toLowerCase()) ||
                typeCaps.contains("object.item.imageItem".toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same steps as the other two, with four video class names, each a substring test.
     */
    public static boolean isVideoContainer(Container container) {
        if (container == null) {
            Logger.log("MediaServer", "video container null");
            return false;
        }
        List<DIDLObject.Class> searchClasses = container.getSearchClasses();
        if (searchClasses == null) {
            Logger.log("MediaServer", "video searchClasses null");
            return false;
        }
        for (DIDLObject.Class searchClass : searchClasses) {
            String typeCaps = searchClass.getValue();
            if (typeCaps == null) {
                continue;
            }
            typeCaps = typeCaps.toLowerCase();
            Logger.log("MediaServer", "video typeCaps:" + typeCaps);
            if (typeCaps.contains("object.container.person.movieActor".toLowerCase()) ||
                typeCaps.contains("object.item.videoItem".toLowerCase()) ||
                typeCaps.contains("object.container.album.videoAlbum".toLowerCase()) ||
                typeCaps.contains("object.container.genre.movieGenre".toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The values are the descriptor names that getPropertyValue compares with, ignoring case.
     */
    public enum ENUMNASMEDIAINFOTYPE {
        DATE("date"),
        ARTIST("artist"),
        ALBULM("album"),
        ALBUMARTURI("albumArtURI");

        private String value = "";

        ENUMNASMEDIAINFOTYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
