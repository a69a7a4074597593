/*
 * Binds the frag_oobe_calibration layout: a RelativeLayout root with TextView fields btnNext and
 * btnSkip, a RelativeLayout container, a logo ImageView and two more TextViews. No nested bindings
 * are involved. inflate builds the tree and calls bind. bind checks six ids in order and either
 * returns a binding with all of them or throws, naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragOobeCalibrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView though named like a button; bind casts to TextView, so the layout may use
   * TextView or any subclass of it.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Called only from bind, after every view has been found.
   */
  private FragOobeCalibrationBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnSkip, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView iconLogo, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.contentContainer = contentContainer;
    this.iconLogo = iconLogo;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOobeCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOobeCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so any parent only supplies layout params. Passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_oobe_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOobeCalibrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // view.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // A view with this id that is not a RelativeLayout makes this cast throw ClassCastException.
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.icon_logo;
      ImageView iconLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragOobeCalibrationBinding((RelativeLayout) rootView, btnNext, btnSkip,
          contentContainer, iconLogo, tv1, tv2);
    }
    // For example, with btn_skip and tv2 both absent, the message names btn_skip, because lookups
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
