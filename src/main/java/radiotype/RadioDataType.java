package radiotype;

/** The bookmark kind of the favourite podcasts page (the same value as constants.RadioDataType.PODCAST). */
public final class RadioDataType {
    public static final String PODCASTS = constants.RadioDataType.PODCAST;

    private RadioDataType() {
    }
}
