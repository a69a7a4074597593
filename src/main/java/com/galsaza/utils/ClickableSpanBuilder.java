package com.galsaza.utils;

/**
 * A ClickableTextBuilder whose listener hears a click on any clickable part as onSpanClick().
 */
public class ClickableSpanBuilder extends ClickableTextBuilder {

    public interface OnSpanClickListener {
        void onSpanClick();
    }

    public ClickableSpanBuilder() {
    }

    public ClickableSpanBuilder setOnSpanClickListener(final OnSpanClickListener listener) {
        setOnClick(listener == null ? null : index -> listener.onSpanClick());
        return this;
    }
}
