/*
 * Shows the user's favorite tracks in a list, narrowed by the genres checked on
 * FragVeltabexFavorites and by text typed in a filter field, with a song-options dialog for each
 * row. loadTracks fills allTracks from a cache, then starts a paged load whose trackCallback
 * replaces allTracks. Every change (load, removal, typed text, genre message, resume) calls
 * scheduleFilter. scheduleFilter queues applyFilter on a single-thread executor. applyFilter
 * applies the genre filter into filteredTracks, then the text filter, and posts the result to the
 * adapter through uiHandler. allTracks, filteredTracks and filterText are written on the UI thread
 * and read on the executor thread.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.favorites;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.veltabex.VeltabexHelper;
import app.navigation.VeltabexNavigator;
import app.favorites2.PlayMusicListFactory;
import app.veltabex.adapter.VeltabexSearchTracksAdapter;
import app.ui.UiUtils;
import analytics.PlaylistManager;
import app.lang.ThemeUtils;
import veltabex.VeltabexApi;
import veltabex.VeltabexStore;
import veltabex.VeltabexUrls;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.TabVeltabexMgtActivity;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Favorite tracks page with a genre filter chosen on FragVeltabexFavorites and a text filter.
 * Filtering runs off the UI thread and results are posted back through uiHandler.
 */
