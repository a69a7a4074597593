package com.galsaza.view.pagesdevcenter.equalizersettings.observer;

import com.galsaza.view.pagesdevcenter.equalizersettings.model.MCUCmdCallbackStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the EQ status read off an MCU connection to the EQ pages, which subscribe to
 * MCUCmdCallbackStatus on the EventBus.
 */
public class EqStatusBus {
    private static final EqStatusBus instance = new EqStatusBus();

    private EqStatusBus() {
    }

    public static EqStatusBus getInstance() {
        return instance;
    }

    public void notifyStatus(MCUCmdCallbackStatus status) {
        if (status != null) {
            EventBus.getDefault().post(status);
        }
    }
}
