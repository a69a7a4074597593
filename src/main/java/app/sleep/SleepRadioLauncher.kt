package app.sleep

import android.app.Activity
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.model.alarmlight.PelbeNorPlayItem
import com.galsaza.service.QueuePlaybackHelper
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object SleepRadioLauncher {

     fun playPelbeNor(activity: Activity, playMusicList: LPPlayMusicList?) {
        val musicList = playMusicList?.list

        val musicListFirst = musicList?.firstOrNull()

        // Only the first item is played, and only if it is a PelbeNorPlayItem. An empty or null
        // list, or any other item type, does nothing.
        if (musicListFirst !is PelbeNorPlayItem) return

        val sourceItem = SourceItemBase().apply {
            Name  = musicListFirst.trackName
            Source = "SleepRadio"
            SearchUrl = ""
            isRadio = true
        }

        QueuePlaybackHelper.playPelbeNorItem(sourceItem, musicListFirst)
    }
}
