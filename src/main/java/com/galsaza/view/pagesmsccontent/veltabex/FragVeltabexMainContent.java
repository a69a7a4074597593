/*
 * Hosts a six-tab page in which each tab shows its own child fragment in one container, with a
 * slide menu that opens the account pages or asks to log out. initView finds the views, fills the
 * slide menu and shows the new-release tab first; initUtils applies theme colours, and bindSlots
 * wires the click and tab listeners that read the fields initView sets. Tab changes go through
 * showTabFragment, which records the tab in the static currentTabIndex and calls highlightTab.
 * Logout shows a loading view, calls VeltabexApi.logout, and on success clears web cookies and
 * cache before swapping in a login page.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexSlideMenuItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.veltabex.options.FragVeltabexSettings;
import com.galsaza.view.pagesmsccontent.veltabex.options.favorites.FragVeltabexFavorites;
import com.galsaza.view.pagesmsccontent.veltabex.options.playlist.FragOptionsPlaylist;
import com.galsaza.view.pagesmsccontent.veltabex.options.purchases.FragVeltabexPurchases;
import com.galsaza.view.pagesmsccontent.veltabex.options.search.FragVeltabexSearchMain;
import com.galsaza.view.pagesmsccontent.veltabex.search.FragVeltabexSearch;

import app.veltabex.adapter.VeltabexSlideMenuAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.dialog.MessageDialog;
import app.veltabex.VeltabexHelper;
import player.host.MediaInfoHolder;
import veltabex.VeltabexApi;
import veltabex.VeltabexSession;
import veltabex.VeltabexStore;
import app.lang.ThemeUtils;
import ui.ViewUtils;
import widget.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Main Veltabex page: six tabs in a RadioGroup, each showing its own child fragment in the container,
 * plus a slide menu for account pages, a search entry and a badge counting the selected genres.
 */
public class FragVeltabexMainContent extends FragVeltabexBase {

    /**
     * Tab number from 1 to 6 in RadioGroup order (1 is new releases, 6 is selected-by-the-media),
     * set by showTabFragment. Being static, it is shared by all instances and keeps its value
     * after this fragment is destroyed.
     */
    public static int currentTabIndex = 1;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;

    private TextView genreCountView = null;
    private RadioGroup tabGroup = null;
    private RadioButton newReleaseTab = null;
    private RadioButton playlistTab = null;
    private RadioButton streamingChartsTab = null;
    private RadioButton downloadChartsTab = null;
    private RadioButton selectedByVeltabexTab = null;
    private RadioButton selectedByMediaTab = null;

    private FrameLayout contentContainer = null;
    private LinearLayout slideMenuLayout = null;
    private PTRListView slideMenuList = null;
    private RelativeLayout slideMenuContainer;
    private ImageView slideMenuIcon = null;
    private ImageView searchIcon = null;
    private RelativeLayout searchContainer = null;

    /**
     * Slide menu entries in display order: Playlists, Favorites, Purchases, a divider, Settings
     * and Logout, so positions 0 to 5. handler5 and handleSlideMenuItem both use a click position
     * as an index into this list.
     */
    private List<VeltabexSlideMenuItem> slideMenuItems = new ArrayList<>();
    private VeltabexSlideMenuAdapter slideMenuAdapter = null;
    private Resources resources4 = null;
    /**
     * Each tab's fragment is created only the first time its tab is shown and then reused, so a
     * tab keeps the same child instance while this fragment lives.
     */
    private FragVeltabexNewRelease newReleaseFrag = null;
    private FragVeltabexPlaylist playlistFrag = null;
    private FragStreamingCharts streamingChartsFrag = null;
    private FragDownloadCharts downloadChartsFrag = null;
    private FragSelectedByVeltabex selectedByVeltabexFrag = null;
    private FragSelectedByTheMedia selectedByMediaFrag = null;

