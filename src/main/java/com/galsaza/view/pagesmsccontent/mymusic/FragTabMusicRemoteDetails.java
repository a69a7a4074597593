/*
 * Shows a UPnP media server's ContentDirectory tree in one list whose contents are swapped in
 * place as the user browses down and back. onCreateView runs initView, bindSlots and initUtils in
 * that order, and initView builds the adapter before it starts the root browse, so the list exists
 * before any result arrives. Each browse goes through the control point with a
 * ContentBrowseCallback, and its results are posted to the handler before the adapter is touched.
 * Every listing is stored in itemsByParent under the browsed container's id, with the row that
 * opened it placed first as a header; tapping that header puts the parent's stored listing back.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.teleal.cling.model.action.ActionInvocation;


import com.galsaza.adapter.DeviceServerDetailsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kt.ContentBrowseCallback;
import logging.Logger;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class FragTabMusicRemoteDetails extends FragTabLocBase {
    /**
     * A Handler created this way binds to the looper of the constructing thread. Browse results
     * are posted through it so that adapter changes run there rather than on the UPnP callback
     * thread.
     */
    Handler handler = new Handler();
    ListView listView;
    DeviceServerDetailsAdapter adapter;
    /**
     * Listings kept in insertion order: "0" holds the root listing, and each entry starts with its
     * header row. Browsing the same container again overwrites its entry.
     */
    LinkedHashMap<String, List<ContentItem>> itemsByParent = new LinkedHashMap<>();
    private Resources resources = null;
    View headerView;
    Button backButton;
    Button moreButton;
    String title = "";
    private ImageView selectLine = null;
    TextView titleView = null;
    private boolean created = false;
    private View rootView;
    /**
     * The server that browseContentDirectory reads. When it is null, the root browse only logs and
     * the list stays empty.
     */
    Device device;
    /**
     * A header row steps back one level, and any other container row browses one level down. Rows
     * that are not containers do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            final ContentItem item = adapter.getItem(position);

            // A non-null browsed object marks the header row at the top of a listing opened from
            // this item. Tapping it restores the listing stored in itemsByParent under
            // browsed.getParentID().
            DIDLObject browsed = item.getBrowsedObject();
            // Example: tapping container "12" whose parent is "0" shows [that row, its children]
            // and marks the row with container "12". Tapping the row again reads getParentID "0"
            // and shows the root listing. The mark is cleared so the row browses forward the next
            // time it is tapped.
            if (browsed != null) {
                List<ContentItem> items = itemsByParent.get(browsed.getParentID());
                item.setBrowsedObject(null);
                adapter.clear();
                adapter.addAll(items);
                adapter.notifyDataSetChanged();
            } else if (item.isContainer()) {
                final Container container = item.getContainer();
                // A container with id "0" is the root, which is the top level, so it is not
                // browsed.
                if (container.getId().equals("0")) {
                    //ROOT
                    return; //no browse of root!!
                }
                // The row is marked before the request goes out so that it becomes the header of
                // the new listing. The failure path removes the mark again.
                item.setBrowsedObject(container);

                final AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
                if (upnpService == null) {
                    Logger.e("MediaServer", "Line:262 Music Remote upnpService Null.");
                    return;
                }

                final Service service = item.getService();
                if(service == null){
                    Logger.e("MediaServer", "Line:270 Music Remote service Null.");
                    return;
                }

                // The callback runs off the main thread. Child containers are logged there, and
                // the adapter is changed only inside the posted runnable.
                upnpService.getControlPoint().execute(new ContentBrowseCallback(service, container) {
                    @Override
                    public void onItemsLoaded(final ArrayList<ContentItem> list) {
                        for (ContentItem ci : list) {
                            DIDLContentScanner.logContainerInfo(ci.getContainer());
                        }

                        FragTabMusicRemoteDetails.this.handler.post(new Runnable() {
                            public void run() {
                                adapter.clear();
                                // The tapped row goes first so it can serve as this listing's back
                                // header.
                                list.add(0, item);
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                                // Stored under container.getId(); the back branch above reads this map
                                // with browsed.getParentID().
                                itemsByParent.put(container.getId(), list);
                            }
                        });
                    }

                    @Override
                    public void failure(ActionInvocation invocation, final UpnpResponse operation, final String defaultMsg) {
                        Logger.e("MediaServer", "Music Remote browse failed: " + defaultMsg);
                        FragTabMusicRemoteDetails.this.handler.post(new Runnable() {
                            public void run() {
                                // Clearing the mark keeps the row an ordinary container, so the
                                // next tap retries the browse instead of acting as a back header.
                                item.setBrowsedObject(null);
                            }
                        });
                    }
                    });
            }
        }
    };

    private boolean isDeviceNull(){
        return device == null;
    }
    /**
     * Browses the root. A missing device, ContentDirectory service, UPnP service or root container
     * is logged and ends the call, leaving the list as it was.
     */
    private void browseContentDirectory() {
        if(isDeviceNull()){
            Logger.e("MediaServer", "Music Remote Media Server Null.");
            return ;
        }
        // Finds the service by its standard UDA ContentDirectory type.
        final Service service = device.findService(new UDAServiceType(UpnpDeviceType.ContentDirectory.getHeaderString()));
        if (service == null) {
            Logger.e("MediaServer", "Music Remote ContentDirectory service Null.");
            return;
        }

        final AndroidUpnpService upnpService = WAApplication.sInstance.upnpService;
        if (upnpService == null) {
            Logger.e("MediaServer", "Music Remote UpnpServer Null.");
            return;
        }

        // A locally built placeholder with id "0" that serves as the browse target.
        final Container container = createRootContainer(service);
        if(container == null){
            Logger.e("MediaServer", "Music Remote RootContainer Null.");
            return;
        }

        upnpService.getControlPoint().execute(new ContentBrowseCallback(service, container) {
            @Override
            public void onItemsLoaded(final ArrayList<ContentItem> list) {
                for (ContentItem ci : list) {
                    DIDLContentScanner.logContainerInfo(ci.getContainer());
                }

                FragTabMusicRemoteDetails.this.handler.post(new Runnable() {
                    public void run() {
                        adapter.clear();
                        // The root listing is headed by a row for the placeholder and stored under
                        // "0". Back taps from first-level containers, whose parent id is "0", find
                        // it there.
                        list.add(0, new ContentItem(container, service, Boolean.TRUE));
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                        itemsByParent.put("0", list);
                    }
                });
            }

            @Override
            public void failure(ActionInvocation invocation, final UpnpResponse operation, final String defaultMsg) {
                // Only logs; the list keeps what it showed before.
                Logger.e("MediaServer", "Music Remote root browse failed: " + defaultMsg);
            }
        });
    }

    /**
     * The argument is ignored; the text comes from the title field that onCreate may restore.
     */
    private void refreshTitle(boolean language) {
        titleView.setText(title);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        selectLine = (ImageView) rootView.findViewById(R.id.tv_select_line);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        com.galsaza.utils.ViewUtils.prepareViewGroup((ViewGroup) rootView);
        // created is set in onCreate, which the fragment lifecycle runs before onCreateView, so a
        // saved title is shown here.
        if (created)
            refreshTitle(true);

        initPageView(rootView);
        selectLine.setVisibility(View.VISIBLE);

        // Create and display ListView adapter
        adapter = new DeviceServerDetailsAdapter(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);

        browseContentDirectory();
    }

    private void updateTheme() {

    }

    @Override
    public void initUtils() {
        ui.ViewUtils.applyStyle(rootView, true);
        updateTheme();
    }

    @Override
    public void bindSlots() {
        listView.setLongClickable(false);
        bindListViewOnScrollListener(listView);
        // Back pops the activity's top fragment. It does not step through itemsByParent; only
        // header rows do that.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. When it is reused it is first
        // detached from its old parent, because a View that already has a parent cannot be added
        // to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // Restore state
        if (savedInstanceState != null) {
            // Restores the title that onSaveInstanceState saved under "detailTitle".
            title = savedInstanceState.getString("detailTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailTitle", title);
    }

    /**
     * Builds the placeholder root for the first browse, using "0" and a label taken from
     * service.getDevice().getDisplayString().
     */
    protected Container createRootContainer(Service service) {
        Container root = new Container();
        root.setId("0");
        root.setTitle("Content Directory on " + service.getDevice().getDisplayString());
        return root;
    }
}
