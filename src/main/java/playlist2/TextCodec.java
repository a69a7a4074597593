package playlist2;

import queue.QueueNames;

/**
 * Escaping of the text the app puts into and reads from the speaker's queue XML, as the radio
 * pages call it.
 */
public final class TextCodec {
    private TextCodec() {
    }

    public static final class Escaper {
        private Escaper() {
        }

        /** Plain text of an escaped value: "a&amp;b" gives "a&b". */
        public static String unescapeText(String text) {
            return QueueNames.unescapeField(text);
        }
    }
}
