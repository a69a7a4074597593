package config;

/** Shared names of the play-more screens. */
public final class Define {
    public static final String logTag = "PlayMore";

    private Define() {
    }
}
