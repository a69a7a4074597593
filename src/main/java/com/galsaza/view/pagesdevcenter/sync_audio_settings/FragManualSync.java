/*
 * Screen for reading and adjusting the selected device's extra sync-play delay in milliseconds,
 * kept within -1000..1000. onCreateView inflates or reuses the root view, then initView finds the
 * widgets and sets the seek range, bindSlots attaches listeners and initUtils applies colours;
 * that order matters because the later steps use fields that initView sets. Each onResume fetches
 * the current delay from the device through DeviceSettingAction. The slider, the +/- buttons and
 * the reset link all go through sendDelay, which clamps the value and updates the label and slider
 * only when the device call succeeds. The nested SyncDelayController converts between signed
 * delays and the SeekBar's non-negative progress.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import adapt.AdaptRootHost;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpResult;
import app.net.NoOpCallback;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import logging.Logger;

public class FragManualSync extends FragBaseSyncAudio implements AdaptRootHost {
   private final String tag = "FragManualSync_TAG";
   private TextView resetText;
   private Button backButton;
   private TextView titleText;
   private ImageView reduceButton;
   private ImageView addButton;
   private TextView valueText;
   private TextView minText;
   private TextView maxText;
   private FragManualSync.SyncDelayController delayController;
   private View headerView;
   private TextView tipText;
   private TextView desText;

   /**
    * Colours the header (when present), the reset link with a pressed-state list, and the two
    * description texts; resetText, tipText and desText must already have been looked up by
    * initView.
    */
   private void updateTheme() {
      if (this.headerView != null) {
         this.headerView.setBackgroundColor(ThemeColors.accentQuaternary);
      }

      ColorStateList textColors = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenDim);
      this.resetText.setTextColor(textColors);
      this.tipText.setTextColor(ThemeColors.whitePlain);
      this.desText.setTextColor(ThemeColors.whitePlain);
   }

   /**
    * The slider sends a value only when a drag ends, so positions passed through during the drag
    * update the label but make no device calls.
    */
   public void bindSlots() {
      this.backButton.setOnClickListener(this::onBackClicked);
      this.addButton.setOnClickListener(this::onAddClicked);
      this.reduceButton.setOnClickListener(this::onReduceClicked);
      this.delayController.getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         public void onStopTrackingTouch(SeekBar seekBar) {
            FragManualSync.this.sendDelay(FragManualSync.this.delayController.getDelay());
         }

         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Also runs when setDelay moves the bar from code, which keeps the label in step with
            // the controller; the text comes from getDelay, not raw progress, so progress 1250
            // reads as 250ms.
            FragManualSync.this.valueText.setText(FragManualSync.this.delayController.getDelay() + "ms");
         }
      });
      this.resetText.setOnClickListener(this::onResetClicked);
   }

   public View getAdaptRootView() {
      // Gives the content container for adaptive layout, or null before the root view has been
      // inflated.
      return this.rootView != null ? this.rootView.findViewById(R.id.contentContainer) : null;
   }

   public void initUtils() {
      this.updateTheme();
   }

   public void initView() {
      // The controller has to exist before setupSeekRange runs at the end of this method, because
      // that call sets its range.
      this.delayController = new FragManualSync.SyncDelayController((SeekBar)this.rootView.findViewById(R.id.manual_sync_delayseek));
      this.reduceButton = (ImageView)this.rootView.findViewById(R.id.manual_sync_reduce_btn);
      this.addButton = (ImageView)this.rootView.findViewById(R.id.manual_sync_add_btn);
      this.valueText = (TextView)this.rootView.findViewById(R.id.manual_sync_value_tv);
      this.resetText = (TextView)this.rootView.findViewById(R.id.manual_sync_reset_tv);
      this.resetText.setText(ThemeUtils.getLocalizedText("devicelist_Reset_to_Default"));
      this.headerView = this.rootView.findViewById(R.id.vheader);
      this.backButton = (Button)this.headerView.findViewById(R.id.vback);
      this.titleText = (TextView)this.headerView.findViewById(R.id.vtitle);
      this.tipText = (TextView)this.rootView.findViewById(R.id.manual_sync_tip);
      this.tipText.setText(ThemeUtils.getLocalizedText("devicelist_Keep_your_sound_in_sync"));
      this.desText = (TextView)this.rootView.findViewById(R.id.manual_sync_des);
      this.desText.setText(ThemeUtils.getLocalizedText("devicelist_Manually_adjust_the_latency_of_your_speaker_s_audio_"));
      this.minText = (TextView)this.rootView.findViewById(R.id.tv_seek_min);
      this.maxText = (TextView)this.rootView.findViewById(R.id.tv_seek_max);
      this.setupSeekRange();
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // An already inflated root is reused, so the fragment keeps its views; the lookups and
      // bindings below run again either way.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_manual_sync_tablet : R.layout.frag_manual_sync, (ViewGroup)null);
      }

      this.initView();
      this.bindSlots();
      this.initUtils();
      return this.rootView;
   }

   public void onResume() {
      super.onResume();
      Logger.e("UI", "page=" + this.getClass().getSimpleName());
      // Fetching on every resume refreshes the value when the user comes back to this page.
      this.loadSyncDelay();
   }

   private void loadSyncDelay() {
      this.showLoadingView();
      DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
      DeviceSettingAction.getSyncPlayExtraDelay(selectedDevice, new NoOpCallback() {
         // Any failure, including a bad response passed on from onSuccess2, hides the loader and
         // puts the lower bound -1000 on both the label and the slider.
         public void onError2(Exception e) {
            super.onError2(e);
            FragManualSync.this.dismissLoadingView();
            FragManualSync.this.valueText.setText("-1000ms");
            FragManualSync.this.delayController.setDelay(-1000);
         }

         public void onSuccess2(Object object) {
            FragManualSync.this.dismissLoadingView();
            if (object != null && object instanceof HttpResult) {
               HttpResult result = (HttpResult)object;
               // The JSON payload is read from the result's url field; if it is empty the call
               // ends with the loader hidden and the controls left as they were.
               String json = result.url;
               if (TextUtils.isEmpty(json)) {
                  return;
               }

               try {
                  JSONObject jsonObject = new JSONObject(json);
                  int value = jsonObject.getInt("SyncPlayExtraDelay");
                  // Clamping keeps an out-of-range device value on the bar, e.g. 1500 becomes
                  // 1000, which is progress 2000.
                  value = FragManualSync.this.clampDelay(value);
                  FragManualSync.this.valueText.setText(value + "ms");
                  FragManualSync.this.delayController.setDelay(value);
               } catch (JSONException e) {
                  e.printStackTrace();
                  // A missing or non-integer SyncPlayExtraDelay key is handled the same way as a
                  // transport error.
                  this.onError2(e);
               }
               return;
            }

            // A null response or one that is not an HttpResult also goes to the error path.
            this.onError2(new Exception("err"));
         }
      });
   }

   private void setupSeekRange() {
      this.titleText.setText(ThemeUtils.getLocalizedText("devicelist_Manually_Syncing"));
      if (this.minText != null) {
         this.minText.setText("-1000ms");
      }

      if (this.maxText != null) {
         this.maxText.setText("1000ms");
      }

      if (this.delayController != null) {
         // With this range, progress 0 maps to -1000 and progress 2000 maps to 1000.
         this.delayController.setRange(-1000, 1000);
      }

   }

   /**
    * Bounds a delay to -1000..1000 inclusive; applied both to values coming from the device and to
    * values about to be sent.
    */
   private int clampDelay(int delay) {
      if (delay < -1000) {
         delay = -1000;
      } else if (delay > 1000) {
         delay = 1000;
      }

      return delay;
   }

   private void onBackClicked(View view) {
      FragmentNavigator.popTopFragment(this.getActivity());
   }

   private void onAddClicked(View view) {
      // The value is clamped before the step and sendDelay clamps it again, so at 1000 the request
      // becomes 1001, is clamped back to 1000, and the value stays put.
      this.sendDelay(this.clampDelay(this.delayController.getDelay()) + 1);
   }

   private void onReduceClicked(View view) {
      this.sendDelay(this.clampDelay(this.delayController.getDelay()) - 1);
   }

   private void onResetClicked(View view) {
      // Zero sits at progress 1000 on the bar.
      this.sendDelay(0);
   }

   /**
    * Every write path ends here. The label and slider change only after the device confirms, so a
    * failed write leaves them unchanged apart from an error toast.
    */
   private void sendDelay(int delay) {
      // Held in a final local so the callback shows exactly the value that was sent.
      final int delayValue = this.clampDelay(delay);
      DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
      DeviceSettingAction.setSyncPlayExtraDelay(selectedDevice, delayValue, new NoOpCallback() {
         public void onError2(Exception e) {
            super.onError2(e);
            String errorText = ThemeUtils.getLocalizedText("adddevice_Setup_failed");
            WAApplication.sInstance.showToast(FragManualSync.this.getActivity(), true, errorText);
         }

         public void onSuccess2(Object object) {
            super.onSuccess2(object);
            if (object != null && object instanceof HttpResult) {
               HttpResult result = (HttpResult)object;
               FragManualSync.this.valueText.setText(delayValue + "ms");
               FragManualSync.this.delayController.setDelay(delayValue);
            } else {
               this.onError2(new Exception("err"));
            }
         }
      });
   }

   // Maps a signed delay range onto the SeekBar's zero-based progress.
   static class SyncDelayController {
      private SeekBar seekBar;
      private int offset = 0;
      private int max = 100;

      public SyncDelayController(SeekBar seekBar) {
         this.seekBar = seekBar;
      }

      /**
       * With the range -1000..1000, progress 750 plus offset -1000 gives -250.
       */
      public int getDelay() {
         return this.seekBar.getProgress() + this.offset;
      }

      public SeekBar getSeekBar() {
         return this.seekBar;
      }

      /**
       * Inverse of getDelay: -250 minus offset -1000 gives progress 750; callers clamp first so
       * the progress stays within 0..2000.
       */
      public void setDelay(int delay) {
         this.seekBar.setProgress(delay - this.offset);
      }

      /**
       * Until this runs the offset is 0 and delays equal raw progress; the bar then spans max -
       * min steps, which is 2000 for -1000..1000.
       */
      public void setRange(int min, int max) {
         this.offset = min;
         this.max = max;
         this.seekBar.setMax(max - min);
      }
   }
}
