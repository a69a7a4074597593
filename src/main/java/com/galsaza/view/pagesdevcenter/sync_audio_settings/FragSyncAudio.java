/*
 * Entry screen of the sync-audio flow. It shows localized explanatory text and offers auto sync,
 * manual sync and a reset of the selected device's extra delay to 0. onCreateView inflates or
 * reuses cview, then initView looks up the widgets and fills their texts, bindSlots attaches the
 * click handlers and initUtils applies colours. The auto and manual buttons put FragAutoSync or
 * FragManualSync into the activity's vfrag_sync_audio container, while back closes the whole
 * activity.
 */
package com.galsaza.view.pagesdevcenter.sync_audio_settings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import adapt.AdaptRootHost;

import app.net.NoOpCallback;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class FragSyncAudio extends FragBaseSyncAudio implements AdaptRootHost {
   private final String tag = "FragSyncAudio_TAG";
   private Button backButton;
   private Button autoSyncButton;
   private Button manualSyncButton;
   private TextView resetText;
   private TitleTextView titleText;
   private View headerView;
   private TextView tipText;
   private TextView desText;

   /**
    * Called from initView after every lookup, because each line uses one of the views found there;
    * the button labels are uppercased whatever the translation returns.
    */
   private void updateTexts() {
      this.titleText.setText(ThemeUtils.getLocalizedText("devicelist_Sync_Audio"));
      this.tipText.setText(ThemeUtils.getLocalizedText("devicelist_Keep_your_sound_in_sync"));
      this.desText.setText(ThemeUtils.getLocalizedText("devicelist_We_can_automatically_sync_your_speaker_s_timing_or_you_can_adjust_it_manually_on_your_own_"));
      this.autoSyncButton.setText(ThemeUtils.getLocalizedText("devicelist_AUTO_SYNC").toUpperCase());
      this.manualSyncButton.setText(ThemeUtils.getLocalizedText("devicelist_MANUAL_SYNC").toUpperCase());
      this.resetText.setText(ThemeUtils.getLocalizedText("devicelist_Reset_to_Default"));
   }

   /**
    * The manual button and the reset link share accentSecondary in one state of their
    * pressed-state lists and differ in the other.
    */
   private void updateTheme() {
      if (this.headerView != null) {
         this.headerView.setBackgroundColor(ThemeColors.accentQuaternary);
      }

      this.tipText.setTextColor(ThemeColors.whitePlain);
      this.desText.setTextColor(ThemeColors.whitePlain);
      this.autoSyncButton.setBackgroundResource(R.drawable.selector_auto_sync);
      this.autoSyncButton.setTextColor(ThemeColors.whitePlain);
      this.manualSyncButton.setBackgroundResource(R.drawable.selector_manual_sync);
      ColorStateList textColors = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.accentTertiary);
      this.manualSyncButton.setTextColor(textColors);
      textColors = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenDim);
      this.resetText.setTextColor(textColors);
   }

   public void bindSlots() {
      this.backButton.setOnClickListener(this::onBackClicked);
      this.autoSyncButton.setOnClickListener(this::onAutoSyncClicked);
      this.manualSyncButton.setOnClickListener(this::onManualSyncClicked);
      this.resetText.setOnClickListener(this::onResetClicked);
   }

   public View getAdaptRootView() {
      // Gives the sync_audio_content view for adaptive layout, or null before inflation.
      return this.cview != null ? this.cview.findViewById(R.id.sync_audio_content) : null;
   }

   public void initUtils() {
      this.updateTheme();
   }

   public void initView() {
      this.headerView = this.cview.findViewById(R.id.vheader);
      this.backButton = (Button)this.headerView.findViewById(R.id.vback);
      this.titleText = (TitleTextView)this.headerView.findViewById(R.id.vtitle);
      this.tipText = (TextView)this.cview.findViewById(R.id.sync_audio_tip);
      this.desText = (TextView)this.cview.findViewById(R.id.sync_audio_des);
      this.autoSyncButton = (Button)this.cview.findViewById(R.id.sync_audio_btn1);
      this.manualSyncButton = (Button)this.cview.findViewById(R.id.sync_audio_btn2);
      this.resetText = (TextView)this.cview.findViewById(R.id.sync_reset_tv);
      this.updateTexts();
      DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
      // Auto sync is made visible whatever visibility the layout declares.
      if (this.autoSyncButton != null) {
         this.autoSyncButton.setVisibility(View.VISIBLE);
      }

   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Reusing cview keeps the same views across calls; the lookups, texts and bindings below are
      // redone each time.
      if (this.cview == null) {
         this.cview = inflater.inflate(TabletUtils.isTablet() ? R.layout.frag_sync_audio_tablet : R.layout.frag_sync_audio, (ViewGroup)null);
      }

      this.initView();
      this.bindSlots();
      this.initUtils();
      return this.cview;
   }

   public void onResume() {
      super.onResume();
   }

   private void onBackClicked(View view) {
      // Finishes the host activity instead of popping, since SyncAudioActivity adds this page
      // first.
      this.getActivity().finish();
   }

   private void onAutoSyncClicked(View view) {
      FragAutoSync fragment = new FragAutoSync();
      // A new fragment instance is created on every tap and placed in the activity's shared
      // container.
      FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag_sync_audio, fragment, true);
   }

   private void onManualSyncClicked(View view) {
      FragManualSync fragment = new FragManualSync();
      FragmentNavigator.addFragment(this.getActivity(), R.id.vfrag_sync_audio, fragment, true);
   }

   private void onResetClicked(View view) {
      DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
      // A successful reset changes nothing on screen because this page shows no delay value; a
      // failure shows a toast.
      DeviceSettingAction.setSyncPlayExtraDelay(selectedDevice, 0, new NoOpCallback() {
         public void onError2(Exception e) {
            super.onError2(e);
            String errorText = ThemeUtils.getLocalizedText("adddevice_Setup_failed");
            WAApplication.sInstance.showToast(FragSyncAudio.this.getActivity(), true, errorText);
         }

         public void onSuccess2(Object object) {
            super.onSuccess2(object);
         }
      });
   }
}
