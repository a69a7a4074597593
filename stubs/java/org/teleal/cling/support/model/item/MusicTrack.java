/* Stand-in for Cling's MusicTrack (modified Cling 1.0; no registry serves it): an
 * object.item.audioItem.musicTrack with album and artists. */
package org.teleal.cling.support.model.item;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;

public class MusicTrack extends Item {
    public static final Class CLASS = new Class("object.item.audioItem.musicTrack");

    public MusicTrack() {
        clazz = CLASS;
    }

    public MusicTrack(String id, String parentID, String title, String creator, String album, PersonWithRole artist,
                      Res... resources) {
        super(id, parentID, title, creator, CLASS, resources);
        if (album != null) {
            addProperty(new Property<>("upnp", "album", album));
        }
        if (artist != null) {
            addProperty(new Property<>("upnp", "artist", artist));
        }
    }

    public MusicTrack(String id, String parentID, String title, String creator, String album, String artist,
                      Res... resources) {
        this(id, parentID, title, creator, album, artist == null ? null : new PersonWithRole(artist), resources);
    }

    public String getAlbum() {
        Object v = getFirstPropertyValue("album");
        return v == null ? null : v.toString();
    }

    /** upnp:originalTrackNumber, or null when absent or not a number. */
    public Integer getOriginalTrackNumber() {
        Object v = getFirstPropertyValue("originalTrackNumber");
        try {
            return v == null ? null : Integer.valueOf(v.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<PersonWithRole> getArtists() {
        List<PersonWithRole> list = new ArrayList<>();
        for (Property p : properties) {
            if ("artist".equals(p.getDescriptorName())) {
                Object v = p.getValue();
                list.add(v instanceof PersonWithRole ? (PersonWithRole) v : new PersonWithRole(String.valueOf(v)));
            }
        }
        return list;
    }

    public PersonWithRole getFirstArtist() {
        List<PersonWithRole> list = getArtists();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first artist's name, or null. */
    public String getFirstArtistName() {
        PersonWithRole a = getFirstArtist();
        return a == null ? null : a.getName();
    }
}
