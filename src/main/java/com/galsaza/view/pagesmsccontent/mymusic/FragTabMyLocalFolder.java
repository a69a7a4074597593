/*
 * Shows the user's playlists as a list and lets the user open, create, rename, delete or pick one.
 * Playlist names come from playlistStore and per-list track counts come from songStore. The rows
 * are shown either by a read-only MusicMenuAdapter or by an EditMusicAdapter whose delete and
 * rename callbacks write to the stores. Flags set before the view is built decide what the header
 * buttons and row taps do: playlistMode turns the right button into an add button, editMode swaps
 * the adapters, and selectMode makes a tap add albumInfo to the tapped list and then leave the
 * page. onCreate creates both stores before onCreateView runs initView, bindSlots and initUtils in
 * that order, and observer updates rebuild the list through mainHandler unless the user is
 * editing.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.FolderAction;
import com.galsaza.adapter.EditMusicAdapter;
import com.galsaza.adapter.MusicMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumItem;
import com.galsaza.model.PositionedItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import app.lang.ThemeUtils;
import ui.ViewUtils;
import app.settings.ThemeColors;
import app.dialog.InputDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Builds on FragTabLocBase, using its update, bindListViewOnScrollListener and initPageView hooks.
 * One set of views is kept and reused while the list switches between its two adapters.
 */
public class FragTabMyLocalFolder extends FragTabLocBase {

    View rootView;

    ListView listView;
    View headerView;
    TextView titleView;
    Button backButton;
    Button moreButton;


    TextView playlistLabel;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;
    TextView emptyTipText;
    Drawable backgroundDrawable;

    /**
     * Source of playlist names; it also adds, renames and deletes lists, deletes a list's songs,
     * and checks whether a name already exists.
     */
    FolderAction playlistStore;
    /**
     * Tracks per list: counts available items by list name, renames a list's entries, and inserts
     * or looks up an AlbumInfo by list name.
     */
    AlbumInfoDatabase songStore;

    /**
     * Rows behind the EditMusicAdapter, rebuilt by createPlaylistAdapter. In playlist mode
     * createSongAdapter resets it to empty, so it then holds only lists added through the new-list
     * dialog until the next rebuild.
     */
    List<AlbumItem> folderItems = null;
    /**
     * initView overwrites this with the localized title, so a value passed to setFolderTitle is
     * not what the header shows.
     */
    String folderTitle = "";
    boolean playlistMode;
    /**
     * initView resets this to false, and only toggleEditMode flips it afterward; it decides which
     * adapter is shown and whether a row tap opens a list.
     */
    boolean editMode = false;
    private boolean selectMode = false;
    /**
     * Fetched in initView; any code that reads colors or drawables from it must run after that.
     */
    private Resources resources=null;

    private boolean isNotEditing() {
        return !editMode;
    }

