package com.lp.ble.entity;

import java.nio.charset.StandardCharsets;

/**
 * Frames one command of the speaker's BLE packet protocol. The 12-byte header is big-endian:
 * type "LP" (0x4C50), marker (0x0000 for a request; the speaker answers with 0x8000), version,
 * command, sequence and body length; the UTF-8 body follows.
 */
public class CommandBuilder {

    public static final int TYPE = 0x4C50;
    public static final int MARKER_REQUEST = 0x0000;
    public static final int VERSION = 0x0001;
    private static int sequence = 0;

    /** Null when the command or the body does not fit in 16 bits. */
    public static byte[] build(int command, String body) {
        byte[] bodyBytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (command < 0 || command > 0xFFFF || bodyBytes.length > 0xFFFF) {
            return null;
        }
        int seq;
        synchronized (CommandBuilder.class) {
            sequence = (sequence + 1) & 0xFFFF;
            seq = sequence;
        }
        byte[] packet = new byte[12 + bodyBytes.length];
        putShort(packet, 0, TYPE);
        putShort(packet, 2, MARKER_REQUEST);
        putShort(packet, 4, VERSION);
        putShort(packet, 6, command);
        putShort(packet, 8, seq);
        putShort(packet, 10, bodyBytes.length);
        System.arraycopy(bodyBytes, 0, packet, 12, bodyBytes.length);
        return packet;
    }

    private static void putShort(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >> 8);
        target[offset + 1] = (byte) value;
    }
}
