/*
 * Implements a search page for one UPnP media server: the user types a keyword, picks one of four
 * search types with radio buttons and starts the search from the keyboard's search action.
 * doSearch hands off to loadPage, which asks MediaServerSearcher for results and posts them
 * through mainHandler to onSearchResult, which fills resultList and the result adapter. While the
 * keyword is empty, the page instead shows a search history stored by NasSearchHistory, which
 * grows with every play and is drawn by refreshHistory. Tapping a row plays it, opens it or,
 * inside the alarm picker, returns it as an alarm source. The more button opens a song option
 * dialog whose entries drive the queue and next-play handlers.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.nas.MediaServerSearcher;
import com.galsaza.view.pagesmsccontent.mymusic.nas.view.NASSearchHistoryFootView;
import com.galsaza.view.pagesmsccontent.mymusic.nas.view.NASSearchHistoryHeaderView;

import player.host.MediaInfoHolder;
import recycler.HeaderFooterAdapter;
import app.lang.ThemeUtils;
import callback.SearchResultListener;
import nas.ui.NasListAdapter;
import nasrefresh.NasRefreshListener;
import app.nas.NasSearchHistory;
import app.nas.NasSourceUtil;
import app.playback2.MusicPlaybackHandler;
import app.playback2.VersionChecker;
import ui.ViewUtils;
import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragNASSearch extends FragTabLocBase {
    /**
     * Server being searched; it stays null until setDevice is called. With no device, type-5 items
     * are neither played nor returned to the alarm picker, and getDeviceUdn yields an empty UDN.
     */
    Device device;
    private View backView;
    private EditText searchEdit;
    private View deleteView;
    private RadioGroup radioGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioButton radioThree;
    private RadioButton radioFour;
    private View searchingView;
    private View tipsView;
    private LPRecyclerView historyRecyclerView;
    private HeaderFooterAdapter historyWrapperAdapter;
    private NasListAdapter historyAdapter;
    private LPRecyclerView resultRecyclerView;
    private HeaderFooterAdapter resultWrapperAdapter;
    private NasListAdapter resultAdapter;
    private TextView emptyTextView;
    private View historyFootView;

    private LPPlayItem selectedItem;
    private String keyword;
    /**
     * Starts at 3, the same code selectSearchType gives the first radio button.
     */
    private int searchType = 3;
    /**
     * When true, loadPage continues from the end of resultList and onSearchResult appends to the
     * list instead of replacing it.
     */
    private boolean isLoadingMore;
    /**
     * Set by onLoadMore and cleared once a result is handled; doSearch reads it to request the
     * first page directly instead of through the list's pull-refresh.
     */
    private boolean isRequesting;
    /**
     * Play-last entry added to moptionList in onCreate; this same instance is kept so
     * showSongOptions can toggle its visibility inside the list.
     */
    private SongOptionItem playOptionItem = new SongOptionItem();
    /**
     * Backing list of all loaded results; onSearchResult hands this same list to the result
     * adapter, so adapter positions index it directly.
     */
    List<LPPlayItem> resultList = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void bindSlots() {
        backView.setOnClickListener(this::onBackClicked);
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the delete button while the field is empty and shows it otherwise.
                setDeleteVisible(s.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates keyword and the history and searching panels, but a query
                // starts only from the IME search action or a type change.
                onKeywordChanged(s.toString());
            }
        });

        resultRecyclerView.setOnRefreshListener(new NasRefreshListener(this));
        resultRecyclerView.setOnLoadMoreListener(this::onLoadMore);
        radioGroup.setOnCheckedChangeListener(this::onSearchTypeChanged);
        deleteView.setOnClickListener(this::clearKeyword);
        historyFootView.setOnClickListener(this::clearHistory);
        // Result rows: a tap plays from the result list, and the more button stores the item for
        // the option handlers and opens the dialog; delete does nothing here.
        resultAdapter.setListener(new NasListAdapter.NasItemListener() {
            @Override
            public void onItemClick(LPPlayItem item, int position) {
                playItem(resultAdapter.getData(), item, position);
            }

            @Override
            public void onDeleteClick(LPPlayItem item) {

            }

            @Override
            public void onMoreClick(LPPlayItem item, int position) {
                selectedItem = item;
                showOptionDialog(position);
            }
        });

        // History rows: a tap plays from the history list, and delete removes the entry, saves the
        // history and redraws the panel.
        historyAdapter.setListener(new NasListAdapter.NasItemListener() {
            @Override
            public void onItemClick(LPPlayItem item, int position) {
                playItem(historyAdapter.getData(), item, position);
            }

            @Override
            public void onDeleteClick(LPPlayItem item) {
                NasSearchHistory.removeAndSave(item);
                postRefreshHistory();
            }

            @Override
            public void onMoreClick(LPPlayItem item, int position) {

            }
        });
    }

    /**
     * Maps a checked radio button id to a search type code; an id matching none of the four leaves
     * searchType unchanged.
     */
    private void selectSearchType(int position) {
        if (position == radioOne.getId()) {
            searchType = 3;
        } else if (position == radioTwo.getId()) {
            searchType = 2;
        } else if (position == radioThree.getId()) {
            searchType = 5;
        } else if (position == radioFour.getId()) {
            searchType = 1;
        }
    }

    /**
     * Records the item in history before any playback attempt. Type-5 items are played as an album
     * list built from every type-5 entry of data. Other types go to NasSourceUtil.openItem with
     * R.id.vfrag as the container.
     */
    private void playItem(List<LPPlayItem> data, LPPlayItem item, int position) {
        NasSearchHistory.addItem(item);
        postRefreshHistory();

        if (item.getItemType() == 5) {
            List<AlbumInfo> albumList = new ArrayList<>();
            for (LPPlayItem playItem : data) {
                if (playItem != null && playItem.getItemType() == 5) {
                    // Position is recomputed as the index among type-5 entries, matched by
                    // reference. For example, data [A type 2, B type 5, C type 5] with C tapped at
                    // 2 gives albumList [B, C] and position 1. Null entries are skipped.
                    if (item == playItem) {
                        position = albumList.size();
                    }
                    albumList.add(AlbumInfo.convertFromItem(playItem));
                }
            }

            // Without a device nothing is played for type-5 items, though the history entry has
            // already been added.
            if (device != null) {
                String name = device.getDetails().getFriendlyName();
                SourceItemBase api = new SourceItemBase();
                api.Name = name;
                // The model name is optional: any exception while reading it is logged, and
                // modelName stays unset.
                try {
                    String modeNmae = device.getDetails().getModelDetails().getModelName();
                    api.modelName = modeNmae;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                api.Source = "UPnPServer";
                api.SearchUrl = "";
                api.isRadio = false;
                api.userID = "";

                // Inside the alarm picker the album list is returned as an alarm source instead of
                // being played.
                if (getActivity() instanceof AlarmMusicSelectActivity) {
                    startAlarmSelect(albumList, name, api, position);
                    return;
                }

                // From version 1.2, playback goes through MusicPlaybackHandler with the one-item
                // list from buildPlayMusicList. Older versions queue the whole album list at the
                // recomputed position.
                if (VersionChecker.INSTANCE.isVersionAtLeast("1.2")) {
                    MusicPlaybackHandler.getInstance().openPlaylist(getActivity(), buildPlayMusicList(item), item.getTrackId());
                    return;
                }

                QueuePlaybackHelper.playAlbumList(api, albumList, position);
                withWaiting3sShowing();
            }
        } else {
            NasSourceUtil.openItem(device, item, this, getActivity(), R.id.vfrag);
        }
    }

    /**
     * Converts the whole resultList whatever its item types, so the adapter position passed in
     * indexes the same entries.
     */
    private void showOptionDialog(int position) {
        List<AlbumInfo> albumList = new ArrayList<>();
        for (LPPlayItem item : resultList) {
            albumList.add(AlbumInfo.convertFromItem(item));
        }
        showSongOptions(position, albumList);
    }

    private void startAlarmSelect(List<AlbumInfo> albumList, String name, SourceItemBase api, int position) {
        if (device != null) {
            AlarmSourceContext sourceContext = new AlarmSourceContext(api, albumList);
            AlarmContextItem contextItem = new AlarmContextItem("UPnPServer", sourceContext);
            contextItem.setName(name);
            // The preset index is 1-based: position 0 becomes preset 1.
            contextItem.setPresetIndex(position + 1);
            ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(contextItem);
        }
    }

    @Override
    public void initUtils() {
        ViewUtils.setStatusBarPadding(cview, true);
    }

    @Override
    public void initView() {
        historyRecyclerView = cview.findViewById(R.id.frag_nas_search_history_rv);
        historyAdapter = new NasListAdapter();
        historyAdapter.setEditMode(true);
        historyWrapperAdapter = new HeaderFooterAdapter(historyAdapter);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(MediaInfoHolder.appContext));
        historyRecyclerView.setAdapter(historyWrapperAdapter);
        // The footer view is kept in historyFootView so bindSlots can wire it to clearHistory.
        historyWrapperAdapter.addHeader(new NASSearchHistoryHeaderView(MediaInfoHolder.appContext));
        historyFootView = new NASSearchHistoryFootView(MediaInfoHolder.appContext);
        historyWrapperAdapter.addFooter((NASSearchHistoryFootView) historyFootView);
        historyRecyclerView.setPullRefreshEnabled(false);

        backView = cview.findViewById(R.id.nas_header_back);
        searchEdit = cview.findViewById(R.id.nas_search_ed);
        deleteView = cview.findViewById(R.id.nas_search_del);
        searchingView = cview.findViewById(R.id.nas_search_view);
        radioGroup = cview.findViewById(R.id.nas_radio_group);
        radioOne = cview.findViewById(R.id.nas_radio_one);
        radioTwo = cview.findViewById(R.id.nas_radio_two);
        radioThree = cview.findViewById(R.id.nas_radio_three);
        radioFour = cview.findViewById(R.id.nas_radio_four);
        tipsView = cview.findViewById(R.id.nas_search_tips);
        resultRecyclerView = cview.findViewById(R.id.frag_nas_search_result_rv);
        emptyTextView = cview.findViewById(R.id.empty_dec);
        if (emptyTextView != null) {
            emptyTextView.setText(ThemeUtils.getLocalizedText("search_No_search_result"));
        }
        resultAdapter = new NasListAdapter();
        resultWrapperAdapter = new HeaderFooterAdapter(resultAdapter);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(MediaInfoHolder.appContext));
        resultRecyclerView.setAdapter(resultWrapperAdapter);
        resultRecyclerView.setLoadMoreEnabled(false);

        // History is loaded under this device's UDN, and the panel update is posted to the main
        // thread.
        NasSearchHistory.loadHistory(getDeviceUdn());
        postRefreshHistory();
        com.galsaza.utils.ViewUtils.fitToWindow((ViewGroup) cview);
        showContentView(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The play-last entry is added only when the base class offers a more dialog and its
        // option list exists. It starts hidden, and showSongOptions decides its visibility each
        // time the dialog opens.
        if (hasMoreDialog() && moptionList != null) {
            playOptionItem.strTitle = MediaInfoHolder.getResourceString(R.string.lpms_play_last);
            playOptionItem.bVisible = false;
            playOptionItem.bEnable = true;
            playOptionItem.option_Type = 10;
            playOptionItem.icon_ID = R.drawable.icon_option9;
            moptionList.add(playOptionItem);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestLayout();
        view.setOnTouchListener(FragNASSearch::onTouch);
    }

    @Override
    public void optionAddToQueue() {
        // Opens the playlist screen with a one-item list for the item last chosen through the more
        // button; the dialog is dismissed by a task posted to the main thread.
        if (selectedItem != null) {
            MusicPlaybackHandler.getInstance().openPlaylistActivity(getActivity(), buildPlayMusicList(selectedItem));
            UiUtils.postToMainThread(this::dismissAddToQueueDialog);
        }
    }

    @Override
    public void optionNextPlay() {
        // With no current track title, next-play starts the player with this item alone; otherwise
        // the base class's next-play handling runs.
        if (!MusicPlaybackHandler.getInstance().hasCurrentTrackTitle()) {
            if (selectedItem != null) {
                MusicPlaybackHandler.getInstance().startPlayerActivity(getActivity(), buildPlayMusicList(selectedItem));
                UiUtils.postToMainThread(this::dismissNextPlayDialog);
            }
        } else {
            super.optionNextPlay();
        }
    }

    private void dismissAddToQueueDialog() {
        // Any exception from dismiss is only logged, not rethrown.
        try {
            dlgSongOptions.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void dismissNextPlayDialog() {
        try {
            dlgSongOptions.dismiss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null unless the device is a RemoteDevice and item is non-null. Otherwise it wraps
     * the item alone in a UPnPServer list whose account carries the device UDN and friendly name,
     * and whose header copies the item's type, id and name.
     */
    private LPPlayMusicList buildPlayMusicList(LPPlayItem item) {
        if (device instanceof RemoteDevice && item != null) {
            LPPlayMusicList playMusicList = new LPPlayMusicList();

            LPAccount account = new LPAccount();
            account.setSource("UPnPServer");
            account.setUserId(NasSourceUtil.getDeviceUdn(device));
            if (device.getDetails() != null) {
                account.setUserName(device.getDetails().getFriendlyName());
            }

            LPPlayHeader header = new LPPlayHeader();
            header.setMediaSource("UPnPServer");
            header.setMediaType("SONGLIST-NETWORK");
            header.setHeadType(item.getItemType());
            header.setHeadId(item.getTrackId());
            header.setHeadTitle(item.getTrackName());
            header.setQuality("0");
            header.setSearchType(true);

            List<LPPlayItem> playList = new ArrayList<>();
            playList.add(item);

            playMusicList.setAccount(account);
            playMusicList.setHeader(header);
            playMusicList.setList(playList);
            return playMusicList;
        }

        return null;
    }

    /** A refresh of the result list: the first page of the current search again. */
    public void loadFirstPage() {
        // Resetting isLoadingMore makes loadPage start at index 0 and makes onSearchResult replace
        // resultList instead of appending to it.
        isLoadingMore = false;
        loadPage(searchType);
    }

    private void loadPage(int page) {
        // A load-more continues after the items already held: with 40 results loaded, the next
        // request starts at index 40.
        int startIndex = isLoadingMore ? resultList.size() : 0;
        // The search type is passed as page and captured by the callback, so the check below can
        // drop replies for a type that has since changed.
        MediaServerSearcher.getInstance().searchContent(device, keyword, page, startIndex, 0, new SearchResultListener() {
            @Override
            public void onSuccess(List<LPPlayItem> itemList) {
                // Ignore results of a search type that is no longer selected
                // Also ignore replies that arrive after the keyword was cleared
                if (page != searchType || TextUtils.isEmpty(keyword)) {
                    return;
                }

                postSearchResult(itemList);
            }

            @Override
            public void onError(Exception e) {
                // An error is handled like an empty reply: the list is cleared unless loading
                // more, and the refresh state ends.
                e.printStackTrace();
                postSearchResult(null);
            }
        });
    }

    private void onSearchResult(List<LPPlayItem> itemList) {
        isRequesting = false;
        // Ends the list's refresh state before the data changes.
        resultRecyclerView.refreshComplete(0);
        if (!isLoadingMore) {
            resultList.clear();
        }

        if (itemList != null && !itemList.isEmpty()) {
            resultList.addAll(itemList);
        }
        resultAdapter.setData(resultList);
        resultWrapperAdapter.notifyDataSetChanged();
        // The no-results text shows only when nothing is listed and a keyword is set, so an
        // emptied field never shows it.
        emptyTextView.setVisibility(resultAdapter.getItemCount() == 0 && !keyword.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void postSearchResult(List<LPPlayItem> itemList) {
        // Posting to the main-looper handler keeps list and view updates on the main thread,
        // whichever thread ran the callback.
        mainHandler.post(() -> onSearchResult(itemList));
    }

    /**
     * While a keyword is set, only the searching panel shows. With no keyword, the history list
     * shows whenever NasSearchHistory returns a list, even an empty one; the tips view shows only
     * when it returns null.
     */
    private void refreshHistory() {
        if (!TextUtils.isEmpty(keyword)) {
            searchingView.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.GONE);
            return;
        }

        emptyTextView.setVisibility(View.GONE);
        searchingView.setVisibility(View.GONE);
        List<LPPlayItem> list = NasSearchHistory.getHistory();
        if (list != null) {
            tipsView.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.VISIBLE);
            historyAdapter.setData(list);
            historyWrapperAdapter.notifyDataSetChanged();
        } else {
            tipsView.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void postRefreshHistory() {
        mainHandler.post(this::refreshHistory);
    }

    // Consumes all touches so they do not reach the views below this page
    private static boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Does nothing for an empty keyword. Otherwise it hides the empty text, history and tips and
     * the keyboard before querying.
     */
    private void doSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        emptyTextView.setVisibility(View.GONE);
        resultRecyclerView.requestLayout();
        UiUtils.hideKeyboard(getActivity());
        historyRecyclerView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        // While a load-more is pending, the first page is requested directly. Otherwise refresh()
        // starts it through the list's refresh listener, a NasRefreshListener built with this
        // fragment.
        if (isRequesting) {
            isLoadingMore = false;
            loadPage(searchType);
        } else {
            resultRecyclerView.refresh();
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a search and is consumed; other actions return false
        // and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            return true;
        }

        return false;
    }

    private void setDeleteVisible(boolean show) {
        deleteView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void onKeywordChanged(String keywordStr) {
        // Null or empty input becomes an empty keyword and other input is trimmed, so a keyword of
        // only spaces counts as empty.
        keyword = TextUtils.isEmpty(keywordStr) ? "" : keywordStr.trim();
        postRefreshHistory();

        // Clearing the keyword empties the result adapter at once; replies still in flight are
        // dropped by the keyword check in loadPage.
        if (TextUtils.isEmpty(keyword)) {
            resultRecyclerView.setAdapter(resultWrapperAdapter);
            resultAdapter.setData(null);
            resultWrapperAdapter.notifyDataSetChanged();
        }
    }

    private void clearKeyword(View view) {
        // Setting empty text fires the text watcher, which resets keyword and the result adapter.
        searchEdit.setText("");
    }

    private void clearHistory(View view) {
        NasSearchHistory.clear();
        postRefreshHistory();
    }

    /**
     * Marks a load-more in flight, so loadPage appends from the end of resultList and doSearch
     * knows a request is pending.
     */
    private void onLoadMore() {
        isLoadingMore = true;
        isRequesting = true;
        loadPage(searchType);
    }

    private void onBackClicked(View view) {
        // A nested page is popped from its parent fragment, a top-level page from the activity.
        if (getParentFragment() != null) {
            FragmentUtils.popTopFragment(getParentFragment());
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    private String getDeviceUdn() {
        // Yields an empty string when the device is not a RemoteDevice or has no identity or UDN.
        if (device instanceof RemoteDevice) {
            RemoteDevice remoteDevice = (RemoteDevice) device;
            if (remoteDevice.getIdentity() != null && remoteDevice.getIdentity().getUdn() != null) {
                return remoteDevice.getIdentity().getUdn().toString();
            }
        }

        return "";
    }

    /**
     * A new type clears the shown results and, if a keyword is set, searches again with the new
     * code.
     */
    private void onSearchTypeChanged(RadioGroup group, int checkedId) {
        selectSearchType(checkedId);
        resultRecyclerView.setAdapter(resultWrapperAdapter);
        resultAdapter.setData(null);
        resultWrapperAdapter.notifyDataSetChanged();
        doSearch();
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Bound to the main looper; every search result and every history refresh is posted through
     * it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
    };

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When the fragment is hidden, both wrapped adapters are redrawn on the main thread; the
        // null checks cover a message that arrives before initView has built them.
        if (data instanceof SkinChangeEvent) {
        } else if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            boolean flag = menuObject.getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE);
            if (flag) {
                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            if (resultWrapperAdapter != null) {
                                resultWrapperAdapter.notifyDataSetChanged();
                            }

                            if (historyWrapperAdapter != null) {
                                historyWrapperAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Sets up the shared option dialog for the entry at position in listSong, with the delete,
     * singer and album options turned off.
     */
    public void showSongOptions(int position, List<AlbumInfo> listSong) {
        setAlbumInfos(listSong, position);
        setDelOption(false);
        setFavoriteOption();
        setSingerOption(false);
        setAlbumOption(false);

        // Play-last is shown only from version 1.2 and when tracks from the UPnPServer source can
        // be added to the queue.
        if (VersionChecker.INSTANCE.isVersionAtLeast("1.2") && MusicPlaybackHandler.getInstance().canAddToQueue("UPnPServer")) {
            playOptionItem.bVisible = true;
        } else {
            playOptionItem.bVisible = false;
        }

        showDlg(cview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_nas_search;
    }

    @Override
    public void setNextPlayOptionStatus() {
        // The sixth option entry is enabled only when the UPnPServer source can add to the queue;
        // moptionList must hold at least six entries, or get throws.
        moptionList.get(5).bEnable = (MusicPlaybackHandler.getInstance().canAddToQueue("UPnPServer"));
    }

}
