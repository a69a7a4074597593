/*
 * Decodes status replies for the light whose index is IotLightCommand.iotIndex and publishes them
 * on the default EventBus. parseMessage strips the prefix and then picks a branch by keyword.
 * Brightness and colour replies update this object's fields and post the object itself. Wake-up
 * and bedtime replies post a new IOT4NormalRateItem instead, and anything else is read as on/off.
 * Subscribers read messageType to know which field changed.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import com.zentalia.ixbenix.common.utils.StringUtils2;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

public class IotLightStatus {


    String                  message    = "";
    boolean                 on         = false;
    int                     percentage = 0;


    /**
     * Stays 0 until a parse, then becomes 1 for on/off, 2 for percentage or 3 for colour.
     */
    int                     messageType = 0;

    private void setOn(boolean on) {
        this.on = on;
    }

    private void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    private void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isOn() {
        return on;
    }

    // Parses an MCU status message and posts the result on the event bus
    public void parseMessage(String message) {
        if (StringUtils2.isBlank(message))
        {
            return;
        }

        if (!message.contains("MCU+PAS+IOT" + IotLightCommand.iotIndex)) {
            return;
        }

        // Spaces and & are removed first, then the prefix with its trailing '+', then the bare
        // prefix. So MCU+PAS+IOT1+000& leaves 000, and MCU+PAS+IOT1Percentage+40& leaves
        // Percentage+40.
        String msg = message.replace(" ", "").replace("&", "")
                .replace("MCU+PAS+IOT" + IotLightCommand.iotIndex + "+", "")
                .replace("MCU+PAS+IOT" + IotLightCommand.iotIndex, "");

        Logger.e("APP-UI", "MCU msg = " + msg);

        if (msg.contains("Percentage")) {
            msg = msg.replace("Percentage", "").replace("+", "");

            int percentage = 0;
            try {
                // If parsing fails, the percentage stays 0 and is still posted as type 2.
                percentage = Integer.parseInt(msg);
            } catch (Exception e)
            {
                Logger.e("APP-UI", "parseInt error：MCU msg = " + msg);

                e.printStackTrace();
            }

            setPercentage(percentage);
            setMessageType(2);
        } else if (msg.contains("Color")) {
            msg = msg.replace("Color", "").replace("+", "");

            setMessageType(3);
        } else if (msg.contains("Getup")) {
            msg = msg.replace("Getup", "").replace("+", "");

            // The remainder must hold at least four characters: two for the hour, two for the
            // minute, and the last two are the weekday code, so 073012 gives hour 7, minute 30 and
            // weekday 12.
            String hour = msg.substring(0, 2);
            String minute = msg.substring(2, 4);
            String weekday = msg.substring(msg.length() - 2);

            // An FF hour or minute, in any letter case, ends parsing without posting anything.
            if (hour.toUpperCase().equals("FF") || minute.toUpperCase().equals("FF"))
            {
                return;
            }

            IOT4NormalRateItem rateItem = new IOT4NormalRateItem();
            // Type 3 marks a wake-up item; the bedtime branch below uses type 1.
            rateItem.setType(3);
            rateItem.setHour(Integer.parseInt(hour));
            rateItem.setMintue(Integer.parseInt(minute));
            rateItem.setWeekdayNum(weekday);

            EventBus.getDefault().post(rateItem);
            return;
        } else if (msg.contains("Gobed")) {
            msg = msg.replace("Gobed", "").replace("+", "");

            String hour = msg.substring(0, 2);
            String minute = msg.substring(2, 4);
            String weekday = msg.substring(msg.length() - 2);

            if (hour.toUpperCase().equals("FF") || minute.toUpperCase().equals("FF"))
            {
                return;
            }

            IOT4NormalRateItem rateItem = new IOT4NormalRateItem();
            rateItem.setType(1);
            rateItem.setHour(Integer.parseInt(hour));
            rateItem.setMintue(Integer.parseInt(minute));
            rateItem.setWeekdayNum(weekday);

            EventBus.getDefault().post(rateItem);
            return;
        } else {
            String onOff = msg.replace("+", "");

            // Only the exact remainder 000 means off; any other text, including an empty one, sets
            // on.
            if (onOff.equals("000")) {
                setOn(false);
            } else {
                setOn(true);
            }
            setMessageType(1);
        }

        // The Getup and Gobed branches return before this line and post only their schedule item.
        EventBus.getDefault().post(this);

    }

    public void setMessage(String message) {
        this.message = message;
    }
}
