package radiodata;

/**
 * The kinds of radio directory entries as the list pages tell them apart (the same values as
 * constants.RadioDataType): the entry's dataType is compared with or searched for them.
 */
public final class RadioDataType {
    public static final String STATION = constants.RadioDataType.STATION;
    public static final String PODCAST = constants.RadioDataType.PODCAST;
    public static final String STATION_TYPE = constants.RadioDataType.STATION;
    public static final String PODCAST_TYPE = constants.RadioDataType.PODCAST;
    public static final String TYPE_STATION = constants.RadioDataType.STATION;
    public static final String TYPE_PODCAST = constants.RadioDataType.PODCAST;
    /** An episode: its row opens to the whole description instead of a page. */
    public static final String TYPE_EXPANDABLE = constants.RadioDataType.EPISODE;

    private RadioDataType() {
    }
}
