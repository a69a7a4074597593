package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.triangle.R;

import h0.a_2;
import h0.b_2;

/**
 * Holds the views of frag_niheartradio_liveradio. includePullDown and vheader are nested bindings,
 * and viewForground and vline are plain Views.
 */
public final class FragNiheartradioLiveradioBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutPulldownBtnBinding includePullDown;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final PTRGridView vgrid;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final View viewForground;

  @NonNull
  public final View vline;

  @NonNull
  public final ImageView vshadowPercent;

  private FragNiheartradioLiveradioBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutPulldownBtnBinding includePullDown, @NonNull RelativeLayout layoutContent,
      @NonNull PTRGridView vgrid, @NonNull ItemNavigationBarBinding vheader,
      @NonNull View viewForground, @NonNull View vline, @NonNull ImageView vshadowPercent) {
    this.rootView = rootView;
    this.includePullDown = includePullDown;
    this.layoutContent = layoutContent;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.viewForground = viewForground;
    this.vline = vline;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioLiveradioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioLiveradioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means bind always gets the inflated
    // root, never the parent.
    View root = inflater.inflate(R.layout.frag_niheartradio_liveradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioLiveradioBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.ViewIds.include_pull_down;
      View includePullDown = b_2.a(rootView, id);
      if (includePullDown == null) {
        break missingId;
      }
      // The include is bound before layout_content is looked up, so whatever
      // LayoutPulldownBtnBinding.bind throws comes first.
      LayoutPulldownBtnBinding binding_includePullDown = LayoutPulldownBtnBinding.bind(includePullDown);

      id = R.ViewIds.layout_content;
      RelativeLayout layoutContent = (RelativeLayout) b_2.a(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.ViewIds.vgrid;
      PTRGridView vgrid = (PTRGridView) b_2.a(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.ViewIds.vheader;
      View vheader = b_2.a(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The view is kept as a plain View, so any widget type under view_forground or vline passes
      // without a cast.
      id = R.ViewIds.view_forground;
      View viewForground = b_2.a(rootView, id);
      if (viewForground == null) {
        break missingId;
      }

      id = R.ViewIds.vline;
      View vline = b_2.a(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.ViewIds.vshadow_percent;
      ImageView vshadowPercent = (ImageView) b_2.a(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // Arguments follow the lookup order above. Swapping two of the same type, such as
      // viewForground and vline, would still compile.
      return new FragNiheartradioLiveradioBinding((RelativeLayout) rootView, binding_includePullDown,
          layoutContent, vgrid, binding_vheader, viewForground, vline, vshadowPercent);
    }
    // Only the first missing id of the seven is named. Later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
