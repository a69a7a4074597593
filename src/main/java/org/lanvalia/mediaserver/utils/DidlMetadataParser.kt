/*
 * Reads album art URIs and artist text from the properties of a DIDL object, or of a ContentItem's
 * DIDL object. The property list is captured once at construction, and each public getter filters
 * it by descriptor name and then reads values or attributes. Album art URIs are ranked by looking
 * up their profileID attribute in JpegSizes.jpegSizes and sorted highest first. A missing object,
 * property or attribute yields empty strings or empty lists, not null.
 */
package org.lanvalia.mediaserver.utils

import app.image.JpegSizes
import appcore.CoreUtils
import com.galsaza.model.ContentItem
import org.teleal.cling.support.model.DIDLAttribute
import org.teleal.cling.support.model.DIDLObject

class DidlMetadataParser(obj: DIDLObject?) {
    /**
     * Null when the object is null; the filters below then treat it as empty.
     */
    private val items: List<DIDLObject.Property<*>>? = obj?.getProperties()

    constructor(item: ContentItem?) : this(item?.getDidlObject())

    /**
     * Returns the property's attribute with the given name, or the fallback
     */
    private fun <T> findAttribute(property: DIDLObject.Property<*>?, s: String?, o: T?): T? {
        // The fallback o is returned when CoreUtils.isEmpty rejects the name, when the property is
        // null, or when no attribute is found.
        val attrItem = if (CoreUtils.isEmpty(s) || property == null) {
            null
        } else {
            property.getAttribute(s)
        }
        return if (attrItem != null) (attrItem as T?) ?: o else o
    }

    /**
     * Returns the property's attribute with the given name, or an empty string
     */
    private fun getAttributeValue(property: DIDLObject.Property<*>?, s: String?): String? {
        // Both a missing attribute and an attribute with a null value yield "".
        val value: String? = findAttribute<DIDLAttribute>(property, s, null)?.value ?: ""
        return value
    }

    /**
     * Pure function for filtering by name
     */
    private fun filterPropertiesByName(name: String): List<DIDLObject.Property<*>> {
        val res = if (CoreUtils.isEmpty(items)) {
            emptyList<DIDLObject.Property<*>>()
        } else {
            // Descriptor names are matched ignoring case, and every match is kept in document
            // order.
            items?.filter { property -> name.equals(property.getDescriptorName(), ignoreCase = true) }
        }
        return res ?: emptyList<DIDLObject.Property<*>>()
    }

    /**
     * Pure function for getting value string
     */
    private fun getValueString(property: DIDLObject.Property<*>?): String? {
        val value: String? = property?.getValue()?.toString() ?: ""
        return value
    }

    /**
     * Pure function for getting value with ProfileId
     */
    private fun getValueWithProfileId(property: DIDLObject.Property<*>?): Pair<String, Int> {
        // An absent profileID, or one not found in JpegSizes.jpegSizes, ranks as 0.
        val attrItemProfileId = findAttribute<DIDLAttribute>(property, "profileID", null)
        val pid = if (attrItemProfileId != null) {
            val jpegSizes = JpegSizes.jpegSizes
            val profileID = attrItemProfileId.value
            val intValue = jpegSizes.getOrDefault(profileID, 0) as Number
            intValue.toInt()
        } else {
            0
        }
        val value = getValueString(property) ?: ""
        return Pair(value, pid)
    }

    fun getAlbumArtUri(): String? {
        val list = getAlbumArtUris()
        // Picks the top-ranked URI from getAlbumArtUris, or "" when there is none.
        val res = (if (CoreUtils.isEmpty(list)) "" else list[0]) ?: ""
        return res
    }

    fun getAlbumArtUris(): List<String> {
        val pName = DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ALBUMARTURI.getValue()
        val res = filterPropertiesByName(pName)
        val res2 = if (CoreUtils.isEmpty(res)) {
            emptyList<String>()
        } else {
            // sortedWith is stable, so URIs of equal rank keep document order; for example, ranks
            // 0, 5, 5 come out as the second, the third, then the first URI.
            val value = res.map { property ->
                getValueWithProfileId(property)
            }.sortedWith(PairSecondComparator()).map { pair -> pair.first }
            value
        }
        return res2
    }

    fun getArtist(): String? {
        val pName = DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ARTIST.getValue()
        val valueItems = filterPropertiesByName(pName).firstOrNull()
        // Only the first artist property is read; later ones are ignored, and "" is returned when
        // there is none.
        val res = if (valueItems != null) {
            // The property's own value wins. The role attribute is used only when
            // CoreUtils.isEmpty rejects the value result.
            var value = getValueString(valueItems)
            if (CoreUtils.isEmpty(value)) {
                value = getAttributeValue(valueItems, "role")
            }
            value
        } else  ""

        return res
    }

    // Orders pairs by their second value, highest first
    class PairSecondComparator() : Comparator<Pair<String, Int>> {
        override fun compare(o1: Pair<String, Int>?, o2: Pair<String, Int>?): Int {
            // The arguments are swapped, which sorts pairs in descending order of their second
            // value.
            return compareValues(o2?.second, o1?.second)
        }
    }
}
