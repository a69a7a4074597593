/*
 * Builds a DLNA action request from an ActionTarget, using its control URL, service type, action
 * name and the action's input argument list.
 */
package dlna.action;

import dlna.request.ActionRequestBase;

public class ActionRequest extends ActionRequestBase {
    public static ActionRequest create(ActionTarget actionTarget) {
        return new ActionRequest(actionTarget);
    }

    protected ActionRequest(ActionTarget target) {
        super(target.getControlUrl(), target.getServiceType(), target.getAction().getName());
        setInArguments(target.getAction().getArgumentListOfIn());
    }
}
