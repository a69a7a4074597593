package com.views.view.swipelayout;

/** What a {@link SwipeLayout} reports; override the callbacks needed. */
public class SwipeListener {
    public void onStartOpen(SwipeLayout layout) {
    }

    public void onOpen(SwipeLayout layout) {
    }

    public void onStartClose(SwipeLayout layout) {
    }

    public void onClose(SwipeLayout layout) {
    }
}
