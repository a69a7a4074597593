package com.galsaza.view.pagesmsccenter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.RenameModel;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import device.label.DeviceLabels;
import device.label.LocalizeUtils;
import douban.ui.DoubanLoginService;
import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioCallback;
import source.MediaSourceClassifier;
import java.util.List;
import java.util.Observer;

import playmore.PlayMoreHelper;
import playmore.PlayMoreManagerFactory;

/**
 * Play-control screen that fills the title, subtitle, codec line, device header and control states
 * from the current device's playback info, and handles the per-source favorite actions.
 */
public class NewPlayControlFragment extends BasePlayView implements Observer {
   private RelativeLayout bottomLayout;
   private SeekBar progressSeekBar;
   private ImageView favoriteButton;
   private ImageView favoriteAltButton;
   private ImageView extraButton;
   private ImageView menuButton;
   private ImageView infoButton;
   private ImageView favoriteButton2;
   private ImageView equalizerButtonView;
   private TextView titleText;
   private TextView subtitleText;
   private AlbumInfoDatabase actionHelper;
   private LinearLayout controlsLayout;
   private View rootView;
   private TextView codecText;
   private ImageView atmosIcon;
   private ImageView bubbleToggleButton;
   private TextView albumText;
   private ImageView albumImage;
   private ImageView backgroundView;
   private TextView currentTimeText;
   private Button backButton;
   private TextView appDisplayName;
   private TextView artistText;
   private ImageView backgroundImage;
   private RelativeLayout albumContainer = null;
   private TextView durationText = null;
   Resources resources = null;
   /**
    * Runnables are posted here, not messages. removeCallbacksAndMessages(null) on this handler
    * clears everything pending: the 30-second loading timeout and any queued Dolby-logo update.
    */
   Handler uiHandler = new Handler() {
      @Override
      public void handleMessage(Message var1) {
         super.handleMessage(var1);
      }
   };

