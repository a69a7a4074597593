/*
 * Shows the play queue of the current device as a list. Rows can be tapped to play, deleted one at
 * a time, or the whole list can be saved as a preset. onCreate registers with two observable
 * singletons, finds the views, binds listeners and tints the buttons, and each onResume posts
 * loadQueue. For most media loadQueue fetches the queue from the device and rebuilds albumList and
 * a fresh adapter; for Spotify it shows only a title header. albumList, adapter and queueSize are
 * shared by the adapter, the delete, play and preset paths and the observer callbacks, and UI
 * changes from callbacks are posted to handler.
 */
package com.galsaza.view.pagesmsccenter;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import format.TimeFormat;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import alarm.AlarmContextStore;
import message.AlbumMessage;


import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.skin.SkinChangeEvent;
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
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import gh.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

import app.playback2.VersionChecker;

/**
 * Activity that observes the alarm-context and menu-slide singletons through update() and supplies
 * its own page-header setup through initPageView.
 */
public class CurrPlayListActivity extends LoadingActivity implements Observer, PageViewInitializer {
    private ListView listView;
    private TextView titleView;
    private Button backButton = null;
    private Button moreButton = null;

    private TextView emptyView = null;

    private View pageView;
    /**
     * Created with the activity, so Runnables posted here run on the thread that built it, which
     * is where list and view changes from callbacks are sent.
     */
    private Handler handler = new Handler();
    private BaseAdapter adapter = null;
    /**
     * Rows shown by the adapter; row i is queue position i + 1 when deleteItem talks to the
     * device. Its contents are cleared and refilled on each load rather than replaced.
     */
    private List<AlbumInfo> albumList = new ArrayList<>();
    private String title = "";
    TextView headerView;
    private Resources resources = null;
    private boolean isPrimeSource;
    /**
     * Last queue object received in loadQueue's success callback.
     */
    private SourceCurrentQueueItem currentQueue;
    /**
     * Holds the 1-based position of the playing track, not a count; row queueSize - 1 is
     * highlighted. For example, 3 highlights row 2, and 0 highlights nothing.
     */
    private int queueSize = 0;

