/*
 * Backs a swipeable list of alarms read from a device. Each row shows the alarm time converted
 * from UTC to local time in 12- or 24-hour form, a content label, a repeat description, an enable
 * toggle, and a delete button that is revealed by swiping. Toggling or deleting sends the change
 * through the DeviceService from AlarmSettingMainActivity and shows the fragment's loading view.
 * The result callback then calls refreshList, which posts a redraw to the handler and hides the
 * loading view 500 ms later. The alarms list is shared by bindView, the callbacks and setAlarms.
 * Enabling first reloads device properties so the next trigger time can be recomputed from the
 * device clock.
 */
package app.alarm;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentalia.baseui.LoadingBaseFragment;
import com.views.view.swipelayout.SwipeLayout;
import com.views.view.swipelayout.SwipeLayout2;
import com.views.view.swipelayout.SwipeListener;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.alarm.FragAlarmLists;
import com.galsaza.view.alarm.FragAlarmSetting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gh.ResultCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import player.host.MediaInfoHolder;
import app.lang.ThemeUtils;
import logging.Logger;
import settings.AlarmSchedule;
import settings.SwitchChannels;
import alarm.AlarmContextStore;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class AlarmListAdapter extends SwipeLayout2 {
    /**
     * Holds the very list given to setAlarms, not a copy. A successful delete removes from it in
     * place, so the caller's list shrinks too.
     */
    List<AlarmInfo> alarms = new ArrayList();
    /**
     * Read only in bindView, and setIs24Hour does not redraw. A change shows only when rows are
     * bound again.
     */
    private boolean is24Hour = true;
    private FragAlarmLists fragment;
    private Handler handler;

    public AlarmListAdapter(FragAlarmLists fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    /**
     * Sets the flag on the view and, depth first, on every descendant. A null view is ignored.
     */
    private void setEnabledRecursive(View v, boolean enabled) {
        if (v == null) {
            return;
        }
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            for (int i = 0, count = ((ViewGroup) v).getChildCount(); i < count; i++) {
                setEnabledRecursive(((ViewGroup) v).getChildAt(i), enabled);
            }
        }
    }

    /**
     * The fragment is checked when the runnable runs, not when it is posted. A fragment cleared
     * during the 500 ms delay is therefore skipped.
     */
    private void hideLoadingDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment != null) {
                    fragment.dismissLoadingView();
                }
            }
        }, 500L);
    }

    /**
     * Without a device service nothing happens: no loading view and no request. On failure the
     * alarm stays in the list and only the rows are redrawn.
     */
    private void deleteAlarm(final AlarmInfo alarm) {
        DeviceService mDeviceService = AlarmSettingMainActivity.getDeviceService();
        if (mDeviceService != null) {
            LoadingBaseFragment loadingFragment = fragment;
            if (loadingFragment != null) {
                loadingFragment.showLoadingView(ThemeUtils.getLocalizedText("alarm_Deleting____"));
            }
            mDeviceService.deleteAlarm(alarm.getName(), new ResultCallback() {

                @Override
                public void onSuccess(Map result) {

                    if (fragment != null) {
                        String strMsg = ThemeUtils.getLocalizedText("alarm_Delete_success");
                        WAApplication.sInstance.showToast(fragment.getActivity(), true, strMsg);
                    }
                    // remove(Object) matches by equals. If the alarm is no longer present, the
                    // list is left unchanged.
                    alarms.remove(alarm);
                    refreshList();
                    // The shared alarm store is refreshed only after a successful delete.
                    AlarmContextStore.getInstance().refresh();
                }


                @Override
                public void onFailure(Throwable error) {
                    if (fragment != null) {
                        String strMsg = ThemeUtils.getLocalizedText("alarm_Delete_fail");
                        WAApplication.sInstance.showToast(fragment.getActivity(), true, strMsg);
                    }
                    refreshList();
                }
            });
        }
    }

    /**
     * Changes the alarm's enable state before the request is sent, so the row already shows the
     * new state. The failure callback puts back the captured old value.
     */
    final void setAlarmEnable(final AlarmInfo alarm, final boolean bEnabled) {

        DeviceService mDeviceService = AlarmSettingMainActivity.getDeviceService();
        if (mDeviceService != null) {
            LoadingBaseFragment loadingFragment = fragment;
            if (loadingFragment != null) {
                loadingFragment.showLoadingView(ThemeUtils.getLocalizedText("alarm_Successfully_Set"));
            }
            // Captured before setEnable so the failure path can restore it.
            AlarmInfo.AlarmEnable oldVal = alarm.getEnable();
            AlarmInfo.AlarmEnable enable = bEnabled ? AlarmInfo.AlarmEnable.Enable : AlarmInfo.AlarmEnable.Disable;
            alarm.setEnable(enable);
            Logger.e("ALARM-UI", "makeAlarmEnable: " + alarm.toString());
            mDeviceService.updateAlarm(alarm, new ResultCallback() {

                @Override
                public void onSuccess(Map result) {
                    refreshList();
                }


                @Override
                public void onFailure(Throwable error) {
                    String strMsg = ThemeUtils.getLocalizedText("alarm_Set_fail");
                    if (fragment != null) {
                        WAApplication.sInstance.showToast(fragment.getActivity(), true, strMsg);
                    }
                    //restore old state when set failed
                    alarm.setEnable(oldVal);
                    refreshList();
                }
            });
        }
    }

    /**
     * With no handler this returns early, and the loading view is not hidden either. closeAllItems
     * runs with the redraw, so every swiped-open row is shut after any update.
     */
    private void refreshList() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                closeAllItems();
            }
        });
        hideLoadingDelayed();

    }

    /**
     * Called for each visible row. It fills the texts from alarms.get(position) and attaches fresh
     * toggle, swipe and delete listeners.
     */
    @Override
    public void bindView(final int position, View v) {
        TextView time = (TextView) v.findViewById(R.id.valarm_time);
        TextView mName = (TextView) v.findViewById(R.id.valarm_name);
        TextView mTrigger = (TextView) v.findViewById(R.id.valarm_trigger);
        final ToggleButton check = (ToggleButton) v.findViewById(R.id.valarm_enable);
        Button btnDelete = (Button) v.findViewById(R.id.valarm_delete);
        btnDelete.setText(ThemeUtils.getLocalizedText("alarm_Delete"));
        final SwipeLayout swipelayout = (SwipeLayout) v.findViewById(getSwipeViewId(position));
        final AlarmInfo alarm = alarms.get(position);
        String hour = "";
        String min = "";
        String pm = "";
        String alarm_time = "";
        int m = 0;
        int hoursInt = 0;
        // the device reports UTC; show it in the local time zone
        String strUTCTime = alarm.getUTCTime().trim();
        // utc2Local may return null. In that case the time text stays empty, and the hour and
        // minute used by the toggle stay 0.
        strUTCTime = AlarmInfo.utc2Local(strUTCTime);
        if (strUTCTime != null) {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                java.util.Date date = simple.parse(strUTCTime);
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(date);
                m = calendar.get(java.util.Calendar.MINUTE);
                // Pads to width 2 and turns the space into a zero, so minute 5 becomes " 5" and
                // then "05".
                min = String.format("%2s", m).replace(" ", "0");
                if (is24Hour) {
                    hour = "";
                    hoursInt = calendar.get(java.util.Calendar.HOUR_OF_DAY);
                    hour = String.format("%2s", hoursInt).replace(" ", "0");
                    alarm_time = hour + ":" + min;
                } else {
                    hour = "";
                    hoursInt = calendar.get(java.util.Calendar.HOUR_OF_DAY);
                    pm = ThemeUtils.getLocalizedText("alarm_AM");
                    // Maps 0 to 12 AM, 1-11 stay AM, 12 stays 12 PM, and 13-23 become 1-11 PM. For
                    // example, 13:07 becomes "01:07 PM".
                    if (hoursInt < 12) {
                        if (hoursInt == 0) {
                            hoursInt = 12;
                        }
                    } else {
                        pm = ThemeUtils.getLocalizedText("alarm_PM");
                        if (hoursInt != 12) {
                            hoursInt = hoursInt - 12;
                        } else {
                            hoursInt = 12;
                        }
                    }
                    hour = String.format("%2s", hoursInt).replace(" ", "0");
                    alarm_time = hour + ":" + min + " " + pm;
                }
            } catch (Exception e) {
            }
        }
        time.setText(alarm_time);

        // name
        String context = "";
        // Picks the label by alarm method. Preset alarms prefix their content, aux input alarms
        // use a fixed localized name, and others clean up the raw context text.
        if (AlarmInfo.AlarmMethod.PlayKeyMap == alarm.getMethod()) {
            context = ThemeUtils.getLocalizedText("alarm_Preset_Content") + ":" + alarm.getContext();
        } else if (AlarmInfo.AlarmMethod.Auxin == alarm.getMethod()) {
            String str = ThemeUtils.getLocalizedText("Aux in");
            // Devices matched by isWiiMNotMiniDevice show "Line in" instead of "Aux in".
            str = DeviceProperty.isWiiMNotMiniDevice(WAApplication.sInstance.selectedDevice.devStatus.project) ? ThemeUtils.getLocalizedText("Line in") : str;
            context = str;
        } else {
            context = alarm.getContext();
            if (!TextUtils.isEmpty(context)) {
                // Cuts everything from "_#~" onward, then strips "clock_" plus one digit and an
                // optional underscore. For example, "clock_3_Morning_#~x" becomes
                // "clock_3_Morning" and then "Morning".
                if (context.contains("_#~")) {
                    context = context.substring(0, context.indexOf("_#~"));
                }

                context = context.replaceAll("clock_\\d[_]?", "");
            }
        }
        mName.setText(context);

        // trigger
        SwitchChannels channels = new SwitchChannels();
        // The special-days value is parsed into channel states, and describeRepeat turns them into
        // the repeat text.
        channels.parseStates(alarm.getDaysSpecial());
        mTrigger.setText(FragAlarmSetting.describeRepeat(channels));

        check.setChecked(alarm.getEnable() == AlarmInfo.AlarmEnable.Enable ? true : false);

        if (FeatureFlags.darkTheme) {
            time.setTextColor(ThemeColors.whitePlain);
        } else {
            time.setTextColor(ThemeColors.blackText);
        }
        mTrigger.setTextColor(ThemeColors.grayTitle);
        mName.setTextColor(ThemeColors.grayTitle);

        // Rebuilds the 24-hour hour from the 12-hour display by taking hoursInt modulo 12 and
        // adding 12 when the suffix equals the localized PM text. So 12 AM gives 0, 12 PM gives 12
        // and 1 PM gives 13. In 24-hour mode pm is empty and hoursInt is used directly.
        final int hour24 = is24Hour ? hoursInt : (hoursInt % 12) + (pm.equals(ThemeUtils.getLocalizedText("alarm_PM")) ? 12 : 0);
        final int minInt = m;
        // The toggle's new checked state is read at click time. On success the next UTC trigger
        // time is computed from the device's own date and time before the update is sent. On
        // failure the update is sent with the alarm's existing UTC time.
        check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final boolean bEnabled = check.isChecked();
                AlarmSchedule currentAlarmSchedule = new AlarmSchedule();
                currentAlarmSchedule.setHour(String.valueOf(hour24));
                currentAlarmSchedule.setMinute(String.valueOf(minInt));

                DeviceSettingAction.refreshDeviceProperty(WAApplication.sInstance.selectedDevice, new DeviceSettingAction.DevicePropertyCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        setAlarmEnable(alarm, bEnabled);
                    }

                    @Override
                    public void onSuccess(String devid, DeviceProperty deviceProperty) {
                        String nextUTCTime = currentAlarmSchedule.nextTriggerTime(WAApplication.sInstance, deviceProperty.date + " " + deviceProperty.time);
                        alarm.setUTCTime(nextUTCTime);
                        Logger.e("ALARM-UI", "ALARM sendTime: " + nextUTCTime);
                        setAlarmEnable(alarm, bEnabled);
                    }
                });
            }
        });


        // Enables the second child's subtree while the row is open and disables it when closed.
        // The controls there can only be used while revealed.
        swipelayout.addSwipeListener(new SwipeListener() {

            private void setChildrenEnabled(SwipeLayout wv, boolean enabled) {
                View childview = wv.getChildAt(1);
                setEnabledRecursive(childview, enabled);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
                setChildrenEnabled(layout, true);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                super.onClose(layout);
                setChildrenEnabled(layout, false);
            }
        });

        // onClick
        btnDelete.setOnClickListener(new View.OnClickListener() {

            // Deletes the alarm captured at bind time, not whatever currently sits at this
            // position.
            @Override
            public void onClick(View v) {
                deleteAlarm(alarm);
            }
        });
    }

    @Override
    public View createView(int position, ViewGroup parent) {
        // Inflated from the application context with no parent, so layout parameters from the list
        // are not applied at inflation.
        LayoutInflater inflater = LayoutInflater.from(MediaInfoHolder.appContext);
        View v = inflater.inflate(R.layout.item_allalarms_swipelayout, null);
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    /**
     * Returns the position rather than the alarm. Callers that need the AlarmInfo go through
     * getAlarms.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    public List<AlarmInfo> getAlarms() {
        return alarms;
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    /**
     * Replaces the list reference and redraws at once. Later edits to the passed list are seen by
     * the adapter.
     */
    public void setAlarms(List<AlarmInfo> alarms) {
        this.alarms = alarms;
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeViewId(int position) {
        return R.id.swipe;
    }
}
