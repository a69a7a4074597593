package touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener a play screen puts on its root view and on its child views (tablets): it
 * notes when the user last touched the page and lets every event pass on to the views.
 */
public class TouchListener implements View.OnTouchListener {

    private final Object host;
    private long lastTouchTime;

    public TouchListener(Object host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = SystemClock.uptimeMillis();
        }
        return false;
    }

    /** Uptime of the last touch down, 0 before the first. */
    public long getLastTouchTime() {
        return lastTouchTime;
    }

    public Object getHost() {
        return host;
    }
}
