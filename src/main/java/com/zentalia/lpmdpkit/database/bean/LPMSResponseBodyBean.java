package com.zentalia.lpmdpkit.database.bean;

/**
 * A cached answer of a music service: the service (source), the cache key, the answer text, its
 * HTTP ETag and when it was stored (ms).
 */
public class LPMSResponseBodyBean {

    private String source;
    private String key;
    private String result;
    private String eTag;
    private long time;

    public LPMSResponseBodyBean() {
    }

    public LPMSResponseBodyBean(String source, String key, String result, String eTag, long time) {
        this.source = source;
        this.key = key;
        this.result = result;
        this.eTag = eTag;
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public String getKey() {
        return key;
    }

    public String getResult() {
        return result;
    }

    public String getETag() {
        return eTag;
    }

    public long getTime() {
        return time;
    }
}
