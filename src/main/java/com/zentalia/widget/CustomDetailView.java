/*
 * Builds a collapsing detail header with a cover image, subtitles, a biography block, a row of
 * menu buttons and a list, inflating a tablet or phone layout into itself. Callers fill it through
 * setters, most of which null-check their target view, since findViewById returns null for ids
 * absent from the inflated layout. Scrolling the app bar fades the cover and info blocks by how
 * far the bar has collapsed. Setting a cover loads the image into the main cover view and,
 * separately, as a Bitmap. That bitmap goes through setBitmapColor to BitmapPaletteTask and
 * PaletteCallback, which pick a swatch colour and call back into setBGView to paint a gradient
 * background. Menu clicks are forwarded to a single OnMenuItemClickListener.
 */
package com.zentalia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;
import com.zentalia.lpmsrecyclerview.util.glide.BitmapLoadListener;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

import player.host.MediaInfoHolder;
import app.ui.UiUtils;

public class CustomDetailView extends CoordinatorLayout {
    private View mContentView;
    private AppBarLayout mAppBar;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private View mCoverContainer;
    private View mDetailInfoContainer;
    private TextView mEmptyView;

    private ImageView mCover;
    private ImageView mCover1;
    private ImageView mCover2;
    private ImageView mCover3;
    private TextView mDetailInfo;
    private TextView mDetailInfo1;
    private TextView mDetailInfo2;

    private View mSubTitleContainer;
    private TextView mSubTitle;
    private TextView mSubTitle1;
    private TextView mSubTitle2;

    private View mBiographyContainer;
    private TextView mBiography;
    private TextView mBiographyMore;

    private View mMenuContainer;
    private ImageView mMenuOne;
    private ImageView mMenuTwo;
    private ImageView mMenuThree;
    private ImageView mMenuFour;
    private ImageView mMenuShuffle;
    private ImageView mMenuPlay;

    private LPRecyclerView mRecyclerView;

    private boolean isSubTitleVisible;
    private boolean isDetailInfoVisible;

    private OnMenuItemClickListener mOnMenuItemClickListener;

    private ImageLoadConfig mImageLoadConfig;

    /**
     * Swatch colour chosen by PaletteCallback. It is package-private so that class can write it
     * before calling setBGView, and it is -1 when no swatch was found.
     */
    int mBackGroundColor;

    private boolean isMenuOneVisible;
    private boolean isMenuTwoVisible;
    private boolean isMenuThreeVisible;
    private boolean isMenuFourVisible;
    /**
     * Holds the status bar height when MediaInfoHolder.repeatEnabled is false; otherwise it stays
     * 0. Set in initView.
     */
    private int mDefaultOffset = 0;
    /**
     * App bar scroll range used to turn verticalOffset into a fraction; it equals mExpandedHeight
     * once calculateValues has run.
     */
    private float mMaxOffset;
    private float mCollapsedHeight;
    private float mExpandedHeight;
    private float mCollapsedImageSize;
    private float mExpandedImageSize;
    /**
     * Guards calculateValues so the heights are read once, on the first offset callback, after
     * layout has given the views real sizes.
     */
    private boolean isValuesCalculatedAlready;

    public CustomDetailView(Context context) {
        this(context, null);
    }

    /**
     * Inflating with attachToRoot true returns the root, so mContentView is this view itself and
     * the layout's children are added to it. initView must run first: initListener dereferences
     * the found views without null checks.
     */
    public CustomDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean isTab = TabletUtils.isTablet();
        if(isTab){
            mContentView = LayoutInflater.from(context).inflate(R.layout.activity_tab_details, this, true);
        }else{
            mContentView = LayoutInflater.from(context).inflate(R.layout.activity_details, this, true);
        }

