/*
 * Lets the user pick one of their own Tidal playlists to add the song passed in the
 * "ADD_TO_PLAYLIST" extra, or create a new playlist. Each resume clears the cached lists and
 * starts a chain: loadPlaylists asks for favorites, favoritesCallback then asks for user
 * playlists, and playlistsCallback merges both, keeps only "USER" entries and shows them after a
 * leading "create" row. Tapping the create row opens a name dialog whose success reloads the list.
 * Tapping any other row runs fetchRawText, then addTracksToPlaylist through addSongCallback and
 * addResultCallback, and addResultCallback shows a toast and closes the activity. userInfo from
 * TidalAccountStore supplies the user and session ids to every request.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.ThemeColors;
import app.tidal.ui.TidalPlaylistAdapter;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import logging.Logger;

import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

import java.util.ArrayList;
import java.util.List;

import app.dialog.InputDialog2;

public class TabTidalMgtActivity extends Activity implements PageViewInitializer {
    RelativeLayout contentLayout;
    private Button backButton = null;
    private Button moreButton;
    private TextView titleText = null;
    private ListView listView = null;
    private TextView emptyText = null;
    List<AlbumItem> itemList = null;
    AlbumInfo albumInfo = null;

    private TiDalGetUserInfoItem userInfo = null;
    private TidalPlaylistAdapter playlistAdapter = null;
    private Handler handler = new Handler();

    private List<TiDalTracksBaseItem> favoriteTracks = null;
    private List<TiDalTracksBaseItem> playlistTracks = null;
    private Resources resources = null;

    /**
     * Private and never reassigned here, so fetchRawText always receives offset 0.
     */
    private int trackOffset = 0;
    /**
     * The tapped list position, which counts the create row at 0, so the first real playlist is
     * index 1; it is passed to addTracksToPlaylist.
     */
    private int selectedIndex = 0;
    private TiDalTracksBaseItem selectedItem = null;

    InputDialog2 inputDialog = null;

    /**
     * First step of adding a song: the text returned for the chosen playlist is passed on to
     * addTracksToPlaylist together with the song id.
     */
    TidalRequests.StringCallback addSongCallback = new TidalRequests.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Either failed step of adding a song shows the same toast and closes the
                    // activity.
                    WAApplication.sInstance.showToast(TabTidalMgtActivity.this, true, ThemeUtils.getLocalizedText("tidal_Added_failed"));
                    finish();
                }
            });
        }

        @Override
        public void onSuccess(String text) {
            // Concatenating with "" turns the numeric song id into a string, e.g. 12345 becomes
            // "12345".
            String dstId = "" + albumInfo.song_id;

            // The cast holds because only entries that filterUserPlaylists already cast reach the
            // list, and the create row takes the other branch.
            TidalRequests.addTracksToPlaylist(((TiDalPlaylistsTracksItem) selectedItem).uuid, dstId, selectedIndex, userInfo.sessionId, text, addResultCallback);
        }
    };
    private TidalRequests.StringCallback addResultCallback = new TidalRequests.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.sInstance.showToast(TabTidalMgtActivity.this, true, ThemeUtils.getLocalizedText("tidal_Added_failed"));
                    finish();
                }
            });
        }

        @Override
        public void onSuccess(String text) {
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.sInstance.showToast(TabTidalMgtActivity.this, true, ThemeUtils.getLocalizedText("tidal_Added_successfully"));
                    finish();
                }
            });
        }
    };

    /**
     * First stage of the load chain; its result is kept in favoriteTracks so the second stage can
     * merge it.
     */
    TidalRequests.TrackListCallback favoritesCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            Logger.e("MUZO-UI", "Tidal getMMFavorites failed.");

            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // favoriteTracks can still hold an earlier result when the reload comes from
                    // createPlaylist rather than onResume; it is then shown with any cached
                    // playlists. Otherwise the empty text appears and the user playlists are still
                    // requested.
                    if (favoriteTracks != null && favoriteTracks.size() > 0) {
                        List<TiDalTracksBaseItem> playlist = new ArrayList<TiDalTracksBaseItem>();
                        playlist.addAll(favoriteTracks);
                        if (playlistTracks != null) playlist.addAll(playlistTracks);
                        showPlaylists(filterUserPlaylists(playlist));
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        TidalRequests.loadUserPlaylists(userInfo.userId, userInfo.sessionId, "playlists", "320x214", playlistsCallback);
                    }
                }
            });


        }

        @Override
        public void onItems(String type, final int count, List<TiDalTracksBaseItem> trackList) {
            Logger.e("MUZO-UI", "Tidal getMMFavorites success.");

            favoriteTracks = trackList;
            // The type reported by the favorites reply is reused as the type for the playlists
            // request.
            TidalRequests.loadUserPlaylists(userInfo.userId, userInfo.sessionId, type, "320x214", playlistsCallback);
        }
    };

    /**
     * Second stage of the chain; it merges favorites with user playlists before showing them.
     */
    TidalRequests.TrackListCallback playlistsCallback = new TidalRequests.TrackListCallback() {

        @Override
        public void onError(Throwable error) {
            Logger.e("MUZO-UI", "Tidal getMMFavoritesPlaylist success.");

            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // On error, whatever is already cached is shown; the list is only left empty
                    // when both caches are empty.
                    if ((favoriteTracks != null && favoriteTracks.size() > 0)
                            || (playlistTracks != null && playlistTracks.size() > 0)) {
                        List<TiDalTracksBaseItem> playlist = new ArrayList<TiDalTracksBaseItem>();
                        if (favoriteTracks != null) playlist.addAll(favoriteTracks);
                        if (playlistTracks != null) playlist.addAll(playlistTracks);
                        showPlaylists(filterUserPlaylists(playlist));

                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override
        public void onItems(String type, final int count, List<TiDalTracksBaseItem> trackList) {
            // Shows the list when either source has items. If both are empty, playlistTracks keeps
            // its previous value and only the empty text is shown.
            if ((trackList != null && trackList.size() > 0)
                    || (favoriteTracks != null && favoriteTracks.size() > 0)) {
                emptyText.setVisibility(View.GONE);

                Logger.e("MUZO-UI", "Tidal getMMFavoritesPlaylist success size > 0");

                playlistTracks = trackList;
                List<TiDalTracksBaseItem> playlist = new ArrayList<TiDalTracksBaseItem>();
                if (favoriteTracks != null && favoriteTracks.size() > 0) playlist.addAll(favoriteTracks);
                if (playlistTracks != null && playlistTracks.size() > 0) playlist.addAll(playlistTracks);
                showPlaylists(filterUserPlaylists(playlist));

            } else {
                Logger.e("MUZO-UI", "Tidal getMMFavoritesPlaylist success and size == 0");

                emptyText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Adds a create row at index 0 of the given list, so a null or empty input still shows that
     * single row. The list is changed in place, which is why callers pass the new list from
     * filterUserPlaylists and not a cache.
     */
    private void showPlaylists(List<TiDalTracksBaseItem> plax) {
        if (playlistAdapter == null) return;
        if (handler == null) return;

        // First entry of the list lets the user create a new playlist
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item.bCreateNewPlaylist = true;
        item.title = ThemeUtils.getLocalizedText("tidal_Create_New_Playlist");
        if (plax == null) plax = new ArrayList<TiDalTracksBaseItem>();
        plax.add(0, item);
        final List<TiDalTracksBaseItem> pl = plax;

        handler.post(new Runnable() {
            @Override
            public void run() {
                playlistAdapter.setPlaylists(pl);
                playlistAdapter.notifyDataSetChanged();
                listView.setAdapter(playlistAdapter);
            }
        });

    }

    private void loadPlaylists(String path) {
        // The empty text is hidden up front; the callbacks show it again if both sources turn out
        // to be empty.
        emptyText.setVisibility(View.GONE);
        TidalRequests.loadFavoritePlaylistsOrTracks(userInfo.userId, path, userInfo.sessionId,
                "320x214", 0, 20, favoritesCallback);
    }

    private void addSongToPlaylist() {
        TidalRequests.fetchRawText("playlists", ((TiDalPlaylistsTracksItem) selectedItem).uuid,
                trackOffset, selectedItem.track, addSongCallback);
    }

    private void setThemeBackground() {
        listView.setBackgroundColor(ThemeColors.contentBgColor);
    }

    private void showCreatePlaylistDialog() {
        inputDialog = new InputDialog2(this, R.style.CustomDialog);


        inputDialog.setTitleText(ThemeUtils.getLocalizedText("tidal_Create_New_Playlist"));
        inputDialog.setMessageText(ThemeUtils.getLocalizedText("veltabex_Enter_a_name_for_this_playlist"));
        inputDialog.setCancelButton(ThemeUtils.getLocalizedText("tidal_Cancel"), ThemeColors.accentTertiary);
        inputDialog.setConfirmButton(ThemeUtils.getLocalizedText("tidal_Create"), ThemeColors.accentTertiary);
        inputDialog.setConfirmEnabled(true);

        // The dialog is closed in both cases, and blank names are ignored, so no request is sent
        // for them.
        inputDialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(String text) {
                inputDialog.dismiss();
                if (StringUtils2.isBlank(text)) return;
                createPlaylist(text);
            }

            @Override
            public void onCancel() {
                inputDialog.dismiss();

            }
        });
        inputDialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
            @Override
            public void onInputChanged(CharSequence s, Button confirmButton) {

            }
        });
        inputDialog.show();
    }

    private void createPlaylist(String newName) {
        String sessionId = userInfo.sessionId;
        // On success the chain restarts without clearing the caches, so the new playlist shows up
        // once the playlists request returns.
        TidalRequests.createPlaylist(userInfo.userId, newName, sessionId, new TidalRequests.StringCallback() {
            @Override
            public void onError(Throwable error) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(TabTidalMgtActivity.this, true, ThemeUtils.getLocalizedText("tidal_Added_failed"));
                    }
                });
            }

            @Override
            public void onSuccess(String text) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(TabTidalMgtActivity.this, true, ThemeUtils.getLocalizedText("tidal_Success"));
                        loadPlaylists("playlists");
                    }
                });
            }
        });
    }

    /**
     * Keeps entries whose mtype equals "USER" in any letter case, e.g. "user", "EDITORIAL" and
     * "User" keep the first and third. A null list gives null. Every entry must be a
     * TiDalPlaylistsTracksItem, or the cast throws.
     */
    private List<TiDalTracksBaseItem> filterUserPlaylists(List<TiDalTracksBaseItem> playlist) {
        if (playlist == null) return null;

        List<TiDalTracksBaseItem> pl = new ArrayList<TiDalTracksBaseItem>();
        int n = playlist.size();

        for (int i = 0; i < n; i++) {
            TiDalTracksBaseItem src = playlist.get(i);

            TiDalPlaylistsTracksItem k = (TiDalPlaylistsTracksItem) src;

            if (k.mtype.toUpperCase().equals("USER".toUpperCase())) {
                pl.add(src);
            }
        }

        return pl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first, because bindListeners and initStyle use the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tabtidal_add2playlist);
        initViews();
        bindListeners();
        initStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing both caches makes each visit fetch fresh lists, so stale favorites are not
        // merged in.
        favoriteTracks = null;
        playlistTracks = null;
        loadPlaylists("playlists");
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                if (playlistAdapter == null) return;
                // The position indexes the adapter's list, which includes the create row at 0.
                selectedItem = playlistAdapter.getPlaylists().get(position);
                selectedIndex = position;
                if (selectedItem.bCreateNewPlaylist) {
                    showCreatePlaylistDialog();
                } else {
                    addSongToPlaylist();
                }
            }
        });
    }

    public void initStyle() {
        setThemeBackground();
    }

    public void initViews() {
        resources = WAApplication.sInstance.getResources();
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        backButton = (Button) findViewById(R.id.vback);
        moreButton = (Button) findViewById(R.id.vmore);
        titleText = (TextView) findViewById(R.id.vtitle);
        listView = (ListView) findViewById(R.id.vlist);
        emptyText = (TextView) findViewById(R.id.vempty);
        emptyText.setText(ThemeUtils.getLocalizedText("tidal_NO_Result"));

        titleText.setText(ThemeUtils.getLocalizedText("tidal_My_Playlist").trim());
        moreButton.setVisibility(View.INVISIBLE);
        // initPageView sets moreButton's background, so it has to run after moreButton is looked
        // up above.
        initPageView(contentLayout);

        albumInfo = (AlbumInfo) getIntent().getSerializableExtra("ADD_TO_PLAYLIST");

        playlistAdapter = new TidalPlaylistAdapter(getApplicationContext());
        // Taken from the store once; every later request reads the user and session ids from this
        // object.
        userInfo = TidalAccountStore.getInstance().getUserInfo();
    }

    @Override
    public void initPageView(View rootView) {
        HeaderPageInitializer headerPageInitializer = new HeaderPageInitializer();
        headerPageInitializer.initPageView(rootView);
        moreButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add_right);
    }
}
