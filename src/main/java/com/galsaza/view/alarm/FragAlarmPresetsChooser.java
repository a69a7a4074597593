/*
 * Shows the selected device's presets as a list, lets the user pick one, and on "Done" stores it
 * as the alarm's content. initView attaches an empty adapter and starts loadPresets. The query
 * callback posts the list-building work to uiHandler, and that work fills the adapter. A row click
 * marks one preset as selected in selectedAlbum. The Done button turns that selection into an
 * AlarmContextItem, passes it to the host activity, saves it to AlarmContextStore and pops the
 * page.
 */
package com.galsaza.view.alarm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alarm.AlbumAdapter;
import app.dialog.PresetDialog;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import upnp.keymapping.KeyMappingItem;
import alarm.AlarmContextStore;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import ui.ViewUtils;

public class FragAlarmPresetsChooser extends FragTabAlarmBase {
    // views
    ListView presetList;
    Button backButton;
    Button moreButton;
    TextView titleView;
    View headerView;
    RelativeLayout emptyLayout;
    View contentView;

    /**
     * These four placeholder fields are never assigned in this class, so they stay null.
     */
    View placeholderIcon1 = null;
    ImageView placeholderIcon2 = null;
    ImageView placeholderIcon3 = null;
    ImageView placeholderIcon4 = null;

    // models
    List<KeyMappingItem> presetItems;
    String titleText = "";
    /**
     * A Handler made with no arguments is bound to the looper of the thread that constructs the
     * fragment, and posted work runs there.
     */
    Handler uiHandler = new Handler();

    List<AlbumInfo> albums;
    AlbumAdapter presetAdapter;

    Activity activity;
    Context appContext;

    /**
     * Shows the loading view, then asks QueuePlaybackHelper for the selected device's preset
     * items; both callbacks dismiss the loading view before doing anything else.
     */
    public void loadPresets() {
        showLoadingView();
        QueuePlaybackHelper.queryQueueItems(WAApplication.sInstance.selectedDevice,
                new QueuePlaybackHelper.QueueItemsCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        dismissLoadingView();
                        // Clearing all callbacks and messages (the null token matches everything)
                        // drops any list update still waiting to run.
                        uiHandler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void onSuccess(final List<KeyMappingItem> items) {
                        dismissLoadingView();

                        if (uiHandler == null) {
                            return;
                        }

                        // Earlier pending updates are removed before posting, so at most one list
                        // rebuild is queued at a time.
                        uiHandler.removeCallbacksAndMessages(null);
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is created in initView before loadPresets is called,
                                // so this guard only stops the update when that adapter is
                                // missing.
                                if (presetAdapter == null) {
                                    return;
                                }

                                // The row count is the smaller of the device's preset_key value
                                // and FeatureFlags.sampleRate; for example, 10 and 6 give 6 rows,
                                // and 4 and 6 give 4 rows.
                                int presetLimit = WAApplication.sInstance.selectedDevice.devStatus.preset_key;
                                if (presetLimit > FeatureFlags.sampleRate) {
                                    presetLimit = FeatureFlags.sampleRate;
                                }

                                // albums is rebuilt from the capped list, so row positions in the
                                // adapter match indexes into albums for the click handler.
                                presetItems = PresetDialog.limitPresets(items, presetLimit);
                                albums = new ArrayList<>();

                                for (KeyMappingItem presetItem : presetItems) {
                                    AlbumInfo item = new AlbumInfo();
                                    item.setTitle(presetItem.name);
                                    item.playUri = presetItem.url;
                                    item.source = presetItem.source;
                                    // sourceType is given the same value as source.
                                    item.sourceType = item.source;
                                    albums.add(item);
                                }

                                presetAdapter.setAlbums(albums);
                            }
                        });
                    }
                });
    }


    /**
     * Holds the row chosen by the last click, or null when no row is chosen or the clicked row had
     * an empty title.
     */
    AlbumInfo selectedAlbum;

    @Override
    public void bindSlots() {
        // make sure all clicking have no effect
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        // "Done" saves only when a row is selected; with no selection it pops the page without
        // changing anything.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedAlbum != null) {
                    AlarmContextItem selected = new AlarmContextItem("PresetSongs", "");
                    selected.setName(selectedAlbum.title);
                    selected.setPresetIndex(selectedAlbum.presetIndex);
                    // The cast requires the host activity, captured in onCreate, to be an
                    // AlarmSettingMainActivity, or this throws ClassCastException.
                    AlarmSettingMainActivity act = (AlarmSettingMainActivity) activity;
                    act.setSelectedContext(selected);

                    // The choice is handed to the activity and also saved to the shared store
                    // before the page closes.
                    AlarmContextStore.getInstance().save(selected);
                    FragmentNavigator.popTopFragment(getActivity());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        presetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row's marker is cleared first, so at most one row is marked at a time.
                for (int i = 0; i < albums.size(); i++) {
                    AlbumInfo tmp = albums.get(i);
                    tmp.iMoreStatus = 0;
                }

                AlbumInfo album = albums.get(position);
                // All markers were just cleared, so this check depends only on whether the title
                // is empty, and clicking a selected row again keeps it selected.
                if (album.iMoreStatus == 0 && !TextUtils.isEmpty(album.title)) {
                    album.iMoreStatus = 1;
                    selectedAlbum = album;
                    // Preset indexes are 1-based: the first row stores 1, and the fifth row stores
                    // 5.
                    album.presetIndex = position + 1;
                } else {
                    album.iMoreStatus = 0;
                    selectedAlbum = null;
                    String txt = ThemeUtils.getLocalizedText("alarm_Content_is_empty__please_choose_a_valid_music");
                    WAApplication.sInstance.showToast(getActivity(), true, txt);
                }

                // One refresh after both branches redraws the markers, whether a row was selected
                // or the selection was cleared.
                presetAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyLayoutOffset(rootView, true);
        updateTheme();
    }

    @Override
    public void initView() {
        presetList = (ListView) rootView.findViewById(R.id.vlist1);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        headerView = rootView.findViewById(R.id.vheader);
        contentView = rootView.findViewById(R.id.vcontent1);

        titleText = ThemeUtils.getLocalizedText("devicelist_Preset_Content");
        titleView.setText(titleText);

        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(ThemeUtils.getLocalizedText("alarm_Done"));

        // Passes contentView rather than rootView, so the themed background and the header lookup
        // are limited to that subtree.
        initPageView(contentView);
        // This runs after initPageView, so it removes the search icon that initPageView set as the
        // Done button's background and leaves only its text.
        moreButton.setBackground(null);

        setEmptyText(rootView, ThemeUtils.getLocalizedText("favorite_Favorites_is_empty_"));

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);

        presetAdapter = new AlbumAdapter(getActivity());
        presetList.setAdapter(presetAdapter);

        // Runs each time the base class builds the view, so every visit asks the device for its
        // presets again.
        loadPresets();

        // The empty layout is hidden as soon as loading starts.
        emptyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The context and activity are kept here because the Done handler uses the activity later.
        appContext = getContext();
        activity = getActivity();
    }

    private void updateTheme() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_alarm_favorite;
    }

    @Override
    public boolean hasMoreDialog() {
        return false;
    }
}
