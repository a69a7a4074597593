package com.zentalia.ota.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FirmwareUpgradeDialog;

import com.galsaza.adapter.AboutDeviceAdapter;
import com.galsaza.model.DeviceRow;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.ForceUpdateActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import firmwareserver.StandInFirmwareServer;
import speaker.StandInSpeaker;

/**
 * The Devices tab, and the About page's version row, offer the update the speaker reports;
 * the update page runs it through download, write and reboot, and is done once the speaker is back
 * on the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    @After
    public void tearDown() {
        // A null handler makes Schedulers.io() return RxJava's default io scheduler again.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** RxJava's io scheduler on a clock that runs factor times as fast: its timed work comes that much sooner. */
    static Scheduler faster(Scheduler real, long factor) {
        // Real time at creation is the pivot, and only time after it is stretched: 3 real seconds
        // later, now reads start plus 30 seconds with factor 10.
        long start = real.now(TimeUnit.NANOSECONDS);
        return new Scheduler() {
            @Override
            public long now(TimeUnit unit) {
                // Works in nanoseconds and converts to the caller's unit only at the end, so
                // whole-second callers lose nothing before scaling.
                return unit.convert(start + (real.now(TimeUnit.NANOSECONDS) - start) * factor, TimeUnit.NANOSECONDS);
            }

            @Override
            public Worker createWorker() {
                Worker worker = real.createWorker();
                // The outer scheduler is kept so the worker's now reports the stretched clock, not
                // the wrapped real worker's.
                Scheduler clock = this;
                return new Worker() {
                    @Override
                    public long now(TimeUnit unit) {
                        return clock.now(unit);
                    }

                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        // Divides the delay by factor: a 60-second delay with factor 10 runs after
                        // 6 real seconds; integer division turns any delay under factor
                        // nanoseconds into zero.
                        return worker.schedule(run, unit.toNanos(delay) / factor, TimeUnit.NANOSECONDS);
                    }

                    @Override
                    public void dispose() {
                        // Disposing the wrapper disposes the real worker, so work it still holds
                        // is cancelled with it.
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    @Test
    public void theOfferedUpdateEndsOnTheNewVersion() throws Exception {
        StandInFirmwareServer firmware = new StandInFirmwareServer().start();
        StandInSpeaker speaker = new StandInSpeaker("Workshop");
        // Applied to the state before start, so the speaker comes up already offered the update.
        firmware.offerUpdate(speaker.state);
        // the speaker has found the update and reports it
        speaker.state.extra.put("status:VersionUpdate", "1");
        speaker.state.extra.put("status:NewVer", "4.7.0");
        speaker.start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.tab(83);
            // A one-element array lets the lambda keep the popup it found, since captured locals
            // must be effectively final.
            PopupWindow[] offer = new PopupWindow[1];
            // The popup counts only once it is showing and holds the confirm button, not just any
            // latest popup.
            assertTrue("update offered", StandInDiscovery.until(() -> (offer[0] = shadowOf(screen.main.getApplication()).getLatestPopupWindow()) != null
                    && offer[0].isShowing() && offer[0].getContentView().findViewById(R.id.update_tips_confirm) != null));
            offer[0].getContentView().findViewById(R.id.update_tips_confirm).performClick();
            Intent started; // the update page, among what the main screen started
            // Pops started intents until ForceUpdateActivity's turns up; the empty body is on
            // purpose, as the condition does the work, and started is null if the queue runs out
            // first.
            while ((started = shadowOf(screen.main).getNextStartedActivity()) != null && !ForceUpdateActivity.class.getName().equals(started.getComponent().getClassName())) {
            }
            ForceUpdateActivity update = (ForceUpdateActivity) MainScreen.build(started);
            TextView button = update.findViewById(R.id.btn_update);
            // the app waits out the speaker's reboot on RxJava's clock
            RxJavaPlugins.setIoSchedulerHandler(io -> faster(io, 10));
            button.performClick();
            // Up to 600 rounds; each moves the main looper's clock one second and sleeps 50 ms so
            // the speaker and io threads make progress, stopping once the version is 4.7.0 and the
            // button is enabled again.
            for (int i = 0; i < 600 && !("4.7.0".equals(speaker.state.firmware) && button.isEnabled()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            assertEquals("4.7.0", speaker.state.firmware);
            assertTrue("the page is done", button.isEnabled());
            // Measured and laid out so the first row view exists to inspect.
            RecyclerView rows = update.findViewById(R.id.recyclerView);
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1200);
            assertEquals("the row shows the update done", View.VISIBLE, rows.getChildAt(0).findViewById(R.id.update_item_checked).getVisibility());
        } finally {
            speaker.stop();
            firmware.stop();
        }
    }

    @Test
    public void anUpdateOutlastingTheFirstCheckIsNotFailed() throws Exception {
        StandInFirmwareServer firmware = new StandInFirmwareServer().start();
        StandInSpeaker speaker = new StandInSpeaker("Workshop");
        firmware.offerUpdate(speaker.state);
        speaker.state.extra.put("status:VersionUpdate", "1");
        speaker.state.extra.put("status:NewVer", "4.7.0");
        // still writing when the update engine first checks its status, two minutes in
        speaker.state.extra.put("ota.phaseMillis", "4000");
        speaker.start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.tab(83);
            PopupWindow[] offer = new PopupWindow[1];
            assertTrue("update offered", StandInDiscovery.until(() -> (offer[0] = shadowOf(screen.main.getApplication()).getLatestPopupWindow()) != null
                    && offer[0].isShowing() && offer[0].getContentView().findViewById(R.id.update_tips_confirm) != null));
            offer[0].getContentView().findViewById(R.id.update_tips_confirm).performClick();
            Intent started;
            while ((started = shadowOf(screen.main).getNextStartedActivity()) != null && !ForceUpdateActivity.class.getName().equals(started.getComponent().getClassName())) {
            }
            ForceUpdateActivity update = (ForceUpdateActivity) MainScreen.build(started);
            TextView button = update.findViewById(R.id.btn_update);
            // With factor 20, a two-minute wait on RxJava's clock takes six real seconds.
            RxJavaPlugins.setIoSchedulerHandler(io -> faster(io, 20));
            button.performClick();
            // Unlike the first test, only the row's done mark is asserted after this wait.
            for (int i = 0; i < 600 && !("4.7.0".equals(speaker.state.firmware) && button.isEnabled()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            RecyclerView rows = update.findViewById(R.id.recyclerView);
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1200);
            assertEquals("the row shows the update done", View.VISIBLE, rows.getChildAt(0).findViewById(R.id.update_item_checked).getVisibility());
        } finally {
            speaker.stop();
            firmware.stop();
        }
    }

    @Test
    public void aboutsVersionRowUpdatesTheSpeaker() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Den");
        // This server is used only to put the offer on the speaker's state; the test neither
        // starts nor stops it.
        new StandInFirmwareServer().offerUpdate(speaker.state);
        speaker.state.extra.put("status:VersionUpdate", "1");
        speaker.state.extra.put("status:NewVer", "4.7.0");
        speaker.start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            AboutDeviceActivity about = (AboutDeviceActivity) screen.settingsRow(screen.deviceSettings(speaker), "speaker_info");
            ListView list = about.findViewById(R.id.vlist);
            AboutDeviceAdapter rows = (AboutDeviceAdapter) list.getAdapter();
            // Holds the version row's index for the lambda; -1 means not found yet.
            int[] row = {-1};
            assertTrue("version row", StandInDiscovery.until(() -> {
                for (int r = 0; r < rows.getItems().size(); r++) {
                    // Keeps the index of the last item whose type is 3, so if several match, the
                    // final one wins.
                    row[0] = rows.getItems().get(r).type == 3 ? r : row[0];
                }
                return row[0] >= 0;
            }));
            // performItemClick needs a view, so getView builds one for the row with no recycled
            // view; position and id are both the row index.
            list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
            // Runs the click's posted work so the dialog is shown before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue("update offered", offer instanceof FirmwareUpgradeDialog && offer.isShowing());
            offer.findViewById(R.id.voption).performClick();
            Activity update = MainScreen.next(about);
            assertTrue("update page", update instanceof DeviceUpgradeActivity);
            RxJavaPlugins.setIoSchedulerHandler(io -> faster(io, 10));
            // Up to 300 one-second looper steps, waiting only for the firmware, because this page
            // has no button to watch.
            for (int i = 0; i < 300 && !"4.7.0".equals(speaker.state.firmware); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(50);
            }
            assertEquals("4.7.0", speaker.state.firmware);
            // the page tells the speaker's name in the text once it sees the new version (for half a second)
            TextView hint = update.findViewById(R.id.tv_hint);
            // Steps of 100 ms, because the text stays for half a second and one-second steps could
            // pass over it.
            for (int i = 0; i < 600 && !"Your Den is now up to date".contentEquals(hint.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals("Your Den is now up to date", hint.getText().toString());
        } finally {
            speaker.stop();
        }
    }
}
