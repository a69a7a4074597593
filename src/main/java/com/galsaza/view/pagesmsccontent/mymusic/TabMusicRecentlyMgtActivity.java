/*
 * A batch-editing screen for a song list received in the "recently_list" extra. Each AlbumInfo is
 * wrapped in a RecentlyMgtInfo that holds a checked flag. The wrappers go into recentlyItems,
 * which the RecentlyPlayedAdapter shows. Row taps and check-icon taps flip the flags, and
 * updateSelectionUi then recounts them to set the title, the All/Not all label and the button
 * states. Remove drops the checked songs from albumList, also deleting them from AlbumRepository
 * when recently_key is 0, and rebuilds the wrappers. Add to playlist sends the checked wrappers to
 * TabAdd2PlayListMgtActivity. onScroll records which wrappers have a visible row view, so
 * refreshCheckIcons can redraw those icons directly.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.adapter.RecentlyPlayedAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecentlyMgtInfo;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AlbumRepository;

import ui.pageheader.HeaderPageInitializer;
import ui.pageheader.PageViewInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabMusicRecentlyMgtActivity extends Activity implements AbsListView.OnScrollListener, PageViewInitializer {
    View headerView;
    RelativeLayout contentLayout;
    private RelativeLayout bottomLayout;
    private TextView backView = null;
    private TextView titleView = null;
    private TextView moreView = null;
    private TextView emptyView = null;
    private ListView listView = null;
    private Button removeButton = null;
    private Button downloadButton = null;
    private Button addButton = null;
    RecentlyPlayedAdapter recentlyAdapter = null;
    /**
     * One wrapper per album, rebuilt in place by reloadItems; the adapter holds this same list
     * instance.
     */
    List<RecentlyMgtInfo> recentlyItems = null;
    /**
     * The list from the intent; removeChecked shrinks it, and it is the source for every rebuild.
     */
    List<AlbumInfo> albumList = null;
    /**
     * Flipped by the All button and recomputed from the counts in updateSelectionUi.
     */
    private boolean allSelected = false;
    /**
     * With the default 0, removed songs are also deleted through AlbumRepository; any other value
     * removes them only from this screen's list.
     */
    private int listKey = 0;
    private Resources resources = null;

    private void setAllChecked(boolean paramBoolean) {
        Iterator<RecentlyMgtInfo> itr = recentlyItems.iterator();
        while (itr.hasNext()) {
            RecentlyMgtInfo info = itr.next();
            if (true == paramBoolean) {
                info.setChecked(true);
            } else {
                info.setChecked(false);
            }
        }
    }

    /**
     * For each checked wrapper, removes its AlbumInfo from albumList and possibly from the
     * repository, then rebuilds the wrappers and refreshes the list.
     */
    private void removeChecked() {
        int i = 0;
        while (true) {
            if (i >= recentlyItems.size())
                break;
            // A null entry stops the scan, so entries after it are not processed.
            if (recentlyItems.get(i) == null)
                break;
            RecentlyMgtInfo info = recentlyItems.get(i);
            if (info.getChecked()) {
                int k = 0;
                while (k < albumList.size()) {
                    AlbumInfo info2 = albumList.get(k);
                    // The reference comparison works because reloadItems wrapped the very objects
                    // held in albumList.
                    if (info.getAlbumInfo() == info2) {
                        albumList.remove(info2);
                        break;
                    }
                    k += 1;
                }
                if (listKey == 0) {
                    AlbumRepository.deleteAlbum(info.getAlbumInfo());
                }
            }
            i += 1;
        }
        // The rebuild clears all checks: with 5 songs and 2 checked, albumList keeps 3 and
        // recentlyItems gets 3 unchecked wrappers.
        reloadItems();
        updateEmptyView();
        recentlyAdapter.setItems(recentlyItems);
        recentlyAdapter.notifyDataSetChanged();
    }

    /**
     * Re-wraps every album as unchecked; it does nothing when recentlyItems has not been created
     * yet.
     */
    private void reloadItems() {
        if (this.recentlyItems == null)
            return;
        // Clearing in place keeps the adapter's reference to this list valid.
        this.recentlyItems.clear();
        Iterator<AlbumInfo> itr = albumList.iterator();
        while (itr.hasNext()) {
            AlbumInfo info = itr.next();
            RecentlyMgtInfo recentlyMgtInfo = new RecentlyMgtInfo();
            recentlyMgtInfo.setAlbumInfo(info);
            recentlyMgtInfo.setChecked(false);
            this.recentlyItems.add(recentlyMgtInfo);
        }
    }

    /**
     * Only wrappers marked visible hold a row view, so only those icons are updated directly
     * before the adapter is told to redraw.
     */
    private void refreshCheckIcons() {
        if (this.recentlyItems == null || this.recentlyItems.size() <= 0)
            return;
        Iterator<RecentlyMgtInfo> itr = recentlyItems.iterator();
        while (itr.hasNext()) {
            RecentlyMgtInfo info = itr.next();
            if (info.getVisibleItem()) {
                ImageView imageview = (ImageView) info.getItemView().findViewById(R.id.item_checkedImg);
                if (true == info.getChecked()) {
                    imageview.setImageResource(R.drawable.icon_music_checked_pressed);
                } else {
                    imageview.setImageResource(R.drawable.icon_music_checked);
                }

            }
        }
        recentlyAdapter.notifyDataSetChanged();
    }

    /**
     * Counts the checked wrappers and derives the select-all state, the title and whether the
     * buttons are enabled.
     */
    private void updateSelectionUi() {
        int selectCount = 0;
        Iterator<RecentlyMgtInfo> itr = recentlyItems.iterator();
        while (itr.hasNext()) {
            if (itr.next().getChecked()) {
                ++selectCount;
            }

        }
        // All counts as selected only when every item is checked and the list is not empty: 3 of 3
        // sets allSelected and shows "Not all", while 0 of 0 or 2 of 3 shows "All".
        if (selectCount < recentlyItems.size() || selectCount == 0) {
            allSelected = false;
            backView.setText(ThemeUtils.localizeText("mymusic_All"));
        } else {
            allSelected = true;
            backView.setText(ThemeUtils.localizeText("mymusic_Not_all"));
        }
        // Buttons are enabled first and then disabled again if nothing is checked.
        setButtonsEnabled(true);
        if (selectCount == 0) {
            titleView.setText(ThemeUtils.localizeText("mymusic_batch_operation").toUpperCase());
            setButtonsEnabled(false);
        } else if (selectCount == 1) {
            // One checked item uses the singular label; two or more use the plural.
            titleView.setText(ThemeUtils.localizeText("mymusic_Select_") + selectCount + " " + ThemeUtils.localizeText("mymusic__Song"));
        } else if (selectCount > 1) {
            titleView.setText(ThemeUtils.localizeText("mymusic_Select_") + selectCount + " " + ThemeUtils.localizeText("mymusic__Songs"));
        }
    }

    /**
     * Enabled buttons get full alpha (255) and their resource colors; disabled ones drop to alpha
     * 120 with dimmed text. Under the coreA flag, both states replace the colors and backgrounds
     * with theme tints.
     */
    private void setButtonsEnabled(boolean enabled) {
        if (enabled) {
            removeButton.setEnabled(true);
            addButton.setEnabled(true);
            removeButton.getBackground().setAlpha(255);
            removeButton.setTextColor(getResources().getColorStateList(R.color.color_icon_music_remove));
            // Under coreA, this replaces the text color set on the line just before it.
            if (FeatureFlags.coreA) {
                ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
                if (csl != null) {
                    removeButton.setTextColor(csl);
                }
            }
            addButton.getBackground().setAlpha(255);
            addButton.setTextColor(getResources().getColorStateList(R.color.color_icon_music_mgt));
            if (FeatureFlags.coreA) {
                ColorStateList addCsl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
                if (addCsl != null) {
                    addButton.setTextColor(addCsl);
                }
            }
            if (FeatureFlags.coreA) {
                Drawable normalIcon = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_remove));
                int t2 = ThemeColors.accentTertiary;
                ColorStateList pressedColor = ThemeUtils.createPressedColorList(t2, t2);
                if (pressedColor != null) {
                    normalIcon = ThemeUtils.tintDrawable(normalIcon, pressedColor);
                }
                if (normalIcon != null && removeButton != null) {
                    removeButton.setBackground(normalIcon);
                }

                Drawable addNormaicon = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_music_mgt));
                int t3 = ThemeColors.accentTertiary;
                ColorStateList addPressedColor = ThemeUtils.createPressedColorList(t3, t3);
                if (addPressedColor != null) {
                    addNormaicon = ThemeUtils.tintDrawable(addNormaicon, addPressedColor);
                }
                if (addNormaicon != null && addButton != null) {
                    addButton.setBackground(addNormaicon);
                }

            }
        } else {
            removeButton.setEnabled(false);
            addButton.setEnabled(false);
            removeButton.getBackground().setAlpha(120);
            removeButton.setTextColor(Color.argb(120, 255, 0, 0));
            addButton.getBackground().setAlpha(120);
            if (FeatureFlags.coreA) {
                removeButton.setTextColor(ThemeColors.grayLabel);
            }
            addButton.setTextColor(Color.argb(120, 0, 0, 0));
            if (FeatureFlags.coreA) {
                addButton.setTextColor(ThemeColors.grayLabel);
            }
            // Under coreA, the disabled icons are redrawn in the gray label color.
            if (FeatureFlags.coreA) {
                Drawable removeIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.icon_recently_remove);
                removeIcon = ThemeUtils.applyAlpha(WAApplication.sInstance, removeIcon, ThemeColors.grayLabel);
                if (removeIcon != null && removeButton != null) {
                    removeButton.setBackground(removeIcon);
                }

                Drawable addIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.icon_music_mgt);
                addIcon = ThemeUtils.applyAlpha(WAApplication.sInstance, addIcon, ThemeColors.grayLabel);
                if (addIcon != null && addButton != null) {
                    addButton.setBackground(addIcon);
                }
            }
        }
    }

    /**
     * Shows the "No song" label only when there are no items.
     */
    private void updateEmptyView() {
        if (0 == recentlyItems.size()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Runs after initPageView, so the plain white text colors here replace the pressed color lists
     * set there for the back and more views.
     */
    private void applyTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.headerBgColor);
        }
        titleView.setTextColor(ThemeColors.whiteIcon);
        backView.setTextColor(ThemeColors.whiteIcon);
        moreView.setTextColor(ThemeColors.whiteIcon);
        if (FeatureFlags.coreA) {
            bottomLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Flips the current state and applies it to every item: with 2 of 3 checked,
                // allSelected is false, so one tap checks all three.
                allSelected = !allSelected;
                setAllChecked(allSelected);
                refreshCheckIcons();
                updateSelectionUi();
            }
        });

        moreView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Marks the edit as finished on the shared menu model and asks for the fragment to
                // hide before this screen closes.
                MenuSlideManager.getInstance().getMenuBarModel().setEditFinished(true);
                MenuSlideManager.getInstance().notifyFragmentHide();
                finish();
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Remove leaves nothing checked, so the title and buttons are recomputed
                // afterwards.
                removeChecked();
                updateSelectionUi();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Collects the checked wrappers and clears their flags; onResume redraws the icons
                // and the title when this screen comes back.
                ArrayList<RecentlyMgtInfo> itemList = new ArrayList<RecentlyMgtInfo>();
                Iterator<RecentlyMgtInfo> itr = recentlyItems.iterator();
                while (itr.hasNext()) {
                    RecentlyMgtInfo info = itr.next();
                    if (info.getChecked()) {
                        itemList.add(info);
                        info.setChecked(false);
                    }
                }
                Intent intent = new Intent(TabMusicRecentlyMgtActivity.this, TabAdd2PlayListMgtActivity.class);
                intent.putExtra("ADD_TO_PLAYLIST", itemList);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Swaps the icon in the tapped row's own view as well as flipping the flag, so the
                // row changes without a full redraw.
                ImageView imageview = (ImageView) view.findViewById(R.id.item_checkedImg);
                if (true == recentlyItems.get(position).getChecked()) {
                    imageview.setImageResource(R.drawable.icon_music_checked);
                    recentlyItems.get(position).setChecked(false);
                } else {
                    imageview.setImageResource(R.drawable.icon_music_checked_pressed);
                    recentlyItems.get(position).setChecked(true);
                }
                updateSelectionUi();
            }
        });

        recentlyAdapter.setCheckListener(new RecentlyPlayedAdapter.OnCheckClickListener() {
            // The adapter's check-icon callback uses the same toggle as a row tap, acting on the
            // icon view it is given.
            public void onCheckClick(int position, ImageView checkIcon) {
                if (true == recentlyItems.get(position).getChecked()) {
                    checkIcon.setImageResource(R.drawable.icon_music_checked);
                    recentlyItems.get(position).setChecked(false);
                } else {
                    checkIcon.setImageResource(R.drawable.icon_music_checked_pressed);
                    recentlyItems.get(position).setChecked(true);
                }
                updateSelectionUi();
            }
        });
    }

    @Override
    public void initPageView(View containerView) {
        new HeaderPageInitializer().initPageView(containerView);
        ColorStateList headerTextColor = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        if (headerTextColor != null) {
            backView.setTextColor(headerTextColor);
            moreView.setTextColor(headerTextColor);
        }
        backView.setMinWidth(resources.getDimensionPixelOffset(R.dimen.width_60));
        backView.setGravity(Gravity.CENTER);
        backView.setBackground(null);
        moreView.setBackground(null);
    }

    public void initTheme() {
        applyTheme();
    }

    @SuppressLint("WrongConstant")
    public void initViews() {
        resources = WAApplication.sInstance.getResources();
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        bottomLayout = (RelativeLayout) findViewById(R.id.vbottomlayout);
        headerView = findViewById(R.id.vheader);
        backView = (TextView) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        moreView = (TextView) findViewById(R.id.vmore);
        emptyView = (TextView) findViewById(R.id.vempty_lable);
        listView = (ListView) findViewById(R.id.vlist);
        removeButton = (Button) findViewById(R.id.vbtnremove);
        downloadButton = (Button) findViewById(R.id.vbtndownload);
        addButton = (Button) findViewById(R.id.vbtnadded);

        emptyView.setText(ThemeUtils.localizeText("mymusic_No_song"));
        moreView.setText(ThemeUtils.localizeText("mymusic_Finish"));
        moreView.setVisibility(Button.VISIBLE);
        backView.setVisibility(Button.VISIBLE);
        removeButton.setText(ThemeUtils.localizeText("mymusic_Remove"));
        addButton.setText(ThemeUtils.localizeText("mymusic_Add_to_playlist"));
        titleView.setText(ThemeUtils.localizeText("mymusic_batch_operation").toUpperCase());

        // Created before reloadItems, which would return early on a null list.
        recentlyItems = new ArrayList<RecentlyMgtInfo>();

        albumList = (List<AlbumInfo>) this.getIntent().getSerializableExtra("recently_list");
        // Defaults to 0 when the caller sets no key, which enables repository deletion on remove.
        listKey = this.getIntent().getIntExtra("recently_key", 0);
        initPageView(contentLayout);
        // Nothing is selected yet, so the buttons start disabled.
        setButtonsEnabled(false);
        reloadItems();
        updateEmptyView();
        recentlyAdapter = new RecentlyPlayedAdapter(this);
        // The adapter is given the same list that reloadItems filled and that later rebuilds
        // refill.
        recentlyAdapter.setItems(recentlyItems);
        listView.setAdapter(recentlyAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tabmusic_recentlymgt);
        // initViews creates recentlyAdapter, which bindListeners needs for its check listener.
        initViews();
        bindListeners();
        initTheme();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshCheckIcons();
        updateSelectionUi();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int i = 0;
        while (i < recentlyItems.size()) {
            recentlyItems.get(i).setVisibleItem(false);
            i += 1;
        }
        i = 0;
        while (true) {
            if (i >= visibleItemCount) {
                refreshCheckIcons();
                return;
            }
            View v = view.getChildAt(i);
            // Child i belongs to item firstVisibleItem + i; with firstVisibleItem 4 and
            // visibleItemCount 3, items 4, 5 and 6 get children 0, 1 and 2.
            recentlyItems.get(firstVisibleItem + i).setItemView(v);
            recentlyItems.get(firstVisibleItem + i).setVisibleItem(true);
            i += 1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
