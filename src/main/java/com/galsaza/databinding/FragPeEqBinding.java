/*
 * Binds the frag_pe_eq layout to typed fields: a FrameLayout root, a nested channel binding, a
 * scroll view, a switch with its container and label, two RecyclerViews, a plain View and a
 * WebView. inflate builds the tree and hands its root to bind. bind resolves the nine ids in turn
 * and constructs the object only when all of them are present; otherwise it throws naming the
 * first missing id. The fields are assigned once in the private constructor, so instances come
 * only from inflate or bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragPeEqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding built by ViewEqChannelBinding.bind from the channel_mode view; the raw view itself is
   * not kept as a field.
   */
  @NonNull
  public final ViewEqChannelBinding channelMode;

  @NonNull
  public final NestedScrollView mscroll;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout rlSwitch;

  /**
   * rvPeq and rvPeqCustomlist share a type but come from separate ids, rv_peq and
   * rv_peq_customlist. Swapping them still compiles but binds the other list.
   */
  @NonNull
  public final RecyclerView rvPeq;

  @NonNull
  public final RecyclerView rvPeqCustomlist;

  /**
   * Declared as plain View, so the lookup applies no narrower cast and any view type carrying this
   * id is accepted.
   */
  @NonNull
  public final View vspiltnochannel;

  @NonNull
  public final TextView vtvswitch;

  @NonNull
  public final WebView web;

  private FragPeEqBinding(@NonNull FrameLayout rootView,
      @NonNull ViewEqChannelBinding channelMode, @NonNull NestedScrollView mscroll,
      @NonNull Switch onOff, @NonNull RelativeLayout rlSwitch, @NonNull RecyclerView rvPeq,
      @NonNull RecyclerView rvPeqCustomlist, @NonNull View vspiltnochannel,
      @NonNull TextView vtvswitch, @NonNull WebView web) {
    this.rootView = rootView;
    this.channelMode = channelMode;
    this.mscroll = mscroll;
    this.onOff = onOff;
    this.rlSwitch = rlSwitch;
    this.rvPeq = rvPeq;
    this.rvPeqCustomlist = rvPeqCustomlist;
    this.vspiltnochannel = vspiltnochannel;
    this.vtvswitch = vtvswitch;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPeEqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes produce no LayoutParams until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPeEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pe_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPeEqBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind. channel_mode
    // is checked first, and its nested bind runs before mscroll or any later id is looked up.
    missingId: {
      id = R.id.channel_mode;
      View channelMode = ViewBindings.findChildViewById(rootView, id);
      if (channelMode == null) {
        break missingId;
      }
      ViewEqChannelBinding binding_channelMode = ViewEqChannelBinding.bind(channelMode);

      id = R.id.mscroll;
      NestedScrollView mscroll = ViewBindings.findChildViewById(rootView, id);
      if (mscroll == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.rv_peq;
      RecyclerView rvPeq = ViewBindings.findChildViewById(rootView, id);
      if (rvPeq == null) {
        break missingId;
      }

      id = R.id.rv_peq_customlist;
      RecyclerView rvPeqCustomlist = ViewBindings.findChildViewById(rootView, id);
      if (rvPeqCustomlist == null) {
        break missingId;
      }

      id = R.id.vspiltnochannel;
      View vspiltnochannel = ViewBindings.findChildViewById(rootView, id);
      if (vspiltnochannel == null) {
        break missingId;
      }

      id = R.id.vtvswitch;
      TextView vtvswitch = ViewBindings.findChildViewById(rootView, id);
      if (vtvswitch == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new FragPeEqBinding((FrameLayout) rootView, binding_channelMode, mscroll, onOff,
          rlSwitch, rvPeq, rvPeqCustomlist, vspiltnochannel, vtvswitch, web);
    }
    // getResourceName turns the int id into package:type/entry text, so the message names the view
    // instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
