/*
 * Binds R.layout.item_veltabex_search_album to typed fields: two image views, two containers and
 * four text views under a RelativeLayout root. inflate builds the view tree and always passes it
 * to bind. bind resolves the eight children by ID in declaration order and builds the binding only
 * when all of them are present. The first absent child aborts bind with a NullPointerException
 * that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Holds the views of R.layout.item_veltabex_search_album. All eight children are required and are
 * non-null after bind.
 */
public final class ItemVeltabexSearchAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private, so instances are created only by bind, after all eight lookups have succeeded.
   */
  private ItemVeltabexSearchAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hiRes,
      @NonNull ImageView vicon, @NonNull RelativeLayout vinfolayout,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.hiRes = hiRes;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlayout = vlayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexSearchAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root takes its layout params from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only shapes the root's layout params,
    // and addView below attaches when asked. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_veltabex_search_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexSearchAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is not found.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID whose view is
    // missing.
    missingId: {
      id = R.id.hi_res;
      ImageView hiRes = ViewBindings.findChildViewById(rootView, id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = ViewBindings.findChildViewById(rootView, id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Reached once all eight views exist; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemVeltabexSearchAlbumBinding((RelativeLayout) rootView, hiRes, vicon, vinfolayout,
          vlayout, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // If hi_res is missing, the very first lookup breaks, id equals R.id.hi_res, and the seven
    // later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
