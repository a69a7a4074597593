/*
 * Collects a plain text, the parts of it to color, some looks and up to two click listeners, then
 * build() turns these into a SpannableString. Each part is placed at its first occurrence in the
 * text and given a color span, a style span when a typeface is set, and, when any listener is set,
 * a click span that carries the part's index. Many setters are synonyms that all feed the same
 * fields, so the last call of each kind wins. Parts, text and listeners may be set in any order
 * before build().
 */
package com.galsaza.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a text in which some parts are colored and, when a listener is set, clickable. The text
 * is set once (setText and its synonyms); each colored part is found in it by its first
 * occurrence. The parts are numbered in the order they were added; an index listener hears the
 * number of the part clicked, a ClickableSpanListener hears any click.
 */
public class ClickableTextBuilder {

    /** Hears a click on any clickable part. */
    public interface ClickableSpanListener {
        /**
         * An implementer may override either method, since a click reaches onLinkClick through
         * this default.
         */
        default void onClick() {
            onLinkClick();
        }

        default void onLinkClick() {
        }
    }

    /** Hears the number of the part clicked. */
    public interface OnIndexClickListener {
        void onClick(int index);
    }

    private static final class Part {
        final String text;
        final int color;

        Part(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    private String text = "";
    private final List<Part> parts = new ArrayList<>();
    /**
     * Clickable parts are underlined unless setUnderline(false) is called.
     */
    private boolean underline = true;
    private Typeface typeface;
    /**
     * A size of 0 means no size span is added to the text.
     */
    private int textSizePx;
    private ClickableSpanListener spanListener;
    private OnIndexClickListener indexListener;

    public ClickableTextBuilder() {
    }

    // ---- the text ----

    public ClickableTextBuilder setText(CharSequence text) {
        // A null text becomes "", so build() always has a string to span.
        this.text = text == null ? "" : text.toString();
        return this;
    }

    public ClickableTextBuilder setContent(CharSequence text) {
        return setText(text);
    }

    public ClickableTextBuilder setMessage(CharSequence text) {
        return setText(text);
    }

    public ClickableTextBuilder setPlainText(CharSequence text) {
        return setText(text);
    }

    // ---- colored parts ----

    public ClickableTextBuilder addColored(String part, int color) {
        // Null or empty parts are dropped, so they take no index.
        if (part != null && !part.isEmpty()) {
            parts.add(new Part(part, color));
        }
        return this;
    }

    public ClickableTextBuilder addLink(String part, int color) {
        return addColored(part, color);
    }

    public ClickableTextBuilder setClickableText(String part, int color) {
        return addColored(part, color);
    }

    public ClickableTextBuilder setLinkText(String part, int color) {
        return addColored(part, color);
    }

    public ClickableTextBuilder setLink(String part, int color) {
        return addColored(part, color);
    }

    public ClickableTextBuilder setHighlight(String part, int color) {
        return addColored(part, color);
    }

    public ClickableTextBuilder highlight(String part, int color) {
        return addColored(part, color);
    }

    /**
     * Each word becomes its own part, and the numbering goes on after any parts added before.
     */
    public ClickableTextBuilder setClickableWords(String[] words, int color) {
        if (words != null) {
            for (String w : words) {
                addColored(w, color);
            }
        }
        return this;
    }

    public ClickableTextBuilder setHighlightWords(String[] words, int color) {
        return setClickableWords(words, color);
    }

    public ClickableTextBuilder setHighlightTexts(String[] words, int color) {
        return setClickableWords(words, color);
    }

    public ClickableTextBuilder setLinkTexts(String[] words, int color) {
        return setClickableWords(words, color);
    }

    public ClickableTextBuilder setClickableColors(String[] words, int color) {
        return setClickableWords(words, color);
    }

    // ---- looks ----

    public ClickableTextBuilder setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public ClickableTextBuilder setUnderlined(boolean underline) {
        return setUnderline(underline);
    }

    public ClickableTextBuilder setClickableTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** The size of the whole text, in pixels. */
    public ClickableTextBuilder setTextSize(float px) {
        // Pixels are rounded, so 14.6 becomes 15; anything that rounds to 0 or less leaves the
        // size unset.
        this.textSizePx = Math.round(px);
        return this;
    }

    // ---- listeners ----

    public ClickableTextBuilder setClickListener(ClickableSpanListener listener) {
        this.spanListener = listener;
        return this;
    }

    public ClickableTextBuilder setListener(ClickableSpanListener listener) {
        return setClickListener(listener);
    }

    public ClickableTextBuilder setSpanListener(ClickableSpanListener listener) {
        return setClickListener(listener);
    }

    /**
     * Only one index listener is kept, and passing null removes it.
     */
    public ClickableTextBuilder setOnClick(OnIndexClickListener listener) {
        this.indexListener = listener;
        return this;
    }

    public ClickableTextBuilder setOnHighlightClickListener(OnIndexClickListener listener) {
        return setOnClick(listener);
    }

    public ClickableTextBuilder setOnLinkClickListener(OnIndexClickListener listener) {
        return setOnClick(listener);
    }

    public ClickableTextBuilder setOnWordClickListener(OnIndexClickListener listener) {
        return setOnClick(listener);
    }

    public ClickableTextBuilder setOnSpanClickListener(OnIndexClickListener listener) {
        return setOnClick(listener);
    }

    // ---- result ----

    public CharSequence build() {
        SpannableString result = new SpannableString(text);
        if (textSizePx > 0) {
            result.setSpan(new AbsoluteSizeSpan(textSizePx), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Parts only become clickable when at least one listener is set when build() runs.
        boolean clickable = spanListener != null || indexListener != null;
        for (int i = 0; i < parts.size(); i++) {
            Part part = parts.get(i);
            // Only the first occurrence is spanned: in "Terms and Terms" the part "Terms" covers
            // only 0..5.
            int start = text.indexOf(part.text);
            if (start < 0) {
                // A part not found in the text is skipped, but its index i is still used up, so
                // later parts keep the numbers they were given when added.
                continue;
            }
            int end = start + part.text.length();
            result.setSpan(new ForegroundColorSpan(part.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (typeface != null) {
                // Only the typeface's bold or italic style is applied, not its font family.
                result.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickable) {
                result.setSpan(new PartSpan(i, part.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    private final class PartSpan extends ClickableSpan {
        private final int index;
        private final int color;

        PartSpan(int index, int color) {
            this.index = index;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            // The index listener hears the click before the span listener, and both run when both
            // are set.
            if (indexListener != null) {
                indexListener.onClick(index);
            }
            if (spanListener != null) {
                spanListener.onClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The part's color is set again here because a ClickableSpan otherwise draws in the
            // default link color, which would override the color span.
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
