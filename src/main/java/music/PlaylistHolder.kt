/*
 * Holds a music list together with its cover and title, starting as an empty list and empty
 * strings.
 */
package music

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

class PlaylistHolder {
    var playlist: LPPlayMusicList? = LPPlayMusicList()
    var cover: String = ""
    var title: String? = ""
}
