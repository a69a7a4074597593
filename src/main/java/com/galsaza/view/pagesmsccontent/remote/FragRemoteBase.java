package com.galsaza.view.pagesmsccontent.remote;

import android.os.Handler;
import android.view.View;

import com.galsaza.app.ActivityStackManager;
import com.galsaza.model.DataFragInfo;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

/**
 * Base of the remote-control pairing pages. Each page inflates rootView once and keeps it; the
 * page's DataFragInfo tells the speaker, the frame the next page replaces this one in, and the
 * flow (remote settings, setup ...). Delayed work goes through the page's main-thread handler.
 */
public class FragRemoteBase extends FragTabBackBase {
    protected View rootView;
    protected DataFragInfo fragInfo;
    protected final Handler handler = uihd;

    public DataFragInfo getFragInfo() {
        return fragInfo;
    }

    public void setFragInfo(DataFragInfo info) {
        this.fragInfo = info;
    }

    public DataFragInfo getDataFragInfo() {
        return fragInfo;
    }

    public void setDataFragInfo(DataFragInfo info) {
        this.fragInfo = info;
    }

    public DataFragInfo dataFragInfo() {
        return fragInfo;
    }

    public Handler handler() {
        return handler;
    }

    public Handler getUiHandler() {
        return handler;
    }

    /** Shown, resumed and visible. */
    public boolean isVisibleToUser() {
        return isResumed() && isVisible() && getUserVisibleHint();
    }

    /** The pairing session was interrupted (e.g. Bluetooth switched); the page starts over. */
    public void onSessionEnd() {
        resetPage();
    }

    /** Starts the page's work over; pages with work to redo override it. */
    public void resetPage() {
    }

    /** The speaker is set up, so the setup pages behind the pairing are closed. */
    protected void finishAddFlow() {
        ActivityStackManager.getInstance().finishActivityOfClass(LinkDeviceAddActivity.class);
    }
}
