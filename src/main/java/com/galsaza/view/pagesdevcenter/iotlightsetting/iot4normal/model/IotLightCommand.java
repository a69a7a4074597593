/*
 * Builds the text commands that the light screens send to the device, each starting with MCU+PAS+
 * and ending with &. Most commands embed the shared static iotIndex, which IotLightStatus also
 * uses to recognise replies, so changing it retargets both sending and parsing. When
 * FeatureFlags.jsonCommandMode is set, the on/off, fan and status builders return a JSON-style
 * payload or a GetStatus form instead, and they log what they return.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import android.graphics.Color;

import app.settings.FeatureFlags;

import logging.Logger;

public class IotLightCommand {

    // Index of the IoT device used in the commands
    public static int iotIndex = 1;

    /**
     * With iotIndex 1 and isOn true, JSON mode gives MCU+PAS+{"light_power":"ON"}& and the other
     * mode gives MCU+PAS+IOT1+ON&.
     */
    public static String onOffCommand(boolean isOn) {
        if (FeatureFlags.jsonCommandMode) {
            String command = "";
            if (isOn) {
                command = "MCU+PAS+{\"light_power\":\"ON\"}&";
            } else {
                command = "MCU+PAS+{\"light_power\":\"OFF\"}&";
            }
            Logger.e("APP-UI", "getIOTOnOffCmd cmd:" + command);
            return command;
        } else {
            if (isOn) {
                return "MCU+PAS+IOT" + iotIndex + "+ON&";
            } else {
                return "MCU+PAS+IOT" + iotIndex + "+OFF&";
            }
        }
    }

    public static String percentageCommand(int value) {
        // No '+' separates the index from the keyword, and value is not range-checked: iotIndex 1
        // and value 40 give MCU+PAS+IOT1Percentage+40&.
        return "MCU+PAS+IOT" + iotIndex + "Percentage+" + value + "&";
    }

    /**
     * Drops alpha and pads each channel to two uppercase hex digits, so red 10, green 128 and blue
     * 255 become 0A80FF.
     */
    private static String colorToHex(int color) {

        int red   = Color.red(color);
        int green = Color.green(color);
        int blue  = Color.blue(color);

        String hex = new StringBuffer()
                .append((Integer.toHexString(red).length()    > 1 ? "" : "0") + Integer.toHexString(red))
                .append((Integer.toHexString(green).length()  > 1 ? "" : "0") + Integer.toHexString(green))
                .append((Integer.toHexString(blue).length()   > 1 ? "" : "0") + Integer.toHexString(blue))
                .toString();

        hex = hex.toUpperCase();

        return hex;
    }

    public static String colorCommand(int color) {
        return "MCU+PAS+IOT" + iotIndex + "Color+" + colorToHex(color) + "&";
    }

    // Wake-up light schedule; rateStr holds hour, minute and weekdays
    public static String getupCommand(String rateStr) {
        return "MCU+PAS+IOT" + iotIndex + "Getup+" + rateStr + "&";
    }

    /**
     * Sends the literal END in place of a schedule string.
     */
    public static String getupEndCommand() {
        return "MCU+PAS+IOT" + iotIndex + "Getup+END&";
    }

    // Bedtime light schedule; rateStr holds hour, minute and weekdays

    public static String gobedCommand(String rateStr) {
        return "MCU+PAS+IOT" + iotIndex + "Gobed+" + rateStr + "&";
    }

    public static String gobedEndCommand() {
        return "MCU+PAS+IOT" + iotIndex + "Gobed+END&";
    }

    public static String lightStatusCommand() {
        if (FeatureFlags.jsonCommandMode) {
            String command = "MCU+PAS+GetStatus&";
            Logger.e("APP-UI", "getIOTLightStatusCmd cmd:" + command);
            return command;
        } else {
            return "MCU+PAS+IOT" + iotIndex + "+Getlightstatus&";
        }
    }

    /**
     * In the non-JSON mode the result is the same text that onOffCommand builds for the light.
     */
    public static String fanOnOffCommand(boolean isOn) {
        if (FeatureFlags.jsonCommandMode) {
            String command = "";
            if (isOn) {
                command = "MCU+PAS+{\"fan_power\":\"ON\"}&";
            } else {
                command = "MCU+PAS+{\"fan_power\":\"OFF\"}&";
            }
            Logger.e("APP-UI", "getFanOnOffCmd cmd:" + command);
            return command;
        } else {
            if (isOn) {
                return "MCU+PAS+IOT" + iotIndex + "+ON&";
            } else {
                return "MCU+PAS+IOT" + iotIndex + "+OFF&";
            }
        }
    }
}
