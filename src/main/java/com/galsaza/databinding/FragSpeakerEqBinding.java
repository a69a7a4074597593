/*
 * Holds typed references to the views of the frag_speaker_eq layout: two Buttons, two
 * CircleSeekbars, a Switch, several TextViews and several RelativeLayout sections, under a
 * RelativeLayout root. One child, vheader, is an included layout; it is exposed as a nested
 * ItemNavigationBarBinding rather than a raw view. inflate inflates the layout and routes the root
 * through bind. bind looks up each child in a fixed order and stops at the first missing one with
 * a NullPointerException that carries that id's resource name. Only a complete set of views
 * produces an instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.CircleSeekbar;

public final class FragSpeakerEqBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bassTrableLayout;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final CircleSeekbar circleSeekbar1;

  @NonNull
  public final CircleSeekbar circleSeekbar2;

  @NonNull
  public final RelativeLayout circleSeekbarLayout;

  @NonNull
  public final RelativeLayout layout3d;

  @NonNull
  public final RelativeLayout seekbarLayout;

  @NonNull
  public final RelativeLayout seteqLayout;

  @NonNull
  public final Switch swSet3dSound;

  @NonNull
  public final TextView txtNoEqFunction;

  /**
   * Holds a nested binding built from the view found under R.id.vheader, so callers reach the
   * header's children through it and not through this class.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt3dSound;

  /**
   * Called only from bind, once every lookup and the nested vheader bind have succeed.
   */
  private FragSpeakerEqBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bassTrableLayout, @NonNull Button btnReset, @NonNull Button btnSet,
      @NonNull CircleSeekbar circleSeekbar1, @NonNull CircleSeekbar circleSeekbar2,
      @NonNull RelativeLayout circleSeekbarLayout, @NonNull RelativeLayout layout3d,
      @NonNull RelativeLayout seekbarLayout, @NonNull RelativeLayout seteqLayout,
      @NonNull Switch swSet3dSound, @NonNull TextView txtNoEqFunction,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vtxt2, @NonNull TextView vtxt3,
      @NonNull TextView vtxt3dSound) {
    this.rootView = rootView;
    this.bassTrableLayout = bassTrableLayout;
    this.btnReset = btnReset;
    this.btnSet = btnSet;
    this.circleSeekbar1 = circleSeekbar1;
    this.circleSeekbar2 = circleSeekbar2;
    this.circleSeekbarLayout = circleSeekbarLayout;
    this.layout3d = layout3d;
    this.seekbarLayout = seekbarLayout;
    this.seteqLayout = seteqLayout;
    this.swSet3dSound = swSet3dSound;
    this.txtNoEqFunction = txtNoEqFunction;
    this.vheader = vheader;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt3dSound = vtxt3dSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpeakerEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpeakerEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never adds the view. A parent, when given, supplies
    // layout params, and the optional attach follows by hand. When attachToParent is true, parent
    // must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.frag_speaker_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpeakerEqBinding bind(@NonNull View rootView) {
    // Updated before each lookup. At the error path it is the id of the first child that came back
    // null.
    int id;
    // Lookups stop at the first null. For example, if btn_reset is absent, btn_set and every later
    // id are never checked, and the error names btn_reset.
    missingId: {
      id = R.id.bass_trable_layout;
      RelativeLayout bassTrableLayout = ViewBindings.findChildViewById(rootView, R.id.bass_trable_layout);
      if (bassTrableLayout == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, R.id.btn_reset);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, R.id.btn_set);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.circle_seekbar1;
      CircleSeekbar circleSeekbar1 = ViewBindings.findChildViewById(rootView, R.id.circle_seekbar1);
      if (circleSeekbar1 == null) {
        break missingId;
      }

      id = R.id.circle_seekbar2;
      CircleSeekbar circleSeekbar2 = ViewBindings.findChildViewById(rootView, R.id.circle_seekbar2);
      if (circleSeekbar2 == null) {
        break missingId;
      }

      id = R.id.circle_seekbar_layout;
      RelativeLayout circleSeekbarLayout = ViewBindings.findChildViewById(rootView, R.id.circle_seekbar_layout);
      if (circleSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.layout_3d;
      RelativeLayout layout3d = ViewBindings.findChildViewById(rootView, R.id.layout_3d);
      if (layout3d == null) {
        break missingId;
      }

      id = R.id.seekbar_layout;
      RelativeLayout seekbarLayout = ViewBindings.findChildViewById(rootView, R.id.seekbar_layout);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.seteq_layout;
      RelativeLayout seteqLayout = ViewBindings.findChildViewById(rootView, R.id.seteq_layout);
      if (seteqLayout == null) {
        break missingId;
      }

      id = R.id.sw_set_3d_sound;
      Switch swSet3dSound = ViewBindings.findChildViewById(rootView, R.id.sw_set_3d_sound);
      if (swSet3dSound == null) {
        break missingId;
      }

      id = R.id.txt_no_eq_function;
      TextView txtNoEqFunction = ViewBindings.findChildViewById(rootView, R.id.txt_no_eq_function);
      if (txtNoEqFunction == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Held as a plain View because it is the root of an included layout. It is only a lookup
      // target here, not a field.
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. Any failure it raises comes from
      // ItemNavigationBarBinding.bind, before vtxt2 and the later ids are looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, R.id.vtxt2);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, R.id.vtxt3);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt_3d_sound;
      TextView vtxt3dSound = ViewBindings.findChildViewById(rootView, R.id.vtxt_3d_sound);
      if (vtxt3dSound == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all fifteen children and the nested binding are
      // ready. A root of another type throws ClassCastException here.
      return new FragSpeakerEqBinding((RelativeLayout) rootView, bassTrableLayout, btnReset, btnSet,
          circleSeekbar1, circleSeekbar2, circleSeekbarLayout, layout3d, seekbarLayout, seteqLayout,
          swSet3dSound, txtNoEqFunction, binding_vheader, vtxt2, vtxt3, vtxt3dSound);
    }
    // getResourceName expands the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
