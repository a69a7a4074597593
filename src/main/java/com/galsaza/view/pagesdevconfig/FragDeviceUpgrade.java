/*
 * Runs an over-the-air firmware update for the application's selected device and shows it as three
 * phases (download, update, reboot), each with its own icon, percent text and bar, plus one
 * overall progress wheel. onCreateView inflates the layout, and initView reads the device status,
 * picks the target versions and starts a FirmwareUpdater. bindSlots and initUtils then wire the
 * back button and apply the theme. The updater's ProgressReporter callbacks are moved onto the UI
 * thread through uiHandler or runOnUiThread. There the update* methods map each phase's 0-100
 * percent onto its third of the wheel, and the wheel only moves forward. The destroyed flag and a
 * nulled uiHandler stop further UI work once the screen exits, and the result dialogs lead to
 * exitUpgrade, which finishes the activity and reports the outcome.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.AlertDialogBuilder;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.statistics.StatisticReporter;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.views.view.progress.ProgressWheel;
import com.galsaza.action.ota2.model.LPOTAConfiguration;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import firmware.FirmwareUpdater;
import firmware.ProgressReporter;
import firmware.ota.OtaStatus;

import logging.Logger;

public class FragDeviceUpgrade extends LoadingBaseFragment {
   private View rootView;
   private LinearLayout contextLayout;
   private Resources resources;
   private RelativeLayout backgroundLayout;
   private ImageView backgroundImage;
   private TextView titleText;
   private Button backButton;
   private TextView hintText;
   private ProgressWheel progressWheel;
   /**
    * Shown name of the device; falls back to its SSID name and ends up empty when both are blank.
    */
   private String deviceName = "";
   private String deviceUuid = "";
   private String newVersion = "";
   private String newMcuVersion = "";
   private String deviceMac;
   /**
    * When true, the update phase is drawn as complete even if its percent is below 100; nothing in
    * this class sets it.
    */
   private boolean updateComplete = false;
   /**
    * Created when the fragment is constructed, so posted work runs on that thread's looper.
    * exitUpgrade sets it to null, and after that every post* helper does nothing.
    */
   private Handler uiHandler = new Handler();
   /**
    * Set once the screen is leaving; it blocks the loading view toggles and any new dialog.
    */
   private boolean destroyed;
   /**
    * Read by exitUpgrade, which reports 1 for a successful update and 0 otherwise; only
    * showUpdateSuccess sets it.
    */
   private boolean updateSuccess = false;
   /**
    * Makes the reboot phase refresh the selected device only once, although reboot status is
    * published many times.
    */
   private boolean rebootRequested = false;
   private LinearLayout progressLayout;
   private TextView downloadText;
   private TextView updateText;
   private TextView rebootText;
   private ImageView downloadImage;
   private ImageView updateImage;
   private ImageView rebootImage;
   /**
    * Each phase icon has three tinted variants built in applyTheme: primary (not started),
    * secondary (in progress) and done. They stay null until applyTheme runs.
    */
   private Drawable downloadIconPrimary;
   private Drawable downloadIconSecondary;
   private Drawable downloadIconDone;
   private Drawable updateIconPrimary;
   private Drawable updateIconSecondary;
   private Drawable updateIconDone;
   private Drawable rebootIconPrimary;
   private Drawable rebootIconSecondary;
   private Drawable rebootIconDone;
   private TextView downloadPercentText;
   private TextView updatePercentText;
   private TextView rebootPercentText;
   private ProgressBar downloadProgressBar;
   private ProgressBar updateProgressBar;
   private ProgressBar rebootProgressBar;
   private Button finishButton;
   private AlertDialogBuilder alertDialog;
   private FirmwareUpdater otaUpgrader;
   /**
    * Set to 1 for a main firmware update, 2 for an MCU update and 3 for both; left at 0 when
    * neither applies.
    */
   private int upgradeStage;

   private void refreshCurrentDevice() {
      // Does nothing when no device is selected; otherwise the application is notified by uuid so
      // the device's state can be reloaded after an update ends or a reboot starts.
      WAApplication application = WAApplication.sInstance;
      DeviceItem item = application.selectedDevice;
      if (item == null) {
         return;
      }

      application.notifyDeviceChanged(item.uuid);
   }

   private void applyTheme() {
      // The same source drawable is tinted three ways per phase with grayIcon, accentHover and
      // accentLink. If a source drawable is missing, all three of its variants stay null.
      Drawable downloadIconDrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_002);
      Drawable updateIconDrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_005);
      Drawable rebootIconDrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_008);
      Drawable backgroundImageDrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_001_an);
      int downloadIconColor = ThemeColors.grayIcon;
      int updateIconColor = ThemeColors.accentHover;
      int rebootIconColor = ThemeColors.accentLink;
      Drawable backgroundDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, backgroundImageDrawable, ThemeColors.accentLink);
      if (downloadIconDrawable != null) {
         this.downloadIconPrimary = ThemeUtils.applyAlpha(WAApplication.sInstance, downloadIconDrawable, downloadIconColor);
         this.downloadIconSecondary = ThemeUtils.applyAlpha(WAApplication.sInstance, downloadIconDrawable, updateIconColor);
         this.downloadIconDone = ThemeUtils.applyAlpha(WAApplication.sInstance, downloadIconDrawable, rebootIconColor);
      }

      if (updateIconDrawable != null) {
         this.updateIconPrimary = ThemeUtils.applyAlpha(WAApplication.sInstance, updateIconDrawable, downloadIconColor);
         this.updateIconSecondary = ThemeUtils.applyAlpha(WAApplication.sInstance, updateIconDrawable, updateIconColor);
         this.updateIconDone = ThemeUtils.applyAlpha(WAApplication.sInstance, updateIconDrawable, rebootIconColor);
      }

      if (rebootIconDrawable != null) {
         this.rebootIconPrimary = ThemeUtils.applyAlpha(WAApplication.sInstance, rebootIconDrawable, downloadIconColor);
         this.rebootIconSecondary = ThemeUtils.applyAlpha(WAApplication.sInstance, rebootIconDrawable, updateIconColor);
         this.rebootIconDone = ThemeUtils.applyAlpha(WAApplication.sInstance, rebootIconDrawable, rebootIconColor);
      }

      // A plain whiteMenu colour is used while FeatureFlags.passwordHint is set; otherwise the
      // launch image is used as the content background.
      Drawable con = new ColorDrawable(ThemeColors.whiteMenu);
      if (!FeatureFlags.passwordHint) {
         con = WAApplication.sInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
      }

      this.contextLayout.setBackground(con);
      this.backgroundLayout.setBackgroundColor(ThemeColors.darkAlt);
      this.titleText.setTextColor(ThemeColors.whiteCard);
      this.hintText.setTextColor(ThemeColors.accentLink);
      // The background image is only shown once a tinted drawable exists, so it stays hidden if
      // the resource could not be loaded.
      if (backgroundDrawable != null && this.backgroundImage != null) {
         this.backgroundImage.setVisibility(View.VISIBLE);
         this.backgroundImage.setImageDrawable(backgroundDrawable);
      }

      this.progressWheel.setNotShowCircle(true);
      this.progressWheel.setBarColor(ThemeColors.accentLink);
      this.progressWheel.setRimColor(ThemeColors.grayIcon);
      this.progressWheel.setTextColor(ThemeColors.accentHover);
      this.downloadPercentText.setTextColor(ThemeColors.accentLink);
      this.updatePercentText.setTextColor(ThemeColors.accentLink);
      this.rebootPercentText.setTextColor(ThemeColors.accentLink);
      this.downloadText.setTextColor(ThemeColors.accentLink);
      this.updateText.setTextColor(ThemeColors.accentLink);
      this.rebootText.setTextColor(ThemeColors.accentLink);
      // All three phases start with their primary (not started) icon; the update methods later
      // swap in secondary and done.
      if (this.downloadIconPrimary != null && this.downloadImage != null) {
         this.downloadImage.setImageDrawable(this.downloadIconPrimary);
      }

      if (this.updateIconPrimary != null && this.updateImage != null) {
         this.updateImage.setImageDrawable(this.updateIconPrimary);
      }

      if (this.rebootIconPrimary != null && this.rebootImage != null) {
         this.rebootImage.setImageDrawable(this.rebootIconPrimary);
      }

   }

   /**
    * Gives each bar a range of 0-100 and replaces its progress drawable with a three-layer stack:
    * a dark gray background, a dark gray secondary layer and a white fill scaled by the bar's
    * level.
    */
   private void styleProgressBars() {
      int backDarkgray = this.resources.getColor(R.color.dark_gray);
      int secondroundColor = this.resources.getColor(R.color.dark_gray);
      int progressColor = this.resources.getColor(R.color.white);
      ColorDrawable d;
      ScaleDrawable s_d;
      if (this.downloadProgressBar != null) {
         this.downloadProgressBar.setMax(100);
         this.downloadProgressBar.setProgress(0);
         d = new ColorDrawable(backDarkgray);
         ColorDrawable sd = new ColorDrawable(secondroundColor);
         s_d = new ScaleDrawable(new ColorDrawable(progressColor), 3, 1.0F, -1.0F);
         LayerDrawable td = new LayerDrawable(new Drawable[]{d, sd, s_d});
         td.setId(0, 16908288);
         td.setId(1, 16908303);
         td.setId(2, 16908301);
         // The old drawable's bounds are copied onto the new stack, so it draws in the same
         // rectangle without waiting for the next layout pass.
         Rect r1 = this.downloadProgressBar.getProgressDrawable().getBounds();
         this.downloadProgressBar.setProgressDrawable(td);
         this.downloadProgressBar.getProgressDrawable().setBounds(r1);
      }

      if (this.updateProgressBar != null) {
         this.updateProgressBar.setMax(100);
         this.updateProgressBar.setProgress(0);
         d = new ColorDrawable(backDarkgray);
         ColorDrawable sd = new ColorDrawable(secondroundColor);
         s_d = new ScaleDrawable(new ColorDrawable(progressColor), 3, 1.0F, -1.0F);
         LayerDrawable td = new LayerDrawable(new Drawable[]{d, sd, s_d});
         td.setId(0, 16908288);
         td.setId(1, 16908303);
         td.setId(2, 16908301);
         Rect r1 = this.updateProgressBar.getProgressDrawable().getBounds();
         this.updateProgressBar.setProgressDrawable(td);
         this.updateProgressBar.getProgressDrawable().setBounds(r1);
      }

      if (this.rebootProgressBar != null) {
         this.rebootProgressBar.setMax(100);
         this.rebootProgressBar.setProgress(0);
         d = new ColorDrawable(backDarkgray);
         ColorDrawable sd = new ColorDrawable(secondroundColor);
         s_d = new ScaleDrawable(new ColorDrawable(progressColor), 3, 1.0F, -1.0F);
         LayerDrawable td = new LayerDrawable(new Drawable[]{d, sd, s_d});
         td.setId(0, 16908288);
         td.setId(1, 16908303);
         td.setId(2, 16908301);
         Rect r1 = this.rebootProgressBar.getProgressDrawable().getBounds();
         this.rebootProgressBar.setProgressDrawable(td);
         this.rebootProgressBar.getProgressDrawable().setBounds(r1);
      }

   }

   private void onBackClick(View v) {
      this.exitUpgrade();
   }

   /**
    * Shows the message only when the shared dialog exists, is not already showing and the screen
    * is not destroyed. Confirming dismisses the dialog and leaves the screen; cancelling only
    * dismisses it.
    */
   private void showSuccessDialog(String title) {
      if (title != null) {
         if (this.alertDialog != null && !this.alertDialog.isShowing() && !this.destroyed) {
            this.alertDialog.setMessage(title);
            this.alertDialog.build();
            this.alertDialog.setConfirmText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
            this.alertDialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
               @Override
               public void onConfirm(Dialog dialog) {
                  dialog.dismiss();
                  FragDeviceUpgrade.this.exitUpgrade();
               }

               @Override
               public void onCancel(Dialog dialog) {
                  dialog.dismiss();
               }
            });
            this.alertDialog.show();
         }

      }
   }

   /**
    * Same guards as showSuccessDialog, but with Cancel and Confirm buttons set before build.
    * Confirm also leaves the screen.
    */
   private void showConfirmDialog(String title) {
      if (title != null) {
         if (this.alertDialog != null && !this.alertDialog.isShowing() && !this.destroyed) {
            this.alertDialog.setMessage(title);
            this.alertDialog.setButtons(ThemeUtils.getLocalizedText("devicelist_Cancel"), ThemeUtils.getLocalizedText("devicelist_Confirm"));
            this.alertDialog.build();
            this.alertDialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
               @Override
               public void onConfirm(Dialog dialog) {
                  dialog.dismiss();
                  FragDeviceUpgrade.this.exitUpgrade();
               }

               @Override
               public void onCancel(Dialog dialog) {
                  dialog.dismiss();
               }
            });
            this.alertDialog.show();
         }

      }
   }

   /**
    * Runs after initView in onCreateView and sets the wheel to a maximum of 100, so the 0-100
    * values from the update methods map directly onto it.
    */
   public void initUtils() {
      this.progressLayout.setVisibility(View.VISIBLE);
      this.progressWheel.setMaxProgressStandard(100.0F);
      this.titleText.setText(ThemeUtils.getLocalizedText("devicelist_Device_update").toUpperCase());
      this.applyTheme();
   }

   private void exitUpgrade() {
      // Marked destroyed first so that queued loading toggles and dialogs do nothing while the
      // activity finishes.
      this.destroyed = true;
      WAApplication.keepMulticastLock = false;
      if (this.uiHandler != null) {
         // Removes pending messages with what 0 and 100, then drops the handler so later progress
         // callbacks find it null and return early.
         this.uiHandler.removeMessages(0);
         this.uiHandler.removeMessages(100);
         this.uiHandler = null;
      }

      ActivityStackManager.getInstance().finishActivity(this.getActivity());
      // The result is reported after the finish request and reflects updateSuccess as set so far.
      StatisticReporter.getInstance().reportOtaResult(this.deviceUuid, this.newVersion, this.updateSuccess ? 1 : 0);
   }

   public void initView() {
      this.resources = WAApplication.sInstance.getResources();
      this.titleText = (TextView)this.rootView.findViewById(R.id.vtxt1);
      this.backButton = (Button)this.rootView.findViewById(R.id.btn_back);
      this.backgroundLayout = (RelativeLayout)this.rootView.findViewById(R.id.vlayout1);
      this.contextLayout = (LinearLayout)this.rootView.findViewById(R.id.context);
      this.backgroundImage = (ImageView)this.rootView.findViewById(R.id.vbg);
      this.hintText = (TextView)this.rootView.findViewById(R.id.hint);
      this.progressWheel = (ProgressWheel)this.rootView.findViewById(R.id.id_progresswheel);
      this.progressLayout = (LinearLayout)this.rootView.findViewById(R.id.vlayout4_1);
      this.downloadText = (TextView)this.rootView.findViewById(R.id.id_txt_download);
      this.updateText = (TextView)this.rootView.findViewById(R.id.id_txt_update);
      this.rebootText = (TextView)this.rootView.findViewById(R.id.id_txt_reboot);
      this.downloadImage = (ImageView)this.rootView.findViewById(R.id.id_img_download);
      this.updateImage = (ImageView)this.rootView.findViewById(R.id.id_img_update);
      this.rebootImage = (ImageView)this.rootView.findViewById(R.id.id_img_reboot);
      this.downloadPercentText = (TextView)this.rootView.findViewById(R.id.id_txt_download_precent);
      this.updatePercentText = (TextView)this.rootView.findViewById(R.id.id_txt_update_precent);
      this.rebootPercentText = (TextView)this.rootView.findViewById(R.id.id_txt_reboot_precent);
      this.downloadProgressBar = (ProgressBar)this.rootView.findViewById(R.id.pg_download);
      this.updateProgressBar = (ProgressBar)this.rootView.findViewById(R.id.pg_update);
      this.rebootProgressBar = (ProgressBar)this.rootView.findViewById(R.id.pg_reboot);
      this.styleProgressBars();
      this.finishButton = (Button)this.rootView.findViewById(R.id.id_btn_finish);
      // A single non-cancellable dialog is built here and reused for both the success and the
      // failure message.
      this.alertDialog = new AlertDialogBuilder(this.getActivity());
      this.alertDialog.setCancelable(false);
      this.alertDialog.build();
      this.alertDialog.setMessage("");
      this.downloadText.setText(ThemeUtils.getLocalizedText("devicelist_Download"));
      this.updateText.setText(ThemeUtils.getLocalizedText("devicelist_Update"));
      this.rebootText.setText(ThemeUtils.getLocalizedText("devicelist_Device_Reboot"));
      this.finishButton.setText(ThemeUtils.getLocalizedText("devicelist_Finished"));
      // Both flags are reset because initView runs on every onCreateView, even when rootView was
      // kept from an earlier inflation.
      this.rebootRequested = false;
      this.destroyed = false;
      DeviceItem item = WAApplication.sInstance.selectedDevice;
      // Without a selected device or device status, no update is started and only the texts are
      // set up.
      if (item != null && item.devStatus != null) {
         if (item.devStatus.hasNewVersion()) {
            this.upgradeStage = 1;
            this.newVersion = item.devStatus.NewVer;
         }

         // An MCU version starting with "0" counts as no MCU update. For example, with NewVer
         // present and mcu_ver_new "0.0", the stage stays 1 and only newVersion is set.
         if (!item.devStatus.mcu_ver_new.startsWith("0")) {
            this.upgradeStage = 2;
            this.newMcuVersion = item.devStatus.mcu_ver_new;
         }

         // When both checks hold, this overrides the previous stage to 3 and keeps both versions.
         if (item.devStatus.hasNewVersion() && !item.devStatus.mcu_ver_new.startsWith("0")) {
            this.upgradeStage = 3;
            this.newVersion = item.devStatus.NewVer;
            this.newMcuVersion = item.devStatus.mcu_ver_new;
         }

         this.deviceUuid = item.uuid;
         this.deviceMac = item.devStatus.mac;
         this.deviceName = item.Name;
         // The name is replaced by the SSID name when blank; a blank SSID name is then stored as
         // an empty string.
         if (this.deviceName.trim().length() == 0) {
            this.deviceName = item.ssidName;
            if (this.deviceName.trim().length() == 0) {
               this.deviceName = "";
            }
         }

         Logger.debug("FIRMWARE-UPDATE", "destVersion , destMcu: " + this.newVersion + ", " + this.newMcuVersion);
         this.setLoadingVisible(true);
         // The update starts inside initView, before initUtils applies the theme. Progress reaches
         // the views only through posted runnables, which run after this call returns.
         this.startOtaUpgrade(item);
      }

      this.hintText.setText(ThemeUtils.getLocalizedText("devicelist_Please_do_not_disconnect_device_from_power_source"));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated view is kept and reused when onCreateView is called again; its initialisation
      // still runs each time.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_device_upgrade, container, false);
      }

      this.initView();
      this.bindSlots();
      this.initUtils();
      StatisticReporter.getInstance().startTimer();
      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      // Sets the same flag and multicast-lock value as exitUpgrade, and also releases the updater.
      // uiHandler is left in place here.
      this.destroyed = true;
      WAApplication.keepMulticastLock = false;
      if (this.otaUpgrader != null) {
         this.otaUpgrader.release();
      }

      super.onDestroyView();
   }

   public void bindSlots() {
      this.backButton.setOnClickListener(v -> {
         this.onBackClick(v);
      });
   }

   // The overall wheel is split into thirds: download 0-33, update 33-66, reboot 67-100.
   private void updateDownloadProgress(int progress) {
      // The shown percent text is the stored state: it is parsed back to find the highest value
      // already displayed, and a blank text counts as 0.
      String str = this.downloadPercentText.getText().toString();
      int current_precent = 0;
      if (!StringUtils2.isBlank(str)) {
         current_precent = Integer.parseInt(str.replace("%", ""));
      }

      // The percent text only moves forward. Values of 0 or less, values below the shown percent
      // and values above 100 leave it unchanged.
      if (progress > 0 && current_precent <= progress && progress <= 100) {
         this.downloadPercentText.setText(progress + "%");
      }

      int p = 33;
      // Example: progress 45 puts the wheel at 45/3 = 15. At 100 the wheel goes to 33, the icon
      // becomes done and the text is cleared.
      if (current_precent < 100 && progress < 100) {
         p = progress / 3;
         this.downloadImage.setImageDrawable(this.downloadIconSecondary);
      } else {
         this.downloadImage.setImageDrawable(this.downloadIconDone);
         this.downloadPercentText.setText("");
         Logger.info("FIRMWARE-UPDATE", "固件下载成功, 开始升级");
      }

      this.postUpgradeProgress(p);
   }


   private void toggleLoading(boolean isLoading) {
      // Ignored once destroyed, because the loading view may be requested from a callback that
      // arrives after the screen has left.
      if (!this.destroyed) {
         if (isLoading) {
            this.showLoadingView();
         } else {
            this.dismissLoadingView();
         }
      }

   }

   private void updateUpgradeProgress(int progress) {
      // The wheel only moves forward. Values of 0 or less, below its current progress or above 100
      // are dropped, so an early post of 0 does nothing.
      if (progress > 0 && this.progressWheel.currentProgress() <= progress && progress <= 100) {
         this.progressWheel.setProgressStardard(progress);
         this.progressWheel.setText(progress + "%");
      }
   }

   /**
    * Reaching the reboot phase marks download and update as done, whatever their last percent was.
    */
   private void updateRebootProgress(int progress) {
      this.downloadImage.setImageDrawable(this.downloadIconDone);
      this.downloadPercentText.setText("");
      this.updateImage.setImageDrawable(this.updateIconDone);
      this.updatePercentText.setText("");
      this.rebootImage.setImageDrawable(this.rebootIconSecondary);
      this.rebootPercentText.setText(progress + "%");
      // The wheel value is 67 plus a third of the percent just written. For example, 30 gives 67 +
      // 10 = 77, and 100 from onDeviceReady gives exactly 100.
      String str = this.rebootPercentText.getText().toString();
      if (StringUtils2.isBlank(str)) {
         this.postUpgradeProgress(66);
      } else {
         this.postUpgradeProgress(67 + Integer.parseInt(str.replace("%", "")) / 3);
      }

   }

   /**
    * The download phase is shown as done here because update status can arrive without a final 100
    * percent download report.
    */
   private void updateUpdateProgress(int progress) {
      this.downloadImage.setImageDrawable(this.downloadIconDone);
      this.downloadPercentText.setText("");
      String str = this.updatePercentText.getText().toString();
      int current_precent = 0;
      if (!StringUtils2.isBlank(str)) {
         current_precent = Integer.parseInt(str.replace("%", ""));
      }

      // Example: progress 60 shows "60%" and puts the wheel at 33 + 20 = 53. At 100 the wheel goes
      // to 66 and the icon becomes done.
      if (progress > 0 && current_precent <= progress && progress <= 100) {
         this.updatePercentText.setText(progress + "%");
         int p = 66;
         if (progress < 100 && !this.updateComplete) {
            p = 33 + progress / 3;
            this.updateImage.setImageDrawable(this.updateIconSecondary);
         } else {
            this.updateImage.setImageDrawable(this.updateIconDone);
            this.updatePercentText.setText("");
         }

         this.postUpgradeProgress(p);
      } else if (progress == 0 && current_precent < 33) {
         this.updateImage.setImageDrawable(this.updateIconSecondary);
         this.updatePercentText.setText("");
         this.postUpgradeProgress(33);
      }

   }

   private void showUpdateSuccess(String message) {
      // Success is recorded before the activity check, so it is reported even if the dialog cannot
      // be shown.
      this.updateSuccess = true;
      if (this.getActivity() == null) {
         return;
      }

      this.getActivity().runOnUiThread(() -> {
         this.showSuccessDialog(message);
      });
   }

   private void showUpdateFailure(String message) {
      if (this.getActivity() == null) {
         return;
      }

      this.getActivity().runOnUiThread(() -> {
         this.showConfirmDialog(message);
      });
   }

   private void startOtaUpgrade(DeviceItem deviceItem) {
      Logger.debug("FIRMWARE-UPDATE", "OTA2 starting....");
      // A fresh configuration object is created on every start, and the updater keeps it together
      // with the selected device.
      LPOTAConfiguration config = LPOTAConfiguration.createConfiguration();
      Logger.debug("FIRMWARE-UPDATE", "current OTAConfiguration: " + config.toString());
      this.otaUpgrader = new FirmwareUpdater(deviceItem, config);
      this.otaUpgrader.startUpdate(new ProgressReporter() {
         @Override
         public void reportStatus(OtaStatus status) {
            Logger.debug("FIRMWARE-UPDATE", "upcmd onupdatefailed");
            FragDeviceUpgrade.this.setLoadingVisible(false);
            String message = ThemeUtils.getLocalizedText("devicelist_Upgrade_failed");
            LinkDeviceAddActivity.upgradeResult = 1;
            FragDeviceUpgrade.this.refreshCurrentDevice();
            FragDeviceUpgrade.this.showUpdateFailure(message);
         }

         @Override
         public void publishStatus(OtaStatus otaStatus) {
            int status = otaStatus.getStatus();
            // Only codes 1 (download), 3 (update) and 6 (reboot) change the screen; every other
            // status is ignored.
            switch (status) {
               case 1:
                  FragDeviceUpgrade.this.setLoadingVisible(false);
                  String message = "(" + ThemeUtils.getLocalizedText("devicelist_Downloading____") + ")";
                  FragDeviceUpgrade.this.onDownloadProgress(otaStatus.getDownloadPercent(), message);
                  break;
               case 2:
               case 4:
               case 5:
               default:
                  break;
               case 3:
                  FragDeviceUpgrade.this.setLoadingVisible(false);
                  int upgradePercent = otaStatus.getUpdatePercent();
                  Logger.debug("FIRMWARE-UPDATE", "upgrade percent:" + upgradePercent + " status.percent:" + otaStatus.getProgress());
                  FragDeviceUpgrade.this.postUpdateProgress(upgradePercent);
                  break;
               case 6:
                  FragDeviceUpgrade.this.setLoadingVisible(false);
                  Logger.debug("FIRMWARE-UPDATE", "otaStatus.getRebootPercent：" + otaStatus.getRebootPercent());
                  FragDeviceUpgrade.this.postRebootProgress(otaStatus.getRebootPercent());
                  // The first reboot report refreshes the device; later ones only move the
                  // progress.
                  if (!FragDeviceUpgrade.this.rebootRequested) {
                     FragDeviceUpgrade.this.rebootRequested = true;
                     FragDeviceUpgrade.this.refreshCurrentDevice();
                  }
            }

         }

         @Override
         public void onDeviceReady(DeviceItem item) {
            FragDeviceUpgrade.this.postRebootProgress(100);
            LinkDeviceAddActivity.upgradeResult = 0;
            FragDeviceUpgrade.this.showUpdateSuccess(ThemeUtils.getLocalizedText("devicelist_Update_successful"));
         }
      });
   }

   /**
    * The message argument is not shown; only the percent is posted to the UI thread.
    */
   private void onDownloadProgress(int progress, String message) {
      Handler handler = this.uiHandler;
      if (handler != null) {
         // A detached fragment has no activity, so progress that arrives after detaching is
         // dropped.
         if (this.getActivity() == null) {
            return;
         }

         handler.post(() -> this.updateDownloadProgress(progress));
      }
   }

   private void setLoadingVisible(boolean isLoading) {
      if (this.getActivity() == null) {
         return;
      }

      // runOnUiThread is used here instead of uiHandler, so loading toggles still run after
      // exitUpgrade has dropped the handler; toggleLoading then stops them through destroyed.
      this.getActivity().runOnUiThread(() -> this.toggleLoading(isLoading));
   }

   /**
    * Every phase feeds the wheel through this helper, so the wheel's forward-only check applies
    * across all three phases.
    */
   private void postUpgradeProgress(int progress) {
      Handler handler = this.uiHandler;
      if (handler != null) {
         if (this.getActivity() == null) {
            return;
         }

         handler.post(() -> this.updateUpgradeProgress(progress));
      }

   }

   /**
    * Reboot progress needs both a live handler and an attached activity, the same checks as the
    * other post helpers.
    */
   private void postRebootProgress(int progress) {
      Handler handler = this.uiHandler;
      if (handler != null && this.getActivity() != null) {
         handler.post(() -> this.updateRebootProgress(progress));
      }
   }

   /**
    * Callbacks that arrive after exit or after detaching are dropped before anything is queued.
    */
   private void postUpdateProgress(int progress) {
      Handler handler = this.uiHandler;
      if (this.getActivity() == null || handler == null) {
         return;
      }

      handler.post(() -> {
         this.updateUpdateProgress(progress);
      });
   }
}
