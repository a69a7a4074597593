/*
 * Shows a switchable list of music-service entries and saves their on/off state when the screen
 * closes. onCreate picks a layout by the delegate's feature check, then runs initViews,
 * bindListeners and setupView in that order. initViews finds the views and builds a single group
 * of items through loadServiceItems. Toggling a switch flips an item in memory, except the Key 100
 * entry, whose stored flag is flipped at once. Leaving through back, the back button or the more
 * button runs saveAndExit, which saves the toggled list and reloads the slide menu. The screen
 * also handles the result of the overlay-permission request (code 100) by syncing the lock-screen
 * service and its switch.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.localmenu.GroupAdapter;
import app.pinyin.PinyinComparator;
import app.pinyin.PinyinConverter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.storage.PinyinCache;
import ui.ViewUtils;
import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

import com.galsaza.app.WAApplication;
import com.galsaza.lock.LockService;
import com.galsaza.lock.OverlayPermissionManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.local_music.LocalMusicGroup;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.local.FeedackFragment;
import com.galsaza.view.pagesdevcenter.local.FragQualityChooser;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesdevcenter.musicservices.AddMoreServicesDelegate;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for the "Add more services" / "Music Services" screen.
 */
public class AddMoreServicesActivity extends ContainerActivity implements PageViewInitializer {
    private Button backButton;
    LinearLayout backgroundLayout = null;
    private Button moreButton;
    private Resources resources = null;
    private ListView serviceList;
    private android.view.View parentView;

    Switch lockSwitch;
    LinearLayout contentLayout;
    private TextView feedbackName;
    private RelativeLayout feedbackItem;
    private TextView titleView = null;
    View header;

    private AddMoreServicesDelegate delegate;
    private GroupAdapter adapter;

    List<LocalMusicGroup> categories = new ArrayList<>();
    /**
     * Maps each raw item name to its pinyin. translateNames fills it and the comparator reads it.
     * Names whose conversion fails have no entry.
     */
    private final Map<String, String> translatedNames = Collections.synchronizedMap(new HashMap<String, String>());

    // Set when a service switch changes; the items are saved on exit
    private boolean changed = false;
    /**
     * The list last passed to onSwitchClick, and the one saved on exit. It stays null until a
     * switch is toggled.
     */
    private List<MainItem> pendingItems = null;

    // ====================================================================
    // Data loading
    // ====================================================================

    private void loadServiceItems() {
        // categories is appended to rather than replaced, so each call adds another group.
        List<MainItem> lmItems = LocalMusicRepository.getMainItems(this);

        // Add Alexa item if supported
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (device != null && device.devStatus.isSupportAmazonAlexa()) {
            if (FeatureFlags.alexaServiceEnabled && !FeatureFlags.alexaServiceHidden) {
                MainItem item = new MainItem();
                item.Name = ThemeUtils.localizeText("Amazon Alexa");
                item.icon_ID = R.drawable.icon_browse_muzo2_alexa;
                // The switch starts from the stored flag rather than from the main-item list.
                item.bOpen = LocalMusicRepository.isAlexaEnabled(this);
                // Key 100 is what onSwitchClick checks to send toggles to the repository's stored
                // flag instead of to bOpen alone.
                item.Key = 100;
                lmItems.add(item);
            }
        }

        // Build the "Select to display on main" group
        LocalMusicGroup lmg = new LocalMusicGroup();
        lmg.type = 0;
        lmg.visible = true;
        lmg.editable = true;
        lmg.title = ThemeUtils.localizeText("setting_Select_to_display_on_main_");
        lmg.items = lmItems;
        categories.add(lmg);

        // Sort first group by pinyin if enabled
        if (FeatureFlags.sortServicesByPinyin) {
            // Names must be translated before sorting so the comparator finds their entries.
            translateNames(categories.get(0).items);
            // Sorting errors are swallowed, and the list keeps whatever order it has at that
            // point.
            try {
                Comparator<MainItem> nameComparator = createNameComparator();
                if (nameComparator != null)
                    Collections.sort(categories.get(0).items, nameComparator);
            } catch (Exception ignored) {}
        }
    }

    // ====================================================================
    // Name / pinyin handling
    // ====================================================================

