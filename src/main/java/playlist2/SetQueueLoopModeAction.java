/*
 * Builds a SetQueueLoopMode UPnP invocation with a single LoopMode value. The int constructor
 * converts its value to the unsigned four-byte type.
 */
package playlist2;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class SetQueueLoopModeAction extends ActionCallback {
    public SetQueueLoopModeAction(Service service, int LoopMode) {
        // The mode is widened to long and wrapped, so 2 is sent as UnsignedIntegerFourBytes 2.
        this(service, new UnsignedIntegerFourBytes((long) LoopMode));
    }

    public SetQueueLoopModeAction(Service service, UnsignedIntegerFourBytes unsigned) {
        super(new ActionInvocation(service.getAction("SetQueueLoopMode")));
        getActionInvocation().setArgumentValue("LoopMode", unsigned);
    }
}
