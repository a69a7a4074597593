package org.teleal.cling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.teleal.cling.support.contentdirectory.DIDLParser;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;

/** DIDL-Lite read and written by the UPnP stand-in. */
public class DidlParserTest {
    private static final String XML = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
            + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">"
            + "<container id=\"1\" parentID=\"0\" restricted=\"1\" childCount=\"2\"><dc:title>Music</dc:title>"
            + "<upnp:class>object.container.storageFolder</upnp:class><upnp:searchClass includeDerived=\"1\">object.item.audioItem</upnp:searchClass></container>"
            + "<item id=\"t1\" parentID=\"1\" restricted=\"1\"><dc:title>Song &amp; Dance</dc:title><dc:creator>Ann</dc:creator>"
            + "<upnp:artist role=\"Performer\">Ann</upnp:artist><upnp:album>First</upnp:album>"
            + "<upnp:albumArtURI dlna:profileID=\"JPEG_TN\">http://h/a.jpg</upnp:albumArtURI>"
            + "<upnp:class>object.item.audioItem.musicTrack</upnp:class>"
            + "<res protocolInfo=\"http-get:*:audio/mpeg:*\" duration=\"0:03:05.000\" size=\"123\">http://h/t1.mp3</res></item></DIDL-Lite>";

    @Test
    public void parsesContainersItemsResourcesAndProperties() throws Exception {
        DIDLContent c = new DIDLParser().parse(XML);
        Container folder = c.getContainers().get(0);
        assertEquals("Music", folder.getTitle());
        assertEquals(Integer.valueOf(2), folder.getChildCount());
        assertEquals("object.item.audioItem", folder.getSearchClasses().get(0).getValue());
        Item item = c.getItems().get(0);
        assertTrue(item instanceof MusicTrack);
        assertEquals("Song & Dance", item.getTitle());
        assertEquals("First", ((MusicTrack) item).getAlbum());
        assertEquals("Ann", ((MusicTrack) item).getFirstArtistName());
        Res res = item.getFirstResource();
        assertEquals("http://h/t1.mp3", res.getValue());
        assertEquals("0:03:05.000", res.getDuration());
        assertEquals(Long.valueOf(123), res.getSize());
        DIDLObject.Property art = item.getFirstProperty("albumArtURI");
        assertEquals("http://h/a.jpg", art.getValue());
        assertEquals("JPEG_TN", art.getAttribute("profileID").getValue());
    }

    @Test
    public void generatedDocumentParsesBackTheSame() throws Exception {
        DIDLContent c = new DIDLContent();
        c.addContainer(new Container("2", "0", "Audios", "me", new DIDLObject.Class("object.container"), 1));
        c.addItem(new MusicTrack("7", "2", "<Title>", "me", "Album", new PersonWithRole("Bob", "Performer"),
                new Res("audio/mpeg", 10L, "http://h/7.mp3")));
        DIDLContent back = new DIDLParser().parse(new DIDLParser().generate(c));
        assertEquals("Audios", back.getContainers().get(0).getTitle());
        MusicTrack t = (MusicTrack) back.getItems().get(0);
        assertEquals("<Title>", t.getTitle());
        assertEquals("Bob", t.getFirstArtistName());
        assertEquals("Album", t.getAlbum());
        assertEquals("http-get:*:audio/mpeg:*", t.getFirstResource().getProtocolInfo());
    }

    @Test
    public void emptyResultIsEmptyContent() throws Exception {
        assertEquals(0, new DIDLParser().parse("").getCount());
    }
}
