/*
 * Holds one security option's value and whether it is currently selected.
 */
package wifi.security

class SecurityItem(
    val value: String,
    var selected: Boolean = false
) {
    /**
     * Equality covers selected as well as value, so toggling selected changes both equals and
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityItem) return false

        if (value != other.value) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Combines both fields as 31 * value hash + selected hash, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecurityItem(value=$value, isSelected=$selected)"
    }


}
