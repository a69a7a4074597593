/* Stand-in for Cling's UnsignedIntegerFourBytes (modified Cling 1.0; no registry serves it): a ui4 value. */
package org.teleal.cling.model.types;

public class UnsignedIntegerFourBytes {
    public static final long MAX = 0xFFFFFFFFL;
    private final long value;

    public UnsignedIntegerFourBytes(long value) {
        if (value < 0 || value > MAX) {
            throw new NumberFormatException("Value out of range for ui4: " + value);
        }
        this.value = value;
    }

    public UnsignedIntegerFourBytes(String s) {
        this(Long.parseLong(s.trim()));
    }

    public Long getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UnsignedIntegerFourBytes && ((UnsignedIntegerFourBytes) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
