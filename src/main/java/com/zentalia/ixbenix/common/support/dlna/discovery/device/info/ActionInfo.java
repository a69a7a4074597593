package com.zentalia.ixbenix.common.support.dlna.discovery.device.info;

import java.util.ArrayList;
import java.util.List;

/** An action of a UPnP service and its arguments in declared order. */
public class ActionInfo {
    private final String name;
    private final List<Argument> arguments = new ArrayList<>();

    public ActionInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ActionInfo addArgument(Argument argument) {
        arguments.add(argument);
        return this;
    }

    public List<Argument> getArguments() {
        return arguments;
    }

    /** Fresh copies of the input arguments, so values set for one call stay with that call. */
    public List<Argument> getArgumentListOfIn() {
        List<Argument> in = new ArrayList<>();
        for (Argument argument : arguments) {
            if (argument.isIn()) {
                in.add(argument.copy());
            }
        }
        return in;
    }

    public List<Argument> getArgumentListOfOut() {
        List<Argument> out = new ArrayList<>();
        for (Argument argument : arguments) {
            if (!argument.isIn()) {
                out.add(argument.copy());
            }
        }
        return out;
    }
}
