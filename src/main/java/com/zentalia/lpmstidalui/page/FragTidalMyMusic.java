/*
 * Shows one Tidal "My Music" collection: playlists, or favourite albums, artists or tracks, as
 * chosen by playItem's myMusicType. It also offers local search, sorting and playlist creation.
 * loadPlaylists asks AppConfig for the lists, then keeps the first one in playMusicList and its
 * header in playHeader. refreshViews then posts to the main thread and passes either that list or
 * a keyword-filtered copy to updateList. refreshUI notifications either remove one track locally
 * or trigger a reload. setPlayItem and setOwnerId are read by initView, so they only shape headers
 * and layout if called before the view is built.
 */
package com.zentalia.lpmstidalui.page;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.view.TidalCreatePlaylistView;
import com.zentalia.lpmstidalui.view.TidalMyMusicTracksHeadView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.zentalia.view.InputDialog;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

import tidal.ui.TidalCommonAdapter;

import app.tidal.ResultErrorListener;
import app.tidal.TidalListListener;

import app.gallery.GalleryViewFactory;

import player.host.MediaInfoHolder;

import music.MusicListFactory;
import music.MusicListParams;

import navigation.MusicNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import recycler.HeaderFooterAdapter;

import com.galsaza.triangle.R;

import tidal.AppConfig;

import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:FragTidal "Favorites" & "Playlists"
 * <p>
 */
public class FragTidalMyMusic extends FragTidalBase {
    private LPRecyclerView recyclerView;
    private ImageView sortButton;
    /**
     * Wraps dataAdapter so header rows can sit above the items. Change notifications go through
     * this wrapper.
     */
    HeaderFooterAdapter recyclerAdapter;
    TidalCommonAdapter dataAdapter;
    private EditText searchEditText;
    private View clearSearchButton;
    private View playButton; // header "Play"
    private View headerActionButton; // header action
    private ImageView createPlaylistImage; // icon of the "Create Playlist" row
    private TidalCreatePlaylistView createPlaylistView;
    private TidalMyMusicTracksHeadView tracksHeadView;
    /**
     * Header of the first fetched list, kept only when it is a TidalPlayHeader. The Play and
     * header-action buttons do nothing while it is null.
     */
    private TidalPlayHeader playHeader;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The unfiltered list last fetched. Search filters a copy of it, while removeTrackFromList
     * changes it in place.
     */
    LPPlayMusicList playMusicList;
    InputDialog createPlaylistDialog = null;
    /**
     * Set once a playlist is created for an owner. onDestroy then dispatches a type-3 Tidal
     * notification.
     */
    private boolean playlistCreated;

