/*
 * Pairs a message type with an optional payload; OutdoorUpdater passes it to observers.
 */
package app.outdoor;

import com.galsaza.view.pagesmsccontent.outdoor.MessageOutdoorType;

public class OutdoorMessage {

    private final String name = "MessageOutdoorObject";
    private MessageOutdoorType type;
    private Object payload;

    public OutdoorMessage(MessageOutdoorType type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

}
