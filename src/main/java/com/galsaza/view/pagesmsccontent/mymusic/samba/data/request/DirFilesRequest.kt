/*
 * Lists the children of one Samba entry asynchronously and reports them once to the wrapped
 * callback. start first loads the share folder when it is not yet loaded. internalDirFiles then
 * runs listFiles in a coroutine, and the result or exception goes to this object's own onSuccess
 * and onFailure. Those forward to the outer callback and then call onCompleted. retryCount, shared
 * by both paths, lets onFailure reload the folder and retry once when an early attempt fails with
 * a deeply wrapped TimeoutException.
 */
package com.galsaza.view.pagesmsccontent.mymusic.samba.data.request

import com.zentalia.ixbenix.common.support.smb.SmbManager
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.SambaManager
import com.galsaza.view.pagesmsccontent.mymusic.samba.data.model.SMBFileEntity
import appcore.CoreUtils
import smbpath.FolderPathItem
import xa.ResultCallback
import java.util.concurrent.TimeoutException

class DirFilesRequest(
    private val folder: FolderPathItem,
    private val parentDir: SMBFileEntity,
    private val callback: ResultCallback<List<SMBFileEntity>>
) : callbacks.ResultCallback<List<SMBFileEntity>>() {
    /**
     * onFailure looks for a timeout only while this is at most 1.
     */
    private var retryCount = 0
    fun start() {
        if (!folder.loaded) {
            refreshFolder(folder)
        } else {
            internalDirFiles(folder, parentDir, this)
        }
    }

    private fun refreshFolder(targetFolder: FolderPathItem) {
        SambaManager.loadFolder(targetFolder, object : callbacks.ResultCallback<FolderPathItem>() {
            override fun onSuccess(data: FolderPathItem) {
                // Passes this request as the callback, so a listing failure loops back through
                // onFailure.
                internalDirFiles(targetFolder, parentDir, this@DirFilesRequest)
            }

            override fun onFailure(failure: Throwable) {
                // A failed load counts as an attempt before the failure is judged.
                retryCount++
                this@DirFilesRequest.onFailure(failure)
            }
        })
    }

    private fun internalDirFiles(
        folder: FolderPathItem,
        entity: SMBFileEntity,
        callback: ResultCallback<List<SMBFileEntity>>
    ) {
        // Listing runs in a launched coroutine; the overrides below post results back through
        // launchCallback.
        CoroutineLauncher.launch {
            try {
                // This is incremented before listing, so the first listing attempt already makes
                // the count 1.
                retryCount++
                callback.onSuccess(listFiles(folder, entity))
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }


    /**
     * Removes excluded titles first, then orders the rest with compareEntries.
     */
    private fun listFiles(
        folder: FolderPathItem,
        entity: SMBFileEntity
    ) = loadChildren(folder, entity)
        .filterNot { SambaManager.excludedTitles().contains(it.title) }
        .sortedWith(
            Comparator { first: SMBFileEntity, second ->
                compareEntries(
                    first,
                    second
                )
            })


    private fun loadChildren(
        folder: FolderPathItem,
        entity: SMBFileEntity
    ): List<SMBFileEntity> {
        // With no connection the result is an empty list, which reaches the caller as a success
        // with no items.
        folder.connection ?: return emptyList()
        return when {
            entity.isPlaylist() -> {
                loadPlaylistChildren(folder, entity)
            }
            else -> {
                SmbManager.listDirectory(folder.connection!!, entity.folderPath)
                    .filter {
                        SambaManager.isDirectory(it) ||
                                SambaManager.isPlaylist(it) ||
                                SambaManager.isSupportedFile(
                                    it.fileName
                                )
                    }
                    .map { SMBFileEntity(it, entity) }
            }
        }
    }

    private fun loadPlaylistChildren(
        folder: FolderPathItem,
        entity: SMBFileEntity
    ): List<SMBFileEntity> {
        // Each playlist entry becomes a path segment. Segments with an empty or unsupported path
        // are dropped, and the rest become song entities.
        return SmbManager.listPlaylistEntries(
            folder.connection!!,
            entity.smbUrl,
            entity.folderPath
        )
            .map { SambaManager.toSegment(folder, entity, it) }
            .filter { CoreUtils.isNotEmptyObject(it.path()) }
            .filter { SambaManager.isSupportedFile(it.path()) }
            .map { SMBFileEntity(folder, it, entity) }
    }

    override fun onSuccess(data: List<SMBFileEntity>) {
        CoroutineLauncher.launchCallback {
            callback.onSuccess(data)
            // onCompleted runs after onSuccess in the same posted block.
            callback.onCompleted()
        }
    }

    override fun onFailure(failure: Throwable) {
        // 首次请求超时时重新加载共享文件夹后再试一次
        val cause: Throwable? = if (retryCount <= 1) {
            failure.cause?.cause?.cause?.cause
        } else {
            null
        }
        // Any other failure, or any failure after the count passes 1, is delivered unchanged.
        if (cause is TimeoutException) {
            refreshFolder(folder)
        } else {
            CoroutineLauncher.launchCallback {
                callback.onFailure(failure)
                callback.onCompleted()
            }
        }
    }

    companion object {
        // 文件夹排在最前，其次是播放列表，其余按标题排序
        private fun compareEntries(
            entity1: SMBFileEntity,
            entity2: SMBFileEntity
        ): Int {
            // Scoring: a directory adds -2 as entity1 or +2 as entity2, and a playlist adds -1 or
            // +1. A directory against a playlist gives -1, so the directory comes first. A
            // playlist against a song gives -1.
            var comparison = 0
            comparison += if (entity1.isDir()) {
                -2
            } else {
                0
            }
            comparison += if (entity2.isDir()) {
                2
            } else {
                0
            }
            comparison += if (entity1.isPlaylist()) {
                -1
            } else {
                0
            }
            comparison += if (entity2.isPlaylist()) {
                1
            } else {
                0
            }
            // A score of 0 means both are the same kind, so titles decide with case-sensitive
            // String order.
            return when (comparison) {
                -2, -1, 1, 2 -> {
                    comparison
                }
                else -> {
                    entity1.title.compareTo(entity2.title)
                }
            }
        }
    }
}
