/*
 * Binds a RelativeLayout-rooted layout to its seven required children. Two of them, the pull-down
 * button and the navigation bar, are included layouts wrapped in their own bindings. The rest are
 * a content RelativeLayout, a PTRGridView, two plain Views and an ImageView. bind checks the
 * children in declaration order and builds the instance only when all are present. An absent child
 * stops the lookup and throws a NullPointerException naming that child's resource, so a returned
 * binding has all seven fields set.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioLiveradioBinding implements ViewBinding {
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
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioLiveradioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never attaches the root. parent only provides
    // layout params, and addView attaches the root when asked, which needs a non-null parent.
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
      id = R.id.include_pull_down;
      View includePullDown = ViewBindings.findChildViewById(rootView, id);
      if (includePullDown == null) {
        break missingId;
      }
      // This bind runs before the later lookups. A missing child inside the included pull-down
      // layout throws from there, naming the inner ID.
      LayoutPulldownBtnBinding binding_includePullDown = LayoutPulldownBtnBinding.bind(includePullDown);

      id = R.id.layout_content;
      RelativeLayout layoutContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = (PTRGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding likewise validates its own children before viewForground and the rest
      // are looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.view_forground;
      // viewForground and vline are kept as plain View with no cast, so any view type under these
      // IDs is accepted.
      View viewForground = ViewBindings.findChildViewById(rootView, id);
      if (viewForground == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      // This is the only cast among the last three lookups; a non-ImageView here throws
      // ClassCastException.
      ImageView vshadowPercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, since the cast runs on the raw root view.
      return new FragNiheartradioLiveradioBinding((RelativeLayout) rootView, binding_includePullDown,
          layoutContent, vgrid, binding_vheader, viewForground, vline, vshadowPercent);
    }
    // id names the first absent child in lookup order. With vgrid and vline both missing, the
    // message names vgrid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
