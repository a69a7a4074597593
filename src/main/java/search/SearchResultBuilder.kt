package search

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

/** The items of a loaded list whose name, artist or album contains the keyword (all of them for none). */
object SearchResultBuilder {
    @JvmStatic
    fun build(keyword: String?, musicList: LPPlayMusicList?): LPPlayMusicList? {
        val items = musicList?.list ?: return musicList
        val key = keyword?.trim()?.lowercase()
        val result = LPPlayMusicList()
        result.setHeader(musicList.header)
        result.setAccount(musicList.account)
        result.setList(ArrayList(if (key.isNullOrEmpty()) items else items.filter {
            listOf(it?.trackName, it?.trackArtist, it?.albumName).any { text -> text?.lowercase()?.contains(key) == true }
        }))
        return result
    }
}
