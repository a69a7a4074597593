/*
 * Binds seven child views of a layout with a RelativeLayout root: two RelativeLayouts, a Button,
 * an ImageView and three TextViews. The inflate methods inflate that layout and pass its root to
 * bind, which can also be applied to an already inflated view of the same shape. bind checks the
 * seven IDs one after another and constructs the holder only when all of them resolve, so no
 * public field is ever null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemNiheartradioSearchMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlinearlayout;

  /**
   * vmore is typed Button here, while the vmore fields of ItemNewBrowseMusicSourceBinding and
   * ItemNewreleaseDetailTracksBinding are ImageViews, so code shared across these holders cannot
   * treat the fields as one type.
   */
  @NonNull
  public final Button vmore;

  @NonNull
  public final RelativeLayout vrightLayout;

  @NonNull
  public final TextView vsongDuration;

  @NonNull
  public final ImageView vsongImg;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  /**
   * Private, so only bind creates instances, passing views it has already null-checked.
   */
  private ItemNiheartradioSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vlinearlayout, @NonNull Button vmore,
      @NonNull RelativeLayout vrightLayout, @NonNull TextView vsongDuration,
      @NonNull ImageView vsongImg, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.vlinearlayout = vlinearlayout;
    this.vmore = vmore;
    this.vrightLayout = vrightLayout;
    this.vsongDuration = vsongDuration;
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
  public static ItemNiheartradioSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNiheartradioSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below is the only place the root joins
    // parent. parent there must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_niheartradio_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNiheartradioSearchMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vrightLayout;
      RelativeLayout vrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (vrightLayout == null) {
        break missingId;
      }

      id = R.id.vsong_duration;
      TextView vsongDuration = ViewBindings.findChildViewById(rootView, id);
      if (vsongDuration == null) {
        break missingId;
      }

      id = R.id.vsong_img;
      ImageView vsongImg = ViewBindings.findChildViewById(rootView, id);
      if (vsongImg == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = ViewBindings.findChildViewById(rootView, id);
      if (vsongSingername == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to pass; otherwise it throws a
      // ClassCastException.
      return new ItemNiheartradioSearchMainBinding((RelativeLayout) rootView, vlinearlayout, vmore,
          vrightLayout, vsongDuration, vsongImg, vsongName, vsongSingername);
    }
    // Only a break gets here. If the first six lookups succeed and vsong_singername is absent, the
    // message names vsong_singername; the reported ID is always the earliest missing one in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
