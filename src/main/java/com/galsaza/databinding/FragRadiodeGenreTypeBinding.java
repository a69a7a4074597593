/*
 * Binds the frag_radiode_genre_type layout, which holds two radio buttons, their radio group and
 * an included header. inflate builds the views and passes the root to bind. bind looks up the ids
 * one after another and stops at the first absent one. When all are present, it returns one object
 * giving direct access to each view, with the header exposed as a nested binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRadiodeGenreTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  /**
   * The group that holds the two buttons; the buttons are still looked up on their own, from the
   * root rather than from the group.
   */
  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeGenreTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo, @NonNull RadioGroup rgTab,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeGenreTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeGenreTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the attachToParent flag is acted on only in the next step.
    View root = inflater.inflate(R.layout.frag_radiode_genre_type, parent, false);
    // parent is used without a null check, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeGenreTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.radio_one;
      // The lookup order is radio_one, radio_two, rg_tab, vheader, and the first null in that
      // order is the one reported.
      RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      // This cast fails with a ClassCastException if the view under rg_tab is not a RadioGroup.
      RadioGroup rgTab = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind may throw for ids missing inside the header layout.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root must be a RelativeLayout, or this cast throws.
      return new FragRadiodeGenreTypeBinding((RelativeLayout) rootView, radioOne, radioTwo, rgTab,
          binding_vheader);
    }
    // For example, if both radio buttons exist but rg_tab does not, id holds rg_tab and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
