/*
 * Builds the main screen of a radio section: a header with back, search and slide-menu buttons, a
 * tab group that swaps child fragments into the container, and a slide-out menu list that opens
 * other pages. onCreateView inflates the layout once and caches it in cview, then runs initView,
 * bindSlots and initUtils in that order, because the later two use the views initView looks up.
 * initUtils checks a tab, and the checked-change listener then shows that tab's fragment. Menu
 * taps match an item's duration text against localized titles to pick the page to open. The
 * Settings entry receives a freshly built list of setting rows.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.JalsaLinStore;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinCustomRadio;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinForYou;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinLiveRadio;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinMyStations1;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinPerfectFor;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinPodcasts;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinSearch;

import app.jalsalin.SlideMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dialog.MessageDialog;

import model.ihr.IhrErrorInfo;
import model.ihr.IhrReport;

import app.lang.ThemeUtils;

import theme.ColorPalette;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.iheart.parser.IHeartUrls;

import ui.ViewUtils;

public class NFragPrivateMainContent extends JalsaLinBase {
    RelativeLayout slideContent;
    protected FrameLayout container;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleText = null;
    private ImageView slideMenuButton = null;
    private LinearLayout slideMenuLayout = null;
    private PTRListView menuListView = null;
    private SlideMenuAdapter menuAdapter = null;

    private RadioGroup tabGroup = null;
    private RadioButton forYouRadio = null;
    private RadioButton myStationsRadio = null;
    private RadioButton perfectForRadio = null;
    private LinearLayout tabLayout = null;
    View headerView;

    /**
     * Menu rows for the slide menu. Only the duration field is filled, and it carries the row's
     * localized title, which the item click handler later compares against.
     */
    private List<IhrReport> menuItems = new ArrayList<>();
    private Fragment forYouFragment;
    private Fragment myStationsFragment;
    private Fragment perfectForFragment;
    /**
     * Read only once, in initUtils during the first onCreateView, so setMyStationsSelected must be
     * called before the view is created for it to pick the starting tab.
     */
    private boolean myStationsSelected;

    /**
     * Static, so it is shared by every instance. It holds 0, 1 or 2 for the last tab shown by
     * showTab.
     */
    public static int selectedTab = 0;

    /**
     * Builds the seven rows handed to the settings page, in display order. The second argument is
     * 0 for the Account, Options and Legal headings and 1 for the rows beneath them. The settings
     * click handler indexes this list by adapter position, so reordering rows changes what each
     * tap does.
     */
    private List<IhrErrorInfo> buildSettingItems() {
        List<IhrErrorInfo> items = new ArrayList<>();
        String account = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Account");
        String options = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Options");
        String legal = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Legal");
        String loggedIn = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Logged_In_As");
        String explicit = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Explicit_Content");
        String terms = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Terms_of_Use");
        String privacy = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Privacy_Policy");

        items.add(new IhrErrorInfo(account, 0, null));

        String userName = JalsaLinRequestAction.getAccount().getUserName();
        // A null user name becomes an empty string, so the Logged In As row never carries a null
        // value.
        if (userName == null) userName = "";
        items.add(new IhrErrorInfo(loggedIn, 1, userName));
        items.add(new IhrErrorInfo(options, 0, null));

        // Only 0 and 1 are mapped to Off and On. Any other stored value leaves explicitValue null
        // for that row.
        int explicitSetting = JalsaLinStore.getExplicitSetting();
        String explicitValue = null;
        if (explicitSetting == 0) {
            explicitValue = ThemeUtils.getLocalizedText("jalsalin_Off");
        } else if (explicitSetting == 1) {
            explicitValue = ThemeUtils.getLocalizedText("jalsalin_On");
        }

        items.add(new IhrErrorInfo(explicit, 1, explicitValue));
        items.add(new IhrErrorInfo(legal, 0, null));
        items.add(new IhrErrorInfo(terms, 1, null));
        items.add(new IhrErrorInfo(privacy, 1, null));
        return items;
    }

    /**
     * Maps the checked radio id to a tab. Each tab fragment is created on first use and reused
     * afterwards, so switching back keeps the same instance. An id that matches no button does
     * nothing. Example: an id equal to myStationsRadio's id sets selectedTab to 1 and adds the
     * JalsaLinMyStations1 fragment to R.id.container.
     */
    private void showTab(int id) {
        if (forYouRadio.getId() == id) {
            selectedTab = 0;
            if (forYouFragment == null) forYouFragment = new JalsaLinForYou();
            FragmentUtils.addChildFragment(this, forYouFragment, R.id.container, false);
        } else if (myStationsRadio.getId() == id) {
            selectedTab = 1;
            if (myStationsFragment == null) myStationsFragment = new JalsaLinMyStations1();
            FragmentUtils.addChildFragment(this, myStationsFragment, R.id.container, false);
        } else if (perfectForRadio.getId() == id) {
            selectedTab = 2;
            if (perfectForFragment == null) perfectForFragment = new JalsaLinPerfectFor();
            FragmentUtils.addChildFragment(this, perfectForFragment, R.id.container, false);
        }
    }

    MessageDialog logoutDialog = null;

    RadioGroup.OnCheckedChangeListener onCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Closes the slide menu before switching tabs, so the new tab is not hidden behind it.
            slideMenuLayout.setVisibility(View.GONE);
            showTab(checkedId);
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @TargetApi(19)
        @Override
        public void onClick(View v) {
            // Inside MusicContentPagersActivity the page sits on a fragment stack and is popped.
            // Under any other host, the whole activity is finished instead.
            if (v == backButton) {
                if (getActivity() instanceof MusicContentPagersActivity) {
                    FragmentUtils.popTopFragment(NFragPrivateMainContent.this);
                } else {
                    NFragPrivateMainContent.this.getActivity().finish();
                }
            } else if (v == moreButton) {
                FragmentUtils.replaceFragment(NFragPrivateMainContent.this, new JalsaLinSearch(), true);
            } else if (v == slideMenuLayout) {
                slideMenuLayout.setVisibility(View.GONE);
            } else if (v == slideMenuButton) {
                slideMenuLayout.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Shows a notice that the account was logged out, only when hosted by
     * MusicContentPagersActivity. Any notice already showing is closed first, so only one exists
     * at a time. The dialog cannot be cancelled by touch or back, so the user must tap it, which
     * clears the fragment stack and opens NFragTabIndexPage.
     */
    private void showLogoutDialog() {
        FragmentActivity visAct = getActivity();
        if (!(visAct instanceof MusicContentPagersActivity)) return;

        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        logoutDialog = new MessageDialog(visAct, R.style.CustomDialog);
        logoutDialog.show();
        logoutDialog.setTitle(null);
        logoutDialog.setMessage(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_jalsaLin_account_has_logout"));
        logoutDialog.setButtonText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_I_got_it"));
        logoutDialog.setTwoButtonMode(false);
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setCancelable(false);
        logoutDialog.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                FragmentUtils.clearAndReplaceFragment(NFragPrivateMainContent.this, new NFragTabIndexPage(), true);
            }
        });
    }

    /**
     * Appends Live Radio, Custom Radio, optionally Podcasts, then Settings to menuItems. The order
     * here is the order of the rows in the menu.
     */
    private void initMenu() {
        if (menuItems == null) menuItems = new ArrayList<IhrReport>();
        IhrReport item1 = new IhrReport();
        item1.duration = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Live_Radio");
        menuItems.add(item1);
        IhrReport item2 = new IhrReport();
        item2.duration = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Custom_Radio");
        menuItems.add(item2);
        IhrReport item3 = new IhrReport();
        item3.duration = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Podcasts");
        // Podcasts only show when the feature is on and the device reports podcast support
        if (FeatureFlags.podcastFeatureEnabled) {
            // A null current device or a null devStatus leaves newIHeart false, so the Podcasts
            // row is left out.
            DeviceItem device = WAApplication.sInstance.currentDevice;
            boolean newIHeart = false;

            if (device != null) {

                DeviceProperty status = device.devStatus;
                newIHeart = status != null && !TextUtils.isEmpty(status.new_iheart_podcast);
            }
            if (newIHeart) menuItems.add(item3);
        }
        IhrReport item4 = new IhrReport();
        item4.duration = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Settings");
        menuItems.add(item4);

        FragmentActivity activity = getActivity();
        // The adapter is built only while the fragment is attached to an activity. Otherwise the
        // list is left without an adapter.
        if (activity != null) {
            menuAdapter = new SlideMenuAdapter(activity);
            menuAdapter.setItems(menuItems);
            menuListView.setAdapter(menuAdapter);
        }
    }

    private void updateTheme() {
        forYouRadio.setTextColor(ColorPalette.primaryText);
        myStationsRadio.setTextColor(ColorPalette.primaryText);
        perfectForRadio.setTextColor(ColorPalette.primaryText);
        titleText.setTextColor(ColorPalette.primaryText);
        // The header gets an accent colour only when a background image is in use.
        if (FeatureFlags.hasBgImage) headerView.setBackgroundColor(ThemeColors.accentQuaternary);
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(onClickListener);
        backButton.setOnClickListener(onClickListener);
        slideMenuButton.setOnClickListener(onClickListener);
        slideMenuLayout.setOnClickListener(onClickListener);
        tabGroup.setOnCheckedChangeListener(onCheckedListener);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Titles are resolved once, when the listener is created, and compared with equals.
            // They must match the texts initMenu stored in duration, so both places must use the
            // same keys.
            String liveRadioTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Live_Radio");
            String customRadioTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Custom_Radio");
            String podcastsTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Podcasts");
            String settingsTitle = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Settings");

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's pull-to-refresh header takes position 0
                position--;
                // Positions outside the adapter's items, such as the header at -1, are ignored.
                if (position >= 0 && position < menuAdapter.getItems().size()) {
                    IhrReport item = menuAdapter.getItems().get(position);
                    menuAdapter.setSelected(item.duration);
                    menuAdapter.notifyDataSetChanged();
                    if (item.duration.equals(liveRadioTitle)) {
                        FragmentUtils.replaceFragment(NFragPrivateMainContent.this, new JalsaLinLiveRadio(), true);
                    } else if (item.duration.equals(customRadioTitle)) {
                        FragmentUtils.replaceFragment(NFragPrivateMainContent.this, new JalsaLinCustomRadio(), true);
                    } else if (item.duration.equals(podcastsTitle)) {
                        FragmentUtils.replaceFragment(NFragPrivateMainContent.this, new JalsaLinPodcasts(), true);
                    } else if (item.duration.equals(settingsTitle)) {
                        item.complete = true;
                        NFragPrivateMainSettings settings = new NFragPrivateMainSettings();
                        // The settings rows are rebuilt on each tap, so they reflect the current
                        // user name and explicit setting.
                        settings.setSettingItems(buildSettingItems());
                        FragmentUtils.replaceFragment(NFragPrivateMainContent.this, settings, true);
                    }
                }
            }
        });
    }

    /**
     * After the base dismissal, shows the logged-out notice. IHeartUrls.enabled is set by the
     * settings page's logout confirm; here it is consumed and reset, so the notice is skipped only
     * for that one intended logout.
     */
    @Override
    protected void dismissDialogs() {
        super.dismissDialogs();

        // Set when the user logged out on purpose; skip the notice once
        if (IHeartUrls.enabled) {
            IHeartUrls.enabled = false;
            return;
        }

        showLogoutDialog();
    }

    /**
     * Runs after initView and bindSlots, so checking a tab here reaches onCheckedListener and
     * loads the starting tab's fragment.
     */
    @Override
    public void initUtils() {
        ViewUtils.setStatusBarInset(cview, true);
        updateTheme();
        initMenu();
        if (myStationsSelected) {
            tabGroup.check(myStationsRadio.getId());
        } else {
            tabGroup.check(forYouRadio.getId());
        }
    }

    /**
     * Looks up every view from cview. bindSlots, initUtils and updateTheme depend on these fields,
     * so this must run first.
     */
    @Override
    public void initView() {
        container = (FrameLayout) cview.findViewById(R.id.container);
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleText = (TextView) cview.findViewById(R.id.vtitle);

        tabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabGroup = (RadioGroup) cview.findViewById(R.id.vradio_group);
        forYouRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        myStationsRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        perfectForRadio = (RadioButton) cview.findViewById(R.id.radio_three);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        // The search icon is tinted with a pressed-state colour list only when both the drawable
        // and the list are non-null. The button is made visible either way.
        if (moreButton != null && moreButton instanceof Button) {

            Drawable moreSearchIcon = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources()
                    .getDrawable(R.drawable.inset_search_right));
            ColorStateList searchIconColorList = ThemeUtils.createPressedColorList(ThemeColors.whiteTab,
                    ThemeColors.grayText);
            if (searchIconColorList != null && moreSearchIcon != null) {
                moreSearchIcon = ThemeUtils.tintDrawable(moreSearchIcon, searchIconColorList);

                moreButton.setTextColor(searchIconColorList);
                moreButton.setBackground(moreSearchIcon);
            }
            moreButton.setVisibility(View.VISIBLE);
        }
        // The third tab is hidden, so only two tabs show. Its text is still set, and showTab still
        // handles its id.
        perfectForRadio.setVisibility(View.GONE);
        forYouRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_For_You"));
        myStationsRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_My_Stations"));
        perfectForRadio.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Perfect_For"));
        slideMenuButton = (ImageView) cview.findViewById(R.id.viv_slidemenu);
        slideContent = (RelativeLayout) cview.findViewById(R.id.vslidecontent);
        slideMenuLayout = (LinearLayout) cview.findViewById(R.id.layout_slide_menu);
        menuListView = (PTRListView) cview.findViewById(R.id.vcombox_list);
        menuListView.setMode(PullToRefreshBase.Mode.BOTH);
        menuListView.setJustScrolling(true);
        titleText.setText(ThemeUtils.getLocalizedText("jalsalin_jalsaLin"));
    }

    /**
     * Has effect only before the first onCreateView. See myStationsSelected.
     */
    public void setMyStationsSelected(boolean myStationsSelected) {
        this.myStationsSelected = myStationsSelected;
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * showContentView runs on every call, but the layout is inflated and wired only once. Later
     * calls return the cached cview, so the views and child fragments persist across view
     * recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showContentView(true);
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_private_maincontent, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);

            // Starts the genre requests for the live radio, custom radio and podcast pages as soon
            // as this screen is first built. The podcast request uses the inherited selectedUUID.
            JalsaLinRequestAction.getLiveRadioGenres(false, null);
            JalsaLinRequestAction.getCustomRadioGenres(false, null);

            JalsaLinRequestAction.getPodcastsGenres(selectedUUID, false, null);

        }
        return cview;
    }

    /**
     * Always false.
     */
    @Override
    public boolean hasMoreDialog() {
        return false;
    }
}
