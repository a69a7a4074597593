package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.Splash2Activity;
import com.galsaza.app.WAApplication;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.amazon.CloudDeviceListActivity;
import com.galsaza.view.pagesmsccontent.globalactivity.FragGlobalActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;

/**
 * Opens every page the app's code can open, with a stand-in speaker found by the app's discovery:
 * each row of the speaker's settings menu, each Browse row, each Activity of the manifest and each
 * ContainerActivity page (FRAGMENT_TAG); fails naming each page that throws.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryPageOpensTest {
    private static final String CONTAINER = "src/main/java/com/galsaza/view/pagesmsccontent/ContainerActivity.java";

    private final List<String> failures = new ArrayList<>();
    private StandInSpeaker speaker;

    private interface Page {
        void open() throws Exception;
    }

    @Test
    public void everyPageOpens() throws Exception {
        speaker = new StandInSpeaker("Every Page").start();
        MainScreen screen = MainScreen.open(speaker);
        try {
            for (String type : MainScreen.settingsTypes(screen.deviceSettings(speaker))) {
                MainScreen on = screen;
                open("settings row " + type, () -> close(on.settingsRow(on.deviceSettings(speaker), type)));
                closeWindows(screen.main);
            }
            List<String> rows = new ArrayList<>();
            FragMenuContentLT browse = (FragMenuContentLT) screen.tab(82);
            StandInDiscovery.until(() -> MainScreen.types(browse).contains("add_musice_service"));
            for (String type : MainScreen.types(browse).split(",")) {
                if (!type.equals("plm_sperator")) { // the line between the inputs and the services
                    rows.add(type);
                }
            }
            for (String type : rows) { // each from a main screen of its own: a service page may replace the menu
                screen.close();
                MainScreen on = screen = MainScreen.open(speaker);
                open("Browse row " + type, () -> {
                    Object shown = on.browse(type);
                    if (shown instanceof Activity) {
                        close((Activity) shown);
                    }
                });
                closeWindows(screen.main);
            }
            for (ActivityInfo a : screen.main.getPackageManager().getPackageInfo(screen.main.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.equals(Splash2Activity.class.getName()) || a.name.equals(MusicContentPagersActivity.class.getName())) {
                    continue; // the launcher's way to the main screen, opened above
                }
                Intent intent = new Intent().setClassName(screen.main, a.name);
                open(a.name, () -> close(build(intent)));
            }
            for (String tag : containerTags()) {
                Intent intent = new Intent(screen.main, ContainerActivity.class).putExtra("FRAGMENT_TAG", tag);
                open("ContainerActivity " + tag, () -> close(build(intent)));
            }
        } finally {
            screen.close();
            speaker.stop();
        }
        assertTrue(failures.size() + " pages throw:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** The pages ContainerActivity opens, by the tags it compares. */
    private static Set<String> containerTags() throws Exception {
        Set<String> tags = new LinkedHashSet<>();
        Matcher m = Pattern.compile("tag\\.equals\\(\"([^\"]+)\"\\)").matcher(new String(Files.readAllBytes(Paths.get(CONTAINER)), "UTF-8"));
        while (m.find()) {
            tags.add(m.group(1));
        }
        return tags;
    }

    /** Starts an Activity with the extras the app's callers hand over for the speaker. */
    private Activity build(Intent intent) throws Exception {
        String uuid = speaker.state.uuid;
        intent.putExtra("Device_UUID", uuid).putExtra("DeviceUUID", uuid).putExtra("uuid", uuid).putExtra("upnp_UUID", uuid)
                .putExtra("Group_ID", "group-1").putExtra("header_title", "Help").putExtra("faq_url", "http://127.0.0.1/faq")
                .putExtra(FragGlobalActivity.EXTRA_PAGE_TYPE, 1).putExtra("recently_list", new ArrayList<AlbumInfo>());
        CloudDeviceListActivity.setDevice(StandInDiscovery.await(speaker));
        return MainScreen.build(intent);
    }

    /** Opens a page; names it in failures when it throws. */
    private void open(String page, Page step) {
        System.out.println("opening " + page);
        try {
            step.open();
            idle();
        } catch (Throwable t) {
            failures.add(page + ": " + describe(t));
            for (int i = 0; i < 5; i++) { // tasks the failed page left behind
                try {
                    idle();
                    break;
                } catch (Throwable ignored) {
                }
            }
        }
    }

    private static String describe(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        for (StackTraceElement e : root.getStackTrace()) {
            String c = e.getClassName();
            if (!c.startsWith("android.") && !c.startsWith("androidx.") && !c.startsWith("java.") && !c.startsWith("org.robolectric.")
                    && !c.startsWith("kotlin.") && !c.startsWith("jdk.") && !c.startsWith("sun.") && !c.startsWith("com.android.")) {
                return root + " at " + e;
            }
        }
        return String.valueOf(root);
    }

    /** Ends a page as the system does, so that it stops what it started (the main screen's end ends the app: it stays). */
    private static void close(Activity a) {
        if (a != null) {
            a.finish();
            if (a instanceof MusicContentPagersActivity) {
                return;
            }
            try {
                MainScreen.finished(a);
            } catch (Throwable ignored) { // a page that fails to end was named when it failed to open
            }
        }
    }

    private static void closeWindows(FragmentActivity main) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        PopupWindow p = shadowOf(main.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing()) {
            p.dismiss();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
