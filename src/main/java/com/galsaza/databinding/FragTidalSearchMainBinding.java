/*
 * Gives typed access to a layout with a radio-button group, text views, containers and two
 * included layouts, the latter wrapped in their own binding objects. inflate creates the view tree
 * without attaching it, optionally adds it to parent, then hands it to bind. bind checks twelve
 * ids in a fixed order and returns only when all are present; the first absent id ends the search
 * and is reported in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragTidalSearchMainBinding implements ViewBinding {
  /**
   * Top view of the layout; kept private and exposed through getRoot, typed as RelativeLayout
   * because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final LinearLayout tabhostLayout;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final TextView vemptyHint;

  /**
   * Binding of the layout included under id vgridview_layout, so its inner views are reached
   * through this object rather than a raw View.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final RelativeLayout vsearchToast;

  private FragTidalSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioFour, @NonNull RadioButton radioOne, @NonNull RadioButton radioThree,
      @NonNull RadioButton radioTwo, @NonNull RadioGroup radiogroup,
      @NonNull LinearLayout tabhostLayout, @NonNull RelativeLayout vcontent,
      @NonNull TextView vemptyHint, @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vsearchMsg,
      @NonNull RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.radiogroup = radiogroup;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTidalSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTidalSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.frag_tidal_search_main, parent, false);
    // With attachToParent true, parent must not be null or addView throws; the one-argument
    // inflate always passes null and false, so this branch is skipped there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTidalSearchMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and id is updated before each one, so the first missing view
      // decides the message; for example, if all four radio buttons exist but radiogroup does not,
      // the break leaves id at R.id.radiogroup.
      id = R.id.radio_four;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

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

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      // Included layouts are looked up as a plain View and then wrapped by their own binding's
      // bind before the next id is tried.
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_msg;
      TextView vsearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new FragTidalSearchMainBinding((RelativeLayout) rootView, radioFour, radioOne,
          radioThree, radioTwo, radiogroup, tabhostLayout, vcontent, vemptyHint,
          binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
