package music;

/**
 * Which sort options a "my music" list offers: each holds the selected option's index, or -1 when
 * the list has no such option (the sort dialog then leaves it out).
 */
public class MusicListParams {
    public int playlistSortOption = -1;
    public int albumSortOption = -1;
    public int trackSortOption = -1;
    public int sharedSortOption = -1;
}
