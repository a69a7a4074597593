/*
 * Checks that HostPort reads a server's host and port from URLs, with port 80 when none is given
 * and null for non-URLs. It also checks that a moved address rewrites absolute stored URLs while
 * keeping their path and query, and that it resolves root-relative paths against itself.
 */
package com.zentalia.ixbenix.common.support.dlna.discovery.finder.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A media server's address: read off its URLs and put into the stored track URLs when it moves. */
public class HostPortTest {

    @Test
    public void readsHostAndPortAndMovesStoredAddresses() {
        HostPort old = HostPort.parse("http://127.0.0.5:8200/rootDesc.xml");
        assertEquals("127.0.0.5", old.getName());
        assertEquals(8200, old.getPort());
        assertEquals("127.0.0.5:8200", old.getKey());
        assertEquals(80, HostPort.fromUrl("http://127.0.0.7/desc.xml").getPort());
        // A track URL on the same server equals the parsed description URL even though the paths
        // differ: only host and port decide equality here.
        assertEquals(old, HostPort.fromString("http://127.0.0.5:8200/MediaItems/22.mp3"));
        // Text that is not a URL, and null, both give null rather than an exception.
        assertNull(HostPort.parse("not a url"));
        assertNull(HostPort.parse(null));

        HostPort moved = new HostPort("127.0.0.9", 9000);
        assertNotEquals(old, moved);
        // Path, encoded characters and query stay as they were.
        assertEquals("http://127.0.0.9:9000/MediaItems/My%20Song.flac?id=3",
                moved.replaceHostPort("http://127.0.0.5:8200/MediaItems/My%20Song.flac?id=3"));
        // A relative path has no host to replace, so it comes back unchanged.
        assertEquals("relative/path.jpg", moved.replaceHostPort("relative/path.jpg"));
        // A path starting with "/" gets this host and port put in front; an absolute URL on
        // another host is returned as given.
        assertEquals("http://127.0.0.9:9000/icons/sm.png", moved.resolveUrl("/icons/sm.png"));
        assertEquals("http://other/x.png", moved.resolveUrl("http://other/x.png"));
    }
}
