/* Stand-in for Cling's ActionArgument (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.model.meta;

public class ActionArgument {
    public enum Direction {
        IN, OUT
    }

    private final String name;
    private final String relatedStateVariableName;
    private final Direction direction;
    private final String datatype;

    public ActionArgument(String name, String relatedStateVariableName, Direction direction) {
        this(name, relatedStateVariableName, direction, "string");
    }

    public ActionArgument(String name, String relatedStateVariableName, Direction direction, String datatype) {
        this.name = name;
        this.relatedStateVariableName = relatedStateVariableName;
        this.direction = direction;
        this.datatype = datatype == null ? "string" : datatype;
    }

    /** The UPnP data type of the related state variable ("string", "ui4", "boolean", ...). */
    public String getDatatype() {
        return datatype;
    }

    /** Converts a value as sent on the wire to this argument's type (ui4, integers, boolean). */
    public Object valueOf(String s) {
        if (s == null) {
            return null;
        }
        try {
            switch (datatype) {
                case "ui4":
                    return new org.teleal.cling.model.types.UnsignedIntegerFourBytes(s);
                case "ui1": case "ui2": case "i1": case "i2": case "i4": case "int":
                    return Integer.valueOf(s.trim());
                case "boolean":
                    return "1".equals(s.trim()) || "true".equalsIgnoreCase(s.trim()) || "yes".equalsIgnoreCase(s.trim());
                default:
                    return s;
            }
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public String getName() {
        return name;
    }

    public String getRelatedStateVariableName() {
        return relatedStateVariableName;
    }

    public Direction getDirection() {
        return direction;
    }
}
