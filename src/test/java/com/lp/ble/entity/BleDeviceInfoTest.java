package com.lp.ble.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The set-up flow picks its protocol from what a speaker advertises. */
public class BleDeviceInfoTest {

    private static BleDeviceInfo advertising(int... manufacturer) {
        byte[] data = new byte[manufacturer.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) manufacturer[i];
        }
        return new BleDeviceInfo.Builder().address("00:22:6C:01:02:03").manufacturerData(data).build();
    }

    @Test
    public void protocolAndModesFromManufacturerData() {
        BleDeviceInfo setup = advertising(0x4C, 0x50, 0x02, 0x01);
        assertTrue(setup.isV2());
        assertTrue(setup.isSetupMode());
        assertFalse(setup.isPacketProtocol());

        BleDeviceInfo packets = advertising(0x4C, 0x50, 0x03, 0x02);
        assertTrue(packets.isPacketProtocol());
        assertFalse(packets.isSetupMode());

        // another company's data, or protocol 1, is no 2.0 board and has no modes
        assertFalse(advertising(0x4C, 0x51, 0x02, 0x03).isV2());
        BleDeviceInfo v1 = advertising(0x4C, 0x50, 0x01, 0x03);
        assertTrue(v1.isLegacy());
        assertFalse(v1.isSetupMode());
        assertFalse(new BleDeviceInfo.Builder().build().isV2());

        // a board the scanner marks by its name only advertises the company id
        BleDeviceInfo named = advertising(0x4C, 0x50);
        assertFalse(named.isV2());
        named.setWiim(true);
        assertTrue(named.isNewProtocol());
    }
}
