/*
 * Binds rhapsody_header_layout to a holder with its RelativeLayout root, two ImageViews and two
 * Buttons. Both inflate overloads create the tree and pass it to bind. bind searches for
 * vcontent_header_img, voption, vplay and vpreset in that order, and builds the holder through the
 * private constructor once all are found. A missing child stops the search and raises a
 * NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class RhapsodyHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final Button voption;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final Button vpreset;

  /**
   * vcontentHeaderImg and vplay share the ImageView type, as voption and vpreset share Button, so
   * swapped arguments would compile unnoticed.
   */
  private RhapsodyHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vcontentHeaderImg, @NonNull Button voption, @NonNull ImageView vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.voption = voption;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the inflated root without the root being attached. Attaching
    // happens only through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rhapsody_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id carries the most recently tried ID out of the block. If vcontent_header_img and voption
    // are found but vplay is not, the message names vplay and vpreset is not looked up.
    missingId: {
      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.voption;
      Button voption = ViewBindings.findChildViewById(rootView, id);
      if (voption == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new RhapsodyHeaderLayoutBinding((RelativeLayout) rootView, vcontentHeaderImg, voption,
          vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
