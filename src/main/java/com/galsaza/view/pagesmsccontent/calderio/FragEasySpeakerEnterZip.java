/*
 * Prompts the user for a zip code for weather updates, then sends it to the selected device. Once
 * the activity exists, it reads the device config and pre-fills any stored zip. The complete
 * button is enabled only while the field has text. A send that succeeds, or a tap on skip, can
 * hand off to the Alexa ready page in the music content activity. That hand-off makes the device
 * current and starts a delayed refresh of playback state. onCreateView must run before initView
 * and fetchZipCode, because it sets deviceItem and intent, which both of them read.
 */
package com.galsaza.view.pagesmsccontent.calderio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;

public class FragEasySpeakerEnterZip extends FragEasySpeakerBase
{
    private Button completeButton, skipButton, prevButton;
    private EditText zipEdit;
    TextView labelView;

    private String zipCode;
    private Intent intent;
    private JSONObject json;

    private DeviceItem deviceItem;
    private final String keyZipCode = "zipcode";
    private final String keyStatus = "status";
    private final String keyUnknownCommand = "unknown command";

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        fetchZipCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept across view recreations, so it is inflated only once per
        // fragment instance.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_easy_speaker_enterzip, null);
        }
        deviceItem = WAApplication.sInstance.selectedDevice;
        // Set before initView, because initView checks this intent for the zipcode extra.
        intent = getActivity().getIntent();

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    public void initUtils()
    {
    }

    public void bindSlots()
    {
        zipEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                zipCode = zipEdit.getText().toString();
                // Keeps the complete button in step with the field: typing "9" enables it, and
                // clearing back to "" disables it.
                if (!zipCode.equals("") && zipCode != null) {
                    completeButton.setEnabled(true);
                } else {
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zipCode = zipEdit.getText().toString();
                if (zipCode != null && !zipCode.equals("")) {
                    // Sends the typed zip. Each outcome ends in onZipSetResult, with true meaning
                    // failure.
                    DeviceSettingAction.setDeviceOptionValue(deviceItem, zipCode, new NoOpCallback() {

                        @Override
                        public void onError2(Exception e) {
                            super.onError2(e);
                            onZipSetResult(true);
                        }

                        @Override
                        public void onSuccess2(Object o) {
                            super.onSuccess2(o);
                            // A null result goes through onError2, so the user sees the same
                            // failure toast as on a transport error.
                            if(o == null) {
                                onError2(new Exception("error"));
                            } else {
                                HttpResult httpResult = (HttpResult) o;
                                // The response body arrives in the url field. The literal "unknown
                                // command" reply counts as failure.
                                if(httpResult.url.equals(keyUnknownCommand)) {
                                    onZipSetResult(true);
                                } else {
                                    String status = parseJsonField(httpResult.url, keyStatus);
                                    // Only status "ok" counts as success. A body without a status
                                    // field makes parseJsonField return null, and
                                    // "ok".equals(null) is false, so that case also fails.
                                    if("ok".equals(status)) {
                                        onZipSetResult(false);
                                    } else {
                                        onZipSetResult(true);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip leaves the page only when openAmazonIfNeeded's conditions hold; otherwise
                // the tap has no visible effect.
                openAmazonIfNeeded(deviceItem);
            }
        });

        // Back closes the whole hosting activity, not just this fragment.
        prevButton.setOnClickListener(view -> getActivity().finish());
    }

    public void initView()
    {
        zipEdit = (EditText) rootView.findViewById(R.id.enterzip_edit);
        completeButton = (Button) rootView.findViewById(R.id.enterzip_btn);
        skipButton = (Button) rootView.findViewById(R.id.skip_btn);
        prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        labelView = (TextView) rootView.findViewById(R.id.vtxt_label1);
        if (labelView != null) {
            labelView.setText(ThemeUtils.getLocalizedText("ENTER ZIP FOR WEATHER UPDATES"));
        }
        completeButton.setText(ThemeUtils.getLocalizedText("COMPLETE SETUP"));
        skipButton.setText(ThemeUtils.getLocalizedText("SKIP"));
        // When the page was opened with a zipcode extra, it offers prev instead of skip.
        // openAmazonIfNeeded also declines to navigate in that case.
        if(intent.hasExtra(keyZipCode)) {
            prevButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        }
        // Sets the starting enabled state to match what the text watcher would decide for the
        // current text.
        zipCode = zipEdit.getText().toString();
        if (!zipCode.equals("") && zipCode != null) {
            completeButton.setEnabled(true);
        } else {
            completeButton.setEnabled(false);
        }
    }

    private void fetchZipCode() {
        // With no selected device, nothing is fetched and the field stays as inflated.
        if(deviceItem != null) {
            DeviceSettingAction.getDeviceConfig(deviceItem, new NoOpCallback() {

                @Override
                public void onError2(Exception e) {
                    super.onError2(e);
                }

                @Override
                public void onSuccess2(Object o) {
                    super.onSuccess2(o);
                    if(o == null) {
                        onError2(new Exception("error"));
                    } else {
                        HttpResult httpResult = (HttpResult) o;
                        if(!httpResult.url.equals(keyUnknownCommand)) {
                            String zipCode = parseJsonField(httpResult.url, keyZipCode);
                            // Only a non-blank stored zip is copied in. setText fires the text
                            // watcher, which enables the complete button.
                            if(zipCode != null && !zipCode.trim().equals("")) {
                               zipEdit.setText(zipCode);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the field as a string, or null when the text is not a JSON object or the key is
     * absent, because getString throws JSONException then. Each call overwrites the json field.
     */
    private String parseJsonField(String jsonStr, String field) {
        String result = null;
        try {
            json = new JSONObject(jsonStr);
            result = json.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both branches clear the field, which through the watcher disables the complete button again.
     * Only success can continue to the Alexa page.
     */
    private void onZipSetResult(boolean isError) {
        if(isError) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Set_fail"));
            zipEdit.setText("");
        } else {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Successfully_Set"));
            zipEdit.setText("");
            openAmazonIfNeeded(deviceItem);
        }
    }


    private void openAmazonIfNeeded(DeviceItem deviceItem) {
        // All three must hold: a device, a non-blank alexa_ver on its devStatus, and no zipcode
        // extra on the intent.
        if(deviceItem != null && !StringUtils2.isBlank(deviceItem.devStatus.alexa_ver) && !intent.hasExtra(keyZipCode)) {
            clickAmazon(deviceItem);
            // The Alexa page was placed in the music content activity, so this setup activity is
            // closed afterwards.
            getActivity().finish();
        }
    }

    /**
     * The thread itself does no waiting. It queues work on the handler: three broadcasts to the
     * music activity after 10 ms, then a right-fragment update after 180 ms. It also sends a
     * placeholder broadcast at once if a menu reload is still pending. The caller has already
     * checked that the activity is non-null.
     */
    private void startPlaybackRefresh(final DeviceItem deviceItem) {
        final MusicContentPagersActivity activity = ActivityStackManager.getInstance().findMusicContentPagersActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.sendBroadcast(new Intent("play status update"));
                        activity.sendBroadcast(new Intent("album info update "));
                        activity.sendBroadcast(new Intent("album cover update "));
                    }
                }, 10);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RightFragObservable.getInstance().notifyUpdate();
                    }
                }, 180);

                if (MenuSlideManager.getInstance().isReloadPending()) {
                    MenuSlideManager.getInstance().sendPlaceholderBroadcast();
                }
            }
        }).start();
    }

    // Makes the device current and opens the Alexa ready page in the main content frame
    private void clickAmazon(DeviceItem deviceItem) {
        final MusicContentPagersActivity activity = ActivityStackManager.getInstance().findMusicContentPagersActivity();
        // Without the music content activity there is nowhere to show the page, so nothing
        // changes.
        if (activity == null) {
            return;
        }

        DeviceItem currentDev = deviceItem;
        DeviceService ds = DlnaServiceProviderPool.getInstance().getProvider(currentDev.uuid);
        // A device with no registered provider is left alone, and the current device stays as it
        // was.
        if (ds == null) {
            return;
        }

        // The provider, current device and label are all switched before the fragment is built,
        // because dataInfo reads currentDevice back from the application.
        WAApplication.sInstance.setCurrentServiceProvider(ds);
        WAApplication.sInstance.currentDevice = currentDev;
        WAApplication.sInstance.label = currentDev.uuid;
        MenuSlideManager.getInstance().switchDevice(currentDev.uuid);
        MenuSlideManager.getInstance().setReloadPending(false);
        // Clears the existing fragment stack so the Alexa page replaces vfrag from an empty state.
        activity.popAllFragments();
        FragAmazonAlexaReadyInfo fragInfo = new FragAmazonAlexaReadyInfo();
        DataInfo dataInfo = new DataInfo();
        dataInfo.deviceItem = WAApplication.sInstance.currentDevice;
        dataInfo.frameId = R.id.vfrag;
        fragInfo.setDataInfo(dataInfo);
        FragmentNavigator.replaceFragment(activity,R.id.vfrag, fragInfo,false);
        // Shows the left tab and hides the center page so the replaced vfrag content is what the
        // user sees.
        activity.showLeftTab(true); activity.showCenterPage(false);
        startPlaybackRefresh(deviceItem);
    }
}
