/* Stand-in for Cling's UnsupportedDataException (modified Cling 1.0; no registry serves it):
 * a message that can't be read. */
package org.teleal.cling.transport.spi;

public class UnsupportedDataException extends RuntimeException {
    public UnsupportedDataException(String message) {
        super(message);
    }

    public UnsupportedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
