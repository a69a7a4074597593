/*
 * Resolves layout item_audio_output_spdif_delay: a LinearLayout root with a SeekBar and five text
 * views. bind finds the six children by id in field order and uses the root itself as
 * rootContainer. It throws a NullPointerException naming the first child it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAudioOutputSpdifDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delayValue;

  @NonNull
  public final TextView maxTime;

  @NonNull
  public final TextView minTime;

  /**
   * Not a child: the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind's null checks are the only route to an instance.
   */
  private ItemAudioOutputSpdifDelayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delayValue, @NonNull TextView maxTime, @NonNull TextView minTime,
      @NonNull LinearLayout rootContainer, @NonNull SeekBar seekBar, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.delayValue = delayValue;
    this.maxTime = maxTime;
    this.minTime = minTime;
    this.rootContainer = rootContainer;
    this.seekBar = seekBar;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioOutputSpdifDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioOutputSpdifDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the return value is this layout's root;
    // attaching, if asked for, is a separate addView afterwards.
    View root = inflater.inflate(R.layout.item_audio_output_spdif_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioOutputSpdifDelayBinding bind(@NonNull View rootView) {
    // Set before every lookup so the throw below can report which one failed; with delayValue and
    // maxTime present but minTime absent, it holds R.id.minTime.
    int id;
    missingId: {
      id = R.id.delayValue;
      // findChildViewById returns null, not an exception, when no view below the root has the id.
      TextView delayValue = ViewBindings.findChildViewById(rootView, id);
      if (delayValue == null) {
        break missingId;
      }

      id = R.id.maxTime;
      TextView maxTime = ViewBindings.findChildViewById(rootView, id);
      if (maxTime == null) {
        break missingId;
      }

      id = R.id.minTime;
      TextView minTime = ViewBindings.findChildViewById(rootView, id);
      if (minTime == null) {
        break missingId;
      }

      // Throws ClassCastException for a root of another type, after the first three lookups.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAudioOutputSpdifDelayBinding((LinearLayout) rootView, delayValue, maxTime,
          minTime, rootContainer, seekBar, tips, title);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
