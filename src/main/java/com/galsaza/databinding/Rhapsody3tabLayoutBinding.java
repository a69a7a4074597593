/*
 * Holds the views of rhapsody_3tab_layout: a root LinearLayout, a RadioGroup rg_tab and three
 * RadioButtons. The inflate overloads create the tree from the layout resource and pass it to
 * bind. bind fetches each child by ID in the order radio_one, radio_three, radio_two, rg_tab. It
 * either builds the holder or throws, naming the first ID it could not find.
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

public final class Rhapsody3tabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup rgTab;

  private Rhapsody3tabLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo, @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Rhapsody3tabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Rhapsody3tabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params to the inflater here. Attaching is the
    // separate addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rhapsody_3tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Rhapsody3tabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps past the return to the throw below, with id still
    // holding the failing ID. For example, with radio_one present but radio_three absent, id is
    // radio_three, and radio_two and rg_tab are never searched.
    missingId: {
      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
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

      // The constructor takes radioThree before radioTwo. All three buttons share one type, so
      // swapping these arguments would still compile and silently mix up the fields.
      return new Rhapsody3tabLayoutBinding((LinearLayout) rootView, radioOne, radioThree, radioTwo,
          rgTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
