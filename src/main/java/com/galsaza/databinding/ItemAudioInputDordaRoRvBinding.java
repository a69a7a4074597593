/*
 * Binds layout item_audio_input_pre_gain_rv: a LinearLayout root holding a SeekBar, five text
 * views and two RelativeLayout containers. inflate builds the tree and passes its root to bind.
 * bind resolves eight children by id, reuses the root as rootContainer, and only then constructs
 * the binding. A missing child ends binding with a NullPointerException that names the child's
 * resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAudioInputDordaRoRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gainValue;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView maxGainValue;

  @NonNull
  public final TextView middleGainValue;

  @NonNull
  public final TextView minGainValue;

  /**
   * The root view itself, the same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout valueRangeContainer;

  /**
   * Private: instances come only from bind, after each view has passed its null check.
   */
  private ItemAudioInputDordaRoRvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gainValue, @NonNull RelativeLayout headerContainer,
      @NonNull TextView maxGainValue, @NonNull TextView middleGainValue,
      @NonNull TextView minGainValue, @NonNull LinearLayout rootContainer,
      @NonNull SeekBar seekBar, @NonNull TextView title,
      @NonNull RelativeLayout valueRangeContainer) {
    this.rootView = rootView;
    this.gainValue = gainValue;
    this.headerContainer = headerContainer;
    this.maxGainValue = maxGainValue;
    this.middleGainValue = middleGainValue;
    this.minGainValue = minGainValue;
    this.rootContainer = rootContainer;
    this.seekBar = seekBar;
    this.title = title;
    this.valueRangeContainer = valueRangeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioInputDordaRoRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioInputDordaRoRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_input_pre_gain_rv, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioInputDordaRoRvBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw below, skipping the
    // constructor. Checks run in the order written, so when several views are missing only the
    // first is reported: with gainValue and seekBar both absent, the message names gainValue.
    missingId: {
      id = R.id.gainValue;
      TextView gainValue = ViewBindings.findChildViewById(rootView, id);
      if (gainValue == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.maxGainValue;
      TextView maxGainValue = ViewBindings.findChildViewById(rootView, id);
      if (maxGainValue == null) {
        break missingId;
      }

      id = R.id.middleGainValue;
      TextView middleGainValue = ViewBindings.findChildViewById(rootView, id);
      if (middleGainValue == null) {
        break missingId;
      }

      id = R.id.minGainValue;
      TextView minGainValue = ViewBindings.findChildViewById(rootView, id);
      if (minGainValue == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById never returns the root itself; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.valueRangeContainer;
      RelativeLayout valueRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueRangeContainer == null) {
        break missingId;
      }

      // All eight lookups have succeeded, so every argument is non-null.
      return new ItemAudioInputDordaRoRvBinding((LinearLayout) rootView, gainValue, headerContainer,
          maxGainValue, middleGainValue, minGainValue, rootContainer, seekBar, title,
          valueRangeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
