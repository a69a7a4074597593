/*
 * Keeps a copy of a device list and one centred single-line TextView per entry, added as children.
 * setDEVICES removes the previous labels before adding new ones, so labels and devices stay the
 * same length and order. onLayout lets RelativeLayout place everything first, then moves each
 * label so its centre sits on a circle two thirds of the half-size across, at equal angles
 * starting from the top and going clockwise.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The middle of the radar scan: shows the devices found so far, one label per device placed on a
 * ring around the centre. Each call to {@link #setDEVICES} replaces the labels.
 */
public class KernelRelativeLayout extends RelativeLayout {
    private final List<TextView> labels = new ArrayList<>();
    private final List<DeviceItem> devices = new ArrayList<>();

    public KernelRelativeLayout(Context context) {
        super(context);
    }

    public KernelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KernelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDEVICES(List<DeviceItem> list) {
        // Only the labels this class added are removed; any other children stay.
        for (TextView label : labels) {
            removeView(label);
        }
        labels.clear();
        // The copy is taken before devices.clear(). Without it, passing the list that getDEVICES
        // returned would empty it before it could be read.
        List<DeviceItem> incoming = list == null ? null : new ArrayList<>(list);
        devices.clear();
        if (incoming != null) {
            devices.addAll(incoming);
        }
        for (DeviceItem device : devices) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            // A null entry still gets an empty label, so label i always matches device i.
            label.setText(device == null ? "" : device.getSpeakerName());
            labels.add(label);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public List<DeviceItem> getDEVICES() {
        return devices;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout's pass sets each label's measured size, which the centring below relies
        // on.
        super.onLayout(changed, l, t, r, b);
        int n = labels.size();
        if (n == 0) {
            return;
        }
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        // A 300x240 layout gives cx 150, cy 120 and a radius of 80.
        int radius = Math.min(cx, cy) * 2 / 3;
        for (int i = 0; i < n; i++) {
            TextView label = labels.get(i);
            // i = 0 is at -90 degrees, the top. With n = 4 the labels go top, right, bottom, left.
            double angle = 2 * Math.PI * i / n - Math.PI / 2;
            int x = cx + (int) (radius * Math.cos(angle)) - label.getMeasuredWidth() / 2;
            int y = cy + (int) (radius * Math.sin(angle)) - label.getMeasuredHeight() / 2;
            label.layout(x, y, x + label.getMeasuredWidth(), y + label.getMeasuredHeight());
        }
    }
}
