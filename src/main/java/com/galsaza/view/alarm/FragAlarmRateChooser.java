/*
 * Lets the user choose which weekdays an alarm repeats on, or choose "Once" when no day is set.
 * Row 0 maps to day index 6, and row r for r ≥ 1 maps to day index r − 1; initView and the click
 * handler both follow this mapping. When no day is active the channel set is marked valid, and
 * this stands for "Once". Back, Done and onSave all copy rateSettings into the activity's
 * controller, save it and close the page.
 */
package com.galsaza.view.alarm;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alarm.RateAdapter;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import settings.SwitchChannels;
import settings.ValueRecord;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmContextStore;
import ui.ViewUtils;

public class FragAlarmRateChooser extends FragTabAlarmBase {

    private RelativeLayout headerLayout;
    LinearLayout lineContainer;

    TextView titleView;
    private Button backButton;
    private ListView rateList;
    TextView onceLabel;

    private RelativeLayout onceRow;
    private ImageView onceCheck;

    RateAdapter rateAdapter;

    // models
    private List<ValueRecord> rateItems = new ArrayList<>();
    /**
     * Localized weekday keys loaded in initView; their count sets how many rows are built.
     */
    private String[] weekNames = null;

    private Button doneButton = null;

    /**
     * A working copy of the repeat days; it reaches the activity only when saveAndClose runs.
     */
    SwitchChannels rateSettings = new SwitchChannels();

    /**
     * Copies the working settings into the controller that the host activity already holds, using
     * a state-string round trip, then saves that controller and pops the page. The host must be an
     * AlarmSettingMainActivity.
     */
    private void saveAndClose() {
        AlarmSettingMainActivity act = (AlarmSettingMainActivity) getActivity();
        SwitchChannels old = act.getController();
        old.parseStates(rateSettings.toStateString());
        AlarmContextStore.getInstance().save(old);

        FragmentNavigator.popTopFragment(act);
    }

    /**
     * Tints the "once" check icon with the primary color in both the checked and unchecked states.
     * Under coreA it also overrides the black label color set in initView, which works because
     * initUtils runs after initView.
     */
    private void updateTheme() {
        Drawable drawable = ThemeUtils.mutateDrawable(
                WAApplication.sInstance.getResources().getDrawable(R.drawable.global_choice_an));
        int color = ThemeColors.primaryColor;
        Drawable colored = ThemeUtils.tintDrawable(drawable, ThemeUtils.createCheckedColorList(color, color));
        if (onceCheck != null && colored != null) {
            onceCheck.setImageDrawable(colored);
        }

        if (FeatureFlags.coreA && onceLabel != null) {
            onceLabel.setTextColor(ThemeColors.whitePlain);
        }
    }

    /**
     * The save hook from the base class also persists and closes, the same as the back and Done
     * buttons.
     */
    @Override
    public void onSave() {
        super.onSave();

        saveAndClose();
    }

    /**
     * Copies the state through its string form, so this fragment keeps its own SwitchChannels and
     * later changes do not touch the caller's object. It must run before initView for the rows to
     * start from these settings.
     */
    public void applySettings(SwitchChannels channels) {
        rateSettings.parseStates(channels.toStateString());
    }

