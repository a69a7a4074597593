/*
 * Shows one featured Tidal category in four tabs (playlists, artists, albums and tracks) and loads
 * each tab's items from the Tidal API in pages of 50. onCreateView runs initView, bindSlots and
 * initUtils in that order. initView reads the category from mainItem, picks the first tab it
 * offers and builds the adapters; bindSlots wires clicks and tab changes; initUtils applies theme
 * colors. Every tab change rebuilds the content through createAdapter, which loads the first page
 * when that tab's list is empty, and pulls then call searching with the tab's current item count
 * as the offset. Results are stored per page on the main thread and flattened into the tab's list,
 * and item taps open detail fragments, start queue playback or hand a choice back to the alarm
 * picker.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal.ui.TidalWhatsNewItemAdapter;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTidalArtistDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;

import alarm.AlarmContextParams;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * checkedType selects one of four parallel list pairs: 0 uses playlists and playlistPages, 1
 * tracksBuffer and pendingPages, 2 albums and albumPages, and 3 tracks and trackPages. Every
 * method that branches on the type keeps this mapping.
 */
public class FragTiDalWhatsNewDetail extends FragTidalBase {

    /**
     * Holds the tab's inflated grid or list layout, which is emptied and refilled on each
     * createAdapter call. It is null until initView finds it, and createAdapter does nothing while
     * it is null.
     */
    private RelativeLayout container = null;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    /**
     * The featured category being shown. Its path goes into every request and playback URL; while
     * it is null, searching loads nothing and a track tap plays nothing.
     */
    private TiDalMainBaseItem mainItem;


    /**
     * Bound to the main looper, so search results and the timed dialog dismissals run on the UI
     * thread that owns the adapters and views.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Tag for the 15-second dismiss task posted by searching, so each new search can remove the
     * previous pending timeout before posting its own.
     */
    private final Object searchTimeoutToken = new Object();

    /**
     * Selected tab: 0 playlists, 1 artists, 2 albums, 3 tracks. It is set by initView and by the
     * radio group listener.
     */
    private int checkedType;

    private RadioGroup radioGroup = null;
    private RadioButton playlistsRadio = null;
    private RadioButton artistsRadio = null;
    private RadioButton albumsRadio = null;
    private RadioButton tracksRadio = null;

    private Resources resources = null;
    /**
     * Flattened playlist items shown by playlistAdapter, rebuilt from playlistPages after each
     * page arrives. Its size is the offset of the next playlist request.
     */
    List<TiDalTracksBaseItem> playlists = new ArrayList<>();
    /** The artists tab's items and pages. */
    private List<TiDalTracksBaseItem> tracksBuffer = new ArrayList<>();
    List<TiDalTracksBaseItem> albums = new ArrayList<>();
    List<TiDalTracksBaseItem> tracks = new ArrayList<>();
    /**
     * Loaded playlist pages of up to 50 items each. A page whose index is already present is
     * replaced rather than appended, so loading one offset twice does not duplicate items.
     */
    List<List<TiDalTracksBaseItem>> playlistPages = new ArrayList<>();
    /**
     * Artist pages, flattened into tracksBuffer the same way playlistPages fills playlists.
     */
    private List<List<TiDalTracksBaseItem>> pendingPages = new ArrayList<>();
    List<List<TiDalTracksBaseItem>> albumPages = new ArrayList<>();
    List<List<TiDalTracksBaseItem>> trackPages = new ArrayList<>();

    private LinearLayout tabHostLayout;
    TidalWhatsNewItemAdapter playlistAdapter;
    TidalWhatsNewItemAdapter albumAdapter;
    TidalWhatsNewItemAdapter trackAdapter;
    /**
     * Tinted tab highlight, built on the first updateRadioBackground call and then reused for
     * whichever radio is selected.
     */
    Drawable radioBackground = null;


