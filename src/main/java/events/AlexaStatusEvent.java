package events;

/**
 * The voice assistant's state a speaker reports through its MCU (posted on the event bus):
 * status such as "AXX+VIS+LSN" (listening), "AXX+VIS+THK" (thinking), "AXX+VIS+TTS" (speaking),
 * "AXX+VIS+IDL" (idle), for the device uuid.
 */
public class AlexaStatusEvent {
    /** Prefix of the voice-state reports. */
    public static final String PREFIX = "AXX+VIS+";

    public final String uuid;
    private final String status;

    public AlexaStatusEvent(String uuid, String status) {
        this.uuid = uuid;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
