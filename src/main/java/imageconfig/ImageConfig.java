package imageconfig;

/** How ImageRequestBuilder's requests read a reply: whether the body is parsed as JSON. */
public class ImageConfig {
    /** false hands the body over as it is (for String results). */
    public boolean parseJson = true;
}
