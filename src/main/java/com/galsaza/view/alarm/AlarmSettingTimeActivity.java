/*
 * Lets the user pick a time of day on three scroll pickers (AM/PM, hours 1 to 12, minutes 00 to
 * 59) and sends it to the selected device as a formatted date. onCreate finds the views, binds
 * listeners, fills the pickers and applies theme colors in that order, and setCurrentTime then
 * selects the current time. Each picker's selection listener writes its value into one
 * AlarmSchedule, which keeps AM/PM in its enabled flag. The Done button turns that schedule into a
 * Calendar for today, formats it with DateUtils and hands it to DeviceSettingAction. A non-null
 * result closes the screen, while an error or null result shows a failure toast.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.ThemeColors;
import com.zentalia.ixbenix.common.utils.DateUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.alarm.bean.ItemPicker;
import logging.Logger;
import settings.AlarmSchedule;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmSettingTimeActivity extends LoadingActivity
{
    private PickerScrollView amPmPicker;
    private PickerScrollView hourPicker;
    private PickerScrollView minutePicker;
    Resources resources;
    private List<ItemPicker> amPmItems;
    private List<ItemPicker> hourItems;
    private List<ItemPicker> minuteItems;
    private String amText = null;
    private String pmText = null;
    /**
     * Holds the chosen hour and minute as strings plus the AM/PM choice. It is created in
     * initPickers, so it exists only once onCreate has reached that step.
     */
    private AlarmSchedule alarmSetting;

    RelativeLayout headerLayout;
    RelativeLayout pickerLayout;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    /**
     * Shared by Cancel and Done. Cancel finishes without sending; Done sends the time and finishes
     * only after the device call succeeds.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (v == backButton)
            {
                finish();
            } else if (v == moreButton)
            {
                saveAlarm();
            }

        }
    };

    private void bindListeners()
    {

        amPmPicker.setOnSelectListener(new PickerScrollView.OnSelectListener()
        {
            @Override
            public void onItemSelected(ItemPicker text, int selectedItem)
            {
                // AM is stored as enabled = true and PM as false, and saveAlarm maps these back to
                // Calendar.AM and Calendar.PM. The comparison is against amText, so initViews must
                // set amText before the items are built.
                if (text.getShowContent().equals(amText))
                    alarmSetting.setEnabled(true);
                else
                    alarmSetting.setEnabled(false);
            }
        });

        hourPicker.setOnSelectListener(new PickerScrollView.OnSelectListener()
        {
            @Override
            public void onItemSelected(ItemPicker text, int selectedItem)
            {
                // Hours are stored two characters wide: item "7" becomes "07", while "10" to "12"
                // pass unchanged.
                if (text.getShowContent().length() == 2)
                    alarmSetting.setHour(text.getShowContent());
                else
                    alarmSetting.setHour("0" + text.getShowContent());
            }
        });

        minutePicker.setOnSelectListener(new PickerScrollView.OnSelectListener()
        {
            @Override
            public void onItemSelected(ItemPicker text, int selectedItem)
            {
                // Minute items are already zero-padded in initPickers, so the text is stored as
                // shown, for example "05".
                alarmSetting.setMinute(text.getShowContent());
            }
        });

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

    /**
     * Turns the stored strings into a Calendar for today and sends it; an hour or minute string
     * that is not an integer counts as 0.
     */
    private void saveAlarm()
    {

        int isAm = alarmSetting.isEnabled() ? Calendar.AM : Calendar.PM;
        int hour = 0;
        int minute = 0;
        if (StringUtils2.isInteger(alarmSetting.getHour()))
            hour = Integer.parseInt(alarmSetting.getHour());
        if (StringUtils2.isInteger(alarmSetting.getMinute()))
            minute = Integer.parseInt(alarmSetting.getMinute());


        Calendar c = Calendar.getInstance();
        Logger.error("MUZO-UI", "ALARM YEAR: " + c.get(Calendar.YEAR) + " MONTH: " + c.get(Calendar.MONTH));
        // Calendar.HOUR takes 0 to 11, so the picker's "12" becomes 0. "12" with PM gives 12:xx
        // just after noon, and "12" with AM gives 00:xx.
        c.set(Calendar.AM_PM, isAm);
        c.set(Calendar.HOUR, hour % 12);
        c.set(Calendar.MINUTE, minute);
        // Seconds keep their current value and the date stays today's; only AM/PM, hour and minute
        // come from the pickers.
        c.set(Calendar.SECOND, c.get(Calendar.SECOND));


        String date = DateUtils.formatDate(c.getTime());
        Logger.error("MUZO-UI", "ALARM date: " + date);

        DeviceItem device = WAApplication.sInstance.selectedDevice;

        // The loading text appears before the asynchronous send. The callback below toasts and
        // finishes on success, or toasts a failure and leaves the screen open.
        showLoadingText(ThemeUtils.getLocalizedText("alarm_Setting____"));

        DeviceSettingAction.sendDeviceCommand(WAApplication.sInstance.selectedDevice,
                date, new NoOpCallback()
                {
                    @Override
                    public void onError2(Exception error)
                    {
                        super.onError2(error);
                        Logger.error("MUZO-UI", "ALARM 修改失败！");
                        WAApplication.sInstance.showToast(AlarmSettingTimeActivity.this,
                                true, ThemeUtils.getLocalizedText("alarm_Set_fail"));
                    }

                    @Override
                    public void onSuccess2(Object ret)
                    {
                        super.onSuccess2(ret);
                        // A null result is treated like an error and takes the failure path.
                        if (ret == null)
                        {
                            onError2(new Exception("error"));
                            return;
                        }
                        WAApplication.sInstance.showToast(AlarmSettingTimeActivity.this,
                                true, ThemeUtils.getLocalizedText("alarm_Successfully_Set"));
                        finish();
                    }
                });

    }

    private void setCurrentTime()
    {
        Calendar c = Calendar.getInstance();
        // Calendar.HOUR runs 0 to 11, while hour items start with "1" at index 0, so hour h is
        // selected at h - 1 and hour 0 selects the last item, "12"; 3 o'clock selects index 2.
        int hour = c.get(Calendar.HOUR);
        int minute = c.get(Calendar.MINUTE);
        int ampm = c.get(Calendar.AM_PM);

        amPmPicker.setSelected(ampm);
        hourPicker.setSelected((hour + 11) % 12);
        minutePicker.setSelected(minute);
    }

    /**
     * Builds the item lists and the schedule, hands the lists to the pickers, selects a middle
     * default and then the current time. The defaults are index 1 ("PM"), 6 ("7") and 30 ("30"),
     * and setCurrentTime replaces them right after.
     */
    private void initPickers()
    {

        amPmItems = new ArrayList<ItemPicker>();
        hourItems = new ArrayList<ItemPicker>();
        minuteItems = new ArrayList<ItemPicker>();
        // Created before any setSelected call, so a selection callback fired while the pickers are
        // filled has a schedule to write to.
        alarmSetting = new AlarmSchedule();

        for (int i = 1; i <= 12; i++)
        {
            hourItems.add(new ItemPicker(String.valueOf(i)));
        }

        for (int i = 0; i < 60; i++)
        {
            if (i < 10 && i >= 0)
            {
                minuteItems.add(new ItemPicker("0" + i));

            } else
                minuteItems.add(new ItemPicker(i + ""));
        }


        // Item order must match the Calendar.AM_PM values, 0 for AM and 1 for PM, because
        // setCurrentTime selects by that value directly.
        amPmItems.add(new ItemPicker(amText));
        amPmItems.add(new ItemPicker(pmText));

        /*Set datas*/
        amPmPicker.setData(amPmItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);
        /*Set default selected item*/

        amPmPicker.setSelected(amPmItems.size() / 2);
        hourPicker.setSelected(hourItems.size() / 2);
        minutePicker.setSelected(minuteItems.size() / 2);
        setCurrentTime();
    }

    /**
     * Colors go only to views that were found. The two buttons get the pressed-state color list
     * only when both exist.
     */
    private void applyColors() {
        // Header
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        // Page background
        if (pickerLayout != null) {
            pickerLayout.setBackgroundColor(ThemeColors.whiteBackground2);
        }
        // Title
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
        }
        // Cancel / Done buttons
        ColorStateList bcsl = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        if (bcsl != null && backButton != null && moreButton != null) {
            backButton.setTextColor(bcsl);
            moreButton.setTextColor(bcsl);
        }
    }

    private void refreshTheme()
    {
        applyColors();
    }

    @Override
    protected View getPageView()
    {
        return pickerLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_time);
        ViewUtils.setupStatusBar(AlarmSettingTimeActivity.this);
        // Order matters: initViews sets amText and pmText and finds the pickers and buttons that
        // bindListeners and initPickers use.
        initViews();
        bindListeners();
        initPickers();
        refreshTheme();

    }

    public void initViews()
    {
        // Resources come from the application instance and are used here only for the picker text
        // sizes.
        resources = WAApplication.sInstance.getResources();
        amText = "AM";
        pmText = "PM";

        titleView = (TextView) findViewById(R.id.vtitle);
        amPmPicker = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        hourPicker = (PickerScrollView) findViewById(R.id.pickerscrlllview1);
        minutePicker = (PickerScrollView) findViewById(R.id.pickerscrlllview2);
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        amPmPicker.setVisibility(View.VISIBLE);

        amPmPicker.setmMaxTextSize(resources.getDimension(R.dimen.font_20));
        amPmPicker.setmMinTextSize(resources.getDimension(R.dimen.font_14));
        hourPicker.setmMaxTextSize(resources.getDimension(R.dimen.font_20));
        hourPicker.setmMinTextSize(resources.getDimension(R.dimen.font_14));
        minutePicker.setmMaxTextSize(resources.getDimension(R.dimen.font_20));
        minutePicker.setmMinTextSize(resources.getDimension(R.dimen.font_14));

        backButton = (Button) findViewById(R.id.vback);
        moreButton = (Button) findViewById(R.id.vmore);

        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Setting_Time"));
        backButton.setText(ThemeUtils.getLocalizedText("alarm_Cancel"));
        moreButton.setText(ThemeUtils.getLocalizedText("alarm_Done"));

        backButton.setBackground(null);
        moreButton.setBackground(null);
        moreButton.setVisibility(View.VISIBLE);
    }

}
