/*
 * Keeps music track addresses in step with the current host and port of their media server. Tracks
 * are read through IndexManager, and play URLs are rewritten from the server's hostPort when the
 * first track differs. A fresh address is obtained by browsing the container chosen by
 * getContainerId and parsing the first result's art URI.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasBrowser
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasResponse
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.NasServerRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity
import org.teleal.cling.support.model.container.Container
import xa.ResultCallback

object MusicTrackHostUtils {

    /**
     * 读取服务器的音乐记录，失败时返回 null
     */
    @JvmStatic
    fun fetchMusicTrack(server: NasServer?): MusicTrackEntity? {
        return try {
            IndexManager.getInstance().findTrack(server)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 获取试音 HostPort
     */
    @JvmStatic
    fun resolveHostPort(server: NasServer?, defaultHostPort: String?): String? {
        // A null server returns the default unchanged; otherwise the server's updateHostPort
        // decides the result.
        return if (server != null) server.updateHostPort(defaultHostPort) else defaultHostPort
    }

    /**
     * 获取试音 HostPort
     */
    @JvmStatic
    fun resolveHostPortById(id: String?, defaultHostPort: String?): String? {
        return resolveHostPort(NasServerRepository.getInstance().getByUuid(id), defaultHostPort)
    }

    /**
     * 修复可能改变的 HostPort
     * 说明：由于服务器的地址端口会发生改变(断电重启等)，音乐列表播放的时候可能需要取最新的地址
     *
     * @return 返回修复HostPort的新音乐列表, 不会修改和派发变化
     */
    @JvmStatic
    fun updateTrackHostPorts(
        server: NasServer?,
        tracks: Collection<MusicTrackEntity>?,
    ): Collection<MusicTrackEntity>? {
        // 若 host:port 无变化，则不返回新列表
        val newHostPort = server?.hostPort ?: return tracks
        // Only the first track is checked: if its play URL already has the server's host and port,
        // the input is returned as is, even if later tracks differ. A null server, a null
        // hostPort, a null collection or an empty one also returns the input.
        val firstTrack = tracks?.firstOrNull() ?: return tracks
        if (newHostPort == HostPort.fromString(firstTrack.playUrl)) {
            return tracks
        }

        // 返回新的对象修复 HostPort
        return tracks?.map { track ->
            track.updateHostPort(newHostPort)
        }
    }


    /**
     * 请求音乐曲目所在服务器的 HostPort
     */
    @JvmStatic
    fun requestMusicTrackHostPort(
        server: NasServer,
        musicTrack: MusicTrackEntity,
        callback: ResultCallback<HostPort>,
    ) {
        try {
            val container = Container()
            container.setId(getContainerId(server, musicTrack))
            container.setTitle("requestMusicTrackHostPort")
            NasBrowser.browseContainerAll(server, container, object : callbacks.ResultCallback<NasResponse>() {
                override fun onSuccess(result: NasResponse) {
                    // Only the first item's art URI is used. A missing or unparsable address goes
                    // to this object's onFailure, which forwards to the caller.
                    val parsedHostPort = HostPort.fromString(DidlUtils.getArtUri(result.firstItem()))
                    if (parsedHostPort != null) {
                        callback.onSuccess(parsedHostPort)
                    } else {
                        onFailure(Throwable("HostPortUtils.request no contents"))
                    }
                }

                override fun onFailure(e: Throwable) {
                    callback.onFailure(e)
                }
            })
        } catch (e: Throwable) {
            // Errors thrown while building or starting the browse reach the callback instead of
            // propagating.
            callback.onFailure(e)
        }
    }

    @JvmStatic
    fun getContainerId(server: NasServer?, musicTrack: MusicTrackEntity?): String {
        // The server matched by isDs220jServer uses the track's parentId, and all others use its
        // itemId; a null argument gives the literal string null, not a null reference.
        return if (server != null && musicTrack != null) {
            if (NasServerModels.isDs220jServer(server)) {
                musicTrack.parentId
            } else {
                musicTrack.itemId
            }
        } else {
            "null"
        }
    }
}
