/*
 * Takes the first radio item from a music list and stamps it with a device uuid. It then plays the
 * item on the active service provider or returns it to the alarm picker. supportsRadio decides
 * whether the built XML asks for the playlist service. The device version decides whether that XML
 * is queued or played as a list.
 */
package radio

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.playback2.VersionChecker
import app.settings.FeatureFlags
import com.zentalia.linkplayradio.bean.ZentaliaRadioPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import version.VersionComparator
import playlist2.PlaylistXmlBuilder

object ZentaliaRadioHelper {

    /**
     * Exposes the object to Java callers as a static field.
     */
    @JvmField
    val instance: ZentaliaRadioHelper = this
    /**
     * Only the first entry is checked. If it is not a radio item the result is null, even when a
     * later entry is. The returned item is changed in place by setting its serial to the current
     * device's uuid.
     */
    fun getRadioPlayItem(playList: LPPlayMusicList?): ZentaliaRadioPlayItem? {
        val playItem = playList?.list?.firstOrNull()
        if (playItem != null && playItem is ZentaliaRadioPlayItem) {
            val radioItem = playItem
            radioItem.serial = WAApplication.sInstance.currentDevice?.devStatus?.uuid
            return radioItem
        }
        return null
    }

    /**
     * True only when the device reports a "Zentalia Radio" stream service version of at least
     * "1000". A null device, capability or version gives false.
     */
    fun supportsRadio(device: DeviceItem?): Boolean {
        val servicesCapability = device?.servicesCapability
        if (servicesCapability != null) {
            val streamVersion = servicesCapability
                .getStreamServiceVersion("Zentalia Radio")
            if (streamVersion != null) {
                if (VersionComparator(streamVersion).isAtLeast("1000")) {
                    return true
                }
            }
        }
        return false
    }

    fun playRadio(activity: Activity?, playList: LPPlayMusicList?) {
        val radioItem = getRadioPlayItem(playList)
        if (radioItem == null) {
            return
        }
        radioItem.serial = WAApplication.sInstance.currentDevice?.devStatus?.uuid
        // Without an active service provider nothing plays, but the item's serial has already been
        // set.
        val amp = WAApplication.sInstance.activeServiceProvider ?: return
        // The playlist service is used only when the device supports radio and the item has a
        // non-empty search URL.
        val hasPlaylistService = supportsRadio(WAApplication.sInstance.currentDevice) &&
                !radioItem.searchUrl.isNullOrEmpty()
        val xmlPlayList = PlaylistXmlBuilder.buildZentaliaRadioXml(radioItem, hasPlaylistService)
        // From version 1.2 the XML is queued. Older versions play it as a list instead.
        if (VersionChecker.isAtLeast("1.2")) {
            amp.playXml(xmlPlayList)
        } else {
            amp.playList(xmlPlayList, "", radioItem.trackName, 1)
        }
        // The play panel is expanded only when FeatureFlags.coreA is off and the activity is a
        // FragmentActivity.
        if (!FeatureFlags.coreA && activity is FragmentActivity) {
            FragMenuContentCT.setPanelExpanded(activity, true)
            FragMenuContentCT.showLprPlayControl(activity)
        }
    }

    fun addRadioToAlarm(fragment: Fragment?, playList: LPPlayMusicList?) {
        val radioItem = getRadioPlayItem(playList)
        if (radioItem == null) {
            return
        }
        // For alarms the serial comes from the selected device and replaces the current device's
        // uuid set by getRadioPlayItem.
        radioItem.serial = WAApplication.sInstance.selectedDevice?.devStatus?.uuid
        val activity = fragment?.activity
        // Only an AlarmMusicSelectActivity receives the alarm item. For any other activity,
        // nothing happens.
        if (activity is AlarmMusicSelectActivity) {
            val mAlarmContextItem = AlarmContextItem(
                "Zentalia Radio",
                radioItem
            )
            mAlarmContextItem.setName(radioItem.trackName)
            activity.returnAlarmItem(mAlarmContextItem)
        }
    }
}
