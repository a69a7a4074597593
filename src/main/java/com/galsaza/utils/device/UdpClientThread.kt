/*
 * Sends one UDP text message to a host and port on its own thread, then waits for a single reply
 * and logs it.
 */
package com.galsaza.utils.device

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import logging.Logger

class UdpClientThread(
    private val dstAddress: String,
    private val port: Int,
    private val message: String
) :
    Thread() {
    private var socket: DatagramSocket? =null
    private var address: InetAddress? =null

    override fun run() {
        try {
            socket = DatagramSocket()
            address = InetAddress.getByName(dstAddress)
            // Any reply longer than 256 bytes is cut to this buffer's size.
            val buf = ByteArray(256)
            val msg = message
            // Encoded as UTF-8, the default charset of Kotlin's toByteArray.
            val bytes = msg.toByteArray()
            var packet = DatagramPacket(bytes, bytes.size, address, port)
            socket!!.send(packet)

            packet = DatagramPacket(buf, buf.size)
            // Blocks until a datagram arrives, since no socket timeout is set.
            socket!!.receive(packet)
            val response = String(packet.data, 0, packet.length)
            Logger.log("Device", "UdpClientThread:run:response=${response}")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closes the socket whether the exchange succeeded or threw an IOException.
            socket?.close()
        }
    }
}
