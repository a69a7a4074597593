/*
 * Lists the local music under one folder of the phone library, either as a tree of sub-folders and
 * songs or as one flat sorted list, depending on FeatureFlags.showFolders. onActivityCreated
 * builds a MusicSplitPageItem from the folder's song count and the file-id key stored by
 * setFolderArgs, then startLoading runs searchRunnable on a new thread. That thread queries
 * MediaLibrary and passes the results to showFolderResults or showAlbumResults, which group or
 * sort them there and post the adapter update to the handler. Tapping a folder row opens a new
 * instance one level deeper; tapping a song plays the songs of the list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.phonemusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.localmusic.AlbumListAdapter;
import app.dialog.LocalMusicHintDialog;
import app.lang.ThemeUtils;
import app.pinyin.PinyinComparator;
import app.pinyin.PinyinConverter;
import app.storage.PinyinCache;
import ui.ViewUtils;
import source.SourceTypes;

import com.zentalia.baseui.FragmentUtils;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.localmusic.LocalMusicAlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaLibrary;
import org.lanvalia.mediaserver.MusicSplitPageItem;

/**
 * Uses cview, vptrList, vptrBox and the dialog option setters inherited from FragTabLocBase.
 */
public class FragLocalMusicFolderDetail extends FragTabLocBase {

    View headerView;
    TextView directoryText;

    private Resources resources = null;
    private Button backButton = null;
    private Button moreButton;
    private TextView titleText = null;

    private View emptyBox = null;
    private TextView emptyText = null;
    private RelativeLayout contentLayout = null;

    private AlbumListAdapter adapter = null;
    MusicSplitPageItem pageItem = null;

    private Handler handler = new Handler();



    /**
     * Row that was tapped to open this level; when null the title text is left unset and the page
     * item starts with a song count of 0.
     */
    private AlbumInfo folderInfo = null;
    /**
     * Comma-separated, single-quoted file ids built by setFolderArgs, e.g. ids 3 and 7 give
     * '3','7'; stays empty when no ids are passed.
     */
    private String searchKey = "";
    /**
     * Rows currently shown: in folder mode, folder rows first, then this level's songs in pinyin
     * order.
     */
    private List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    /**
     * Every raw query result, kept so collectFileIds can find all songs under a tapped sub-folder;
     * cleared only in onActivityCreated.
     */
    private List<AlbumInfo> allAlbums = new ArrayList<AlbumInfo>();
    /**
     * Index into a song's currDirArr that names the folder at this level; starts at 1 and each
     * drill-down passes dirDepth + 1 to the child.
     */
    int dirDepth = 1;


    /**
     * Static and synchronized because it is shared by every instance and written from the loader
     * threads; maps a display string to its pinyin sort key.
     */
    public static final Map<String, String> sortKeys = Collections
            .synchronizedMap(new HashMap<String, String>());

    /**
     * The field used as the key depends on pageItem.classify: 2 uses title, 0 artist, 1 album, and
     * any other value caches nothing. Lookup goes from this map to PinyinCache and then to
     * PinyinConverter, and a freshly converted value is saved to both. Does nothing while pageItem
     * is null.
     */
    private void cacheSortKeys(Collection<AlbumInfo> items) {
        for (AlbumInfo item : items) {
            if (pageItem == null || item == null) {
                continue;
            }
            int classify = pageItem.classify;
            String title = null;
            if (classify == 2)
                title = item.title;
            else if (classify == 0)
                title = item.artist;
            else if (classify == 1)
                title = item.album;

            // The containsKey check means duplicate strings are converted once per process, not
            // once per item.
            if (title != null && !sortKeys.containsKey(title)) {
                String pinyin = PinyinCache.findPinyin(title);
                if (pinyin == null) {
                    pinyin = PinyinConverter.toPinyinWithSeparator(title, "");
                    if (pinyin != null){
                        PinyinCache.savePinyin(title, pinyin);
                    }
                }
                if (pinyin != null) {
                    sortKeys.put(title, pinyin);
                }
            }
        }
    }

