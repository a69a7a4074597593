/*
 * Lists the local folders as rows, each showing a per-folder count, and shows a "no playlist"
 * label when there are none. Fragment onCreate runs before the base class's onCreateView, so the
 * two data helpers exist by the time initView builds the adapter. The base class then calls
 * initView, bindSlots and initUtils in that order. In new-list mode the back button opens a name
 * dialog that creates a folder; otherwise it leaves the screen.
 */
package com.galsaza.view.alarm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.FolderAction;
import com.galsaza.adapter.EditMusicAdapter;
import com.galsaza.adapter.MenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumItem;
import com.galsaza.model.PositionedItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AliasEditorDialog;
import app.lang.ThemeUtils;
import ui.ViewUtils;

public class FragAlarmMyLocalFolderChooser extends FragTabAlarmBase {
    // views
    ListView folderListView;
    Button backButton;
    Button moreButton;
    TextView titleView;
    View headerView;
    TextView emptyLabel;
    AliasEditorDialog inputDialog;

    // data source
    FolderAction folderManager;
    AlbumInfoDatabase folderInfoHelper;

    // models
    List<AlbumItem> folderItems = null;
    String playlistTitle = "";
    /**
     * Final and always false, because the only constructor assigns it.
     */
    final boolean selectable;
    /**
     * Chooses what the back button does; initView resets it to false each time the view is built.
     */
    boolean newListMode;
    private boolean multiEdit;

    public FragAlarmMyLocalFolderChooser() {
        super();
        selectable = false;
        newListMode = false;
        multiEdit = false;
    }

    /**
     * Builds one row per name returned by folderManager.c(), using a fixed icon and the folder's
     * available-item count from folderInfoHelper. Needs onCreate (for the helpers) and initView
     * (for emptyLabel) to have run first. For example, three names give three rows and hide the
     * empty label, and zero names show it.
     */
    private MenuAdapter createFolderAdapter() {
        List<PositionedItem> temp = new ArrayList<>();
        List<String> folders = folderManager.c();
        System.out.println("createNormalAdapter , folders:" + folders.size());
        for (int i = 0; i < folders.size(); i++) {
            PositionedItem item = new PositionedItem(folders.get(i), R.drawable.icon_mymusic_define_song);
            // The count is stored in the item's position field, so the row's number is this count
            // and not its index in the list.
            item.setPosition(folderInfoHelper.countAvailableItems(folders.get(i)));
            temp.add(item);
        }
        // The empty label is updated here, before the adapter is attached, so it already matches
        // the rows when the list first draws.
        setEmptyVisible(temp.size() <= 0);
        return new MenuAdapter(getActivity(), temp);
    }

    private void bindFolderAdapter() {
        folderListView.setAdapter(createFolderAdapter());
    }

    public void setEmptyVisible(boolean isEmpty) {
        if (isEmpty) {
            emptyLabel.setVisibility(View.VISIBLE);
        } else {
            emptyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true from the root touch listener consumes touches that no child handled, so they
     * do not reach whatever lies beneath this page.
     */
    @Override
    public void bindSlots() {
        // make sure all clicking on the page have no effect
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        bindListViewOnScrollListener(folderListView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In new-list mode the back button reuses the one dialog built in initView,
                // resetting its texts and listener on every tap.
                if (newListMode) {
                    inputDialog.setTitleText(ThemeUtils.getLocalizedText("content_New_List"));
                    inputDialog.setAliasText("");
                    inputDialog.setAliasHint("");
                    inputDialog.setCancelText(ThemeUtils.getLocalizedText("content_Cancel"));
                    inputDialog.setConfirmText(ThemeUtils.getLocalizedText("content_Confirm"));
                    inputDialog.setListener(new AliasEditorDialog.AliasConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dlg, String name) {
                            // A blank name shows a toast and returns without dismissing, so the
                            // user can correct it in the same dialog.
                            if (StringUtils2.isBlank(name)) {
                                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("mymusic_The_name_of_new_list_is_empty_"));
                                return;
                            }
                            // A name that already exists skips this block and falls through to the
                            // "already exists" toast; the dialog stays open in that case too.
                            if (name.length() > 0 && !folderManager.hasFolder(name)) {
                                // The folder is created in the store first, then added to the
                                // in-memory list and the list is refreshed, and only then is the
                                // dialog closed and the empty label recomputed from the new size.
                                folderManager.createFolder(name);
                                folderItems.add(new AlbumItem(name, 0));
                                ((EditMusicAdapter) folderListView.getAdapter()).notifyDataSetChanged();
                                dlg.dismiss();
                                setEmptyVisible(!(folderItems.size() > 0));
                                return;
                            }

                            // else
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("mymusic_List_name_already_exists"));
                        }
                    });
                    inputDialog.show();
                } else {
                    // Outside new-list mode, back simply pops this fragment off the activity's
                    // back stack.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyLayoutOffset(rootView, true);
    }

    @Override
    public void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        folderListView = (ListView) rootView.findViewById(R.id.vlist4);

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the button's space in the header, so the title does not
        // shift.
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackground(null);
        emptyLabel = (TextView) rootView.findViewById(R.id.tv_playlist_label4);

        emptyLabel.setText(ThemeUtils.getLocalizedText("content_No_Playlist"));
        playlistTitle = ThemeUtils.getLocalizedText("content_My_Playlists");
        titleView.setText(playlistTitle);

        // The title text is set before this call because initPageView may reformat the title's
        // current text.
        initPageView(rootView);

        // The dialog must exist before bindSlots, which the base class calls after initView, wires
        // the back button to it.
        inputDialog = new AliasEditorDialog(getActivity());
        newListMode = false;

        bindFolderAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in initView because onCreate runs before onCreateView, and
        // initView queries both helpers through bindFolderAdapter.
        folderManager = new FolderAction();
        folderInfoHelper = new AlbumInfoDatabase();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_alarm_mymusic;
    }
}
