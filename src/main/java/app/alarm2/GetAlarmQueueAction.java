/*
 * Builds a UPnP GetAlarmQueue action call with the given name as its AlarmName input; subclasses
 * handle the response and failures.
 */
package app.alarm2;

import org.teleal.cling.model.action.ActionInvocation;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public abstract class GetAlarmQueueAction  extends org.teleal.cling.controlpoint.ActionCallback{

	public GetAlarmQueueAction(ActionInvocation invocation) {
		super(invocation);
	}

	public GetAlarmQueueAction(Service<Device, Service> service, String alaramName) {
		// The action is looked up by its name on the supplied service.
		this (new ActionInvocation(service.getAction("GetAlarmQueue")));

		getActionInvocation().setInput("AlarmName", alaramName);
	}
}
