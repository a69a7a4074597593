/*
 * Builds a UPnP DeleteAlarmQueue action call whose AlarmName input comes from the given name;
 * subclasses supply the success and failure handling.
 */
package app.alarm2;

import org.teleal.cling.model.action.ActionInvocation;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;

public  abstract class DeleteAlarmQueueAction extends org.teleal.cling.controlpoint.ActionCallback{

	public DeleteAlarmQueueAction(ActionInvocation invocation) {
		super(invocation);
	}

	public DeleteAlarmQueueAction(Service<Device, Service> service, String alaramName) {
		this (new ActionInvocation(service.getAction("DeleteAlarmQueue")));

		// The input is set only after this() has created the invocation for the named action.
		getActionInvocation().setInput("AlarmName", alaramName);
	}
}
