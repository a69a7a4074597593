/*
 * Parsed forced-update reply; status starts at -1, which handleUpdateInfo rejects.
 */
package app.upgrade;

public class UpdateInfo2 {
    public int status = -1;
    public int error;
    public boolean needUpdate = false;
    public String url = "";
}
