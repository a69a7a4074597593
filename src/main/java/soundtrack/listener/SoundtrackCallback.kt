/*
 * Callback delivering either a soundtrack device list or the failure.
 */
package soundtrack.listener

import com.galsaza.view.pagesmsccontent.soundtrack.bean.SoundtrackDeviceItem

interface SoundtrackCallback {
    fun onSuccess(data: List<SoundtrackDeviceItem>?)
    fun onError(e: Exception?)
}