    /**
     * msg.what carries the clicked menu position. The adapter marks the entry with that name as
     * selected and redraws the list, so the highlight changes when the message is handled, after
     * the click handler returns. The no-argument Handler is bound to the looper of the thread that
     * creates this fragment; onLogout also uses it for a delayed dismiss and to post navigation.
     */
    private Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Throws if the position lies outside 0 to slideMenuItems.size() - 1.
            String itemName = slideMenuItems.get(msg.what).name;
            slideMenuAdapter.setSelectedName(itemName);
            slideMenuAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_main_content;
    }

    @Override
    public void initView() {
        resources4 = WAApplication.sInstance.getResources();

        titleView = (TextView)cview.findViewById(R.id.vtitle);

        backButton = (Button)cview.findViewById(R.id.vback);
        moreButton = (Button)cview.findViewById(R.id.vmore);

        genreCountView = (TextView)cview.findViewById(R.id.vgenre_count);
        tabGroup = (RadioGroup)cview.findViewById(R.id.vradio_group);
        newReleaseTab = (RadioButton)cview.findViewById(R.id.radio_one);
        playlistTab = (RadioButton)cview.findViewById(R.id.radio_two);
        streamingChartsTab = (RadioButton)cview.findViewById(R.id.radio_three);
        downloadChartsTab = (RadioButton)cview.findViewById(R.id.radio_four);
        selectedByVeltabexTab = (RadioButton)cview.findViewById(R.id.radio_five);
        selectedByMediaTab = (RadioButton)cview.findViewById(R.id.radio_six);

        contentContainer = (FrameLayout)cview.findViewById(R.id.container);
        slideMenuLayout = (LinearLayout)cview.findViewById(R.id.layout_slide_menu);
        slideMenuContainer = (RelativeLayout)cview.findViewById(R.id.rl_slidemenu_container);
        slideMenuIcon = (ImageView)cview.findViewById(R.id.viv_slidemenu);
        searchIcon = (ImageView)cview.findViewById(R.id.iv_search);
        searchContainer = (RelativeLayout)cview.findViewById(R.id.rl_search);
        slideMenuList = (PTRListView)cview.findViewById(R.id.vcombox_list);
        // Called before the adapter and header are attached below.
        slideMenuList.setMode(PullToRefreshBase.Mode.BOTH);
        slideMenuList.setJustScrolling(true);

        newReleaseTab.setText(ThemeUtils.getLocalizedText("veltabex_New_Releases"));
        playlistTab.setText(ThemeUtils.getLocalizedText("veltabex_Veltabex_Playlist"));
        streamingChartsTab.setText(ThemeUtils.getLocalizedText("veltabex_Streaming_charts"));
        downloadChartsTab.setText(ThemeUtils.getLocalizedText("veltabex_Download_charts"));
        selectedByVeltabexTab.setText(ThemeUtils.getLocalizedText("veltabex_Selected_by_Veltabex"));
        selectedByMediaTab.setText(ThemeUtils.getLocalizedText("veltabex_Selected_by_the_Media"));

        titleView.setText(ThemeUtils.getLocalizedText("veltabex_Veltabex"));

        initPageView(cview);

        moreButton.setVisibility(View.VISIBLE);
        // The drawable is mutated before tinting, so the tint stays on this button's copy. If no
        // colour list or drawable comes back, the button keeps its layout background.
        Drawable moreBg = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.selector_icon_veltabex_more));
        ColorStateList moreColor = ThemeUtils.createPressedColorList(ThemeColors.iconNormalColor, ThemeColors.iconPressedColor);
        if (moreColor != null && moreBg != null) {
            Drawable moreNew = ThemeUtils.tintDrawable(moreBg, moreColor);
            moreButton.setBackground(moreNew);
        }

        VeltabexSlideMenuItem menuItem1 = new VeltabexSlideMenuItem();
        menuItem1.name = ThemeUtils.getLocalizedText("veltabex_Playlists");
        menuItem1.id_default = R.drawable.veltabex_mune_playlist_normal;
        menuItem1.id_selected = R.drawable.veltabex_mune_playlist_selected;
        slideMenuItems.add(menuItem1);

        VeltabexSlideMenuItem menuItem2 = new VeltabexSlideMenuItem();
        menuItem2.name = ThemeUtils.getLocalizedText("veltabex_Favorites");
        menuItem2.id_default = R.drawable.veltabex_mune_favorite_normal;
        menuItem2.id_selected = R.drawable.veltabex_mune_favorite_selected;
        slideMenuItems.add(menuItem2);

        VeltabexSlideMenuItem menuItem3 = new VeltabexSlideMenuItem();
        menuItem3.name = ThemeUtils.getLocalizedText("veltabex_Purchases");
        menuItem3.id_default = R.drawable.veltabex_mune_purchases_normal;
        menuItem3.id_selected = R.drawable.veltabex_mune_purchases_selected;
        slideMenuItems.add(menuItem3);

        VeltabexSlideMenuItem menuItem4 = new VeltabexSlideMenuItem();
        // This divider entry sets no drawable ids, and handleSlideMenuItem has no branch for its
        // name, so clicking it only changes the highlighted entry.
        menuItem4.name = "menuDividingLine";
        slideMenuItems.add(menuItem4);

        VeltabexSlideMenuItem menuItem5 = new VeltabexSlideMenuItem();
        // A fixed literal, not localized text, so handleSlideMenuItem also matches it against the
        // literal "Settings".
        menuItem5.name = "Settings";
        menuItem5.id_default = R.drawable.veltabex_mune_settings_normal;
        menuItem5.id_selected = R.drawable.veltabex_mune_settings_selected;
        slideMenuItems.add(menuItem5);

        VeltabexSlideMenuItem menuItem6 = new VeltabexSlideMenuItem();
        String logOutString = ThemeUtils.getLocalizedText("veltabex_logout");
        // Upper-cases the first character with the default locale. For example, "log out" becomes
        // "Log out". An empty or null string is kept as is, because substring(0, 1) would throw on
        // it. Since the shown name can differ in case from the localized text, handleSlideMenuItem
        // compares this entry with equalsIgnoreCase.
        menuItem6.name = TextUtils.isEmpty(logOutString) ? logOutString : (logOutString.substring(0, 1).toUpperCase(Locale.getDefault()) + logOutString.substring(1));
        menuItem6.id_default = R.drawable.veltabex_mune_logout_normal;
        menuItem6.id_selected = R.drawable.veltabex_mune_logout_selected;
        slideMenuItems.add(menuItem6);

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_veltabex_slidemenu_header, null);
        TextView labelEmail = headerView.findViewById(R.id.vlable_email);
        // The header shows the session user's display name. With no user info, the label keeps the
        // text from the header layout.
        if (labelEmail != null) {
            VeltabexUserInfo veltabexUserInfo = VeltabexSession.getUserInfo();
            if (veltabexUserInfo != null) {
                labelEmail.setText(veltabexUserInfo.getShowName());
            }
        }
        // The header is added before setAdapter is called on the next lines.
        slideMenuList.getRefreshableView().addHeaderView(headerView);
        slideMenuAdapter = new VeltabexSlideMenuAdapter(getActivity());
        slideMenuAdapter.setMenuItems(slideMenuItems);
        slideMenuList.setAdapter(slideMenuAdapter);
        // Each click first queues the highlight update and then navigates right away, so the
        // navigation runs before the highlight message is handled.
        slideMenuAdapter.setMenuClickListener(new VeltabexSlideMenuAdapter.MenuClickListener() {
            @Override
            public void onMenuClick(int position) {
                handler5.sendEmptyMessage(position);
                handleSlideMenuItem(position);
            }
        });

        // Shows the first tab on start, matching highlightTab(1) in initUtils. The null check
        // means showTabFragment reuses this same instance later.
        if (newReleaseFrag == null) {
            newReleaseFrag = new FragVeltabexNewRelease();
        }

        FragmentUtils.addChildFragment(this, newReleaseFrag, R.id.container, true);

        setTintedBackground(slideMenuIcon, R.drawable.ic_veltabex_more);
        setTintedBackground(searchIcon, R.drawable.ic_veltabex_search);
    }

    /**
     * Removes all cookies and the WebView cache, then deletes the app's WebView data directory, so
     * the next web login starts with no stored session. Any exception is printed and swallowed, so
     * the caller goes on to the login page even if clearing fails part way.
     */
    private void clearWebCache() {
        try {
            // From Lollipop on, removeAllCookies(null) runs without a completion callback. Older
            // releases need a CookieSyncManager instance and an explicit sync to write the removal
            // to storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                CookieSyncManager.createInstance(MediaInfoHolder.appContext);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            // A throwaway WebView is made only to call clearCache(true), which also removes the
            // cached files on disk.
            WebView wv = new WebView(MediaInfoHolder.appContext);
            wv.clearCache(true);
            // getCacheDir().getParent() is the app's data directory, so this points at its
            // app_webview subdirectory.
            File file = new File(MediaInfoHolder.appContext.getCacheDir().getParent() + "/app_webview");
            // Passing the current time as the cutoff matches nearly every file, since almost all
            // were last modified before now.
            deleteFilesOlderThan(file, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively deletes entries under directory whose lastModified is earlier than timeInMillis
     * and returns how many deletions succeeded. A null or non-directory argument returns 0. If
     * listFiles returns null, requireNonNull throws, the catch block prints the error, and the
     * count made so far is returned.
     */
    private int deleteFilesOlderThan(File directory, long timeInMillis) {
        int count = 0;
        try {
            if (directory != null && directory.isDirectory()) {
                for (File file : Objects.requireNonNull(directory.listFiles())) {
                    // Subdirectories are emptied before the directory itself is tested, because
                    // File.delete fails on a directory that still has entries. For example, a
                    // folder holding two old files gives 2 from the recursion, plus 1 if the
                    // emptied folder itself is then deleted.
                    if (file.isDirectory()) {
                        count += deleteFilesOlderThan(file, timeInMillis);
                    }
                    if (file.lastModified() < timeInMillis) {
                        boolean result = file.delete();
                        if (result) {
                            count++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * When nested in a parent fragment, search replaces the page through the parent. Otherwise it
     * replaces the activity's R.id.vfrag container. The boolean passed as true matches the other
     * navigations in this class.
     */
    private void openSearch() {
        FragVeltabexSearch qfs = new FragVeltabexSearch();
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(this.getParentFragment(), qfs, true);
        } else {
            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, qfs, true);
        }
    }

    /**
     * Shows how many genres are selected, but only when that is fewer than all of them. For
     * example, with 10 genres from the store and genre ids "3,7", the split gives 2 ids, so the
     * badge shows "2". With ids for all 10, or with blank ids, the badge is cleared and hidden. A
     * missing or empty genre list also hides it.
     */
    private void updateGenreCount() {
        List<VeltabexBaseItem> listGenres = VeltabexStore.getInstance().getGenres();
        if (listGenres != null && listGenres.size() > 0) {
            String genreIds = VeltabexStore.getInstance().getGenreIds();
            if (StringUtils2.isBlank(genreIds)) {
                genreCountView.setText("");
                genreCountView.setVisibility(View.INVISIBLE);
            } else {
                String[] genresID = genreIds.split(",");
                // The length check covers input such as ",", which Java's split turns into a
                // zero-length array because trailing empty strings are dropped.
                if (genresID != null && genresID.length > 0) {
                    if (genresID.length < listGenres.size()) {
                        genreCountView.setText(genresID.length + "");
                        genreCountView.setVisibility(View.VISIBLE);
                    } else {
                        genreCountView.setText("");
                        genreCountView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    genreCountView.setText("");
                    genreCountView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            genreCountView.setText("");
            genreCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the badge reflects changes made in VeltabexGenresActivity,
        // which the more button opens.
        updateGenreCount();
    }

    /**
     * One themed drawable for the selected tab, created lazily by highlightTab or initUtils. Only
     * one tab holds it at a time, since highlightTab clears all six tabs first.
     */
    Drawable selectedTabDrawable = null;
    /**
     * Chooses the page by comparing the entry's name with localized texts, so the names set in
     * initView and the keys used here must stay in step. Account pages replace this page through
     * the parent fragment when there is one, or else replace R.id.vfrag in the activity. Logout
     * goes through a confirmation dialog first.
     */
    private void handleSlideMenuItem(int position) {
        VeltabexSlideMenuItem item = slideMenuItems.get(position);
        if (item.name.equals(ThemeUtils.getLocalizedText("veltabex_Search"))) {
            FragVeltabexSearchMain veltabexSearchMain = new FragVeltabexSearchMain();
            if (this.getParentFragment() != null) {
                FragmentUtils.replaceFragment(this.getParentFragment(), veltabexSearchMain, true);
            } else {
                FragTabBackBase.replaceFrag(this.getActivity(), R.id.vfrag, veltabexSearchMain, true);
            }
        } else if (item.name.equals(ThemeUtils.getLocalizedText("veltabex_Playlists"))) {
            FragOptionsPlaylist fragOptionsPlaylist = new FragOptionsPlaylist();
            if (this.getParentFragment() != null) {
                FragmentUtils.replaceFragment(this.getParentFragment(), fragOptionsPlaylist, true);
            } else {
                FragTabBackBase.replaceFrag(this.getActivity(), R.id.vfrag, fragOptionsPlaylist, true);
            }
        } else if (item.name.equals(ThemeUtils.getLocalizedText("veltabex_Favorites"))) {
            FragVeltabexFavorites fragVeltabexFavorites = new FragVeltabexFavorites();
            if (this.getParentFragment() != null) {
                FragmentUtils.replaceFragment(this.getParentFragment(), fragVeltabexFavorites, true);
            } else {
                FragTabBackBase.replaceFrag(this.getActivity(), R.id.vfrag, fragVeltabexFavorites, true);
            }
        } else if (item.name.equals(ThemeUtils.getLocalizedText("veltabex_Purchases"))) {
            FragVeltabexPurchases fragVeltabexPurchases = new FragVeltabexPurchases();
            if (this.getParentFragment() != null) {
                FragmentUtils.replaceFragment(this.getParentFragment(), fragVeltabexPurchases, true);
            } else {
                FragTabBackBase.replaceFrag(this.getActivity(), R.id.vfrag, fragVeltabexPurchases, true);
            }
        } else if ("Settings".equals(item.name)) {
            FragVeltabexSettings fragVeltabexSettings = new FragVeltabexSettings();
            if (this.getParentFragment() != null) {
                FragmentUtils.replaceFragment(this.getParentFragment(), fragVeltabexSettings, true);
            } else {
                FragTabBackBase.replaceFrag(this.getActivity(), R.id.vfrag, fragVeltabexSettings, true);
            }
        } else if (item.name.equalsIgnoreCase(ThemeUtils.getLocalizedText("veltabex_logout"))) {
            confirmLogout();
        }
    }

    /**
     * The slide menu is hidden first, so switching tabs always closes it. checkedId is matched
     * against each tab's view id. An id that matches none of them leaves currentTabIndex
     * unchanged, and the old tab is highlighted again.
     */
    private void showTabFragment(int checkedId) {
        slideMenuLayout.setVisibility(View.GONE);

        if (newReleaseTab.getId() == checkedId) {
            currentTabIndex = 1;
            if (newReleaseFrag == null) {
                newReleaseFrag = new FragVeltabexNewRelease();
            }

            FragmentUtils.addChildFragment(this, newReleaseFrag, R.id.container, true);
        } else if (playlistTab.getId() == checkedId) {
            currentTabIndex = 2;
            if (playlistFrag == null) {
                playlistFrag = new FragVeltabexPlaylist();
            }

            FragmentUtils.addChildFragment(this, playlistFrag, R.id.container, true);
        } else if (streamingChartsTab.getId() == checkedId) {
            currentTabIndex = 3;
            if (streamingChartsFrag == null) {
                streamingChartsFrag = new FragStreamingCharts();
            }

            FragmentUtils.addChildFragment(this, streamingChartsFrag, R.id.container, true);
        } else if (downloadChartsTab.getId() == checkedId) {
            currentTabIndex = 4;
            if (downloadChartsFrag == null) {
                downloadChartsFrag = new FragDownloadCharts();
            }

            FragmentUtils.addChildFragment(this, downloadChartsFrag, R.id.container, true);
        } else if (selectedByVeltabexTab.getId() == checkedId) {
            currentTabIndex = 5;
            if (selectedByVeltabexFrag == null) {
                selectedByVeltabexFrag = new FragSelectedByVeltabex();
            }

            FragmentUtils.addChildFragment(this, selectedByVeltabexFrag, R.id.container, true);
        } else if (selectedByMediaTab.getId() == checkedId) {
            currentTabIndex = 6;
            if (selectedByMediaFrag == null) {
                selectedByMediaFrag = new FragSelectedByTheMedia();
            }

            FragmentUtils.addChildFragment(this, selectedByMediaFrag, R.id.container, true);
        }

        // Highlighting follows currentTabIndex rather than checkedId, so the unmatched case above
        // re-applies the previous tab's background.
        highlightTab(currentTabIndex);
    }

    /**
     * Same themed tinting as the more button in initView. The view keeps its current background
     * when the colour list or drawable comes back null.
     */
    private void setTintedBackground(View view, int drawableResId) {
        Drawable background = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(drawableResId));
        ColorStateList color = ThemeUtils.createPressedColorList(ThemeColors.iconNormalColor, ThemeColors.iconPressedColor);
        if (color != null && background != null) {
            Drawable tintedBackground = ThemeUtils.tintDrawable(background, color);
            view.setBackground(tintedBackground);
        }
    }

    /**
     * The dialog's onCancel callback sets ignoreLoginStatus and runs onLogout. onOption only
     * closes the dialog. The title and the onCancel button both use the "veltabex_Logout" text.
     */
    private void confirmLogout() {
        CommonDialog.showWithListener(getActivity(),
                ThemeUtils.getLocalizedText("veltabex_Logout"),
                ThemeUtils.getLocalizedText("veltabex_Would_you_like_to_log_out_"),
                ThemeUtils.getLocalizedText("veltabex_Cancel"),
                ThemeUtils.getLocalizedText("veltabex_Logout"),
                new dialog.ExplicitDialog.ExplicitDialogListener() {
                    @Override
                    public void onCancel() {
                        FragVeltabexBase.ignoreLoginStatus = true;
                        onLogout();
                        CommonDialog.dismiss();
                    }

                    @Override
                    public void onOption() {
                        CommonDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Clears every tab background and gives the selected drawable to the tab numbered
     * selectedIndex (1 to 6). Any other number, or a null drawable, leaves all six tabs without a
     * background.
     */
    private void highlightTab(int selectedIndex) {
        if (selectedTabDrawable == null) {
            selectedTabDrawable = ThemeUtils.applyAlphaToDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color), ThemeColors.themeColor);
        }

        newReleaseTab.setBackground(null);
        playlistTab.setBackground(null);
        streamingChartsTab.setBackground(null);
        downloadChartsTab.setBackground(null);
        selectedByVeltabexTab.setBackground(null);
        selectedByMediaTab.setBackground(null);

        if (selectedTabDrawable != null) {
            if (1 == selectedIndex) {
                newReleaseTab.setBackground(selectedTabDrawable);
            } else if (2 == selectedIndex) {
                playlistTab.setBackground(selectedTabDrawable);
            } else if (3 == selectedIndex) {
                streamingChartsTab.setBackground(selectedTabDrawable);
            } else if (4 == selectedIndex) {
                downloadChartsTab.setBackground(selectedTabDrawable);
            } else if (5 == selectedIndex) {
                selectedByVeltabexTab.setBackground(selectedTabDrawable);
            } else if (6 == selectedIndex) {
                selectedByMediaTab.setBackground(selectedTabDrawable);
            }
        }
    }

    /**
     * Tapping the slide menu layout closes it. Tapping its container toggles it. The more button
     * opens the genre activity, and the badge is refreshed in onResume after it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (backButton == v) {
                goBack();
            } else if (moreButton == v) {
                Intent intent = new Intent(getActivity(), VeltabexGenresActivity.class);
                // The extra's key string, including its space, must match whatever
                // VeltabexGenresActivity reads.
                intent.putExtra("VeltabexGenresActivity genre type", 3);
                startActivity(intent);
            } else if (slideMenuLayout == v) {
                slideMenuLayout.setVisibility(View.GONE);
            } else if (v == slideMenuContainer) {
                if (slideMenuLayout.getVisibility() == View.VISIBLE) {
                    slideMenuLayout.setVisibility(View.GONE);
                } else {
                    slideMenuLayout.setVisibility(View.VISIBLE);
                }
            } else if (searchContainer == v) {
                openSearch();
            }
        }
    };

    private void onLogout() {
        ThemeUtils.getLocalizedText("veltabex_Please_wait");
        // The feature flag chooses between the special loading dialog and the plain loading view.
        // Each later dismiss call checks the same flag, so it closes the one that was shown.
        if (FeatureFlags.useSpecialLoadingDialog) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("veltabex_Please_wait");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        if (handler5 == null) {
            return;
        }
        // A fallback that dismisses the loading UI after 20 * 1000 = 20000 ms if the logout
        // callback has not already done so.
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }
        }, 20 * 1000);

        // Both callbacks dismiss the loading UI. Only success goes on to clear web state and
        // navigate.
        VeltabexApi.logout("Veltabex", new VeltabexApi.LoginCallback() {
            @Override
            public void onFailure(Throwable error) {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }
            }

            @Override
            public void onSuccess() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                } else {
                    dismissLoadingView();
                }

                if (handler5 == null) {
                    return;
                }
                // The navigation is posted through handler5, so it runs on the thread whose looper
                // the handler was built with, whatever thread calls onSuccess.
                handler5.post(new Runnable() {
                    @Override
                    public void run() {
                        // Web login is used when VeltabexHelper reports version-14 support. Only
                        // that path calls clearWebCache first, so the web page does not pick up
                        // the old session's cookies. Without a parent fragment, the app pops every
                        // fragment of MusicContentPagersActivity before putting the login page in
                        // R.id.vfrag.
                        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
                            clearWebCache();
                            if (getParentFragment() != null) {
                                FragmentUtils.clearAndReplaceFragment(FragVeltabexMainContent.this.getParentFragment(), new FragVeltabexLoginWeb(), true);
                            } else {
                                if (getActivity() instanceof MusicContentPagersActivity) {
                                    ((MusicContentPagersActivity) getActivity()).popAllFragments();
                                }
                                FragmentNavigator.replaceFragment(FragVeltabexMainContent.this.getActivity(), R.id.vfrag, new FragVeltabexLoginWeb(), false);
                            }
                        } else {
                            FragVeltabexLogin fragVeltabexLogin = new FragVeltabexLogin();
                            if (getParentFragment() != null) {
                                FragmentUtils.clearAndReplaceFragment(FragVeltabexMainContent.this.getParentFragment(), fragVeltabexLogin, true);
                            } else {
                                if (getActivity() instanceof MusicContentPagersActivity) {
                                    ((MusicContentPagersActivity) getActivity()).popAllFragments();
                                }
                                FragmentNavigator.replaceFragment(FragVeltabexMainContent.this.getActivity(), R.id.vfrag, fragVeltabexLogin, false);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies the theme to the views found in initView, so it must run after initView. The genre
     * badge takes the theme colour, and each tab gets a checked or normal text colour list.
     */
    @Override
    public void initUtils() {
        ViewUtils.applyPageStyle(cview, true);

        genreCountView.setTextColor(ThemeColors.themeColor);

        if (selectedTabDrawable == null) {
            selectedTabDrawable = ThemeUtils.applyAlphaToDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color), ThemeColors.themeColor);
        }

        newReleaseTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.tabTextNormalColor, ThemeColors.tabTextCheckedColor));
        playlistTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.tabTextNormalColor, ThemeColors.tabTextCheckedColor));
        streamingChartsTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.tabTextNormalColor, ThemeColors.tabTextCheckedColor));
        downloadChartsTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.tabTextNormalColor, ThemeColors.tabTextCheckedColor));
        selectedByVeltabexTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.tabTextNormalColor, ThemeColors.tabTextCheckedColor));
        selectedByMediaTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.tabTextNormalColor, ThemeColors.tabTextCheckedColor));

        // The first tab is highlighted to match the new-release fragment that initView adds. The
        // static currentTabIndex is not read here.
        highlightTab(1);
    }

    /**
     * Uses the views found in initView, so it must run after initView. The five clickable views
     * share clickListener, which tells them apart by identity.
     */
    @Override
    public void bindSlots() {

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        slideMenuLayout.setOnClickListener(clickListener);
        slideMenuContainer.setOnClickListener(clickListener);
        searchContainer.setOnClickListener(clickListener);

        // Only a change of checked tab reaches showTabFragment. Checking the tab that is already
        // selected fires no callback.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTabFragment(checkedId);
            }
        });
    }
}
