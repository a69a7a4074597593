package com.galsaza.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.triangle.R;
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2;
import com.galsaza.view.pagesmsccontent.FragMenuContentLT;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import speaker.StandInSpeaker;

/**
 * The walk from the start on a phone of 360 by 740 dp: the app opened from its launcher with a
 * stand-in speaker, then by touch the first-run guide page by page and its start button, the
 * Devices tab's add button, each main tab, the speaker's settings button and each row of its menu,
 * each row of Browse and of the Settings tab, and the mini player. On each window the test reaches,
 * every control that shows (a view that takes taps, a list row, a seek bar) must have a size, lie
 * on the screen and be what a touch on its middle reaches; a button must show a word, an image or a
 * shape. Each window is saved as target/walk/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest {
    private static final int W = 720, H = 1480;
    private final List<String> faults = new ArrayList<>();
    private int shots;

    @Test
    public void everyControlOnTheWayInCanBeTouched() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Walk Speaker").start();
        walkGuide();
        MainScreen screen = MainScreen.open(speaker);
        try {
            check("main", screen.main.getWindow().getDecorView());
            Activity setup = touchOpens(screen, screen.main.getWindow().getDecorView(), screen.main.findViewById(R.id.vadd));
            if (setup != null) {
                check("Devices tab's add", setup.getWindow().getDecorView());
                setup.finish();
            } else {
                faults.add("the Devices tab's add button opens no page");
            }
            ViewGroup indicator = screen.main.findViewById(R.id.pagerindicator);
            for (int k = 0; k < indicator.getChildCount(); k++) {
                View tab = indicator.getChildAt(k);
                TextView title = tab.findViewById(R.id.tab_title);
                touch(screen.main.getWindow().getDecorView(), tab);
                check("tab " + (title == null ? k : title.getText()), screen.main.getWindow().getDecorView());
            }
            DlgDevSettingOptions_2 menu = screen.deviceSettings(speaker);
            View settings = menu.options.getContentView().getRootView();
            check("settings menu", settings);
            for (String type : MainScreen.settingsTypes(menu)) {
                // each row from the menu as the button opens it
                closeWindows(screen);
                menu = screen.deviceSettings(speaker);
                ListView list = menu.options.getContentView().findViewById(R.id.vlist);
                int p = MainScreen.settingsTypes(menu).indexOf(type) + list.getHeaderViewsCount();
                View window = menu.options.getContentView().getRootView();
                list.setSelection(p); // scrolled to the row
                layout(window);
                View row = list.getChildAt(p - list.getFirstVisiblePosition());
                List<Object> before = windows(screen);
                Activity page = touchOpens(screen, window, row);
                if (page != null) {
                    check("settings " + type, page.getWindow().getDecorView());
                    page.finish();
                } else {
                    checkWindows("settings " + type, screen, before);
                }
            }
            for (int tab : new int[] {82, 86}) { // each row of Browse and of the Settings tab, from a main screen of its own
                for (int i = 0; i < rows(screen, tab).getAdapter().getItemCount(); i++) {
                    screen.close();
                    screen = MainScreen.open(speaker);
                    RecyclerView list = rows(screen, tab);
                    list.scrollToPosition(i);
                    View decor = screen.main.getWindow().getDecorView();
                    layout(decor);
                    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                    if (row == null || !row.itemView.isClickable()) {
                        continue; // a heading or a line between rows
                    }
                    String name = (tab == 82 ? "Browse " : "Settings ") + firstText(row.itemView);
                    List<Object> before = windows(screen);
                    Thread.sleep(1000); // the app ignores a tap within a second of the last one
                    Activity page = touchOpens(screen, decor, row.itemView);
                    if (page != null) {
                        check(name, page.getWindow().getDecorView());
                        page.finish();
                    } else {
                        check(name, decor);
                        checkWindows(name, screen, before);
                    }
                }
            }
            screen.close();
            screen = MainScreen.open(speaker);
            Thread.sleep(350);
            View bar = screen.main.getSupportFragmentManager().findFragmentById(R.id.ct_btm_content).getView().findViewById(R.id.vfooter);
            Activity now = touchOpens(screen, screen.main.getWindow().getDecorView(), bar);
            if (now != null) {
                check("now playing", now.getWindow().getDecorView());
            } else {
                faults.add("the mini player opens no page");
            }
        } finally {
            screen.close();
            speaker.stop();
        }
        assertTrue(faults.size() + " controls can't be touched:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** A new user's start: the launcher opens the first-run guide, swiped page by page; the last page's start button opens setup. */
    private void walkGuide() {
        UpnpDeviceManager.getInstance().clear();
        AppFirstTimeSessions.saveGuideStatus(false);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = MainScreen.build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent opened = null;
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if ("first_guide_wiimhome".equals(i.getStringExtra("FRAGMENT_TAG"))) {
                opened = i;
            }
        }
        assertNotNull("the start opens the guide", opened);
        Activity guide = MainScreen.build(opened);
        ViewPager pager = guide.findViewById(R.id.viewpager_img);
        View start = null;
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            check("guide page " + (page + 1), guide.getWindow().getDecorView());
        }
        for (Fragment f : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.btn_start) != null && f.getView().findViewById(R.id.btn_start).getVisibility() == View.VISIBLE) {
                start = f.getView().findViewById(R.id.btn_start); // the last page's
            }
        }
        while (shadowOf(guide).getNextStartedActivity() != null) {
        }
        touch(guide.getWindow().getDecorView(), start);
        Activity setup = MainScreen.next(guide);
        if (setup != null) {
            check("guide's start", setup.getWindow().getDecorView());
            setup.finish();
        }
        guide.finish();
        splash.finish();
    }

    /** Touches the view; returns the Activity it starts (built), or null. */
    private Activity touchOpens(MainScreen screen, View root, View v) {
        while (shadowOf(screen.main).getNextStartedActivity() != null) {
        }
        touch(root, v);
        return MainScreen.next(screen.main);
    }

    /** The list of Browse (82) or of the Settings tab (86), shown by a touch on its tab, once Browse lists the services. */
    private RecyclerView rows(MainScreen screen, int tab) throws InterruptedException {
        ViewGroup indicator = screen.main.findViewById(R.id.pagerindicator);
        for (int k = 0; k < indicator.getChildCount(); k++) {
            if (screen.tabs().get(k).getID() == tab) {
                touch(screen.main.getWindow().getDecorView(), indicator.getChildAt(k));
            }
        }
        if (tab == 82) {
            FragMenuContentLT browse = (FragMenuContentLT) screen.page();
            StandInDiscovery.until(() -> MainScreen.types(browse).contains("add_musice_service"));
            return browse.getView().findViewById(R.id.vlist);
        }
        return screen.page().getView().findViewById(R.id.recycle_view);
    }

    private static String firstText(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) {
                return t;
            }
        }
        return "";
    }

    /** The dialogs and popup open now. */
    private static List<Object> windows(MainScreen screen) {
        List<Object> open = new ArrayList<>(ShadowDialog.getShownDialogs());
        open.add(shadowOf(screen.main.getApplication()).getLatestPopupWindow());
        return open;
    }

    /** Checks the dialogs and popup that a touch opened. */
    private void checkWindows(String name, MainScreen screen, List<Object> before) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!before.contains(d) && d.isShowing() && d.getWindow() != null) {
                check(name + " dialog", d.getWindow().getDecorView());
            }
        }
        PopupWindow p = shadowOf(screen.main.getApplication()).getLatestPopupWindow();
        if (!before.contains(p) && p != null && p.isShowing()) {
            check(name + " popup", p.getContentView().getRootView());
        }
    }

    private static void closeWindows(MainScreen screen) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        PopupWindow p = shadowOf(screen.main.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) {
            p.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap at the middle of the view, through the window as a finger's; a view the tap can't reach is a fault. */
    private void touch(View root, View v) {
        layout(root);
        Rect r = place(root, v);
        View hit = target(root, r.centerX(), r.centerY());
        if (v.getWidth() <= 0 || v.getHeight() <= 0 || !reaches(hit, v)) {
            faults.add("not reached by a touch: " + describe(v) + " '" + firstText(v) + "' at " + r.toShortString() + ", under " + (hit == null ? "nothing" : describe(hit)));
            return;
        }
        long down = SystemClock.uptimeMillis();
        MainScreen.touch(root, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), down);
        MainScreen.touch(root, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), down);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    /** Lays the window out at the phone's size (a dialog or popup at its own) and checks its controls. */
    private void check(String name, View root) {
        layout(root);
        save(name, root);
        List<String> found = new ArrayList<>();
        check(root, root, found);
        for (String f : found) {
            faults.add(name + ": " + f);
        }
        System.out.println("walk: " + name + ": " + found.size() + " faults");
    }

    private static void layout(View root) {
        boolean window = root.getLayoutParams() == null || root.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        int mode = window ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        root.measure(View.MeasureSpec.makeMeasureSpec(W, mode), View.MeasureSpec.makeMeasureSpec(H, mode));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private void check(View root, View v, List<String> found) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) {
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (g instanceof ViewPager && !c.getGlobalVisibleRect(new Rect())) {
                    continue; // another page of the pager
                }
                check(root, c, found);
            }
        }
        Rect r = place(root, v);
        String what = describe(v);
        ViewGroup scroller = scroller(v);
        if (!isControl(v)) {
            if (v instanceof TextView && v.getId() != View.NO_ID && ((TextView) v).getText().length() > 0 && (v.getWidth() <= 0 || v.getHeight() <= 0
                    || scroller == null && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r.centerX(), r.centerY()))) {
                found.add(what + " is 0 px or off the screen at " + r.toShortString());
            }
            return;
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            found.add(what + " is 0 px (" + v.getWidth() + " x " + v.getHeight() + ")");
        } else if (scroller == null && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r.centerX(), r.centerY())) {
            found.add(what + " is off the screen at " + r.toShortString());
        } else if (new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r.centerX(), r.centerY())
                && scrolledTo(root, v, r)) { // one a scroll can bring up is checked there
            View hit = target(root, r.centerX(), r.centerY());
            if (!reaches(hit, v) && !underPage(root, v, r) && r.height() * 2 <= root.getHeight()) { // a page-sized one is a page, not a control
                found.add(what + " at " + r.toShortString() + " is covered by " + (hit == null ? "nothing that takes the touch" : describe(hit)));
            }
        }
        if (!shows(v)) {
            found.add(what + " shows no word, image or shape");
        }
    }

    /** A view the user touches: one taking taps, a list's row, a seek bar. */
    private static boolean isControl(View v) {
        return v.isEnabled() && v.isClickable() && !(v instanceof AbsListView) && !(v instanceof RecyclerView) && !(v instanceof ScrollView) && !(v instanceof NestedScrollView)
                && !(v instanceof HorizontalScrollView) && !(v instanceof ViewPager) && !(v.getParent() instanceof ViewPager)
                || v.getParent() instanceof AbsListView || v instanceof AbsSeekBar;
    }

    /** Whether a touch taken by hit reaches v: v itself, a view inside it, or the list that v is a row of. */
    private static boolean reaches(View hit, View v) {
        for (View c = hit; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c == v) {
                return true;
            }
        }
        return hit != null && hit == v.getParent() && hit instanceof AbsListView;
    }

    /** Whether a page or a layer that takes every touch (over half the window) is drawn over the control's whole place: the control doesn't show. */
    private static boolean underPage(View root, View v, Rect r) {
        for (View c = v; c != root && c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            for (int i = g.indexOfChild(c) + 1; i < g.getChildCount(); i++) {
                if (covers(root, g.getChildAt(i), r)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean covers(View root, View s, Rect r) {
        Rect page = place(root, s);
        if (s.getVisibility() != View.VISIBLE || !page.contains(r) || page.height() * 2 <= root.getHeight()) {
            return false;
        }
        if (s.isClickable() || s.getBackground() != null && s.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE) {
            return true; // a modal layer (loading) or an opaque page
        }
        for (int i = 0; s instanceof ViewGroup && i < ((ViewGroup) s).getChildCount(); i++) {
            if (covers(root, ((ViewGroup) s).getChildAt(i), r)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View v) {
        if (v.getBackground() != null || v.getForeground() != null || v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            return true;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            for (android.graphics.drawable.Drawable d : t.getCompoundDrawables()) {
                if (d != null) {
                    return true;
                }
            }
            return t.getText().length() > 0 || t.getHint() != null && t.getHint().length() > 0 || v instanceof CompoundButton;
        }
        return !(v instanceof ImageView) || ((ImageView) v).getDrawable() != null;
    }

    /** The view that takes a touch at x, y of the window, as ViewGroup's dispatch finds it (the topmost child first). */
    private static View target(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View c = children.get(i);
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX(), cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View t = target(c, cx, cy);
                    if (t != null) {
                        return t;
                    }
                }
            }
        }
        return v.isEnabled() && (v.isClickable() || v.isLongClickable()) || v instanceof AbsSeekBar || v instanceof AbsListView
                || v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView ? v : null;
    }

    /** Whether the middle of the control lies inside each list or scroll view that holds it. */
    private static boolean scrolledTo(View root, View v, Rect r) {
        for (ViewGroup p = scroller(v); p != null; p = scroller(p)) {
            if (!place(root, p).contains(r.centerX(), r.centerY())) {
                return false;
            }
        }
        return true;
    }

    private static ViewGroup scroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AbsListView || p instanceof RecyclerView || p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView) {
                return (ViewGroup) p;
            }
        }
        return null;
    }

    /** The view's rectangle in the window's coordinates. */
    private static Rect place(View root, View v) {
        float x = 0, y = 0;
        View c = v;
        for (; c != root && c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            x += c.getLeft() + c.getTranslationX();
            y += c.getTop() + c.getTranslationY();
            if (c.getParent() instanceof View) {
                x -= ((View) c.getParent()).getScrollX();
                y -= ((View) c.getParent()).getScrollY();
            }
        }
        return new Rect((int) x, (int) y, (int) x + v.getWidth(), (int) y + v.getHeight());
    }

    private static String describe(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " " + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException unnamed) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    private void save(String name, View root) {
        try {
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File f = new File("target/walk", String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z0-9_]+", "_")));
            f.getParentFile().mkdirs();
            try (OutputStream o = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
