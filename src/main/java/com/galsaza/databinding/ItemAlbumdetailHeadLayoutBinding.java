/*
 * Wraps the item_albumdetail_head_layout header, a RelativeLayout with a favorite background
 * image, a favorite container and two image controls, vplay and vpreset. Both inflate overloads
 * end in bind. bind looks up all four children in declaration order and constructs the binding
 * only after each is found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAlbumdetailHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vheadFavoriteBg;

  /**
   * Typed as RelativeLayout, so the view found for vheader_favorite_layout must be that type or
   * the assignment in bind fails.
   */
  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final ImageView vpreset;

  /**
   * Only bind calls this constructor, after confirming none of the arguments is null.
   */
  private ItemAlbumdetailHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vheadFavoriteBg, @NonNull RelativeLayout vheaderFavoriteLayout,
      @NonNull ImageView vplay, @NonNull ImageView vpreset) {
    this.rootView = rootView;
    this.vheadFavoriteBg = vheadFavoriteBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumdetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumdetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so parent only provides layout parameters; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_albumdetail_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumdetailHeadLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With four lookups, id ends at the first failure. For example, if vhead_favorite_bg and
    // vheader_favorite_layout exist but vplay does not, the error names vplay and vpreset is
    // skipped.
    missingId: {
      id = R.id.vhead_favorite_bg;
      ImageView vheadFavoriteBg = ViewBindings.findChildViewById(rootView, id);
      if (vheadFavoriteBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      ImageView vpreset = ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // even though all children were found.
      return new ItemAlbumdetailHeadLayoutBinding((RelativeLayout) rootView, vheadFavoriteBg,
          vheaderFavoriteLayout, vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
