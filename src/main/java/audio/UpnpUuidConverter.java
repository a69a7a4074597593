package audio;

import com.galsaza.model.DeviceItem;

import app.audiooutput.AudioOutputHelper;

/** The name of an audio output ("type#source" identity) as the settings list shows it for a device. */
public class UpnpUuidConverter {
    private static final UpnpUuidConverter INSTANCE = new UpnpUuidConverter();

    public static UpnpUuidConverter getInstance() {
        return INSTANCE;
    }

    public String formatForDevice(String output, DeviceItem device) {
        if (output == null || output.isEmpty() || device == null) {
            return output == null ? "" : output;
        }
        return AudioOutputHelper.getOutputTitle(device, output);
    }
}
