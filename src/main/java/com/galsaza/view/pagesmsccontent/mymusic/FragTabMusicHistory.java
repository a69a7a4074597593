/*
 * Shows the play-history list and its actions in one fragment. onCreateView runs initView,
 * bindSlots and initUtils in that order: initView fills a PlayHistoryAdapter from AlbumRepository,
 * bindSlots wires the back, more and row controls, and initUtils tints the more icon. The more
 * button opens a MoreDialog whose listener either starts the recently-played manager activity with
 * the album list or builds a PresetModeItem from the playable albums and passes it to
 * doPresetAlbums. Tapping a row opens the inherited song-options dialog, and a row's more button
 * plays the list from that row. Between onCreate and onDestroy the fragment observes
 * MenuSlideManager and reloads the list on the handler's thread when a fragment-hide message
 * arrives.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.galsaza.action.AlbumAction;
import com.galsaza.adapter.PlayHistoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import app.dialog.MoreDialog;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import source.SourceTypes;
import ui.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMusicHistory extends FragTabLocBase {
    View headerView;
    TextView emptyTextView;
    private View rootView = null;
    private ListView listView = null;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private String title = "";
    private PlayHistoryAdapter adapter = null;
    MoreDialog optionsPopup = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; update posts its list reload
     * through it, so the adapter and ListView change on that thread rather than on the notifier's
     * thread.
     */
    Handler handler = new Handler();
    private Resources resources = null;
    private boolean manageMode = false;

    /**
     * Only albums with a non-blank play URI are kept, and HISTORY-source albums also need
     * historySourceEnabled. For example, with one blank-URI album, one HISTORY album while the
     * flag is off, and one album from another source, only the third one reaches the preset.
     * playUri must be non-null, because trim is called on it.
     */
    private void showRecentlyPresets() {
        List<AlbumInfo> allAlbums = AlbumRepository.getAlbumList();
        List<AlbumInfo> albumlist = new ArrayList<>();
        // Entries without a play URI are skipped; history-source entries only count when enabled
        for (AlbumInfo item : allAlbums) {
            if(item.playUri.trim().length() <= 0) {
                continue;
            }
            if (!item.getSourceType().equals(SourceTypes.HISTORY)) {
                albumlist.add(item);
            }else{
                if(!FeatureFlags.historySourceEnabled) {
                    continue;
                }
                albumlist.add(item);
            }
        }
        // There is no search or paging context for history, so the ids, pages and URLs are zero or
        // empty, and queueName and sourceType both name the recently-played queue.
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = getActivity();
        modeItem.parent = rootView;
        modeItem.search_id = 0;
        modeItem.searchUrl = "";
        modeItem.title = title;
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = "";
        modeItem.albumlist = albumlist;
        modeItem.queueName = "RecentlyQueue";
        modeItem.sourceType = "RecentlyQueue";
        modeItem.isRadio = false;

        doPresetAlbums(modeItem);
    }

    /**
     * Uses the same filter as showRecentlyPresets but only reports whether any album passes; the
     * more button passes the result to the MoreDialog constructor.
     */
    private boolean hasPlayableAlbums() {
        List<AlbumInfo> allAlbums = AlbumRepository.getAlbumList();
        List<AlbumInfo> albumlist = new ArrayList<>();
        for (AlbumInfo item : allAlbums) {
            if(item.playUri.trim().length() <= 0) {
                continue;
            }
            if (!item.getSourceType().equals(SourceTypes.HISTORY)) {
                albumlist.add(item);
            }else{
                if(FeatureFlags.historySourceEnabled) {
                    albumlist.add(item);
                }
            }
        }
        return albumlist.size() > 0;
    }

    /**
     * Tests the size of the whole repository list, without the play-URI or source filter.
     */
    private void updateEmptyView() {
        if (AlbumRepository.getAlbumList().size() == 0) {
            showEmptyView(rootView, true);
        } else {
            showEmptyView(rootView, false);
        }
    }

    /**
     * Must be called before onCreateView, because initView copies the title into titleView once;
     * showRecentlyPresets also uses it as the preset title.
     */
    public void setListTitle(String title) {
        this.title = title;
    }

    public void setManageMode(boolean mode) {
        manageMode = mode;
    }

    /**
     * Returns early when the fragment is detached. The repository list is cast to Serializable to
     * fit putExtra, so its runtime type must implement Serializable, or the cast throws.
     */
    void openRecentlyManager() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), TabMusicRecentlyMgtActivity.class);
        intent.putExtra("recently_key", 0);
        intent.putExtra("recently_list", (Serializable) AlbumRepository.getAlbumList());
        startActivity(intent);
    }

    /**
     * Both callbacks dismiss optionsPopup first, which relies on the more-button click having
     * assigned it before the dialog could call back.
     */
    MoreDialog.MoreDialogListener popupListener = new MoreDialog.MoreDialogListener() {

        @Override
        public void onMusicManage() {
            optionsPopup.dismissIfShowing();
            openRecentlyManager();
        }

        @Override
        public void onPresetManage() {
            optionsPopup.dismissIfShowing();
            showRecentlyPresets();
        }
    };

    @Override
    public void bindSlots() {
        bindListViewOnScrollListener(listView);
        // Prefers popping the parent fragment's stack. When the fragment sits directly in
        // MusicContentPagersActivity it switches to the left tab instead, and in any other host
        // nothing happens.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else if (getActivity() instanceof MusicContentPagersActivity) {
                    MusicContentPagersActivity activity = (MusicContentPagersActivity) getActivity();
                    activity.onLeftTabSelected(true);
                }
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean hasPlayableAlbums = hasPlayableAlbums();
                int[] locationOnScreen = new int[2];
                // y is the header's top on screen plus its minimum height. For example, a header
                // at 120 px with a minimum height of 96 px puts the dialog at 216 px, just under
                // the header.
                headerView.getLocationOnScreen(locationOnScreen);
                int x = locationOnScreen[0];
                int y = locationOnScreen[1] + headerView.getMinimumHeight();
                String managerText = ThemeUtils.getLocalizedText("mymusic_Manage");
                String presetText = ThemeUtils.getLocalizedText("mymusic_Preset");
                // A new dialog is built on each click. The listener is set before showAtAnchor,
                // and the two labels are applied after it.
                optionsPopup = new MoreDialog(getActivity(), 0, y, true, hasPlayableAlbums);
                optionsPopup.setListener(popupListener);
                optionsPopup.showAtAnchor();
                optionsPopup.setMusicText(managerText);
                optionsPopup.setPresetText(presetText);
            }
        });
        // The base-class options dialog is set up for a history row: delete is off, favorite and
        // singer are on, and the album option appears only when the tapped album has a non-blank
        // album name.
        adapter.setOnItemClickListener(new PlayHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, List<AlbumInfo> albums) {
                setAlbumInfos(albums, pos);
                setDelOption(false);
                setFavoriteOption();
                setSingerOption(true);
                if (albums.get(pos).album == null || albums.get(pos).album.trim().length() == 0) {
                    setAlbumOption(false);
                } else {
                    setAlbumOption(true);
                }
                showDlg(listView);
            }
        });
        adapter.setOnMoreClickListener(new PlayHistoryAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int pos, List<AlbumInfo> albums) {
                // URLs are normalised before playback. The queue is tagged with HISTORY as both
                // name and source, so playback starts at pos within that source, and a
                // three-second waiting indicator follows.
                List<AlbumInfo> albumList = AlbumRepository.fixAlbumUrls(albums);
                SourceItemBase sourceItemBase = new SourceItemBase();
                sourceItemBase.Name = sourceItemBase.Source = SourceTypes.HISTORY;
                sourceItemBase.SearchUrl = "";
                sourceItemBase.isRadio = false;
                QueuePlaybackHelper.playAlbumTracks(sourceItemBase, albumList, pos);
                withWaiting3sShowing();
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.initViewStyle(rootView, true);
        updateTheme();
    }

    /**
     * The more icon is tinted white normally and with the gray label color while pressed, then set
     * as the button background.
     */
    private void updateTheme() {
        Drawable drawable = resources.getDrawable(R.drawable.select_icon_more);
        drawable = ThemeUtils.mutateDrawable(drawable);
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
        drawable = ThemeUtils.tintDrawable(drawable, colorStateList);
        moreButton.setBackground(drawable);
    }

    @Override
    public void optionDel() {
        // Reads the album from the dialog's list at its selected index. That same index is then
        // removed from the adapter's list, so the two lists must line up, as they do when the row
        // click passed the adapter's albums to setAlbumInfos.
        AlbumInfo albumInfo = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (albumInfo == null) {
            return;
        }
        AlbumAction action = new AlbumAction();
        action.deleteAlbum(albumInfo);
        adapter.getAlbums().remove(dlgSongOptions.selectedIndex);
        adapter.notifyDataSetChanged();
        Activity activity = getActivity();
        WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("devicelist_Delete_success"));
        if (dlgSongOptions != null) {
            dlgSongOptions.dismiss();
        }
        // Tells MenuSlideManager observers to refresh local music bars after the deletion.
        MenuSlideManager.getInstance().notifyLocalMusicBars();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        moreButton.setVisibility(View.VISIBLE);
        setEmptyText(rootView, ThemeUtils.getLocalizedText("mymusic_No_song"));
        // initView runs on every onCreateView, even when rootView is reused, so the adapter is
        // rebuilt from the repository each time.
        List<AlbumInfo> albums = AlbumRepository.getAlbumList();
        adapter = new PlayHistoryAdapter(getActivity());
        adapter.setAlbums(albums);
        listView.setAdapter(adapter);
        titleView.setText(this.title);
        initPageView(rootView);
        updateEmptyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MenuSlideManager.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent and kept across view recreation. On reuse the view is
            // first detached from its old parent, because Android will not add a view that already
            // has a parent.
            rootView = inflater.inflate(R.layout.frag_music_playing_history, null);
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
    public void onDestroy() {
        super.onDestroy();
        MenuSlideManager.getInstance().deleteObserver(this);
    }

    @Override
    public void updateThemeWisound() {
    }

    /**
     * Null data is ignored. A fragment-hide message reloads the albums, reattaches the adapter and
     * updates the empty view on the handler's thread. A skin change calls updateThemeWisound,
     * which is empty here.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data == null) {
            return;
        }

        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<AlbumInfo> mAlbums = AlbumRepository.getAlbumList();
                        adapter.setAlbums(mAlbums);
                        listView.setAdapter(adapter);
                        updateEmptyView();
                    }
                });
            }
        } else if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }

    }
}
