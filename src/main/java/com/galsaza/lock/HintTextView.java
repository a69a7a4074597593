/*
 * Adds nothing to AppCompatTextView; the three constructors only pass their arguments up, so the
 * view can be created in code or from XML, with or without a default style attribute.
 */
package com.galsaza.lock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The "slide to unlock" hint line of the lock-screen player. */
public class HintTextView extends AppCompatTextView {

    public HintTextView(Context context) {
        super(context);
    }

    public HintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
