/*
 * Lists neighbouring hosts on the local network and resolves a host name for each one.
 * getNeighborIps reads the neighbour table and keeps the first column of each line. On Android Q
 * and later it runs the ip neigh shell command; on earlier versions it reads /proc/net/arp.
 * getArpItems filters those addresses, resolves each one and wraps it in an ArpItem.
 */
package com.galsaza.utils.device

import android.os.Build
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ShellUtils
import io.reactivex.disposables.CompositeDisposable
import java.net.InetAddress

object ArpUtils {
    private val disposables: CompositeDisposable = CompositeDisposable()

    @JvmStatic
    fun getArpItems(): ArrayList<ArpItem> {
        val items = ArrayList<ArpItem>()
        val addresses = getNeighborIps().filter {
            !it.endsWith(".1") && !it.endsWith(".254") && !it.contains(':')
        }
        for (address in addresses) {
            val inetAddress = InetAddress.getByName(address)
            val hostName = inetAddress.hostName
            // When IPUtils.isIpAddress accepts the returned host name, canonicalHostName is used
            // instead.
            val ipAddressName = if (IPUtils.isIpAddress(hostName)) {
                inetAddress.canonicalHostName
            } else {
                inetAddress.hostName
            }
            items.add(ArpItem(address, ipAddressName))
        }
        return items
    }

    fun isEmptyHostname(hostName: String): Boolean {
        return hostName.equals("", ignoreCase = true)
    }

    fun getNeighborIps(): ArrayList<String> {
        val neighbors = ArrayList<String>()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The command's output is split into lines, and the first whitespace-separated
                // column of each line is taken as the address.
                val result = ShellUtils.execCmd("ip neigh show", false)
                if (result.successMsg.isNotEmpty()) {
                    val output = result.successMsg.split("\n")
                    output.forEach {
                        neighbors.add(it.split("[ ]+".toRegex())[0])
                    }
                }
            } else {
                val arp = FileIOUtils.readFile2String("/proc/net/arp")
                if (!arp.isNullOrEmpty()) {
                    val data = arp.split("\n")
                    // Skips the header row, which starts with IP; dropLastWhile then removes
                    // trailing blank lines so no empty address is added.
                    val lines = data.dropWhile { it.startsWith("IP") }
                    lines.dropLastWhile { it.isBlank() }.forEach {
                        neighbors.add(it.split("[ ]+".toRegex())[0])
                    }
                }

            }
        } catch (ignored: Exception) {
        }

        return neighbors
    }

}
