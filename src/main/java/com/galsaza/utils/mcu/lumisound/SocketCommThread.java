package com.galsaza.utils.mcu.lumisound;

import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.mcu.MCUDispatchThread;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandStatus;

/**
 * The light controller's connection: sets the brightness of the speaker's light through its MCU
 * ("MCU+PAS+LIGHT:NN&", 0 is off), asks for it when connected, and passes the MCU's light reports
 * on to MenuSlideManager.
 */
public class SocketCommThread extends MCUDispatchThread {
    private final String uuid;

    public SocketCommThread(String uuid, String host, Integer port) {
        super("lumisound", host, port == null ? 0 : port);
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public void onConnected() {
        super.onConnected();
        sendCommand("MCU+PAS+LIGHT:GET&");
    }

    @Override
    public void onCommandReceived(String cmdBuffer) {
        MCUYZHCommandStatus status = MCUYZHCommandStatus.parse(cmdBuffer);
        if (status != null) {
            MenuSlideManager.getInstance().notifyYouzhuanMcu(status);
        }
    }

    /** Brightness 0-100 (values outside are clamped). */
    public void setBrightness(int brightness) {
        sendCommand("MCU+PAS+LIGHT:" + Math.max(0, Math.min(100, brightness)) + "&");
    }

    public void turnOff() {
        setBrightness(0);
    }
}
