package app.alarm2;

import org.teleal.cling.model.action.ActionInvocation;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public abstract class SetAlarmQueueAction extends org.teleal.cling.controlpoint.ActionCallback {


    public SetAlarmQueueAction(ActionInvocation invocation) {
        super(invocation);
    }

    /**
     * @param service          The service which this action uses.
     * @param alarm            The alarm whose text is sent as the alarm context.
     */
    public SetAlarmQueueAction(Service<Device, Service> service,  AlarmInfo alarm) {
        this (new ActionInvocation(service.getAction("SetAlarmQueue")));
        getActionInvocation().setInput("AlarmContext", alarm.toString());
    }

}
