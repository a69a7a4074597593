/*
 * Wraps a Dialog anchored to the bottom of the screen with three scroll pickers for a 12-hour
 * time: hours 1 to 12, minutes 00 to 59, and localized AM/PM. create() must run first, because it
 * inflates the layout, sizes the window to the screen width and fills the pickers; setTime and
 * setCancelableOnTouchOutside rely on that. Each picker reports its choice to the
 * TimePickerListener as text: the hour padded to two digits, the minute as shown, and AM/PM as the
 * localized label. setTime maps such strings back to picker positions.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/**
 * Not a Dialog itself; it owns one in the dialog field and forwards show, dismiss and isShowing to
 * it.
 */
public class TimePickerDialog {

    // ===== instance =====
    Context context = null;
    Dialog dialog = null;
    RelativeLayout rootLayout;
    
    // ===== partial UI =====
    PickerScrollView hourPicker, minutePicker, ampmPicker;

    // ===== data & listener =====
    List<ItemPicker> hourItems, minuteItems, ampmItems;
    TimePickerListener listener;

    /**
     * Constructor
     *
     * @param context Application context
     */
    public TimePickerDialog(Context context) {
        this.context = context;
    }


    /**
     * Creates the dialog and its pickers
     *
     * @return TimePickerDialog
     */
    public TimePickerDialog create() {

        View view = LayoutInflater.from(context).inflate(R.layout.dlg_picker_scroll_time, null);
        view.setMinimumWidth(WAApplication.sInstance.screenWidth);
        hourPicker = view.findViewById(R.id.pickerscrlllview1);
        minutePicker = view.findViewById(R.id.pickerscrlllview2);
        ampmPicker = view.findViewById(R.id.pickerscrlllview3);
        rootLayout = view.findViewById(R.id.root_layout);

        dialog = new Dialog(context, R.style.ActionTimeDialogStyle);
        dialog.setContentView(view);

        Window w = dialog.getWindow();
        // Anchors the window to the bottom, centered, with no offset or margin, and stretches it
        // to screenWidth to match the content's minimum width.
        w.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.horizontalMargin = 0;
        int w1 = WAApplication.sInstance.screenWidth;
        lp.width = w1;
        w.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
        w.setAttributes(lp);

        // Runs after the dialog exists, because it also attaches a dismiss listener to it.
        setupPickers();

        // Returns this so calls can be chained, as in new TimePickerDialog(ctx).create().show().
        return this;
    }