    private void translateNames(Collection<MainItem> items) {
        // Looks up the pinyin cache first. On a miss it converts with an empty separator and
        // caches a non-null result. Null names and names already mapped are skipped.
        for (MainItem item : items) {
            if (item.Name == null) continue;
            if (translatedNames.containsKey(item.Name)) continue;

            String translated = PinyinCache.findPinyin(item.Name);
            if (translated == null) {
                translated = PinyinConverter.toPinyinWithSeparator(item.Name, "");
                if (translated != null)
                    PinyinCache.savePinyin(item.Name, translated);
            }
            if (translated != null)
                translatedNames.put(item.Name, translated);
        }
    }

    /**
     * If neither name is mapped, the raw names go to PinyinComparator. An unmapped name sorts
     * before a mapped one. Two mapped names compare case-insensitively: for "beijing" against
     * "Anhui", 'b' comes after 'a', so the Anhui item sorts first.
     */
    protected Comparator<MainItem> createNameComparator() {
        return new Comparator<MainItem>() {
            @Override
            public int compare(MainItem lhs, MainItem rhs) {
                String name1 = translatedNames.get(lhs.Name);
                String name2 = translatedNames.get(rhs.Name);
                if (name1 == null && name2 == null)
                    return PinyinComparator.comparePinyin(lhs.Name, rhs.Name);
                if (name1 == null && name2 != null)
                    return -1;
                else if (name1 != null && name2 == null)
                    return 1;
                // Both names are non-null here, because every null case returned above.
                return name1.compareToIgnoreCase(name2);
            }
        };
    }

    // ====================================================================
    // View setup
    // ====================================================================

    private void applyBackgroundColor() {
        header.setBackgroundColor(ThemeColors.darkBg);
    }

    @Override
    public void initPageView(android.view.View v) {
        HeaderPageInitializer headerInit = new HeaderPageInitializer();
        headerInit.initPageView(v);
    }

