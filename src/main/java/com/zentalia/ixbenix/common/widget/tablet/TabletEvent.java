package com.zentalia.ixbenix.common.widget.tablet;

/**
 * Posted on the default EventBus when the screen's shape changes (rotation, window size); grids
 * and lists redo their column counts from TabletUtils.
 */
public class TabletEvent {
    public TabletEvent() {
    }
}