    private TextView cancelView;
    private LinearLayout cancelLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_current_queue_playing);
        // Each registration here is paired with deleteObserver in onDestroy; otherwise the
        // singletons would keep calling a finished activity.
        AlarmContextStore.getInstance().addObserver(this);
        MenuSlideManager.getInstance().addObserver(this);

        ui.ViewUtils.initActivity(this);

        // initViews must run first, because bindListeners and initSkin dereference the buttons and
        // list that it looks up.
        initViews();
        bindListeners();
        initSkin();
    }

    /**
     * Builds a new adapter over albumList, stores it in the adapter field and returns it. Callers
     * install it with setAdapter whenever rows change, so later notifyDataSetChanged calls reach
     * the adapter on screen.
     */
    private BaseAdapter createAdapter() {

        adapter = new BaseAdapter() {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                // A recycled row is rebound fully below, including text, colors and the delete
                // listener, so nothing from its previous position carries over.
                if (convertView == null) {
                    convertView = LayoutInflater.from(CurrPlayListActivity.this).inflate(R.layout.item_current_playing_queue, null);
                }

                final ImageView albumArtView = convertView.findViewById(R.id.song_pic_iv);
                TextView nameView = convertView.findViewById(R.id.vsong_name);
                TextView artistView = convertView.findViewById(R.id.vsinger_name);
                TextView durationView = convertView.findViewById(R.id.vduration);
                // The duration column is hidden, though its text is still filled in further down.
                if (durationView != null)
                    durationView.setVisibility(View.INVISIBLE);
                ImageView deleteImg = convertView.findViewById(R.id.vimg_del);
                ViewUtils.styleViewGroup((ViewGroup) convertView);

                // The position indexes albumList directly; header views added by updateHeader are
                // handled by the ListView and never reach this adapter.
                final AlbumInfo item = albumList.get(position);
                nameView.setText(item.title);
                artistView.setText(item.artist + "-" + item.album);

                artistView.setTextColor(ThemeColors.grayLabel);
                durationView.setTextColor(ThemeColors.grayLabel);
                // load thumbnail pic
                if (albumArtView != null) {
                    // Thumbnails are requested as a square of the width_60 dimension in pixels.
                    // The global_images drawable shows while loading and on error, and onError
                    // sets it again on the captured view.
                    final int imgWidth = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imgWidth, imgWidth);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(size)
                            .build();
                    GlideMgtUtil.loadBitmap(getApplicationContext(), item.albumArtURI, config, new BitmapLoadingListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            albumArtView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError() {
                            albumArtView.setImageResource(R.drawable.global_images);
                        }
                    });


                }

                // A duration of 0 or 1 is shown as blank. Other values are milliseconds and are
                // passed to TimeFormat as whole seconds; for example, 215000 becomes 215.
                if (item.duration == 0 || item.duration == 0x01) {
                    durationView.setText("");
                } else {
                    durationView.setText(TimeFormat.format(item.duration / 1000));
                }

                // The listener is replaced on every bind, so a recycled view deletes the row it
                // currently shows.
                deleteImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteItem(position);

                    }
                });

                // Only the row at queueSize - 1 gets the accent color; every other row is reset to
                // white, which recycled views need.
                if (position == queueSize - 1) {
                    nameView.setTextColor(ThemeColors.accentTertiary);

                } else {
                    nameView.setTextColor(ThemeColors.whitePlain);
                }

                return convertView;
            }

            // Both getItemId and getItem return the position, not the AlbumInfo, so code that
            // needs row data reads albumList directly.
            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public int getCount() {
                return albumList.size();
            }
        };

        return adapter;
    }

    /**
     * Sends a one-row range to QueuePlaybackHelper.loadQueuePage. On success, if the row is the
     * track the device reports as playing, it first starts another row, then removes the row
     * locally. On failure it leaves the list unchanged and shows a toast.
     */
    private void deleteItem(final int index) {
        // hideLoading runs before the request, and dismissLoading runs in both callbacks.
        hideLoading();
        // The queue is 1-based and one row is removed. For example, row 4 becomes the range 5..5.
        int number = index + 1;
        QueuePlaybackHelper.loadQueuePage(number, number, new ResultCallback() {
            @Override
            public void onSuccess(Map map) {

                // The work is posted to handler, so albumList and the views change on the
                // handler's thread whatever thread delivers the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceItem item = WAApplication.sInstance.currentDevice;
                        if (item != null) {
                            DeviceInfoExt ext = item.devInfoExt;
                            if (ext != null) {
                                AlbumInfo info = ext.albumInfo;
                                // These null checks guard the equals calls below, which compare
                                // the device's album info with the row being deleted.
                                if (info != null && info.creator != null
                                        && info.album != null
                                        && info.title != null
                                        && null != albumList && null != albumList.get(index) &&
                                        albumList.get(index).creator != null
                                        && albumList.get(index).album != null
                                        && albumList.get(index).title != null) {

                                    // The deleted row counts as playing only when creator, album
                                    // and title all match.
                                    if (WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.creator.equals(albumList.get(index).creator)
                                            && WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.album.equals(albumList.get(index).album)
                                            && WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.title.equals(albumList.get(index).title)
                                    ) {
                                        int total = albumList.size();
                                        int nextIndex = -1;
                                        int seletIndex = 0;
                                        // This requires at least two rows. Deleting the last row
                                        // wraps to row 0. Otherwise the next row supplies the
                                        // source and the same index is played, which is where that
                                        // row sits once this one is gone. For example, with 5
                                        // rows, deleting row 2 takes row 3's source and plays
                                        // index 2, and deleting row 4 plays index 0. With a single
                                        // row, nextIndex stays -1 and nothing is started.
                                        if (total >= 1 && total != 1) {
                                            if (index == total - 1) {
                                                seletIndex = 0;
                                                nextIndex = 0;
                                            } else {
                                                seletIndex = index;
                                                nextIndex = index + 1;
                                            }

                                        }

                                        if (nextIndex > -1) {
                                            try {
                                                String source = albumList.get(nextIndex).sourceType;
                                                int indexPlay = seletIndex;
                                                QueuePlaybackHelper.playUrlAt(source,indexPlay);
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        }

                                    }

                                }
                            }
                        }
                        // The removal, the adapter rebuild and the lookup are inside try, so an
                        // exception there is only printed and the empty-view check below still
                        // runs.
                        dismissLoading();
                        try {
                            albumList.remove(index);
                            listView.setAdapter(createAdapter());
                            // Scrolls to the row whose playUri matches the device's current track
                            // URI; findPosition falls back to row 0.
                            listView.setSelection(findPosition(WAApplication.sInstance.currentDevice.devInfoExt.getDlnaTrackURI()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shows the empty message once the last row is gone.
                        if (albumList.size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // The toast text comes from the localized key playview_Delete_fail; albumList is
                // untouched on this path.
                String strMessage = ThemeUtils.getLocalizedText("playview_Delete_fail");
                WAApplication.sInstance.showToast(CurrPlayListActivity.this, true, strMessage);

            }
        });
    }

    /**
     * Saves the shown queue as a preset. It packs the current device's album info and albumList
     * into a PresetModeItem and passes it to PubPresetFuc.doPresetAlbumsNoBackup. It does nothing
     * before an adapter exists or without a current device.
     */
    private void presetAlbums() {
        if (adapter == null)
            return;
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null)
            return;
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = this;
        presetModeItem.parent = listView;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = "";
        AlbumInfo info = item.devInfoExt.albumInfo;
        presetModeItem.title = info.subid;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = info.albumArtURI;
        // The field is set to the live albumList object itself.
        presetModeItem.albumlist = albumList;
        // The queue name is the album subid followed by the local formatted time from
        // PresetModeItem. The source is fixed to SPOTIFY and the item is marked as not radio.
        presetModeItem.queueName = item.devInfoExt.albumInfo.subid + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "SPOTIFY";
        presetModeItem.isRadio = false;

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.doPresetAlbumsNoBackup(presetModeItem);
    }

    /**
     * Called once from onCreate; onSkinChanged, which handles SkinChangeEvent, has an empty body.
     */
    public void initSkin() {
        applySkin();
    }

    /**
     * 应用皮肤资源
     */
    private void applySkin() {

        if (emptyView != null)
            emptyView.setTextColor(ThemeColors.whitePlain);
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_msc_preset);

        drawable = ThemeUtils.mutateDrawable(drawable);
        ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
        if (colorList != null && drawable != null) {
            drawable = ThemeUtils.tintDrawable(drawable, colorList);
            moreButton.setBackground(drawable);
        }
        drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_close);
        drawable = ThemeUtils.mutateDrawable(drawable);
        colorList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
        if (colorList != null && drawable != null) {
            drawable = ThemeUtils.tintDrawable(drawable, colorList);
            backButton.setBackground(drawable);
        }

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.vcontent);
        if (FeatureFlags.coreA) {
        } else {

        }


    }//applySkin

    public void onSkinChanged() {

    }

    /**
     * The more button opens the preset save, and back and the optional cancel layout both finish
     * the activity. A row tap plays that row.
     */
    public void bindListeners() {
        moreButton.setOnClickListener(v -> onMoreClick(v));
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (cancelLayout != null) {
            cancelLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts any header view added by updateHeader; playItem's size check
                // returns when the position is past the end of albumList.
                playItem(position);
            }
        });
    }

    /**
     * Returns the first row whose trimmed playUri equals the trimmed URI, or 0 when none does, so
     * no match looks the same as a match on row 0. A null URI or playUri throws
     * NullPointerException.
     */
    public int findPosition(String URI) {
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).playUri.trim().equals(URI.trim())) {
                return i;
            }
        }
        return 0;
    }

    private void onMoreClick(View v) {
        presetAlbums();
    }

    /**
     * Repaints the existing rows without rebuilding them; this is enough when only queueSize, and
     * so the highlight, has changed.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Spotify view: it shows or hides the preset button by flag and replaces any previous title
     * header with a new one for the current album. It then clears albumList and installs an empty
     * adapter, so the list shows only the header.
     */
    private void updateHeader() {

        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null)
            return;
        if (!FeatureFlags.hidePresetButton) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.INVISIBLE);
        }
        // The old header and adapter are dropped only when the list has child views, so a second
        // call does not add a second header on top of the first.
        if (listView.getChildCount() > 0) {
            listView.removeHeaderView(headerView);
            listView.setAdapter(null);
            headerView = null;
        }
        title = item.devInfoExt.albumInfo.title;

        headerView = new TextView(CurrPlayListActivity.this);
        // The leading space separates the title from the icon drawn to its left.
        String str = " " + title;
        headerView.setText(str);
        headerView.setPadding(15, 15, 15, 15);
        headerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        headerView.setTextColor(ThemeColors.primaryColor);
        headerView.setSingleLine();
        headerView.setBackgroundResource(R.drawable.select_libg);
        headerView.setEllipsize(TextUtils.TruncateAt.END);
        // The font_18 dimension is already in pixels, so the size is set in PX units to avoid
        // scaling it again.
        headerView.setTextSize(COMPLEX_UNIT_PX, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.font_18));

        {
            Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.icon_current_playqueue_spotify);

            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            headerView.setCompoundDrawables(drawable, null, null, null);
        }

        // The header is added before setAdapter, the order older Android versions require for
        // addHeaderView.
        listView.addHeaderView(headerView);
        albumList.clear();
        listView.setAdapter(createAdapter());
    }

    /**
     * It ignores indexes past the end and rows whose sourceType contains SPOTIFY. Otherwise it
     * asks QueuePlaybackHelper to play that 0-based index of the CurrentQueue source.
     */
    private void playItem(int index) {
        if (albumList.size() <= index) return;

        AlbumInfo info = albumList.get(index);
        if (info.sourceType.contains("SPOTIFY")) {
            return;
        }
        QueuePlaybackHelper.playUrlAt("CurrentQueue", index);

    }

    @Override
    protected void onDestroy() {
        // Both observers are removed before super.onDestroy, pairing the registrations in
        // onCreate.
        MenuSlideManager.getInstance().deleteObserver(this);
        AlarmContextStore.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected View getPageView() {
        return pageView;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            handleMenuMessage((MessageMenuObject) data);
        } else if (data instanceof SkinChangeEvent) {
            onSkinChanged();
        } else if (data instanceof AlbumMessage) {
            if (((AlbumMessage) data).getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                if (adapter == null) return;
                if (handler == null) return;
                // An album-info update repaints only when the play index has moved to a new
                // positive value.
                if (hasQueueSizeChanged()) {
                    handler.post(() -> {
                        refreshAdapter();
                    });
                }
            }
        }
    }

    /**
     * Reads the play index from VersionChecker. Only when it is positive and differs from
     * queueSize does it store it and return true; for example, 3 to 4 gives true with queueSize
     * now 4, and 0 gives false with queueSize unchanged.
     */
    private boolean hasQueueSizeChanged() {
        int size = VersionChecker.INSTANCE.getCurrentIndex();
        if (size > 0 && queueSize != size) {
            queueSize = size;
            return true;
        } else return false;
    }

    /**
     * TYPE_FRAGMENT_HIDE just repaints. TYPE_PLAYQUEUE_CHANGED updates queueSize and repaints, but
     * only for a PlayQueueMessage whose uuid matches the current device. Any exception, such as a
     * missing current device, is swallowed.
     */
    private void handleMenuMessage(MessageMenuObject menuObj) {

        if (menuObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {

            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (menuObj.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
            if (menuObj.getMessage() instanceof PlayQueueMessage) {
                try {
                    DeviceItem curDev = WAApplication.sInstance.currentDevice;
                    PlayQueueMessage pqm = (PlayQueueMessage) menuObj.getMessage();
                    if (curDev.uuid.equals(pqm.getUuid())) {
                        // A non-integer play index keeps the old queueSize, but the rows are still
                        // repainted.
                        if (StringUtils2.isInteger(pqm.getPlayIndex())) {
                            queueSize = Integer.parseInt(pqm.getPlayIndex());
                        }
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, posted so the load runs after onResume returns.
        handler.post(refreshRunnable);
    }

    /**
     * Stored as a field so each resume posts the same Runnable; the queue callbacks'
     * removeCallbacksAndMessages(null) also drops it if it is still pending.
     */
    final Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            loadQueue();
        }
    };

    /**
     * Looks up the views used by every other method. The preset button starts GONE and is made
     * visible only in updateHeader; the empty message and title are localized texts.
     */
    public void initViews() {
        resources = WAApplication.sInstance.getResources();
        moreButton = (Button) findViewById(R.id.vmore);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        emptyView = (TextView) findViewById(R.id.emtpy_textview);
        listView = (ListView) findViewById(R.id.vlist);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_btn);
        cancelView = (TextView) findViewById(R.id.btn_cancel);
        moreButton.setVisibility(View.GONE);
        emptyView.setText(ThemeUtils.getLocalizedText("playview_No_playlist_info_available"));
        titleView.setText(ThemeUtils.getLocalizedText("playview_Current"));

        pageView = findViewById(R.id.vparentview);
        initPageView(pageView);
        emptyView.setText(ThemeUtils.getLocalizedText("playview_No_playlist_info_available"));

    }

    //load current putput data playList
    public void loadQueue() {

        // Needs a current device with devInfoExt, otherwise it returns without touching the list.
        // The branch is chosen by whether the play medium or track source is Spotify.
        final DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null)
            return;
        final DeviceInfoExt infoExt = item.devInfoExt;
        if (infoExt == null)
            return;

        // isPrimeSource changes only when the track source is non-empty; otherwise it keeps its
        // previous value.
        String source = infoExt.getDlnaTrackSource();
        if (!TextUtils.isEmpty(source)) {
            isPrimeSource = source.contains("Prime");
        }


        // This branch runs when neither the play medium nor the track source equals SPOTIFY,
        // ignoring case.
        if (!"SPOTIFY".equalsIgnoreCase(infoExt.getDlnaPlayMedium()) &&
                !"SPOTIFY".equalsIgnoreCase(infoExt.getDlnaTrackSource())
        ) {
            moreButton.setVisibility(View.INVISIBLE);

            // The four mediums must match exactly, while QPLAY is matched after upper-casing. The
            // non-short-circuit | evaluates every comparison, so a null play medium throws here.
            boolean isSupport = infoExt.getDlnaPlayMedium().equals("SONGLIST-LOCAL")
                    | infoExt.getDlnaPlayMedium().equals("SONGLIST-LOCAL_TF")
                    | infoExt.getDlnaPlayMedium().equals("SONGLIST-NETWORK")
                    | infoExt.getDlnaPlayMedium().equals("Samba");

            // For an unsupported medium it shows the empty message, installs an empty adapter and
            // stops without querying the device.
            if (!(isSupport | infoExt.getDlnaPlayMedium().toUpperCase().equals("QPLAY"))) {
                emptyView.setVisibility(View.VISIBLE);
                albumList.clear();
                listView.setAdapter(this.createAdapter());
                return;
            }
            emptyView.setVisibility(View.INVISIBLE);
            // Old rows are cleared and an empty adapter installed before the request, so stale
            // entries are not shown while it runs.
            albumList.clear();
            listView.setAdapter(this.createAdapter());

            hideLoading();

            QueuePlaybackHelper.queryCurrentQueueAndReplaceLocalQueue(false, new DeviceService.QueueCallback() {
                @Override
                public void onSuccess(SourceCurrentQueueItem items) {
                    // This drops everything pending on handler, including an unrun refreshRunnable
                    // and earlier posted delete work, before the rebuild is posted.
                    handler.removeCallbacksAndMessages(null);
                    currentQueue = items;
                    dismissLoading();
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            // A null or empty queue returns here, leaving the list cleared.
                            if (items == null)
                                return;
                            if (items.tracksList.size() <= 0) {
                                return;
                            }
                            // The play index is read when the rows are rebuilt, so the highlight
                            // matches the fresh list.
                            queueSize = VersionChecker.INSTANCE.getCurrentIndex();
                            if (albumList != null) albumList.clear();
                            else {
                                albumList = new ArrayList<>();
                            }
                            for (int i = 0; i < items.tracksList.size(); i++) {
                                AlbumInfo info = items.tracksList.get(i);
                                // Every track is tagged with the queue's Name; playItem and
                                // deleteItem read this sourceType.
                                info.sourceType = items.Name;
                                albumList.add(info);
                            }
                            if (albumList.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            listView.setAdapter(createAdapter());
                            // Scrolls only when the playing position lies within the list. For
                            // example, with 10 rows, queueSize 4 selects row 3, and queueSize 12
                            // does not scroll.
                            if (albumList.size() >= queueSize && queueSize > 0) {
                                listView.setSelection(queueSize - 1);
                            }
                        }
                    });

                }

                @Override
                public void onFailure(Throwable e) {
                    // On failure the pending handler work is cleared and the list stays empty as
                    // set before the request.
                    handler.removeCallbacksAndMessages(null);
                    dismissLoading();
                }
            });

        } else {
            // Spotify queues are not fetched; only the title header is built, on handler.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    updateHeader();
                }
            });
        }

    }

    @Override
    public void initPageView(View pageView) {
        new HeaderPageInitializer().initPageView(pageView);
    }
}
