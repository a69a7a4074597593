/*
 * Gives typed access to the children of the layout named by its R.layout entry. Inflating through
 * either inflate method, or passing an already inflated view to bind, leads to one bind routine.
 * That routine checks 14 children by id in a fixed order and binds the header include to its own
 * binding. The views are stored in final fields only when none is missing; otherwise an exception
 * names the first id not found.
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

public final class FragAmazonLogoutTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Holds the header's binding, built during bind from the child with the header id, instead of
   * the header view.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final Button vbtnNext;

  @NonNull
  public final Button vbtnPrev;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final View vline;

  @NonNull
  public final TextView vtxt;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Reached only from bind, so each argument has already been found and checked for null.
   */
  private FragAmazonLogoutTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader,
      @NonNull RelativeLayout layoutBtn, @NonNull RelativeLayout rl1, @NonNull TextView tvLearnMore,
      @NonNull Button vbtnNext, @NonNull Button vbtnPrev, @NonNull ImageView vimg1,
      @NonNull View vline, @NonNull TextView vtxt, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.deviceNameHeader = deviceNameHeader;
    this.layoutBtn = layoutBtn;
    this.rl1 = rl1;
    this.tvLearnMore = tvLearnMore;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxt = vtxt;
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
  public static FragAmazonLogoutTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonLogoutTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, and attachToRoot is always false so the
    // inflater returns the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.frag_amazon_logout_tablet, parent, false);
    // Calls addView on the parent directly, so a true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonLogoutTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Any null lookup breaks to the error code below this block, and id still holds the id that
    // failed. For example, if vtxt2 and vtxt4 are both absent, the lookups stop at vtxt2 and vtxt4
    // is never checked.
    missingId: {
      id = R.id.contentContainer;
      // A child found under this id but of a different class throws ClassCastException at this
      // assignment rather than taking the break.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header's own bind runs before layout_btn and the later lookups, so an exception from
      // it stops this method before those ids are checked.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.layout_btn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.vbtn_next;
      Button vbtnNext = ViewBindings.findChildViewById(rootView, id);
      if (vbtnNext == null) {
        break missingId;
      }

      id = R.id.vbtn_prev;
      Button vbtnPrev = ViewBindings.findChildViewById(rootView, id);
      if (vbtnPrev == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt;
      TextView vtxt = ViewBindings.findChildViewById(rootView, id);
      if (vtxt == null) {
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

      // The root is cast to RelativeLayout only after all 14 lookups pass; a root of any other
      // type throws ClassCastException here.
      return new FragAmazonLogoutTabletBinding((RelativeLayout) rootView, contentContainer,
          binding_deviceNameHeader, layoutBtn, rl1, tvLearnMore, vbtnNext, vbtnPrev, vimg1, vline,
          vtxt, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // Turns the stored int id into its resource name for the message, in the form
    // package:id/entry, for example package:id/vtxt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
