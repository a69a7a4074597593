package com.galsaza.view.pagesmsccontent.search.utils

import app.callback2.ErrorCallback
import com.galsaza.action.unifiedsearch.UnifiedSearchSource
import com.galsaza.action.unifiedsearch.source.bralavio.BralaVioSearchManager
import com.galsaza.action.unifiedsearch.source.jalsalin.JalsaLinSearchManager
import com.galsaza.action.unifiedsearch.source.localmusic.LocalMusicSearchManager
import com.galsaza.action.unifiedsearch.source.veltabex.VeltabexSearchManager
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import deezer.DeezerModule
import io.reactivex.FlowableEmitter
import logging.Logger
import music.PlaylistHolder
import music.SearchRequest
import torraria.TorrariaModule

/**
 * The unified search at the sources that run their own search (UnifiedSearchSource): the phone's
 * music, Veltabex, iHeartRadio, Torraria, BralaVio and Deezer. Each source gets the current
 * searchKey and resultType and answers on its own; its first results are emitted under its id.
 * A source that fails (closed, signed out, nothing found) emits nothing.
 */
object SearchItem2 : SearchSession() {
    /** The same object, for the callers that read it as a field. */
    @JvmField
    val instance: SearchItem2 = this

    private fun sources(): Map<String, UnifiedSearchSource> = linkedMapOf(
        "local_music" to LocalMusicSearchManager.instance,
        "veltabex" to VeltabexSearchManager.getInstance(),
        "jalsaLin" to JalsaLinSearchManager.getInstance(),
        "torraria" to TorrariaModule.getInstance(),
        "bralaVio" to BralaVioSearchManager.getInstance(),
        "deezer" to DeezerModule.getInstance(),
    )

    fun fetchResults(emitter: FlowableEmitter<List<SearchItem>>) {
        val keyword = searchKey
        val type = resultType
        if (keyword.isEmpty()) return
        val uuid = WAApplication.sInstance?.currentDevice?.uuid ?: ""
        for ((source, search) in sources()) {
            search.search(SearchRequest(keyword, type, uuid), object : ErrorCallback {
                override fun onError(throwable: Throwable, title: String) {
                    Logger.log("Music-Search", "$source:search failed:${throwable.message}")
                }

                override fun onAdapterReady(playlist: PlaylistHolder) {
                    if (emitter.isCancelled) return
                    val items = SearchSession.toSearchItems(source, type, playlist.playlist)
                    SearchSession.emitResults(source, items, emitter)
                }
            })
        }
    }
}
