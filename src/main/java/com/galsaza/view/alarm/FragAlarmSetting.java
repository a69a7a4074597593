/*
 * Runs the add/edit alarm screen for the selected device. Three picker wheels set the time, and
 * rows show the repeat days, volume, duration and the chosen music, which other fragments and the
 * hosting AlarmSettingMainActivity supply. initUtils fills the wheels from views found in
 * initView, then refreshView loads the stored alarm and updateTheme styles the views; bindSlots
 * wires the listeners. Done turns the wheels into an hour and minute, asks the device for its date
 * and time, then resolveAlarmContent builds the alarm content and submitAlarm saves it through
 * DeviceService. While alive, it watches AlarmContextStore for context changes and polls for
 * devices on RxJava io threads.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.linkplayradio.bean.ZentaliaRadioPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.JalsaLinUserInfo;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.MyScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.account.JalsaLinStore;

import tidal.AppConfig;
import app.statistics.StatisticReporter;

import gh.ResultCallback;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import content.ContentUriBuilder;

import devicestatus.DeviceStatusChecker;

import app.ui.UiUtils;

import app.lang.ThemeUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

import upnp.keymapping.KeyMappingItem;

import logging.Logger;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

import alarm.AlarmContextParams;

import playlist2.PlaylistXmlBuilder;

import rhapsody.RhapsodyUserInfoStore;

import settings.AlarmSchedule;
import settings.SwitchChannels;

import sources.Pandora2QueueBuilder;
import source.SourceTypes;

import app.tidal2.TidalAccountStore;

import ui.ViewUtils;

import app.dialog.PresetDialog;

public class FragAlarmSetting extends FragTabAlarmBase implements View.OnClickListener {
    /**
     * AM/PM wheel. initView makes it visible only in 12-hour mode, and its row order (AM at 0, PM
     * at 1) is what selectPeriod and saveSelectedTime rely on.
     */
    private PickerScrollView periodPicker;

    /**
     * Holds 24 rows "00" to "23" or 12 rows "1" to "12", depending on twentyFourHour at the time
     * initUtils builds the rows.
     */
    private PickerScrollView hourPicker;

    /**
     * Sixty rows "00" to "59", so a row index equals its minute value, which selectMinute uses
     * directly.
     */
    private PickerScrollView minutePicker;

    private Button doneButton;
    private RelativeLayout headerLayout;
    private Button cancelButton;

    /**
     * Bound to the looper of the thread that constructs the fragment; context changes and
     * preset-name lookups post their view updates through it.
     */
    Handler handler = new Handler();

    private List<ItemPicker> periodItems;

    private List<ItemPicker> hourItems;

    private List<ItemPicker> minuteItems;

    /**
     * Receives the 24-hour hour and minute from saveSelectedTime and later combines them with
     * dateTime in nextTriggerTime to give the time sent to the device.
     */
    private AlarmSchedule alarmTimeHelper;

    /**
     * Last row chosen on each wheel, set by the select listeners and by selectPeriod, selectHour
     * and selectMinute. saveSelectedTime reads only their text, so a fresh ItemPicker with the
     * same text works as well as the wheel's own item.
     */
    private ItemPicker selectedPeriod;

    private ItemPicker selectedHour;

    private ItemPicker selectedMinute;

    /**
     * Localized AM/PM labels set in initView; createPeriodItems needs them first, and
     * saveSelectedTime tells the two periods apart by comparing against amText.
     */
    private String amText = null;
    private String pmText = null;

    View line1;
    View line2;
    View line3;

    private ImageView iconView;
    TextView musicLabel;
    TextView rateLabel;
    TextView volumeLabel;
    TextView durationLabel;
    private RelativeLayout pickerRelLayout;

    private TextView musicText;
    private TextView durationText;

    private SeekBar sb;
    private TextView volumeText;
    /**
     * Playlist XML produced by resolveAlarmContent. When it stays null, submitAlarm saves the
     * alarm directly; otherwise the content is loaded onto the device first. It is not cleared
     * between presses, so every branch that sends no XML sets it to null itself.
     */
    String contentUri = null;
    /**
     * Failure text set at the start of resolveAlarmContent and passed down to every save or load
     * failure path.
     */
    String errorText;
    /**
     * Device date and time joined by one space, filled in by the Done click from refreshed device
     * properties; nextTriggerTime needs it to produce the send time.
     */
    private String dateTime = "";
    /**
     * Only its length is used, as the loop bound in refreshRepeatChecks.
     */
    private String[] weekNames = null;
    private RelativeLayout musicLayout;

    private RelativeLayout rateLayout;

    private RelativeLayout durationLayout;

    private RelativeLayout deleteLayout;

    private TextView deleteText;

    /**
     * Seven day boxes. Channel index 0 maps to checkOne through index 6 to checkSeven, both when
     * saving in sendAlarmInfo and when loading in refreshRepeatChecks.
     */
    private CheckBox checkOne;
    private CheckBox checkTwo;
    private CheckBox checkThree;
    private CheckBox checkFour;
    private CheckBox checkFive;
    private CheckBox checkSix;
    private CheckBox checkSeven;

    /**
     * Selects which alarm data the activity supplies: 1 reads the source info and context, 2 the
     * preset info and context, any other value the plain alarm info. It also picks the labels sent
     * to statistics after a save.
     */
    private int mode;

    private Switch repeatSwitch;

    private RelativeLayout repeatLayout;

    private RelativeLayout repeatRow;

    /**
     * Must be set before initView and initUtils run, since it decides the hour rows, the
     * hour-to-row mapping and whether the period wheel is shown.
     */
    private boolean twentyFourHour = false;

    private LinearLayout midLayout;

    private RelativeLayout pickerRelative;

    /**
     * Consulted only when the context item has no type; it then sets auxIn, so the alarm is saved
     * with the Auxin method.
     */
    private boolean fromPreset = false;

    private TextView titleText;

    /**
     * Holds both polling subscriptions; startPolling clears it before adding new ones and
     * onDestroy disposes it.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Play time in seconds, 2700 by default; refreshView replaces it with the activity's duration
     * when that parses, and the duration chooser replaces it on change.
     */
    private int durationSeconds = 45*60;

    private boolean editMode = false;

    /**
     * Context name written into the saved alarm. resolveAlarmContent first sets it to alarmId +
     * "_" + alias, then some branches replace it with the item name, a preset index or an empty
     * string.
     */
    String contentName = null;

    /**
     * Snapshot of contentName taken before any branch rewrites it, so branches can still name
     * queues with the alarmId prefix.
     */
    String sourceName = null;

    /**
     * Set when the duration chooser reports -1; sendAlarmInfo then sends "0" as play time whatever
     * durationSeconds holds.
     */
    private boolean noLimit;

    private TextView musicChoiceText;

    /**
     * Alarm context with "clock_" and one digit removed; used as the key for the queue context
     * cached in WAApplication.sMap.
     */
    private String queueName;

    private MyScrollView scrollView;

    private RelativeLayout pickerGroup;

    /**
     * The tick value is ignored; the Long parameter only matches the filter signature.
     */
    private boolean isNetworkConnectedPoll(Long num) {
        return isNetworkAvailable();
    }

    private static boolean isAppForeground(Long num) {
        return AppUtils.isAppForeground();
    }

    /**
     * Starts two device searches on the io scheduler. The first emits five ticks, 0 to 4, one
     * second apart starting at once; the second ticks every 15 seconds after a 15-second delay.
     * Each tick triggers a control-point search only if the app is in the foreground, the network
     * check passes and upnpService exists. Clearing first disposes subscriptions from an earlier
     * call, so calling it twice does not double the polling.
     */
    public void startPolling() {
        disposables.clear();

        Flowable<Long> pingDeviceFlowable =
                Flowable.intervalRange(0, 5L, 0L, 1L, TimeUnit.SECONDS, Schedulers.io());

        disposables.add(pingDeviceFlowable
                .filter(num -> isAppForeground(num))
                .filter(num -> isNetworkConnectedPoll(num))
                .filter(num -> hasPlayerConnection(num))
                .subscribe(num -> refreshPlayer(num)));

        // Keeps searching as long as the fragment lives; only onDestroy or another startPolling
        // call stops it.
        Flowable<Long> keepAliveFlowable = Flowable
                .interval(15, 15, TimeUnit.SECONDS, Schedulers.io());

        disposables.add(keepAliveFlowable
                .filter(num -> isAppForegroundTick(num))
                .filter(num -> isNetworkConnectedTick(num))
                .filter(num -> hasPlayerConnectionTick(num))
                .subscribe(num -> refreshPlayerTick(num)));
    }

    private boolean isNetworkConnectedTick(Long num) {
        return isNetworkAvailable();
    }

    /**
     * Checked on every tick, because refreshPlayerTick dereferences upnpService without its own
     * null check.
     */
    private static boolean hasPlayerConnectionTick(Long num) {
        return WAApplication.sInstance.upnpService != null;
    }

    private static void refreshPlayerTick(Long num) {
        WAApplication.sInstance.upnpService.getControlPoint().search();
    }

    private static boolean hasPlayerConnection(Long num) {
        return WAApplication.sInstance.upnpService != null;
    }

    /**
     * Issues a fresh search on the control point; the tick value is not used.
     */
    private static void refreshPlayer(Long num) {
        WAApplication.sInstance.upnpService.getControlPoint().search();
    }

    /**
     * With FeatureFlags.wifiOrEthernetCheck set, either a Wi-Fi or an Ethernet connection passes;
     * otherwise only Wi-Fi counts.
     */
    private boolean isNetworkAvailable() {
        return (FeatureFlags.wifiOrEthernetCheck) ? (NetworkUtils.isWifiConnected() || WifiUtils.isEthernetConnected()) : NetworkUtils.isWifiConnected();
    }

    private static boolean isAppForegroundTick(Long num) {
        return AppUtils.isAppForeground();
    }

    /**
     * Takes effect only for views built afterwards; changing it after initUtils leaves the wheels
     * with their old rows.
     */
    public void setTwentyFourHour(boolean twentyFourHour) {
        this.twentyFourHour = twentyFourHour;
    }

    /**
     * 设置是否为编辑模式
     */
    public void setEditMode(boolean flag) {
        this.editMode = flag;
    }

    /**
     * Call before the screen loads, since refreshView reads it in initUtils.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFromPreset(boolean fromPreset) {
        this.fromPreset = fromPreset;
    }

    /**
     * AM at index 0 and PM at index 1; with null labels the rows would carry null text, so
     * initView must run first.
     */
    private List<ItemPicker> createPeriodItems() {
        List<ItemPicker> list = new ArrayList<>();
        list.add(new ItemPicker(amText));
        list.add(new ItemPicker(pmText));
        return list;
    }

    /**
     * 24-hour rows are padded by "%2s" and then spaces become zeros, so 7 gives " 7" and then
     * "07"; 12-hour rows are plain "1" to "12", so the row index is the hour minus one.
     * saveSelectedTime parses either form back with Integer.valueOf.
     */
    private List<ItemPicker> createHourItems() {
        List<ItemPicker> list = new ArrayList<>();
        if (twentyFourHour) {
            for (int i = 0; i < 24; i++) {
                list.add(new ItemPicker(String.format("%2s", i).replace(" ", "0")));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                list.add(new ItemPicker(String.valueOf(i)));
            }
        }
        return list;
    }

    /**
     * 分
     */
    private List<ItemPicker> createMinuteItems() {
        List<ItemPicker> list = new ArrayList<>();
        // Values below ten get a leading zero, so 5 becomes "05", keeping every row two characters
        // wide.
        for (int i = 0; i < 60; i++) {
            if (i < 10 && i >= 0) {
                list.add(new ItemPicker("0" + i));
            } else {
                list.add(new ItemPicker("" + i));
            }
        }
        return list;
    }

    /**
     * Builds the repeat summary shown beside the rate row. isValid() gives the once text and
     * isAllOff() the every-day text; otherwise each active channel appends a weekday name and a
     * space, and the last space is removed. Channel i below 6 takes weeks[i + 1] and channel 6
     * takes weeks[0], so channels 0 and 6 active give weeks[1] + " " + weeks[0].
     */
    public static String describeRepeat(SwitchChannels channels) {
        StringBuffer sb = new StringBuffer();
        if (channels.isValid()) {
            sb.append(ThemeUtils.localizeText("alarm_Once"));
        } else {
            if (channels.isAllOff()) {
                sb.append(ThemeUtils.localizeText("alarm_Everyday"));
            } else {
                String[] weeks = ThemeUtils.getStringArray("alarm_Rate_Weeks");
                for (int i = 0; i < weeks.length; i++) {
                    if (channels.isActive(i)) {
                        if (i < 6) {
                            sb.append(ThemeUtils.localizeText(weeks[i + 1]) + " ");
                        } else {
                            sb.append(ThemeUtils.localizeText(weeks[0]) + " ");
                        }
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * Loads the playlist XML onto the device first and saves the alarm only after that succeeds,
     * always with isPreset false. On failure it shows errText and hides the loading view, and
     * nothing is saved.
     */
    private void loadAndSendAlarm(final DeviceService deviceService,
                                  final String uri, final String alarmName, final String quName, final String errText) {
        deviceService.loadAlarm(uri, new ResultCallback() {
            @Override
            public void onSuccess(Map data) {
                sendAlarmInfo(deviceService, alarmName, quName, false, errText);
            }

            @Override
            public void onFailure(Throwable t) {
                WAApplication.sInstance.showToast(null, true, errText);
                dismissLoadingView();
            }
        });
    }

    /**
     * Sizes the seven day boxes as squares of side unit. The six width_15 terms subtract the left
     * margins of boxes two to seven, since checkOne gets no margin. Integer division drops any
     * remainder.
     */
    private void layoutRepeatDays() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // seven equal day boxes fitted into the shorter screen side
        int unit = (Math.min(dm.widthPixels, dm.heightPixels)
                - getResources().getDimensionPixelSize(R.dimen.width_24) * 2
                - getResources().getDimensionPixelSize(R.dimen.width_15) * 6
                - getResources().getDimensionPixelSize(R.dimen.width_12) * 2) / 7;

        // Example: a 1080 px short side with width_24 = 60, width_15 = 38 and width_12 = 30 gives
        // (1080 - 120 - 228 - 60) / 7 = 672 / 7 = 96 px per box.
        LinearLayout.LayoutParams descLayoutParam = new LinearLayout.LayoutParams(unit, unit);
        LinearLayout.LayoutParams lllay;
        descLayoutParam.gravity = Gravity.CENTER_VERTICAL;

        checkOne.setLayoutParams(descLayoutParam);

        lllay = new LinearLayout.LayoutParams(unit, unit);
        lllay.gravity = Gravity.CENTER_VERTICAL;
        lllay.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        checkTwo.setLayoutParams(lllay);

        lllay = new LinearLayout.LayoutParams(unit, unit);
        lllay.gravity = Gravity.CENTER_VERTICAL;
        lllay.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        checkThree.setLayoutParams(lllay);

        lllay = new LinearLayout.LayoutParams(unit, unit);
        lllay.gravity = Gravity.CENTER_VERTICAL;
        lllay.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        checkFour.setLayoutParams(lllay);

        lllay = new LinearLayout.LayoutParams(unit, unit);
        lllay.gravity = Gravity.CENTER_VERTICAL;
        lllay.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        checkFive.setLayoutParams(lllay);

        lllay = new LinearLayout.LayoutParams(unit, unit);
        lllay.gravity = Gravity.CENTER_VERTICAL;
        lllay.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        checkSix.setLayoutParams(lllay);

        lllay = new LinearLayout.LayoutParams(unit, unit);
        lllay.gravity = Gravity.CENTER_VERTICAL;
        lllay.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        checkSeven.setLayoutParams(lllay);
    }

    /**
     * Rebuilds the bar's progress drawable as three layers tagged with the ids the SeekBar looks
     * up: gray background, gray secondary progress and an accentTertiary fill. The ScaleDrawable
     * scales only width (1.0) and not height (-1), anchored left, so the fill grows from the left
     * as the progress level rises.
     */
    private void updateVolumeBarStyle() {
        if (sb == null) return;
        Drawable background = new ColorDrawable(WAApplication.sResources.getColor(R.color.gray));
        Drawable secondaryProgress = new ColorDrawable(WAApplication.sResources.getColor(R.color.gray));
        Drawable progress = new ScaleDrawable(new ColorDrawable(ThemeColors.accentTertiary), Gravity.LEFT, 1.0f, -1.0f);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // Bounds are taken before the swap because the new LayerDrawable starts with empty bounds
        // and would not draw until the next layout.
        Rect bounds = sb.getProgressDrawable().getBounds();
        sb.setProgressDrawable(layerDrawable);
        sb.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Puts the same tinted arrow at the end of both music text rows; the drawable is tinted with
     * blackText.
     */
    private void updateIconTint() {
        Drawable arrow = ThemeUtils.getDrawableByName("devicelist_settings_more_default");
        Drawable more = ThemeUtils.tintDrawable(arrow, ColorStateList.valueOf(ThemeColors.blackText));
        musicText.setCompoundDrawablesWithIntrinsicBounds(null, null, more, null);
        musicChoiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, more, null);
    }

    /**
     * Handles only TYPE_ALARM_CONTEXT_CHANGED messages, and only once rootView exists. A
     * SwitchChannels payload refreshes the repeat summary from the activity's controller rather
     * than from the payload. An AlarmContextItem payload is posted through handler to show the
     * simplified name, and hides the duration row for the "Aux in" type.
     */
    private void handleContextChange(final AlbumMessage message) {
        if (rootView == null) return;
        if (message.getType() == MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED) {
            final Object data = message.getData();
            if (data == null) return;
            if (data instanceof SwitchChannels) {
                if (musicText != null) {
                    AlarmSettingMainActivity parent = (AlarmSettingMainActivity) getActivity();
                    if (parent != null) musicText.setText(describeRepeat(parent.getController()));
                }
            } else if (data instanceof AlarmContextItem) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AlarmContextItem contextItem = (AlarmContextItem) data;
                        musicChoiceText.setText(stripSuffix(PresetDialog.simplifyPresetName(contextItem.getName())));
                        if (contextItem.getType().equalsIgnoreCase("Aux in")) {
                            durationLayout.setVisibility(View.GONE);
                        } else {
                            durationLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts from the selected device's current volume, then uses the alarm's stored volume when
     * it parses as an integer. A missing or non-numeric value keeps the device volume, or 0 when
     * no device is selected.
     */
    private int getVolumeValue(AlarmInfo alarmInfo) {
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        int volume = 0;
        if (deviceItem != null) volume = deviceItem.devInfoExt.getDlnaCurrentVolume();
        try {
            volume = Integer.parseInt(alarmInfo.getVolume());
        } catch (Exception e) {
        }
        return volume;
    }

    /**
     * Maps a 0 to 23 hour to a hourPicker row. In 24-hour mode the row is the hour itself. In
     * 12-hour mode the rows hold "1" to "12", so 0 and 12 both go to row 11, and 19 gives (19 -
     * 12) - 1 = 6, the row showing "7".
     */
    private int hourToPickerIndex(int hour24) {
        if (twentyFourHour) return hour24;
        if (hour24 >= 12) {
            if (hour24 == 12) return 12 - 1;
            return (hour24 - 12) - 1;
        } else {
            if (hour24 == 0) return 12 - 1;
            return hour24 - 1;
        }
    }

    /**
     * Cuts the name at the first "_#~", so "Morning_#~x" becomes "Morning"; names without the
     * marker are returned unchanged. The name must not be null.
     */
    private String stripSuffix(String name) {
        if (name.contains("_#~"))
            return name.substring(0, name.indexOf("_#~"));
        return name;
    }

    private boolean isEditMode() {
        return editMode;
    }

    /**
     * Fills the screen from the activity's alarm data chosen by mode. Most steps share one try
     * block, so an exception in any of them shows the failure toast and skips the rest of the
     * block. The edit-mode, repeat and Aux-in steps after the block still run.
     */
    private void refreshView() {
        AlarmSettingMainActivity parent = (AlarmSettingMainActivity) getActivity();
        if (parent == null) return;
        AlarmInfo alarmInfo = parent.getAlarmInfo();
        if (mode == 1) {
            alarmInfo = parent.getSourceInfo();
        } else if (mode == 2) {
            alarmInfo = parent.getPresetInfo();
        }
        try {
            musicText.setText(describeRepeat(parent.getController()));
            int volume = getVolumeValue(alarmInfo);
            volumeText.setText(volume + "%");
            sb.setProgress(volume);
            // A non-empty duration that does not parse is logged, and the current durationSeconds
            // (2700 by default) stays in use.
            if (!TextUtils.isEmpty(parent.getDuration())) {
                try {
                    durationSeconds = Integer.parseInt(parent.getDuration());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (durationText != null) {
                // Zero or negative durations show the no-limit text instead of a formatted time.
                if (durationSeconds > 0) {
                    durationText.setText(formatDuration(durationSeconds));
                } else {
                    durationText.setText(ThemeUtils.localizeText("alarm_No_limit"));
                }
            }
            // The label removes "clock_", one digit and an optional underscore, so "clock_1_Jazz"
            // shows "Jazz". queueName keeps the underscore: "clock_1_Jazz" becomes "_Jazz".
            musicChoiceText.setText(stripSuffix(alarmInfo.getContext().replaceAll("clock_\\d[_]?", "")));
            queueName = alarmInfo.getContext().replaceAll("clock_" + "\\d", "");
            // The key goes into the shared WAApplication.lastKey, and the device's queue context
            // is cached in WAApplication.sMap under the same key once the query returns.
            WAApplication.lastKey = queueName;
            Logger.e("MUZO-UI", "current queueName= " + queueName);
            QueuePlaybackHelper.queryQueueContext(WAApplication.sInstance.selectedDevice, queueName, new QueuePlaybackHelper.QueueContextCallback() {
                @Override
                public void onSuccess(String queueContext) {
                    WAApplication.sMap.put(queueName, queueContext);
                    Logger.e("MUZO-UI", "save queueName   queueContext = " + queueName + "    ");
                }

                @Override
                public void onFailure(Throwable error) {
                    error.printStackTrace();
                    Logger.e("MUZO-UI", "queueName_queueContext browseQueue   onFailed  " + error.getMessage());

                }
            });

            // Expected as a date and a time separated by a space, for example "<date> 07:30:00",
            // which gives hour "07" and minute "30". Strings without both a space and a colon
            // leave the wheels where they are.
            String locTime = alarmInfo.getLocalTime();
            Logger.e("MUZO-UI", "ALARM locTime: " + locTime);
            String space = String.valueOf(' ');
            if (locTime != null && locTime.contains(space) && locTime.contains(":")) {
                String dateTime = locTime.split(space)[1];
                selectHour(dateTime.split(":")[0]);
                selectMinute(dateTime.split(":")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WAApplication.sInstance.showToast(null, true, ThemeUtils.localizeText("alarm_Fail"));
        }
        // In edit mode a context of at most two characters is taken as a preset number, and its
        // display name is fetched from the device's preset list.
        if (isEditMode()) {
            if (alarmInfo.getContext() != null && alarmInfo.getContext().length() <= 2) {
                loadPresetName(alarmInfo);
            }
        }
        // With coreM the repeat switch and day boxes replace the summary text as the way repeat
        // days are shown, so they are set from the controller here.
        if (FeatureFlags.coreM) {
            refreshRepeatChecks();
        }
        // Line-in alarms have no duration row. The label shows "Line in" or "Aux in" depending on
        // isWiiMNotMiniDevice for the selected device's project.
        if (alarmInfo.getMethod() == AlarmInfo.AlarmMethod.Auxin) {
            durationLayout.setVisibility(View.GONE);
            String aux = ThemeUtils.localizeText("Aux in");
            boolean isLineIn = DeviceProperty.isWiiMNotMiniDevice(WAApplication.sInstance.selectedDevice.devStatus.project);
            musicChoiceText.setText(isLineIn ? ThemeUtils.localizeText("Line in") : aux);
        } else {
            durationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading view and asks the device for its preset list. On success, any pending
     * handler work is removed and a task posted that keeps at most min(preset_key,
     * FeatureFlags.sampleRate) presets, then shows the entry at context - 1, clamped to 0. Context
     * "3" shows entry 2. A non-numeric context or a too-short list is caught and leaves the text
     * unchanged.
     */
    private void loadPresetName(AlarmInfo alarmInfo) {
        showLoadingView();
        QueuePlaybackHelper.QueueItemsCallback callback = new QueuePlaybackHelper.QueueItemsCallback() {
            @Override
            public void onSuccess(List<KeyMappingItem> presets) {
                dismissLoadingView();
                if (handler == null) return;
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int preKey = WAApplication.sInstance.selectedDevice
                                .devStatus.preset_key;
                        final int presetCount = preKey > FeatureFlags.sampleRate ? FeatureFlags.sampleRate : preKey;
                        final List<KeyMappingItem> presetItems = PresetDialog.limitPresets(presets, presetCount);
                        try {
                            int index = Integer.parseInt(alarmInfo.getContext()) - 1;
                            index = index < 0 ? 0 : index;
                            KeyMappingItem keyItem = presetItems.get(index);
                            musicChoiceText.setText(stripSuffix(PresetDialog.simplifyPresetName(keyItem.name)));
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoadingView();
                handler.removeCallbacksAndMessages(null);
            }
        };
        QueuePlaybackHelper.queryQueueItems(WAApplication.sInstance.selectedDevice, callback);
    }

    /**
     * Applies theme colours and drawables after the views exist. Base colours go on first. When
     * coreA is set, text and pickers are overwritten with whitePlain, and with coreM as well, the
     * card backgrounds get a 4% white tint and each day box gets state-based drawables.
     */
    private void updateTheme() {
        if (FeatureFlags.coreA && FeatureFlags.coreM) {
            layoutRepeatDays();
        }

        Resources RES = WAApplication.sInstance.getResources();
        int topResid = R.drawable.devicemanage_alarmsetting_002_an;
        Drawable drawable = RES.getDrawable(topResid);
        drawable = ThemeUtils.mutateDrawable(drawable);
        // The same primaryColor is passed as both colours of the list, so the top icon has one
        // colour in every state.
        int c = ThemeColors.primaryColor;
        ColorStateList colorStateList = ThemeUtils.createCheckedColorList(c, c);
        drawable = ThemeUtils.tintDrawable(drawable, colorStateList);
        if (iconView != null && drawable != null) {
            iconView.setImageDrawable(drawable);
        }

        if (musicLabel != null) musicLabel.setTextColor(ThemeColors.blackText);
        if (rateLabel != null) rateLabel.setTextColor(ThemeColors.blackText);
        if (volumeLabel != null) volumeLabel.setTextColor(ThemeColors.blackText);
        if (durationLabel != null) durationLabel.setTextColor(ThemeColors.blackText);
        updateVolumeBarStyle();
        updateIconTint();

        // Finds the spacer view by id; layouts without it are skipped.
        View empty = rootView.findViewById(R.id.v_empty_1);
        if (empty != null) empty.setBackgroundColor(Color.TRANSPARENT);

        if (FeatureFlags.coreA) {
            if (hourPicker != null)
                hourPicker.setTextColor(ThemeColors.whitePlain);
            if (minutePicker != null)
                minutePicker.setTextColor(ThemeColors.whitePlain);
            if (periodPicker != null)
                periodPicker.setTextColor(ThemeColors.whitePlain);
            if (musicLabel != null) musicLabel.setTextColor(ThemeColors.whitePlain);
            if (rateLabel != null) rateLabel.setTextColor(ThemeColors.whitePlain);
            if (volumeLabel != null) volumeLabel.setTextColor(ThemeColors.whitePlain);
            if (durationLabel != null) durationLabel.setTextColor(ThemeColors.whitePlain);
            Drawable arrow = ThemeUtils.getDrawableByName("devicelist_settings_more_default");
            Drawable more = ThemeUtils.tintDrawable(arrow, ColorStateList.valueOf(ThemeColors.blackText));
            musicText.setCompoundDrawablesWithIntrinsicBounds(null, null, more, null);
            musicChoiceText.setCompoundDrawablesWithIntrinsicBounds(null, null, more, null);
            if (durationText != null)
                durationText.setCompoundDrawablesWithIntrinsicBounds(null, null, more, null);
            line1.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
            line2.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
            if (line3 != null) line3.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
            if (FeatureFlags.coreM) {
                if (pickerRelative != null)
                    pickerRelative.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                if (repeatLayout != null)
                    repeatLayout.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                if (midLayout != null)
                    midLayout.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                if (durationLayout != null)
                    durationLayout.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                if (deleteLayout != null)
                    deleteLayout.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                // The switch loses its background, takes a fixed thumb resource and gets a track
                // tinted grayLabel and primaryColor through createCheckedColorList; the track is
                // set only if tinting returned a drawable.
                if (repeatSwitch != null) {
                    repeatSwitch.setBackground(null);
                    int color = ThemeColors.primaryColor;
                    repeatSwitch.setThumbResource(R.drawable.global_switch_thumb);
                    Drawable track = ThemeUtils.tintDrawable(ThemeUtils.getThemedDrawable(WAApplication.sInstance, 0,
                            "global_switch_track"), ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, color));
                    if (track != null) repeatSwitch.setTrackDrawable(track);
                }

                // Each box gets its own StateListDrawable built from drawables loaded fresh: the
                // checked state uses alarm_rate_checked_bg tinted primaryColor, the unchecked
                // state uses alarm_rate_bg with a width_1 stroke at 50% white. The cast needs
                // alarm_rate_bg to inflate as a GradientDrawable. Text colour comes from a list
                // built from 50% white and black.
                if (checkOne != null) {
                    StateListDrawable bgState = new StateListDrawable();
                    GradientDrawable cUnChecked = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    cUnChecked.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1), ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain));
                    Drawable cChecked = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    cChecked.setTint(ThemeColors.primaryColor);
                    bgState.addState(new int[]{android.R.attr.state_checked}, cChecked);
                    bgState.addState(new int[]{-android.R.attr.state_checked}, cUnChecked);

                    ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain),
                            getResources().getColor(R.color.black));

                    checkOne.setBackground(bgState);
                    checkOne.setTextColor(colorStateList1);
                }

                if (checkTwo != null) {
                    StateListDrawable bgState = new StateListDrawable();
                    GradientDrawable cUnChecked = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    cUnChecked.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1), ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain));
                    Drawable cChecked = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    cChecked.setTint(ThemeColors.primaryColor);
                    bgState.addState(new int[]{android.R.attr.state_checked}, cChecked);
                    bgState.addState(new int[]{-android.R.attr.state_checked}, cUnChecked);

                    ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain),
                            getResources().getColor(R.color.black));

                    checkTwo.setBackground(bgState);
                    checkTwo.setTextColor(colorStateList1);
                }

                if (checkThree != null) {
                    StateListDrawable bgState = new StateListDrawable();
                    GradientDrawable cUnChecked = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    cUnChecked.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1), ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain));
                    Drawable cChecked = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    cChecked.setTint(ThemeColors.primaryColor);
                    bgState.addState(new int[]{android.R.attr.state_checked}, cChecked);
                    bgState.addState(new int[]{-android.R.attr.state_checked}, cUnChecked);

                    ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain),
                            getResources().getColor(R.color.black));

                    checkThree.setBackground(bgState);
                    checkThree.setTextColor(colorStateList1);
                }

                if (checkFour != null) {
                    StateListDrawable bgState = new StateListDrawable();
                    GradientDrawable cUnChecked = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    cUnChecked.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1), ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain));
                    Drawable cChecked = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    cChecked.setTint(ThemeColors.primaryColor);
                    bgState.addState(new int[]{android.R.attr.state_checked}, cChecked);
                    bgState.addState(new int[]{-android.R.attr.state_checked}, cUnChecked);

                    ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain),
                            getResources().getColor(R.color.black));

                    checkFour.setBackground(bgState);
                    checkFour.setTextColor(colorStateList1);
                }

                if (checkFive != null) {
                    StateListDrawable bgState = new StateListDrawable();
                    GradientDrawable cUnChecked = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    cUnChecked.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1), ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain));
                    Drawable cChecked = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    cChecked.setTint(ThemeColors.primaryColor);
                    bgState.addState(new int[]{android.R.attr.state_checked}, cChecked);
                    bgState.addState(new int[]{-android.R.attr.state_checked}, cUnChecked);

                    ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain),
                            getResources().getColor(R.color.black));

                    checkFive.setBackground(bgState);
                    checkFive.setTextColor(colorStateList1);
                }

                if (checkSix != null) {
                    StateListDrawable bgState = new StateListDrawable();
                    GradientDrawable cUnChecked = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    cUnChecked.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1), ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain));
                    Drawable cChecked = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    cChecked.setTint(ThemeColors.primaryColor);
                    bgState.addState(new int[]{android.R.attr.state_checked}, cChecked);
                    bgState.addState(new int[]{-android.R.attr.state_checked}, cUnChecked);

                    ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain),
                            getResources().getColor(R.color.black));

                    checkSix.setBackground(bgState);
                    checkSix.setTextColor(colorStateList1);
                }

                if (checkSeven != null) {
                    StateListDrawable bgState = new StateListDrawable();
                    GradientDrawable cUnChecked = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    cUnChecked.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1), ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain));
                    Drawable cChecked = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    cChecked.setTint(ThemeColors.primaryColor);
                    bgState.addState(new int[]{android.R.attr.state_checked}, cChecked);
                    bgState.addState(new int[]{-android.R.attr.state_checked}, cUnChecked);

                    ColorStateList colorStateList1 = ThemeUtils.createCheckedColorList(ThemeUtils.withAlpha(0.50f, ThemeColors.whitePlain),
                            getResources().getColor(R.color.black));

                    checkSeven.setBackground(bgState);
                    checkSeven.setTextColor(colorStateList1);
                }
            }
        }
        // Lets the cancel button size to its text instead of any fixed width from the layout.
        if (cancelButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            cancelButton.setLayoutParams(lp);
        }
    }

    /**
     * Alarm name from the activity, used as the saved alarm's name and as the prefix of
     * contentName.
     */
    String alarmId = null;

    /**
     * Turns the selected context item into contentName, sourceType and contentUri, falling back to
     * the source context for mode 1 or the preset context for mode 2. Each handled branch calls
     * submitAlarm at most once and returns. A branch whose extras do not match its expected class
     * returns without saving, and a type that matches no branch also ends without saving.
     */
    private void resolveAlarmContent() {
        this.auxIn = false;
        this.errorText = ThemeUtils.localizeText("alarm_Set_fail");
        AlarmSettingMainActivity parent = (AlarmSettingMainActivity) getActivity();
        if (parent == null) return;
        AlarmContextItem contextItem = parent.getSelectedContext();
        if (mode == 1 && contextItem == null) {
            contextItem = parent.getSourceContext();
        } else if (mode == 2 && contextItem == null) {
            contextItem = parent.getPresetContext();
        }
        alarmId = parent.getAlarmName();
        String aliasName = (contextItem == null || TextUtils.isEmpty(contextItem.getName())) ? "" : contextItem.getName();
        // Names starting "clock_" and longer than eight characters lose their first eight, so
        // "clock_1_Jazz" becomes "Jazz"; exactly "clock_1_" is kept whole.
        if (aliasName.startsWith("clock_") && aliasName.length() > 8) aliasName = aliasName.substring(8);
        if (isEditMode()) {
            if (contextItem != null) {
                this.contentName = alarmId + "_" + aliasName;
            } else {
                // Editing without choosing new music keeps the alarm's stored context string as
                // is.
                this.contentName = parent.getAlarmInfo().getContext();
            }
        } else {
            if (contextItem == null) {
                // A new alarm needs music; without a context item only this toast appears and
                // nothing is sent.
                String contentEmpty = ThemeUtils.localizeText("alarm_Content_is_empty__please_choose_a_valid_music");
                WAApplication.sInstance.showToast(getActivity(), true, contentEmpty);
                return;
            }
            this.contentName = alarmId + "_" + aliasName;
        }
        this.sourceName = this.contentName;
        final String type = (contextItem != null) ? contextItem.getType() : null;
        this.sourceType = type;
        if (type != null) {
            // From the play view (mode 1), a SourceItemBase extra becomes a custom-list XML named
            // with sourceName. The first type check sends no XML and uses the item's own name. For
            // the types listed below, albumInfos is cleared before building, and one type replaces
            // the result with buildLocalAccountXml. The extras object itself is modified.
            if (mode == 1 && contextItem.getExtras() != null && contextItem.getExtras() instanceof SourceItemBase) {
                if ("Pandora".equalsIgnoreCase(type)) {
                    contentUri = null;
                    this.contentName = contextItem.getName();
                    submitAlarm(false);
                    return;
                } else {
                    SourceItemBase preItem = (SourceItemBase) contextItem.getExtras();
                    preItem.Name = sourceName;
                    if (type.equalsIgnoreCase("Tidal") || type.equalsIgnoreCase("jalsaLin")
                            || (type.equalsIgnoreCase("newTuneIn") && !preItem.bCustomList) || type.equalsIgnoreCase("Zentalia Radio")
                            || type.equalsIgnoreCase("Pandora2") || type.equalsIgnoreCase("Veltabex")
                            || type.equalsIgnoreCase("BRIVALOR") || type.equalsIgnoreCase("Deezer2")) {
                        preItem.albumInfos = null;
                    }
                    preItem.bCustomList = true;
                    contentUri = PlaylistXmlBuilder.buildCustomListXml(preItem);
                    if(type.equalsIgnoreCase("CalmRadio"))
                        contentUri = PlaylistXmlBuilder.buildLocalAccountXml(preItem);
                    submitAlarm(false);
                    return;
                }
            } else {
                // Line-in alarms send no content: contentName is emptied, auxIn makes
                // sendAlarmInfo use the Auxin method with device source "line-in", and sourceType
                // becomes "linein" for statistics.
                if (type.equals("Aux in")) {
                    contentUri = null;
                    this.auxIn = true;
                    this.contentName = "";
                    sourceType = "linein";
                    submitAlarm(false);
                    return;
                } else if (type.equals(SourceTypes.AMAZON_TYPE)) {
                    String alarmStreamUrl = contextItem.getSearchUrl();
                    if (contextItem.getExtras() != null) {
                        List infos = (List) contextItem.getExtras();
                        AlarmContextParams params = new AlarmContextParams(sourceName, SourceTypes.AMAZON_TYPE, alarmStreamUrl);
                        contentUri = ContentUriBuilder.buildAmazonUri(params, infos);
                        submitAlarm(false);
                    }
                    return;
                } else if ("MyFavouriteQueue".equals(type)) {
                    if (contextItem.getExtras() instanceof AlbumInfo) {
                        AlbumInfo albumInfo = (AlbumInfo) contextItem.getExtras();
                        List<AlbumInfo> queue = new ArrayList<>();
                        queue.add(albumInfo);
                        AlarmContextParams ctItem = new AlarmContextParams(sourceName, "MyFavouriteQueue", albumInfo.playUri);
                        contentUri = ContentUriBuilder.buildMyFavouriteUri(ctItem, queue);
                        submitAlarm(false);
                    }
                    return;
                } else if ("PresetSongs".equals(type)) {
                    contentUri = null;
                    sourceType = "preset";
                    this.contentName = String.valueOf(contextItem.getPresetIndex());
                    submitAlarm(true);
                    return;
                } else if ("jalsaLin".equals(type)) {
                    if (contextItem.getExtras() instanceof JalsaLinAlbumInfo) {
                        JalsaLinAlbumInfo jalsaLinAlbumInfo = (JalsaLinAlbumInfo) contextItem.getExtras();
                        AlarmContextParams ctItem = new AlarmContextParams(sourceName, "jalsaLin", jalsaLinAlbumInfo.presetSearchUrl);
                        String deviceUuid = WAApplication.sInstance.selectedDevice.devStatus.uuid;
                        JalsaLinUserInfo userInfo = JalsaLinStore.getUserInfoByUuid(deviceUuid);
                        if (userInfo != null) ctItem.userName = userInfo.getUserName();
                        contentUri = ContentUriBuilder.buildIHeartUri(ctItem);
                        submitAlarm(false);
                    }
                    return;
                } else if ("TuneIn".equals(type)) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof ArrayList<?>) {
                        List infos = (List) contextItem.getExtras();
                        SourceItemBase preItem = new SourceItemBase();
                        preItem.Name = contentName;
                        preItem.Source = "TuneIn";
                        preItem.SearchUrl = contextItem.getSearchUrl();
                        preItem.isRadio = true;
                        preItem.LastPlayIndex = "1";
                        preItem.bCustomList = true;
                        contentUri = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(preItem, infos, 0);
                        submitAlarm(false);
                    }
                    return;
                } else if ("newTuneIn".equals(type)) {
                    SourceItemBase preItem = new SourceItemBase();
                    preItem.Name = contentName;
                    preItem.Source = "newTuneIn";
                    String url = (contextItem.getSearchUrl() == null) ? "" : contextItem.getSearchUrl();
                    String searchUrl = url;
                    if (DeviceStatusChecker.INSTANCE.shouldUseHttp() && url.startsWith("https")) {
                        searchUrl = url.replace("https", "http");
                    }
                    Object extras = contextItem.getExtras();
                    List infos = null;
                    if (extras instanceof ArrayList<?>) {
                        infos = (List) extras;
                    }
                    preItem.SearchUrl = searchUrl;
                    preItem.LastPlayIndex = "1";
                    preItem.bCustomList = true;
                    contentUri = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(preItem, infos, 0);
                    submitAlarm(false);
                    return;
                } else if ("Zentalia Radio".equals(type)) {
                    Object extras = contextItem.getExtras();
                    if (extras instanceof ZentaliaRadioPlayItem) {
                        String s = JsonUtils.toJson(extras);
                        ZentaliaRadioPlayItem radioPlayItem = JsonUtils.fromJson(s, ZentaliaRadioPlayItem.class);
                        radioPlayItem.setTrackName(this.contentName);
                        contentUri = PlaylistXmlBuilder.buildZentaliaRadioXml(radioPlayItem, true);
                        submitAlarm(false);
                    }
                    return;
                } else if ("bralaVio".equals(type)) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof ArrayList<?>) {
                        List infos = (List) contextItem.getExtras();
                        SourceItemBase preItem = new SourceItemBase();
                        preItem.Name = contentName;
                        preItem.Source = "bralaVio";
                        preItem.SearchUrl = contextItem.getSearchUrl();
                        preItem.isRadio = true;
                        preItem.LastPlayIndex = "1";
                        preItem.bCustomList = true;
                        contentUri = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(preItem, infos, 0);
                        submitAlarm(false);
                    }
                    return;
                } else if ("RadioParadise".equals(type)) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof LPPlayItem) {
                        contentUri = Pandora2QueueBuilder.buildRadioParadiseUri((LPPlayItem) contextItem.getExtras(), contentName, true);
                        submitAlarm(false);
                    }
                    return;
                } else if ("Pandora2".equals(type)) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof SourceItemBase) {
                        contentUri = Pandora2QueueBuilder.buildPandoraUri((SourceItemBase) contextItem.getExtras(), contentName, true);
                        submitAlarm(false);
                    }
                    return;
                } else if ("Veltabex".equals(type)) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        ctItem.sourceItem.Name = contentName;
                        ctItem.sourceItem.bCustomList = false;
                        contentUri = PlaylistXmlBuilder.buildSearchXml(ctItem.sourceItem, true, -1);
                        submitAlarm(false);
                    }
                    return;
                } else if ("Qingtingfm".equals(type)) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        ctItem.sourceItem.Name = contentName;
                        ctItem.sourceItem.bCustomList = true;
                        ctItem.sourceItem.LastPlayIndex = "1";
                        contentUri = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(ctItem.sourceItem, ctItem.items, 0);
                        submitAlarm(false);
                    }
                    return;
                } else if ("Douban".equals(type)) {
                    contentUri = null;
                    this.contentName = contextItem.getName();
                    submitAlarm(false);
                    return;
                } else if ("Pandora".equalsIgnoreCase(type)) {
                    contentUri = null;
                    this.contentName = contextItem.getName();
                    submitAlarm(false);
                    return;
                } else if ("Rhapsody".equals(type)) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmContextParams) {
                        AlarmContextParams ctParams = (AlarmContextParams) contextItem.getExtras();
                        ctParams.name = sourceName;
                        ctParams.type = "Rhapsody";
                        ctParams.userName = RhapsodyUserInfoStore.getUserInfo(WAApplication.sInstance.selectedDevice.devStatus.uuid).getUserName();
                        ctParams.useAccount = true;
                        contentUri = ContentUriBuilder.buildRhapsodyUri(ctParams, null);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("Tidal")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmContextParams) {
                        AlarmContextParams ctItem = (AlarmContextParams) contextItem.getExtras();
                        ctItem.name = sourceName;
                        ctItem.type = "Tidal";
                        ctItem.userName = AppConfig.getInstance().getUserInfo().getUserName();
                        ctItem.useAccount = true;
                        contentUri = ContentUriBuilder.buildTidalUri(ctItem, null);
                        submitAlarm(false);
                    } else if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        AlarmContextParams ctParams = new AlarmContextParams();
                        ctParams.searchUrl = preItem.SearchUrl;
                        ctParams.name = sourceName;
                        ctParams.type = "Tidal";
                        ctParams.useAccount = true;
                        ctParams.userName = TidalAccountStore.getInstance().getUserInfoFor(WAApplication.sInstance.selectedDevice.uuid).username;
                        contentUri = ContentUriBuilder.buildTidalUri(ctParams, ctItem.items);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("Ximalaya") || type.equalsIgnoreCase("QQFM")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = true;
                        preItem.LastPlayIndex = "1";
                        contentUri = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(preItem, ctItem.items, 0);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("Deezer")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = true;
                        contentUri = PlaylistXmlBuilder.buildDeezerEmptyXml(preItem, -1);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("Prime")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = false;
                        contentUri = PlaylistXmlBuilder.buildTypedEmptyXml(preItem);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("IxsaVex")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = false;
                        contentUri = PlaylistXmlBuilder.buildRadioStubXml(preItem);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("CalmRadio")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = false;
                        contentUri = PlaylistXmlBuilder.buildLocalAccountXml(preItem);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("Deezer2")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = false;
                        contentUri = PlaylistXmlBuilder.buildAlarmPlaylistXml(preItem);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("BRIVALOR")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = false;
                        contentUri = PlaylistXmlBuilder.buildAlarmPlaylistQualityXml(preItem);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("SoundCloud")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        preItem.Name = contentName;
                        preItem.bCustomList = false;
                        contentUri = PlaylistXmlBuilder.buildAccountPlaylistXml(preItem);
                        submitAlarm(false);
                    }
                    return;
                } else if (type.equalsIgnoreCase("UPnPServer")) {
                    if (contextItem.getExtras() != null && contextItem.getExtras() instanceof AlarmSourceContext) {
                        AlarmSourceContext ctItem = (AlarmSourceContext) contextItem.getExtras();
                        SourceItemBase preItem = ctItem.sourceItem;
                        // Unlike the other branches, the name prefix is added to the source item's
                        // own name, and the queue starts at index -1 with LastPlayIndex set from
                        // the preset index.
                        preItem.Name = alarmId + "_" + preItem.Name;
                        preItem.bCustomList = true;
                        preItem.LastPlayIndex = String.valueOf(contextItem.getPresetIndex());
                        contentUri = PlaylistXmlBuilder.buildQueueLogXmlWithIndex(preItem, ctItem.items, -1);
                        submitAlarm(false);
                    }
                    return;
                }
            }
        } else {
            // A null type is reached only in edit mode without a new item. A context of at most
            // two characters is treated as a preset number and saved with the PlayKeyMap method,
            // unless fromPreset sets auxIn, which switches the method to Auxin.
            boolean pKey = contentName != null && contentName.length() <= 2;
            if (fromPreset) {
                this.auxIn = true;
            }
            submitAlarm(pKey);
        }
    }

    /**
     * Label reported to statistics after a save; taken from the context type and overridden to
     * "linein" or "preset" by those branches.
     */
    private String sourceType;

    /**
     * Reset at the start of every resolveAlarmContent; when true, sendAlarmInfo overrides the
     * chosen method with Auxin.
     */
    boolean auxIn = false;

    /**
     * Assembles an AlarmInfo from the screen and saves it through deviceService. The method is
     * PlayKeyMap for presets and PlayQueue otherwise, and then Auxin replaces either when auxIn is
     * set. Both outcomes close this fragment and report to statistics; only success clears
     * AlarmContextStore.
     */
    private void sendAlarmInfo(DeviceService deviceService, String alarmName, String quName, boolean isPreset, String errText) {
        AlarmInfo alarmInfo;
        AlarmSettingMainActivity parent = (AlarmSettingMainActivity) getActivity();
        if (parent == null) return;
        alarmInfo = new AlarmInfo();
        alarmInfo.setName(alarmName);
        if (isPreset) {
            alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayKeyMap);
        } else {
            alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
        }
        if (auxIn) {
            alarmInfo.setMethod(AlarmInfo.AlarmMethod.Auxin);
            alarmInfo.setDeviceSource("line-in");
        }
        int sbProgress = sb.getProgress();
        Logger.e("MUZO-UI", "ALARM Progress: " + sbProgress);
        // A zero volume is sent as 50; the Done handler already refuses zero, so this applies only
        // to other callers.
        if (sbProgress == 0) sbProgress = 50;
        alarmInfo.setVolume(sbProgress);
        // noLimit sends "0"; otherwise the seconds are sent as text, for example "2700".
        alarmInfo.setPlayTime((noLimit) ? "0" : durationSeconds + "");
        alarmInfo.setEnable(AlarmInfo.AlarmEnable.Enable);
        alarmInfo.setContext(quName);

        // With coreM the switch sets the trigger, and each box sets its channel, 6 down to 0, on
        // or off. Turning the switch off has already unchecked every box when repeatRow exists, so
        // a Once alarm goes out with all channels off.
        if (FeatureFlags.coreM) {
            SwitchChannels switchChannels = new SwitchChannels();
            if (!repeatSwitch.isChecked()) {
                alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.Once);
            } else {
                alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
            }

            if (checkSeven.isChecked()) {
                switchChannels.setOn(6);
            } else {
                switchChannels.setOff(6);
            }
            if (checkSix.isChecked()) {
                switchChannels.setOn(5);
            } else {
                switchChannels.setOff(5);
            }
            if (checkFive.isChecked()) {
                switchChannels.setOn(4);
            } else {
                switchChannels.setOff(4);
            }
            if (checkFour.isChecked()) {
                switchChannels.setOn(3);
            } else {
                switchChannels.setOff(3);
            }
            if (checkThree.isChecked()) {
                switchChannels.setOn(2);
            } else {
                switchChannels.setOff(2);
            }
            if (checkTwo.isChecked()) {
                switchChannels.setOn(1);
            } else {
                switchChannels.setOff(1);
            }
            if (checkOne.isChecked()) {
                switchChannels.setOn(0);
            } else {
                switchChannels.setOff(0);
            }
            alarmInfo.setDaysSpecial(switchChannels.toStateString());
        } else {
            // Without coreM the activity's controller decides the trigger: isValid() gives Once
            // and anything else EveryDay, matching describeRepeat's labels.
            SwitchChannels channels = parent.getController();
            if (channels.isValid()) {
                alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.Once);
            } else {
                alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
            }
            alarmInfo.setDaysSpecial(channels.toStateString());
        }
        // Depends on saveSelectedTime having stored the hour and minute and on dateTime from the
        // device, both done by the Done click before this runs.
        String sendTime = alarmTimeHelper.nextTriggerTime(WAApplication.sInstance, dateTime);
        Logger.e("MUZO-UI", "ALARM sendTime: " + sendTime);
        alarmInfo.setUTCTime(sendTime);
        if (deviceService != null) {
            deviceService.saveAlarm(alarmInfo, new ResultCallback() {
                @Override
                public void onSuccess(Map data) {
                    dismissLoadingView();
                    String message = ThemeUtils.localizeText("alarm_Successfully_Set");
                    WAApplication.sInstance.showToast(getActivity(), true, message);
                    FragmentNavigator.popTopFragment(getActivity());
                    AlarmContextStore.getInstance().clear();
                    StatisticReporter.getInstance().reportAlarmAdd(
                            (mode == 2) ? "SPOTIFY" : sourceType, 0,
                            (mode == 1 || mode == 2) ? "playview" : "browse", "");
                }

                @Override
                public void onFailure(Throwable t) {
                    t.printStackTrace();
                    WAApplication.sInstance.showToast(getActivity(), true, errText);
                    dismissLoadingView();
                    FragmentNavigator.popTopFragment(getActivity());
                    // Reports "500" unless the failure message parses as JSON with a positive
                    // errorCode; {"errorCode":12} reports "12", while a non-JSON message keeps
                    // "500".
                    String errCode = "500";
                    try {
                        JSONObject obj = new JSONObject(t.getMessage());
                        if (obj.has("errorCode")) {
                            int code = obj.getInt("errorCode");
                            if (code > 0) errCode = String.valueOf(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StatisticReporter.getInstance().reportAlarmAdd(
                            (mode == 2) ? "SPOTIFY" : sourceType, -1,
                            (mode == 1 || mode == 2) ? "playview" : "browse", errCode);
                }
            });
        } else {
            WAApplication.sInstance.showToast(getActivity(), true, errText);
            dismissLoadingView();
        }
    }

    /**
     * Shows the loading view, then saves directly when contentUri is null or loads the content
     * first otherwise. An exception thrown during the call shows the error, closes the fragment
     * and clears AlarmContextStore; failures reported later are handled in the callbacks.
     */
    private void submitAlarm(boolean preset) {
        DeviceService deviceService = AlarmSettingMainActivity.getDeviceService();
        showLoadingView();
        try {
            if (contentUri == null) {
                sendAlarmInfo(deviceService, alarmId, contentName, preset, errorText);
            } else {
                loadAndSendAlarm(deviceService, contentUri, alarmId, contentName, errorText);
            }
        } catch (Exception e) {
            WAApplication.sInstance.showToast(getActivity(), true, errorText);
            dismissLoadingView();
            FragmentNavigator.popTopFragment(getActivity());
            AlarmContextStore.getInstance().clear();
        }
    }

    @Override
    protected int getLayoutId() {
        // Needs both coreA and coreM for the alternate layout; the same pair also enables
        // layoutRepeatDays and the larger hour and minute text.
        return ((FeatureFlags.coreA && FeatureFlags.coreM) ? R.layout.frag_alarm_picker_layout_muzo2 : R.layout.frag_alarm_picker_layout_new);
    }

    /**
     * Needs the pickers from initView and twentyFourHour already set. Each wheel starts on its
     * middle row: PM, minute "30", and hour "12" of 24 rows or "7" of 12 rows, since 12 / 2 = 6.
     * refreshView may then move the wheels to the stored alarm time.
     */
    @Override
    public void initUtils() {
        // Enables the whole view tree before data is loaded into it.
        ViewUtils.setTreeEnabled(rootView, true);
        periodItems = createPeriodItems();
        hourItems = createHourItems();
        minuteItems = createMinuteItems();
        alarmTimeHelper = new AlarmSchedule();
        periodPicker.setData(periodItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);
        periodPicker.setSelected(periodItems.size() / 2);
        hourPicker.setSelected(hourItems.size() / 2);
        minutePicker.setSelected(minuteItems.size() / 2);
        // A new alarm keeps the rows shown on a wheel the user does not turn.
        selectedPeriod = periodItems.get(periodItems.size() / 2);
        selectedHour = hourItems.get(hourItems.size() / 2);
        selectedMinute = minuteItems.get(minuteItems.size() / 2);
        refreshView();
        updateTheme();
    }

    @Override
    public void initView() {
        // Set first because createPeriodItems in initUtils builds the period rows from these
        // labels.
        amText = ThemeUtils.localizeText("alarm_AM");
        pmText = ThemeUtils.localizeText("alarm_PM");
        musicLabel = (TextView) rootView.findViewById(R.id.textView11);
        if (musicLabel != null) musicLabel.setText(ThemeUtils.localizeText("alarm_Music"));
        rateLabel = (TextView) rootView.findViewById(R.id.alarm_rate_text);
        if (rateLabel != null) rateLabel.setText(ThemeUtils.localizeText("alarm_Rate"));
        volumeLabel = (TextView) rootView.findViewById(R.id.vtxt_volume);
        durationLabel = (TextView) rootView.findViewById(R.id.textView16);
        if (volumeLabel != null) volumeLabel.setText(ThemeUtils.localizeText("alarm_Volume"));
        if (durationLabel != null) durationLabel.setText(ThemeUtils.localizeText("alarm_Duration"));

        iconView = (ImageView) rootView.findViewById(R.id.vdevice_select_volimg1);
        periodPicker = (PickerScrollView) rootView.findViewById(R.id.pickerscrlllview);
        periodPicker.setClickable(false);
        hourPicker = (PickerScrollView) rootView.findViewById(R.id.pickerscrlllview1);
        minutePicker = (PickerScrollView) rootView.findViewById(R.id.pickerscrlllview2);
        doneButton = (Button) rootView.findViewById(R.id.vmore);
        cancelButton = (Button) rootView.findViewById(R.id.vback);
        titleText = (TextView) rootView.findViewById(R.id.vtitle);
        durationText = (TextView) rootView.findViewById(R.id.duration_text);

        cancelButton.setText(ThemeUtils.localizeText("alarm_Cancel"));

        doneButton.setText(ThemeUtils.localizeText("alarm_Done"));
        doneButton.setVisibility(View.VISIBLE);
        scrollView = (MyScrollView) rootView.findViewById(R.id.alarm_setting_sc);
        pickerGroup = (RelativeLayout) rootView.findViewById(R.id.picker_group);
        // The scroll view is linked to the picker group only when both exist in the inflated
        // layout.
        if(scrollView != null && pickerGroup != null) {
            scrollView.setListView(pickerGroup);
        }
        line1 = rootView.findViewById(R.id.v_line_1);
        line2 = rootView.findViewById(R.id.v_line_2);
        line3 = rootView.findViewById(R.id.vlin6);

        checkOne = (CheckBox) rootView.findViewById(R.id.rb_one);
        checkTwo = (CheckBox) rootView.findViewById(R.id.rb_two);
        checkThree = (CheckBox) rootView.findViewById(R.id.rb_thr);
        checkFour = (CheckBox) rootView.findViewById(R.id.rb_four);
        checkFive = (CheckBox) rootView.findViewById(R.id.rb_fiv);
        checkSix = (CheckBox) rootView.findViewById(R.id.rb_six);
        checkSeven = (CheckBox) rootView.findViewById(R.id.rb_seven);

        weekNames = ThemeUtils.getStringArray("alarm_Rate_Weeks");
        pickerRelative = (RelativeLayout) rootView.findViewById(R.id.picker_relative);
        repeatLayout = (RelativeLayout) rootView.findViewById(R.id.ll_repeat);
        repeatRow = (RelativeLayout) rootView.findViewById(R.id.repeat_rl);
        midLayout = (LinearLayout) rootView.findViewById(R.id.ll_mid);

        repeatSwitch = (Switch) rootView.findViewById(R.id.onOff);

        // The title depends on editMode, so setEditMode must be called before this runs.
        if (!editMode) {
            titleText.setText(ThemeUtils.localizeText("alarm_Add_Alarm"));
        } else {
            titleText.setText(ThemeUtils.localizeText("alarm_Edit_Alarm"));
        }

        initPageView(rootView);

        cancelButton.setBackground(null);
        doneButton.setBackground(null);

        musicLayout = (RelativeLayout) rootView.findViewById(R.id.relative_music);
        rateLayout = (RelativeLayout) rootView.findViewById(R.id.relative_pinglu);
        durationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_duration);
        deleteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_del);
        deleteText = (TextView) rootView.findViewById(R.id.tv_del);
        if(deleteText != null) deleteText.setText(ThemeUtils.localizeText("alarm_Delete_alarm"));
        volumeText = (TextView) rootView.findViewById(R.id.alarm_volume_text);
        sb = (SeekBar) rootView.findViewById(R.id.vdevice_select_volseeker1);
        musicText = (TextView) rootView.findViewById(R.id.choos_music_text1);
        musicChoiceText = (TextView) rootView.findViewById(R.id.choos_music_text);

        // The duration row is shown here by flag; refreshView may later hide it for line-in
        // alarms.
        if (FeatureFlags.durationVisible) durationLayout.setVisibility(View.VISIBLE);

        // The delete row appears only when editing an existing alarm.
        if (editMode) {
            if(deleteLayout != null) deleteLayout.setVisibility(View.VISIBLE);
        }

        if (!twentyFourHour) {
            periodPicker.setVisibility(View.VISIBLE);
        }

        // Picker text shrinks from font_20 to font_14 away from the centre; with coreA and coreM
        // the hour and minute wheels switch to font_30 and font_17, replacing the values set just
        // above.
        periodPicker.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_20));
        periodPicker.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_14));

        hourPicker.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_20));
        hourPicker.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_14));
        minutePicker.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_20));
        minutePicker.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_14));

        if(FeatureFlags.coreA && FeatureFlags.coreM) {
            hourPicker.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_30));
            hourPicker.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_17));
            minutePicker.setmMaxTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_30));
            minutePicker.setmMinTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_17));
        }

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        pickerRelLayout = (RelativeLayout) rootView.findViewById(R.id.picker_rel);
    }

    @Override
    public void bindSlots() {
        // The day box listeners do nothing; the checked state is read only when saving in
        // sendAlarmInfo.
        if (checkOne != null) checkOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });
        if (checkTwo != null) checkTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });

        if (checkThree != null) checkThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });

        if (checkFour != null) checkFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });

        if (checkFive != null) checkFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });

        if (checkSix != null) checkSix.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });

        if (checkSeven != null) checkSeven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

            }
        });

        doneButton.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        if (durationLayout != null) durationLayout.setOnClickListener(this);
        if (deleteLayout != null) deleteLayout.setOnClickListener(this);
        // Turning repeat on shows the day row and checks all seven boxes; turning it off hides the
        // row and clears them all. When repeatRow is absent from the layout, the boxes are left as
        // they are.
        if (repeatSwitch != null) {
            repeatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        if (repeatRow != null) {
                            repeatRow.setVisibility(View.VISIBLE);
                            checkOne.setChecked(true);
                            checkTwo.setChecked(true);
                            checkThree.setChecked(true);
                            checkFour.setChecked(true);
                            checkFive.setChecked(true);
                            checkSix.setChecked(true);
                            checkSeven.setChecked(true);
                        }
                    } else {
                        if (repeatRow != null) {
                            repeatRow.setVisibility(View.GONE);
                            checkOne.setChecked(false);
                            checkTwo.setChecked(false);
                            checkThree.setChecked(false);
                            checkFour.setChecked(false);
                            checkFive.setChecked(false);
                            checkSix.setChecked(false);
                            checkSeven.setChecked(false);
                        }
                    }
                }
            });
        }

        // Returning true consumes every touch on the root view, so touches on empty areas of this
        // screen are not passed on.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Each listener keeps only the chosen row; nothing is sent until Done.
        periodPicker.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                selectedPeriod = pickers;
            }
        });

        hourPicker.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                selectedHour = pickers;
            }
        });

        minutePicker.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                selectedMinute = pickers;
            }
        });
        // The percent text is updated only when the drag ends, not while the thumb moves.
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar v) {
                volumeText.setText(v.getProgress() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitSettings();
            }
        });
    }

    /**
     * Back takes the same path as Cancel after the base handling.
     */
    @Override
    public void onBackKeyDown() {
        super.onBackKeyDown();
        exitSettings();
    }

    /**
     * Calls reset on the activity when it is an AlarmSettingMainActivity, then pops this fragment.
     */
    private void exitSettings() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AlarmSettingMainActivity) {
            ((AlarmSettingMainActivity) activity).reset();
        }
        FragmentNavigator.popTopFragment(activity);
    }

    @Override
    public void onClick(View v) {
        AlarmSettingMainActivity activity;
        activity = (AlarmSettingMainActivity) getActivity();

        if (v == doneButton) {
            // A zero volume only brings up the alert; nothing is saved.
            if (sb.getProgress() <= 0) {
                UiUtils.showAlertDialog(getActivity(), null, ThemeUtils.localizeText("alarm_Alarm_clock_s_volume_shouldn_t_be_0"), null, ThemeUtils.localizeText("alarm_Confirm"), null);
            } else {
                // The wheel time is stored before the async device query, so alarmTimeHelper
                // already holds it when resolveAlarmContent runs in the callback.
                saveSelectedTime();
                DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
                if (deviceItem == null) return;
                // The device's own date and time are fetched for nextTriggerTime. If the query
                // fails, nothing more happens, and no loading view has been shown yet.
                DeviceSettingAction.refreshDeviceProperty(deviceItem, new DeviceSettingAction.DevicePropertyCallback() {
                    @Override
                    public void onSuccess(final String deviceUuid, final DeviceProperty property) {
                        dateTime = property.date + " " + property.time;
                        resolveAlarmContent();
                    }

                    @Override
                    public void onFailure(final Throwable t) {
                    }
                });
            }
        } else if (v == musicLayout) {
            if (activity == null) return;
            FragAlarmMusicChooser musicChooser = new FragAlarmMusicChooser();
            FragmentNavigator.addFragment(activity, R.id.vfrag, musicChooser, true);
        } else if (v == rateLayout) {

            // With coreM the repeat days are edited inline, so the separate rate chooser is opened
            // only without it.
            if (!FeatureFlags.coreM) {
                if (activity == null) return;
                FragAlarmRateChooser rateChooser = new FragAlarmRateChooser();
                rateChooser.applySettings(activity.getController());
                FragmentNavigator.addFragment(activity, R.id.vfrag, rateChooser, true);
            }

        } else if (v == durationLayout) {
            if (activity == null) return;
            FragAlarmDuration durationChooser = new FragAlarmDuration();
            // -1 means no limit and keeps the old durationSeconds. Other values clear noLimit and
            // become the new duration, shown formatted, or as no limit when 0.
            durationChooser.setListener(new FragAlarmDuration.DurationListener() {
                @Override
                public void onDurationChanged(int seconds) {
                    if (seconds == -1) {
                        noLimit = true;
                        durationText.setText(ThemeUtils.localizeText("alarm_No_limit"));
                        return;
                    }
                    noLimit = false;
                    durationSeconds = seconds;
                    if (durationText != null) {
                        if (seconds > 0) {
                            durationText.setText(formatDuration(durationSeconds));
                        } else {
                            durationText.setText(ThemeUtils.localizeText("alarm_No_limit"));
                        }
                    }
                }
            });
            durationChooser.setDurationSeconds(durationSeconds);
            FragmentNavigator.addFragment(activity, R.id.vfrag, durationChooser, true);
        } else if (v == deleteLayout) {
            deleteAlarm();
        }
    }

    /**
     * Shows the deleting view, then deletes the alarm named by the activity. On success it clears
     * AlarmContextStore, resets the activity and pops this fragment; on failure it shows a toast
     * and hides the loading view.
     */
    private void deleteAlarm() {
        final DeviceService deviceService = AlarmSettingMainActivity.getDeviceService();
        if (deviceService == null) return;
        String msg = ThemeUtils.localizeText("alarm_Deleting____");
        showLoadingView(msg);
        String alarmName = "";
        FragmentActivity activity = getActivity();
        if (activity instanceof AlarmSettingMainActivity) {
            alarmName = ((AlarmSettingMainActivity) activity).getAlarmName();
        }
        if (TextUtils.isEmpty(alarmName)) return;
        deviceService.deleteAlarm(alarmName, new ResultCallback() {
            @Override
            public void onSuccess(Map data) {
                String msg = ThemeUtils.localizeText("alarm_Delete_success");
                WAApplication.sInstance.showToast(getActivity(), true, msg);
                AlarmContextStore.getInstance().clear();
                AlarmSettingMainActivity parent = (AlarmSettingMainActivity) getActivity();
                // The result callback casts the current activity again, so it expects the fragment
                // to still be attached to an AlarmSettingMainActivity.
                parent.reset();
                FragmentNavigator.popTopFragment(parent);
            }

            @Override
            public void onFailure(Throwable t) {
                String msg = ThemeUtils.localizeText("alarm_Delete_fail");
                WAApplication.sInstance.showToast(getActivity(), true, msg);
                dismissLoadingView();
            }
        });
    }

    /**
     * Whole hours and minutes; remaining seconds are dropped. For example, 2700 gives "45 " plus
     * the plural minute text, and 5400 gives "1 " plus the hour text, then " 30 " plus the minute
     * text. The plural key is used only for values above 1, so 0 minutes uses the singular key.
     */
    private String formatDuration(long totalSeconds) {
        if (totalSeconds <= 0) {
            return ThemeUtils.localizeText("alarm_No_limit");
        }
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        String minText = ThemeUtils.localizeText("NewPlayView_min");
        if (minutes > 1) {
            minText = ThemeUtils.localizeText("NewPlayView_mins");
        }
        String hourText = ThemeUtils.localizeText("NewPlayView_hour");
        if (hours > 1) {
            hourText = ThemeUtils.localizeText("NewPlayView_hours");
        }
        // Below one hour only minutes appear, so 90 seconds gives "1 " plus the singular minute
        // text.
        if (hours <= 0) {
            return "" + minutes + " " + minText;
        }
        return "" + hours + " " + hourText + " " + minutes + " " + minText;
    }

    /**
     * Gives the 12-hour text for a 0 to 23 hour: 0 and 12 give "12", 13 to 23 give h - 12, and 1
     * to 11 stay the same. This matches the row chosen by hourToPickerIndex.
     */
    private ItemPicker toHour12Item(int hour24) {
        String hour = String.valueOf((hour24 >= 12) ? ((hour24 != 12) ? (hour24 - 12) : 12) : ((hour24 != 0) ? hour24 : 12));
        return new ItemPicker(hour);
    }

    /**
     * Option 0 is AM and 1 is PM, matching createPeriodItems. A new item with the same text is
     * stored, which is enough because saveSelectedTime compares text only.
     */
    private void selectPeriod(int option) {
        periodPicker.setSelected(option);
        String period = (option == 0) ? amText : pmText;
        selectedPeriod = new ItemPicker(period);
    }

    /**
     * hour is the device's two-digit text, such as "07"; Integer.valueOf throws on anything
     * non-numeric, which refreshView's try block catches. In 24-hour mode the raw text is kept, so
     * "07" stays "07"; in 12-hour mode the period wheel is set from the hour too.
     */
    private void selectHour(String hour) {
        int hrValue = Integer.valueOf(hour);
        int option = hourToPickerIndex(hrValue);
        hourPicker.setSelected(option);
        if (twentyFourHour) {
            selectedHour = new ItemPicker(String.valueOf(hour));
        } else {
            selectedHour = toHour12Item(hrValue);
            if (hrValue >= 12) {
                selectPeriod(1);
            } else {
                selectPeriod(0);
            }
        }
    }

    /**
     * The row index is the minute number, and the stored text is padded to two characters, so "5"
     * becomes "05".
     */
    private void selectMinute(String minute) {
        int minValue = Integer.valueOf(minute);
        minutePicker.setSelected(minValue);
        String tmp = String.format("%2s", minute).replace(" ", "0");
        selectedMinute = new ItemPicker(tmp);
    }

    /**
     * Converts the wheel text back to a 0 to 23 hour. AM 12 becomes 0, PM adds 12 except PM 12
     * stays 12, so 7 PM gives 19 and 12 AM gives 0. Minutes are parsed, so "05" is stored as "5".
     */
    private void saveSelectedTime() {
        int hour = Integer.valueOf(selectedHour.getShowContent());
        int minute = Integer.valueOf(selectedMinute.getShowContent());
        if (!twentyFourHour) {
            if (selectedPeriod.getShowContent().equals(amText)) {
                if (hour == 12) hour = 0;
            } else {
                if (hour != 12) hour = hour + 12;
            }
        }
        Logger.e("MUZO-UI", "ALARM hour: " + hour + "  minute:" + minute);
        alarmTimeHelper.setHour(String.valueOf(hour));
        alarmTimeHelper.setMinute(String.valueOf(minute));
    }

    /**
     * Registers for context messages and starts device polling; onDestroy undoes both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmContextStore.getInstance().addObserver(this);
        startPolling();
    }

    @Override
    public void onDestroy() {
        AlarmContextStore.getInstance().deleteObserver(this);
        super.onDestroy();
        // Disposing here ends both polling streams so they no longer search after the fragment is
        // gone.
        if (!disposables.isDisposed()) disposables.dispose();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof AlbumMessage) {
            AlbumMessage message = (AlbumMessage) o;
            handleContextChange(message);
        }
    }

    /**
     * Sets the repeat switch and day boxes from the activity's controller, or disables the switch
     * when there is no activity. For a controller that is not isValid(), the switch is turned on
     * and each of the seven channels sets its box.
     */
    public void refreshRepeatChecks() {
        AlarmSettingMainActivity parent = (AlarmSettingMainActivity) getActivity();
        if (parent != null) {
            repeatSwitch.setEnabled(true);
            SwitchChannels channels = parent.getController();
            if (!channels.isValid()) {
                // setChecked fires the switch listener from bindSlots, which first checks all
                // seven boxes. The loop below must run after it to set the real states.
                repeatSwitch.setChecked(true);
                repeatRow.setVisibility(View.VISIBLE);
                // Bounded by the weekNames length and by i <= 6, so at most seven channels are
                // read.
                for (int i = 0; i < weekNames.length; i++) {
                    if (i <= 6) {
                        if (channels.isActive(i)) {
                            if (i == 0) checkOne.setChecked(true);
                            if (i == 1) checkTwo.setChecked(true);
                            if (i == 2) checkThree.setChecked(true);
                            if (i == 3) checkFour.setChecked(true);
                            if (i == 4) checkFive.setChecked(true);
                            if (i == 5) checkSix.setChecked(true);
                            if (i == 6) checkSeven.setChecked(true);
                        } else {
                            if (i == 0) checkOne.setChecked(false);
                            if (i == 1) checkTwo.setChecked(false);
                            if (i == 2) checkThree.setChecked(false);
                            if (i == 3) checkFour.setChecked(false);
                            if (i == 4) checkFive.setChecked(false);
                            if (i == 5) checkSix.setChecked(false);
                            if (i == 6) checkSeven.setChecked(false);
                        }
                    }
                }
            } else {
                // A valid controller means a one-time alarm, so the switch is turned off and the
                // day row hidden.
                repeatSwitch.setChecked(false);
                repeatRow.setVisibility(View.GONE);
            }
        } else {
            repeatSwitch.setEnabled(false);
        }
    }
}
