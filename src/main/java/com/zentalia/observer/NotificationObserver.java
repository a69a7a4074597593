/*
 * Marker type; notifications reach only implementers that are also UiRefreshable.
 */
package com.zentalia.observer;

public interface NotificationObserver {
}
