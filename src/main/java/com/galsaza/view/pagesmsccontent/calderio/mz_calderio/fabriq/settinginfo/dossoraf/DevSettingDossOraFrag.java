/*
 * Shows a settings screen for the selected speaker, with its name and a rename dialog, an Alexa
 * log-in/sign-out toggle and a factory reset. onCreateView binds the views, and each onResume asks
 * AlexaManager for the login state. That callback records the state in loggedIn and sends a
 * message to the handler, which rewrites the button and description texts. Taps go through
 * onClick, where the Alexa text either logs out or fetches a profile and opens the login fragment,
 * depending on loggedIn. A confirmed reset requests device extras, then a PollingTimer refreshes
 * the device on a timer thread and finally finishes the activity through the handler.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo.dossoraf;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.alexa.AlexaManager;

import choice.ChoiceItem;

import app.dialog.DeviceAliasDialog;
import app.dialog.NoticeDialog;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import logging.Logger;

import app.net.NoOpCallback;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class DevSettingDossOraFrag extends FragCaldeRioBackBase implements View.OnClickListener {
    private View rootView = null;
    private View headerView;
    private Button backButton;
    private TextView titleView;
    private RelativeLayout settingLayout;
    private TextView nameText;
    private ImageView writeNameImage;
    private ImageView settingImage;
    private TextView contentText;
    private TextView signOutText;
    private TextView resetText;

    private DeviceItem deviceItem;
    /**
     * Taken from the application in the constructor, so it is set before the fragment is attached;
     * it supplies the gray input color and acts as a guard in openAlexaLogin's error path.
     */
    private Resources resources;
    /**
     * Last state reported by checkAlexaLoginState; it stays false until the first reply, so a tap
     * on the Alexa text before then starts the login flow.
     */
    private boolean loggedIn = false;

    /**
     * Callbacks and the polling timer reach the views through this handler; message 0 shows the
     * logged-out texts and message 1 the signed-in texts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    signOutText.setText(ThemeUtils.getLocalizedText("fabriq_txt_053"));
                    contentText.setText(ThemeUtils.getLocalizedText("doss_dev_setting_content_002"));
                    break;
                case 1:
                    signOutText.setText(ThemeUtils.getLocalizedText("alexa_Sign_Out").toUpperCase());
                    // The localized template is formatted with an empty string filling its
                    // placeholder, so no account detail appears in the description.
                    contentText.setText(String.format(ThemeUtils.getText(WAApplication.sInstance,
                            0,
                            "doss_dev_setting_content_001"),
                            "")
                    );
                    break;

            }
        }
    };

    public DevSettingDossOraFrag() {
        super();
        this.resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because bindSlots and initUtils use the fields it assigns.
        rootView = inflater.inflate(R.layout.dev_setting_dossora_frag, container, false);
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state is queried again on every resume, so the toggle text and loggedIn follow
        // the latest reply rather than the last tap.
        checkAlexaLoginState();
    }

    /**
     * Fetches the device's Alexa profile and, if it is complete, adds the login fragment into
     * R.id.vframe with the device and profile attached.
     */
    private void openAlexaLogin(DeviceItem device) {
        AlexaManager.getAlexaProfile(device, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                // The error can arrive after the fragment has left its activity; with no activity
                // there is nothing to show a toast on.
                if (getActivity() == null) {
                    return;
                }
                if (resources == null) {
                    return;
                }

                Toast toast = Toast.makeText(getActivity(),
                        ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onSuccess2(Object body) {
                if (body == null) {
                    return;
                }

                if (!(body instanceof AlexaProfileInfo)) {
                    return;
                }

                AlexaProfileInfo profileInfo = (AlexaProfileInfo) body;
                // All four profile fields must be non-empty; a profile missing any of them gets
                // the same retry toast as a network error.
                if (TextUtils.isEmpty(profileInfo.name) || TextUtils.isEmpty(profileInfo.client_id)
                        || TextUtils.isEmpty(profileInfo.client_secert)
                        || TextUtils.isEmpty(profileInfo.url)) {

                    Toast toast = Toast.makeText(getActivity(),
                            ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT);
                    toast.show();

                } else {
                    // The DataInfo carries the device and target frame so the login fragment can
                    // keep working in the same container.
                    FragAmazonAlexaLogin fragAmazonAlexaLogin = new FragAmazonAlexaLogin();
                    DataInfo dataInfo = new DataInfo();
                    dataInfo.deviceItem = device;
                    dataInfo.frameId = R.id.vframe;
                    fragAmazonAlexaLogin.setDataInfo(dataInfo);

                    fragAmazonAlexaLogin.setUseDeviceFrame(true);
                    fragAmazonAlexaLogin.setProfileInfo(profileInfo);
                    FragmentNavigator.addFragment(getActivity(),
                            R.id.vframe, fragAmazonAlexaLogin, false);
                }

            }
        });

    }

    private void checkAlexaLoginState() {
        // Both callbacks dismiss this loading view, so the spinner ends whether or not the query
        // succeeds.
        showLoadingView();

        AlexaManager.getUserInfo(deviceItem, "ALEXA", new AlexaManager.LoginCallback() {
            @Override
            public void onError(int code, Exception e) {
                dismissLoadingView();
                // Any error is treated as logged out, which makes the next tap on the Alexa text
                // open the login flow.
                loggedIn = false;
                Message message = Message.obtain();
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess3(AmazonLoginInfo loginInfo) {
                dismissLoadingView();
                if (handler == null) {
                    return;
                }

                // Message.obtain starts with what 0, so a msg other than "login" or "not login"
                // still shows the logged-out texts while loggedIn keeps its previous value.
                Message message = Message.obtain();
                if (loginInfo.msg.equals("login")) {
                    message.what = 1;
                    loggedIn = true;
                } else if (loginInfo.msg.equals("not login")) {
                    message.what = 0;
                    loggedIn = false;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Signs the device out of Alexa and, on success, replaces the content with the Alexa
     * ready-info screen.
     */
    private void alexaLogOut(DeviceItem alexaDevice) {
        showLoadingView();
        AlexaManager.logOutAlexa(alexaDevice, new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                Logger.e("AMAZON-ALEXA", "alexaLogOut onFailure ");
                // On failure the loading view is dismissed and a fixed code toast is shown;
                // loggedIn and the texts stay unchanged.
                WAApplication.sInstance.showToast(getActivity(), true, "Code = -1002");
                dismissLoadingView();
            }

            @Override
            public void onSuccess2(Object body) {
                Logger.e("AMAZON-ALEXA", "alexaLogOut success");
                dismissLoadingView();
                if (handler == null) {
                    return;
                }

                // The UI change is posted to the handler so fragment transactions run through its
                // looper rather than directly inside the network callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragAmazonAlexaReadyInfo readyInfo = new FragAmazonAlexaReadyInfo();
                        DataInfo dataInfo = new DataInfo();
                        dataInfo.deviceItem = alexaDevice;
                        dataInfo.frameId = R.id.vframe;
                        readyInfo.setDataInfo(dataInfo);

                        // The ready-info fragment is put into R.id.vframe first, then the activity
                        // is cast to MusicContentPagersActivity and its fragment stack is cleared.
                        FragmentNavigator.replaceFragment(getActivity(), dataInfo.frameId, readyInfo, false);
                        ((MusicContentPagersActivity) getActivity()).popAllFragments();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Four views share this listener; the ids checked here are the ones bindSlots registers.
        int id = v.getId();
        if (id == R.id.vback) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        } else if (id == R.id.vtxt_signOut) {
            // The same text acts as a toggle, and loggedIn alone picks between sign-out and login.
            if (loggedIn) {
                alexaLogOut(deviceItem);
            } else {
                openAlexaLogin(deviceItem);
            }
        } else if (id == R.id.vtxt_reset) {
            showFactoryDialog();
        } else if (id == R.id.dev_setting_layoutB) {
            showRenameDialog();
        }
    }

    private void showRenameDialog() {
        if (deviceItem == null) {
            return;
        }

        String deviceName = deviceItem.Name;
        // A device without a Name falls back to its SSID name, matching the name shown on the
        // screen.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceItem.ssidName;
        }

        String[] listDevice = ThemeUtils.getStringArray("devicemanage_devicerename_list_002");
        List<String> listString = new ArrayList<>();
        // Localized preset names equal to the current name are skipped to avoid a duplicate; for
        // presets Kitchen, Bedroom and Office with current name Office, the list becomes Bedroom,
        // Kitchen, and then Office is put in front.
        for (int i = 0; i < listDevice.length; i++) {
            if (!ThemeUtils.getLocalizedText(listDevice[i]).equals(deviceName)) {
                listString.add(ThemeUtils.getLocalizedText(listDevice[i]));
            }
        }

        // String.compareTo is case-sensitive, so upper-case names sort before lower-case ones.
        Collections.sort(listString, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        // The current name always comes first and is preselected
        listString.add(0, deviceName);

        // Only index 0, the current name, is marked as chosen.
        List<ChoiceItem> listItem = new ArrayList<>();
        for (int i = 0; i < listString.size(); i++) {

            if (i == 0) {
                listItem.add(new ChoiceItem(listString.get(i), true));
            } else {
                listItem.add(new ChoiceItem(listString.get(i), false));
            }

        }

        DeviceAliasDialog deviceAliasDialog = new DeviceAliasDialog(getActivity(), listItem);
        deviceAliasDialog.setInputText(deviceName);
        deviceAliasDialog.setTitle(ThemeUtils.getLocalizedText("Name_your_speaker"));
        deviceAliasDialog.setConfirmText(ThemeUtils.getLocalizedText("content_Confirm"));
        deviceAliasDialog.setInputColor(resources.getColor(R.color.gray));
        deviceAliasDialog.setCallback(new DeviceAliasDialog.AliasCallback() {
            @Override
            public void onAliasSet(final String alia) {

                // Only nameText changes, two seconds after the alias is set. The header title
                // keeps its caption.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nameText.setText(alia);
                    }
                }, 2000);
            }
        });

        deviceAliasDialog.show();
    }

    private void showFactoryDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.setButtonTexts(ThemeUtils.getLocalizedText("adddevice_Cancel").toUpperCase(),
                ThemeUtils.getLocalizedText("devicelist_Done").toUpperCase());

        noticeDialog.setDescription(ThemeUtils.getLocalizedText("Are you sure you want to restore this speaker to factory settings?"));
        noticeDialog.setIconResource(ResourceLookup.getDrawableId("devicemanage_devicelist_fabriq_026"));
        noticeDialog.setListener(new NoticeDialog.NoticeListener() {
            @Override
            public void onCancel(Dialog dialog) {
                noticeDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                noticeDialog.dismiss();
                WAApplication app = WAApplication.sInstance;
                // The device is read from the application at confirmation time, not from the
                // deviceItem field, and a reset with no selected device does nothing further.
                DeviceItem deviceItem = app.selectedDevice;
                if (deviceItem == null) {
                    return;
                }
                // The uuid is captured before the asynchronous call so the polling timer refreshes
                // the same device even if the selection changes.
                final String uuid = deviceItem.uuid;

                showLoadingView();
                DeviceSettingAction.getDeviceExtra(deviceItem, new NoOpCallback() {
                    @Override
                    public void onError2(Exception error) {
                        super.onError2(error);
                        dismissLoadingView();
                    }

                    @Override
                    public void onSuccess2(Object body) {
                        super.onSuccess2(body);
                        // The loading view stays visible here; the polling timer dismisses it when
                        // it finishes.
                        new PollingTimer(uuid).startPolling();
                    }
                });
            }
        });

        noticeDialog.show();
    }

    /**
     * Requires initView to have run first, because the listeners go onto the views it looks up.
     */
    public void bindSlots() {
        backButton.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        signOutText.setOnClickListener(this);
        resetText.setOnClickListener(this);
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        // The selected device is read once here; updateTheme and the Alexa calls use this value
        // later.
        this.deviceItem = WAApplication.sInstance.selectedDevice;

        headerView = rootView.findViewById(R.id.vheader);
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        settingLayout = rootView.findViewById(R.id.dev_setting_layoutB);
        nameText = rootView.findViewById(R.id.txt_dev_setting_dossora_name);
        writeNameImage = rootView.findViewById(R.id.img_write_name);
        settingImage = rootView.findViewById(R.id.img_setting);
        contentText = rootView.findViewById(R.id.txt_dev_setting_dossora_content);
        signOutText = rootView.findViewById(R.id.vtxt_signOut);
        resetText = rootView.findViewById(R.id.vtxt_reset);

        // These texts are placeholders; updateTheme, which runs right after, replaces the name,
        // and the login-state reply replaces the Alexa text.
        nameText.setText(ThemeUtils.getLocalizedText("adddevice_UH_OH_"));
        resetText.setText(ThemeUtils.getLocalizedText("FACTORY RESET"));
        signOutText.setText(ThemeUtils.getLocalizedText("LOG IN"));
    }

    /**
     * Sets the title, the device name and the two icons; it reads deviceItem.Name directly, so it
     * expects initView to have set deviceItem.
     */
    public void updateTheme() {
        titleView.setText(ThemeUtils.getLocalizedText("DASHBOARD"));
        String name = deviceItem.Name;
        // A blank Name falls back to the SSID name, as in the rename dialog.
        if (StringUtils2.isBlank(name)) {
            name = deviceItem.ssidName;
        }
        nameText.setText(name);

        Drawable setting = ThemeUtils.getDrawable4(WAApplication.sInstance,
                0,
                "deviceaddflow_connectprocess_fabriq_005");
        settingImage.setImageDrawable(setting);

        Drawable writeName = ThemeUtils
                .getDrawable4(WAApplication.sInstance,
                0,
                "devicemanage_devicelist_fabriq_024_default");
        writeNameImage.setImageDrawable(writeName);
    }

    // After a factory reset, polls the device a few times and then closes the screen
    private final class PollingTimer extends Timer {
        String uuid;

        public PollingTimer(String uuid) {
            this.uuid = uuid;
        }

        /**
         * With a zero delay and a three-second period, the first tick at 0 ms and the second at
         * 3000 ms refresh the device, and the third at 6000 ms stops polling, so the device is
         * refreshed twice.
         */
        final int maxAttempts = 3;
        AtomicInteger attempts = new AtomicInteger(0);

        public void startPolling() {
            scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (attempts.addAndGet(1) >= maxAttempts) {
                        // Both the task and the timer are cancelled, so no further ticks run and
                        // the timer thread can end.
                        cancel();
                        PollingTimer.this.cancel();
                        // The timer runs on its own thread, so the dismissal and finish are posted
                        // to the handler; finish is skipped if the fragment no longer has an
                        // activity.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingView();
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        });
                    } else {
                        // Each earlier tick asks the application's device callback to refresh the
                        // device by the captured uuid.
                        WAApplication.sInstance.deviceCallback.refreshDevice(uuid);
                    }
                }
            }, 0, 3000);
        }
    }
}
