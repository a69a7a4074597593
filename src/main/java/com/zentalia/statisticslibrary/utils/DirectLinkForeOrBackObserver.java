package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.MessageStatistic;

/**
 * During a direct-link setup, records each time the app goes to the back or comes to the front (the
 * user joins the speaker's access point in the phone's settings) as a step of the attempt.
 */
public class DirectLinkForeOrBackObserver implements StatisticObservable.Observer {
    @Override
    public void update(MessageStatistic message) {
        String module = ForeOrBack.module(message);
        if (module == null) {
            return;
        }
        ActionMoudleBean bean = new ActionMoudleBean();
        bean.setModule(module);
        bean.setLevel("INFO");
        bean.setPayload(ToolUtils.getNowTime());
        StatisticManager.getInstance().AddMoudle_Direct(bean);
    }
}
