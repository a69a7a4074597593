/*
 * Binds the frag_group_audio_delay layout, whose root is a LinearLayout, to typed final fields for
 * ten required child views plus a nested binding for the vheader child. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves the children in a fixed order,
 * builds the nested binding from the vheader view, and constructs this object only when every
 * lookup succeeded. The casts fix each child's class, so a layout change that alters a child's
 * type makes bind throw ClassCastException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragGroupAudioDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView vcheck200;

  @NonNull
  public final ImageView vcheck80;

  @NonNull
  public final ImageView vcheck800;

  /**
   * Not a view but a second binding wrapping the vheader child, so the views inside that child are
   * reached through this object rather than directly from this class.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayout200;

  @NonNull
  public final RelativeLayout vlayout80;

  @NonNull
  public final RelativeLayout vlayout800;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  /**
   * Private so instances come only from bind, after every argument has been checked non-null.
   */
  private FragGroupAudioDelayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips,
      @NonNull ImageView vcheck200, @NonNull ImageView vcheck80, @NonNull ImageView vcheck800,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull RelativeLayout vlayout200,
      @NonNull RelativeLayout vlayout80, @NonNull RelativeLayout vlayout800,
      @NonNull TextView vtxt1, @NonNull TextView vtxt2, @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.vcheck200 = vcheck200;
    this.vcheck80 = vcheck80;
    this.vcheck800 = vcheck800;
    this.vheader = vheader;
    this.vlayout200 = vlayout200;
    this.vlayout80 = vlayout80;
    this.vlayout800 = vlayout800;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGroupAudioDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGroupAudioDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the inflated root; addView attaches it afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_group_audio_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGroupAudioDelayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vcheck_200;
      ImageView vcheck200 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcheck200 == null) {
        break missingId;
      }

      id = R.id.vcheck_80;
      ImageView vcheck80 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcheck80 == null) {
        break missingId;
      }

      id = R.id.vcheck_800;
      ImageView vcheck800 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcheck800 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is handed to the nested binding rather than stored
      // directly; the null check still comes first, so a missing header is reported by the vheader
      // ID.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind resolves the header's own children; any exception from that call
      // propagates directly and does not pass through the missingId block here.
      ItemNavigationBarMuzo2Binding vheaderBinding = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout_200;
      RelativeLayout vlayout200 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout200 == null) {
        break missingId;
      }

      id = R.id.vlayout_80;
      RelativeLayout vlayout80 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout80 == null) {
        break missingId;
      }

      id = R.id.vlayout_800;
      RelativeLayout vlayout800 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout800 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if bind is handed a view of
      // another class.
      return new FragGroupAudioDelayBinding((LinearLayout) rootView, tvTips, vcheck200, vcheck80,
          vcheck800, vheaderBinding, vlayout200, vlayout80, vlayout800, vtxt1, vtxt2, vtxt3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