    /**
     * Back dismisses the special loading dialog when that mode is on, so no spinner outlives the
     * page, and then pops this fragment. More pushes the search page into R.id.vfrag and then
     * calls attachFragment for this fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain searchMain = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, searchMain, true);
                FragmentNavigator.attachFragment(getActivity(), FragTiDalWhatsNewDetail.this);
            }
        }
    };

    /**
     * Rebuilds the content area for the current tab: types 0 to 2 inflate a grid and type 3 a
     * list. initPTRBox runs only after the new layout is added to container, so it finds the
     * pull-to-refresh views just inflated rather than those of the previous tab. The adapter gets
     * the items already loaded, so returning to a loaded tab shows its data without a new request;
     * only an empty list triggers searching. initView must create the three adapters before this
     * runs.
     */
    private void createAdapter() {

        if (container == null) {
            return;
        }
        Log.e("FragTiDalWhatsNewDetail", "createAdapter CurrCheckedType = " + checkedType);
        container.removeAllViews();
        boolean isEmpty = false;
        if (this.checkedType != 3) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_gridview_downrefresh_base, null);
            container.addView(view);
            initPTRBox(cview);
            this.vptrGrid.setBackgroundColor(ThemeColors.contentBgColor);
            // Type 0 shows playlists, type 1 artists and type 2 albums, the last two through the
            // album adapter.
            if (checkedType == 0) {
                playlistAdapter.setItems(playlists, checkedType);
                this.vptrGrid.setAdapter(playlistAdapter);
                isEmpty = playlists.isEmpty();
            } else {
                List<TiDalTracksBaseItem> shown = checkedType == 1 ? tracksBuffer : albums;
                albumAdapter.setItems(shown, checkedType);
                this.vptrGrid.setAdapter(albumAdapter);
                isEmpty = shown.isEmpty();
            }
        } else {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_xmly_pagesearch_base, null);
            container.addView(view);
            initPTRBox(cview);
            trackAdapter.setItems(tracks, checkedType);
            this.vptrList.setAdapter(trackAdapter);
            isEmpty = tracks.isEmpty();
        }

        // Load-more asks for the next page at the current count: with 50 albums loaded, searching
        // requests offset 50, which is page 1. Both handlers end the pull animation at once
        // instead of waiting for the response.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // load more
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Log.e("FragTiDalWhatsNewDetail", "onLoadMore...");
                pullToRefreshLayout.loadmoreCompleted();
                searching();
            }

            // pull-down refresh
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Log.e("FragTiDalWhatsNewDetail", "onRefresh...");
                pullToRefreshLayout.refreshCompleted();
                // Refresh empties the items and pages of the current type, so the next searching()
                // starts again at offset 0. Type 0 clears playlists, type 1 artists, type 2 albums,
                // and any other type clears tracks.
                if (checkedType == 0) {
                    playlists.clear();
                    playlistPages.clear();
                } else if (checkedType == 1) {
                    tracksBuffer.clear();
                    pendingPages.clear();
                } else if (checkedType == 2) {
                    albums.clear();
                    albumPages.clear();
                } else {
                    tracks.clear();
                    trackPages.clear();
                }
                searching();
            }
        });

        // An empty tab fetches its first page at offset 0. This happens on first display and on
        // switching to a tab that has not loaded yet.
        if (isEmpty) {
            searching();
        }

    }

    /**
     * True when the current device's album info matches the item on title, album and artist, each
     * compared with equals. It returns false when no device is selected. onItemClick uses it to
     * avoid restarting a track that already appears to be playing.
     */
    private boolean isCurrentAlbum(TiDalTracksBaseItem item) {
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (device == null) {
            return false;
        }
        DeviceInfoExt ext = device.devInfoExt;
        return ext.albumInfo.title.equals(item.title)
                && ext.albumInfo.album.equals(item.album)
                && ext.albumInfo.artist.equals(item.artist);
    }

    /**
     * Dispatches a tap by the current tab, not by which adapter reported it, and every branch
     * ignores a position beyond the tab's list. Playlists and albums open a
     * FragTabGenresTracksDetail, and artists open a FragTidalArtistDetail. Tracks start playback
     * or, in alarm mode, return an alarm choice. Each navigation adds the new fragment to
     * R.id.vfrag and then calls attachFragment for this one.
     */
    private void onItemClick(int position) {
        if (checkedType == 0) {
            if (playlists.size() > position) {
                FragTabGenresTracksDetail frgtabdv = new FragTabGenresTracksDetail();
                frgtabdv.initData(playlists.get(position), "playlists");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frgtabdv, true);
                FragmentNavigator.attachFragment(getActivity(), FragTiDalWhatsNewDetail.this);
            }
        } else if (checkedType == 1) {
            if (tracksBuffer.size() > position) {
                FragTidalArtistDetail fragment = new FragTidalArtistDetail();
                // The artist page takes a TiDalMainBaseItem, so the tapped entry's artist name and
                // its Singer_ID, as a string, are copied into a new one.
                TiDalMainBaseItem baseItem = new TiDalMainBaseItem();
                baseItem.name = tracksBuffer.get(position).artist;
                baseItem.id = String.valueOf(tracksBuffer.get(position).Singer_ID);
                fragment.setArtistData(baseItem, "artists");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentNavigator.attachFragment(getActivity(), FragTiDalWhatsNewDetail.this);
            }
        } else if (checkedType == 2) {
            if (albums.size() > position) {
                FragTabGenresTracksDetail frgtabdv = new FragTabGenresTracksDetail();
                // The album detail reads album_id, so the converted item gets the entry's song_id
                // copied into that field.
                TiDalTracksBaseItem item = TiDalTracksBaseItem.covert2TracksBaseItem(albums.get(position));
                item.album_id = item.song_id;
                frgtabdv.initData(item, "albums");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frgtabdv, true);
                FragmentNavigator.attachFragment(getActivity(), FragTiDalWhatsNewDetail.this);
            }
        } else {
            if (tracks.size() < position + 1) {
                return;
            }
            // Outside alarm mode, tapping a track that matches the device's current album info
            // only shows the center page. No loading dialog appears and no new queue is sent.
            if (!bAlarmMode) {
                if (isCurrentAlbum(tracks.get(position))) {
                    showTimedLoading(false);
                    return;
                }
            }
            List<TiDalTracksBaseItem> list = tracks;
            if (list == null || list.size() <= 0) {
                return;
            }
            int size = list.size();
            // The whole loaded track list becomes the queue, not only the tapped track, so
            // playback can continue through the loaded tracks from the tapped position.
            List<AlbumInfo> albumList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
                albumList.add(info);
            }
            String title = titleView.getText().toString();
            if (mainItem == null) {
                return;
            }

            // The queue's search URL pages from the current track count in steps of 50. An alarm
            // gets only this URL and the track's index, so its URL starts at the first track.
            String searchUrl = TidalUrls.getPagedItemsUrl("featured", mainItem.path, "tracks", bAlarmMode ? 0 : tracks.size(), 50);
            // Describes the queue's source: the page title as its name, Tidal as its source, and
            // the paging URL.
            SourceItemBase sourceItembase = new SourceItemBase();
            sourceItembase.Name = title;
            sourceItembase.Source = "Tidal";
            sourceItembase.SearchUrl = searchUrl;
            sourceItembase.isRadio = false;
            // In alarm mode nothing plays. The entry is named after the tapped track plus the
            // localized What's New label and handed to the alarm picker.
            if (bAlarmMode) {
                sourceItembase.Name = list.get(position).title + " - " + ThemeUtils.getLocalizedText("tidal_What_s_New");
                startAlarmSelect(sourceItembase, position);
                return;
            }
            // Plays from the tapped position and then shows the loading dialog for three seconds.
            QueuePlaybackHelper.playAlbumTracks(sourceItembase, albumList, position);
            showTimedLoading(true);
        }
    }

    /**
     * Packs the search URL and the track index into an alarm item named after the source and
     * passes it to the host activity, which must be an AlarmMusicSelectActivity or the cast fails.
     * The stored index is one-based: tapping position 0 stores trackIndex 1.
     */
    private void startAlarmSelect(SourceItemBase sourceItemBase, int index) {
        AlarmContextParams mAlarmContextParams = new AlarmContextParams();
        mAlarmContextParams.searchUrl = sourceItemBase.SearchUrl;
        mAlarmContextParams.trackIndex = index + 1;
        AlarmContextItem item = new AlarmContextItem("Tidal", mAlarmContextParams);
        item.setName(sourceItemBase.Name);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(item);
    }

    /**
     * Always switches the host, which must be a MusicContentPagersActivity, to its center page.
     * Only when success is true and the special dialog mode is on does a loading dialog appear,
     * and a posted task dismisses it 3000 ms later. When success is false nothing else happens.
     */
    private void showTimedLoading(boolean success) {
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
        if (success) {
            if (FeatureFlags.useSpecialLoadingDialog) {
                progItem.cxt = getActivity();
                progItem.message = "";
                progItem.visible = true;
                progItem.bNavigationBackClick = true;
                progItem.bAutoDefineDialog = true;
                showMusicSourceSpecialLoadingDialog(progItem);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Clears all four tab backgrounds, then gives the shared tinted drawable to the radio matching
     * checkedType, so at most one tab is highlighted. A type outside 0 to 3 leaves all four plain.
     * The drawable is built only once, tinted with the primary color current at that time.
     */
    private void updateRadioBackground() {
        if (radioBackground == null) {
            Drawable drawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            radioBackground = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.primaryColor);
        }
        Log.e("FragTiDalWhatsNewDetail", "updateRadioGroup..." + checkedType);
        playlistsRadio.setBackground(null);
        artistsRadio.setBackground(null);
        albumsRadio.setBackground(null);
        tracksRadio.setBackground(null);
        Drawable background = radioBackground;
        if (background != null) {
            switch (checkedType) {
                case 0:
                    playlistsRadio.setBackground(background);
                    break;
                case 1:
                    artistsRadio.setBackground(background);
                    break;
                case 2:
                    albumsRadio.setBackground(background);
                    break;
                case 3:
                    tracksRadio.setBackground(background);
                    break;
            }

        }
    }

    /**
     * Gives every tab the same checked-state color list built from the gray label and tertiary
     * accent theme colors. The text color then follows each radio's checked state with no further
     * calls.
     */
    private void updateRadioTextColor() {
        playlistsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        artistsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        albumsRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        tracksRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    /**
     * Requests the next page of the current tab from the featured category at mainItem.path. The
     * offset is the tab's loaded item count and the page size is 50, so successive calls walk
     * forward through the list, and each tab asks for its own image size string. The loading
     * dialog is shown, and a 15-second task dismisses it unless a response does so first. Any
     * earlier pending timeout is cancelled, so only the latest one counts.
     */
    private void searching() {
        if (mainItem == null) {
            return;
        }
        Log.e("FragTiDalWhatsNewDetail", "searching...");
        if (FeatureFlags.useSpecialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        handler.removeCallbacksAndMessages(searchTimeoutToken);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, searchTimeoutToken, SystemClock.uptimeMillis() + 15 * 1000);
        final String trackType;
        final String widthDesc;
        final int totalCount;
        if (checkedType == 0) {
            trackType = "playlists";
            widthDesc = "320x214";
            totalCount = playlists.size();
        } else if (checkedType == 1) {
            trackType = "artists";
            widthDesc = "160x160";
            totalCount = tracksBuffer.size();
        } else if (checkedType == 2) {
            trackType = "albums";
            widthDesc = "160x160";
            totalCount = albums.size();
        } else {
            trackType = "tracks";
            widthDesc = "320x320";
            totalCount = tracks.size();
        }
        // index of the page being requested, 50 items per page
        final int page = totalCount / 50;
        Log.e("FragTiDalWhatsNewDetail", "mCurrCheckedType = " + checkedType + "offset = " + totalCount);
        // With 120 albums loaded, totalCount is 120, page is 2 by integer division, and the
        // request asks for items from 120 on. page is captured now, so the result is filed under
        // the page computed at request time.
        TidalRequests.loadPagedItems("featured", mainItem.path, trackType, widthDesc, totalCount, 50, new TidalRequests.TrackListCallback() {
            @Override
            public void onError(Throwable tr) {
                // A failed request only removes the dialog and logs the stack trace. The lists
                // stay as they were, so a later pull retries the same offset.
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                tr.printStackTrace();
            }

            @Override
            public synchronized void onItems(final String trackType, int total, final List<TiDalTracksBaseItem> list) {
                Log.e("FragTiDalWhatsNewDetail", "search success trackType = " + trackType + " total = " + total);
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                // An empty or null page, such as one past the last item, leaves every list
                // unchanged, so a further load-more asks for the same offset again.
                if (list == null || list.isEmpty()) {
                    return;
                }

                Log.e("FragTiDalWhatsNewDetail", "list size = " + list.size() + "\n" + list);
                // The lists and adapters are changed only inside this task posted to the main
                // thread. Results are filed by the trackType the callback reports, not by
                // checkedType, so a page that arrives after a tab switch still goes to its own
                // tab's lists.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FragTiDalWhatsNewDetail.class) {
                            switch (trackType) {
                                case "playlists": {
                                    Log.e("FragTiDalWhatsNewDetail", "mPlaylists size0 = " + albums.size() + " page = " + page);
                                    // After a refresh, page 0 arrives with cs 0 and is appended,
                                    // and the next load adds page 1. If page 0 is loaded again
                                    // while cs is 2, it replaces slot 0. The flat list is then
                                    // rebuilt from every page in order, skipping null pages.
                                    int cs = playlistPages.size();
                                    if (cs > page) {
                                        playlistPages.set(page, list);
                                    } else {
                                        playlistPages.add(list);
                                    }
                                    playlists.clear();
                                    for (List<TiDalTracksBaseItem> items : playlistPages) {
                                        if (items != null) {
                                            playlists.addAll(items);
                                        }
                                    }
                                    Log.e("FragTiDalWhatsNewDetail", "mPlaylists size1 = " + playlists.size());
                                    playlistAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "artists": {
                                    // Same store-and-flatten steps as playlists, using
                                    // pendingPages and tracksBuffer. albumAdapter is notified
                                    // because it also shows the artists tab.
                                    int cs = pendingPages.size();
                                    if (cs > page) {
                                        pendingPages.set(page, list);
                                    } else {
                                        pendingPages.add(list);
                                    }
                                    tracksBuffer.clear();
                                    for (List<TiDalTracksBaseItem> items : pendingPages) {
                                        if (items != null) {
                                            tracksBuffer.addAll(items);
                                        }
                                    }
                                    albumAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "albums": {
                                    Log.e("FragTiDalWhatsNewDetail", "mAlbums size0 = " + albums.size() + " page = " + page);
                                    // Albums follow the same steps with albumPages and albums.
                                    int cs = albumPages.size();
                                    if (cs > page) {
                                        albumPages.set(page, list);
                                    } else {
                                        albumPages.add(list);
                                    }
                                    albums.clear();
                                    for (List<TiDalTracksBaseItem> items : albumPages) {
                                        if (items != null) {
                                            albums.addAll(items);
                                        }
                                    }
                                    Log.e("FragTiDalWhatsNewDetail", "mAlbums size1 = " + albums.size());
                                    albumAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "tracks": {
                                    Log.e("FragTiDalWhatsNewDetail", "mTracks size0 = " + albums.size() + " page = " + page);
                                    // Tracks follow the same steps with trackPages and tracks,
                                    // refreshing the list adapter.
                                    int cs = trackPages.size();
                                    if (cs > page) {
                                        trackPages.set(page, list);
                                    } else {
                                        trackPages.add(list);
                                    }
                                    tracks.clear();
                                    for (List<TiDalTracksBaseItem> items : trackPages) {
                                        if (items != null) {
                                            tracks.addAll(items);
                                        }
                                    }
                                    Log.e("FragTiDalWhatsNewDetail", "mTracks size1 = " + tracks.size());
                                    trackAdapter.notifyDataSetChanged();
                                    break;
                                }

                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies theme colors to the empty view, content area, tab bar and radio group, then restyles
     * the tab text and highlight. initView must run first, since tabHostLayout and radioGroup are
     * used without null checks; only container is checked.
     */
    private void updateTheme() {
        Log.e("FragTiDalWhatsNewDetail", "updateTheme...");
        setEmptyViewColor(cview, ThemeColors.whitePlain);
        if (container != null) {
            container.setBackgroundColor(ThemeColors.contentBgColor);
        }
        tabHostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        updateRadioTextColor();
        updateRadioBackground();
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        playlistAdapter.setItemListener(new TidalWhatsNewItemAdapter.TrackItemListener() {
            @Override
            public void onItemClick(int index) {
                FragTiDalWhatsNewDetail.this.onItemClick(index);
            }
        });

        albumAdapter.setItemListener(new TidalWhatsNewItemAdapter.TrackItemListener() {
            @Override
            public void onItemClick(int index) {
                FragTiDalWhatsNewDetail.this.onItemClick(index);
            }
        });

        trackAdapter.setItemListener(new TidalWhatsNewItemAdapter.TrackItemListener() {
            @Override
            public void onItemClick(int index) {
                FragTiDalWhatsNewDetail.this.onItemClick(index);
            }
        });

        // The more action for a track builds AlbumInfo entries for the whole list, skipping any
        // that convert to null. It then sets up the options dialog for a Tidal track (no delete,
        // favorite, artist and album entries, next-play state) and shows it anchored to the list
        // view.
        trackAdapter.setMoreListener(new TidalWhatsNewItemAdapter.TrackMoreListener() {
            @Override
            public void onMoreClick(int index, List<TiDalTracksBaseItem> list) {
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    List<AlbumInfo> albumList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
                        if (info != null) {
                            albumList.add(info);
                        }
                    }
                    setAlbumInfos(albumList, index);
                    setDelOption(false);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);

                    setNextPlayOptionStatus();
                    showDlg(vptrList);
                }
            }
        });

        // Maps the checked radio to a type, and an id matching none of the four leaves checkedType
        // unchanged. The highlight is updated and the content rebuilt, which loads the tab's first
        // page if it has none yet.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == playlistsRadio.getId()) {
                    checkedType = 0;
                } else if (checkedId == artistsRadio.getId()) {
                    checkedType = 1;
                } else if (checkedId == albumsRadio.getId()) {
                    checkedType = 2;
                } else if (checkedId == tracksRadio.getId()) {
                    checkedType = 3;
                }

                Log.e("FragTiDalWhatsNewDetail", "onCheckedChanged mCurrCheckedType = " + checkedType);

                updateRadioBackground();
                createAdapter();
            }
        });
    }

    /**
     * Must be called before the view is created, because initView reads the title and the
     * available tabs from this item. Without it, no tab is preselected and no page is ever
     * requested.
     */
    public void setMainItem(TiDalMainBaseItem item) {
        this.mainItem = item;
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        tabHostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        container = (RelativeLayout) cview.findViewById(R.id.vcontainer);
        radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        playlistsRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        artistsRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        albumsRadio = (RadioButton) cview.findViewById(R.id.radio_three);
        tracksRadio = (RadioButton) cview.findViewById(R.id.radio_four);
        playlistsRadio.setText(ThemeUtils.getLocalizedText("tidal_Playlists"));
        artistsRadio.setText(ThemeUtils.getLocalizedText("tidal_Artists"));
        albumsRadio.setText(ThemeUtils.getLocalizedText("tidal_Albums"));
        tracksRadio.setText(ThemeUtils.getLocalizedText("tidal_Tracks"));
        if (mainItem != null) {
            titleView.setText(mainItem.name);
            playlistsRadio.setVisibility(mainItem.hasPlaylists ? View.VISIBLE : View.GONE);
            artistsRadio.setVisibility(mainItem.hasArtists ? View.VISIBLE : View.GONE);
            albumsRadio.setVisibility(mainItem.hasAlbums ? View.VISIBLE : View.GONE);
            tracksRadio.setVisibility(mainItem.hasTracks ? View.VISIBLE : View.GONE);
            int checkedId = 0;
            if (mainItem.hasPlaylists) {
                checkedType = 0;
                checkedId = playlistsRadio.getId();
            } else if (mainItem.hasArtists) {
                checkedType = 1;
                checkedId = artistsRadio.getId();
            } else if (mainItem.hasAlbums) {
                checkedType = 2;
                checkedId = albumsRadio.getId();
            } else if (mainItem.hasTracks) {
                checkedType = 3;
                checkedId = tracksRadio.getId();
            }
            // On first creation the radio group has no listener yet, since bindSlots runs after
            // initView. checkedType is already set above, so the createAdapter call below shows
            // the right tab.
            radioGroup.check(checkedId);
        }
        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);
        playlistAdapter = new TidalWhatsNewItemAdapter(getActivity());
        albumAdapter = new TidalWhatsNewItemAdapter(getActivity());
        trackAdapter = new TidalWhatsNewItemAdapter(getActivity());
        createAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The root view is inflated once and kept in cview. When the fragment's view is recreated, the
     * same root is detached from its old parent, since an Android view can have only one parent,
     * and then set up again. initView, bindSlots and initUtils run in that order because each
     * needs what the one before it creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_mymisic_main, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
