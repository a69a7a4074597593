/*
 * Turns the first item of a music list into an action. openMusicListOnDevice queues it for
 * playback on the current device and may open the play panel. selectAlarmTrack wraps it as an
 * alarm entry and hands it back to the alarm picker screen. Both do nothing when the list, its
 * items or its first item is null or empty.
 */
package app.playlist.nav

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.app.WAApplication
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import app.settings.FeatureFlags

object PlaylistNavigator {

    fun openMusicListOnDevice(activity: Activity?, music: LPPlayMusicList?) {
        val playItem: LPPlayItem? = music?.list?.firstOrNull()
        playItem?.let { item ->
            QueuePlaybackHelper.playRadioParadiseItem(item)
            WAApplication.sInstance.currentDevice?.devInfoExt?.dlnaTrackURI = item.trackImage
            // Opens the play panel unless the feature flag disables it.
            if (!FeatureFlags.disablePlayPanel && activity is FragmentActivity) {
                FragMenuContentCT.setPanelExpanded(activity, true)
                FragMenuContentCT.showLprPlayControl(activity)
            }
        }
    }

    fun selectAlarmTrack(fragment: Fragment?, music: LPPlayMusicList?) {
        val playItem: LPPlayItem? = music?.list?.firstOrNull()
        playItem?.let { item ->
            val alarmContextItem = AlarmContextItem("RadioParadise", item)
            alarmContextItem.setName(item.trackName)
            val activity = fragment?.activity
            // The item is handed back only when the fragment's host is AlarmMusicSelectActivity;
            // any other host, or no host, drops it.
            if (activity is AlarmMusicSelectActivity) {
                activity.returnAlarmItem(alarmContextItem)
            }
        }
    }
}
