/*
 * Shows the current device's play queue in a drag-sortable list and lets the user reorder rows,
 * remove one entry, clear the queue or save it as a preset. On each resume, refreshSourceHeader
 * checks the device's play medium. A "SPOTIFY" medium gets a single header row, a few song-list
 * media trigger loadPlayQueue, and any other medium shows the empty state. loadPlayQueue fills
 * playList from the device and rebuilds the adapter. Removals go through RemoveSongCallback and
 * RemoveSongTask, which reach into this activity's package-private fields. Observers on
 * MenuSlideManager and AlarmContextStore reload the list or redraw it when queue-change or
 * album-info messages arrive.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import format.TimeFormat;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.dialog.MessageDialog;

import app.lang.ThemeUtils;

import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.views.view.dslv.back.DragSortListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.utils.NetworkUtils2;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;

import gh.ResultCallback;

import logging.Logger;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import source.SourceTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

import com.zentalia.ixbenix.common.utils.StringUtils2;

public class CurrPlayListDragActivity extends LoadingActivity implements Observer, PageViewInitializer {
    /**
     * Package-private, like numText, listView, playList, scrollPosition and uiHandler, so
     * RemoveSongTask in the same package can update them after a removal.
     */
    TextView emptyText = null;
    private View parentView;
    private Button moreButton, backButton;
    private TextView titleText;
    RelativeLayout headerLayout;
    RelativeLayout headerLayout2;
    LinearLayout relayout3;
    RelativeLayout relayout2;
    TextView numText;
    ImageView modeIcon;
    Button clearButton, editButton;
    DragSortListView listView;
    /**
     * Built during field initialisation with no Looper argument, so it binds to the thread that
     * constructs the activity. Callbacks from the device helpers post their view work here.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Sent by the edit button after it flips editMode, so the button label and drag
                // state always follow the flag.
                case 1:
                    if (editMode) {
                        editButton.setText(ThemeUtils.getLocalizedText("devicelist_Confirm"));
                        listView.setDragEnabled(true);
                    } else {
                        editButton.setText(ThemeUtils.getLocalizedText("Edit"));
                        listView.setDragEnabled(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaced on every createAdapter call, so notifyDataSetChanged calls always reach the adapter
     * most recently built.
     */
    private BaseAdapter adapter = null;
    /**
     * Local mirror of the device queue: row i is device queue position i + 1, as removeSong relies
     * on. The same list object is read by the adapter, RemoveSongTask and saveAsPreset.
     */
    List<AlbumInfo> playList = new ArrayList<>();
    /**
     * Set from the playing album's title in the "SPOTIFY" branch and reused as the preset title
     * and queue-name prefix.
     */
    private String headerTitle = "";
    /**
     * Kept so refreshSourceHeader can remove the previous header row before adding a new one;
     * without it every resume would stack another header.
     */
    private TextView albumHeaderView = null;
    private Resources resources = null;
    /**
     * 1-based index of the playing track, where 0 means none. For example, playIndex 3 highlights
     * row 2.
     */
    private int playIndex = 0;

    // Edit mode
    private boolean editMode = false;
    /**
     * First visible row, saved before the adapter is replaced because setAdapter scrolls back to
     * the top. It is restored only when it still lies inside playList.
     */
    int scrollPosition = 0;
    MessageDialog clearDialog;

    @Override
    public void initPageView(View v) {
        // Header and page setup is handed to HeaderPageInitializer on the root view.
        HeaderPageInitializer snbi = new HeaderPageInitializer();
        snbi.initPageView(v);
    }

    /**
     * Builds a fresh adapter over the live playList, stores it in adapter and returns it for
     * setAdapter. Callers re-set the adapter after structural changes so the scroll and header
     * state are rebuilt.
     */
    final BaseAdapter createAdapter() {
        adapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return playList.size();
            }

            @Override
            public Object getItem(int arg0) {
                return playList.get(arg0);
            }

            @Override
            public long getItemId(int arg0) {
                // Row ids are just positions, so an id changes when rows move.
                return arg0;
            }

            @Override
            public View getView(final int position, View arg1, ViewGroup arg2) {
                View view = arg1;
                ViewHolder holder = null;
                // A new row view is inflated only when no recycled view is supplied. Its child
                // views are cached in a ViewHolder stored as the tag.
                if (view == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(CurrPlayListDragActivity.this).inflate(R.layout.item_curr_queue, null);
                    holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                    holder.titleView = (TextView) view.findViewById(R.id.vsong_name);
                    holder.artistView = (TextView) view.findViewById(R.id.vsinger_name);
                    holder.durationView = (TextView) view.findViewById(R.id.vduration);
                    holder.removeView = (ImageView) view.findViewById(R.id.click_remove);
                    holder.dragHandleView = (ImageView) view.findViewById(R.id.drag_handle);
                    holder.containerView = (RelativeLayout) view.findViewById(R.id.list_display_view_container);
                    holder.view = view;
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // Reapplied on every bind because recycled views may carry another row's state.
                holder.removeView.setBackgroundResource(R.drawable.select_icon_search_del_history);
                ViewUtils.applyViewStyles((ViewGroup) view);
                final AlbumInfo info = playList.get(position);
                holder.titleView.setText(info.title);
                // Artist and album are joined with "-"; a missing value appears as the text
                // "null".
                holder.artistView.setText(info.artist + "-" + info.album);
                long duration = info.duration;
                // A duration of 0 or 1 is shown as blank. Any other value is treated as
                // milliseconds: 245000 becomes 245 seconds before formatting.
                if (duration == 0L || duration == 1L) {
                    holder.durationView.setText("");
                } else {
                    duration = duration / 1000L;
                    holder.durationView.setText(TimeFormat.formatDuration(duration));
                }
                // Without a current device, the row gets no highlight colour and no artwork load.
                final DeviceItem playingDev = WAApplication.sInstance.currentDevice;
                if (playingDev == null) {
                    return view;
                }

                AlbumInfo selectedInfo = playingDev.devInfoExt.albumInfo;
                String currArtist = selectedInfo.artist;
                String currAlbum = selectedInfo.album;
                String currTitle = selectedInfo.title;

                int currColor = ThemeColors.accentTertiary;
                // 获取选择的position
                if (playIndex > 0 && playIndex <= playList.size()) {
                    if (position == playIndex - 1) {
                        holder.titleView.setTextColor(currColor);
                    } else {
                        currColor = resources.getColor(R.color.white);
                        holder.titleView.setTextColor(currColor);
                    }
                } else {
                    holder.titleView.setTextColor(resources.getColor(R.color.white));
                }

                // Artwork is requested as a square whose side is the width_60 dimension in pixels.
                int imgWidth = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imgWidth, imgWidth);

                // Derived from the default image config, with memory cache on, bitmap decoding,
                // the same drawable as placeholder and error image, and source-level disk caching.
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.global_images)
                        .setErrorResId(R.drawable.global_images)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size)
                        .build();
                GlideMgtUtil.loadStringRes(getApplicationContext(), holder.iconView, info.albumArtURI, config, null);
                return view;
            }

        };

        return adapter;
    }

    /**
     * Caches the child views of one row so getView skips repeated findViewById lookups on recycled
     * rows.
     */
    class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView artistView;
        TextView durationView;
        ImageView removeView;
        ImageView dragHandleView;
        RelativeLayout containerView;
        View view;
    }

    /**
     * Called by DragSortListView when a dragged row is dropped. It only reorders playList locally.
     * For example, from 0 to 2 on [A,B,C,D] removes A to give [B,C,D], then inserts it at 2 to
     * give [B,C,A,D].
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                if (playList == null) {
                    return;
                }

                if (playList != null && playList.size() > 0) {

                    AlbumInfo item = playList.get(from);
                    // Saved before setAdapter below, which would otherwise reset the scroll to the
                    // top.
                    scrollPosition = listView.getFirstVisiblePosition();
                    playList.remove(from);
                    adapter.notifyDataSetChanged();
                    playList.add(to, item);
                    // Rebuilding the adapter redraws every row, and updateCurrentIndex then moves
                    // playIndex to wherever the playing track landed.
                    listView.setAdapter(createAdapter());
                    updateCurrentIndex();
                    if (scrollPosition < playList.size()) {
                        listView.setSelection(scrollPosition);
                    }
                }
            }
        }
    };

    // 删除条目监听器
    private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int position) {
            // Fired by the list's remove control. The row stays in playList until the device
            // confirms, and RemoveSongTask then deletes it.
            if (playList != null && playList.size() > 0) {
                removeSong(position);
            }
        }
    };

    /**
     * Shows loading and sends the request; the loading indicator is hidden by RemoveSongCallback
     * or RemoveSongTask. Empty lists are ignored.
     */
    private void removeSong(final int position) {
        if (playList == null || playList.size() <= 0) {
            return;
        }

        showLoading();

        // queue positions on the device are 1-based
        final int queuePosition = position + 1;
        // Start and end are the same queue position, so exactly one entry is addressed; row 0
        // becomes the range 1..1.
        QueuePlaybackHelper.loadQueuePage(queuePosition, queuePosition, new RemoveSongCallback(this, position));
    }

    /**
     * Packs the header title, current list and playing artwork into a PresetModeItem and hands it
     * to PubPresetFuc. It is reached through moreButton, which is shown only in the "SPOTIFY"
     * branch. A null adapter means no list has been built yet.
     */
    private void saveAsPreset() {


        if (adapter == null) {
            return;
        }

        final DeviceItem playingDev = WAApplication.sInstance.currentDevice;
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = CurrPlayListDragActivity.this;
        modeItem.parent = listView;
        modeItem.search_id = 0;
        modeItem.searchUrl = "";
        modeItem.title = headerTitle;
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        // Artwork comes from the device's playing album, not from any queue row.
        modeItem.strImgUrl = playingDev.devInfoExt.albumInfo.albumArtURI;
        // Assigns the same list object, so later changes to playList are visible through modeItem.
        modeItem.albumlist = playList;
        // The queue name is the header title with the string from
        // PresetModeItem.getLocalFormatTime appended.
        modeItem.queueName = headerTitle + PresetModeItem.getLocalFormatTime();
        // The source type is fixed to "SPOTIFY" whatever the device is playing.
        modeItem.sourceType = "SPOTIFY";
        modeItem.isRadio = false;

        PubPresetFuc pf = new PubPresetFuc();
        pf.doPresetAlbumsNoBackup(modeItem);
    }

    /**
     * Asks QueuePlaybackHelper for the device's current queue. All list and view updates from the
     * result are posted to uiHandler.
     */
    private void loadPlayQueue() {

        QueuePlaybackHelper.queryCurrentQueueAndReplaceLocalQueue(false, new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(final SourceCurrentQueueItem queueItem) {
                // Drops anything still queued on uiHandler, such as an earlier queue update,
                // before posting this one.
                uiHandler.removeCallbacksAndMessages(null);
                hideLoading();

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty queue resets the count to zero, empties the list and
                        // disables clear and edit.
                        if (queueItem == null) {
                            numText.setText("0 " + ThemeUtils.getLocalizedText("mymusic__Song"));
                            if (playList != null) {
                                playList.clear();
                            }
                            adapter.notifyDataSetChanged();
                            setButtonsEnabled(false);
                            return;
                        }
                        if (queueItem.tracksList.size() <= 0) {
                            numText.setText("0 " + ThemeUtils.getLocalizedText("mymusic__Song"));
                            if (playList != null) {
                                playList.clear();
                            }
                            adapter.notifyDataSetChanged();
                            setButtonsEnabled(false);
                            return;
                        }
                        try {
                            // LastPlayIndex is used only when it is an integer string; anything
                            // else, or a parse error, leaves 0 and no highlight. For example, "4"
                            // highlights row 3.
                            playIndex = 0;
                            if (StringUtils2.isInteger(queueItem.LastPlayIndex)) {
                                playIndex = Integer.parseInt(queueItem.LastPlayIndex);
                            }
                        } catch (Exception e) {
                            playIndex = 0;
                        }
                        if (playList != null) {
                            // Scroll is saved before clearing so the reloaded list can return to
                            // the same spot.
                            scrollPosition = listView.getFirstVisiblePosition();
                            playList.clear();
                        } else {
                            playList = new ArrayList<AlbumInfo>();
                        }

                        for (int i = 0; i < queueItem.tracksList.size(); i++) {
                            final AlbumInfo info = queueItem.tracksList.get(i);
                            // Each track is tagged with the queue's Name. playSong later uses this
                            // tag to decide whether to play the track and which source to pass.
                            info.sourceType = queueItem.Name;
                            playList.add(info);
                        }
                        if (playList.size() <= 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            setButtonsEnabled(false);
                        } else {
                            emptyText.setVisibility(View.GONE);
                            setButtonsEnabled(true);
                        }
                        // The plural label is used above one song and the singular label for 0 or
                        // 1.
                        if (playList.size() > 1) {
                            numText.setText(playList.size() + " " + ThemeUtils.getLocalizedText("mymusic__Songs"));
                        } else {
                            numText.setText(playList.size() + " " + ThemeUtils.getLocalizedText("mymusic__Song"));
                        }
                        listView.setAdapter(createAdapter());
                        int scrollToPostion = findCurrentTrackPosition();
                        Logger.e("PLAYER-UI", "selection: " + scrollToPostion);
                        // The saved scroll is restored only if that row still exists in the new
                        // list.
                        if (scrollPosition < playList.size()) {
                            listView.setSelection(scrollPosition);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the list, count and buttons are reset on the UI thread, while the
                // loading indicator is hidden directly.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playList != null) {
                            playList.clear();
                        }
                        adapter.notifyDataSetChanged();
                        numText.setText("0 " + ThemeUtils.getLocalizedText("mymusic__Song"));
                        setButtonsEnabled(false);
                    }
                });
                hideLoading();
            }
        });
    }

    /**
     * Used for album-info updates: it re-finds the playing row by metadata and redraws without
     * asking the device again.
     */
    private void refreshQueue() {
        updateCurrentIndex();
        adapter.notifyDataSetChanged();
    }

    /**
     * The index is the clicked row position; indices past the end are ignored. Rows whose
     * sourceType contains "SPOTIFY" are not played. For any other row, playback is requested at
     * that index and the page closes.
     */
    private void playSong(int index) {
        if (playList.size() <= index) {
            return;
        }

        if (playList.get(index).sourceType.contains("SPOTIFY")) {
            return;
        } else {
            QueuePlaybackHelper.playUrlAt(playList.get(index).sourceType, index);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so finish runs after the click handling returns.
                    finish();
                }
            });
        }

    }

    /**
     * Sends the range 1..size, which covers every entry. On success the local list is emptied and
     * the page closes. On failure only the loading indicator is hidden, and the list stays as it
     * was.
     */
    private void clearQueue() {
        showLoading();

        QueuePlaybackHelper.loadQueuePage(1, playList.size(), new ResultCallback() {

            @Override
            public void onFailure(Throwable arg0) {
                hideLoading();
            }

            @Override
            public void onSuccess(Map arg0) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (playList != null) {
                            playList.clear();
                        }
                        adapter.notifyDataSetChanged();
                        numText.setText("0 " + ThemeUtils.getLocalizedText("mymusic__Song"));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Enables or disables clear and edit together, checking each for null first.
     */
    final void setButtonsEnabled(boolean enabled) {
        if (clearButton != null) {
            clearButton.setEnabled(enabled);
        }
        if (editButton != null) {
            editButton.setEnabled(enabled);
        }
    }

    /**
     * Sets playIndex to one plus the first row whose title, album and artist all equal the
     * device's playing track. For example, a match at i = 2 gives playIndex 3. Duplicates resolve
     * to the first one, and with no match playIndex keeps its previous value.
     */
    private void updateCurrentIndex() {
        final DeviceItem playingDev = WAApplication.sInstance.currentDevice;
        AlbumInfo selectedInfo = playingDev.devInfoExt.albumInfo;
        String currArtist = selectedInfo.artist;
        String currAlbum = selectedInfo.album;
        String currTitle = selectedInfo.title;
        for (int i = 0; i < playList.size(); i++) {
            AlbumInfo info = playList.get(i);
            if (currTitle.equals(info.title) && currAlbum.equals(info.album)
                    && currArtist.equals(info.artist)) {
                playIndex = (i + 1);
                break;
            }
        }
    }

    /**
     * Any dialog still showing is dismissed first, so only one exists at a time. Clear runs
     * clearQueue, cancel only dismisses, and outside taps are ignored.
     */
    private void showClearDialog() {
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
            clearDialog = null;
        }
        clearDialog = new MessageDialog(CurrPlayListDragActivity.this, R.style.CustomDialog);
        clearDialog.show();
        clearDialog.setTitle("");
        clearDialog.setDialogStyle(1);
        clearDialog.setMessage(ThemeUtils.getLocalizedText("Clear_Queue"));
        clearDialog.setMessageColor(resources.getColor(R.color.white));
        clearDialog.setCancelTextAndColor(ThemeUtils.getLocalizedText("content_Cancel"), resources.getColor(R.color.gray));
        clearDialog.setOptionTextAndColor(ThemeUtils.getLocalizedText("Clear"), resources.getColor(R.color.white));
        clearDialog.setTwoButtonMode(true);
        clearDialog.setCanceledOnTouchOutside(false);


        clearDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onOption() {
                clearDialog.dismiss();
                clearQueue();
            }

            @Override
            public void onCancel() {
                clearDialog.dismiss();
            }
        });
    }

    /**
     * Needs initViews to have run first so the buttons and list are already found; onCreate keeps
     * that order.
     */
    public void bindListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the mode, lets message 1 update the label and drag state, then redraws the
                // rows.
                editMode = !editMode;
                uiHandler.sendEmptyMessage(1);
                adapter.notifyDataSetChanged();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveAsPreset();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                playSong(pos);
            }
        });
    }

    /**
     * Compares each row's trimmed playUri with the device's trimmed current track URI and returns
     * the first matching 0-based index. For a LOCAL track source, the URI first goes through
     * AlbumRepository.rewriteUrlHost with the phone's local IP when that IP is available. A return
     * of 0 can mean either no match or a match at the first row.
     */
    public int findCurrentTrackPosition() {
        String currentUri = WAApplication.sInstance.currentDevice.devInfoExt.getDlnaTrackURI();
        if (WAApplication.sInstance.currentDevice.devInfoExt.getDlnaTrackSource().equals(SourceTypes.LOCAL)) {
            String currentIp = NetworkUtils2.getLocalIp(WAApplication.sInstance);
            if (currentIp != null) {
                currentUri = AlbumRepository.rewriteUrlHost(currentIp, currentUri);
            }
        }

        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).playUri.trim().equals(currentUri.trim())) {
                return i;
            }
        }
        return 0;
    }

    public void initData() {
        onInitExtra();
    }

    /**
     * Must run after setContentView, since every field here comes from findViewById. Drag stays
     * off until edit mode is turned on.
     */
    public void initViews() {

        resources = WAApplication.sInstance.getResources();
        moreButton = (Button) findViewById(R.id.vmore);
        backButton = (Button) findViewById(R.id.vback);
        titleText = (TextView) findViewById(R.id.vtitle);
        emptyText = (TextView) findViewById(R.id.emtpy_textview);
        listView = (DragSortListView) findViewById(R.id.dslvList);
        // Hidden until refreshSourceHeader decides its visibility for the current medium.
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_msc_preset);
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        headerLayout2 = (RelativeLayout) findViewById(R.id.vheader2);
        relayout3 = (LinearLayout) findViewById(R.id.relayout3);
        relayout2 = (RelativeLayout) findViewById(R.id.relayout2);
        numText = (TextView) findViewById(R.id.tv_num);
        modeIcon = (ImageView) findViewById(R.id.iv_mode);
        clearButton = (Button) findViewById(R.id.btn_clear);
        editButton = (Button) findViewById(R.id.btn_edit);

        clearButton.setText(ThemeUtils.getLocalizedText("Clear"));
        editButton.setText(ThemeUtils.getLocalizedText("Edit"));
        titleText.setText(ThemeUtils.getLocalizedText("playview_Current").toUpperCase());
        parentView = findViewById(R.id.vparentview);
        initPageView(parentView);
        emptyText.setText(ThemeUtils.getLocalizedText("playview_No_playlist_info_available"));

        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);
        listView.setDragEnabled(false);

        // The play-mode icon is set once here, from the mode at creation time.
        updatePlayModeIcon();

    }

    /**
     * Posted from onResume so the source check runs after resume completes.
     */
    final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSourceHeader();
        }
    };

    /**
     * Chooses between three layouts from the current device's media. "SPOTIFY" is matched
     * case-insensitively on either the play medium or the track source.
     */
    public void refreshSourceHeader()
    {

        final DeviceItem playingDev = WAApplication.sInstance.currentDevice;
        if (playingDev == null) {
            return;
        }
        DeviceInfoExt info = playingDev.devInfoExt;
        if (info.getDlnaPlayMedium().toUpperCase().equals("SPOTIFY") ||
                info.getDlnaTrackSource().toUpperCase().equals("SPOTIFY")) {
            if (FeatureFlags.hideMoreMenu) {
                moreButton.setVisibility(View.INVISIBLE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }

            if (headerLayout2 != null) {
                headerLayout2.setVisibility(View.GONE);
            }
            // In this branch the list holds only the header row, so clear and edit stay disabled.
            setButtonsEnabled(false);
            findViewById(R.id.vline2).setVisibility(View.GONE);

            AlbumInfo ais = playingDev.devInfoExt.albumInfo;
            headerTitle = ais.title;
            // The header row is built in code: a single-line title with the queue icon on its
            // left, padded 15 px, and truncated in the middle.
            TextView item_album = new TextView(CurrPlayListDragActivity.this);
            item_album.setText(headerTitle);
            item_album.setPadding(15, 15, 15, 15);
            item_album.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            item_album.setTextColor(ThemeColors.primaryColor);
            item_album.setSingleLine();
            item_album.setBackgroundResource(R.drawable.select_libg);
            item_album.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.font_18));
            item_album.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            Drawable img = WAApplication.sInstance.getResources().getDrawable(R.drawable.icon_current_playqueue_spotify);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            item_album.setCompoundDrawables(img, null, null, null);
            // Removes the previous header first so repeated resumes leave exactly one header.
            if (albumHeaderView != null) {
                listView.removeHeaderView(albumHeaderView);
            }
            albumHeaderView = item_album;
            listView.addHeaderView(item_album);
            // Setting the adapter again after addHeaderView keeps the header ahead of the rows.
            listView.setAdapter(createAdapter());
        } else {
            moreButton.setVisibility(View.INVISIBLE);
            // True when the play medium is exactly one of the three SONGLIST values
            // (case-sensitive) or equals "QPLAY" ignoring case. For example, "qplay" matches but
            // "songlist-local" does not.
            boolean spotifyQueue = false;
            spotifyQueue = spotifyQueue | info.getDlnaPlayMedium().equals("SONGLIST-LOCAL");
            spotifyQueue = spotifyQueue | info.getDlnaPlayMedium().equals("SONGLIST-LOCAL_TF");
            spotifyQueue = spotifyQueue | info.getDlnaPlayMedium().equals("SONGLIST-NETWORK");
            spotifyQueue = spotifyQueue | info.getDlnaPlayMedium().toUpperCase().equals("QPLAY");

            if (spotifyQueue) {
                // The list is emptied and loading is shown while the device queue is fetched.
                // scrollPosition is reset so the new queue opens at the top.
                emptyText.setVisibility(View.INVISIBLE);
                if (playList != null) {
                    playList.clear();
                }
                listView.setAdapter(createAdapter());
                showLoading();
                scrollPosition = 0;
                loadPlayQueue();
            } else {
                // Any other medium gets no queue view: zero count, disabled buttons, no mode icon
                // and the empty text.
                numText.setText("0 " + ThemeUtils.getLocalizedText("mymusic__Song"));
                setButtonsEnabled(false);
                modeIcon.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                if (playList != null) {
                    playList.clear();
                }
                listView.setAdapter(createAdapter());
            }

        }


    }

    @Override
    protected View getPageView() {
        return parentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout, then observer registration, then view lookup, then listeners
        // that need those views, then initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_curr_playlist_drag);

        MenuSlideManager.getInstance().addObserver(this);
        AlarmContextStore.getInstance().addObserver(this);


        initViews();
        bindListeners();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the singleton observables from holding and calling into a destroyed
        // activity.
        MenuSlideManager.getInstance().deleteObserver(this);
        AlarmContextStore.getInstance().deleteObserver(this);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-checks the medium, and for song-list media this reloads the queue.
        uiHandler.post(refreshRunnable);
    }

    /**
     * A fragment-hide message only redraws the rows. A queue-changed message reloads the queue
     * only when its uuid matches the current device. Any exception on that path, such as a missing
     * current device, is caught so the reload is simply skipped.
     */
    private void handleMenuMessage(MessageMenuObject msg) {
        if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {

            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                }
            });

        } else if (msg.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED
                && msg.getMessage() instanceof PlayQueueMessage) {
            try {
                final DeviceItem playingDev = WAApplication.sInstance.currentDevice;
                PlayQueueMessage playing = (PlayQueueMessage) msg.getMessage();
                if (playingDev.uuid.equals(playing.getUuid())) {
                    loadPlayQueue();
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Play modes 3 and 2 use the shuffle icon, 1 uses loop-single, and 0 or any other value uses
     * loop-list. Each icon is tinted with whitePlain, and if the drawable is missing the icon is
     * left unchanged.
     */
    private void updatePlayModeIcon() {

        DeviceItem selectedDevice = WAApplication.sInstance.currentDevice;
        if (selectedDevice == null) {
            return;
        }

        Drawable res, tinted;
        switch (selectedDevice.devInfoExt.getDlnaPlayMode()) {
            case 3:
                res = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "audioplay_currlist_shuffle");
                if (res != null) {
                    tinted = ThemeUtils.applyAlpha(WAApplication.sInstance, res, ThemeColors.whitePlain);
                    modeIcon.setBackgroundDrawable(tinted);
                }
                break;
            case 2:
                res = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "audioplay_currlist_shuffle");
                if (res != null) {
                    tinted = ThemeUtils.applyAlpha(WAApplication.sInstance, res, ThemeColors.whitePlain);
                    modeIcon.setBackgroundDrawable(tinted);
                }
                break;
            case 1:
                res = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "audioplay_currlist_loopsingle");
                if (res != null) {
                    tinted = ThemeUtils.applyAlpha(WAApplication.sInstance, res, ThemeColors.whitePlain);
                    modeIcon.setBackgroundDrawable(tinted);
                }
                break;
            case 0:
            default:
                res = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "audioplay_currlist_looplist");
                if (res != null) {
                    tinted = ThemeUtils.applyAlpha(WAApplication.sInstance, res, ThemeColors.whitePlain);
                    modeIcon.setBackgroundDrawable(tinted);
                }
                break;
        }


    }

    private void onInitExtra() {
    }


    /**
     * Observer callback from MenuSlideManager and AlarmContextStore. Menu messages go to
     * handleMenuMessage, album-info updates post refreshQueue, and other data is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            handleMenuMessage((MessageMenuObject) data);
        } else if (data instanceof AlbumMessage) {
            if (((AlbumMessage) data).getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uiHandler.post(() -> refreshQueue());
            }
        }
    }

}
