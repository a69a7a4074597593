/*
 * Prepares a page to draw around the system bars. immersive rewrites the activity window so
 * content is laid out under a transparent status bar, fits turns inset fitting on or off for one
 * root view, and statusBarColor paints the bar and picks the icon shade from the colour's
 * brightness. None of them keeps state: the window calls read the decor view's current visibility
 * flags and only add or mask their own bits, so the layout bits set by immersive and the
 * light-icon bit set by statusBarColor do not clear each other. Bar heights come from framework
 * resources looked up by name, with 0 when a resource is missing.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

/**
 * Status bar handling of the pages. A page's activity lets its content reach under the status bar
 * ({@link #immersive}); each page root then either keeps clear of the bar or not
 * ({@link #fitStatusBar(View, boolean)}); and the bar gets the page's colour, with dark icons on a
 * light colour ({@link #statusBarColor}). The many method names are the ones the pages call; each
 * group does the same thing.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    // ---- the three operations ----

    /** Lets the activity's content lay out under a transparent status bar. */
    public static void immersive(Activity activity) {
        // A null activity or a null window returns without touching anything, so callers need no
        // checks of their own.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // While FLAG_TRANSLUCENT_STATUS is set the platform ignores setStatusBarColor, so it is
        // cleared before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw the bar background itself for any bar colour to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This also replaces any colour statusBarColor set earlier, so calling immersive, or any
        // alias of it, after statusBarColor leaves the bar transparent again.
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing onto the current flags keeps bits set elsewhere, such as the light-status-bar
        // bit. LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
        // the reported insets the same whether or not the bars are currently shown.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** fits: the view keeps its content clear of the status bar (and other system bars). */
    public static void fits(View view, boolean fits) {
        if (view == null) {
            return;
        }
        // With true the view takes the system-window insets as padding when insets are dispatched;
        // with false it takes none, so after immersive its content starts beneath the status bar.
        view.setFitsSystemWindows(fits);
        // Changing the flag does not by itself dispatch insets again; this asks for a new pass so
        // an attached view reflects the change without waiting for the next inset change.
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * show: the status bar takes color (dark icons when the colour is light); otherwise it goes
     * back to transparent with light icons.
     */
    public static void statusBarColor(Activity activity, boolean show, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int shown = show ? color : Color.TRANSPARENT;
        window.setStatusBarColor(shown);
        View decor = window.getDecorView();
        // Starting from the current flags means only the light-status-bar bit changes below; the
        // layout bits from immersive stay.
        int flags = decor.getSystemUiVisibility();
        // Dark icons need a shown colour with alpha above 0 whose luminance, taken with alpha
        // forced opaque, exceeds 0.5. White 0xFFFFFFFF gives 1.0, so dark icons; black 0xFF000000
        // gives 0.0, so light icons; 0x40FFFFFF still counts as light because only the RGB part is
        // measured; Color.TRANSPARENT fails the alpha test.
        boolean light = show && Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M); on older releases the flags
        // are written back unchanged and the icon shade is left to the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The bit is cleared as well as set, so moving from a light colour to a dark one, or
            // to show false, removes dark icons left by an earlier call.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Pixel height of the status bar from the framework's status_bar_height dimension, read
     * through system resources so no context is needed; this is the resource value, not the inset
     * a given window actually receives.
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 for a missing resource, which becomes a height of 0 below.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        // A null context counts as no navigation bar, and getNavigationBarHeight then reports 0.
        if (context == null) {
            return false;
        }
        Resources res = context.getResources();
        // The framework's own config_showNavigationBar flag is preferred whenever it can be found.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Without that flag, a device with no hardware menu key is taken to have an on-screen
        // navigation bar, and one with the key to have none.
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /** The navigation bar's height, 0 without one. */
    public static int getNavigationBarHeight(Context context) {
        // Checked first, so a device reporting no bar gets 0 even when the navigation_bar_height
        // dimension exists.
        if (!hasNavigationBar(context)) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---- the names the pages call ----

    public static void applyActivityStyle(Activity activity) {
        // Activity aliases: each method from applyActivityStyle through styleActivity only passes
        // its activity to immersive.
        immersive(activity);
    }

    public static void applyImmersive(Activity activity) {
        immersive(activity);
    }

    public static void applyWindowStyle(Activity activity) {
        immersive(activity);
    }

    public static void initActivity(Activity activity) {
        immersive(activity);
    }

    public static void initStatusBar(Activity activity) {
        immersive(activity);
    }

    public static void initWindow(Activity activity) {
        immersive(activity);
    }

    public static void markResumed(Activity activity) {
        // On a resume this re-applies the immersive flags and makes the bar transparent again, so
        // a page that colours its bar needs statusBarColor after this call.
        immersive(activity);
    }

    public static void setStatusBar(Activity activity) {
        // setStatusBar is overloaded: this one-argument form makes the window immersive, while
        // setStatusBar(Activity, boolean, int) colours the bar.
        immersive(activity);
    }

    public static void setup(Activity activity) {
        immersive(activity);
    }

    public static void setupActivity(Activity activity) {
        immersive(activity);
    }

    public static void setupStatusBar(Activity activity) {
        immersive(activity);
    }

    public static void setupWindow(Activity activity) {
        immersive(activity);
    }

    public static void styleActivity(Activity activity) {
        immersive(activity);
    }

    public static void adaptRootView(View view, boolean fits) {
        // View aliases: each method from adaptRootView through topFadingEdgeCompact hands view and
        // fits unchanged to fits. The boolean always means fit the system windows, whatever the
        // alias suggests: setVisible(v, false) leaves v visible and only stops inset fitting.
        fits(view, fits);
    }

    public static void adjustContentPadding(View view, boolean fits) {
        fits(view, fits);
    }

    public static void adjustForStatusBar(View view, boolean fits) {
        fits(view, fits);
    }

    public static void adjustLayout(View view, boolean fits) {
        fits(view, fits);
    }

    public static void adjustPadding(View view, boolean fits) {
        fits(view, fits);
    }

    public static void adjustRootView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void adjustStatusBar(View view, boolean fits) {
        fits(view, fits);
    }

    public static void adjustViews(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyContentStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyFitsSystemWindows(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyImmersiveLayout(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyInsets(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyLayoutOffset(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyLayoutStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyPageStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyRootLayout(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyRootPadding(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyRootStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applySkin(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyStatusBarPadding(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyStatusBarStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyStyle(View view, boolean fits) {
        // ViewStyler.applyStyle calls this alias, so its behaviour follows fits too.
        fits(view, fits);
    }

    public static void applyTheme(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyThemeBackground(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyTopInset(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyTypeface(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyViewStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyViewTheme(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyWindowInsets(View view, boolean fits) {
        fits(view, fits);
    }

    public static void configureView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void fitStatusBar(View view, boolean fits) {
        fits(view, fits);
    }

    public static void fitToWindow(View view, boolean fits) {
        fits(view, fits);
    }

    public static void initContentView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void initViewState(View view, boolean fits) {
        fits(view, fits);
    }

    public static void initViewStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void initViewTree(View view, boolean fits) {
        fits(view, fits);
    }

    public static void prepareView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void prepareViews(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setColorOnView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setFitSystemWindows(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setFitsStatusBar(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setFitsWindow(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setFitsSystemWindows(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setFullScreen(View view, boolean fits) {
        // setFullScreen(v, true) turns inset fitting on, keeping content clear of the bar, and
        // false lets it go under; setFullscreen below behaves the same.
        fits(view, fits);
    }

    public static void setFullscreen(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setHeaderInset(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setHeaderVisible(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setPageVisible(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setStatusBarInset(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setStatusBarLight(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setStatusBarPadding(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setStatusBarStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setTreeEnabled(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setViewEnabled(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setViewState(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setViewVisible(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setVisible(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setup(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupContentView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupLayout(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupRootView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupViewStyle(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupViewTheme(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupViewTree(View view, boolean fits) {
        fits(view, fits);
    }

    public static void setupViews(View view, boolean fits) {
        fits(view, fits);
    }

    public static void styleHeader(View view, boolean fits) {
        fits(view, fits);
    }

    public static void styleView(View view, boolean fits) {
        fits(view, fits);
    }

    public static void topFadingEdgeCompact(View view, boolean fits) {
        fits(view, fits);
    }

    public static void applyStatusBar(Activity activity, boolean show, int color) {
        // Colour aliases: each method from applyStatusBar through updateStatusBar passes activity,
        // show and color to statusBarColor unchanged.
        statusBarColor(activity, show, color);
    }

    public static void applyStatusBarColor(Activity activity, boolean show, int color) {
        statusBarColor(activity, show, color);
    }

    public static void applyTitleTheme(Activity activity, boolean show, int color) {
        statusBarColor(activity, show, color);
    }

    public static void setColorForWindowStatusBar(Activity activity, boolean show, int color) {
        statusBarColor(activity, show, color);
    }

    public static void setStatusBar(Activity activity, boolean show, int color) {
        statusBarColor(activity, show, color);
    }

    public static void setStatusBarColor(Activity activity, boolean show, int color) {
        statusBarColor(activity, show, color);
    }

    public static void showLoadingDialog(Activity activity, boolean show, int color) {
        // No dialog is involved: show and color only set the status bar, exactly as statusBarColor
        // does.
        statusBarColor(activity, show, color);
    }

    public static void updateStatusBar(Activity activity, boolean show, int color) {
        statusBarColor(activity, show, color);
    }

}
