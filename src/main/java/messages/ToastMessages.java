package messages;

/** Toast texts shown when a setting is refused because the device's access PIN was not entered. */
public final class ToastMessages {
    /** Renaming the device. */
    public static final String pinRequiredText = "Please enter the device's access PIN first.";
    /** Opening a music service. */
    public static final String pinRequired = "Please enter the device's access PIN first.";
    /** Changing the voice assistant's settings. */
    public static final String accessPinMessage = "Please enter the device's access PIN first.";

    private ToastMessages() {
    }
}
