/* Stand-in for Cling's Res (modified Cling 1.0; no registry serves it): one resource (the media
 * address) of a DIDL-Lite object, with its protocolInfo and attributes. */
package org.teleal.cling.support.model;

public class Res {
    private String protocolInfo;
    private Long size;
    private String duration;
    private Long bitrate;
    private String value;

    public Res() {
    }

    public Res(String protocolInfo, Long size, String duration, Long bitrate, String value) {
        this.protocolInfo = protocolInfo;
        this.size = size;
        this.duration = duration;
        this.bitrate = bitrate;
        this.value = value;
    }

    /** A resource of this MIME type ("audio/mpeg") served over HTTP. */
    public Res(String mimeType, Long size, String value) {
        this("http-get:*:" + mimeType + ":*", size, null, null, value);
    }

    public String getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(String protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /** "H:MM:SS" (fractions allowed). */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Long getBitrate() {
        return bitrate;
    }

    public void setBitrate(Long bitrate) {
        this.bitrate = bitrate;
    }

    /** The resource's address. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
