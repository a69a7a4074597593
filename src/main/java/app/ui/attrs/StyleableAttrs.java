package app.ui.attrs;

import com.galsaza.triangle.R;

/** The attribute sets the custom views read (res/values/attrs.xml). */
public final class StyleableAttrs {
    public static final int[] slideSeekBar = R.styleable.slideSeekBar;
    public static final int[] RUDY_TitleIndicator = R.styleable.RUDY_TitleIndicator;

    private StyleableAttrs() {
    }
}
