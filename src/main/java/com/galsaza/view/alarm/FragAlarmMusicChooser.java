/*
 * Shows the alarm screen's list of music sources and routes a tap on an entry to the right
 * selection flow. initView builds the entry list from feature flags, device state and the
 * local-music repository, then hands it to an AlarmMusicAdapter. bindSlots wires the list click,
 * which checks WiFi, reads the tapped entry's subtitle as its source key and dispatches on it.
 * Most keys either open AlarmMusicSelectActivity directly or first ask a per-source helper for the
 * device's login state, then open it with a "hasLogin" extra. The fragment also observes menu
 * messages and may append a UPnP share entry to the live list.
 */
package com.galsaza.view.alarm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import alarm.AlarmContextStore;
import app.alarm.AlarmMusicAdapter;
import app.deezer.DeezerUserManager;
import app.deezer.UserInfoStore;
import app.brivalor.BrivalorAlarmHelper;
import app.lang.ThemeUtils;
import app.pandora3.PandoraLogin;
import app.pandora4.PandoraManager;
import app.veltabex.VeltabexHelper;
import app.rhapsody.RhapsodyPlaybackHelper;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal.login2.TidalLoginHelper;
import calmradio.QualityPolicy;
import callback.ErrorCallback;
import deezer2.DeezerService;
import douban.ui.DoubanPlaylistSync;
import jalsalin.helper.JalsaLinHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import logging.Logger;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import player.host.MediaInfoHolder;
import plex.PlexServerConfig;
import prime.PrimeLogin;
import settings.DeviceSetting;
import soundcloud.SoundCloudLogin;
import ixsavex.IxsaVexHelper;
import source.SourceTypes;
import tunein.DeviceStatusChecker;
import ui.ViewUtils;

/**
 * 
 * when chooses alarm music, it lists the music source 
 */
public class FragAlarmMusicChooser extends FragTabAlarmBase {
	TextView titleView;
	private Button backButton;
	private Button moreButton;
	private ListView listView ;
	private String selectedSourceType="";
	private String selectedSourceName="";
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the fragment. ensureUpnpShareEntry uses it to run the adapter refresh there.
	 */
	private Handler handler = new Handler();
    /**
     * Built in initView. ensureUpnpShareEntry and refreshSourceList depend on it, and the click
     * handler reads the tapped item's subtitle from it.
     */
    private AlarmMusicAdapter sourceAdapter;

	private View headerView;

