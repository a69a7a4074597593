/*
 * Shows local music search results of one kind (songs, artists or albums), chosen by
 * setSearchType, with the results supplied through setAlbumList before the view is built.
 * onCreateView inflates or reuses the root view and runs initView, bindSlots and initUtils in that
 * order. onActivityCreated then turns off pulling, installs an AlbumGridAdapter and fills it
 * through updateList. Item taps play a song or open artist or album details, depending on the type
 * the adapter reports. The option button opens a song options dialog, and an observed
 * fragment-hide message makes the empty state be rechecked on the handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.localmusic.AlbumGridAdapter;
import app.sydenia.SydeNiaPopup;
import app.lang.ThemeUtils;
import org.lanvalia.mediaserver.MediaServerLauncher;
import ui.ViewUtils;
import app.dialog.LocalMusicHintDialog;
import source.SourceTypes;

public class FragNormalLocalMusicSearchListByType extends FragTabLocBase {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    protected TextView emptyView = null;
    protected Handler handler = new Handler();

    /**
     * Static, so one map is shared by every instance; the synchronized wrapper makes each single
     * get or put call thread-safe, but not sequences of calls.
     */
    public static final Map<String, String> sharedStringMap = Collections.synchronizedMap(new HashMap<String, String>());
    private Resources resources = null;
    private View headerView;
    /**
     * Read only in onActivityCreated to seed the adapter; null or empty makes the empty view
     * visible.
     */
    private List<AlbumInfo> albumList = null;
    /**
     * Picks both the title text in initView and the adapter's list type; a value other than 0, 1
     * or 2 leaves the title empty.
     */
    private int searchType = 0;

    /**
     * Must be called before onCreateView, because initView reads the type to choose the title.
     */
    public void setSearchType(int type) {
        this.searchType = type;
    }

    public void setAlbumList(List<AlbumInfo> list) {
        this.albumList = list;
    }

    /**
     * Depends on initView having looked up the buttons and on initPTRBox having set vptrBox and
     * vptrList, so it has to run after initView.
     */
    public void bindSlots() {
        backButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // When nested in a parent fragment, pops from that parent; otherwise pops from the
                // activity.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        moreButton.setOnClickListener(this::playAll);

        // Both callbacks end at once without loading anything; pulling is also disabled in
        // onActivityCreated.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });

        // Loads album art for list items as they become visible
        vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onScrollStateUpdated(AbsListView listView, int scrollState) {
                // Every scroll-state callback puts the adapter into select mode; refreshEmptyState
                // is where it is switched off again.
                SelectableAdapter adapter = getSongAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setSelectMode(true);
            }

            @Override
            public void onItemVisible(AbsListView listView, int position) {
                AlbumGridAdapter adapter = getSongAdapter();
                if (adapter == null) {
                    return;
                }
                ImageView albumArtImageView = FragTabPTRBase.getDestImageView(vptrList, position, R.id.vicon);
                // No matching image view for this position means there is nothing to load into.
                if (albumArtImageView == null) {
                    return;
                }
                String albumArtURI = ((AlbumInfo) adapter.getItem(position)).albumArtURI;
                Pattern p = Pattern.compile("http://##:" + MediaServerLauncher.port);
                Matcher m = p.matcher(albumArtURI);
                albumArtURI = m.replaceAll("");
                // Both sides use the same dimension, so the requested image is square.
                int width = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                int height = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(width, height);
                // The adapter's icon serves as both the placeholder and the error image, and the
                // source data is kept in the disk cache.
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(adapter.getIconRes())
                        .setErrorResId(adapter.getIconRes())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size)
                        .build();
                GlideMgtUtil.loadStringRes(getContext(), albumArtImageView, albumArtURI, config, null);
            }

            @Override
            public void onListScrolled(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void initUtils() {

        // Applies the view style first; updateTheme currently has an empty body.
        ViewUtils.applyStyle(this.cview, true);

        updateTheme();
    }

    public void initView() {
        resources = WAApplication.sInstance.getResources();

        this.headerView = cview.findViewById(R.id.vheader);
        this.backButton = (Button) cview.findViewById(R.id.vback);
        this.titleView = (TextView) cview.findViewById(R.id.vtitle);
        this.moreButton = (Button) cview.findViewById(R.id.vmore);
        // Hidden from the start, even though bindSlots still gives it the playAll listener.
        this.moreButton.setVisibility(View.INVISIBLE);

        this.emptyView = (TextView) cview.findViewById(R.id.emtpy_textview);

        // Sets up the pull-to-refresh box and list that bindSlots and onActivityCreated use later.
        initPTRBox(cview);
        initPageView(cview);

        String title = "";
        switch (searchType) {
            case 1: // artist
                title = ThemeUtils.getLocalizedText("search_Artist");
                break;
            case 2: // album
                title = ThemeUtils.getLocalizedText("search_Album");
                break;
            case 0: // song
                title = ThemeUtils.getLocalizedText("search_Song");
                break;
            default:
                break;
        }

        this.titleView.setText(title);

        setEmptyText(this.cview, ThemeUtils.getLocalizedText("search_NO_Result"));
        // Starts hidden; updateList and refreshEmptyState decide later whether it shows.
        showEmptyView(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((PullableListViewWithControl) vptrList).setCanPullDown(false);
        ((PullableListViewWithControl) vptrList).setCanPullUp(false);

        // Until this adapter is set, getSongAdapter returns null, so scroll callbacks and
        // updateList that run earlier simply return.
        AlbumGridAdapter adapter = createAdapter();
        this.vptrList.setAdapter(adapter);

        updateList(searchType, albumList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation; it is detached from its old parent so it
        // can be returned again. The setup steps below run again each time, looking up the views
        // and binding the listeners anew.
        if (this.cview == null) {
            this.cview = inflater.inflate(R.layout.frag_normal_local_music_song_list, null);
        } else if (this.cview.getParent() != null) {
            ((ViewGroup) this.cview.getParent()).removeView(this.cview);
        }

        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops references to views and dialogs so they are not held after the fragment is
        // destroyed.
        this.vptrView = null;
        this.vptrList = null;
        this.cview = null;

        this.resources = null;
        this.backButton = null;
        this.moreButton = null;
        this.titleView = null;
        this.emptyView = null;
        this.vptrBox = null;
        this.dlgSongOptions = null;
        this.vptrBox = null;
        this.vptrList = null;
        this.vptrGrid = null;
        this.vptrView = null;
    }

    /**
     * Creates the adapter for the search result list.
     */
    private AlbumGridAdapter createAdapter() {
        AlbumGridAdapter adapter = new AlbumGridAdapter(getActivity());
        adapter.setFolderListener((new AlbumGridAdapter.OnFolderClickListener() {
            @Override
            public void onFolderClick(int position, int type, List<AlbumInfo> listData) {
                // The type values match the search types: 0 song, 1 artist, 2 album. For a song,
                // the hint dialog is shown and then the song is played.
                if (type == 0) {//song
                    new LocalMusicHintDialog(getActivity()).show();
                    playSong(position, listData);
                } else if (type == 1) {//artist
                    FragNormalLocalMusicArtistDetails fragArtist = new FragNormalLocalMusicArtistDetails();
                    fragArtist.setPageTitle(listData.get(position).artist);
                    // When nested, replaces the content within the parent fragment with back
                    // stack; otherwise adds over R.id.vfrag and calls attachFragment on this
                    // fragment.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragArtist, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragArtist, true);
                        FragmentNavigator.attachFragment(getActivity(), FragNormalLocalMusicSearchListByType.this);
                    }

                } else if (type == 2) {//album
                    FragNormalLocalMusicAlbumDetails fragAlbum = new FragNormalLocalMusicAlbumDetails();
                    fragAlbum.setKeyword(listData.get(position).album);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragAlbum, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragAlbum, true);
                        FragmentNavigator.attachFragment(getActivity(), FragNormalLocalMusicSearchListByType.this);
                    }
                }
            }
        }));

        adapter.setMoreListener(new AlbumGridAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<AlbumInfo> listData) {
                showSongOptions(position, listData);
            }
        });
        return adapter;
    }

    /**
     * Unwraps HeaderViewListAdapter when the list has header or footer views; the casts assume the
     * inner adapter is an AlbumGridAdapter and throw ClassCastException otherwise.
     */
    private AlbumGridAdapter getSongAdapter() {
        if (vptrList == null) {
            return null;
        }
        return vptrList.getAdapter() instanceof HeaderViewListAdapter ? (AlbumGridAdapter) ((HeaderViewListAdapter) vptrList.getAdapter()).getWrappedAdapter() : (AlbumGridAdapter) vptrList.getAdapter();
    }

    /**
     * Builds a play list headed with the current title and the local music source from the
     * adapter's items; null entries are skipped, and an empty list is still passed to the popup.
     */
    private void playAll(View v) {

        AlbumGridAdapter adapter = getSongAdapter();
        if (adapter == null) {
            return;
        }
        LPPlayMusicList PlayMusicList = new LPPlayMusicList();

        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(titleView.getText().toString());
        header.setMediaSource(SourceTypes.LOCAL_MUSIC);

        List array = new ArrayList<>();
        PlayMusicList.setHeader(header);
        List<AlbumInfo> albums = adapter.getAlbums();
        if (albums != null) {
            for (AlbumInfo musicInfo : albums) {
                if (musicInfo != null)
                    array.add(musicInfo.covert2PlayItem());
            }
        }
        PlayMusicList.setList(array);
        SydeNiaPopup.showSydeNia(PlayMusicList, null, this);
    }

    /**
     * A null or empty list shows the empty view; the adapter then gets the list type, the list
     * itself and a redraw request.
     */
    private void updateList(int searchType, List<AlbumInfo> list) {
        AlbumGridAdapter adapter = getSongAdapter();
        if (adapter == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setListType(searchType);
        adapter.setAlbums(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handler() with no arguments binds to the looper of the thread that creates the fragment, so
     * the posted work runs later on that thread. It leaves select mode and sets the empty view
     * through showEmptyView from the adapter's current albums.
     */
    private void refreshEmptyState() {
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            public void run() {

                AlbumGridAdapter adapter = getSongAdapter();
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
     * Source and Name are both set to LOCAL_MUSIC, with an empty search URL and not radio;
     * playback starts at position within infoList. The cast assumes the host activity is a
     * MusicContentPagersActivity.
     */
    protected void playSong(int position, List<AlbumInfo> infoList) {
        SourceItemBase source = new SourceItemBase();
        source.Source = source.Name = SourceTypes.LOCAL_MUSIC;
        source.SearchUrl = "";
        source.isRadio = false;

        QueuePlaybackHelper.playAlbumTracks(source, infoList, position);
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
    }

    /**
     * The delete option is always off. The singer and album options are on only when the field is
     * non-null, not blank and not "<UNKNOWN>" in any letter case; for example, "<unknown>"
     * upper-cases to "<UNKNOWN>" and turns the option off, and "  " trims to length 0 and also
     * turns it off.
     */
    public void showSongOptions(int position, List<AlbumInfo> listData) {
        setAlbumInfos(listData, position);
        setDelOption(false);
        setFavoriteOption();
        AlbumInfo info = listData.get(position);
        if (info.artist != null && !info.artist.toUpperCase().equals("<UNKNOWN>") && (info.artist.trim().length() != 0)) {
            setSingerOption(true);
        } else {
            setSingerOption(false);
        }
        if (info.album != null && !info.album.toUpperCase().equals("<UNKNOWN>") && (info.album.trim().length() != 0)) {
            setAlbumOption(true);
        } else {
            setAlbumOption(false);
        }
        showDlg(vptrList);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuMsg = (MessageMenuObject) data;
            if (menuMsg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshEmptyState();
            }
        }
    }

    /**
     * Empty body; its only caller here is initUtils.
     */
    private void updateTheme() {
    }
}
