/*
 * Shows the contents of one folder on a UPnP media server (the `device`) as a list, and plays,
 * queues or opens the entries on demand. The host fills the fragment through the setters, with the
 * device, the folder's `sourceItem`, a title and three item lists. `updateContentList` then picks
 * one of the three lists by the user's tracks-order setting and draws it. Tapping a folder
 * navigates deeper. Tapping a track or pressing play builds an album list from every entry of type
 * 5 and either starts playback or, inside the alarm picker, returns that list as an alarm source.
 * `loadContent` issues a ContentDirectory browse whose callbacks end by asking for a redraw. List
 * updates and the empty-view check are posted to the main-thread `handler`, so they can be
 * requested from any thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.widget.CustomDetailView;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ContentItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import analytics.PlaylistManager;
import kt.ContentBrowseCallback;
import app.lang.ThemeUtils;
import ui.listener.OnLoadMoreListener;
import logging.Logger;
import app.nas.NasSourceUtil;
import nas.ui.NasListAdapter;
import app.playback2.MusicPlaybackHandler;
import app.playback2.VersionChecker;
import player.host.MediaInfoHolder;
import app.settings.ThemeColors;
import app.nas2.NasSortPopup;
import app.ui.UiUtils;
import org.teleal.cling.model.action.ActionInvocation;
import recycler.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Extends the tabbed local-music base, which supplies the song-option dialog (`dlgSongOptions`,
 * `moptionList`, `showDlg`), the view containers and the waiting indicator used here.
 */
public class FragNASDetail extends FragTabLocBase {
    private CustomDetailView detailView;
    private LPRecyclerView recyclerView;
    private NasListAdapter contentAdapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * The folder this page shows. It supplies the browse object id and title, and the metadata for
     * every play list built here; when it is null, browsing starts at object id "0".
     */
    private LPPlayItem sourceItem;
    String detailTitle = "";
    Device device;
    /**
     * Recomputed by each non-empty `updateContentList` and read by `showSongOptions`, so the
     * add-to-queue option matches the list last drawn.
     */
    private boolean hasTracks;
    /**
     * Set by the row "more" button and read by `optionAddToQueue`, so it always refers to the row
     * whose option dialog was opened last.
     */
    private LPPlayItem selectedItem;
    /**
     * Set in `onCreate`, which runs before `initView`, so the title is applied once the views
     * exist.
     */
    private boolean titleEnabled = false;

    /**
     * Main-looper handler that serialises UI work. A message with `what` 1 reloads page
     * `pageIndex`; `post` calls from other methods run list and empty-view updates here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int i = msg.what;
            if (i == 1) {
                loadContent(pageIndex);
            }
        }
    };
    /**
     * Three candidate lists for the same page, filled by the host; `updateContentList` shows
     * `secondaryItems` for tracks order 1, `tertiaryItems` for order 2 and `items` otherwise.
     */
    private List<LPPlayItem> items = new ArrayList<>();
    private List<LPPlayItem> secondaryItems = new ArrayList<>();
    private List<LPPlayItem> tertiaryItems = new ArrayList<>();
    /**
     * Option dialog entry of type 10, labelled as add to queue. It is added to `moptionList` once
     * in `onCreate`, and `showSongOptions` toggles its visibility each time the dialog opens.
     */
    private SongOptionItem songOptions = new SongOptionItem();


    private boolean isDeviceNull() {
        return device == null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_nas_music_track;
    }

    @Override
    public void initUtils() {
    }

