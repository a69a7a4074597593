/*
 * Bottom popup for choosing a sleep-timer length from an hour picker (0–23) and a minute picker
 * (0–59), then sending it to the current device as a shutdown delay in seconds. The constructor
 * builds the item lists and then looks up the views, which also seeds a default of 0 h 1 min. It
 * then attaches the listeners and applies the theme. The fields currentHour and currentMin mirror
 * the pickers and are shared by both select listeners and the Done button. Done shows a loading
 * view and calls the device action; either reply reloads the alarm store and closes this popup and
 * the parent dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingPopupWindow;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmContextStore;

public class SleepTimerDialog2 extends LoadingPopupWindow {
    private final String TAG = "DlgSleepTimerChooser";

    private View contentView;
    private Context context;

    //UI
    private PickerScrollView pickerHours;
    private PickerScrollView pickerMinutes;
    private TextView vhours;
    private TextView vminutes;
    private TextView btnCancel;
    private TextView btnDone;
    private List<ItemPicker> hourList;
    private List<ItemPicker> minuseList;

    private RelativeLayout popLayout;

    private SleepTimerDialog.SleepTimerCallback parentListener;


    /**
     * Last selected picker items. Their shown text is parsed as an integer everywhere, so they
     * must hold digit strings only.
     */
    private ItemPicker currentHour;
    private ItemPicker currentMin;
    /**
     * Parent dialog that is closed along with this popup once the device replies; it may be null.
     */
    private SleepTimerDialog parentMenu;

    public SleepTimerDialog2(SleepTimerDialog dlg, Context context, SleepTimerDialog.SleepTimerCallback listener) {
        super(context);
        parentListener = listener;
        this.context = context;
        parentMenu = dlg;
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_sleep_timer_chooser, null);
        setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);

        // Hour and minutes
        hourList = createHourItems();
        // The lists must exist before findViews hands them to the pickers. findViews must run
        // before bindListeners and applyTheme, because both use the views it looks up.
        minuseList = createMinuteItems();

        findViews();
        bindListeners();
        applyTheme();

    }

    private void bindListeners() {
        pickerHours.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int index) {
                currentHour = pickers;

                // A total of 0 h 0 min is not allowed. If hours move to 0 while minutes are 0, the
                // minute picker moves to index 1, which holds "1" because each index equals its
                // value.
                if (Integer.parseInt(pickers.getShowContent()) < 1
                        && Integer.parseInt(currentMin.getShowContent()) < 1) {
                    currentMin = new ItemPicker("1");
                    pickerMinutes.setSelected(1);
                }

                // Only values above 1 use the plural key, so 0 and 1 both show the singular label.
                if(Integer.parseInt(pickers.getShowContent())>1){
                    vhours.setText(ThemeUtils.getLocalizedText("NewPlayView_hours"));
                }else{
                    vhours.setText(ThemeUtils.getLocalizedText("NewPlayView_hour"));
                }
            }
        });

        pickerMinutes.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int index) {
                currentMin = pickers;

                // currentHour is already set by findViews before any minute selection can happen.
                int choosedHour = Integer.parseInt(currentHour.getShowContent());
                int choosedMin = Integer.parseInt(pickers.getShowContent());
                // A total of 0 h 0 min is pushed to 1 min. This check runs when either picker
                // changes.
                if (choosedHour < 1 && choosedMin < 1) {
                    currentMin = new ItemPicker("1");
                    pickerMinutes.setSelected(1);
                }

                // As with hours, 0 and 1 minute use the singular label and 2 or more use the
                // plural one.
                if(Integer.parseInt(pickers.getShowContent())>1){
                    vminutes.setText(ThemeUtils.getLocalizedText("NewPlayView_mins"));
                }else{
                    vminutes.setText(ThemeUtils.getLocalizedText("NewPlayView_min"));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes this popup; the parent dialog stays open.
                dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parse failure is caught and printed, and the popup stays open because
                // setSleepTimer is never reached.
                try {
                    String hours = currentHour.getShowContent();
                    String minutes = currentMin.getShowContent();
                    // The duration is in seconds: for example, 1 h 30 min gives 1*3600 + 30*60 =
                    // 5400.
                    int Duration = Integer.parseInt(hours) * 60 * 60 + Integer.parseInt(minutes) * 60;
                    setSleepTimer(Duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private List<ItemPicker> createHourItems() {
        List<ItemPicker> items = new ArrayList<>();
        // Item i shows the text of i, so picker index and value match and setSelected(n) picks
        // value n.
        for (int i = 0; i < 24; i++) {
            items.add(new ItemPicker(i + ""));
        }
        return items;
    }

    private List<ItemPicker> createMinuteItems() {
        List<ItemPicker> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            items.add(new ItemPicker(i + ""));
        }
        return items;
    }

    private void findViews() {

        pickerHours = (PickerScrollView) contentView.findViewById(R.id.pickerhours);
        pickerMinutes = (PickerScrollView) contentView.findViewById(R.id.pickermin);
        btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        btnDone = (TextView) contentView.findViewById(R.id.btn_done);
        popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);
        vhours = (TextView) contentView.findViewById(R.id.vhours);
        vminutes = (TextView) contentView.findViewById(R.id.vmin);

        pickerHours.setData(hourList);
        pickerMinutes.setData(minuseList);

        // Starts at 0 h 1 min. The stored current items are set by hand to match these positions,
        // so Done works without the user touching either picker.
        pickerHours.setSelected(0);
        pickerMinutes.setSelected(1);

        currentHour = new ItemPicker("0");
        currentMin = new ItemPicker("1");

        pickerHours.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_20));
        pickerHours.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_17));
        pickerMinutes.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_20));
        pickerMinutes.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_17));

        // Each button label is set only if its view was found.
        if (btnCancel != null) {
            btnCancel.setText(ThemeUtils.getLocalizedText("setting_Cancel"));
        }

        if (btnDone != null) {
            btnDone.setText(ThemeUtils.getLocalizedText("setting_Done"));
        }

        // The labels start in the singular form to match the default 0 h and 1 min.
        vhours.setText(ThemeUtils.getLocalizedText("NewPlayView_hour"));
        vminutes.setText(ThemeUtils.getLocalizedText("NewPlayView_min"));
    }



    private void setSleepTimer(int duration) {

        // The timer always goes to the app-wide current device.
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;

        // The loading view stays until one of the two callbacks below hides it.
        showLoadingView();
        DeviceSettingAction.shutdownDevice(deviceItem, duration, new DeviceSettingAction.StringResponseCallback() {
            @Override
            public void onFailure(Throwable error) {
                // A failure gets the same cleanup as a success: hide the loading view, reload the
                // alarm store, and close this popup and the parent menu. No error is shown.
                dismissLoadingView();
                AlarmContextStore.getInstance().refresh();
                dismiss();
                if(parentMenu!=null){
                    parentMenu.dismiss();
                }
            }

            @Override
            public void onSuccess(String response) {
                // Reloads the alarm store after the device accepts the timer, then closes both
                // windows.
                dismissLoadingView();
                AlarmContextStore.getInstance().refresh();
                dismiss();
                if(parentMenu!=null){
                    parentMenu.dismiss();
                }
            }

        });
    }

    private void applyTheme() {

        // Assumes the layout background is a GradientDrawable. If it is null, the method returns
        // early, and the text colours below are skipped as well.
        GradientDrawable drawable = (GradientDrawable) popLayout.getBackground();
        if(drawable == null) return;
        // Replaces the gradient's colours with three theme panel shades, ordered from the first to
        // the last.
        drawable.setColors(new int[]{ThemeColors.panelDark1, ThemeColors.panelDark2, ThemeColors.panelDark3});
        popLayout.setBackground(drawable);

        btnCancel.setTextColor(ThemeColors.whitePlain);
        btnDone.setTextColor(ThemeColors.accentTertiary);
        vhours.setTextColor(ThemeColors.whitePlain);
        vminutes.setTextColor(ThemeColors.whitePlain);
    }

    /**
     * Gives popLayout to the base class as the view it uses for its loading indicator.
     */
    @Override
    protected View getLoadingHost() {
        return popLayout;
    }
}
