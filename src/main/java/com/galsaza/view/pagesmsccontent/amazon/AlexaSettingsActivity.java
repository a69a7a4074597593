/*
 * Shows and edits the Alexa settings of one speaker: language and region, request sounds,
 * microphone mute, skill linking, beta enrolment and the HD music switch. onCreate needs the
 * device given through setDevice, then initViews builds every row this device can have into
 * settingItems and loadAllSettings starts parallel device reads. Each read callback edits row
 * state and counts itself into completedRequests. Once the counted answers reach totalRequests,
 * checkAllLoaded fills in the language row and posts a message to uiHandler, which hands only the
 * visible rows to the adapter. Toggle taps in bindListeners send the opposite of the last
 * confirmed device value, show the tapped state at once and let the write callback set the final
 * state; language taps go through a picker and a confirmation dialog before anything is written.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alexa.AlexaManager;
import app.device.command.DeviceCommands;
import app.dialog.AlexaLanCallback;
import app.dialog.AlexaLanguageDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogHelper;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import analytics.ScreenTracker;

import messages.ToastMessages;
import ui.ViewUtils;
import logging.Logger;

import com.blankj.utilcode.util.ToastUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.AlexaSettingAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.model.alexa.AlexaSettingItem;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.VersionUtils;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;

import java.util.List;

import org.json.JSONException;

/**
 * Frames each device call with showLoading or showLoadingText and ends it with hideLoading, all
 * inherited from LoadingActivity.
 */
public class AlexaSettingsActivity extends LoadingActivity {
   /**
    * Static, so it is shared by all instances and cleared on destroy once the screen finishes.
    */
   private static DeviceItem currentDevice;
  private android.widget.Button backButton;
  private android.widget.Button moreButton;
  private android.widget.TextView titleView;
  /**
   * Header bar behind the title; initPageView colours it and applyPageTheme may recolour it.
   */
  android.view.View headerView;
  /**
   * Content root of the page; initPageView and applyPageTheme set its background and getPageView
   * returns it.
   */
  android.view.View contentView;
  androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Kept so a confirmed language choice can close the picker together with the confirmation
   * dialog.
   */
  AlexaLanguageDialog languageDialog;
  /**
   * Every row ever built, hidden ones included; setters change visibility and check state here,
   * and getVisibleItems copies the shown rows out for the adapter.
   */
  List<AlexaSettingItem> settingItems;
  com.galsaza.adapter.AlexaSettingAdapter adapter;
  /**
   * Message code of the refresh message; uiHandler acts only on this value, which is always 0.
   */
  private final int startIndex;
  java.lang.String pendingValue;
  /**
   * Raw JSON answer of the sound-status read, parsed by parseSoundSettings.
   */
  java.lang.String alexaSoundSetting;
  /**
   * Description for the language row; empty makes checkAllLoaded show the row disabled with no
   * text.
   */
  java.lang.String alexaLanguage;
  java.lang.String pendingCountry;
  /**
   * Counted answers of the initial load; compared against totalRequests in checkAllLoaded.
   */
  private int completedRequests;
  /**
   * Number of counted answers the initial load waits for; set to 4 by loadAllSettings before the
   * reads start.
   */
  private int totalRequests;
  /**
   * Refresh handler; the no-argument Handler constructor binds it to the looper of the thread
   * creating the activity.
   */
  android.os.Handler uiHandler;
  /**
   * Last known request-sound value from the device, 1 for on, 0 for off and -1 before any read;
   * the toggle derives the value to send from it.
   */
  int promptSetting;
  /**
   * Last confirmed microphone mute value, "1" or "0", or "-1" before the read; a tap sends "0"
   * only when this is "1".
   */
  java.lang.String softMuteValue;
  /**
   * Last confirmed HD music value, same rules as softMuteValue: "1" makes a tap send "0", anything
   * else sends "1".
   */
  java.lang.String avsMusicValue;
  
