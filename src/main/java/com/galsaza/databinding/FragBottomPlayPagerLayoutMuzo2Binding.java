/*
 * Holds typed references to the children of the frag_bottom_play_pager_layout_muzo2 layout, whose
 * root is a FrameLayout. Both inflate overloads create that layout and pass the new view to bind.
 * bind finds each required child by ID, wraps two included sub-layouts in their own binding
 * objects, and passes everything to the private constructor. A binding can therefore only come
 * from bind, and each public field is final and set once from a lookup that was checked for null.
 * Callers reach the top view through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.triangle.R;

public final class FragBottomPlayPagerLayoutMuzo2Binding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a FrameLayout, matching the cast bind applies to the
     * root.
     */
    private final FrameLayout rootView;
    /**
     * The child with ID item_ct_header is stored as its own binding object rather than a raw View,
     * so its inner views can be reached through this field.
     */
    public final ItemCtHeaderBinding itemCtHeader;
    public final ImageView ivEmptyClick;
    public final RelativeLayout loadingLayout;
    public final FrameLayout lpmsPageContainer;
    public final SlidingUpPanelLayout slidingLayout;
    public final FrameLayout tuneinMainContent;
    /**
     * Nested binding for the child with ID vloading, built the same way as itemCtHeader.
     */
    public final DlgCustomLoadingBinding vloading;
    public final FrameLayout vplayctrl;
    public final ImageView vshadow;
    public final ImageView vshadowFrontbg;

    private FragBottomPlayPagerLayoutMuzo2Binding(FrameLayout frameLayout, ItemCtHeaderBinding itemCtHeaderBinding, ImageView imageView, RelativeLayout relativeLayout, FrameLayout frameLayout2, SlidingUpPanelLayout slidingUpPanelLayout, FrameLayout frameLayout3, DlgCustomLoadingBinding dlgCustomLoadingBinding, FrameLayout frameLayout4, ImageView imageView2, ImageView imageView3) {
        this.rootView = frameLayout;
        this.itemCtHeader = itemCtHeaderBinding;
        this.ivEmptyClick = imageView;
        this.loadingLayout = relativeLayout;
        this.lpmsPageContainer = frameLayout2;
        this.slidingLayout = slidingUpPanelLayout;
        this.tuneinMainContent = frameLayout3;
        this.vloading = dlgCustomLoadingBinding;
        this.vplayctrl = frameLayout4;
        this.vshadow = imageView2;
        this.vshadowFrontbg = imageView3;
    }

    /**
     * Looks up the children in a fixed order and returns only when all ten are non-null. The first
     * missing child ends the chain, and its ID goes into the exception message. The root and each
     * child are cast to their field types, so a view of another type fails with
     * ClassCastException.
     */
    public static FragBottomPlayPagerLayoutMuzo2Binding bind(View view) {
        // i holds the ID reported on failure, and it stays item_ct_header when this first lookup
        // fails. Later IDs are tracked in i2 inside the branch.
        int i = R.id.item_ct_header;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.item_ct_header);
        if (findChildViewById != null) {
            ItemCtHeaderBinding bind = ItemCtHeaderBinding.bind(findChildViewById);
            int i2 = R.id.iv_empty_click;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_empty_click);
            if (imageView != null) {
                i2 = R.id.loading_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.loading_layout);
                if (relativeLayout != null) {
                    i2 = R.id.lpms_page_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lpms_page_container);
                    if (frameLayout != null) {
                        i2 = R.id.sliding_layout;
                        SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) ViewBindings.findChildViewById(view, R.id.sliding_layout);
                        if (slidingUpPanelLayout != null) {
                            i2 = R.id.tunein_main_content;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.tunein_main_content);
                            if (frameLayout2 != null) {
                                i2 = R.id.vloading;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.vloading);
                                if (findChildViewById2 != null) {
                                    DlgCustomLoadingBinding bind2 = DlgCustomLoadingBinding.bind(findChildViewById2);
                                    i2 = R.id.vplayctrl;
                                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.vplayctrl);
                                    if (frameLayout3 != null) {
                                        i2 = R.id.vshadow;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.vshadow);
                                        if (imageView2 != null) {
                                            i2 = R.id.vshadow_frontbg_;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.vshadow_frontbg_);
                                            if (imageView3 != null) {
                                                return new FragBottomPlayPagerLayoutMuzo2Binding((FrameLayout) view, bind, imageView, relativeLayout, frameLayout, slidingUpPanelLayout, frameLayout2, bind2, frameLayout3, imageView2, imageView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the header was found but a later lookup returned null. For example, if
            // loading_layout is absent, i2 was last set to R.id.loading_layout, so that name is
            // reported instead of item_ct_header.
            i = i2;
        }
        // Converts the numeric ID into its full resource name so the message is readable.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragBottomPlayPagerLayoutMuzo2Binding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    public static FragBottomPlayPagerLayoutMuzo2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the root's layout params are resolved against it. Attaching
        // is left to the addView call below.
        View inflate = layoutInflater.inflate(R.layout.frag_bottom_play_pager_layout_muzo2, viewGroup, false);
        if (z) {
            // When z is true, viewGroup must be non-null or this call throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
