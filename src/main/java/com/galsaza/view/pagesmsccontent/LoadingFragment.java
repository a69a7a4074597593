/*
 * Wraps a subclass page in a loading shell. onCreateView inflates the shell from
 * getLoadingLayoutId and the page from getLayoutId only once, puts the page inside
 * content_container and keeps both for reuse; each call then runs initView, bindSlots and
 * initUtils. Subclasses call showContentView to switch between the progress area and the page and
 * to repaint backgrounds on the main thread. Skin-change notes that arrive through update reach
 * updateThemeWisound.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import ui.ViewUtils;

import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppearanceUtils;

import app.lang.ThemeUtils;

import java.util.Observable;

public class LoadingFragment extends FragTabMoreDlgShower {

    /**
     * Holds cview inside the loading layout; showContentView shows or hides it.
     */
    protected ViewGroup contentContainer;
    protected View progressContainer;
    private TextView loadingView;

    private View contentView;

    protected Handler uihd = new Handler(Looper.getMainLooper());

    /**
     * The subclass's own page, inflated from getLayoutId.
     */
    protected View cview;

    protected int getLoadingLayoutId() {
        return R.layout.fragment_custom_progress;
    }

    /**
     * Subclasses override this to name the page layout that becomes cview.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * When true, cview is made fullscreen in initUtils and again each time showContentView runs.
     */
    protected boolean useFullscreen() {
        return true;
    }

    @Override
    public void initUtils() {
        if (useFullscreen()) {
            ViewUtils.setFullscreen(cview, true);
        }

        updateTheme();
    }

    /**
     * Paints only the views that exist; it runs through initUtils on every onCreateView.
     */
    private void updateTheme() {

        if (loadingView != null) {
            loadingView.setTextColor(ThemeColors.whitePlain);
        }
        if (null != contentView) {
            contentView.setBackgroundColor(ThemeColors.contentBgColor);
        }
        if (null != progressContainer) {
            progressContainer.setBackgroundColor(ThemeColors.contentBgColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // contentView doubles as the flag for whether the views were built. On later calls the
        // cached tree is detached from its old parent, because a view that still has a parent
        // cannot be added again.
        if (null == contentView) {

            contentView = inflater.inflate(getLoadingLayoutId(), null);
            cview = inflater.inflate(getLayoutId(), null);
            progressContainer = contentView.findViewById(R.id.progress_container);
            loadingView = contentView.findViewById(R.id.progress_text);
            contentContainer = contentView.findViewById(R.id.content_container);

            loadingView.setText(ThemeUtils.getLocalizedText("playview_Loading____"));

            contentContainer.removeAllViews();
            // -1 is MATCH_PARENT, so the page fills the container both ways.
            contentContainer.addView(cview, new ViewGroup.LayoutParams(-1, -1));

        } else {

            if (null != contentView.getParent()) {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                parent.removeView(contentView);
            }
        }
        // These run on every call, including reuse, so subclass overrides must bear being called
        // repeatedly.
        initView();
        bindSlots();
        initUtils();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, against the page view cview.
        AppearanceUtils.ScreenWakeHelperInstance.attach(cview);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindSlots() {
    }

    /**
     * Posted to the main handler, so loaders can call it from any thread. With data, the page is
     * shown and the progress area hidden; without data, the reverse. Both paths paint the
     * containers and apply the background.
     */
    protected void showContentView(final boolean isHaveData) {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (null != cview && useFullscreen()) {
                    ViewUtils.setFullscreen(cview, true);
                }
                if (isHaveData) {
                    if (null != contentContainer) {
                        contentContainer.setBackgroundColor(ThemeColors.contentBgColor);
                        contentContainer.setVisibility(View.VISIBLE);
                    }
                    if (null != progressContainer) {
                        progressContainer.setBackgroundColor(ThemeColors.contentBgColor);
                        progressContainer.setVisibility(View.GONE);
                    }

                    // With useDrawableBackground, the same drawable goes to both the shell and the
                    // page: a solid ColorDrawable when solidBackground is set, otherwise the
                    // launch image. Without it, both get the plain theme colour.
                    if (FeatureFlags.useDrawableBackground) {
                        Drawable drawable;
                        if (FeatureFlags.solidBackground) {
                            drawable = new ColorDrawable(ThemeColors.contentBgColor);
                        } else {
                            drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                        }
                        if (drawable != null) {
                            if (null != contentView) {
                                contentView.setBackground(drawable);
                            }
                            if (null != cview) {
                                cview.setBackground(drawable);
                            }
                        }
                    } else {
                        if (null != cview) {
                            cview.setBackgroundColor(ThemeColors.contentBgColor);
                        }
                        if (null != contentView) {
                            contentView.setBackgroundColor(ThemeColors.contentBgColor);
                        }
                    }

                } else {

                    if (null != progressContainer) {
                        progressContainer.setBackgroundColor(ThemeColors.contentBgColor);
                    }
                    // The container is made visible here but hidden again at the end of this
                    // branch, so after the runnable only the progress area shows.
                    if (null != contentContainer) {
                        contentContainer.setBackgroundColor(ThemeColors.contentBgColor);
                        contentContainer.setVisibility(View.VISIBLE);
                    }

                    if (FeatureFlags.useDrawableBackground) {
                        Drawable drawable;
                        if (FeatureFlags.solidBackground) {
                            drawable = new ColorDrawable(ThemeColors.contentBgColor);
                        } else {
                            drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                        }
                        if (drawable != null) {
                            if (null != contentView) {
                                contentView.setBackground(drawable);
                            }
                            if (null != cview) {
                                cview.setBackground(drawable);
                            }
                        }
                    } else {
                        if (null != cview) {
                            cview.setBackgroundColor(ThemeColors.contentBgColor);
                        }
                        if (null != contentView) {
                            contentView.setBackgroundColor(ThemeColors.contentBgColor);
                        }
                    }
                    // Only the no-data path recolours the loading text, the one case where that
                    // text is visible.
                    if (loadingView != null) {
                        loadingView.setTextColor(ThemeColors.whitePlain);
                    }
                    if (null != progressContainer) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    if (null != contentContainer) {
                        contentContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void updateThemeWisound() {


    }

    public void updateAppLan() {

    }

    @Override
    public boolean hasMoreDialog() {
        return true;
    }

    /**
     * The base update runs first; a SkinChangeEvent then calls updateThemeWisound, which is empty
     * here, so subclasses override it to repaint on a skin change.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }
}
