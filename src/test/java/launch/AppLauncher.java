/*
 * Runs the app under Robolectric with native graphics. It binds the loopback speaker to the app's
 * discovery, starts the launch Activity, and then follows the Intent each Activity starts next, up
 * to MAX_WINDOWS times. After each step it idles the main looper and draws the Activity's decor
 * view and every newly shown dialog into a bitmap. Each bitmap is written as a numbered PNG; the
 * shots counter orders the file names across all saves. An Activity that throws while being built
 * is drawn as its error text instead, and that ends the walk.
 */
package launch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the stand-in speaker (stubs/servers), creates the manifest's Application, launches the launcher Activity,
 * follows each Activity it starts, lets the main looper run, and saves a PNG of each opened window
 * (Activities and dialogs) as target/start-NN-Name.png. Not run by `mvn verify`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * 720x1280 px matches the w360dp-h640dp qualifiers at xhdpi, which is twice the dp size.
     * MAX_WINDOWS stops the loop if Activities keep starting one another.
     */
    private static final int W = 720, H = 1280, MAX_WINDOWS = 8;
    private int shots;

    @Test
    public void launch() throws Exception {
        // The stand-in speaker on loopback; the app's UPnP service (which Robolectric doesn't bind by
        // itself) searches it, and the start waits until the app lists it.
        speaker.StandInSpeaker speaker = new speaker.StandInSpeaker("StandIn Speaker").start();
        Application app = RuntimeEnvironment.getApplication();
        com.galsaza.service.StandInDiscovery.bind(speaker);
        // Only prints whether await returned the speaker; the launch goes on either way.
        System.out.println("AppLauncher: speaker listed: " + (com.galsaza.service.StandInDiscovery.await(speaker) != null));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Object> seen = new ArrayList<>();
        // The walk ends when no Activity was started, when the intent names no component, or after
        // MAX_WINDOWS Activities.
        for (int i = 0; intent != null && intent.getComponent() != null && i < MAX_WINDOWS; i++) {
            String name = intent.getComponent().getClassName();
            Activity activity;
            try {
                Class<? extends Activity> c = Class.forName(name).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(c, intent).setup().get();
                idle();
            } catch (Throwable t) {
                saveError(name, t);
                break;
            }
            save(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // getShownDialogs still lists dialogs from earlier Activities. seen keeps each one
            // from being saved again, and only dialogs still showing with a window are drawn.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!seen.contains(d) && d.isShowing() && d.getWindow() != null) {
                    seen.add(d);
                    save(d.getClass().getSimpleName(), d.getWindow().getDecorView());
                }
            }
            // Returns the intent this Activity started, or null, which ends the loop.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(String name, View v) throws Exception {
        int x = View.MeasureSpec.EXACTLY;
        // EXACTLY specs force the full 720x1280 size whatever the view's layout params, so layout
        // and draw fill the whole bitmap.
        v.measure(View.MeasureSpec.makeMeasureSpec(W, x), View.MeasureSpec.makeMeasureSpec(H, x));
        v.layout(0, 0, W, H);
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        write(name, b);
    }

    /** A window that fails to open is drawn as its error text. */
    private void saveError(String name, Throwable t) throws Exception {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(26);
        float y = 60;
        for (String line : ("Failed to open " + name + "\n" + t).split("\n")) {
            // Each line is cut into 48-character pieces placed 34 px apart, starting at y=60. For
            // example, a 100-character line draws at y 60, 94 and 128. Drawing stops once y
            // reaches H.
            for (int s = 0; s < line.length() && y < H; s += 48, y += 34) {
                c.drawText(line.substring(s, Math.min(line.length(), s + 48)), 20, y, p);
            }
        }
        System.err.println("AppLauncher: " + name + " failed: " + t);
        t.printStackTrace();
        // Keeps only the simple class name: "a.b.Main" becomes "Main-failed".
        write(name.substring(name.lastIndexOf('.') + 1) + "-failed", b);
    }

    private void write(String name, Bitmap b) throws Exception {
        // ++shots numbers files from 01 in save order, and %02d pads the number, so the third save
        // is start-03-Name.png.
        File f = new File("target", String.format("start-%02d-%s.png", ++shots, name));
        // Creates the target directory on first use; FileOutputStream fails if it does not exist.
        f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("AppLauncher: saved " + f);
    }
}
