/*
 * Restricts ViewPager swiping. Touches are handled only while the shared bScrollLeftRight flag is
 * set, a current device exists and canMove allows it, and under coreA touches are never
 * intercepted from children. While touch mode holds a fake drag, interception and arrow-key paging
 * are turned off, and arrow keys page only for left and right.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;

import java.util.List;

public class RUDY_ViewPagerCompat extends ViewPager {

    /**
     * Shared by every instance; false blocks both interception and touch handling.
     */
    public static boolean bScrollLeftRight;

    // 是否要关闭吧ViewPager里面Listview 的滑动屏蔽掉
    private boolean mViewTouchMode = false;

    public RUDY_ViewPagerCompat(Context context) {
        super(context);
    }

    public RUDY_ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Blocks swiping only when there is exactly one master device and it is building a backup or
     * still loading; any other device count allows it.
     */
    private boolean canMove() {
        List<DeviceItem> devs = UpnpDeviceManager.getInstance().getMasterDevices();
        if (devs.size() == 1) {
            DeviceItem dev = devs.get(0);
            if (dev.devStatus.isBuildBackup() || dev.needLoading)
                return false;
        }
        return true;
    }

    @Override
    public boolean arrowScroll(int direction) {
        if (mViewTouchMode) {
            return false;
        }
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                return super.arrowScroll(direction);
            default:
                return false;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!bScrollLeftRight)
            return false;
        if (FeatureFlags.coreA) {
            return false;
        }
        if (WAApplication.sInstance.currentDevice == null) {
            return false;
        }
        if (!canMove()) {
            return false;
        }
        if (mViewTouchMode) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!bScrollLeftRight)
            return false;
        if (WAApplication.sInstance.currentDevice == null) {
            return false;
        }
        if (!canMove()) {
            return false;
        }
        // Exceptions from the base touch handling are swallowed and reported as unhandled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets the touch mode state of this ViewPager. While it is on, a fake drag
     * is held and touch events are not intercepted.
     *
     * @param viewTouchMode True to start a fake drag, false to end it.
     */
    public void setViewTouchMode(boolean viewTouchMode) {
        // Starts or ends the fake drag only on a state change, so repeated calls do not nest
        // drags.
        if (viewTouchMode && !isFakeDragging()) {
            beginFakeDrag();
        } else if (!viewTouchMode && isFakeDragging()) {
            endFakeDrag();
        }
        mViewTouchMode = viewTouchMode;
    }
}
