package com.lp.ble.entity;

import android.bluetooth.BluetoothDevice;

import com.lp.ble.manager.LPBLEDeviceInfo;

/**
 * A speaker found by a BLE scan, as the set-up flow keeps it: the Bluetooth device, its address,
 * what it advertised (manufacturer data, the whole scan record, the signal strength) and, once
 * connected, the device info it reported (getLpDeviceInfo).
 * <p>
 * Manufacturer data of the BLE protocol 2.0 boards: the company id "LP" (0x4C 0x50), the
 * protocol version (2 or more) and a flag byte: bit 0 = the board is in its set-up mode (only the
 * country is written), bit 1 = answers come in packets that must be joined, bit 2 = hidden (not
 * listed unless asked for), bit 3 = already joined to a Wi-Fi network, bit 4 = the board runs its
 * own hotspot (set up over a direct link), bit 5 = BLE only (no Wi-Fi of the phone to copy),
 * bit 6 = keeps the Wi-Fi it is given (save-Wi-Fi, Wi-Fi list through the config manager),
 * bit 7 = known by its MAC address (its SSID is sent hex-encoded). Bytes 4-5 = product id
 * (big-endian), byte 6 = the icon variant of the product image. Protocol 1.0 boards are recognised
 * by their advertised name or address instead (BleScanner).
 * <p>
 * Boards that advertise more carry after byte 6: a second flag byte (byte 7: bit 0 = left out of
 * the online repair scan, bit 1 = takes the raw SSID bytes, bit 2 = offers the alternative set-up,
 * bit 3 = duplicates are matched by name, bit 4 = a remote control), a third flag byte (byte 8:
 * bit 0 = alternative protocol, bit 1 = ignored by set-up, bit 2 = restricted, bit 3 = allowed
 * although restricted, bit 4 = bound to an account, bit 5 = occupied by another phone), the 6-byte
 * Bluetooth MAC and the device type. The model id and its variant are the product id and icon
 * variant of bytes 4-6.
 */
public class BleDeviceInfo {

    private static final int COMPANY_0 = 0x4C;
    private static final int COMPANY_1 = 0x50;
    private static final int FLAG_SETUP_MODE = 0x01;
    private static final int FLAG_PACKET_PROTOCOL = 0x02;
    private static final int FLAG_HIDDEN = 0x04;
    private static final int FLAG_CONFIGURED = 0x08;
    private static final int FLAG_HOTSPOT = 0x10;
    private static final int FLAG_BLE_ONLY = 0x20;
    private static final int FLAG_SAVE_WIFI = 0x40;
    private static final int FLAG_MAC_KEYED = 0x80;
    private static final int FLAG3_ALT_PROTOCOL = 0x01;
    private static final int FLAG3_IGNORED = 0x02;
    private static final int FLAG3_RESTRICTED = 0x04;
    private static final int FLAG3_ALLOWED = 0x08;
    private static final int FLAG3_BOUND = 0x10;
    private static final int FLAG3_OCCUPIED = 0x20;
    private static final int FLAG2_EXCLUDED = 0x01;
    private static final int FLAG2_RAW_SSID = 0x02;
    private static final int FLAG2_ALTERNATIVE = 0x04;
    private static final int FLAG2_MATCH_BY_NAME = 0x08;
    private static final int FLAG2_REMOTE = 0x10;
    private static final int MAC_OFFSET = 9;
    private static final int MAC_LENGTH = 6;
    private static final int TYPE_OFFSET = 15;

    private final BluetoothDevice device;
    private final String address;
    private final byte[] manufacturerData;
    private final byte[] scanRecord;
    private int rssi;
    private boolean google;
    private boolean zentalia;
    private LPBLEDeviceInfo lpDeviceInfo;

    private BleDeviceInfo(Builder builder) {
        this.device = builder.device;
        this.address = builder.address;
        this.manufacturerData = builder.manufacturerData;
        this.scanRecord = builder.scanRecord;
        this.rssi = builder.rssi;
        this.google = builder.google;
    }

    public static class Builder {
        private BluetoothDevice device;
        private String address;
        private byte[] manufacturerData;
        private byte[] scanRecord;
        private int rssi;
        private boolean google;

