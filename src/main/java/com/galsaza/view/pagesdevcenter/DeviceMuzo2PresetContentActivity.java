/*
 * Shows the selected device's preset list, and either plays a tapped preset or, when opened with
 * the fromAlarm extra, stores the tapped preset as alarm content and closes. onCreate reads the
 * device, picks a layout, registers as a MenuSlideManager observer and loads the current queue
 * before building views, listeners and theme. onResume resets retryCount and calls
 * loadDeviceStatus; that refreshes devStatus and then calls fetchKeyMapping, and
 * KeyMappingCallback hands the list to applyPresets on the shared handler. In edit mode rows can
 * be checked for deletion, and in the new layout they can also be dragged to reorder or swiped
 * left to slide open. The handler carries UI posts, delayed refreshes and retries, and onDestroy
 * clears it.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.ixbenix.common.utils.RequestCipher;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.adapter.PresetAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ClickableTextBuilder;
import com.galsaza.utils.ResponseParser;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.PresetSourceChecker;
import com.galsaza.view.pagesmsccontent.spotify.FragSpotifyInAlarm;

import alarm.AlarmContextStore;
import xa.ResultCallback;
import app.dialog.PresetDialog;
import app.favorites2.PlayMusicListFactory;
import upnp.keymapping.KeyMappingItem;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.threading.MainHandler;
import ui.ViewUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class DeviceMuzo2PresetContentActivity extends LoadingActivity implements Observer {
    RelativeLayout contentLayout;

    View headerView;

    private Button backButton = null;

    private Button moreButton;

    private TextView titleView = null;

    private RecyclerView presetList = null;

    TextView label1;

    TextView label2;

    TextView deviceNameLabel;

    private ImageView deleteIcon;

    private RelativeLayout presetDeleteLayout;

    private TextView deviceNameView;
    private PresetAdapter presetAdapter;
    private List<KeyMappingItem> presets;
    private boolean fromAlarm;
    /**
     * Queue name sent to queryQueueContext to find out what the device is playing.
     */
    private final String queueName = "CurrentQueue";
    /**
     * First underscore-separated part of the queue's ListName, given to the adapter as the playing
     * name.
     */
    private String queueListName;
    /**
     * Created with the activity, so posts run on the main thread; KeyMappingCallback and onDestroy
     * clear every pending post.
     */
    Handler handler = new Handler();
    DeviceItem deviceItem = null;
    private ItemTouchHelper itemTouchHelper;
    /**
     * swipeStartScrollX is the row's scrollX when dX was 0; swipeStartScrollOffset and
     * swipeStartDx are captured on the first frame after release and scale the settle-back motion.
     */
    private int swipeStartScrollX, swipeStartScrollOffset;
    private float swipeStartDx;
    private boolean swipeStarted;
    private boolean editMode;
    /**
     * Adapter's activePosition before the last preset tap, or -1 if none; its title row is
     * refreshed alongside lastActivePosition.
     */
    private int selectedIndex = -1;
    /**
     * Widest a swiped row stays open, in pixels.
     */
    private int maxSwipeWidth = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_100);
    /**
     * Action state from the previous onSelectedChanged, used to detect the end of a drag.
     */
    private int dragState = 0;
    /**
     * Counts fetch attempts: fetchKeyMapping increments it, onResume and a successful fetch reset
     * it, and KeyMappingCallback stops retrying at 8.
     */
    int retryCount = 0;

    public DeviceMuzo2PresetContentActivity() {
    }

    /**
     * Built only for the new layout, and attached to the list only while edit mode is on (see the
     * Edit button listener).
     */
    private void initSwipeTouchHelper() {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // After a gesture, clamps the row's horizontal scroll into 0..maxSwipeWidth so it
                // rests fully closed or open at most maxSwipeWidth.
                if (viewHolder.itemView.getScrollX() > maxSwipeWidth) {
                    viewHolder.itemView.scrollTo(maxSwipeWidth, 0);
                } else if (viewHolder.itemView.getScrollX() < 0) {
                    viewHolder.itemView.scrollTo(0, 0);
                }
            }

            @Override
            public float getSwipeEscapeVelocity(float defaultValue) {
                // Escape velocity and threshold are set unreachable so a swipe never completes;
                // the row only scrolls inside onChildDraw and onSwiped has nothing to do.
                return Integer.MAX_VALUE;
            }

            @Override
            public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
                return Integer.MAX_VALUE;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Rows drag up or down to reorder and swipe only to the left.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();
                KeyMappingItem fromItem = presets.get(fromPosition);
                // A blank preset (empty name and no picture) reports the move as handled but is
                // never moved.
                if ((fromItem.name.trim().length() == 0) && (fromItem.picUrl == null || fromItem.picUrl.trim().length() == 0)) {
                    return true;
                }
                // Moves by adjacent swaps so the rows in between shift by one; moving 1 to 3 swaps
                // (1,2) then (2,3), and the old rows 2 and 3 end up at 1 and 2.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(presets, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(presets, i, i - 1);
                    }
                }
                presetAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // A transition from DRAG to IDLE means a drag just ended, so the whole reordered
                // list is sent to the device once instead of after every step.
                if (dragState == ItemTouchHelper.ACTION_STATE_DRAG && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    saveKeyMapping(presets);
                    presetAdapter.notifyDataSetChanged();
                }
                dragState = actionState;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                try {
                    // Blank presets are not drawn moving, and neither is a row whose position
                    // lookup throws (for example a row no longer bound).
                    KeyMappingItem currentItem = presets.get(viewHolder.getBindingAdapterPosition());
                    if ((currentItem.name.trim().length() == 0) && (currentItem.picUrl == null || currentItem.picUrl.trim().length() == 0)) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // dX is 0 at the start of a gesture, so the current scroll becomes the base the
                // drag offset is added to.
                if (dX == 0f) {
                    swipeStartScrollX = viewHolder.itemView.getScrollX();
                    swipeStarted = true;
                }
                if (isCurrentlyActive) {
                    // dX is negative on a left swipe, so scrollX grows; starting from 0 with dX
                    // -60 scrolls to 60.
                    viewHolder.itemView.scrollTo(swipeStartScrollX + (int) (-dX), 0);
                } else {
                    // Runs once on the first frame after the finger lifts, fixing the scroll and
                    // dX that the settle ratio below is based on.
                    if (swipeStarted) {
                        swipeStarted = false;
                        swipeStartScrollOffset = viewHolder.itemView.getScrollX();
                        swipeStartDx = dX;
                    }
                    // Rows released at 80 px or more snap at least maxSwipeWidth open (clearView
                    // trims the excess) and close on the next touch; shorter ones scale back, e.g.
                    // offset 50, startDx -50, dX -25 gives 25, reaching 0 as dX returns to 0.
                    if (viewHolder.itemView.getScrollX() >= 80) {
                        viewHolder.itemView.scrollTo(Math.max(swipeStartScrollX + (int) (-dX), maxSwipeWidth), 0);
                        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                viewHolder.itemView.scrollTo(0, 0);
                                // Returns false so the touch still reaches the row's normal click
                                // handling.
                                return false;
                            }
                        });
                    } else {
                        viewHolder.itemView.scrollTo((int) (swipeStartScrollOffset * dX / swipeStartDx), 0);
                    }
                }
            }

        });
    }

    /**
     * When the device plays from Spotify, the playing state comes from the device's album info and
     * no queue query is made; otherwise the CurrentQueue context is queried.
     */
    private void loadCurrentQueue() {
        if (deviceItem != null && deviceItem.devInfoExt != null &&
                ("SPOTIFY".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaPlayMedium()) ||
                        "SPOTIFY".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaTrackSource()))) {
            AlbumInfo albumInfo = deviceItem.devInfoExt.getAlbumInfo();
            if (albumInfo != null) {
                // Posting lets onCreate finish first, so initViews has created presetAdapter
                // before playSpotifyAlbum uses it.
                handler.post(() -> playSpotifyAlbum(albumInfo));
            }
            return;
        }

        QueuePlaybackHelper.queryQueueContext(deviceItem, queueName, new QueuePlaybackHelper.QueueContextCallback() {
            @Override
            public void onSuccess(String result) {
                // A blank reply leaves the playing marker unchanged.
                if (StringUtils2.isBlank(result)) return;
                Map map = ResponseParser.parse(result, "ListName");
                String name = (String) map.get("ListName");
                // "ListName" is split on underscores and only the first part kept, e.g.
                // "Morning_2" gives "Morning".
                String[] arr = name.split("_");

                queueListName = arr[0];

                map = ResponseParser.parse(result, "Source");

                String source = (String) map.get("Source");

                presetAdapter.setCurrentSourceId(source);
                presetAdapter.setPlayingName(queueListName);

                // The adapter refresh is posted so it runs on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presetAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                // Failures are only logged; there is no retry here.
                Logger.e("MUZO-UI", "queueName browseQueue onFailed  " + queueName + ", e: " + e.getMessage());
            }
        });
    }

    /**
     * 获取Device Content状态
     */
    final void loadDeviceStatus() {
        // Needs a device with a non-blank IP; otherwise only a failure toast is shown.
        if (deviceItem == null || StringUtils2.isBlank(deviceItem.IP)) {
            //获取数据失败
            WAApplication.sInstance.showToast(this, true, ThemeUtils.getLocalizedText("content_Fail"));
            return;
        }
        // Loading is hidden by the failure branch here or later by KeyMappingCallback after the
        // preset fetch.
        showLoading();
        DeviceSettingAction.updateDeviceProperty(deviceItem, null, new DeviceSettingAction.DevicePropertyCallback() {
            @Override
            public void onFailure(Throwable error) {
                hideLoading();
                WAApplication.sInstance.showToast(DeviceMuzo2PresetContentActivity.this, true, ThemeUtils.getLocalizedText("content_Fail"));
            }

            @Override
            public void onSuccess(String result, DeviceProperty devStatus) {
                Logger.e("Device-Setting", "get device status = " + result);
                //保存Device Content状态
                deviceItem.devStatus = devStatus;
                // devStatus must be stored first because applyPresets reads devStatus.preset_key;
                // false asks for a full list rebuild.
                fetchKeyMapping(false);
            }
        });
    }

    /**
     * Bound to the delete icon: leaves edit mode and removes the presets checked in the adapter.
     */
    private void exitEditMode(View v) {
        editMode = false;
        presetAdapter.setEditMode(false);
        presetAdapter.deleteCheckedPresets();
        moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
        presetDeleteLayout.setVisibility(View.GONE);
    }

    /**
     * Marks the album's subid as playing with source SPOTIFY and redraws only the previous and
     * last active title rows.
     */
    private void playSpotifyAlbum(AlbumInfo albumInfo) {
        presetAdapter.setPlayingName(albumInfo.subid);
        presetAdapter.setCurrentSourceId("SPOTIFY");

        if (selectedIndex != -1) {
            presetAdapter.refreshTitleAt(selectedIndex);
        }

        presetAdapter.refreshTitleAt(PresetAdapter.lastActivePosition);
    }

    /**
     * Opens FragSpotifyInAlarm inside ContainerActivity unless FeatureFlags.defaultE is set.
     */
    private void openSpotifyHelp(View v) {
        if (!FeatureFlags.defaultE) {
            Intent intent = new Intent(this, ContainerActivity.class);
            intent.putExtra("TAG_NEW_FRAGMENT", FragSpotifyInAlarm.class);
            startActivity(intent);
        }
    }

    final void applyPresets(boolean refreshAllTitlesOnly, List<KeyMappingItem> presets) {
        int currentPreset = deviceItem.devStatus.preset_key;
        // Keeps at most min(preset_key, sampleRate) presets; with preset_key 12 and sampleRate 10
        // the list is cut to 10.
        this.presets = PresetDialog.limitPresets(presets, currentPreset > FeatureFlags.sampleRate ? FeatureFlags.sampleRate : currentPreset);
        // this.presets is replaced even when the adapter does not exist yet.
        if (presetAdapter == null) {
            return;
        }
        // true after a preset tap: only the previous and current title rows are redrawn; false
        // gives the adapter the new list and reattaches it.
        if (refreshAllTitlesOnly) {
            if (selectedIndex != -1) {
                presetAdapter.refreshTitleAt(selectedIndex);
            }
            presetAdapter.refreshTitleAt(PresetAdapter.lastActivePosition);
        } else {
            presetAdapter.setPresets(this.presets);
            presetList.setAdapter(presetAdapter);
            presetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新Device Content
     */
    private void saveKeyMapping(List<KeyMappingItem> presets) {
        // The service is found by device uuid; with none, nothing is saved and no message is
        // shown. The result is only logged.
        DeviceService dlnaService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (dlnaService == null) return;

        dlnaService.setKeyMapping(presets, new ResultCallback<Map>() {
            @Override
            public void onSuccess(Map obj) {
                Logger.e("ZentaliaPRESET", "setKeyMapping success");
            }

            @Override
            public void onFailure(Throwable error) {
                Logger.e("ZentaliaPRESET", "setKeyMapping error:" + error);
            }
        });
    }

    /**
     * coreA gives a dark header and a color or image window background, otherwise a light header
     * and content area; the back icon is then tinted, and leftAlignedHeader pins the back button
     * left with the title to its right.
     */
    private void applyTheme() {
        if (FeatureFlags.coreA) {
            if (headerView != null) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            }
            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }
            Drawable d;
            if (FeatureFlags.useColorBackground) {
                d = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                d = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (d != null) {
                getWindow().setBackgroundDrawable(d);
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

        // Back icon gets a pressed-state color list: whiteSecondary normally, grayNote when
        // pressed.
        Drawable drawable = ThemeUtils.tintDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back), ThemeUtils.createPressedColorList(ThemeColors.whiteSecondary, ThemeColors.grayNote));
        if (drawable != null && backButton != null) {
            backButton.setBackground(drawable);
        }

        if (FeatureFlags.leftAlignedHeader) {
            View btnBack = headerView.findViewById(R.id.rl_back);
            if (btnBack != null) {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params2.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                btnBack.setLayoutParams(params2);
            }
            View viewTitle = headerView.findViewById(R.id.vtitle);
            if (viewTitle != null) {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                params2.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                params2.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                viewTitle.setLayoutParams(params2);
            }
        }
    }

    /**
     * Applies the theme, then the Edit button's accent color for coreA.
     */
    private void applyThemeAndButtons() {
        applyTheme();
        if (FeatureFlags.coreA) {
            moreButton.setTextColor(ThemeColors.accentTertiary);
        }
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // From an alarm, a tap only chooses content; no Edit, drag or footer listeners are set in
        // this branch.
        if (fromAlarm) {
            presetAdapter.setItemClickListener((position, info) -> {
                if (TextUtils.isEmpty(info.name)) {
                    String showTips = ThemeUtils.getLocalizedText("alarm_Content_is_empty__please_choose_a_valid_music");
                    WAApplication.sInstance.showToast(DeviceMuzo2PresetContentActivity.this, true, showTips);
                    return;
                }
                if (PresetSourceChecker.instance.isPresetExpired(deviceItem, info.source)) {
                    String ssidStr = ThemeUtils.getLocalizedText("NewPreset_Your____preset_is_expired_after_the____upgrade__Please_preset_it_again__");
                    // The format string takes the source display name twice, once for each
                    // placeholder.
                    RequestCipher.showMessage(String.format(ssidStr, PlayMusicListFactory.INSTANCE.getSourceDisplayName(info.source), PlayMusicListFactory.INSTANCE.getSourceDisplayName(info.source)));
                    return;
                }
                AlarmContextItem alarmITem = new AlarmContextItem("PresetSongs", "");
                alarmITem.setName(info.name);
                // Alarm preset indexes are 1-based: position 0 is stored as preset 1.
                int index = position + 1;
                alarmITem.setPresetIndex(index);
                AlarmContextStore.getInstance().setContextItem(alarmITem);
                finish();
            });
        } else {
            PresetAdapter adapter = presetAdapter;
            if (adapter == null) {
                // Without an adapter, none of the listeners below (Edit button, delete icon,
                // footer) are bound.
                return;
            }
            adapter.setItemClickListener(new PresetAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, KeyMappingItem presetItem) {
                    if (presetItem == null || TextUtils.isEmpty(presetItem.source)) {
                        return;
                    }
                    // Blank presets (no name and no picture) do nothing when tapped.
                    if ((presetItem.name.trim().isEmpty()) && (presetItem.picUrl == null || presetItem.picUrl.trim().isEmpty())) {
                        return;
                    }
                    if (PresetSourceChecker.instance.isPresetExpired(deviceItem, presetItem.source)) {
                        String ssidStr = ThemeUtils.getLocalizedText("NewPreset_Your____preset_is_expired_after_the____upgrade__Please_preset_it_again__");
                        RequestCipher.showMessage(String.format(ssidStr, PlayMusicListFactory.INSTANCE.getSourceDisplayName(presetItem.source), PlayMusicListFactory.INSTANCE.getSourceDisplayName(presetItem.source)));
                        return;
                    }
                    if (!PresetSourceChecker.instance.isSourceLoggedIn(presetItem.source)) {
                        RequestCipher.showMessage(String.format(ThemeUtils.getLocalizedText("NewPreset_Your____account_has_been_logged_out_on_your_device_"), PlayMusicListFactory.INSTANCE.getSourceDisplayName(presetItem.source)));
                        return;
                    }
                    // The device numbers presets from 1, so list position 0 plays preset 1.
                    DeviceSettingAction.playPreset(deviceItem, position + 1, presetItem.source);

                    // Keeps the previously active row and the tapped row so the later title-only
                    // refresh redraws both.
                    selectedIndex = PresetAdapter.activePosition;
                    PresetAdapter.lastActivePosition = position;

                    //刷新列表
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 200 ms after the play request, a title-only fetch redraws the two
                            // affected rows.
                            fetchKeyMapping(true);
                        }
                    }, 200);
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editMode = !editMode;

                    // Drag and swipe only work while editing, and only in the new layout.
                    if (FeatureFlags.newPresetLayout) {
                        if (editMode) {
                            itemTouchHelper.attachToRecyclerView(presetList);
                        } else {
                            itemTouchHelper.attachToRecyclerView(null);
                        }
                    }

                    presetAdapter.setEditMode(editMode);
                    // Checked rows are cleared on every toggle, so leaving with the Edit button
                    // deletes nothing; only the delete icon does.
                    presetAdapter.clearCheckedPositions();
                    presetAdapter.notifyDataSetChanged();
                    // Button text and delete bar switch together once the list refresh has been
                    // posted.
                    handler.post(() -> {
                        if (!editMode) {
                            moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
                            presetDeleteLayout.setVisibility(View.GONE);
                        } else {
                            moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Done"));
                            presetDeleteLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

            deleteIcon.setOnClickListener(this::exitEditMode);

            if (FeatureFlags.newPresetLayout) {
                // The footer opens the same Spotify help screen as openSpotifyHelp.
                adapter.setFooterClickListener(new PresetAdapter.OnFooterClickListener() {
                    @Override
                    public void onFooterClick() {
                        if (DeviceMuzo2PresetContentActivity.this == null) {
                            return;
                        }
                        if (!FeatureFlags.defaultE) {
                            Intent intent = new Intent(DeviceMuzo2PresetContentActivity.this, ContainerActivity.class);
                            intent.putExtra("TAG_NEW_FRAGMENT", FragSpotifyInAlarm.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Each call counts as one attempt for the retry limit in KeyMappingCallback; the callback
     * applies or retries.
     */
    public void fetchKeyMapping(boolean refreshAllTitlesOnly) {
        retryCount++;
        KeyMappingCallback cb = new KeyMappingCallback(this, refreshAllTitlesOnly);
        QueuePlaybackHelper.queryQueueItems(deviceItem, cb);
    }

    /**
     * Sets up the window content view, then applies theme colors.
     */
    public void setupStatusBar() {
        ViewUtils.initContentView(getWindow().getDecorView().findViewById(android.R.id.content), true);
        applyThemeAndButtons();
    }

    /**
     * fromAlarm must already be set: it hides the Edit button (INVISIBLE keeps its space in the
     * header). The adapter is created here, so nothing may use it before this call.
     */
    public void initViews() {
        contentLayout = findViewById(R.id.vcontent);
        headerView = findViewById(R.id.vheader);
        backButton = findViewById(R.id.vback);
        moreButton = findViewById(R.id.vmore);
        titleView = findViewById(R.id.vtitle);
        presetList = findViewById(R.id.vlist);
        label1 = findViewById(R.id.tv_label1);
        label2 = findViewById(R.id.tv_label2);
        deviceNameLabel = findViewById(R.id.tv_label3);
        deleteIcon = findViewById(R.id.icon_preset_del);
        presetDeleteLayout = findViewById(R.id.rl_preset_del);
        deviceNameView = findViewById(R.id.tv_device_name);

        if (fromAlarm) {
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setBackground(null);
            moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
        }

        String title = ThemeUtils.getLocalizedText("content_Preset");
        // The NewPreset_Presets title is used when that string exists; content_Preset otherwise.
        if (ThemeUtils.hasString("NewPreset_Presets")) {
            title = ThemeUtils.getLocalizedText("NewPreset_Presets");
        }

        titleView.setText(title);

        presetAdapter = new PresetAdapter(getApplicationContext());
        presetAdapter.setHandler(handler);
        presetAdapter.setActivity(this);
        if (FeatureFlags.newPresetLayout && FeatureFlags.showSpotifyPresetTips)
            presetAdapter.setHasFooter(true);

        if (FeatureFlags.coreA) {
            String favLink = ThemeUtils.getLocalizedText("NewPreset_Preset__XXXX__playlist_for_easy_access");
            String text1 = ThemeUtils.getLocalizedText("NewPreset_Favorite");
            // The [XXXX] placeholder becomes the Favorite text, and that word is colored but has
            // no click action.
            favLink = favLink.replace("[XXXX]", text1);
            ClickableTextBuilder b = new ClickableTextBuilder();
            b.setText(favLink);
            b.setClickableText(text1, ThemeColors.primaryColor);
            b.setTextSize(WAApplication.sInstance.getResources().getDimension(R.dimen.font_18));
            b.setUnderline(false);
            b.setClickListener(null);
            TextViewHelper.setText(label1, b.build(), 0);
            label1.setTextColor(ThemeColors.whitePlain);
            label1.setHighlightColor(Color.TRANSPARENT);
            label1.setMovementMethod(LinkMovementMethod.getInstance());
            label2.setTextColor(ThemeColors.grayLabel);
            label2.setText(ThemeUtils.getLocalizedText("preset_Access_your_favorite_music_from_the_relevant_buttons_on_the_remote_control_or_the_speaker"));
            if (deviceItem != null) {
                String deviceName;
                deviceName = deviceItem.Name;
                // If the device name is empty, its ssid is shown instead.
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = deviceItem.devStatus.ssid;
                }
                deviceNameLabel.setText(deviceName);
                deviceNameLabel.setTextColor(ThemeColors.whitePlain);
                if (deviceNameView != null) {
                    deviceNameView.setText(deviceName);
                    deviceNameView.setTextColor(ThemeColors.whitePlain);
                }
            }

            // The layout manager and grid spacing are set only inside this coreA branch: a list
            // for the new layout, otherwise a 3-column grid.
            if (FeatureFlags.newPresetLayout) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DeviceMuzo2PresetContentActivity.this);
                presetList.setLayoutManager(mLayoutManager);
            } else {
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(DeviceMuzo2PresetContentActivity.this, 3, GridLayoutManager.VERTICAL, false);
                ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
                presetList.setLayoutManager(mLayoutManager);
                presetList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildPosition(view);
                        if (presetAdapter != null) {
                            int spanCount = 3;
                            // spacing = (menuTopOffset / 3 - width_104) / 4; left insets fall by
                            // column, so with spacing 10 the columns get 30, 20 and 10 on the left
                            // and 10 on the right and bottom.
                            int spacing = (WAApplication.sInstance.menuTopOffset / 3 - WAApplication.sResources.getDimensionPixelSize(R.dimen.width_104)) / (spanCount + 1);
                            outRect.left = spacing;
                            outRect.right = spacing;
                            outRect.bottom = spacing;
                            if (position % spanCount == 0) {
                                outRect.left = spacing * spanCount;
                            } else if ((position - 1) % spanCount == 0) {
                                outRect.left = spacing * (spanCount - 1);
                            } else if ((position - 2) % spanCount == 0) {
                                outRect.left = spacing * (spanCount - 2);
                            }
                        }
                    }
                });
            }
        }

        // With the Spotify tips flag, the centered title opens the Spotify help screen and the
        // divider gets a gray color.
        if (FeatureFlags.showSpotifyPresetTips) {
            View vl = findViewById(R.id.v_divider);
            TextView tv = findViewById(R.id.tv_title);
            if (tv != null) {
                tv.setGravity(Gravity.CENTER);
                if (!FeatureFlags.useAltSpotifyTitle) {
                    tv.setText(ThemeUtils.getLocalizedText("spotify_How_to_preset_Spotify_"));
                } else {
                    tv.setText(ThemeUtils.getLocalizedText("spotify_How_to_preset_Spotify"));
                }
                tv.setTextColor(ThemeColors.primaryColor);
                tv.setOnClickListener(view -> openSpotifyHelp(view));
            }
            if (vl != null) {
                vl.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
            }
        }

        // Creates the drag and swipe helper only after the list exists and only for the new
        // layout.
        if (FeatureFlags.newPresetLayout) {
            initSwipeTouchHelper();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closes with a slide-out-right animation.
        overridePendingTransition(0, R.anim.push_right_out);
    }

    @Override
    protected View getLoadingView() {
        // The loading overlay covers the content layout.
        return contentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceItem = WAApplication.sInstance.selectedDevice;
        // Without a selected device there is nothing to show, so the activity closes before any
        // layout is set.
        if (deviceItem == null) {
            finish();
            return;
        }
        if (FeatureFlags.newPresetLayout) {
            setContentView(R.layout.act_dev_content_muzo2_new);
        } else {
            setContentView(R.layout.act_dev_content_muzo2);
        }
        ViewUtils.initActivity(this);

        // Read before initViews and bindListeners, which both branch on it.
        fromAlarm = getIntent().getBooleanExtra("fromAlarm", false);

        // init listener
        MenuSlideManager.getInstance().addObserver(this);

        // Runs before the views exist; the adapter work in its Spotify branch is posted, and queue
        // replies arrive through a callback.
        loadCurrentQueue();

        initViews();
        bindListeners();
        setupStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending refreshes and retries so none run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        // deinit listener
        MenuSlideManager.getInstance().deleteObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainHandler.INSTANCE.log("Preset Content");
        // Each time the screen is shown, the retry count restarts and the status and presets are
        // loaded again.
        retryCount = 0;
        loadDeviceStatus();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof MessageMenuObject) {
            MessageMenuObject menu = (MessageMenuObject) arg;
            // On a play queue change, the playing marker is reloaded, but only once the adapter
            // exists.
            if (menu.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED && presetAdapter != null) {
                Logger.e("MUZO-UI", "收到播放更新通知 重新获取CurrentQueue");
                loadCurrentQueue();
            }
        }
    }

}
