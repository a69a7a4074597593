/*
 * Shows the current device's play queue as a list, or a hint line when no queue can be shown.
 * setUserVisibleHint is triggered on each resume. It either shows the empty state or calls
 * loadPlayQueue, at most once per two-second window. loadPlayQueue asks QueuePlaybackHelper for
 * the device queue. Its callbacks wait for the menu panel transition to end, then post list or
 * hint updates to uihd. Observer notifications from AlarmContextStore are handled on a fresh
 * thread and can trigger further reloads or adapter refreshes. Tapping a row plays that track and
 * shows the center page.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.PlayQueueAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.action.skin.SkinChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

import player.host.MediaInfoHolder;

import source.MediaSourceClassifier;
import queue.QueueNames;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import app.settings.ThemeColors;

import app.lang.ThemeUtils;

public class FragMenuContentPlaceHolder extends FragTabBackBase {
    View headerView;

    Button backButton;
    Button moreButton;

    ListView listView;
    TextView hintView;
    TextView titleView;
    TextView listHeaderView = null;

    PlayQueueAdapter adapter = null;

    /**
     * Holds the most recent track list from the device; it becomes null when the device returns no
     * queue.
     */
    private List<AlbumInfo> albums = new ArrayList<>();
    /**
     * Filled in onCreate with one localized line; initView joins the lines into the hint text.
     */
    String[] hintLines = new String[]{};

    private Resources resources = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_menu_content_placeholder;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        headerView = cview.findViewById(R.id.vheader);

        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        hintView = (TextView) cview.findViewById(R.id.vhint);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        listView = (ListView) cview.findViewById(R.id.vlist);

        moreButton.setVisibility(View.INVISIBLE);

        // Each line gets a trailing newline, so one line "X" becomes "X\n".
        String hints = "";
        for (int i = 0; i < hintLines.length; i++) {
            hints += (hintLines[i] + "\n");
        }
        hintView.setText(hints);
        // The hint starts hidden here; onActivityCreated and the load callbacks decide later
        // whether it shows.
        hintView.setVisibility(View.GONE);

        titleView.setText(ThemeUtils.getLocalizedText("playview_Current"));

        initPageView(cview);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void bindSlots() {
        bindSlotsForBackView(backButton);
    }

    private void loadPlayQueue() {
        DeviceItem curDev = WAApplication.sInstance.currentDevice;
        // The medium check ignores case, so "spotify" and "Spotify" both skip the load and leave
        // the view as it was.
        if (curDev != null && !curDev.devInfoExt.getDlnaPlayMedium().toUpperCase().equals("SPOTIFY")) {
            QueuePlaybackHelper.queryCurrentQueueAndReplaceLocalQueue(false, new DeviceService.QueueCallback() {
                @Override
                public void onFailure(Throwable error){
                    // The result is dropped when there is no uihd to post to.
                    if (uihd == null)
                        return;

                    // The failure path shows the empty and content views together, with the hint
                    // visible in place of the list.
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyView(true);
                            showContentView(true);

                            if (hintView != null)
                                hintView.setVisibility(View.VISIBLE);

                            if (listView != null)
                                listView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
                    @Override
                public

                    void onSuccess(final SourceCurrentQueueItem queue){
                    // Wait until the menu panel has finished its transition.
                    while (FragMenuContentCT.panelTransitioning) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // The queue name is stored only when it is non-empty, so an unnamed queue
                    // keeps the previous name.
                    if (queue != null && !TextUtils.isEmpty(queue.Name)) {
                        MediaInfoHolder.setCurrentQueue(QueueNames.normalize(queue.Name));
                    }
                    final List<AlbumInfo> tracks = queue != null ? queue.tracksList : null;
                    // This assignment happens on the callback's thread before the UI post, so
                    // albums is updated even if uihd is null.
                    albums = tracks;

                    // An empty or missing track list reuses the failure path; passing null as the
                    // error is accepted because onFailure never reads it.
                    if (tracks == null || tracks.size() <= 0) {
                        this.onFailure((Throwable) null);
                        return;
                    }

                    if (uihd == null)
                        return;

                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            // The header view is removed only when the list already has rows,
                            // before a new adapter is attached.
                            if (listView.getChildCount() > 0) {
                                listView.removeHeaderView(listHeaderView);
                            }

                            // createAdapter replaces the adapter field, so each successful load
                            // starts with a new adapter.
                            listView.setAdapter(createAdapter());
                            adapter.setAlbums(tracks);
                            // A LastPlayIndex that is not a valid integer marks row 0 as playing;
                            // a null index leaves the adapter's default.
                            if (queue.LastPlayIndex != null) {
                                try {
                                    adapter.setPlayingIndex(Integer.parseInt(queue.LastPlayIndex));
                                } catch (Exception exx) {
                                    adapter.setPlayingIndex(0);
                                }
                            }

                            adapter.notifyDataSetChanged();
                            showContentView(true);

                            if (hintView != null)
                                hintView.setVisibility(View.INVISIBLE);

                            if (listView != null) {
                                listView.setVisibility(View.VISIBLE);

                                DeviceItem curDev = WAApplication.sInstance.currentDevice;
                                if (curDev != null) {
                                    int position = adapter.indexOfPlayUri(curDev.devInfoExt.getDlnaTrackURI());
                                    // Scrolling stops two rows short of the playing track, so it
                                    // has two rows above it. For example, track 5 selects row 3,
                                    // while positions 0 and 1 select row 0.
                                    if (position >= 2)
                                        listView.setSelection(position - 2);
                                    else
                                        listView.setSelection(0);
                                }
                            }


                        }
                    });
                }
            });
        }
    }


    private PlayQueueAdapter createAdapter() {
        // The listener routes each row tap to playAlbumAt, using the adapter's own list rather
        // than the albums field.
        adapter = new PlayQueueAdapter(getActivity());
        adapter.setOnQueueItemClickListener(new PlayQueueAdapter.OnQueueItemClickListener() {

            @Override
            public void onQueueItemClick(int index, List<AlbumInfo> queue) {
                playAlbumAt(index);
            }
        });

        return adapter;
    }

    /**
     * True when MediaSourceClassifier supports a play queue for the medium. Also true when the
     * medium is exactly SONGLIST-LOCAL or SONGLIST-NETWORK and is not Spotify. No current device
     * means false.
     */
    private boolean isQueueAvailable() {
        DeviceItem curDev = WAApplication.sInstance.currentDevice;
        if (curDev == null)
            return false;

        String playMedium = curDev.devInfoExt.getDlnaPlayMedium();
        return MediaSourceClassifier.supportsPlayQueue(playMedium)
                || (!curDev.devInfoExt.getDlnaPlayMedium().toUpperCase().equals("SPOTIFY")
                && (playMedium.equals("SONGLIST-LOCAL") || playMedium.equals("SONGLIST-NETWORK")));
    }

    private void playAlbumAt(int index) {
        List<AlbumInfo> albums = adapter.getAlbums();

        // The index comes from the tapped row, so it must lie within the adapter's list.
        AlbumInfo album = albums.get(index);
        // After starting playback, the host is cast to MusicContentPagersActivity to show the
        // center page, so this fragment relies on being hosted there.
        QueuePlaybackHelper.playUrlAt(album.sourceType, index);

        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Until a load finishes, the hint is shown, the list is invisible and the content view is
        // hidden.
        hintView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);

        showContentView(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The observer registered here is removed in onDestroy, which keeps the notifications in
        // update tied to the fragment's lifetime.
        AlarmContextStore.getInstance().addObserver(this);

        hintLines = new String[]{
                ThemeUtils.getLocalizedText("playview_No_playlist_info_available")};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AlarmContextStore.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume goes through setUserVisibleHint, so returning to the page either reloads the
        // queue or shows the empty state.
        setUserVisibleHint(true);
    }

    private void refreshAdapter() {
        if (uihd == null)
            return;

        // update runs on a background thread, so the adapter refresh is posted to uihd instead of
        // being run directly.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    // Throttles queue reloads to one per two seconds.
    private boolean loadingRequested = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isQueueAvailable()) {
            // The 10 ms post shows the empty state and clears any adapter rows, so stale tracks
            // vanish when the source has no queue.
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hintView != null)
                        hintView.setVisibility(View.VISIBLE);

                    showEmptyView(true);
                    showContentView(true);

                    if (adapter != null) {
                        adapter.setAlbums(null);
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 10);
        } else {
            // A call that arrives while a load is pending is dropped, not queued; a later
            // visibility change is needed to load again.
            if (loadingRequested)
                return;

            loadingRequested = true;
            loadPlayQueue();
            // The flag is cleared after 2000 ms no matter whether the load has finished.
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingRequested = false;
                }
            }, 2000);
        }
    }

    @Override
    public void update(final Observable observable, final Object data) {
        super.update(observable, data);
        // A new thread is started for each notification, so several can wait on the panel
        // transition at once and then run in any order.
        Thread t = new Thread() {

            private void reloadPlayQueue() {
                loadPlayQueue();
            }

            @Override
            public void run() {

                // The thread polls every 100 ms until the menu panel stops moving, so list changes
                // never run during the transition.
                while (FragMenuContentCT.panelTransitioning) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }

                if (data instanceof MessageMenuObject) {
                    MessageMenuObject msg = (MessageMenuObject) data;
                    MessageMenuType type = msg.getType();
                    if (type == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
                        // The payload is cast to PlayQueueMessage without a check, so a
                        // queue-changed menu message must carry that type.
                        PlayQueueMessage ms = (PlayQueueMessage) msg.getMessage();
                        handlePlayQueueMessage(ms);
                    } else if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                        refreshAdapter();
                    }
                } else if (data instanceof PlayQueueMessage) {
                    PlayQueueMessage msg = (PlayQueueMessage) data;
                    handlePlayQueueMessage(msg);

                } else if (data instanceof SkinChangeEvent)
                    updateThemeWisound();
                else if (data instanceof AlbumMessage) {
                    AlbumMessage msg = (AlbumMessage) data;
                    if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                        // Album info updates reload the queue from the UI thread, whereas queue
                        // messages reload from this background thread.
                        uihd.post(() -> reloadPlayQueue());
                    }
                }

            }
        };
        t.start();
    }


    private void handlePlayQueueMessage(PlayQueueMessage msg) {
        DeviceItem curDev = WAApplication.sInstance.currentDevice;
        if (curDev == null)
            return;

        // Messages for any other device are ignored, matched by uuid against the current device.
        if (!msg.getDeviceUuid().equals(curDev.uuid))
            return;

        PlayQueueMessage.PlayQueueMessageType type = msg.getType();
        // Only a change of the current index or of the playlist name triggers a reload; other
        // queue message types are ignored.
        if (type == PlayQueueMessage.PlayQueueMessageType.CurrentIndex || type == PlayQueueMessage.PlayQueueMessageType.CurretPlayListName) {
            loadPlayQueue();
        }
    }

    @Override
    public void updateThemeWisound() {
    }

    private void updateTheme() {
        // Only the hint text takes the theme color; the other views keep their layout styling.
        int color = ThemeColors.whitePlain;
        hintView.setTextColor(color);
    }
}
