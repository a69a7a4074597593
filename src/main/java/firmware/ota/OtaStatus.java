/*
 * Holds a firmware update's status code and progress, built from a JSON string by parse. Download,
 * update and reboot percentages and a last report time are set by callers afterwards. toString
 * prints all five counters for logging.
 */
package firmware.ota;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class OtaStatus {
    private int status = 8;
    private int progress = 0;
    private int downloadPercent = 0;
    private int updatePercent = 0;
    private int rebootPercent = 0;

    /**
     * -1 until setLastReportTime or a direct write sets it.
     */
    public long lastReportTime = -1;

    public OtaStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    /**
     * Returns null, after logging under FIRMWARE-UPDATE, when the text is not valid JSON or lacks
     * either key; e.g. {"status":2,"progress":40} yields status 2 and progress 40 with all
     * percentages 0, while {"status":2} yields null.
     */
    public static OtaStatus parse(String otaStatusString) {
        try {
            JSONObject jobj = new JSONObject(otaStatusString);
            if(jobj.has("status") && jobj.has("progress")) {
                // getInt throws JSONException for values that cannot be read as an int, which the
                // catch below turns into null.
                int status = jobj.getInt("status");
                int progress = jobj.getInt("progress");
                OtaStatus otaStatus = new OtaStatus(status, progress);
                return otaStatus;
            } else {
                String e1 = "OTAStatus convert error has no status or progress";
                Logger.e("FIRMWARE-UPDATE", e1);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("FIRMWARE-UPDATE", "OTAStatus convert error " + e.getLocalizedMessage());
            return null;
        }
    }

    public int getDownloadPercent() {
        return this.downloadPercent;
    }

    /**
     * progress has no setter, so it keeps the value given to the constructor.
     */
    public int getProgress() {
        return this.progress;
    }

    public int getRebootPercent() {
        return this.rebootPercent;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUpdatePercent() {
        return this.updatePercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public void setRebootPercent(int rebootPercent) {
        this.rebootPercent = rebootPercent;
    }

    public void setLastReportTime(long lastReportTime) {
        this.lastReportTime = lastReportTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdatePercent(int updatePercent) {
        this.updatePercent = updatePercent;
    }

    @Override
    public String toString() {
        return "OTAStatus{status=" + this.status + ", progress=" + this.progress + ", downloadPercent=" + this.downloadPercent + ", updatePercent=" + this.updatePercent + ", rebootPercent=" + this.rebootPercent + '}';
    }
}
