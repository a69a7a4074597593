package com.galsaza.model;

/**
 * A change of a speaker's play queue (from its queue events): which device, what changed, and
 * the new current index (as text).
 */
public class PlayQueueMessage {

    public enum PlayQueueMessageType {
        CurrentIndex,
        CurretPlayListName,
        QueueChanged
    }

    private final String uuid;
    private final PlayQueueMessageType type;
    private final String playIndex;

    public PlayQueueMessage(String uuid, PlayQueueMessageType type, String playIndex) {
        this.uuid = uuid;
        this.type = type;
        this.playIndex = playIndex;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceUuid() {
        return uuid;
    }

    public PlayQueueMessageType getType() {
        return type;
    }

    public String getPlayIndex() {
        return playIndex;
    }
}
