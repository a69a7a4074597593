package com.galsaza.presenter.mcu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandStatus;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;
import com.galsaza.view.pagesdevcenter.equalizersettings.observer.EqStatusBus;

import org.greenrobot.eventbus.EventBus;

import events.AlexaStatusEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the commands a speaker's MCU sends through its pass-through port (each message's obj is
 * one command text such as "MCU+PAS+B:3&") and publishes them: every report as McuInfoParamEvent,
 * a numeric setting also as McuParamEvent, a report ending in a number also as MCUCmdCallbackStatus
 * (the EQ pages and the settings menu read these), a light report to MenuSlideManager, a voice assistant
 * state ("AXX+VIS+...") as AlexaStatusEvent. The answers to "MCU+USB+GET&" and "MCU+MMC+GET&"
 * ("AXX+USB+001" while a USB disk is in, "AXX+MMC+001" while a TF card is) set the device's
 * usbMode (and usbResult) or tfMode; tfResult keeps the last of them, and My Music's entries and
 * the input list are refreshed.
 */
public class McuMessageHandler extends Handler {
    /** "MCU+PAS+<letter>" with an optional ':' before a (signed) number, then '&'. */
    static final Pattern PARAM = Pattern.compile("^(MCU\\+PAS\\+[A-Z])[:+]?(-?\\d+)&?$");
    /** Any report ending in a number: its text before the number is the key ("MCU+PAS+SL1&": "MCU+PAS+SL", 1). */
    static final Pattern STATUS = Pattern.compile("^(.*[^\\d-])(-?\\d{1,9})&?$");

    protected final String uuid;

    public McuMessageHandler(String uuid) {
        super(Looper.getMainLooper());
        this.uuid = uuid;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof String) {
            onCommand(((String) msg.obj).trim());
        }
    }

    /** Publishes one command of the MCU. */
    public void onCommand(String command) {
        if (command.isEmpty()) {
            return;
        }
        if (command.startsWith(AlexaStatusEvent.PREFIX)) {
            String status = command.endsWith("&") ? command.substring(0, command.length() - 1) : command;
            EventBus.getDefault().post(new AlexaStatusEvent(uuid, status));
            return;
        }
        if (command.startsWith("AXX+USB+") || command.startsWith("AXX+MMC+")) {
            onStorage(command.endsWith("&") ? command.substring(0, command.length() - 1) : command);
            return;
        }
        MCUYZHCommandStatus light = MCUYZHCommandStatus.parse(command);
        if (light != null) {
            MenuSlideManager.getInstance().notifyYouzhuanMcu(light);
            return;
        }
        Matcher status = STATUS.matcher(command);
        if (status.matches()) {
            EqStatusBus.getInstance().notifyStatus(new MCUCmdCallbackStatus(uuid, status.group(1), Integer.parseInt(status.group(2))));
        }
        Matcher m = PARAM.matcher(command);
        if (m.matches()) {
            Integer value = Integer.valueOf(m.group(2));
            EventBus.getDefault().post(new McuParamEvent(uuid, m.group(1), value));
            EventBus.getDefault().post(new McuInfoParamEvent(uuid, m.group(1), value));
        } else {
            String body = command.endsWith("&") ? command.substring(0, command.length() - 1) : command;
            int colon = body.indexOf(':');
            String key = colon < 0 ? body : body.substring(0, colon);
            EventBus.getDefault().post(new McuInfoParamEvent(uuid, key, colon < 0 ? "" : body.substring(colon + 1)));
        }
    }

    private void onStorage(String answer) {
        DeviceItem device = UpnpDeviceManager.getInstance().findByUuid(uuid);
        if (device == null) {
            return;
        }
        if (answer.startsWith("AXX+USB+")) {
            device.usbResult = answer;
            device.usbMode = answer.equals("AXX+USB+001");
        } else {
            device.tfMode = answer.equals("AXX+MMC+001");
        }
        device.tfResult = answer;
        MenuSlideManager.getInstance().notifyLocalMusicBars();
        MenuSlideManager.getInstance().notifyPlmChanged();
    }
}
