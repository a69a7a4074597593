/*
 * Binds the radiode_station_header layout: a RelativeLayout root with image, text, layout and
 * button children. inflate creates the tree unattached, optionally adds it to a parent, and calls
 * bind. bind runs ten lookups in a fixed order, casting each result, and stops at the first
 * missing id. On success all eleven views plus the root go into final fields, with vcontent being
 * the root itself.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadiodeStationHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView littleHeaderImg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Holds the same object as rootView, because bind casts the root once for each field.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vcontentHeader;

  @NonNull
  public final ImageView vcontentHeaderImg;

  @NonNull
  public final ImageView vcontentHeaderImgTranslucent;

  @NonNull
  public final Button vheart;

  @NonNull
  public final Button vplay;

  @NonNull
  public final Button vpreset;

  private RadiodeStationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView littleHeaderImg, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull RelativeLayout vcontent,
      @NonNull RelativeLayout vcontentHeader, @NonNull ImageView vcontentHeaderImg,
      @NonNull ImageView vcontentHeaderImgTranslucent, @NonNull Button vheart, @NonNull Button vplay,
      @NonNull Button vpreset) {
    this.rootView = rootView;
    this.littleHeaderImg = littleHeaderImg;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vcontentHeaderImgTranslucent = vcontentHeaderImgTranslucent;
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
  public static RadiodeStationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiodeStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back. A true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.radiode_station_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiodeStationHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, only the earliest, starting
      // with little_header_img, is named.
      id = R.id.little_header_img;
      ImageView littleHeaderImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (littleHeaderImg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This refers to the same R class as the import, so it resolves to the same id as a plain
      // R.id.text2 would.
      id = com.galsaza.triangle.R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root cast sits between lookups. A non-RelativeLayout root therefore throws
      // ClassCastException only after little_header_img and text1 to text3 are found, and before
      // vcontent_header is searched.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vcontent_header;
      // vcontent_header and its two images are separate required views; a missing translucent
      // image alone still fails the whole bind.
      RelativeLayout vcontentHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeader == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img_translucent;
      ImageView vcontentHeaderImgTranslucent =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeaderImgTranslucent == null) {
        break missingId;
      }

      // The three buttons are looked up last, so a layout missing any of them fails only after
      // every image and text view has been resolved.
      id = R.id.vheart;
      Button vheart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vheart == null) {
        break missingId;
      }

      id = R.id.vplay;
      Button vplay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several parameters share a type, text1 to
      // text3, the header images and the three buttons, so a swap would compile but bind the wrong
      // views.
      return new RadiodeStationHeaderBinding((RelativeLayout) rootView, littleHeaderImg, text1,
          text2, text3, vcontent, vcontentHeader, vcontentHeaderImg, vcontentHeaderImgTranslucent,
          vheart, vplay, vpreset);
    }
    // Only a break reaches here, so id is the lookup that failed and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
