/*
 * Exposes the views of the item_media_server_detail_cxt layout: a RelativeLayout root, the
 * ImageViews vmore and vsongImg, and the TextViews vsongName and vsongSingername. The inflate
 * overloads produce a root view and hand it to bind, which looks up the four children in
 * declaration order and stops at the first one missing. Only a full set reaches the private
 * constructor, so every public field is set once and is non-null.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMediaServerDetailCxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final ImageView vsongImg;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemMediaServerDetailCxtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vmore, @NonNull ImageView vsongImg, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.vmore = vmore;
    this.vsongImg = vsongImg;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaServerDetailCxtBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes get no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaServerDetailCxtBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_server_detail_cxt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaServerDetailCxtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.vmore;
      // The cast assumes the view with this id is an ImageView; a different widget type fails with
      // ClassCastException rather than with the missing-view error.
      ImageView vmore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vmore);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsong_img;
      ImageView vsongImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vsong_img);
      if (vsongImg == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = (TextView) ViewBindings.findChildViewById(rootView, R.id.vsong_name);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = (TextView) ViewBindings.findChildViewById(rootView, R.id.vsong_singername);
      if (vsongSingername == null) {
        break missingId;
      }

      // Casting rootView also requires the layout root to be a RelativeLayout, since getRoot
      // returns that type.
      return new ItemMediaServerDetailCxtBinding((RelativeLayout) rootView, vmore, vsongImg,
          vsongName, vsongSingername);
    }
    // The id left over from the failing step is turned into its resource name; for example, a
    // missing vsong_singername after three good lookups reports R.id.vsong_singername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
