// Stand-in for the device notifier of the app's modified Cling (org.teleal.cling.android): one
// Observable that the smart-link setup tells of a speaker reporting itself online (a map of UUID,
// IP, SECURITY_MODE ...), and that the setup pages observe.
package org.teleal.cling.android;

import com.androidwiimusdk.library.smartlinkver2.NotifyType;

import java.util.Map;
import java.util.Observable;

public class DeviceNotifier extends Observable {
    private static final DeviceNotifier INSTANCE = new DeviceNotifier();

    /** What the observers get: the kind of event and the speaker's values. */
    public static class Notification {
        private final NotifyType type;
        private final Map<String, String> data;

        public Notification(NotifyType type, Map<String, String> data) {
            this.type = type;
            this.data = data;
        }

        public Map<String, String> getData() {
            return data;
        }

        public NotifyType getType() {
            return type;
        }
    }

    public static DeviceNotifier getInstance() {
        return INSTANCE;
    }

    /** Tells the observers that the speaker with these values is online. */
    @SuppressWarnings("unchecked")
    public void notifyDevice(Map<String, ?> info) {
        setChanged();
        notifyObservers(new Notification(NotifyType.DEVICE_ON_LINE, (Map<String, String>) info));
    }
}
