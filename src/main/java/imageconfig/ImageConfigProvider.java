/*
 * Holds one ImageConfig shared by every caller, so a change to its fields reaches every request
 * using it.
 */
package imageconfig;

/** The shared default ImageConfig. */
public final class ImageConfigProvider {
    private static final ImageConfig DEFAULT = new ImageConfig();

    private ImageConfigProvider() {
    }

    public static ImageConfig getDefault() {
        return DEFAULT;
    }
}