    /**
     * Any exception from dismissing, such as a dialog never shown, is only printed, so callers
     * never need to guard this call.
     */
    private void dismissSongOptions() {
        try {
            dlgSongOptions.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the list by tracks order, finds a cover and the track flag, then hands the list to
     * the adapter. It runs on the handler through `requestContentUpdate`.
     */
    private void updateContentList() {
        List<LPPlayItem> sourceItems = items;
        int order = NasSourceUtil.getTracksOrder();
        if(order == 1) {
            sourceItems = secondaryItems;
        } else if(order == 2) {
            sourceItems = tertiaryItems;
        }
        List<LPPlayItem> playItems = sourceItems;

        // On an empty or null list the adapter keeps whatever it held before; only the empty view
        // is re-evaluated.
        if (playItems == null || playItems.size() == 0) {
            updateEmptyView();
            Logger.error("MediaServer","contentItems empty");
            return;
        }
        // The loop takes the image of the first type-5 item that has a non-empty image. For
        // entries [type 3, type 5 with "", type 5 with "a.jpg"], hasTracks becomes true and cover
        // is "a.jpg". If no track has an image, the cover stays empty.
        hasTracks = false;
        String cover = "";
        for (LPPlayItem item : playItems) {
            if (item.getItemType() == 5) {
                hasTracks = true;
                cover = item.getTrackImage();
                if (!TextUtils.isEmpty(cover)) {
                    break;
                }
            }
        }
        // The add-to-queue header button needs at least one track, a firmware version of at least
        // "1.2", and a current track source of "UPnPServer"; `showSongOptions` uses the same test.
        detailView.setMenuOneVisible(hasTracks && VersionChecker.instance.isVersionAtLeast(
                "1.2") && "UPnPServer".equals(MediaInfoHolder.trackSource));
        detailView.setCover(cover);
        // Data goes into the inner adapter, but the notify must go to the header/footer wrapper,
        // because that is the adapter the RecyclerView holds.
        contentAdapter.setData(playItems);
        wrapperAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void notifyAdapterChanged() {
        if (wrapperAdapter == null) {
            return;
        }
        wrapperAdapter.notifyDataSetChanged();
    }


    /**
     * Page used when the handler reloads; no code in this class assigns it after its initial 0.
     */
    private int pageIndex = 0;

    /**
     * Browses the folder's children through the server's ContentDirectory service. Each early exit
     * logs the missing piece: the device, the service, or the app's UPnP service.
     */
    private void loadContent(int pagePosition) {
        if (isDeviceNull()) {
            loadmoreCompleted();
            Logger.error("MediaServer","Music Remote Media Server Null.");
            return;
        }

        if (device == null) {
            Logger.error("MediaServer","Music Remote device Null.");
            return;
        }

        Service contentDirectoryService = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));

        if (contentDirectoryService == null) {
            Logger.error("MediaServer","Music Remote service Null.");
            return;
        }
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService == null) {
            loadmoreCompleted();
            Logger.error("MediaServer","Music Remote upnpService Null.");
            return;
        }
        // Paging window of 2000 entries: page 0 starts at 0, page 1 at 2000.
        int count = 2000;
        int start = pagePosition * count;
        Container container = new Container();

        // In UPnP ContentDirectory the object id "0" names the root container, so with no source
        // item the browse lists the server's top level.
        container.setId( "0");
        if(sourceItem != null){
            container.setId( sourceItem.getTrackId());
            container.setTitle(sourceItem.getTrackName());
        }

        Logger.debug("MediaServer","FragNASDetail:loadContent:objectId="+container.getId()+",title="+container.getTitle());


        // The control point runs the browse asynchronously, and the callbacks may arrive off the
        // main thread. For that reason, RecyclerView calls are posted to the main thread and list
        // updates go through the handler.
        upnpService.getControlPoint().execute(new ContentBrowseCallback(contentDirectoryService,start,count,container){

            @Override
            public void onBrowseReceived(ArrayList<ContentItem> items) {
                    Logger.error("MediaServer","FragNASDetail:ContentBrowseActionCallbackImpl receive callback size:"+(items!=null?items.size():0));

                    // Ends the refresh indicator with the adapter's current count. Then
                    // `requestContentUpdate` redraws from the stored lists selected by tracks
                    // order.
                    UiUtils.postToMainThread(() -> completeRefreshSuccess());

                    loadmoreCompleted();
                    requestContentUpdate();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                super.failure(invocation, operation, msg);
                Logger.error("MediaServer","FragNASDetail:ContentBrowseActionCallbackImpl failure:"+(operation!=null?operation.toString():""+msg));
                UiUtils.postToMainThread(() -> completeRefreshFailure());
                // On failure the adapter contents are left as they were, and only the refresh
                // state and the empty view are updated.
                loadmoreCompleted();
                updateEmptyView();
            }

            private void completeRefreshFailure() {
                recyclerView.refreshComplete(contentAdapter.getItemCount());
            }

            private void completeRefreshSuccess() {
                recyclerView.refreshComplete(contentAdapter.getItemCount());
            }
        });
    }

