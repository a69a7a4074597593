package mime;

/** A MIME type of a served song, "type/subtype" ("audio/mpeg"); toString() gives that form. */
public class ContentMimeType {
    private final String type;
    private final String subtype;

    public ContentMimeType(String type, String subtype) {
        this.type = type == null ? "" : type;
        this.subtype = subtype == null ? "" : subtype;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return subtype.isEmpty() ? type : type + "/" + subtype;
    }
}
