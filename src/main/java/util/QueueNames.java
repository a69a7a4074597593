/*
 * Escapes the five XML special characters, so a name or value can sit inside queue XML text or
 * attribute values without ending them early.
 */
package util;

/** A value written into queue XML, with the XML special characters escaped ("" for null). */
public final class QueueNames {
    private QueueNames() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each escape becomes a longer entity, so the builder may grow past its start size:
            // Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
