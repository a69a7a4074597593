package com.zentalia.ixbenix.common.support.dlna.discovery.device.info;

/** An argument of a UPnP action, as its service description declares it, and the value to send. */
public class Argument {
    private final String name;
    private final String direction;
    private final String relatedStateVariable;
    private Object value;

    public Argument(String name, String direction, String relatedStateVariable) {
        this.name = name;
        this.direction = direction;
        this.relatedStateVariable = relatedStateVariable;
    }

    /** A copy without the value. */
    public Argument copy() {
        return new Argument(name, direction, relatedStateVariable);
    }

    public String getName() {
        return name;
    }

    /** "in" or "out". */
    public String getDirection() {
        return direction;
    }

    public boolean isIn() {
        return "in".equalsIgnoreCase(direction);
    }

    public String getRelatedStateVariable() {
        return relatedStateVariable;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
