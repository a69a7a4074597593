/*
 * Holds a NAS server and its device, filling in whichever is missing by looking it up from the
 * other through NasServerRepository.
 */
package index.callback

import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

class ServerHolder(private var server: NasServer?, private var device: DeviceItem?) {

    /**
     * A looked-up value is cached only when it is non-null, so a null result is looked up again on
     * the next call.
     */
    fun getDevice() : DeviceItem? {
        if (device == null) {
            device = NasServerRepository.findDeviceItem(server)
        }
        return device
    }

    fun getServer(): NasServer? {
        if (server == null) {
            // May trigger the device lookup first, so both can be resolved from one known value.
            server = NasServerRepository.getServerFor(getDevice())
        }
        return server
    }

}
