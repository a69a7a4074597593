/*
 * Shows an alarm duration page with a no-limit switch and a duration row that opens a
 * SleepTimerPopup picker, and reports each change through DurationListener. Durations are whole
 * seconds. The switch path reports -1 for no limit, and turning the switch off restores the last
 * positive duration or else 2700 seconds. initView fills the texts from durationSeconds and
 * records noLimit, updateTheme re-applies that state with theme colors, and bindSlots wires the
 * back button, switch and row. Leaving the page only pops the fragment, so the duration reaches
 * the caller solely through the listener.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.dialog.SleepTimerPopup;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import ui.ViewUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class FragAlarmDuration extends FragTabAlarmBase
{
    private final String tag = FragAlarmDuration.class.getSimpleName();

    private RelativeLayout headerLayout;
    private Button backButton;
    private TextView titleView;
    private Button moreButton;

    private View rootView4;

    private Switch enableSwitch;
    private ImageView arrowIcon;
    private TextView hintText;
    private RelativeLayout durationLayout;
    private TextView durationText;
    private TextView durationLabel;
    /**
     * Last chosen duration in seconds, where 0 or less means no limit. It is set through
     * setDurationSeconds or by the popup, or raised to 2700 when the switch is turned off.
     */
    private int durationSeconds;
    private DurationListener listener;
    /**
     * Recreated on every tap of the duration row, seeded with the current durationSeconds.
     */
    private SleepTimerPopup durationPicker;

    /**
     * Computed in initView from durationSeconds and read by updateTheme; later switch changes do
     * not update it.
     */
    boolean noLimit = true;

    /**
     * Splits seconds into hours and leftover minutes, dropping leftover seconds, and picks a
     * singular or plural word per unit; only counts above 1 use the plural. For example, 2700
     * gives "45 mins", 3660 gives "1 hour 1 min" and 7200 gives "2 hours 0 min". Any value of 0 or
     * less shows the no-limit text.
     */
    private String formatDuration(long secs)
    {
        if (secs <= 0) return ThemeUtils.getLocalizedText("alarm_No_limit");
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        String minTx;
        if (mins > 1)
        {
            minTx = ThemeUtils.getLocalizedText("NewPlayView_mins");
        } else
        {
            minTx = ThemeUtils.getLocalizedText("NewPlayView_min");
        }
        String hourTx;
        if (hours > 1)
        {
            hourTx = ThemeUtils.getLocalizedText("NewPlayView_hours");
        } else
        {
            hourTx = ThemeUtils.getLocalizedText("NewPlayView_hour");
        }
        if (hours <= 0)
            return mins + " " + minTx;
        else
            return hours + " " + hourTx + " " + mins + " " + minTx;
    }

    /**
     * Syncs the switch, notifies the listener and restyles the row for one state. setChecked fires
     * the switch listener bound in bindSlots only when the checked state actually changes. That
     * re-enters this method once with the same value, and the inner setChecked is then a no-op.
     */
    private void setNoLimitEnabled(boolean enabled)
    {
        if (enableSwitch != null)
        {
            enableSwitch.setChecked(enabled);
        }

        // In the no-limit state the listener gets -1. The label, value text and arrow are drawn at
        // 30% alpha of the text color, and the row is disabled so it cannot open the picker.
        if (enabled)
        {
            if (listener != null)
            {
                listener.onDurationChanged(-1);
            }
            if (durationLabel != null)
            {
                durationLabel.setTextColor(ThemeUtils.withAlpha(0.3f, ThemeColors.blackText));
            }
            if (durationText != null)
            {
                durationText.setText(ThemeUtils.getLocalizedText("alarm_No_limit"));
                durationText.setTextColor(ThemeUtils.withAlpha(0.3f, ThemeColors.blackText));
            }
            if (durationLayout != null)
            {
                durationLayout.setEnabled(false);
            }
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicemanage_deviceinfo_001_an", ThemeUtils.withAlpha(0.3f, ThemeColors.blackText));
            if (arrowIcon != null)
            {
                arrowIcon.setImageDrawable(drawable);
            }
        } else
        {
            // Turning the limit back on keeps a positive earlier duration, or falls back to 2700
            // seconds (0 hours 45 minutes) when there is none, and reports that value.
            if (durationSeconds <= 0)
                durationSeconds = 2700;
            if (listener != null)
            {
                listener.onDurationChanged(durationSeconds);
            }
            if (durationLabel != null)
            {
                durationLabel.setTextColor(ThemeColors.blackText);
            }
            if (durationText != null)
            {
                durationText.setText(ThemeUtils.getLocalizedText(formatDuration(durationSeconds)));
                durationText.setTextColor(ThemeColors.blackText);
            }
            if (durationLayout != null)
            {
                durationLayout.setEnabled(true);
            }
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicemanage_deviceinfo_001_an", ThemeColors.blackText);
            if (arrowIcon != null)
            {
                arrowIcon.setImageDrawable(drawable);
            }
        }
    }

    /**
     * The switch track is tinted gray when unchecked and the primary color when checked, and it is
     * replaced only when tinting returns a drawable. Because this calls setNoLimitEnabled, every
     * call also reports the noLimit state to the listener again.
     */
    private void updateTheme() {
        if (enableSwitch != null) {
            enableSwitch.setBackground(null);
            int accent = ThemeColors.primaryColor;
            enableSwitch.setThumbResource(R.drawable.global_switch_thumb);
            Drawable origTrack = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
            Drawable tinted = ThemeUtils.tintDrawable(origTrack,
                    ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, accent));
            if (tinted != null) {
                enableSwitch.setTrackDrawable(tinted);
            }
        }
        if (hintText != null) {
            hintText.setTextColor(ThemeColors.blackText);
        }
        // Re-apply no-limit state to update text/arrow colors
        setNoLimitEnabled(noLimit);

        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.whiteTitle);
        }
        ColorStateList bcsl = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        if (backButton != null && moreButton != null) {
            backButton.setTextColor(bcsl);
            moreButton.setTextColor(bcsl);
        }
    }

    /**
     * Leaving is all that saving does here, since the listener already received each change; this
     * just pops the page.
     */
    @Override
    public void onSave()
    {
        FragmentNavigator.popTopFragment(getActivity());
    }

    public void setListener(DurationListener listener)
    {
        this.listener = listener;
    }

    /**
     * initView reads this value to choose the initial text and noLimit, so it sets the starting
     * state only when set before the view is built. It also seeds the popup and the switch-off
     * fallback.
     */
    public void setDurationSeconds(int secs)
    {
        this.durationSeconds = secs;

    }

    @Override
    public void bindSlots()
    {
        if (backButton != null)
        {
            backButton.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    onSave();
                }
            });
        }

        if (enableSwitch != null)
        {
            enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    setNoLimitEnabled(isChecked);

                }
            });
        }

        if (durationLayout != null)
        {
            durationLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // rootView4 is the anchor for showing the popup at the bottom center.
                    durationPicker = new SleepTimerPopup(getActivity(), durationSeconds);
                    durationPicker.showAtLocation(rootView4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    durationPicker.setListener(new SleepTimerPopup.TimeSelectListener()
                    {
                        @Override
                        public void onTimeSelected(int seconds)
                        {
                            // The chosen value is stored and reported first. A value of 0 or less
                            // then checks the switch; if it was unchecked, the switch listener
                            // runs setNoLimitEnabled(true), which reports -1 after the raw value.
                            durationSeconds = seconds;
                            if (listener != null)
                            {
                                listener.onDurationChanged(seconds);
                            }
                            if (seconds > 0)
                            {
                                durationText.setText(formatDuration(seconds));
                            } else
                            {

                                durationText.setText(ThemeUtils.getLocalizedText("alarm_No_limit"));
                                enableSwitch.setChecked(true);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initUtils()
    {
        ViewUtils.configureView(rootView, true);
        updateTheme();
    }

    @Override
    public void initView()
    {
        // The header views are looked up inside headerLayout, so buttons missing from it stay
        // null, and the null checks elsewhere allow for that.
        rootView4 = rootView.findViewById(R.id.vlayout);
        headerLayout = (RelativeLayout) rootView
                .findViewById(R.id.vheader);
        backButton = (Button) headerLayout
                .findViewById(R.id.vback);
        moreButton = (Button) headerLayout
                .findViewById(R.id.vmore);
        titleView = (TextView) headerLayout
                .findViewById(R.id.vtitle);

        initPageView(rootView);

        enableSwitch = (Switch) rootView.findViewById(R.id.onOff);
        arrowIcon = (ImageView) rootView.findViewById(R.id.vprev);
        durationText = (TextView) rootView.findViewById(R.id.duration_text);
        hintText = (TextView) rootView.findViewById(R.id.vtxt1);
        durationLabel = (TextView) rootView.findViewById(R.id.vtxt2);
        durationLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout2);

        if (titleView != null)
        {
            titleView.setText(ThemeUtils.getLocalizedText("alarm_Duration"));
        }
        if (hintText != null)
        {
            hintText.setText(ThemeUtils.getLocalizedText("alarm_No_limit"));
        }
        if (durationLabel != null)
        {
            durationLabel.setText(ThemeUtils.getLocalizedText("alarm_Duration"));
        }
        // A positive starting duration begins with the limit on; 0 or less begins in no-limit
        // mode.
        if (durationSeconds > 0)
        {
            if (durationText != null)
            {
                durationText.setText(formatDuration(durationSeconds));
            }
            noLimit = false;
        } else
        {
            if (durationText != null)
            {
                durationText.setText(ThemeUtils.getLocalizedText("alarm_No_limit"));
            }

            noLimit = true;
        }
    }

    /**
     * Receives the duration in seconds: -1 from the switch's no-limit state, otherwise the
     * selected or restored value. Popup values of 0 or less are passed on as they are.
     */
    public interface DurationListener
    {
        public void onDurationChanged(int seconds);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_alarm_duration;
    }

}