    public void dismiss()
    {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing()
    {
        if (dialog == null)
            return false;
        else
            return dialog.isShowing();
    }

    /**
     * Does nothing before create() or when bg is null, so the background set in create() stays.
     */
    public void setBackground(Drawable bg)
    {
        if (dialog == null)
            return;
        Window w = dialog.getWindow();
        if (w == null)
            return;

        if(bg!=null) {
            w.setBackgroundDrawable(bg);
        }
    }

    /**
     * Set whether touching outside the dialog cancels it
     *
     * @param isCanceledOnTouchOutside true: cancel on outside touch
     * @return this
     */
    public TimePickerDialog setCancelableOnTouchOutside(boolean isCanceledOnTouchOutside) {
        // Needs create() to have run, because dialog is null until then.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }
    /**
     * Register an time listener
     *
     * @param listener TimePickerListener callback
     */
    public void setListener(TimePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Needs create() to have filled the item lists. A blank hour returns before anything is
     * selected. One leading zero is removed, so "07" matches item "7" at index 6; an hour that
     * matches no item leaves the hour picker where it was.
     */
    public void setTime(String hour, String minute, String ampm) {
        if(StringUtils2.isBlank(hour))
            return;
        if(hour.startsWith("0"))
            hour = hour.substring(1);
        for (int i=0;i<12;++i)
        {
            if(hour.equals(hourItems.get(i).getShowContent()))
            {
                hourPicker.setSelected(i);
                break;
            }
        }

        // Minutes are compared as given, so they must be two digits: "05" selects index 5, while
        // "5" matches nothing.
        for (int i=0;i<60;++i)
        {
            if(minuteItems.get(i).getShowContent().equals(minute))
            {
                minutePicker.setSelected(i);
                break;
            }
        }

        // Only the exact localized AM label selects index 0; any other value selects PM.
        if(ThemeUtils.getLocalizedText("alarm_AM").equals(ampm))
            ampmPicker.setSelected(0);
        else
            ampmPicker.setSelected(1);
    }
    /**
     * Display the dialog
     */
    public void show() {
        if (dialog != null)
            dialog.show();
    }

    /***
     * Fill the pickers and attach their listeners
     */
    private void setupPickers() {
        ampmItems = new ArrayList<>();
        hourItems = new ArrayList<>();
        minuteItems = new ArrayList<>();

        // hour
        for (int i = 1; i <= 12; i++) {
            // Hour labels are "1" to "12" without padding, at indexes 0 to 11.
            hourItems.add(new ItemPicker(String.valueOf(i)));
        }


        // minute
        for (int i = 0; i < 60; i++) {
            // Minutes below 10 get a leading zero, so every label has two digits, from "00" to
            // "59".
            if (i < 10 && i >= 0) {
                minuteItems.add(new ItemPicker("0" + i));
            }
            else
            {
                minuteItems.add(new ItemPicker("" + i));
            }
        }
        ampmPicker.setmMaxTextSize(WAApplication.sResources.getDimension(R.dimen.font_20));
        ampmPicker.setmMinTextSize(WAApplication.sResources.getDimension(R.dimen.font_15));
        hourPicker.setmMaxTextSize(WAApplication.sResources.getDimension(R.dimen.font_20));
        hourPicker.setmMinTextSize(WAApplication.sResources.getDimension(R.dimen.font_15));
        minutePicker.setmMaxTextSize(WAApplication.sResources.getDimension(R.dimen.font_20));
        minutePicker.setmMinTextSize(WAApplication.sResources.getDimension(R.dimen.font_15));
        // AM sits at index 0 and PM at index 1, the positions that setTime relies on.
        ampmItems.add(new ItemPicker(ThemeUtils.getLocalizedText("alarm_AM")));
        ampmItems.add(new ItemPicker(ThemeUtils.getLocalizedText("alarm_PM")));

        ampmPicker.setData(ampmItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);

        hourPicker.setOnSelectListener(new PickerScrollView.OnSelectListener()
        {

            @Override
            public void onSelect(ItemPicker onListener, int position)
            {
                // Labels that are not two characters long get a leading zero, so hour "7" is
                // reported as "07" while "12" stays as it is.
                String hour = onListener.getShowContent();
                if(onListener.getShowContent().length()!=2)
                    hour = "0"+onListener.getShowContent();
                if(listener != null) {
                    listener.onHourChanged(dialog, hour);
                }
            }
        });
        minutePicker.setOnSelectListener(new PickerScrollView.OnSelectListener()
        {

            @Override
            public void onSelect(ItemPicker onListener, int position)
            {
                // Minute labels already have two digits, so this padding leaves them unchanged.
                String min = onListener.getShowContent();
                if(onListener.getShowContent().length()!=2)
                    min = "0"+onListener.getShowContent();
                if(listener != null) {
                    listener.onMinuteChanged(dialog, min);
                }
            }
        });

        ampmPicker.setOnSelectListener(new PickerScrollView.OnSelectListener()
        {
            @Override
            public void onSelect(ItemPicker onListener, int position)
            {

                if(listener != null) {
                    // Reports the localized label itself, not its index.
                    listener.onAmPmChanged(dialog, onListener.getShowContent());
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Callback listener
     */
    public interface TimePickerListener {
        /**
         * Callback for selected hour
         *
         * @param dlg   Dialog
         * @param value Two-digit representation of selected hour
         */
        void onHourChanged(Dialog dlg, String value);

        /**
         * value is the minute as two digits, from "00" to "59".
         */
        void onMinuteChanged(Dialog dlg, String value);

        /**
         * value is the localized AM or PM label, the same text shown in the picker.
         */
        void onAmPmChanged(Dialog dlg, String value);
    }
}
