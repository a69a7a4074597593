/*
 * Shows the music stored on the phone in four tabs: songs, artists, albums and folders. Each tab's
 * list is filled from MediaLibrary queries and kept in its own field, so returning to a tab that
 * already has data reuses it without a new query. The song, artist and album loads append the new
 * page, sort by pinyin through the shared pinyinCache, and post to handler to give each item a
 * name and index letter before passing the list to the one AlbumListAdapter. The side bar jumps to
 * those letters. Folder loads drop file paths already seen in loadedItems and merge entries by
 * directory. Item clicks play songs or open detail fragments.
 */
package com.galsaza.view.pagesmsccontent.mymusic.phonemusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.model.localmusic.LocalPhoneMusicMainItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.SideBar;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMainSearch;

import app.localmusic.AlbumListAdapter;
import app.pinyin.PinyinComparator;
import app.pinyin.PinyinConverter;
import app.settings.FeatureFlags;
import app.storage.PinyinCache;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import parser.CharacterParser;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaLibrary;
import org.lanvalia.mediaserver.MusicSplitPageItem;

import source.SourceTypes;

/**
 * Relies on the inherited cview, vptrList and vptrBox. Lifecycle order matters: onCreate gets the
 * pinyin helper, onCreateView finds views and wires listeners, and onActivityCreated installs the
 * adapter and starts the first song load.
 */
