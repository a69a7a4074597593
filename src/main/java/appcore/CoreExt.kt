@file:JvmName("CoreExt")

package appcore

import com.zentalia.ixbenix.common.utils.ObjectUtils

/**
 * True when the object is null or an empty collection, map, array or text.
 */
fun Any?.isNullOrEmptyObject(): Boolean = ObjectUtils.isEmpty(this)