    /**
     * Needs the views found by initViews, because feedbackItem, backButton and moreButton are used
     * without null checks. When no adapter was built, no switch listener is set.
     */
    public void bindListeners() {
        feedbackItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches push their fragment into R.id.vcontent the same way; the feature
                // flag picks which fragment.
                if (FeatureFlags.feedbackViaH5) {
                    FragSendDebugLogH5 fragment = new FragSendDebugLogH5();
                    FragmentNavigator.addFragment(AddMoreServicesActivity.this, R.id.vcontent, fragment, true);
                    return;
                }
                FeedackFragment fragment = new FeedackFragment();
                FragmentNavigator.addFragment(AddMoreServicesActivity.this, R.id.vcontent, fragment, true);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                saveAndExit();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });

        if (adapter != null) {
            adapter.setListener(new GroupAdapter.GroupListener() {

                @Override
                public void onSwitchClick(int index, List<MainItem> items) {
                    // changed is set on any toggle, so the list is saved on exit even if the
                    // switch is flipped back.
                    changed = true;

                    MainItem item = items.get(index);
                    // The Key 100 toggle is stored at once and read back into bOpen. Other items
                    // change only in memory until saveAndExit saves them.
                    if (item.Key == 100) {
                        LocalMusicRepository.setAlexaEnabled(
                                AddMoreServicesActivity.this,
                                !LocalMusicRepository.isAlexaEnabled(AddMoreServicesActivity.this)
                        );
                        item.bOpen =
                                LocalMusicRepository.isAlexaEnabled(AddMoreServicesActivity.this);
                    } else {
                        item.bOpen = !item.bOpen;
                    }

                    // Only the list from the most recent toggle is kept. With one group, that list
                    // is the whole service list.
                    pendingItems = items;
                }

                @Override
                public void onChildItemClick(int index) {
                    // Row 0 opens the logo page and row 1 the quality chooser; any other index is
                    // ignored.
                    if (index == 0) {
                        LogoFragment fragment = new LogoFragment();
                        FragmentNavigator.addFragment(
                                AddMoreServicesActivity.this,
                                R.id.vcontent,
                                fragment,
                                true
                        );
                    } else if (index == 1) {
                        FragQualityChooser fragment = new FragQualityChooser();
                        FragmentNavigator.addFragment(
                                AddMoreServicesActivity.this,
                                R.id.vcontent,
                                fragment,
                                true
                        );
                    }
                }
            });
        }
    }

    public void setupView() {
        // Needs initViews to have run so that parentView and header are set.
        ViewUtils.applyPageStyle(parentView, true);

        applyBackgroundColor();
    }

    // ====================================================================
    // Activity lifecycle
    // ====================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without overlay permission, a lock screen marked enabled is switched off, the permission
        // flag is cleared and LockService is stopped. With permission, the flag is recorded and,
        // if the lock screen is enabled, the service starts and the switch is checked.
        if (requestCode == 100) {
            if (!Settings.canDrawOverlays(this)) {
                if (FeatureFlags.lockScreenEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (OverlayPermissionManager.getInstance().isLockScreenEnabled()) {
                        if (lockSwitch != null)
                            lockSwitch.setChecked(false);
                        OverlayPermissionManager.getInstance().setLockScreenOn(false);
                        OverlayPermissionManager.getInstance().setOverlayPermitted(false);
                        stopService(new Intent(this, LockService.class));
                    }
                }
            } else {
                OverlayPermissionManager.getInstance().setOverlayPermitted(true);
                if (FeatureFlags.lockScreenEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (OverlayPermissionManager.getInstance().isLockScreenEnabled()) {
                        if (Settings.canDrawOverlays(getApplicationContext())) {
                            startService(new Intent(this, LockService.class));
                            if (lockSwitch != null)
                                lockSwitch.setChecked(true);
                            OverlayPermissionManager.getInstance().setLockScreenOn(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout first so findViewById works inside initViews.
        setContentView(AddMoreServicesDelegate.isFeatureEnabled()
                ? R.layout.act_add_more_services_of_muzuhome
                : R.layout.act_add_more_services);
        initViews();
        bindListeners();
        setupView();

        // This uses the same check as the layout choice, so the delegate is built only when the
        // layout holding R.id.addMoreServicesContent was inflated.
        if (AddMoreServicesDelegate.isFeatureEnabled()) {
            delegate = new AddMoreServicesDelegate(findViewById(R.id.addMoreServicesContent));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and closes, then returns false. Other keys go to the superclass.
        boolean returnValue = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                saveAndExit();
                returnValue = false;
                break;
            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
        }
        return returnValue;
    }

    /**
     * titleView is used without a null check, so the layout must contain R.id.vtitle. The adapter
     * is created only when categories holds at least one group.
     */
    public void initViews() {
        resources = WAApplication.sInstance.getResources();
        header = findViewById(R.id.vheader);
        this.titleView = (TextView) findViewById(R.id.vtitle);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.vbglayout);
        this.contentLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        this.serviceList = (ListView) findViewById(R.id.vlist);
        this.backButton = (Button) findViewById(R.id.vback);
        this.moreButton = (Button) findViewById(R.id.vmore);

        this.feedbackName = (TextView) findViewById(R.id.feedback_name);
        this.feedbackItem = (RelativeLayout) findViewById(R.id.feedback_item);
        String strTitle = ThemeUtils.localizeText("NewContent_Manage_Music_services");
        this.titleView.setText(strTitle);
        if (feedbackName != null) {
            String feedbacktxt = ThemeUtils.localizeText("setting_Send_us_feedback");
            feedbackName.setText(feedbacktxt);
        }
        this.parentView = findViewById(R.id.vparentview);
        initPageView(this.parentView);
        loadServiceItems();

        if (categories != null && !categories.isEmpty()) {
            adapter = new GroupAdapter(this);
            adapter.setGroups(categories);
            serviceList.setAdapter(adapter);
        }
    }

    /**
     * runOnUiThread runs the save immediately when called on the UI thread, which is where click
     * and key handlers run, so the save completes before finish. The activity finishes whether or
     * not anything changed.
     */
    public void saveAndExit() {
        if (changed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // false is passed to reloadMenu after the open state is saved.
                    LocalMusicRepository.saveOpenStatus(AddMoreServicesActivity.this, getCurrentItems());
                    MenuSlideManager.getInstance().reloadMenu(false);
                }
            });
        }
        finish();
    }

    /**
     * Returns the last toggled list, or a new empty list when nothing was toggled.
     */
    private List<MainItem> getCurrentItems() {
        ArrayList<MainItem> result = new ArrayList<MainItem>();
        if (pendingItems == null)
            return result;
        return pendingItems;
    }
}
