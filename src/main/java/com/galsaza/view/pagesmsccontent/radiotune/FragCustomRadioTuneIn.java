/*
 * Lets the user type a stream URL, play it on the current device and keep named bookmarks of such
 * URLs in a list that can be renamed and deleted. onCreateView builds the screen, then calls
 * initView, bindSlots and initUtils in that order. initView loads the saved items into the shared
 * items list and the adapter that bindSlots wires up. Clicks and dialog confirmations change
 * items, then post a keyed message to messageHandler, which refreshes flags, the bottom layouts
 * and the list on the main thread. An edit-mode flag switches list taps between playing and
 * selecting, and additions, renames and deletions are written back through CustomRadioStore.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tunein.TuneCustomRadioItem;
import com.galsaza.triangle.R;

import app.net.NoOpCallback;
import customradio.CustomRadioAdapter;
import customradio.CustomRadioStore;
import app.dialog.CustomInputDialog;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @ClassName: FragCustomRadioTuneIn
 * @Description: 自定义URL运行FragTabTuneInBase
 *
 */
public class FragCustomRadioTuneIn extends FragTabTuneInBase    {
    /**
     * @Fields backButton : 返回按钮
     */
    Button backButton = null;
    /**
     * 编辑按钮
     */
    Button editButton = null;
    /**
     * @Fields titleView 标题
     */
    TextView titleView = null;
    /**
     * @Fields rootView 这个Fragment的rootView
     */
    View rootView;
    /**
     * @Fields headerView 标题栏
     */
    View headerView;
    /**
     * @Fields items : 自定义URL的item
     */
    List<TuneCustomRadioItem> items = new ArrayList<> ();
    /**
     * 是否是编辑模式true，不是false
     */
    boolean editMode = false;
    /**
     * Holds the URL typed by the user; checking an item in edit mode copies its link here, and
     * unchecking it clears the box.
     */
    EditText urlEdit;
    Button playButton;
    Button renameButton;
    Button deleteButton;
    /**
     * updateLayoutForCount shows one of normalLayout and editLayout at a time, and refreshes the
     * play button's text and state whenever normalLayout is shown.
     */
    LinearLayout normalLayout;
    LinearLayout editLayout;
    ListView historyList;
    /**
     * Created in initView over the items list; setItems is called again after each change so the
     * list shows the current items.
     */
    CustomRadioAdapter historyAdapter;
    RelativeLayout urlLayout;

