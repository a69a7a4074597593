/* Stand-in for Cling's Action (modified Cling 1.0; no registry serves it): an action's name and
 * arguments as the service's SCPD lists them. */
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

public class Action<S extends Service> {
    private final String name;
    private final ActionArgument[] arguments;
    private S service;

    public Action(String name, ActionArgument[] arguments) {
        this.name = name;
        this.arguments = arguments == null ? new ActionArgument[0] : arguments;
    }

    public String getName() {
        return name;
    }

    public ActionArgument[] getArguments() {
        return arguments;
    }

    public ActionArgument getArgument(String argumentName) {
        for (ActionArgument a : arguments) {
            if (a.getName().equals(argumentName)) {
                return a;
            }
        }
        return null;
    }

    public ActionArgument[] getInputArguments() {
        return filter(ActionArgument.Direction.IN);
    }

    public ActionArgument[] getOutputArguments() {
        return filter(ActionArgument.Direction.OUT);
    }

    private ActionArgument[] filter(ActionArgument.Direction direction) {
        List<ActionArgument> list = new ArrayList<>();
        for (ActionArgument a : arguments) {
            if (a.getDirection() == direction) {
                list.add(a);
            }
        }
        return list.toArray(new ActionArgument[0]);
    }

    public S getService() {
        return service;
    }

    void setService(S service) {
        this.service = service;
    }

    @Override
    public String toString() {
        return "(Action) " + name;
    }
}
