/*
 * Lists the top level of the USB disk on the active device and lets the user play a track or open
 * a folder in FragTabMusicUSBDiskDetails. Rows come from setContentItems or from restored instance
 * state. When neither supplied any, onActivityCreated starts a root browse on the DeviceService
 * instead. The rows are kept in contentItems and in the USBDiskAdapter, and the More button, row
 * taps and presets all read them back from the adapter.
 */
package com.galsaza.view.pagesmsccontent.mymusic.usb;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import usb.UsbContentCache;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMusicUSBDiskRoot extends FragTabLocBase {
    private Resources resources = null;
    private Button backButton;
    private Button moreButton;
    View rootView;
    View headerView;
    ListView listView;
    USBDiskAdapter adapter;
    TextView titleView = null;
    List<USBDiskContentItem> contentItems = null;
    Handler handler = new Handler();

    /**
     * Builds the same preset request as the folder page does, from the media rows in the adapter.
     * The title and queue name start from the localized heading set in initView, with either the
     * fixed suffix or the local formatted time appended. It returns early if no adapter exists
     * yet.
     */
    private void presetAlbums() {
        if (adapter == null)
            return;

        PresetModeItem pInfo = new PresetModeItem();
        List<AlbumInfo> list = UsbContentCache.getInstance().getMediaAlbums(adapter.getItems());


        pInfo.activity = getActivity();
        pInfo.parent = rootView;
        pInfo.search_id = 0;
        pInfo.searchUrl = "";
        pInfo.title = titleView.getText().toString() + "_#~";

        pInfo.search_page = 0;
        pInfo.page_count = 1;
        pInfo.strImgUrl = "";
        pInfo.albumlist = list;
        pInfo.queueName = titleView.getText().toString() + PresetModeItem.getLocalFormatTime();
        pInfo.sourceType = "USBDiskQueue";
        pInfo.isRadio = false;

        PubPresetFuc presetFuc = new PubPresetFuc();
        presetFuc.doPresetAlbums(pInfo);
    }


    /**
     * Browses the disk root through the active service. Without a service, nothing is requested
     * and no loading view appears.
     */
    private void loadRootContent() {
        final DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
        if (ds == null) return;

        this.showLoadingView();
        // Hide the loading view after 15 seconds even if no response has arrived
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragTabMusicUSBDiskRoot.this.dismissLoadingView();
            }
        }, 15000);
        ds.browseUsbDiskRoot(new DeviceService.ContentLoadCallback() {

            @Override
            public void onSuccess(final List<USBDiskContentItem> adapter) {
                FragTabMusicUSBDiskRoot.this.dismissLoadingView();
                if (adapter == null || adapter.size() == 0)
                    return;

                // Tagging every row with USBDiskQueue requires a non-null albumInfo on folder rows
                // as well as tracks.
                for (USBDiskContentItem item : adapter
                ) {
                    item.albumInfo.sourceType = "USBDiskQueue";
                }

                contentItems = adapter;

                FragTabMusicUSBDiskRoot.this.adapter.setItems(contentItems);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMoreButton();
                        FragTabMusicUSBDiskRoot.this.adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMoreButton();
                        adapter.setItems(contentItems);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The More button's visibility follows UsbContentCache.hasMedia for contentItems. When the
     * button is shown, it gets the preset drawable tinted with a pressed-state list of whitePlain
     * and grayLabel.
     */
    private void updateMoreButton() {
        boolean hasMedia = UsbContentCache.getInstance().hasMedia(contentItems);

        if (hasMedia) {
            moreButton.setVisibility(View.VISIBLE);
            Drawable drawables = WAApplication.sResources.getDrawable(R.drawable.select_icon_msc_preset);
            drawables = ThemeUtils.mutateDrawable(drawables);
            int fontHover = ThemeColors.whitePlain;
            int fontHoverSecondPage = ThemeColors.grayLabel;
            drawables = ThemeUtils.tintDrawable(drawables,
                    ThemeUtils.createPressedColorList(fontHover, fontHoverSecondPage));

            if (drawables != null) {
                moreButton.setBackground(drawables);
            }
        } else {
            moreButton.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTheme() {
    }

    /**
     * Lets the caller supply the rows before attachment. onActivityCreated then shows them without
     * browsing the device.
     */
    public void setContentItems(List<USBDiskContentItem> items) {
        this.contentItems = items;
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presetAlbums();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the parent's top child fragment when nested, and otherwise pops the
                // activity-level stack.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popBack(getActivity());
                }
            }
        });

        adapter.setOnItemClickListener(new USBDiskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, USBDiskContentItem item) {
                if (item.isMedia) {
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = titleView.getText().toString() + "_#~";
                    sourceItem.Source = "USBDiskQueue";
                    sourceItem.SearchUrl = "";
                    sourceItem.isRadio = false;
                    // Only the root page sets bCustomList on the source item. The folder page
                    // leaves it unset.
                    sourceItem.bCustomList = true;
                    List<AlbumInfo> list = UsbContentCache.getInstance().getMediaAlbums(adapter.getItems());

                    // The start index counts the media rows before this one. The host activity
                    // must be a MusicContentPagersActivity for the cast below.
                    int mediaIndex = 0;
                    List<USBDiskContentItem> rows = adapter.getItems();
                    // Example: for rows track, folder, track, track and a tap at position 3, the
                    // media rows at indexes 0 and 2 are counted, giving start index 2.
                    for (int i = 0; i < position; i++) {
                        if (rows.get(i).isMedia)
                            mediaIndex++;
                    }
                    QueuePlaybackHelper.playAlbumTracks(sourceItem, list, mediaIndex);
                    ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
                } else {
                    // A folder row opens a details page for that folder. Outside a parent fragment
                    // this page is hidden, not removed, so its rows are still there on return.
                    FragTabMusicUSBDiskDetails details = new FragTabMusicUSBDiskDetails();
                    details.setContentItem(item);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), details, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, details, true);
                        FragmentNavigator.hideFragment(getActivity(), FragTabMusicUSBDiskRoot.this);
                    }
                }
            }
        });

    }

    @Override
    public void initUtils() {
        ui.ViewUtils.setup(rootView, true);
        ViewUtils.setupViewGroup((ViewGroup) rootView);
        this.updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.list_view);

        this.backButton = (Button) rootView.findViewById(R.id.vback);
        this.moreButton = (Button) rootView.findViewById(R.id.vmore);

        moreButton.setVisibility(View.INVISIBLE);

        adapter = new USBDiskAdapter(getActivity());
        listView.setAdapter(adapter);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // The heading is the localized USB disk text, and playback and presets derive their names
        // from it.
        titleView.setText(ThemeUtils.getLocalizedText("mymusic_USB_Disk"));
        this.initPageView(this.rootView);
    }


    @Override
    public void optionDel() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rows from setContentItems or from restored state are shown directly. Only when there are
        // none is the root browsed.
        if (contentItems != null) {
            adapter.setItems(contentItems);
            adapter.notifyDataSetChanged();
        } else {
            loadRootContent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            contentItems = (List<USBDiskContentItem>) savedInstanceState.getSerializable("trackList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused. A reused view is detached from its previous
        // parent first, because a view with a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tab_music_usbdisk_root, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMoreButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // contentItems must be a Serializable list for this cast. A null value round-trips as
        // null.
        outState.putSerializable("trackList", (Serializable) contentItems);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if ((data == null) || (!(data instanceof MessageMenuObject))) {
            return;
        }
        MessageMenuObject msgMenu = (MessageMenuObject) data;
        if (msgMenu.getType().equals(MessageMenuType.TYPE_FRAGMENT_HIDE) && handler != null) {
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
