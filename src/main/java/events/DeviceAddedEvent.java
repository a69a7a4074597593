package events;

/** Posted on the EventBus when a speaker joins the device list; uuid names it. */
public class DeviceAddedEvent {
    public final String uuid;

    public DeviceAddedEvent(String uuid) {
        this.uuid = uuid;
    }
}
