/*
 * Wraps a UPnP ActionCallback around the service action named GetMediaDiskInfo. The Service
 * constructors look up that action on the given service and build its invocation, while the other
 * two constructors take a prepared invocation. Result holds the output argument name for reading
 * the reply.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import org.teleal.cling.model.action.ActionInvocation;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class GetMediaDiskInfo extends ActionCallback {

	public static final String GetMediaDiskInfoFun = "GetMediaDiskInfo";	
	
	public static final String Result = "Result";
		
	public GetMediaDiskInfo(ActionInvocation imp) {
		super(imp);
	}
	
	public GetMediaDiskInfo(ActionInvocation imp, ControlPoint controlPoint) {
		super(imp, controlPoint);
	}
	
	/**
	 * Passes a zero counter on to the two-argument constructor.
	 */
	public GetMediaDiskInfo(Service service) {
		this(new UnsignedIntegerFourBytes(0L),service);
	}


	public GetMediaDiskInfo(UnsignedIntegerFourBytes uvalue,Service service) {	
		super(new ActionInvocation(service.getAction(GetMediaDiskInfoFun)));
	}
	
	@Override
	public void success(ActionInvocation invocation) {
			
	}

	@Override
	public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {			
	
	}

	
}
