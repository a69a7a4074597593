/*
 * Accumulates the items of a paged NAS browse and tracks where the next page starts and whether
 * one exists. Both are decided by a PageLoadPolicy chosen from the server and the requestOne flag.
 * NasRequest calls add for each page and reads startIndex, pageSize and size. The nested
 * ResultFilter drops items whose derived search classes are video or image classes. dataByFilter
 * applies that filter over the collected data, and firstItem skips placeholder entries.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse

import android.annotation.SuppressLint
import appcore.CoreUtils
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.model.ContentItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import org.teleal.cling.support.model.DIDLObject
import java.util.Locale
import java.util.stream.Collectors
import java.util.stream.Stream

class NasResponse @JvmOverloads constructor(
    val server: NasServer? = null,
    requestOne: Boolean = false,
) {
    private var mData: MutableList<ContentItem> = mutableListOf()
    /**
     * A read-only view over the same list as mData, so it reflects later add calls; this holds
     * only because mData is never reassigned.
     */
    val data: List<ContentItem> = mData

    // can also be a null server
    private val pageMode: PageLoadPolicy by lazy {
        PageLoadPolicy.forServer(server, requestOne)
    }
    /**
     * Initialising pageSize reads pageMode, so the lazy policy is in fact created during
     * construction and stays fixed for this response.
     */
    val pageSize: Int = pageMode.getPageSize()

    /**
     * 指定查询获取数据的开始游标
     */
    var startIndex: Int = 0

    /**
     * 是否有更多的数据
     */
    var hasMore:Boolean = true

    @JvmOverloads
    fun add(list: List<ContentItem>?, totalSize: Int = -1) {
        list?.run { mData.addAll(this) }
        startIndex = pageMode.countItems(this)
        hasMore = pageMode.hasMorePages(this, list, totalSize)
    }


    /**
     * 根据item的class过滤，跳过视频和图片
     */
    @SuppressLint("DefaultLocale")
    object ResultFilter {

        private val audioMusicClasses = listOf(
            "object.item.audioItem".lowercase(Locale.getDefault()),
            "object.container.genre.musicGenre".lowercase(Locale.getDefault()),
            "object.container.album.videoAlbum".lowercase(Locale.getDefault()),
            "object.container.album.musicAlbum".lowercase(Locale.getDefault()),
        )

        private val videoClasses = listOf(
            "object.container.person.movieActor".lowercase(Locale.getDefault()),
            "object.item.videoItem".lowercase(Locale.getDefault()),
            "object.container.album.videoAlbum".lowercase(Locale.getDefault()),
            "object.container.genre.movieGenre".lowercase(Locale.getDefault()),
        )

        private val imageClasses = listOf(
            "object.item.imageItem.photo".lowercase(Locale.getDefault()),
            "object.container.album.photoAlbum".lowercase(Locale.getDefault()),
            "object.item.imageItem".lowercase(Locale.getDefault()),
        )

        /**
         * Video entries followed by image entries in one list, built once when ResultFilter is
         * first used.
         */
        private val videoImageClasses: List<String> =
            Stream.of(videoClasses, imageClasses).flatMap { obj -> obj.stream() }.collect(Collectors.toList())

        /**
         * 判断 item 是否不是视频或者图片
         */
        fun isNotVideoOrImageItem(item: ContentItem?): Boolean =
            isNotVideoOrImage(item?.getContainer()?.getSearchClasses())

        /**
         * 判断类别是否不是视频或者图片
         */
        private fun isNotVideoOrImage(list: List<DIDLObject.Class>?): Boolean {
            // Returns true for a null or empty list, or when no class that includes derived classes is in the
            // video or image lists; both sides are lowercased with the same locale.
            var searchClass: String?
            searchClass = null
            CoreUtils.isNullOrEmpty(list).let { ret ->
                if (ret) {
                    searchClass = ""
                } else {
                    searchClass = list?.filter { b -> b.isIncludeDerived }?.map { it.getValue() }?.firstOrNull {
                        CoreUtils.logMessage("NasResponse.ResultFilter.isNotVideoOrImage.searchClass = it")
                        StringUtils2.listContains(videoImageClasses, it.lowercase(Locale.getDefault()))
                    }
                }
            }
            // Example: a list whose only class includes derived classes and has the value
            // object.item.videoItem leaves searchClass set to that value when listContains finds
            // it in videoImageClasses, so the method returns false. The same class with
            // isIncludeDerived false is skipped, searchClass stays null, and the method returns
            // true.
            return CoreUtils.isNullOrEmpty(searchClass)
        }
    }


    /**
     * 获取过滤后(音频 + 音乐)的内容
     */
    fun dataByFilter(): List<ContentItem> {
        // Builds a new list on every call, keeping collection order and leaving data itself
        // unfiltered.
        val ret = arrayListOf<ContentItem>()

        data.forEach {
             if (ResultFilter.isNotVideoOrImageItem(it)) {
                ret.add(it)
            }
        }

        return ret
    }

    /**
     * 获取第一个非占位的元素
     */
    fun firstItem(): ContentItem? = data.firstOrNull { !it.isInvalid() }
    fun hasItem(): Boolean = firstItem() != null
    /**
     * Counts every collected item, invalid placeholders included, unlike hasItem;
     * NasRequest.onFailure relies on this count to decide between finishing and reporting an
     * error.
     */
    fun size(): Int = ObjectUtils.getSize(mData)
}
