package parser

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Turns a speaker's JSON answer into the type a callback waits for: the type argument its class
 * gives its callback interface or base (ResultCallback<T>); String takes the text as it is.
 */
object ImageConfigProvider {
    private val gson = Gson()

    private fun argumentOf(type: Type?): Type? {
        var c: Class<*>? = when (type) {
            is Class<*> -> type
            is ParameterizedType -> return type.actualTypeArguments.firstOrNull()
            else -> null
        }
        while (c != null && c != Any::class.java) {
            for (i in c.genericInterfaces) {
                if (i is ParameterizedType) return i.actualTypeArguments.firstOrNull()
            }
            val s = c.genericSuperclass
            if (s is ParameterizedType) return s.actualTypeArguments.firstOrNull()
            c = c.superclass
        }
        return null
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> parse(json: String?, callbackClass: Class<*>?): T? {
        if (json == null) return null
        val target = argumentOf(callbackClass) ?: return json as T
        if (target == String::class.java) return json as T
        return try {
            gson.fromJson<T>(json, target)
        } catch (e: RuntimeException) {
            null
        }
    }
}
