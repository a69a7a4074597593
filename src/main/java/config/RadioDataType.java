package config;

/** The kinds of radio directory entries (the same values as constants.RadioDataType). */
public final class RadioDataType {
    public static final String STATION = constants.RadioDataType.STATION;
    public static final String PODCAST = constants.RadioDataType.PODCAST;
    public static final String EPISODE = constants.RadioDataType.EPISODE;
    public static final String PROGRAM = constants.RadioDataType.PROGRAM;

    private RadioDataType() {
    }
}
