/*
 * Shows a picker for the current device's audio source: cloud (wifi), Bluetooth, line-in and TF
 * card. onCreateView inflates or reuses the root view. initView then applies localized labels and
 * theme drawables and hides the boxes the device status does not support, and bindSlots sends
 * every button tap through one listener. A tap sends a play-mode switch for WAApplication's
 * current device and finishes the host activity; the TF card case does this only after a disk
 * check succeeds, and the Bluetooth, line-in and TF card cases also schedule a delayed reload
 * broadcast. onResume highlights the button that matches what the device is playing now.
 */
package com.galsaza.view.pagesmsccontent.globalactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import app.lang.ThemeUtils;

public class FragAudioPlayPlayModeHome extends FragGlobalBackBase {
    private View rootView = null;
    private ImageView cloudPlayButton = null;
    private ImageView bluetoothPlayButton = null;
    private ImageView lineInButton = null;
    private ImageView tfCardPlayButton = null;
    private DeviceInfoExt deviceInfoExt = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; disk-query callbacks and the
     * onResume highlight are posted through it before they touch views.
     */
    private Handler handler = new Handler();
    private TextView closeButton = null;
    TextView cloudPlayLabel, bluetoothPlayLabel, tfCardPlayLabel;
    private TextView lineInLabel;

