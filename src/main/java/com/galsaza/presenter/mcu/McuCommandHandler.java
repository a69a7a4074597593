/*
 * After the base class has published a command, reports that start with "MCU+PAS+" are split once
 * more into a key and a value and given to both brand menus. Other commands stop after the base
 * class.
 */
package com.galsaza.presenter.mcu;

import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.mcu.jabees.MCUJabeesCommandStatus;
import com.galsaza.utils.mcu.loogwood.MCUCommandStatus;

/**
 * The MCU handler of the current device: publishes its commands like McuMessageHandler and also
 * passes every keyed report on to MenuSlideManager for the brand's menu (Loogwood and Jabees).
 */
public class McuCommandHandler extends McuMessageHandler {

    public McuCommandHandler(String uuid) {
        super(uuid);
    }

    @Override
    public void onCommand(String command) {
        super.onCommand(command);
        String body = command.endsWith("&") ? command.substring(0, command.length() - 1) : command;
        if (!body.startsWith("MCU+PAS+")) {
            return;
        }
        int colon = body.indexOf(':');
        int digits = body.length();
        // Without a colon, digits walks back over the trailing digits but never into the prefix.
        // For "MCU+PAS+SL1" it stops at the '1', which gives the key "MCU+PAS+SL" and the value
        // "1".
        while (colon < 0 && digits > "MCU+PAS+".length() && Character.isDigit(body.charAt(digits - 1))) {
            digits--;
        }
        // A '-' just before the digits becomes part of the value, so "MCU+PAS+B-5" gives "-5".
        if (digits < body.length() && body.charAt(digits - 1) == '-') {
            digits--;
        }
        // A '+' just before the digits is a separator and is left out of the key, so "MCU+PAS+B+5"
        // gives the key "MCU+PAS+B" and the value "5".
        boolean plus = digits < body.length() && body.charAt(digits - 1) == '+';
        String key = colon < 0 ? body.substring(0, plus ? digits - 1 : digits) : body.substring(0, colon);
        String value = colon < 0 ? body.substring(digits) : body.substring(colon + 1);
        MenuSlideManager.getInstance().notifyLoogwoodMcu(new MCUCommandStatus(key, value));
        MenuSlideManager.getInstance().notifyJabeesMcu(new MCUJabeesCommandStatus(key, value));
    }
}
