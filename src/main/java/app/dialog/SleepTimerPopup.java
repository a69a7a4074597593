/*
 * Popup with two scroll pickers, hours 0 to 23 and minutes 0 to 59, for choosing a sleep timer
 * length. The constructor builds the value lists, then findViews binds them to the pickers and
 * preselects the start time, then bindListeners hooks up the pickers and buttons. That order
 * matters: the pickers need the lists, and the listeners need the views. Each picker selection
 * stores the chosen item and sets its singular or plural label. Done converts the two selections
 * to total seconds and reports them through TimeSelectListener before dismissing; Cancel only
 * dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import java.util.ArrayList;
import java.util.List;

public class SleepTimerPopup extends PopupWindow {
    private final String tag = "DlgSleepTimerChooser";

    private Context context;

    TimeSelectListener listener;

    private View contentView;

    private PickerScrollView hoursPicker;

    private PickerScrollView minutesPicker;

    private TextView cancelButton;

    private TextView doneButton;

    private TextView hoursLabel;

    private TextView minutesLabel;

    private RelativeLayout popLayout;

    /**
     * Start time in seconds, replaced by the constructor argument and read once in findViews to
     * preselect the pickers.
     */
    private int seconds = 45 * 60;  // 默认45分钟

    private List<ItemPicker> hourItems;

    private List<ItemPicker> minuteItems;

    /**
     * Seeded in findViews, so Done works even if the user never scrolls.
     */
    private ItemPicker selectedHour;//当前选择的item

    private ItemPicker selectedMinute;

    public SleepTimerPopup(Context context, int seconds) {
        super();
        this.context = context;
        this.seconds = seconds;

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_sleep_timer_chooser, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);

        hourItems = createHourItems();
        minuteItems = createMinuteItems();

        findViews();

        bindListeners();
    }

    private void bindListeners() {
        hoursPicker.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                selectedHour = pickers;

                // The plural is used only above 1, so 0 and 1 both read as singular. parseInt
                // works because each item's text is the number itself.
                if (Integer.parseInt(pickers.getShowContent()) > 1) {
                    hoursLabel.setText(ThemeUtils.getLocalizedText("NewPlayView_hours"));
                } else {
                    hoursLabel.setText(ThemeUtils.getLocalizedText("NewPlayView_hour"));
                }
            }
        });

        minutesPicker.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                selectedMinute = pickers;
                if (Integer.parseInt(pickers.getShowContent()) > 1) {
                    minutesLabel.setText(ThemeUtils.getLocalizedText("NewPlayView_mins"));
                } else {
                    minutesLabel.setText(ThemeUtils.getLocalizedText("NewPlayView_min"));
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int hours = 0;
                    int minutes = 0;
                    String hourStr = selectedHour.getShowContent();
                    String minuteStr = selectedMinute.getShowContent();
                    hours = Integer.parseInt(hourStr);
                    minutes = Integer.parseInt(minuteStr);
                    // Total seconds: for example, 2 hours and 15 minutes give 3600*2 + 60*15 =
                    // 8100.
                    int totalTime = 60 * 60 * hours + 60 * minutes;

                    // Without a listener the popup still closes and the choice is dropped.
                    if (listener != null) {
                        listener.onTimeSelected(totalTime);
                    }
                    dismiss();
                } catch (Exception ex) {
                    // A failed parse is only logged; the popup stays open and the listener is not
                    // called.
                    ex.printStackTrace();
                }
            }
        });
    }

    private List<ItemPicker> createHourItems() {
        List<ItemPicker> items = new ArrayList<>();

        // Each item's text is its own index, so list position and value match, which lets
        // findViews pass the hour and minute values straight to setSelected.
        for (int i = 0; i < 24; i++) {
            ItemPicker item = new ItemPicker(i + "");
            items.add(item);
        }

        return items;
    }

    private List<ItemPicker> createMinuteItems() {
        List<ItemPicker> items = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            ItemPicker item = new ItemPicker(i + "");
            items.add(item);
        }

        return items;
    }

    private void findViews() {
        hoursPicker = (PickerScrollView) contentView.findViewById(R.id.pickerhours);

        minutesPicker = (PickerScrollView) contentView.findViewById(R.id.pickermin);

        cancelButton = (TextView) contentView.findViewById(R.id.btn_cancel);

        doneButton = (TextView) contentView.findViewById(R.id.btn_done);

        hoursLabel = (TextView) contentView.findViewById(R.id.vhours);

        minutesLabel = (TextView) contentView.findViewById(R.id.vmin);

        popLayout = (RelativeLayout) contentView.findViewById(R.id.pop_layout);

        hoursPicker.setData(hourItems);

        minutesPicker.setData(minuteItems);

        // 显示默认的时间
        int hours = seconds / 3600;
        // Splits the start time: 5400 seconds gives 5400/3600 = 1 hour and (5400%3600)/60 = 30
        // minutes, and leftover seconds are dropped. The input should stay below 86400 so the hour
        // index fits within the 24 entries.
        int minutes = (seconds % 3600) / 60;
        hoursPicker.setSelected(hours);
        minutesPicker.setSelected(minutes);

        // New items carrying the same text as the preselected entries; Done reads only their text,
        // so they stand in for the picker's own items.
        selectedHour = new ItemPicker("" + hours);
        hoursLabel.setText(ThemeUtils.getLocalizedText(hours > 1 ? "NewPlayView_hours" : "NewPlayView_hour"));
        selectedMinute = new ItemPicker("" + minutes);
        minutesLabel.setText(ThemeUtils.getLocalizedText(minutes > 1 ? "NewPlayView_mins" : "NewPlayView_min"));

        hoursPicker.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_20));
        hoursPicker.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_17));

        minutesPicker.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_20));
        minutesPicker.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_17));

        hoursPicker.setTextColor(ThemeColors.whitePlain);

        minutesPicker.setTextColor(ThemeColors.whitePlain);

        if (cancelButton != null) {
            cancelButton.setText(ThemeUtils.getLocalizedText("playview_Cancel"));
            cancelButton.setTextColor(ThemeColors.whitePlain);
        }

        if (doneButton != null) {
            doneButton.setText(ThemeUtils.getLocalizedText("playview_Done"));
            doneButton.setTextColor(ThemeColors.accentTertiary);
        }
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectListener {
        void onTimeSelected(int totalSeconds);
    }
}
