/*
 * Shows a four-row schedule screen for the selected light: a turn-off switch (type 0) with its
 * time and repeat row (type 1), and a turn-on switch (type 2) with its time and repeat row (type
 * 3). onCreateView runs initView, bindSlots and initUtils in that order, because bindSlots needs
 * the adapter and buttons that initView creates. While resumed, the fragment is registered on
 * EventBus and receives edited time rows and weekday selections, and it asks the device for its
 * light status. Done turns each time row into a device command, using the matching switch's
 * checked state to choose between a schedule command and an end command.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.TimePickerDialog;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalEventMessage;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalRateItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeLightSwitchItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalWeekdayItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightCommand;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import command.DeviceCommandSender;

public class FragIOT4NormalTimeLightSwitch extends FragTabBackBase {

  private View headerView;
  private Button doneButton;
  private TextView titleView;
  private Button backButton;
  private RecyclerView recyclerView;


  private LightSwitchAdapter adapter;
  /**
   * Row model shared by the adapter, the EventBus handlers and applySchedule; rows are found by
   * their type code 0 to 3, not by list position.
   */
  private List<IOT4NormalTimeLightSwitchItem> items;

  private DeviceItem deviceItem;
  /**
   * Runs the delayed close after Done; onDestroyView clears its pending callbacks so they do not
   * run after the view is gone.
   */
  private Handler handler = new Handler();

  /**
   * Reuses the same list instance on every call, so the adapter and this fragment always hold one
   * shared object; each call resets the rows to defaults of turn off at 12:00 AM and turn on at
   * 7:00 AM.
   */
  private List<IOT4NormalTimeLightSwitchItem> buildItems() {
    if (items == null) {
      items = new ArrayList<>();
    }
    items.clear();

    IOT4NormalTimeItem item1 = new IOT4NormalTimeItem();
    item1.setType(0);
    String title1 = ThemeUtils.getLocalizedText("iot_Turn_off_at");
    String description1 = ThemeUtils.getLocalizedText("iot_Set_the_time_that_the_light_will_gradually_dim_and_then_shut_off__Tap_the_time_to_set_the_time_of_da");
    item1.setTitle(title1);
    item1.setDescription(description1);
    item1.setChecked(false);
    items.add(item1);

    IOT4NormalRateItem item1_a = new IOT4NormalRateItem();
    item1_a.setType(1);
    // Each AllWeekday entry is a pair: index 0 is the rate text shown in the row, and index 1 is
    // the weekday code appended to the time command.
    item1_a.setRate(IOT4NormalWeekdayItem.AllWeekday[0][0]);
    item1_a.setWeekdayNum(IOT4NormalWeekdayItem.AllWeekday[0][1]);
    // Hours are 12-hour values, so 12 with AM means midnight, which sendScheduleTime encodes as
    // 00.
    item1_a.setHour(12);
    item1_a.setMintue(0);
    item1_a.setApm(ThemeUtils.getLocalizedText("alarm_AM"));
    items.add(item1_a);


    IOT4NormalTimeItem item2 = new IOT4NormalTimeItem();
    item2.setType(2);
    String title2 = ThemeUtils.getLocalizedText("iot_Turn_on_at");
    String description2 = ThemeUtils.getLocalizedText("iot_Set_the_time_that_the_light_will_turn_on_and_gradually_brighten__Tap_the_time_to_set_the_time_of_day");
    item2.setTitle(title2);
    item2.setDescription(description2);
    item1.setChecked(false);
    items.add(item2);

    IOT4NormalRateItem item2_a = new IOT4NormalRateItem();
    item2_a.setType(3);
    item2_a.setRate(IOT4NormalWeekdayItem.AllWeekday[0][0]);
    item2_a.setWeekdayNum(IOT4NormalWeekdayItem.AllWeekday[0][1]);
    item2_a.setHour(7);
    item2_a.setMintue(0);
    item2_a.setApm(ThemeUtils.getLocalizedText("alarm_AM"));
    items.add(item2_a);

    return items;
  }


  /**
   * Asks the device for its light status; does nothing when no device is selected, no provider is
   * registered for its uuid, or the provider has no sender.
   */
  private void requestDeviceStatus() {
    if (deviceItem == null) {
      return;
    }
    DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(this.deviceItem.uuid);
    if (deviceService == null) {
      return;
    }
    DeviceCommandSender sender = deviceService.getCommandSender();
    if (sender == null) {
      return;
    }
    sender.sendCommand(IotLightCommand.lightStatusCommand());
  }

  /**
   * Returns the checked state of the first type-0 time row, or false when the list is null, empty
   * or has no such row.
   */
  private boolean isTurnOffChecked() {
    if (items != null && items.size() > 0) {
      for (int i = 0; i < items.size(); i++) {
        IOT4NormalTimeLightSwitchItem item = items.get(i);
        if (item instanceof IOT4NormalTimeItem && item.getType() == 0) {
          IOT4NormalTimeItem timeItem = (IOT4NormalTimeItem) item;
          return timeItem.isChecked();
        }
      }
    }
    return false;
  }

  /**
   * Same lookup as isTurnOffChecked, but for the type-2 turn-on switch.
   */
  private boolean isTurnOnChecked() {
    if (items != null && items.size() > 0) {
      for (int i = 0; i < items.size(); i++) {
        IOT4NormalTimeLightSwitchItem item = items.get(i);
        if (item instanceof IOT4NormalTimeItem && item.getType() == 2) {
          IOT4NormalTimeItem timeItem = (IOT4NormalTimeItem) item;
          return timeItem.isChecked();
        }
      }
    }
    return false;
  }

  /**
   * Returns early when initView stopped before creating the adapter because no device was
   * selected; the buttons are then unset as well.
   */
  @Override
  public void bindSlots() {
    if (adapter == null) {
      return;
    }
    doneButton.setOnClickListener(this::onDoneClick);
    backButton.setOnClickListener(this::onBackClick);

    // Toggling a switch only updates the row model; nothing is sent to the device until Done.
    adapter.setTimeSwitchListener(FragIOT4NormalTimeLightSwitch::setItemChecked);
    adapter.setRateListener(new LightSwitchAdapter.OnRateClickListener() {
      @Override
      public void onTimeClicked(IOT4NormalRateItem item) {
        TimePickerDialog dialog = new TimePickerDialog(getActivity()).create();
        if (FeatureFlags.coreA) {
          dialog.setBackground(ThemeUtils.getDrawableByName("select_operate_device_background"));
        }
        if (dialog.isShowing())
          dialog.dismiss();
        dialog.setCancelableOnTouchOutside(true).setListener(new TimePickerDialog.TimePickerListener() {
          @Override
          public void onMinuteChanged(Dialog dialog, String minute) {
            // Picker values arrive as strings and are parsed to int, so a non-numeric value would
            // throw NumberFormatException.
            item.setMintue(Integer.parseInt(minute));
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onAmPmChanged(Dialog dialog, String amPm) {
            item.setApm(amPm);
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onHourChanged(Dialog dialog, String hour) {
            item.setHour(Integer.parseInt(hour));
            adapter.notifyDataSetChanged();
          }
        });
        dialog.show();
        // Presets the picker to the row's stored hour, minute and AM/PM.
        dialog.setTime("" + item.getHour(), "" + item.getMintue(), item.getApm());
      }

      @Override
      public void onRateLayoutClicked(IOT4NormalRateItem item) {
        // Opens the repeat editor on top of this screen and passes it the row itself; the results
        // come back through the EventBus handlers below.
        FragIOT4NormalRate frag = new FragIOT4NormalRate();
        frag.setRate(item);
        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, frag, true);
      }
    });

  }

  private void onDoneClick(View v) {
    applySchedule();
  }

  private void onBackClick(View v) {
    FragmentNavigator.popTopFragment(getActivity());
  }

  private static void setItemChecked(boolean isChecked, IOT4NormalTimeItem item) {
    item.setChecked(isChecked);
  }

  /**
   * Shows a loading view and schedules its removal, plus a pop of this screen, one second later,
   * then sends one command per time row. Type 1 sends its schedule if switch 0 is checked and
   * otherwise the turn-off end command; type 3 does the same with switch 2 and the turn-on end
   * command.
   */
  private void applySchedule() {
    showLoadingView();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismissLoadingView();
        FragmentNavigator.popTopFragment(getActivity());
      }
    },1000);

    if (items == null || items.size() <= 0) {
      return;
    }
    for (int i = 0; i < items.size(); i++) {
      IOT4NormalTimeLightSwitchItem item = items.get(i);
      if (item instanceof IOT4NormalRateItem) {
        IOT4NormalRateItem rateItem = (IOT4NormalRateItem) item;
        if (rateItem.getType() == 1) {
          if (isTurnOffChecked()) {
            sendScheduleTime(rateItem);
          } else {
            sendLightSwitch(true);
          }
        } else if (rateItem.getType() == 3) {
          if (isTurnOnChecked()) {
            sendScheduleTime(rateItem);
          } else {
            sendLightSwitch(false);
          }
        }
      }
      try {
        // Pauses 50 ms after every row, including switch rows, to space out consecutive commands;
        // with four rows this blocks the click thread for about 200 ms.
        Thread.sleep(50);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Builds the payload as HHMM in 24-hour form followed by the weekday code. Example: 7:05 PM with
   * code 7F gives hour 7+12=19 and minute 05, so the payload is 19057F. Type 1 sends it as the
   * bedtime command and any other type as the wake-up command.
   */
  private void sendScheduleTime(IOT4NormalRateItem item) {
    if (deviceItem == null) {
      return;
    }
    DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(this.deviceItem.uuid);
    if (deviceService == null) {
      return;
    }
    DeviceCommandSender sender = deviceService.getCommandSender();
    if (sender == null) {
      return;
    }
    StringBuffer time = new StringBuffer();
    int hour = item.getHour();
    // AM is detected by comparing against the localized label, so the row must hold the same
    // localized string that buildItems and copyRateItem store; any other value takes the PM
    // branch.
    if (item.getApm().equals(ThemeUtils.getLocalizedText("alarm_AM"))) {
      if (hour < 10) {
        time.append("0" + hour);
      } else {
        if (hour == 12) {
          time.append("00");
        } else {
          time.append(hour);
        }

      }
    } else {
      // Under PM, 12 becomes 24 and is written back as 12, so 12 PM is noon; 1 to 11 PM become 13
      // to 23.
      hour += 12;
      if (hour == 24) {
        time.append("12");
      } else {
        time.append(hour);
      }
    }
    int mintue = item.getMintue();
    if (mintue < 10) {
      time.append("0" + mintue);
    } else {
      time.append(mintue);
    }
    time.append(item.getWeekdayNum());
    if (item.getType() == 1) {
      sender.sendCommand(IotLightCommand.gobedCommand(time.toString()));
    } else {
      sender.sendCommand(IotLightCommand.getupCommand(time.toString()));
    }
  }

  /**
   * Passing true sends the turn-off end command and false sends the turn-on end command; it
   * returns without sending under the same missing-device conditions as requestDeviceStatus.
   */
  private void sendLightSwitch(boolean isTurnOff) {
    if (deviceItem == null) {
      return;
    }
    DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(this.deviceItem.uuid);
    if (deviceService == null) {
      return;
    }
    DeviceCommandSender sender = deviceService.getCommandSender();
    if (sender == null) {
      return;
    }
    if (isTurnOff) {
      sender.sendCommand(IotLightCommand.gobedEndCommand());
    } else {
      sender.sendCommand(IotLightCommand.getupEndCommand());
    }
  }

  /**
   * Copies the minute and weekday code into tempItem, rebuilds the rate text from the code, and
   * converts item's 24-hour hour to 12-hour with a localized AM/PM: 0 becomes 12 AM, 1 to 11 stay
   * AM, 12 is PM, and 13 to 23 lose 12 and are PM (18 becomes 6 PM). Hours outside 0 to 23 leave
   * tempItem's hour and AM/PM unchanged.
   */
  private void copyRateItem(IOT4NormalRateItem item, IOT4NormalRateItem tempItem) {
    int hour = item.getHour();
    int mintue = item.getMintue();
    String weekdayNum = item.getWeekdayNum();

    tempItem.setMintue(mintue);
    tempItem.setWeekdayNum(weekdayNum);
    tempItem.setRate(IOT4NormalWeekdayItem.parseWeekday(weekdayNum));

    if (hour == 0) {
      tempItem.setHour(12);
      tempItem.setApm(ThemeUtils.getLocalizedText("alarm_AM"));
    } else if (hour > 0 && hour < 12) {
      tempItem.setHour(hour);
      tempItem.setApm(ThemeUtils.getLocalizedText("alarm_AM"));
    } else if (hour == 12) {
      tempItem.setHour(12);
      tempItem.setApm(ThemeUtils.getLocalizedText("alarm_PM"));
    } else if (hour > 12 && hour < 24) {
      tempItem.setHour(hour - 12);
      tempItem.setApm(ThemeUtils.getLocalizedText("alarm_PM"));
    }
  }

  /**
   * 应用主题颜色到完成按钮
   */
  private void applyButtonTheme() {
    int pressed = ThemeColors.accentSecondary;
    int normal = ThemeColors.greenMuted;
    // The drawable is tinted with a pressed/normal color list, so the Done button changes color
    // while pressed.
    Drawable pressDrawable = ThemeUtils.tintDrawable(ThemeUtils.getDrawableByName("shape_iot_login_bg"), ThemeUtils.createPressedColorList(pressed, normal));
    if (doneButton != null && pressDrawable != null) {
      doneButton.setBackground(pressDrawable);
      doneButton.setTextColor(ThemeColors.whiteDivider);
    }
  }

  private void applyThemeColors() {
    if (headerView != null)
      headerView.setBackgroundColor(ThemeColors.accentQuaternary);
    if (titleView != null)
      titleView.setTextColor(ThemeColors.whiteTitle);

    // With coreA set, the root gets either a solid content color or a launch image, and the list
    // is made transparent so that background shows through; otherwise the root gets a plain white
    // background.
    if (FeatureFlags.coreA) {
      Drawable back = null;
      if (FeatureFlags.solidBackground) {
        back = new ColorDrawable(ThemeColors.contentBgColor);
      } else {
        back = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
      }
      if (back != null) {
        cview.setBackgroundDrawable(back);
      } else {
        cview.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
      }
      recyclerView.setBackgroundColor(Color.TRANSPARENT);
    } else {
      if (cview != null)
        cview.setBackgroundColor(ThemeColors.whiteBackground2);
    }


    Drawable instanceDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
    Drawable muteDrawable = ThemeUtils.mutateDrawable(instanceDrawable);
    Drawable tinted = ThemeUtils.tintDrawable(muteDrawable, ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel));
    if (tinted != null && backButton != null) {
      backButton.setBackground(tinted);
    }
    applyButtonTheme();
  }

  /**
   * 根据选中的星期更新重复说明和星期掩码（十六进制）
   * @param iot4NormalTimeLightSwitchItem
   * @param weekdays
   */
  private void applyWeekdaySelection(IOT4NormalTimeLightSwitchItem iot4NormalTimeLightSwitchItem, List<IOT4NormalWeekdayItem> weekdays) {
    if (!(iot4NormalTimeLightSwitchItem instanceof IOT4NormalRateItem)) {
      return;
    }
    // The rate text joins the abbreviations of enabled days, with a space added after every
    // position except the last, including disabled ones. Each enabled day's number is read as hex
    // and summed into a mask; for example, enabled numbers 01 and 40 give 0x41.
    if (weekdays != null && weekdays.size() > 0) {
      StringBuffer sb = new StringBuffer();
      int num = 0;
      for (int i = 0; i < weekdays.size(); i++) {
        if (weekdays.get(i).isEnable()) {
          sb.append(weekdays.get(i).getAbbreviation());
          num += Integer.parseInt(weekdays.get(i).getNumber(), 16);
        }
        if (i < weekdays.size() - 1) {
          sb.append(" ");
        }
      }
      IOT4NormalRateItem rateItem = (IOT4NormalRateItem) iot4NormalTimeLightSwitchItem;
      rateItem.setRate(sb.toString());

      String numCode = Integer.toHexString(num);
      if (StringUtils2.isBlank(numCode)) {
        return;
      }
      // Pads the mask to two hex digits, so 0x5 becomes 05 and no enabled days give 00.
      if (numCode.length() == 1) {
        numCode = "0" + numCode;
      }
      rateItem.setWeekdayNum(numCode.toUpperCase());

      adapter.notifyDataSetChanged();
    }
  }

  /**
   * [IOT4]类型
   * 0: 睡觉（关灯）开关;
   * 1: 睡觉时间;
   * 2: 起床（开灯）开关;
   * 3: 起床时间;
   * @param item
   */
  private void syncLinkedItems(IOT4NormalRateItem item) {
    for (int i = 0; i < items.size(); i++) {
      IOT4NormalTimeLightSwitchItem tempItem = items.get(i);
      if (item.getType() == 3) {
        if (tempItem.getType() == 2) {  // 起床
          if (tempItem instanceof IOT4NormalTimeItem) {
            ((IOT4NormalTimeItem) tempItem).setChecked(true);
          }
        } else if (tempItem.getType() == 3) {
          if (tempItem instanceof IOT4NormalRateItem) {
            copyRateItem(item, (IOT4NormalRateItem) tempItem);
          }
        }
      } else if ((item.getType() == 1)) {
        if (tempItem.getType() == 0) { // 睡觉
          if (tempItem instanceof IOT4NormalTimeItem) {
            ((IOT4NormalTimeItem) tempItem).setChecked(true);
          }
        } else if (tempItem.getType() == 1) {
          if (tempItem instanceof IOT4NormalRateItem) {
            copyRateItem(item, (IOT4NormalRateItem) tempItem);
          }
        }
      }
    }
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Delivered on the main thread, because the handlers change rows and notify the adapter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(IOT4NormalRateItem item) {
    syncLinkedItems(item);
  }

  /**
   * Applies the weekday list to the first row whose type equals the message's type and ignores any
   * later matches.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateEventMessage(IOT4NormalEventMessage msg) {
    for (int i = 0; i < items.size(); i++) {
      IOT4NormalTimeLightSwitchItem item = items.get(i);
      if (msg.getType() == item.getType()) {
        applyWeekdaySelection(item, msg.getmCurrList());
        break;
      }
    }
  }

  /**
   * 更新主题颜色
   */
  private void updateTheme() {
    applyThemeColors();
  }

  @Override
  public void initUtils() {
    updateTheme();
  }

  @Override
  public void initView() {
    // Without a selected device, no views or adapter are set up; bindSlots then returns early, but
    // initUtils still applies the theme.
    deviceItem = WAApplication.sInstance.selectedDevice;
    if (deviceItem == null) {
      return;
    }

    this.headerView = cview.findViewById(R.id.vheader);
    doneButton = cview.findViewById(R.id.btn_done);
    titleView = cview.findViewById(R.id.vtitle);
    backButton = cview.findViewById(R.id.vback);
    recyclerView = cview.findViewById(R.id.recycle_view);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
            RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(manager);

    adapter = new LightSwitchAdapter(getActivity());
    adapter.setItems(buildItems());
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(adapter);

    String title = ThemeUtils.getLocalizedText("iot_Scheduling");
    titleView.setText(title);
    doneButton.setText(ThemeUtils.getLocalizedText("iot_Done"));
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the pending close from applySchedule so it cannot pop a fragment after the view is
    // destroyed.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The cached view is reused but must be detached first from a parent it still has, because
    // Android allows a view only one parent. The init steps below still run each time, so the rows reset to their defaults.
    if (this.cview == null) {
      this.cview = inflater.inflate(R.layout.frag_iot4normal_time_light_switch, null);
    } else {
      ViewGroup parent = (ViewGroup) this.cview.getParent();
      if (parent != null) parent.removeView(this.cview);
    }

    initView();
    bindSlots();
    initUtils();

    return this.cview;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Events are received only between onResume and onPause; events posted outside that window are
    // not delivered here.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
    // The light status is requested again each time the screen resumes.
    requestDeviceStatus();
  }

}