    /**
     * All five views share clickListener, so initView must have run first; until then these fields
     * are null.
     */
    public void bindSlots() {
        cloudPlayButton.setOnClickListener(clickListener);
        bluetoothPlayButton.setOnClickListener(clickListener);
        lineInButton.setOnClickListener(clickListener);
        tfCardPlayButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * Dispatches by view identity. The wifi, Bluetooth and line-in cases send the mode switch and
     * finish the activity at once without waiting for the device, while the TF card case leaves
     * both to checkTfCardAndPlay.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
            if (v == cloudPlayButton) {
                // Cloud play switches back to wifi mode and, unlike the other sources, schedules
                // no reload broadcast.
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "wifi");

                ActivityStackManager.getInstance().finishActivity(getActivity());
            } else if (v == bluetoothPlayButton) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "bluetooth");
                ActivityStackManager.getInstance().finishActivity(getActivity());
                // The broadcast is scheduled after the finish request; it goes through a new
                // Handler on the click's thread, so it can still fire after this fragment is gone.
                sendReloadBroadcast();
                return;
            } else if (v == lineInButton) {
                DeviceSettingAction.switchPlayModeSimple(deviceItem, "line-in");
                ActivityStackManager.getInstance().finishActivity(getActivity());
                sendReloadBroadcast();
                return;
            } else if (v == tfCardPlayButton) {
                // The disk query answers asynchronously, so the reload broadcast is scheduled here
                // whether or not a card turns out to be present.
                checkTfCardAndPlay();
                sendReloadBroadcast();
                return;
            } else if (v == closeButton) {
                ActivityStackManager.getInstance().finishActivity(getActivity());
            }
        }
    };

    /**
     * Asks the device for its media disk info before switching to udisk mode. Both callbacks hop
     * onto handler before touching the UI, and onFailure shows the insert-card toast.
     */
    private void checkTfCardAndPlay() {
        QueuePlaybackHelper.queryMediaDiskInfo(new QueuePlaybackHelper.MediaDiskCallback() {

            @Override
            public void onFailure(Throwable error) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Please insert TF card"));
                    }
                });
            }

            @Override
            public void onSuccess(final String result) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // The count is the text before the first colon: for "2:..." str[0] is "2",
                        // so the mode switches to udisk and the activity finishes; "0" or a blank
                        // first field shows the TF card toast; a negative count does nothing.
                        String[] str = result.split(":");

                        // The fragment may have been detached while the query was in flight, and
                        // without an activity there is nothing to toast into or finish.
                        if (getActivity() == null) {
                            return;
                        }
                        if (str[0] != null && str[0].trim().length() > 0 && Integer.parseInt(str[0]) != 0) {
                            if (Integer.parseInt(str[0]) > 0) {
                                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                                if (deviceItem == null) {
                                    return;
                                }
                                DeviceSettingAction.switchPlayModeSimple(deviceItem, "udisk");
                                ActivityStackManager.getInstance().finishActivity(getActivity());
                            }
                        } else {
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("global_audioplay_tfcard"));
                        }
                    }

                });
            }
        });
    }

    private void sendReloadBroadcast() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                WAApplication.sInstance.sendBroadcast(new Intent("right reload data"));
            }
        }, 3500);
    }

    /**
     * Looks views up in rootView, so onCreateView must set rootView first. Three labels are
     * null-checked in case the layout lacks them; the line-in label and every button are used
     * without a check.
     */
    public void initView() {

        cloudPlayButton = (ImageView) rootView.findViewById(R.id.vimg_cloudplay);
        bluetoothPlayButton = (ImageView) rootView.findViewById(R.id.vimg_blueplay);
        lineInButton = (ImageView) rootView.findViewById(R.id.vimg_linein);
        tfCardPlayButton = (ImageView) rootView.findViewById(R.id.vimg_tfcardplay);
        closeButton = (TextView) rootView.findViewById(R.id.txt_dev_close);
        lineInLabel = (TextView) rootView.findViewById(R.id.vtxt_linein);
        cloudPlayLabel = (TextView) rootView.findViewById(R.id.vtxt_cloudplay);
        bluetoothPlayLabel = (TextView) rootView.findViewById(R.id.vtxt_bluetoothplay);
        tfCardPlayLabel = (TextView) rootView.findViewById(R.id.vtxt_tfcardplay);

        if (cloudPlayLabel != null) {
            cloudPlayLabel.setText(ThemeUtils.getLocalizedText("Cloud play"));
        }
        if (bluetoothPlayLabel != null) {
            bluetoothPlayLabel.setText(ThemeUtils.getLocalizedText("Bluetooth play"));
        }
        if (tfCardPlayLabel != null) {
            tfCardPlayLabel.setText(ThemeUtils.getLocalizedText("Mirco SD play"));
        }
        lineInLabel.setText(ThemeUtils.getLocalizedText("devicelist_Line_In"));

        // Each theme drawable replaces the layout background only when the theme supplies one; a
        // null result keeps the layout's default.
        Drawable cloudPlayBtnDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "select_btn_cloudplay");
        if (cloudPlayBtnDrawable != null) {
            cloudPlayButton.setBackgroundDrawable(cloudPlayBtnDrawable);
        }
        Drawable bluetoothPlayBtnDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "select_btn_bluetoothplay");
        if (bluetoothPlayBtnDrawable != null) {
            bluetoothPlayButton.setBackgroundDrawable(bluetoothPlayBtnDrawable);
        }
        Drawable lineInBtnDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "select_btn_linein");
        if (lineInBtnDrawable != null) {
            lineInButton.setBackgroundDrawable(lineInBtnDrawable);
        }
        Drawable playBtnDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "select_btn_tfcardplay");
        if (playBtnDrawable != null) {
            tfCardPlayButton.setBackgroundDrawable(playBtnDrawable);
        }

        Drawable bgDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_backgound");
        if (bgDrawable != null) {
            rootView.setBackgroundDrawable(bgDrawable);
        }
        Drawable logoDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_logo");
        if (logoDrawable != null) {
            rootView.findViewById(R.id.txt_dev_title).setBackgroundDrawable(logoDrawable);
        }
        Drawable closeDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "select_btn_close");
        if (closeDrawable != null) {
            closeButton.setBackgroundDrawable(closeDrawable);
        }

        // Without a current device or its status, the support checks below are skipped and every
        // source box stays visible.
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        if (deviceItem.devStatus == null) {
            return;
        }
        int plmoption = deviceItem.devStatus.plm_support;
        int streamoption = deviceItem.devStatus.streams;
        int capability = deviceItem.devStatus.capability;
        // The status fields plm_support, streams and capability are packed into one MenuBarState
        // so MenuBarUtils can answer per-source support.
        MenuBarState currentMenuBarState = new MenuBarState(capability, plmoption, streamoption);
        // 1: line-in, 2: bluetooth
        if (!MenuBarUtils.isSupported(currentMenuBarState, 1)) {
            // INVISIBLE rather than GONE keeps the box's space, so the remaining buttons do not
            // shift.
            rootView.findViewById(R.id.vlinein).setVisibility(android.view.View.INVISIBLE);
        }
        if (!MenuBarUtils.isSupported(currentMenuBarState, 2)) {
            rootView.findViewById(R.id.vbluebox).setVisibility(android.view.View.INVISIBLE);
        }
        // The TF card box appears only when the status reports a non-empty usb value;
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(deviceItem.devStatus.usb)) {
            rootView.findViewById(R.id.vtfcardbox).setVisibility(android.view.View.INVISIBLE);
        }
    }

    public void initUtils() {

    }

    /**
     * The root view is inflated once and reused, but initView and bindSlots run on every call, so
     * labels, drawables and visibility are refreshed against the current device each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_audioplaymode_home, null);

        } else {
            // A reused view may still be attached to its old container; it is detached first
            // because a View that has a parent cannot be added to another.
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                if (deviceItem == null) {
                    return;
                }
                deviceInfoExt = deviceItem.devInfoExt;
                // Sources are tested in a fixed order, so only one button gets a selected
                // drawable: Bluetooth in the play medium or track source wins first, then an
                // EXTERNAL_USB, UDISK or USBDiskQueue source, then line-in, and anything else
                // counts as cloud play. For example, a medium of "LINE-IN" with track source
                // "BLUETOOTH" highlights Bluetooth.
                if (deviceInfoExt.getDlnaPlayMedium().contains("BLUETOOTH") || deviceInfoExt.getDlnaTrackSource().contains("BLUETOOTH")) {
                    Drawable bluetoothPlayButtonSelectedDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_audioplay_bluetoothplay_selected");
                    if (bluetoothPlayButtonSelectedDrawable != null) {
                        bluetoothPlayButton.setBackgroundDrawable(bluetoothPlayButtonSelectedDrawable);
                    }
                } else if (deviceInfoExt.getDlnaPlayMedium().contains("EXTERNAL_USB") || deviceInfoExt.getDlnaPlayMedium().contains("UDISK") || deviceInfoExt.getDlnaTrackSource().contains("USBDiskQueue")) {
                    Drawable btnDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_audioplay_tfcardplay_selected");
                    if (btnDrawable != null) {
                        tfCardPlayButton.setBackgroundDrawable(btnDrawable);
                    }
                } else if (deviceInfoExt.getDlnaPlayMedium().contains("LINE-IN") || deviceInfoExt.getDlnaTrackSource().contains("LINE-IN")) {
                    Drawable lineInBtnDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_audioplay_output_selected");
                    if (lineInBtnDrawable != null) {
                        lineInButton.setBackgroundDrawable(lineInBtnDrawable);
                    }
                } else {
                    Drawable cloudPlayButtonSelectedDrawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_audioplay_cloudplay_selected");
                    if (cloudPlayButtonSelectedDrawable != null) {
                        cloudPlayButton.setBackgroundDrawable(cloudPlayButtonSelectedDrawable);
                    }
                }

            }
        });

    }

}