    private void showCreatePlaylistDialog() {
        createPlaylistDialog = new InputDialog(getActivity(), R.style.inputDialog, MediaInfoHolder.getResourceString(R.string.createPlaylistTitle), MediaInfoHolder.getResourceString(R.string.createPlaylistNegative), MediaInfoHolder.getResourceString(R.string.createPlaylistPositive));
        // Auto-dismiss is off, so onInput and onCancel each dismiss the dialog themselves.
        createPlaylistDialog.setAutoDismiss(false);
        createPlaylistDialog.setInputListener(
                new InputDialog.InputListener() {
                    @Override
                    public void onInput(String input) {
                        createPlaylistDialog.dismiss();
                        // Empty input just closes the dialog without sending a request.
                        if (TextUtils.isEmpty(input)) return;

                        showLoadingView();
                        AppConfig.getInstance().createPlaylist(input, new ResultErrorListener() {
                            @Override
                            public void onResult(String data, String msg) {
                                Log.e("LPMSAlbeRia", "Create Playlists success = " + data);
                                // With an owner, the new playlist is opened by the "uuid" in the
                                // response JSON; if parsing fails, this page pops instead. Without
                                // an owner, a type-3 notification is sent after 500 ms, and
                                // refreshUI answers it by reloading.
                                if (hasOwnerId()) {
                                    playlistCreated = true;
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        MusicListFactory.openPlaylist(FragTidalMyMusic.this,
                                                jsonObject.getString("uuid"), ownerId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        dismissLoadingView();

                                        FragmentUtils.popTopFragment(FragTidalMyMusic.this);
                                    }
                                } else {
                                    mainHandler.postDelayed(() -> notifyCreated(), 500);
                                }
                            }

                            private void notifyCreated() {
                                dismissLoadingView();
                                NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("Tidal").type(3).build());
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                dismissLoadingView();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        createPlaylistDialog.dismiss();
                    }
                });
        // The button listener is registered with an empty body.
        createPlaylistDialog.setButtonListener(new InputDialog.ButtonListener() {
            @Override
            public void onButtonClick(CharSequence input, Button button) {
            }
        });

        createPlaylistDialog.show();
    }

    // MyMusic:Playlists/Favourites Top class
    public static void openMyMusic(String myMusicId, FragmentActivity activity, int containerId) {
        FragTidalMyMusic fragment = new FragTidalMyMusic();
        TidalPlayItem playlist = new TidalPlayItem();
        playlist.setMyMusicType(1);
        playlist.setTrackName(MediaInfoHolder.getResourceString(R.string.myPlaylists));
        playlist.setLayoutType("intact");
        fragment.setPlayItem(playlist);
        fragment.setOwnerId(myMusicId);
        FragmentUtils.replaceFragmentInActivity(activity, fragment, containerId, true, true);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateList(LPPlayMusicList musicList) {
        List<LPPlayMusicList> musicLists = new ArrayList<>();
        musicLists.add(musicList);
        dataAdapter.setMusicLists(musicLists);
        recyclerAdapter.notifyDataSetChanged();

        setMessage(dataAdapter.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.noContent));

        // The playlists type always allows sorting. Other types need more than one item in the
        // unfiltered playMusicList, even when a filtered list was passed in. For example, 1 track
        // means sorting is disabled.
        if (playItem != null && playItem.getMyMusicType() == 1) {
            sortButton.setEnabled(true);
        } else {
            sortButton.setEnabled(playMusicList != null && playMusicList.getList() != null && playMusicList.getList().size() > 1);
        }
    }

    protected TidalPlayItem playItem;

    protected String ownerId;

    /**
     * Assumes playItem is non-null. An empty path never reloads, and a user playlist always does.
     * Favourites reload only when the changed item's type matches the path: playlists 1, albums 2,
     * artists 3, tracks 5. For example, an album (type 2) change on a "favorites/tracks" page is
     * ignored.
     */
    private void reloadIfAffected(TidalPlayItem trackItem) {
        if (TextUtils.isEmpty(playItem.getPath())) {
            return;
        }
        boolean affected = false;
        if (playItem.isUserPlaylist()) {
            affected = true;
        } else if (playItem.getPath().contains("favorites/playlists") && trackItem.getItemType() == 1) {
            affected = true;
        } else if (playItem.getPath().contains("favorites/artists") && trackItem.getItemType() == 3) {
            affected = true;
        } else if (playItem.getPath().contains("favorites/albums") && trackItem.getItemType() == 2) {
            affected = true;
        } else if (playItem.getPath().contains("favorites/tracks") && trackItem.getItemType() == 5) {
            affected = true;
        }
        if (affected) {
            loadPlaylists();
        }
    }

    /**
     * Compares by track id and removes only the first match. If nothing matches, no refresh is
     * posted.
     */
    private void removeTrackFromList(TidalPlayItem trackItem) {
        if (playMusicList == null || playMusicList.getList() == null) {
            return;
        }
        List<LPPlayItem> playItems = playMusicList.getList();
        int removeIndex = -1;
        for (int i = 0; i < playItems.size(); i++) {
            if (TextUtils.equals(trackItem.getTrackId(), playItems.get(i).getTrackId())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex >= 0) {
            playItems.remove(removeIndex);
            refreshViews();
        }
    }

    private String searchKeyword;

    private void onSearchTextChanged(String keyword) {
        // Trimming lets whitespace-only input such as "  " become "", which refreshViews treats as
        // no search and so shows the full list. A null keyword stays null.
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
        }
        this.searchKeyword = keyword;
        refreshViews();
    }

    // The clear button is hidden while the search text is empty
    private void setClearButtonVisible(boolean searchEmpty) {
        clearSearchButton.setVisibility(searchEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // Clears any earlier message before the fetch. refreshViews later dismisses the loading
        // view on both success and error.
        showLoadingView();
        setMessage(false, "");
        loadPlaylists();
    }


    @Override
    public void initData() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because filtering already runs on every
                // edit through afterTextChanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown as soon as any text is typed. Filtering waits for
                // afterTextChanged.
                setClearButtonVisible(s.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchTextChanged(s.toString());
            }
        });

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
                UiUtils.hideKeyboard(getActivity());
            }
        });

        View backButton = rootView.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getActivity());
                FragmentUtils.popTopFragment(FragTidalMyMusic.this);
            }
        });

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of the last one are ignored.
                if (UiUtils.isRapidClick(1000)) {
                    return;
                }
                // 隐藏键盘，再弹出对话框
                boolean hidden = UiUtils.hideKeyboard(getActivity());
                // The dialog opens 500 ms after the keyboard was hidden, or after 20 ms if no
                // keyboard was shown.
                long delay = hidden ? 500 : 20;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicNavigator.showSortDialog(FragTidalMyMusic.this, getOrderKey(), buildQueryParams());
                    }
                }, delay);
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaInfoHolder.host != null && playHeader != null) {
                    // The play list is built from the header and the first two track items, and
                    // playback starts at the first track's id.
                    LPPlayMusicList playList = AppConfig.getInstance()
                            .buildPlayList(playHeader, dataAdapter.getTrackItem(0), dataAdapter.getTrackItem(1));
                    MediaInfoHolder.host.openPlaylist(getActivity(), playList, dataAdapter.getFirstTrackId());
                }

            }
        });

        headerActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaInfoHolder.host != null && playHeader != null) {
                    LPPlayMusicList playList = new LPPlayMusicList();
                    playList.setIndex(1);
                    playList.setAccount(AppConfig.getInstance().getAccount());
                    // Works on a clone, so the page's playHeader keeps its title while the copy
                    // gets the prefix and the first track's image.
                    LPPlayHeader playHeader2 = playHeader.clone();
                    playHeader2.setHeadTitle(MediaInfoHolder.getResourceString(R.string.playlistTitlePrefix) + " " + playHeader2.getHeadTitle());
                    LPPlayItem firstTrack = dataAdapter.getTrackItem(0);
                    if (firstTrack != null) {
                        playHeader2.setImageUrl(firstTrack.getTrackImage());
                    }
                    playHeader2.setQuality(AppConfig.getInstance().getQuality());
                    playList.setHeader(playHeader2);
                    MediaInfoHolder.host.showAddToPlaylist(FragTidalMyMusic.this, playList);
                }
            }
        });

        createPlaylistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreatePlaylistDialog();
            }
        });

    }

    @Override
    protected void initView() {
        searchEditText = rootView.findViewById(R.id.searchEdit);
        searchEditText.setHint(MediaInfoHolder.getResourceString(R.string.searchHint));
        clearSearchButton = rootView.findViewById(R.id.searchClear);
        sortButton = rootView.findViewById(R.id.sortButton);
        sortButton.setImageResource(R.drawable.sort_icon);
        // Sorting is hidden on an owner's page. refreshViews only shows it again when there is no
        // owner.
        sortButton.setVisibility(hasOwnerId() ? View.GONE : View.VISIBLE);
        TextView title = rootView.findViewById(R.id.pageTitle);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        setMessageView((TextView) rootView.findViewById(R.id.messageText));

        dataAdapter = new TidalCommonAdapter(new GalleryViewFactory(this), true);
        recyclerAdapter = new HeaderFooterAdapter(dataAdapter);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        if (playItem != null) {
            title.setText(playItem.getTrackName());
        }


        tracksHeadView = new TidalMyMusicTracksHeadView(getActivity());
        createPlaylistView = new TidalCreatePlaylistView(getContext());

        playButton = tracksHeadView.findViewById(R.id.playButton);
        headerActionButton = tracksHeadView.findViewById(R.id.headerActionButton);
        createPlaylistImage = createPlaylistView.findViewById(R.id.createPlaylistIcon);
        TextView textView = createPlaylistView.findViewById(R.id.createPlaylistText);
        textView.setText(MediaInfoHolder.getResourceString(R.string.createPlaylist));

        // Playlists get the create-playlist row, and tracks get the Play header unless shuffle is
        // enabled. Other types get no header.
        if (playItem != null) {
            if (playItem.getMyMusicType() == 1) {
                recyclerAdapter.addHeaderView(createPlaylistView);
            } else if (playItem.getMyMusicType() == 5 && !MediaInfoHolder.shuffleEnabled) {
                recyclerAdapter.addHeaderView(tracksHeadView);
            }
        }
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Gallery layout names, in any letter case, use a grid with the tablet span count.
        // Everything else, including a null playItem, uses a vertical list.
        if (playItem != null
                && ("Artists_Gallery".equalsIgnoreCase(playItem.getLayoutType())
                || "Gallery".equalsIgnoreCase(playItem.getLayoutType()))) {

            return new GridLayoutManager(getContext(), TabletUtils.getSpanCount());
        }
        return new LinearLayoutManager(getContext());
    }

    public String getOrderKey() {
        // The playlists key is the default. It covers type 1, types other than 2, 3 and 5, and a
        // null playItem.
        String key = "tidal_my_music_playlist_order";
        if (playItem != null) {
            if (playItem.getMyMusicType() != 1) {
                if (playItem.getMyMusicType() == 3) {
                    key = "tidal_my_music_artists_order";
                } else if (playItem.getMyMusicType() == 2) {
                    key = "tidal_my_music_albums_order";
                } else if (playItem.getMyMusicType() == 5) {
                    key = "tidal_my_music_tracks_order";
                }
            }
        }
        return key;
    }

    public void loadPlaylists() {
        // Sorting is disabled while the fetch runs. updateList turns it back on from the result.
        sortButton.setEnabled(false);
        AppConfig.getInstance().getMyMusicList(playItem, ownerId, new TidalListListener() {
            @Override
            public void onSuccess(List<LPPlayMusicList> playLists) {
                // A null or empty result keeps the previous playMusicList. refreshViews still
                // runs, so the loading view is dismissed either way.
                if (playLists != null && !playLists.isEmpty()) {
                    if (playLists.get(0) != null
                            && playLists.get(0).getHeader() instanceof TidalPlayHeader) {
                        playHeader = (TidalPlayHeader) playLists.get(0).getHeader();
                    }
                    playMusicList = playLists.get(0);
                }
                refreshViews();
            }

            @Override
            public void onError(Exception e) {
                refreshViews();
            }
        });
    }

    public MusicListParams buildQueryParams() {
        // Only the sort options for the current type are reset to 0. Other types leave the
        // defaults.
        MusicListParams params = new MusicListParams();
        if (playItem != null) {
            if (playItem.getMyMusicType() == 1) {
                params.playlistSortOption = 0;
            } else if (playItem.getMyMusicType() == 2) {
                params.sharedSortOption = 0;
                params.albumSortOption = 0;
            } else if (playItem.getMyMusicType() == 5) {
                params.trackSortOption = 0;
                params.sharedSortOption = 0;
            }
        }
        return params;
    }

    void refreshViews() {
        // All view work is posted to the main thread, so this can be called from fetch callbacks
        // and notifications alike.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                recyclerView.refreshComplete(0);
                // With no keyword the full list is shown and pull-to-refresh is on. While
                // searching, sorting is hidden, pull-to-refresh is off, and the list is filtered
                // from playMusicList.
                if (TextUtils.isEmpty(searchKeyword)) {
                    if (!hasOwnerId()) {
                        sortButton.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setPullRefreshEnabled(true);
                    updateList(playMusicList);
                } else {
                    sortButton.setVisibility(View.GONE);
                    recyclerView.setPullRefreshEnabled(false);
                    updateList(MusicListFactory.filter(searchKeyword, playMusicList));
                }

            }
        });
    }

    protected boolean hasOwnerId() {
        return !TextUtils.isEmpty(ownerId);
    }

    public void setPlayItem(TidalPlayItem playItem) {
        // A null item is ignored, so the previous playItem stays. Otherwise a clone is stored
        // instead of the caller's instance.
        if (playItem != null) {
            this.playItem = playItem.clone();
        }
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_my_music;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the same type-3 notification as creating a playlist without an owner, once this
        // page goes away.
        if (playlistCreated) {
            NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("Tidal").type(3).build());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration runs from onStart to onStop, so tablet events are only handled while the
        // page is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(TabletEvent tabletEvent) {
        // Lays the list out again after a TabletEvent.
        TabletUtils.refreshLayout(recyclerView);
    }

    @Override
    public void refreshUI(LPMSNotification notification) {
        // Only Tidal notifications are handled. Types 2 and 5 remove the item locally, and type 1
        // does so only on a user playlist. Any other type with a payload checks whether a reload
        // is needed. Types 6, 0 and 3 then reload regardless, so a type-3 notification with a
        // payload may reload twice.
        if (notification != null && "Tidal".equals(notification.getSource())) {
            TidalPlayItem item = JsonUtils.fromJson(notification.getPayload(), TidalPlayItem.class);
            if (item != null) {
                if (notification.getType() == 2
                        || notification.getType() == 5) {
                    removeTrackFromList(item);
                } else if (playItem != null && playItem.isUserPlaylist()
                        && notification.getType() == 1) {
                    removeTrackFromList(item);
                } else {
                    reloadIfAffected(item);
                }
            }
            if (notification.getType() == 6
                    || notification.getType() == 0
                    || notification.getType() == 3) {
                loadPlaylists();
            }
        }
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // A queue change redraws the rows only while Tidal is the current track source. Source and
        // metadata changes always redraw them.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    recyclerAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
