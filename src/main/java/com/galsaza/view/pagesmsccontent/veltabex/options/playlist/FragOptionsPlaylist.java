/*
 * Shows the user's playlists from VeltabexApi in a pull-to-refresh grid, with a text filter, a
 * sort order, an edit mode for deleting or unfollowing, and creation of new playlists. Loaded
 * lists land in playlists on the main thread. refreshPlaylistsAsync copies that list into
 * playlistsSnapshot and queues filterAndSortPlaylists on a single-thread executor, which posts the
 * sorted, filtered result back to showPlaylists for the adapter. Edit-mode, delete-marker and
 * refresh changes travel as Bundle messages keyed by a "Key" string through uiHandler on the main
 * looper. Create, delete and unfollow call the API and, on success, reload or remove the item
 * before rebuilding the shown list.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.playlist;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.veltabex.adapter.PlaylistAdapter2;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexSortBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import app.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lang.ThemeUtils;

import app.navigation.VeltabexNavigator;

import org.greenrobot.eventbus.ThreadMode;

import veltabex.VeltabexApi;
import veltabex.VeltabexSession;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import widget.VeltabexSortPopup;
import app.dialog.ActionSheetDialog;
import app.dialog.InputDialog2;
import app.dialog.MessageDialog;

import ui.ViewUtils;

public class FragOptionsPlaylist extends FragVeltabexSortBase {
    /**
     * bindSlots uses these views without null checks, so initView must assign them before
     * bindSlots runs.
     */
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private Button createPlaylistButton = null;
    private TextView finishButton = null;
    private EditText filterEditText = null;
    private ImageView clearFilterButton = null;
    private ImageView sortButton = null;
    private RelativeLayout emptyInfoLayout = null;
    private TextView emptyHintView = null;

    /**
     * Full list last delivered by the API; it is changed on the main thread by removals and by
     * clearing bClickedDel flags, while the executor reads only the copy in playlistsSnapshot.
     */
    private List<VeltabexBaseItem> playlists = null;
    /**
     * Holds the sorted, filtered rows actually on screen, which can differ in order and length
     * from playlists; positions from click listeners index into this list.
     */
    private PlaylistAdapter2 playlistAdapter = null;
    int currentIndex = 0;
    /**
     * The last opened playlist.
     */
    private VeltabexPlaylistItem openedPlaylist = null;
    /**
     * Created lazily by refreshPlaylistsAsync; with a single thread, filter passes run one at a
     * time in the order they were submitted.
     */
    private ExecutorService executor;
    /**
     * Copy of playlists taken on the main thread for the executor pass.
     */
    private volatile List<VeltabexBaseItem> playlistsSnapshot = null;
    /**
     * Current filter box text; it stays null until the first text change, and TextUtils.isEmpty
     * treats null as no filter.
     */
    private String filterText;
    /**
     * Set in initView from the application instance; showPrivacyDialog reads it, so that dialog
     * needs initView to have run.
     */
    private Resources resources;

    /**
     * Runs on the main looper; each message carries a "Key" string in its data Bundle that picks
     * one branch, and the index branches also read "Curr_Index". Sending through it defers the UI
     * work to a later loop pass even when the sender is already on the main thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String key = bundle.getString("Key");
            // Swaps the header buttons to match isEditMode, which the sender has already toggled:
            // finish shows only while editing, and more and create show only outside it.
            if (key.equals("Edit")) {//编辑
                if (isEditMode) {
                    finishButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.INVISIBLE);
                    createPlaylistButton.setVisibility(View.INVISIBLE);
                } else {
                    finishButton.setVisibility(View.INVISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    createPlaylistButton.setVisibility(View.VISIBLE);
                }
            } else if (key.equals("Del_Status")) {
                // Works on the adapter's list because Curr_Index comes from an adapter position.
                List<VeltabexBaseItem> array = playlistAdapter.getItems();
                int index = bundle.getInt("Curr_Index");
                for (int i = 0; i < array.size(); i++) {
                    VeltabexBaseItem item = array.get(i);
                    if (item instanceof VeltabexPlaylistItem) {
                        VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) item;
                        if (i == index) {
                            playlist.bClickedDel = true;
                        } else {
                            playlist.bClickedDel = false;
                        }
                        array.set(i, playlist);
                    }
                }
                playlistAdapter.setItems(array);
                playlistAdapter.notifyDataSetChanged();
            } else if (key.equals("Remove_Item")) {
                if (FeatureFlags.isMusicSourceSpecial) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
                try {
                    // getInt yields an int, so List.remove(int) removes by position in playlists,
                    // not by object; an out-of-range index is caught and printed, and the steps
                    // below still run.
                    playlists.remove(bundle.getInt("Curr_Index"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty list shows the empty view and leaves the adapter untouched;
                // otherwise every delete flag is cleared and the adapter is given playlists
                // directly, without the filter or sort pass.
                if (playlists == null || playlists.size() <= 0) {
                    setEmptyViewVisible(true);
                } else {
                    setEmptyViewVisible(false);
                    for (int i = 0; i < playlists.size(); i++) {
                        VeltabexBaseItem item = playlists.get(i);
                        if (item instanceof VeltabexPlaylistItem) {
                            VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) item;
                            playlist.bClickedDel = false;
                            playlists.set(i, playlist);
                        }
                    }
                    playlistAdapter.setItems(playlists);
                    playlistAdapter.notifyDataSetChanged();
                }
            } else if (key.equals("Refresh")) {//刷新UI
                for (int i = 0; i < playlists.size(); i++) {
                    VeltabexBaseItem item = playlists.get(i);
                    if (item instanceof VeltabexPlaylistItem) {
                        VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) item;
                        playlist.bClickedDel = false;
                        playlists.set(i, playlist);
                    }
                }
                refreshPlaylistsAsync();
            }

        }
    };

    private boolean isEditMode = false;

    InputDialog2 newPlaylistDialog = null;

    MessageDialog deleteDialog = null;

    @Override
    public void bindSlots() {
        // Wires all listeners; playlistAdapter and ptrGridView are dereferenced here, so initView
        // must have created them first.
        super.bindSlots();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and the special loading dialog before leaving, then pops from
                // the parent fragment when nested, otherwise from the activity.
                UiUtils.hideKeyboard(getActivity());
                if (FeatureFlags.isMusicSourceSpecial) {
                    dismissMusicSourceSpecialDialog();
                }
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getActivity());
                // Only entering edit mode reconfigures the grid, to one column with edit rows; the
                // header buttons change later through the Edit message.
                isEditMode = !isEditMode;
                if (isEditMode) {
                    playlistAdapter.setEditMode(true);
                    ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    ptrGridView.getRefreshableView().setNumColumns(1);
                    ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
                    ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);
                }
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Edit");
                message.setData(bundle);
                uiHandler.sendMessage(message);
            }
        });
        createPlaylistButton.setOnClickListener(this::onCreateClick);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode back to two columns, clears delete flags, calls
                // clearPlaylistCache and rebuilds the shown list from the playlists already held.
                // With null playlists it returns before toggling, so isEditMode stays as it was.
                UiUtils.hideKeyboard(getActivity());
                if (playlists == null) {
                    return;
                }
                // Toggled before the check, so the grid reset runs only when the flag flips from
                // true to false.
                isEditMode = !isEditMode;
                if (!isEditMode) {
                    playlistAdapter.setEditMode(false);
                    ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    ptrGridView.getRefreshableView().setNumColumns(2);
                    ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(0xffffffff));
                    ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);
                }
                for (int i = 0; i < playlists.size(); i++) {
                    VeltabexBaseItem item = playlists.get(i);
                    if (item instanceof VeltabexPlaylistItem) {
                        VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) item;
                        playlist.bClickedDel = false;
                        playlists.set(i, playlist);
                    }
                }

                // The refresh right after works from the in-memory playlists; it does not wait for
                // any new fetch.
                clearPlaylistCache();
                refreshPlaylistsAsync();

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Edit");
                message.setData(bundle);
                uiHandler.sendMessage(message);
            }
        });
        // A tap on an item's control marks that row through the Del_Status message.
        playlistAdapter.setItemClickListener(new PlaylistAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Del_Status");
                bundle.putInt("Curr_Index", index);
                message.setData(bundle);
                uiHandler.sendMessage(message);
            }
        });
        // The delete tap opens the confirmation dialog for that adapter position.
        playlistAdapter.setDeleteClickListener(new PlaylistAdapter2.DeleteClickListener() {
            @Override
            public void onDeleteClick(int index) {
                showDeleteDialog(index);
            }
        });
        // A row tap clears all delete markers through the Refresh message.
        playlistAdapter.setRowClickListener(new PlaylistAdapter2.RowClickListener() {
            @Override
            public void onRowClick(int index) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("Key", "Refresh");
                bundle.putInt("Curr_Index", index);
                message.setData(bundle);
                uiHandler.sendMessage(message);
            }
        });
        // Only pull-up is enabled by the PULL_FROM_END mode, and it reloads from the API; the
        // pull-down handler does nothing.
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadPlaylists();
            }
        });
        // Opens the tapped playlist in a detail fragment in playlist mode and remembers it in
        // openedPlaylist, so a later delete message can remove that exact object. Nested fragments
        // replace through the parent; otherwise the activity container R.id.vfrag is replaced.
        ptrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UiUtils.hideKeyboard(getActivity());
                List<VeltabexBaseItem> array = playlistAdapter.getItems();
                // A position past the end of the shown list, or a missing list, is ignored.
                if (array == null || array.size() <= position) {
                    return;
                } else {
                    // Keeps the position of the last opened playlist.
                    currentIndex = position;
                }
                // The cast assumes every row in the adapter data is a VeltabexPlaylistItem.
                VeltabexPlaylistItem item = (VeltabexPlaylistItem) array.get(position);
                openedPlaylist = item;
                FragVeltabexDetail detailFragment = new FragVeltabexDetail();
                detailFragment.setPlaylistMode(true);
                detailFragment.setPlaylistItem(item);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), detailFragment, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, detailFragment, true);
                }
            }
        });
        sortButton.setOnClickListener(this::onSortClick);
        clearFilterButton.setOnClickListener(this::onClearFilterClick);
        // The search key only hides the keyboard, since filtering already runs on each text
        // change.
        filterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getActivity());
                    return true;
                }

                return false;
            }
        });
        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text, shows the clear button only when there is text, and
                // queues a filter pass, so typing "ab" queues two passes.
                filterText = s.toString();
                clearFilterButton.setVisibility(TextUtils.isEmpty(filterText)? View.GONE: View.VISIBLE);
                refreshPlaylistsAsync();
            }
        });
    }

    @Override
    public void initUtils() {
        // Applies the status bar style to the page view and, once it exists, colors the finish
        // text.
        super.initUtils();

        ViewUtils.applyStatusBarStyle(cview, true);

        if (finishButton != null) {
            finishButton.setTextColor(ThemeColors.whiteIcon);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // Looks up every view, styles the grid and the edit button, creates the adapter, and
        // starts a load only when no playlists are held yet.
        resources = WAApplication.sInstance.getResources();
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);//编辑
        createPlaylistButton = (Button) cview.findViewById(R.id.create_playlist);
        finishButton = (TextView) cview.findViewById(R.id.vfinish);
        emptyInfoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);
        ptrGridView = (PTRGridView) cview.findViewById(R.id.vgrid);

        // Pull-up only, white loading text and no scrolling cache; onResume and the finish button
        // reapply these same settings.
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(0xffffffff));
        ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);

        filterEditText = (EditText)cview.findViewById(R.id.veltabex_favorite_filter_et);
        filterEditText.setHint("Filter my playlists");
        clearFilterButton = (ImageView) cview.findViewById(R.id.veltabex_favorite_filter_del);
        sortButton = (ImageView) cview.findViewById(R.id.veltabex_favorite_sort);

        finishButton.setText(ThemeUtils.getLocalizedText("veltabex_Finish"));
        titleView.setText(ThemeUtils.getLocalizedText("veltabex_Playlists"));
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        initPageView(cview);

        moreButton.setVisibility(View.VISIBLE);

        // The edit icon is tinted white with gray while pressed; if either helper returns null the
        // button keeps its default look.
        Drawable editIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.selector_icon_edit);
        editIcon = ThemeUtils.mutateDrawable(editIcon);
        ColorStateList whiteList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);

        if (whiteList != null && editIcon != null) {
            Drawable scEdit = ThemeUtils.tintDrawable(editIcon, whiteList);

            moreButton.setTextColor(whiteList);
            moreButton.setBackground(scEdit);
        }

        // Only RelativeLayout params are changed to wrap content; other parameter types keep their
        // sizes.
        ViewGroup.LayoutParams moreLayoutParam = moreButton.getLayoutParams();
        if (moreLayoutParam != null) {
            if (moreLayoutParam instanceof RelativeLayout.LayoutParams) {
                moreLayoutParam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                moreLayoutParam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                moreButton.setLayoutParams(moreLayoutParam);
            }
        }
        moreButton.setPadding(0, 0, 0, 0);

        createPlaylistButton.setBackgroundResource(R.drawable.inset_add_right1);

        playlistAdapter = new PlaylistAdapter2(getActivity(), this);
        ptrGridView.setAdapter(playlistAdapter);

        // Skips the fetch when a non-empty list is already held from an earlier load.
        if (playlists == null || playlists.size()<=0) {
            loadPlaylists();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reapplies the grid settings each time the page returns, and the column count from
     * TabletUtils replaces any one-column layout from edit mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(0xffffffff));

        ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);
        ptrGridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());
    }
    /**
     * Registered only between onStart and onStop, so tablet events reach this page only while it
     * is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; recomputes the column count whenever a tablet layout event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        ptrGridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());
    }

    private void onCreateClick(View view) {
        UiUtils.hideKeyboard(getActivity());
        // Hides the keyboard, then asks for a name; the privacy choice follows in
        // showNewPlaylistDialog.
        showNewPlaylistDialog();
    }

    private void onSortClick(View view) {
        UiUtils.hideKeyboard(getActivity());

        // The popup is given the same key string that filterAndSortPlaylists reads for the sort
        // order.
        VeltabexSortPopup.show(this, "veltabex_favorite_playlists_order");
    }

    private void onClearFilterClick(View view) {
        // Clearing the text fires the text watcher, which hides this button and reruns the filter
        // pass.
        filterEditText.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_option_playlist;
    }


    //----------------------data---------------------------------

    private static int comparePlaylists(int order, VeltabexBaseItem item1, VeltabexBaseItem item2) {
        // Order 2 puts the newest update time first: with t1 = 100 and t2 = 200, Long.compare(200,
        // 100) is 1, so item2 sorts before item1. Items that are not VeltabexPlaylistItem count as
        // time 0 and sink to the end. Other orders compare names with String.compareTo, which is
        // case-sensitive ("Zoo" comes before "apple"). An empty or missing name sorts before any
        // other name.
        int ret = 0;

        // order 2: most recently updated first; otherwise by name
        if (2 == order) {
            // Items that are not playlists get time 0, so under order 2 they sort after every
            // playlist with a positive update time.
            long t1 = (item1 instanceof VeltabexPlaylistItem)?((VeltabexPlaylistItem)item1).getUpdateAt():0;
            long t2 = (item2 instanceof VeltabexPlaylistItem)?((VeltabexPlaylistItem)item2).getUpdateAt():0;

            ret = Long.compare(t2, t1);
        }
        else {
            // A null name is treated as empty so compareTo never runs on null.
            String name1 = (item1.name == null)? "": item1.name;
            String name2 = (item2.name == null)? "": item2.name;

            ret = name1.compareTo(name2);
        }

        return ret;
    }

    private void showPlaylists(List<VeltabexBaseItem> items) {
        // The empty view follows the filtered count, so a filter that matches nothing also shows
        // the no-results hint; the adapter is left alone if initView has not created it.
        setEmptyViewVisible(items.size() == 0);

        if (playlistAdapter == null) {
            return;
        }

        playlistAdapter.setItems(items);
        playlistAdapter.notifyDataSetChanged();
    }

    private void filterAndSortPlaylists() {
        // Runs on the executor thread and works only on new local lists, the snapshot, the stored
        // sort order and filterText; the result reaches the views only through the post at the
        // end.
        List<VeltabexBaseItem> items1 = new ArrayList<VeltabexBaseItem>();

        // The volatile field is read once, so a newer snapshot written during this pass cannot mix
        // with the one in use.
        List<VeltabexBaseItem> source = playlistsSnapshot;
        if (source != null && !source.isEmpty()) {
            items1.addAll(source);
        }

        // Order 0 keeps the API order; any other value sorts through comparePlaylists, where 2
        // means newest first and the rest sort by name.
        int order = VeltabexNavigator.getSortOrder("veltabex_favorite_playlists_order");

        if (order != 0){
            // List.sort is stable, so items that compare equal keep their API order.
            items1.sort(( VeltabexBaseItem item1, VeltabexBaseItem item2) -> {
                return comparePlaylists(order, item1, item2);
            });
        }

        List<VeltabexBaseItem> items2 = new ArrayList<VeltabexBaseItem>();

        // Matching is a case-insensitive substring test in Locale.ROOT, so "rock" matches "Classic
        // ROCK"; with a filter set, null and nameless items are dropped, while without one they
        // stay.
        if (TextUtils.isEmpty(filterText)) {
            items2.addAll(items1);
        }
        else {
            for (VeltabexBaseItem item : items1) {
                if (item == null || TextUtils.isEmpty(item.name)) {
                    continue;
                }

                String itemText = item.name.toUpperCase(Locale.ROOT);

                if (itemText.contains(filterText.toUpperCase(Locale.ROOT))) {
                    items2.add(item);
                }
            }
        }

        // Views are touched only on the main thread, so the finished list is posted there.
        UiUtils.postToMainThread(()->{
            showPlaylists(items2);
        });
    }

    private void onPlaylistsLoaded(List<VeltabexBaseItem> items) {
        // Handles a list that getPlaylists returned directly: ends the pull animation, dismisses
        // the loading UI, stores the list and rebuilds the shown rows.
        ptrGridView.onRefreshComplete();

        if (FeatureFlags.isMusicSourceSpecial) {
            dismissMusicSourceSpecialDialog();
        } else {
            dismissLoadingView();
        }
        playlists = items;

        refreshPlaylistsAsync();
    }

    private void clearPlaylistCache() {
        // Passes false and no callback, so no result is handled on this page.
        VeltabexApi.fetchPlaylists(false , null);
    }

    private void refreshPlaylistsAsync() {
        // Every caller shown here runs on the main thread, where playlists changes; the list is
        // copied into playlistsSnapshot before queueing so the executor never iterates the live
        // list.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        // A null playlists list leaves the snapshot null, which yields an empty result and the
        // empty view. A queued pass reads the field when it starts, so it may use a copy made by a
        // later call.
        playlistsSnapshot = (playlists == null)? null: new ArrayList<VeltabexBaseItem>(playlists);
        executor.execute(()->{
            filterAndSortPlaylists();
        });
    }

    private void loadPlaylists() {
        // Shows a loading UI, then asks the API for playlists with playlistCallback. A non-empty
        // list returned directly is applied at once on the main thread; a null or empty return
        // leaves the screen to the callback.
        setEmptyViewVisible(false);

        if (FeatureFlags.isMusicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        List<VeltabexBaseItem> items = VeltabexApi.getPlaylists(false, playlistCallback);

        if (items != null && !items.isEmpty()) {
            UiUtils.postToMainThread(()->{
                onPlaylistsLoaded(items);
            });
        }
    }

    private void showPrivacyDialog(final String newPlaylistName) {
        // The color is read before the activity check, so resources must already be set even if
        // the method then returns.
        int color = resources.getColor(R.color.color_44a1dc);
        if(getActivity()==null){
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).build()
                .setCancelable(true).setCancelTextColor(color)
                .setCanceledOnTouchOutside(true);

        dialog.setTitle("");
        dialog.setCancelText(ThemeUtils.getLocalizedText("veltabex_Cancel"));

        // Private maps to createPlaylist flags (0, 0), Public to (1, 0) and Collaborative to (0,
        // 1); cancel does nothing.
        dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Private"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
            @Override
            public void onItemClick(int which) {
                createPlaylist(newPlaylistName, 0, 0);
            }
        });

        dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Public"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
            @Override
            public void onItemClick(int which) {
                createPlaylist(newPlaylistName, 1, 0);
            }
        });

        dialog.addItem(ThemeUtils.getLocalizedText("veltabex_Collaborative"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
            @Override
            public void onItemClick(int which) {
                createPlaylist(newPlaylistName, 0, 1);
            }
        });

        dialog.setCancelListener(new ActionSheetDialog.ActionSheetCancelListener() {

            @Override
            public void onCancel() {
            }
        });

        dialog.show();
    }

    private void createPlaylist(String newPlaylistName, int isPublic, int isCollaborative) {
        // On success the whole list is reloaded rather than the returned items inserted, and the
        // loading UI is shown again and dismissed by that reload; on error only the loading UI is
        // dismissed.
        if (FeatureFlags.isMusicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        VeltabexApi.createPlaylist(newPlaylistName, "", isPublic, isCollaborative, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable error, int errorCode) {
                UiUtils.postToMainThread(()->{
                    if (FeatureFlags.isMusicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                });
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                loadPlaylists();
            }
        });
    }

    private void showDeleteDialog(final int ComparisonValues) {
        // Closes any delete dialog still showing before building a new one for this adapter
        // position.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        List<VeltabexBaseItem> array = playlistAdapter.getItems();
        if (array == null || array.size() <= ComparisonValues) {
            return;
        }

        VeltabexPlaylistItem info = (VeltabexPlaylistItem) array.get(ComparisonValues);

        int color = ThemeColors.accentTertiary;
        deleteDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        deleteDialog.show();
        deleteDialog.setTitle(ThemeUtils.getLocalizedText("veltabex_Please_note"));
        deleteDialog.setMessage(ThemeUtils.getLocalizedText("veltabex_Are_you_sure_want_to_delete_this_playlist_"));
        deleteDialog.setCancelTextAndColor(ThemeUtils.getLocalizedText("veltabex_Cancel"), color);
        deleteDialog.setOptionTextAndColor(ThemeUtils.getLocalizedText("veltabex_Delete"), color);
        deleteDialog.setTwoButtonMode(true);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onOption() {
                deleteDialog.dismiss();
                VeltabexUserInfo info1 = VeltabexSession.getUserInfo();
                // Stops if playlists is empty or no user info is available.
                if (playlists.isEmpty() || info1 == null) {
                    return;
                }
                List<VeltabexBaseItem> current = playlistAdapter.getItems();
                // The row is found again by reference, so a list rebuilt while the dialog was open
                // still resolves to the right position, and a row no longer shown cancels the
                // action.
                int index = (current == null)? -1: current.indexOf(info);
                if (index < 0) {
                    return;
                }
                // the user's own playlists are deleted, others are unfollowed
                if ((!TextUtils.isEmpty(info.owner_name) && info.owner_name.equals(info1.getUserName()))
                        || (!TextUtils.isEmpty(info.owner_id) && info.owner_id.equals(info1.getUserId()))) {
                    // Matching uses exact equality on the user name or user id. Any match counts
                    // as the user's own playlist and deletes it;
                    // otherwise the playlist is only unfollowed.
                    deletePlaylist(index);
                } else {
                    unfollowPlaylist(index);
                }
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        });
    }

    private void unfollowPlaylist(int ComparisonValues) {
        // Resolves the adapter row again, ignoring out-of-range positions and rows that are not
        // playlists, then calls unsubscribePlaylist with the playlist id.
        List<VeltabexBaseItem> array = playlistAdapter.getItems();
        if (array == null || array.size() <= ComparisonValues) {
            return;
        }

        VeltabexBaseItem v = array.get(ComparisonValues);
        if (!(v instanceof VeltabexPlaylistItem)) {
            return;
        }
        VeltabexPlaylistItem info = (VeltabexPlaylistItem)v;

        if (FeatureFlags.isMusicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        VeltabexApi.unsubscribePlaylist(info.id, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable error, int errorCode) {
                UiUtils.postToMainThread(()->{
                    if (FeatureFlags.isMusicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                });
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                UiUtils.postToMainThread(()->{
                    if (FeatureFlags.isMusicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }

                    // Removed by equality rather than position, so the adapter position passed in
                    // never has to match an index in playlists.
                    playlists.remove(info);

                    refreshPlaylistsAsync();
                });
            }
        });
    }

    private void deletePlaylist(int ComparisonValues) {
        // Follows the same steps as unfollowPlaylist but calls deletePlaylist on the API;
        // playlists changes only after success, on the main thread.
        List<VeltabexBaseItem> array = playlistAdapter.getItems();
        if (array == null || array.size() <= ComparisonValues) {
            return;
        }

        VeltabexBaseItem v = array.get(ComparisonValues);
        if (!(v instanceof VeltabexPlaylistItem)) {
            return;
        }
        VeltabexPlaylistItem info = (VeltabexPlaylistItem)v;

        if (FeatureFlags.isMusicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        VeltabexApi.deletePlaylist(info.id, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable error, int errorCode) {
                UiUtils.postToMainThread(()->{
                    if (FeatureFlags.isMusicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                });
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                UiUtils.postToMainThread(()->{
                    if (FeatureFlags.isMusicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }

                    playlists.remove(info);

                    refreshPlaylistsAsync();
                });
            }
        });
    }

    private void showNewPlaylistDialog() {
        // A new dialog is built on each call and the field keeps only the latest one.
        newPlaylistDialog = new InputDialog2(getActivity(), R.style.CustomDialog, false);
        newPlaylistDialog.setTitleText(ThemeUtils.getLocalizedText("veltabex_New_playlist"));
        newPlaylistDialog.setMessageText(ThemeUtils.getLocalizedText("veltabex_Enter_a_name_for_this_playlist"));
        newPlaylistDialog.setCancelButton(ThemeUtils.getLocalizedText("veltabex_Cancel"), ThemeColors.accentTertiary);
        newPlaylistDialog.setConfirmButton(ThemeUtils.getLocalizedText("veltabex_Create"), ThemeColors.accentTertiary);
        newPlaylistDialog.setConfirmEnabled(true);
        newPlaylistDialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(String value) {
                // Confirm always closes the dialog; a blank name stops there, and any other name
                // goes on to the privacy choice.
                newPlaylistDialog.dismiss();

                if (StringUtils2.isBlank(value)) {
                    return;
                }

                showPrivacyDialog(value);
            }

            @Override
            public void onCancel() {
                newPlaylistDialog.dismiss();
            }
        });
        newPlaylistDialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
            @Override
            public void onInputChanged(CharSequence s, Button confirmButton) {
            }
        });
        newPlaylistDialog.show();

    }

    @Override
    public void onSortSettingChanged(boolean newOrder) {
        // Any sort change reruns the filter pass, which reads the stored order itself, so newOrder
        // is not used.
        refreshPlaylistsAsync();
    }

    //------------------callback----------------------------
    VeltabexApi.ItemsCallback playlistCallback = new VeltabexApi.ItemsCallback() {
        // Both results are posted to the main thread before touching views or playlists.
        @Override
        public void onError(Throwable error, int errorCode) {
            UiUtils.postToMainThread(()->{
                onFailed();
            });
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
            UiUtils.postToMainThread(()->{
                onLoaded(items);
            });
        }

        private void onFailed() {
            // A failure keeps the last playlists and redraws them, so the page still shows the
            // earlier list after a failed pull-up.
            ptrGridView.onRefreshComplete();
            if (FeatureFlags.isMusicSourceSpecial) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }

            refreshPlaylistsAsync();
        }

        private void onLoaded(List<VeltabexBaseItem> items) {
            // Replaces playlists with whatever was returned; a null or empty list leads the filter
            // pass to show the empty view.
            ptrGridView.onRefreshComplete();
            if (FeatureFlags.isMusicSourceSpecial) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }

            playlists = items;

            refreshPlaylistsAsync();
        }
    };

    private void setEmptyViewVisible(boolean visible) {
        // Showing the empty view also resets its hint to the localized no-results text.
        if (visible) {
            emptyInfoLayout.setVisibility(View.VISIBLE);

            String noResult = ThemeUtils.getLocalizedText("veltabex_No_Results");

            emptyHintView.setText(noResult);
        } else {
            emptyInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // A renamed playlist triggers a full reload; a deleted one is removed from playlists by
        // reference using openedPlaylist, the last playlist opened from this page, and the shown
        // rows are rebuilt.
        super.update(o, arg);
        if (arg instanceof MessageItem){
            MessageItem item = (MessageItem) arg;
            if (item.getType() == MessageType.Type_Edit_Playlist_Name){
                loadPlaylists();
            }else if (item.getType() == MessageType.Type_Delete_Playlist){
                // Nothing is removed until the handler and the adapter exist, that is, after the
                // view has been set up.
                if (uiHandler==null){
                    return;
                }
                if (playlistAdapter==null){
                    return;
                }
                // Removes the last opened playlist, and then redraws.
                if (playlists!=null && playlists.size()>0){
                    playlists.remove(openedPlaylist);
                }
                refreshPlaylistsAsync();
            }
        }
    }
}
