/* Stand-in for Cling's Icon (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.model.meta;

import java.net.URI;

public class Icon {
    private final String mimeType;
    private final int width;
    private final int height;
    private final URI uri;

    public Icon(String mimeType, int width, int height, URI uri) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.uri = uri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The icon's address, resolved against the description's address. */
    public URI getUri() {
        return uri;
    }
}
