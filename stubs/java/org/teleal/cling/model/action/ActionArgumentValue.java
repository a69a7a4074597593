/* Stand-in for Cling's ActionArgumentValue (modified Cling 1.0; no registry serves it): one named
 * input or output value of an action invocation. */
package org.teleal.cling.model.action;

import org.teleal.cling.model.meta.ActionArgument;

public class ActionArgumentValue<S> {
    private final ActionArgument argument;
    private final String name;
    private final Object value;

    public ActionArgumentValue(ActionArgument argument, String name, Object value) {
        this.argument = argument;
        this.name = name;
        this.value = value;
    }

    public ActionArgument getArgument() {
        return argument;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
