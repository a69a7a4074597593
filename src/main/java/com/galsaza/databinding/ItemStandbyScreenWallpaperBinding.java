/*
 * Binds the item_standby_screen_wallpaper layout: a RelativeLayout root holding five required
 * children, one of them a CheckedTextView. inflate creates the tree from the layout resource, adds
 * it to a parent only when attachToParent is true, then calls bind. bind looks up the children in
 * field order. It returns a populated instance when all are present, and otherwise throws
 * NullPointerException with the resource name of the first one missing. No instance can hold a
 * null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemStandbyScreenWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CheckedTextView, so the layout must declare that class or a subclass under
   * btn_wallpaper_apply, or bind throws ClassCastException.
   */
  @NonNull
  public final CheckedTextView btnWallpaperApply;

  @NonNull
  public final ImageView ivWallpaper;

  /**
   * A nested RelativeLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlWallpaperChecked;

  @NonNull
  public final TextView tvWallpaperDesc;

  @NonNull
  public final TextView tvWallpaperTitle;

  private ItemStandbyScreenWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView btnWallpaperApply, @NonNull ImageView ivWallpaper,
      @NonNull RelativeLayout rlWallpaperChecked, @NonNull TextView tvWallpaperDesc,
      @NonNull TextView tvWallpaperTitle) {
    this.rootView = rootView;
    this.btnWallpaperApply = btnWallpaperApply;
    this.ivWallpaper = ivWallpaper;
    this.rlWallpaperChecked = rlWallpaperChecked;
    this.tvWallpaperDesc = tvWallpaperDesc;
    this.tvWallpaperTitle = tvWallpaperTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandbyScreenWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandbyScreenWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // container. Attaching happens below, only on request.
    View root = inflater.inflate(R.layout.item_standby_screen_wallpaper, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemStandbyScreenWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is updated before each lookup so a break reports the right view. For example, if
    // rl_wallpaper_checked is missing, the first two lookups succeed, id is
    // R.id.rl_wallpaper_checked at the break, the two text views are never searched, and the
    // message names rl_wallpaper_checked.
    missingId: {
      id = R.id.btn_wallpaper_apply;
      CheckedTextView btnWallpaperApply = ViewBindings.findChildViewById(rootView, id);
      if (btnWallpaperApply == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.rl_wallpaper_checked;
      RelativeLayout rlWallpaperChecked = ViewBindings.findChildViewById(rootView, id);
      if (rlWallpaperChecked == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper_desc;
      TextView tvWallpaperDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallpaper_title;
      TextView tvWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallpaperTitle == null) {
        break missingId;
      }

      // Reached only when all five children were found. The cast requires the root itself to be a
      // RelativeLayout.
      return new ItemStandbyScreenWallpaperBinding((RelativeLayout) rootView, btnWallpaperApply,
          ivWallpaper, rlWallpaperChecked, tvWallpaperDesc, tvWallpaperTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
