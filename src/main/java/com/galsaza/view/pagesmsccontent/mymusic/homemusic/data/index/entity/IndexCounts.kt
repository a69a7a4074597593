/*
 * Mutable totals of one index run, passed to progress and success callbacks and to statistics.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity

class IndexCounts (
	@JvmField var totalSongs: Int,
	@JvmField var totalPlaylists: Int = 0,
	@JvmField var totalFolders: Int = 0,
	@JvmField var totalFiles: Int = 0,
	@JvmField var totalErrors: Int = 0,
	@JvmField var totalSkipped: Int = 0,
){
	/**
	 * Errors and skipped items are not counted.
	 */
	val isEmpty: Boolean
		get() = totalSongs + totalPlaylists + totalFolders + totalFiles == 0
}
