/*
 * Binds the item_audio_input_control layout: a RelativeLayout root, also exposed as rootContainer,
 * with a Switch and two text views. bind finds the children by id, throws NullPointerException
 * naming the first one missing, and otherwise returns a holder of final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAudioInputControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch controlSwitch;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private ItemAudioInputControlBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch controlSwitch, @NonNull RelativeLayout rootContainer,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.controlSwitch = controlSwitch;
    this.rootContainer = rootContainer;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioInputControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioInputControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true then adds the root and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_audio_input_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioInputControlBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.controlSwitch;
      Switch controlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (controlSwitch == null) {
        break missingId;
      }

      // Not a lookup: rootContainer is the root cast to RelativeLayout, so id stays at
      // R.id.controlSwitch until the tips lookup sets it.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Written with the full package, this R is the same class as the import, so the id is
      // R.id.title.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and rootContainer refer to the same view.
      return new ItemAudioInputControlBinding((RelativeLayout) rootView, controlSwitch,
          rootContainer, tips, title);
    }
    // With controlSwitch and tips present but title missing, id is R.id.title and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