public class FragFavoriteTracks extends FragVeltabexBase {
  private Resources resources;
  /**
   * Created with the no-argument constructor, so it is bound to the Looper of the thread that
   * creates the fragment; view changes from the filter thread and from callbacks are posted
   * through it.
   */
  private Handler uiHandler = new Handler();
  private RelativeLayout container = null;
  private RelativeLayout emptyInfoLayout = null;
  private TextView emptyHintView = null;
  private EditText filterEditText = null;
  private ImageView filterDeleteView = null;
  /**
   * Full unfiltered favorites list; it is replaced or refilled by loadTracks and trackCallback,
   * and shrunk by removeCurrentTrackFromFavorites.
   */
  private List<VeltabexBaseItem> allTracks = new ArrayList();
  /**
   * Genre-filtered tracks written by updateFilteredTracks on the filter thread; when no genre
   * filter applies this is the same list object as allTracks.
   */
  private List<VeltabexBaseItem> filteredTracks = new ArrayList();
  private VeltabexSearchTracksAdapter adapter = null;
  /**
   * Created lazily in scheduleFilter; having one thread means filter runs execute in submission
   * order and never overlap.
   */
  private ExecutorService filterExecutor;
  /**
   * Set on each text change; it stays null until the first edit, and applyFilter treats null or
   * empty as no text filter.
   */
  private String filterText;
  /**
   * The row whose more button was pressed last; the option handlers act on it.
   */
  private VeltabexBaseItem selectedItem;
  /**
   * searchUrl of that row, reused as the source URL when the play-next option is chosen.
   */
  private String lastSearchUrl = "";
  private ImageView iconImage;
  private int selectedIndex = 0;
  /**
   * Receives the result of the paged load started in loadTracks; both paths stop the refresh
   * indicator, dismiss whichever loading UI the feature flag selects, and run the filter again.
   */
  VeltabexApi.ItemsCallback trackCallback =
      new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable t, int code) {
          uiHandler.post(
              new Runnable() {
                @Override
                public void run() {
                  listView.onRefreshComplete();
                  if (FeatureFlags.useMusicSourceDialog) {
                    dismissMusicSourceSpecialDialog();
                  } else {
                    dismissLoadingView();
                  }
                }
              });

          // On error allTracks keeps whatever the cache supplied, so the refilter shows the cached
          // tracks or the empty hint.
          scheduleFilter();
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
          if (uiHandler == null) {
            return;
          }
          uiHandler.post(
              new Runnable() {
                @Override
                public void run() {
                  listView.onRefreshComplete();
                  if (FeatureFlags.useMusicSourceDialog) {
                    dismissMusicSourceSpecialDialog();
                  } else {
                    dismissLoadingView();
                  }
                }
              });

          if (items != null) {
            // A non-empty list is replaced by a copy, so a filter already iterating the old list
            // is not disturbed. An empty one is replaced by the received list. Null items leave the
            // current tracks as they are.
            if (allTracks != null && allTracks.size() > 0) {
              allTracks = new ArrayList<>(items);
            } else {
              allTracks = items;
            }
          }

          scheduleFilter();
        }
      };

  /**
   * Builds a SourceItemBase for the favorites page that holds the track, then sets it as the alarm
   * source or starts playback. A track that is not displayable only produces a toast and nothing
   * is played.
   */
  private void playTrack(SearchTracksItem trackItem) {
    String sourceName =
        ThemeUtils.getLocalizedText("veltabex_Veltabex")
            + " "
            + ThemeUtils.getLocalizedText("veltabex_Favorites").toLowerCase()
            + " "
            + ThemeUtils.getLocalizedText("veltabex_Tracks").toLowerCase();
    SourceItemBase item = new SourceItemBase();
    item.PicUrl = trackItem.album_image_large;
    // The "-title" suffix matters only in alarm mode, where sourceName replaces item.Name.
    sourceName = sourceName + "-" + trackItem.title;

    if (!trackItem.displayable) {
      String originFmt =
          ThemeUtils.getLocalizedText(
              "veltabex_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ");
      // The track title is substituted into the localized format string before it is shown as a
      // toast.
      String alertFmt = String.format(originFmt, trackItem.title);
      WAApplication.sInstance.showToast(getActivity(), true, alertFmt);
      return;
    }

    item.Source = "Veltabex";
    item.Name =
        ThemeUtils.getLocalizedText("veltabex_Veltabex")
            + " "
            + ThemeUtils.getLocalizedText("veltabex_Favorites").toLowerCase()
            + " "
            + ThemeUtils.getLocalizedText("veltabex_Tracks").toLowerCase();
    item.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
    item.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
    // The source points at a page of 50 favorites that starts at pageStart(realPosition).
    // LastPlayIndex is the 1-based index of the track in that page, one more than the zero-based
    // index passed to playAlbumTracks.
    item.SearchUrl = VeltabexUrls.userFavoritesUrl("tracks", pageStart(trackItem.realPosition), 50);
    item.LastPlayIndex = String.valueOf(indexInPage(trackItem.realPosition) + 1);

    if (bAlarmMode) {
      item.Name = sourceName;
      setAlarmMusicSource(item);
    } else {
      // infoList gets one freshly constructed AlbumInfo for each entry of allTracks, so its size
      // follows the full list; no fields are set on these entries here.
      int cnt = allTracks.size();
      List<AlbumInfo> infoList = new ArrayList();
      for (int i = 0; i < cnt; i++) {
        AlbumInfo info = new AlbumInfo();
        infoList.add(info);
      }
      PlaylistManager pm = PlaylistManager.getInstance();
      // The favorites listing is recorded under "Recently played" before playback starts.
      pm.addMusicToDirectory(
          "Recently played",
          "favorite",
          PlayMusicListFactory.INSTANCE.buildVeltabexListFromTrack(item.Name, "from_favorite"));
      QueuePlaybackHelper.playAlbumTracks(item, infoList, indexInPage(trackItem.realPosition));
      withWaiting3sShowing();
    }
  }

  /**
   * Dispatches on option_Type. 3 toggles the favorite state using isFavorite; 4 opens
   * TabVeltabexMgtActivity with a one-track release; 5 plays next; 10 adds to the queue; 6 opens
   * the artist's releases; 7 opens the release detail. Any other value does nothing.
   */
  private void handleSongOption(SongOptionItem item) {
    if (item.option_Type == 3) {
      if (isFavorite) {
        removeCurrentTrackFromFavorites();
      } else {
        addCurrentTrackToFavorites();
      }
    } else if (item.option_Type == 4) {
      // The intent is built before the type check, so a selected item that is not a track leaves
      // it unused and no activity starts.
      Intent intent = new Intent(getActivity(), TabVeltabexMgtActivity.class);
      if (!(selectedItem instanceof SearchTracksItem)) {
        return;
      }

      SearchTracksItem track = (SearchTracksItem) selectedItem;
      VeltabexNewReleasesItem newReleasesItem = new VeltabexNewReleasesItem();
      newReleasesItem.artist_name = track.album_artist_name;
      newReleasesItem.title = track.title;
      newReleasesItem.id = track.id;

      NewReleaseDetailTracks detailTrack = new NewReleaseDetailTracks();
      detailTrack.id = track.id;
      detailTrack.title = track.title;

      intent.putExtra("TabVeltabexMgtActivity_data_item", newReleasesItem);
      // The list returned by Arrays.asList is serializable, so this cast holds at runtime and the
      // list can go into the intent extras.
      intent.putExtra(
          "TabVeltabexMgtActivity_tracks", (Serializable) Arrays.asList(new NewReleaseDetailTracks[] {detailTrack}));
      startActivity(intent);
    } else{
      if (item.option_Type == 5) {
        // sourceItem is reset and then refilled as a non-radio "CurrentQueue" source, using the
        // search URL saved when the options button was pressed.
        sourceItem.clear(sourceItem);
        sourceItem.Name = "CurrentQueue";
        sourceItem.Source = "Veltabex";
        sourceItem.SearchUrl = lastSearchUrl;
        sourceItem.isRadio = false;
        sourceItem.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
        sourceItem.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
        playTrackNext(item);
      } else if (item.option_Type == 10) {
        optionAddToQueue();
      } else if (item.option_Type == 6 ) {
        if (!(selectedItem instanceof SearchTracksItem)) {
          return;
        }
        SearchTracksItem track = (SearchTracksItem) selectedItem;
        VeltabexNewReleasesItem newReleasesItem = new VeltabexNewReleasesItem();
        newReleasesItem.artist_name = track.album_artist_name;
        newReleasesItem.artist_id = track.album_artist_id;
        VeltabexNavigator.INSTANCE.openNewRelease(this, newReleasesItem);
      } else if (item.option_Type == 7 ) {
        if (!(selectedItem instanceof SearchTracksItem)) {
          return;
        }
        SearchTracksItem track = (SearchTracksItem) selectedItem;
        // The detail fragment replaces the root fragment's content when a root fragment is found;
        // otherwise it replaces the activity's vfrag container. Both calls pass true as the last
        // argument.
        VeltabexNewReleasesItem newReleasesItem = track.coverReleaseItem(track);
        FragVeltabexDetail fragVeltabexDetail = new FragVeltabexDetail();
        fragVeltabexDetail.setReleaseItem(newReleasesItem);
        Fragment parentFragment = FragmentUtils.findRootFragment(this);
        if (parentFragment != null) {
          FragmentUtils.replaceFragment(parentFragment, fragVeltabexDetail, true);
        } else {
          FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragVeltabexDetail, true);
        }
      }
    }
  }

  // Applies the genre filter chosen on the favorites page.
  private void updateFilteredTracks() {
    // With no tracks loaded, the empty hint is shown and filteredTracks is emptied.
    if (allTracks == null || allTracks.size() <= 0) {
      filteredTracks = new ArrayList();
      setEmptyHintVisible(true);
      return;
    }
    if (filteredTracks == null) {
      filteredTracks = new ArrayList();
    }
    // With no genre list, filteredTracks becomes the allTracks object itself, not a copy, so later
    // changes to allTracks show up in it directly.
    if (FragVeltabexFavorites.genreFilteredItems == null || FragVeltabexFavorites.genreFilteredItems.size() <= 0) {
      filteredTracks = allTracks;
      return ;
    }
    // A track is kept when any id in its album_genre_path equals the numeric id of a checked
    // GenresItem. Example: a path [12, 40] with genres "12" and "40" both checked adds the track
    // once, at id 12; the contains check skips it at 40. Tracks with no genre path never pass. A
    // non-empty genre list with nothing checked lets no track through. A genre id that is not
    // numeric makes Integer.parseInt throw on the filter thread.
    List<VeltabexBaseItem> filterdItem = new ArrayList<>();
    int cnt = allTracks.size();
    for (int i = 0; i < cnt; i++) {
      VeltabexBaseItem albumItem = allTracks.get(i);
      if (albumItem instanceof SearchTracksItem) {
        SearchTracksItem trackItem = (SearchTracksItem) albumItem;
        if (trackItem != null
                && trackItem.album_genre_path != null
                && trackItem.album_genre_path.size() != 0) {
          for (int j = 0; j < trackItem.album_genre_path.size(); j++) {
            int id = trackItem.album_genre_path.get(j).intValue();
            int size = FragVeltabexFavorites.genreFilteredItems.size();
            for (int k = 0; k < size; k++) {
              VeltabexBaseItem obj = FragVeltabexFavorites.genreFilteredItems.get(k);
              if (obj instanceof GenresItem) {
                GenresItem genreItem = (GenresItem) obj;
                if (genreItem.bChecked
                    && id == Integer.parseInt(genreItem.id)
                    && !filterdItem.contains(albumItem)) {
                  filterdItem.add(albumItem);
                }
              }
            }
          }
        }
      }
    }

    filteredTracks = filterdItem;
  }

  /**
   * Setting empty text triggers afterTextChanged, which clears filterText, hides the delete icon
   * and refilters.
   */
  private void clearFilterText(View v) {
    filterEditText.setText("");
  }

  /**
   * Sends a create-favorite request for the selected track's id and toasts the title with a
   * localized success or failure text; allTracks is not changed here.
   */
  private void addCurrentTrackToFavorites() {
    if (!(selectedItem instanceof SearchTracksItem)) {
      return;
    }

    final String objId = selectedItem.id;
    final String title = ((AlbumInfo) selectedItem).title;

    VeltabexApi.createFavorite(
        "track_ids",
        objId,
        new VeltabexApi.ItemsCallback() {
          @Override
          public void onSuccess(List<VeltabexBaseItem> items) {
            if (uiHandler == null) {
              return;
            }

            uiHandler.post(
                new Runnable() {
                  @Override
                  public void run() {
                    // toLowerCase with no argument uses the default locale.
                    String toastFmt =
                        ThemeUtils.getLocalizedText("veltabex_added_to_favorites").toLowerCase();
                    String toast = title + " " + toastFmt;
                    WAApplication.sInstance.showToast(getActivity(), true, toast);
                  }
                });
          }

          @Override
          public void onError(Throwable throwable, int i) {
            if (uiHandler == null) {
              return;
            }

            uiHandler.post(
                new Runnable() {
                  @Override
                  public void run() {
                    String toastFmt =
                        ThemeUtils.getLocalizedText("veltabex_Added_failed").toLowerCase();
                    String toast = title + " " + toastFmt;
                    WAApplication.sInstance.showToast(getActivity(), true, toast);
                  }
                });
          }
        });
  }

  /**
   * Converts the rows the adapter currently shows, that is after filtering, to AlbumInfo; rows
   * that are not tracks and conversions that return null are skipped. It hands them over with the
   * position saved by the more-click listener, then builds and shows the options dialog at the
   * bottom of the screen.
   */
  @Override
  protected void showDlg(View v) {
    List<AlbumInfo> infos = new ArrayList();
    List<? extends VeltabexBaseItem> items = adapter.getItems();
    if (items != null) {
      int cnt = items.size();

      for (int i = 0; i < cnt; i++) {
        VeltabexBaseItem obj = items.get(i);
        if (obj instanceof SearchTracksItem) {
          SearchTracksItem trackItem = (SearchTracksItem) obj;
          AlbumInfo info = trackItem.convertAlbums(trackItem);
          if (info != null) {
            infos.add(info);
          }
        }
      }
    }

    setAlbumInfos(infos, currentIndex);
    setWiiMFavorite(true);

    initOptionList();
    dlgSongOptions.setOptionList(moptionList);
    dlgSongOptions.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    // The dismiss and option-click callbacks are attached again each time the dialog is shown.
    dlgSongOptions.setOnDismissCallback(() -> dismissSongOptions());
    dlgSongOptions.setOnOptionClickListener((pos, options) -> onSongOptionSelected(pos, options));
  }

  private void dismissSongOptions() {
    bShowDlg = false;
    dlgSongOptions.dismiss();
  }

  /**
   * Does nothing for a non-track selection or an empty id. After the server confirms, it shifts
   * positions, removes the item and refilters; errors are ignored.
   */
  private void removeCurrentTrackFromFavorites() {
    if (!(selectedItem instanceof SearchTracksItem)) {
      return;
    }

    final String objId = selectedItem.id;
    final VeltabexBaseItem removedItem = selectedItem;
    if (TextUtils.isEmpty(objId)) {
      return;
    }
    VeltabexApi.deleteFavorite(
        "track_ids",
        objId,
        new VeltabexApi.ItemsCallback() {
          @Override
          public void onSuccess(List<VeltabexBaseItem> items) {
            // Only items with the removed item's searchUrl that come after the matching id in the
            // list are shifted. Example: tracks at realPosition 3, 4 and 5 on one page, with 4
            // removed. 3 is unchanged. 4 sets exists, but its own position is not touched because
            // the id check runs after the shift check. 5 becomes 4. Positions never go below 0.
            String searchUrl = removedItem.searchUrl;
            searchUrl = TextUtils.isEmpty(searchUrl) ? "" : searchUrl;
            boolean exists = false;
            if (allTracks == null || allTracks.isEmpty()) {
              return;
            }

            // Tracks of the same page that follow the removed one move up by one.
            for (VeltabexBaseItem item : allTracks) {
              if (item == null) {
                continue;
              }
              if (searchUrl.equals(item.searchUrl)) {
                if (exists) {
                  if (item.realPosition > 0) {
                    item.realPosition--;
                  }
                }
              }

              if (objId.equals(item.id)) {
                exists = true;
              }
            }
            // Removal uses the item's equals, on the object captured when the request was made.
            allTracks.remove(removedItem);
            scheduleFilter();
          }

          @Override
          public void onError(Throwable throwable, int i) {}
        });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    resources = WAApplication.sInstance.getResources();
    super.onCreate(savedInstanceState);
    // isListMode is set after super.onCreate.
    isListMode = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // shutdown lets already queued filter runs finish; after it, scheduleFilter returns without
    // queuing anything.
    if (filterExecutor != null) {
      filterExecutor.shutdown();
    }
  }

  /**
   * With tracks already loaded, a resume only refilters, which picks up genre changes made
   * elsewhere; otherwise it loads.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (allTracks != null && allTracks.size() > 0) {
      scheduleFilter();
      return;
    }
    loadTracks();
  }

  /**
   * An out-of-range position is ignored, but the dialog is dismissed either way.
   */
  private void onSongOptionSelected(int pos, List items){
    bShowDlg = false;
    if (items != null && items.size() > pos) {
      SongOptionItem songOptionItem = (SongOptionItem) items.get(pos);
      handleSongOption(songOptionItem);
    }
    dlgSongOptions.dismiss();
  }

  /**
   * A shut-down executor means the fragment is destroyed, so requests are dropped instead of
   * throwing RejectedExecutionException.
   */
  private void scheduleFilter() {
    if (filterExecutor == null) {
      filterExecutor = Executors.newSingleThreadExecutor();
    } else if (filterExecutor.isShutdown()) {
      return;
    }
    filterExecutor.execute(() -> applyFilter());
  }

  /**
   * Runs on the filter thread. Text matching is case-insensitive using Locale.ROOT, checking the
   * title first and then album_artist_name. Example: "bea" matches the title "Beat It" because
   * "BEAT IT" contains "BEA". With text set, entries that are not tracks are dropped; with no
   * text, all of filteredTracks is kept.
   */
  private void applyFilter() {
    List<VeltabexBaseItem> items = new ArrayList();
    updateFilteredTracks();
    if (filteredTracks != null && !filteredTracks.isEmpty()) {
      if (!TextUtils.isEmpty(filterText)) {
        for (VeltabexBaseItem item : filteredTracks) {
          if (item instanceof SearchTracksItem) {
            if (!TextUtils.isEmpty(item.title)
                && item.title.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
              items.add(item);
            } else {
              SearchTracksItem trackItem = (SearchTracksItem) item;
              if (!TextUtils.isEmpty(trackItem.album_artist_name)
                  && trackItem
                      .album_artist_name
                      .toUpperCase(Locale.ROOT)
                      .contains(filterText.toUpperCase(Locale.ROOT))) {
                items.add(item);
              }
            }
          }
        }
      } else {
        items.addAll(filteredTracks);
      }
    }

    if (uiHandler == null) {
      return;
    }

    uiHandler.post(
            new Runnable() {
              @Override
              public void run() {
                // setEmptyHintVisible posts a further message, so the hint changes after this
                // runnable has returned.
                if(items.size() == 0){
                  setEmptyHintVisible(true);
                }else{
                  setEmptyHintVisible(false);
                }
                if (adapter == null) {
                  return;
                }
                // The adapter receives a new list on every run, never the shared allTracks or
                // filteredTracks.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
              }
            });
  }

  /**
   * Cached favorites, up to 100, are shown at once without loading UI; with no cache a loading
   * dialog or view is shown instead. The paged network load is started in both cases and reports
   * through trackCallback.
   */
  private void loadTracks() {
    setEmptyHintVisible(false);
    List<VeltabexBaseItem> cacheItems = VeltabexApi.fetchUserItems("tracks", 100);
    if (cacheItems != null && !cacheItems.isEmpty()) {
      if (allTracks != null && allTracks.size() > 0) {
        // Refilling keeps the same list object, which filteredTracks may still refer to.
        allTracks.clear();
        allTracks.addAll(cacheItems);
      } else {
        allTracks = cacheItems;
      }
      scheduleFilter();
    } else if (FeatureFlags.useMusicSourceDialog) {
      dialogItem.cxt = getActivity();
      dialogItem.message = ThemeUtils.getLocalizedText("");
      dialogItem.visible = true;
      dialogItem.bNavigationBackClick = true;
      dialogItem.bAutoDefineDialog = true;
      showMusicSourceSpecialLoadingDialog(dialogItem);
    } else {
      showLoadingView();
    }
    VeltabexApi.loadPagedItems("tracks", 100, trackCallback);
  }

  /**
   * Posts through uiHandler, so the filter thread may call it; the views must already be found in
   * initView.
   */
  private void setEmptyHintVisible(final boolean visible) {
    uiHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (visible) {
              emptyInfoLayout.setVisibility(View.VISIBLE);
              String text = ThemeUtils.getLocalizedText("veltabex_No_tracks_added_to_favorites");
              emptyHintView.setText(text);
            } else {
              emptyInfoLayout.setVisibility(View.GONE);
            }
          }
        });
  }

  @Override
  public void bindSlots() {
    // The listener only ends the refresh, and initView disables pulling anyway.
    listView.setOnRefreshListener(
        new PullToRefreshBase.OnRefreshListener<ListView>() {
          @Override
          public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            listView.onRefreshComplete();
          }
        });

    adapter.setRowClickListener(
        new VeltabexSearchTracksAdapter.OnRowClickListener() {
          @Override
          public void onRowClick(int position) {
            // The keyboard is hidden before the tapped track is played.
            UiUtils.hideKeyboard(getActivity());

            VeltabexBaseItem item = adapter.getItemAt(position);
            if (item instanceof SearchTracksItem) {
              SearchTracksItem trackItem = (SearchTracksItem) item;
              playTrack(trackItem);
            }
          }
        });

    adapter.setMoreClickListener(
        new VeltabexSearchTracksAdapter.OnMoreClickListener() {
          @Override
          public void onMoreClick(int position) {
            // A click that UiUtils.isRapidClick(1000L) reports as a rapid repeat is ignored.
            // Otherwise the row is remembered and its options are loaded by id.
            if (UiUtils.isRapidClick(1000L)) {
              return;
            }
            currentIndex = position;
            selectedItem = adapter.getItemAt(position);
            if (selectedItem != null) {
              lastSearchUrl = selectedItem.searchUrl;
              loadTrackOptionsById(((AlbumInfo) selectedItem).id);
            }
          }
        });

    filterDeleteView.setOnClickListener((View v) -> clearFilterText(v));

    filterEditText.setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search key only hides the keyboard, since filtering already runs on every text
            // change.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
              UiUtils.hideKeyboard(getActivity());
              return true;
            }
            return false;
          }
        });

    filterEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable s) {
            // Each edit refilters immediately, and the delete icon is shown only while there is
            // text.
            filterText = s.toString();
            filterDeleteView.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);
            scheduleFilter();
          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_veltabex_favorite_tracks;
  }

  @Override
  public void initUtils() {
    super.initUtils();
    ViewUtils.setupRootView(cview, false);
    // The icon background is set only when the themed drawable could be loaded.
    Drawable shadowBg = ThemeUtils.getDrawableWithAlpha("sourcemanage_qobue_020", ThemeColors.grayLabel);
    if (shadowBg != null) {
      iconImage.setBackground(shadowBg);
    }
  }

  /**
   * Finds the views in cview and creates the adapter; bindSlots attaches listeners to these
   * fields, so this must run first or they are null.
   */
  @Override
  public void initView() {
    resources = WAApplication.sInstance.getResources();
    iconImage = (ImageView) cview.findViewById(R.id.vicon);
    container = (RelativeLayout) cview.findViewById(R.id.container);
    emptyInfoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
    emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);

    listView = (PTRListView) cview.findViewById(R.id.vlist);
    listView.setMode(PullToRefreshBase.Mode.DISABLED);
    listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
    listView.getRefreshableView().setScrollingCacheEnabled(false);

    filterEditText = cview.findViewById(R.id.veltabex_favorite_filter_et);
    filterEditText.setHint("Filter my tracks");
    filterDeleteView = cview.findViewById(R.id.veltabex_favorite_filter_del);

    // The sort control in the shared layout is hidden on this page.
    cview.findViewById(R.id.veltabex_favorite_sort).setVisibility(View.GONE);

    adapter = new VeltabexSearchTracksAdapter(getActivity(), this);
    listView.setAdapter(adapter);
  }

  /**
   * A genre-filter message from the favorites page or a fragment-hide menu message triggers a
   * refilter; other messages go only to the superclass.
   */
  @Override
  public void update(Observable observable, Object data) {
    super.update(observable, data);

    if (data instanceof MessageItem) {
      if (((MessageItem) data).getType() == MessageType.Type_Favorites_Filter_Genres) {
        scheduleFilter();
      }
    } else if (data instanceof MessageMenuObject) {
      if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
        scheduleFilter();
      }
    }
  }
}
