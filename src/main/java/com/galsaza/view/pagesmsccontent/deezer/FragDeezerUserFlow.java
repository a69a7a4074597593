/*
 * Shows the tracks of one Deezer entry in a pull-to-refresh list and lets the user play them, pick
 * one for an alarm, or open an options dialog for a track. A caller sets the entry and title
 * before the view is built. When the list is empty, onResume fetches the entry's content through
 * DeezerRepository: a result returned directly is applied silently, and the asynchronous callback
 * result is applied visibly. Both paths end in applyEntry, which fills the adapter and switches
 * the empty and loading views. The scroll position is saved in onPause and restored at the end of
 * each onResume.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTrackDetailAdapter;
import alarm.AlarmMusicHelper;
import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerUserFlow extends FragDeezerBase {
    /**
     * The entry whose tracks are shown. setEntry sets it before display, and applyEntry replaces
     * it only when a fetched entry has at least one track. Its url and title also describe the
     * play queue built on item click.
     */
    private DeezerEntry currentEntry = null;
    private DeezerTrackDetailAdapter adapter = null;

    /**
     * Set through setTitle. initView copies it into the header, so setTitle must run before the
     * view is created to have any visible effect.
     */
    String title = "";
    /**
     * Message passed to the empty view when a non-silent result has no tracks.
     */
    String emptyText = "";

    private View headerView;
    private TextView titleView;
    private Button backButton, moreButton;
    /**
     * Both the back and more buttons share this listener, but it acts only on the back button. It
     * pops from the parent fragment's stack when this page is nested, otherwise from the
     * activity's navigator.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }

    };

    /**
     * First visible row and its pixel offset from the list top. Both are captured in onPause and
     * restored in onResume; starting at 0 and 0 means the top of the list.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;


    @Override
    public void initUtils() {
        ViewUtils.setVisible(cview, true);
    }

    @Override
    public void initView() {
        // bindSlots attaches listeners to the buttons and adapter assigned here, so initView must
        // have run before bindSlots.
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(title);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // INVISIBLE, unlike GONE, keeps the button's space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        ListView innerView = listView.getRefreshableView();
        innerView.setDivider(null);
        adapter = new DeezerTrackDetailAdapter(this);
        listView.setAdapter(adapter);

    }

    /**
     * Posts onRefreshComplete to the handler, so a callback arriving on another thread still stops
     * the pull-to-refresh indicator on the handler's thread.
     */
    private void finishRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * With silent true (the direct return in onResume), a null or empty entry changes nothing,
     * leaving the loading view up for the callback to resolve. With silent false, it clears the
     * list and shows the empty view. A non-empty entry is applied either way and becomes
     * currentEntry.
     */
    private void applyEntry(DeezerEntry entry, boolean silent) {
        if (entry == null
                || entry.content == null
                || entry.content.entries == null
                || entry.content.entries.size() == 0) {
            if (!silent) {
                adapter.setTracks(null);
                showEmptyView2(cview, true, emptyText);
                dismissLoadingView();
            }

            return;
        }

        currentEntry = entry;

        adapter.setTracks(entry.content.entries);

        showEmptyView2(cview, false, null);
        dismissLoadingView();
    }

    /**
     * Fetch callback tied to one url, so every retry re-requests that same url. Failures one to
     * three each trigger another fetchEntry. The fourth failure stops the refresh, hides loading
     * and shows an error. A non-null success resets the count to 0.
     */
    class TrackEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        String url = null;

        TrackEntryCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            // A null success is ignored: the failure count and the views stay as they are.
            if (result == null) return;

            failureCount = 0;
            finishRefresh();
            applyEntry(result, false);
        }

        @Override
        public void onFailure(Throwable rx) {
            //don't continue to fail indefinitely
            if (++failureCount <= 3)
                DeezerRepository.fetchEntry(url, this);
            else
            {
                // Called directly, not through finishRefresh, so this runs on whichever thread
                // delivers the failure.
                listView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI","Deezer FragDeezerUserFlow获取trackEntry失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * Reused across resumes while the entry's url stays the same, so its failure count carries
     * over until a success resets it.
     */
    TrackEntryCallback entryCallback = null;

    @Override
    public void onResume() {
        super.onResume();

        if (currentEntry == null)
            return;

        // Fetches only when the adapter holds no tracks, so returning to a filled list keeps it
        // without a new request.
        if (adapter.getTracks() == null || adapter.getTracks().size() == 0) {
            String url = currentEntry.url;
            // A new callback is created only for a different url, which also starts the failure
            // count over for that url.
            if (entryCallback == null || !TextUtils.equals(url, entryCallback.url)) {
                entryCallback = new TrackEntryCallback(url);
            }

            showLoadingView();
            // fetchEntry can hand back an entry directly as well as call the callback. Applying
            // that return silently means a null or empty value keeps the loading view until the
            // callback reports.
            DeezerEntry result = DeezerRepository.fetchEntry(url, entryCallback);
            applyEntry(result, true);
        }

        // Runs even while a fetch is pending. It restores the position saved in onPause, or the
        // top (0, 0) on first show.
        listView.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }

    @Override
    public void onPause() {
        super.onPause();
        scrollPosition = listView.getRefreshableView().getFirstVisiblePosition();
        View v = listView.getRefreshableView().getChildAt(0);
        // When there are no child rows, as with an empty list, the offset falls back to 0.
        scrollOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    public void setEntry(DeezerEntry entry) {
        // A null entry is ignored. An entry with the same url as the current one does not replace
        // it, so the existing currentEntry object stays.
        if (entry == null) return;

        if (currentEntry != null && currentEntry.url.equals(entry.url))
            return;

        currentEntry = entry;
    }

    public void setTitle(String t) {
        if (t != null) title = t;
    }

    @Override
    public void bindSlots() {

        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int index, List<DeezerEntry> items) {
                // A row whose entry has no streams only shows a not-available toast and starts
                // nothing.
                if(items.get(index) == null) return;
                if(items.get(index).streams==null){
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }
                // The queue source describes the whole list using the shown entry's title and url,
                // not the clicked track's.
                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = currentEntry.title;
                sourceItem.Source = "Deezer";
                sourceItem.SearchUrl = currentEntry.url;

                // One empty AlbumInfo per row keeps this list the same length as items, so index
                // stays within the list passed to playAlbumTracks.
                List<AlbumInfo> itemList = new ArrayList<>();
                for(int i=0;i<items.size();i++){
                    itemList.add(new AlbumInfo());
                }

                if(UserInfoStore.getInstance().getLoginInfo()!=null){
                    sourceItem.userID = UserInfoStore.getInstance().getLoginInfo().user_name;
                }
                // In alarm mode the clicked position is stored one-based; for example, index 0
                // becomes "1". The cast means this mode needs an AlarmMusicSelectActivity as host.
                if (bAlarmMode) {
                    sourceItem.LastPlayIndex = ""+(index + 1);
                    AlarmMusicSelectActivity parentActivity = (AlarmMusicSelectActivity) getActivity();
                    AlbumInfo info = new AlbumInfo();
                    List<AlbumInfo> albumInfos = Arrays.asList(info);
                    AlarmMusicHelper.setAlarmMusic(parentActivity, sourceItem, albumInfos);
                    return;
                }
                QueuePlaybackHelper.playAlbumTracks(sourceItem, itemList, index);
                showLoading(true);

            }
        });

        // Selecting a row opens the options dialog for that one entry. The entry is converted to a
        // DeezerAlbumInfo at position 0, options 6 and 7 are shown, and further visibility follows
        // entry.actions. Option 5 is shown but disabled when the entry has no streams.
        adapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int index, List<DeezerEntry> items) {
                if (items != null) {
                    DeezerEntry entry = items.get(index);
                    if (entry == null) {
                        return;
                    }
                    List<AlbumInfo> infos = Arrays.asList(
                            DeezerAlbumInfo.convert(entry));
                    setAlbumInfos(infos, 0);
                    setWiiMFavorite(true);
                    setOptionVisible(true, 6, 7);
                    updateOptionVisibility(entry.actions);
                    loadFavoriteStatus(items, index);
                    if (entry.streams == null) {
                        setOptionVisible(true, 5);
                        setOptionEnabled(5, false);
                    } else {
                        refreshPlayOption();
                    }
                    showDlg(cview);
                }
            }
        });
    }

    /**
     * Callback for the favorite-removal request, and on success it toasts the returned entry's
     * description. Failures one to three refetch the same url only when that url is not blank and
     * the entry is set; otherwise the failure is dropped. The fourth failure logs and shows an
     * error.
     */
    class RemoveFavoriteCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        private DeezerEntry entry = null;
        private String url;

        public RemoveFavoriteCallback(DeezerEntry entry,String url) {
            this.entry = entry;
            this.url=url;
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) return;
            failureCount = 0;
            WAApplication.sInstance.showToast(getActivity(), true, result.description);
        }

        @Override
        public void onFailure(Throwable rx) {
            if (++failureCount <= 3) {
                if (!StringUtils2.isBlank(url) && entry != null)
                    DeezerRepository.fetchEntry(url, this);
            }else{
                Logger.e("MUZO-UI","Deezer FragDeezerUserFlow RemoveFromFavorite失败超过3次");
                showError(null);
            }
        }
    }

    @Override
    protected void optionRemoveFavorite() {
        // Works only with an open options dialog. The target comes from the dialog's selected
        // album, which must be a DeezerAlbumInfo whose entry has a non-empty action list.
        if(!hasMoreDialog()){
            return;
        }
        AlbumInfo alb = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if(alb==null||!(alb instanceof DeezerAlbumInfo))
        {
            return;
        }
        DeezerAlbumInfo info = (DeezerAlbumInfo)alb;
        DeezerEntry item = info.deezerEntry;
        if(item==null||item.actions==null||item.actions.size()==0)
        {
            return;
        }
        // Only the first action whose id contains "favorite.remove" is requested. If none matches,
        // no request is made, but the dialog is still dismissed below.
        for(int i=0;i<info.deezerEntry.actions.size();i++) {
            DeezerEntry action = info.deezerEntry.actions.get(i);
            if (action.id.contains("favorite.remove")) {
                String url = action.url;

                DeezerRepository.fetchEntry(url, new RemoveFavoriteCallback(info.deezerEntry,url));
                break;
            }
        }
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });

        }
    }

}
