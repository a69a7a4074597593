/*
 * Shows the user's purchased tracks in a pull-to-refresh list, narrowed to the genres checked in
 * the genre list shared with FragVeltabexFavorites, and lets the user play a track or open a
 * per-track options sheet. onResume either redraws the cached tracks or calls loadPurchases, whose
 * loadCallback stores the result in purchasedTracks and calls refreshList. refreshList recomputes
 * filteredTracks and then, on handler15, hands that list to the adapter and shows or hides the
 * empty hint. Tapping a row calls playTrack, while the row's more button records currentIndex and
 * selectedItem, which showDlg and handleSongOption then read.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.purchases;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.ui.UiUtils;
import ui.ViewUtils;
import app.navigation.VeltabexNavigator;
import app.veltabex.VeltabexHelper;
import app.veltabex.adapter.VeltabexSearchTracksAdapter2;
import app.favorites2.PlayMusicListFactory;
import analytics.PlaylistManager;
import app.dialog.SongOptionsDialog;
import veltabex.VeltabexApi;
import veltabex.VeltabexStore;
import veltabex.VeltabexUrls;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesTrackItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.TabVeltabexMgtActivity;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;
import com.galsaza.view.pagesmsccontent.veltabex.options.favorites.FragVeltabexFavorites;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragPurchasesTracks extends FragVeltabexBase {
    private ImageView iconImage;
    private Resources resources17;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the fragment; network callbacks use it to move list and view updates onto that
     * thread.
     */
    private Handler handler15 = new Handler();
    private RelativeLayout container = null;
    private RelativeLayout infoLayout = null;
    private TextView emptyHintView = null;

    /**
     * Full result of the last successful load; loadCallback replaces the whole reference rather
     * than appending, and playTrack indexes into this list.
     */
    private List<VeltabexBaseItem> purchasedTracks = new ArrayList<>();
    /**
     * What the adapter displays; when no genre filter applies it is the very same list object as
     * purchasedTracks.
     */
    private List<VeltabexBaseItem> filteredTracks = new ArrayList<>();
    private VeltabexSearchTracksAdapter2 adapter = null;
    /**
     * First element of the last non-empty purchases response, kept so its track list can be read.
     */
    private VeltabexPurchasesItem purchasesItem = null;
    /**
     * Set by the row's more button and read by every option handler and by the favourite add and
     * remove calls.
     */
    private VeltabexBaseItem selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_purcharses_tracks;
    }

    // Play single selected track
    private void playTrack(int index) {
        // Both guards return silently, so a tap before any load completes does nothing.
        if (purchasedTracks == null) return;
        if (purchasedTracks.size() <= 0) return;

        // Label built as the localized service name followed by the lower-cased purchases and
        // tracks words; in alarm mode it gains "-" plus the track title below.
        String source = ThemeUtils.getString("veltabex_Veltabex") + " " + ThemeUtils.getString("veltabex_Purchases").toLowerCase() + " " + ThemeUtils.getString("veltabex_Tracks").toLowerCase();
        SourceItemBase sourceItem = new SourceItemBase();

        VeltabexBaseItem data = purchasedTracks.get(index);
        if (data instanceof SearchTracksItem) {
            SearchTracksItem item = (SearchTracksItem) data;
            sourceItem.PicUrl = item.album_image_large;
            source += ("-" + item.title);

            // A track the rights holders do not allow to stream shows a toast naming it and
            // returns before any source is set, so neither playback nor the alarm source changes.
            if (!(item.displayable)) {
                String warning = String.format(ThemeUtils.getString("veltabex_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), item.title);
                WAApplication.sInstance.showToast(getActivity(), true, warning);
                return;
            }
        }
        sourceItem.Source = "Veltabex";
        sourceItem.Name = ThemeUtils.getString("veltabex_Veltabex") + " " + ThemeUtils.getString("veltabex_Purchases").toLowerCase() + " " + ThemeUtils.getString("veltabex_Tracks").toLowerCase();
        sourceItem.Quality = VeltabexStore.getInstance().getStreamingQuality() + "";
        sourceItem.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
        // The queue is described as a page of 50 purchases starting at pageStart(index);
        // LastPlayIndex is one-based within that page, so if indexInPage returns 3 the value is
        // "4".
        sourceItem.SearchUrl = VeltabexUrls.userPurchasesUrl(pageStart(index), 50);
        sourceItem.LastPlayIndex = String.valueOf(indexInPage(index) + 1);

        // In alarm mode the built source becomes the alarm's music and nothing is played or added
        // to recently played.
        if (bAlarmMode) {
            sourceItem.Name = source;
            setAlarmMusicSource(sourceItem);
            return;
        }

        // One freshly constructed AlbumInfo per filtered track, so the list size matches the
        // filtered list; no track fields are copied into these entries.
        List<AlbumInfo> tracks = new ArrayList<>();
        for (int i = 0; i < filteredTracks.size(); i++) {
            tracks.add(new AlbumInfo());
        }
        // The purchases list is recorded under "Recently played" before the queue starts.
        PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                PlayMusicListFactory.INSTANCE.buildVeltabexListFromTrack(sourceItem.Name, "from_purchases"));
        // Playback starts at the position inside the page, not at the list index, to match
        // SearchUrl and LastPlayIndex.
        QueuePlaybackHelper.playAlbumTracks(sourceItem, tracks, indexInPage(index));
        withWaiting3sShowing();
    }

    @Override
    protected void showDlg(View view) {
        // Converts each filtered track of either purchase or search type into an AlbumInfo; other
        // types, and conversions that return null, are skipped.
        List<AlbumInfo> albums = new ArrayList<>();
        for (int i = 0; i < filteredTracks.size(); i++) {
            VeltabexBaseItem data = filteredTracks.get(i);
            if (data instanceof SearchTracksItem) {
                SearchTracksItem item = (SearchTracksItem) data;
                AlbumInfo album = item.convertAlbums(item);
                if (album != null) albums.add(album);
            } else if (data instanceof VeltabexPurchasesTrackItem) {
                VeltabexPurchasesTrackItem item = (VeltabexPurchasesTrackItem) data;
                AlbumInfo album = item.convertAlbums(item);
                if (album != null) albums.add(album);
            }
        }
        // currentIndex was set by the more-button listener, so the sheet acts on the row whose
        // button was pressed.
        setAlbumInfos(albums, currentIndex);
        setWiiMFavorite(true);
        initOptionList();
        dlgSongOptions.setOptions(moptionList);
        dlgSongOptions.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dlgSongOptions.setCancelListener(new SongOptionsDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // bShowDlg is cleared on both the cancel and the option path before the sheet is
                // dismissed.
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });
        dlgSongOptions.setOptionListener(new SongOptionsDialog.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int index, List<SongOptionItem> list) {
                bShowDlg = false;
                // The bounds check ignores an index the list cannot supply, but the sheet is still
                // dismissed.
                if (list != null && list.size() > index) {
                    SongOptionItem item = list.get(index);
                    handleSongOption(item);
                }
                dlgSongOptions.dismiss();
            }
        });
    }

    private void handleSongOption(SongOptionItem item) {
        byte optionType = item.option_Type;
        // Option codes: 3 toggles favourite, 4 opens TabVeltabexMgtActivity, 5 plays next, 10 adds to
        // queue, 6 opens the artist, 7 opens the album detail.
        if (optionType == 3) {
            if (isFavorite) {
                removeCurrentTrackFromFavorites();
            } else {
                addCurrentTrackToFavorites();
            }
        } else if (optionType == 4) {
            // Builds a one-track payload from selectedItem; if it is neither a search nor a
            // purchase track, both extras carry empty objects.
            Intent intent = new Intent(getActivity(), TabVeltabexMgtActivity.class);
            VeltabexNewReleasesItem albumItem = new VeltabexNewReleasesItem();
            NewReleaseDetailTracks track = new NewReleaseDetailTracks();
            if (selectedItem instanceof SearchTracksItem) {
                albumItem.artist_name = ((SearchTracksItem) selectedItem).album_artist_name;
                albumItem.title = ((SearchTracksItem) selectedItem).title;
                albumItem.id = ((SearchTracksItem) selectedItem).id;

                track.id = ((SearchTracksItem) selectedItem).id;
                track.title = ((SearchTracksItem) selectedItem).title;
            } else if (selectedItem instanceof VeltabexPurchasesTrackItem) {
                albumItem.artist_name = ((VeltabexPurchasesTrackItem) selectedItem).album_artist_name;
                albumItem.title = ((VeltabexPurchasesTrackItem) selectedItem).title;
                albumItem.id = ((VeltabexPurchasesTrackItem) selectedItem).id;

                track.id = ((VeltabexPurchasesTrackItem) selectedItem).id;
                track.title = ((VeltabexPurchasesTrackItem) selectedItem).title;
            }
            intent.putExtra("TabVeltabexMgtActivity_data_item", albumItem);
            // The list from Arrays.asList is serializable, and the cast selects the Serializable
            // overload of putExtra.
            List<NewReleaseDetailTracks> songs = Arrays.asList(track);
            intent.putExtra("TabVeltabexMgtActivity_tracks", (Serializable) songs);
            startActivity(intent);
        } else if (optionType == 5) {
            //play next
            sourceItem.clear(sourceItem);
            // The shared sourceItem is cleared first so no field from an earlier source survives;
            // its SearchUrl covers the first 500 purchases from offset 0.
            sourceItem.Name = "CurrentQueue";
            sourceItem.Source = "Veltabex";
            sourceItem.SearchUrl = VeltabexUrls.userPurchasesUrl(0, 500);
            sourceItem.isRadio = false;
            sourceItem.Quality = VeltabexStore.getInstance().getStreamingQuality() + "";
            sourceItem.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
            playTrackNext(item);
        } else if (optionType == 10) {
            //Add to my queue
            optionAddToQueue();
        } else if (optionType == 6) {
            // Only the artist name and artist id are filled before the artist page is opened.
            VeltabexNewReleasesItem artItem = new VeltabexNewReleasesItem();
            if (selectedItem instanceof SearchTracksItem) {
                artItem.artist_name = ((SearchTracksItem) selectedItem).album_artist_name;
                artItem.artist_id = ((SearchTracksItem) selectedItem).album_artist_id;
            } else if (selectedItem instanceof VeltabexPurchasesTrackItem) {
                artItem.artist_name = ((VeltabexPurchasesTrackItem) selectedItem).album_artist_name;
                artItem.artist_id = ((VeltabexPurchasesTrackItem) selectedItem).album_artist_id;
            }
            VeltabexNavigator.INSTANCE.openNewRelease(this, artItem);
        } else if (optionType == 7) {
            VeltabexNewReleasesItem albumItem = new VeltabexNewReleasesItem();
            if (selectedItem instanceof SearchTracksItem) {
                // If selectedItem is of neither type, the empty release item made above is passed
                // on.
                albumItem = ((SearchTracksItem) selectedItem).coverReleaseItem((SearchTracksItem) selectedItem);
            } else if (selectedItem instanceof VeltabexPurchasesTrackItem) {
                albumItem = ((VeltabexPurchasesTrackItem) selectedItem).coverReleaseItem((VeltabexPurchasesTrackItem) selectedItem);
            }

            FragVeltabexDetail frag = new FragVeltabexDetail();
            frag.setReleaseItem(albumItem);

            // The detail page replaces the root fragment's content when a root fragment is found,
            // otherwise the activity's vfrag container.
            Fragment v = FragmentUtils.findRootFragment(FragPurchasesTracks.this);
            if (null != v) {
                FragmentUtils.replaceFragment(v, frag, true);
            } else {
                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
            }
        }
    }

    // override slots
    @Override
    public void bindSlots() {
        // With the mode set in initView, pulling at the end of the list reloads all purchases from
        // the server.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPurchases();
            }
        });

        adapter.setItemClickListener(new VeltabexSearchTracksAdapter2.TrackItemClickListener() {
            @Override
            public void onItemClick(int position) {
                playTrack(position);
            }
        });

        adapter.setMoreClickListener(new VeltabexSearchTracksAdapter2.TrackMoreClickListener() {
            @Override
            public void onMoreClick(int position) {
                // Returns early when UiUtils.isRapidClick(1000L) reports a repeated tap, so one
                // press loads the options only once.
                if (UiUtils.isRapidClick(1000L)) return;
                currentIndex = position;
                selectedItem = adapter.getItemAt(position);
                if (selectedItem == null) return;
                // The cast requires every adapter item to be an AlbumInfo; the options are looked
                // up by that track id.
                loadTrackOptionsById(((AlbumInfo) selectedItem).id);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyViewStyle(cview, false);


        // The hint icon is tinted with the theme's gray label colour and applied only when the
        // drawable resolves.
        Drawable hintIcon = ThemeUtils.getDrawableWithAlpha("sourcemanage_qobue_020", ThemeColors.grayLabel);
        if (hintIcon != null) {
            iconImage.setBackground(hintIcon);
        }

        if (emptyHintView != null) {
            emptyHintView.setTextColor(ThemeColors.whitePlain);
        }
    }

    /**
     * Shared by every load; both paths stop the pull-to-refresh spinner and whichever loading UI
     * loadPurchases showed, then call refreshList.
     */
    VeltabexApi.ItemsCallback loadCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable e, int code) {
            handler15.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    if (FeatureFlags.musicSourceSpecialEnabled) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });
            // On error the previous purchasedTracks are redrawn, or the empty hint is shown if
            // there are none.
            refreshList();
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> value) {
            if (handler15 == null) return;
            handler15.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    if (FeatureFlags.musicSourceSpecialEnabled) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });

            // Only the first element is used, and it must be a VeltabexPurchasesItem. A null or empty
            // result keeps the previous tracks.
            if (value != null && value.size() > 0) {
                purchasesItem = (VeltabexPurchasesItem) value.get(0);
                if (purchasedTracks == null) purchasedTracks = new ArrayList<>();
                // A null track list in the response leaves the previous tracks in place.
                if (purchasesItem.mPurchasesTrackList != null)
                    purchasedTracks = purchasesItem.mPurchasesTrackList;
            }
            refreshList();
        }
    };

    @Override
    public void initView() {
        iconImage = (ImageView) cview.findViewById(R.id.vicon);
        container = (RelativeLayout) cview.findViewById(R.id.container);
        infoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // PULL_FROM_END makes the refresh gesture a pull at the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        listView.getRefreshableView().setScrollingCacheEnabled(false);
        // listView and adapter are created here, so this must run before bindSlots and
        // refreshList, which use both.
        adapter = new VeltabexSearchTracksAdapter2(getActivity(), this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Application resources are captured before the base onCreate runs; isListMode is forced
        // false afterwards.
        resources17 = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
        isListMode = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached tracks are redrawn without a network call; only an empty or missing list triggers
        // a load.
        if (purchasedTracks != null && purchasedTracks.size() > 0) {
            refreshList();
        } else {
            loadPurchases();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only the purchases genre-filter message redraws the list; all other messages go only to
        // the base class.
        if (data instanceof MessageItem && ((MessageItem) data).getType() == MessageType.Type_Purchases_Filter_Genres) {
            refreshList();
        }
    }

    // filter
    private void filterTracksByGenre() {
        // With no purchases the empty hint is shown and filteredTracks keeps its previous
        // contents.
        if (purchasedTracks == null || purchasedTracks.size() <= 0) {
            setEmptyHintVisible(true);
            return;
        }
        if (filteredTracks == null) filteredTracks = new ArrayList<>();
        // The genre selection is the static list kept by FragVeltabexFavorites, so a selection made
        // there applies here too.
        List<VeltabexBaseItem> genres = FragVeltabexFavorites.genreFilteredItems;
        // Example: a track whose album_genre_path is [12, 40], with checked genres whose ids are
        // "40" and "7", matches at g0 = 40 and is kept.
        if (genres != null && genres.size() > 0) {
            List<VeltabexBaseItem> data = new ArrayList<>();
            for (int i = 0, n = purchasedTracks.size(); i < n; i++) {
                VeltabexBaseItem trackI = purchasedTracks.get(i);
                // While a filter is active, only search-type tracks can be kept; every other item
                // type is left out.
                if (trackI instanceof SearchTracksItem) {
                    SearchTracksItem musicI = (SearchTracksItem) trackI;
                    if (null != musicI.album_genre_path && musicI.album_genre_path.size() != 0) {
                        for (int i1 = 0; i1 < musicI.album_genre_path.size(); i1++) {
                            int g0 = musicI.album_genre_path.get(i1);
                            for (int j = 0, nj = genres.size(); j < nj; j++) {
                                VeltabexBaseItem qItem = genres.get(j);
                                if (qItem instanceof GenresItem) {
                                    GenresItem gi = (GenresItem) qItem;
                                    // Unchecked genres are ignored; Integer.parseInt throws
                                    // NumberFormatException if a genre id is not a whole number.
                                    if (gi.bChecked && g0 == Integer.parseInt(gi.id)) {
                                        data.add(trackI);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            filteredTracks = data;
        } else {
            // No checked-genre list means no filtering, so the adapter gets purchasedTracks
            // itself.
            filteredTracks = purchasedTracks;
        }
    }

    // track list
    private void refreshList() {
        // Filtering runs on the calling thread, while the empty hint and the adapter update are
        // posted to handler15.
        if (handler15 == null) return;
        if (adapter == null) return;
        filterTracksByGenre();
        handler15.post(new Runnable() {
            @Override
            public void run() {
                if (filteredTracks == null || filteredTracks.size() == 0) {
                    setEmptyHintVisible(true);
                } else {
                    setEmptyHintVisible(false);
                }
                adapter.setItems(filteredTracks);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadPurchases() {
        // The empty hint is hidden while loading; which loading UI appears depends on the same
        // flag that loadCallback checks to dismiss it.
        setEmptyHintVisible(false);
        if (FeatureFlags.musicSourceSpecialEnabled) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getString("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }
        VeltabexApi.getPurchases(loadCallback);
    }

    private void setEmptyHintVisible(boolean visible) {
        if (visible) {
            // The hint text is reset every time it is shown.
            infoLayout.setVisibility(View.VISIBLE);
            String warning = ThemeUtils.getString("veltabex_No_available_tracks_in_your_purchases");
            emptyHintView.setText(warning);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    private void addCurrentTrackToFavorites() {
        VeltabexBaseItem data = selectedItem;
        if (data == null) return;
        // The cast requires selectedItem to be an AlbumInfo; an empty id returns without any
        // request.
        final String id = ((AlbumInfo) data).id;
        final String title = ((AlbumInfo) data).title;
        if (TextUtils.isEmpty(id)) return;
        // The result toast, naming the track and saying whether it was added, is posted through
        // handler15 so it shows on the handler's thread.
        VeltabexApi.createFavorite("track_ids", id, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable e, int code) {
                if (handler15 == null) return;
                handler15.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(getActivity(), true, title + " " + ThemeUtils.getString("veltabex_Added_failed").toLowerCase());
                    }
                });

            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> value) {
                if (handler15 == null) return;
                handler15.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.sInstance.showToast(getActivity(), true, title + " " + ThemeUtils.getString("veltabex_added_to_favorites").toLowerCase());
                    }
                });
            }
        });
    }

    private void removeCurrentTrackFromFavorites() {
        VeltabexBaseItem data = selectedItem;
        if (data == null) return;
        final String id = ((AlbumInfo) data).id;
        if (TextUtils.isEmpty(id)) return;
        // Both callbacks are empty, so removing a favourite gives the user no feedback either way.
        VeltabexApi.deleteFavorite("track_ids", id, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable e, int code) {
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> value) {
            }
        });
    }
}
