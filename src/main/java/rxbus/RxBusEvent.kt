package rxbus

import com.galsaza.utils.rxjava.RxBusEventType

/**
 * One event of the RxBus: its kind, its data and the speaker it concerns (uuid, when known).
 */
class RxBusEvent @JvmOverloads constructor(
    val type: RxBusEventType,
    val data: Any? = null,
    val uuid: String? = null
) {
    /** Same as data. */
    fun getValue(): Any? = data

    override fun toString(): String = "RxBusEvent(type=$type, uuid=$uuid, data=$data)"
}
