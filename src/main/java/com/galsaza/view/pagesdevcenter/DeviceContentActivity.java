/*
 * Lists a device's preset slots, marks the one that matches what is playing, and lets the user
 * play a preset or pick one as alarm content. Each resume resets retryCount and calls
 * refreshDeviceStatus. That stores the device status and calls fetchPresetList, whose
 * KeyMappingHandler callback either posts the list or schedules a RetryRunnable that restarts the
 * same chain. retryCount and handler are shared with those classes. loadCurrentQueue runs at start
 * and whenever MenuSlideManager reports a hidden fragment, to tell the adapter which queue and
 * source are current.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alarm.AlarmContextStore;
import app.dialog.PresetDialog;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.PresetContentAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ResponseParser;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.spotify.FragSpotifyInAlarm;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import upnp.keymapping.KeyMappingItem;

public class DeviceContentActivity extends LoadingActivity implements Observer {

    RelativeLayout contentLayout;
    View headerView;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private ListView listView = null;
    private PresetContentAdapter adapter;
    private String queueName;
    private final String currentQueueKey = "CurrentQueue";
    Handler handler = new Handler();
    DeviceItem deviceItem = null;
    private boolean fromAlarm;

    /**
     * Counts preset fetch attempts in the current chain: fetchPresetList increments it, and
     * KeyMappingHandler reads and resets it.
     */
    int retryCount = 0;

    private void showSpotifyAlbum(AlbumInfo albumInfo) {
        // With Spotify playing, the album's subid stands in for the queue name, and the source is
        // set to "SPOTIFY" before the list is redrawn.
        adapter.setCurrentTitle(albumInfo.subid);
        adapter.setCurrentSource("SPOTIFY");
        adapter.notifyDataSetChanged();
    }

    private void openSpotifyHelp(View v) {
        Intent i = new Intent(DeviceContentActivity.this, ContainerActivity.class);
        i.putExtra("TAG_NEW_FRAGMENT", FragSpotifyInAlarm.class);
        startActivity(i);
    }

    final void updatePresets(boolean refresh, List<KeyMappingItem> preset) {
        // The number of rows is the device's preset_key count, capped at FeatureFlags.sampleRate.
        // For example, preset_key 10 with a cap of 6 gives at most 6 presets.
        int maxPreset = deviceItem.devStatus.preset_key;
        if (maxPreset > FeatureFlags.sampleRate) {
            maxPreset = FeatureFlags.sampleRate;
        }
        List<KeyMappingItem> lst = PresetDialog.limitPresets(preset, maxPreset);
        if (this.adapter == null) return;
        adapter.setContents(lst);
        // The adapter is set on the list again after the contents change, then the row remembered
        // in the static selectedIndex is scrolled into view.
        listView.setAdapter(adapter);
        this.adapter.notifyDataSetChanged();
        listView.setSelection(PresetContentAdapter.selectedIndex);
    }

    @Override
    protected View getRootLayout() {
        return contentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // deviceItem is read before loadCurrentQueue, which queries it.
        deviceItem = WAApplication.sInstance.selectedDevice;
        setContentView(R.layout.act_dev_content);
        fromAlarm = getIntent().getBooleanExtra("fromAlarm", false);
        MenuSlideManager.getInstance().addObserver(this);
        // loadCurrentQueue runs before initViews creates the adapter. The Spotify branch still
        // works because its adapter update is posted to handler and runs after onCreate returns.
        loadCurrentQueue();
        initViews();
        setListeners();
        setupTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing handler drops pending retries and delayed refetches, so none of them run
        // against a destroyed screen.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        MenuSlideManager.getInstance().deleteObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the counter gives each resume a fresh budget of fetch attempts.
        retryCount = 0;
        refreshDeviceStatus();
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // In alarm mode a tap records the preset as alarm content instead of playing it.
        if (fromAlarm) {
            adapter.setListener(new PresetContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, KeyMappingItem item) {
                    // A slot with no name has nothing to play, so the user is told and the screen
                    // stays open.
                    if (TextUtils.isEmpty(item.name)) {
                        String alarm_Content_is_empty__please_choose_a_valid_music = ThemeUtils.getLocalizedText("alarm_Content_is_empty__please_choose_a_valid_music");
                        WAApplication.sInstance.showToast(DeviceContentActivity.this, true, alarm_Content_is_empty__please_choose_a_valid_music);
                        return;
                    }
                    AlarmContextItem context = new AlarmContextItem("PresetSongs", "");
                    context.setName(item.name);
                    // Preset indices stored for the alarm are one-based: the first row is preset
                    // 1.
                    context.setPresetIndex(position + 1);
                    AlarmContextStore.getInstance().setAlarmContext(context);
                    finish();
                }
            });
        } else {
            if (adapter == null) return;
            adapter.setListener(new PresetContentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, KeyMappingItem item) {
                    // Slots without a source are ignored.
                    if (item == null || TextUtils.isEmpty(item.source)) {
                        return;
                    }
                    // The device is asked to play the one-based preset. The row is remembered as
                    // selected, and the list is fetched again after 200 ms so it reflects the new
                    // state.
                    DeviceSettingAction.playPreset(deviceItem, position + 1, item.source);
                    PresetContentAdapter.selectedIndex = position;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchPresetList(true);
                        }
                    }, 200);
                }
            });
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageType = (MessageMenuObject) data;
            // Only TYPE_FRAGMENT_HIDE messages trigger a reload of the current queue, and only
            // once the adapter exists.
            if (messageType.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (adapter != null) {
                    loadCurrentQueue();
                }
            }
        }
        return;
    }

    public void fetchPresetList(boolean refresh) {
        // Incremented before the query, so KeyMappingHandler sees the number of the attempt that
        // just failed.
        retryCount++;
        KeyMappingHandler presetQueueListener = new KeyMappingHandler(this, refresh);
        QueuePlaybackHelper.queryQueueItems(deviceItem, presetQueueListener);
    }

    /**
     * Apply theme.
     */
    public void setupTheme() {
        refreshTheme();
    }

    /**
     * Refresh theme color.
     */
    private void applyThemeColors() {
        // With a dark header or dark mode, the window background is either a solid content color
        // or a drawable, chosen by solidBackground. The light branch colors only the content
        // layout.
        if (FeatureFlags.darkHeaderStyle || FeatureFlags.darkMode) {
            if (headerView != null) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            }
            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }
            Drawable bg = null;
            if (FeatureFlags.solidBackground) bg = new ColorDrawable(ThemeColors.contentBgColor);
            else
                bg = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (bg != null) {
                getWindow().setBackgroundDrawable(bg);
            }

        } else {
            if (headerView != null) {
                headerView.setBackgroundColor(ThemeColors.accentQuaternary);
            }
            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteTitle);
            }
            if (contentLayout != null) {
                contentLayout.setBackgroundColor(ThemeColors.whiteBackground2);
            }
        }

        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);

        // The back icon is tinted with one color for its normal state and another for its pressed
        // state.
        drawable = ThemeUtils.tintDrawable(drawable, ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote));
        if (drawable != null && backButton != null) {
            backButton.setBackground(drawable);
        }
        // The custom header layout pins the back control to the left, vertically centered with a
        // width_5 margin, and places the title to its right with a width_10 margin.
        if (FeatureFlags.customHeaderLayout) {
            View backLayout = headerView.findViewById(R.id.rl_back);
            if (backLayout != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                Resources resources = WAApplication.sInstance.getResources();
                lp.leftMargin = resources.getDimensionPixelSize(R.dimen.width_5);
                backLayout.setLayoutParams(lp);
            }
            View title = headerView.findViewById(R.id.vtitle);
            if (title != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                Resources resources = WAApplication.sInstance.getResources();
                lp.leftMargin = resources.getDimensionPixelSize(R.dimen.width_10);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                title.setLayoutParams(lp);
            }
        }
    }

    /**
     * Apply the theme colors.
     */
    private void refreshTheme() {
        applyThemeColors();
    }

    public void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        headerView = findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);
        moreButton = (Button) findViewById(R.id.vmore);
        titleView = (TextView) findViewById(R.id.vtitle);
        listView = (ListView) findViewById(R.id.vlist);
        // The more button stays in the layout but is hidden, so it keeps its space.
        moreButton.setVisibility(View.INVISIBLE);
        titleView.setText(ThemeUtils.getLocalizedText("devicelist_Preset_Content"));
        adapter = new PresetContentAdapter(getApplicationContext());
        // The Spotify help row and a dotted separator are added as list footers here, before
        // updatePresets first sets the adapter. Tapping the help text opens the Spotify preset
        // help page.
        if (FeatureFlags.spotifyHelpEnabled) {
            TextView spotifyHelpText = new TextView(this);
            spotifyHelpText.setHeight((int) getResources().getDimension(R.dimen.width_50));
            spotifyHelpText.setWidth((int) getResources().getDimension(R.dimen.width_360));
            spotifyHelpText.setGravity(Gravity.CENTER);
            // Before localized strings are ready, a fixed English label is shown.
            if (!FeatureFlags.localeStringsReady)
                spotifyHelpText.setText("How to preset Spotify?");
            else
                spotifyHelpText.setText(ThemeUtils.getLocalizedText("spotify_How_to_preset_Spotify"));
            spotifyHelpText.setTextSize(16);
            spotifyHelpText.setTextColor(ThemeColors.primaryColor);
            spotifyHelpText.setOnClickListener(v -> openSpotifyHelp(v));
            ImageView view = new ImageView(this);
            view.setMaxHeight(1);
            view.setMinimumWidth((int) getResources().getDimension(R.dimen.width_360));
            view.setImageResource(R.drawable.icon_seperator_dot_line);
            listView.addFooterView(view);
            listView.addFooterView(spotifyHelpText);
            listView.setFooterDividersEnabled(false);
        }
    }

    final void refreshDeviceStatus() {
        // Without a device or with a blank IP, only a failure toast is shown, and no loading
        // indicator or fetch follows.
        if (deviceItem == null || StringUtils2.isBlank(deviceItem.IP)) {
            WAApplication.sInstance.showToast(this, true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }

        // The loading indicator shown here is hidden by refreshDeviceStatus's failure branch or by
        // KeyMappingHandler once the preset fetch ends.
        showLoading();
        DeviceSettingAction.updateDeviceProperty(deviceItem, null, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                hideLoading();
                WAApplication.sInstance.showToast(DeviceContentActivity.this, true, ThemeUtils.getLocalizedText("content_Fail"));
            }

            @Override
            public void onSuccess(String xml, DeviceProperty property) {
                logging.Logger.e("Device-Setting", "get device status = " + xml);
                // The fresh status must be stored before presets are fetched, because
                // updatePresets reads preset_key from devStatus.
                deviceItem.devStatus = property;
                fetchPresetList(false);
            }
        });
    }

    private void loadCurrentQueue() {
        // A track from Spotify, whether by play medium or by track source, is identified from the
        // album info, and the queue query is skipped.
        if (deviceItem != null && deviceItem.devInfoExt != null
                && ("SPOTIFY".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaPlayMedium())
                || "SPOTIFY".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaTrackSource())
        )) {
            AlbumInfo albumInfo = deviceItem.devInfoExt.getAlbumInfo();
            if (albumInfo != null) {
                handler.post(() -> {
                    showSpotifyAlbum(albumInfo);
                });
            }
            return;
        }
        QueuePlaybackHelper.queryQueueContext(deviceItem, currentQueueKey, new QueuePlaybackHelper.QueueContextCallback() {
            @Override
            public void onFailure(final Throwable error) {
                error.printStackTrace();
                logging.Logger.e("MUZO-UI", "queueName browseQueue onFailed  " + currentQueueKey + ", e: " + error.getMessage());
            }

            @Override
            public void onSuccess(String contentSuccess) {
                if (StringUtils2.isBlank(contentSuccess)) {
                    return;
                }
                // The queue name is the part of ListName before the first underscore. For example,
                // "Morning_2" gives "Morning".
                HashMap<String, String> map = ResponseParser.parseResponse(contentSuccess, "ListName");
                String listName = map.get("ListName");
                String[] split = listName.split("_");
                queueName = split[0];
                adapter.setCurrentTitle(queueName);
                String source = ResponseParser.parseResponse(contentSuccess, "Source").get("Source");
                adapter.setCurrentSource(source);
                // The redraw is posted through handler so it runs on the thread that created the
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
