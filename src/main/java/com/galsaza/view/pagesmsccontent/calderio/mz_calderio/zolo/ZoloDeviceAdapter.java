/*
 * Feeds a list of GenreProvider entries to a ListView as ZoloDeviceCheckedView rows. When a row
 * becomes checked, its position is forwarded to a single OnDeviceSelectedListener.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.app.WAApplication;

import common.GenreProvider;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class ZoloDeviceAdapter extends BaseAdapter {
    private List<GenreProvider> devices = new ArrayList<>();
    private Context context;
    /**
     * Must be set before any row is checked, because the row callback calls it without a null
     * check.
     */
    private OnDeviceSelectedListener selectionListener;

    public interface OnDeviceSelectedListener {
        void onItemSelected(int pos);
    }

    public ZoloDeviceAdapter(List<GenreProvider> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setSelectionListener(OnDeviceSelectedListener listener) {
        selectionListener = listener;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int arg0) {
        return devices.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Item ids are the positions themselves.
        return arg0;
    }

    @Override
    public View getView(int pos, View arg1, ViewGroup arg2) {
        // New rows get the check image and the listener once. The listener passes on the pos that
        // the row reports, not this call's pos, so it stays correct when the row is reused for
        // another position.
        if (arg1 == null) {
            arg1 = new ZoloDeviceCheckedView(context);
            ((ZoloDeviceCheckedView) arg1).setCheckedImg(ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "devicemanage_selectspeaker_check"));
            ((ZoloDeviceCheckedView) arg1).setCheckedListener(new ZoloDeviceCheckedView.OnDeviceCheckedListener() {

                @Override
                public void onChecked(int pos) {
                    selectionListener.onItemSelected(pos);
                }
            });
        }
        // A reused row is given this position's device too.
        ((ZoloDeviceCheckedView) arg1).setDeviceNormalImg(devices.get(pos).getNormalImage());
        ((ZoloDeviceCheckedView) arg1).setDeviceCheckedImg(devices.get(pos).getCheckedImage());
        ((ZoloDeviceCheckedView) arg1).setDeviceName(devices.get(pos).getName());
        ((ZoloDeviceCheckedView) arg1).setPos(pos);
        return arg1;
    }
}
