/*
 * Keeps the application Context, builds the Pandora account from saved user info, and turns loaded
 * Pandora queue items into playable lists. init must run before getPrefs or getAppContext return
 * anything but null. fetchPlayLists passes the caller's callback to a queue loader wrapped in
 * PlayListCallback. PlayListCallback reads the account property again for every list it builds, so
 * each list carries an account made from the user info saved at that moment.
 */
package app.pandora3

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import queue.DoubanGroup
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora
import app.pandora2.PandoraQueueLoader
import playlist.PlaylistCallback

// 获取Account/Context/Preferences
@SuppressLint("StaticFieldLeak")
object PandoraAccountStore {
    private var appContext: Context? = null
    private var service: PandoraQueueLoader? = null
    /**
     * Falls back to a new PandoraQueueLoader whenever service is null.
     */
    private val queueService: PandoraQueueLoader
        get() = service ?: PandoraQueueLoader()

    /**
     * Builds a new LPAccount on every read. If JsonParser has no user info, only the source is
     * set. Otherwise the user name fills the name, id and token, so user name "a" gives id "a" and
     * token "a".
     */
    val account: LPAccount
        get() {
            val account = LPAccount()
            account.setSource("Pandora")
            (JsonParser.getUserInfo())?.let {
                account.setUserName(it.userName)
                account.setUserPassword(it.password)
                account.setUserId(it.userName)
                account.setToken(it.userName)
            }
            return account
        }

    fun getAppContext(): Context? {
        return this.appContext
    }

    fun fetchPlayLists(callback: PlaylistCallback?){
        queueService.loadQueue(PlayListCallback(callback))
    }

    fun getPrefs(): SharedPreferences? {
        // Returns null until init has been called.
        val context: Context = appContext ?: return null
        return context.getSharedPreferences("pandora_data", Context.MODE_PRIVATE)
    }

    fun init(appContext: Context) {
        this.appContext = appContext
    }

    /**
     * Adapts the loader's result to PlaylistCallback. A null caller callback means results are
     * dropped.
     */
    private class PlayListCallback(private val callback: PlaylistCallback?) :
        PandoraQueueLoader.QueueLoadCallback {
        override fun onQueueLoaded(type: String?, group: DoubanGroup?) {
            // A null group or missing "Pandora" items is reported as an error carrying the load
            // type. An empty item list still succeeds, with an empty result.
            val items = group?.getItems("Pandora")
            if (items != null) {
                val queueList = ArrayList<LPPlayMusicList>()
                for (item in items) {
                    // Items of any other type are skipped, so the result can be shorter than the
                    // item list.
                    if (item is SourceItemPandora) {
                        val queue = LPPlayMusicList()
                        queue.setAccount(account)
                        val header = LPPlayHeader()
                        header.setHeadTitle(item.Name)
                        header.setMediaSource("Pandora")
                        header.setMediaType("RADIO-NETWORK")
                        // Header and track share one id. A station named "Jazz" gives
                        // "Pandora-Jazz" for both.
                        header.setHeadId("Pandora-" + item.Name)
                        header.setHeadType(4)
                        header.setImageUrl(item.PicUrl)
                        queue.setHeader(header)
                        val trackList = ArrayList<LPPlayItem>()
                        // Each list holds exactly one track that stands for the whole station.
                        val track = LPPlayItem()
                        track.setTrackName(item.Name)
                        track.setTrackImage(item.PicUrl)
                        track.setTrackId("Pandora-" + item.Name)
                        track.setItemType(4)
                        trackList.add(track)
                        queue.setList(trackList)
                        queueList.add(queue)
                    }
                }
                if (callback != null) {
                    callback.onSuccess(queueList)
                }
            } else if (callback != null) {
                callback.onError(Exception("error = $type"))
            }
        }

        override fun onFailure(error: Throwable?) {
            if (callback != null) {
                // Only the message is kept. A null error yields an Exception with a null message.
                callback.onError(Exception(error?.localizedMessage))
            }
        }
    }
}
