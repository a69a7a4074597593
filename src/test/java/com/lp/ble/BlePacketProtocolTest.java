/*
 * Checks, with plain JUnit and no Android runtime, how BLE setup packets are built and read.
 * CommandBuilder writes a fixed header plus a UTF-8 JSON body, BLEResponse gathers notification
 * chunks until a declared length, and DataUtils and HexUtils slice, print and unzip bytes.
 * LPBLEDeviceInfo and BLEConnectApResult turn the speaker's replies into values. The header checks
 * read each field by offset, so they depend on subBytes stopping at the array end, as tested
 * further down.
 */
package com.lp.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lp.ble.entity.BLEResponse;
import com.lp.ble.entity.CommandBuilder;
import com.lp.ble.manager.BLEConnectApResult;
import com.lp.ble.manager.LPBLEDeviceInfo;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import wb.DataUtils;
import wb.HexUtils;

/** The framing rules of the speaker's BLE setup protocol. */
public class BlePacketProtocolTest {

    @Test
    public void commandHeaderIsBigEndianLpTypeCommandSequenceLength() {
        // The body {"ssid":"A"} is 12 UTF-8 bytes, so offset 10 must hold 12. The header fields at
        // offsets 0, 2, 6, 8 and 10 each take two bytes, and the body starts at offset 12.
        byte[] packet = CommandBuilder.build(0x1002, "{\"ssid\":\"A\"}");
        assertEquals(0x4C50, DataUtils.toInt(DataUtils.subBytes(packet, 0, 2)));
        assertEquals(0, DataUtils.toInt(DataUtils.subBytes(packet, 2, 2)));
        assertEquals(0x1002, DataUtils.toInt(DataUtils.subBytes(packet, 6, 2)));
        assertEquals(12, DataUtils.toInt(DataUtils.subBytes(packet, 10, 2)));
        // Asking for 100 bytes gives back just the 12 body bytes, because subBytes stops at the
        // end of the array.
        assertEquals("{\"ssid\":\"A\"}", new String(DataUtils.subBytes(packet, 12, 100), StandardCharsets.UTF_8));
        int first = DataUtils.toInt(DataUtils.subBytes(packet, 8, 2));
        // Each build takes the next sequence number, masked to 16 bits, so a packet numbered
        // 0xFFFF would be followed by one numbered 0.
        int second = DataUtils.toInt(DataUtils.subBytes(CommandBuilder.build(0x1001, ""), 8, 2));
        assertEquals((first + 1) & 0xFFFF, second);
        // A command code that does not fit in two bytes yields null instead of a packet.
        assertNull(CommandBuilder.build(0x10000, ""));
    }

    @Test
    public void responseCompletesWhenTheDeclaredLengthArrived() {
        BLEResponse response = new BLEResponse.Builder(1, 0x1007, 10).build();
        response.pushData("[{\"ss".getBytes(StandardCharsets.UTF_8));
        assertNull(response.getResponseData());
        // The two chunks total 5 + 9 = 14 bytes. Only the first 10, ending at "1", form the data,
        // and the trailing bytes are dropped.
        response.pushData("id\":1}]xx".getBytes(StandardCharsets.UTF_8));
        assertEquals("[{\"ssid\":1", response.getResponseData());
        assertEquals(0x1007, response.getResponsedCode());
    }

    @Test
    public void bytesHexAndGzip() throws Exception {
        assertEquals("4C500A", HexUtils.toHex(new byte[]{0x4C, 0x50, 0x0A}));
        assertEquals(0, DataUtils.subBytes(new byte[]{1, 2}, 5, 2).length);
        assertEquals(Arrays.toString(new byte[]{2}), Arrays.toString(DataUtils.subBytes(new byte[]{1, 2}, 1, 5)));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write("[{\"ssid\":\"Home\"}]".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("[{\"ssid\":\"Home\"}]", DataUtils.unzipToString(zipped.toByteArray()));
        // Bytes that are not gzip give an empty string rather than an exception.
        assertEquals("", DataUtils.unzipToString(new byte[]{1, 2, 3}));
    }

    @Test
    public void deviceInfoAndResultCodes() {
        LPBLEDeviceInfo info = LPBLEDeviceInfo.parse("{\"commonInfo\":{\"uuid\":\"u1\",\"protocolVersion\":\"1.0.3\",\"bleActiveStatus\":\"0\"}}");
        assertEquals("u1", info.getCommonInfo().getUuid());
        // "1.0.3" becomes 103 by joining its digits, and a first_oobe missing from the JSON reads
        // as -1.
        assertEquals(103, info.getCommonInfo().getProtocolNumber());
        assertEquals(-1, info.getCommonInfo().getFirst_oobe());
        assertNull(LPBLEDeviceInfo.parse("not json"));
        assertEquals(BLEConnectApResult.LP_CONNECT_AP_SUCCESS, BLEConnectApResult.fromCode(0));
        assertEquals(BLEConnectApResult.LP_CONNECT_AP_DHCP_TIMEOUT, BLEConnectApResult.fromCode(3));
        assertEquals(BLEConnectApResult.LP_CONNECT_AP_PASSWORD_ERROR, BLEConnectApResult.fromCode(4));
        // A code with no result of its own, such as 42, maps to the other-error result.
        assertEquals(BLEConnectApResult.LP_CONNECT_AP_OTHER_ERROR, BLEConnectApResult.fromCode(42));
    }
}
