/*
 * Lazily creates one shared helper. It reports whether a device's capability, plm_support and
 * streams values pass the menu-bar check for item 21, and it returns the current queue held by the
 * application object.
 */
package playmore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;

public class PlayMoreHelper {
    private static PlayMoreHelper instance;

    private PlayMoreHelper() {

    }

    public static PlayMoreHelper getInstance() {
        if (instance == null) {
            instance = new PlayMoreHelper();
        }
        return instance;
    }

    public static boolean supportsPlayMore(DeviceItem mDevice) {
        if (mDevice == null) {
            return false;
        } else {
            // A null device answers false. Otherwise a new MenuBarState is built from the device
            // status on every call, so nothing is cached between checks.
            return MenuBarUtils.isSupported(new MenuBarState(mDevice.devStatus.capability, mDevice.devStatus.plm_support, mDevice.devStatus.streams), 21);
        }
    }

    public PlayMoreCurrentQueue getPlayMoreQueue() {
        return WAApplication.sInstance.currentQueue;
    }
}
