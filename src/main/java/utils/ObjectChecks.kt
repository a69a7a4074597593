@file:JvmName("ObjectChecks")

package utils

/** Null, or an empty text, collection, map or array. */
fun Any?.isEmptyObject(): Boolean = when (this) {
    null -> true
    is CharSequence -> isEmpty()
    is Collection<*> -> isEmpty()
    is Map<*, *> -> isEmpty()
    is Array<*> -> isEmpty()
    else -> false
}

fun Any?.isNotEmptyObject(): Boolean = !isEmptyObject()
