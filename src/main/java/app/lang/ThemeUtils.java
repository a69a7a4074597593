/*
 * Resolves themed drawables, dimensions, arrays and localized text by resource name, and builds
 * tinted, state-dependent drawables and color lists for views. Lookups go through ThemeResources
 * and ResourceLookup. Text passes through resolveText, which tries several key forms, and then
 * through substituteText; some callers then change its letter case. Drawables are copied by
 * mutateDrawable before a tint is set. Most public members at the end are aliases that hand over
 * to a few core methods.
 */
package app.lang;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThemeUtils {
    /**
     * Passes the application singleton as the Application argument.
     */
    public static Drawable getLayeredDrawable(String baseDrawable, int baseAlpha, String overlayDrawable, int overlayAlpha) {
        return getDrawableOrLayered(WAApplication.sInstance, baseDrawable, baseAlpha, overlayDrawable, overlayAlpha);
    }

    /**
     * Returns null when either argument is null. Otherwise the tint list goes on the copy made by
     * mutateDrawable, and that copy is what the caller must use.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList color) {
        if (drawable == null) {
            return null;
        }
        if (color == null) {
            return null;
        }
        Drawable mutateDrawable = mutateDrawable(drawable);
        if (mutateDrawable == null) {
            return null;
        }
        DrawableCompat.setTintList(mutateDrawable, color);
        return mutateDrawable;
    }

    /**
     * Returns null when hasDrawable finds no real id for key; the colors come from
     * createPressedColorList.
     */
    public static Drawable getTintedDrawable(String key, int normalColor, int pressedColor) {
        if (hasDrawable(key)) {
            return tintDrawable(mutateDrawable(getDrawable(key)), createPressedColorList(normalColor, pressedColor));
        }
        return null;
    }

    /**
     * When the drawable has a constant state, a fresh instance is made from it, so the result is
     * separate from the original; otherwise the original itself is wrapped. mutate() keeps later
     * tint changes out of the state shared with other drawables. The bounds take the original's
     * intrinsic size, which is -1 for a drawable that has none.
     */
    public static Drawable mutateDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable wrappedDrawable = DrawableCompat.wrap(constantState == null ? drawable : constantState.newDrawable()).mutate();
        if (wrappedDrawable == null) {
            return drawable;
        }
        wrappedDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return wrappedDrawable;
    }

    /**
     * True only for a real drawable id, unlike getDrawableId, which would put the global_images
     * fallback in place of an unknown name. Both 0 and Integer.MIN_VALUE count as missing.
     */
    public static boolean hasDrawable(String key) {
        ThemeResources.getDrawable(key);
        int resId = ResourceLookup.getResourceId(key, "drawable");
        if (resId == Integer.MIN_VALUE || resId == 0) {
            return false;
        }
        return true;
    }

    /**
     * Applies the same test as hasDrawable to the mipmap type.
     */
    public static boolean hasMipmap(String key) {
        int resId = ResourceLookup.getResourceId(key, "mipmap");
        if (resId == Integer.MIN_VALUE || resId == 0) {
            return false;
        }
        return true;
    }

    /**
     * True when any of three names exists as a string: the prefixed key, the key itself, or the
     * key with the muzoa98_ prefix. For key "ok" these are triangle_ok, ok and muzoa98_ok. Unlike
     * resolveText, this checks the muzoa98_ name whatever the FeatureFlags modes are.
     */
    public static boolean hasString(String key) {
        int resId = ResourceLookup.getResourceId(prefixedKey(key), "string");
        int resId2 = ResourceLookup.getResourceId(key, "string");
        int resId3 = ResourceLookup.getResourceId("muzoa98_" + key, "string");
        if ((resId == Integer.MIN_VALUE || resId == 0) && ((resId2 == Integer.MIN_VALUE || resId2 == 0) && (resId3 == Integer.MIN_VALUE || resId3 == 0))) {
            return false;
        }
        return true;
    }

    /**
     * These four keys skip the triangle_ prefix. key must not be null, because equals is called on
     * it.
     */
    private static boolean isAppTitleKey(String key) {
        return key.equals("app_name") || key.equals("app_title") || key.equals("title_dev_add") || key.equals("Device_name_header");
    }

    public static void resetText(TextView textView) {
    }

    /**
     * Maps the failed-lookup value Integer.MIN_VALUE to 0, so callers test a single value; an
     * unknown name already gives 0.
     */
    public static int getArrayIdOrZero(String key) {
        int resId = ResourceLookup.getIntArrayId(key);
        if (resId == Integer.MIN_VALUE) {
            return 0;
        }
        return resId;
    }

    /**
     * The ratio is scaled to 0..255, truncated and clamped, then replaces the color's top byte
     * while the low 24 bits are kept. Ratio 0.5 on 0xFF336699 gives alpha 127 and 0x7F336699;
     * ratio 2 gives alpha 255 and ratio -1 gives 0.
     */
    public static int withAlpha(float ratio, int color) {
        int alpha = Math.min(255, Math.max(0, (int) (255.0f * ratio)));
        return (color & 16777215) + (alpha << 24);
    }

    /**
     * For "ok" this builds "triangle_ok"; title keys come back unchanged.
     */
    private static String prefixedKey(String key) {
        if (isAppTitleKey(key)) {
            return key;
        }
        return new StringBuffer().append("triangle").append("_").append(key).toString();
    }

    public static void applyDefaultButtonTint(Button button) {
        applyButtonTint(button, ThemeColors.whiteSecondary, ThemeColors.grayNote);
    }

    /**
     * The drawable is a fixed app resource, not a named theme lookup. The tinted copy becomes the
     * button's background, and a null button skips only that last step.
     */
    public static void applyButtonTint(Button button, int normalColor, int pressedColor) {
        Drawable d = mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList color = createPressedColorList(normalColor, pressedColor);
        if (color != null && d != null) {
            Drawable wrapped = tintDrawable(d, color);
            if (button != null) {
                button.setBackground(wrapped);
            }
        }
    }

    /**
     * The background is cleared first. The track is looked up by name and colored by
     * createCheckedColorList, with grayLabel as the normal color and primaryColor as the checked
     * color. The current track stays in place when tinting yields null.
     */
    public static void styleSwitch(Switch switchView) {
        if (switchView == null) {
            return;
        }
        switchView.setBackground(null);
        int track = ThemeColors.primaryColor;
        switchView.setThumbResource(R.drawable.global_switch_thumb);
        Drawable trackDrawable = tintDrawable(getDrawable(WAApplication.sInstance, 0, "global_switch_track"), createCheckedColorList(ThemeColors.grayLabel, track));
        if (trackDrawable != null) {
            switchView.setTrackDrawable(trackDrawable);
        }
    }

    /**
     * Takes the same steps as styleSwitch, for the AndroidX SwitchCompat.
     */
    public static void styleSwitchCompat(SwitchCompat switchCompat) {
        if (switchCompat == null) {
            return;
        }
        switchCompat.setBackground(null);
        int track = ThemeColors.primaryColor;
        switchCompat.setThumbResource(R.drawable.global_switch_thumb);
        Drawable trackDrawable = tintDrawable(getDrawable(WAApplication.sInstance, 0, "global_switch_track"), createCheckedColorList(ThemeColors.grayLabel, track));
        if (trackDrawable != null) {
            switchCompat.setTrackDrawable(trackDrawable);
        }
    }

    /**
     * Any text that contains IS_NULL_HOLDER becomes empty. Otherwise a fixed word is replaced with
     * "Phone", and two spellings of a fixed name are replaced with the app_title string.
     * replaceAll reads its first argument as a regex and treats $ and backslash in the replacement
     * specially. text must not be null.
     */
    private static String substituteText(String text) {
        if (text.contains("IS_NULL_HOLDER")) {
            return "";
        }
        if (text.contains("iPhone")) {
            text = text.replaceAll("iPhone", "Phone");
        }
        if (text.contains("MÜZO")) {
            text = text.replaceAll("MÜZO", WAApplication.sInstance.getResources().getString(R.string.app_title));
        }
        if (text.contains("MUZO")) {
            return text.replaceAll("MUZO", WAApplication.sInstance.getResources().getString(R.string.app_title));
        }
        return text;
    }

    /**
     * Colors pair with state sets by index, and matching takes the first set that fits. The empty
     * set fits every state, so it comes last and gives normalColor as the default, while
     * pressedColor goes with the first set.
     */
    public static ColorStateList createPressedColorList(int normalColor, int pressedColor) {
        return new ColorStateList(new int[][]{new int[]{16842919}, new int[0]}, new int[]{pressedColor, normalColor});
    }

    /**
     * Every state set except the final two maps to pressedDrawable, so normalDrawable shows only
     * when none of those fits. A negative entry in a set requires that state to be absent.
     */
    public static StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-16842910}, pressedDrawable);
        drawable.addState(new int[]{16842919, 16842910}, pressedDrawable);
        drawable.addState(new int[]{16842908}, pressedDrawable);
        drawable.addState(new int[]{16842919}, pressedDrawable);
        drawable.addState(new int[]{16842910}, normalDrawable);
        drawable.addState(new int[0], normalDrawable);
        return drawable;
    }

    public static ColorStateList createSelectedColorList(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{selectedColor, normalColor});
    }

    /**
     * Built like createPressedColorList, with checkedColor for the single state set and
     * normalColor for the empty fallback set.
     */
    public static ColorStateList createCheckedColorList(int normalColor, int checkedColor) {
        return new ColorStateList(new int[][]{new int[]{16842912}, new int[0]}, new int[]{checkedColor, normalColor});
    }

    public static Drawable getMipmapDrawable(String key) {
        return ThemeResources.getMipmapDrawable(key);
    }

    /**
     * The fallback resource is read only when ThemeResources returns its sentinel. That happens on
     * any exception, including an unknown name whose id 0 makes Resources throw.
     */
    public static float getDimension(Application app, int fallbackId, String key) {
        float themed = ThemeResources.getDimension(key);
        return themed == -2.14748365E9f ? app.getResources().getDimension(fallbackId) : themed;
    }

    public static int[] getIntArray(String key) {
        int[] resolved = ThemeResources.getIntArray(key);
        return resolved == null ? null : resolved;
    }

    /**
     * Lookup and substitution match getLocalizedText. After that, each run of letters gets its
     * first letter upper-cased and the rest lower-cased, and anything else is copied as it is, so
     * "wi-fi setup" becomes "Wi-Fi Setup".
     */
    public static String formatLocalized(String key) {
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", 2).matcher(substituteText(resolveText(key)));
        while (matcher.find()) {
            matcher.appendReplacement(buffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(buffer).toString();
    }

    /**
     * Two blank names give null. Each non-blank name is loaded and passed through applyAlpha. When
     * only one result remains it is returned alone; when both remain, createStateDrawable combines
     * them with the base as the normal drawable and the overlay as the pressed one.
     */
    public static Drawable getDrawableOrLayered(Application app, String drawable, int drawableAlpha, String overlayDrawable, int overlayAlpha) {
        if (StringUtils2.isBlank(drawable) && StringUtils2.isBlank(overlayDrawable)) {
            return null;
        }
        // An unknown name can still resolve to the fallback image, since
        // ThemeResources.getDrawable goes through getDrawableId.
        Drawable baseDrawable = StringUtils2.isBlank(drawable) ? null : ThemeResources.getDrawable(drawable);
        Drawable overlay = StringUtils2.isBlank(overlayDrawable) ? null : ThemeResources.getDrawable(overlayDrawable);
        if (baseDrawable == null && overlay == null) {
            return null;
        }
        Drawable base = baseDrawable == null ? null : applyAlpha(app, baseDrawable, drawableAlpha);
        Drawable top = overlay == null ? null : applyAlpha(app, overlay, overlayAlpha);
        if (base == null && top == null) {
            return null;
        }
        if (base == null) {
            return top;
        }
        if (top == null) {
            return base;
        }
        return createStateDrawable(base, top);
    }

    public static Drawable applyAlpha(Application app, Drawable drawable, int alpha) {
        if (drawable == null) {
            return null;
        }
        Drawable mutateDrawable = mutateDrawable(drawable);
        if (mutateDrawable == null) {
            return null;
        }
        DrawableCompat.setTint(mutateDrawable, alpha);
        return mutateDrawable;
    }

    public static Drawable getDrawableWithAlpha(String key, int alpha) {
        Drawable drawable = null;
        if (hasDrawable(key)) {
            drawable = mutateDrawable(getDrawable(key));
            DrawableCompat.setTint(drawable, alpha);
        }
        return drawable;
    }

    public static Drawable applyAlphaToDrawable(Drawable d, int alpha) {
        if (d == null) {
            return null;
        }
        Drawable wrapped = mutateDrawable(d);
        if (wrapped == null) {
            return null;
        }
        DrawableCompat.setTint(wrapped, alpha);
        return wrapped;
    }

    /**
     * Returns null when no drawable is named btn_background. The same color is passed for both
     * states, so the tint is uniform.
     */
    public static Drawable getButtonBackground() {
        return getTintedDrawable("btn_background", ThemeColors.accentSecondary, ThemeColors.accentSecondary);
    }

    /**
     * Words are split on single spaces and rejoined with one space each, so doubled spaces survive
     * as empty parts. A word containing a hyphen has each hyphen-separated piece capitalized, so
     * "WI-FI setup" gives "Wi-Fi Setup". Blank input gives the empty string.
     */
    public static String capitalizeWords(String text) {
        if (StringUtils2.isBlank(text)) {
            return "";
        }
        String[] parts = text.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < parts.length; index++) {
            String part = parts[index];
            if (part.contains("-")) {
                String[] dashParts = part.split("-");
                for (int dashIndex = 0; dashIndex < dashParts.length; dashIndex++) {
                    if (!dashParts[dashIndex].isEmpty()) {
                        sb.append(String.valueOf(dashParts[dashIndex].charAt(0)).toUpperCase());
                        sb.append(dashParts[dashIndex].substring(1).toLowerCase());
                    }
                    if (dashIndex != dashParts.length - 1) {
                        sb.append("-");
                    }
                }
            } else if (!part.isEmpty()) {
                sb.append(String.valueOf(part.charAt(0)).toUpperCase());
                sb.append(part.substring(1).toLowerCase());
            }
            if (index != parts.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    // Tries the prefixed key, then the "muzoa98_" key for some device modes, then the plain key.
    private static String resolveText(String key) {
        // Blank keys return at once, which also keeps a null key away from prefixedKey.
        if (StringUtils2.isBlank(key)) {
            return "";
        }
        String prefixed = prefixedKey(key);
        String value = ThemeResources.getString(prefixed);
        // prefixed equals key only for the four title keys. Only those keys may return the
        // muzoa98_ string early, and only when one of the three mode flags is set.
        if (TextUtils.equals(prefixed, key) && (FeatureFlags.deviceModeC || FeatureFlags.deviceModeA || FeatureFlags.coreA)) {
            value = ThemeResources.getString("muzoa98_" + key);
            if (!StringUtils2.isBlank(value)) {
                return value;
            }
        }
        // For other keys, the muzoa98_ string is tried only when the prefixed one came back empty,
        // which is ThemeResources.getString's not-found value.
        if (TextUtils.isEmpty(value) && (FeatureFlags.deviceModeC || FeatureFlags.deviceModeA || FeatureFlags.coreA)) {
            value = ThemeResources.getString("muzoa98_" + key);
        }
        if (StringUtils2.isBlank(value)) {
            value = ThemeResources.getString(key);
        }
        // When no form resolves, the key itself is returned. With no flags set and neither
        // triangle_ok nor ok defined, "ok" resolves to "ok".
        return StringUtils2.isBlank(value) ? key : value;
    }

    public static String[] getStringArray(String key) {
        String[] resolved = ThemeResources.getStringArray(key);
        return resolved == null ? null : resolved;
    }

    /**
     * The string aliases below end here, except getTitleString.
     */
    public static String getLocalizedText(String key) {
        return substituteText(resolveText(key));
    }

    public static Drawable getDrawable(Application app, int fallbackId, String key) {
        return ThemeResources.getDrawable(key);
    }

    public static Drawable getDrawable(String key) {
        return ThemeResources.getDrawable(key);
    }

    public static String getText(Application app, int fallbackId, String key) {
        return getLocalizedText(key);
    }

    /**
     * Uses the same letter-run capitalization as formatLocalized, on the given text with no
     * lookup; blank text gives the empty string.
     */
    public static String titleCase(String text) {
        if (StringUtils2.isBlank(text)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", 2).matcher(text);
        while (matcher.find()) {
            matcher.appendReplacement(buffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(buffer).toString();
    }

    /**
     * The resolved text is lower-cased and only its first letter run is capitalized, giving
     * sentence case, so "PLAY NEXT" becomes "Play next". A single character is just upper-cased.
     * Text that starts with wi-fi comes back with that word spelled Wi-Fi and the rest in lower
     * case.
     */
    public static String formatTitle(String text) {
        String resolved = substituteText(resolveText(text));
        if (resolved.length() == 1) {
            return resolved.toUpperCase();
        }
        String s = resolved.toLowerCase();
        int index = s.indexOf("wi-fi");
        if (index == 0) {
            return s.replace("wi-fi", "Wi-Fi");
        }
        if (index != -1) {
            s = s.replace("wi-fi", "Wi-Fi");
        }
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", 2).matcher(s);
        if (matcher.find()) {
            matcher.appendReplacement(buffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(buffer).toString();
    }

    // The members below are the names the pages call; each looks its key up against the
    // resources the same way as the member it hands over to.

    /** The text for a string key, resolved and substituted as getLocalizedText does. */
    public static String localizeText(String key) {
        return getLocalizedText(key);
    }

    public static String localizedText(String key) {
        return getLocalizedText(key);
    }

    public static String getString(String key) {
        return getLocalizedText(key);
    }

    public static String getString(Application app, int fallbackId, String key) {
        return getText(app, fallbackId, key);
    }

    public static Drawable getDrawable3(String key) {
        return getDrawable(key);
    }

    public static Drawable getDrawable4(Application app, int fallbackId, String key) {
        return getDrawable(app, fallbackId, key);
    }

    public static Drawable getDrawableByName(String key) {
        return getDrawable(key);
    }

    public static Drawable getSkinDrawable(String key) {
        return getDrawable(key);
    }

    public static Drawable getThemedDrawable(Application app, int fallbackId, String key) {
        return getDrawable(app, fallbackId, key);
    }

    public static Drawable loadDrawable(Application app, int fallbackId, String key) {
        return getDrawable(app, fallbackId, key);
    }

    /** A mutable copy of the drawable, ready for a tint of its own. */
    public static Drawable wrapDrawable(Drawable drawable) {
        return mutateDrawable(drawable);
    }

    /** normalColor, and pressedColor while pressed. */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        return createPressedColorList(normalColor, pressedColor);
    }

    /** The mipmap's resource id, or 0 when there is none by that name. */
    public static int getMipmapId(String key) {
        int resId = ResourceLookup.getResourceId(key, "mipmap");
        return resId == Integer.MIN_VALUE ? 0 : resId;
    }

    public static float getDimension3(Application app, int fallbackId, String key) {
        return getDimension(app, fallbackId, key);
    }

    public static Drawable getDrawableByName(Application app, int fallbackId, String key) {
        return getDrawable(app, fallbackId, key);
    }

    public static Drawable findDrawable(String key) {
        return getDrawable(key);
    }

    public static Drawable getNamedDrawable(String key) {
        return getDrawable(key);
    }

    public static Drawable wrap(Drawable drawable) {
        return mutateDrawable(drawable);
    }

    /** A mutable copy of the drawable, tinted with the one color. */
    public static Drawable mutateDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tint(Drawable drawable, int color) {
        return mutateDrawable(drawable, color);
    }

    public static Drawable tintDrawable(Application app, Drawable drawable, int color) {
        return mutateDrawable(drawable, color);
    }

    public static Drawable tintWithList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable setTintList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable getTintListDrawable(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable mutateAndTint(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    /** The named drawable tinted with the one color; null when there is none by that name. */
    public static Drawable getTintedDrawable(String key, int color) {
        return getTintedDrawable(key, color, color);
    }

    public static ColorStateList colorStateList(int normalColor, int pressedColor) {
        return createPressedColorList(normalColor, pressedColor);
    }

    public static ColorStateList createPressedColors(int normalColor, int pressedColor) {
        return createPressedColorList(normalColor, pressedColor);
    }

    public static ColorStateList pressedColors(int normalColor, int pressedColor) {
        return createPressedColorList(normalColor, pressedColor);
    }

    public static ColorStateList checkedColors(int normalColor, int checkedColor) {
        return createCheckedColorList(normalColor, checkedColor);
    }

    public static ColorStateList getSelectedTintList(int normalColor, int selectedColor) {
        return createSelectedColorList(normalColor, selectedColor);
    }

    /**
     * Uses the same clamping and byte replacement as withAlpha.
     */
    public static int getAlphaColor(float ratio, int color) {
        return withAlpha(ratio, color);
    }

    public static float getDimensionByName(Application app, int fallbackId, String key) {
        return getDimension(app, fallbackId, key);
    }

    public static String getLocalString(String key) {
        return getLocalizedText(key);
    }

    public static String getStringByKey(String key) {
        return getLocalizedText(key);
    }

    /**
     * Unlike the other string aliases, this returns the text in sentence case through formatTitle.
     */
    public static String getTitleString(String key) {
        return formatTitle(key);
    }
}
