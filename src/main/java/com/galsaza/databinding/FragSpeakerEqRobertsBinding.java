/*
 * Holds typed references to the views of the frag_speaker_eq_roberts layout. Its fields and lookup
 * order match FragSpeakerEqPantheoneBinding; only the layout and the nested scale binding type
 * differ. Callers go through inflate, which inflates the layout and passes its top view to bind,
 * or call bind directly on an existing tree. bind either returns a complete instance or throws
 * before any instance exists.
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

public final class FragSpeakerEqRobertsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Wraps the bass_scale child through LayoutEqScaleRobertsBinding.bind, so its inner views are
   * reached through this nested object rather than directly.
   */
  public final LayoutEqScaleRobertsBinding bassScale;

  public final LayoutEqScaleRobertsBinding trebleScale;

  public final Button vbtn5;

  /**
   * Header child, wrapped through ItemNavigationBarBinding.bind.
   */
  public final ItemNavigationBarBinding vheader;

  public final SeekBar vseekbar1;

  public final SeekBar vseekbar2;

  public final TextView vtxt2;

  public final TextView vtxt3;

  private FragSpeakerEqRobertsBinding(RelativeLayout rootView,
      LayoutEqScaleRobertsBinding bassScale, LayoutEqScaleRobertsBinding trebleScale,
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
    // Returns the RelativeLayout that bind cast from the inflated top view; this is the view to
    // hand to a container or return from a fragment.
    return rootView;
  }

  public static FragSpeakerEqRobertsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragSpeakerEqRobertsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent but without attaching gives the returned view layout parameters
    // that suit parent while still returning the inflated view itself.
    View root = inflater.inflate(R.layout.frag_speaker_eq_roberts, parent, false);
    if (attachToParent) {
      // Attaches by hand only on request; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSpeakerEqRobertsBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and the first missing id breaks out with id left set to that
    // resource.
    missingId: {
      id = R.id.bass_scale;
      View bassScale = ViewBindings.findChildViewById(rootView, id);
      if (bassScale == null) {
        break missingId;
      }
      // Nested bindings are created as soon as their child view is found, before the next id is
      // checked.
      LayoutEqScaleRobertsBinding bassScaleBinding = LayoutEqScaleRobertsBinding.bind(bassScale);

      id = R.id.treble_scale;
      View trebleScale = ViewBindings.findChildViewById(rootView, id);
      if (trebleScale == null) {
        break missingId;
      }
      LayoutEqScaleRobertsBinding trebleScaleBinding = LayoutEqScaleRobertsBinding.bind(trebleScale);

      id = R.id.vbtn5;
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
      // The SeekBar cast fails with ClassCastException, not the missing-view error, if the id
      // belongs to a view of another type.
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

      // Every lookup succeeded here; a top view that is not a RelativeLayout raises
      // ClassCastException at this cast.
      return new FragSpeakerEqRobertsBinding((RelativeLayout) rootView, bassScaleBinding,
          trebleScaleBinding, vbtn5, vheaderBinding, vseekbar1, vseekbar2, vtxt2, vtxt3);
    }
    // Turns the failing numeric id into its full resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
