package util;

/** Which music source a source name is. */
public final class MediaSourceClassifier {
    private MediaSourceClassifier() {
    }

    /** The iHeart-style radio source ("jalsaLin"), in any case. */
    public static boolean isJalsaLin(String source) {
        return source != null && "jalsaLin".equalsIgnoreCase(source.trim());
    }
}