	/**
	 * Uses rootView, backButton and listView, which initView assigns, so it must run after
	 * initView.
	 */
	@Override
	public void bindSlots() {
		/**
		 * the main view do not need to response to touch events
		 */
		rootView.setOnTouchListener(new View.OnTouchListener() {
			// Returning true consumes every touch on the root, so touches that miss a child never
			// reach whatever lies beneath this fragment.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// do nothing, this is for disabling click on its parent
				return true;
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentNavigator.popTopFragment(getActivity());
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /** check the WiFi connection */
                WifiManager wm = (WifiManager) WAApplication.sInstance.getSystemService(Context.WIFI_SERVICE);
                // Nothing is chosen while WiFi is off: a failure toast is shown and the click ends
                // here. Only the WiFi radio state is checked, not whether a network is connected.
                if (!(wm.isWifiEnabled())) {
                    // prompt no WiFi connection
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("alarm_Fail"));
                    return;
                }

                // The subtitle serves as the source key for the if-chain below. Each match is
                // compared case-insensitively and returns. A key that matches no branch does
                // nothing.
                String sourceType = ((DeviceSetting) sourceAdapter.getItem(position)).getSubtitle();
				// do not choose MyFavouriteQueue
                if(sourceType.equalsIgnoreCase("MyFavouriteQueue")){
                    // The favourites queue and the default source, further down, are listed but
                    // ignored when tapped.
                    return;
                }

				// choose preset songs
                if(sourceType.equalsIgnoreCase("PresetSongs")){
                    // Two flags pick the preset screen. With Muzo2 presets on, coreA chooses
                    // between the Muzo2 preset activity and DeviceContentActivity, both flagged
                    // "fromAlarm". With Muzo2 presets off, the in-app presets chooser is stacked
                    // in R.id.vfrag.
                    if (FeatureFlags.useMuzo2Presets) {
                        if (FeatureFlags.coreA) {
                            startActivity(new Intent(getActivity(), DeviceMuzo2PresetContentActivity.class).putExtra("fromAlarm",true));
                        } else {
                            startActivity(new Intent(getActivity(), DeviceContentActivity.class).putExtra("fromAlarm",true));
                        }
                    } else {
                        FragAlarmPresetsChooser musicChooser2 = new FragAlarmPresetsChooser();
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, musicChooser2, true);
                    }
					return;
				}

				// choose tunein
				if(sourceType.equalsIgnoreCase("TuneIn")){
					startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "TuneIn"));
					return;
				}

                // choose douban
                if(sourceType.equalsIgnoreCase("Douban")){
                    // Several sources are gated by isSourceEnabled with a category number. When
                    // the device's capability fields hide the category, a firmware-outdated toast
                    // replaces navigation. With no selected device the gate always passes.
                    if (!isSourceEnabled(11, WAApplication.sInstance.selectedDevice)) {
                        showFirmwareOutdatedToast();
                        return;
                    }
					openDouban();
                    return;
                }

                // choose jalsaLin
                if (sourceType.equalsIgnoreCase("jalsaLin")) {
                    if (!isSourceEnabled(17, WAApplication.sInstance.selectedDevice)) {
                        showFirmwareOutdatedToast();
                        return;
                    }
					openJalsaLin();
					return;
                }

				// choose XiMalaYa
				if(sourceType.equalsIgnoreCase("Ximalaya")){
                    if (!isSourceEnabled(15, WAApplication.sInstance.selectedDevice)) {
                        showFirmwareOutdatedToast();
                        return;
                    }
					startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Ximalaya"));
					return;
				}

				// choose QingtingFM
				if(sourceType.equalsIgnoreCase("Qingtingfm")){
					if (!isSourceEnabled(14, WAApplication.sInstance.selectedDevice)) {
						showFirmwareOutdatedToast();
						return;
					}
					startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Qingtingfm"));
					return;
				}

                // choose Rhapsody
                if(sourceType.equalsIgnoreCase("Rhapsody")){
                    if (!isSourceEnabled(23, WAApplication.sInstance.selectedDevice)) {
                        showFirmwareOutdatedToast();
                        return;
                    }
                    openRhapsody();
                    return;
                }

                // choose Tidal
                if(sourceType.equalsIgnoreCase("Tidal")){
                    // For Tidal, the version check chooses between the login-checking flow in
                    // openTidal and opening the selection screen directly without a "hasLogin"
                    // extra.
                    if (TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.selectedDevice, true)) {
                        LogUtils.logDebug("LPMSAlbeRia","click new TIDAL...");
                        openTidal();
                    } else {
                        startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Tidal"));
                    }
                    return;
                }

                // choose Prime
                if(sourceType.equalsIgnoreCase("Prime")){
                    openPrime();
                    return;
                }

                if(sourceType.equalsIgnoreCase("CalmRadio")) {
                    openCalmRadio();
                    return;
                }

                if(sourceType.equalsIgnoreCase("IxsaVex")) {
                    openIxsaVex();
                    return;
                }

                if(sourceType.equalsIgnoreCase("SoundCloud")) {
                    openSoundCloud();
                    return;
                }

				// choose RadioParadise
				if(sourceType.equalsIgnoreCase("RadioParadise")){
					startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "RadioParadise"));
					return;
				}

				// choose Pandora
                if(sourceType.equalsIgnoreCase("Pandora")){
                    openPandora();
                    return;
                }

                // choose Pandora2
                if(sourceType.equalsIgnoreCase("Pandora2")){
                    openPandora2();
                    return;
                }

				// choose bralaVio
				if(sourceType.equalsIgnoreCase("bralaVio")){
					startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "bralaVio"));
					return;
				}

				// choose Veltabex
				if(sourceType.equalsIgnoreCase("Veltabex")){
                    if (!isSourceEnabled(27, WAApplication.sInstance.selectedDevice)) {
                        showFirmwareOutdatedToast();
                        return;
                    }
					openVeltabex();
					return;
				}

                // do not choose default source
                if(sourceType.equalsIgnoreCase(SourceTypes.DEFAULT)){
                    return;
                }

				// choose upnp
				if(sourceType.equalsIgnoreCase("UPnPServer")){
					startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "UPnPServer"));
					return;
				}

                // choose SPOTIFY
                if(sourceType.equalsIgnoreCase("SPOTIFY")){
                    if (FeatureFlags.coreA) {
                        startActivity(new Intent(getActivity(), DeviceMuzo2PresetContentActivity.class).putExtra("fromAlarm",true));
                    } else {
                        startActivity(new Intent(getActivity(), DeviceContentActivity.class).putExtra("fromAlarm",true));
                    }
                    return;
                }

                // choose newTuneIn
                if(sourceType.equalsIgnoreCase("newTuneIn")){
                    // On Android M and later this may stop at a permission request. The TuneIn
                    // flow then resumes from onRequestPermissionsResult.
                    openNewTuneInWithLocation();
                    return;
                }

                // choose Deezer
                if (sourceType.equalsIgnoreCase("Deezer")) {
                    if (!isSourceEnabled(28, WAApplication.sInstance.selectedDevice)) {
                        showFirmwareOutdatedToast();
                        return;
                    }

                    openDeezer();
                    return;
                }

                // choose Deezer2
                if (sourceType.equalsIgnoreCase("Deezer2")) {
                    openDeezer2();
                    return;
                }


				// choose BRIVALOR
				if(sourceType.equalsIgnoreCase("BRIVALOR")){
					openBrivalor();
					return;
				}

                // choose Plex
                if(sourceType.equalsIgnoreCase("Plex")){
					openPlex();
                    return;
                }

                // QQFM
                if (sourceType.equalsIgnoreCase("QQFM")) {
                    startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "QQFM"));
                    return;
                }

                if (sourceType.equalsIgnoreCase("Zentalia Radio")) {
                    startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Zentalia Radio"));
                    return;
                }


                // choose Aux in
                if(sourceType.equalsIgnoreCase("Aux in")){
					// The Aux entry ends selection at once. The chooser is popped, and an "Aux in"
					// context with an empty second argument is handed to the host and saved to the
					// store.
					FragmentNavigator.popTopFragment(getActivity());
					String source = ThemeUtils.getLocalizedText("Aux in");
					DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
					// Same title rule as buildSourceList: devices that pass isWiiMNotMiniDevice
					// show "Line in", and others show "Aux in". The context key stays "Aux in"
					// either way.
					if(deviceItem != null && DeviceProperty.isWiiMNotMiniDevice(deviceItem.devStatus.project) ){
						source = ThemeUtils.getLocalizedText("Line in");
					}
					AlarmContextItem contextItem = new AlarmContextItem("Aux in", "");
					contextItem.setName(source);
					
					((AlarmSettingMainActivity)getActivity()).setSelectedContext(contextItem);
					AlarmContextStore.getInstance().save(contextItem);
					return;
				}
			}
		});
	}

	@Override
	public void initUtils() {
        // updateTheme writes titleView, which initView assigns, so this must run after initView.
        // It replaces initView's title with the upper-cased form.
        updateTheme();
        ViewUtils.applyRootPadding(rootView, true);
        ViewUtils.applyStatusBarColor(getActivity(), true, ThemeColors.accentQuaternary);
	}
    @Override
    public void initView() {
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		backButton = (Button) rootView.findViewById(R.id.vback);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		headerView = rootView.findViewById(R.id.vheader);
		
		// The more button keeps its layout space but is hidden.
		moreButton.setVisibility(View.INVISIBLE);
		titleView.setText(ThemeUtils.getLocalizedText("alarm_Music"));
        listView = (ListView)rootView.findViewById(R.id.frg_ttmusic_listview);
		boolean devidOn = FeatureFlags.dividerEnabled;
		// The list is built once here, from the device selected at that moment. Later changes
		// reach the list only through ensureUpnpShareEntry.
		ArrayList<DeviceSetting> sourceList = buildSourceList(WAApplication.sInstance.selectedDevice);
		sourceAdapter = new AlarmMusicAdapter(getActivity(), sourceList);
			// The 1-pixel grey divider is applied whatever the divider flag holds.
			listView.setDivider(new ColorDrawable(WAApplication.sResources.getColor(R.color.color_9B9B9B)));
			listView.setDividerHeight(1);

		listView.setAdapter(sourceAdapter);
		initPageView(rootView);
    }

    /**
     * Builds the entries in display order: the optional UPnP share entry, then the sources from
     * LocalMusicRepository, then an optional Aux/Line-in entry. Each entry's subtitle is its
     * source key for the click handler. A null device is allowed and only affects the Aux title.
     */
    private ArrayList<DeviceSetting> buildSourceList(DeviceItem device) {
        ArrayList<DeviceSetting> list = new ArrayList<DeviceSetting>();
        DeviceSetting presetSongs = new DeviceSetting();
        String presetString = ThemeUtils.getLocalizedText("content_Preset");
        // A "NewPreset_Presets" string, when the theme defines one, overrides the default preset
        // title.
        if(ThemeUtils.hasString("NewPreset_Presets")){
            presetString = ThemeUtils.getLocalizedText("NewPreset_Presets");
        }
        presetSongs.setTitle(presetString);
        presetSongs.setSubtitle("PresetSongs");
        presetSongs.setCount(1);
        list.add(presetSongs);

        // The share entry needs music sharing enabled, at least one NAS device known to
        // DeviceListManager, and hideUpnpShare off. It is created with count 1.
        if (FeatureFlags.supportsMusicShare && DeviceListManager.getInstance().getNasDeviceCount() > 0 && !FeatureFlags.hideUpnpShare) {
            DeviceSetting upnpServer = new DeviceSetting(ThemeUtils.getLocalizedText("mymusic_Home_Music_Share"), 1, "UPnPServer");
            list.add(upnpServer);
        }

        // Removes the preset entry added above before the local sources are appended.
        list.remove(presetSongs);
        list.addAll(LocalMusicRepository.loadLocalSources(getActivity(), device));
        // The Aux entry needs both the music-share and aux-input flags and is created with count
        // 4.
        if (FeatureFlags.supportsMusicShare && FeatureFlags.hasAuxInput) {
            DeviceSetting auxIn = new DeviceSetting();
            String Alarm_content2_Aux_in = ThemeUtils.getLocalizedText("Aux in");
            if(device != null && DeviceProperty.isWiiMNotMiniDevice(device.devStatus.project)){
                Alarm_content2_Aux_in = ThemeUtils.getLocalizedText("Line in");
            }

            auxIn.setTitle(Alarm_content2_Aux_in);
            auxIn.setSubtitle("Aux in");
            auxIn.setCount(4);
            list.add(auxIn);
        }
        return list;
    }

    /**
     * Only tells the list to redraw from the adapter's current items. It does not rebuild them
     * with buildSourceList.
     */
    private void refreshSourceList() {
        sourceAdapter.notifyDataSetChanged();
    }

   /**
    * Uses the DLNA provider registered for the selected device's uuid. With no device, or no
    * provider, it returns before the loading view is shown, so the tap has no visible effect.
    */
   private void openDeezer() {
       DeviceService deezerService = null;
       DeviceItem device = WAApplication.sInstance.selectedDevice;

       if (device != null) {
           deezerService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
       }

       if (deezerService == null) {
           return;
       }

       showLoadingView();
       DeezerUserManager.getInstance().requestUserInfo("Deezer", deezerService, new DeezerUserManager.UserInfoCallback() {
           @Override
           public void onSuccess(DeezerUserInfoItem item) {
               dismissLoadingView();
               LogUtils.logInfo("MUZO-UI", "Deezer getUserInfo result = " + JsonUtils.toJson(item));
               // Only a reply whose msg equals "Auto_Define" counts as logged in. That reply is
               // saved to UserInfoStore before the screen opens with hasLogin true. Any other msg
               // opens it with hasLogin false and saves nothing.
               if ("Auto_Define".equals(item.msg)) {
                   UserInfoStore.getInstance().saveUserInfo(item);
                   startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Deezer").putExtra("hasLogin", true));
               } else {
                   startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Deezer").putExtra("hasLogin", false));
               }

           }

           @Override
           public void onFailure(Throwable error) {
               dismissLoadingView();
               Logger.error("MUZO-UI", "Deezer getUserInfo error = " + error.getMessage());
               WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("torraria_Fail"));
           }
       });
   }

   /**
    * The login probe for the helper-based sources below follows one ErrorCallback pattern.
    * onNotLoggedIn and onSuccess open AlarmMusicSelectActivity with this source's key and hasLogin
    * false or true. onError only hides the loading view unless a method says otherwise. Each
    * callback hides the loading view first, so it never stays up after a reply.
    */
   private void openDeezer2() {
       showLoadingView();
       DeezerService.INSTANCE.getUserInfo(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
           @Override
           public void onError(Exception error) {
               dismissLoadingView();
           }

           @Override
           public void onNotLoggedIn(String msg) {
               dismissLoadingView();
               startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Deezer2").putExtra("hasLogin", false));
           }

           @Override
           public void onSuccess(String result) {
               dismissLoadingView();
               startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Deezer2").putExtra("hasLogin", true));
           }
       });
   }

    /**
     * Unlike the ErrorCallback sources, a Douban failure still opens the selection screen, with
     * hasLogin false.
     */
    private void openDouban() {
        showLoadingView();
        new DoubanPlaylistSync().fetchBrowseTotal(WAApplication.sInstance.selectedDevice, new DeviceService.DoubanCallback() {
            @Override
            public void onSuccess(SourceItemDouban doubanSource) {
                dismissLoadingView();
                Intent intent =  new Intent(getActivity(), AlarmMusicSelectActivity.class);
                boolean hasLogin = false;
                // Only a logged-in Douban result forwards its search mark, name, icon and login
                // fields as extras. Otherwise only the source key and hasLogin false are sent.
                if (doubanSource.isLoginOK()) {
                    hasLogin = true;
                    intent.putExtra("MarkSearch", doubanSource.MarkSearch);
                    intent.putExtra("Name", doubanSource.Name);
                    intent.putExtra("Icon", doubanSource.Icon);
                    intent.putExtra("Login_username", doubanSource.Login_username);
                    intent.putExtra("Login_password", doubanSource.Login_password);
                }
                startActivity(intent.putExtra("MusicSourceType", "Douban").putExtra("hasLogin", hasLogin));
            }

            @Override
            public void onFailure(Throwable error) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Douban").putExtra("hasLogin", false));
            }
        });
    }

    private void openJalsaLin() {
        showLoadingView();
        JalsaLinHelper.INSTANCE.fetchUserInfo(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                dismissLoadingView();
            }

            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "jalsaLin").putExtra("hasLogin", false));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "jalsaLin").putExtra("hasLogin", true));
            }
        }, true);
    }

    private void openBrivalor() {
        showLoadingView();
		BrivalorAlarmHelper.INSTANCE.fetchUserInfo(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
			@Override
			public void onError(Exception ex) {
				dismissLoadingView();
			}

			@Override
			public void onNotLoggedIn(String msg) {
				dismissLoadingView();
				startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "BRIVALOR").putExtra("hasLogin", false));
			}

			@Override
			public void onSuccess(String result) {
				dismissLoadingView();
				startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "BRIVALOR").putExtra("hasLogin", true));
			}
		});
    }

    private void openTidal() {
        showLoadingView();
        TidalLoginHelper.updateTidalUserInfo(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                // Besides hiding the loading view, a Tidal error prints the stack trace and logs
                // the message. No toast is shown.
                ex.printStackTrace();
                dismissLoadingView();
                Logger.error("MUZO-UI", "get user info error = " + ex.getMessage());
            }

            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Tidal").putExtra("hasLogin", false));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Tidal").putExtra("hasLogin", true));
            }
        });
    }

    private void openPandora() {
        showLoadingView();
        PandoraLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                dismissLoadingView();
            }

            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Pandora").putExtra("hasLogin", false));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Pandora").putExtra("hasLogin", true));
            }
        });
    }

    private void openPandora2() {
        showLoadingView();
        PandoraManager.INSTANCE.fetchUserInfo(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                dismissLoadingView();
            }
            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Pandora2").putExtra("hasLogin", false));
            }
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Pandora2").putExtra("hasLogin", true));
            }
        });
    }

    private void openPlex() {
        showLoadingView();
        PlexServerConfig.INSTANCE.login(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                dismissLoadingView();
            }

            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Plex").putExtra("hasLogin", false));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Plex").putExtra("hasLogin", true));
            }
        });
    }

    private void openPrime() {
        showLoadingView();
        PrimeLogin.INSTANCE.login(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                dismissLoadingView();
            }
            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Prime").putExtra("hasLogin", false));
            }
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Prime").putExtra("hasLogin", true));
            }
        });
    }

    private void openVeltabex() {
        showLoadingView();
        VeltabexHelper.INSTANCE.getUserInfo(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                // A Veltabex error shows a "content_Fail" message through DebugLog with the app
                // context before the loading view is hidden.
                DebugLog.showError(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Fail"));
                dismissLoadingView();
            }

            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Veltabex").putExtra("hasLogin", false));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Veltabex").putExtra("hasLogin", true));
            }
        });
    }

    private void openRhapsody() {
        showLoadingView();
        RhapsodyPlaybackHelper.INSTANCE.fetchUserInfoForDevice(WAApplication.sInstance.selectedDevice, "Rhapsody", new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                // A Rhapsody error shows a failure toast, so the user gets feedback and not just a
                // vanished spinner.
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("torraria_Fail"));
            }

            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Rhapsody").putExtra("hasLogin", false));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Rhapsody").putExtra("hasLogin", true));
            }
        });
    }

    private void openSoundCloud() {
        showLoadingView();
        SoundCloudLogin.INSTANCE.fetchUserInfo(WAApplication.sInstance.selectedDevice, false, new ErrorCallback() {
            @Override
            public void onError(Exception ex) {
                dismissLoadingView();
            }

            @Override
            public void onNotLoggedIn(String msg) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "SoundCloud").putExtra("hasLogin", false));
            }

            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "SoundCloud").putExtra("hasLogin", true));
            }
        });
    }

    private void openIxsaVex() {
        showLoadingView();
        IxsaVexHelper.INSTANCE.getUserInfo(WAApplication.sInstance.selectedDevice, false,
                new ErrorCallback() {
                    @Override
                    public void onError(Exception ex) {
                        dismissLoadingView();
                    }

                    @Override
                    public void onNotLoggedIn(String msg) {
                        dismissLoadingView();
                        startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "IxsaVex").putExtra("hasLogin", false));
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "IxsaVex").putExtra("hasLogin", true));
                    }
                });
    }

    private void openCalmRadio() {
        showLoadingView();

        QualityPolicy.INSTANCE.fetchUserInfo(WAApplication.sInstance.selectedDevice, false,
                new ErrorCallback() {
                    @Override
                    public void onError(Exception ex) {
                        dismissLoadingView();
                    }

                    @Override
                    public void onNotLoggedIn(String msg) {
                        dismissLoadingView();
                        startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "CalmRadio").putExtra("hasLogin", false));
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "CalmRadio").putExtra("hasLogin", true));
                    }
                });
    }

    /**
     * The device status check runs in place of a login probe. Only success navigates, always with
     * hasLogin true. Both onError and onNotLoggedIn just hide the loading view.
     */
    private void openNewTuneIn() {
        showLoadingView();
		DeviceStatusChecker.INSTANCE.checkStatus(WAApplication.sInstance.selectedDevice, new ErrorCallback() {
			@Override
			public void onError(Exception ex) {
				dismissLoadingView();
			}

			@Override
			public void onNotLoggedIn(String msg) {
				dismissLoadingView();
			}

			@Override
			public void onSuccess(String result) {
				dismissLoadingView();
				startActivity(new Intent(getActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "newTuneIn").putExtra("hasLogin", true));
			}
		});
    }

    /**
     * Uses the application context, so the toast does not depend on this fragment's activity.
     */
    public void showFirmwareOutdatedToast() {
        Toast.makeText(WAApplication.sInstance.getApplicationContext(), ThemeUtils.getLocalizedText("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Below Android M no runtime check is made. On M and later, both coarse and fine location must
     * already be granted to go straight to openNewTuneIn. Otherwise both are requested with
     * request code 10.
     */
    private void openNewTuneInWithLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Logger.error("Location", "FragMenuContentLT:requestLocationPermison: authorized");
                openNewTuneIn();
            } else {
                Logger.error("Location", "FragMenuContentLT:requestLocationPermison: notDetermined");
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 10);
            }
        } else {
            openNewTuneIn();
        }
    }

    /**
     * Request code 10 matches the one sent in openNewTuneInWithLocation. The grant results are not
     * read before openNewTuneIn runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            openNewTuneIn();
        }
    }

    /**
     * Observer callback. The base class handles the message first. Only a menu message of type
     * TYPE_MDS_CHANGED goes on to the share-entry check, and nothing here runs when hideUpnpShare
     * is set.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (FeatureFlags.hideUpnpShare) {
            return;
        }

        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageMenu = (MessageMenuObject) data;
            if (messageMenu.getType() == MessageMenuType.TYPE_MDS_CHANGED) {
                ensureUpnpShareEntry();
            }
        }
    }

    /**
     * Treats any entry with count 3 as the share entry. If none is found, it appends one with
     * count 3 when music sharing is enabled. Because the appended entry has count 3, later MDS
     * messages find it and add no duplicate. It returns quietly if initView has not yet built the
     * adapter.
     */
    private void ensureUpnpShareEntry() {
        if (sourceAdapter == null) {
            return;
        }

        List<DeviceSetting> musicList = sourceAdapter.getItems();
        boolean exist = false;
        for (DeviceSetting dList : musicList) {
            if (dList.getCount() == 3) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            if (FeatureFlags.supportsMusicShare) {
                DeviceSetting item = new DeviceSetting(ThemeUtils.getLocalizedText("mymusic_Home_Music_Share"), 3, "UPnPServer");
                musicList.add(item);
            }
            // The refresh is posted rather than called directly, so notifyDataSetChanged runs on
            // the handler's looper. It is posted whenever no count-3 entry was found, even if none
            // was added.
            handler.post(FragAlarmMusicChooser.this::refreshSourceList);
        }
    }

    private void updateTheme() {
        titleView.setText(ThemeUtils.getLocalizedText("alarm_Music").toUpperCase());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_alarm_music_menu;
    }


	/**
	 * Picks the stream field to test and delegates to MenuBarUtils.isSourceVisible with the
	 * device's capability and plm_support. A null device counts as enabled.
	 */
	public static boolean isSourceEnabled(int category, DeviceItem dev) {
		if (dev == null) {
			return true;
		}
		int streams = dev.devStatus.streams;
		int plm_support = dev.devStatus.plm_support;
		int capability = dev.devStatus.capability;

		int streamAll = dev.devStatus.streamAll;
		// A streamAll of -1 falls back to the streams field. For example, streamAll = -1 and
		// streams = S builds MenuBarState(capability, plm_support, S). Any other streamAll value
		// is used as it stands.
		if (streamAll == -1) {
			final boolean enabled = MenuBarUtils.isSourceVisible(new MenuBarState(capability, plm_support, streams), category);
            if (!enabled) {
            	return false;
			}
		} else {
			final boolean enabled = MenuBarUtils.isSourceVisible(new MenuBarState(capability, plm_support, streamAll), category);
            if (!enabled) {
            	return false;
			}
		}
		return true;
	}

}
