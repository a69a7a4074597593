/*
 * Shows a clear icon in the end compound-drawable slot only while the field is focused and has
 * text. updateClearIcon runs at construction, on every text change and on every focus change. The
 * icon is the end drawable given in the layout if there is one, otherwise a platform close icon,
 * sized from the text size. onTouchEvent treats an ACTION_UP over the icon's area as a tap on it
 * and empties the field; the text watcher then hides the icon again.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end while it has focus and text; tapping the button
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Held apart from the compound drawables because updateClearIcon takes the icon out of the
     * slot while hidden; this field is what gets put back.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative compound drawables is the end slot.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end
                : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // A square icon 1.2 times the text size, so 40 px text gives 48 px. Explicit bounds
            // are needed because setCompoundDrawablesRelative uses the drawable's own bounds.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    public boolean isClearIconVisible() {
        // Reads visibility straight from the end slot, which updateClearIcon keeps in step.
        return getCompoundDrawablesRelative()[2] != null;
    }

    void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back unchanged, so only the end slot is
        // affected.
        setCompoundDrawablesRelative(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isClearIconVisible() && clearDrawable != null) {
            // In left-to-right layout the icon occupies the icon width just inside the right
            // padding: with width 500, right padding 20 and a 48 px icon, taps right of x = 432
            // count.
            int iconStart = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // In right-to-left layout the end slot is on the left, so a hit is anything left of
            // the left padding plus the icon width.
            boolean onIcon = rtl ? event.getX() < getPaddingLeft() + clearDrawable.getBounds().width()
                    : event.getX() > iconStart;
            if (onIcon) {
                // Emptying the text fires onTextChanged, which hides the icon. Returning true
                // keeps the EditText from also handling this up event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
