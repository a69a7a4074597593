/*
 * Mutable report record of string fields for counts and errors, plus a completion flag that starts
 * false.
 */
package model.ihr;

public class IhrReport {
    public String clientInstanceId = "0";
    public String duration = "";
    public String errors = "";
    public String firstError = "0";
    public String lastError = "0";
    public String errorDetail = "";
    public boolean complete = false;
}
