/*
 * Walks a NAS server's content tree through the loader, collects the results in the result factory
 * and reports progress through a thread-safe callback wrapper. start begins loading from the
 * server's root item. Each batch that is not the last publishes interim counts. The last batch
 * moves on to resolving the collected playlists with a second load before completing. Completion
 * finalizes the index, delivers the final counts, reports statistics, resets the loader and
 * removes this worker from the active map. restart swaps in a new listener and replays the current
 * counts to it.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index

import appcore.CoreUtils
import app.index.IndexCallback
import app.index.ThreadSafeIndexCallback
import app.statistics.StatisticReporter
import com.galsaza.model.ContentItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.worker.IndexLoader
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.worker.ResultFactory
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils

class Worker(
	private val nasServer: NasServer,
	private var listener: IndexCallback?
) {
	/**
	 * Built on first use from the constructor listener; restart changes the listener inside this
	 * wrapper and the field.
	 */
	private val callbackUi: ThreadSafeIndexCallback by lazy { ThreadSafeIndexCallback(listener) }
	private val executor: IndexLoader by lazy { IndexLoader() }
	private val resultFactory: ResultFactory by lazy { ResultFactory() }

	// stats
	private var startTime = System.currentTimeMillis()

	/**
	 * Used when the load fails before any item was collected; it reports zero counts and cleans up
	 * without calling onSuccess.
	 */
	private fun finishEmpty() {
		val counts = IndexCounts(0)
		finish(counts)
	}

	/**
	 * Finalizes the index before building the final counts. It is reached either from the last
	 * content batch when there are no playlists or from the last playlist batch.
	 */
	private fun finishCompleted() {
		CoreUtils.logMessage("IndexWorker.Worker.doFinallyCompleted")
		resultFactory.finalizeIndex(nasServer)

		// deliver the final result to the callback
		val counts = resultFactory.buildCounts(nasServer, true)
		callbackUi.onSuccess(counts)
		finish(counts)
	}

	/**
	 * Cleanup shared by the success and empty-failure paths. Once the uuid is removed, the next
	 * IndexWorkerStarter.start creates a new Worker instead of restarting this one.
	 */
	private fun finish(endResult: IndexCounts) {
		// report stats
		reportStats(endResult)

		// The reset happens only after reportStats, which reads depth, queue size and error count
		// from the loader.
		executor.reset()
		activeWorkers().remove(nasServer.uuid)
	}

	/**
	 * Only warns the listener; indexing continues either way.
	 */
	private fun checkLowMemory() {
		// 400 MB
		if (CoreUtils.isLowMemory(419430400L)) {
			CoreUtils.logMessage("IndexWorker.Worker.isLowMemory.AvailMemory = " + CoreUtils.getFreeMemory() / 1048576 + "MB")
			callbackUi.onLowMemory()
		}
	}

	private fun startIndex(content: ContentItem) {
		CoreUtils.logMessage("IndexWorker.Worker.startIndex")
		executor.loadContent(nasServer, content, object : IndexLoader.IndexCallback {
			override fun onCount(count: Int) {
				val newCounts = resultFactory.updateCount(count)
				callbackUi.onProgress(newCounts)
			}

			override fun getPendingCount(): Int {
				return resultFactory.itemCount()
			}

			override fun loadCachedItems(svr: NasServer): List<ContentItem>? {
				return IndexClient.getWmpContent(svr)
			}

			// The loader is told an item is accepted when DidlUtils classes it as a folder.
			override fun accept(item: ContentItem): Boolean {
				return DidlUtils.isFolder(item)
			}

			override fun onError(parent: ContentItem, error: Throwable, onLast: Boolean) {
				// Errors on earlier requests are ignored; only an error on the last one decides
				// how the load ends.
				if (!onLast) return

				// If nothing was collected, the run fails with zero counts. Otherwise the partial
				// results go on to playlist resolution as if loading had succeeded.
				if (resultFactory.itemCount() == 0) {
					CoreUtils.logMessage("IndexWorker.Worker.startIndex.onFailure")
					callbackUi.onFailure(error)
					finishEmpty()
				} else {
					mapRemaining()
				}
			}

			override fun onLoaded(parent: ContentItem, items: List<ContentItem>, onLast: Boolean) {
				// Each batch is stored first so the interim or final counts built next include it.
				resultFactory.addItems(nasServer, parent, items, onLast)
				if (onLast) {
					mapRemaining()
				} else {
					publishCached()
				}
			}

			// Either starts playlist resolution, whose last batch later calls finishCompleted, or
			// completes right away when no playlists were collected.
			private fun mapRemaining() {
				val songs = resultFactory.collectPlaylists()
				// playlists still have to be resolved before the index completes
				if (CoreUtils.isNotEmptyObject(songs)) {
					startMapper(songs)
				} else {
					CoreUtils.logMessage("IndexWorker.Worker.startIndex.doCompleted")
					finishCompleted()
				}
			}

			private fun publishCached() {
				val cachedResult = resultFactory.buildCounts(nasServer, false)
				callbackUi.onProgress(cachedResult)
			}
		})
	}

	/**
	 * Second load phase: converts the collected playlist entities into content items for the
	 * server's service and loads their tracks.
	 */
	private fun startMapper(songs: Collection<PlaylistEntity>) {
		CoreUtils.logMessage("IndexWorker.Worker.startIndexMapper.start")
		val playlistItems = PlaylistEntity.toContentItemList(nasServer.service, songs)
		executor.loadList(nasServer, playlistItems) { parent: ContentItem, items: List<ContentItem>, onLast: Boolean ->
			resultFactory.addPlaylistItems(nasServer, parent, items, onLast)
			if (onLast) {
				finishCompleted()
			}
		}
	}

	private fun reportStats(endResult: IndexCounts?) {
		endResult ?: return

		val costTime = System.currentTimeMillis() - startTime
		StatisticReporter.nasIndexRecord()
			.put("modelName", nasServer.modelName)
			.put("duration", costTime)
			.put("totalSongs", endResult.totalSongs)
			.put("totalPlaylists", endResult.totalPlaylists)
			.put("directoryDepth", executor.getDepth())
			.put("requestCount", executor.getQueueSize())
			.put("requestFailCount", executor.getErrorCount())
			.send()
	}

	/**
	 * Synchronized so two callers replacing the listener cannot interleave. Passing the same
	 * listener again does nothing. Otherwise the old listener gets onCancel, and the new one gets
	 * onStart and then the current non-final counts, so it catches up without a new load.
	 */
	@Synchronized
	fun restart(callback: IndexCallback?) {
		CoreUtils.logMessage("IndexWorker.Worker.reStart")
		if (listener != callback) {
			Runtime.getRuntime().gc()

			checkLowMemory()
			callbackUi.onCancel()
			callbackUi.setListener(callback)
			listener = callback
			callbackUi.onStart()
			callbackUi.onProgress(resultFactory.buildCounts(nasServer, false))
		}
	}

	/**
	 * Called by IndexWorkerStarter right after the worker is registered in the active map. Results
	 * arrive later through the loader callbacks.
	 */
	fun start() {
		CoreUtils.logMessage("IndexWorker.Worker.start")
		Runtime.getRuntime().gc()

		checkLowMemory()
		callbackUi.onStart()

		val content = nasServer.toContentItem()
		startIndex(content)
	}
}
