/*
 * Binds the frag_speaker_eq_muzo layout: two LinearLayout rows, each with a SeekBar and a
 * TextView, a global Switch, a reset Button, and an included navigation header. inflate inflates
 * the layout and sends its root to bind. bind resolves twelve children in a fixed order, wraps the
 * header view in its own binding, and constructs the object only when every step succeeds.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds frag_speaker_eq_muzo. Ids come from two R classes, com.galsaza.triangle.R and the
 * imported com.zentalia.lpmsdbkit.R.
 */
public final class FragSpeakerEqMuzoBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the supplied root to RelativeLayout, so the layout must have
   * one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutBass;

  @NonNull
  public final LinearLayout layoutTremble;

  @NonNull
  public final Switch switchGlobal;

  @NonNull
  public final Button vbtnReset;

  /**
   * Built by ItemNavigationBarBinding.bind from the included header view, so the header's own
   * children are reached through this nested binding.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final LinearLayout vlayout2;

  @NonNull
  public final SeekBar vseekbarBass;

  @NonNull
  public final SeekBar vseekbarTremble;

  @NonNull
  public final TextView vtxtBass;

  @NonNull
  public final TextView vtxtEq;

  @NonNull
  public final TextView vtxtTremble;

  /**
   * Only bind calls this, after every lookup and the nested header bind have completed.
   */
  private FragSpeakerEqMuzoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout layoutBass, @NonNull LinearLayout layoutTremble,
      @NonNull Switch switchGlobal, @NonNull Button vbtnReset,
      @NonNull ItemNavigationBarBinding vheader, @NonNull LinearLayout vlayout2,
      @NonNull SeekBar vseekbarBass, @NonNull SeekBar vseekbarTremble, @NonNull TextView vtxtBass,
      @NonNull TextView vtxtEq, @NonNull TextView vtxtTremble) {
    this.rootView = rootView;
    this.content = content;
    this.layoutBass = layoutBass;
    this.layoutTremble = layoutTremble;
    this.switchGlobal = switchGlobal;
    this.vbtnReset = vbtnReset;
    this.vheader = vheader;
    this.vlayout2 = vlayout2;
    this.vseekbarBass = vseekbarBass;
    this.vseekbarTremble = vseekbarTremble;
    this.vtxtBass = vtxtBass;
    this.vtxtEq = vtxtEq;
    this.vtxtTremble = vtxtTremble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named through com.galsaza.triangle.R explicitly, because the bare R
    // in this file is the imported lpmsdbkit class.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.frag_speaker_eq_muzo, parent, false);
    // Attachment happens only here, never inside the inflater. A true attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it identifies the first child that was not
    // found.
    int id;
    missingId: {
      // Unqualified R here resolves to com.zentalia.lpmsdbkit.R, unlike every other id below.
      // Changing the import changes which constant is looked up.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // From here on, every id is written with the full com.galsaza.triangle.R qualifier.
      id = com.galsaza.triangle.R.id.layout_bass;
      LinearLayout layoutBass = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.layout_bass);
      if (layoutBass == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.layout_tremble;
      LinearLayout layoutTremble = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.layout_tremble);
      if (layoutTremble == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.switch_global;
      Switch switchGlobal = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.switch_global);
      if (switchGlobal == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vbtn_reset;
      Button vbtnReset = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vbtn_reset);
      if (vbtnReset == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      // Wrapping happens as soon as vheader is found. Anything ItemNavigationBarBinding.bind
      // throws escapes before vlayout2 and the later ids are checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = com.galsaza.triangle.R.id.vlayout2;
      LinearLayout vlayout2 = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vlayout2);
      if (vlayout2 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vseekbar_bass;
      SeekBar vseekbarBass = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vseekbar_bass);
      if (vseekbarBass == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vseekbar_tremble;
      SeekBar vseekbarTremble = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vseekbar_tremble);
      if (vseekbarTremble == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt_bass;
      TextView vtxtBass = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vtxt_bass);
      if (vtxtBass == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt_eq;
      TextView vtxtEq = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vtxt_eq);
      if (vtxtEq == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt_tremble;
      TextView vtxtTremble = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vtxt_tremble);
      if (vtxtTremble == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed. A root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new FragSpeakerEqMuzoBinding((RelativeLayout) rootView, content, layoutBass,
          layoutTremble, switchGlobal, vbtnReset, binding_vheader, vlayout2, vseekbarBass,
          vseekbarTremble, vtxtBass, vtxtEq, vtxtTremble);
    }
    // Expands the failing id into its package:type/entry name so the message identifies the view
    // without needing the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
