/*
 * Radio stream record over MediaBase; each added stream, format, station and count field defaults
 * to empty or zero.
 */
package media.item;

public class RadioItem2 extends MediaBase {
    public String streamUrl = "";
    public long bitrate = 0;
    public long fileSize = 0;
    public String format = "";
    public String logoUrl = "";
    public String station = "";
    public long listeners = 0;
    public RadioItem2() {}
}