        public Builder device(BluetoothDevice device) {
            this.device = device;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder manufacturerData(byte[] manufacturerData) {
            this.manufacturerData = manufacturerData;
            return this;
        }

        public Builder scanRecord(byte[] scanRecord) {
            this.scanRecord = scanRecord;
            return this;
        }

        public Builder rssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        public Builder google(boolean google) {
            this.google = google;
            return this;
        }

        public BleDeviceInfo build() {
            return new BleDeviceInfo(this);
        }
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The address the device is known by (its Bluetooth address, or the one it advertised). */
    public String getAddress() {
        return address;
    }

    public String getMacAddress() {
        return address;
    }

    /** The advertised Bluetooth name, "" when it has none. */
    public String getName() {
        String name = device == null ? null : device.getName();
        return name == null ? "" : name;
    }

    public byte[] getManufacturerData() {
        return manufacturerData;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    private boolean isLpManufacturer() {
        return manufacturerData != null && manufacturerData.length >= 2
                && (manufacturerData[0] & 0xFF) == COMPANY_0 && (manufacturerData[1] & 0xFF) == COMPANY_1;
    }

    private int flags() {
        return manufacturerData != null && manufacturerData.length >= 4 ? manufacturerData[3] & 0xFF : 0;
    }

    private int flags2() {
        return manufacturerData != null && manufacturerData.length >= 8 ? manufacturerData[7] & 0xFF : 0;
    }

    private int flags3() {
        return manufacturerData != null && manufacturerData.length >= 9 ? manufacturerData[8] & 0xFF : 0;
    }

    private boolean hasByte(int offset) {
        return isLpManufacturer() && manufacturerData.length > offset;
    }

    /** The advertised Bluetooth MAC (6 bytes), or null when the board does not advertise it. */
    public byte[] getMacBytes() {
        if (!hasByte(MAC_OFFSET + MAC_LENGTH - 1)) {
            return null;
        }
        byte[] mac = new byte[MAC_LENGTH];
        System.arraycopy(manufacturerData, MAC_OFFSET, mac, 0, MAC_LENGTH);
        return mac;
    }

    /** The model (project) id the board advertises, or null. */
    public Integer getModelId() {
        return hasByte(5) ? getProductId() : null;
    }

    /** The variant of the model, or null. */
    public Integer getVariantId() {
        return hasByte(6) ? getIconType() : null;
    }

    /** The device type the board advertises (4 = outdoor/debug boards), 0 when none. */
    public int getType() {
        return hasByte(TYPE_OFFSET) ? manufacturerData[TYPE_OFFSET] & 0xFF : 0;
    }

    /** The name shown to the user: the advertised name, "" when it has none. */
    public String getDisplayName() {
        return getName();
    }

    /** What tells two scan results of one device apart: the advertised MAC, else the address. */
    public String getIdentifier() {
        byte[] mac = getMacBytes();
        if (mac == null) {
            return address;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public boolean isMatchByName() {
        return (flags2() & FLAG2_MATCH_BY_NAME) != 0 || getMacBytes() == null && address == null;
    }

    public boolean isAltProtocol() {
        return isLpManufacturer() && (flags3() & FLAG3_ALT_PROTOCOL) != 0;
    }

    public boolean isIgnored() {
        return isLpManufacturer() && (flags3() & FLAG3_IGNORED) != 0;
    }

    public boolean isRestricted() {
        return isLpManufacturer() && (flags3() & FLAG3_RESTRICTED) != 0;
    }

    public boolean isAllowed() {
        return isLpManufacturer() && (flags3() & FLAG3_ALLOWED) != 0;
    }

    public boolean isBound() {
        return isLpManufacturer() && (flags3() & FLAG3_BOUND) != 0;
    }

    public boolean isOccupied() {
        return isLpManufacturer() && (flags3() & FLAG3_OCCUPIED) != 0;
    }

    public boolean isExcluded() {
        return isLpManufacturer() && (flags2() & FLAG2_EXCLUDED) != 0;
    }

    /** The Wi-Fi credentials are sent with the raw SSID rather than the display SSID. */
    public boolean usesRawSsid() {
        return isLpManufacturer() && (flags2() & FLAG2_RAW_SSID) != 0;
    }

    /** The board offers the alternative set-up route when the BLE set-up fails. */
    public boolean hasAlternative() {
        return isLpManufacturer() && (flags2() & FLAG2_ALTERNATIVE) != 0;
    }

    public boolean isRemoteControl() {
        return isLpManufacturer() && (flags2() & FLAG2_REMOTE) != 0;
    }

    /** A BLE protocol 2.0 board (boards the scanner marks by their name count as such). */
    public boolean isV2() {
        if (zentalia) {
            return true;
        }
        return isLpManufacturer() && manufacturerData.length >= 3 && (manufacturerData[2] & 0xFF) >= 2;
    }

    public boolean isNewProtocol() {
        return isV2();
    }

    /** A BLE protocol 1.0 board. */
    public boolean isLegacy() {
        return !isV2();
    }

    /** The board waits in its set-up mode: connecting only writes the country. */
    public boolean isSetupMode() {
        return isV2() && (flags() & FLAG_SETUP_MODE) != 0;
    }

    /** The board's answers come in numbered packets that are joined before they are read. */
    public boolean isPacketProtocol() {
        return isV2() && (flags() & FLAG_PACKET_PROTOCOL) != 0;
    }

    /** Advertised the Google set-up service (set up through the Google Home flow). */
    public boolean isGoogle() {
        return google;
    }

    public void setGoogle(boolean google) {
        this.google = google;
    }

    public void setWiim(boolean zentalia) {
        this.zentalia = zentalia;
    }

    /** The product id the board advertises (bytes 4-5); 0 when it advertises none. */
    public int getProductId() {
        if (!isLpManufacturer() || manufacturerData.length < 6) {
            return 0;
        }
        return ((manufacturerData[4] & 0xFF) << 8) | (manufacturerData[5] & 0xFF);
    }

    /** Which variant of the product image to show (byte 6); 0 when not advertised. */
    public int getIconType() {
        return isLpManufacturer() && manufacturerData.length >= 7 ? manufacturerData[6] & 0xFF : 0;
    }

    private boolean hasFlag(int flag) {
        return isV2() && (flags() & flag) != 0;
    }

    public boolean isHidden() {
        return hasFlag(FLAG_HIDDEN);
    }

    /** Waiting to be set up: the same as its set-up mode. */
    public boolean isPairingMode() {
        return isSetupMode();
    }

    public boolean isSetupReady() {
        return isSetupMode();
    }

    /** Bonded to this phone by the system's Bluetooth. */
    public boolean isPaired() {
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    /** Already joined to a Wi-Fi network. */
    public boolean isConfigured() {
        return hasFlag(FLAG_CONFIGURED);
    }

    public boolean isConnected() {
        return isConfigured();
    }

    public boolean isHotspotMode() {
        return hasFlag(FLAG_HOTSPOT);
    }

    /** Set up over a direct link to the board's own hotspot. */
    public boolean isDirectLink() {
        return isHotspotMode();
    }

    public boolean isBleOnly() {
        return hasFlag(FLAG_BLE_ONLY);
    }

    public boolean isWifiSaveSupported() {
        return hasFlag(FLAG_SAVE_WIFI);
    }

    public boolean isConfigManagerSupported() {
        return hasFlag(FLAG_SAVE_WIFI);
    }

    public boolean isMacKeyed() {
        return hasFlag(FLAG_MAC_KEYED);
    }

    /** First set-up of the speaker (first_oobe 1 in the info it reported); false before connecting. */
    public boolean isFactoryNew() {
        return lpDeviceInfo != null && lpDeviceInfo.getCommonInfo() != null
                && lpDeviceInfo.getCommonInfo().getFirst_oobe() == 1;
    }

    /** The speaker reported that its set-up was done before (first_oobe 0). */
    public boolean isSetupDone() {
        return lpDeviceInfo != null && lpDeviceInfo.getCommonInfo() != null
                && lpDeviceInfo.getCommonInfo().getFirst_oobe() == 0;
    }

    public boolean needsSetup() {
        return !isSetupDone();
    }

    public boolean isZentalia() {
        return zentalia;
    }

    /** A board this flow can set up: protocol 2.0. */
    public boolean isSetupCapable() {
        return isV2();
    }

    /** Not recognised by its advertisement (neither LP manufacturer data, a board marked by its name nor Google set-up). */
    public boolean needsSupportCheck() {
        return !isLpManufacturer() && !zentalia && !google;
    }

    /** A board without recognised advertisement is supported when it names itself. */
    public boolean isSupported() {
        return !needsSupportCheck() || (getName() != null && !getName().isEmpty());
    }

    public boolean isUnsupported() {
        return !isSupported();
    }

    /** What the device reported about itself after connecting; null before. */
    public LPBLEDeviceInfo getLpDeviceInfo() {
        return lpDeviceInfo;
    }

    public LPBLEDeviceInfo getDeviceInfo() {
        return lpDeviceInfo;
    }

    public void setLpDeviceInfo(LPBLEDeviceInfo lpDeviceInfo) {
        this.lpDeviceInfo = lpDeviceInfo;
    }

    @Override
    public String toString() {
        return "BleDeviceInfo{name=" + getName() + ", address=" + address + ", rssi=" + rssi
                + ", v2=" + isV2() + ", google=" + google + ", zentalia=" + zentalia + "}";
    }
}
