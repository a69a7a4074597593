package com.galsaza.view.pagesmsccontent.search.utils

import callback.SearchCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import tunein.TuneInRepository
import tunein.callback.MusicListCallback

/**
 * The unified search at TuneIn. TuneIn answers with its result sections (stations, shows, ...);
 * they are shown as one list under the first section's header. TuneIn pages nothing, so type and
 * offset are not used.
 */
object TuneInSearchManager : SourceSearch("TuneIn", "newTuneIn") {
    override fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback) {
        TuneInRepository.getInstance().search(keyword, object : MusicListCallback {
            override fun onSuccess(list: List<LPPlayMusicList>?) {
                val sections = list?.filterNotNull().orEmpty()
                if (sections.isEmpty()) {
                    callback.onSuccess(null)
                    return
                }
                val all = LPPlayMusicList()
                all.setHeader(sections[0].header)
                all.setList(sections.flatMap { it.list.orEmpty() })
                callback.onSuccess(all)
            }

            override fun onError(e: Exception?) {
                callback.onError(e)
            }
        })
    }
}
