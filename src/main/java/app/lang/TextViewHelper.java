/*
 * Sets text on text views and buttons, followed either by a state-dependent style or by a font
 * loaded from the app's assets. The set-text methods write the text first and then call
 * applyStyle, which acts only when isFeatureEnabled returns true and then picks a style by
 * featureState. The font methods load a Typeface from an asset path and apply it only when loading
 * succeeds.
 */
package app.lang;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;

public class TextViewHelper {
    /**
     * featureState 0, 1 and -1 choose the normal, selected and disabled style; any other value
     * chooses none.
     */
    public static void applyStyle(TextView textView, int featureState) {
        if (!isFeatureEnabled()) {
            return;
        }
        if (textView != null) {
            if (featureState == 0) {
                getNormalStyle();
            } else if (featureState == 1) {
                getSelectedStyle();
            } else if (featureState == -1) {
                getDisabledStyle();
            }
        }
    }

    public static void setButtonText(Button button, CharSequence text, int featureState) {
        if (button != null) {
            button.setText(text);
            applyStyle(button, featureState);
        }
    }

    public static void setText(TextView textView, CharSequence text, int featureState) {
        if (textView != null) {
            textView.setText(text);
            applyStyle(textView, featureState);
        }
    }

    /**
     * Nothing happens for a null button or blank text, so a font is applied only together with new
     * text. A blank path keeps the current typeface. A font that fails to load is caught and also
     * leaves the typeface as it was.
     */
    public static void setButtonTextAndFont(Button button, String text, String fontPath) {
        Typeface typeface;
        if (button != null && !StringUtils2.isBlank(text)) {
            button.setText(text);
            if (!StringUtils2.isBlank(fontPath)) {
                try {
                    typeface = Typeface.createFromAsset(WAApplication.sInstance.getAssets(), fontPath);
                } catch (Exception e) {
                    typeface = null;
                }
                if (typeface != null) {
                    button.setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Takes the same steps as setButtonTextAndFont, for any TextView; the asset is loaded again on
     * each call.
     */
    public static void setTextAndFont(TextView textView, String text, String fontPath) {
        Typeface typeface;
        if (textView != null && !StringUtils2.isBlank(text)) {
            textView.setText(text);
            if (!StringUtils2.isBlank(fontPath)) {
                try {
                    typeface = Typeface.createFromAsset(WAApplication.sInstance.getAssets(), fontPath);
                } catch (Exception e) {
                    typeface = null;
                }
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
            }
        }
    }

    public static ViewStyle getNormalStyle() {
        return null;
    }

    public static ViewStyle getSelectedStyle() {
        return null;
    }

    public static ViewStyle getDisabledStyle() {
        return null;
    }

    static boolean isFeatureEnabled() {
        return false;
    }

    static class ViewStyle {}
}
