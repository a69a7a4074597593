package queue;

/**
 * Text of the speaker's queue XML (queue names, list info, key mappings). Values go into the XML
 * escaped (encode) or as CDATA (wrapField), and come back as plain text (decode). A queue or
 * preset name the app builds from a title is the title as plain text, so a name that arrives
 * escaped ("Rock &amp; Roll") and one typed by the user ("Rock & Roll") name the same queue; the
 * several names below (format, getQueueName, normalize ...) are the call sites' names for that.
 * Null reads as "".
 */
public final class QueueNames {
    private QueueNames() {
    }

    /** Escapes the five XML special characters: "a<b & c" gives "a&lt;b &amp; c". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder b = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * Undoes encode: the named entities and numeric ones (&#39; &#x27;). An unknown or unfinished
     * entity stays as it is. "&amp;lt;" gives "&lt;" (one level only).
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        if (text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder b = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int semi = c == '&' ? text.indexOf(';', i + 1) : -1;
            if (semi > i + 1 && semi - i <= 10) {
                String entity = text.substring(i + 1, semi);
                String plain = entity(entity);
                if (plain != null) {
                    b.append(plain);
                    i = semi + 1;
                    continue;
                }
            }
            b.append(c);
            i++;
        }
        return b.toString();
    }

    private static String entity(String name) {
        switch (name) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            default:
                try {
                    if (name.startsWith("#x") || name.startsWith("#X")) {
                        return new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
                    }
                    if (name.startsWith("#")) {
                        return new String(Character.toChars(Integer.parseInt(name.substring(1))));
                    }
                } catch (IllegalArgumentException e) {
                    // not a number: left as it is
                }
                return null;
        }
    }

    /** Same as encode. */
    public static String escapeField(String text) {
        return encode(text);
    }

    /** Same as decode. */
    public static String unescapeField(String text) {
        return decode(text);
    }

    /**
     * The value as a CDATA section, so it may hold any character: "a&b" gives
     * "&lt;![CDATA[a&b]]&gt;". A "]]>" inside the value is split over two sections.
     */
    public static String wrapField(String text) {
        return "<![CDATA[" + (text == null ? "" : text).replace("]]>", "]]]]><![CDATA[>") + "]]>";
    }

    /** A queue or preset name from a title: the title as plain text. */
    public static String format(String title) {
        return decode(title);
    }

    /** Same as format. */
    public static String formatQueueName(String title) {
        return decode(title);
    }

    /** Same as format. */
    public static String getQueueName(String title) {
        return decode(title);
    }

    /** Same as format. */
    public static String build(String title) {
        return decode(title);
    }

    /** Same as format. */
    public static String buildQueueName(String title) {
        return decode(title);
    }

    /** A track's play URI as plain text ("a?x=1&amp;y=2" gives "a?x=1&y=2"), as the album table stores it. */
    public static String formatPlayUri(String uri) {
        return decode(uri);
    }

    /** A queue name the speaker reports, as plain text to compare with the app's names. */
    public static String normalize(String name) {
        return decode(name);
    }

    /** A queue name or search URL read back from the speaker, as plain text to send again. */
    public static String sanitize(String name) {
        return decode(name);
    }
}
