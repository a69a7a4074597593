/*
 * Binds the views of the far-field option layout to typed fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which searches the inflated tree for ten
 * required ids, wraps the header view in its own binding type, and throws with the name of the
 * first id it cannot find. Instances are created only by bind and never change afterwards, so once
 * one exists every field refers to a view found in that tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class FragAmazonAlexaOptionFarFieldBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as the LinearLayout that bind casts the root to.
   */
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the header rather than the raw view, so the header's own children
   * are reached through it.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  @NonNull
  public final GifView gif;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final ImageView vimg3;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxtLabel1;

  /**
   * Private so that bind is the only caller, and bind passes only views it has found. Arguments
   * are positional and several share a type (three ImageViews in a row), so swapping two compiles
   * but binds the wrong views; the order here must match the call in bind.
   */
  private FragAmazonAlexaOptionFarFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader, @NonNull GifView gif,
      @NonNull TextView tvLearnMore, @NonNull Button vbtn1, @NonNull ImageView vimg1,
      @NonNull ImageView vimg2, @NonNull ImageView vimg3, @NonNull RelativeLayout vlayout1,
      @NonNull TextView vtxt1, @NonNull TextView vtxtLabel1) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.gif = gif;
    this.tvLearnMore = tvLearnMore;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxtLabel1 = vtxtLabel1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonAlexaOptionFarFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonAlexaOptionFarFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // and bind must receive that root. The parent still supplies layout params, and attaching is
    // done by hand below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_option_far_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the constructor call casts it; lookups search the
   * children of rootView, not rootView itself.
   */
  @NonNull
  public static FragAmazonAlexaOptionFarFieldBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header is found as a plain View and handed to the nested binding's bind, which gives
      // the field typed access to its children.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.gif;
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vimg3;
      ImageView vimg3 = ViewBindings.findChildViewById(rootView, id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      return new FragAmazonAlexaOptionFarFieldBinding((LinearLayout) rootView,
          binding_deviceNameHeader, gif, tvLearnMore, vbtn1, vimg1, vimg2, vimg3, vlayout1, vtxt1,
          vtxtLabel1);
    }
    // id still holds the value set just before the failed lookup. For example, a layout with every
    // view up to vimg1 but no vimg2 throws with vimg2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
