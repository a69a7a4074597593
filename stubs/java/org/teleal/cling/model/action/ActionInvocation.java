/* Stand-in for Cling's ActionInvocation (the modified Cling 1.0 the app was built with; no
 * registry serves it). Written from the app's calls: an action with the input values to send and,
 * after the call, the output values the device returned (also as a name -> value map) or the failure. */
package org.teleal.cling.model.action;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.Service;

public class ActionInvocation<S extends Service> {
    private final Action<S> action;
    private final Map<String, ActionArgumentValue<S>> input = new LinkedHashMap<>();
    private final Map<String, ActionArgumentValue<S>> output = new LinkedHashMap<>();
    private ActionException failure;

    public ActionInvocation(Action<S> action) {
        this.action = action;
    }

    /** The action, or null when the service had no action of the requested name. */
    public Action<S> getAction() {
        return action;
    }

    public void setInput(String argumentName, Object value) {
        ActionArgument argument = action == null ? null : action.getArgument(argumentName);
        input.put(argumentName, new ActionArgumentValue<>(argument, argumentName, value));
    }

    public void setArgumentValue(String argumentName, Object value) {
        setInput(argumentName, value);
    }

    public ActionArgumentValue<S> getInput(String argumentName) {
        return input.get(argumentName);
    }

    @SuppressWarnings("unchecked")
    public ActionArgumentValue<S>[] getInput() {
        return input.values().toArray(new ActionArgumentValue[0]);
    }

    public void setOutput(String argumentName, Object value) {
        ActionArgument argument = action == null ? null : action.getArgument(argumentName);
        if (argument != null && value instanceof String) {
            value = argument.valueOf((String) value);
        }
        output.put(argumentName, new ActionArgumentValue<>(argument, argumentName, value));
    }

    public ActionArgumentValue<S> getOutput(String argumentName) {
        return output.get(argumentName);
    }

    @SuppressWarnings("unchecked")
    public ActionArgumentValue<S>[] getOutput() {
        return output.values().toArray(new ActionArgumentValue[0]);
    }

    /** The output value of the named argument, or null. */
    public Object getOutputValue(String argumentName) {
        ActionArgumentValue<S> v = output.get(argumentName);
        return v == null ? null : v.getValue();
    }

    /**
     * The outputs by argument name, in the order the device sent them. As in Cling, each value is
     * the ActionArgumentValue (getValue() gives the converted value, toString() its text).
     */
    public Map<String, Object> getOutputMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (ActionArgumentValue<S> v : output.values()) {
            map.put(v.getName(), v);
        }
        return map;
    }

    /** The input values to send, in the order the action's description lists them. */
    public List<ActionArgumentValue<S>> getOrderedInput() {
        List<ActionArgumentValue<S>> list = new ArrayList<>();
        if (action != null) {
            for (ActionArgument a : action.getInputArguments()) {
                ActionArgumentValue<S> v = input.get(a.getName());
                if (v == null) {
                    // An input the caller left unset: the instance is 0, anything else is empty.
                    v = new ActionArgumentValue<>(a, a.getName(), "InstanceID".equals(a.getName()) ? "0" : "");
                }
                list.add(v);
            }
        }
        for (ActionArgumentValue<S> v : input.values()) {
            if (v.getArgument() == null) {
                list.add(v);
            }
        }
        return list;
    }

    public ActionException getFailure() {
        return failure;
    }

    public void setFailure(ActionException failure) {
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + (action == null ? "?" : action.getName()) + " in=" + input.keySet() + " out=" + getOutputMap();
    }
}
