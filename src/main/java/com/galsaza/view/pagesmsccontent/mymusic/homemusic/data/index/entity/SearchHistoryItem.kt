/*
 * Stores one search-history entry as an ObjectBox entity, tied to a device by uuid and to an item
 * by id and type. Equality and hashing use only id, deviceUuid, itemId and itemType, so title,
 * subtitle, avatar and playItem never affect comparison.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

import io.objectbox.annotation.Entity

@Entity
class SearchHistoryItem (

	var id: Long = 0L,

	val deviceUuid: String = "",
	val itemId: String? = null,
	val itemType: Int,

) {
	var title: String? = ""
	var subTitle: String? = ""
	var avatarUrl: String? = ""
	var playItem: NasPlayItem? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SearchHistoryItem) return false

		// Because id takes part, a newly built item with id 0 does not equal a stored entry with a
		// different id, even when device, item and type match.
		if (id != other.id) return false
		if (deviceUuid != other.deviceUuid) return false
		if (itemId != other.itemId) return false
		if (itemType != other.itemType) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + deviceUuid.hashCode()
		result = 31 * result + (itemId?.hashCode() ?: 0)
		result = 31 * result + itemType.hashCode()
		return result
	}

	override fun toString(): String {
		return "SearchHistoryItem(id=$id, deviceUuid=$deviceUuid, itemId=$itemId, itemType=$itemType)"
	}

	companion object {
		@JvmStatic
		fun fromContainerItem(server: NasServer, item: ContainerItem): SearchHistoryItem {
			// Title, subtitle, avatar and playItem are left at their defaults.
			return SearchHistoryItem(deviceUuid = server.uuid, itemId = item.id, itemType = item.itemType)
		}

		fun fromPlayItem(server: NasServer, item: NasPlayItem): SearchHistoryItem {
			// item type 5: a single track
			return SearchHistoryItem(deviceUuid = server.uuid, itemId = item.trackId, itemType = 5)
		}
	}
}
