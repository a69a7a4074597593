package ota;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of a speaker's firmware update as it reports it (getMvRomDownloadStatus / V2:
 * {"status", "progress", "download", "upgrade", "reboot", "downloaded", "total", "version"}) and as
 * the update pages follow it. status: 1 downloading, 2 download failed, 3 writing, 5 write failed,
 * 6 rebooting, 8 not updating (done), 9 retry failed. resultCode is the outcome the pages set
 * (1 done, 3-5 failed, 6-8 timed out).
 */
public class OtaStatus {
    public int status = 8;
    public int progress;
    public int resultCode;
    public int errorCode;
    public int downloadProgress;
    public int installProgress;
    public int rebootProgress;
    public int overallProgress;
    public long downloadedBytes;
    public long totalBytes;
    public String firmware = "";
    public String mcu_ver = "";
    private long remainingTime;
    private boolean timeout;
    private long lastReportTime = -1;

    public OtaStatus() {
    }

    public OtaStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    /** The status in a speaker's answer; null when it is no JSON or lacks status and progress. */
    public static OtaStatus parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            if (!o.has("status") || !o.has("progress")) {
                return null;
            }
            OtaStatus s = new OtaStatus(o.getInt("status"), o.getInt("progress"));
            s.downloadProgress = o.optInt("download", s.status == 1 ? s.progress : 0);
            s.installProgress = o.optInt("upgrade", s.status == 3 ? s.progress : 0);
            s.rebootProgress = o.optInt("reboot", s.status == 6 ? s.progress : 0);
            s.downloadedBytes = o.optLong("downloaded", 0);
            s.totalBytes = o.optLong("total", 0);
            s.errorCode = o.optInt("error", 0);
            s.firmware = o.optString("version", "");
            s.mcu_ver = o.optString("mcu_ver", "");
            return s;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setState(int state) {
        this.status = state;
    }

    /** The update state code (8 while no update runs). */
    public int getCode() {
        return status;
    }

    /** The outcome the update pages report (resultCode). */
    public int getType() {
        return resultCode;
    }

    public int getProgress() {
        return progress;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int percent) {
        downloadProgress = percent;
    }

    public void setDownloadPercent(int percent) {
        downloadProgress = percent;
    }

    public long getDownloaded() {
        return downloadedBytes;
    }

    public int getUpgradeProgress() {
        return installProgress;
    }

    public void setUpgradeProgress(int percent) {
        installProgress = percent;
    }

    public void setInstallProgress(int percent) {
        installProgress = percent;
    }

    public void setInstallPercent(int percent) {
        installProgress = percent;
    }

    /** The transfer of the image to the speaker counts as its download. */
    public void setTransferProgress(int percent) {
        downloadProgress = percent;
        progress = percent;
    }

    public int getRebootProgress() {
        return rebootProgress;
    }

    public void setRebootProgress(int percent) {
        rebootProgress = percent;
    }

    public void setRebootPercent(int percent) {
        rebootProgress = percent;
    }

    /** The three phases' progress: download, write, reboot. */
    public int firstProgress() {
        return downloadProgress;
    }

    public int secondProgress() {
        return installProgress;
    }

    public int thirdProgress() {
        return rebootProgress;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long millis) {
        remainingTime = millis;
    }

    public void setRemainMillis(long millis) {
        remainingTime = millis;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    /** The speaker came back from the update's reboot (or the pages set resultCode 1). */
    public boolean isCompleted() {
        return resultCode == 1 || rebootProgress >= 100;
    }

    /** Download failed, write failed or retry failed. */
    public boolean isFailed() {
        return status == 2 || status == 5 || status == 9;
    }

    public long getLastReportTime() {
        return lastReportTime;
    }

    public void setLastReportTime(long time) {
        lastReportTime = time;
    }

    @Override
    public String toString() {
        return "OtaStatus{status=" + status + ", progress=" + progress + ", download=" + downloadProgress + ", install="
                + installProgress + ", reboot=" + rebootProgress + ", overall=" + overallProgress + ", result=" + resultCode + '}';
    }
}