    /**
     * Row clicks toggle one weekday, and the "once" row clears them all; each change updates the
     * row's code, the matching day index and the valid flag together.
     */
    @Override
    public void bindSlots() {
        // make sure clicking have no effect
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ValueRecord tmp = rateItems.get(position);
                // Rows after the first shift down by one: tapping row 3 toggles day index 2.
                if (position != 0) {
                    if (tmp.code == 0) {
                        tmp.code = 1;
                        rateSettings.setOn(position - 1);
                    } else {
                        tmp.code = 0;
                        rateSettings.setOff(position - 1);
                    }
                } else {
                    // the first row maps to the last day index
                    if (tmp.code == 0) {
                        tmp.code = 1;
                        rateSettings.setOn(6);
                    } else {
                        tmp.code = 0;
                        rateSettings.setOff(6);
                    }
                }

                rateAdapter.notifyDataSetChanged();

                // Any active day hides the "once" check and clears valid; turning off the last
                // active day shows the check again and sets valid.
                if (rateSettings.hasAnyActive()) {
                    onceCheck.setVisibility(View.GONE);
                    rateSettings.setValid(false);
                } else {
                    onceCheck.setVisibility(View.VISIBLE);
                    rateSettings.setValid(true);
                }
            }
        });

        onceRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // once
                if (rateSettings.hasAnyActive()) {
                    onceCheck.setVisibility(View.VISIBLE);
                    rateSettings.setValid(true);
                    // Clears every row and switches off indexes 0 through size − 1, which covers
                    // every day index used by the row mapping when there are seven rows.
                    for (int i = 0; i < rateItems.size(); i++) {
                        ValueRecord tmp = rateItems.get(i);
                        tmp.code = 0;
                        rateSettings.setOff(i);
                    }
                    rateAdapter.notifyDataSetChanged();
                }
            }
        });

        // Back saves as well, so leaving by either button keeps what was toggled.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndClose();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndClose();
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyLayoutOffset(rootView, true);
        updateTheme();
    }

    @Override
    public void initView() {
        rateList = (ListView) rootView.findViewById(R.id.frg_rate_listview);
        onceRow = (RelativeLayout) rootView.findViewById(R.id.relative_rate_0);
        onceCheck = (ImageView) rootView.findViewById(R.id.alarm_rate_once);

        backButton = (Button) rootView.findViewById(R.id.vback);
        doneButton = (Button) rootView.findViewById(R.id.vmore);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        weekNames = ThemeUtils.getStringArray("alarm_Rate_Weeks");

        titleView.setText(ThemeUtils.getLocalizedText("alarm_Rate"));

        // The Done button is set up but hidden; when hidden it gets no touches, so back is the
        // visible way out.
        doneButton.setVisibility(View.INVISIBLE);
        doneButton.setText(ThemeUtils.getLocalizedText("alarm_Done"));

        initPageView(rootView);
        // Set after initPageView so the search icon that initPageView gives the Done button is
        // removed.
        doneButton.setBackground(null);

        // One record per weekday key, starting with code 0 (not selected), in the order of the
        // localized array.
        for (int i = 0; i < weekNames.length; i++) {
            ValueRecord tmp = new ValueRecord();
            tmp.name = ThemeUtils.getLocalizedText(weekNames[i]);
            rateItems.add(tmp);
        }

        rateAdapter = new RateAdapter(getActivity());
        rateList.setAdapter(rateAdapter);
        rateAdapter.setItems(rateItems);

        // When valid, the "once" check shows and no rows are marked; otherwise each active day is
        // marked on its row.
        if (rateSettings.isValid()) {
            onceCheck.setVisibility(View.VISIBLE);
        } else {
            onceCheck.setVisibility(View.GONE);
            for (int i = 0; i < weekNames.length; i++) {
                // Day indexes 0 to 5 go to rows 1 to 6, and day index 6 goes to row 0, the reverse
                // of the click mapping.
                if (i < 6) {
                    if (rateSettings.isActive(i)) {
                        rateItems.get(i + 1).code = 1;
                    }
                } else {
                    if (rateSettings.isActive(i)) {
                        rateItems.get(0).code = 1;
                    }
                }
            }
        }

        rateAdapter.notifyDataSetChanged();

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        lineContainer = (LinearLayout) rootView.findViewById(R.id.line_container);

        onceLabel = (TextView) rootView.findViewById(R.id.tv_once);
        onceLabel.setText(ThemeUtils.getLocalizedText("alarm_Once"));
        // Under coreA this black color is replaced by updateTheme, which runs after initView.
        onceLabel.setTextColor(ThemeColors.blackText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_alarm_rate;
    }
}
