/*
 * Shows one inflated child view per tab in a horizontal row, keeps the selection in step with a
 * ViewPager, and draws a filled bar under the selected tab that follows the pager's scroll. init
 * inflates the children through add and gives each an id offset by BSSEEID, so onClick can turn a
 * view back into a child index. Clicks, focus and onSwitched all lead into setCurrentTab, which
 * maps a tab code to a child index through TabPositionMapper, restyles the old and new children
 * and moves the pager. onScrolled stores the pager offset that onDraw uses. init must run before
 * drawing or selection, since both read the pager and the children.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.attrs.StyleableAttrs;
import app.playback2.MusicPlaybackHandler;
import radio.ui.AccountUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.triangle.R;

import java.util.List;

import ui.ViewUtils;

/**
 * This draws a bar on screen
 */
public class RUDY_TitleIndicator extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "TitleFlowIndicator";
    private boolean DEBUG = false;

    /**
     * Bar and line color used when the layout gives no color attribute or when the one-argument
     * constructor is used.
     */
    private static final int FOOTER_COLOR = 0xFFFFC445;

    /**
     * Fallback for the footer line height, which sets mPaintFooterLine's stroke width and, when
     * read from attributes, the gap left below the bar in onDraw.
     */
    private static final float FOOTER_LINE_HEIGHT = 4.0f;

    /**
     * Fallback for the bar height when the attribute is missing; the one-argument constructor
     * leaves mFooterTriangleHeight at zero.
     */
    private static final float FOOTER_TRIANGLE_HEIGHT = 10.0f;

    private Paint mPaintFooterLine;
    /**
     * Fills the selection bar drawn in onDraw.
     */
    private Paint mPaintFooterTriangle;
    /**
     * Tab title sizes in pixels; the selected size falls back to the normal one when its attribute
     * is absent.
     */
    private float mTextSizeNormal;
    private float mTextSizeSelected;
    private float mFooterLineHeight;
    private float mFooterTriangleHeight;
    /**
     * Latest pixel scroll offset, set by onScrolled or seeded by onLayout; onDraw subtracts the
     * selected page's start from it.
     */
    private int mCurrentScroll = 0;

    /**
     * Reused by every onDraw call and rewound first, so no path is allocated per frame.
     */
    private Path mPath = new Path();

    private LayoutInflater mInflater;

    private ViewPager mViewPager;
    /**
     * Child index of the selected tab, as opposed to mSelectedTab, which holds the tab code that
     * TabPositionMapper translates.
     */
    private int mSelectedIndex = 0;

    /**
     * Save a ref to our current selected tab id at any given time.
     */
    private int mSelectedTab = 83;

    /**
     * Base added to each child's view id in add and subtracted again in onClick; the third tab
     * added gets BSSEEID + 2 and maps back to index 2.
     */
    private final int BSSEEID = 0x00FFFF00;

    private boolean mChangeOnClick = true;
    /**
     * Counter behind the next child id, incremented once per add call.
     */
    private int mCurrID = 0;
    /**
     * Recomputed in onDraw as the view width divided by the tab count.
     */
    private int mPerItemWidth = 0;
    /**
     * Tab count set by init; it is zero before init, which makes onDraw size the bar to the full
     * width.
     */
    private int mTotal = 0;

    private List<RUDY_IndicatorFragmentActivity.TabInfo> mTabs;

    public RUDY_TitleIndicator(Context context) {
        super(context);
        // mContext must be set before initDraw, which takes the layout inflater from it.
        mContext = context;
        initDraw(FOOTER_LINE_HEIGHT, FOOTER_COLOR);
    }

    public RUDY_TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so onFocusChange can pass focus on to the selected child.
        setFocusable(true);
        setOnFocusChangeListener(this);

        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RUDY_TitleIndicator);

        // Attributes are read by position: 1 is the color, 4 and 5 the normal and selected text
        // sizes, 2 the line height and 3 the bar height.
        final int footerColor = a.getColor(1, FOOTER_COLOR);
        mTextSizeNormal = a.getDimension(4, 0f);
        mTextSizeSelected = a.getDimension(5, mTextSizeNormal);
        mFooterLineHeight = a.getDimension(2, FOOTER_LINE_HEIGHT);
        mFooterTriangleHeight = a.getDimension(3,
                FOOTER_TRIANGLE_HEIGHT);

        initDraw(mFooterLineHeight, footerColor);
        a.recycle();
    }

    private Context mContext;

    /**
     * Icon resource for a tab, or 0 when no tab info exists for the index; outside coreA, add
     * applies it as a drawable only when it is positive.
     */
    private int getIcon(int index) {
        int icon = 0;
        if (mTabs != null && mTabs.size() > index) {
            icon = mTabs.get(index).getIcon();
        }
        return icon;
    }

    /**
     * Falls back to a placeholder such as "title 2" when the tab list is missing or too short.
     */
    private String getTitle(int index) {
        String title = "title " + index;
        if (mTabs != null && mTabs.size() > index) {
            title = mTabs.get(index).getName();
        }
        return title;
    }

    /**
     * Tab code chosen on the previous coreA selection; starting at -1 makes the first selection of
     * tab 83 count as a change.
     */
    private int mLastSelectedTab = -1;

    private boolean hasTips(int index) {
        boolean itemHasTips = false;
        if (mTabs != null && mTabs.size() > index) {
            itemHasTips = mTabs.get(index).hasTips;
        }
        return itemHasTips;
    }


    /**
     * Must run from each constructor before add is called, because add needs mInflater.
     */
    private void initDraw(float footerLineHeight, int footerColor) {
        mPaintFooterLine = new Paint();
        mPaintFooterLine.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFooterLine.setStrokeWidth(footerLineHeight);
        mPaintFooterLine.setColor(footerColor);

        mPaintFooterTriangle = new Paint();
        mPaintFooterTriangle.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintFooterTriangle.setColor(footerColor);

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sizes are applied in raw pixels, matching how the dimensions were read.
     */
    private void setTabTextSize(View tabView, boolean selected) {
        TextView txtView = (TextView) tabView.findViewById(R.id.tab_title);
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mTextSizeSelected : mTextSizeNormal);
    }

    /**
     * Inflates one tab view and appends it. Under coreA the layout depends on tablet or phone;
     * otherwise the first two tabs use one layout and later tabs another. Under coreA, id is the
     * background resource of the icon view; otherwise it is a top drawable for the title, set only
     * when positive.
     */
    protected void add(int tagIndex, String text, int id, boolean hastips) {
        View tabView;
        if (FeatureFlags.coreA) {
            int layout = TabletUtils.isTablet() ? R.layout.title_flow_indicator_muzo2_for_tablet
                    : R.layout.title_flow_indicator_muzo2;
            tabView = mInflater.inflate(layout, this, false);
        } else {
            if (tagIndex< 2)
                tabView = mInflater.inflate(R.layout.title_flow_indicator, this, false);
            else
                tabView = mInflater.inflate(R.layout.title_flow_indicator_v2, this, false);
        }

        TextView mTab = (TextView) tabView.findViewById(R.id.tab_title);
        TextView mTabBt = (TextView) tabView.findViewById(R.id.beta_tips);
        ImageView iconTips = (ImageView) tabView.findViewById(R.id.tab_title_tips);
        ImageView tabTitleCircle = tabView.findViewById(R.id.tab_title_circle);
        if (mTextSizeNormal > 0) {
            mTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal);
        }

        // 设置标题文本
        if(TextUtils.isEmpty(text)) {
            // An empty title hides the text view instead of showing blank text.
            mTab.setVisibility(View.GONE);
        } else {
            mTab.setVisibility(View.VISIBLE);
            mTab.setText(text);
        }

        if (FeatureFlags.coreA) {
            if (mTabBt != null)
                mTabBt.setVisibility(View.GONE);
            iconTips.setVisibility(View.VISIBLE);
            iconTips.setBackgroundResource(id);
            if (FeatureFlags.browseStateEnabled) {
                if (hastips) {
                    String saveState = AccountUtils.getValue("Browse_Click_State");
                    // The dot stays visible until Browse_Click_State holds a value, which
                    // setCurrentTab stores when tab 82 is selected.
                    if (TextUtils.isEmpty(saveState))
                        tabTitleCircle.setVisibility(View.VISIBLE);
                    else
                        tabTitleCircle.setVisibility(View.GONE);
                }
                if (tabTitleCircle.getBackground() != null)
                    tabTitleCircle.getBackground().setTint(ThemeColors.accentTertiary);
            }
            if (FeatureFlags.tintEnabled) {
                ColorStateList iconColor = ThemeUtils.createSelectedColorList(ThemeColors.whiteAlt3, ThemeColors.accentPrimary);
                if (iconColor != null) {
                    iconTips.setBackgroundTintList(iconColor);
                    mTab.setTextColor(iconColor);
                }
            }
        } else {
            if (id > 0) {
                mTab.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
            }
            // Outside coreA the tips icon just follows the tab's hasTips flag.
            if (hastips) {
                iconTips.setVisibility(View.VISIBLE);
            } else {
                iconTips.setVisibility(View.GONE);
            }
        }
        // Post-increment: the first tab gets BSSEEID and the next BSSEEID + 1, matching the
        // subtraction in onClick.
        tabView.setId(mCurrID++ + BSSEEID);
        tabView.setOnClickListener(this);

        // Inflating with this as parent without attaching yields LinearLayout params, so the cast
        // holds and gravity is set before addView.
        LayoutParams params = (LayoutParams) tabView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(tabView);
    }

    public boolean getChangeOnClick() {
        return mChangeOnClick;
    }

    /**
     * Counts children, so it equals the number of tabs added by init.
     */
    public int getTabCount() {
        return getChildCount();
    }

    /**
     * Binds this title indicator to a {@link ViewPager} instance and allows
     * control over the initial tab state
     *
     * @param currentTab The tab that should be initially active
     */
    public void init(final int currentTab, List<RUDY_IndicatorFragmentActivity.TabInfo> tabs, ViewPager viewPager) {

        // Clears children from any earlier init so the rebuilt row matches the new list.
        removeAllViews();

        mViewPager = viewPager;
        mTabs = tabs;
        mTotal = tabs.size();

        for (int i = 0; i < mTotal; ++i) {
            final int simpleCurTag = i;
            add(i, getTitle(simpleCurTag), getIcon(simpleCurTag), hasTips(simpleCurTag));
        }

        // currentTab is a tab code, which setCurrentTab translates to a child index.
        setCurrentTab(currentTab);

        // force our layout to be redrawn
        invalidate();
    }

    /**
     * Resolves the clicked child to a tab code, and hidden tabs are ignored. Under coreA, tapping
     * the tab that is already selected does not reselect it. Instead, tab 81 pops the search
     * fragment stack and tab 84 the queue stack when both fragment flags are on, tab 82 reloads
     * the menu, and any other code does nothing.
     */
    @Override
    public void onClick(View v) {
        // tabs ignore clicks until the indicator activity allows them
        if (FeatureFlags.coreA && !RUDY_IndicatorFragmentActivity.allowMiniPlayer) {
            return;
        }
        int id = v.getId();
        int index = id - BSSEEID;
        int tab = TabPositionMapper.INSTANCE.tabAt(mTabs, index);
        if (TabPositionMapper.INSTANCE.isHidden(tab)) {
            return;
        }

        //禁用选中状态下重复点击
        if (FeatureFlags.coreA && mSelectedTab == tab) {
            if (tab == 81) {
                if (FeatureFlags.fragmentPopEnabled && FeatureFlags.fragmentStackEnabled) {
                    FragmentUtils.popAllFragments(MusicPlaybackHandler.getInstance().getSearchFragment());
                }
            } else if (tab == 82) {
                MenuSlideManager.getInstance().reloadMenu(true);
            } else if (tab == 84) {
                if (FeatureFlags.fragmentPopEnabled && FeatureFlags.fragmentStackEnabled) {
                    FragmentUtils.popAllFragments(MusicPlaybackHandler.getInstance().getQueueFragment());
                }
            }
        } else
            setCurrentTab(tab);
    }

    /**
     * Draws the selection bar as a rectangle one tab wide. The part of the scroll past the
     * selected page's start is divided by the tab count, so one page of swipe moves the bar by one
     * tab. Example: width 1000, four tabs, margin 0, index 1 and scroll 1200 give a per-item width
     * of 250, a position of 200 and an offset of 50, so the bar spans 300 to 550.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = 0;
        int right = 0;
        // Without tabs the pager is not read, and the bar spans the whole width shifted by the raw
        // scroll.
        if (mTotal != 0) {
            mPerItemWidth = getWidth() / mTotal;
            int position = mCurrentScroll - (mSelectedIndex * (getWidth() + mViewPager.getPageMargin()));
            right = position / mTotal;
        } else {
            mPerItemWidth = getWidth();
            right = mCurrentScroll;
        }

        // Draw the selected tab indicator
        Path path = mPath;
        path.rewind();

        left = mSelectedIndex * mPerItemWidth + 0 + right;
        right = (mSelectedIndex + 1) * mPerItemWidth - 0 + right;
        float TAB_PADDING_BOTTOM = mFooterTriangleHeight;
        // The bar sits mFooterLineHeight above the bottom and is mFooterTriangleHeight tall; the
        // +1 shifts each edge down one pixel.
        float top = getHeight() - mFooterLineHeight - TAB_PADDING_BOTTOM;
        float bottom = getHeight() - mFooterLineHeight;
        path.moveTo(left, top + 1);
        path.lineTo(right, top + 1);
        path.lineTo(right, bottom + 1);
        path.lineTo(left, bottom + 1);
        path.close();
        canvas.drawPath(path, mPaintFooterTriangle);
    }

    /**
     * Focus landing on the indicator itself is passed to the selected child; focus on a child
     * selects the tab mapped from that child's index.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if ((v == this) && hasFocus) {
            if (getTabCount() > 0) {
                getChildAt(mSelectedIndex).requestFocus();
                return;
            }
        }
        if (hasFocus) {
            int curCount = getTabCount();
            for (int i = 0; i < curCount; ++i) {
                if (getChildAt(i) == v) {
                    setCurrentTab(TabPositionMapper.INSTANCE.tabAt(mTabs, i));
                    break;
                }
            }
        }
    }

    /**
     * If no scroll has been recorded yet but a later tab is selected, the offset is seeded with
     * that page's start so onDraw adds no shift; width 1000, margin 20 and index 2 give 2040.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int position = mCurrentScroll;
        if (position == 0 && mSelectedIndex != 0) {
            mCurrentScroll = (getWidth() + mViewPager.getPageMargin()) * mSelectedIndex;
        }
    }

    /**
     * h is the pager's pixel scroll offset, which onDraw reads on the next frame.
     */
    public void onScrolled(int h) {
        mCurrentScroll = h;
        invalidate();
    }

    /**
     * position is a tab code; a repeat of the current one is ignored.
     */
    public synchronized void onSwitched(int position) {
        if (mSelectedTab == position) return;
        setCurrentTab(position);
        invalidate();
    }

    public void setChangeOnClick(boolean changeOnClick) {
        mChangeOnClick = changeOnClick;
    }

    /*when Btn is checked,change its color*/
    public void setCurrBtnClick() {
        // Enables the tips icon only on the selected child. Under coreA the selected child gets
        // the themed checked background when the theme has one, and the rest get a transparent
        // background.
        for (int i = 0; i < getTabCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                if (i != mSelectedIndex) {
                    view.findViewById(R.id.tab_title_tips).setEnabled(false);
                    if (FeatureFlags.coreA) {
                        view.setBackgroundColor(0);
                    }
                } else {
                    view.findViewById(R.id.tab_title_tips).setEnabled(true);
                    if (FeatureFlags.coreA) {
                        if (ThemeUtils.hasDrawable("global_table_item_checked"))
                            view.setBackground(ThemeUtils.getDrawable("global_table_item_checked"));
                    }
                }
            }
        }
    }

    /**
     * Binds the indicator to a particular tab.
     *
     * @param position the tab that should be selected.
     */
    public synchronized void setCurrentTab(int position) {
        // Invalid or hidden tab codes leave the selection unchanged. Children must already exist,
        // since the old child at mSelectedIndex is restyled before the new index is computed.
        if (!TabPositionMapper.INSTANCE.isValidTab(mTabs, position)) return;
        if (TabPositionMapper.INSTANCE.isHidden(position))
            return;

        View oldView = getChildAt(mSelectedIndex);
        oldView.setSelected(false);
        setTabTextSize(oldView, false);

        mSelectedTab = position;
        mSelectedIndex = TabPositionMapper.INSTANCE.indexOfTab(mTabs, mSelectedTab);

        View newView = getChildAt(mSelectedIndex);
        newView.setSelected(true);
        setTabTextSize(newView, true);

        if (FeatureFlags.coreA) {
            newView.findViewById(R.id.tab_title_tips).setVisibility(View.VISIBLE);
            // Under coreA the pager jumps without animation; the else branch uses the default
            // smooth move.
            mViewPager.setCurrentItem(mSelectedIndex, false);
            setCurrBtnClick();
            // Tab 82 applies the title theme without the header color and records the browse
            // click, which hides the dot for good; tabs 86 and 83 use the header color.
            if (mSelectedTab == 82) {
                ViewUtils.applyTitleTheme(MusicContentPagersActivity.instance, false, -1);
                if (FeatureFlags.browseStateEnabled) {
                    AccountUtils.setValue("Browse_Click_State", "true");
                    View v = newView.findViewById(R.id.tab_title_circle);
                    if (v != null)
                        v.setVisibility(GONE);
                }
            } else if (mSelectedTab == 86) {
                ViewUtils.applyTitleTheme(MusicContentPagersActivity.instance, true, ThemeColors.headerBgColor);
            } else if (mSelectedTab == 83) {
                ViewUtils.applyTitleTheme(MusicContentPagersActivity.instance, true, ThemeColors.headerBgColor);
                // Right fragment observers are cleared and notified only when arriving at 83 from
                // another tab, not on a repeated selection.
                if (mLastSelectedTab != mSelectedTab) {
                    RightFragObservable.getInstance().clear();
                    RightFragObservable.getInstance().notifyChanged();
                }
            }
            mLastSelectedTab = mSelectedTab;
        } else {
            newView.findViewById(R.id.tab_title_tips).setVisibility(View.GONE);
            mViewPager.setCurrentItem(mSelectedIndex);
        }

        // force our layout to be redrawn
        invalidate();
    }

    /**
     * Out-of-range indices are ignored. A status of true paints both the selected and unselected
     * states in the muted gray, while false restores the light and accent colors.
     */
    public void setItemEnableStatus(int index, boolean status) {
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        View view = getChildAt(index);
        if (view == null) return;

        ImageView iconTips = (ImageView) view.findViewById(R.id.tab_title_tips);
        TextView mTab = (TextView) view.findViewById(R.id.tab_title);

        ColorStateList colorStateList;
        int unCheckedColor = ThemeColors.whiteAlt3;
        int checkedColor = ThemeColors.accentPrimary;
        int disabledColor = ThemeColors.grayMuted;
        if (status)
            colorStateList = ThemeUtils.createSelectedColorList(disabledColor, disabledColor);
        else
            colorStateList = ThemeUtils.createSelectedColorList(unCheckedColor, checkedColor);
        if (colorStateList != null) {
            if (iconTips != null)
                iconTips.setBackgroundTintList(colorStateList);
            if (mTab != null)
                mTab.setTextColor(colorStateList);
        }
        postInvalidate();
    }

    /**
     * Replaces the icon background of one child; an index with no child only triggers a redraw.
     */
    public void setTabIconColor(int index, int resource) {
        View view = getChildAt(index);
        if (view != null) {
            ImageView iconTips = (ImageView) view.findViewById(R.id.tab_title_tips);
            if (iconTips != null)
                iconTips.setBackgroundResource(resource);
        }
        invalidate();
    }

    /**
     * Re-resolves each tab's name from its key, stores it back into the tab info and updates the
     * matching child's title; it needs init to have run whenever tabs exist.
     */
    public void updateTabName() {
        for (int i = 0; i < mTotal; i++) {
            RUDY_IndicatorFragmentActivity.TabInfo tabInfo = mTabs.get(i);
            String name_key = tabInfo.getName_key();
            tabInfo.setName(ThemeUtils.getLocalizedText(name_key));
            View view = getChildAt(i);
            if (view != null) {
                TextView mTab = (TextView) view.findViewById(R.id.tab_title);
                if (mTab != null) {
                    mTab.setText(tabInfo.getName());
                }
            }
        }
        invalidate();
    }
}
