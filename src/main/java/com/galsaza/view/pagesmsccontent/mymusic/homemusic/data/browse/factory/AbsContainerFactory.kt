/*
 * Groups a collection of source items by a key the subclass defines and builds one ContainerItem
 * per group, for listing and for lookup by key or title. Items with an empty key are dropped. The
 * remaining items are sorted once, grouped into a map and turned into containers through
 * createContainer. createContainer fills each container from getGroupKey, getTitle2, getItemType
 * and getSubTitle.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.factory

import com.zentalia.ixbenix.common.utils.CoroutineLauncher as LazyUtils
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import appcore.CoreUtils
import comparison.ComparatorUtils

abstract class AbsContainerFactory<OriginItem>(originList: Collection<OriginItem>?) {
    /**
     * A null originList yields an empty list. Sorting by key fixes the order of the groups and of
     * the containers built from them.
     */
    private val mOriginList: Collection<OriginItem> by LazyUtils.createLazy {
        originList?.filter { CoreUtils.isNotEmptyObject(getGroupKey(it)) }?.sortedWith(GroupKeyComparator()) ?: emptyList()
    }

    /**
     * mutableMapOf keeps insertion order, so groups appear in sorted key order and each group
     * holds its items in that order.
     */
    private val _itemGroup: Map<String, List<OriginItem>> by lazy {
        val groups = mutableMapOf<String, MutableList<OriginItem>>()
        for (item in mOriginList) {
            val key = getGroupKey(item)
            groups.getOrPut(key) { mutableListOf() }.add(item)
        }
        groups
    }

    private val _all: Collection<ContainerItem> by lazy {
        _itemGroup.map { (_, list) -> createContainer(list) }
    }

    /**
     * This value is not lazy: it is computed during construction, so it forces _all and the
     * grouping at once and calls the abstract methods from this constructor.
     */
    private val itemCount: Int = ObjectUtils.getSize(_all)

    protected open fun createContainer(itemList: List<OriginItem>): ContainerItem {
        val container = ContainerItem()
        // A group is never empty, because each one holds at least the item that created it.
        val first = itemList.first()
        container.apply {
            id = getGroupKey(first)
            title = getTitle2(first, itemList)
            itemType = getItemType(first, itemList)
            subTitle = getSubTitle(first, itemList)
        }
        return container
    }

    private inner class GroupKeyComparator : Comparator<OriginItem> {
        override fun compare(o1: OriginItem, o2: OriginItem): Int {
            return ComparatorUtils.compareValues(getGroupKey(o1), getGroupKey(o2))
        }
    }

    protected abstract fun getGroupKey(item: OriginItem): String
    protected abstract fun getTitle2(origin: OriginItem, itemList: List<OriginItem>): String
    protected abstract fun getItemType(origin: OriginItem, itemList: List<OriginItem>): Int
    protected abstract fun getSubTitle(origin: OriginItem, itemList: List<OriginItem>): String

    fun getItemsByKey(key: String?): Collection<OriginItem> {
        return if (CoreUtils.isNullOrEmptyObject(key)) emptyList() else _itemGroup.getOrDefault(key, emptyList())
    }

    fun getContainers(): Collection<ContainerItem> = _all

    fun getItemCount(): Int = itemCount

    fun findContainerByTitle(title: String?): ContainerItem? {
        // The match ignores case and returns the first hit in key order.
        return if (CoreUtils.isNullOrEmptyObject(title)) null
        else _all.firstOrNull { title.equals(it.title, ignoreCase = true) }
    }
}
