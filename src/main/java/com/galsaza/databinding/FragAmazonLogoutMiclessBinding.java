/*
 * Holds typed references to all views of the micless logout layout. The fields are a root
 * RelativeLayout, one included device-name header as a nested binding, and 22 plain views:
 * containers, navigation buttons, an image, a divider, titles and text lines. The inflate
 * overloads create the tree from the layout resource and pass its root to bind. bind finds the
 * header first and then every other child by ID in a fixed order. It returns an instance whose
 * final fields are all non-null, or throws naming the first ID it could not find.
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

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonLogoutMiclessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the included header's root view; its children are reached through
   * it.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvLearnMore;

  /**
   * Typed as TextView, not Button, so only TextView members are available without a cast, and any
   * TextView subclass at this ID satisfies bind.
   */
  @NonNull
  public final TextView vbtn1;

  /**
   * Same typing as vbtn1: bind only requires a TextView at this ID.
   */
  @NonNull
  public final TextView vbtn3;

  /**
   * Unlike vbtn1 and vbtn3, the navigation controls are typed as Button.
   */
  @NonNull
  public final Button vbtnNext;

  @NonNull
  public final Button vbtnPrev;

  @NonNull
  public final ImageView vimg1;

  /**
   * Three LinearLayout containers; bind requires each to be present even though nothing else in
   * this class refers to them.
   */
  @NonNull
  public final LinearLayout vlayout1;

  @NonNull
  public final LinearLayout vlayout2;

  @NonNull
  public final LinearLayout vlayout3;

  /**
   * Typed as plain View, so any view type at this ID passes the lookup.
   */
  @NonNull
  public final View vline;

  /**
   * Three title texts and, below, seven body texts (vtxt and vtxt1 through vtxt6), each required
   * by bind.
   */
  @NonNull
  public final TextView vtitle1;

  @NonNull
  public final TextView vtitle2;

  @NonNull
  public final TextView vtitle3;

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

  @NonNull
  public final TextView vtxt5;

  @NonNull
  public final TextView vtxt6;

  /**
   * Private, so bind is the only caller. Its 24 arguments must stay in the same order as the call
   * in bind, because many neighbouring parameters share the type TextView and a swap would still
   * compile.
   */
  private FragAmazonLogoutMiclessBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader, @NonNull RelativeLayout layoutBtn,
      @NonNull RelativeLayout rl1, @NonNull TextView tvLearnMore, @NonNull TextView vbtn1,
      @NonNull TextView vbtn3, @NonNull Button vbtnNext, @NonNull Button vbtnPrev,
      @NonNull ImageView vimg1, @NonNull LinearLayout vlayout1, @NonNull LinearLayout vlayout2,
      @NonNull LinearLayout vlayout3, @NonNull View vline, @NonNull TextView vtitle1,
      @NonNull TextView vtitle2, @NonNull TextView vtitle3, @NonNull TextView vtxt,
      @NonNull TextView vtxt1, @NonNull TextView vtxt2, @NonNull TextView vtxt3,
      @NonNull TextView vtxt4, @NonNull TextView vtxt5, @NonNull TextView vtxt6) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.layoutBtn = layoutBtn;
    this.rl1 = rl1;
    this.tvLearnMore = tvLearnMore;
    this.vbtn1 = vbtn1;
    this.vbtn3 = vbtn3;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vline = vline;
    this.vtitle1 = vtitle1;
    this.vtitle2 = vtitle2;
    this.vtitle3 = vtitle3;
    this.vtxt = vtxt;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonLogoutMiclessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonLogoutMiclessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root rather than the parent, which bind
    // requires. Attaching is done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_amazon_logout_micless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonLogoutMiclessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks to the throw after this block, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      // A missing header skips the whole branch, and the throw then reports device_name_header.
      if (deviceNameHeader != null) {
        LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);
        // The remaining 22 lookups run one by one in this order, each setting id before it
        // searches, so the reported ID always matches the view that was missing.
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

        id = R.id.vbtn1;
        TextView vbtn1 = ViewBindings.findChildViewById(rootView, id);
        if (vbtn1 == null) {
          break missingId;
        }

        id = R.id.vbtn3;
        TextView vbtn3 = ViewBindings.findChildViewById(rootView, id);
        if (vbtn3 == null) {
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

        // The three containers are looked up in ascending order; if vlayout2 and vlayout3 are both
        // absent, only vlayout2 is reported.
        id = R.id.vlayout1;
        LinearLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
        if (vlayout1 == null) {
          break missingId;
        }

        id = R.id.vlayout2;
        LinearLayout vlayout2 = ViewBindings.findChildViewById(rootView, id);
        if (vlayout2 == null) {
          break missingId;
        }

        id = R.id.vlayout3;
        LinearLayout vlayout3 = ViewBindings.findChildViewById(rootView, id);
        if (vlayout3 == null) {
          break missingId;
        }

        id = R.id.vline;
        View vline = ViewBindings.findChildViewById(rootView, id);
        if (vline == null) {
          break missingId;
        }

        // Titles are checked before body texts, so a missing vtitle3 is reported ahead of a
        // missing vtxt1.
        id = R.id.vtitle1;
        TextView vtitle1 = ViewBindings.findChildViewById(rootView, id);
        if (vtitle1 == null) {
          break missingId;
        }

        id = R.id.vtitle2;
        TextView vtitle2 = ViewBindings.findChildViewById(rootView, id);
        if (vtitle2 == null) {
          break missingId;
        }

        id = R.id.vtitle3;
        TextView vtitle3 = ViewBindings.findChildViewById(rootView, id);
        if (vtitle3 == null) {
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

        id = R.id.vtxt5;
        TextView vtxt5 = ViewBindings.findChildViewById(rootView, id);
        if (vtxt5 == null) {
          break missingId;
        }

        id = R.id.vtxt6;
        TextView vtxt6 = ViewBindings.findChildViewById(rootView, id);
        if (vtxt6 == null) {
          break missingId;
        }

        // The arguments follow the constructor's parameter order exactly. The cast requires the
        // root to be a RelativeLayout and throws ClassCastException otherwise.
        return new FragAmazonLogoutMiclessBinding((RelativeLayout) rootView, binding_deviceNameHeader,
            layoutBtn, rl1, tvLearnMore, vbtn1, vbtn3, vbtnNext, vbtnPrev, vimg1, vlayout1, vlayout2,
            vlayout3, vline, vtitle1, vtitle2, vtitle3, vtxt, vtxt1, vtxt2, vtxt3, vtxt4, vtxt5,
            vtxt6);
      }
    }
    // Resolves the failing numeric ID to a readable name of the form package:id/vtxt4. For
    // example, if vtxt4 and vtxt6 are both missing, the message names vtxt4, since it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