    /**
     * Started on its own Thread by startLoading, so the query and the grouping and sorting in the
     * show methods all run off the main thread; only the adapter work is posted back through
     * handler.
     */
    final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            MusicSplitPageItem item = pageItem;
            item.shouldExecuteSearchKey = true;
            if (item == null)
                return;
            Collection<AlbumInfo> items = MediaLibrary.queryAlbums(item);
            if (FeatureFlags.showFolders) {
                showFolderResults(items);
            } else {
                showAlbumResults(items);
            }
        }
    };


    // Songs deeper than the current level are merged into one folder entry per sub-directory.
    private List<AlbumInfo> groupByFolder(Collection<AlbumInfo> items) {
        // Each raw item is one song whose currDirArr holds its directory parts. With dirDepth 1,
        // items [root, A], [root, A, B] and [root] give: the first becomes folder row A and gains
        // 1 on songNum, the second matches A by dirs[1] and adds 1 more to that row, the third has
        // no entry at index 1 and is added as a song. The first song seen for a folder is itself
        // used as the folder row, so its isFolder and songNum are changed in place.
        List<AlbumInfo> allFolders = new ArrayList<AlbumInfo>();
        allFolders.addAll(items);
        allAlbums.addAll(allFolders);

        List<AlbumInfo> currFolders = new ArrayList<AlbumInfo>();
        // When albums already holds rows the result is built into that same list object, so new
        // results merge with the rows already grouped.
        if (albums != null && albums.size() > 0) {
            currFolders = albums;
        }
        if (allFolders.size() <= 0) {
            return currFolders;
        }
        for (int j = 0; j < allFolders.size(); j++) {
            AlbumInfo albumInfo = allFolders.get(j);
            if (albumInfo == null) {
                continue;
            }
            LocalMusicAlbumInfo mAlbumInfo = (LocalMusicAlbumInfo) albumInfo;
            String[] dirs = mAlbumInfo.currDirArr;
            if (dirs == null || dirs.length <= dirDepth) {
                mAlbumInfo.songNum++;
                mAlbumInfo.isFolder = false;
                currFolders.add(albumInfo);
                continue;
            }
            String targetDir = dirs[dirDepth];
            boolean matched = false;
            for (int i = 0; i < currFolders.size(); i++) {
                AlbumInfo folder = currFolders.get(i);
                if (folder == null) {
                    continue;
                }
                LocalMusicAlbumInfo mAlbumInfoTmp = (LocalMusicAlbumInfo) folder;
                String[] deirsTmp = mAlbumInfoTmp.currDirArr;
                if (deirsTmp == null || deirsTmp.length <= dirDepth) {
                    continue;
                }
                if (TextUtils.equals(targetDir, deirsTmp[dirDepth])) {
                    mAlbumInfoTmp.songNum++;
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                mAlbumInfo.songNum++;
                mAlbumInfo.isFolder = true;
                currFolders.add(albumInfo);
            }
        }
        return currFolders;
    }

    /**
     * Returns the fileId of each stored song whose directory part at dirDepth equals the tapped
     * folder's part there; songs in deeper sub-folders match too, because only that one index is
     * compared. Example: dirDepth 1 and dirs [root, A] collect every song with currDirs[1] equal
     * to "A". Songs whose path is too short to have that index are skipped.
     */
    private List<String> collectFileIds(String[] dirs) {
        List<String> fileIds = new ArrayList<>();
        if (allAlbums == null || allAlbums.size() <= 0) {
            return fileIds;
        }
        if (dirs == null || dirs.length == 0) {
            return fileIds;
        }
        for (int i = 0; i < allAlbums.size(); i++) {
            LocalMusicAlbumInfo mInfo = (LocalMusicAlbumInfo) allAlbums.get(i);
            String[] currDirs = mInfo.currDirArr;
            if (currDirs == null || currDirs.length == 0) {
                continue;
            }
            // Both arrays must reach past dirDepth before indexing, otherwise the lookup would
            // throw ArrayIndexOutOfBoundsException.
            if (currDirs.length > dirDepth && dirs.length > dirDepth) {
                if (currDirs[dirDepth].equals(dirs[dirDepth])) {
                    fileIds.add("" + mInfo.fileId);
                }
            }
        }
        return fileIds;
    }

    /**
     * Keys are looked up by title; when both titles have a cached pinyin they are compared
     * case-insensitively, otherwise PinyinComparator compares the raw titles.
     */
    protected Comparator<AlbumInfo> getSortComparator() {
        return new Comparator<AlbumInfo>() {
            public int compare(AlbumInfo arg0, AlbumInfo arg1) {
                String pinyin0 = sortKeys.get(arg0.title);
                String pinyin1 = sortKeys.get(arg1.title);
                if (pinyin0 != null && pinyin1 != null) {
                    return pinyin0.compareToIgnoreCase(pinyin1);
                } else {
                    return PinyinComparator.comparePinyin(arg0.title,
                            arg1.title);
                }
            }
        };
    }

    /**
     * Builds a local-music source descriptor with an empty search URL and hands it, the list and
     * the start index to QueuePlaybackHelper. The cast after playback needs the host activity to
     * be a MusicContentPagersActivity.
     */
    protected void playSongs(int startwith, List<AlbumInfo> list) {
        SourceItemBase srcItem = new SourceItemBase();
        srcItem.Source = srcItem.Name = SourceTypes.LOCAL_MUSIC;
        srcItem.SearchUrl = "";
        srcItem.isRadio = false;
        QueuePlaybackHelper.playAlbumList(srcItem, list, startwith);
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
    }

    /**
     * The delete option is always off here. The singer and album options are turned on only when
     * that field is non-null, not blank and not "<UNKNOWN>" ignoring case.
     */
    public void showMoreDialog(int position, List<AlbumInfo> list) {
        setAlbumInfos(list, position);
        setDelOption(false);
        setFavoriteOption();
        AlbumInfo textInfo = list.get(position);
        if(textInfo.artist != null &&
                !textInfo.artist.toUpperCase().equals("<UNKNOWN>")
                &&  textInfo.artist.trim().length() != 0){
            setSingerOption(true);
        }else{
            setSingerOption(false);
        }

        if(textInfo.album != null &&
                !(textInfo.album.toUpperCase().equals("<UNKNOWN>")
                        || (textInfo.album.trim().length() == 0 ) )){
            setAlbumOption(true);
        }else{
            setAlbumOption(false);
        }
        showDlg(vptrList);
    }

    /**
     * Must be called before onActivityCreated, since searchKey is copied into the page item there;
     * with a null or empty id list the key keeps its previous value.
     */
    public void setFolderArgs(AlbumInfo folderInfo, List<String> fileIds) {
        this.folderInfo = folderInfo;
        if (fileIds != null && fileIds.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < fileIds.size(); i++) {
                sb.append('\'');
                sb.append(fileIds.get(i));
                sb.append('\'');
                if (i < fileIds.size() - 1) {
                    sb.append(',');
                }
            }
            searchKey = sb.toString();
        }
    }

    /**
     * Like setFolderArgs, call this before the fragment is shown: initView reads the depth to
     * build the path text and the loader reads it to group results.
     */
    public void setDirDepth(int dirDepth) {
        this.dirDepth = dirDepth;
    }


    /**
     * Called from onCreateView after initView, so the views and the adapter it wires up already
     * exist.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(view -> {
            goBack(view);
        });
        if(directoryText != null && FeatureFlags.showFolders){
            directoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path text pops a level only when below the first level; at depth 1 a tap
                    // does nothing.
                    if(dirDepth >1){
                        if (getParentFragment() != null) {
                            FragmentUtils.popTopFragment(getParentFragment());
                        } else {
                            FragmentNavigator.popBack(getActivity());
                        }
                    }
                }
            });
        }
        // Both pull callbacks only post the completion back to the handler, so a pull ends the
        // gesture without starting a new query.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                if (handler == null)
                    return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        vptrBox.loadmoreCompleted();
                    }
                });
            }

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                if (handler == null)
                    return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.refreshCompleted();
                    }
                });
            }
        });
        if (adapter != null) {

            adapter.setMoreListener(new AlbumListAdapter.OnListMoreClickListener() {
                @Override
                public void onListMoreClick(int position, List<AlbumInfo> list) {
                    showMoreDialog(position, list);
                }
            });

            adapter.setItemListener(new AlbumListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, List<AlbumInfo> list) {
                    // In folder mode a folder row opens a child fragment, and a song row plays
                    // only the song rows of the list.
                    if (FeatureFlags.showFolders) {
                        AlbumInfo albumInfo = list.get(position);
                        LocalMusicAlbumInfo mAlbumInfo = (LocalMusicAlbumInfo) albumInfo;
                        if (mAlbumInfo.isFolder) {
                            FragLocalMusicFolderDetail fragment = new FragLocalMusicFolderDetail();
                            // Depth and folder arguments are set before the fragment is attached,
                            // because its onActivityCreated and initView read them.
                            fragment.setDirDepth(dirDepth + 1);
                            fragment.setFolderArgs(albumInfo,
                                    collectFileIds(mAlbumInfo.currDirArr));
                            // Nested inside a parent fragment the child replaces this one there;
                            // otherwise it is added to the activity's R.id.vfrag container.
                            if (getParentFragment() != null) {
                                FragmentUtils
                                        .replaceFragment(getParentFragment(),
                                                fragment, true);
                            } else {
                                FragmentNavigator
                                        .addFragment(getActivity(),
                                                R.id.vfrag, fragment,
                                                true);
                            }
                        } else {
                            new LocalMusicHintDialog(getActivity()).show();
                            List<AlbumInfo> folders = new ArrayList<AlbumInfo>();
                            List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
                            for (AlbumInfo albumInfoTmp : list) {
                                LocalMusicAlbumInfo mAlbumInfoTmp = (LocalMusicAlbumInfo) albumInfoTmp;
                                if (mAlbumInfoTmp.isFolder) {
                                    folders.add(albumInfoTmp);
                                } else {
                                    songs.add(albumInfoTmp);
                                }
                            }
                            // Folder rows come before song rows, so the tapped index is shifted
                            // into the songs list: with 3 folders, tapping position 5 starts at
                            // song 2. Clamped at 0 so it never goes negative.
                            position -= folders.size();
                            if (position < 0) {
                                position = 0;
                            }
                            playSongs(position, songs);
                        }
                    } else {
                        // Without folder mode every row is a song, so the whole list plays from
                        // the tapped position.
                        new LocalMusicHintDialog(getActivity()).show();
                        playSongs(position, list);
                    }
                }
            });
        }
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {

        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleText = (TextView) cview.findViewById(R.id.vtitle);
        contentLayout = (RelativeLayout) cview.findViewById(R.id.vcontent);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setEnabled(true);
        moreButton.setVisibility(View.INVISIBLE);
        directoryText = (TextView) cview.findViewById(R.id.tv_directory);
        emptyBox = cview.findViewById(R.id.vprt_list_box_empty);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        initPTRBox(cview);

        if (folderInfo != null) {
            if (FeatureFlags.showFolders) {
                titleText.setText(ThemeUtils.getLocalizedText("search_Folder"));
            } else {
                titleText.setText(((LocalMusicAlbumInfo) folderInfo)
                        .folderName);
            }
        }
        initPageView(cview);
        if (directoryText != null) {
            if (FeatureFlags.showFolders) {
                directoryText.setVisibility(View.VISIBLE);
                if (this.folderInfo != null
                        && this.folderInfo instanceof LocalMusicAlbumInfo) {
                    String[] dirs = ((LocalMusicAlbumInfo) this.folderInfo).currDirArr;
                    if (dirs != null) {
                        StringBuffer sb = new StringBuffer();
                        // Joins the first dirDepth parts with File.separator, e.g. dirDepth 2 and
                        // [root, A, B] give "/root/A"; parts past the array's end are skipped.
                        for (int i = 0; i < dirDepth; i++) {
                            if (i < dirs.length) {
                                sb.append(File.separator + dirs[i]);
                            }
                        }
                        directoryText.setText(sb.toString());
                    } else {
                        directoryText.setText("");
                    }
                } else {
                    directoryText.setText("");
                }
            } else {
                directoryText.setVisibility(View.GONE);
            }
        }
        adapter = new AlbumListAdapter(getActivity());
        vptrList.setAdapter(adapter);
        showEmptyView(true);
    }



    /**
     * Clears both lists before each load so results from an earlier run are not merged again; the
     * folder's songNum is passed to the page item, or 0 when there is no folder.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int songNum = 0;
        if (folderInfo != null) {
            songNum = ((LocalMusicAlbumInfo) folderInfo).songNum;
        }
        pageItem = new MusicSplitPageItem(true,
                songNum, 1, 2);
        pageItem.searchKey = searchKey;
        albums.clear();
        allAlbums.clear();
        startLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = WAApplication.sInstance.getResources();
    }

    /**
     * The inflated view is reused when the fragment's view is rebuilt; it is first detached from
     * its old parent, since a view can have only one parent. initView, bindSlots and initUtils run
     * every time, so a new adapter is created each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_local_phone_music_mian, null);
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

    private void updateTheme() {
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(ThemeColors.contentBgColor);
        }

        if (emptyText != null) {
            emptyText.setTextColor(ThemeColors.whitePlain);
        }
        if (this.directoryText != null) {
            directoryText.setTextColor(ThemeColors.whitePlain);
        }
        if (emptyBox != null) {
            emptyBox.setBackgroundColor(ThemeColors.contentBgColor);
        }
    }

    /**
     * The flag only picks the text (true for loading, false for no songs); whether the empty box
     * shows depends only on the adapter count. Needs initView to have run, since it uses
     * emptyText, emptyBox and adapter.
     */
    @Override
    public void showEmptyView(boolean shouldShow) {
        if (shouldShow) {
            emptyText.setText(ThemeUtils.getLocalizedText("mymusic_Loading____"));
        } else {
            emptyText.setText(ThemeUtils.getLocalizedText("mymusic_No_song"));
        }
        if (adapter.getCount() == 0) {
            emptyBox.setVisibility(View.VISIBLE);
        } else {
            emptyBox.setVisibility(View.GONE);
        }
    }


    /**
     * Reacts only to a fragment-hide menu message; other notifications are ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshOnHide();
            }
        }
    }

    /**
     * Runs on the handler's thread: leaves select mode, redraws and updates the empty text from
     * the adapter's current rows.
     */
    private void refreshOnHide() {

        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter == null)
                    return;
                adapter.setSelectMode(false);

                adapter.notifyDataSetChanged();
                List<AlbumInfo> albums = adapter.getAlbums();
                if (albums != null && albums.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    /**
     * Posts first and then starts the thread, so the query begins only after the main thread
     * handles the post.
     */
    private void startLoading() {
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                new Thread(searchRunnable).start();
            }
        });
    }

    /**
     * Runs on the query thread. Folder rows keep query order and go first, then the songs, sorted
     * by pinyin; the page counter moves on only when the query returned items.
     */
    private void showFolderResults(Collection<AlbumInfo> items) {
        List<AlbumInfo> grouped = groupByFolder(items);
        List<AlbumInfo> folderResults = new ArrayList<AlbumInfo>();
        List<AlbumInfo> phoneSongResults = new ArrayList<AlbumInfo>();
        if (grouped != null) {
            for (AlbumInfo albumInfo : grouped) {
                LocalMusicAlbumInfo mAlbumInfo = (LocalMusicAlbumInfo) albumInfo;
                if (mAlbumInfo.isFolder) {
                    folderResults.add(albumInfo);
                } else {
                    phoneSongResults.add(albumInfo);
                }
            }
        }
        if(albums != null){
            albums.clear();
        }
        this.albums.addAll(folderResults);

        cacheSortKeys(phoneSongResults);
        Comparator<AlbumInfo> comparator = getSortComparator();
        if (comparator != null) {
            Collections.sort(phoneSongResults, comparator);
        }
        this.albums.addAll(phoneSongResults);

        if (items != null && items.size() > 0) {
            pageItem.page++;
        }

        adapter.setSelectMode(false);
        // The adapter is filled on the handler's thread; setFolderMode passes the depth so rows
        // can be shown relative to this level.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> tmpAlbums = albums;
                adapter.setListType(0);
                adapter.setAlbums(tmpAlbums);
                adapter.setFolderMode(true, dirDepth);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();
                if(tmpAlbums != null &&tmpAlbums.size()>0){
                    showEmptyView(false);
                }else{
                    showEmptyView(false);
                }
            }
        });
        // Album art URIs are filled on another thread after the list is set, then a post redraws
        // the rows so the art appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < albums.size(); i++) {
                    albums.get(i).albumArtURI = AlbumArtUtils
                            .getAlbumArtUrl(albums.get(i));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Flat mode: new items are added to the adapter's current rows (or to a new list when there
     * are none), then everything is sorted by pinyin and becomes albums.
     */
    private void showAlbumResults(Collection<AlbumInfo> items) {
        List<AlbumInfo> results = adapter.getAlbums();
        if (results == null || results.size() <= 0) {
            results = new ArrayList<AlbumInfo>();
        }
        if(items != null){
            results.addAll(items);
            cacheSortKeys(items);
        }
        Comparator<AlbumInfo> comparator = getSortComparator();
        if (comparator != null) {
            Collections.sort(results, comparator);
        }
        albums = results;

        if (items != null && items.size() > 0) {
            pageItem.page++;
        }

        adapter.setSelectMode(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> tmpAlbums = albums;
                adapter.setListType(0);
                adapter.setAlbums(tmpAlbums);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();
                if(tmpAlbums != null &&tmpAlbums.size()>0){
                    showEmptyView(false);
                }else{
                    showEmptyView(false);
                }

            }
        });
        // As in folder mode, album art URIs are filled off the main thread and a post redraws the
        // rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < albums.size(); i++) {
                    albums.get(i).albumArtURI = AlbumArtUtils
                            .getAlbumArtUrl(albums.get(i));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }


    /**
     * Pops this level from the parent fragment when nested, otherwise from the activity.
     */
    private void goBack(View view) {
        if (getParentFragment() != null) {
            FragmentUtils.popTopFragment(getParentFragment());
        } else {
            FragmentNavigator.popBack(getActivity());
        }
    }
}
