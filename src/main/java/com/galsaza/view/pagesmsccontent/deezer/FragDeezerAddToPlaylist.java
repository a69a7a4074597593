/*
 * Lists the playlists that the current Deezer item can be added to and adds the item to the one
 * the user taps, or first creates a playlist from a name typed into a dialog. setPlaylistEntry
 * must supply an entry before onResume, because onResume fetches that entry's url. The entry that
 * fetchEntry returns directly and the one ListCallback receives both go to handleOptionsResult,
 * which fills OptionAdapter. A tap goes to addOptionToPlaylist, which builds a "?p=<id>" request
 * handled by CreatePlaylistCallback or AddToPlaylistCallback. Each callback retries a failed
 * request up to three times and then shows an error.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.deezer.adapter.DeezerBaseAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.deezer.DeezerRepository;
import app.ui.UiUtils;
import ui.ViewUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.Option;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.net.URLEncoder;
import java.util.List;

import app.lang.ThemeUtils;
import logging.Logger;
import app.dialog.InputDialog2;

public class FragDeezerAddToPlaylist extends FragDeezerBase {
    /**
     * Gives the base url for every option request. It starts as the entry passed to
     * setPlaylistEntry and is replaced by the fetched entry once that entry brings a non-empty
     * options list.
     */
    private DeezerEntry playlistEntry = null;
    /**
     * Result of the first create-playlist request. Later taps on a "new" option reuse it and
     * reopen the dialog without fetching again.
     */
    private DeezerEntry createdEntry = null;

    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    View headerView = null;
    /**
     * When FeatureFlags.coreJ is set and mode is 1, going back and a successful add switch the
     * host activity's left tab instead of popping this fragment.
     */
    private int mode;

    /**
     * Created in initView. bindSlots dereferences it, so initView has to run before bindSlots.
     */
    OptionAdapter optionAdapter = null;

    /** 单击事件 */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // The cast requires the host activity to be a MusicContentPagersActivity whenever
                // this branch runs.
                if (FeatureFlags.coreJ && mode == 1) {
                    ((MusicContentPagersActivity)getActivity()).onLeftTabSelected(true);
                } else {
                    // A nested fragment is popped from its parent fragment's stack; otherwise it
                    // is popped from the activity's stack.
                    if (getParentFragment() != null) FragmentUtils.popTopFragment(getParentFragment());
                    else FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    ListCallback listCallback = null;

    /**
     * A null argument is ignored and the previous entry stays in place.
     */
    public void setPlaylistEntry(final DeezerEntry playlistEntry) {
        if (playlistEntry == null) {
            return;
        }
        this.playlistEntry = playlistEntry;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    /**
     * Uses the buttons and the adapter that initView assigns, so it must run after initView.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        optionAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<Option>() {
            @Override
            public void onItemClick(int position, List<Option> models) {
                // The position indexes the list the adapter passes in, which is the options list
                // currently shown.
                Option option = models.get(position);
                if (option == null) {
                    return;
                }

                // Reads the field at tap time, so after a load it is the fetched entry rather than
                // the entry passed in.
                addOptionToPlaylist(option, playlistEntry);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.prepareView(cview, true);
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("deezer_Add_to_Playlist"));

        backButton = (Button) cview.findViewById(R.id.vback);

        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        listView.getRefreshableView().setDividerHeight(0);

        optionAdapter = new OptionAdapter(this);
        listView.setAdapter(optionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an entry no request is made, no loading view is shown and the list stays empty.
        if (playlistEntry == null) {
            return;
        }

        if (listCallback == null) {
            listCallback = new ListCallback();
        }
        // The callback object is reused across resumes, so its counter is reset to give each
        // resume a fresh set of three retries.
        listCallback.retryCount = 0;
        showLoadingView();
        // fetchEntry can return an entry at once and also report later through the callback. The
        // direct result is passed with isPrepare true so that an empty result leaves the loading
        // view up while the callback is still pending.
        DeezerEntry entry = DeezerRepository.fetchEntry(playlistEntry.url, listCallback);
        handleOptionsResult(entry, true);
    }

    class ListCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            retryCount = 0;
            handleOptionsResult(entry, false);
        }

        @Override
        public void onFailure(Throwable ex) {
            // Failures one to three trigger a refetch; the fourth shows the error, so at most four
            // requests are made in total.
            retryCount += 1;
            if (retryCount <= 3) {
                // retry loading the options
                DeezerRepository.fetchEntry(playlistEntry.url, this);
            } else { // retryCount > 3
                Logger.e("MUZO-UI", "FragDeezerAddToPlaylist中获取" + "insertAction" + "失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * Only the options of the first field are used. An empty result hides the loading view only
     * when it came from the callback (isPrepare false).
     */
    private void handleOptionsResult(DeezerEntry entry, boolean isPrepare) {
        if ((entry == null) || (entry.fields == null) || (entry.fields.size() == 0)) {
            if (!isPrepare) {
                dismissLoadingView();
            }
            return;
        }
        dismissLoadingView();
        DeezerEntry options = entry.fields.get(0);
        // If the first field has no options, the loading view is hidden but the list and
        // playlistEntry stay as they were.
        if (options.options != null && options.options.size() != 0) {
            this.playlistEntry = entry;
            optionAdapter.setOptions(options.options);
        }
    }

    class CreatePlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        private String url = null;

        public CreatePlaylistCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            retryCount = 0;
            // Cached so that tapping the "new" option again goes straight to the dialog.
            createdEntry = entry;

            showCreatePlaylistDialog(entry);
        }

        @Override
        public void onFailure(Throwable ex) {
            retryCount += 1;
            if (retryCount <= 3) {
                // With a blank url the retry is skipped, and no error is shown for this failure.
                if (!StringUtils2.isBlank(url)) {
                    DeezerRepository.fetchEntry(url, this);
                }
            } else { // retryCount > 3
                Logger.e("MUZO-UI", "FragDeezerAddToPlaylist中" + "createNewPlaylist" + "失败超过3次");
                showError(null);
            }
        }
    }

    class AddToPlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        private String url = null;

        public AddToPlaylistCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            retryCount = 0;

            // The server-supplied description becomes the confirmation toast.
            WAApplication.sInstance.showToast(getActivity(), true, entry.description);

            // In coreJ mode 1 the activity switches tabs and then opens the play-control screen;
            // otherwise this page is popped as on back.
            if (FeatureFlags.coreJ && mode == 1) {
                ((MusicContentPagersActivity)getActivity()).onLeftTabSelected(true);
                openPlayControl();
            } else {
                if (getParentFragment() != null) FragmentUtils.popTopFragment(getParentFragment());
                else FragmentNavigator.popTopFragment(getActivity());
            }
        }

        @Override
        public void onFailure(Throwable ex) {
            retryCount += 1;
            if (retryCount <= 3) {
                if (!StringUtils2.isBlank(url)) {
                    DeezerRepository.fetchEntry(url, this);
                }
            } else { // retryCount > 3
                Logger.e("MUZO-UI", "FragDeezerAddToPlaylist中" + "AddToPlaylistList" + "失败超过3次");
                showError(null);
            }
        }
    }

    class OptionAdapter extends DeezerBaseAdapter {
        private List<Option> options = null;
        public OptionAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public int getCount() {
            return (options == null) ? 0 : options.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            View cview = null;
            TextView titleView = null;
            // On a fresh row the title TextView is stored in the tag, so a recycled row can get it
            // back without another lookup.
            if (view == null) {
                cview = LayoutInflater.from(FragDeezerAddToPlaylist.this.getActivity()).inflate(R.layout.add_to_playlist_item, null);
                titleView = (TextView) cview.findViewById(com.galsaza.triangle.R.id.title);
                cview.setTag(titleView);
            } else {
                cview = view;
                titleView = (TextView) view.getTag();
            }

            // Row 0 is centred both ways and every other row only vertically. The gravity is set
            // on every bind because recycled views keep their earlier setting.
            if (position == 0) {
                titleView.setGravity(Gravity.CENTER);
            } else {
                titleView.setGravity(Gravity.CENTER_VERTICAL);
            }

            titleView.setText(options.get(position).name);
            titleView.setTextColor(ThemeColors.whitePlain);
            // A new listener is attached on each bind so that it captures the row's current
            // position.
            cview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // This clickListener is the adapter's item listener, set through
                    // setClickListener in bindSlots, and not the fragment's button listener.
                    if (clickListener != null) {
                        clickListener.onItemClick(position, options);
                    }
                }
            });
            cview.setBackgroundResource(R.drawable.select_playing_item_bg);

            return cview;
        }

        /**
         * Replaces the shown list and redraws; getCount treats a null list as zero rows.
         */
        public void setOptions(List<Option> options) {
            this.options = options;
            notifyDataSetChanged();
        }

    }

    private void addOptionToPlaylist(Option option, DeezerEntry playlistEntry) {
        if (option == null || playlistEntry == null) {
            return;
        }
        // an option id containing "new" stands for creating a new playlist
        if (option.id.toLowerCase().contains("new")) {
            if (createdEntry == null) {
                // The option id is appended as query parameter p, giving "<playlist url>?p=<id>".
                String url = String.format(playlistEntry.url + "?p=%s", option.id);
                DeezerRepository.fetchEntry(url, new CreatePlaylistCallback(url));
            } else {
                showCreatePlaylistDialog(createdEntry);
            }
        } else {
            String url = String.format(playlistEntry.url + "?p=%s", option.id);
            DeezerRepository.fetchEntry(url, new AddToPlaylistCallback(url));
        }
    }

    private void openPlayControl() {
        if (getActivity() != null) {
            // The cast assumes the host activity is a MusicContentPagersActivity.
            MusicContentPagersActivity parentActivity = (MusicContentPagersActivity) getActivity();
            Intent it = new Intent(parentActivity, AllPlayControlActivity.class);
            parentActivity.startActivity(it);
            parentActivity.overridePendingTransition(R.anim.dlg_bottom_in, 0);
        }
    }

    private void showCreatePlaylistDialog(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        final InputDialog2 dialog = new InputDialog2(getActivity(), R.style.CustomDialog);
        // The confirm button starts disabled; the text-change listener below enables it once text
        // is entered.
        dialog.setConfirmEnabled(false);
        dialog.setTitleText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Create_New_Playlist"));
        dialog.setMessageText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Please_enter_a_name"));
        dialog.setCancelButton(ThemeUtils.getLocalizedText("deezer_Cancel"), ThemeColors.accentTertiary);
        dialog.setConfirmButton(ThemeUtils.getLocalizedText("deezer_Create"), ThemeColors.accentTertiary);
        dialog.setConfirmEnabled(false);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is hidden on every dismissal, including a dismissal by back press
                // or an outside tap that skips the listener below.
                UiUtils.hideKeyboard(getActivity());
            }
        });

        dialog.setInputListener(new InputDialog2.InputDialogListener() {
            @Override
            public void onInputConfirmed(String input) {
                UiUtils.hideKeyboard(getActivity());
                dialog.dismiss();

                // The input is trimmed, so a name of spaces is rejected here even though any
                // non-empty text enables confirm.
                String text = input.trim();
                if (StringUtils2.isBlank(text)) {
                    Toast.makeText(getActivity(), ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Name_can_t_be_blank"), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The encoded name goes on the created entry's url as "?name=<name>".
                // AddToPlaylistCallback handles the reply, so a created playlist ends with the
                // same toast and navigation as a normal add.
                String url = String.format(entry.url + "?name=%s", URLEncoder.encode(text).trim());
                DeezerRepository.fetchEntry(url, new AddToPlaylistCallback(url));
            }

            @Override
            public void onCancel() {
                UiUtils.hideKeyboard(getActivity());
                dialog.dismiss();
            }
        });

        dialog.setTextChangeListener(new InputDialog2.TextChangeListener() {
            @Override
            public void onInputChanged(CharSequence text, Button confirmButton) {
                // Typing "a" enables confirm and turns it blue; deleting back to empty disables it
                // and turns it grey.
                if (text.length() <= 0) {
                    confirmButton.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.gray_light));
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.blue_txt_normal));
                    confirmButton.setEnabled(true);
                }
            }
        });

        dialog.show();
    }
}
