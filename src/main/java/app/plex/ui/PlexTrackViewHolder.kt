/*
 * Binds one Plex track row by position, showing title, artist and a playing marker. Tapping the
 * row records that track as selected and announces the change through NotificationCenter.
 */
package app.plex.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galsaza.triangle.R
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import plex.PlexPlayState
import plex.PlexServerConfig
import viewholder.BaseViewHolder2

class PlexTrackViewHolder(private var fragment: Fragment?, itemView: View) : BaseViewHolder2(itemView){

    private val titleTv: TextView? = itemView.findViewById(R.id.plex_track_title)
    private val artistTv: TextView? = itemView.findViewById(R.id.plex_track_artist)
    private val playingIv: View? = itemView.findViewById(R.id.plex_track_playing)
    override fun bind(data: LPPlayMusicList?, position: Int){
        val list = data?.list?.getOrNull(position)
        if (list != null) {
            titleTv?.text = list.trackName
            artistTv?.text = list.trackArtist
            // The marker is visible only when trackId equals PlexServerConfig.currentTrackId.
            // INVISIBLE rather than GONE keeps the marker's space in the layout.
            playingIv?.visibility = if (PlexServerConfig.currentTrackId == list.trackId) View.VISIBLE else View.INVISIBLE
            itemView.setOnClickListener {
                PlexPlayState.selectItem(list)
                // The selection is stored in PlexPlayState first, and only then is a notification
                // with source Plex and type 6 sent.
                NotificationCenter.getInstance().sendMsg(LPMSNotification.builder().source("Plex").type(6).build())
            }
        }
    }
}
