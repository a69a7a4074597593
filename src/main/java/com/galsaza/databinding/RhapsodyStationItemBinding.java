/*
 * Holds typed references for the rhapsody_station_item layout, whose root is a RelativeLayout
 * containing two ImageViews, two TextViews and a nested RelativeLayout. bind checks five children
 * in a fixed order and throws at the first absent one, while inflate builds the view tree,
 * optionally attaches it and hands it to bind.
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


public final class RhapsodyStationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as RelativeLayout; bind assigns the view found under txt_content.
   */
  @NonNull
  public final RelativeLayout txtContent;

  @NonNull
  public final ImageView vimg;

  private RhapsodyStationItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemMore,
      @NonNull TextView tvArtist, @NonNull TextView tvName, @NonNull RelativeLayout txtContent,
      @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvArtist = tvArtist;
    this.tvName = tvName;
    this.txtContent = txtContent;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root instead of parent; the manual addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyStationItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is item_more, tv_artist, tv_name, txt_content, vimg; if tv_name and vimg are both
    // absent, the exception names tv_name because the block is left there.
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_content;
      // findChildViewById returns the requested type, so a txt_content view that is not a
      // RelativeLayout fails with ClassCastException at this assignment.
      RelativeLayout txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the return type of getRoot.
      return new RhapsodyStationItemBinding((RelativeLayout) rootView, itemMore, tvArtist, tvName,
          txtContent, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
