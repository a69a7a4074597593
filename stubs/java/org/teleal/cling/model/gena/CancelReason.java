/* Stand-in for Cling's CancelReason (modified Cling 1.0; no registry serves it): why an event
 * subscription ended without being asked to. */
package org.teleal.cling.model.gena;

public enum CancelReason {
    RENEWAL_FAILED, DEVICE_WAS_REMOVED
}
