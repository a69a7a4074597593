package com.galsaza.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.adapter.MenuSlideAdapter;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.triangle.R;
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2;
import com.galsaza.view.dlg.dlg_options.DlgPopupOptionsAdapter;
import com.galsaza.view.dlg.dlg_options.DlgPopupOptionsItemBase;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.FragMenuContentLT;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.RUDY_IndicatorFragmentActivity;
import com.zentalia.baseui.RootFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/**
 * The user's way through the main screen: the app opened from the launcher with the stand-in
 * speakers found by its discovery, then the taps on its tabs, Browse rows, a Devices row's
 * settings button, the settings menu's rows, the mini player and the entries of the pages opened.
 */
public final class MainScreen implements AutoCloseable {
    public final MusicContentPagersActivity main;
    public final AndroidUpnpServiceImpl upnp;

    private MainScreen(MusicContentPagersActivity main, AndroidUpnpServiceImpl upnp) {
        this.main = main;
        this.upnp = upnp;
    }

    /** Opens the app from its launcher intent once discovery lists the speakers; follows the started Activities to the main screen. */
    public static MainScreen open(StandInSpeaker... speakers) throws InterruptedException {
        closeWindows(); // those an earlier test left open
        FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
        UpnpDeviceManager.getInstance().clear(); // and the device list the speakers of earlier tests
        BUILT.clear();
        // and the count of started Activities, by which the app tells foreground from background
        Object activities = field(null, classOf("com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
        setField(activities, "mForegroundCount", 0);
        setField(activities, "mIsBackground", false);
        AppFirstTimeSessions.saveGuideStatus(true); // a user past the first-run guide
        FragMenuContentRT.groupOperating = false; // and the Devices page its group operation
        FragMenuContentRT.slaveOperating = false;
        // and the EventBus's delivery to the main thread, stalled (its events kept, none sent) when
        // an earlier test ended before the main looper ran what a background thread had posted
        Object poster = field(EventBus.getDefault(), EventBus.class, "mainThreadPoster");
        Object queue = field(poster, poster.getClass(), "queue");
        setField(queue, "head", null);
        setField(queue, "tail", null);
        setField(poster, "handlerActive", false);
        AndroidUpnpServiceImpl upnp = StandInDiscovery.bind(speakers);
        for (StandInSpeaker s : speakers) {
            assertNotNull("discovered " + s.state.name, StandInDiscovery.await(s));
        }
        Application app = RuntimeEnvironment.getApplication();
        Activity a = build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        List<String> seen = new java.util.ArrayList<>();
        for (int i = 0; i < 8 && a != null && !(a instanceof MusicContentPagersActivity); i++) {
            // The start may open a page over the main screen: the main screen is the one under it.
            Intent next = null;
            for (Intent n; (n = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (n.getComponent() != null && (next == null || !MusicContentPagersActivity.class.getName().equals(next.getComponent().getClassName()))) {
                    next = n;
                }
            }
            seen.add(a.getClass().getSimpleName() + " -> " + (next == null ? null : next.getComponent().getShortClassName()));
            a = next == null ? null : build(next);
        }
        assertTrue("main screen reached from the launcher: " + seen, a instanceof MusicContentPagersActivity);
        return new MainScreen((MusicContentPagersActivity) a, upnp);
    }

    /** The phone's home button: the app's Activities stop, the app goes to the background. */
    public void home() {
        for (ActivityController<? extends Activity> c : BUILT.values()) {
            c.pause().stop();
        }
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE; // no longer the foreground app
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.List.of(process));
        idle();
    }

    /** Builds the Activity an intent names, as the system would start it. */
    public static Activity build(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            BUILT.put(controller.get(), controller);
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final java.util.Map<Activity, ActivityController<? extends Activity>> BUILT = new java.util.WeakHashMap<>();

    /** Once a built Activity has finished, ends it as the system does (pause, stop, destroy). */
    public static void finished(Activity a) throws InterruptedException {
        await(a.getClass().getSimpleName() + " finished", a::isFinishing);
        BUILT.remove(a).pause().stop().destroy();
        idle();
    }

    /** Builds the Activity that the given one started last, or null when it started none. */
    public static Activity next(Activity from) {
        Intent next = null;
        for (Intent n; (n = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (n.getComponent() != null) {
                next = n;
            }
        }
        return next == null ? null : build(next);
    }

    /** The Activity done, started from below, has finished: the system resumes below and destroys done. */
    public static void back(Activity done, Activity below) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(below);
        system.callActivityOnResume(below);
        system.callActivityOnDestroy(done);
        idle();
    }

    private static void forgetStarted(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
    }

    /** Taps the main tab with this id (81 favourites, 82 Browse, 83 Devices, 84 Search, 86 Settings); returns its page. */
    public Fragment tab(int id) {
        List<RUDY_IndicatorFragmentActivity.TabInfo> tabs = tabs();
        for (int k = 0; k < tabs.size(); k++) {
            if (tabs.get(k).getID() == id) {
                return tapTab(k);
            }
        }
        throw new AssertionError("no tab " + id);
    }

    /** Taps the main tab with this title; returns its page. */
    public Fragment tab(String title) {
        ViewGroup indicator = main.findViewById(R.id.pagerindicator);
        for (int k = 0; k < indicator.getChildCount(); k++) {
            TextView t = indicator.getChildAt(k).findViewById(R.id.tab_title);
            if (t != null && title.contentEquals(t.getText())) {
                return tapTab(k);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private Fragment tapTab(int k) {
        ViewPager pager = main.findViewById(R.id.pager);
        if (pager.getCurrentItem() != k) { // tapping the shown tab again reloads it
            ViewGroup indicator = main.findViewById(R.id.pagerindicator);
            indicator.getChildAt(k).performClick();
            idle();
        }
        return page();
    }

    /** The page the pager shows (a RootFragment's page unwrapped). */
    public Fragment page() {
        Fragment f = tabs().get(((ViewPager) main.findViewById(R.id.pager)).getCurrentItem()).fragment;
        return f instanceof RootFragment ? top(f) : f;
    }

    /** Taps the Browse row of this menu type; returns the Activity it starts (built) or the page it shows. */
    public Object browse(String type) throws InterruptedException {
        tab(82);
        FragMenuContentLT browse = (FragMenuContentLT) top(tabs().get(((ViewPager) main.findViewById(R.id.pager)).getCurrentItem()).fragment);
        Fragment root = browse.getParentFragment();
        assertTrue("Browse lists " + type + ": " + types(browse), StandInDiscovery.until(() -> item(browse, type) != null));
        MenuSlideItem item = item(browse, type);
        RecyclerView list = browse.getView().findViewById(R.id.vlist);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof MenuSlideAdapter.MenuSlideViewHolder && ((MenuSlideAdapter.MenuSlideViewHolder) h).getTitleView() != null
                    && String.valueOf(item.title).contentEquals(((MenuSlideAdapter.MenuSlideViewHolder) h).getTitleView().getText())) {
                row = h.itemView;
            }
        }
        assertNotNull("row shown: " + type, row);
        forgetStarted(main);
        row.performClick();
        idle();
        Activity started = next(main);
        if (started != null) {
            return started;
        }
        Fragment shown = top(root);
        return shown != browse ? shown : main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }

    /** The menu types Browse lists now. */
    public static String types(FragMenuContentLT browse) {
        StringBuilder b = new StringBuilder();
        for (MenuSlideItem i : items(browse)) {
            b.append(i.type).append(',');
        }
        return b.toString();
    }

    private static MenuSlideItem item(FragMenuContentLT browse, String type) {
        for (MenuSlideItem i : items(browse)) {
            if (type.equals(i.type)) {
                return i;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<MenuSlideItem> items(FragMenuContentLT browse) {
        List<MenuSlideItem> items = (List<MenuSlideItem>) field(browse, FragMenuContentLT.class, "menuItems");
        return items == null ? java.util.Collections.emptyList() : items;
    }

    /** Taps the settings button of the speaker's row on the Devices tab; returns the settings menu it opens. */
    public DlgDevSettingOptions_2 deviceSettings(StandInSpeaker speaker) throws InterruptedException {
        FragMenuContentRT devices = (FragMenuContentRT) tab(83);
        devices.refreshDeviceListIfReady();
        DeviceListAdapter.ViewHolder[] row = new DeviceListAdapter.ViewHolder[1];
        assertTrue("Devices lists " + speaker.state.name, StandInDiscovery.until(() -> (row[0] = row(devices, speaker)) != null));
        PopupWindow before = shadowOf(main.getApplication()).getLatestPopupWindow();
        row[0].actionButton.performClick();
        idle();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue("the settings button opens the settings menu", popup != before && popup instanceof DlgDevSettingOptions_2.DlgOptions);
        // the menu's row handler belongs to the DlgDevSettingOptions_2 that showed it
        Object rows = field(popup, DlgDevSettingOptions_2.DlgOptions.class, "itemListener");
        return (DlgDevSettingOptions_2) field(rows, rows.getClass(), "this$0");
    }

    static DeviceListAdapter.ViewHolder row(FragMenuContentRT page, StandInSpeaker speaker) {
        ViewGroup list = page.deviceListView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            Object tag = v.getTag() != null || !(v instanceof ViewGroup) ? v.getTag() : ((ViewGroup) v).getChildAt(0).getTag();
            if (tag instanceof DeviceListAdapter.ViewHolder && speaker.state.uuid.equals(((DeviceListAdapter.ViewHolder) tag).uuid)) {
                return (DeviceListAdapter.ViewHolder) tag;
            }
        }
        return null;
    }

    /** The types of the rows the settings menu shows, in order. */
    public static List<String> settingsTypes(DlgDevSettingOptions_2 menu) {
        List<String> types = new java.util.ArrayList<>();
        for (DlgPopupOptionsItemBase row : rows(menu)) {
            types.add(row.type);
        }
        return types;
    }

    private static List<DlgPopupOptionsItemBase> rows(DlgDevSettingOptions_2 menu) {
        ListAdapter a = ((ListView) menu.options.getContentView().findViewById(R.id.vlist)).getAdapter();
        return ((DlgPopupOptionsAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a)).getItems();
    }

    /** The speaker's row on the Devices tab, once the tab lists it. */
    public DeviceListAdapter.ViewHolder deviceRow(StandInSpeaker speaker) throws InterruptedException {
        FragMenuContentRT devices = (FragMenuContentRT) tab(83);
        devices.refreshDeviceListIfReady();
        DeviceListAdapter.ViewHolder[] row = new DeviceListAdapter.ViewHolder[1];
        assertTrue("Devices lists " + speaker.state.name, StandInDiscovery.until(() -> (row[0] = row(devices, speaker)) != null));
        return row[0];
    }

    /** Taps the view with this id in the speaker's row on the Devices tab; returns the Activity it starts, built. */
    public Activity deviceRowButton(StandInSpeaker speaker, int id) throws InterruptedException {
        DeviceListAdapter.ViewHolder row = deviceRow(speaker);
        Thread.sleep(1000); // the app ignores a tap within a second of the last one
        forgetStarted(main);
        row.rootLayout.findViewById(id).performClick();
        idle();
        return next(main);
    }

    /** Opens the grouping page by the speaker's group button on the Devices tab, taps the rows of these speakers, then Done. */
    public Activity groupingPage(StandInSpeaker master, String... names) throws InterruptedException {
        Activity page = deviceRowButton(master, R.id.vmenu_group_device);
        assertNotNull("the group button opens the grouping page", page);
        ViewGroup rows = page.findViewById(R.id.vlinearlayout1);
        for (String name : names) {
            View row = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null && name.contentEquals(title.getText())) {
                    row = rows.getChildAt(i);
                }
            }
            assertNotNull("the grouping page lists " + name, row);
            row.findViewById(R.id.item_layout).performClick();
        }
        Thread.sleep(1000); // as deviceRowButton
        page.findViewById(R.id.vcancel).performClick();
        return page;
    }

    /**
     * Drags the speaker's row on the Devices tab by its handle and drops it on the row of onto, or
     * with onto null on the drop zone below the rows. Every row must be on the screen (a tall
     * screen qualifier).
     */
    public void drag(StandInSpeaker speaker, StandInSpeaker onto) throws InterruptedException {
        FragMenuContentRT devices = (FragMenuContentRT) tab(83);
        ListView list = devices.deviceListView;
        String target = onto == null ? "end release first uuid" : onto.state.uuid;
        View[] rows = new View[2];
        assertTrue("Devices shows both rows", StandInDiscovery.until(() -> {
            devices.refreshDeviceListIfReady();
            idle();
            return (rows[0] = rowView(list, speaker.state.uuid)) != null && (rows[1] = rowView(list, target)) != null;
        }));
        View title = rows[0].findViewById(R.id.drag_handle_title); // held by its name: the row's controls take their own touches
        int[] at = new int[2], origin = new int[2];
        title.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + title.getWidth() / 2f, y = at[1] - origin[1] + title.getHeight() / 2f;
        float toY = rows[1].getTop() + rows[1].getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, down);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= 10; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10, down);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        touch(list, MotionEvent.ACTION_UP, x, toY, down);
        idle();
    }

    private static View rowView(ListView list, String uuid) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof DeviceListAdapter.ViewHolder && uuid.equals(((DeviceListAdapter.ViewHolder) tag).uuid)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void touch(View list, int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The view the settings menu's list shows for its row of this type. */
    public static View settingsRowView(DlgDevSettingOptions_2 menu, String type) {
        ListView list = (ListView) laidOut(menu.options.getContentView().findViewById(R.id.vlist));
        return list.getChildAt(settingsTypes(menu).indexOf(type) + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Taps the settings menu's row of this type; returns the Activity it starts, built (null when it starts none). */
    public Activity settingsRow(DlgDevSettingOptions_2 menu, String type) {
        ListView list = menu.options.getContentView().findViewById(R.id.vlist);
        List<DlgPopupOptionsItemBase> rows = rows(menu);
        for (int i = 0; i < rows.size(); i++) {
            if (type.equals(rows.get(i).type)) {
                int p = i + list.getHeaderViewsCount();
                forgetStarted(main);
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
                idle();
                return next(main);
            }
        }
        throw new AssertionError("no settings row " + type);
    }

    /** Taps the mini player at the bottom of the main screen; returns now playing. */
    public Activity miniPlayer() throws InterruptedException {
        Thread.sleep(350); // a tap within 300 ms of the last one counts as a double tap
        View bar = main.getSupportFragmentManager().findFragmentById(R.id.ct_btm_content).getView();
        forgetStarted(main);
        bar.findViewById(R.id.vfooter).performClick();
        idle();
        return next(main);
    }

    /** Taps the entry showing this text on the shown page, or on the dialog over it, once it shows; returns the page shown then. */
    public Fragment tap(String text) throws InterruptedException {
        View[] entry = new View[1];
        assertTrue("shown: " + text, StandInDiscovery.until(() -> (entry[0] = tappable(shownRoot(), text)) != null));
        click(entry[0]);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return page();
    }

    private View shownRoot() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return laidOut(d != null && d.isShowing() ? d.getWindow().getDecorView() : page().getView());
    }

    /** The clickable view or list row that holds a shown TextView with this text, or null. */
    private static View tappable(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners() || c instanceof android.widget.CompoundButton || c.getParent() instanceof AbsListView) {
                    return c;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = tappable(((ViewGroup) v).getChildAt(i), text);
            if (r != null) {
                return r;
            }
        }
        return null;
    }


    /** The page of this class the main screen shows now (the last one opened), or null. */
    public <T extends Fragment> T shown(Class<T> c) {
        T found = null;
        java.util.Deque<Fragment> pages = new java.util.ArrayDeque<>(main.getSupportFragmentManager().getFragments());
        while (!pages.isEmpty()) {
            Fragment f = pages.poll();
            if (c.isInstance(f) && f.isVisible() && f.getView() != null) {
                found = c.cast(f);
            }
            pages.addAll(f.getChildFragmentManager().getFragments());
        }
        return found;
    }

    /** Waits, the main looper's clock going on (pages load after delays and animations), for the page of this class. */
    public <T extends Fragment> T await(Class<T> c) throws InterruptedException {
        await(c.getSimpleName(), () -> shown(c) != null);
        return shown(c);
    }

    /** Runs the main looper, its clock going on, until the condition holds (at most 10 s). */
    public static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Taps what shows this text on the page once it shows: the view or row that takes the tap (a list row by its item click). */
    public static void tap(Fragment page, String text) throws InterruptedException {
        tap(page.getView(), text);
    }

    /** Taps what shows this text in the view (a page's, or an Activity's window) once it shows. */
    public static void tap(View root, String text) throws InterruptedException {
        View[] v = new View[1];
        await("'" + text + "' shown", () -> (v[0] = tappable(laidOut(root), text)) != null);
        click(v[0]);
        idle();
    }

    /** Whether the view (a page's, or an Activity's window) shows this text where it can be tapped. */
    public static boolean shows(View root, String text) {
        return tappable(laidOut(root), text) != null;
    }

    /** A list row by its list's item click (unless it takes taps itself), any other view by its own. */
    private static void click(View v) {
        if (v.getParent() instanceof AbsListView && !v.hasOnClickListeners()) {
            AbsListView list = (AbsListView) v.getParent();
            int p = list.getPositionForView(v);
            list.performItemClick(v, p, list.getItemIdAtPosition(p));
        } else {
            v.performClick();
        }
    }

    private static boolean clickSwitch(View v) {
        if (v instanceof android.widget.CompoundButton) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickSwitch(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return v;
    }

    /** Switches a music service on in Browse's Add More Services (by its name there) and goes back to Browse. */
    public void addService(String name) throws InterruptedException {
        Activity page = (Activity) browse("add_musice_service");
        View[] row = new View[1];
        await(name + " in Add More Services", () -> (row[0] = tappable(laidOut(page.getWindow().getDecorView()), name)) != null);
        clickSwitch(row[0]);
        page.findViewById(R.id.vback).performClick();
        idle();
    }

    /** Taps, where it shows (within about 5 s), the text in this view tree (a page's or a popup's rows), as a finger does. */
    public static void tapText(View root, String text) {
        View t = null;
        for (int i = 0; i < 50 && t == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            t = find(root, text);
        }
        assertNotNull("shows " + text, t);
        float x = t.getWidth() / 2f;
        float y = t.getHeight() / 2f;
        for (View v = t; v != root; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // a list clicks its row after the pressed state shows
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.trim().equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits while the app's clock runs (about 20 s of it at most): it asks the speakers for their state every 5 s. */
    public static boolean ticking(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return StandInDiscovery.until(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    @SuppressWarnings("unchecked")
    List<RUDY_IndicatorFragmentActivity.TabInfo> tabs() {
        return (List<RUDY_IndicatorFragmentActivity.TabInfo>) field(main, RUDY_IndicatorFragmentActivity.class, "tabs");
    }

    private static Fragment top(Fragment root) {
        return root.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Closes every window still open (the main screen, the pages its taps started, their dialogs): a
     * late answer to one of them would lay it out in the next test, whose app has no selected speaker.
     */
    private static void closeWindows() {
        for (View window : new java.util.ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews())) {
            android.view.WindowManagerGlobal.getInstance().removeView(window, true);
        }
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void setField(Object o, String name, Object value) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, Class<?> c, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the pages of a main screen as the system does (each removes the observers and receivers
     * it registered), so that none acts in a later test; the main screen stays.
     */
    public static void endPages(androidx.fragment.app.FragmentActivity main) {
        idle(); // broadcasts already sent reach the pages before they unregister
        ((androidx.fragment.app.FragmentController) field(main, androidx.fragment.app.FragmentActivity.class, "mFragments")).dispatchDestroy();
        for (int i = 0; i < 10; i++) {
            try {
                idle();
                break;
            } catch (RuntimeException dropped) { // a broadcast sent before a page unregistered, which the system no longer delivers
            }
        }
    }

    /**
     * Stops the UPnP service, ends the Activities opened over the main screen and its pages as the
     * system does (each removes the observers and receivers it registered) and takes its window
     * away, so that no page of it acts in a later main screen or test. The main screen itself
     * stays: its end ends the app.
     */
    @Override
    public void close() {
        upnp.onDestroy();
        idle(); // broadcasts already sent reach the pages before they unregister
        try {
            for (java.util.Map.Entry<Activity, ActivityController<? extends Activity>> page : new java.util.ArrayList<>(BUILT.entrySet())) {
                if (page.getKey() != main && !page.getKey().isDestroyed()) {
                    page.getValue().close(); // a page opened over it (finished or not) ends as the system ends it, with its receivers and bus subscriptions
                }
            }
        } finally { // also when one of them throws: a Devices page left running acts on later tests' speakers
            endPages(main);
            // the Devices tab's setup offer keeps the Bluetooth adapter it looked up: the next test's phone has another
            setField(com.galsaza.utils.ble.BleServiceManager.INSTANCE, "bluetoothAdapter", null);
            closeWindows();
            SlaveListDeviceManager.getInstance().clearDevices(); // the groups made here are no other test's
        }
    }
}