  /**
   * Sets defaults only; the rows and views are made later in initViews.
   */
  public AlexaSettingsActivity() {
    super();
    this.settingItems = new java.util.ArrayList();
    this.adapter = null;
    this.startIndex = 0;
    this.pendingValue = "";
    this.alexaSoundSetting = "";
    this.alexaLanguage = "";
    this.pendingCountry = "";
    this.completedRequests = 0;
    this.totalRequests = 0;
    // Every row change becomes visible only through a message to this handler, since the setters
    // edit the row objects without telling the adapter.
    this.uiHandler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are ignored.
            if (msg.what == AlexaSettingsActivity.this.startIndex) {
                if (AlexaSettingsActivity.this.adapter != null) {
                    // The first refresh shows the list, which initViews leaves GONE during the
                    // initial load.
                    if (AlexaSettingsActivity.this.recyclerView.getVisibility() == android.view.View.GONE) {
                        AlexaSettingsActivity.this.recyclerView.setVisibility(android.view.View.VISIBLE);
                    }
                    // Takes a fresh copy of the visible rows so rows hidden or shown since the
                    // last refresh drop out or appear, then redraws the whole list.
                    java.util.List<AlexaSettingItem> items = AlexaSettingsActivity.this.getVisibleItems();
                    AlexaSettingsActivity.this.adapter.setItems(items);
                    AlexaSettingsActivity.this.adapter.notifyDataSetChanged();
                }
            }
        }
    };
    this.promptSetting = -1;
    this.softMuteValue = "-1";
    this.avsMusicValue = "-1";
  }
  
  /**
   * Writes the chosen locale to the device and then re-reads, so the row description comes from a
   * device answer rather than from the chosen item. With region support the success path goes
   * through pushAlexaCountry, which writes the region and re-reads afterwards.
   */
  private void applyLanguage(AlexaLanItem item) {
    String str;
    str = null;
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    str = item.locale;
    // A row with pairMode 2 leaves the language as it is: no loading text and no request.
    if(item.pairMode == 2) {
      return;
    }
    // An empty locale also sends nothing, and no loading text is shown.
    if(!android.text.TextUtils.isEmpty(((CharSequence)str))) {
      AlexaSettingsActivity.this.showLoadingText(ThemeUtils.getLocalizedText("adddevice_Setting____"));
      AlexaManager.setAlexaLanguage(AlexaSettingsActivity.this.currentDevice, str, new NoOpCallback() {
          @Override
          public void onError2(Exception e) {
            WAApplication.sInstance.showToast(AlexaSettingsActivity.this, true, ThemeUtils.getLocalizedText("adddevice_Set_fail"));
            // Re-reads so the row shows what the device kept after the failed write.
            AlexaSettingsActivity.this.fetchAlexaLanguage();
            AlexaSettingsActivity.this.hideLoading();
          }
          
          @Override
          public void onSuccess2(Object result) {
            // With region support the region is written next; pushAlexaCountry hides the loading
            // text and re-reads, so no toast or hide happens here.
            if(FeatureFlags.alexaLanguageSupported) {
              AlexaSettingsActivity.this.pushAlexaCountry(item.regionCode);
              return;
            }

            WAApplication.sInstance.showToast(AlexaSettingsActivity.this, true, ThemeUtils.getLocalizedText("adddevice_Successfully_Set"));
            AlexaSettingsActivity.this.fetchAlexaLanguage();
            AlexaSettingsActivity.this.hideLoading();
          }
        });
      }
  }
  
  /**
   * Reads the device language; one of the four counted answers of loadAllSettings, though with
   * region support it hands the count on to fetchAlexaCountry. Also runs after each language or
   * region write, when the counter has normally reached its limit and the answer refreshes the
   * list at once.
   */
  private void fetchAlexaLanguage() {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    AlexaManager.getAlexaLanguage(AlexaSettingsActivity.this.currentDevice, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          Logger.logMessage("AMAZON-ALEXA", "getAlexaLan:onFailure:" + e.getLocalizedMessage());
          AlexaSettingsActivity.this.completedRequests++;
          AlexaSettingsActivity.this.checkAllLoaded();
        }
        
        @Override
        public void onSuccess2(Object result) {
          // With this flag the language answer is not counted here. fetchAlexaCountry counts it
          // instead, so the language-then-country chain adds one to completedRequests, not two.
          // A null answer has no country read to count it, so it is counted here.
          if(FeatureFlags.alexaLanguageSupported) {
            // setLanguageItem here already posts a refresh of its own before checkAllLoaded
            // decides on the full one.
            if(result == null) {
              AlexaSettingsActivity.this.completedRequests++;
              AlexaSettingsActivity.this.setLanguageItem(false, "");
              AlexaSettingsActivity.this.checkAllLoaded();
              return;
            }

            String str = ((HttpResult) result).url;
            Logger.logMessage("AMAZON-ALEXA", "getAlexaLan:onSuccess:" + str);
            // The language answer is passed along so fetchAlexaCountry can combine it with the
            // region answer.
            AlexaSettingsActivity.this.fetchAlexaCountry(str);
            return;
          }

          AlexaSettingsActivity.this.completedRequests++;
          if (result == null) {
            AlexaSettingsActivity.this.setLanguageItem(false, "");
            AlexaSettingsActivity.this.checkAllLoaded();
          } else {
            String str = ((HttpResult) result).url;
            Logger.logMessage("AMAZON-ALEXA", "getAlexaLan:onSuccess:" + str);
            // The text "unknown command" is taken as no language: the empty value makes
            // checkAllLoaded disable the language row.
            if(str.equals("unknown command")) {
              AlexaSettingsActivity.this.alexaLanguage = "";
            } else {
              // Any other answer is turned into the row's display text by
              // AlexaLanItem.getLocaleKey.
              AlexaSettingsActivity.this.alexaLanguage = AlexaLanItem.getLocaleKey(str);
            }

            AlexaSettingsActivity.this.checkAllLoaded();

          }

        }
        
      });
  }
  
  /**
   * Reads the HD music switch and shows or hides its row; counted exactly once per call, whether
   * the read succeeds, fails, returns null or answers "unknown command".
   */
  private void fetchAvsMusicStatus() {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    DeviceSettingAction.getAvsMusicHdEnable(AlexaSettingsActivity.this.currentDevice, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          AlexaSettingsActivity.this.completedRequests++;
          Logger.logMessage("AMAZON-ALEXA", "getAvsMusicHDEnable onFailed:" + e.getLocalizedMessage());
          AlexaSettingsActivity.this.checkAllLoaded();
          // A failed or unsupported read hides the HD row, so the user never sees a switch with an
          // unknown state.
          AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC);
        }
        
        @Override
        public void onSuccess2(Object result) {
          super.onSuccess2(result);
          if(result == null) {
            // A null answer goes through onError2, so it is counted once and the row is hidden
            // like a failure.
            onError2(new Exception("response is null"));
            return;
          }

          String str = ((HttpResult) result).url;
          // The text "unknown command" is handled like a failure: counted once and the row hidden.
          if(str.equals("unknown command")) {
            onError2(new Exception("unknown command"));
            return;
          }

          AlexaSettingsActivity.this.completedRequests++;
          AlexaSettingsActivity.this.setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC);

          // Only the exact text "AvsMusicHDEnable:1" means on; for example "AvsMusicHDEnable:0" or
          // an empty answer gives off and stores "0".
          if(android.text.TextUtils.isEmpty(((CharSequence) str)) || !str.equals("AvsMusicHDEnable:1")) {
            AlexaSettingsActivity.this.setAvsMusicChecked(false);
            AlexaSettingsActivity.this.avsMusicValue = "0";
          } else {
            AlexaSettingsActivity.this.setAvsMusicChecked(true);
            AlexaSettingsActivity.this.avsMusicValue = "1";
          }

          Logger.logMessage("AMAZON-ALEXA", "getAvsMusicHDEnable onSuccess:" + str);
          AlexaSettingsActivity.this.checkAllLoaded();
        }
      });
  }
  
  /**
   * Second step of the language read when region support is on, and the only place that counts
   * that combined answer. The value passed in is the language answer from fetchAlexaLanguage,
   * which is combined with the region read here.
   */
  private void fetchAlexaCountry(String country) {
    AlexaManager.getAlexaCountry(AlexaSettingsActivity.this.currentDevice, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          Logger.logMessage("AMAZON-ALEXA", "getAlexaCountry:onFailure:" + e);
          AlexaSettingsActivity.this.completedRequests++;
          AlexaSettingsActivity.this.checkAllLoaded();
          // Also ends the loading text of a language or region write whose re-read led here.
          AlexaSettingsActivity.this.hideLoading();
        }
        
        @Override
        public void onSuccess2(Object result) {
          AlexaSettingsActivity.this.completedRequests++;
          AlexaSettingsActivity.this.hideLoading();
          // A null answer is counted but returns before checkAllLoaded, leaving alexaLanguage as
          // it was.
          if(result == null) {
            return;
          }

          String str = ((HttpResult) result).url;
          Logger.logMessage("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + str);
          // Three cases: a language answer of "unknown command" clears the description; a region
          // answer of "unknown command" or "Failed" keeps the language key alone; otherwise
          // getRegionName combines both answers.
          if(country.equals("unknown command")) {
            AlexaSettingsActivity.this.alexaLanguage = "";
          } else if(str.equals("unknown command") || str.equals("Failed")) {
            AlexaSettingsActivity.this.alexaLanguage = AlexaLanItem.getLocaleKey(country);
          } else {
            AlexaSettingsActivity.this.alexaLanguage = AlexaLanItem.getRegionName(country, str);
          }

          AlexaSettingsActivity.this.checkAllLoaded();

        }
        
      });
  }
  
  /**
   * Appends every row this device can have to settingItems and returns that same list, so the
   * adapter's first list and all setters share the row objects. Each call appends another full
   * set, so it is called once, from initViews. Rows start shown or hidden as set below, and the
   * reads change that later.
   */
  private java.util.List<AlexaSettingItem> buildSettingItems() {
    if(AlexaSettingsActivity.this.settingItems == null) {
      AlexaSettingsActivity.this.settingItems = new java.util.ArrayList<>();
    }

    // The language row is always shown, disabled and without text until checkAllLoaded finds a
    // language. Type 1 rows here carry no checked state, type 2 rows do.
    AlexaSettingItem lanItem = new AlexaSettingItem();
    lanItem.setTitle(ThemeUtils.getLocalizedText("alexa_Choose_Alexa_Language"));
    lanItem.setDesc("");
    lanItem.setInEnable(false);
    lanItem.setbVisible(true);
    lanItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_LAN);
    lanItem.setType(1);
    AlexaSettingsActivity.this.settingItems.add(lanItem);

    AlexaSettingItem reqSoundItem = new AlexaSettingItem();
    reqSoundItem.setTitle(ThemeUtils.getLocalizedText("alexa_Request_Sounds"));
    reqSoundItem.setDesc(ThemeUtils.getLocalizedText("alexa_Play_a_sound_when_you_say_something_to_Alexa"));
    reqSoundItem.setInEnable(false);
    reqSoundItem.setInChecked(false);
    // Hidden until parseSoundSettings decides the device supports it.
    reqSoundItem.setbVisible(false);
    reqSoundItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
    reqSoundItem.setType(2);
    AlexaSettingsActivity.this.settingItems.add(reqSoundItem);

    // The skill and device-list rows start hidden; fetchAlexaStatus shows them only for a
    // logged-in account under its extra conditions.
    if(FeatureFlags.alexaSkillEnabled) {
      AlexaSettingItem enableBetaItem = new AlexaSettingItem();
      enableBetaItem.setTitle("Link Skill");
      enableBetaItem.setDesc("");
      enableBetaItem.setInEnable(false);
      enableBetaItem.setbVisible(false);
      enableBetaItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
      enableBetaItem.setType(1);
      AlexaSettingsActivity.this.settingItems.add(enableBetaItem);

      AlexaSettingItem deviceListItem = new AlexaSettingItem();
      deviceListItem.setTitle("Device List");
      deviceListItem.setDesc("");
      deviceListItem.setInEnable(false);
      deviceListItem.setbVisible(false);
      deviceListItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
      deviceListItem.setType(1);
      AlexaSettingsActivity.this.settingItems.add(deviceListItem);

      AlexaSettingItem softMuteItem = new AlexaSettingItem();
      softMuteItem.setTitle(ThemeUtils.getLocalizedText("Mute Microphones"));
      softMuteItem.setDesc(ThemeUtils.getLocalizedText("To better protect your privacy, you can also mute the device from the button on the grill."));
      softMuteItem.setInEnable(false);
      softMuteItem.setInChecked(false);
      softMuteItem.setbVisible(true);
      softMuteItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE);
      softMuteItem.setType(2);
      // The mute row is added only for devices whose project passes is7148Ax; on other devices its
      // setters and refreshSoftMuteItem find no row.
      if(AlexaSettingsActivity.this.currentDevice != null && DeviceProperty.ProjectAxMatcher.is7148Ax(AlexaSettingsActivity.this.currentDevice.devStatus.project)) {
        AlexaSettingsActivity.this.settingItems.add(softMuteItem);
      }
    }

    // The beta row appears only when the device reports a non-empty alexa_beta_enable and starts
    // checked when that value is "1"; it is the only row built enabled.
    if(FeatureFlags.playbackEnabled && !android.text.TextUtils.isEmpty(AlexaSettingsActivity.this.currentDevice.devStatus.alexa_beta_enable)) {
      AlexaSettingItem betaItem = new AlexaSettingItem();
      betaItem.setTitle(ThemeUtils.getLocalizedText("Alexa Beta Enable"));
      betaItem.setDesc(ThemeUtils.getLocalizedText(""));
      betaItem.setInEnable(true);
      betaItem.setInChecked(TextUtils.equals(AlexaSettingsActivity.this.currentDevice.devStatus.alexa_beta_enable, "1"));
      betaItem.setbVisible(true);
      betaItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_ALEXA_ENABLE_BETA);
      betaItem.setType(2);
      AlexaSettingsActivity.this.settingItems.add(betaItem);
    }

    // The HD row depends on the project of the application-wide current device, not on the device
    // given to setDevice; fetchAvsMusicStatus may hide it again.
    if(WAApplication.sInstance.currentDevice != null && DeviceProperty.isMuzoMiniProject(WAApplication.sInstance.currentDevice.project)) {
      AlexaSettingItem musicHDItem = new AlexaSettingItem();
      musicHDItem.setTitle(ThemeUtils.getLocalizedText("Amazon Music HD/UHD"));
      musicHDItem.setDesc(ThemeUtils.getLocalizedText("When grouping with other echo devices for multi-room music from Alexa, please turn off this option."));
      musicHDItem.setInEnable(false);
      musicHDItem.setInChecked(false);
      musicHDItem.setbVisible(true);
      musicHDItem.setId(AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC);
      musicHDItem.setType(2);
      AlexaSettingsActivity.this.settingItems.add(musicHDItem);
    }

    return AlexaSettingsActivity.this.settingItems;
  }
  
  /**
   * Reads the microphone mute state. It never adds to completedRequests, so its checkAllLoaded
   * calls only refresh once the four counted answers are in, and it does not delay the initial
   * refresh.
   */
  private void fetchSoftMute() {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    DeviceSettingAction.getSoftMute(AlexaSettingsActivity.this.currentDevice, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          super.onError2(e);
          Logger.logMessage("AMAZON-ALEXA", "getSoftMute onFailed:" + (e != null ? e.getLocalizedMessage() : null));
          AlexaSettingsActivity.this.checkAllLoaded();
        }
        
        @Override
        public void onSuccess2(Object result) {
          super.onSuccess2(result);
          if(result == null) {
            // A null answer goes through onError2, which only logs and checks, so softMuteValue
            // keeps its previous value.
            onError2(null);
            return;
          }

          String str = ((HttpResult) result).url;
          // Only an answer of exactly "1" means muted; anything else, empty text included, is
          // stored as "0".
          if(!android.text.TextUtils.isEmpty(((CharSequence) str)) && str.equals("1")) {
            AlexaSettingsActivity.this.softMuteValue = "1";
            AlexaSettingsActivity.this.setSoftMuteChecked(true);
          } else {
            AlexaSettingsActivity.this.softMuteValue = "0";
            AlexaSettingsActivity.this.setSoftMuteChecked(false);
          }

          Logger.logMessage("AMAZON-ALEXA", "getSoftMute onSuccess:" + str);
          AlexaSettingsActivity.this.checkAllLoaded();
        }
        
      });
  }
  
  /**
   * Reads the voice-request sound status as JSON; parseSoundSettings then decides whether the
   * request-sound row is shown and checked.
   */
  private void fetchAlexaSound() {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    AlexaManager.getAsrStatus(AlexaSettingsActivity.this.currentDevice, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          Logger.logMessage("AMAZON-ALEXA", "getDeviceAlexaSound onFailed:" + (e != null ? e.getLocalizedMessage() : null));
          AlexaSettingsActivity.this.completedRequests++;
          AlexaSettingsActivity.this.checkAllLoaded();
        }
        
        @Override
        public void onSuccess2(Object result) {
          AlexaSettingsActivity.this.completedRequests++;
          if(result == null) {
            onError2(null);
            return;
          }

          HttpResult res = (HttpResult) result;
          // The raw answer is kept in alexaSoundSetting before parsing.
          AlexaSettingsActivity.this.alexaSoundSetting = res.url;
          Logger.logMessage("AMAZON-ALEXA", "getDeviceAlexaSound onSuccess:" + AlexaSettingsActivity.this.alexaSoundSetting);
          AlexaSettingsActivity.this.parseSoundSettings(AlexaSettingsActivity.this.alexaSoundSetting);
          AlexaSettingsActivity.this.checkAllLoaded();
        }
        
      });
  }
  
  /**
   * Returns a new list of the rows marked visible, in build order; a null settingItems gives an
   * empty list. The adapter only ever gets such copies, so hidden rows stay in settingItems and
   * can be shown again later.
   */
  private java.util.List<AlexaSettingItem> getVisibleItems() {
    java.util.List<AlexaSettingItem> ret = new java.util.ArrayList<>();
    java.util.List<AlexaSettingItem> items = AlexaSettingsActivity.this.settingItems;
    if(items != null) {
      java.util.Iterator<AlexaSettingItem> iterator = AlexaSettingsActivity.this.settingItems.iterator();

      while(iterator.hasNext()) {
        Object next = iterator.next();
        AlexaSettingItem item = (AlexaSettingItem) next;
        if (item.isbVisible()) {
          ret.add(item);
        }
      }
    }

    return ret;
  }
  
  /**
   * Closing here makes isFinishing true, so onDestroy clears the shared device.
   */
  private void onBackClicked(android.view.View v) {
    AlexaSettingsActivity.this.finish();
  }
  
  /**
   * Asks before a language change for choices whose pairMode is not 1. onOption writes the
   * language and closes both this dialog and the picker; onCancel only closes this dialog.
   */
  private void confirmLanguageChange(AlexaLanItem item) {
    String locale = item.locale;
    String promptText = item.languagePrompt;
    MessageDlgItem dialogItem = new MessageDlgItem();
    dialogItem.activity = this;
    dialogItem.btnConfimColor = ThemeColors.accentSecondary;
    dialogItem.btnCancelColor = ThemeColors.accentSecondary;
    // With region support and pairMode 1 the dialog uses the OK wording and the change-language
    // title; otherwise it asks for a yes.
    if(FeatureFlags.alexaLanguageSupported && item.pairMode == 1) {
      dialogItem.btnCancelText = ThemeUtils.getLocalizedText("alexa_OK");
      dialogItem.title = ThemeUtils.getLocalizedText("Change Alexa\u2019s Language");
    } else {
      dialogItem.btnCancelText = ThemeUtils.getLocalizedText("adddevice_Yes__change");
      dialogItem.title = ThemeUtils.getLocalizedText("adddevice_Are_you_sure_");
    }

    dialogItem.btnConfimText = ThemeUtils.getLocalizedText("alexa_Cancel");
    // The message is the prompt text that comes with the chosen language.
    dialogItem.message = promptText;
    MessageDialogHelper.showWithListener(dialogItem, new MessageDialog.OnMessageButtonListener() {
        @Override
        public void onCancel() {
          MessageDialogHelper.dismissCurrent();
        }
        
        @Override
        public void onOption() {
          AlexaSettingsActivity.this.applyLanguage(item);
          if(AlexaSettingsActivity.this.languageDialog != null) {
            AlexaSettingsActivity.this.languageDialog.dismiss();
          }

          MessageDialogHelper.dismissCurrent();
        }
      });
  }
  
  /**
   * Shown for pairMode 1 choices with a fixed warning that the language does not fit the country.
   * Here onCancel is the callback that writes the language and closes the picker, while onOption
   * only closes the dialog.
   */
  private void warnUnsupportedLanguage(AlexaLanItem item) {
    MessageDlgItem dialogItem = new MessageDlgItem();
    dialogItem.activity = this;
    dialogItem.btnConfimColor = ThemeColors.accentSecondary;
    dialogItem.btnCancelColor = ThemeColors.accentSecondary;
    dialogItem.btnCancelText = ThemeUtils.getLocalizedText("alexa_Cancel");
    dialogItem.btnConfimText = ThemeUtils.getLocalizedText("alexa_OK");
    dialogItem.message = "The selected Alexa language is not supported in this country. As a result, some Alexa capabilities, skills, music, and content may be un-available. Are you sure you want to select this language?";
    dialogItem.title = ThemeUtils.getLocalizedText("Change Alexa\u2019s Language");
    MessageDialogHelper.showWithListener(dialogItem, new MessageDialog.OnMessageButtonListener() {
        @Override
        public void onCancel() {
          AlexaSettingsActivity.this.applyLanguage(item);
          if(AlexaSettingsActivity.this.languageDialog != null) {
            AlexaSettingsActivity.this.languageDialog.dismiss();
          }

          MessageDialogHelper.dismissCurrent();
        }
        
        @Override
        public void onOption() {
          MessageDialogHelper.dismissCurrent();
        }
      });
  }
  
  /**
   * Decides the request-sound row from the JSON answer. The rules run in order and the first that
   * applies wins: projects passing isMUZOHomeProject hide it, a required access PIN the device has
   * not passed hides it, with promptEnabled the presence of have_prompt decides, otherwise
   * hands_free must be 1 and have_prompt present. For example {"hands_free":1,"have_prompt":0}
   * shows the row unchecked, and {"hands_free":0,"have_prompt":1} hides it.
   */
  private void parseSoundSettings(java.lang.String s) {
    boolean hasHandsFree;
    boolean hasPrompt;
    int handsFree;
    try {
      org.json.JSONObject jsonStr = new org.json.JSONObject(s);
      hasHandsFree = false;
      hasPrompt = false;
      handsFree = -1;
      if(jsonStr.has("hands_free")) {
        hasHandsFree = true;
        handsFree = jsonStr.getInt("hands_free");
      }

      if(jsonStr.has("have_prompt")) {
        hasPrompt = true;
        // promptSetting is stored before the visibility rules run, whatever they decide.
        AlexaSettingsActivity.this.promptSetting = jsonStr.getInt("have_prompt");
      }

      if(AlexaSettingsActivity.this.currentDevice != null && DeviceProperty.isMUZOHomeProject(AlexaSettingsActivity.this.currentDevice.devStatus.project)) {
        AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
        return;
      }

      if(FeatureFlags.accessPinRequired) {
        if(AlexaSettingsActivity.this.currentDevice != null && !AlexaSettingsActivity.this.currentDevice.checkAccessPin) {
          AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
          return;
        }
      }

      if(FeatureFlags.promptEnabled) {
        if(hasPrompt) {
            AlexaSettingsActivity.this.setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
            // Checked only when have_prompt is 1.
            AlexaSettingsActivity.this.setRequestSoundChecked(AlexaSettingsActivity.this.promptSetting == 1);
            return;
        } else {
            AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
            return;
          }
      }

      // hands_free missing or not 1 hides the row whatever have_prompt says.
      if(!hasHandsFree || handsFree != 1) {
        AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
      } else if(hasPrompt) {
          AlexaSettingsActivity.this.setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
          AlexaSettingsActivity.this.setRequestSoundChecked(AlexaSettingsActivity.this.promptSetting == 1);
      } else {
          AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
        }

    } catch(JSONException e) {
      // Text that is not a JSON object, such as "unknown command", or a non-integer value for
      // either key ends here and hides the row.
      e.printStackTrace();
      AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND);
    }

  }

  /**
   * Starts five reads at once. Four of them add to completedRequests (language, sound, account
   * status and HD music), matching totalRequests; the mute read only triggers checks.
   * checkAllLoaded hides the loading text once the four counted answers are in.
   */
  private void loadAllSettings() {
    AlexaSettingsActivity.this.showLoadingText(ThemeUtils.getLocalizedText("content_Loading____"));
    // Set before any read starts, because a fast answer runs checkAllLoaded against this value.
    AlexaSettingsActivity.this.totalRequests = 4;
    AlexaSettingsActivity.this.fetchAlexaLanguage();
    AlexaSettingsActivity.this.fetchAlexaSound();
    AlexaSettingsActivity.this.fetchAlexaStatus();
    AlexaSettingsActivity.this.fetchSoftMute();
    AlexaSettingsActivity.this.fetchAvsMusicStatus();
  }
  
  /**
   * Sets the check state on the HD row only; the list is redrawn by a later refreshAvsMusicItem or
   * checkAllLoaded message.
   */
  private void setAvsMusicChecked(boolean checked) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
        AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
        if(!item.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC)) {
          ++i;
        } else {
          item.setInChecked(checked);
          return;
        }
      }

    }
  }
  
  /**
   * Opens the language list unless a PIN is required and the device has not passed it, in which
   * case a toast is shown instead. A pairMode 1 choice goes to warnUnsupportedLanguage and any
   * other to confirmLanguageChange; nothing is written before the user confirms.
   */
  private void showLanguagePicker() {
    if(FeatureFlags.accessPinRequired && !AlexaSettingsActivity.this.currentDevice.checkAccessPin) {
      ToastUtils.showShort(ToastMessages.accessPinMessage);
      return;
    }
    // Stored so the confirming dialog can close the picker after writing the choice.
    AlexaSettingsActivity.this.languageDialog = new AlexaLanguageDialog(this, AlexaSettingsActivity.this.currentDevice, new AlexaLanCallback() {
        @Override
        public void onLanItemChosen(AlexaLanItem lan) {
          if(lan.pairMode == 1) {
            AlexaSettingsActivity.this.warnUnsupportedLanguage(lan);
          } else {
            AlexaSettingsActivity.this.confirmLanguageChange(lan);
          }
      }
    });
    AlexaSettingsActivity.this.languageDialog.show();
  }
  
  /**
   * Sends the beta switch, 1 for checked and 0 for unchecked, to the application's selected
   * device, which need not be the object given to setDevice. On success the screen waits 3000 ms,
   * asks for that device to be refreshed by uuid and closes itself; with no selected device the
   * loading shown here is hidden at once.
   */
  private void setAlexaBetaEnable(boolean checked) {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    showLoading();

    DeviceItem dev = WAApplication.sInstance.selectedDevice;
    if(dev != null) {
      DeviceSettingAction.setDeviceIndexed(dev, !checked ? 0 : 1, new NoOpCallback() {
          @Override
          public void onError2(Exception e) {
            super.onError2(e);
            AlexaSettingsActivity.this.hideLoading();
            if(e != null) {
              Logger.logMessage("AMAZON-ALEXA", "setAmazonAlexaEnableBetaId failed:" + e.getMessage());
            }
          }

          @Override
          public void onSuccess2(Object result) {
            super.onSuccess2(result);
            if(result == null) {
              onError2(null);
              return;
            }

            Logger.logMessage("AMAZON-ALEXA", "setAmazonAlexaEnableBetaId onSuccess:" + ((HttpResult) result).url);
            // The delayed close is posted on uiHandler, so the removeCallbacksAndMessages call in
            // onDestroy drops it if the screen goes away first.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  AlexaSettingsActivity.this.hideLoading();
                  WAApplication.deviceCallback.refreshDevice(dev.uuid);
                  finish();
                }
            }, 3000L);
          }
      });
      return;
    }

    hideLoading();
  }
  
  /**
   * Sets the check state on the beta row only; the adapter sees it with the next refresh message.
   */
  private void setAlexaBetaChecked(boolean checked) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
        AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
        if(!item.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_ALEXA_ENABLE_BETA)) {
          ++i;
        } else {
          item.setInChecked(checked);
          return;
        }
      }

    }
  }
  
  /**
   * Writes the HD switch, value "1" or "0". On failure the row is set to the opposite of the value
   * sent, which is the state before the tap; on success avsMusicValue takes the value so the next
   * tap sends its opposite. Both callbacks then post a refresh, since this row exists whenever it
   * can be tapped.
   */
  private void setAvsMusicHD(java.lang.String value) {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    // The loading indicator covers the write; both callbacks hide it.
    AlexaSettingsActivity.this.showLoading();
    DeviceSettingAction.setAvsMusicHdEnable(AlexaSettingsActivity.this.currentDevice, value, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          Logger.logMessage("AMAZON-ALEXA", "setAvsMusicHDEnable e:" + e);
          AlexaSettingsActivity.this.hideLoading();
          if(value.equals("0")) {
            AlexaSettingsActivity.this.setAvsMusicChecked(true);
          } else if(value.equals("1")) {
            AlexaSettingsActivity.this.setAvsMusicChecked(false);
          }

          AlexaSettingsActivity.this.refreshAvsMusicItem();
        }
        
        @Override
        public void onSuccess2(Object result) {
            if(result == null) {
                onError2(new Exception("response is null"));
                return;
            } else {
              String str = ((HttpResult) result).url;
              Logger.logMessage("AMAZON-ALEXA", "setAvsMusicHDEnable response:" + str);
              AlexaSettingsActivity.this.avsMusicValue = value;
              if(value.equals("0")) {
                AlexaSettingsActivity.this.setAvsMusicChecked(false);
              } else if(value.equals("1")) {
                AlexaSettingsActivity.this.setAvsMusicChecked(true);
              }

              AlexaSettingsActivity.this.refreshAvsMusicItem();
              AlexaSettingsActivity.this.hideLoading();
            }
        }
      });
  }
  
  /**
   * Must be called before this screen starts; almost every request returns early while it is null.
   * onDestroy clears it once the screen finishes, so each launch needs a fresh call; a screen
   * restored without it closes.
   */
  public static void setDevice(com.galsaza.model.DeviceItem device) {
      AlexaSettingsActivity.currentDevice = device;
  }
  
  /**
   * Changes visibility of the first row with this id and stops; when no row has the id, as for
   * rows not built on this device, nothing happens. The list shows the change only after the next
   * refresh message.
   */
  private void setItemVisible(boolean visible, AlexaSettingItem.SETTINGITEM_ID id) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
        AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
        if(item.getId() == id) {
          item.setbVisible(visible);
          return;
        }

        ++i;
      }

    }
  }
  
  /**
   * Sets the check state on the mute row only; nothing is redrawn until a refresh message.
   */
  private void setSoftMuteChecked(boolean checked) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();

      while(i < len) {
        AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
        if(!item.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE)) {
          ++i;
        } else {
          item.setInChecked(checked);
          return;
        }
      }

    }
  }
  
  /**
   * Sets the check state on the request-sound row only; nothing is redrawn until a refresh
   * message.
   */
  private void setRequestSoundChecked(boolean checked) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();

      while(i < len) {
        AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
        if(!item.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND)) {
          ++i;
        } else {
          item.setInChecked(checked);
          return;
        }
      }

    }
  }
  
  /**
   * Writes the mute value "1" or "0". Failure sets the row to the opposite of the value, success
   * stores it in softMuteValue so the next tap sends the other one. The refresh goes through
   * refreshRequestSoundItem, and since the request-sound row is always built, both callbacks post
   * a full refresh.
   */
  private void setSoftMuteRemote(java.lang.String value) {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    ThemeUtils.getLocalizedText("alexa_Successfully_Set");
    DeviceSettingAction.setSoftMute(AlexaSettingsActivity.this.currentDevice, value, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          Logger.logMessage("AMAZON-ALEXA", "setSoftMute e:" + e);
          AlexaSettingsActivity.this.hideLoading();
          if(value.equals("0")) {
            AlexaSettingsActivity.this.setSoftMuteChecked(true);
          } else if(value.equals("1")) {
            AlexaSettingsActivity.this.setSoftMuteChecked(false);
          }

          AlexaSettingsActivity.this.refreshRequestSoundItem();
        }
        
        @Override
        public void onSuccess2(Object result) {
          Logger.logMessage("AMAZON-ALEXA", "setSoftMute response:" + result);
          AlexaSettingsActivity.this.softMuteValue = value;
          if(value.equals("0")) {
            AlexaSettingsActivity.this.setSoftMuteChecked(false);
          } else if(value.equals("1")) {
            AlexaSettingsActivity.this.setSoftMuteChecked(true);
          }

          AlexaSettingsActivity.this.refreshRequestSoundItem();
          AlexaSettingsActivity.this.hideLoading();
        }
      });
  }
  
  /**
   * Writes the prompt value 0 or 1. On success promptSetting takes it, so the next tap computes
   * its value from it; on failure the row is set back to the opposite of the value sent. Both
   * callbacks post a full refresh through the request-sound row.
   */
  private void setRequestSoundRemote(int promptValue) {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }
    ThemeUtils.getLocalizedText("alexa_Successfully_Set");
    AlexaManager.setTalkPrompt(AlexaSettingsActivity.this.currentDevice, promptValue, new NoOpCallback() {
        @Override
        public void onError2(Exception e) {
          AlexaSettingsActivity.this.hideLoading();
          if(promptValue == 0) {
            AlexaSettingsActivity.this.setRequestSoundChecked(true);
          } else if(promptValue == 1) {
            AlexaSettingsActivity.this.setRequestSoundChecked(false);
          }

          AlexaSettingsActivity.this.refreshRequestSoundItem();
        }
        
        @Override
        public void onSuccess2(Object result) {
          AlexaSettingsActivity.this.promptSetting = promptValue;
          if(promptValue == 0) {
            AlexaSettingsActivity.this.setRequestSoundChecked(false);
          } else if(promptValue == 1) {
            AlexaSettingsActivity.this.setRequestSoundChecked(true);
          }

          AlexaSettingsActivity.this.refreshRequestSoundItem();
          AlexaSettingsActivity.this.hideLoading();
        }
      });
  }
  
  /**
   * Sends the voice control pair built by DeviceCommands.buildJsonPair, "1" for on and "0" for
   * off, to the application's selected device. The callbacks only log and hide loading; the row
   * state was already set by the caller before the answer.
   */
  private void setVoiceControlRemote(boolean isOn) {
    if(AlexaSettingsActivity.this.currentDevice == null) {
      return;
    }

    ThemeUtils.getLocalizedText("alexa_Successfully_Set");
    DeviceItem dev = WAApplication.sInstance.selectedDevice;
    if(dev != null) {
        DeviceSettingAction.setDeviceCommandRaw(dev, DeviceCommands.buildJsonPair("voice control", isOn ? "1" : "0"), new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
              super.onError2(e);
              if(e != null) {
                Logger.logMessage("AMAZON-ALEXA", "setYamahaData failed:" + e.getMessage());
              }

              AlexaSettingsActivity.this.hideLoading();
            }

            @Override
            public void onSuccess2(Object result) {
              super.onSuccess2(result);
              AlexaSettingsActivity.this.hideLoading();
              if(result == null) {
                onError2(null);
                return;
              }

              Logger.logMessage("AMAZON-ALEXA", "setYamahaData onSuccess:" + ((HttpResult) result).url);
            }
        });
      } else {
      hideLoading();
    }

  }
  
  /**
   * Posts a refresh only if a row with this id exists, and the message redraws the whole list, not
   * one row. For example ID_ENABLE_SKILL is built only with alexaSkillEnabled, so without that
   * flag this call posts nothing.
   */
  private void refreshItem(AlexaSettingItem.SETTINGITEM_ID id) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
        AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
        if(item.getId() != id) {
          ++i;
        } else {
          AlexaSettingsActivity.this.uiHandler.sendEmptyMessage(AlexaSettingsActivity.this.startIndex);
          return;
        }
      }

    }
  }
  
  // Refreshes the list once every counted request has answered.
  private void checkAllLoaded() {
    // With totalRequests 4, each call returns while fewer than four counted answers are in.
    if(AlexaSettingsActivity.this.completedRequests < AlexaSettingsActivity.this.totalRequests) {
      return;
    }
  
    // Clamps the counter, so re-reads after a language write, which add to it again, still pass
    // the check. For example, after the initial load it is 4; a later language answer makes it 5,
    // the check passes and it is set back to 4.
    AlexaSettingsActivity.this.completedRequests = AlexaSettingsActivity.this.totalRequests;
    AlexaSettingsActivity.this.hideLoading();
    Logger.logMessage("AMAZON-ALEXA", "AlexaSettingsActivity:updateItemsValues++");

    // The language row is enabled with its description only when a language was read; otherwise it
    // is disabled with empty text.
    if(!android.text.TextUtils.isEmpty(((CharSequence) AlexaSettingsActivity.this.alexaLanguage))) {
      AlexaSettingsActivity.this.setLanguageItem(true, AlexaSettingsActivity.this.alexaLanguage);
    } else {
      AlexaSettingsActivity.this.setLanguageItem(false, "");
    }

    // Each refresh helper posts only when its row exists; the request-sound row is always built,
    // so at least one full refresh follows besides the one from setLanguageItem.
    AlexaSettingsActivity.this.refreshRequestSoundItem();
    AlexaSettingsActivity.this.refreshItem(AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
    AlexaSettingsActivity.this.refreshSoftMuteItem();
    AlexaSettingsActivity.this.refreshAvsMusicItem();
  }
  
  /**
   * Updates the language row and, unlike the check-state setters, posts a refresh itself, even
   * when no language row is found.
   */
  private void setLanguageItem(boolean isEnable, java.lang.String desc) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
          AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
          if(!item.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_LAN)) {
              ++i;
          } else {
              item.setInEnable(isEnable);
              item.setDesc(desc);
              break;
            }
        }

      AlexaSettingsActivity.this.uiHandler.sendEmptyMessage(AlexaSettingsActivity.this.startIndex);
    }
  }
  
  /**
   * Sets check state and description of the voice control row, using alexa_Always_ON when on and
   * alexa_ON_only_when_sound_bar_is_ON when off, then posts a refresh.
   */
  private void setVoiceControlChecked(boolean isOn) {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
          AlexaSettingItem item = AlexaSettingsActivity.this.settingItems.get(i);
          if(!item.getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_VOICE_CONTROL)) {
              ++i;
          } else {
              item.setInChecked(isOn);
              if(isOn) {
                  item.setDesc(ThemeUtils.getLocalizedText("alexa_Always_ON"));
              } else {
                  item.setDesc(ThemeUtils.getLocalizedText("alexa_ON_only_when_sound_bar_is_ON"));
                }

              break;
            }
        }

      AlexaSettingsActivity.this.uiHandler.sendEmptyMessage(AlexaSettingsActivity.this.startIndex);
    }
  }
  
  /**
   * Wires the back button and the two adapter listeners; it uses the adapter made in initViews, so
   * onCreate calls it after initViews.
   */
  public void bindListeners() {
        final AlexaSettingsActivity activity = this;
        AlexaSettingsActivity.this.backButton.setOnClickListener(view -> activity.onBackClicked(view));
        AlexaSettingsActivity.this.adapter.setOnItemCheckedListener(new AlexaSettingAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int pos, AlexaSettingItem item) {
              // The value sent is the opposite of the last device value, not of the box:
              // (promptSetting + 1) % 2 turns 1 into 0, 0 into 1 and the unread -1 into 0. The row
              // shows the tapped state at once and the write callback sets the final one.
              if(item.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND) {
                AlexaSettingsActivity.this.setRequestSoundRemote((AlexaSettingsActivity.this.promptSetting + 1) % 2);
                AlexaSettingsActivity.this.setRequestSoundChecked(item.isInChecked());
              } else if(item.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_VOICE_CONTROL) {
                // Sends the tapped state directly and marks the row at once; the callbacks only
                // log.
                AlexaSettingsActivity.this.setVoiceControlRemote(item.isInChecked());
                AlexaSettingsActivity.this.setVoiceControlChecked(item.isInChecked());
              } else if(item.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_ALEXA_ENABLE_BETA) {
                // The beta switch sends the tapped state directly; success closes the screen after
                // a delay.
                AlexaSettingsActivity.this.setAlexaBetaEnable(item.isInChecked());
                AlexaSettingsActivity.this.setAlexaBetaChecked(item.isInChecked());
              } else if(item.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE) {
                // Like the HD row below, the value sent comes from the last confirmed device
                // value: "1" sends "0", and "0" or the unread "-1" sends "1".
                if(AlexaSettingsActivity.this.softMuteValue.equals("1")) {
                  AlexaSettingsActivity.this.setSoftMuteRemote("0");
                } else {
                  AlexaSettingsActivity.this.setSoftMuteRemote("1");
                }

                AlexaSettingsActivity.this.setSoftMuteChecked(item.isInChecked());
              } else if(item.getId() == AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC) {
                if(AlexaSettingsActivity.this.avsMusicValue.equals("1")) {
                  AlexaSettingsActivity.this.setAvsMusicHD("0");
                } else {
                  AlexaSettingsActivity.this.setAvsMusicHD("1");
                }

                AlexaSettingsActivity.this.setAvsMusicChecked(item.isInChecked());
              }

            }
        });

        AlexaSettingsActivity.this.adapter.setOnItemClickListener(new AlexaSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AlexaSettingItem item) {
                AlexaSettingItem.SETTINGITEM_ID alexaLanItem = item.getId();
                // Language taps are ignored when both the skill flag and the language-lock flag
                // are on.
                if(alexaLanItem == AlexaSettingItem.SETTINGITEM_ID.ID_LAN) {
                    if(FeatureFlags.alexaSkillEnabled && FeatureFlags.languageLocked) {
                        return;
                    }

                    AlexaSettingsActivity.this.showLanguagePicker();
                } else if(alexaLanItem == AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL) {
                    // The skill row opens the account login screen, passing the device and marking
                    // the start as coming from these local settings.
                    Intent intent = new Intent(AlexaSettingsActivity.this, AccountLoginActivity.class);
                    intent.putExtra("IOT_FROM_LOCAL_SETTING", true);
                    intent.putExtra("IOT_CURRENT_DEVICE", AlexaSettingsActivity.currentDevice);
                    intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                    AlexaSettingsActivity.this.startActivity(intent);
                } else if(alexaLanItem == AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST) {
                    // The device list screen takes its device through a static setter too, so it
                    // is set before that screen starts.
                    CloudDeviceListActivity.setDevice(AlexaSettingsActivity.currentDevice);
                    Intent intent = new Intent(AlexaSettingsActivity.this, CloudDeviceListActivity.class);
                    AlexaSettingsActivity.this.startActivity(intent);
                } else if(alexaLanItem != AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND) {
                    AlexaSettingItem.SETTINGITEM_ID voiceControl = AlexaSettingItem.SETTINGITEM_ID.ID_VOICE_CONTROL;
                }
            }
        });
      }
  
  /**
   * Reads the account state; counted once on success and once on failure. Only a "login" answer
   * can show the skill and device-list rows, and then only with debugMode and mqtt_support "1".
   */
  void fetchAlexaStatus() {
        if(AlexaSettingsActivity.this.currentDevice == null) {
            return;
        } else {
          AlexaManager.getUserInfo(AlexaSettingsActivity.this.currentDevice, "ALEXA", new AlexaManager.LoginCallback() {
              @Override
              public void onError(int code, Exception e) {
                Logger.logMessage("AMAZON-ALEXA", "getAlexaStatus:onFailed:" + e.getLocalizedMessage());
                AlexaSettingsActivity.this.completedRequests++;
                AlexaSettingsActivity.this.checkAllLoaded();
              }

              @Override
              public void onSuccess3(AmazonLoginInfo info) {
                Logger.logMessage("AMAZON-ALEXA", "getAlexaStatus:onSuccess:" + info.msg);
                AlexaSettingsActivity.this.completedRequests++;
                if(info.msg.equals("login")) {
                  // For a logged-in account on firmware released after this date, the skill rows
                  // keep their built state (hidden); the answer still counts towards the refresh.
                  if(FeatureFlags.alexaSkillEnabled && AlexaSettingsActivity.this.currentDevice != null && VersionUtils.isReleaseAfter(AlexaSettingsActivity.this.currentDevice.devStatus.release, "20201028")) {
                    AlexaSettingsActivity.this.checkAllLoaded();
                    return;
                  }

                  // debugMode plus mqtt_support "1" shows the skill row, and the device list too
                  // when the skill flag is on; otherwise both are hidden.
                  if(FeatureFlags.debugMode && AlexaSettingsActivity.this.currentDevice != null && TextUtils.equals(AlexaSettingsActivity.this.currentDevice.devStatus.mqtt_support, "1")) {
                    AlexaSettingsActivity.this.setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
                    if(FeatureFlags.alexaSkillEnabled) {
                      AlexaSettingsActivity.this.setItemVisible(true, AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
                    }
                  } else {
                    AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
                    if(FeatureFlags.alexaSkillEnabled) {
                      AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
                    }
                  }

                } else {
                  // Any answer other than "login" hides both rows.
                  AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_ENABLE_SKILL);
                  if(FeatureFlags.alexaSkillEnabled) {
                    AlexaSettingsActivity.this.setItemVisible(false, AlexaSettingItem.SETTINGITEM_ID.ID_DEVICE_LIST);
                  }
                }

                AlexaSettingsActivity.this.checkAllLoaded();
              }
          });
        }
    }

    /**
     * Runs after initViews in onCreate, so with the coreA flag its colours replace those set by
     * initPageView. The content background is then a solid colour with useSolidBackground,
     * otherwise a drawable from the app resources.
     */
    public void applyPageTheme() {
      ViewUtils.setPageVisible(contentView, true);
      if(FeatureFlags.coreA) {
        Drawable bg = null;
        if(AlexaSettingsActivity.this.titleView != null) {
          AlexaSettingsActivity.this.titleView.setTextColor(ThemeColors.whiteIcon);
        }
        if(AlexaSettingsActivity.this.headerView != null) {
          AlexaSettingsActivity.this.headerView.setBackgroundColor(ThemeColors.darkBg);
        }
        if(FeatureFlags.useSolidBackground) {
          bg = new ColorDrawable(ThemeColors.contentBgColor);
        } else {
          bg = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if(bg != null) {
          AlexaSettingsActivity.this.contentView.setBackground(bg);
        }
      }
  
  }
  
  /**
   * Order matters here: the views are looked up before initPageView, which uses titleView and
   * backButton; the adapter and rows exist before bindListeners; and the reads start last, once
   * the list can take updates.
   */
  public void initViews() {
      AlexaSettingsActivity.this.contentView = AlexaSettingsActivity.this.findViewById(com.galsaza.triangle.R.id.content);
      AlexaSettingsActivity.this.headerView = AlexaSettingsActivity.this.findViewById(R.id.vheader);
      AlexaSettingsActivity.this.backButton = (Button) AlexaSettingsActivity.this.findViewById(R.id.vback);
      AlexaSettingsActivity.this.titleView = (TextView) AlexaSettingsActivity.this.findViewById(R.id.vtitle);
      AlexaSettingsActivity.this.moreButton = (Button) AlexaSettingsActivity.this.findViewById(R.id.vmore);
      // INVISIBLE, so the button keeps its space in the header.
      AlexaSettingsActivity.this.moreButton.setVisibility(View.INVISIBLE);
      TextViewHelper.setText(AlexaSettingsActivity.this.titleView, ThemeUtils.getLocalizedText("devicelist_AMAZON_ALEXA_SETTINGS"), 0);
      AlexaSettingsActivity.this.recyclerView = (RecyclerView) AlexaSettingsActivity.this.findViewById(R.id.recycle_view);
      AlexaSettingsActivity.this.initPageView(AlexaSettingsActivity.this.contentView);
      // With localizedTitles the title set above is reformatted by ThemeUtils.formatTitle.
      if(FeatureFlags.localizedTitles) {
          String vto = AlexaSettingsActivity.this.titleView.getText().toString();
          AlexaSettingsActivity.this.titleView.setText(ThemeUtils.formatTitle(vto));
      }
      AlexaSettingsActivity.this.adapter = new AlexaSettingAdapter(this);
      // The adapter first gets the full built list, hidden rows included; the list stays hidden
      // until the first refresh replaces that with the visible rows.
      AlexaSettingsActivity.this.adapter.setItems(AlexaSettingsActivity.this.buildSettingItems());
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
      // Rows are divided by a line in color_9B9B9B.
      ColorDrawable deviderColor = new ColorDrawable(WAApplication.sResources.getColor(R.color.color_9B9B9B));
      itemDecoration.setDrawable(deviderColor);
      AlexaSettingsActivity.this.recyclerView.addItemDecoration(itemDecoration);
      AlexaSettingsActivity.this.recyclerView.setLayoutManager(linearLayoutManager);
      AlexaSettingsActivity.this.recyclerView.setAdapter(AlexaSettingsActivity.this.adapter);
      // The list stays hidden until the first refresh message shows it.
      AlexaSettingsActivity.this.recyclerView.setVisibility(View.GONE);
      AlexaSettingsActivity.this.loadAllSettings();
  }
  
  /**
   * Writes the region code after a language write. With no device or a null code only the loading
   * text is hidden; an empty code is sent as "unknown command". Both callbacks re-read the
   * language, whose answer hides the loading again through fetchAlexaCountry or checkAllLoaded.
   */
  public void pushAlexaCountry(java.lang.String country) {
      if(AlexaSettingsActivity.this.currentDevice == null || country == null) {
          AlexaSettingsActivity.this.hideLoading();
      } else {
      Log.i("SSSFFGG", "country="+country);
      if(android.text.TextUtils.isEmpty(((CharSequence)country))) {
          country = "unknown command";
      }

      AlexaManager.setAlexaCountry(AlexaSettingsActivity.this.currentDevice, country, new NoOpCallback() {
          @Override
          public void onError2(Exception e) {
            AlexaSettingsActivity.this.fetchAlexaLanguage();
            Logger.logMessage("AMAZON-ALEXA", "setAlexaCountry onFailure:" + e);
            AlexaSettingsActivity.this.hideLoading();
          }

          @Override
          public void onSuccess2(Object result) {
              AlexaSettingsActivity.this.hideLoading();
              AlexaSettingsActivity.this.fetchAlexaLanguage();
              if(result == null) {
                return;
              }

              Logger.logMessage("AMAZON-ALEXA", "setAlexaCountry onSuccess arg0:" + ((HttpResult) result).url);
          }
      });
    }

  }

  /**
   * Returns the content root found in initViews, or null before initViews has run.
   */
  @Override
  protected View getPageView() {
    return contentView;
  }

  /**
   * Applies the default colours: a white page, header and content backgrounds from ThemeColors and
   * a tinted back button. With customLayout the back area and the title are laid out side by side,
   * the title to the right of rl_back with its own left margin.
   */
  public void initPageView(View parent) {
        parent.setBackgroundColor(WAApplication.sInstance.getResources().getColor(R.color.white));
        titleView.setTextColor(ThemeColors.whiteTitle);
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        // parent is contentView in the initViews call, so this replaces the white background set
        // just above.
        if(contentView != null) {
            contentView.setBackgroundColor(ThemeColors.whiteBackground2);
        }
        ThemeUtils.applyDefaultButtonTint(backButton);
        if(FeatureFlags.customLayout) {
            View rl_back = parent.findViewById(R.id.rl_back);
            if(rl_back != null) {
                RelativeLayout.LayoutParams rl_back_Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl_back_Params.addRule(15);
                rl_back_Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rl_back_Params.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rl_back.setLayoutParams(rl_back_Params);
            }

            View vTitle = parent.findViewById(R.id.vtitle);
            if(vTitle != null) {
              RelativeLayout.LayoutParams vTitle_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
              vTitle_params.addRule(15);
              vTitle_params.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
              vTitle_params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
              vTitle.setLayoutParams(vTitle_params);
            }

        }
    }
  
  /**
   * Posts a full refresh only when the HD row was built; on other projects it does nothing.
   */
  public void refreshAvsMusicItem() {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
        if(!AlexaSettingsActivity.this.settingItems.get(i).getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_AVS_MUSIC)) {
          ++i;
        } else {
          AlexaSettingsActivity.this.uiHandler.sendEmptyMessage(AlexaSettingsActivity.this.startIndex);
          return;
        }
      }

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a device given through setDevice the screen closes before any view or request is
    // made.
    if(currentDevice == null) {
      finish();
      return;
    }
    setContentView(R.layout.alexa_settings_layout);
    // initViews must come first: bindListeners uses its adapter, and applyPageTheme overrides
    // colours it set.
    initViews();
    bindListeners();
    applyPageTheme();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the shared device so a later instance does not reuse it without setDevice; a
    // recreation (rotation) keeps it for the new screen.
    if(currentDevice != null && isFinishing()) {
      currentDevice = null;
    }
    // Drops pending refresh messages and the delayed close from setAlexaBetaEnable, so neither
    // runs after destruction.
    if(this.uiHandler != null) {
      uiHandler.removeCallbacksAndMessages(null);
    }
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Reports the screen name to the tracker on each resume, not only on the first start.
    ScreenTracker.INSTANCE.trackScreen("Amazon Alexa Settings");
    ViewUtils.markResumed(this);
  }
  
  /**
   * Posts a full refresh when the request-sound row exists, which buildSettingItems always adds,
   * so this always posts once the rows are built.
   */
  public void refreshRequestSoundItem() {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
        if(!AlexaSettingsActivity.this.settingItems.get(i).getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_REQUEST_SOUND)) {
          ++i;
        } else {
          AlexaSettingsActivity.this.uiHandler.sendEmptyMessage(AlexaSettingsActivity.this.startIndex);
          return;
        }
      }

    }
  }
  
  /**
   * Posts a full refresh only on devices that got the mute row; elsewhere it does nothing.
   */
  public void refreshSoftMuteItem() {
    if(AlexaSettingsActivity.this.settingItems != null && AlexaSettingsActivity.this.settingItems.size() != 0) {
      int i = 0;
      int len = AlexaSettingsActivity.this.settingItems.size();
      while(i < len) {
        if(!AlexaSettingsActivity.this.settingItems.get(i).getId().equals(AlexaSettingItem.SETTINGITEM_ID.ID_SOFT_MUTE)) {
          ++i;
        } else {
          AlexaSettingsActivity.this.uiHandler.sendEmptyMessage(AlexaSettingsActivity.this.startIndex);
          return;
        }
      }

    }
  }
}
