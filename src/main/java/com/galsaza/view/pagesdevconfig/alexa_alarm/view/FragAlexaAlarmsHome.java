/*
 * Shows a device's Alexa alarms in a list and keeps them current while the page is visible. Each
 * resume, and each AlexaAlarmItem event on the bus, starts a chain of calls: a device status
 * request, then a device property update, then parsing the url from the returned HttpResult into
 * alarms, then a browse of the device's ActionQueue. The parsed alarms reach the adapter only when
 * that browse returns a map with a QueueContext key. That posts message 1 to the handler, which
 * fills the adapter and shows the first alarm's time. The loading view shown during setup is
 * cleared by the property request or by a status error.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmStatusInfoItem;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlexaAlarmItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.net.HttpResult;
import app.net.NoOpCallback;

import gh.ResultCallback;
import alarm.AlexaAlarmParser;
import alarm.PresetSource;
import alarm.ui.AlarmStatusAdapter;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class FragAlexaAlarmsHome extends FragAlexaAlarmBase {
    /**
     * Taken from the application's selected device in initView, and its uuid picks the service
     * provider used to browse the queue.
     */
    DeviceItem deviceItem;

    AlarmStatusAdapter adapter;
    /**
     * Each parse replaces this list, so refreshAlarmList hands the adapter whichever list the
     * latest parse produced.
     */
    List<AlarmStatusInfoItem> alarmsList = new ArrayList<>();
    /**
     * Each parse overwrites this item, and applySourceToAlarms sets its tone id.
     */
    AlexaAlarmItem alexaAlarmItem = new AlexaAlarmItem();

    LinearLayout alarmInfoLayout;
    TextView alarmLabel;
    TextView alarmTime;
    EmptyRecyclerView recyclerView;
    TextView title;
    Button backButton;
    Button moreButton;

    private View emptyView;
    private TextView alarmEmptyText;
    private TextView alarmNoneText;


    private ImageView alarmIcon;

    /**
     * Reached from the more button and swaps the alarm source list into the vfrag container.
     */
    private void openAlarmSourceList() {
        FragAlarmSourceList frag = new FragAlarmSourceList();
        FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, true);
    }

    /**
     * Last step of the refresh chain. If there is no provider, or the result is null or lacks
     * QueueContext, the chain ends here and the newly parsed alarms stay stored but are not shown.
     */
    private void subscribeBrowseQueue() {
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);

        if (provider == null) {
            return;
        }
        provider.browseQueue("ActionQueue", new ResultCallback() {
            @Override
            public void onSuccess(Map map) {

                if (map == null) {
                    return;
                }
                if (!map.containsKey("QueueContext")) {
                    return;
                }

                Logger.e("PLAYER-UI", "browse presstype queue: " + map.get("QueueContext"));
                // The refresh goes through the handler, so onPause can drop it with
                // removeCallbacksAndMessages if the page has left the screen.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.e("PLAYER-UI", "alexa alarm browse queue exception: " + throwable.getMessage());
            }
        });
    }


    /**
     * First step of the refresh chain, and its outcome arrives in alarmCallback.
     */
    private void requestAlarmStatus() {
        DeviceSettingAction.getDeviceStatus(deviceItem, alarmCallback);
    }

    /**
     * The url is carried through the property update and parsed only if the update succeeds. On
     * failure the loading view is dismissed and nothing is parsed.
     */
    private void requestDeviceProperty(final String url) {
        DeviceSettingAction.updateDeviceProperty(deviceItem, null, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onSuccess(String command, DeviceProperty properties) {
                dismissLoadingView();
                parseAlarmResponse(url, properties);
            }

            @Override
            public void onFailure(Throwable error) {
                dismissLoadingView();

            }
        });
    }

    /**
     * Parses the given string into a fresh AlexaAlarmItem and alarm list, then browses the queue,
     * and that browse decides whether the new list is shown.
     */
    private void parseAlarmResponse(String response, DeviceProperty properties) {
        alexaAlarmItem = AlexaAlarmParser.parse(response);
        alarmsList = alexaAlarmItem.getmAlarmsList();
        subscribeBrowseQueue();
    }

    /**
     * Prefers the local time and falls back to the plain time when the local one is blank. For
     * example, an item with an empty local time and a time of 07:30 shows 07:30.
     */
    private void showAlarmTime(AlarmStatusInfoItem alarmStatusInfoItem) {
        if (alarmStatusInfoItem == null) {
            return;
        }
        alarmInfoLayout.setVisibility(View.VISIBLE);
        String localTime = alarmStatusInfoItem.getLocalTime();
        String parseTime = StringUtils2.isBlank(localTime) ? alarmStatusInfoItem.getTime() : localTime;

        alarmTime.setText(parseTime);
    }

    /**
     * A null or empty list hides the time row and is handed to the adapter so the old rows go
     * away. Otherwise the first alarm's time is shown and applySourceToAlarms fills the adapter.
     */
    private void refreshAlarmList() {
        // Guards against a refresh before initView has built the adapter.
        if (adapter == null) return;
        if (alarmsList == null || alarmsList.size() == 0) {
            alarmInfoLayout.setVisibility(View.GONE);
            adapter.setItems(alarmsList);
            adapter.notifyDataSetChanged();
        } else {
            showAlarmTime(alarmsList.get(0));
            applySourceToAlarms();
        }
    }

    private void applySourceToAlarms() {
        // Every alarm gets the same source: the selected preset's Source when it exists and is not
        // blank, otherwise an empty string, so no item keeps a source from an earlier selection.
        if (alarmsList != null && alarmsList.size() > 0) {

            // Tone id 6 is set on the parsed item whenever there are alarms.
            if (alexaAlarmItem != null)
                alexaAlarmItem.setToneid(6);

            int size = alarmsList.size();
            for (int i = 0; i < size; i++) {
                AlarmStatusInfoItem item = alarmsList.get(i);
                if (PresetSource.selectedSource != null && !StringUtils2.isBlank(PresetSource.selectedSource.Source)) {
                    item.setSource(PresetSource.selectedSource.Source);
                } else {
                    item.setSource("");
                }
            }
            adapter.setItems(alarmsList);
            adapter.notifyDataSetChanged();
        }
    }

    // Message 1 is posted once the play queue has been browsed and refreshes the list.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 triggers a refresh, and other message codes are ignored.
            if (msg.what == 1) {
                refreshAlarmList();
            }
        }
    };

    /**
     * Must run after initView, because it uses the buttons and the adapter that initView creates.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, and the null check covers a click after the
                // fragment has detached.
                if (getActivity() == null) return;
                getActivity().finish();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlarmSourceList();
            }
        });
        adapter.setOnItemClickListener(new AlarmStatusAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    /**
     * Tints the more button's icon white, and gray while pressed, and tints the empty-state alarm
     * icon gray. Each drawable is applied only when both it and its view exist, since this relies
     * on initView having run first.
     */
    private void updateTheme() {
        Drawable d2 = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add_right);
        d2 = ThemeUtils.mutateDrawable(d2);

        ColorStateList cl = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        d2 = ThemeUtils.tintDrawable(d2, cl);

        if (d2 != null && moreButton != null) {
            moreButton.setBackground(d2);
        }

        Drawable emptyAlarmDrawable = WAApplication.sResources.getDrawable(R.drawable.devicemanage_alarmsetting_001_an);
        emptyAlarmDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, emptyAlarmDrawable, ThemeColors.grayLabel);
        if (alarmIcon != null && emptyAlarmDrawable != null)
            alarmIcon.setImageDrawable(emptyAlarmDrawable);
    }


    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        // With no selected device, the views are still looked up and the field keeps its previous
        // value.
        if (deviceItem != null) this.deviceItem = deviceItem;
        alarmInfoLayout = (LinearLayout) rootView.findViewById(R.id.alarm_item_info_layout);
        alarmLabel = (TextView) rootView.findViewById(R.id.id_alarm_label);
        alarmTime = (TextView) rootView.findViewById(R.id.id_alarm_time);
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recycle_view);
        title = rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        emptyView = rootView.findViewById(R.id.id_empty_view);
        alarmIcon = rootView.findViewById(R.id.iv_alarm);
        alarmNoneText = rootView.findViewById(R.id.tv_alarm_none);
        alarmEmptyText = rootView.findViewById(R.id.tv_alarm_empty);
        // The alarm tip is HTML whose images come from the image getter, and it starts hidden.
        alarmEmptyText.setText(Html.fromHtml(HtmlUtils.getAlarmTip(), HtmlUtils.createImageGetter(getActivity()), null));
        alarmEmptyText.setVisibility(View.GONE);
        alarmNoneText.setText(ThemeUtils.getLocalizedText("alarm_You_haven_t_set_up_any_alarms_yet"));

        // The title is the localized alarm clock text in upper case.
        title.setText(ThemeUtils.getLocalizedText("devicelist_Alarm_Clock").toUpperCase());
        alarmLabel.setText("Time");
        alarmInfoLayout.setVisibility(View.GONE);


        initPageView(rootView);
        moreButton.setVisibility(View.VISIBLE);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The adapter starts on the current alarmsList, which is empty until a parse and refresh
        // have run.
        adapter = new AlarmStatusAdapter(getActivity());
        moreButton.setVisibility(View.GONE);
        adapter.setItems(alarmsList);
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getActivity(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        // Stays up until the property request finishes or the status request fails.
        showLoadingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once per instance and then reused, which keeps the
        // required order of initView, bindSlots, initUtils to a single run.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_alexa_alarms_page, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    /**
     * Drops any pending refresh message and stops bus events, so no refresh reaches the views
     * while the page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pairs with onPause, so each resume registers for AlexaAlarmItem events again and refetches
     * the alarms.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        requestAlarmStatus();
    }

    /**
     * Receives the status result, and only an HttpResult continues the chain by passing its url to
     * the property request.
     */
    private NoOpCallback alarmCallback = new NoOpCallback() {
        @Override
        public void onSuccess2(Object response) {
            super.onSuccess2(response);
            if (response != null && response instanceof HttpResult) {
                HttpResult resultResponse = (HttpResult) response;
                Logger.e("Device-Setting", "get alexa alarm response: " + resultResponse.url);
                requestDeviceProperty(resultResponse.url);
            }
        }

        @Override
        public void onError2(Exception error) {
            super.onError2(error);
            // A status error ends the chain and clears the loading view.
            dismissLoadingView();
            Logger.e("Device-Setting", "get alexa alarm Exception: " + error.getMessage());
        }
    };

    /**
     * Any AlexaAlarmItem posted on the bus restarts the whole chain on the main thread, whatever
     * the event contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAlarmEventMessage(AlexaAlarmItem resp) {
        requestAlarmStatus();
    }
}
