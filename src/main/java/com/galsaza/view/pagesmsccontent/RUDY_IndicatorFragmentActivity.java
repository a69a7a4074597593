/*
 * An abstract activity that hosts a ViewPager of tab pages, for subclasses to extend. A subclass
 * fills the tab list through populateTabs and returns a default tab id. The intent extra "tab" can
 * override that id, and TabPositionMapper turns it into the starting page index. TabPagerAdapter
 * builds each page lazily through TabInfo.createFragment and stores the result back into that
 * TabInfo. Page-change callbacks keep currentTabId, the title indicator, the mini bar background
 * and the MenuSlideManager state in step with the visible page. FeatureFlags choose the layout and
 * decide whether the indicator and bottom content are wired up; onDestroy unhooks the tab list,
 * adapter and pager.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import ui.ViewUtils;
import app.ui.UiUtils;
import logging.Logger;
import app.lang.ThemeUtils;
import alarm.AlarmContextStore;
import player.host.MediaInfoHolder;
import app.playback2.MusicPlaybackHandler;

import com.zentalia.baseui.RootFragment;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.VolumeController;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as its own page-change listener, so every swipe or programmatic
 * page change goes through onPageScrolled, onPageSelected and onPageScrollStateChanged below.
 */
public abstract class RUDY_IndicatorFragmentActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
   /**
    * This is static, so it is shared by all instances. When coreA is set and this is false, a
    * single tap on the bottom content does not open AllPlayControlActivity.
    */
   public static boolean allowMiniPlayer = true;
   protected int initialPosition = 0;
   /**
    * The starting value is replaced in setupPager before any page is shown. The value 83 is
    * compared against in applyMiniBarBackground and onPageSelected.
    */
   protected int currentTabId = 83;
   /**
    * This holds the tab id at the last point the pager came to rest. It is set after setup and
    * again each time the scroll state returns to idle.
    */
   protected int lastTabId = -1;
   /**
    * The same list object is handed to the adapter, the indicator and the mapper, so refilling it
    * in setupPager is seen by all of them. It becomes null in onDestroy.
    */
   protected ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> tabs = new ArrayList();
   protected RUDY_IndicatorFragmentActivity.TabPagerAdapter pagerAdapter = null;
   protected ViewPager viewPager = null;
   protected RUDY_TitleIndicator titleIndicator = null;
   protected LinearLayout miniHeader = null;
   private FragMenuContentCTBottom bottomContent = null;
   private RelativeLayout bottomContainer = null;
   private TextView placeholderText = null;
   private ImageView placeholderIcon = null;
   private Handler handler = new Handler();
   /**
    * These are created on first use in applyTitleBackground and then reused on later calls.
    */
   int[] gradientColors = null;
   GradientDrawable gradientBackground = null;

   /**
    * This does nothing on non-tablets. Any exception from the tablet adjustments is swallowed, so
    * it cannot abort the end of setupPager.
    */
   private void adjustTabletLayout() {
      try {
         if (!TabletUtils.isTablet()) {
            return;
         }

         TabletUtils.adjustBottomLayout(this.findViewById(R.id.ll_bottom));
         TabletUtils.adjustSongPlayLayout(this.miniHeader, this.findViewById(R.id.rl_songplay));
      } catch (Exception ignored) {
      }

   }

   private void setupContent() {
      // requestWindowFeature must run before setContentView, or Android throws. The page margin is
      // set only after setupPager, because that is where viewPager is assigned.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      int layoutId = this.getLayoutId();
      this.setContentView(layoutId);
      this.setupPager();
      ViewPager viewPager = this.viewPager;
      Resources res = this.getResources();
      int px = res.getDimensionPixelSize(R.dimen.width_1);
      viewPager.setPageMargin(px);
      this.viewPager.setPageMarginDrawable(R.color.black);
   }

   /**
    * The order matters: fill the tabs, choose the tab id, map it to a position, build the adapter
    * once, attach it, then wire the indicator and bottom content. For example, if populateTabs
    * returns 83 and the intent carries tab=84, currentTabId becomes 84 and initialPosition becomes
    * that tab's index.
    */
   private final void setupPager() {
      if (this.tabs == null) {
         this.tabs = new ArrayList();
      }

      // The list is cleared before populateTabs, so a repeated call does not append duplicate
      // tabs.
      this.tabs.clear();
      int defaultId = this.populateTabs(this.tabs);
      this.currentTabId = defaultId;
      Intent intent = this.getIntent();
      if (intent != null) {
         // When the intent has no "tab" extra, the default id returned by populateTabs is kept.
         int id = intent.getIntExtra("tab", defaultId);
         this.currentTabId = id;
      }

      StringBuilder sb = new StringBuilder();
      sb.append("mTabs.size() == ");
      ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> tabs = this.tabs;
      int size = tabs.size();
      sb.append(size);
      sb.append(", cur: ");
      int cid = this.currentTabId;
      sb.append(cid);
      String logString = sb.toString();
      Logger.info("DxFragmentActivity", logString);
      TabPositionMapper mapper = TabPositionMapper.INSTANCE;
      ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> allTabs = this.tabs;
      int tabId = this.currentTabId;
      int pos = mapper.tabIdToPosition(allTabs, tabId);
      this.initialPosition = pos;
      // The adapter is built only once. It keeps the list object it was given, so later calls
      // reuse it and see the refilled contents.
      if (this.pagerAdapter == null) {
         Context ctx = this;
         FragmentManager fm = this.getSupportFragmentManager();
         ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> allTabs2 = this.tabs;
         RUDY_IndicatorFragmentActivity.TabPagerAdapter adapter = new RUDY_IndicatorFragmentActivity.TabPagerAdapter(ctx, fm, allTabs2);
         this.pagerAdapter = adapter;
      }

      this.viewPager = (ViewPager)this.findViewById(R.id.pager);
      RUDY_IndicatorFragmentActivity.TabPagerAdapter pagerAdapter = this.pagerAdapter;
      this.viewPager.setAdapter(pagerAdapter);
      this.viewPager.setOnPageChangeListener(this);
      int size2 = this.tabs.size();
      // Setting the offscreen limit to the tab count keeps every page alive once it has been
      // created, instead of destroying pages far from the current one.
      this.viewPager.setOffscreenPageLimit(size2);
      this.initExtras();
      // The indicator, bottom content and mini header are looked up only under coreA, which
      // matches the layouts getLayoutId picks for that flag. With coreA the pager jumps to the
      // start page without animation; otherwise it uses the default smooth scroll.
      if (FeatureFlags.coreA) {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         this.bottomContent = (FragMenuContentCTBottom)fragmentManager.findFragmentById(R.id.ct_btm_content);
         this.titleIndicator = (RUDY_TitleIndicator)this.findViewById(R.id.pagerindicator);
         RUDY_TitleIndicator indicator = this.titleIndicator;
         int id = this.currentTabId;
         indicator.init(id, this.tabs, this.viewPager);
         this.miniHeader = (LinearLayout)this.findViewById(R.id.vminiheader);
         this.setMiniHeaderVisible(true);
         int pageIndex = this.initialPosition;
         this.viewPager.setCurrentItem(pageIndex, false);
         this.applyTitleBackground();
      } else {
         int pageIndex = this.initialPosition;
         this.viewPager.setCurrentItem(pageIndex);
      }

      // lastTabId is synced here so it agrees with currentTabId before the first scroll ever
      // reaches idle.
      this.lastTabId = this.currentTabId;
      if (FeatureFlags.coreA) {
         // A single tap opens AllPlayControlActivity, which slides in with dlg_bottom_in. Double
         // taps are ignored.
         this.bottomContent.setClickCallback(new MultiClickListener() {
            @Override
            public void onSingleClick(View view) {
               if (FeatureFlags.coreA && !RUDY_IndicatorFragmentActivity.allowMiniPlayer) {
                  return;
               }

               RUDY_IndicatorFragmentActivity.this.startActivity(new Intent(RUDY_IndicatorFragmentActivity.this, AllPlayControlActivity.class));
               RUDY_IndicatorFragmentActivity.this.overridePendingTransition(R.anim.dlg_bottom_in, 0);
            }

            @Override
            public void onClick(View view) {
               super.onClick(view);
            }

            @Override
            public void onDoubleClick(View view) {
            }
         });
      }

      if (FeatureFlags.miniBarEnabled) {
         this.applyMiniBarBackground();
      }

      this.adjustTabletLayout();
   }

   /**
    * A theme drawable named "global_bottom_tab_bg" takes priority when it exists. Otherwise a
    * three-colour linear gradient is used: shape 0 is RECTANGLE and gradient type 0 is
    * LINEAR_GRADIENT, running top to bottom by default.
    */
   private void applyTitleBackground() {
      boolean hasDrawable = ThemeUtils.hasDrawable("global_bottom_tab_bg");
      if (hasDrawable) {
         Drawable bgDrawable = ThemeUtils.getDrawable("global_bottom_tab_bg");
         if (bgDrawable != null) {
            this.titleIndicator.setBackground(bgDrawable);
         }
      } else {
         if (this.gradientColors == null) {
            this.gradientColors = new int[]{ThemeColors.tealDeep, ThemeColors.tealDarker, ThemeColors.tealDarkest};
         }

         if (this.gradientBackground == null) {
            this.gradientBackground = new GradientDrawable();
         }

         GradientDrawable gd = this.gradientBackground;
         gd.setShape(0);
         gd.setColors(this.gradientColors);
         gd.setGradientType(0);
         this.titleIndicator.setBackground(gd);
      }

   }

   /**
    * Tab 83 gets the device-list minibar drawable and every other tab gets the normal one. This
    * runs at setup and on each page selection when miniBarEnabled is set. It has no effect while
    * miniHeader is null.
    */
   private void applyMiniBarBackground() {
      ThemeUtils.getDrawable("bg_muzo_device_list_minibar");
      Drawable background;
      if (this.currentTabId == 83) {
         background = ThemeUtils.getDrawable("bg_muzo_device_list_minibar");
      } else {
         background = ThemeUtils.getDrawable("bg_normal_minibar");
      }

      LinearLayout header = this.miniHeader;
      if (header != null) {
         header.setBackground(background);
      }

   }

   /**
    * The subclass appends TabInfo entries in pager order to the already cleared list. It returns
    * the default tab id, which is used unless the intent carries a "tab" extra.
    */
   protected abstract int populateTabs(List<RUDY_IndicatorFragmentActivity.TabInfo> tabs);

   /**
    * Subclasses may override this. Whatever layout it returns must contain the R.id.pager view
    * that setupPager looks up.
    */
   protected int getLayoutId() {
      int layoutId;
      if (FeatureFlags.coreA) {
         if (FeatureFlags.miniBarEnabled) {
            layoutId = R.layout.titled_fragment_tab_activity_muzo2_new;
         } else {
            layoutId = R.layout.titled_fragment_tab_activity_muzo2;
         }
      } else {
         layoutId = R.layout.titled_fragment_tab_activity;
      }

      return layoutId;
   }

   /**
    * Every tab is scanned, and each match calls setCurrentItem with a smooth scroll, so with
    * duplicate ids the last match wins. An unknown id leaves the page unchanged.
    */
   public void selectTabById(int id) {
      int count = this.tabs.size();

      for (int i = 0; i < count; ++i) {
         if (this.tabs.get(i).getID() == id) {
            this.viewPager.setCurrentItem(i);
         }
      }
   }

   /**
    * This is a no-op when there is no mini header. Hiding the header while no current device is
    * set also reloads the slide menu with false.
    */
   public void setMiniHeaderVisible(boolean visible) {
      if (this.miniHeader == null) {
         return;
      } else {
         this.prepareMiniHeader();
         if (visible) {
            this.miniHeader.setVisibility(View.VISIBLE);
         } else {
            if (WAApplication.sInstance.currentDevice == null) {
               MenuSlideManager.getInstance().reloadMenu(false);
            }

            this.miniHeader.setVisibility(View.GONE);
         }

      }
   }

   private void prepareMiniHeader() {
   }

   /**
    * This clears the AlarmContextStore singleton.
    */
   public void resetManager() {
      AlarmContextStore manager = AlarmContextStore.getInstance();
      manager.clear();
   }

   private void initExtras() {
   }

   /**
    * Each step is guarded by a null check, so this can be called before the views exist. The
    * indicator then refreshes its tab names.
    */
   public void updateSetupHint() {
      TextView hintText = this.placeholderText;
      if (hintText != null) {
         hintText.setText(ThemeUtils.getLocalizedText("jbl_Setup_A_Product_to_start_your_music_journey_"));
         this.placeholderText.setTextColor(ThemeColors.whitePlain);
         this.placeholderText.setTypeface(FontManager.getInstance().getTypeface("opensans_regular"));
      }

      RUDY_TitleIndicator indicator = this.titleIndicator;
      if (indicator != null) {
         indicator.updateTabName();
      }

   }

   /**
    * This finishes the activity directly and skips the default back handling, so fragment
    * back-stack entries are not popped first.
    */
   @Override
   public void onBackPressed() {
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // setupContent runs after super.onCreate and before ViewUtils.initActivity, so that helper
      // sees the inflated layout.
      super.onCreate(savedInstanceState);
      this.setupContent();
      ViewUtils.initActivity(this);
   }

   @Override
   public View onCreateView(String name, Context context, AttributeSet attrs) {
      return super.onCreateView(name, context, attrs);
   }

   @Override
   protected void onDestroy() {
      // The tabs are cleared first, so the notifyDataSetChanged call below sees a count of 0. The
      // pager is then detached from the adapter before super.onDestroy.
      ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> tabs = this.tabs;
      if (tabs != null) {
         tabs.clear();
         this.tabs = null;
      }

      RUDY_IndicatorFragmentActivity.TabPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
         this.pagerAdapter = null;
      }

      ViewPager pager = this.viewPager;
      if (pager != null) {
         pager.setAdapter(null);
         this.viewPager = null;
      }

      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only ACTION_DOWN is routed. Every other action returns true, so it is consumed here.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
         // Back finishes the activity. Any other key goes to VolumeController with the current
         // device and the timeout, and its result decides whether the key is consumed.
         if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
         } else {
            VolumeController controller = VolumeController.getInstance(MediaInfoHolder.appContext);
            return controller.handleKeyEvent(WAApplication.sInstance.currentDevice, keyCode, FeatureFlags.timeoutSeconds, event);
         }
      } else {
         return true;
      }
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // State 0 is SCROLL_STATE_IDLE, so lastTabId only catches up once a swipe has fully settled.
      if (state == 0) {
         this.lastTabId = this.currentTabId;
      }

   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      if (FeatureFlags.hideKeyboardOnScroll) {
         try {
            UiUtils.hideKeyboard(this);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if (FeatureFlags.coreA) {
         // This turns the page index and offset into an absolute scroll in pixels for the
         // indicator. For example, width 1080, margin 1, position 2 and offset 300 give 1081*2+300
         // = 2462.
         int pageWidth = this.viewPager.getWidth() + this.viewPager.getPageMargin();
         this.titleIndicator.onScrolled(pageWidth * position + positionOffsetPixels);
      }

   }

   @Override
   public void onPageSelected(int position) {
      // The position is mapped back to a tab id first, because every step below works on tab ids.
      int tabId = TabPositionMapper.INSTANCE.positionToTabId(this.tabs, position);
      this.currentTabId = tabId;
      if (FeatureFlags.coreA) {
         this.titleIndicator.onSwitched(tabId);
      }

      if (FeatureFlags.miniBarEnabled) {
         this.applyMiniBarBackground();
      }

      if (!FeatureFlags.coreA) {
         // Without coreA, the menu is told the content is empty only while tab 82 is selected.
         if (this.currentTabId == 82) {
            MenuSlideManager.getInstance().notifyCtEmptyChanged(true);
         } else {
            MenuSlideManager.getInstance().notifyCtEmptyChanged(false);
         }
      }

      if (FeatureFlags.pagerLayoutEnabled && FeatureFlags.changeLayoutEnabled) {
         int selectedId = this.currentTabId;
         // Both static flags are true only while tab 84 is selected.
         FragTabBackBase.changeLayoutId = selectedId == 84;
         FragTabPTRBase.changeLayoutId = selectedId == 84;
      }

      // Every tab other than 83 calls refreshCenterPage on the concrete
      // MusicContentPagersActivity.
      if (this.currentTabId != 83) {
         ((MusicContentPagersActivity)this).refreshCenterPage();
      }

      // launchCount receives the selected tab id, while the menu bar model is given the page
      // position, not the id.
      WAApplication.launchCount = this.currentTabId;
      MenuSlideManager.getInstance().getMenuBarModel().select(position);
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      // keeps the saved state bundle from being empty
      outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
      super.onSaveInstanceState(outState);
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

   /**
    * This inner class builds its pages through TabInfo.createFragment, and it reads the list
    * reference passed at construction.
    */
   public class TabPagerAdapter extends FragmentPagerAdapter {
      ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> tabs = null;
      Context context = null;

      public TabPagerAdapter(Context context, FragmentManager manager, ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> tabs) {
         super(manager);
         this.tabs = tabs;
         this.context = context;
      }

      @Override
      public Fragment getItem(int position) {
         ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> list = this.tabs;
         Fragment fragment = null;
         // It returns null for a missing list, a position at or past the end, or a null entry.
         if (list != null && position < list.size()) {
            RUDY_IndicatorFragmentActivity.TabInfo info = this.tabs.get(position);
            if (info == null) {
               return null;
            }

            fragment = info.createFragment();
         }

         return fragment;
      }

      @Override
      public int getCount() {
         ArrayList<RUDY_IndicatorFragmentActivity.TabInfo> list = this.tabs;
         if (list != null && list.size() > 0) {
            return this.tabs.size();
         }

         return 0;
      }

      @Override
      public float getPageWidth(int position) {
         // Without coreA the first page takes 0.8 of the pager width, so part of the next page
         // shows. All other pages use the default full width.
         if (position == 0 && !FeatureFlags.coreA) {
            return 0.8F;
         } else {
            return super.getPageWidth(position);
         }
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         // FragmentPagerAdapter may return a fragment restored from the FragmentManager instead of
         // calling getItem. Storing it here keeps TabInfo.fragment pointing at the page that is
         // actually shown, which is the RootFragment for wrapped tabs.
         return this.tabs.get(position).fragment = (Fragment)super.instantiateItem(container, position);
      }

      // always treat pages as changed so they get recreated
      @Override
      public int getItemPosition(Object object) {
         return -2;
      }
   }

   /**
    * Only id, name, icon and notifyChange are parcelled. fragmentClass, fragment, hasTips and
    * name_key are not, so an instance read from a Parcel has no fragment class.
    */
   public static class TabInfo implements Parcelable {
      public static final Parcelable.Creator<RUDY_IndicatorFragmentActivity.TabInfo> CREATOR = new Parcelable.Creator<RUDY_IndicatorFragmentActivity.TabInfo>() {
         @Override
         public RUDY_IndicatorFragmentActivity.TabInfo createFromParcel(Parcel in) {
            return new RUDY_IndicatorFragmentActivity.TabInfo(in);
         }

         @Override
         public RUDY_IndicatorFragmentActivity.TabInfo[] newArray(int size) {
            return new RUDY_IndicatorFragmentActivity.TabInfo[size];
         }
      };
      private String name = "";
      private String name_key = "";
      public boolean hasTips = false;
      public Fragment fragment = null;
      public boolean notifyChange = false;
      public Class fragmentClass = null;
      private int id;
      private int icon;

      /**
       * All the other constructors chain to the four-argument one. Icon defaults to 0 and hasTips
       * to false.
       */
      public TabInfo(int id, String name, Class fragmentClass) {
         this(id, name, 0, fragmentClass);
      }

      public TabInfo(int id, String name, boolean hasTips, Class fragmentClass) {
         this(id, name, 0, fragmentClass);
         this.hasTips = hasTips;
      }

      public TabInfo(int id, String name, int icon, boolean hasTips, Class fragmentClass) {
         this(id, name, icon, fragmentClass);
         this.hasTips = hasTips;
      }

      public TabInfo(int id, String name, int icon, Class fragmentClass) {
         this.name = name;
         this.id = id;
         this.icon = icon;
         this.fragmentClass = fragmentClass;
      }

      public TabInfo(Parcel in) {
         // The read order must mirror writeToParcel: int id, string name, int icon, then an int
         // flag where 1 means true.
         this.id = in.readInt();
         this.name = in.readString();
         this.icon = in.readInt();
         this.notifyChange = in.readInt() == 1;
      }

      public int getID() {
         return this.id;
      }

      public int getIcon() {
         return this.icon;
      }

      public String getName() {
         return this.name;
      }

      public String getName_key() {
         return this.name_key;
      }

      public void setID(int id) {
         this.id = id;
      }

      public void setIcon(int icon) {
         this.icon = icon;
      }

      public void setName(String name) {
         this.name = name;
      }

      public void setName_key(String name_key) {
         this.name_key = name_key;
      }

      /**
       * The fragment is created on first call through the class's public no-arg constructor and
       * cached in fragment. For wrapped types the child is cached, while the RootFragment is
       * registered with MusicPlaybackHandler and returned. That means a second call returns the
       * child, not the wrapper. Exceptions are printed and leave fragment unchanged, so it returns
       * null if construction failed.
       */
      public Fragment createFragment() {
         if (this.fragment == null) {
            try {
               Fragment created = (Fragment)this.fragmentClass.getConstructor().newInstance();
               this.fragment = created;
               // some tabs are wrapped in a RootFragment that is registered globally
               if (created instanceof FragMenuContentLT || created instanceof FragMenuContentAudioproLT) {
                  RootFragment root = new RootFragment();
                  root.setChildFragment(this.fragment);
                  MusicPlaybackHandler.getInstance().setSearchFragment(root);
                  return MusicPlaybackHandler.getInstance().getSearchFragment();
               }

               if (created instanceof FragMenuContentSearch) {
                  RootFragment root = new RootFragment();
                  root.setChildFragment(this.fragment);
                  MusicPlaybackHandler.getInstance().setQueueFragment(root);
                  return MusicPlaybackHandler.getInstance().getQueueFragment();
               }

               if (created instanceof FragMenuContentFavorites) {
                  RootFragment root = new RootFragment();
                  root.setChildFragment(this.fragment);
                  MusicPlaybackHandler.getInstance().setPlayFragment(root);
                  return MusicPlaybackHandler.getInstance().getPlayFragment();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         return this.fragment;
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         // The write order must match the Parcel constructor. notifyChange is written as 1 or 0.
         dest.writeInt(this.id);
         dest.writeString(this.name);
         dest.writeInt(this.icon);
         dest.writeInt(this.notifyChange ? 1 : 0);
      }
   }
}
