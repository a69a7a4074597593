/*
 * Builds the Deezer main menu page: a pull-to-refresh list of top-level Deezer entries with a
 * header, plus logout and account-change notices. loadMainEntry fetches the main entry for the
 * logged-in user, and applyMainEntry filters its children for the EntryAdapter. It also picks out
 * the charts, recommendations and mixes sub-entries and fetches each of them. Their callbacks
 * store the results in shared fields, and bindSlots reads those fields to decide whether a tapped
 * row may open its page. Dialog fields and the DeezerDimens.enabled flag tie the logout request
 * started here to the notices shown when the base class reports a logout or account change.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.deezer.DeezerRepository;
import app.deezer.DeezerDimens;
import app.deezer.DeezerUserManager;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.dialog.MessageDialog;
import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import analytics.PlaylistManager;
import alarm.AlarmMusicHelper;
import listener.DeezerPageListener;
import logging.Logger;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerMainContent extends FragDeezerBase implements DeezerPageListener {
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private View headerView = null;

    EntryAdapter adapter;

    private DeezerEntry flowEntry = null;
    private DeezerEntry chartsEntry = null;
    private DeezerEntry recommendationsEntry = null;
    private DeezerEntry mixesEntry = null;

    DeezerUserInfoItem userInfo = null;
    MainCallback mainCallback = null;
    ChartsCallback chartsCallback = null;
    MixesCallback mixesCallback = null;
    RecommendationsCallback recommendationsCallback = null;
    MessageDialog logoutDialog = null;
    MessageDialog accountDialog = null;

    /**
     * Header button handler: back pops this page, and the more button pushes the search page onto
     * the back stack, either inside the parent fragment or into the activity's R.id.vfrag
     * container when there is no parent.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                goBack();
            } else if (v == moreButton) {
                FragDeezerSearch fragment = new FragDeezerSearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragment, true);
                }
            }
        }
    };


    /**
     * Returns the first non-null entry whose lowercased id contains name, or null for a null or
     * empty list. The match is a substring test, so name must already be lowercase. For example
     * "charts" matches an id "Charts_Top".
     */
    private DeezerEntry findEntry(List<DeezerEntry> entries, String name) {
        if (entries == null || entries.size() == 0) {
            return null;
        }

        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry entry = entries.get(i);
            if (entry == null) {
                continue;
            }

            if (entry.id.toLowerCase().contains(name)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * True only when the entry has a non-empty child list; bindSlots uses it to ignore taps on
     * sections whose data has not arrived yet.
     */
    private boolean hasEntries(DeezerEntry entry) {
        return entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
    }

    /**
     * Adapter for the entries of the Deezer main menu.
     */
    public class EntryAdapter extends DeezerBaseAdapter {
        private LayoutInflater inflater;
        private List<DeezerEntry> entries;
        private String imageUrl = "";

        /**
         * Inflates from the application context rather than the fragment's, so the inflater stays
         * valid independently of this fragment's attachment.
         */
        public EntryAdapter(Fragment fragment) {
            super(fragment);
            inflater = LayoutInflater.from(WAApplication.sInstance);
        }


        /**
         * Method for updating entries.
         */
        public void setEntries(List<DeezerEntry> d1) {
            entries = d1;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        /**
         * Type 0 marks a row whose lowercased id contains "flow" and selects the large header
         * layout; every other row is type 1 and uses the plain menu item layout.
         */
        @Override
        public int getItemViewType(int position) {
            return (entries == null || entries.size() == 0 || !entries.get(position).id.toLowerCase().contains("flow")) ? 1 : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        /**
         * Rows are recycled through ItemHolder tags. A new row is inflated only when convertView
         * is null, and its layout is chosen by view type. Data binding then runs on every call, so
         * listeners capture the current position and entry.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = inflater.inflate(R.layout.deezer_main_header, null);

                    holder = new ItemHolder();
                    holder.imageView = (ImageView) convertView.findViewById(R.id.vimg);
                    // The header row gets an explicit full-width height from
                    // TabletUtils.getHeaderHeight(), because it is inflated without a parent and
                    // would otherwise have no list layout params.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TabletUtils.getHeaderHeight()));
                    holder.playButton = (ImageButton) convertView.findViewById(R.id.vplay);
                    holder.titleView = (TextView) convertView.findViewById(R.id.flow);
                    holder.labelView = (TextView) convertView.findViewById(R.id.tv_header_lablel1);
                    convertView.setTag(holder);
                } else {
                    convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);

                    holder = new ItemHolder();
                    holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
                    convertView.setTag(holder);
                }
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            final DeezerEntry entry = entries.get(position);
            if (getItemViewType(position) == 0) {
                if (holder.titleView != null) {
                    holder.titleView.setText(entry.title.toUpperCase());
                }

                if (holder.playButton != null) {
                    holder.playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SourceItemBase sourceItem = new SourceItemBase();
                            sourceItem.Name = "Deezer flow";
                            sourceItem.Source = "Deezer";
                            sourceItem.SearchUrl = entry.url;
                            if (UserInfoStore.getInstance().getLoginInfo() != null)
                                sourceItem.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

                            // In alarm mode the tap selects the source instead of playing it.
                            // LastPlayIndex is one-based, so position 0 becomes "1". The host
                            // activity must then be an AlarmMusicSelectActivity, since
                            // getActivity() is cast to it.
                            if (bAlarmMode) {
                                sourceItem.LastPlayIndex = "" + (position + 1);
                                AlarmMusicHelper.selectAlarmSource((AlarmMusicSelectActivity) getActivity(), sourceItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                                return;
                            }

                            // The entry is renamed before it is added to the "Recently played"
                            // directory, so the recorded item shows that title. Playback then
                            // starts and the loading view stays up.
                            entry.title = "Deezer flow";
                            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerListWithType(entry, 4, 0, 0));
                            QueuePlaybackHelper.playAlbumTracks(sourceItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
                            FragDeezerMainContent.this.showLoading(true);
                        }
                    });
                }
                if (holder.labelView != null) {
                    holder.labelView.setText(ThemeUtils.getLocalizedText("deezer_A_mix_based_on_your_favorites"));
                    holder.labelView.setTextColor(ThemeColors.grayLabel);
                }

                if (holder.imageView != null && !imageUrl.isEmpty())
                    FragDeezerMainContent.this.loadImage(holder.imageView, imageUrl);
            } else {
                if (holder.titleView != null) {
                    holder.titleView.setText(entry.title);
                    holder.titleView.setTextColor(ThemeColors.whitePlain);
                }

                // Plain rows forward taps to the inherited ItemClickListener field of
                // DeezerBaseAdapter, not to the fragment's View.OnClickListener of the same name;
                // bindSlots installs it through setClickListener.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeezerBaseAdapter.ItemClickListener listener = clickListener;
                        if (listener != null) {
                            listener.onItemClick(position, entries);
                        }
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Cached in each row's tag. Header rows fill all four views and menu rows fill only titleView,
     * so getView null-checks each view before using it.
     */
    class ItemHolder {
        public TextView labelView;

        public TextView titleView;
        public ImageView imageView;
        public ImageButton playButton;
    }

    //////////////////////////////////////////////////////////////////
    // Deezer Entry callbacks

    class MainCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }

            failureCount = 0;
            applyMainEntry(entry, false);
        }

        @Override
        public void onFailure(Throwable error) {
            // Pre-increment: failures 1, 2 and 3 trigger a refetch. The fourth logs an error,
            // clears the loading view and shows the error page.
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(userInfo.list_url, this);
                return;
            }

            Logger.e("MUZO-UI", "Deezer 主界面获取MainEntry失败超过3次");
            dismissLoadingView();
            showError(null);
        }
    }

    /**
     * Fetches the charts sub-entry and stores it in chartsEntry, which bindSlots requires before
     * opening the charts page. It retries up to three times with the url it was created with.
     */
    class ChartsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        String url = null;

        ChartsCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }

            failureCount = 0;
            chartsEntry = entry;
        }

        @Override
        public void onFailure(Throwable error) {
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(url, this);
                return;
            }

            Logger.e("MUZO-UI", "Deezer 主界面获取ChartsEntry失败超过3次");
            // Unlike MainCallback, this shows the error page without dismissing the loading view.
            showError(null);
        }
    }

    /**
     * Same retry scheme as ChartsCallback, storing its result in recommendationsEntry for the
     * "listen" row.
     */
    class RecommendationsCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        String url = null;

        RecommendationsCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }

            failureCount = 0;
            recommendationsEntry = entry;
        }

        @Override
        public void onFailure(Throwable error) {
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(url, this);
                return;
            }

            Logger.e("MUZO-UI", "Deezer 主界面获取RecommendationsEntry失败超过3次");
            showError(null);
        }
    }

    /**
     * Same retry scheme as ChartsCallback, storing its result in mixesEntry for the "programs"
     * row.
     */
    class MixesCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        String url = null;

        MixesCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }

            failureCount = 0;
            mixesEntry = entry;
        }

        @Override
        public void onFailure(Throwable error) {
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(url, this);
                return;
            }

            Logger.e("MUZO-UI", "Deezer 主界面获取MixesEntry失败超过3次");
            showError(null);
        }
    }

    ////////////////////////////////////////////////////////////////////////

    private void onAccountNoticeConfirmed(View view) {
        accountDialog.dismiss();
        MenuSlideManager.getInstance().reloadMenu(true);
    }

    /**
     * Populates the page from a main entry. With useCache true (the cached value from
     * loadMainEntry), a missing or empty entry leaves the loading view up to wait for the network
     * result. With useCache false it dismisses the loading view.
     */
    private void applyMainEntry(DeezerEntry entry, boolean useCache) {
        if (entry == null
                || entry.content == null
                || entry.content.entries == null
                || entry.content.entries.size() == 0) {
            if (!useCache) {
                dismissLoadingView();
            }

            return;
        }

        List<DeezerEntry> entries = entry.content.entries;
        // Only the filtered list is shown in the menu. The lookups below still search the
        // unfiltered list, so the "search" entry, which the filter drops, is still found.
        entries = filterMainEntries(entries);
        adapter.setEntries(entries);

        // Static handoff: the search page reads this entry after being opened from the more
        // button.
        FragDeezerSearch.baseEntry = findEntry(entry.content.entries, "search");

        // flow
        DeezerEntry flowEntry = findEntry(entry.content.entries, "flow");
        setFlowEntry(flowEntry);

        // Charts
        DeezerEntry chartsEntry = findEntry(entry.content.entries, "charts");
        setChartsEntry(chartsEntry);

        // Recommendations
        DeezerEntry recommendationEntry = findEntry(entry.content.entries, "listen");
        setRecommendationsEntry(recommendationEntry);

        // Mixes
        DeezerEntry mixesEntry = findEntry(entry.content.entries, "programs");
        setMixesEntry(mixesEntry);

        dismissLoadingView();
    }

    @Override
    protected void dismissOptionsDialogWithMessage(String message) {
        Logger.e("MUZO-UI", "Deezer deezer account has changed.");
        super.dismissOptionsDialogWithMessage(message);
        showAccountChangedDialog();
    }

    @Override
    protected void dismissOptionsDialog() {
        Logger.e("MUZO-UI", "Deezer deezer account has logout.");
        super.dismissOptionsDialog();

        // The logout was started from this page, so no notice is shown
        if (DeezerDimens.enabled) {
            DeezerDimens.enabled = false;
            return;
        }

        showAccountLoggedOutDialog();
    }

    /**
     * Closes any showing logout or account dialog first, so that only one notice is on screen.
     * Then it builds a one-button dialog that cannot be dismissed by back or outside taps;
     * confirming reloads the slide menu.
     */
    private void showAccountChangedDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.dismiss();
            accountDialog = null;
        }

        accountDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        accountDialog.show();

        accountDialog.setTitle(null);
        accountDialog.setMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "Deezer account has been changed"));
        accountDialog.setButtonTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_I_got_it"), ThemeColors.primaryColor);

        accountDialog.setTwoButtonMode(false);
        accountDialog.setCanceledOnTouchOutside(false);
        accountDialog.setCancelable(false);

        accountDialog.setContentClickListener(view -> onAccountNoticeConfirmed(view));
        accountDialog.show();
    }

    /**
     * Same dialog setup as showAccountChangedDialog, but confirming sends the user to the login
     * page. Inside a parent fragment its stack is cleared and replaced. Otherwise a
     * MusicContentPagersActivity host pops all fragments, and the login page replaces R.id.vfrag
     * without a back-stack entry.
     */
    private void showAccountLoggedOutDialog() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.dismiss();
            accountDialog = null;
        }

        accountDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        accountDialog.show();

        accountDialog.setTitle(null);
        accountDialog.setMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Deezer_account_has_logout"));
        accountDialog.setButtonTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_I_got_it"), ThemeColors.primaryColor);

        accountDialog.setTwoButtonMode(false);
        accountDialog.setCanceledOnTouchOutside(false);
        accountDialog.setCancelable(false);

        accountDialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountDialog.dismiss();

                FragDeezerLogin fragment = new FragDeezerLogin();
                if (getParentFragment() != null) {
                    FragmentUtils.clearAndReplaceFragment(getParentFragment(), fragment, true);
                } else {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).popAllFragments();
                    }
                    FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, fragment, false);
                }
            }
        });
        accountDialog.show();
    }

    /**
     * Two-button confirmation. Cancel only closes the dialog, while the option button closes it
     * and starts onLogout.
     */
    private void showLogoutConfirm() {
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }

        logoutDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        logoutDialog.show();

        logoutDialog.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Logout"));
        logoutDialog.setMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Would_you_like_to_log_out_"));
        logoutDialog.setCancelTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Cancel"), ThemeColors.primaryColor);
        logoutDialog.setOptionTextAndColor(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Logout"), ThemeColors.primaryColor);

        logoutDialog.setTwoButtonMode(true);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {
            @Override
            public void onCancel() {
                logoutDialog.dismiss();
            }

            @Override
            public void onOption() {
                logoutDialog.dismiss();
                onLogout();
            }
        });
    }

    private void onLogout() {
        // Set before the request so that dismissOptionsDialog, if reached afterwards, consumes the
        // flag and skips the logged-out notice. A failed request resets the flag.
        DeezerDimens.enabled = true;
        showLoadingView();
        DeezerUserManager.getInstance().logout("Deezer", new DeezerUserManager.UserInfoCallback() {
            @Override
            public void onSuccess(DeezerUserInfoItem item) {
                dismissLoadingView();
                // Only a reply whose msg is "ok" counts as a logout. Any other successful reply
                // just clears the loading view and leaves the page in place.
                if (item != null && item.msg.equals("ok")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted task may run after the fragment has been detached; then
                            // there is nothing to navigate.
                            if (getActivity() == null) {
                                return;
                            }

                            // The stored login info is cleared before the login page is shown, so
                            // loadMainEntry finds no user until the next login.
                            UserInfoStore.getInstance().saveUserInfo(null);

                            FragDeezerLogin fragment = new FragDeezerLogin();
                            if (getParentFragment() != null) {
                                FragmentUtils.clearAndReplaceFragment(getParentFragment(), fragment, true);
                            } else {
                                if (getActivity() instanceof MusicContentPagersActivity) {
                                    ((MusicContentPagersActivity) getActivity()).popAllFragments();
                                }
                                FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, fragment, false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable error) {
                DeezerDimens.enabled = false;
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Log_out_failed"));
            }
        });
    }

    /**
     * Keeps the existing flow entry unless the url changed; unlike the other setters, it starts no
     * fetch.
     */
    private void setFlowEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (flowEntry == null || !flowEntry.url.equals(entry.url)) {
            flowEntry = entry;
        }
    }

    /**
     * Fetches only for a new or changed url. The callback is created once. The fetch's immediate
     * return value, the cached entry, replaces the field right away. If that is null, the next
     * applyMainEntry sees a null field and fetches again, and onSuccess fills the field later.
     */
    private void setChartsEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (chartsEntry == null || !chartsEntry.url.equals(entry.url)) {
            chartsEntry = entry;

            String url = chartsEntry.url;
            if (chartsCallback == null) {
                chartsCallback = new ChartsCallback(url);
            }
            chartsEntry = DeezerRepository.fetchEntry(url, chartsCallback);
        }
    }

    private void setRecommendationsEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (recommendationsEntry == null || !recommendationsEntry.url.equals(entry.url)) {
            recommendationsEntry = entry;

            String url = recommendationsEntry.url;
            if (recommendationsCallback == null) {
                recommendationsCallback = new RecommendationsCallback(url);
            }
            recommendationsEntry = DeezerRepository.fetchEntry(url, recommendationsCallback);
        }
    }

    private void setMixesEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (mixesEntry == null || !mixesEntry.url.equals(entry.url)) {
            mixesEntry = entry;

            String url = mixesEntry.url;
            if (mixesCallback == null) {
                mixesCallback = new MixesCallback(url);
            }
            mixesEntry = DeezerRepository.fetchEntry(url, mixesCallback);
        }
    }

    /**
     * Keeps, in their original order, only entries whose lowercased id contains one of seven menu
     * keywords. For example ids flow, search and charts yield flow and charts. A null or empty
     * input returns null, which makes the adapter's count 0.
     */
    private List<DeezerEntry> filterMainEntries(List<DeezerEntry> entries) {
        if (entries == null || entries.size() == 0) {
            return null;
        }

        List<DeezerEntry> filteredEntries = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry entry = entries.get(i);
            if (entry == null) {
                continue;
            }

            String id = entry.id.toLowerCase();
            if (id.contains("flow") || id.contains("charts") || id.contains("listen")
                    || id.contains("programs") || id.contains("genres") || id.contains("library")
                    || id.contains("logout")) {
                filteredEntries.add(entry);
            }
        }
        return filteredEntries;
    }

    /**
     * Without stored login info it returns before showing the loading view. Otherwise fetchEntry
     * returns any cached entry at once and reports the network result to mainCallback. The cached
     * entry is applied with useCache true, so the page fills immediately when a cache exists and
     * keeps the loading view otherwise.
     */
    private void loadMainEntry() {
        userInfo = UserInfoStore.getInstance().getLoginInfo();
        if (userInfo == null) {
            return;
        }

        if (mainCallback == null) {
            mainCallback = new MainCallback();
        }

        showLoadingView();

        DeezerEntry cacheEntry = DeezerRepository.fetchEntry(userInfo.list_url, mainCallback);
        applyMainEntry(cacheEntry, true);
    }


    /**
     * Needs initView to have run, since it uses the buttons and adapter created there. Taps are
     * dispatched on the first keyword the lowercased id contains, in the order charts, listen,
     * programs, genres, library, logout.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                if (entries == null || entries.get(position) == null) {
                    return;
                }

                DeezerEntry entry = entries.get(position);
                if (entry.id.toLowerCase().contains("charts")) {
                    // Charts, recommendations and mixes open only after their sub-entry has loaded
                    // children; until then a tap does nothing. Genres and library instead pass the
                    // tapped entry itself to their pages.
                    if (!hasEntries(chartsEntry)) {
                        return;
                    }

                    FragDeezerCharts fragment = new FragDeezerCharts();
                    fragment.setChartsEntry(chartsEntry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragment, true);
                    }

                } else if (entry.id.toLowerCase().contains("listen")) {
                    if (!hasEntries(recommendationsEntry)) {
                        return;
                    }

                    FragDeezerRecommendation fragment = new FragDeezerRecommendation();
                    fragment.setEntry(recommendationsEntry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragment, true);
                    }

                } else if (entry.id.toLowerCase().contains("programs")) {
                    if (!hasEntries(mixesEntry)) {
                        return;
                    }

                    FragDeezerMixes fragment = new FragDeezerMixes();
                    fragment.setMixEntry(mixesEntry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragment, true);
                    }

                } else if (entry.id.toLowerCase().contains("genres")) {
                    FragDeezerGenres fragment = new FragDeezerGenres();
                    fragment.setGenre(entry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragment, true);
                    }

                } else if (entry.id.toLowerCase().contains("library")) {
                    FragDeezerMyLibrary fragment = new FragDeezerMyLibrary();
                    fragment.setLibraryEntry(entry);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragment, true);
                    }

                } else if (entry.id.toLowerCase().contains("logout")) {
                    showLogoutConfirm();

                }
            }
        });
    }


    //////////////////////////////////////////////////////////////////
    @Override
    public View getAdaptRootView() {
        return listView;
    }

    @Override
    public void initUtils() {
        ViewUtils.setupLayout(cview, true);
    }

    /**
     * Order matters: the adapter must exist before loadMainEntry, because a cached entry is
     * applied to it synchronously through setEntries.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button) cview.findViewById(R.id.vback);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText("Deezer");

        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        ListView actualListView = listView.getRefreshableView();
        actualListView.setDivider(null);
        adapter = new EntryAdapter(this);
        listView.setAdapter(adapter);

        loadMainEntry();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }
}
