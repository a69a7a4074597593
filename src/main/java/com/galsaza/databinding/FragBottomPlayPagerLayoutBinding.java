/*
 * Binds the frag_bottom_play_pager_layout layout, rooted at a FrameLayout, to nineteen typed
 * fields: a sliding-up panel, frame containers, a progress bar, text and image views and two
 * nested bindings for included sections. inflate builds the tree and passes its root to bind. bind
 * resolves each id in a fixed order and hands every result to the private constructor. The
 * item_ct_header and vloading lookups fetch plain Views that are then wrapped by
 * ItemCtHeaderBinding.bind and DlgCustomLoadingBinding.bind. If any id has no view, bind stops at
 * the first gap and throws a NullPointerException naming that resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBottomPlayPagerLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the inflated root to FrameLayout, so the layout
   * must start with one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the section under item_ct_header, giving typed access to that section's own
   * views.
   */
  @NonNull
  public final ItemCtHeaderBinding itemCtHeader;

  @NonNull
  public final ImageView ivEmptyClick;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView minibarBg;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * The cast in bind needs the view under sliding_layout to be this SlidingUpPanelLayout class or
   * a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final FrameLayout tuneinMainContent;

  @NonNull
  public final ImageView vcoverBlurFg;

  @NonNull
  public final TextView vdevName;

  @NonNull
  public final RelativeLayout vfooter;

  @NonNull
  public final FrameLayout vfrag;

  /**
   * Nested binding for the section under id vloading, built by DlgCustomLoadingBinding.bind from
   * that plain View.
   */
  @NonNull
  public final DlgCustomLoadingBinding vloading;

  @NonNull
  public final FrameLayout vplayctrl;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vshadowFrontbg;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final ImageView vsongPlay;

  /**
   * Typed as the project's MarqueeTextView rather than TextView, so the view under vsong_singer
   * must be that class for the cast to pass.
   */
  @NonNull
  public final MarqueeTextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  private FragBottomPlayPagerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCtHeaderBinding itemCtHeader, @NonNull ImageView ivEmptyClick,
      @NonNull RelativeLayout loadingLayout, @NonNull ImageView minibarBg,
      @NonNull ProgressBar pbProgress, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull FrameLayout tuneinMainContent, @NonNull ImageView vcoverBlurFg,
      @NonNull TextView vdevName, @NonNull RelativeLayout vfooter, @NonNull FrameLayout vfrag,
      @NonNull DlgCustomLoadingBinding vloading, @NonNull FrameLayout vplayctrl,
      @NonNull ImageView vshadow, @NonNull ImageView vshadowFrontbg, @NonNull ImageView vsongAlbum,
      @NonNull ImageView vsongPlay, @NonNull MarqueeTextView vsongSinger,
      @NonNull TextView vsongTitle) {
    this.rootView = rootView;
    this.itemCtHeader = itemCtHeader;
    this.ivEmptyClick = ivEmptyClick;
    this.loadingLayout = loadingLayout;
    this.minibarBg = minibarBg;
    this.pbProgress = pbProgress;
    this.slidingLayout = slidingLayout;
    this.tuneinMainContent = tuneinMainContent;
    this.vcoverBlurFg = vcoverBlurFg;
    this.vdevName = vdevName;
    this.vfooter = vfooter;
    this.vfrag = vfrag;
    this.vloading = vloading;
    this.vplayctrl = vplayctrl;
    this.vshadow = vshadow;
    this.vshadowFrontbg = vshadowFrontbg;
    this.vsongAlbum = vsongAlbum;
    this.vsongPlay = vsongPlay;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBottomPlayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached;
    // the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBottomPlayPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create matching layout params, while false defers attaching to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_bottom_play_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBottomPlayPagerLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup and kept after a break, so the error reports the failing view;
    // if vfrag is absent, ten lookups succeed and the break leaves id at R.id.vfrag.
    int id;
    missingId: {
      id = R.id.item_ct_header;
      View itemCtHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemCtHeader == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing include is reported as item_ct_header
      // before its binding is built.
      ItemCtHeaderBinding binding_itemCtHeader = ItemCtHeaderBinding.bind(itemCtHeader);

      id = R.id.iv_empty_click;
      ImageView ivEmptyClick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyClick == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.minibar_bg;
      ImageView minibarBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (minibarBg == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tunein_main_content;
      FrameLayout tuneinMainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tuneinMainContent == null) {
        break missingId;
      }

      id = R.id.vcover_blur_fg;
      ImageView vcoverBlurFg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcoverBlurFg == null) {
        break missingId;
      }

      id = R.id.vdev_name;
      TextView vdevName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdevName == null) {
        break missingId;
      }

      id = R.id.vfooter;
      RelativeLayout vfooter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vfooter == null) {
        break missingId;
      }

      id = R.id.vfrag;
      FrameLayout vfrag = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vfrag == null) {
        break missingId;
      }

      id = R.id.vloading;
      View vloading = ViewBindings.findChildViewById(rootView, id);
      if (vloading == null) {
        break missingId;
      }
      // Same pattern as item_ct_header: the plain View under vloading is checked for null, then
      // wrapped in its own binding.
      DlgCustomLoadingBinding binding_vloading = DlgCustomLoadingBinding.bind(vloading);

      id = R.id.vplayctrl;
      FrameLayout vplayctrl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vplayctrl == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadow == null) {
        break missingId;
      }

      // The resource id ends in an underscore, vshadow_frontbg_, while the field drops it; a
      // rename in the layout must keep this exact id.
      id = R.id.vshadow_frontbg_;
      ImageView vshadowFrontbg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadowFrontbg == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      MarqueeTextView vsongSinger = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires the inflated root to
      // be a FrameLayout.
      return new FragBottomPlayPagerLayoutBinding((FrameLayout) rootView, binding_itemCtHeader,
          ivEmptyClick, loadingLayout, minibarBg, pbProgress, slidingLayout, tuneinMainContent,
          vcoverBlurFg, vdevName, vfooter, vfrag, binding_vloading, vplayctrl, vshadow,
          vshadowFrontbg, vsongAlbum, vsongPlay, vsongSinger, vsongTitle);
    }
    // Turns the failing numeric id into its resource name for the exception message; runs only
    // after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
