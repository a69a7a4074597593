/*
 * Wraps the item_album_header_001 layout, whose RelativeLayout root also serves as the vcontent
 * field. It resolves a header container, a header image and three buttons beneath that root.
 * Inflation goes through bind. bind checks the children in a fixed order and stops at the first
 * one absent, so any binding it returns has all six references set.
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

public final class ItemAlbumHeader001Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, not to a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vcontentHeader;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final Button vheart;

  @NonNull
  public final Button vplay;

  @NonNull
  public final Button vpreset;

  /**
   * Private; instances only come from bind after every view has been found.
   */
  private ItemAlbumHeader001Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vcontentHeader,
      @NonNull ImageView vcontentHeaderImg, @NonNull Button vheart, @NonNull Button vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vheart = vheart;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumHeader001Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumHeader001Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can still supply layout parameters; addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_album_header_001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumHeader001Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // vcontent needs no lookup because it is the root, so it cannot trigger the missing-id path.
      // A root that is not a RelativeLayout fails here with ClassCastException before any child is
      // searched.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      // Order of checks is vcontent_header, vcontent_header_img, vheart, vplay, vpreset. If the
      // header and image exist but vheart does not, the loop stops there and the message names
      // vheart, never reaching vplay or vpreset.
      id = R.id.vcontent_header;
      RelativeLayout vcontentHeader = ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeader == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vheart;
      Button vheart = ViewBindings.findChildViewById(rootView, id);
      if (vheart == null) {
        break missingId;
      }

      id = R.id.vplay;
      Button vplay = ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      // The root appears twice in the arguments: once as rootView and once as vcontent.
      return new ItemAlbumHeader001Binding((RelativeLayout) rootView, vcontent, vcontentHeader,
          vcontentHeaderImg, vheart, vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
