/*
 * Holds the app's colors as mutable static ints that many pages read directly. At class load, the
 * palette fields are filled from color resources through the application held in
 * WAApplication.sInstance, or parsed from hex strings. The role-name fields are then copied from
 * the palette. applyTheme rewrites palette fields in a fixed order: base step, then orange step,
 * then the accent step when FeatureFlags.greenAccentTheme is set. Because later steps overwrite
 * earlier ones, the last writer of a field wins. It ends by copying the role names again, since
 * they hold values, not links to the palette.
 */
package app.settings;

import android.app.Application;
import android.graphics.Color;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class ThemeColors {
    /**
     * Almost every initializer below calls getColor on this reference, so it must be non-null when
     * the class first loads, or the load fails with a NullPointerException. Static initializers
     * run in textual order, so this is assigned before any of them use it.
     */
    private static Application application = WAApplication.sInstance;
    public static int primaryColor = application.getColor(R.color.color_03b18c);
    public static int contentBgColor = application.getColor(R.color.content_bg);
    public static int whiteText = application.getColor(R.color.white);
    public static int whiteIcon = application.getColor(R.color.white);
    public static int headerBgColor = application.getColor(R.color.header_bg);
    public static int whiteTab = application.getColor(R.color.white);
    public static int grayText = application.getColor(R.color.gray);
    public static int whiteBg = application.getColor(R.color.white);
    public static int primaryAccent = application.getColor(R.color.color_03b18c);
    public static int grayHint = application.getColor(R.color.gray);
    public static int darkBg = application.getColor(R.color.color_0A232a);
    public static int whiteHighlight = application.getColor(R.color.white);
    public static int darkPanel = application.getColor(R.color.color_14272d);
    public static int primaryHighlight = application.getColor(R.color.color_03b18c);

    /**
     * A plain constant read from no resource, and none of the theme methods here write it.
     */
    public static int noColor = -1;
    public static int whiteSubtle = application.getColor(R.color.white);
    public static int grayBorder = application.getColor(R.color.gray);
    public static int accentSecondary = application.getColor(R.color.color_03b18c);
    public static int greenMuted = application.getColor(R.color.color_406C63);
    /**
     * These stay at the int default of zero unless a theme step sets them. That happens in
     * applyBaseTheme under coreQ, in applyOrangeTheme under coreA, or in applyAccentTheme.
     */
    public static int gradientStartColor;
    public static int gradientEndColor;
    public static int volumeGray = application.getColor(R.color.vol_gray);
    public static int whiteDivider = application.getColor(R.color.white);
    public static int whitePlain = application.getColor(R.color.white);
    public static int accentTertiary = application.getColor(R.color.color_03b18c);
    public static int grayLabel = application.getColor(R.color.gray);
    public static int greenDim = application.getColor(R.color.color_406C63);
    public static int accentQuaternary = application.getColor(R.color.color_03b18c);
    public static int whiteTitle = application.getColor(R.color.white);
    public static int whiteBackground2 = application.getColor(R.color.white);
    public static int blackText = application.getColor(R.color.black);
    public static int grayTitle = application.getColor(R.color.gray);
    public static int whiteSecondary = application.getColor(R.color.white);
    public static int grayNote = application.getColor(R.color.gray);
    public static int whiteMenu = application.getColor(R.color.white);
    public static int darkAlt = application.getColor(R.color.color_0A232a);
    public static int whiteCard = application.getColor(R.color.white);
    public static int accentLink = application.getColor(R.color.color_03b18c);
    public static int accentHover = application.getColor(R.color.color_03b18c);
    public static int grayIcon = application.getColor(R.color.gray);
    public static int greyAcacac = application.getColor(R.color.color_acacac);
    public static int blueAccent = application.getColor(R.color.color_1e87f6);
    public static int whiteFooter = application.getColor(R.color.white);
    public static int grayFooter = application.getColor(R.color.gray);
    public static int whiteTranslucent = application.getColor(R.color.color_4dffffff);
    public static int whiteTop = application.getColor(R.color.white);
    public static int whiteTop2 = application.getColor(R.color.white);
    public static int accentBright = application.getColor(R.color.color_03b18c);
    public static int grayMuted = application.getColor(R.color.gray);

    /**
     * Color.parseColor takes six hex digits as RGB or eight as alpha followed by RGB, and throws
     * IllegalArgumentException on a malformed string, which would fail class loading.
     */
    public static int shadowA = Color.parseColor("#B2003240");
    public static int shadowB = Color.parseColor("#B2003240");
    public static int darkTeal = Color.parseColor("#054351");
    public static int pureWhite = Color.parseColor("#ffffff");
    public static int tealDeep = Color.parseColor("#052B30");
    public static int tealDarker = Color.parseColor("#021F23");
    public static int tealDarkest = Color.parseColor("#031419");
    public static int panelDark1 = Color.parseColor("#08242B");
    public static int panelDark2 = Color.parseColor("#08242B");
    public static int panelDark3 = Color.parseColor("#08242B");
    public static int panelDark4 = Color.parseColor("#08242B");
    public static int panelDark5 = Color.parseColor("#08242B");
    public static int panelDark6 = Color.parseColor("#08242B");
    public static int whiteAlt = application.getColor(R.color.white);
    public static int whiteAlt2 = application.getColor(R.color.white);
    public static int grayAlt = application.getColor(R.color.gray);
    public static int whiteAlt3 = application.getColor(R.color.white);
    public static int accentPrimary = application.getColor(R.color.color_03b18c);
    public static int volumeGray2 = application.getColor(R.color.vol_gray);
    public static int darkGrayText = Color.parseColor("#092128");
    public static int silverGray = Color.parseColor("#B3B5B7");

    /** Role names some pages use; each follows the palette field named beside it (see copyRoleColors). */
    public static int textColor;
    public static int textColorPrimary;
    public static int contentTextColor;
    public static int grayInputBg;
    public static int accentColor;
    public static int linkColor;
    public static int dialogConfirmColor;
    public static int buttonTextColor;
    public static int buttonBgColor;
    public static int buttonBgPressedColor;
    public static int buttonNormalColor;
    public static int buttonPressedColor;
    public static int layerStart;
    public static int layerEnd;
    public static int ringNormalColor;
    public static int circleNormal;
    public static int iconTintColor;
    public static int bgColor;
    public static int backgroundColor;
    public static int grayBackground2;
    public static int selectedTint;
    public static int themeColor;
    public static int iconNormalColor;
    public static int iconPressedColor;
    public static int tabTextNormalColor;
    public static int tabTextCheckedColor;
    public static int dialogButtonColor;

    static {
        // This block sits after every field declaration, so the palette fields it reads already
        // hold their initialized values; if placed before them, it would copy zeros.
        copyRoleColors();
    }

    /** Sets the role names from the palette fields; runs at class load and after every applyTheme. */
    private static void copyRoleColors() {
        textColor = whiteText;
        textColorPrimary = whiteTitle;
        contentTextColor = grayText;
        // Takes the same source as contentTextColor, so the two roles always share a value after
        // each copy.
        grayInputBg = grayText;
        // Chained assignment evaluates right to left, so all three roles receive primaryColor's
        // current value.
        accentColor = selectedTint = themeColor = primaryColor;
        iconNormalColor = whiteIcon;
        iconPressedColor = grayIcon;
        tabTextNormalColor = grayLabel;
        tabTextCheckedColor = dialogButtonColor = accentTertiary;
        linkColor = accentLink;
        dialogConfirmColor = primaryColor;
        buttonTextColor = whitePlain;
        buttonBgColor = buttonNormalColor = layerStart = accentSecondary;
        buttonBgPressedColor = buttonPressedColor = layerEnd = greenMuted;
        ringNormalColor = circleNormal = volumeGray;
        iconTintColor = whiteIcon;
        // All three background roles follow contentBgColor, which the base (coreA) and accent
        // steps may set to the transparent resource.
        bgColor = backgroundColor = grayBackground2 = contentBgColor;
    }

    /**
     * Runs last among the theme steps when enabled, so each field it writes overrides the base and
     * orange values, while fields it skips keep theirs. For example, accentTertiary ends as the
     * parsed #7FBC42 value, and copyRoleColors then gives that value to tabTextCheckedColor and
     * dialogButtonColor.
     */
    private static void applyAccentTheme() {
        int color = Color.parseColor("#7FBC42");
        // One parsed color feeds most accent fields here, so changing this literal moves them all
        // together.
        accentTertiary = (primaryAccent = (primaryHighlight = color));

        blackText = application.getColor(R.color.color_E5000000);
        accentBright = (primaryColor = (accentLink = color));
        accentSecondary = color;
        greenMuted = Color.parseColor("#dcdcdc");
        whiteDivider = Color.parseColor("#000000");
        shadowA = Color.parseColor("#4F5583");
        shadowB = -1;
        headerBgColor = application.getColor(R.color.transparent);
        accentQuaternary = application.getColor(R.color.transparent);
        darkBg = application.getColor(R.color.transparent);
        // Start and end receive the same value, so anything drawn from these two fields shows a
        // single color while this step is active.
        accentHover = (gradientStartColor = (gradientEndColor = (accentLink = color)));
        contentBgColor = application.getColor(R.color.transparent);
        whiteBackground2 = application.getColor(R.color.transparent);
        // The three teal fields end equal, each holding the value parsed from this one string.
        tealDarkest = (tealDarker = (tealDeep = Color.parseColor("#F2F2F7")));
        panelDark1 = application.getColor(R.color.white);
        panelDark2 = application.getColor(R.color.white);
        panelDark3 = application.getColor(R.color.white);
        panelDark4 = application.getColor(R.color.white);
        panelDark5 = application.getColor(R.color.white);
        panelDark6 = application.getColor(R.color.white);
        whiteAlt3 = application.getColor(R.color.color_666666);
        accentPrimary = color;
        darkGrayText = Color.parseColor("#3C3C43");
    }

    /**
     * Runs first in applyTheme, so any field the later steps also write is overwritten. For
     * example, accentTertiary set here is always replaced by applyOrangeTheme's unconditional
     * write. whitePlain and greenDim are written only here.
     */
    private static void applyBaseTheme() {
        grayLabel = application.getColor(R.color.gray);
        accentTertiary = application.getColor(R.color.color_50E0C0);
        whitePlain = application.getColor(R.color.white);
        greenDim = application.getColor(R.color.color_406C63);
        // When the flag is set, darkGrayText keeps whatever it held before this call, which may be
        // a value left by an earlier applyAccentTheme.
        if (!FeatureFlags.keepDarkGrayText) {
            darkGrayText = application.getColor(R.color.black);
        }
        // Of these fields, darkBg, accentQuaternary, accentSecondary, blackText and
        // whiteBackground2 are rewritten by applyOrangeTheme in the same run. contentBgColor and
        // headerBgColor survive unless the accent step runs.
        if (FeatureFlags.coreA) {
            contentBgColor = application.getColor(R.color.transparent);
            accentQuaternary = application.getColor(R.color.title_device_list);
            darkBg = application.getColor(R.color.title_device_list);
            headerBgColor = application.getColor(R.color.title_device_list);
            blackText = application.getColor(R.color.white);
            whiteBackground2 = application.getColor(R.color.transparent);
            accentSecondary = application.getColor(R.color.color_01B28E);
        }
        // With coreA also set, applyOrangeTheme replaces both gradient values right after this.
        if (FeatureFlags.coreQ) {
            gradientStartColor = Color.parseColor("#2DFFD2");
            gradientEndColor = Color.parseColor("#1ABE82");
        }
    }

    /**
     * Nothing is reset to its initial value first, so if the flags differ between calls, fields
     * written only by an earlier run keep that value. For example, after a run with
     * greenAccentTheme on, a later run with it off and coreA off leaves panelDark1 white.
     */
    public static void applyTheme() {
        applyBaseTheme();
        applyOrangeTheme();
        if (FeatureFlags.greenAccentTheme) {
            applyAccentTheme();
        }
        // Must come after every palette write; otherwise the role names keep the values copied at
        // class load or by the previous call.
        copyRoleColors();
    }

    /**
     * Nine fields are always written here; the coreA branch repeats several of them with the same
     * resources and writes many more. Because this runs after applyBaseTheme, its values win over
     * base values for every shared field.
     */
    private static void applyOrangeTheme() {
        primaryHighlight = application.getColor(R.color.color_FF8C00);
        accentSecondary = application.getColor(R.color.color_FF8C00);
        greenMuted = application.getColor(R.color.color_80FF8C00);
        accentTertiary = application.getColor(R.color.color_FF8C00);
        primaryColor = application.getColor(R.color.color_FF8C00);
        primaryAccent = application.getColor(R.color.color_FF8C00);
        grayLabel = application.getColor(R.color.gray);
        darkBg = application.getColor(R.color.color_4F4F4F);
        accentQuaternary = application.getColor(R.color.color_FF8C00);
        // Only under coreA does this step touch the shadow, panel, gradient and top fields;
        // otherwise those keep their earlier values.
        if (FeatureFlags.coreA) {
            accentTertiary = application.getColor(R.color.color_FF8C00);
            primaryAccent = application.getColor(R.color.color_FF8C00);
            primaryHighlight = application.getColor(R.color.color_FF8C00);
            blackText = application.getColor(R.color.white);
            accentLink = application.getColor(R.color.color_FF8C00);
            accentHover = application.getColor(R.color.color_FF8C00);
            primaryColor = application.getColor(R.color.color_FF8C00);
            accentSecondary = application.getColor(R.color.color_FF8C00);
            greenMuted = application.getColor(R.color.color_80FF8C00);
            whiteDivider = Color.parseColor("#000000");
            whiteAlt3 = Color.parseColor("#BFCBD9");
            accentPrimary = application.getColor(R.color.color_FF8C00);
            shadowA = Color.parseColor("#B2505050");
            shadowB = Color.parseColor("#B2505050");
            accentQuaternary = application.getColor(R.color.color_4F4F4F);
            darkBg = application.getColor(R.color.color_4F4F4F);
            accentQuaternary = application.getColor(R.color.color_4F4F4F);
            whiteBackground2 = application.getColor(R.color.transparent);
            // Only this branch writes darkPanel; nothing in this class restores it afterwards.
            darkPanel = application.getColor(R.color.transparent);
            gradientStartColor = application.getColor(R.color.color_FF8C00);
            gradientEndColor = application.getColor(R.color.color_FF8C00);
            // The six panel fields are split into three groups with different values here, unlike
            // the single white value the accent step gives all six.
            panelDark4 = Color.parseColor("#090A09");
            panelDark5 = Color.parseColor("#090A09");
            panelDark6 = Color.parseColor("#3E5239");
            panelDark1 = Color.parseColor("#2a2d31");
            panelDark2 = Color.parseColor("#2a2d31");
            panelDark3 = Color.parseColor("#2a2d31");
            whiteTop2 = application.getColor(R.color.white);
            accentBright = application.getColor(R.color.gray);
            whiteTop = application.getColor(R.color.white);
            grayMuted = application.getColor(R.color.gray);
        }
    }
}