        initView(context, attrs);
        initListener();
        initData();
    }

    /**
     * Called only from the constructor. When MediaInfoHolder.ready is set, the whole menu row is
     * hidden. In the other branch the menu flags still hold their default false at this point, so
     * buttons are shown later through the setMenu*Visible setters.
     */
    private void initData() {
        if(MediaInfoHolder.ready){
            if(mMenuContainer != null){
                mMenuContainer.setVisibility(View.GONE);
            }
        }else{
            if(isMenuOneVisible && mMenuOne != null){
                mMenuOne.setVisibility(VISIBLE);
            }
            if(isMenuTwoVisible && mMenuTwo != null){
                mMenuTwo.setVisibility(VISIBLE);
            }
            if(isMenuThreeVisible && mMenuThree != null){
                mMenuThree.setVisibility(VISIBLE);
            }
            if(isMenuFourVisible && mMenuFour != null){
                mMenuFour.setVisibility(VISIBLE);
            }
        }

        // Config for the bitmap-only load in setCover(String): no cross-fade, the result delivered
        // as a Bitmap for the palette, default_cover as both placeholder and error image, and the
        // source kept in the disk cache.
        mImageLoadConfig = ImageLoadConfig.parseBuilder(ImageLoader.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.default_cover)
                .setErrorResId(R.drawable.default_cover)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }


    /**
     * Hides the whole menu row, shuffle and play included, regardless of the single-button flags.
     */
    public void hideMenu(){
        if(mMenuContainer != null){
            mMenuContainer.setVisibility(View.GONE);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        mAppBar = mContentView.findViewById(R.id.appBar);
        mCollapsingToolbarLayout = mContentView.findViewById(R.id.collapsingToolbarLayout);
        mCoverContainer = mContentView.findViewById(R.id.ll_cover);
        mCover = mContentView.findViewById(R.id.iv_cover);
        mCover1 = mContentView.findViewById(R.id.iv_cover1);
        mCover2 = mContentView.findViewById(R.id.iv_cover2);
        mCover3 = mContentView.findViewById(R.id.iv_cover3);
        mDetailInfoContainer = mContentView.findViewById(R.id.rl_detailInfo);
        mDetailInfo = mContentView.findViewById(R.id.tv_detailInfo);
        mDetailInfo1 = mContentView.findViewById(R.id.tv_detailInfo1);
        mDetailInfo2 = mContentView.findViewById(R.id.tv_detailInfo2);
        mToolbar = mContentView.findViewById(R.id.toolbar);
        mSubTitleContainer = mContentView.findViewById(R.id.rl_subTitle);
        mSubTitle = mContentView.findViewById(R.id.tv_subTitle);
        mSubTitle1 = mContentView.findViewById(R.id.tv_subTitle1);
        mSubTitle2 = mContentView.findViewById(R.id.tv_subTitle2);
        mBiographyContainer = mContentView.findViewById(R.id.rl_biography);
        mBiography = mContentView.findViewById(R.id.tv_biography);
        mBiographyMore = mContentView.findViewById(R.id.tv_biographyMore);
        mMenuContainer = mContentView.findViewById(R.id.ll_menu);
        mMenuOne = mContentView.findViewById(R.id.iv_menu1);
        mMenuTwo = mContentView.findViewById(R.id.iv_menu2);
        mMenuThree = mContentView.findViewById(R.id.iv_menu3);
        mMenuFour = mContentView.findViewById(R.id.iv_menu4);
        mMenuShuffle = mContentView.findViewById(R.id.iv_shuffle);
        mMenuPlay = mContentView.findViewById(R.id.iv_play);
        mEmptyView = mContentView.findViewById(R.id.emptyView);
        // The layout params are changed in place without a new set call. This takes effect because
        // it runs in the constructor, before the first layout pass.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mEmptyView.getLayoutParams();
        lp.topMargin = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.dp16) * 2;
        mRecyclerView = mContentView.findViewById(R.id.recyclerView);
        if (!MediaInfoHolder.repeatEnabled) {
            mDefaultOffset = UiUtils.getStatusBarHeight();
        }
    }

    private void initListener(){
        // AppBarLayout reports verticalOffset as 0 when fully expanded and increasingly negative
        // as the bar collapses, so offsetPercentage is the collapsed fraction and 1 minus it is
        // the alpha. Example: an app bar of 600 px with a 150 px toolbar gives mMaxOffset 450. An
        // offset of -225 gives 0.5 and alpha 0.5, while -400 gives about 0.89 and alpha about
        // 0.11, which setCoverImageSize snaps to 0.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!isValuesCalculatedAlready){
                    calculateValues(appBarLayout);
                    isValuesCalculatedAlready = true;
                }
                float offsetPercentage = (-verticalOffset)/mMaxOffset;
                setCoverImageSize(1.0f - offsetPercentage, verticalOffset);
            }
        });
        // Each click handler reads mOnMenuItemClickListener at click time, so the listener may be
        // set or replaced after construction, and clicks are ignored while it is null.
        mMenuOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMenuItemClickListener != null){
                    mOnMenuItemClickListener.onMenuOneClick();
                }
            }
        });
        mMenuTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMenuItemClickListener != null){
                    mOnMenuItemClickListener.onMenuTwoClick();
                }
            }
        });
        mMenuThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMenuItemClickListener != null){
                    mOnMenuItemClickListener.onMenuThreeClick();
                }
            }
        });
        mMenuFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMenuItemClickListener != null){
                    mOnMenuItemClickListener.onMenuFourClick();
                }
            }
        });
        mMenuShuffle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMenuItemClickListener != null){
                    mOnMenuItemClickListener.onShuffleClick();
                }
            }
        });
        mMenuPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the play button is debounced: when UiUtils.isRapidClick(1000L) reports a
                // rapid click, the click is dropped before it reaches the listener.
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }
                if(mOnMenuItemClickListener != null){
                    mOnMenuItemClickListener.onPlayClick();
                }
            }
        });
    }


    /**
     * The collapsed height is the toolbar's height, and the scroll range is the rest of the app
     * bar, e.g. 600 - 150 = 450 px.
     */
    private void calculateValues(AppBarLayout appBarLayout) {
        mCollapsedHeight = mToolbar.getHeight();
        mExpandedHeight = appBarLayout.getHeight()-mCollapsedHeight;
        mMaxOffset = mExpandedHeight;
    }

    /**
     * Clamps alpha and applies it to the cover and detail info containers. Values under 0.2 snap
     * to fully transparent, so both blocks vanish before the bar is fully collapsed; values above
     * 1 are capped at 1.
     */
    public void setCoverImageSize(float alpha, int verticalOffset){
        if(alpha < 0.2f){
            alpha = 0f;
        }else if(alpha > 1.0){
            alpha = 1.0f;
        }
        mCoverContainer.setAlpha(alpha);
        mDetailInfoContainer.setAlpha(alpha);
    }

    /**
     * Both loads run on the main thread. One draws the uri into mCover with default_cover as
     * fallback; the other fetches it as a Bitmap with mImageLoadConfig only to feed the palette.
     * On a load error the palette is built from the decoded default_cover resource instead, so the
     * background is still recoloured.
     */
    public void setCover(final String uri){
        UiUtils.postToMainThread(() -> {
            ImageLoader.loadImage(MediaInfoHolder.appContext, mCover, uri, R.drawable.default_cover, null);
            ImageLoader.loadBitmap(MediaInfoHolder.appContext, uri, mImageLoadConfig, new BitmapLoadListener() {
                @Override
                public void onError() {
                    setBitmapColor(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_cover));
                }

                @Override
                public void onSuccess(Bitmap resource) {
                    setBitmapColor(resource);
                }
            });
        });
    }

    /**
     * Shows the Bitmap in mCover unless it is 100 MiB (104,857,600 bytes) or larger, in which case
     * default_cover is shown instead. For example, a 5000x5000 ARGB_8888 bitmap is 100,000,000
     * bytes and is shown. The palette is built from the passed bitmap either way, even when mCover
     * is null.
     */
    private void setCover(final Bitmap cover){
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if(mCover != null){
                    if(cover.getByteCount() < 100*1024*1024){
                        mCover.setImageDrawable(new BitmapDrawable(MediaInfoHolder.resources, cover));
                    }else{
                        Bitmap defaultBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_cover);
                        mCover.setImageDrawable(new BitmapDrawable(MediaInfoHolder.resources, defaultBitmap));
                    }
                }
                setBitmapColor(cover);
            }
        });
    }

    /**
     * Index 0 goes through setCover(String), so only the first cover drives the palette
     * background. Indices 1 to 3 reveal and fill mCover1 to mCover3, and any further entries are
     * skipped. A null or empty array still sends an empty uri down the single-cover path, and the
     * extra cover views keep their current visibility.
     */
    public void setCover(String[] covers){
        if(covers != null && covers.length > 0){
            for (int i = 0; i < covers.length; i++) {
                if(i == 0){
                    setCover(covers[0]);
                }else if(i == 1){
                    if(mCover1 != null){
                        mCover1.setVisibility(VISIBLE);
                        ImageLoader.loadImage(MediaInfoHolder.appContext, mCover1, covers[1], R.drawable.default_cover, null);
                    }
                }else if(i == 2){
                    if(mCover2 != null){
                        mCover2.setVisibility(VISIBLE);
                        ImageLoader.loadImage(MediaInfoHolder.appContext, mCover2, covers[2], R.drawable.default_cover, null);
                    }
                }else if(i == 3){
                    if(mCover3 != null){
                        mCover3.setVisibility(VISIBLE);
                        ImageLoader.loadImage(MediaInfoHolder.appContext, mCover3, covers[3], R.drawable.default_cover, null);
                    }
                }
            }
        }else {
            setCover("");
        }

    }

    public void setTitle(String title){
        if(mCollapsingToolbarLayout != null){
            mCollapsingToolbarLayout.setTitle(title);
        }
    }

    public void setDetailInfo(String detailInfo){
        if(mDetailInfo != null){
            mDetailInfo.setText(detailInfo);
        }
    }

    /**
     * The flag is stored as well as applied to the container.
     */
    public void setDetailInfoVisible(boolean visible){
        isDetailInfoVisible = visible;
        if(mDetailInfoContainer != null){
            mDetailInfoContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * A positive resId sets a left drawable at its intrinsic size; 0 or a negative id leaves any
     * earlier drawable in place. setSubTitle1 and setSubTitle2 follow the same rule.
     */
    public void setSubTitle(String subTitle, int resId){
        if(mSubTitle != null){
            mSubTitle.setText(subTitle);
            if(resId > 0){
                Drawable img = ContextCompat.getDrawable(MediaInfoHolder.appContext, resId);
                mSubTitle.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }
        }
    }
    /**
     * Changes only the text; a drawable set by the two-argument form stays.
     */
    public void setSubTitle(String subTitle){
        if(mSubTitle != null){
            mSubTitle.setText(subTitle);
        }
    }
    public void setSubTitle1(String subTitle, int resId){
        if(mSubTitle1 != null){
            mSubTitle1.setText(subTitle);
            if (resId > 0) {
                Drawable img = ContextCompat.getDrawable(MediaInfoHolder.appContext, resId);
                mSubTitle1.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }
        }
    }

    public void setSubTitle2(String subTitle, int resId){
        if(mSubTitle2 != null){
            mSubTitle2.setText(subTitle);
            if (resId > 0) {
                Drawable img = ContextCompat.getDrawable(MediaInfoHolder.appContext, resId);
                mSubTitle2.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            }
        }
    }

    public void setSubTitleVisible(boolean visible){
        isSubTitleVisible = visible;
        if(mSubTitleContainer != null){
            mSubTitleContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Only the first subtitle gets a click handler; subtitles 1 and 2 have no such setter.
     */
    public void setOnSubTitleClickListener(View.OnClickListener l){
        if(mSubTitle != null){
            mSubTitle.setOnClickListener(l);
        }
    }

    /**
     * Builds a background the size of the bitmap without drawing the bitmap's own pixels: the
     * canvas is filled with bgColor, then a vertical gradient of the three colours is drawn over
     * it. With stops 0.4, 0.6 and 1.0 and CLAMP, a 1000 px tall bitmap gets the first colour flat
     * over the top 400 px, a blend into the second over 400 to 600, and a blend into the third
     * over 600 to 1000. Any exception, such as from a null bitmap, is caught and printed, and the
     * background is left unchanged.
     */
    public void setBGView(Bitmap bitmap, int bgColor, int cc_88000000, int cc_CC000000, int cc_FF000000) {
        try {
            Paint paint = new Paint();
            LinearGradient gradient = new LinearGradient(0, 0, 0, bitmap.getHeight(), new int[]{cc_88000000, cc_CC000000, cc_FF000000},
                    new float[]{0.4f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            paint.setStrokeWidth(bitmap.getWidth());

            Bitmap drawBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas paintCanvas = new Canvas(drawBitmap);
            paintCanvas.drawColor(bgColor);
            paintCanvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            // A result larger than 100 MiB is dropped, and the previous background is kept.
            if(drawBitmap.getByteCount() > 100 * 1024 * 1024){
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(MediaInfoHolder.resources, drawBitmap);
            this.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the same gradient as setBGView, but without the size check or exception handling, and
     * sets it on mContentView, which is this view.
     */
    private void drawViewGradientBG(Bitmap bitmap, int bgColor, int cc_88000000, int cc_CC000000, int cc_FF000000) {
        Paint paint = new Paint();
        LinearGradient gradient = new LinearGradient(0, 0, 0, bitmap.getHeight(), new int[]{cc_88000000, cc_CC000000, cc_FF000000},
                new float[]{0.4f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        paint.setStrokeWidth(bitmap.getWidth());

        Bitmap drawBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas paintCanvas = new Canvas(drawBitmap);
        paintCanvas.drawColor(bgColor);
        paintCanvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        mContentView.setBackground(new BitmapDrawable(MediaInfoHolder.resources, drawBitmap));
    }


    /**
     * The flag is stored for initData's check as well as applied directly to the button.
     */
    public void setMenuOneVisible(boolean visible){
        isMenuOneVisible = visible;
        if(mMenuOne != null){
            mMenuOne.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setMenuTwoVisible(boolean visible){
        isMenuTwoVisible = visible;
        if(mMenuTwo != null){
            mMenuTwo.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setMenuThreeVisible(boolean visible){
        isMenuThreeVisible = visible;
        if(mMenuThree != null){
            mMenuThree.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setMenuFourVisible(boolean visible){
        isMenuFourVisible = visible;
        if(mMenuFour != null){
            mMenuFour.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Shuffle and play have no stored flag, and initData does not touch them.
     */
    public void setMenuShuffleVisible(boolean visible){
        if(mMenuShuffle != null){
            mMenuShuffle.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setMenuPlayVisible(boolean visible){
        if(mMenuPlay != null){
            mMenuPlay.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The enabled state uses menu_shuffle and the disabled state uses menu_shuffle1. Only the icon
     * changes, not whether the button can be clicked.
     */
    public void setMenuShuffleState(boolean enable){
        if(mMenuShuffle != null){
            if(enable){
                mMenuShuffle.setImageResource(R.mipmap.menu_shuffle);
            }else{
                mMenuShuffle.setImageResource(R.mipmap.menu_shuffle1);
            }
        }
    }

    public void setMenuOneImage(int resId){
        if(mMenuOne != null){
            mMenuOne.setImageResource(resId);
        }
    }
    public void setMenuTwoImage(int resId){
        if(mMenuTwo != null){
            mMenuTwo.setImageResource(resId);
        }
    }

    public void setMenuThreeImage(int resId){
        if(mMenuThree != null){
            mMenuThree.setImageResource(resId);
        }
    }

    public void setMenuFourImage(int resId){
        if(mMenuFour != null){
            mMenuFour.setImageResource(resId);
        }
    }

    /**
     * A disabled view does not deliver clicks to its OnClickListener, so the matching listener
     * callback is not fired.
     */
    public void setMenuOneEnable(boolean enable){
        if(mMenuOne != null){
            mMenuOne.setEnabled(enable);
        }
    }
    public void setMenuTwoEnable(boolean enable){
        if(mMenuTwo != null){
            mMenuTwo.setEnabled(enable);
        }
    }

    public void setMenuThreeEnable(boolean enable){
        if(mMenuThree != null){
            mMenuThree.setEnabled(enable);
        }
    }

    public void setMenuFourEnable(boolean enable){
        if(mMenuFour != null){
            mMenuFour.setEnabled(enable);
        }
    }



    /**
     * Shows the biography block and shifts the expanded title margins and the cover container
     * margins to make room for it; the cover margins are written into the existing layout params.
     * The container stays visible even for empty text. The more link is shown only for non-empty
     * text, but its click handler is attached either way.
     */
    public void setBiography(String biography, View.OnClickListener l){
        if(mBiographyContainer != null){
            mBiographyContainer.setVisibility(VISIBLE);
            if(mCollapsingToolbarLayout != null){
                mCollapsingToolbarLayout.setExpandedTitleMarginBottom(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.dp0));
                mCollapsingToolbarLayout.setExpandedTitleMarginStart(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.dp56));
            }
            if(mCoverContainer != null){
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mCoverContainer.getLayoutParams();
                mlp.topMargin = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.dp40);
                mlp.bottomMargin =  MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.dp15);
            }
            if(mBiography != null){
                mBiography.setText(biography);
            }
            if(mBiographyMore != null){
                mBiographyMore.setVisibility(TextUtils.isEmpty(biography) ? GONE : VISIBLE);
                mBiographyMore.setOnClickListener(l);
            }
        }
    }

    /**
     * Receives the menu clicks. Every method must be implemented, and onPlayClick arrives already
     * debounced.
     */
    public interface OnMenuItemClickListener{
        void onMenuOneClick();
        void onMenuTwoClick();
        void onMenuThreeClick();
        void onMenuFourClick();
        void onShuffleClick();
        void onPlayClick();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener l){
        mOnMenuItemClickListener = l;
    }

    /**
     * Detail info 1 and 2 have no setters here, so callers fill them through these getters.
     */
    public TextView getDetailInfo1() {
        return mDetailInfo1;
    }

    public TextView getDetailInfo2() {
        return mDetailInfo2;
    }

    public TextView getEmptyView() {
        return mEmptyView;
    }

    public Toolbar getToolbar(){
        return mToolbar;
    }

    public LPRecyclerView getRecyclerView(){
        return mRecyclerView;
    }

    /**
     * When MediaInfoHolder.loginRequired is set, no palette is built and the background stays as
     * it was. Otherwise the work is posted as a BitmapPaletteTask, which carries this view and the
     * bitmap through to PaletteCallback.
     */
    private void setBitmapColor(Bitmap bitmap) {
        if (MediaInfoHolder.loginRequired) {
            return;
        }
        UiUtils.postToMainThread(new BitmapPaletteTask(this, bitmap));
    }
}
