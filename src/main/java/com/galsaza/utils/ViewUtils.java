package com.galsaza.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;

/**
 * Gives every text in a view tree the app's fonts: bold texts the title font, the others the text
 * font ({@link FontConfig}). The method names are the ones the screens and rows call; all do this.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Walks root and sets the fonts of the TextViews (buttons and fields too) in it. */
    public static void applyFontsToTree(View root) {
        if (root instanceof TextView) {
            TextView text = (TextView) root;
            Typeface current = text.getTypeface();
            boolean bold = current != null && current.isBold();
            FontConfig config = FontConfig.getInstance();
            FontManager.getInstance().applyFont(text, bold ? config.getTitleFont() : config.getTextFont());
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFontsToTree(group.getChildAt(i));
            }
        }
    }

    public static void adjustLayout(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void adjustViewGroup(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void adjustViews(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void applyDefaultStyle(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void applyFonts(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void applyStyle(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void applyTextStyles(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void applyViewGroupStyle(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void applyViewStyles(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void applyViewTheme(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void fitToWindow(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void prepareViewGroup(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void setupViewGroup(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void setupViews(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void styleViewGroup(ViewGroup root) {
        applyFontsToTree(root);
    }

    public static void updateViews(ViewGroup root) {
        applyFontsToTree(root);
    }

}
