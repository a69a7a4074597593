/*
 * Shows the contents of one USB disk folder on the active device and lets the user play a track or
 * open a subfolder. The folder is handed in through setContentItem before the fragment is
 * attached. onCreateView builds the views and listeners, and onActivityCreated then asks the
 * DeviceService for that folder's rows. Those rows flow into the contentItems field and the
 * USBDiskDetailAdapter. A tap on a media row plays all media rows on the device, a tap on a folder
 * row pushes another instance of this fragment, and the More button hands the media rows to the
 * preset flow.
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

public class FragTabMusicUSBDiskDetails extends FragTabLocBase {
    private Resources resources = null;
    private Button backButton;
    private Button moreButton;
    View rootView;
    View headerView;
    ListView listView;
    USBDiskDetailAdapter adapter;
    TextView titleView = null;
    private USBDiskContentItem contentItem;
    List<USBDiskContentItem> contentItems = null;
    Handler handler = new Handler();

    /**
     * Builds a preset request from the media rows the adapter currently holds and passes it to
     * PubPresetFuc. It does nothing until initView has created the adapter. The title is the
     * header text plus a fixed suffix, and the queue name is the header text followed by
     * PresetModeItem.getLocalFormatTime().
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
     * Asks the active device service for the folder's rows. With no service it returns at once,
     * and no loading view is shown. The More button update and the list refresh in both callbacks
     * go through handler posts.
     */
    private void loadDetailContent() {
        final DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();
        if (ds == null) return;

        this.showLoadingView();
        // Hide the loading view after 15 seconds even if no response has arrived
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 15000);

        ds.browseUsbDiskFolder(contentItem, new DeviceService.ContentLoadCallback() {

            @Override
            public void onSuccess(final List<USBDiskContentItem> adapter) {
                dismissLoadingView();
                if (adapter == null || adapter.size() == 0)
                    return;

                // Every row's albumInfo, folders included, is tagged with the USBDiskQueue source
                // type, so each row must carry a non-null albumInfo.
                for (USBDiskContentItem item : adapter
                ) {
                    item.albumInfo.sourceType = "USBDiskQueue";
                }
                contentItems = adapter;

                FragTabMusicUSBDiskDetails.this.adapter.setItems(contentItems);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMoreButton();
                        FragTabMusicUSBDiskDetails.this.adapter.notifyDataSetChanged();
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
     * The More button is shown only when the cache reports media among contentItems. It then gets
     * the preset icon, tinted with a pressed-state color list built from whitePlain and grayLabel.
     * This runs after each load and on every resume, so it relies on initView having found
     * moreButton.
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

    public void setContentItem(USBDiskContentItem item) {
        this.contentItem = item;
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
                // When this page is nested in a parent fragment, back pops the parent's top child.
                // Otherwise it pops the activity-level stack through FragmentNavigator.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popBack(getActivity());
                }
            }
        });

        adapter.setItemClickListener(new USBDiskDetailAdapter.DetailItemClickListener() {
            @Override
            public void onItemClick(int position, USBDiskContentItem item) {
                if (item.isMedia) {
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = titleView.getText().toString() + "_#~";
                    sourceItem.Source = "USBDiskQueue";
                    sourceItem.SearchUrl = "";
                    sourceItem.isRadio = false;
                    List<AlbumInfo> list = UsbContentCache.getInstance().getMediaAlbums(adapter.getItems());

                    // Passes the row's index among the media rows as the start index. The cast below
                    // requires the host activity to be a MusicContentPagersActivity.
                    List<USBDiskContentItem> rows = adapter.getItems();
                    // Example: for rows folder, track, folder, track, track and a tap at position
                    // 4, the loop counts the media rows at indexes 1 and 3, so playback starts at
                    // index 2.
                    int mediaIndex = 0;
                    for (int i = 0; i < position; i++) {
                        if (rows.get(i).isMedia)
                            mediaIndex++;
                    }
                    QueuePlaybackHelper.playAlbumTracks(sourceItem, list, mediaIndex);
                    ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
                } else {
                    // A folder tap opens a new instance for that folder. When nested, it replaces
                    // the parent's current child and adds a back stack entry. Otherwise it is
                    // added into R.id.vfrag and this instance is hidden rather than removed, so
                    // its view and rows remain when the user returns.
                    FragTabMusicUSBDiskDetails details = new FragTabMusicUSBDiskDetails();
                    details.setContentItem(item);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), details, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, details, true);
                        FragmentNavigator.hideFragment(getActivity(), FragTabMusicUSBDiskDetails.this);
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

        adapter = new USBDiskDetailAdapter(getActivity());
        listView.setAdapter(adapter);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // Only a folder item sets the title. Otherwise the layout's text stays, and presetAlbums
        // and playback use that text for naming.
        if (contentItem != null && !contentItem.isMedia) {
            titleView.setText(contentItem.name);
        }
        this.initPageView(this.rootView);
    }


    @Override
    public void optionDel() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The folder is fetched again here even when onCreate restored contentItems. The restored
        // list reaches the adapter only through the failure path.
        loadDetailContent();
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
        // The root view is inflated once and kept across view recreation. On reuse it is first
        // detached from its old parent, because Android refuses to add a view that already has a
        // parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tab_music_usbdisk_details, null);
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
        // The list must be Serializable for this cast to succeed. A null contentItems is stored as
        // null and read back as null in onCreate.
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
