/*
 * Starts at most one index worker per NAS server by keeping running workers in a shared concurrent
 * map keyed by server uuid. If a worker is already running for that server, the new listener is
 * handed to it instead of starting a second load. Workers remove themselves from the map when they
 * finish.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index

import appcore.CoreUtils
import app.index.IndexCallback
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

/** The running index workers by server uuid. */
private val workers = java.util.concurrent.ConcurrentHashMap<String, Worker>()

internal fun activeWorkers(): MutableMap<String, Worker> = workers

object IndexWorkerStarter {
	private fun startInternal(server: NasServer, listener: IndexCallback?) {
		CoreUtils.logMessage("IndexWorker.internalStart")
			val worker = Worker(server, listener)
			activeWorkers()[server.uuid] = worker
			worker.start()
	}

	@JvmStatic
	fun start(server: NasServer?, listener: IndexCallback?) {
		CoreUtils.logMessage("IndexWorker.start： $server")
		// A null server is ignored.
		server?.let { nasServer ->
			val worker = activeWorkers()[nasServer.uuid]
			if (worker != null) {
				worker.restart(listener)
			} else {
				startInternal(nasServer, listener)
			}
		}

	}
}
