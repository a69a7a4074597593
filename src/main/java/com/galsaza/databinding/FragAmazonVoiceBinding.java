/*
 * Gives typed access to the children of the layout named by its R.layout entry, whose top view is
 * a FrameLayout. The two inflate methods inflate the layout and pass the root to bind, and a view
 * that was already inflated can go to bind directly. bind finds 14 children by id in a fixed
 * order, including a VolumeWaveView, and binds the header include to its own binding. The private
 * constructor runs only when every lookup succeeds; otherwise the first missing id is reported in
 * an exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.VolumeWaveView;

public final class FragAmazonVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnlayout1;

  @NonNull
  public final RelativeLayout btnlayout2;

  /**
   * Stores the binding of the included header, not the header view; bind creates it from the child
   * with the header id.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  @NonNull
  public final Button vbtnNext;

  @NonNull
  public final Button vbtnPrev;

  @NonNull
  public final View viewAnim;

  @NonNull
  public final ImageView vimg1;

  /**
   * Field names drop the underscores of their ids, so this field is bound to id vimg1_1 and is a
   * different view from vimg1.
   */
  @NonNull
  public final ImageView vimg11;

  @NonNull
  public final ImageView vimg12;

  @NonNull
  public final ImageView vimg21;

  @NonNull
  public final ImageView vimg22;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  /**
   * Typed as the custom VolumeWaveView, so bind fails with ClassCastException if the child under
   * id vwave is any other class.
   */
  @NonNull
  public final VolumeWaveView vwave;

  /**
   * Private, so only bind constructs instances, and only after it has found and null-checked every
   * argument.
   */
  private FragAmazonVoiceBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout btnlayout1,
      @NonNull RelativeLayout btnlayout2, @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader,
      @NonNull Button vbtnNext, @NonNull Button vbtnPrev, @NonNull View viewAnim,
      @NonNull ImageView vimg1, @NonNull ImageView vimg11, @NonNull ImageView vimg12,
      @NonNull ImageView vimg21, @NonNull ImageView vimg22, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull VolumeWaveView vwave) {
    this.rootView = rootView;
    this.btnlayout1 = btnlayout1;
    this.btnlayout2 = btnlayout2;
    this.deviceNameHeader = deviceNameHeader;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.viewAnim = viewAnim;
    this.vimg1 = vimg1;
    this.vimg11 = vimg11;
    this.vimg12 = vimg12;
    this.vimg21 = vimg21;
    this.vimg22 = vimg22;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vwave = vwave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's root and not
    // the parent. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_amazon_voice, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Every failed lookup breaks to the error code after this block, and the return is reached
    // only if none fails. The order is fixed, so when both btnlayout2 and vwave are missing,
    // btnlayout2 is the one reported.
    missingId: {
      id = R.id.btnlayout1;
      RelativeLayout btnlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (btnlayout1 == null) {
        break missingId;
      }

      id = R.id.btnlayout2;
      RelativeLayout btnlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (btnlayout2 == null) {
        break missingId;
      }

      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // Runs before the vbtn_next lookup, so an exception from the header's bind ends this method
      // before that id and the later ones are checked.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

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

      id = R.id.view_anim;
      View viewAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg1_1;
      ImageView vimg11 = ViewBindings.findChildViewById(rootView, id);
      if (vimg11 == null) {
        break missingId;
      }

      id = R.id.vimg1_2;
      ImageView vimg12 = ViewBindings.findChildViewById(rootView, id);
      if (vimg12 == null) {
        break missingId;
      }

      id = R.id.vimg2_1;
      ImageView vimg21 = ViewBindings.findChildViewById(rootView, id);
      if (vimg21 == null) {
        break missingId;
      }

      id = R.id.vimg2_2;
      ImageView vimg22 = ViewBindings.findChildViewById(rootView, id);
      if (vimg22 == null) {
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

      id = R.id.vwave;
      VolumeWaveView vwave = ViewBindings.findChildViewById(rootView, id);
      if (vwave == null) {
        break missingId;
      }

      // Casting the root to FrameLayout happens only after all lookups pass; a layout with another
      // top-level type throws ClassCastException here.
      return new FragAmazonVoiceBinding((FrameLayout) rootView, btnlayout1, btnlayout2,
          binding_deviceNameHeader, vbtnNext, vbtnPrev, viewAnim, vimg1, vimg11, vimg12, vimg21,
          vimg22, vtxt1, vtxt2, vwave);
    }
    // Reached only by a break, with id holding the failed lookup; a missing vimg2_1 yields a
    // message ending in a name of the form package:id/vimg2_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
