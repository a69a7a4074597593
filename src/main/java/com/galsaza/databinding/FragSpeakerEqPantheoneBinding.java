/*
 * Holds typed references to the views of the frag_speaker_eq_pantheone layout so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind. bind searches the inflated
 * tree for each child by id, hands the bass, treble and header children to their own nested
 * bindings, and only then builds the instance through the private constructor. If any child is
 * absent, no instance is created and a NullPointerException naming that resource is thrown
 * instead.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSpeakerEqPantheoneBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Built in bind by passing the bass_scale child view to LayoutEqScalePantheoneBinding.bind;
   * trebleScale is built the same way from treble_scale.
   */
  public final LayoutEqScalePantheoneBinding bassScale;

  public final LayoutEqScalePantheoneBinding trebleScale;

  public final Button vbtn5;

  public final ItemNavigationBarBinding vheader;

  public final SeekBar vseekbar1;

  public final SeekBar vseekbar2;

  public final TextView vtxt2;

  public final TextView vtxt3;

  private FragSpeakerEqPantheoneBinding(RelativeLayout rootView,
      LayoutEqScalePantheoneBinding bassScale, LayoutEqScalePantheoneBinding trebleScale,
      Button vbtn5, ItemNavigationBarBinding vheader, SeekBar vseekbar1, SeekBar vseekbar2,
      TextView vtxt2, TextView vtxt3) {
    this.rootView = rootView;
    this.bassScale = bassScale;
    this.trebleScale = trebleScale;
    this.vbtn5 = vbtn5;
    this.vheader = vheader;
    this.vseekbar1 = vseekbar1;
    this.vseekbar2 = vseekbar2;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragSpeakerEqPantheoneBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragSpeakerEqPantheoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so root is the layout's
    // own top view rather than the parent; parent is still passed so the root gets layout
    // parameters generated for that container.
    View root = inflater.inflate(R.layout.frag_speaker_eq_pantheone, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSpeakerEqPantheoneBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource, skipping the return, so reaching the code after the block always means a view was
    // missing.
    missingId: {
      id = R.id.bass_scale;
      View bassScale = ViewBindings.findChildViewById(rootView, id);
      if (bassScale == null) {
        break missingId;
      }
      LayoutEqScalePantheoneBinding bassScaleBinding = LayoutEqScalePantheoneBinding.bind(bassScale);

      id = R.id.treble_scale;
      View trebleScale = ViewBindings.findChildViewById(rootView, id);
      if (trebleScale == null) {
        break missingId;
      }
      LayoutEqScalePantheoneBinding trebleScaleBinding = LayoutEqScalePantheoneBinding.bind(trebleScale);

      id = R.id.vbtn5;
      // The cast throws ClassCastException if a view with this id exists but is not a Button; only
      // a view that is absent takes the missing-id path.
      Button vbtn5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vbtn5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding vheaderBinding = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vseekbar1;
      SeekBar vseekbar1 = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vseekbar1 == null) {
        break missingId;
      }

      id = R.id.vseekbar2;
      SeekBar vseekbar2 = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vseekbar2 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      // Reaching here means all eight children were found; the cast succeeds only when the
      // layout's top view is a RelativeLayout.
      return new FragSpeakerEqPantheoneBinding((RelativeLayout) rootView, bassScaleBinding,
          trebleScaleBinding, vbtn5, vheaderBinding, vseekbar1, vseekbar2, vtxt2, vtxt3);
    }
    // For example, if vseekbar1 is absent, id still equals R.id.vseekbar1 and its full resource
    // name is looked up for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes straight up through inflate to whatever code asked
    // for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
