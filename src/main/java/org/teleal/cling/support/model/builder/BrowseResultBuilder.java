/*
 * Turns the output arguments of a finished browse action invocation into a BrowseResult, reading
 * the Result text and three unsigned counters by argument name.
 */
package org.teleal.cling.support.model.builder;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;

import java.util.Objects;

import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.BrowseResult;

public class BrowseResultBuilder {
    private ActionInvocation source;

    public BrowseResultBuilder(ActionInvocation actionInvocation) {
        this.source = actionInvocation;
    }

    /**
     * Returns "" rather than null when the output is absent or holds a null value, so the result
     * text is never null.
     */
    private String getStringValue(String keywork){
        Object value = lookupValue(keywork);
        return Objects.isNull(value)? "":value.toString();
    }
    /**
     * Yields null when the output is absent or holds any other type, so a counter given as a plain
     * string is not converted.
     */
    private UnsignedIntegerFourBytes getNumberValue(String keywork){
        Object value = lookupValue(keywork);
        return value instanceof UnsignedIntegerFourBytes?(UnsignedIntegerFourBytes) value:null;
    }

    private Object lookupValue(String keywork) {
        ActionArgumentValue item = source.getOutput(keywork);
        return Objects.isNull(item)?null:item.getValue();
    }

    /**
     * Any of the three counters may be null in the built result, so callers need to check them.
     */
    public BrowseResult build(){
        return new BrowseResult( getStringValue("Result"),
                getNumberValue("NumberReturned"),
                getNumberValue("TotalMatches"),
                getNumberValue("UpdateID"));
    }
}