    private void applyTitle(boolean isAnimation) {
        detailView.setTitle(detailTitle);
    }

    /**
     * Callers check that the activity is an AlarmMusicSelectActivity before calling, so the cast
     * below holds. The chosen tracks return to the alarm picker instead of being played.
     */
    private void sendToAlarmSelect(List<AlbumInfo> listAlbumInfo, String name, SourceItemBase prov, int clickIndex) {
        if (device != null) {
            AlarmSourceContext context = new AlarmSourceContext(prov, listAlbumInfo);

            AlarmContextItem playItem = new AlarmContextItem("UPnPServer", context);
            playItem.setName(name);
            // The preset index is one-based; a click index of 0 stores 1.
            playItem.setPresetIndex(clickIndex + 1);
            // 返回闹钟内容
            ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(playItem);
        }
    }

    /**
     * Posted to the handler so the adapter is read and the views are changed on the main thread,
     * after any update queued ahead of it.
     */
    private void updateEmptyView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<LPPlayItem> contentItems = contentAdapter.getData();
                if (contentItems != null && contentItems.size() > 0) {
                    detailView.getEmptyView().setVisibility(View.GONE);
                } else {
                    detailView.getEmptyView().setText(ThemeUtils.getLocalizedText("mymusic_NO_Songs"));
                    detailView.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the list with a header/footer wrapper around the NAS adapter and turns off
     * pull-to-refresh and load-more. It makes the detail view's toolbar the action bar, with a
     * back arrow, and shows the content container while hiding the progress container.
     */
    @Override
    public void initView() {
        detailView = cview.findViewById(R.id.nas_detail);
        recyclerView = detailView.getRecyclerView();
        detailView.setMenuOneImage(R.drawable.select_lpms_detail_header_add_to_queue);
        detailView.setMenuTwoImage(R.drawable.select_lpms_detail_header_sort);
        detailView.setMenuTwoVisible(true);
        contentAdapter = new NasListAdapter();
        wrapperAdapter = new HeaderFooterAdapter(contentAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        FragmentActivity a = getActivity();
        if (a instanceof AppCompatActivity) {
            AppCompatActivity c = (AppCompatActivity) a;
            c.setSupportActionBar(detailView.getToolbar());
            setHasOptionsMenu(true);
            //全面屏设置
            if (!MediaInfoHolder.repeatEnabled) {
                // Pushes the toolbar down by the status-bar height so it is not drawn beneath it;
                // the margin only changes when the params support margins.
                ViewGroup.LayoutParams lp = detailView.getToolbar().getLayoutParams();

                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);

                    detailView.getToolbar().requestLayout();
                }
            }
            ActionBar ab = c.getSupportActionBar();
            if (ab != null) {
                ab.setHomeAsUpIndicator(R.drawable.select_lpms_header_back);
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }

        ViewUtils.adjustViews((ViewGroup) cview);
        if (titleEnabled) {
            applyTitle(true);
        }

        if (contentContainer != null) {
            contentContainer.setBackgroundColor(ThemeColors.contentBgColor);
            contentContainer.setVisibility(View.VISIBLE);
        }

        if (progressContainer != null) {
            progressContainer.setBackgroundColor(ThemeColors.contentBgColor);
            progressContainer.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //全面屏
        if (!MediaInfoHolder.repeatEnabled) {
            view.setPadding(0, 0 / 3, 0, 0);
        }
        view.requestLayout();

        // Consume all touches so they don't reach the views beneath this page
        view.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    /**
     * Prepares the base dialog for one row, with delete, singer and album hidden and favourite set
     * up. It then shows the add-to-queue entry under the same conditions as the header button.
     */
    public void showSongOptions(int index, List<AlbumInfo> albumInfoList) {
        this.setAlbumInfos(albumInfoList, index);
        this.setDelOption(false);
        this.setFavoriteOption();
        this.setSingerOption(false);
        this.setAlbumOption(false);
        if (hasTracks && VersionChecker.instance.isVersionAtLeast(
                "1.2") && "UPnPServer".equals(MediaInfoHolder.trackSource)) {
            this.songOptions.bVisible = true;
        } else {
            this.songOptions.bVisible = false;
        }
        this.showDlg(cview);
    }

    /**
     * The only way this class redraws the list; posting keeps `updateContentList` on the main
     * thread whatever thread calls it.
     */
    public void requestContentUpdate() {
        handler.post(() -> updateContentList());
    }

    /**
     * Replaces the default list without redrawing; the next `requestContentUpdate` picks it up, as
     * `onActivityCreated` does.
     */
    public void setItems(List<LPPlayItem> items) {
        this.items = items;
    }

    @Override
    public void bindSlots() {
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        contentAdapter.setListener(new NasListAdapter.NasItemListener() {
            @Override
            public void onItemClick(LPPlayItem model, int position) {
                // Type-5 entries are played; every other entry is opened through
                // `NasSourceUtil.openItem` into the `vfrag` container.
                if (model.getItemType() == 5) {
                    List<LPPlayItem> items = contentAdapter.getData();
                    if (items == null) {
                        return;
                    }
                    List<AlbumInfo> listAlbumInfo = new ArrayList<>();
                    for (LPPlayItem m : items) {
                        if (m != null && m.getItemType() == 5) {
                            // Turns the adapter position into an index among type-5 entries only.
                            // For [folder, trackA, folder, trackB], tapping trackB at position 3
                            // gives 1, which matches `listAlbumInfo`.
                            if (model == m) {// index within the track-only list
                                position = listAlbumInfo.size();
                            }
                            AlbumInfo info = AlbumInfo.convertFromItem(m);
                            listAlbumInfo.add(info);
                        }
                    }

                    if (device != null) {
                        String name = device.getDetails().getFriendlyName();
                        SourceItemBase prov = new SourceItemBase();
                        prov.Name = name;
                        try {
                            prov.modelName = device.getDetails().getModelDetails().getModelName();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        prov.Source = "UPnPServer";
                        prov.SearchUrl = "";
                        prov.isRadio = false;
                        prov.userID = "";
                        int clickIndex = position;
                        // Inside the alarm picker the selection is returned as an alarm source and
                        // nothing is played or recorded.
                        if (getActivity() instanceof AlarmMusicSelectActivity) {
                            sendToAlarmSelect(listAlbumInfo, name, prov, clickIndex);
                            return;
                        }
                        //加入最近歌曲
                        PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                                NasSourceUtil.buildPlayMusicList(device, sourceItem));

                        // Records the folder under "Recently played", starts the queue at the
                        // tapped track, then shows the base class's waiting indicator.
                        QueuePlaybackHelper.playAlbumList(prov, listAlbumInfo, clickIndex);
                        withWaiting3sShowing();
                    }
                } else {
                    NasSourceUtil.openItem(device, model, FragNASDetail.this, getActivity(), R.id.vfrag);
                }
            }

            @Override
            public void onMoreClick(LPPlayItem model, int position) {
                List<LPPlayItem> items = contentAdapter.getData();
                if (items == null) {
                    return;
                }
                // Every entry, tracks and folders alike, is converted here, so `position` stays
                // the adapter position; this differs from the track-only list built on item click.
                selectedItem = model;
                List<AlbumInfo> listAlbumInfo = new ArrayList<>();
                for (LPPlayItem m : items) {
                    AlbumInfo info = AlbumInfo.convertFromItem(m);
                    listAlbumInfo.add(info);
                }
                showSongOptions(position, listAlbumInfo);
            }

            @Override
            public void onDeleteClick(LPPlayItem model) {

            }
        });

        detailView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onMenuOneClick() {
                // Header button one opens the playlist screen with the folder's tracks only. The
                // list carries the same metadata as the recently played entry.
                List<LPPlayItem> items = contentAdapter.getData();
                if (items == null) {
                    return;
                }
                List<LPPlayItem> list = new ArrayList<>();
                for (LPPlayItem model : items) {
                    if (model == null || model.getItemType() != 5) {
                        continue;
                    }
                    list.add(model);
                }
                LPPlayMusicList musicList = NasSourceUtil.buildPlayMusicList(device, sourceItem);
                musicList.setList(list);
                MusicPlaybackHandler.getInstance().openPlaylistActivity(getActivity(), musicList);
            }

            @Override
            public void onMenuTwoClick() {
                NasSortPopup.show(FragNASDetail.this);
            }

            @Override
            public void onMenuThreeClick() {

            }

            @Override
            public void onMenuFourClick() {

            }

            @Override
            public void onPlayClick() {
                List<LPPlayItem> items = contentAdapter.getData();
                if (items == null) {
                    return;
                }
                List<AlbumInfo> listAlbumInfo = new ArrayList<>();
                for (LPPlayItem model : items) {
                    if (model == null || model.getItemType() != 5) {
                        continue;
                    }
                    AlbumInfo info = AlbumInfo.convertFromItem(model);
                    listAlbumInfo.add(info);
                }

                if (device != null) {
                    String name = device.getDetails().getFriendlyName();
                    SourceItemBase prov = new SourceItemBase();
                    prov.Name = name;
                    try {
                        prov.modelName = device.getDetails().getModelDetails().getModelName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    prov.Source = "UPnPServer";
                    prov.SearchUrl = "";
                    prov.isRadio = false;
                    prov.userID = "";
                    // Play-all always starts at the first track; in the alarm picker this gives
                    // preset index 1.
                    int clickIndex = 0;
                    if (getActivity() instanceof AlarmMusicSelectActivity) {
                        sendToAlarmSelect(listAlbumInfo, name, prov, clickIndex);
                        return;
                    }

                    //加入最近歌曲
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                            NasSourceUtil.buildPlayMusicList(device, sourceItem));

                    QueuePlaybackHelper.playAlbumList(prov, listAlbumInfo, clickIndex);
                    withWaiting3sShowing();
                }
            }

            @Override
            public void onShuffleClick() {

            }
        });
    }

    /**
     * An empty or null title is ignored, so an earlier title is kept.
     */
    public void setDetailTitle(String detailTitle) {
        if (!TextUtils.isEmpty(detailTitle)) {
            this.detailTitle = detailTitle;
        }
    }

    public void setSourceItem(LPPlayItem sourceItem) {
        this.sourceItem = sourceItem;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setTertiaryItems(List<LPPlayItem> tertiaryItems) {
        this.tertiaryItems = tertiaryItems;
    }

    public void setSecondaryItems(List<LPPlayItem> secondaryItems) {
        this.secondaryItems = secondaryItems;
    }

    /**
     * Restores a non-empty "detailTitle" from saved state. It adds the add-to-queue entry only
     * when the base class offers a more dialog and its option list exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleEnabled = true;
        if (savedInstanceState != null) {
            String detailTitle = savedInstanceState.getString("detailTitle");
            if (!TextUtils.isEmpty(detailTitle)) {
                this.detailTitle = detailTitle;
            }
        }
        if (hasMoreDialog() && moptionList != null) {
            songOptions.strTitle = ThemeUtils.getLocalizedText("NewPlayView_Add_to_queue");
            songOptions.bVisible = false;
            songOptions.bEnable = true;
            songOptions.option_Type = 10;
            songOptions.icon_ID = R.drawable.icon_option9;
            moptionList.add(songOptions);
        }}

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First draw of the lists handed in through the setters, once the activity exists.
        requestContentUpdate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation pops the top fragment of the parent fragment when nested, otherwise of the
        // activity. Every menu item is reported as handled.
        switch (id) {
            case android.R.id.home:
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
                return true;
        }
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof SkinChangeEvent) {

        } else if (data instanceof MessageMenuObject) {
            // When a fragment-hide message arrives, the wrapper adapter is refreshed on the
            // handler so its rows rebind.
            if (((MessageMenuObject) data).getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE)) {
                Handler h = handler;
                if (h != null)
                    h.post(() -> notifyAdapterChanged());
            }

        }

    }


    @Override
    public void optionAddToQueue() {
        // Opens the playlist screen with just the row picked through "more", then closes the
        // option dialog on the main thread.
        if (selectedItem != null) {
            LPPlayMusicList queue = NasSourceUtil.buildPlayMusicList(device, sourceItem);
            queue.setList(Collections.singletonList(selectedItem));
            MusicPlaybackHandler.getInstance().openPlaylistActivity(getActivity(), queue);
            UiUtils.postToMainThread(() ->

                    dismissSongOptions());
        }
    }

    /**
     * Always returns true, so every touch on the page root stops there.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
