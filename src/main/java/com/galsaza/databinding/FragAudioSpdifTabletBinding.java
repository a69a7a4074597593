/*
 * Binds the frag_audio_spdif_tablet layout to typed fields. It has the same views and vheader
 * binding as FragAudioSpdifBinding, plus contentContainer, which is looked up first. Both inflate
 * overloads end in bind. bind checks the ids one at a time, and the first missing one aborts the
 * whole binding with a NullPointerException that names it. Because the constructor is private and
 * reached only after all checks pass, no instance exists with a null field.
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

public final class FragAudioSpdifTabletBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts whatever root it receives to RelativeLayout before
   * storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Present only in this layout variant, and the first id bind requires, so a root inflated from
   * frag_audio_spdif fails on contentContainer before anything else is checked.
   */
  @NonNull
  public final RelativeLayout contentContainer;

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
   * Distinct from tvLab2: one comes from id tvlab2 and the other from tv_lab2.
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
   * Holds a nested binding made from the vheader view, not the raw View.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final LinearLayout vlayout;

  @NonNull
  public final TextView vtxtConnect;

  /**
   * Reachable only from bind, which calls it after every required view has been found.
   */
  private FragAudioSpdifTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull SwitchCompat onOff,
      @NonNull RecyclerView rvBitDepth, @NonNull RecyclerView rvSampleRate,
      @NonNull TextView tvDesc1, @NonNull TextView tvLab1, @NonNull TextView tvLab2,
      @NonNull TextView tvLab5, @NonNull TextView tvlab2, @NonNull TextView tvlab3,
      @NonNull TextView tvlab4, @NonNull RelativeLayout vbottomConnect,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull LinearLayout vlayout,
      @NonNull TextView vtxtConnect) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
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
  public static FragAudioSpdifTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioSpdifTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root even when a
    // parent is given; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.frag_audio_spdif_tablet, parent, false);
    // Attaches by hand after inflating, which requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAudioSpdifTabletBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path can report exactly which id failed.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so at
    // most one missing view is reported, namely the first in lookup order.
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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
      // Kept as a View only long enough to be wrapped by ItemNavigationBarMuzo2Binding.bind.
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

      // The RelativeLayout cast requires the layout's top element to be that type; otherwise a
      // ClassCastException is thrown here, after all lookups have succeeded.
      return new FragAudioSpdifTabletBinding((RelativeLayout) rootView, contentContainer, onOff,
          rvBitDepth, rvSampleRate, tvDesc1, tvLab1, tvLab2, tvLab5, tvlab2, tvlab3, tvlab4,
          vbottomConnect, binding_vheader, vlayout, vtxtConnect);
    }
    // For example, with contentContainer absent, id is R.id.contentContainer and the message ends
    // with <package>:id/contentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
