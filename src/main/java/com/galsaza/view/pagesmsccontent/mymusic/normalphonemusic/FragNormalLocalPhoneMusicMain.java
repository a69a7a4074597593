/*
 * Shows the phone's local music in four tabs: songs, artists, albums and folders. Each tab's rows
 * come from MediaLibrary on a background thread, are sorted by a pinyin sort key, and are handed
 * to one shared IndexedAlbumAdapter on the main thread through mainHandler. Selecting a tab sets
 * tabMode before it either reuses that tab's cached list or starts a search, and each posted
 * result checks tabMode so a late result for another tab is dropped. Clicking an item plays songs
 * or opens an artist, album or folder detail fragment. onCreateView finds the views and binds
 * listeners, then onActivityCreated installs the adapter, creates the paging cursors and starts
 * the song search.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.model.localmusic.LocalPhoneMusicMainItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.SideBar;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioDigitalFilterApi;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.phonemusic.FragLocalMusicFolderDetail;

import app.dialog.LocalMusicHintDialog;
import app.lang.ThemeUtils;
import app.localmusic.IndexedAlbumAdapter;
import app.pinyin.PinyinComparator;
import app.pinyin.PinyinConverter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.storage.PinyinCache;
import ui.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import parser.CharacterParser;
import app.pinyin.PinyinComparator;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaLibrary;
import org.lanvalia.mediaserver.MusicSplitPageItem;

import source.SourceTypes;

public class FragNormalLocalPhoneMusicMain extends FragTabLocBase {

    /**
     * Static map shared by every instance, from a title, artist or album string to its pinyin sort
     * key. cacheSortKeys fills it on worker threads and the comparators read it while sorting, so
     * it is wrapped in a synchronized map.
     */
    public static final Map<String, String> sortKeyCache = Collections.synchronizedMap(new HashMap<String, String>());

    View headerView;
    private Button backButton = null, moreButton = null;
    private TextView titleView = null;

    View listViewLayout;
    protected TextView emptyTextView = null;
    protected Handler mainHandler = new Handler();
    private Resources resources = null;

    View groupBoxView;
    private LinearLayout tabHostLayout;
    private RadioGroup tabGroup = null;
    private RadioButton songRadio = null, artistRadio = null, albumRadio = null, folderRadio = null;
    private TextView folderRootView;

    /**
     * Static tab index: 0 songs, 1 artists, 2 albums, 3 folders. initUtils and onStop reset it to
     * 0, and item clicks set it to the tab that was clicked.
     */
    public static int currentTabIndex = 0;
    public int selectedIndex = 0;
    /**
     * Same numbering as currentTabIndex. Posted results compare against it to decide whether they
     * may reach the adapter, and buildSortModels reads it to choose which field gives the sort
     * letter.
     */
    private int tabMode = 0;

    /**
     * Cached rows per tab. When a tab's list is null or empty, onTabSelected starts a fresh search
     * instead of redisplaying it.
     */
    private List<AlbumInfo> songList = null;
    private List<AlbumInfo> artistList = null;
    private List<AlbumInfo> albumList = null;
    private List<AlbumInfo> folderList = null;

    /**
     * Read only in initView, so it must be set before the fragment's view is created for the
     * folder tab to be shown.
     */
    private boolean folderEnabled = false;

    /**
     * Paging cursors for the song, artist and album queries. Each page number advances only after
     * a query returns rows, so an empty page is requested again on the next search.
     */
    private MusicSplitPageItem songPageItem;
    private MusicSplitPageItem artistPageItem;
    private MusicSplitPageItem albumPageItem;
    /**
     * Every folder-query row seen so far, deduplicated by filePath in mergeNewAlbums. The two
     * fileId lookups scan it and cast each entry to LocalMusicAlbumInfo.
     */
    private List<AlbumInfo> allAlbumInfos = new ArrayList<>();

    private CharacterParser serviceInstance;
    private PinyinComparator helperInstance;
    private View sidebarLayout;
    private SideBar sideBar;
    private TextView sideDialog;

    private List<Object> itemList = new ArrayList<>();


    /**
     * Built lazily once in updateTabHighlight and then moved between the four radio buttons.
     */
    Drawable tabBackground = null;

    /**
     * Collects, as strings, the fileId of every scanned file whose first path segment equals
     * currDirArr[0]. Only element 0 is compared. For example, rows with segments [Music, a],
     * [Music, b] and [Download] give two ids for [Music]. Returns an empty list when nothing has
     * been scanned or the array is null or empty.
     */
    private List<String> findFileIdsByDirArr(String[] currDirArr) {
        List<String> fileIds = new ArrayList<>();
        if (allAlbumInfos != null && allAlbumInfos.size() > 0 && currDirArr != null && currDirArr.length != 0) {
            for (int i = 0; i < allAlbumInfos.size(); i++) {
                LocalMusicAlbumInfo localMusicAlbumInfo = (LocalMusicAlbumInfo) allAlbumInfos.get(i);
                String[] currDirArr2 = localMusicAlbumInfo.currDirArr;
                if (currDirArr2 != null && currDirArr2.length != 0) {
                    if (currDirArr2[0].equals(currDirArr[0])) {
                        fileIds.add("" + localMusicAlbumInfo.fileId);
                    }
                }
            }
            return fileIds;
        }
        return fileIds;
    }

    /**
     * Flat-mode counterpart: collects the ids of files whose firDir equals the given value
     * exactly. Every scanned entry's firDir must be non-null, because equals is called on it.
     */
    private List<String> findFileIdsByFirDir(String firDir) {
        List<String> fileIds = new ArrayList<>();
        if (allAlbumInfos != null && allAlbumInfos.size() > 0) {
            for (int i = 0; i < allAlbumInfos.size(); i++) {
                LocalMusicAlbumInfo localMusicAlbumInfo = (LocalMusicAlbumInfo) allAlbumInfos.get(i);
                if (localMusicAlbumInfo.firDir.equals(firDir)) {
                    fileIds.add("" + localMusicAlbumInfo.fileId);
                }
            }
            return fileIds;
        }
        return fileIds;
    }


    /**
     * Runs on the main thread after a song page is queried. It returns at once if the user has
     * left the song tab, so song rows never replace another tab's list.
     */
    private void onSongsLoaded(IndexedAlbumAdapter adapter) {
        if (tabMode != 0) {
            return;
        }
        dismissLoadingView();
        if (vptrBox != null) {
            vptrBox.loadmoreCompleted();
        }
        boolean isEmpty = songList == null || songList.size() <= 0;
        if (isEmpty) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        adapter.setMode(tabMode);
        // Replaces songList with a new list that holds the same objects, now carrying their sort
        // letters.
        songList = buildSortModels(songList);
        // Rebinds the side index on each load so a touched letter is looked up in this adapter.
        // getPositionForLetter returns -1 when no row has that letter, and then the list does not
        // move.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (StringUtils2.isBlank(s)) {
                    return;
                }
                int alphaIndex = adapter.getPositionForLetter(s.charAt(0));
                if (alphaIndex != -1) {
                    // setSelection jumps to the row at once, and the smooth scroll then settles
                    // the list on it.
                    vptrList.setSelection(alphaIndex);
                    vptrList.smoothScrollToPosition(alphaIndex);
                }
            }
        });
        adapter.setAlbums(songList);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Album-art refreshes come from the song tab only, so a repaint is skipped once another tab is
     * showing.
     */
    private void notifyAdapterChanged(IndexedAlbumAdapter adapter) {
        if (tabMode == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called on a worker thread. It fills albumArtURI on the song objects in place, and the
     * adapter holds those same objects, so a repaint is enough to show the new art.
     */
    private void loadAlbumArtsAndRefresh(IndexedAlbumAdapter adapter) {
        if (songList == null) {
            return;
        }
        for (int i = 0; i < songList.size(); i++) {
            AlbumInfo item = songList.get(i);
            if (item != null) {
                item.albumArtURI = AlbumArtUtils.getAlbumArtUrl(item);
            }
        }
        mainHandler.post(() -> notifyAdapterChanged(adapter));
    }


    /**
     * Redisplays a cached tab list without querying. The work is posted so it runs on the main
     * thread even when called from elsewhere.
     */
    private void showListForTab(int mode, List<AlbumInfo> albums) {
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                IndexedAlbumAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                if (albums != null && albums.size() > 0) {
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                }
                adapter.setMode(mode);
                sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        if (StringUtils2.isBlank(s)) {
                            return;
                        }
                        int position = adapter.getPositionForLetter(s.charAt(0));
                        if (position != -1) {
                            vptrList.setSelection(position);
                            vptrList.smoothScrollToPosition(position);
                        }
                    }
                });
                // buildSortModels reads the tabMode field, not the mode argument. The two agree
                // because onTabSelected assigns tabMode before calling here.
                adapter.setAlbums(buildSortModels(albums));
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Shows the spinner on the calling thread, then queries on a new thread so the UI thread is
     * not blocked.
     */
    private void startAlbumSearch() {
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                searchAlbums();
            }
        }).start();
    }

    /**
     * Runs on a worker thread. It appends one album page to albumList, sorts the whole list, posts
     * it to the adapter, and then fills album-art URLs on a second thread.
     */
    private void searchAlbums() {
        IndexedAlbumAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchAlbumsTask.start");
        Collection<AlbumInfo> albumInfos = MediaLibrary.queryMusic(albumPageItem);
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchAlbumsTask.end.size = " + ObjectUtils.sizeOf(albumInfos));
        // When albumList already has rows, the new page is appended to that same list, so pages
        // accumulate across searches.
        List albums = new ArrayList<AlbumInfo>();
        if (albumList != null && albumList.size() > 0) {
            albums = albumList;
        }
        if (albumInfos != null) {
            albums.addAll(albumInfos);
            // Sort keys are cached before sorting so the comparator finds them. Example: with
            // classify 1 the album name is the key.
            cacheSortKeys(albumPageItem, albumInfos);
        }
        //对专辑进行排序
        try {
            // An exception from the comparator is caught and ignored, so the list keeps whatever
            // order the sort reached.
            Comparator<AlbumInfo> comparator = createAlbumComparator();
            if (comparator != null) {
                Collections.sort(albums, comparator);
            }
        } catch (Exception e) {
        }
        albumList = albums;
        if (albumInfos != null && albumInfos.size() > 0) {
            // The page advances only when rows came back, so the next search asks for the
            // following page.
            albumPageItem.page++;
        }
        adapter.setLoading(false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops the result if the user has since switched away from the album tab.
                if (tabMode != 2) {
                    return;
                }
                dismissLoadingView();
                List<AlbumInfo> mAlbumL = albumList;
                adapter.setMode(tabMode);
                adapter.setAlbums(buildSortModels(mAlbumL));
                adapter.notifyDataSetChanged();
                adapter.setLoading(false);
                if (vptrBox != null) {
                    vptrBox.loadmoreCompleted();
                }

                if (mAlbumL == null || mAlbumL.size() <= 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }
            }
        });
        // A separate pass fills the art URLs after the list is shown. The repaint it posts happens
        // only while the album tab is still selected.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < albumList.size(); i++) {
                    AlbumInfo item = albumList.get(i);
                    if (item != null) {
                        item.albumArtURI = AlbumArtUtils.getAlbumArtUrl(item);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tabMode == 2) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Same flow as searchAlbums for the artist cursor: query, append to artistList, cache keys,
     * sort, post to the adapter when tabMode is 1, then load art on another thread.
     */
    private void searchArtists() {
        IndexedAlbumAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchArtistTask.start");
        Collection<AlbumInfo> artistInfos = MediaLibrary.queryMusic(artistPageItem);
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchArtistTask.end.size = " + ObjectUtils.sizeOf(artistInfos));
        // A non-empty artistList is reused and grows in place; otherwise the page starts a new
        // list.
        List<AlbumInfo> artists = new ArrayList<AlbumInfo>();
        if (artistList != null && artistList.size() > 0) {
            artists = artistList;
        }
        if (artistInfos != null) {
            artists.addAll(artistInfos);
            // Keys come from the artist field, read by createArtistComparator.
            cacheSortKeys(artistPageItem, artistInfos);
        }
        //对歌手进行排序
        try {
            Comparator<AlbumInfo> comparator = createArtistComparator();
            if (comparator != null) {
                Collections.sort(artists, comparator);
            }
        } catch (Exception e) {
        }
        artistList = artists;
        if (artistInfos != null && artistInfos.size() > 0) {
            // Empty pages leave the cursor unchanged.
            artistPageItem.page++;
        }
        adapter.setLoading(false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the artist tab may consume this result.
                if (tabMode != 1) {
                    return;
                }
                // The loading view is dismissed only while the fragment is still attached to an
                // activity.
                if (getActivity() != null) {
                    dismissLoadingView();
                }
                List<AlbumInfo> mArtistL = artistList;
                adapter.setMode(tabMode);
                adapter.setAlbums(buildSortModels(mArtistL));
                adapter.notifyDataSetChanged();
                adapter.setLoading(false);
                if (vptrBox != null) {
                    vptrBox.loadmoreCompleted();
                }

                if (mArtistL == null || mArtistL.size() <= 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }
            }
        });
        // Fills album-art URLs for all artist rows, then repaints if the artist tab is still
        // showing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < artistList.size(); i++) {
                    AlbumInfo item = artistList.get(i);
                    if (item != null) {
                        item.albumArtURI = AlbumArtUtils.getAlbumArtUrl(item);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tabMode == 1) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Shows the spinner, then queries artists off the UI thread.
     */
    private void startArtistSearch() {
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                searchArtists();
            }
        }).start();

    }


    /**
     * Each folder search replaces folderItem with a new cursor, so the query starts from its first
     * page. mergeNewAlbums then drops files already recorded, so only unseen files are grouped
     * into folderList.
     */
    private void startFolderSearch() {
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                folderItem = new LocalPhoneMusicMainItem(true, 0, 1);
                searchFolders();
            }
        }).start();
    }


    /**
     * Folder query cursor, written on the search thread. Only the flat-mode path advances its
     * currPage.
     */
    LocalPhoneMusicMainItem folderItem = null;

    /**
     * Runs on a worker thread. FeatureFlags.folderTreeMode chooses between grouping rows by their
     * first directory segment and grouping them by folder name.
     */
    private void searchFolders() {
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchFolderTask.start");
        Collection<AlbumInfo> folderInfos = MediaLibrary.queryFolders(folderItem);
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchFolderTask.end.size = " + ObjectUtils.sizeOf(folderInfos));
        dismissLoadingView();
        if (FeatureFlags.folderTreeMode) {
            onFolderTreeLoaded(folderInfos);
        } else {
            onFolderFlatLoaded(folderInfos);
        }
    }


    /**
     * Shows the spinner, then runs searchSongs on a new thread.
     */
    private void startSongSearch() {
        showLoadingView();
        new Thread(() -> searchSongs()).start();
    }

    /**
     * Runs on a worker thread. It appends one song page to songList, sorts it by title key, posts
     * the UI update, and starts the album-art pass.
     */
    private void searchSongs() {
        IndexedAlbumAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchSongsTask.start");
        Collection<AlbumInfo> songsInfo = MediaLibrary.queryMusic(songPageItem);
        AudioDigitalFilterApi.log("FragNormalLocalPhoneMusicMain.searchSongsTask.end.size = " + ObjectUtils.sizeOf(songsInfo));
        // A null query result adds nothing. The song list is created on the first non-null page
        // and grows on later ones.
        if (songsInfo != null) {
            ArrayList<AlbumInfo> newSongs = new ArrayList<>();
            newSongs.addAll(songsInfo);
            if (songList == null) {
                songList = newSongs;
            } else {
                songList.addAll(newSongs);
            }
            cacheSortKeys(songPageItem, songsInfo);
        }
        // If the query returned null while songList is still null, the sort throws and the catch
        // absorbs it, so onSongsLoaded then shows the empty view.
        try {
            Comparator<AlbumInfo> comparator = createTitleComparator();
            if (comparator != null) {
                Collections.sort(songList, comparator);
            }
        } catch (Exception e) {
        }
        if (songsInfo != null && songsInfo.size() > 0) {
            songPageItem.page++;
        }
        // The list is shown first, and the art URLs are filled in afterwards on another thread,
        // which then triggers one more repaint.
        mainHandler.post(() -> onSongsLoaded(adapter));
        new Thread(() -> loadAlbumArtsAndRefresh(adapter)).start();
    }

    /**
     * Maps the checked radio id to a tab. tabMode is set before any display or search so that
     * results arriving later are accepted for this tab. The side index is visible only on the song
     * tab, and the folder root label only on the folder tab.
     */
    private void onTabSelected(int checkedId) {
        if (folderRootView != null) {
            folderRootView.setVisibility(View.GONE);
        }
        if (checkedId == songRadio.getId()) {
            sideBar.setVisibility(View.VISIBLE);
            tabMode = 0;
            currentTabIndex = 0;
            if (songList != null && songList.size() > 0) {
                showListForTab(tabMode, songList);
            } else {
                startSongSearch();
            }
        } else if (checkedId == artistRadio.getId()) {
            sideBar.setVisibility(View.INVISIBLE);
            tabMode = 1;
            currentTabIndex = 1;
            if (artistList != null && artistList.size() > 0) {
                showListForTab(tabMode, artistList);
            } else {
                startArtistSearch();
            }
        } else if (checkedId == albumRadio.getId()) {
            sideBar.setVisibility(View.INVISIBLE);
            tabMode = 2;
            currentTabIndex = 2;
            if (albumList != null && albumList.size() > 0) {
                showListForTab(tabMode, albumList);
            } else {
                startAlbumSearch();
            }
        } else if (checkedId == folderRadio.getId()) {
            sideBar.setVisibility(View.INVISIBLE);
            if (folderRootView != null) {
                folderRootView.setVisibility(View.VISIBLE);
            }
            tabMode = 3;
            currentTabIndex = 3;
            if (folderList != null && folderList.size() > 0) {
                showListForTab(tabMode, folderList);
            } else {
                startFolderSearch();
            }
        }
        // Moves the highlight background to the newly selected radio button.
        updateTabHighlight(currentTabIndex);
    }

    /**
     * Handles the menu-hidden message. Emptiness is judged from what the adapter currently holds;
     * on the song tab the adapter is also given songList again.
     */
    private void onMenuHidden() {
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IndexedAlbumAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    if (tabMode == 0) {
                        adapter.setLoading(false);
                        adapter.setAlbums(songList);
                        adapter.notifyDataSetChanged();
                    }
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    /**
     * Tree-mode folder result, received on the worker thread. It groups the new rows by first
     * directory segment, stores the groups in folderList and posts them to the adapter.
     */
    private void onFolderTreeLoaded(Collection<AlbumInfo> folderInfos) {
        List<AlbumInfo> folders = groupByDirectory(folderInfos);
        if (folders == null) {
            if (mainHandler == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (folderList != null && folderList.size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                    IndexedAlbumAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    adapter.setMode(tabMode);
                    adapter.setAlbums(null);
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        // When folderList was already non-empty, groupByDirectory returned that same list after
        // adding to it, so this assignment keeps one growing list.
        folderList = folders;
        if (mainHandler == null) {
            return;
        }
        // Unlike the song, artist and album results, this post does not check tabMode before
        // updating the adapter.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IndexedAlbumAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                if (vptrBox != null) {
                    vptrBox.loadmoreCompleted();
                }
                adapter.setLoading(false);
                adapter.setMode(tabMode);
                adapter.setAlbums(folderList);
                adapter.notifyDataSetChanged();
                if (folderList != null && folderList.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    /**
     * Flat-mode folder result: groups rows by folder name, with a numeric suffix when two
     * different directories share a name, then posts the groups.
     */
    private void onFolderFlatLoaded(Collection<AlbumInfo> folderInfos) {
        List<AlbumInfo> folders = groupByFolderName(folderInfos);
        if (folders == null) {
            if (mainHandler == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (folderList != null && folderList.size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                    IndexedAlbumAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    adapter.setMode(tabMode);
                    adapter.setAlbums(null);
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        folderList = folders;
        // Only flat mode advances the folder cursor, and only when the page had rows.
        if (folderInfos != null && folderInfos.size() > 0) folderItem.currPage++;
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IndexedAlbumAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                if (vptrBox != null) {
                    vptrBox.loadmoreCompleted();
                }
                adapter.setLoading(false);
                adapter.setMode(tabMode);
                adapter.setAlbums(folderList);
                adapter.notifyDataSetChanged();
                if (folderList != null && folderList.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }


    /**
     * The parameter shadows the static field. All four backgrounds are cleared, then the one at
     * the given index gets the shared drawable, so an index outside 0 to 3 leaves no tab
     * highlighted.
     */
    private void updateTabHighlight(int currentTabIndex) {
        if (tabBackground == null) {
            // Built once from the tab drawable, mutated, then tinted with the theme's primary
            // color.
            Drawable tabBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = ThemeUtils.mutateDrawable(tabBg);
            tabBackground = ThemeUtils.applyAlphaToDrawable(tabBackground, ThemeColors.primaryColor);
        }
        songRadio.setBackground(null);
        artistRadio.setBackground(null);
        albumRadio.setBackground(null);
        folderRadio.setBackground(null);
        if (tabBackground != null) {
            if (currentTabIndex == 0) {
                songRadio.setBackground(tabBackground);
            } else if (1 == currentTabIndex) {
                artistRadio.setBackground(tabBackground);
            } else if (2 == currentTabIndex) {
                albumRadio.setBackground(tabBackground);
            } else if (3 == currentTabIndex) {
                folderRadio.setBackground(tabBackground);
            }
        }
    }

    /**
     * For each row, classify selects the key: 2 is the title, 0 the artist, 1 the album. A key
     * already in the map is skipped. Otherwise the persistent PinyinCache is checked first, and
     * only on a miss is the pinyin computed and saved there. A null key or a null conversion
     * result is not stored.
     */
    private void cacheSortKeys(MusicSplitPageItem item, Collection<AlbumInfo> infos) {
        for (AlbumInfo albumInfo : infos) {
            if (item == null || albumInfo == null) {
                continue;
            }
            String key = null;
            if (item.classify == 2) {
                key = albumInfo.title;
            } else if (item.classify == 0) {
                key = albumInfo.artist;
            } else if (item.classify == 1) {
                key = albumInfo.album;
            }
            if (key != null && !sortKeyCache.containsKey(key)) {
                String sortKey = PinyinCache.findPinyin(key);
                if (sortKey == null) {
                    sortKey = PinyinConverter.toPinyinWithSeparator(key, "");
                    if (sortKey != null) PinyinCache.savePinyin(key, sortKey);
                }
                if (sortKey != null) {
                    sortKeyCache.put(key, sortKey);
                }
            }
        }
    }

    /**
     * Builds the list adapter. Its click handlers read tabMode at the time of the click, so the
     * same adapter serves all four tabs.
     */
    private IndexedAlbumAdapter createAdapter() {
        IndexedAlbumAdapter adapter = new IndexedAlbumAdapter(getActivity());
        adapter.setMoreClickListener(new IndexedAlbumAdapter.IndexedMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<AlbumInfo> albums) {
                showSongOptions(position, albums);
            }
        });
        adapter.setItemClickListener(new IndexedAlbumAdapter.IndexedItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> albums) {
                if (tabMode == 0) {
                    currentTabIndex = 0;
                    // On the song tab, a hint dialog is shown and playback starts with the whole
                    // visible list and the clicked position.
                    LocalMusicHintDialog dialog = new LocalMusicHintDialog(getActivity());
                    dialog.show();
                    playSongs(position, albums);
                } else if (tabMode == 1) {
                    currentTabIndex = 1;
                    FragNormalLocalMusicArtistDetails detail = new FragNormalLocalMusicArtistDetails();
                    detail.setPageTitle(albums.get(position).artist);
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                } else if (tabMode == 2) {
                    currentTabIndex = 2;
                    FragNormalLocalMusicAlbumDetails detail = new FragNormalLocalMusicAlbumDetails();
                    detail.setKeyword(albums.get(position).album);
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                } else if (tabMode == 3) {
                    currentTabIndex = 3;
                    if (getActivity() == null) {
                        return;
                    }
                    AlbumInfo albumInfo = albums.get(position);
                    FragLocalMusicFolderDetail detail = new FragLocalMusicFolderDetail();
                    // Tree mode opens the folder at depth 1 with every file under the clicked
                    // row's first path segment. Flat mode passes every file with the same firDir.
                    if (FeatureFlags.folderTreeMode) {
                        detail.setDirDepth(1);
                        detail.setFolderArgs(albumInfo, findFileIdsByDirArr(((LocalMusicAlbumInfo) albumInfo).currDirArr));
                    } else {
                        detail.setFolderArgs(albumInfo, findFileIdsByFirDir(((LocalMusicAlbumInfo) albumInfo).firDir));
                    }
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                }
            }
        });
        return adapter;
    }

    /**
     * Returns a new list holding the same objects, not copies. Each object's name is set to its
     * title, and its sort letter is set to the uppercase first letter of the pinyin of the tab's
     * field. Example: pinyin starting with "z" gives "Z". Blank pinyin, a first character outside
     * A to Z, or a tabMode outside 0 to 3 gives "#". A null input returns null.
     */
    private List<AlbumInfo> buildSortModels(List<AlbumInfo> localList) {
        if (localList == null) {
            return null;
        }
        List<AlbumInfo> list = new ArrayList<>();
        for (int i = 0; i < localList.size(); i++) {
            AlbumInfo item = localList.get(i);
            AlbumInfo model = item;
            // The name is taken from the title on every tab, including artist, album and folder
            // rows.
            model.setName(localList.get(i).getTitle());
            String pinyin = "";
            switch (tabMode) {
                case 0:
                    pinyin = PinyinConverter.toPinyin(localList.get(i).getTitle());
                    break;
                case 1:
                    pinyin = PinyinConverter.toPinyin(localList.get(i).getArtist());
                    break;
                case 2:
                    pinyin = PinyinConverter.toPinyin(localList.get(i).getAlbum());
                    break;
                case 3:
                    pinyin = PinyinConverter.toPinyin(((LocalMusicAlbumInfo) localList.get(i)).folderName);
                    break;
            }
            String letters = "";
            if (!StringUtils2.isBlank(pinyin)) {
                letters = pinyin.substring(0, 1).toUpperCase();
            }
            // Only a single ASCII capital letter passes this check; everything else is grouped
            // under "#".
            if (letters.matches("[A-Z]")) {
                model.setSortLatters(letters.toUpperCase());
            } else {
                model.setSortLatters("#");
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Applies theme colors to the tab text, backgrounds and side index. The highlight is placed on
     * the song tab, which matches the index that initUtils sets.
     */
    private void updateTheme() {
        songRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        artistRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        albumRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        folderRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        if (groupBoxView != null) {
            groupBoxView.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (listViewLayout != null) {
            listViewLayout.setBackgroundColor(ThemeColors.contentBgColor);
        }
        updateTabHighlight(0);
        sideBar.setSideTextColor(ThemeColors.whitePlain);
        if (folderRootView != null) {
            folderRootView.setTextColor(ThemeColors.whitePlain);
        }
    }

    /**
     * 根据第一层文件夹分类
     *
     * @param dataList 增量专辑列表(新增的专辑)
     */
    private List<AlbumInfo> groupByDirectory(Collection<AlbumInfo> dataList) {
        // Only rows whose filePath has not been seen before are grouped. resultList is folderList
        // itself when that list is non-empty, so groups and counts keep growing across calls.
        List<AlbumInfo> newAlbums = mergeNewAlbums(dataList);
        List<AlbumInfo> resultList = new ArrayList<>();
        if (folderList != null && folderList.size() > 0) {
            resultList = folderList;
        }
        if (newAlbums != null && newAlbums.size() > 0) {
            for (int i = 0; i < newAlbums.size(); i++) {
                AlbumInfo albumInfo = newAlbums.get(i);
                if (albumInfo != null) {
                    String[] currDirArr = ((LocalMusicAlbumInfo) albumInfo).currDirArr;
                    if (currDirArr != null && currDirArr.length > 0) {
                        // Rows are grouped by the first directory segment only.
                        String currDir = currDirArr[0];
                        boolean isExist = false;
                        for (int j = 0; j < resultList.size(); j++) {
                            AlbumInfo albumInfo1 = resultList.get(j);
                            if (albumInfo1 != null) {
                                String[] currDirArr1 = ((LocalMusicAlbumInfo) albumInfo1).currDirArr;
                                // A matching group gets its songNum incremented, and the new row
                                // itself is not added.
                                if (currDirArr1 != null && currDirArr1.length > 0 && TextUtils.equals(currDir, currDirArr1[0])) {
                                    ((LocalMusicAlbumInfo) albumInfo1).songNum++;
                                    isExist = true;
                                    break;
                                }
                            }
                        }
                        // The first row of a new directory becomes that group's entry, with
                        // songNum incremented from the value the query gave it. Example: new rows
                        // in A, A and B, each starting at 0, give A with 2 and B with 1.
                        if (!isExist) {
                            ((LocalMusicAlbumInfo) albumInfo).songNum++;
                            resultList.add(albumInfo);
                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * 根据文件夹名分类
     *
     * @param dataList 增量专辑列表(新增的专辑)
     */
    private List<AlbumInfo> groupByFolderName(Collection<AlbumInfo> dataList) {
        // Groups new rows by firDir. When a different directory already holds the same display
        // name, the row is renamed with a suffix and the list is scanned again. Example: two
        // directories both named music give music and music1, and a third gives music2. The suffix
        // is always added to the row's original name.
        List<AlbumInfo> newAlbums = mergeNewAlbums(dataList);
        List<AlbumInfo> resultList = new ArrayList<>();
        if (folderList != null && folderList.size() > 0) {
            resultList = folderList;
        }
        if (newAlbums != null && newAlbums.size() > 0) {
            for (int i = 0; i < newAlbums.size(); i++) {
                AlbumInfo albumInfo = newAlbums.get(i);
                if (albumInfo != null) {
                    String folderName = ((LocalMusicAlbumInfo) albumInfo).folderName;
                    boolean isFinish = false;
                    int index = 0;
                    while (!isFinish) {
                        // isExist means the same firDir was found and the row was counted into
                        // that group. exist means the candidate name is taken by another directory
                        // and must be retried with the next suffix.
                        boolean isExist = false, exist = false;
                        for (int j = 0; j < resultList.size(); j++) {
                            AlbumInfo albumInfo1 = resultList.get(j);
                            if (albumInfo1 != null) {
                                if (((LocalMusicAlbumInfo) albumInfo).firDir.equals(((LocalMusicAlbumInfo) albumInfo1).firDir)) {
                                    ((LocalMusicAlbumInfo) albumInfo1).songNum++;
                                    isExist = true;
                                    break;
                                } else if (folderName.equals(((LocalMusicAlbumInfo) albumInfo1).folderName)) {
                                    exist = true;
                                    index++;
                                    folderName = ((LocalMusicAlbumInfo) albumInfo).folderName + index;
                                    break;
                                }
                            }
                        }
                        // The loop ends when the row is either counted into an existing group or
                        // added under a free name.
                        if (!isExist) {
                            if (exist) {
                                isFinish = false;
                            } else {
                                ((LocalMusicAlbumInfo) albumInfo).songNum++;
                                ((LocalMusicAlbumInfo) albumInfo).folderName = folderName;
                                resultList.add(albumInfo);
                                isFinish = true;
                            }
                        } else {
                            isFinish = true;
                        }
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Returns the rows whose filePath is not already in allAlbumInfos and appends those rows to
     * it. A null input returns null. Rows are compared only against earlier batches, so two rows
     * with the same filePath in one batch are both kept.
     */
    private List<AlbumInfo> mergeNewAlbums(Collection<AlbumInfo> dataList) {
        if (dataList == null) {
            return null;
        }
        List<AlbumInfo> list = new ArrayList<>(dataList);
        List<AlbumInfo> newAlbumInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AlbumInfo albumInfo = list.get(i);
            boolean isExist = false;
            for (int j = 0, len = allAlbumInfos.size(); j < len; j++) {
                AlbumInfo albumInfo1 = allAlbumInfos.get(j);
                if (albumInfo1 != null && ((LocalMusicAlbumInfo) albumInfo).filePath.equals(((LocalMusicAlbumInfo) albumInfo1).filePath)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                newAlbumInfos.add(albumInfo);
            }
        }
        allAlbumInfos.addAll(newAlbumInfos);
        return newAlbumInfos;
    }

    /**
     * The list may wrap the adapter in a HeaderViewListAdapter when headers or footers exist, so
     * the wrapper is unwrapped. Returns null once onDestroy has cleared vptrList, which makes the
     * search paths stop early.
     */
    private IndexedAlbumAdapter getAdapter() {
        if (vptrList == null) return null;
        return (vptrList.getAdapter() instanceof HeaderViewListAdapter)
                ? (IndexedAlbumAdapter) ((HeaderViewListAdapter) vptrList.getAdapter()).getWrappedAdapter()
                : (IndexedAlbumAdapter) vptrList.getAdapter();
    }

    /**
     * Both callbacks only end the pull gesture; no data is reloaded. onActivityCreated also
     * disables pulling in both directions.
     */
    private PullToRefreshLayout.OnRefreshListener listRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.loadmoreCompleted();
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.refreshCompleted();
        }
    };

    /**
     * Compares cached sort keys without regard to case. When neither row's artist is cached, it
     * falls back to PinyinComparator on the raw strings. A row with no cached key sorts before one
     * that has a key.
     */
    protected Comparator<AlbumInfo> createArtistComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String key1 = sortKeyCache.get(lhs.artist);
                String key2 = sortKeyCache.get(rhs.artist);
                if (key1 == null && key2 == null) {
                    return PinyinComparator.comparePinyin(lhs.artist, rhs.artist);
                }
                if (key1 == null && key2 != null) {
                    return -1;
                }
                if (key1 != null && key2 == null) {
                    return 1;
                }
                return key1.compareToIgnoreCase(key2);
            }
        };
    }

    /**
     * Same ordering rules as the artist comparator, applied to the title field. searchSongs uses
     * it.
     */
    protected Comparator<AlbumInfo> createTitleComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String key1 = sortKeyCache.get(lhs.title);
                String key2 = sortKeyCache.get(rhs.title);
                if (key1 == null && key2 == null) {
                    return PinyinComparator.comparePinyin(lhs.title, rhs.title);
                }
                if (key1 == null && key2 != null) {
                    return -1;
                }
                if (key1 != null && key2 == null) {
                    return 1;
                }
                return key1.compareToIgnoreCase(key2);
            }
        };
    }

    /**
     * Same ordering rules as the artist comparator, applied to the album field. searchAlbums uses
     * it.
     */
    protected Comparator<AlbumInfo> createAlbumComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo lhs, AlbumInfo rhs) {
                String key1 = sortKeyCache.get(lhs.album);
                String key2 = sortKeyCache.get(rhs.album);
                if (key1 == null && key2 == null) {
                    return PinyinComparator.comparePinyin(lhs.album, rhs.album);
                }
                if (key1 == null && key2 != null) {
                    return -1;
                }
                if (key1 != null && key2 == null) {
                    return 1;
                }
                return key1.compareToIgnoreCase(key2);
            }
        };
    }

    /**
     * Describes the queue source as local music and passes the whole list with the start index, so
     * the queue begins at the clicked song. The host activity must be a
     * MusicContentPagersActivity, because it is cast to one in order to show its center page.
     */
    protected void playSongs(int index, List<AlbumInfo> albumInfos) {
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = SourceTypes.LOCAL_MUSIC;
        sourceItem.Source = SourceTypes.LOCAL_MUSIC;
        sourceItem.SearchUrl = "";
        sourceItem.isRadio = false;
        QueuePlaybackHelper.playAlbumTracks(sourceItem, albumInfos, index);
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
    }

    /**
     * Prepares the options dialog for one row. The singer and album entries are disabled when the
     * field is null, blank, or "<UNKNOWN>" in any letter case. Delete is always off here.
     */
    public void showSongOptions(int position, List<AlbumInfo> albums) {
        setAlbumInfos(albums, position);
        setDelOption(false);
        setFavoriteOption();
        AlbumInfo albumInfo = albums.get(position);
        String artist = albumInfo.artist;
        if (artist == null || artist.toUpperCase().equals("<UNKNOWN>") || albumInfo.artist.trim().length() == 0) {
            setSingerOption(false);
        } else {
            setSingerOption(true);
        }
        String album = albumInfo.album;
        if (album == null || album.toUpperCase().equals("<UNKNOWN>") || albumInfo.album.trim().length() == 0) {
            setAlbumOption(false);
        } else {
            setAlbumOption(true);
        }
        showDlg(vptrList);
    }

    /**
     * Observer callback. A fragment-hide menu message refreshes the current list or empty view,
     * and a skin change calls the theme hook.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msgObject = (MessageMenuObject) data;
            if (msgObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                onMenuHidden();
            }
        } else if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    /**
     * Must be called before onCreateView, since initView reads it once.
     */
    public void setFolderEnabled(boolean enabled) {
        folderEnabled = enabled;
    }

    /**
     * Skin-change hook; it does nothing here.
     */
    @Override
    public void updateThemeWisound() {
    }


    /**
     * 绑定按钮、刷新和标签的监听
     */
    @Override
    public void bindSlots() {
        // The back button pops the top fragment of the parent fragment's stack.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentUtils.popTopFragment(getParentFragment());
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The feature flag chooses which search page opens. The new page is shown with its
                // search box visible and the old page without.
                if (FeatureFlags.newLocalSearch) {
                    FragNewNormalLocalPhoneMusicMainSearch frag = new FragNewNormalLocalPhoneMusicMainSearch();
                    frag.setSearchVisible(true);
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragNormalLocalPhoneMusicMainSearch frag = new FragNormalLocalPhoneMusicMainSearch();
                    frag.setSearchVisible(false);
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                }
            }
        });


        // vptrBox may be null, so the refresh listener is attached only when it exists.
        if (vptrBox != null) {
            vptrBox.setOnRefreshListener(listRefreshListener);
        }

        // Every tab switch goes through onTabSelected.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabSelected(checkedId);
            }
        });
    }

    /**
     * 初始化函数
     */
    @Override
    public void initUtils() {
        // Resets the tab index to songs before updateTheme highlights tab 0.
        currentTabIndex = 0;
        ViewUtils.applySkin(cview, true);
        updateTheme();
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // Resources are taken from the application object rather than the activity.
        resources = WAApplication.sInstance.getResources();
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        listViewLayout = cview.findViewById(R.id.vlistview_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        groupBoxView = cview.findViewById(R.id.vgroupbox);
        tabHostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        tabGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        songRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        artistRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        albumRadio = (RadioButton) cview.findViewById(R.id.radio_three);
        folderRadio = (RadioButton) cview.findViewById(R.id.radio_four);
        songRadio.setText(ThemeUtils.getLocalizedText("search_Song"));
        artistRadio.setText(ThemeUtils.getLocalizedText("search_Artist"));
        albumRadio.setText(ThemeUtils.getLocalizedText("search_Album"));
        folderRadio.setText(ThemeUtils.getLocalizedText("search_Folder"));
        // The folder tab appears only when enabled. The root label is looked up only in tree mode;
        // otherwise folderRootView stays null, and each use of it checks for null.
        if (folderEnabled) {
            folderRadio.setVisibility(View.VISIBLE);
            if (FeatureFlags.folderTreeMode) {
                folderRootView = (TextView) cview.findViewById(R.id.tv_folder_root);
                if (folderRootView != null) {
                    folderRootView.setText(File.separator + ThemeUtils.getLocalizedText("storage"));
                    if (tabMode == 3) {
                        folderRootView.setVisibility(View.VISIBLE);
                    } else {
                        folderRootView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            folderRadio.setVisibility(View.GONE);
        }
        // Sets up the pull-to-refresh box and page views from the inflated layout before the title
        // and empty text are set.
        initPTRBox(cview);
        titleView.setText(ThemeUtils.getLocalizedText("content_Phone"));
        initPageView(cview);
        setEmptyText(cview, "");
        showEmptyView(false);

        // The side letter index is shown at start, because the song tab is the first tab.
        sidebarLayout = cview.findViewById(R.id.rl_sidebar);
        sideBar = (SideBar) cview.findViewById(R.id.sidrbar);
        sideDialog = (TextView) cview.findViewById(R.id.dialog);
        sidebarLayout.setVisibility(View.VISIBLE);
        sideBar.setSideTextColor(resources.getColor(R.color.white));
        sideBar.setTextView(sideDialog);
        sideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After the activity exists, pulling is disabled, the adapter is installed, and the three
        // paging cursors are created. Songs use the library's page size, while artists and albums
        // use 50 rows per page.
        super.onActivityCreated(savedInstanceState);
        ((PullableListViewWithControl) vptrList).setCanPullDown(false);
        ((PullableListViewWithControl) vptrList).setCanPullUp(false);
        vptrList.setAdapter(createAdapter());
        songPageItem = new MusicSplitPageItem(true, MediaLibrary.getPageSize(), 1, 2);
        artistPageItem = new MusicSplitPageItem(true, 50, 1, 0);
        albumPageItem = new MusicSplitPageItem(true, 50, 1, 1);
        // Starts on the song tab, so the first search loads songs.
        tabMode = 0;
        startSongSearch();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Character parser and pinyin comparator instances are created once per fragment instance.
        super.onCreate(savedInstanceState);
        serviceInstance = CharacterParser.getInstance();
        helperInstance = new PinyinComparator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. A kept view is first detached from its
        // old parent, because an Android view can have only one parent. The init steps run in this
        // order because bindSlots and initUtils use the views that initView finds.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_normal_local_music_folder_detail, null);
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
    public void onDestroy() {
        // Drops the view references, so later getAdapter calls return null and posted callbacks
        // that look up the adapter return there.
        super.onDestroy();
        vptrView = null;
        vptrList = null;
        cview = null;
        resources = null;
        backButton = null;
        moreButton = null;
        titleView = null;
        emptyTextView = null;
        vptrBox = null;
        dlgSongOptions = null;
        vptrBox = null;
        vptrList = null;
        vptrGrid = null;
        vptrView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // The static tab index goes back to songs whenever the fragment stops.
        currentTabIndex = 0;
        super.onStop();
    }
}
