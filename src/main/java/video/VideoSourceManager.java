package video;

/**
 * The address of the video stream that the playing source offers next to its audio (video
 * sources in the live-station play view); empty while there is none.
 */
public final class VideoSourceManager {
    private static final VideoSourceManager INSTANCE = new VideoSourceManager();

    private volatile String videoPath = "";

    public static VideoSourceManager getInstance() {
        return INSTANCE;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String path) {
        videoPath = path == null ? "" : path;
    }
}
