/* Stand-in for Cling's UpnpHeader (modified Cling 1.0; no registry serves it): a typed header value. */
package org.teleal.cling.model.message.header;

public abstract class UpnpHeader<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /** The value as sent on the wire. */
    public String getString() {
        return String.valueOf(value);
    }
}
