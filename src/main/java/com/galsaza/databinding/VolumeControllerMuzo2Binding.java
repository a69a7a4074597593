/*
 * Wraps the volume controller layout: a LinearLayout root holding one VolumeView, which callers
 * reach through a field instead of repeated lookups. Both inflate overloads pass into bind. bind
 * finds the child once and either builds the holder or throws with the missing ID's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.progress.VolumeView;
import com.galsaza.triangle.R;

public final class VolumeControllerMuzo2Binding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found once in bind and never null in a built instance, because bind throws rather than passing
   * null.
   */
  public final VolumeView volumeView;

  private VolumeControllerMuzo2Binding(LinearLayout rootView,
      VolumeView volumeView) {
    this.rootView = rootView;
    this.volumeView = volumeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VolumeControllerMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VolumeControllerMuzo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so parent only supplies
    // layout params; attaching happens by hand below, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.volume_controller_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VolumeControllerMuzo2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.volumeView;
      VolumeView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      return new VolumeControllerMuzo2Binding((LinearLayout) rootView, volumeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
