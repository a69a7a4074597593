/*
 * Browses one container of a UPnP media server's ContentDirectory and lists its entries, fetched
 * in pages of 2000 starting at pageIndex * 2000. The first page is requested in onActivityCreated
 * unless setInitialItems supplied entries, and each pull-to-refresh requests the next page and
 * appends it. Browse results pass through appendItems, which drops picture and video folders, adds
 * the rest to contentItems and asks the main-looper handler to rebuild the adapter. Clicking a
 * folder opens a nested browse, while clicking a playable track builds a list of every playable
 * track shown and either starts playback from the clicked one or, inside the alarm picker
 * activity, returns it as an alarm source.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kt.ContentBrowseCallback;
import app.lang.ThemeUtils;
import app.nas.NasSourceUtil;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.DeviceServerDetailsMultiXAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ContentItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.mymusic.nas.page.FragNASSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import logging.Logger;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteService;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;


public class FragTabMusicRemoteDetailsMultiX extends FragTabLocBase {

    DeviceServerDetailsMultiXAdapter adapter;
    View headerView;
    Button backButton, searchButton;
    /**
     * Header text written by updateTitle, blank meaning an empty header; restored from the
     * "detailTitle" key in onCreate.
     */
    String detailTitle = "";
    /**
     * Media server being browsed; set through setDevice before the view is built, because initView
     * decides search support from it and loadPage, item clicks and alarm selection do nothing
     * useful while it is null.
     */
    Device device;

    private ImageView selectLine = null;
    TextView titleView = null;
    /**
     * ID of the ContentDirectory container to browse; the default "0" is the root container in
     * UPnP ContentDirectory.
     */
    private String containerId = "0";
    /**
     * When set before onActivityCreated these entries are shown instead of browsing page 0; a
     * later pull then requests page 1, that is entries 2000 to 3999.
     */
    private ArrayList<ContentItem> initialItems;
    private boolean showTitle = false;
    /**
     * Main-thread queue: what 1 browses the page at pageIndex, what 2 rebuilds the adapter from
     * contentItems; posts and messages share this queue and run in the order sent.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                loadPage(pageIndex);
            } else if (msg.what == 2) {
                adapter.clear();
                adapter.addAll(contentItems);
                adapter.notifyDataSetChanged();
            }
        }
    };
    private TextView emptyLabel = null;

    /**
     * Every filtered entry from all pages loaded so far; it is never cleared here, so each page
     * adds to the earlier ones.
     */
    List<ContentItem> contentItems = new ArrayList<>();
    /**
     * Zero-based page number; each page covers 2000 entries.
     */
    private int pageIndex = 0;

    private boolean isDeviceMissing() {
        return device == null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_music_remote_details_multix;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always set, so initView always writes the header title.
        showTitle = true;

        if (savedInstanceState != null) {
            detailTitle = savedInstanceState.getString("detailTitle");
        }
    }

    @Override
    public void bindSlots() {
        searchButton.setOnClickListener(this::openSearch);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        // A pull does not reload from the start: it increases pageIndex and appends the next 2000
        // entries to the ones already listed.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                pageIndex += 1;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                // Load-more only ends the gesture; paging is driven by the pull-to-refresh path
                // alone.
                refreshView.refreshCompleted();
            }
        });
        adapter.setSelectionListener(new DeviceServerDetailsMultiXAdapter.OnSelectionListener() {

        });

        adapter.setItemClickListener(new DeviceServerDetailsMultiXAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContentItem ci) {
                if (adapter == null || adapter.getCount() == 0) {
                    return;
                }

                if (adapter.getCount() >= position) {
                    ContentItem item = adapter.getItem(position);
                    // Folders open a nested browse through NasSourceUtil, hosted in R.id.vfrag,
                    // rather than being played.
                    if (item.isContainer()) {
                        NasSourceUtil.openItem(device, NasSourceUtil.toPlayItem(item), FragTabMusicRemoteDetailsMultiX.this, getActivity(), R.id.vfrag);
                    } else if (!item.isUnplayable()) {
                        // 没有文件夹的AlbumInfo列表
                        List<AlbumInfo> musicList = new ArrayList<>();
                        // Builds the queue from every playable, non-folder entry in the adapter,
                        // so folders and unplayable entries are left out.
                        int adapterCount = adapter.getCount();
                        for (int i = 0; i < adapterCount; i++)  {
                            ContentItem temp = adapter.getItem(i);
                            if (temp == null || temp.isContainer() || temp.isUnplayable()) {
                                continue;
                            }
                            // Index of the clicked item within the music-only list
                            if (item == temp) {
                                // Re-maps position into the track-only list: for entries [folder,
                                // song A, song B], clicking song B at adapter position 2 gives
                                // position 1.
                                position = musicList.size();
                            }
                            AlbumInfo albumInfo = AlbumInfo.convertFromItem(temp.getDidlItem());
                            musicList.add(albumInfo);
                        }
                        // The server's friendly name labels the queue; without a device the click
                        // builds the list but neither plays nor selects it.
                        if (device != null) {
                            String name = device.getDetails().getFriendlyName();
                            SourceItemBase sourceItemBase = new SourceItemBase();
                            sourceItemBase.Name = name;
                            sourceItemBase.Source = "UPnPServer";
                            sourceItemBase.SearchUrl = "";
                            sourceItemBase.isRadio = false;
                            // A missing model detail only leaves modelName unset; playback or
                            // alarm selection still goes ahead.
                            try {
                                sourceItemBase.modelName = device.getDetails().getModelDetails().getModelName();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sourceItemBase.userID = "";
                            // Inside the alarm picker the tracks become an alarm source instead of
                            // being played.
                            if (getActivity() instanceof AlarmMusicSelectActivity) {
                                selectAlarmMusic(musicList, name, sourceItemBase, position);
                            } else {
                                QueuePlaybackHelper.playAlbumList(sourceItemBase, musicList, position);
                                withWaiting3sShowing();
                            }
                        }
                    }
                }
            }

        });

    }

    @Override
    public void initUtils() {
        ui.ViewUtils.applyStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        selectLine = cview.findViewById(R.id.tv_select_line);
        headerView = cview.findViewById(R.id.vheader);
        backButton = cview.findViewById(R.id.vback);
        titleView = cview.findViewById(R.id.vtitle);
        emptyLabel = cview.findViewById(R.id.id_emptylabel);
        searchButton = cview.findViewById(R.id.vmore);
        searchButton.setVisibility(View.INVISIBLE);
        // Search is offered only for a remote device whose ContentDirectory service has a Search
        // action and whose custom attribute reports search support; otherwise the button stays
        // invisible.
        if (device != null && device instanceof RemoteDevice) {
            RemoteDevice remoteDevice = (RemoteDevice) device;
            RemoteService[] remoteServiceArray = remoteDevice.getServices();
            if (remoteServiceArray != null) {
                for (RemoteService remoteService : remoteServiceArray) {
                    if (remoteService != null) {
                        if (remoteService.getServiceType() != null) {
                            if ("ContentDirectory".equals(remoteService.getServiceType().getType())) {
                                if (remoteService.getAction("Search") != null) {
                                    if (remoteDevice.customAttribute.isbSupportSearch()) {
                                        searchButton.setVisibility(View.VISIBLE);
                                        searchButton.setBackgroundResource(R.drawable.select_lpms_header_search);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ViewUtils.adjustViewGroup((ViewGroup) cview);
        if (showTitle) {
            updateTitle(true);
        }

        initPageView(cview);
        selectLine.setVisibility(View.VISIBLE);
        initPTRBox(cview);
        // The adapter is created here, and bindSlots dereferences it along with searchButton and
        // backButton, so bindSlots depends on initView having run first.
        adapter = new DeviceServerDetailsMultiXAdapter(getActivity(), android.R.layout.simple_list_item_1);
        vptrList.setAdapter(adapter);
        emptyLabel.setText(ThemeUtils.getLocalizedText("mymusic_NO_Songs"));
        showContentView(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Supplied entries skip the network browse and the loading view entirely.
        if (initialItems == null) {
            showLoadingView();
            handler.sendEmptyMessage(1);
        } else {
            appendItems(initialItems);
        }
    }

    private void loadPage(int pageIndex) {
        if (isDeviceMissing()) {
            loadmoreCompleted();
            Logger.e("MediaServer", "Music Remote Media Server Null.");
            return;
        }

        if (device == null) {
            Logger.e("MediaServer", "Music Remote device Null.");
            return;
        }
        // Browsing needs the device's ContentDirectory service; without it the loading view is
        // dismissed and nothing is requested.
        Service contentDirectoryService = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        if (contentDirectoryService == null) {
            dismissLoadingView();
            loadmoreCompleted();
            Logger.e("MediaServer", "Music Remote service Null.");
            return;
        }
        AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService == null) {
            dismissLoadingView();
            loadmoreCompleted();
            Logger.e("MediaServer", "Music Remote upnpService Null.");
            return;
        }
        Container blankContainer = new Container();
        blankContainer.setId(containerId);
        // Requests 2000 entries starting at pageIndex * 2000, for example page 2 starts at entry
        // 4000; the blank container carries only the ID to browse.
        ContentBrowseCallback ContentBrowseCallback = new ContentBrowseCallback(contentDirectoryService, pageIndex * 2000, 2000, blankContainer) {
            @Override
            public void failure(org.teleal.cling.model.action.ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // On failure the loading and load-more indicators are ended and the empty label
                // reflects whatever was already loaded.
                super.failure(invocation, operation, defaultMsg);
                Logger.e("MediaServer",
                        "FragTabMusicRemoteDetailsMultiX:ContentBrowseActionCallbackImpl failure:" +
                                (operation != null ? operation.toString() : "" + defaultMsg));
                dismissLoadingView();
                loadmoreCompleted();
                updateEmptyView();
            }

            @Override
            public void onBrowseResult(ArrayList<ContentItem> browseResultItems) {
                Logger.e("MediaServer", "FragTabMusicRemoteDetailsMultiX:ContentBrowseActionCallbackImpl receive callback size:" + (browseResultItems != null ? browseResultItems.size() : 0));
                dismissLoadingView();
                loadmoreCompleted();
                // A null or empty result reaches appendItems, which only refreshes the empty
                // label.
                appendItems(browseResultItems);
            }
        };
        // Runs asynchronously; the page arrives later through failure or onBrowseResult.
        upnpService.getControlPoint().execute(ContentBrowseCallback);
    }

    private void appendItems(ArrayList<ContentItem> browseResultItems) {
        // An empty page leaves contentItems as it was, so earlier pages stay listed and the label
        // depends on their count.
        if (browseResultItems == null || browseResultItems.size() == 0) {
            updateEmptyView();
            Logger.e("MediaServer", "contentItems empty");
            return;
        }

        List<ContentItem> fliterContainerList = new ArrayList<>();
        for (ContentItem item : browseResultItems) {
            // Non-folder entries are always kept; folders whose container object is null are
            // dropped.
            if (item.isContainer()) {
                // 过滤视频或者图片的播放文件夹
                Container itemContainer = item.getContainer();
                if (itemContainer != null) {
                    boolean isMusicContainer = DIDLContentScanner.isAudioContainer(itemContainer);
                    boolean isPictureContainer = DIDLContentScanner.isImageContainer(itemContainer);
                    boolean isVideoContainer = DIDLContentScanner.isVideoContainer(itemContainer);
                    // An audio folder is kept even if it is also classed as picture or video;
                    // other folders are kept only when neither picture nor video.
                    if (isMusicContainer) {
                        fliterContainerList.add(item);
                    } else if (!isPictureContainer && !isVideoContainer) {
                        fliterContainerList.add(item);
                    }
                }
            } else {
                fliterContainerList.add(item);
            }
        }

        if (contentItems == null) {
            contentItems = new ArrayList<>();
        }
        // The add is posted before the empty-label update and the what 2 rebuild, so, with both on
        // the same queue, each of them sees the new entries.
        handler.post(() -> contentItems.addAll(fliterContainerList));
        updateEmptyView();
        handler.sendEmptyMessage(2);
    }

    /**
     * Must be set before the first browse; changing it later does not clear entries already
     * loaded.
     */
    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The flag is not read; only detailTitle decides the text.
     */
    private void updateTitle(boolean flag) {
        if (!StringUtils2.isBlank(detailTitle)) {
            titleView.setText(detailTitle);
        } else {
            titleView.setText("");
        }
    }

    public void setInitialItems(ArrayList<ContentItem> items) {
        this.initialItems = items;
    }

    public void setDetailTitle(String title) {
        this.detailTitle = title;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void updateThemeWisound() {

    }

    /**
     * Skin changes call updateThemeWisound; a fragment-hide menu message redraws the list on the
     * handler.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        } else if (data != null && data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE)) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the NAS search page for the same device, replacing this page inside the parent
     * fragment when nested.
     */
    private void openSearch(View view) {
        FragNASSearch fragNASSearch = new FragNASSearch();
        fragNASSearch.setDevice(device);

        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), fragNASSearch, true);
        } else {
            // Outside a parent fragment the search page is added on top of R.id.vfrag and this
            // fragment is re-attached.
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragNASSearch, true);
            FragmentNavigator.attachFragment(getActivity(), this);
        }
    }

    /**
     * The alarm preset index is one-based: track position 1 in the list becomes preset index 2.
     */
    private void selectAlarmMusic(List<AlbumInfo> musicList, String name, SourceItemBase sourceItemBase,
                                  int position) {
        if (device != null) {
            AlarmSourceContext alarmSourceContext = new AlarmSourceContext(sourceItemBase, musicList);
            AlarmContextItem alarmContextItem = new AlarmContextItem("UPnPServer", alarmSourceContext);
            alarmContextItem.setName(name);
            alarmContextItem.setPresetIndex(position + 1);
            AlarmMusicSelectActivity alarmActivity = (AlarmMusicSelectActivity) getActivity();
            alarmActivity.returnAlarmItem(alarmContextItem);
        }
    }

    private void updateEmptyView() {
        // Posted so it runs after any pending add to contentItems and reads the updated count.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (contentItems != null && contentItems.size() > 0) {
                    emptyLabel.setVisibility(View.GONE);
                } else {
                    emptyLabel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void updateTheme() {
        // Only the empty-view color is themed here.
        setEmptyViewColor(cview, ThemeColors.whitePlain);
    }

}
