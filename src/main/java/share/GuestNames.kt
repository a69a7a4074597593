/*
 * Holds the fixed list of account names tried, in order, for guest access.
 */
package share

object GuestNames {
    private val guestNames: List<String> = listOf("", "guest", "Guest", "everyone", "Everyone")

    fun getGuestNames(): List<String> {
        return guestNames
    }
}
