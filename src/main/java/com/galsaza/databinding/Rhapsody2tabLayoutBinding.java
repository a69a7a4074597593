/*
 * Wraps the rhapsody_2tab_layout view tree in a holder that exposes its root LinearLayout, the
 * RadioGroup rg_tab and its two RadioButtons. Callers either inflate a new tree or bind one they
 * already have. Both paths end in bind, which resolves the three IDs in order and returns the
 * holder only when all of them are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class Rhapsody2tabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup rgTab;

  private Rhapsody2tabLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Rhapsody2tabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rhapsody2tabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the new root. When attaching, parent
    // cannot be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.rhapsody_2tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rhapsody2tabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, and id keeps the last ID tried, which
    // is the one reported. If radio_one is missing, the message names radio_one and nothing else
    // is checked.
    missingId: {
      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // getRoot later returns this same cast view; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new Rhapsody2tabLayoutBinding((LinearLayout) rootView, radioOne, radioTwo, rgTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
