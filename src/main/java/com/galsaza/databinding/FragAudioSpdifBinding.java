/*
 * Gives typed access to the child views of the frag_audio_spdif layout, through final fields and
 * one nested header binding. A caller can inflate the layout, which then runs bind on the new
 * root, or can pass an already inflated root straight to bind. bind looks up each required id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name. A
 * returned instance therefore has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAudioSpdifBinding implements ViewBinding {
  /**
   * Root passed to bind and returned unchanged by getRoot; it is typed as a RelativeLayout only
   * because bind casts it to one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat onOff;

  @NonNull
  public final RecyclerView rvBitDepth;

  @NonNull
  public final RecyclerView rvSampleRate;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvLab1;

  @NonNull
  public final TextView tvLab2;

  @NonNull
  public final TextView tvLab5;

  /**
   * A separate field from tvLab2: the two differ only in letter case and come from the distinct
   * ids tvlab2 and tv_lab2.
   */
  @NonNull
  public final TextView tvlab2;

  @NonNull
  public final TextView tvlab3;

  @NonNull
  public final TextView tvlab4;

  @NonNull
  public final RelativeLayout vbottomConnect;

  /**
   * Holds the binding built from the view with id vheader, not that view itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final LinearLayout vlayout;

  @NonNull
  public final TextView vtxtConnect;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private FragAudioSpdifBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat onOff,
      @NonNull RecyclerView rvBitDepth, @NonNull RecyclerView rvSampleRate,
      @NonNull TextView tvDesc1, @NonNull TextView tvLab1, @NonNull TextView tvLab2,
      @NonNull TextView tvLab5, @NonNull TextView tvlab2, @NonNull TextView tvlab3,
      @NonNull TextView tvlab4, @NonNull RelativeLayout vbottomConnect,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull LinearLayout vlayout,
      @NonNull TextView vtxtConnect) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.rvBitDepth = rvBitDepth;
    this.rvSampleRate = rvSampleRate;
    this.tvDesc1 = tvDesc1;
    this.tvLab1 = tvLab1;
    this.tvLab2 = tvLab2;
    this.tvLab5 = tvLab5;
    this.tvlab2 = tvlab2;
    this.tvlab3 = tvlab3;
    this.tvlab4 = tvlab4;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
    this.vlayout = vlayout;
    this.vtxtConnect = vtxtConnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAudioSpdifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioSpdifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent still supplies layout params but
    // inflate returns the layout's own root rather than the parent; attaching is then done by hand
    // so that bind always receives that root.
    View root = inflater.inflate(R.layout.frag_audio_spdif, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioSpdifBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block, skips the constructor and lands on the throw
    // below, and the ids after it are never looked up.
    missingId: {
      id = R.id.onOff;
      SwitchCompat onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.rv_bit_depth;
      RecyclerView rvBitDepth = ViewBindings.findChildViewById(rootView, id);
      if (rvBitDepth == null) {
        break missingId;
      }

      id = R.id.rv_sample_rate;
      RecyclerView rvSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (rvSampleRate == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_lab1;
      TextView tvLab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tv_lab2;
      TextView tvLab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab2 == null) {
        break missingId;
      }

      id = R.id.tv_lab5;
      TextView tvLab5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab5 == null) {
        break missingId;
      }

      id = R.id.tvlab2;
      TextView tvlab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvlab2 == null) {
        break missingId;
      }

      id = R.id.tvlab3;
      TextView tvlab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvlab3 == null) {
        break missingId;
      }

      id = R.id.tvlab4;
      TextView tvlab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvlab4 == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = ViewBindings.findChildViewById(rootView, id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because it is wrapped in its own binding on the next line instead
      // of being stored.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout;
      LinearLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
      if (vtxtConnect == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; a root of any other type
      // throws ClassCastException here.
      return new FragAudioSpdifBinding((RelativeLayout) rootView, onOff, rvBitDepth, rvSampleRate,
          tvDesc1, tvLab1, tvLab2, tvLab5, tvlab2, tvlab3, tvlab4, vbottomConnect, binding_vheader,
          vlayout, vtxtConnect);
    }
    // Turns the numeric id into its full resource name: if rv_sample_rate is absent, id still
    // holds R.id.rv_sample_rate and the message ends with <package>:id/rv_sample_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
