package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * A play list as the speaker takes it: the queue XML (playData), the track to start at, the queue
 * name and the music source. Presets keep it as JSON.
 */
public class LPPlayMediaData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mediaSource = "";
    private String queueName = "";
    private String playData = "";
    private int playIndex;

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getPlayData() {
        return playData;
    }

    public void setPlayData(String playData) {
        this.playData = playData;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }
}
