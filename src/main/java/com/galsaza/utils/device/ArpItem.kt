/*
 * Holds one neighbour entry, an IP and a host name; two items are equal only when both fields
 * match.
 */
package com.galsaza.utils.device

class ArpItem(val ip: String, val hostname: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArpItem) return false
        if (ip != other.ip) return false
        if (hostname != other.hostname) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes both field hashes, so items that are equal under equals also hash alike.
        return ip.hashCode() * 31 + hostname.hashCode()
    }

    override fun toString(): String {
        return "ArpItem(ip=$ip, hostname=$hostname)"
    }

}
