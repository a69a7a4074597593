/*
 * Mutable record of one client's figures kept as strings, with counters defaulting to "0" and
 * duration to empty; toString lists all four fields.
 */
package model.ihr;

public class IhrClientItem {
    public String clientInstanceId = "0";
    public String duration = "";
    public String errors = "0";
    public String firstError = "0";

    @Override
    public String toString() {
        return "IHRClientItem [clientInstanceId=" + clientInstanceId + ", duration=" + duration + ", errors=" + errors
                + ", firstError=" + firstError + "]";
    }

}
