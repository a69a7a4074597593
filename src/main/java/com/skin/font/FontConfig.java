package com.skin.font;

import android.graphics.Typeface;

/**
 * Which font each kind of text uses: one for body text (also the default and current font) and
 * one for titles and buttons. The typeface getters load them through {@link FontManager}.
 */
public class FontConfig {
    static final String TEXT_FONT = "Montserrat-Regular.otf";
    static final String TITLE_FONT = "Helvetica-Bold.otf";

    private static final FontConfig INSTANCE = new FontConfig();

    private String textFont = TEXT_FONT;
    private String titleFont = TITLE_FONT;

    public static FontConfig getInstance() {
        return INSTANCE;
    }

    public void setTextFont(String fontName) {
        textFont = fontName;
    }

    public void setTitleFont(String fontName) {
        titleFont = fontName;
    }

    public String getTextFont() { return textFont; }
    public String getBodyFont() { return textFont; }
    public String getDefaultFont() { return textFont; }
    public String getCurrentFont() { return textFont; }
    public String getFont() { return textFont; }
    public String getFontName() { return textFont; }
    public String getTitleFont() { return titleFont; }
    public String getButtonFont() { return titleFont; }

    public Typeface getTypeface() { return FontManager.getInstance().getTypeface(textFont); }
    public Typeface getContentTypeface() { return getTypeface(); }
    public Typeface getTipTypeface() { return getTypeface(); }
    public Typeface getTitleTypeface() { return FontManager.getInstance().getTypeface(titleFont); }
    public Typeface getButtonTypeface() { return getTitleTypeface(); }
}