   /**
    * Shows the loading view while the Douban like request runs. The delayed runnable dismisses it
    * after 30000 ms (30 s) if no callback does.
    */
   private void likeSong(DoubanAlbumInfo var1) {
      DoubanLoginService var2 = new DoubanLoginService();
      this.showLoadingView();
      // Safety timeout so the loading view never stays up indefinitely
      this.uiHandler.postDelayed(new Runnable() {
         @Override
         public void run() {
            NewPlayControlFragment.this.dismissLoadingView();
         }
      }, 30000L);
      var2.verifyLogin(var1.SongID, "like_song", new DoubanLoginService.LoginCallback() {
         @Override
         public void onFailure(Throwable var1) {
            // Callbacks are ignored once the fragment is detached. On failure the icon goes back
            // to not-favorited (0).
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               NewPlayControlFragment.this.updateFavoriteIcon(0);
               WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

         }

         @Override
         public void onSuccess() {
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               // The icon and toast are posted to the handler after the clear above, so the clear
               // cannot drop them.
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.post(new Runnable() {
                     @Override
                     public void run() {
                        NewPlayControlFragment.this.updateFavoriteIcon(1);
                        WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
                     }
                  });
               }

            }
         }
      });
   }

   /**
    * Refreshes titles, subtitle, codec line and control states from the device. Several steps
    * overwrite earlier ones, so their order matters.
    */
   private void refreshPlayInfo(DeviceInfoExt device, String text) {
      // "Idle" means no track source and a play medium that is blank, "UNKNOWN" or "NONE". The
      // same test is repeated further down for the bubble button.
      if (StringUtils2.isBlank(device.getDlnaTrackSource()) && (StringUtils2.isBlank(device.getDlnaPlayMedium()) || device.getDlnaPlayMedium().equals("UNKNOWN") || device.getDlnaPlayMedium().equals("NONE"))) {
         this.backgroundImage.setVisibility(View.INVISIBLE);
         this.updateRepeatIconVisibility(0);
         if (this.bubbleToggleButton != null) {
            this.bubbleToggleButton.setEnabled(false);
         }

         if (FeatureFlags.coreA) {
            this.equalizerButtonView.setEnabled(false);
         } else {
            this.updateRepeatIcon(0);
         }
      } else {
         // Optical, Bluetooth, line-in, HDMI and phono inputs keep the background image hidden
         // even while playing.
         if (!this.isOpticalSource() && !this.isBluetoothSource() && !this.isLineInSource() && !this.isHdmiSource() && !this.isPhonoSource()) {
            this.backgroundImage.setVisibility(View.VISIBLE);
         } else {
            this.backgroundImage.setVisibility(View.INVISIBLE);
         }

         this.updateRepeatIconVisibility(1);
         if (this.bubbleToggleButton != null) {
            // The bubble button is disabled only when all of these hold: play-more is on, there is
            // no available play-more manager for the source, the queue does not cover it,
            // more-options is shown and cast controls are not hidden.
            if (FeatureFlags.playMoreEnabled && !PlayMoreManagerFactory.getManager(device.getDlnaTrackSource(), false).isAvailable() && (!FeatureFlags.queueEnabled || !FeatureFlags.queueAlwaysAvailable && !PlayMoreHelper.supportsPlayMore(WAApplication.sInstance.currentDevice)) && FeatureFlags.showMoreOptions && !FeatureFlags.hideCastControls) {
               this.bubbleToggleButton.setEnabled(false);
            } else {
               PlayMoreCurrentQueue var11 = null;
               if (this.getCurrentDeviceItem() != null) {
                  var11 = PlayMoreHelper.getInstance().getPlayMoreQueue();
               }

               // A current queue whose name contains "SPDIF Test Audio" also disables the bubble
               // button.
               if (var11 != null && var11.getListname() != null && var11.getListname().contains("SPDIF Test Audio")) {
                  this.bubbleToggleButton.setEnabled(false);
               } else {
                  this.bubbleToggleButton.setEnabled(true);
               }
            }
         }
      }

      // Runs after the visibility set above so that Deezer always ends with the repeat icon
      // hidden. This dereferences the track source without a blank check.
      if (device.getDlnaTrackSource().contains("Deezer")) {
         this.updateRepeatIconVisibility(0);
      }

      if (FeatureFlags.coreA) {
         this.updatePlaybackPanelVisibility(device);
         TextView albText = this.titleText;
         String var13;
         if (albText != null) {
            var13 = ((AlbumInfo)device.albumInfo).title;
            albText.setGravity(Gravity.CENTER);
            if (TextUtils.isEmpty(var13)) {
               if (!FeatureFlags.coreJ) {
                  this.titleText.setAlpha(0.4F);
               }

               device.getDlnaPlayMedium();
               this.titleText.setText(ThemeUtils.getLocalizedText("NewDeviceList_No_Music_Select"));
               if (StringUtils2.isBlank(device.getDlnaTrackSource()) && (StringUtils2.isBlank(device.getDlnaPlayMedium()) || device.getDlnaPlayMedium().equals("UNKNOWN") || device.getDlnaPlayMedium().equals("NONE"))) {
                  this.bubbleToggleButton.setEnabled(false);
               } else {
                  this.bubbleToggleButton.setEnabled(true);
               }
            } else {
               if (!FeatureFlags.coreJ) {
                  this.titleText.setAlpha(0.8F);
               }

               // Calls setText only when the text changed, so the view is not re-laid out on every
               // refresh.
               if (!var13.equals(String.valueOf(this.titleText.getText()))) {
                  this.titleText.setText(var13);
               }
            }
         }

         if (this.subtitleText != null) {
            var13 = device.albumInfo.album;
            String var6 = device.getDlnaTrackSource();
            String var15 = device.albumInfo.artist;
            // For TuneIn under a Chinese locale, the artist is replaced by the localized TuneIn
            // label.
            if (MediaSourceClassifier.isTuneIn(var6) && UserPhoneInfo.isLanguageZH()) {
               var15 = ThemeUtils.getLocalizedText("playview_tunein");
            }

            // album and artist must be non-null here because trim() is called on them. Example
            // with album "A" and artist "B": coreJ gives "B, A", otherwise "A / B". An empty album
            // gives "B" alone.
            if (!TextUtils.isEmpty(var13.trim())) {
               if (!TextUtils.isEmpty(var15.trim())) {
                  if (FeatureFlags.coreJ) {
                     var13 = var15 + ", " + var13;
                  } else {
                     var13 = var13 + " / " + var15;
                  }
               }
            } else {
               var13 = var15;
            }

            if (TextUtils.isEmpty(var13)) {
               var13 = "";
            }

            if (!var13.equals(String.valueOf(this.subtitleText.getText()))) {
               this.subtitleText.setText(var13);
            }
         }
      } else {
         if (this.titleText != null) {
            String var3 = ((AlbumInfo)device.albumInfo).title;
            if (TextUtils.isEmpty(var3)) {
               var3 = "";
            }

            this.titleText.setText(var3);
         }

         if (this.subtitleText != null) {
            String var14 = device.getDlnaTrackSource();
            String var4 = device.albumInfo.artist;
            if (MediaSourceClassifier.isTuneIn(var14) && UserPhoneInfo.isLanguageZH()) {
               var4 = ThemeUtils.getLocalizedText("playview_tunein");
            }

            this.subtitleText.setText(var4);
         }
      }

      this.updateControlFlags(device);

      // Runs after the title was set above. When the track title is empty, it replaces the "No
      // Music Select" text with the input's name, and for optical and HDMI it also shows a codec
      // line.
      if (FeatureFlags.coreA) {

         String title = ((AlbumInfo)device.albumInfo).title;
         String dlnaPlayMedium = device.getDlnaPlayMedium();

         if (TextUtils.isEmpty(title)) {
            // OPTICAL and HDMI take the else branch, which adds the Dolby logo and inline icon.
            // The other inputs get plain text only.
            if (!TextUtils.equals(dlnaPlayMedium, "OPTICAL") && !TextUtils.equals(dlnaPlayMedium, "HDMI")) {
               String var16;
               if (TextUtils.equals(dlnaPlayMedium, "TV")) {
                  // A codec line is shown only if coding_f is non-empty and shorter than 20
                  // characters, the device status exists, and audio_type_support is not -1.
                  if (!TextUtils.isEmpty(device.albumInfo.coding_f) && device.albumInfo.coding_f.length() < 20 && this.getCurrentDeviceItem() != null && this.getCurrentDeviceItem().devStatus != null && this.getCurrentDeviceItem().devStatus.audio_type_support != -1) {
                     String var2 = device.albumInfo.coding_f;
                     if (!MenuBarUtils.isAudioTypeSupported(device.albumInfo.coding_f, this.getCurrentDeviceItem().devStatus.audio_type_support)) {
                        // Example: coding_f "DTS" that the device does not support becomes "DTS ("
                        // + the localized not-supported text + ")".
                        var2 = device.albumInfo.coding_f + " (" + ThemeUtils.getLocalizedText("NewPlayView_Not_supported") + ")";
                     }

                     if (FeatureFlags.coreJ && FeatureFlags.showCodecBadge) {
                        if (this.codecText != null) {
                           this.codecText.setVisibility(View.VISIBLE);
                           this.codecText.setBackground((Drawable)null);
                           this.codecText.setAlpha(0.45F);
                           this.codecText.setText(var2);
                           this.codecText.setAllCaps(false);
                        }
                     } else if (this.durationText != null) {
                        this.durationText.setVisibility(View.VISIBLE);
                        this.durationText.setText(var2);
                     }
                  }

                  // TV input: the title is set even when no codec line was shown.
                  this.titleText.setText(ThemeUtils.getLocalizedText("TV"));
               } else if (TextUtils.equals(dlnaPlayMedium, "LINE-IN")) {
                  // A user-renamed line-in name wins. A blank rename falls back to the device's
                  // default line-in label.
                  var16 = RenameModel.ofRenameLineIn(this.getCurrentDeviceItem());
                  this.titleText.setText(StringUtils2.defaultIfBlank(var16, DeviceLabels.getLineInTitle(WAApplication.sInstance.currentDevice)));
               } else if (TextUtils.equals(dlnaPlayMedium, "BLUETOOTH")) {
                  this.titleText.setText(LocalizeUtils.bluetoothLabel);
               } else if (TextUtils.equals(dlnaPlayMedium, "PHONO")) {
                  this.titleText.setText("Phono In");
               } else if (!TextUtils.equals(dlnaPlayMedium, "NONE") && !TextUtils.equals(dlnaPlayMedium, "UNKNOWN")) {
                  this.titleText.setText(dlnaPlayMedium);
               }
            } else {
               if (!TextUtils.isEmpty(device.albumInfo.coding_f) && device.albumInfo.coding_f.length() < 20 && this.getCurrentDeviceItem() != null && this.getCurrentDeviceItem().devStatus != null && this.getCurrentDeviceItem().devStatus.audio_type_support != -1) {
                  String codec = device.albumInfo.coding_f;
                  if (!MenuBarUtils.isAudioTypeSupported(device.albumInfo.coding_f, this.getCurrentDeviceItem().devStatus.audio_type_support)) {
                     // The src attribute carries a drawable resource id. The image getter passed
                     // to Html.fromHtml resolves it into an inline icon. Result: coding_f + " (" +
                     // text + " <img .../> )".
                     String var7 = " <img src='" + ResourceLookup.getDrawableId("icon_no_support_info") + "'/> ";
                     codec = device.albumInfo.coding_f + " (" + ThemeUtils.getLocalizedText("NewPlayView_Not_supported") + String.format("%s)", var7);
                  }

                  // The Dolby logo is shown only for AC3 or EAC3. It is updated only inside this
                  // branch, so without a usable codec the previous logo state stays.
                  boolean var8 = MenuBarUtils.matchesCodec(device.albumInfo.coding_f, "AC3") || MenuBarUtils.matchesCodec(device.albumInfo.coding_f, "EAC3");
                  this.updateDolbyLogo(this.getDeviceInfoExt(), var8);
                  if (FeatureFlags.coreJ && FeatureFlags.showCodecBadge) {
                     if (this.codecText != null) {
                        this.codecText.setVisibility(View.VISIBLE);
                        this.codecText.setBackground((Drawable)null);
                        int var17 = ThemeUtils.withAlpha(0.45F, ThemeColors.whitePlain);
                        this.codecText.setTextColor(var17);
                        this.codecText.setText(Html.fromHtml(codec, HtmlUtils.createSizedImageGetter(this.getActivity(), false), (Html.TagHandler)null));
                        this.codecText.setAllCaps(false);
                     }
                  } else if (this.durationText != null) {
                     this.durationText.setVisibility(View.VISIBLE);
                     this.durationText.setText(Html.fromHtml(codec, HtmlUtils.createSizedImageGetter(this.getActivity(), false), (Html.TagHandler)null));
                  }
               }

               // HDMI is titled "TV". Optical uses the user's SPDIF rename, or the default SPDIF
               // label when the rename is blank.
               if (TextUtils.equals(dlnaPlayMedium, "HDMI")) {
                  this.titleText.setText(ThemeUtils.getLocalizedText("TV"));
               } else {
                  var16 = RenameModel.ofRenameSPDIFIn(this.getCurrentDeviceItem());
                  this.titleText.setText(StringUtils2.defaultIfBlank(var16, LocalizeUtils.spdifLabel));
               }
            }
         }
      }

   }

   /**
    * Adds the station to the TuneIn list if it is not there yet. Otherwise it passes to
    * toggleFavoriteBySource with id 0.
    */
   private void addFavoriteBySource(String var1, AlbumInfo var2) {
      if (!this.actionHelper.hasTuneInStation(var2)) {
         if (this.actionHelper.addTuneInStation(var2)) {
            WAApplication.sInstance.showToast(this.getActivity(), true, ThemeUtils.getLocalizedText("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
            this.updateFavoriteIcon(1);
         } else {
            WAApplication.sInstance.showToast(this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
         }
      } else {
         this.toggleFavoriteBySource(var1, var2, 0L);
      }

   }

   /**
    * Sets the device header. In icon mode it shows only a drawable. Otherwise it shows "name >",
    * plus a group count under coreJ.
    */
   private void updateDeviceName() {
      if (this.artistText != null) {
         View var1 = this.rootView.findViewById(R.id.play_view_header);
         LinearLayout.LayoutParams var2 = (LinearLayout.LayoutParams)var1.getLayoutParams();
         if (FeatureFlags.adjustHeaderMargin) {
            var2.topMargin = this.resources.getDimensionPixelSize(R.dimen.width_24);
         }

         if (FeatureFlags.showPlayHeader && this.isHeaderIconMode()) {
            this.artistText.setText("");
            Drawable var4 = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "select_audioplay_playhome_005");
            if (var4 != null) {
               this.artistText.setBackground(var4);
            }

            RelativeLayout.LayoutParams var5 = (RelativeLayout.LayoutParams)this.artistText.getLayoutParams();
            var5.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            this.artistText.setLayoutParams(var5);
            var2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            var1.setLayoutParams(var2);
         } else {
            if (!FeatureFlags.coreJ) {
               this.artistText.setBackground((Drawable)null);
               RelativeLayout.LayoutParams var6 = (RelativeLayout.LayoutParams)this.artistText.getLayoutParams();
               var6.width = this.resources.getDimensionPixelSize(R.dimen.width_150);
               this.artistText.setLayoutParams(var6);
               var2.height = this.resources.getDimensionPixelSize(R.dimen.width_40);
               var1.setLayoutParams(var2);
            }

            DeviceItem var3 = this.getCurrentDeviceItem();
            // With no current device the header is blanked. The layout changes made above are
            // kept.
            if (var3 == null) {
               this.artistText.setText("");
               return;
            }

            String var9 = var3.Name;
            // Falls back from Name to ssidName, then to "" if both are blank.
            if (TextUtils.isEmpty(var9)) {
               var9 = var3.ssidName;
               if (StringUtils2.isBlank(var9)) {
                  var9 = "";
               }
            }

            String var10 = var9 + " >";
            if (FeatureFlags.coreJ) {
               String var11 = "";
               Drawable var12 = ThemeUtils.getDrawable3("icon_plyctrl_device_muzo2_new_single");
               List var13 = SlaveListDeviceManager.getInstance().getGroupDevicesOf(var3.uuid);
               if (var13 != null && var13.size() > 0) {
                  var12 = ThemeUtils.getDrawable3("icon_plyctrl_device_muzo2_new");
                  // Example: device "Kitchen" with 2 group devices shows "Kitchen >  +2" with the
                  // group icon.
                  var11 = "  +" + var13.size();
               }

               // setCompoundDrawablesRelative uses the drawable's existing bounds, so they must be
               // set first or the icon does not show.
               var12.setBounds(0, 0, var12.getMinimumWidth(), var12.getMinimumHeight());
               this.artistText.setText(var10 + var11);
               this.artistText.setCompoundDrawablesRelative(var12, null, null, null);
            } else {
               this.artistText.setText(var10);
            }
         }
      }

   }

   private void removeAlbumFromFavorites(AlbumInfo var1) {
      this.actionHelper.deleteFavorite(var1);
      this.updateFavoriteIcon(0);
   }

   private void updateBackButton() {
      if (this.backButton != null) {
         this.backButton.setText("");
         // The drawable is mutated before tinting so the tint does not change the shared resource
         // state used elsewhere.
         Drawable var1 = ThemeUtils.mutateDrawable(this.resources.getDrawable(R.drawable.play_home_back_select));

         int var2 = this.getSecondaryTint();
         int var3 = ThemeColors.grayLabel;

         if (FeatureFlags.useFilledBackground) {
            var2 = ThemeColors.whiteTop;
            var3 = ThemeColors.grayMuted;
         }

         ColorStateList var4 = ThemeUtils.createPressedColorList(var2, var3);
         Drawable var5 = var1;
         if (var4 != null) {
            var5 = ThemeUtils.tintDrawable(var1, var4);
         }

         this.setBackButtonBackground(var5);
      }
   }

   /**
    * Douban unlike. It mirrors likeSong: failure puts the icon back to favorited (1), and success
    * clears it (0).
    */
   private void unlikeSong(DoubanAlbumInfo var1) {
      DoubanLoginService var2 = new DoubanLoginService();
      this.showLoadingView();
      var2.verifyLogin(var1.SongID, "unlike_song", new DoubanLoginService.LoginCallback() {
         @Override
         public void onFailure(Throwable var1) {
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               NewPlayControlFragment.this.updateFavoriteIcon(1);
               WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

         }

         @Override
         public void onSuccess() {
            if (NewPlayControlFragment.this.getActivity() != null) {
               NewPlayControlFragment.this.dismissLoadingView();
               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.removeCallbacksAndMessages((Object)null);
               }

               if (NewPlayControlFragment.this.uiHandler != null) {
                  NewPlayControlFragment.this.uiHandler.post(new Runnable() {
                     @Override
                     public void run() {
                        NewPlayControlFragment.this.updateFavoriteIcon(0);
                     }
                  });
               }

            }
         }
      });
   }

   /**
    * The casting label is shown only when the play medium is "CAST", compared case-insensitively.
    * An empty app name leaves the previous text but still shows the label.
    */
   private void updateCastingText(DeviceInfoExt var1) {
      if (this.appDisplayName != null) {
         if (!"CAST".equalsIgnoreCase(var1.getDlnaPlayMedium())) {
            this.appDisplayName.setVisibility(View.GONE);
            return;
         }

         String var2 = var1.albumInfo.appDisplayName;
         if (!TextUtils.isEmpty(var2)) {
            this.appDisplayName.setText(String.format(ThemeUtils.getLocalizedText("Casting__"), var2));
         }

         this.appDisplayName.setTextColor(ThemeColors.grayLabel);
         this.appDisplayName.setVisibility(View.VISIBLE);
      }

   }

   private void addAlbumToFavorites(AlbumInfo var1) {
      this.actionHelper.renameFolder(var1);
      this.updateFavoriteIcon(0);
   }

   /**
    * Posted to the UI handler, so a pending update is dropped when the Douban callbacks clear the
    * handler. A null device skips the update.
    */
   private void updateDolbyLogo(DeviceInfoExt var1, boolean var2) {
      this.uiHandler.post(new Runnable() {
         @Override
         public void run() {
            if (NewPlayControlFragment.this.atmosIcon != null && var1 != null) {
               NewPlayControlFragment.this.atmosIcon.setImageDrawable(ThemeUtils.getDrawableWithAlpha("dolby_logo_player", ThemeColors.whitePlain));
               if (var2) {
                  NewPlayControlFragment.this.atmosIcon.setVisibility(View.VISIBLE);
               } else {
                  NewPlayControlFragment.this.atmosIcon.setVisibility(View.GONE);
               }
            }

         }
      });
   }

   /**
    * Chooses the favorite action by media source. The default source and unrecognized sources
    * remove the album, Douban unlikes, TuneIn and bralaVio add.
    */
   private void favoriteBySource(String var1, AlbumInfo var2, long var3) {
      if (MediaSourceClassifier.isDefaultSource(var1)) {
         this.removeAlbumFromFavorites(var2);
      } else if (MediaSourceClassifier.isDouban(var1)) {
         this.unlikeSong((DoubanAlbumInfo)var2);
      } else if (MediaSourceClassifier.isTuneIn(var1)) {
         this.addAlbumToFavorites(var2);
      } else if (MediaSourceClassifier.isBralaVio(var1)) {
         this.addToFavorites(var3);
      } else {
         this.removeAlbumFromFavorites(var2);
      }

   }

   private void setBackButtonBackground(Drawable var1) {
      if (var1 != null) {
         if (this.backButton != null) {
            this.backButton.setBackground(var1);
         }

      }
   }

   /**
    * bralaVio favorite by track id. It dismisses a loading view it does not show itself. Error sets
    * the icon off, success sets it on.
    */
   private void likeTrack(long var1) {
      BralaVioApi.setFavorite(var1, false, new BralaVioCallback() {
         @Override
         public void onError(Throwable var1) {
            NewPlayControlFragment.this.dismissLoadingView();
            NewPlayControlFragment.this.setFavoriteIcon(false);
            WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
         }

         @Override
         public void onSuccess() {
            NewPlayControlFragment.this.dismissLoadingView();
            WAApplication.sInstance.showToast(NewPlayControlFragment.this.getActivity(), true, ThemeUtils.getLocalizedText("playview_collect_success"));
            NewPlayControlFragment.this.setFavoriteIcon(true);
         }
      });
   }

   /**
    * Index map: 0 favoriteButton2, 1 equalizer, 2 favorite (plus the alt button under coreA), 3
    * extra, 4 info, 5 menu. Indices past 5 are ignored, and a shorter array leaves later buttons
    * unchanged. Null or empty changes nothing, including visibility.
    */
   private void updateControlsEnabled(boolean[] var1) {
      if (var1 != null && var1.length != 0) {
         int var2 = var1.length;

         for(int var3 = 0; var3 < var2; ++var3) {
            if (var3 == 0) {
               this.favoriteButton2.setEnabled(var1[0]);
            } else if (var3 == 1) {
               this.equalizerButtonView.setEnabled(var1[1]);
            } else if (var3 == 2) {
               this.favoriteButton.setEnabled(var1[2]);
               if (FeatureFlags.coreA) {
                  this.favoriteAltButton.setEnabled(var1[2]);
               }
            } else if (var3 == 3) {
               this.extraButton.setEnabled(var1[3]);
            } else if (var3 == 4) {
               this.infoButton.setEnabled(var1[4]);
            } else if (var3 == 5) {
               this.menuButton.setEnabled(var1[5]);
            }
         }

         if (FeatureFlags.coreA) {
            // Visibility follows each button's current enabled state, including buttons this call
            // did not update.
            this.favoriteButton2.setVisibility(this.favoriteButton2.isEnabled() ? View.VISIBLE : View.GONE);
            this.equalizerButtonView.setVisibility(this.equalizerButtonView.isEnabled() ? View.VISIBLE : View.INVISIBLE);
            if (FeatureFlags.coreJ) {
               // coreJ always hides favoriteButton2, overriding the line above.
               this.favoriteButton2.setVisibility(View.GONE);
               this.favoriteButton.setVisibility(this.favoriteButton.isEnabled() ? View.VISIBLE : View.GONE);
               this.favoriteAltButton.setVisibility(this.favoriteAltButton.isEnabled() ? View.VISIBLE : View.GONE);
            }
         }

         // INVISIBLE rather than GONE keeps the hidden controls' space, so the layout does not
         // shift when volume is shown.
         if (this.canShowVolume()) {
            this.extraButton.setVisibility(View.INVISIBLE);
            this.menuButton.setVisibility(View.INVISIBLE);
            this.progressSeekBar.setVisibility(View.INVISIBLE);
            if (this.currentTimeText != null) {
               this.currentTimeText.setVisibility(View.INVISIBLE);
            }

            if (this.albumText != null) {
               this.albumText.setVisibility(View.INVISIBLE);
            }
         } else {
            this.extraButton.setVisibility(View.VISIBLE);
            this.menuButton.setVisibility(View.VISIBLE);
            this.progressSeekBar.setVisibility(View.VISIBLE);
            if (this.currentTimeText != null) {
               this.currentTimeText.setVisibility(View.VISIBLE);
            }

            if (this.albumText != null) {
               this.albumText.setVisibility(View.VISIBLE);
            }
         }
      }

   }
}
