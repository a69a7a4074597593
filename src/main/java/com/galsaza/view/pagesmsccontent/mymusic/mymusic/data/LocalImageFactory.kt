/*
 * Turns MediaStore album ids into album-art URL strings that point at a local image file cache,
 * and remembers each result in a map keyed by the album-art content URI. getAlbumArt builds that
 * URI, returns the remembered string if there is one, and otherwise asks encodeCachedBitmap to
 * combine the device's local IP with the cache file path. getAlbumArt never writes the image
 * itself. preloadImages later walks every remembered URI on background tasks, and decodeAndCache
 * saves the provider's bitmap into the file cache under that same key. clearCache empties the map
 * so the next scan recomputes the entries.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.data

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.net.Uri
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.app.WAApplication
import com.galsaza.utils.AppState
import com.galsaza.utils.ImageFileCache
import com.galsaza.utils.NetworkUtils2
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils
import appcore.CoreUtils
import java.util.concurrent.ConcurrentHashMap

object LocalImageFactory {
    private val imageCache = ImageFileCache.getInstance(WAApplication.sInstance.applicationContext)
    private val albumArtCache = ConcurrentHashMap<String, String>()
    private val albumArtUri = Uri.parse("content://media/external/audio/albumart")

    /**
     * 清除图片缓存
     */
    fun clearCache() {
        albumArtCache.clear()
    }

    fun getAlbumArt(albumId: Long): String {
        val albumArtUrl = ContentUris.withAppendedId(albumArtUri, albumId).toString()
        // A stored empty string is still a hit, so a failed album is not retried until clearCache
        // runs.
        val albumArt = albumArtCache.getOrDefault(albumArtUrl, null)
        if (albumArt == null) {
            // 缓存图片
            imageCache?.run {
                // When the file cache instance is null, this block is skipped and the method
                // returns an empty string below.
                return loadAlbumArt(this, albumArtUrl)
            }
        }
        return StringUtils2.defaultIfBlank(albumArt, "")
    }

    private fun loadAlbumArt(cache: ImageFileCache, albumArtUrl: String): String {
        val art = encodeCachedBitmap(cache, albumArtUrl)
        // The result is stored even when it is empty, so the preload step still visits this URI.
        albumArtCache[albumArtUrl] = art
        return art
    }

    /**
     * 重新预加载图片
     */
    fun preloadImages() {
        CoroutineLauncher.launch {
            val cache = imageCache
            // This is a live view of the concurrent map, so iterating it while getAlbumArt adds
            // keys does not throw.
            val keys = albumArtCache.keys
            if (cache == null || keys.isEmpty()) {
                return@launch
            }
            if (!AppState.isReady()) {
                return@launch
            }
            for (k in keys) {
                // Each album URI is decoded in its own task, so one slow image does not hold up
                // the others.
                CoroutineLauncher.execute {
                    decodeAndCache(imageCache, k)
                }
            }
        }
    }

    private fun decodeAndCache(cache: ImageFileCache, albumArtUrl: String) {
        try {
            // Files already in the cache are skipped, which makes repeated preloads cheap.
            if (cache.isCached(albumArtUrl)) {
                return
            }
            val resolver = CoreUtils.getApplication().contentResolver
            val input = resolver.openInputStream(Uri.parse(albumArtUrl))
            input?.use {
                val bitmap = BitmapFactory.decodeStream(it)
                if (bitmap != null) {
                    cache.saveBitmap(albumArtUrl, bitmap)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun encodeCachedBitmap(cache: ImageFileCache, albumArtUrl: String): String {
        return try {
            // Any exception, including a null result hitting the non-null assertion, yields an
            // empty string instead of a URL.
            AlbumArtUtils.toAbsoluteUrl(NetworkUtils2.getLocalIp(WAApplication.sInstance), cache.getFilePath(albumArtUrl))!!
        } catch (e: Exception) {
            ""
        }
    }


}