    /**
     * Handles UI refresh requests posted by key.
     */
    Handler messageHandler = new Handler (Looper.getMainLooper ()) {
        // Runs on the main looper, so a message sent from a click or dialog handler is handled
        // after that handler returns. Branches on the Key string in the message data; a key that
        // matches no branch does nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage (msg);
            String strTemp = null;
            int nLbIndex = -1;
            Bundle bn = msg.getData ();
            strTemp = bn.getString ("Key");
            // More_Edit follows a toggle of editMode. Entering edit mode labels the header button
            // Done, marks every item editable and unchecked, and shows editLayout because zero
            // items are checked. Leaving resets all items and goes back to normalLayout.
            if (strTemp == "More_Edit") {
                if (editMode) {
                    editButton.setText (ThemeUtils.getLocalizedText ("Done"));
                    resetItemStates ();
                    int checkedCount = countCheckedItems ();
                    updateLayoutForCount (checkedCount);
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged ();
                    }
                } else {
                    editButton.setText (ThemeUtils.getLocalizedText ("Edit"));
                    resetItemStates ();
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged ();
                    }
                    updateLayoutForCount (0);
                }
            } else if (strTemp == "Item_Edit") {
                // Item_Edit toggles the tapped row's checked flag. Example: with rows A and B,
                // checking A puts A's link in the URL box, and a count of 1 keeps editLayout.
                // Checking B as well puts B's link there, and a count of 2 shows normalLayout with
                // the play button labelled Delete.
                nLbIndex = bn.getInt ("Curr_Index");
                if (items == null || items.size () == 0) return;

                TuneCustomRadioItem item = items.get (nLbIndex);
                item.bChecked = !item.bChecked;
                items.set (nLbIndex, item);

                if (item.bChecked) {
                    urlEdit.setText (item.link);
                } else {
                    urlEdit.setText ("");
                }

                int plusCount = countCheckedItems ();
                updateLayoutForCount (plusCount);
                updateEditButtonVisibility ();
                if (historyAdapter != null) {
                    historyAdapter.setItems (items);
                    historyAdapter.notifyDataSetChanged ();
                }
            } else if (strTemp == "Rename_Edit") {
                // Rename_Edit only refreshes, because the rename or bookmark path that posts it
                // has already saved the list.
                updateEditButtonVisibility ();
                if (historyAdapter != null) {
                    historyAdapter.setItems (items);
                    historyAdapter.notifyDataSetChanged ();
                }
            } else if (strTemp == "Remove_Click") {
                // Remove_Click persists the list after deleteCheckedItems has already removed the
                // checked rows in memory.
                saveItems (items);
                updateEditButtonVisibility ();
                if (historyAdapter != null) {
                    historyAdapter.setItems (items);
                    historyAdapter.notifyDataSetChanged ();
                }
            }
        }
    };

    /**
     * Exact, case-sensitive name match across all items, including the one being renamed, so
     * renaming an item to its current name is rejected as a duplicate.
     */
    private boolean hasItemNamed(String name) {
        if (items == null || items.size () == 0) return false;
        for (int i = 0, isize = items.size (); i < isize; i++) {
            if (items.get (i).name.equals (name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every checked flag and sets the editable flag to match editMode; countCheckedItems
     * counts only items that are both editable and checked.
     */
    private void resetItemStates() {
        if (items == null || items.size () == 0) return;
        for (int i = 0, isize = items.size (); i < isize; i++) {
            TuneCustomRadioItem item = items.get (i);
            if (editMode) {
                item.bEdit = true;
                item.bChecked = false;
            } else {
                item.bEdit = false;
                item.bChecked = false;
            }
        }
    }

    /**
     * Asks for a name for a new URL item before playing it. Confirming with a blank or already
     * used name shows a toast and keeps nothing. A valid name appends the item, saves, clears the
     * URL box, refreshes through Rename_Edit and then plays it. Cancelling neither saves nor
     * plays.
     */
    private void showBookmarkDialog(final TuneCustomRadioItem bookmarkItem) {
        if (bookmarkItem == null) return;
        showInputDialog (ThemeUtils.getLocalizedText ("Playing your music\nDo you want to bookmark it?"), bookmarkItem, new CustomInputDialog.InputDialogListener () {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String value) {
                if (StringUtils2.isBlank (value)) {
                    WAApplication.sInstance.showToast (getActivity (), true, ThemeUtils.getLocalizedText ("The name cannot be empty"));
                    return;
                }
                if (hasItemNamed (value)) {
                    WAApplication.sInstance.showToast (getActivity (), true, ThemeUtils.getLocalizedText ("The name already exists"));
                    return;
                }
                bookmarkItem.name = value;
                items.add (bookmarkItem);
                saveItems (items);
                urlEdit.setText ("");
                Message msg = Message.obtain ();
                Bundle bn = new Bundle ();
                bn.putString ("Key", "Rename_Edit");
                msg.setData (bn);
                messageHandler.sendMessage (msg);
                playItem (bookmarkItem);
            }
        });
    }

    /**
     * Clears focus first, then hides the soft keyboard only when the input method manager reports
     * it is active.
     */
    private void hideKeyboard(View view) {
        view.clearFocus ();
        InputMethodManager imm = (InputMethodManager) view.getContext ().getSystemService (Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive ()) {
                imm.hideSoftInputFromWindow (view.getWindowToken (), 0);
            }
        }
    }

    /**
     * Removes every checked item through the iterator, which avoids the
     * ConcurrentModificationException a for-each removal would throw. Unlike countCheckedItems, it
     * does not require the editable flag. Saving and refreshing are left to the Remove_Click
     * message, which is not sent when the list is empty.
     */
    private void deleteCheckedItems() {
        if (items == null || items.size () == 0) return;
        Iterator<TuneCustomRadioItem> iter = items.iterator ();
        while (iter.hasNext ()) {
            if (iter.next ().bChecked) {
                iter.remove ();
            }
        }
        Message msg = Message.obtain ();
        Bundle bn = new Bundle ();
        bn.putString ("Key", "Remove_Click");
        msg.setData (bn);
        messageHandler.sendMessage (msg);
    }

    /**
     * Example: three editable items with two checked give 2. Outside edit mode the flags are
     * cleared, so the result is 0.
     */
    private int countCheckedItems() {
        int count = 0;
        if (items == null || items.size () == 0) return count;
        for (int i = 0, isize = items.size (); i < isize; i++) {
            TuneCustomRadioItem item = items.get (i);
            if (item.bEdit && item.bChecked) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the index of the only selected item, or -1 when none or more than one is selected,
     * so rename acts on exactly one row.
     */
    private int findCheckedIndex() {
        int index = -1;
        if (items == null || items.size () == 0) return index;
        if (countCheckedItems () > 1) return -1;
        for (int i = 0, isize = items.size (); i < isize; i++) {
            TuneCustomRadioItem item = items.get (i);
            if (item.bEdit && item.bChecked) {
                return i;
            }
        }
        return index;
    }

    /**
     * Replaces the shared items field with the stored list, substituting an empty list for null.
     * It clears both flags so rows never open in the edit or checked state.
     */
    private List<TuneCustomRadioItem> loadItems() {
        items = CustomRadioStore.getInstance ().loadItemToPreference ();

        if (items == null) {
            items = new ArrayList<TuneCustomRadioItem> ();
        }
        for (int i = 0; i < items.size (); i++) {
            TuneCustomRadioItem tci1 = items.get (i);
            tci1.bEdit = false;
            tci1.bChecked = false;
            items.set (i, tci1);
        }
        return items;
    }

    /**
     * Sends the item's link to the current device. Both callbacks only defer to the base class,
     * and the inherited waiting call runs at once rather than after a reply. A null item sends
     * nothing.
     */
    private void playItem(final TuneCustomRadioItem item) {
        if (item == null) return;
        DeviceSettingAction.sendEncodedCommand (WAApplication.sInstance.currentDevice, item.link, new NoOpCallback () {
            @Override
            public void onError2(Exception error) {
                super.onError2 (error);
            }

            @Override
            public void onSuccess2(Object status) {
                super.onSuccess2 (status);
            }
        });
        withWaiting3sShowing ();
    }

    /**
     * Does nothing unless exactly one item is selected. The new name is checked in the same way as
     * a new bookmark's; if it passes, the item is updated in place, saved, and the list refreshed
     * through Rename_Edit.
     */
    private void renameCheckedItem() {
        final int index = findCheckedIndex ();
        if (index < 0) return;
        final TuneCustomRadioItem item = items.get (index);
        showInputDialog (ThemeUtils.getLocalizedText ("Rename"), item, new CustomInputDialog.InputDialogListener () {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String value) {
                if (StringUtils2.isBlank (value)) {
                    WAApplication.sInstance.showToast (getActivity (), true, ThemeUtils.getLocalizedText ("The name cannot be empty"));
                    return;
                }
                if (hasItemNamed (value)) {
                    WAApplication.sInstance.showToast (getActivity (), true, ThemeUtils.getLocalizedText ("The name already exists"));
                    return;
                }
                item.name = value;
                items.set (index, item);
                saveItems (items);
                Message msg = Message.obtain ();
                Bundle bn = new Bundle ();
                bn.putString ("Key", "Rename_Edit");
                msg.setData (bn);
                messageHandler.sendMessage (msg);
            }
        });
    }

    /**
     * Single write path to CustomRadioStore, used by the bookmark, rename and delete flows.
     */
    private void saveItems(List<TuneCustomRadioItem> list) {
        CustomRadioStore.getInstance ().updateItemToPreference (list);
    }

    /**
     * In edit mode, 0 or 1 selected items show editLayout, and 2 or more show normalLayout with
     * the play button relabelled Delete. Outside edit mode normalLayout is always shown, with the
     * button labelled Play.
     */
    private void updateLayoutForCount(int count) {
        if (editMode) {
            if ((count == 0) || (count == 1)) {
                normalLayout.setVisibility (View.GONE);
                editLayout.setVisibility (View.VISIBLE);
            } else if (count >= 2) {
                updatePlayButtonText ();
                editLayout.setVisibility (View.GONE);
                normalLayout.setVisibility (View.VISIBLE);
            }
        } else {
            updatePlayButtonText ();
            editLayout.setVisibility (View.GONE);
            normalLayout.setVisibility (View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the header keeps its layout when the list is empty.
     */
    private void updateEditButtonVisibility() {
        if (items == null || items.size () == 0) {
            editButton.setVisibility (View.INVISIBLE);
        } else {
            editButton.setVisibility (View.VISIBLE);
        }
    }

    /**
     * In edit mode the button is always enabled, because it then acts as Delete. Otherwise it is
     * enabled only when the typed text passes StringUtils2.isHttpUrl. A disabled button gets a
     * grey-tinted background, and the background is left unchanged if that drawable cannot be
     * loaded.
     */
    private void updatePlayButtonState() {
        boolean bEnabled = false;
        if (editMode) {
            bEnabled = true;
        } else {
            String url = urlEdit.getText ().toString ();
            if (StringUtils2.isHttpUrl (url)) {
                bEnabled = true;
            }
        }

        playButton.setEnabled (bEnabled);
        if (bEnabled) {
            ColorStateList buttonColor1 = ThemeUtils.createPressedColorList (Color.parseColor ("#000000"), Color.parseColor ("#66000000"));
            playButton.setBackgroundResource (R.drawable.selector_tunein_custom_btn_bg);
            playButton.setTextColor (buttonColor1);
        } else {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha ("selector_tunein_custom_btn_bg", Color.parseColor ("#979797"));
            if (drawable != null) {
                playButton.setBackground (drawable);
            }
            playButton.setTextColor (Color.parseColor ("#555555"));
        }
    }

    /**
     * Sets the label from editMode, then re-evaluates the enabled state and colours, because both
     * depend on the mode.
     */
    private void updatePlayButtonText() {
        if (editMode) {
            playButton.setText (ThemeUtils.getLocalizedText ("Delete"));
        } else {
            playButton.setText (ThemeUtils.getLocalizedText ("Play"));
        }
        updatePlayButtonState ();
    }

    /**
     * Shows the dialog with the item's link as its message and attaches the listener. A null item
     * shows nothing, so the listener is never called. Touches outside the dialog do not dismiss
     * it.
     */
    private void showInputDialog(String title, TuneCustomRadioItem bookmarkItem, final CustomInputDialog.InputDialogListener listener) {
        if (bookmarkItem == null) return;

        CustomInputDialog dialog = new CustomInputDialog (getActivity (), R.style.CustomDialog);
        dialog.show ();
        dialog.setTitleText (title);
        dialog.setMessage (bookmarkItem.link);
        dialog.setMessageColor (Color.parseColor ("#b0efdc"));
        dialog.setCancelText (ThemeUtils.getLocalizedText ("devicelist_Cancel"));
        dialog.setCancelTextColor (ThemeColors.grayLabel);
        dialog.setConfirmText (ThemeUtils.getLocalizedText ("devicelist_Done"));
        dialog.setConfirmTextColor (ThemeColors.whitePlain);
        dialog.setListener (listener);
        dialog.setCanceledOnTouchOutside (false);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                hideKeyboard (urlEdit);
                FragmentUtils.popTopFragment (FragCustomRadioTuneIn.this);
            }
        });

        // Flips the mode before posting, so the More_Edit branch reads the new value.
        editButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                Message msg = Message.obtain ();
                Bundle bn = new Bundle ();
                bn.putString ("Key", "More_Edit");
                msg.setData (bn);
                messageHandler.sendMessage (msg);
            }
        });

        // Re-checks the play button on every edit, so it is enabled only while the box holds an
        // HTTP URL outside edit mode.
        urlEdit.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePlayButtonState ();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // In edit mode a tap toggles the row's selection through Item_Edit. Otherwise it fills the
        // URL box with the row's link and plays it at once, without the bookmark dialog.
        historyAdapter.setOnItemClickListener (new CustomRadioAdapter.ItemClickListener () {
            @Override
            public void onItemClick(int position) {
                if (editMode) {
                    Message msg = Message.obtain ();
                    Bundle bn = new Bundle ();
                    bn.putString ("Key", "Item_Edit");
                    bn.putInt ("Curr_Index", position);
                    msg.setData (bn);
                    messageHandler.sendMessage (msg);
                } else {
                    urlEdit.setText (items.get(position).link);
                    playItem (items.get (position));
                }
            }
        });

        // In edit mode this deletes the checked rows. Otherwise the trimmed text must be an HTTP
        // URL, and a valid one becomes a new unflagged item that is stored only after it is named
        // in the bookmark dialog.
        playButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    deleteCheckedItems ();
                } else {
                    String url = urlEdit.getText ().toString ().trim ();
                    if (!StringUtils2.isHttpUrl (url)) {
                        WAApplication.sInstance.showToast (getActivity (), true, ThemeUtils.getLocalizedText ("Invalid URL"));
                        return;
                    }
                    TuneCustomRadioItem item = new TuneCustomRadioItem();
                    item.link = url;
                    item.bEdit = false;
                    item.bChecked = false;
                    showBookmarkDialog (item);
                }
            }
        });

        renameButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                renameCheckedItem ();
            }
        });

        // Same deletion path as the play button in edit mode, reached from editLayout when zero or
        // one row is selected.
        deleteButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                deleteCheckedItems ();
            }
        });
    }

    @Override
    public void initUtils() {
        // Runs after initView and bindSlots, so the play button state computed here reflects the
        // URL box that initView has emptied.
        ViewUtils.setViewEnabled (rootView, true);
        ThemeUtils.mutateDrawable (WAApplication.sResources.getDrawable (R.drawable.btn_background));
        updatePlayButtonState ();
        renameButton.setBackgroundResource (R.drawable.selector_tunein_custom_btn_rename_bg);
        // The rename and delete buttons get fixed backgrounds and pressed-state text colours, each
        // built from a normal and a faded colour.
        ColorStateList buttonColor = ThemeUtils.createPressedColorList (Color.parseColor ("#BBBBBB"), Color.parseColor ("#66BBBBBB"));
        renameButton.setTextColor (buttonColor);

        ColorStateList buttonColor1 = ThemeUtils.createPressedColorList (Color.parseColor ("#000000"), Color.parseColor ("#66000000"));
        deleteButton.setBackgroundResource (R.drawable.selector_tunein_custom_btn_bg);
        deleteButton.setTextColor (buttonColor1);

        // urlLayout is restyled only when it is found and the themed background loads.
        if (urlLayout != null) {
            Drawable bkgDrawable = ThemeUtils.getDrawable3 ("icon_music_search_bg");
            if (bkgDrawable != null) {
                urlLayout.setBackground (bkgDrawable);
            }
        }
    }

    @Override
    public void initView() {
        // Looks up the header and body views and resets their texts and layouts to the non-edit
        // state. Each time the view is created, it builds a fresh adapter over the items reloaded
        // from storage.
        headerView = rootView.findViewById (R.id.custom_radio_header);
        backButton = (Button) headerView.findViewById (R.id.vback);
        titleView = (TextView) headerView.findViewById (R.id.vtitle);
        ThemeUtils.resetText (titleView);
        urlLayout = rootView.findViewById (R.id.url_layout);
        playButton = rootView.findViewById (R.id.btn_play);
        renameButton = rootView.findViewById (R.id.btn_rename);
        deleteButton = rootView.findViewById (R.id.btn_delete);
        normalLayout = rootView.findViewById (R.id.layout_1);
        editLayout = rootView.findViewById (R.id.layout_2);
        historyList = rootView.findViewById (R.id.list_history);
        urlEdit = rootView.findViewById (R.id.edit_uri);
        editButton = (Button) headerView.findViewById (R.id.vmore);
        editButton.setVisibility (Button.VISIBLE);

        urlEdit.setText ("");
        editButton.setBackground (null);
        editButton.setText (ThemeUtils.getLocalizedText ("Edit"));

        normalLayout.setVisibility (LinearLayout.VISIBLE);
        editLayout.setVisibility (LinearLayout.GONE);

        titleView.setText (ThemeUtils.getLocalizedText ("Custom URL"));
        initPageView (rootView);
        playButton.setText (ThemeUtils.getLocalizedText ("Play"));
        renameButton.setText (ThemeUtils.getLocalizedText ("Rename"));
        deleteButton.setText (ThemeUtils.getLocalizedText ("Delete"));

        // The adapter must exist before bindSlots attaches its click listener.
        historyAdapter = new CustomRadioAdapter (getActivity ());
        List<TuneCustomRadioItem> itemList = loadItems ();
        historyAdapter.setItems (itemList);
        historyList.setAdapter (historyAdapter);

        updateEditButtonVisibility ();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated. When it is reused, it is first
        // detached from its old parent, because Android refuses to add a view that already has a
        // parent.
        if (rootView == null) {
            rootView = inflater.inflate (R.layout.frag_custom_radio_tunein, container, false);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        // Order matters: bindSlots uses the views and adapter set up in initView, and initUtils
        // styles those same views.
        initView ();
        bindSlots ();
        initUtils ();
        return rootView;
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onResume() {
        super.onResume ();
    }
}
