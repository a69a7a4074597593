package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.zentalia.statisticslibrary.bean.MessageStatistic;

/**
 * During a Bluetooth setup, records each time the app goes to the back or comes to the front as a
 * step of the attempt (the user may be switching to the phone's settings).
 */
public class BLEObserver implements StatisticObservable.Observer {
    @Override
    public void update(MessageStatistic message) {
        String module = ForeOrBack.module(message);
        if (module == null) {
            return;
        }
        BLEConnectModel model = new BLEConnectModel();
        model.setModule(module);
        model.setLevel("INFO");
        model.setPayload(ToolUtils.getNowTime());
        StatisticManager.getInstance().AddModule(model);
    }
}
