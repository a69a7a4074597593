/*
 * Lists one level of a UPnP media server's ContentDirectory and opens a new instance of itself for
 * each container tapped, so each level sits in its own fragment. Before the fragment is shown, its
 * creator sets the device, the row to browse (null means the root) and the title through the
 * setters, and initView then browses that container. Results are filtered to drop image and video
 * folders, posted to the handler and shown, with an empty view when nothing remains. Tapping a row
 * that is not a container queues every row of the current list for playback, starting at the
 * tapped position.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.ThemeColors;
import org.teleal.cling.model.action.ActionInvocation;


import com.zentalia.baseui.FragmentUtils;
import com.galsaza.adapter.DeviceServerDetailsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import kt.ContentBrowseCallback;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class FragTabMusicRemoteDetailsMulti extends FragTabLocBase {
    Handler handler = new Handler();
    ListView listView;
    DeviceServerDetailsAdapter adapter;
    private Resources resources = null;
    View headerView;
    Button backButton;
    Button moreButton;
    String title = "";
    private ImageView selectLine = null;
    TextView titleView = null;
    private boolean created = false;
    /**
     * The row whose container this fragment lists. Null means the root container built by
     * createRootContainer.
     */
    private ContentItem parentItem = null;
    Device device;
    /**
     * Container rows open a deeper level. Any other row starts playback of the whole current
     * listing.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            ContentItem item = adapter.getItem(position);

            // Example: tapping a container titled "Albums" creates a fragment for that row that
            // shares this device and is titled "Albums". It goes into the parent fragment when
            // there is one, otherwise into the activity's R.id.vfrag.
            if (item.isContainer()) {
                FragTabMusicRemoteDetailsMulti frag = new FragTabMusicRemoteDetailsMulti();
                frag.setParentItem(item);
                frag.setDevice(device);
                frag.setTitleText(item.getContainer().getTitle());
                if (null != getParentFragment()) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                    FragmentNavigator.attachFragment(getActivity(), FragTabMusicRemoteDetailsMulti.this);
                }
            } else {
                item.getItem();
                // The whole listing is copied in adapter order, containers included, so position
                // still points at the tapped row. Tapping row 2 of [folder, song A, song B] passes
                // all three rows with index 2, which is song B.
                List<ContentItem> items = new ArrayList<>();
                int count = adapter.getCount();
                for (int i = 0; i < count; i++) {
                    items.add(adapter.getItem(i));
                }

                // Without a device there is no source name, so nothing is queued.
                if (device != null) {
                    String deviceName = device.getDetails().getFriendlyName();
                    SourceItemBase source = new SourceItemBase();
                    source.Name = deviceName;
                    source.Source = "UPnPServer";
                    source.SearchUrl = "";
                    source.isRadio = false;
                    QueuePlaybackHelper.playItemList(source, items, position);
                    withWaiting3sShowing();
                }


            }
        }
    };

    private boolean isDeviceNull() {
        return device == null;
    }

    /**
     * Browses the given row's container, or the root placeholder when contentItem is null. It
     * returns silently when there is no device or UPnP service.
     */
    private void loadContent(ContentItem contentItem) {
        if (isDeviceNull()) {
            return;
        }
        // Null when the server has no ContentDirectory. createRootContainer then returns null, and
        // the empty view is shown.
        final Service service = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        final AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService == null) {
            return;
        }

        Container container;
        if (null == contentItem) {
            container = createRootContainer(service);
        } else {
            container = contentItem.getContainer();
        }

        // Without a container the request is skipped and the empty view is shown directly.
        if (container == null) {
            showContentView(true);
            showEmptyView(cview, true);
            return;
        } else {
            // Called with false before the request and with true once the request settles, whether
            // it succeeds or fails.
            showContentView(false);
        }

        upnpService.getControlPoint().execute(new ContentBrowseCallback(service, container) {
            @Override
            public void onItemsLoaded(ArrayList<ContentItem> list) {
                // Audio containers stay, image and video containers are dropped, and other
                // containers stay. Container rows whose getContainer is null are dropped, and
                // every non-container row stays. Audio is checked first, so a container that
                // matches both audio and image or video is kept.
                final List<ContentItem> filtered = new ArrayList<>();
                for (ContentItem ci : list) {
                    if (ci.isContainer()) {
                        Container containerChild = ci.getContainer();
                        if (containerChild != null) {
                            if (DIDLContentScanner.isAudioContainer(containerChild)) {
                                filtered.add(ci);
                                continue;
                            }

                            if (DIDLContentScanner.isImageContainer(containerChild) || DIDLContentScanner.isVideoContainer(containerChild)) {
                                continue;
                            }

                            filtered.add(ci);
                        }
                    } else {
                        filtered.add(ci);
                    }
                }

                handler.post(new Runnable() {
                    public void run() {
                        adapter.clear();
                        adapter.addAll(filtered);
                        adapter.notifyDataSetChanged();
                        showContentView(true);
                        updateEmptyView();
                    }
                });
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                // Runs the callback's own failure handling first, then shows whatever the adapter
                // holds, with the empty view set by its count.
                super.failure(invocation, operation, defaultMsg);
                handler.post(new Runnable() {
                    public void run() {
                        showContentView(true);
                        updateEmptyView();
                    }
                });
            }
        });
    }

    private void refreshTitle(boolean language) {
        titleView.setText(title);
    }


    /**
     * Pops from the same place the level was pushed into: the parent fragment when there is one,
     * otherwise the activity.
     */
    private void goBack(View v) {
        if (null != getParentFragment()) {
            FragmentUtils.popTopFragment(getParentFragment());
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        // The same layout as FragTabMusicRemoteDetails. initView hides its tab layout and empty
        // image and makes the more button invisible.
        return R.layout.frag_music_folder_playing_details;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        cview.findViewById(R.id.vTabLayout).setVisibility(View.GONE);
        selectLine = (ImageView) cview.findViewById(R.id.tv_select_line);
        listView = (ListView) cview.findViewById(R.id.vlist);
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        ImageView imgEmpty = (ImageView) cview.findViewById(R.id.img_empty);
        if (imgEmpty != null) {
            imgEmpty.setVisibility(View.GONE);
        }

        moreButton = (Button) cview.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE, so the button keeps its space in the header.
        moreButton.setVisibility(View.INVISIBLE);

        com.galsaza.utils.ViewUtils.prepareViewGroup((ViewGroup) cview);
        if (created)
            refreshTitle(true);

        initPageView(cview);
        selectLine.setVisibility(View.VISIBLE);

        // Create and display ListView adapter
        adapter = new DeviceServerDetailsAdapter(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        setEmptyText(cview, ThemeUtils.getLocalizedText("mymusic_NO_Songs"));
        // The browse starts only after the adapter is set, because the posted result handler
        // writes into it.
        loadContent(parentItem);
    }

    private void updateTheme() {
        setEmptyViewColor(cview, ThemeColors.whitePlain);
    }

    @Override
    public void initUtils() {
        ui.ViewUtils.applyStyle(cview, true);
        updateTheme();
    }

    /**
     * The check is posted, so when it is called from a runnable it runs after that runnable
     * finishes and sees the adapter's final count.
     */
    private void updateEmptyView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    boolean isEmpty = adapter.getCount() == 0;
                    showEmptyView(cview, isEmpty);
                }
            }
        });
    }

    @Override
    public void bindSlots() {
        listView.setLongClickable(false);
        bindListViewOnScrollListener(listView);
        backButton.setOnClickListener(this::goBack);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // Restore state
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("detailTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailTitle", title);
    }

    /**
     * Returns null when the service or its device is missing, which loadContent treats as nothing
     * to browse.
     */
    protected Container createRootContainer(Service service) {
        Container root = new Container();
        root.setId("0");
        if (service == null || service.getDevice() == null) {
            return null;
        }
        root.setTitle("Content Directory on " + service.getDevice().getDisplayString());
        return root;
    }

    @Override
    public void update(Observable observable, Object o) {
        super.update(observable, o);
        // Only SkinChangeEvent reaches updateThemeWisound, which is empty here; every event first
        // goes to the base class.
        if (o instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    @Override
    public void updateThemeWisound() {
    }

    /**
     * The setters must be called before the view is created, since initView reads device and
     * parentItem and refreshTitle reads title.
     */
    public void setParentItem(ContentItem parentItem) {
        this.parentItem = parentItem;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
