/*
 * One selectable speaker row with a name, a device image and a check mark. The setters only store
 * values, and nothing is shown until setChecked, which applies the stored name and either the
 * highlighted or the normal image and colors. Checking a row, but not unchecking it, reports the
 * row's pos to its listener, which ZoloDeviceAdapter forwards on.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class ZoloDeviceCheckedView extends LinearLayout implements Checkable {

    private boolean mChecked;
    private TextView deviceName;
    private ImageView deviceImg;
    private ImageView checkImg;
    private Drawable drawableDevice;
    private Drawable drawableDevicehighted;
    private Drawable drawableChecked;
    private OnDeviceCheckedListener listener;

    private int pos;
    /**
     * Shown only by setChecked; until then the row keeps the placeholder text set in initView.
     */
    private String strDevice;

    public ZoloDeviceCheckedView(Context context) {
        super(context);
        initView(context);
    }

    public ZoloDeviceCheckedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZoloDeviceCheckedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view =
                LayoutInflater.from(context).inflate(com.galsaza.triangle.R.layout.zolo_device_item, this);
        deviceName = (TextView) view.findViewById(R.id.dev_name);
        deviceImg = (ImageView) view.findViewById(R.id.dev_img);
        checkImg = (ImageView) view.findViewById(R.id.check_img);

        deviceName.setText(ThemeUtils.getLocalizedText("devicelist_PRODUCT_DEVICE_NAME"));
    }

    public int getPos() {
        return pos;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // The name and check image are reapplied on every call, so values stored by the setters
        // appear only from here.
        deviceName.setText(strDevice);
        checkImg.setImageDrawable(drawableChecked);
        if (checked) {
            deviceName.setTextColor(ThemeColors.primaryHighlight);
            deviceImg.setImageDrawable(drawableDevicehighted);
            checkImg.setVisibility(View.VISIBLE);
            // Only the checked branch notifies, so setCheckedListener must be called before any
            // row is checked.
            listener.onChecked(pos);
        } else {
            deviceName.setTextColor(ThemeColors.whiteBg);
            deviceImg.setImageDrawable(drawableDevice);
            // INVISIBLE keeps the check mark's space in the row.
            checkImg.setVisibility(View.INVISIBLE);
        }
    }

    public void setCheckedImg(Drawable drawable) {
        drawableChecked = drawable;
    }

    public void setCheckedListener(OnDeviceCheckedListener listener) {
        this.listener = listener;
    }

    public void setDeviceCheckedImg(Drawable drawable) {
        drawableDevicehighted = drawable;
    }

    public void setDeviceName(String name) {
        strDevice = name;
    }

    public void setDeviceNormalImg(Drawable drawable) {
        drawableDevice = drawable;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void toggle() {
        // Flipping to checked also fires the listener through setChecked.
        setChecked(!mChecked);
    }

    public interface OnDeviceCheckedListener {
        public void onChecked(int pos);
    }
}
