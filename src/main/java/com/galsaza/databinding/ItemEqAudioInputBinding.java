/*
 * Binds the item_eq_audio_input layout, whose RelativeLayout root holds an ivCurrentTips
 * ImageView, an llIntputType LinearLayout, an rlEqAudioinput RelativeLayout and a tvAudioInputType
 * TextView. The inflate overloads produce the view tree and call bind, which finds the four
 * children by id in field order and returns a holder only when all are present. On the first
 * missing id bind throws, so no holder is left partly filled.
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

public final class ItemEqAudioInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCurrentTips;

  @NonNull
  public final LinearLayout llIntputType;

  /**
   * Looked up by id under rootView rather than taken from rootView itself, though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlEqAudioinput;

  @NonNull
  public final TextView tvAudioInputType;

  private ItemEqAudioInputBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCurrentTips, @NonNull LinearLayout llIntputType,
      @NonNull RelativeLayout rlEqAudioinput, @NonNull TextView tvAudioInputType) {
    this.rootView = rootView;
    this.ivCurrentTips = ivCurrentTips;
    this.llIntputType = llIntputType;
    this.rlEqAudioinput = rlEqAudioinput;
    this.tvAudioInputType = tvAudioInputType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqAudioInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqAudioInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item root rather than the parent, so bind receives the view
    // it must cast.
    View root = inflater.inflate(R.layout.item_eq_audio_input, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a parent; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqAudioInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Any null lookup leaves the block early with id still holding the failed view's id.
    missingId: {
      id = R.id.iv_current_tips;
      ImageView ivCurrentTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentTips == null) {
        break missingId;
      }

      id = R.id.ll_intput_type;
      LinearLayout llIntputType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIntputType == null) {
        break missingId;
      }

      id = R.id.rl_eq_audioinput;
      // Only a RelativeLayout or subclass with this id passes the cast; another type throws
      // ClassCastException.
      RelativeLayout rlEqAudioinput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEqAudioinput == null) {
        break missingId;
      }

      id = R.id.tv_audio_input_type;
      TextView tvAudioInputType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioInputType == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new ItemEqAudioInputBinding((RelativeLayout) rootView, ivCurrentTips, llIntputType,
          rlEqAudioinput, tvAudioInputType);
    }
    // Example: with ll_intput_type missing, ivCurrentTips is found, id becomes
    // R.id.ll_intput_type, that lookup returns null, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
