package events

/** A message posted on the app's event bus: what happened (type, e.g. "ROOM_CORRECTION_COMPLETED") and any text with it. */
class EventMessage {
    var type: String = ""
    private var text: String = ""

    fun getMessage(): String = text

    /** Sets the message; a message without a type also names what happened. */
    fun setMessage(message: String?) {
        text = message ?: ""
        if (type.isEmpty()) type = text
    }
}
