/*
 * Shows the playlists that songs can be added to, and adds the songs from the "ADD_TO_PLAYLIST"
 * intent extra to the row the user taps. initViews creates the folder manager, the input dialog
 * and the album database, reads the extra, and builds a MusicAlbumAdapter. The adapter holds a
 * Favorites row (unless a feature flag hides it) and then one row per folder name. Tapping a row
 * runs addToPlaylist with that position, shows a result toast and closes the screen. The add
 * button opens a dialog that checks a new name and creates an empty folder, appending its row to
 * playlistItems, the same list the adapter shows.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.FolderAction;
import com.galsaza.adapter.MusicAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumItem;
import com.galsaza.model.RecentlyMgtInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.StringValidator;

import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.InputDialog2;

public class TabAdd2PlayListMgtActivity extends Activity implements PageViewInitializer {
    RelativeLayout rootContent;
    View headerView;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private ListView listView = null;
    RelativeLayout contentLayout;

    FolderAction playlistManager;
    InputDialog2 dialog;
    /**
     * The same list is passed to the adapter, so the dialog can append a row and show it with
     * notifyDataSetChanged.
     */
    List<AlbumItem> playlistItems = null;
    /**
     * The songs to be added, as put into the intent by the screen that starts this one.
     */
    List<RecentlyMgtInfo> recentlyItems = null;

    AlbumInfoDatabase albumAction;
    private Resources resources = null;

    private void afterInit() {
    }

    @SuppressLint("WrongConstant")
    private void addToPlaylist(int paramInt) {
        ListAdapter adapter = listView.getAdapter();
        String listName = "";
        if (adapter instanceof MusicAlbumAdapter) {
            // The position is used as an index into the adapter's items, so it relies on the row
            // order built by buildAdapter.
            listName = ((MusicAlbumAdapter) adapter).getItems().get(paramInt).name;
        }
        Iterator<RecentlyMgtInfo> itr = recentlyItems.iterator();
        boolean inserted = false;
        boolean res = false;
        while (itr.hasNext()) {
            RecentlyMgtInfo info = itr.next();
            // A null entry ends the whole method at once, with no toast, even if earlier songs
            // were already inserted.
            if (info == null)
                return;
            AlbumInfo albumInfo = info.getAlbumInfo();
            // Songs without album info are skipped and do not count toward res.
            if (albumInfo == null)
                continue;

            // The Favorites row shows a localized label, so that label is compared here and the
            // songs go to the fixed favorites key that buildAdapter also reads.
            if (listName.trim().equals(ThemeUtils.localizeText("mymusic_Favorites").trim())) {
                if (!albumAction.hasFavorite(albumInfo)) {
                    albumAction.insertAlbumInfo(albumInfo, "@Favorite5_@_2_@_0Default");
                    inserted = true;
                }
            } else {
                if (!albumAction.hasAlbumInfo(albumInfo, listName)) {
                    albumAction.insertAlbumInfo(albumInfo, listName);
                    inserted = true;
                }

            }
            // Marks that at least one song with album info was processed, whether or not it was
            // new.
            res = true;
        }

        // If no song had album info, no toast is shown.
        if (!res)
            return;
        // With two songs where one is new, inserted is true and the success toast is shown; if
        // both were already present, the "already exists" toast is shown.
        if (inserted) {
            WAApplication.sInstance.showToast(this, true, ThemeUtils.localizeText("mymusic_Added_successfully"));
        } else {
            WAApplication.sInstance.showToast(this, true, ThemeUtils.localizeText("content_This_song_already_exists"));
        }
    }

    /**
     * Rebuilds playlistItems each time. Each row carries its available-item count and uses its
     * list's first album info as its cover when the list is not empty.
     */
    private MusicAlbumAdapter buildAdapter() {
        playlistItems = new ArrayList<>();
        List<String> listName = playlistManager.getFolderNames();
        List<AlbumInfo> favorite = albumAction.getAlbumInfos("@Favorite5_@_2_@_0Default");
        AlbumItem favItem = new AlbumItem(ThemeUtils.localizeText("mymusic_Favorites"), albumAction.countAvailableItems("@Favorite5_@_2_@_0Default"));
        if (favorite != null && favorite.size() > 0) {
            favItem.setAlbumInfo(favorite.get(0));
        }

        // When Favorites is hidden, position 0 belongs to the first folder; addToPlaylist still
        // maps positions correctly because it reads names from the adapter.
        if (!FeatureFlags.favoritesHidden) {
            playlistItems.add(favItem);
        }
        // Folder rows follow the order returned by getFolderNames.
        for (String name : listName) {
            AlbumItem item = new AlbumItem(name, albumAction.countAvailableItems(name));
            List<AlbumInfo> getInfo = albumAction.getAlbumInfos(name);
            if (getInfo != null && getInfo.size() > 0) {
                item.setAlbumInfo(getInfo.get(0));
            }
            playlistItems.add(item);
        }
        MusicAlbumAdapter adapter = new MusicAlbumAdapter(this);
        adapter.setItems(playlistItems);
        return adapter;
    }

    /**
     * Reuses the single dialog created in initViews and clears its input each time it opens.
     */
    private void showNewPlaylistDialog() {
        dialog.setTitleText(ThemeUtils.localizeText("mymusic_New_List"));
        dialog.setCancelButton(ThemeUtils.localizeText("mymusic_Cancel"), this.resources.getColor(R.color.color_44a1dc));
        dialog.setConfirmButton(ThemeUtils.localizeText("mymusic_Confirm"), this.resources.getColor(R.color.color_44a1dc));
        dialog.setMessageVisible(false);
        dialog.setInputText("");
        dialog.setInputHint("");
        dialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(String name) {
                // A blank name shows a toast; the dialog stays open because dismiss is called only
                // on success.
                if (StringUtils2.isBlank(name)) {
                    WAApplication.sInstance.showToast(TabAdd2PlayListMgtActivity.this, true, ThemeUtils.localizeText("mymusic_The_name_of_new_list_is_empty_"));
                    return;
                }
                // Names the validator rejects get the "numbers, letters and underscore" message
                // and leave the dialog open.
                if (!StringValidator.isValidName(name)) {
                    String text = ThemeUtils.localizeText("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                    WAApplication.sInstance.showToast(TabAdd2PlayListMgtActivity.this, true, text);
                    return;
                }
                // A name that already exists as a folder shows a toast instead, and no row is
                // added.
                if (!TabAdd2PlayListMgtActivity.this.playlistManager.hasFolder(name)) {
                    TabAdd2PlayListMgtActivity.this.playlistManager.addFolder(name);
                    // The new row is appended last with a count of zero, since the folder was just
                    // created empty.
                    TabAdd2PlayListMgtActivity.this.playlistItems.add(new AlbumItem(name, 0));
                    ((MusicAlbumAdapter) TabAdd2PlayListMgtActivity.this.listView.getAdapter()).notifyDataSetChanged();
                    TabAdd2PlayListMgtActivity.this.dialog.dismiss();
                } else {
                    WAApplication.sInstance.showToast(TabAdd2PlayListMgtActivity.this, true, ThemeUtils.localizeText("content_This_song_already_exists"));
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showNewPlaylistDialog();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The screen closes right after the insert attempt, whatever its outcome; the
                // toast is still raised on this activity.
                addToPlaylist(position);
                finish();
            }
        });
    }

    public void initData() {
        afterInit();
    }

    @SuppressLint("WrongConstant")
    public void initViews() {
        // Set first because initPageView reads resources for the add icon.
        resources = WAApplication.sInstance.getResources();
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        rootContent = (RelativeLayout) findViewById(R.id.vrootcontent);
        headerView = findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        moreButton = (Button) findViewById(R.id.vmore);
        moreButton.setVisibility(Button.VISIBLE);
        listView = (ListView) findViewById(R.id.vlist);
        titleView.setText(ThemeUtils.localizeText("mymusic_Add_to_playlist"));

        // Must run after moreButton and resources are assigned, since it sets the button's tinted
        // background.
        initPageView(rootContent);

        playlistManager = new FolderAction();
        dialog = new InputDialog2(this, R.style.CustomDialog);
        albumAction = new AlbumInfoDatabase();
        // The caller puts an ArrayList of RecentlyMgtInfo under this key.
        recentlyItems = (List<RecentlyMgtInfo>) this.getIntent().getSerializableExtra("ADD_TO_PLAYLIST");
        // Built last because buildAdapter uses both playlistManager and albumAction created above.
        listView.setAdapter(buildAdapter());
    }

    @Override
    public void initPageView(View containerView) {
        new HeaderPageInitializer().initPageView(containerView);

        Drawable addIcon = resources.getDrawable(R.drawable.select_icon_mymusic_edit_add_right);
        addIcon = ThemeUtils.mutateDrawable(addIcon);
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
        addIcon = ThemeUtils.tintDrawable(addIcon, csl);
        moreButton.setBackground(addIcon);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Views must be found before listeners are attached to them.
        setContentView(R.layout.act_tabmusic_add2playlist);
        initViews();
        setListeners();
        initData();
    }
}
