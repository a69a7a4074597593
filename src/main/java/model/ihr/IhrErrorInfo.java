/*
 * Plain holder pairing an error message and integer code with a timestamp stored as a string.
 */
package model.ihr;

public class IhrErrorInfo {
    public String message;

    public int errorCode;
    public String timestamp;

    public IhrErrorInfo(String message, int errorCode, String timestamp) {
        this.message = message;
        this.errorCode = errorCode;
        this.timestamp = timestamp;
    }
}
