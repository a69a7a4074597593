package com.skin.font;

import android.widget.TextView;

/**
 * Sets the font of a text view by its role ({@link LP_Enum_Text_Type}): titles, body titles, buttons
 * and tabs use the title font of {@link FontConfig}, body text and captions the text font.
 */
public class LPFontUtils {
    public enum LP_Enum_Text_Type {
        Text_Title, Text_Body_Title, Text_Body_Normal, Text_Button, Text_Caption, Text_Tab
    }

    private static final LPFontUtils INSTANCE = new LPFontUtils();

    public static LPFontUtils getInstance() {
        return INSTANCE;
    }

    /** The font name used for a role. */
    String fontFor(LP_Enum_Text_Type type) {
        FontConfig config = FontConfig.getInstance();
        if (type == null) {
            return config.getTextFont();
        }
        switch (type) {
            case Text_Title:
            case Text_Body_Title:
            case Text_Button:
            case Text_Tab:
                return config.getTitleFont();
            default:
                return config.getTextFont();
        }
    }

    public void applyFont(TextView view, LP_Enum_Text_Type type) {
        FontManager.getInstance().applyFont(view, fontFor(type));
    }

    /** Body text font. */
    public void applyFont(TextView view) {
        applyFont(view, LP_Enum_Text_Type.Text_Body_Normal);
    }

    public void setTextFont(TextView view, LP_Enum_Text_Type type) {
        applyFont(view, type);
    }

    public void applyTextType(TextView view, LP_Enum_Text_Type type) {
        applyFont(view, type);
    }

    public void applyTextFont(TextView view) {
        applyFont(view, LP_Enum_Text_Type.Text_Body_Normal);
    }

    public void applyLabelFont(TextView view) {
        applyFont(view, LP_Enum_Text_Type.Text_Body_Title);
    }

    public void applyHintFont(TextView view) {
        applyFont(view, LP_Enum_Text_Type.Text_Caption);
    }

    public void applyButtonFont(TextView view) {
        applyFont(view, LP_Enum_Text_Type.Text_Button);
    }
}
