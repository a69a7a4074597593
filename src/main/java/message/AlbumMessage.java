package message;

import com.galsaza.model.albuminfo.MessageAlbumType;

/**
 * A change notice of AlarmContextStore: what changed and, for some kinds, the new value (the
 * device uuid, a cover bitmap, the chosen alarm context ...).
 */
public class AlbumMessage {

    private final MessageAlbumType type;
    private final Object data;

    public AlbumMessage(MessageAlbumType type) {
        this(type, null);
    }

    public AlbumMessage(MessageAlbumType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public MessageAlbumType getType() {
        return type;
    }

    public MessageAlbumType getAlbumType() {
        return type;
    }

    public MessageAlbumType getMessageType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getValue() {
        return data;
    }

    @Override
    public String toString() {
        return "AlbumMessage{" + type + ", " + data + "}";
    }
}
