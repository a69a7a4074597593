/*
 * Drives one step of a device-add flow: it reads the phone's current Wi-Fi name and saved
 * password, sends that password to a nearby device through the static CaldeRioManager, and waits
 * for the device to announce itself on the network. Connect, or onResume when the password layout
 * is hidden, calls startLinking, which runs caldeRioTask on a new thread to start an SSDP search,
 * a one-second watchdog timer and the linker's sender. Device reports reach update() through
 * DeviceNotifier; it stops the run and either opens FragCaldeRioStatusOrSuccess or polls
 * UpnpDeviceManager every two seconds for the device at the reported IP. Timer threads reach the
 * views only by posting to mainHandler; onPause stops the run, while cancelLink and onDestroy also
 * release the linker.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.androidwiimusdk.library.smartlinkver2.NotifyType;
import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.androidwiimusdk.library.smartlinkver2.OnDeviceFoundListener;
import com.androidwiimusdk.library.smartlinkver2.CaldeRioListener;
import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.DeviceUtils;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.view.custom_view.RaceLamp;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioStatusOrSuccess;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.storage.WifiPasswordStore;
import app.calderio.CaldeRioStopper;
import app.lang.ThemeUtils;
import timeouts.TimeoutConstants;
import logging.Logger;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.DeviceNotifier;
import org.teleal.cling.model.message.header.STAllHeader;

public class FragCaldeRioNewConfig extends FragCaldeRioBackBase implements Observer {
   /**
    * This is static and shared by every instance. initView replaces it, cancelLink and onDestroy
    * null it, and stopCaldeRio only stops it without clearing the reference.
    */
   public static CaldeRioManager smartLinker;
   private View rootView = null;
   private ImageView wifiIcon = null;
   private TextView wifiNameText = null;
   private TextView warningText = null;
   private TextView connectText = null;
   private EditText passwordEdit = null;
   private ToggleButton passwordToggle = null;
   private AnimationDrawable loadingAnimation = null;
   private float elapsedSeconds = 0.0F;
   private final float timeoutSeconds = 60.0F;
   /**
    * Set by onPause and cleared by startLinking; each watchdog tick reads it and stops the run
    * while the fragment is paused.
    */
   private boolean isPaused = false;
   private String wifiSsid = null;
   private WifiPasswordStore passwordStore = null;
   TextView tip5Text;
   /**
    * Set only by cancelLink and cleared by initView; notifyLinkSuccess, notifyLinkRetry and
    * pollSpeakerStatus do nothing while it is set.
    */
   private boolean isCancelled = false;
   /**
    * Bound to the looper of the thread that constructs the fragment; timer threads post view work
    * and step changes through it.
    */
   Handler mainHandler = new Handler();
   /**
    * Starts true and is switched by statusHandler: false on message 0, true on message 1.
    */
   private boolean linkSucceeded = true;
   TextView tip2Text;
   TextView tip3Text;
   TextView tip3GgmmText;
   private TextView wpsText;
   Button cancelButton;
   private TextView connectingText;
   private ProgressBar progressBar;
   private TextView failHintText;
   private ImageView statusImage;
   private Timer uiTimer;
   private Timer speakerStatusTimer = null;
   private IntentFilter wifiStateFilter;
   /**
    * Registered in onResume and unregistered in onPause, so it only reacts while the fragment is
    * in the foreground.
    */
   private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
      public void onReceive(Context context, Intent intent) {
         if (intent != null && context != null) {
            // The values follow WifiManager's constants: 1 is WIFI_STATE_DISABLED and 3 is
            // WIFI_STATE_ENABLED. Any other state, or a missing extra (default 0), leaves the
            // screen unchanged.
            int wifiState = intent.getIntExtra("wifi_state", 0);
            switch(wifiState) {
            case 1:
               if (FragCaldeRioNewConfig.this.connectText.isEnabled()) {
                  FragCaldeRioNewConfig.this.connectText.setEnabled(false);
               }
               break;
            case 3:
               if (!FragCaldeRioNewConfig.this.connectText.isEnabled()) {
                  FragCaldeRioNewConfig.this.connectText.setEnabled(true);
               }

               // With Wi-Fi back on, the SSID and its saved password are reloaded, since the phone
               // may now be on another network. A null info or SSID returns here, leaving Connect
               // enabled but the old name shown.
               WifiInfo wifiInfo = WifiUtils.getWifiInfo();
               if (wifiInfo == null) {
                  return;
               }

               FragCaldeRioNewConfig.this.wifiSsid = wifiInfo.getSSID();
               if (FragCaldeRioNewConfig.this.wifiSsid == null) {
                  return;
               }

               String password = FragCaldeRioNewConfig.this.passwordStore.getPassword(FragCaldeRioNewConfig.this.wifiSsid);
               FragCaldeRioNewConfig.this.passwordEdit.setText(password);
               // getSSID returns UTF-8 names in double quotes, so the quotes are stripped only for
               // display; the quoted form stays the key for the password store.
               String wifiName = WifiUtils.stripQuotes(FragCaldeRioNewConfig.this.wifiSsid);
               FragCaldeRioNewConfig.this.wifiNameText.setText(wifiName);
            }

         }
      }
   };
   /**
    * Lets update() handle only the first DEVICE_ON_LINE of a run; caldeRioTask resets it to false
    * each time a run starts.
    */
   private AtomicBoolean deviceFound = new AtomicBoolean(false);
   /**
    * Expects a percentage in arg1: arg1 = 42 sets the bar to 42 and fills the localized CONNECTING
    * template with "42%". It does nothing once the fragment is detached or while either view is
    * null.
    */
   private Handler progressHandler = new Handler() {
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if (FragCaldeRioNewConfig.this.getActivity() != null) {
            if (FragCaldeRioNewConfig.this.progressBar != null) {
               if (FragCaldeRioNewConfig.this.connectingText != null) {
                  FragCaldeRioNewConfig.this.progressBar.setProgress(msg.arg1);
                  FragCaldeRioNewConfig.this.connectingText.setText(String.format(ThemeUtils.getLocalizedText("CONNECTING %s"), msg.arg1 + "%"));
               }
            }
         }
      }
   };
   /**
    * Watchdog of the current run; caldeRioTask cancels any earlier one before making a new one,
    * and stopCaldeRio and update() cancel it.
    */
   Timer ssdpTimer = null;
   long startTime = 0L;
   /**
    * Runs on the thread made by runLinkTask. The watchdog is scheduled before smartLinker is
    * checked, so even when the linker has been released and the run returns early,
    * checkMaxDuration still ends it with the retry step.
    */
   final Runnable caldeRioTask = new Runnable() {
      public void run() {
         if (FragCaldeRioNewConfig.this.ssdpTimer != null) {
            FragCaldeRioNewConfig.this.ssdpTimer.cancel();
         }

         Logger.info("EZLINK", "FragCaldeRioNewConfig start ssdp:calderio");
         FragCaldeRioNewConfig.this.startSsdpDiscovery();
         // Set before scheduling because the first tick runs with zero delay; against a start time
         // of 0 the elapsed time would already exceed any limit and end the run at once.
         FragCaldeRioNewConfig.this.startTime = System.currentTimeMillis();
         FragCaldeRioNewConfig.this.ssdpTimer = new Timer();
         // Once a second: stop when paused and give up after the maximum duration
         FragCaldeRioNewConfig.this.ssdpTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
               // stopCaldeRio cancels this timer, but checkMaxDuration still runs on the same
               // tick.
               if (FragCaldeRioNewConfig.this.isPaused) {
                  FragCaldeRioNewConfig.this.stopCaldeRio();
               }

               FragCaldeRioNewConfig.this.checkMaxDuration();
            }
         }, 0L, 1000L);
         // Reset before sending starts, so a device-online report from this run is handled even if
         // an earlier run already found a device.
         FragCaldeRioNewConfig.this.deviceFound.set(false);
         // The password is read from the field when the thread runs, not from the copy that
         // startLinking saved.
         String password = FragCaldeRioNewConfig.this.passwordEdit.getText().toString();
         if (FragCaldeRioNewConfig.smartLinker == null) {
            return;
         }

         // Both product types hand the reported device info to the same DeviceNotifier.getInstance() call. Only the
         // listener interface differs.
         if (FeatureFlags.isAlibabaMode) {
            FragCaldeRioNewConfig.smartLinker.setProductType(ProductType.ALIBABA);
            FragCaldeRioNewConfig.smartLinker.setCaldeRioListener(new CaldeRioListener() {
               public void onDeviceFound(Map deviceInfo) {
                  DeviceNotifier.getInstance().notifyDevice(deviceInfo);
               }

               public void onError(String s) {
               }
            });
         } else {
            FragCaldeRioNewConfig.smartLinker.setProductType(ProductType.MAINMUZO);
            FragCaldeRioNewConfig.smartLinker.setOnDeviceFoundListener(new OnDeviceFoundListener() {
               public void onDeviceFound(Map deviceInfo) {
                  DeviceNotifier.getInstance().notifyDevice(deviceInfo);
               }
            });
         }

         Logger.error("EZLINK", "FragCaldeRioNewConfig start connection");
         FragCaldeRioNewConfig.smartLinker.startCaldeRio(password);
      }
   };
   /**
    * Message 0 shows the failure state: it re-enables Connect and the password field, reveals the
    * WPS link and failure hint, and puts the two localized failure lines in warningText. Message 1
    * shows success together with the added device's name.
    */
   private Handler statusHandler = new Handler() {
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch(msg.what) {
         case 0:
            if (FragCaldeRioNewConfig.this.loadingAnimation != null) {
               FragCaldeRioNewConfig.this.loadingAnimation.stop();
            }

            FragCaldeRioNewConfig.this.linkSucceeded = false;
            FragCaldeRioNewConfig.this.statusImage.setBackgroundResource(R.drawable.deviceaddflow_addfail_001);
            FragCaldeRioNewConfig.this.connectText.setText(ThemeUtils.getLocalizedText("Connect"));
            FragCaldeRioNewConfig.this.connectText.setEnabled(true);
            FragCaldeRioNewConfig.this.connectText.setFocusable(true);
            FragCaldeRioNewConfig.this.passwordEdit.setFocusable(true);
            FragCaldeRioNewConfig.this.wpsText.setVisibility(View.VISIBLE);
            FragCaldeRioNewConfig.this.failHintText.setVisibility(View.VISIBLE);
            FragCaldeRioNewConfig.this.warningText.setText(ThemeUtils.getLocalizedText("sourcemanage_bigmo_008") + "\n" + ThemeUtils.getLocalizedText("sourcemanage_bigmo_009"));
            break;
         case 1:
            if (FragCaldeRioNewConfig.this.loadingAnimation != null) {
               FragCaldeRioNewConfig.this.loadingAnimation.stop();
            }

            FragCaldeRioNewConfig.this.linkSucceeded = true;
            FragCaldeRioNewConfig.this.statusImage.setBackgroundResource(R.drawable.deviceaddflow_addsucess_001);
            FragCaldeRioNewConfig.this.connectText.setText(ThemeUtils.getLocalizedText("Connect"));
            // The name is device.Name unless it is blank or equal to ssidName, in which case
            // ssidName is used; for example, Name "  " with ssidName "Speaker_1" shows
            // "Speaker_1". With no device the name stays empty and no span is applied.
            String name = "";
            DeviceItem device = ((LinkDeviceAddActivity)FragCaldeRioNewConfig.this.getActivity()).getDeviceItem();
            if (device != null) {
               name = device.Name;
               if (name.trim().length() == 0 || device.Name.equals(device.ssidName)) {
                  name = device.ssidName;
               }
            }

            // This local prefix shadows the warningText field; its length marks where the name
            // starts in the shown text.
            String warningText = ThemeUtils.getLocalizedText("deviceflow_passwordinput_008");
            FragCaldeRioNewConfig.this.warningText.setText(warningText + name);
            if (name.length() > 0) {
               try {
                  // Colours only the name: with a 20-character prefix and the name "Kitchen", the
                  // span covers offsets 20 to 27. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                  SpannableStringBuilder style = new SpannableStringBuilder(FragCaldeRioNewConfig.this.warningText.getText().toString());
                  style.setSpan(new ForegroundColorSpan(WAApplication.sInstance.getResources().getColor(R.color.song_title_fg)), warningText.length(), warningText.length() + name.length(), 33);
                  FragCaldeRioNewConfig.this.warningText.setText(style);
               } catch (Exception e) {
               }
            }

            // One second later the Next button is shown and given its localized title.
            Handler swHandler = new Handler();
            swHandler.postDelayed(new Runnable() {
               public void run() {
                  FragCaldeRioNewConfig.this.showNextViewInVisible(FragCaldeRioNewConfig.this.rootView, true);
                  FragCaldeRioNewConfig.this.setNextTitle(FragCaldeRioNewConfig.this.rootView, ThemeUtils.getLocalizedText("adddevice_Next"));
               }
            }, 1000L);
         }

      }
   };
   /**
    * Set by pollSpeakerStatus to the UUID with a "uuid:" prefix, the form used for the
    * UpnpDeviceManager lookup.
    */
   String deviceUuid = "";

   /**
    * Stops a run but keeps the linker: it detaches from DeviceNotifier so update() gets no more
    * reports, cancels the watchdog and stops both the sender and the receiver. The watchdog thread
    * also calls it, so it must not touch views.
    */
   private void stopCaldeRio() {
      DeviceNotifier.getInstance().deleteObserver(this);
      if (this.ssdpTimer != null) {
         this.ssdpTimer.cancel();
      }

      if (smartLinker != null) {
         smartLinker.stopSender();
         smartLinker.stopReceiver();
      }

   }

   /**
    * Called from the speakerStatusTimer thread: it stores the found device on the activity at once
    * and posts only the step change to the main thread.
    */
   private void notifyLinkSuccess(DeviceItem device) {
      if (!this.isCancelled) {
         ((LinkDeviceAddActivity)this.getActivity()).setDeviceItem(device);
         if (this.mainHandler != null) {
            this.mainHandler.post(new Runnable() {
               public void run() {
                  ((LinkDeviceAddActivity)FragCaldeRioNewConfig.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_SUCCESS);
               }
            });
         }
      }
   }

   /**
    * Runs pollSpeakerStatus on mainHandler's thread; any exception is printed and, if the fragment
    * is still attached, reported through the activity's handleLinkError.
    */
   private void postSpeakerCheck(final String deviceIp, final String deviceUuid) {
      Runnable checkTask = new Runnable() {
         public void run() {
            try {
               FragCaldeRioNewConfig.this.pollSpeakerStatus(deviceUuid, deviceIp);
            } catch (Exception e) {
               e.printStackTrace();
               if (FragCaldeRioNewConfig.this.getActivity() != null) {
                  ((LinkDeviceAddActivity)FragCaldeRioNewConfig.this.getActivity()).handleLinkError();
               }
            }

         }
      };
      this.mainHandler.post(checkTask);
   }

   /**
    * Posted from the speaker-status timer once its timeout passes; after cancelLink nothing is
    * posted.
    */
   private void notifyLinkRetry() {
      if (!this.isCancelled) {
         if (this.mainHandler != null) {
            this.mainHandler.post(new Runnable() {
               public void run() {
                  ((LinkDeviceAddActivity)FragCaldeRioNewConfig.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
               }
            });
         }
      }
   }

   /**
    * Must run on the main thread, as it hides the keyboard and changes the step. It is skipped
    * when the fragment is detached or the host is not a LinkDeviceAddActivity.
    */
   private void retryLinkStep() {
      if (this.getActivity() != null) {
         this.hideKeyboard();
         if (this.getActivity() instanceof LinkDeviceAddActivity) {
            ((LinkDeviceAddActivity)this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_RETRY);
         }
      }
   }

   /**
    * Called each second by the watchdog. Past TimeoutConstants.maxDurationMs it restores the
    * normal device search, stops the run and posts the retry step. Ticks are one second apart, so
    * the timeout lands up to about a second after the limit, and because stopCaldeRio cancels the
    * watchdog it fires once per run.
    */
   private void checkMaxDuration() {
      long elapsed = System.currentTimeMillis() - this.startTime;
      if (elapsed > TimeoutConstants.maxDurationMs) {
         Logger.error("EZLINK", "FragCaldeRioNewConfig MAX_DURATION 超时 停止发  ssdp:calderio  ，恢复 ssdp:wiimudevice");
         WAApplication.sInstance.deviceManager.executeSearch();
         this.stopCaldeRio();
         this.mainHandler.post(new Runnable() {
            public void run() {
               FragCaldeRioNewConfig.this.retryLinkStep();
            }
         });
      }
   }

   /**
    * Switches back to the normal device search and waits for the reported device to appear with
    * the reported IP. A UUID without the prefix gets one, so "abc" becomes "uuid:abc", while
    * "uuid:abc" is kept as it is.
    */
   private void pollSpeakerStatus(final String uuid, final String deviceIp) {
      Logger.error("EZLINK", "FragCaldeRioNewConfig ezlink 收到设备的IP后，切换为 ssdp:wiimudevice   " + uuid);
      WAApplication.sInstance.deviceManager.executeSearch();
      if (!this.isCancelled) {
         if (!uuid.contains("uuid:")) {
            this.deviceUuid = "uuid:" + uuid;
         } else {
            this.deviceUuid = uuid;
         }

         final long connectStartTime = System.currentTimeMillis();
         this.speakerStatusTimer = new Timer();
         // Every two seconds: wait for the device to come online with the expected IP, or time out
         this.speakerStatusTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
               // Measured from when polling began, not from the start of the run. A device found
               // with a different IP is ignored, and polling continues.
               long elapsed = System.currentTimeMillis() - connectStartTime;
               if (elapsed > TimeoutConstants.speakerTimeoutMs) {
                  Logger.info("EZLINK", "FragCaldeRioNewConfig ezlink get speaker status timeout");
                  if (FragCaldeRioNewConfig.this.speakerStatusTimer != null) {
                     FragCaldeRioNewConfig.this.speakerStatusTimer.cancel();
                  }

                  FragCaldeRioNewConfig.this.notifyLinkRetry();
               } else {
                  DeviceItem speaker = UpnpDeviceManager.getInstance().findByUuid(FragCaldeRioNewConfig.this.deviceUuid);
                  if (speaker != null && speaker.IP.equals(deviceIp)) {
                     Logger.info("EZLINK", "FragCaldeRioNewConfig ezlink device online connected  " + speaker.ssidName);
                     if (FragCaldeRioNewConfig.this.speakerStatusTimer != null) {
                        FragCaldeRioNewConfig.this.speakerStatusTimer.cancel();
                     }

                     FragCaldeRioNewConfig.this.notifyLinkSuccess(speaker);
                  }

                  // Each tick that has not timed out triggers another search, including the tick
                  // that found the device, so the device list keeps refreshing.
                  WAApplication.sInstance.deviceManager.executeSearch();
               }
            }
         }, 0L, 2000L);
      }
   }

   /**
    * -16777216 is 0xFF000000, opaque black.
    */
   private void resetTextColors() {
      this.wifiNameText.setTextColor(-16777216);
      this.warningText.setTextColor(-16777216);
   }

   /**
    * Sends an SSDP search for all targets (ssdp:all) through the app's UPnP control point. It does
    * nothing when the UPnP service is not available.
    */
   private void startSsdpDiscovery() {
      AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
      if (upnpService != null) {
         upnpService.getControlPoint().search(new STAllHeader());
      }

   }

   /**
    * Starts each attempt, from Connect or from onResume. The password is saved under the quoted
    * SSID before the run starts. Connect is then locked until statusHandler message 0 enables it
    * again.
    */
   private void startLinking() {
      this.isPaused = false;
      String password = this.passwordEdit.getText().toString();
      if (this.wifiSsid != null) {
         this.passwordStore.savePassword(this.wifiSsid, password);
      }

      this.hideKeyboard();
      this.runLinkTask();
      // The Wi-Fi icon animates only when its background is an AnimationDrawable, and it loops
      // because one-shot is turned off.
      if (this.wifiIcon.getBackground() instanceof AnimationDrawable) {
         AnimationDrawable drawable = (AnimationDrawable)this.wifiIcon.getBackground();
         drawable.setOneShot(false);
         drawable.start();
      }

      this.connectText.setText(ThemeUtils.getLocalizedText("Connecting"));
      this.connectText.setEnabled(false);
      this.connectText.setClickable(false);
      if (this.passwordEdit.isFocusable()) {
         this.passwordEdit.setFocusable(false);
      }

   }

   /**
    * Each call starts a new thread running the shared caldeRioTask; a second call during a run
    * starts another run, which cancels the first watchdog.
    */
   private void runLinkTask() {
      Thread thread = new Thread(this.caldeRioTask);
      thread.start();
   }

   /**
    * isCancelled makes pending success or retry posts do nothing. Nulling the static linker also
    * makes a later caldeRioTask return before startLink.
    */
   private void cancelLink() {
      DeviceNotifier.getInstance().deleteObserver(this);
      this.isCancelled = true;
      this.stopCaldeRio();
      this.hideKeyboard();
      // Unlike a pause, a cancel also releases the linker, so a later run needs the new one that
      // initView creates.
      if (smartLinker != null) {
         smartLinker.stopSender();
         smartLinker.release();
         smartLinker = null;
      }

   }

   private void cancelUiTimer() {
      if (this.uiTimer != null) {
         this.uiTimer.cancel();
      }

   }

   /**
    * Relies on initView having found connectText, passwordToggle and passwordEdit; the WPS link is
    * bound only if the layout has it.
    */
   public void bindSlots() {
      this.connectText.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            FragCaldeRioNewConfig.this.startLinking();
         }
      });
      this.passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            FragCaldeRioNewConfig.this.hideKeyboard();
            if (isChecked) {
               FragCaldeRioNewConfig.this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
               FragCaldeRioNewConfig.this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            // After each switch the field is focused and the cursor placed at the end of the text,
            // for example at offset 3 for a 3-character password.
            FragCaldeRioNewConfig.this.passwordEdit.requestFocus();
            FragCaldeRioNewConfig.this.passwordEdit.setSelection(FragCaldeRioNewConfig.this.passwordEdit.getText().toString().length());
         }
      });
      if (this.wpsText != null) {
         this.wpsText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               ((LinkDeviceAddActivity)FragCaldeRioNewConfig.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
            }
         });
      }
   }

   /**
    * Runs after initView, so the text views and cancelButton it restyles have already been found.
    */
   public void initUtils() {
      this.resetTextColors();
      this.updateTheme();
   }

   /**
    * Runs on every onCreateView, even when rootView is reused, and clears isCancelled so that a
    * new attempt can report its results.
    */
   public void initView() {
      this.isCancelled = false;
      this.tip2Text = (TextView)this.rootView.findViewById(R.id.tip2);
      this.tip3Text = (TextView)this.rootView.findViewById(R.id.tip3);
      this.tip5Text = (TextView)this.rootView.findViewById(R.id.tip5);
      this.passwordToggle = (ToggleButton)this.rootView.findViewById(R.id.pwd_shower);
      this.wifiIcon = (ImageView)this.rootView.findViewById(R.id.vimg_wifi_icon);
      this.wifiNameText = (TextView)this.rootView.findViewById(R.id.vtxt_wifi_name);
      this.warningText = (TextView)this.rootView.findViewById(R.id.vwarningHint);
      this.cancelButton = (Button)this.rootView.findViewById(R.id.cancel);
      if (this.cancelButton != null) {
         this.cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
      }

      this.tip3GgmmText = (TextView)this.rootView.findViewById(R.id.tip3_ggmm);
      if (this.tip3GgmmText != null) {
         this.tip3GgmmText.setText(ThemeUtils.getLocalizedText("adddevice_Don_t_operate_the_device_during_the_Wi_Fi_setup__Please_wait_for_the_completion_of_the_set"));
      }

      if (this.tip2Text != null) {
         this.tip2Text.setText(ThemeUtils.getLocalizedText("adddevice_Wait_for_device_to_be_connected_to_Wi_Fi____"));
      }

      if (this.tip3Text != null) {
         this.tip3Text.setText(ThemeUtils.getLocalizedText("adddevice_Don_t_operate_the_device_during_the_Wi_Fi_setup__Please_wait_for_the_completion_of_the_set"));
      }

      if (this.tip5Text != null) {
         this.tip5Text.setText(ThemeUtils.getLocalizedText("adddevice_If_you_hear_the_voice_prompt_you_for_an_error__please_go_back_and_retry_"));
      }

      this.connectText = (TextView)this.rootView.findViewById(R.id.vtxt_connect);
      if (this.connectText != null) {
         this.connectText.setVisibility(View.GONE);
      }

      this.passwordEdit = (EditText)this.rootView.findViewById(R.id.edit_router_pwd);
      String hint = ThemeUtils.getLocalizedText("adddevice_Please_enter_Wi_Fi_password");
      SpannableString ss = new SpannableString(hint);
      // The hint is drawn at 13 dp (the true flag means the size is in dip) over the whole hint
      // text.
      AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
      ss.setSpan(ass, 0, ss.length(), 33);
      this.passwordEdit.setHint(new SpannedString(ss));
      // With user cancel enabled, the link is torn down and the user-cancel step shown; otherwise
      // the button acts like Back, which also cancels and moves to the WPS step.
      if (this.cancelButton != null) {
         this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               if (FeatureFlags.userCancelEnabled) {
                  FragCaldeRioNewConfig.this.cancelLink();
                  ((LinkDeviceAddActivity)FragCaldeRioNewConfig.this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_USER_CANCEL);
               } else {
                  FragCaldeRioNewConfig.this.onClickPrev();
               }

            }
         });
      }

      if (!FeatureFlags.showPasswordLayout) {
         this.rootView.findViewById(R.id.vpwd_layout).setVisibility(View.GONE);
      }

      // The header first shows the upper-cased wait text; when the password layout is shown, the
      // Wi-Fi info title replaces it.
      this.setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Please_wait").toUpperCase());
      if (FeatureFlags.showPasswordLayout) {
         this.setHeaderTitle(this.rootView, ThemeUtils.getLocalizedText("adddevice_Wi_Fi_Info"));
      }

      this.showNextViewInVisible(this.rootView, false);
      this.showHeaderTitleView(this.rootView, true);
      // Any linker left by an earlier instance is released before the new one is created, so the
      // static field holds one linker at a time.
      if (smartLinker != null) {
         smartLinker.stopSender();
         smartLinker.release();
         smartLinker = null;
      }

      if (FeatureFlags.showPasswordLayout) {
         this.rootView.findViewById(R.id.rl_hint).setVisibility(View.VISIBLE);
      }

      smartLinker = new CaldeRioManager(this.getActivity());
      // A null WifiInfo leaves wifiSsid at its previous value, and a null SSID leaves the name and
      // password fields as they are.
      WifiInfo wifiInfo = WifiUtils.getWifiInfo();
      if (wifiInfo != null) {
         this.wifiSsid = wifiInfo.getSSID();
      }

      if (this.wifiSsid != null) {
         String savedPassword = this.passwordStore.getPassword(this.wifiSsid);
         this.passwordEdit.setText(savedPassword);
         String displayName = WAApplication.stripQuotes(this.wifiSsid);
         this.wifiNameText.setText(displayName);
      }

      ScreenUtils.adjustLayout(this.rootView, this.connectText);
   }

   public void onClickNext() {
      super.onClickNext();
   }

   /**
    * The base class handles Back first; then the link is cancelled and the WPS step shown.
    */
   public void onClickPrev() {
      super.onClickPrev();
      this.cancelLink();
      ((LinkDeviceAddActivity)this.getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
   }

   /**
    * Prepares what onResume and initView need before any view exists: the WIFI_STATE_CHANGED
    * filter and the password store.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.wifiStateFilter = new IntentFilter();
      this.wifiStateFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
      this.passwordStore = new WifiPasswordStore(this.getActivity());
   }

   /**
    * The layout is inflated once and kept in rootView. Later calls reuse it but still rerun
    * initView and the bindings, so each call creates a new linker.
    */
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.frag_link_config_new, (ViewGroup)null);
      }

      this.initView();
      this.bindSlots();
      this.initUtils();
      this.bindSlots4StepPrevNext(this.rootView);
      return this.rootView;
   }

   /**
    * After the timers and linker are released, executeSearch returns device discovery to the
    * normal search.
    */
   public void onDestroy() {
      DeviceNotifier.getInstance().deleteObserver(this);
      if (this.uiTimer != null) {
         this.uiTimer.cancel();
         this.uiTimer = null;
      }

      if (this.speakerStatusTimer != null) {
         this.speakerStatusTimer.cancel();
      }

      if (smartLinker != null) {
         smartLinker.stopSender();
         smartLinker.release();
         smartLinker = null;
      }

      super.onDestroy();
      WAApplication.sInstance.deviceManager.executeSearch();
   }

   /**
    * Unregisters the receiver that onResume registered and stops the run; isPaused also makes a
    * watchdog tick already under way stop it.
    */
   public void onPause() {
      super.onPause();
      this.getActivity().unregisterReceiver(this.wifiStateReceiver);
      this.isPaused = true;
      this.stopCaldeRio();
      this.hideKeyboard();
   }

   public void onResume() {
      super.onResume();
      // From API 33 (TIRAMISU) the export flag is passed explicitly; lower API levels use the
      // two-argument form.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
         this.getActivity().registerReceiver(this.wifiStateReceiver, this.wifiStateFilter, Context.RECEIVER_EXPORTED);
      } else {
         this.getActivity().registerReceiver(this.wifiStateReceiver, this.wifiStateFilter);
      }

      // The observer is added before startLinking, so a device-online notification from the
      // auto-started run is not missed. stopCaldeRio removes it again.
      DeviceNotifier.getInstance().addObserver(this);
      // With no password layout to fill in, linking starts automatically each time the fragment
      // resumes.
      if (!FeatureFlags.showPasswordLayout) {
         this.startLinking();
      }

   }

   /**
    * Uses the password field's window token, so passwordEdit must already be found; 2 is
    * InputMethodManager.HIDE_NOT_ALWAYS.
    */
   protected void hideKeyboard() {
      InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService("input_method");
      if (imm != null & imm.isActive()) {
         imm.hideSoftInputFromWindow(this.passwordEdit.getWindowToken(), 2);
      }

   }

   // Reacts to the first device-online notification after the link has started
   public synchronized void update(Observable observable, Object data) {
      // Together with deviceFound, synchronization means two reports arriving at once still lead
      // to a single hand-off. Other notification types, and reports after the first, are ignored.
      if (data instanceof DeviceNotifier.Notification) {
         DeviceNotifier.Notification upnpNotification = (DeviceNotifier.Notification)data;
         NotifyType type = upnpNotification.getType();
         boolean found = this.deviceFound.get();
         if (type == NotifyType.DEVICE_ON_LINE && !found) {
            // UUID and IP come from the report's data; SECURITY_MODE is passed with the IP to
            // CaldeRioStopper after this run has stopped.
            final Map<String, String> calderioParams = upnpNotification.getData();
            final String uuid = calderioParams.get("UUID");
            Logger.error("EZLINK", "FragCaldeRioNewConfig bigmo_uuid: " + uuid);
            final String ip = calderioParams.get("IP");
            this.deviceFound.set(true);
            this.stopCaldeRio();
            CaldeRioStopper.stopCalderio(ip, calderioParams.get("SECURITY_MODE").toString());
            Logger.info("EZLINK", "FragCaldeRioNewConfig 收到设备IP，关闭  uitimer");
            if (this.ssdpTimer != null) {
               this.ssdpTimer.cancel();
               this.ssdpTimer = null;
            }

            // With the status page enabled, the result screen receives the IP and UUID; otherwise
            // this fragment polls for the device itself.
            if (FeatureFlags.useStatusPage) {
               this.cancelUiTimer();
               this.mainHandler.post(new Runnable() {
                  public void run() {
                     Logger.info("EZLINK", "FragCaldeRioNewConfig ezlink link status or success");
                     FragCaldeRioStatusOrSuccess fragCaldeRioStatusOrSuccess = new FragCaldeRioStatusOrSuccess();
                     fragCaldeRioStatusOrSuccess.setDeviceIp(ip);
                     fragCaldeRioStatusOrSuccess.setDeviceUuid(uuid);
                     ((LinkDeviceAddActivity)FragCaldeRioNewConfig.this.getActivity()).showFragment(fragCaldeRioStatusOrSuccess, true);
                  }
               });
            } else {
               this.postSpeakerCheck(ip, uuid);
            }
         }

      }
   }

   /**
    * Restyles only when rootView exists. The pressed-state list built from accentSecondary and
    * greenMuted tints the button background when it is not null, and the cancel button is restyled
    * only if both the drawable and the button exist.
    */
   public void updateTheme() {
      if (this.rootView != null) {
         this.applyThemeToStep(this.rootView);
         Drawable bg = WAApplication.sInstance.getResources().getDrawable(R.drawable.btn_background2);
         Drawable coloredBg = ThemeUtils.mutateDrawable(bg);
         ColorStateList rippleColor = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
         if (rippleColor != null) {
            coloredBg = ThemeUtils.tintDrawable(coloredBg, rippleColor);
         }

         if (bg != null && this.cancelButton != null) {
            this.cancelButton.setBackground(coloredBg);
            this.cancelButton.setTextColor(ThemeColors.primaryHighlight);
            this.cancelButton.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
         }

         if (this.tip2Text != null) {
            this.tip2Text.setTextColor(ThemeColors.primaryAccent);
         }

         // tip4 is a RaceLamp and takes the highlight colour.
         RaceLamp raceLamp = (RaceLamp)this.rootView.findViewById(R.id.tip4);
         if (raceLamp != null) {
            raceLamp.setColor(ThemeColors.primaryHighlight);
         }
      }

   }
}
