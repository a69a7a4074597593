/*
 * Shows the alarms stored on the playback device in a swipeable list and starts the flows that add
 * or edit one. loadAlarmList asks the device service for the list; on success it posts a runnable
 * to the fragment's handler that fills the adapter, toggles the empty hint and enables the add
 * button while fewer than four alarms exist. The fragment registers with AlarmContextStore in
 * onCreate and unregisters in onDestroy, and update reloads the list when an alarm-changed message
 * arrives. In mode 2, add and edit both go through fetchPresetAlbum, which hands off to
 * PresetAlbumCallback, PresetSetCallback and PresetOpenRunnable before the setting page opens;
 * other modes open FragAlarmSetting directly.
 */
package com.galsaza.view.alarm;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.alarm.AlarmListAdapter;
import gh.ResultCallback;
import app.ui.UiUtils;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import upnp.keymapping.KeyMappingItem;
import logging.Logger;
import settings.SwitchChannels;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import ui.ViewUtils;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class FragAlarmLists extends FragTabAlarmBase {
   private TextView titleView;
   private ListView listView;
   private Button backButton;
   private Button addButton;
   private TextView noAlarmText;
   private LinearLayout emptyLayout;
   private TextView emptyText;
   private TextView promptText;
   /**
    * The four alarm names that findUnusedPresetName hands out; PresetAlbumCallback maps them, in
    * this order, to zero-based preset slots 16 to 19.
    */
   public static String[] presetNames = new String[]{"clock_1", "clock_2", "clock_3", "clock_4"};
   private TextView listPromptText;
   private ImageView alarmIcon;
   RelativeLayout headerLayout;
   RelativeLayout setAlarmLayout;
   AlarmListAdapter adapter;
   /**
    * Starts empty in initView so the adapter has a list before the first device reply.
    */
   private List<AlarmInfo> alarms;
   /**
    * Set by the host through setMode; the value 2 routes add and edit through the device preset
    * flow instead of opening the setting page directly.
    */
   int mode;
   /**
    * Created with the fragment, so it posts to the looper of the thread that built it; the device
    * callbacks use it to update views, and PresetSetCallback uses it to open the next page.
    */
   Handler handler = new Handler();
   /**
    * Refreshed from the system clock setting on every resume and passed to the adapter and to each
    * FragAlarmSetting.
    */
   boolean use24Hour = false;

   /**
    * Hides the loading view half a second later rather than at once; every exit of loadAlarmList
    * ends here, including the case with no service.
    */
   private void hideLoadingDelayed() {
      this.handler.postDelayed(new Runnable() {
         public void run() {
            FragAlarmLists.this.dismissLoadingView();
         }
      }, 500L);
   }

   private boolean is24HourFormat() {
      return DateFormat.is24HourFormat(this.getActivity());
   }

   /**
    * Walks presetNames in order and returns the first one that no alarm in the list uses; for
    * alarms named clock_1 and clock_3 it returns clock_2. When all four are taken it falls back to
    * presetNames[0], so the result is always one of the four names.
    */
   final String findUnusedPresetName(List<AlarmInfo> alarmList) {
      String result = presetNames[0];
      String[] names = presetNames;
      int count = names.length;

      for(int index = 0; index < count; ++index) {
         String name = names[index];
         boolean used = false;
         Iterator<AlarmInfo> iterator = alarmList.iterator();

         while(iterator.hasNext()) {
            if(iterator.next().getName().equals(name)) {
               used = true;
               break;
            }
         }

         if(!used) {
            result = name;
            break;
         }
      }

      return result;
   }

   private void loadAlarmList() {
      Logger.e("VendorALARM", "获取Alarmlist");
      // The service comes from the host activity's static accessor, not from the selected device
      // as in addPresetFromDevice.
      DeviceService service = AlarmSettingMainActivity.getDeviceService();
      if(service == null) {
         Logger.e("VendorALARM", "获取Alarmlist provider为空");
         this.hideLoadingDelayed();
      } else {
         service.getAlarmList(new ResultCallback() {
            public void onFailure(Throwable error) {
               Logger.e("VendorALARM", "e=" + error);
               FragAlarmLists.this.hideLoadingDelayed();
            }

            public void onSuccess(Map map) {
               try {
                  // The reply map carries the alarms under the AlarmContext key; a missing key
                  // gives null, which the visibility check below treats like an empty list.
                  final List alarmList = (List)map.get("AlarmContext");
                  // Views are updated inside a runnable posted to the fragment's handler rather
                  // than directly in the callback.
                  FragAlarmLists.this.handler.post(new Runnable() {
                     public void run() {
                        FragAlarmLists.this.adapter.setAlarms(alarmList);
                        boolean canAdd = false;
                        // Only one of the empty hint and the list prompt shows at a time.
                        if(alarmList != null && alarmList.size() != 0) {
                           FragAlarmLists.this.emptyLayout.setVisibility(View.GONE);
                           FragAlarmLists.this.listPromptText.setVisibility(View.VISIBLE);
                        } else {
                           FragAlarmLists.this.emptyLayout.setVisibility(View.VISIBLE);
                           FragAlarmLists.this.listPromptText.setVisibility(View.GONE);
                        }

                        // Four alarms is the cap; the add button's click handler in bindSlots
                        // checks the same limit.
                        if(FragAlarmLists.this.adapter.getCount() < 4) {
                           canAdd = true;
                        }

                        FragAlarmLists.this.addButton.setEnabled(canAdd);
                        int pressedColor = ThemeColors.accentTertiary;
                        int normalColor;
                        // With adding disabled, the normal state is gray while the pressed state
                        // keeps the accent colour; when adding is enabled, both states use the
                        // accent.
                        if(!canAdd) {
                           normalColor = ThemeColors.grayLabel;
                        } else {
                           normalColor = pressedColor;
                        }

                        // The add icon is rebuilt and tinted on each reply so its colour follows
                        // canAdd.
                        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add_right);
                        Drawable mutated = ThemeUtils.mutateDrawable(drawable);
                        drawable = ThemeUtils.tintDrawable(mutated, ThemeUtils.createPressedColorList(normalColor, pressedColor));
                        if(drawable != null && FragAlarmLists.this.addButton != null) {
                           FragAlarmLists.this.addButton.setBackground(drawable);
                        }

                     }
                  });
               } catch (Exception e) {
                  // A reply that fails to parse is only logged; the list keeps whatever it showed
                  // before.
                  e.printStackTrace();
                  Logger.e("VendorALARM", "e=" + e);
               }

               // Runs after the post whether or not parsing threw, so the loading view goes away
               // on every success reply.
               FragAlarmLists.this.hideLoadingDelayed();
            }
         });
      }

   }

   /**
    * Used for add in mode 2. It fetches the alarm list from the selected device's service to pick
    * a free preset name, then starts the preset flow as a new alarm with editing false and
    * position -1. Without a selected device or service it returns before showing the loading view.
    */
   private void addPresetFromDevice(final Activity activity) {
      DeviceItem device = WAApplication.sInstance.selectedDevice;
      if(device == null) {
         return;
      }

      DeviceService service = DlnaServiceProviderPool.getInstance().getService(device.uuid);
      if(service == null) {
         return;
      }

      // This loading view is dismissed by onFailure or the catch below, or later by
      // PresetAlbumCallback or PresetSetCallback.
      this.showLoadingView();
      service.getAlarmList(new ResultCallback() {
         public void onFailure(Throwable error) {
            FragAlarmLists.this.dismissLoadingView();
         }

         public void onSuccess(Map map) {
            try {
               List alarmList = (List)map.get("AlarmContext");
               String presetName = FragAlarmLists.this.findUnusedPresetName(alarmList);
               FragAlarmLists.this.fetchPresetAlbum(activity, presetName, false, -1);
            } catch (Exception e) {
               e.printStackTrace();
               FragAlarmLists.this.dismissLoadingView();
            }
         }
      });
   }

   /**
    * Queries the current playback queue of currentDevice and passes the result to
    * PresetAlbumCallback along with the name, the editing flag and the list position; with no
    * current device nothing is queried.
    */
   private void fetchPresetAlbum(Activity activity, String presetName, boolean editing, int position) {
      DeviceItem device = WAApplication.sInstance.currentDevice;
      if(device != null) {
         QueuePlaybackHelper.queryCurrentQueueItems(new PresetAlbumCallback(this, presetName, device, editing, position));
      }

   }

   // Drops the first item and pads with empty items, so the result holds count - 1 preset slots.
   public static List<KeyMappingItem> fillPresetList(List<KeyMappingItem> items, int count) {
      List<KeyMappingItem> result = new ArrayList<>();
      // A count below 1 yields an empty list regardless of items.
      if(count < 1) {
         return result;
      } else {
         int index;
         if(items.size() == 0) {
            count -= 1;

            for(index = 0; index < count; ++index) {
               result.add(new KeyMappingItem());
            }
         } else {
            int size;
            // Worked case with count 21: 25 items give subList(1, 21), which is items 1 to 20; 5
            // items give items 1 to 4 plus 16 empty ones from the loop below, 20 in total.
            if(items.size() > count) {
               result = items.subList(1, count);
            } else {
               // result here is a subList view backed by items, so each add in the loop below also
               // inserts into items itself.
               result = items.subList(1, items.size());
               size = items.size();

               for(index = 0; index <= count - (size + 1); ++index) {
                  result.add(new KeyMappingItem());
               }
            }
         }

         return result;
      }
   }

   /**
    * Only an alarm-main-changed message triggers a reload; other album messages are ignored.
    */
   private void onAlarmEvent(AlbumMessage message) {
      if(message.getType() == MessageAlbumType.TYPE_ALARM_MAIN_CHANGED) {
         this.loadAlarmList();
      }

   }

   public void setMode(int mode) {
      this.mode = mode;
   }

   /**
    * Applies theme colours at start-up. The add icon gets the accent in both states, the alarm
    * icon is tinted primary in dark theme and gray otherwise, and the empty-state text turns white
    * in dark theme. loadAlarmList later retints the add icon once the alarm count is known.
    */
   private void updateTheme() {
      Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add_right);
      drawable = ThemeUtils.mutateDrawable(drawable);
      int color = ThemeColors.accentTertiary;
      drawable = ThemeUtils.tintDrawable(drawable, ThemeUtils.createPressedColorList(color, ThemeColors.accentTertiary));
      if(drawable != null && this.addButton != null) {
         this.addButton.setBackground(drawable);
      }

      int iconColor;
      if(FeatureFlags.darkTheme) {
         iconColor = ThemeColors.primaryColor;
      } else {
         iconColor = ThemeColors.grayLabel;
      }

      Drawable iconDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.devicemanage_alarmsetting_001_an);
      drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, iconDrawable, iconColor);
      if(this.alarmIcon != null && drawable != null) {
         this.alarmIcon.setImageDrawable(drawable);
      }

      if(this.noAlarmText != null) {
         this.noAlarmText.setTextColor(ThemeColors.blackText);
      }

      // Overrides the black set just above, so dark theme ends with white text.
      if(FeatureFlags.darkTheme && this.noAlarmText != null) {
         this.noAlarmText.setTextColor(ThemeColors.whitePlain);
      }

   }

   public void bindSlots() {
      // Touches on the root close any swiped-open row and are consumed by returning true.
      this.rootView.setOnTouchListener(new View.OnTouchListener() {
         public boolean onTouch(View view, MotionEvent event) {
            FragAlarmLists.this.adapter.closeAllItems();
            return true;
         }
      });
      this.addButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Guarded by UiUtils.isRapidClick with a 1000 ms window.
            if(!UiUtils.isRapidClick(1000L)) {
               FragAlarmLists.this.adapter.closeAllItems();
               // Re-checks the four-alarm cap here, on top of the button's enabled state.
               if(FragAlarmLists.this.adapter.getCount() >= 4) {
                  return;
               }

               if(FragAlarmLists.this.mode == 2) {
                  FragAlarmLists.this.addPresetFromDevice(FragAlarmLists.this.getActivity());
               } else {
                  FragAlarmSetting setting = new FragAlarmSetting();
                  setting.setEditMode(false);
                  setting.setTwentyFourHour(FragAlarmLists.this.use24Hour);
                  setting.setMode(FragAlarmLists.this.mode);
                  AlarmSettingMainActivity activity = (AlarmSettingMainActivity)FragAlarmLists.this.getActivity();
                  // reset is called before the setters below, the same order used on the edit path
                  // and in PresetOpenRunnable.
                  activity.reset();
                  DeviceItem device = WAApplication.sInstance.selectedDevice;
                  // Volume defaults to 50 and is replaced by the selected device's current DLNA
                  // volume when a device is selected.
                  int volume = 50;
                  if(device != null) {
                     volume = device.devInfoExt.getDlnaCurrentVolume();
                  }

                  activity.getAlarmInfo().setVolume(volume);
                  // The new alarm gets the first free preset name, for example clock_2 when
                  // clock_1 already exists.
                  activity.setAlarmName(FragAlarmLists.this.findUnusedPresetName(FragAlarmLists.this.adapter.getAlarms()));
                  FragmentNavigator.addFragment(activity, R.id.vfrag, setting, true);
               }

            }
         }
      });
      // Unlike the root listener, this returns false, so the list still scrolls and receives item
      // clicks after closing open rows.
      this.listView.setOnTouchListener(new View.OnTouchListener() {
         public boolean onTouch(View view, MotionEvent event) {
            FragAlarmLists.this.adapter.closeAllItems();
            return false;
         }
      });
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(!UiUtils.isRapidClick(1000L)) {
               // A tap while any row is swiped open only closes it instead of opening that alarm.
               if(FragAlarmLists.this.adapter.hasOpenItem()) {
                  FragAlarmLists.this.adapter.closeAllItems();
               } else {
                  AlarmInfo info = FragAlarmLists.this.adapter.getAlarms().get(position);
                  if(FragAlarmLists.this.mode == 2) {
                     // In mode 2, editing goes through the preset flow with the tapped alarm's
                     // name and position, which PresetOpenRunnable later uses to reload that
                     // alarm.
                     FragAlarmLists.this.fetchPresetAlbum(FragAlarmLists.this.getActivity(), info.getName(), true, position);
                  } else {
                     AlarmSettingMainActivity activity = (AlarmSettingMainActivity)FragAlarmLists.this.getActivity();
                     activity.reset();
                     // The activity receives info.deepCopy() rather than the list's own object,
                     // while the days are parsed from the list's entry.
                     AlarmInfo copy = info.deepCopy();
                     activity.setAlarmInfo(copy);
                     SwitchChannels controller = new SwitchChannels();
                     controller.parseStates(info.getDaysSpecial());
                     activity.setController(controller);
                     activity.setAlarmName(copy.getName());
                     activity.setDuration(copy.getPlayTime());
                     FragAlarmSetting setting = new FragAlarmSetting();
                     setting.setEditMode(true);
                     setting.setTwentyFourHour(FragAlarmLists.this.use24Hour);
                     setting.setMode(FragAlarmLists.this.mode);
                     // Alarms whose method is Auxin open the setting page in preset mode.
                     if(copy.getMethod() == AlarmInfo.AlarmMethod.Auxin) {
                        setting.setFromPreset(true);
                     } else {
                        setting.setFromPreset(false);
                     }

                     FragmentNavigator.addFragment(FragAlarmLists.this.getActivity(), R.id.vfrag, setting, true);
                  }

               }
            }
         }
      });
      this.backButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Back closes the whole host activity, not just this fragment.
            FragAlarmLists.this.getActivity().finish();
         }
      });
   }

   /**
    * Shows the loading view before the list request; loadAlarmList hides it again on every
    * outcome.
    */
   public void initUtils() {
      this.updateTheme();
      ViewUtils.applyStyle(this.rootView, true);
      this.showLoadingView();
      this.loadAlarmList();
   }

   public void initView() {
      this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
      this.noAlarmText = (TextView)this.rootView.findViewById(R.id.tv_alarm_none);
      this.listView = (ListView)this.rootView.findViewById(R.id.listview_all_alarm);
      this.backButton = (Button)this.rootView.findViewById(R.id.vback);
      this.addButton = (Button)this.rootView.findViewById(R.id.vmore);
      this.alarmIcon = (ImageView)this.rootView.findViewById(R.id.iv_alarm);
      this.addButton.setVisibility(View.VISIBLE);
      this.alarms = new ArrayList<>();
      this.adapter = new AlarmListAdapter(this, this.handler);
      this.adapter.setAlarms(this.alarms);
      this.listView.setAdapter(this.adapter);
      this.emptyLayout = (LinearLayout)this.rootView.findViewById(R.id.line_empty);
      this.emptyText = (TextView)this.rootView.findViewById(R.id.tv_alarm_empty);
      this.promptText = (TextView)this.rootView.findViewById(R.id.tv_alarm_prompt);
      this.listPromptText = (TextView)this.rootView.findViewById(R.id.tv_alarm_list_prompt);
      this.emptyText.setText(Html.fromHtml(HtmlUtils.getAlarmTip(), HtmlUtils.createImageGetter(this.getActivity()), null));
      this.noAlarmText.setText(ThemeUtils.getLocalizedText("alarm_You_haven_t_set_up_any_alarms_yet"));
      this.titleView.setText(ThemeUtils.getLocalizedText("alarm_Alarm_Clock"));
      this.promptText.setText(ThemeUtils.getLocalizedText("alarm_Automatically_play_music_at_a_specified_time"));
      this.listPromptText.setText(ThemeUtils.getLocalizedText("alarm_Automatically_play_music_at_a_specified_time"));
      this.initPageView(this.rootView);
      this.headerLayout = (RelativeLayout)this.rootView.findViewById(R.id.vheader);
      this.setAlarmLayout = (RelativeLayout)this.rootView.findViewById(R.id.set_alarm_linerlayout);
      // The list swaps to emptyLayout on its own while the adapter is empty, alongside the
      // explicit visibility toggles in loadAlarmList.
      this.listView.setEmptyView(this.emptyLayout);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Paired with deleteObserver in onDestroy, so update stops receiving store messages once the
      // fragment is destroyed.
      AlarmContextStore.getInstance().addObserver(this);
   }

   public void onDestroy() {
      AlarmContextStore.getInstance().deleteObserver(this);
      super.onDestroy();
   }

   public void onPause() {
      // Swiped rows are closed whenever the fragment pauses or becomes invisible.
      if(this.adapter != null) {
         this.adapter.closeAllItems();
      }

      super.onPause();
   }

   public void onResume() {
      super.onResume();
      // Re-read on each resume so a change to the system 24-hour setting shows without reloading
      // the list.
      this.use24Hour = this.is24HourFormat();
      if(this.adapter != null) {
         this.adapter.setIs24Hour(this.use24Hour);
         this.adapter.notifyDataSetChanged();
      }

   }

   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if(!isVisibleToUser && this.adapter != null) {
         this.adapter.closeAllItems();
      }

   }

   /**
    * Observer callback from AlarmContextStore; data that is not an AlbumMessage is ignored.
    */
   public void update(Observable observable, Object data) {
      if(data instanceof AlbumMessage) {
         this.onAlarmEvent((AlbumMessage)data);
      }

   }

   protected int getLayoutId() {
      return R.layout.set_alarm_main;
   }
}