    /**
     * Built along with the fragment, so it posts to the looper of the thread that created the
     * fragment; update uses it to rebuild the list on that thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Track to add in select mode; while it is null, row taps in select mode do nothing.
     */
    private AlbumInfo albumInfo;

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public void setPlaylistMode(boolean playlistMode) {
        this.playlistMode = playlistMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /** Where the select-mode picker was opened from: play control's more menu, song options, or a NAS track's more menu. */
    private boolean fromPlayMore, fromSongOptions, addTrackMode;

    public void setFromPlayMore(boolean fromPlayMore) {
        this.fromPlayMore = fromPlayMore;
    }

    public void setFromSongOptions(boolean fromSongOptions) {
        this.fromSongOptions = fromSongOptions;
    }

    public void setAddTrackMode(boolean addTrackMode) {
        this.addTrackMode = addTrackMode;
    }

    /**
     * Rebuilds folderItems from every stored list name, pairing each name with songStore's
     * available-item count, and wraps the rows in an EditMusicAdapter. Its delete and rename
     * callbacks act on the items list handed back by the adapter.
     */
    private EditMusicAdapter createPlaylistAdapter() {
        folderItems = new ArrayList<>();

        // fetch playlist
        for (String name : playlistStore.getFolderNames()) {
            AlbumItem item = new AlbumItem(name, songStore.countAvailableItems(name));
            folderItems.add(item);
        }

        EditMusicAdapter adapter = new EditMusicAdapter(getActivity(), folderItems, listView);
        adapter.setListener(new EditMusicAdapter.OnEditListener() {
            @Override
            public void onDelete(int position, List<AlbumItem> items) {
                // The row is removed and redrawn before the stores change, then both the list and
                // its songs are deleted by name from playlistStore; the empty view appears once
                // the last row is gone.
                AlbumItem albumItem = items.get(position);
                String name = albumItem.name;
                items.remove(position);
                adapter.notifyDataSetChanged();

                playlistStore.deleteFolder(name);
                playlistStore.deleteFolderSongs(name);

                boolean isEmpty = items.size()<=0?true:false;
                setEmptyVisible(isEmpty);
            }

            @Override
            public void onEdit(int position, List<AlbumItem> items) {
                AlbumItem albumItem = items.get(position);

                // Captured before the dialog opens, because both stores are renamed from this old
                // name when the user confirms.
                final String oldName = items.get(position).name;

                // The single inputDialog is shared with the new-list dialog, so its title,
                // buttons, text and listener are set again every time it opens.
                inputDialog.setCancelButton(ThemeUtils.getLocalizedText("mymusic_Cancel"), resources.getColor(R.color.color_44a1dc));
                inputDialog.setConfirmButton(ThemeUtils.getLocalizedText("mymusic_Confirm"), resources.getColor(R.color.color_44a1dc));
                inputDialog.setTitleText(ThemeUtils.getLocalizedText("mymusic_Change_list_name"));
                inputDialog.setMessageVisible(false);
             inputDialog.setInputText("");

                // An existing name is prefilled for editing; an empty name leaves the field empty
                // with an empty hint.
                if (oldName.length() > 0) {
                    inputDialog.setInputText(oldName);
                } else {
                    inputDialog.setInputHint("");
                }
                inputDialog.setInputListener(new InputDialog2.InputDialogListener() {
                    @Override
                    public void onInputConfirmed(String newName) {
                        // Blank input is refused with a toast, and nothing is renamed.
                        if (StringUtils2.isBlank(newName)) {
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("mymusic_The_name_of_new_list_is_empty_"));
                            return;
                        }
                        // hasFolder also matches the old name, so confirming an unchanged name
                        // shows the already-exists toast: renaming Road to Road is refused, while
                        // Road to Trip goes through.
                        if (newName.length() <= 0 || playlistStore.hasFolder(newName)) {
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("mymusic_List_name_already_exists"));
                            return;
                        }

                        // Both stores are renamed so the tracks stay attached to the list, then
                        // the row's item is updated in place instead of rebuilding the list.
                        playlistStore.renameFolder(oldName, newName);
                        songStore.renameFolder(oldName, newName);
                        albumItem.name = newName;

                        adapter.notifyDataSetChanged();
                        // A rename never changes the row count, yet the empty view is recomputed
                        // anyway.
                        boolean isEmpty = items.size()>0?false:true;
                        setEmptyVisible(isEmpty);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                inputDialog.show();
            }
        });
        return adapter;
    }

    private InputDialog2 inputDialog;
    final boolean defaultFlag = false;

    /**
     * Shared by both header buttons. In playlist mode or edit mode it opens the new-list dialog.
     * Otherwise it closes the slide menu and leaves the page, popping the parent fragment's top
     * child when nested or the activity's back stack when not.
     */
    private void onAddOrBackClicked() {
        if (playlistMode || editMode) {
            inputDialog.setCancelButton(ThemeUtils.getLocalizedText("mymusic_Cancel"), resources.getColor(R.color.color_44a1dc));
            inputDialog.setConfirmButton(ThemeUtils.getLocalizedText("mymusic_Confirm"), resources.getColor(R.color.color_44a1dc));
            inputDialog.setTitleText(ThemeUtils.getLocalizedText("mymusic_New_List"));
            inputDialog.setMessageVisible(false);
            inputDialog.setInputText("");
            inputDialog.setInputListener(new InputDialog2.InputDialogListener() {
                @Override
                public void onInputConfirmed(String text) {
                    // Blank names are refused before the duplicate check.
                    if (StringUtils2.isBlank(text)) {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("mymusic_The_name_of_new_list_is_empty_"));
                        return;
                    }
                    // A new list is stored with no tracks, so its row starts at count 0; the
                    // dialog is dismissed only on this path.
                    if (text.length() > 0 && !playlistStore.hasFolder(text)) {
                        playlistStore.addFolder(text);
                        folderItems.add(new AlbumItem(text, 0));

                        // Only the adapter type matching the current mode is notified; in playlist
                        // mode the rows come from the store, so the list is also rebuilt below.
                        if (playlistMode) {
                            if (listView.getAdapter() instanceof MusicMenuAdapter) {
                                ((MusicMenuAdapter) listView.getAdapter()).notifyDataSetChanged();
                            }
                        } else {
                            if (listView.getAdapter() instanceof EditMusicAdapter) {
                                ((EditMusicAdapter) listView.getAdapter()).notifyDataSetChanged();
                            }
                        }
                        inputDialog.dismiss();

                        boolean isEmpty = folderItems.size()>0?false:true;
                        setEmptyVisible(isEmpty);
                    } else {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("mymusic_List_name_already_exists"));
                    }

                    // Runs after either branch, so in playlist mode the list is rebuilt from
                    // playlistStore even when the name was refused.
                    if (playlistMode) {
                        showSongAdapter();
                    }
                }

                @Override
                public void onCancel() {

                }
            });

            inputDialog.show();
        } else {
            MenuSlideManager.getInstance().closeMenu();

            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Builds the read-only rows: one PositionedItem per stored list name, with the playlist icon
     * and its position slot set to songStore's available-item count. For example, list A with 3
     * tracks and list B with 0 give two rows carrying 3 and 0. It also sets the empty view from
     * the row count, so every rebuild refreshes it.
     */
    private MusicMenuAdapter createSongAdapter() {
        if (playlistMode) {
            folderItems = new ArrayList<>();
        }
        List<PositionedItem> bars = new ArrayList<>();
        List<String> folders = playlistStore.getFolderNames();

        for (int i = 0; i < folders.size(); i++) {
            PositionedItem item = new PositionedItem(
                    folders.get(i),
                    R.drawable.icon_mymusic_define_song);

            int count = songStore.countAvailableItems(folders.get(i));
            item.setPosition(count);

            bars.add(item);
        }

        boolean isEmpty = bars.size()<=0?true:false;
        setEmptyVisible(isEmpty);

        MusicMenuAdapter adapter = new MusicMenuAdapter(getActivity(), bars);
        return adapter;
    }

    /**
     * Wires the header buttons and row taps; playlistMode is read at click time. Outside playlist
     * mode, the right button toggles edit mode and the left one calls onAddOrBackClicked, which
     * adds a list while editing and leaves the page otherwise. In playlist mode, right adds and
     * left leaves.
     */
    @Override
    public void bindSlots() {
        bindListViewOnScrollListener(listView);

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playlistMode) {
                    onAddOrBackClicked();
                } else {
                    toggleEditMode();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playlistMode){
                    if (getParentFragment() != null) {
                        FragmentUtils.popTopFragment(getParentFragment());
                    } else {
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                }else{
                    onAddOrBackClicked();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String folderName = null;

                // The folder name is read from whichever adapter is set, using the tap position as
                // an index into its items; with any other adapter type, folderName stays null.
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof MusicMenuAdapter) {
                    MusicMenuAdapter menuAdapter = (MusicMenuAdapter) adapter;
                    folderName = menuAdapter.getItems().get(position).name;
                } else if (adapter instanceof EditMusicAdapter) {
                    EditMusicAdapter editMusicAdapter = (EditMusicAdapter) adapter;
                    folderName = editMusicAdapter.getItems().get(position).name;
                }

                // Select mode takes precedence over opening the list. The track is inserted only
                // if the list lacks it, and the page is left either way, but only the success path
                // closes the slide menu.
                if (selectMode) {
                    if (albumInfo != null) {
                        if (!songStore.hasAlbumInfo(albumInfo, folderName)) {
                            songStore.insertAlbumInfo(albumInfo, folderName);
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("mymusic_Added_successfully"));

                            MenuSlideManager.getInstance().closeMenu();

                            if (getParentFragment() != null) {
                                FragmentUtils.popTopFragment(getParentFragment());
                            } else {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        } else {
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_This_song_already_exists"));

                            if (getParentFragment() != null) {
                                FragmentUtils.popTopFragment(getParentFragment());
                            } else {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        }
                    }
                } else if (!editMode && folderName != null) {
                    // Opens the tapped list's track page, using the list name as queue name, title
                    // and folder name. It only runs outside edit mode, so taps while editing do
                    // not navigate.
                    FragTabMusicFolderList songList = new FragTabMusicFolderList();
                    if (getActivity() == null) {
                        return;
                    }

                    songList.setQueueName(folderName);
                    songList.setDetailTitle(folderName);
                    songList.setFolderName(folderName);
                    // A nested page is replaced within the parent fragment; a standalone page is
                    // added to the R.id.vfrag container. Both calls pass true.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), songList, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, songList, true);
                    }
                }
            }
        });
    }

    /**
     * Runs last in onCreateView, after initView has found the views and loaded the drawable that
     * updateTheme tints.
     */
    @Override
    public void initUtils() {
        ViewUtils.setupRootView(rootView, true);
        updateTheme();
    }

    /**
     * Looks up the views, fills in the texts and the empty-state tip, creates the shared dialog
     * and sets the non-edit header. It then applies the playlist-mode overrides and shows the
     * first list. resources is set first because updateEmptyState reads it here, and updateTheme
     * reads it later.
     */
    @Override
    public void initView() {
        resources=WAApplication.sInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        playlistLabel = (TextView) rootView.findViewById(R.id.tv_playlist_label);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyImage = (ImageView) rootView.findViewById(R.id.img_empty);
        emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);
        emptyTipText = (TextView) rootView.findViewById(R.id.emtpy_textview_tip2);

        playlistLabel.setText(ThemeUtils.getLocalizedText("content_No_Playlist"));
        backgroundDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcemanage_mymusic_008_an");
        emptyText.setText(ThemeUtils.getLocalizedText("mymusic_You_didn_t_create_playlist_yet"));
        emptyText.setTextColor(ThemeColors.whitePlain);
        // The tip HTML depends on playlistMode, and a blank result becomes empty text.
        String emptyHtml=playlistMode ? HtmlUtils.getContentPlaylistTip():HtmlUtils.getMyMusicPlaylistTip();
         emptyHtml =StringUtils2.isBlank(emptyHtml)?"":emptyHtml;
        if(!StringUtils2.isBlank(emptyHtml)){
            // highlight the "Edit" word in the tip
            String diyColor= HtmlUtils.colorToHex(ThemeColors.primaryColor);
            String target= ThemeUtils.getLocalizedText("mymusic_Edit");
            // replaceAll treats the localized word as a regular expression and wraps every match
            // in a font tag carrying the primary color as hex.
            emptyHtml =emptyHtml.replaceAll(target,"<font color='"+diyColor+"'>"+ThemeUtils.getLocalizedText("mymusic_Edit")+"</font>");
        }

        // The image getter lets the tip resolve its img tags when it is converted to styled text.
        Html.ImageGetter imgGetter = HtmlUtils.createImageGetter(getActivity());
        emptyTipText.setText(Html.fromHtml(emptyHtml, imgGetter, null));


        titleView.setSingleLine(false);
        folderTitle=ThemeUtils.getLocalizedText("mymusic_My_Playlists");
        titleView.setText(folderTitle);
        inputDialog = new InputDialog2(getActivity(), R.style.CustomDialog);

        // Starting outside edit mode matches the Edit label set below and the read-only adapter
        // shown at the end.
        editMode = false;
        backButton.setBackgroundResource(0);
        moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));

        initPageView(rootView);
        // Makes the right button a plain text button in the accent color; in playlist mode,
        // updateEmptyState then replaces its background with the add icon.
        moreButton.setTextColor(ThemeColors.accentTertiary);
        moreButton.setBackground(null);
        moreButton.setPadding(0, 0, 0, 0);


        // Must follow the styling above so its playlist-mode icon and text replace the defaults,
        // and must precede showSongAdapter, which sets the empty view's visibility.
        this.updateEmptyState();
        showSongAdapter();
    }

    /**
     * Inflates without a parent, then runs initView, bindSlots and initUtils in this order: the
     * listeners need the views, and updateTheme needs the loaded drawable and label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_menu_mymusic, null);

        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * Creates both stores before onCreateView runs, because the first showSongAdapter call in
     * initView reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         playlistStore = new FolderAction();
         songStore = new AlbumInfoDatabase();
    }


    /**
     * Uses GONE rather than INVISIBLE, so a hidden empty layout takes no space.
     */
    public void setEmptyVisible(boolean visible){
        if(visible){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Branches on the current editMode and flips it last, so each branch sets up the mode being
     * entered. Leaving edit mode restores the read-only rows, the Edit label and the back icon.
     * Entering it shows editable rows, an add icon on the left button and Done on the right. Each
     * call rebuilds the adapter from the stores.
     */
    private void toggleEditMode() {
        if (editMode) {
            showSongAdapter();
            // Clearing the background resource first means the left button keeps no background if
            // the tinted drawable comes back null.
            backButton.setBackgroundResource(0);
            moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
            Drawable tintDrawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.select_icon_menu_back));
            tintDrawable = ThemeUtils.tintDrawable(tintDrawable, ThemeUtils.createPressedColorList(ThemeColors.accentTertiary,ThemeColors.accentTertiary));
            if (tintDrawable != null) {
                backButton.setBackground(tintDrawable);
            }
        } else {
            showEditAdapter();

            Drawable tintDrawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.select_icon_mymusic_edit_add));
            tintDrawable = ThemeUtils.tintDrawable(tintDrawable, ThemeUtils.createPressedColorList(ThemeColors.accentTertiary,ThemeColors.accentTertiary));
             if (tintDrawable != null) {
                 backButton.setBackground(tintDrawable);
             }
            moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Done"));
        }

        editMode = !editMode;
    }

    private void showEditAdapter() {
        // A fresh adapter built from the stores each time, so the rows reflect the latest names
        // and counts.
        EditMusicAdapter editMusicAdapter = createPlaylistAdapter();
        listView.setAdapter(editMusicAdapter);
    }

    private void showSongAdapter() {
        // Rebuilt from the stores on each call, which also refreshes the empty view.
        MusicMenuAdapter musicMenuAdapter = createSongAdapter();
        listView.setAdapter(musicMenuAdapter);
    }

    /**
     * Bar-change messages rebuild the read-only list through mainHandler; skin change events are
     * passed to updateThemeWisound.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() == MessageMenuType.TYPE_LOC_MUSIC_BARS) {
                if (mainHandler == null) {
                    return;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the runnable runs, not when it is posted, so entering edit
                        // mode in between prevents the rebuild and keeps the editable rows.
                        if (isNotEditing()) {
                            showSongAdapter();
                        }
                    }
                });
            }
        } else if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    /**
     * Tints the empty-state image with the gray label color via applyAlpha, keeps the empty layout
     * transparent and colors the playlist label. The image is left unset if the drawable or the
     * view is missing.
     */
    private void updateTheme() {
       if ( backgroundDrawable!=null){
           int assignColor= ThemeColors.grayLabel;
           Drawable transDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance,backgroundDrawable,assignColor);
           if (transDrawable!=null&&emptyImage!=null){
               emptyImage.setImageDrawable(transDrawable);
           }
       }
        rootView.findViewById(R.id.emtpy_layout).setBackgroundColor(resources.getColor(R.color.transparent));
        playlistLabel.setTextColor(ThemeColors.whitePlain);
    }



    /**
     * Acts only in playlist mode: it switches the empty text to the no-playlist wording and turns
     * the right button into an icon-only add button, with both header buttons visible. The empty
     * layout's visibility is left to setEmptyVisible.
     */
    private void updateEmptyState() {
        if (!playlistMode) {
            return;
         }
        emptyText.setText(ThemeUtils.getLocalizedText("content_No_Playlist"));


        Drawable tintDrawable = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.select_icon_mymusic_edit_add_right));
        tintDrawable = ThemeUtils.tintDrawable(tintDrawable, ThemeUtils.createPressedColorList(ThemeColors.accentTertiary,ThemeColors.accentTertiary));
        if (tintDrawable != null) {
            moreButton.setBackground(tintDrawable);
        }

             moreButton.setText("");
            moreButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        }

    @Override
    public void updateThemeWisound() {

    }
}
