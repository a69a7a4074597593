package firmware3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A speaker's firmware update state (getMvRomDownloadStatus: {"status", "progress", "download",
 * "upgrade", "reboot", "downloaded", "total"}) in the terms of the update pages: state / code
 * (1 downloading, 2 download failed, 3 writing, 5 write failed, 6 rebooting, 8 not updating),
 * percent of the current phase, and the sizes in bytes of the image (totalSize), of the part now
 * handled (currentSize / stepSize), of what is downloaded (finishedSize / doneSize) and written.
 */
public class UpgradeStatus {
    public int state;
    public int code;
    public int progress;
    public int total = 100;
    public int percent;
    public int stepPercent;
    public long totalSize;
    public long currentSize;
    public long stepSize;
    public long finishedSize;
    public long doneSize;
    public long writtenSize;
    public long downloaded;
    public long written;

    /** The state in a speaker's answer; null when it is no JSON or has no status. */
    public static UpgradeStatus parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            if (!o.has("status")) {
                return null;
            }
            UpgradeStatus s = new UpgradeStatus();
            s.state = o.getInt("status");
            s.code = s.state;
            s.progress = o.optInt("progress", 0);
            s.percent = s.progress;
            s.stepPercent = s.progress;
            s.totalSize = o.optLong("total", 0);
            s.currentSize = s.totalSize;
            s.stepSize = s.totalSize;
            int download = o.optInt("download", s.state == 1 ? s.progress : 0);
            int upgrade = o.optInt("upgrade", s.state == 3 ? s.progress : 0);
            s.downloaded = o.optLong("downloaded", s.totalSize * download / 100);
            s.finishedSize = s.downloaded;
            s.doneSize = s.downloaded;
            s.written = s.totalSize * upgrade / 100;
            s.writtenSize = s.written;
            return s;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "UpgradeStatus{state=" + state + ", percent=" + percent + ", downloaded=" + downloaded + "/" + totalSize
                + ", written=" + written + '}';
    }
}
