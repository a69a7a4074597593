/* Stand-in for Cling's WriteStatus (modified Cling 1.0; no registry serves it). */
package org.teleal.cling.support.model;

public enum WriteStatus {
    WRITABLE, NOT_WRITABLE, PROTECTED, UNKNOWN, MIXED
}
