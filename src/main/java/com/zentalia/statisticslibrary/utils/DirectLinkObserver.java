package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.MessageStatistic;

/**
 * Once the phone joined the speaker's access point, records each other notice of the direct link
 * (by its type) as a step of the attempt.
 */
public class DirectLinkObserver implements StatisticObservable.Observer {
    @Override
    public void update(MessageStatistic message) {
        if (message == null || message.getType() == null || ForeOrBack.module(message) != null) {
            return;
        }
        ActionMoudleBean bean = new ActionMoudleBean();
        bean.setModule(message.getType());
        bean.setLevel("INFO");
        bean.setPayload(ToolUtils.getNowTime());
        StatisticManager.getInstance().AddMoudle_Direct(bean);
    }
}