public class FragLocalPhoneMusicMain extends FragTabLocBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    protected TextView emptyTextView = null;
    /**
     * Every adapter and view update in this class is posted through this handler. The
     * android.os.Handler no-arg constructor binds it to the looper of the thread that creates the
     * fragment.
     */
    protected Handler handler = new Handler();
    private Resources resources = null;
    private RadioGroup radioGroup = null;
    private RadioButton radioSong = null;
    private RadioButton radioArtist = null;
    private RadioButton radioAlbum = null;
    private RadioButton radioFolder = null;

    private View header;
    private LinearLayout tabLayout;

    public int pageMode = 0;

    /**
     * Holds 0 for song, 1 for artist, 2 for album or 3 for folder. Posted runnables read it when
     * they run, not when they are posted, so a quick tab switch changes which list type they
     * apply.
     */
    private int currentTab = 0;

    /**
     * Per-tab caches. Each is null until its first load. A non-empty list is shown directly when
     * its tab is checked again. Later pages are appended into the same list object.
     */
    private List<AlbumInfo> songs = null;
    private List<AlbumInfo> artists = null;
    private List<AlbumInfo> albums = null;
    private List<AlbumInfo> folders = null;

    /**
     * Every folder-tab item accepted so far, compared by filePath. It drops repeats from later
     * folder pages and supplies the file ids for a folder's detail page. No shown code clears it.
     */
    private List<AlbumInfo> loadedItems = new ArrayList<AlbumInfo>();

    /**
     * Paging descriptors for the three sorted tabs. Their page field advances only after a query
     * returns at least one item, and their classify value selects which field cachePinyin indexes.
     */
    private MusicSplitPageItem songPage;
    private MusicSplitPageItem artistPage;
    private MusicSplitPageItem albumPage;

    private CharacterParser pinyinHelper;
    /**
     * Static, so it is shared by every instance. It maps a title, artist or album string to its
     * pinyin and is read by the three comparators. Synchronized because the map is static and can
     * be reached from any thread.
     */
    public static final Map<String, String> pinyinCache = Collections.synchronizedMap(new HashMap<String, String>());

    private View sideBarLayout;
    private SideBar sideBar;
    private TextView dialogText;

    // 0: song, 1: artist, 2: album, 3: folder
    public static int activeTab = 0;

    /**
     * Called from onCreateView after initView, which must run first because these listeners are
     * attached to the views it looks up.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(view -> {
            onBackClicked(view);
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FragNormalLocalPhoneMusicMainSearch fragPhoneMusicSearch = new FragNormalLocalPhoneMusicMainSearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragPhoneMusicSearch, true);
                } else {
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragPhoneMusicSearch, true);
                }
            }
        });
        // In every tab, load-more and pull-to-refresh only close the pull indicator. No further
        // page is requested from this listener.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (currentTab == 0) {
                    vptrBox.loadmoreCompleted();
                } else if (currentTab == 1) {
                    vptrBox.loadmoreCompleted();
                } else if (currentTab == 2) {
                    vptrBox.loadmoreCompleted();
                } else {
                    vptrBox.loadmoreCompleted();
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(checkedId);
            }
        });

        vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            // Any change in scroll state turns the adapter's select mode on. The load paths and
            // refreshAfterHide switch it back off.
            @Override
            public void onScrollStateUpdated(AbsListView view, int scrollState) {
                SelectableAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setSelectMode(true);
            }

            @Override
            public void onItemVisible(AbsListView view, int visibleItemIndex) {
                // Loads the icon of a row once it becomes visible, as a square bitmap sized from
                // R.dimen.width_120. The adapter's icon resource serves as both placeholder and
                // error image, and disk caching uses the SOURCE strategy.
                AlbumListAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                ImageView imageView = FragTabPTRBase.getDestImageView(vptrList, visibleItemIndex, R.id.vicon);
                if (imageView != null) {
                    AlbumInfo item = (AlbumInfo) adapter.getItem(visibleItemIndex);
                    int iconWidth = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_120);
                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(iconWidth, iconWidth);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(adapter.getIconRes())
                            .setErrorResId(adapter.getIconRes())
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(size)
                            .build();
                    GlideMgtUtil.loadStringRes(getActivity().getApplicationContext(), imageView, item.albumArtURI, config, null);
                }
            }
        });
    }

    /**
     * Paging state for the folder tab. It is null until startFolderLoad creates a fresh instance,
     * and its currPage advances after each non-empty folder result.
     */
    LocalPhoneMusicMainItem folderItem = null;

    /**
     * Switching tabs shows the cached list when it has items, and otherwise queries. For example,
     * if the artist tab already holds 10 entries, showResults(1, artists) runs with no query; if
     * artists is null or empty, refreshArtists loads a page. The side bar is hidden for folders
     * because folder entries get no index letters.
     */
    private void onTabChecked(int checkedId) {
        if (checkedId == radioSong.getId()) {
            sideBar.setVisibility(View.VISIBLE);
            currentTab = 0;
            activeTab = currentTab;
            if (songs != null && songs.size() > 0) {
                showResults(currentTab, songs);
                return;
            }
            refreshSongs();
        } else if (checkedId == radioArtist.getId()) {
            sideBar.setVisibility(View.VISIBLE);
            currentTab = 1;
            activeTab = currentTab;
            if (artists != null && artists.size() > 0) {
                showResults(currentTab, artists);
                return;
            }
            refreshArtists();
        } else if (checkedId == radioAlbum.getId()) {
            sideBar.setVisibility(View.VISIBLE);
            currentTab = 2;
            activeTab = currentTab;
            if (albums != null && albums.size() > 0) {
                showResults(currentTab, albums);
                return;
            }
            refreshAlbums();
        } else if (checkedId == radioFolder.getId()) {
            sideBar.setVisibility(View.INVISIBLE);
            currentTab = 3;
            activeTab = currentTab;
            if (folders != null && folders.size() > 0) {
                showResults(currentTab, folders);
                return;
            }
            startFolderLoad();
        }
    }

    /**
     * Runs when a fragment-hide message arrives. It turns select mode off, redraws the rows, and
     * shows the empty text only when the adapter's list is null or empty.
     */
    private void refreshAfterHide() {
        Handler h = handler;
        if (h == null) {
            return;
        }

        h.post(new Runnable() {
            @Override
            public void run() {
                AlbumListAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    /**
     * The merged list replaces folders. That list is the same object as the previous folders
     * whenever that was non-empty, since mergeFolders adds to it in place.
     */
    private void showFolderResults(final Collection<AlbumInfo> infos) {
        final List<AlbumInfo> allInfo = mergeFolders(infos);
        if (allInfo == null) {
            Handler h = handler;
            if (h == null) {
                return;
            }
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (folders != null && folders.size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                    AlbumListAdapter adapter = getListAdapter();
                    if (adapter == null) {
                        return;
                    }
                    adapter.setListType(currentTab);
                    adapter.setAlbums(null);
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        folders = allInfo;
        // Moves to the next folder page only when this query returned something, so an empty
        // result leaves currPage where it was.
        if (infos.size() > 0) {
            folderItem.currPage++;
        }
        Handler h = handler;
        if (h == null) {
            return;
        }
        // Posts the display work to the handler. On the UI side it closes the load-more indicator,
        // turns select mode off and hands the full folder list to the adapter without index
        // letters.
        h.post(new Runnable() {
            @Override
            public void run() {
                AlbumListAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                vptrBox.loadmoreCompleted();
                adapter.setSelectMode(false);
                adapter.setListType(currentTab);
                adapter.setAlbums(folders);
                adapter.notifyDataSetChanged();
                if (folders != null && folders.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    private void refreshSongs() {
        showLoadingView();
        loadSongPage();
    }

    private void refreshArtists() {
        showLoadingView();
        loadArtistPage();
    }

    private void refreshAlbums() {
        showLoadingView();
        loadAlbumPage();
    }

    /**
     * Used when a tab already has cached data. It hides the loading view, switches the empty text,
     * and, for the three sorted tabs, rebuilds the names and index letters before display. For
     * example, with currentTab 1 the items are labelled by artist (type 2). The folder list goes
     * to the adapter as it is.
     */
    private void showResults(final int listType, final List<AlbumInfo> items) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                final AlbumListAdapter adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                if (items != null && items.size() > 0) {
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                }
                adapter.setListType(listType);
                if (currentTab == 0 || currentTab == 1 || currentTab == 2) {
                    // A touched side-bar letter maps to the adapter's first row with that letter.
                    // A return of -1 means no row has it, and the list does not move.
                    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                        @Override
                        public void onTouchingLetterChanged(String s) {
                            if (StringUtils2.isBlank(s)) {
                                return;
                            }
                            int position = adapter.findPositionByLetter(s.charAt(0));
                            if (position != -1) {
                                vptrList.setSelection(position);
                                vptrList.smoothScrollToPosition(position);
                            }
                        }
                    });

                    int type;
                    if (currentTab == 0) {
                        type = 1;
                    } else if (currentTab == 1) {
                        type = 2;
                    } else if (currentTab == 2) {
                        type = 3;
                    } else {
                        type = 1;
                    }
                    adapter.setAlbums(buildSortModels(items, type));
                } else {
                    adapter.setAlbums(items);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    // Adds new folder entries: same directory bumps the song count, a clashing name gets a numeric suffix
    private List<AlbumInfo> mergeFolders(Collection<AlbumInfo> newItems) {
        // Only entries whose file path has not been seen before take part. In each scan, the first
        // existing entry that matches either test decides the step. Example: folders holds "Music"
        // for /a. A new item in /a bumps that entry's songNum. A new item in /b named "Music"
        // clashes on name, is renamed "Music1" and is scanned again; if nothing matches, it is
        // appended with songNum one higher.
        List<AlbumInfo> newList = filterNewItems(newItems);
        // When folders is non-empty this is the list itself, so the merge updates it in place.
        List<AlbumInfo> lastList = folders != null && folders.size() > 0 ? folders : new ArrayList<AlbumInfo>();
        if (newList != null && newList.size() > 0) {
            for (int i = 0; i < newList.size(); i++) {
                AlbumInfo two = newList.get(i);
                if (two != null) {
                    LocalMusicAlbumInfo letTwo = (LocalMusicAlbumInfo) two;
                    String name = letTwo.folderName;
                    int suffix = 0;
                    boolean update = false;
                    while (!update) {
                        boolean isMatch = false;
                        boolean renamed = false;
                        for (int j = 0; j < lastList.size(); j++) {
                            AlbumInfo one = lastList.get(j);
                            if (one == null) {
                                continue;
                            }
                            LocalMusicAlbumInfo letOne = (LocalMusicAlbumInfo) one;
                            if (letTwo.firDir.equals(letOne.firDir)) {
                                isMatch = true;
                                letOne.songNum = letOne.songNum + 1;
                                break;
                            } else if (name.equals(letOne.folderName)) {
                                renamed = true;
                                suffix++;
                                // The suffix is added to the original folder name each time,
                                // giving "Music1", then "Music2", rather than "Music12".
                                name = letTwo.folderName + suffix;
                                break;
                            }
                        }
                        // A rename restarts the scan from the first entry with the new name.
                        if (renamed) {
                            continue;
                        }
                        if (!isMatch) {
                            letTwo.songNum = letTwo.songNum + 1;
                            letTwo.folderName = name;
                            lastList.add(two);
                        }
                        update = true;
                    }
                }
            }
        }
        return lastList;
    }

    /**
     * Returns null for null input. Otherwise it keeps the items whose filePath is not yet in
     * loadedItems and records them there. Because loadedItems grows only after the loop, two items
     * with the same path in one batch are both kept. Both collections are cast to
     * LocalMusicAlbumInfo.
     */
    private List<AlbumInfo> filterNewItems(Collection<AlbumInfo> infos) {
        if (infos == null) {
            return null;
        }
        List<AlbumInfo> temp = new ArrayList<AlbumInfo>(infos);
        List<AlbumInfo> newList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < temp.size(); i++) {
            AlbumInfo two = temp.get(i);
            boolean found = false;
            for (int j = 0, m = loadedItems.size(); j < m; j++) {
                AlbumInfo one = loadedItems.get(j);
                if (one == null) {
                    continue;
                }
                LocalMusicAlbumInfo letOne = (LocalMusicAlbumInfo) one;
                LocalMusicAlbumInfo letTwo = (LocalMusicAlbumInfo) two;
                if (letTwo.filePath.equals(letOne.filePath)) {
                    found = true;
                    break;
                } else {
                    found = false;
                }
            }
            if (!found) {
                newList.add(two);
            }
        }
        // Recording the accepted items lets later pages skip them and lets getFileIdsForFolder
        // find them.
        loadedItems.addAll(newList);
        return newList;
    }

    /**
     * Creates a new folder paging item each time the folder tab loads with nothing cached.
     * loadedItems is kept, so files accepted in earlier folder loads stay filtered out.
     */
    private void startFolderLoad() {
        showLoadingView();
        folderItem = new LocalPhoneMusicMainItem(true, 0, 1);
        loadFolderPage();
    }

    /**
     * The folder query runs on the calling thread. For tab changes that is the UI thread, because
     * RadioGroup callbacks are delivered there.
     */
    private void loadFolderPage() {
        clearImageCache();
        Collection<AlbumInfo> allInfo = MediaLibrary.queryFolderItems(folderItem);
        dismissLoadingView();
        showFolderResults(allInfo);
    }

    /**
     * Queries the next page of songs on the calling thread, then appends it to songs and sorts the
     * whole list again by title pinyin. The page counter advances only on a non-empty result, so
     * an empty page is asked for again next time. Index letters are set in the posted runnable by
     * buildSortModels.
     */
    private void loadSongPage() {
        clearImageCache();
        final AlbumListAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        Collection<AlbumInfo> allSongs = MediaLibrary.queryPage(songPage);
        dismissLoadingView();
        // Songs are appended to their own field, as artists and albums are. The whole merged list
        // is then sorted again.
        List<AlbumInfo> currSongs = songs;
        List<AlbumInfo> lastSongs = new ArrayList<AlbumInfo>();
        if (currSongs != null && currSongs.size() > 0) {
            lastSongs = currSongs;
        }
        if (allSongs != null) {
            lastSongs.addAll(allSongs);
            // Pinyin keys are cached before sorting so the comparator can use them instead of
            // converting the strings on every comparison.
            cachePinyin(songPage, allSongs);
        }
        // The comparator getters are protected and can be overridden. A null comparator leaves the
        // list in query order.
        Comparator songComparator = songComparator();
        if (songComparator != null) {
            Collections.sort(lastSongs, songComparator);
        }

        songs = lastSongs;
        if (allSongs != null && allSongs.size() > 0) {
            songPage.page++;
        }
        adapter.setSelectMode(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> songs1 = songs;
                adapter.setListType(currentTab);
                List<AlbumInfo> songs2 = buildSortModels(songs1, 1);
                adapter.setAlbums(songs2);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();

                if (songs2 != null && songs2.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
                // Only the song load installs the side-bar listener. It captures the single
                // adapter instance, so it stays in place when the artist and album loads run
                // without installing their own.
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        if (StringUtils2.isBlank(s)) {
                            return;
                        }
                        int position = adapter.findPositionByLetter(s.charAt(0));
                        if (position != -1) {
                            vptrList.setSelection(position);
                            vptrList.smoothScrollToPosition(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * Follows the same flow as loadSongPage, using artistPage, artist-pinyin ordering and label
     * type 2.
     */
    private void loadArtistPage() {
        clearImageCache();
        final AlbumListAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        Collection<AlbumInfo> allArtist = MediaLibrary.queryPage(artistPage);
        dismissLoadingView();
        List<AlbumInfo> currArtist = artists;
        List<AlbumInfo> lastArtist = new ArrayList<AlbumInfo>();
        if (currArtist != null && currArtist.size() > 0) {
            lastArtist = currArtist;
        }
        if (allArtist != null) {
            lastArtist.addAll(allArtist);
            cachePinyin(artistPage, allArtist);
        }
        Comparator songComparator = artistComparator();
        if (songComparator != null) {
            Collections.sort(lastArtist, songComparator);
        }

        artists = lastArtist;
        if (allArtist != null && allArtist.size() > 0) {
            artistPage.page++;
        }
        adapter.setSelectMode(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> songs1 = artists;
                adapter.setListType(currentTab);
                List<AlbumInfo> songs2 = buildSortModels(songs1, 2);
                adapter.setAlbums(songs2);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();

                if (songs2 != null && songs2.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    private void clearImageCache() {
    }

    /**
     * Follows the same flow as loadSongPage, using albumPage, album-pinyin ordering and label type
     * 3.
     */
    private void loadAlbumPage() {
        clearImageCache();
        final AlbumListAdapter adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        Collection<AlbumInfo> allAlbum = MediaLibrary.queryPage(albumPage);
        dismissLoadingView();
        List<AlbumInfo> currAlbum = albums;
        List<AlbumInfo> lastAlbum = new ArrayList<AlbumInfo>();
        if (currAlbum != null && currAlbum.size() > 0) {
            lastAlbum = currAlbum;
        }
        if (allAlbum != null) {
            lastAlbum.addAll(allAlbum);
            cachePinyin(albumPage, allAlbum);
        }
        Comparator songComparator = albumComparator();
        if (songComparator != null) {
            Collections.sort(lastAlbum, songComparator);
        }

        albums = lastAlbum;
        if (allAlbum != null && allAlbum.size() > 0) {
            albumPage.page++;
        }
        adapter.setSelectMode(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> songs1 = albums;
                adapter.setListType(currentTab);
                List<AlbumInfo> songs2 = buildSortModels(songs1, 3);
                adapter.setAlbums(songs2);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();

                if (songs2 != null && songs2.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    /**
     * Changes the items themselves, setting their display name and index letter, and returns a new
     * list that holds the same objects. Type 1 uses the title, 2 the artist and 3 the album. Any
     * other type, or an empty value, gives the name "##". If the name's pinyin is "yueliang", the
     * letter is "Y"; blank pinyin, or a first character outside A–Z, gives "#".
     */
    private List<AlbumInfo> buildSortModels(List<AlbumInfo> inputList, int type) {
        if (inputList == null) {
            return null;
        }
        List<AlbumInfo> sortModelList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < inputList.size(); i++) {
            AlbumInfo sortModel = inputList.get(i);
            String name = "";
            if (type == 1) {
                name = inputList.get(i).getTitle();
            } else if (type == 2) {
                name = inputList.get(i).getArtist();
            } else if (type == 3) {
                name = inputList.get(i).getAlbum();
            }
            if (TextUtils.isEmpty(name)) {
                name = "##";
            }
            sortModel.setName(name);
            String pinyin = pinyinHelper.toPinyin(name);
            String sortString = StringUtils2.isBlank(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLatters(sortString.toUpperCase());
            } else {
                sortModel.setSortLatters("#");
            }
            sortModelList.add(sortModel);
        }
        return sortModelList;
    }

    /**
     * Orders items by the cached pinyin of their album, ignoring case, when both keys are cached.
     * If either key is missing, it falls back to PinyinComparator on the raw strings. The artist
     * and song comparators below work the same way on artist and title.
     */
    protected Comparator<AlbumInfo> albumComparator() {
        Comparator<AlbumInfo> c = new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo s1, AlbumInfo s2) {
                String first = pinyinCache.get(s1.album);
                String second = pinyinCache.get(s2.album);
                if (first == null || second == null) {
                    return PinyinComparator.comparePinyin(s1.album, s2.album);
                } else {
                    return first.compareToIgnoreCase(second);
                }
            }
        };
        return c;
    }

    protected Comparator<AlbumInfo> artistComparator() {
        Comparator<AlbumInfo> c = new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo s1, AlbumInfo s2) {
                String first = pinyinCache.get(s1.artist);
                String second = pinyinCache.get(s2.artist);
                if (first == null || second == null) {
                    return PinyinComparator.comparePinyin(s1.artist, s2.artist);
                } else {
                    return first.compareToIgnoreCase(second);
                }
            }
        };
        return c;
    }

    protected Comparator<AlbumInfo> songComparator() {
        Comparator<AlbumInfo> c = new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo s1, AlbumInfo s2) {
                String first = pinyinCache.get(s1.title);
                String second = pinyinCache.get(s2.title);
                if (first == null || second == null) {
                    return PinyinComparator.comparePinyin(s1.title, s2.title);
                } else {
                    return first.compareToIgnoreCase(second);
                }
            }
        };
        return c;
    }

    /**
     * Looks up pinyin in three steps: the in-memory map, then the persistent PinyinCache, then a
     * fresh conversion, which is saved to PinyinCache. The classify value selects the field: 2 for
     * title, 0 for artist, 1 for album. Items whose field is null, or whose pinyin is null, are
     * not cached.
     */
    private void cachePinyin(MusicSplitPageItem item, Collection<AlbumInfo> infos) {
        for (AlbumInfo one : infos) {
            if (item == null || one == null) {
                continue;
            }
            String content = null;
            if (item.classify == 2) {
                content = one.title;
            } else if (item.classify == 0) {
                content = one.artist;
            } else if (item.classify == 1) {
                content = one.album;
            }
            if (content != null && !pinyinCache.containsKey(content)) {
                String pinyin = PinyinCache.findPinyin(content);
                if (pinyin == null) {
                    pinyin = PinyinConverter.toPinyinWithSeparator(content, "");
                    if (pinyin != null) {
                        PinyinCache.savePinyin(content, pinyin);
                    }
                }
                if (pinyin != null) {
                    pinyinCache.put(content, pinyin);
                }
            }
        }
    }

    /**
     * Click handling depends on currentTab at the time of the click. A song plays the list from
     * that position, an artist or album opens its detail page, and a folder opens its folder
     * detail with the file ids gathered from loadedItems.
     */
    private AlbumListAdapter createAdapter() {
        AlbumListAdapter adapter = new AlbumListAdapter(getActivity());
        adapter.setMoreListener(new AlbumListAdapter.OnListMoreClickListener() {
            @Override
            public void onListMoreClick(int position, List<AlbumInfo> adapterItems) {
                showSongMenu(position, adapterItems);
            }
        });
        adapter.setItemListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> adapterItems) {
                if (currentTab == 0) {
                    playSongList(position, adapterItems);
                } else if (currentTab == 1) {
                    FragLocalMusicArtistDetails fragLocalMusicArtistDetails = new FragLocalMusicArtistDetails();
                    AlbumInfo a = adapterItems.get(position);
                    fragLocalMusicArtistDetails.setItemName(a.artist);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragLocalMusicArtistDetails, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragLocalMusicArtistDetails, true);
                    }
                } else if (currentTab == 2) {
                    FragLocalMusicAlbumDetails fragLocalMusicAlbumDetails = new FragLocalMusicAlbumDetails();
                    AlbumInfo a = adapterItems.get(position);
                    fragLocalMusicAlbumDetails.setItemName(a.album);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragLocalMusicAlbumDetails, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragLocalMusicAlbumDetails, true);
                    }
                } else if (currentTab == 3) {
                    // Setting activeTab to 0 before opening the folder detail means the static
                    // value no longer reads as the folder tab while that page is shown.
                    activeTab = 0;
                    AlbumInfo album = adapterItems.get(position);
                    FragLocalMusicFolderDetail fragLocalMusicFolderDetail = new FragLocalMusicFolderDetail();
                    String firDir = ((LocalMusicAlbumInfo) album).firDir;
                    List<String> fileIds = getFileIdsForFolder(firDir);
                    fragLocalMusicFolderDetail.setFolderArgs(album, fileIds);
                    if (getActivity() == null) {
                        return;
                    }
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragLocalMusicFolderDetail, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragLocalMusicFolderDetail, true);
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are added, so
     * the wrapper is unwrapped before the cast. Returns null before the list view exists.
     */
    private AlbumListAdapter getListAdapter() {
        if (vptrList == null) {
            return null;
        }
        AlbumListAdapter adapter;
        if (vptrList.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (AlbumListAdapter) ((HeaderViewListAdapter) vptrList.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (AlbumListAdapter) vptrList.getAdapter();
        }
        return adapter;
    }

    /**
     * Matches on the exact directory, so only files already loaded through folder pages are
     * included. Each fileId is turned into a string.
     */
    private List<String> getFileIdsForFolder(String firDir) {
        List<String> fileids = new ArrayList<String>();
        if (loadedItems != null && loadedItems.size() > 0) {
            for (int i = 0; i < loadedItems.size(); i++) {
                LocalMusicAlbumInfo info = (LocalMusicAlbumInfo) loadedItems.get(i);
                if (info.firDir.equals(firDir)) {
                    fileids.add("" + info.fileId);
                }
            }
        }
        return fileids;
    }

    /**
     * Pops the top fragment from the parent fragment when there is one, and otherwise from the
     * activity.
     */
    private void onBackClicked(View view) {
        if (getParentFragment() != null) {
            FragmentUtils.popTopFragment(getParentFragment());
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    /**
     * Resets activeTab to the song tab each time the view is created.
     */
    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview, true);

        activeTab = 0;
    }

    /**
     * The search button starts invisible and is shown only when FeatureFlags.searchEnabled is set.
     * The side bar gets dialogText so it can show the touched letter.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        header = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        if (FeatureFlags.searchEnabled) {
            moreButton.setVisibility(View.VISIBLE);
        }

        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);

        tabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);

        radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioSong = (RadioButton) cview.findViewById(R.id.radio_one);
        radioArtist = (RadioButton) cview.findViewById(R.id.radio_two);
        radioAlbum = (RadioButton) cview.findViewById(R.id.radio_three);
        radioFolder = (RadioButton) cview.findViewById(R.id.radio_four);
        radioSong.setText(ThemeUtils.getLocalizedText("content_Song"));
        radioArtist.setText(ThemeUtils.getLocalizedText("content_Artist"));
        radioAlbum.setText(ThemeUtils.getLocalizedText("content_Album"));
        radioFolder.setText(ThemeUtils.getLocalizedText("search_Folder"));

        initPTRBox(cview);

        titleView.setText(ThemeUtils.getLocalizedText("content_Phone").toUpperCase());

        initPageView(cview);
        setEmptyText(cview, ThemeUtils.getLocalizedText("search_NO_Result"));
        showEmptyView(false);

        sideBarLayout = cview.findViewById(R.id.rl_sidebar);
        sideBar = (SideBar) cview.findViewById(R.id.sidrbar);
        dialogText = (TextView) cview.findViewById(R.id.dialog);
        sideBarLayout.setVisibility(View.VISIBLE);
        sideBar.setTextView(dialogText);
        sideBar.setVisibility(View.VISIBLE);
    }

    /**
     * Installs a new adapter, creates the three paging descriptors and starts on the song tab.
     * Only songs is cleared here, so the first song load starts a fresh list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AlbumListAdapter adapter = createAdapter();
        vptrList.setAdapter(adapter);

        // last argument is the classify: 2 title, 0 artist, 1 album
        songPage = new MusicSplitPageItem(true, 50, 1, 2);
        songs = null;
        artistPage = new MusicSplitPageItem(true, 50, 1, 0);
        albumPage = new MusicSplitPageItem(true, 50, 1, 1);
        currentTab = 0;
        refreshSongs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pinyinHelper = CharacterParser.getInstance();
    }

    /**
     * A kept view is detached from its old parent before it is returned, because an Android view
     * can have only one parent. The init steps then run again on the reused view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_local_music_folder_detail, null);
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

    /**
     * Resets the static activeTab to the song tab when the fragment stops.
     */
    @Override
    public void onStop() {
        activeTab = 0;
        super.onStop();
    }

    /**
     * Observer callback. Only a MessageMenuObject of type TYPE_FRAGMENT_HIDE triggers a refresh;
     * every other message is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof MessageMenuObject) {
            MessageMenuObject object = (MessageMenuObject) arg;
            if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshAfterHide();
            }
        }
    }

    /**
     * Plays the list as a local-music source, starting at position, and then shows the center
     * page. The cast means the host activity must be a MusicContentPagersActivity.
     */
    protected void playSongList(int position, List<AlbumInfo> songsList) {
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = SourceTypes.LOCALMUSIC_SOURCE_NAME;
        sourceItem.Source = SourceTypes.LOCALMUSIC_SOURCE_NAME;
        sourceItem.SearchUrl = "";
        sourceItem.isRadio = false;
        QueuePlaybackHelper.playAlbumTracks(sourceItem, songsList, position);
        MusicContentPagersActivity activity = (MusicContentPagersActivity) getActivity();
        activity.showCenterPage(true);
    }

    /**
     * Opens the item menu for the chosen row with delete turned off. The singer option is enabled
     * only when the artist is non-null, not blank, and not "<UNKNOWN>" ignoring case, so
     * "<unknown>" or "  " disables it. The album option follows the same rule on the album field.
     */
    public void showSongMenu(int position, List<AlbumInfo> songsList) {
        setAlbumInfos(songsList, position);
        setDelOption(false);
        setFavoriteOption();
        AlbumInfo a = songsList.get(position);
        String singerName = a.artist;
        if (singerName != null && !singerName.toUpperCase().equals("<UNKNOWN>") && a.artist.trim().length() != 0) {
            setSingerOption(true);
        } else {
            setSingerOption(false);
        }

        singerName = a.album;
        if (singerName != null && !singerName.toUpperCase().equals("<UNKNOWN>") && a.album.trim().length() != 0) {
            setAlbumOption(true);
        } else {
            setAlbumOption(false);
        }

        showDlg(vptrList);
    }

}
