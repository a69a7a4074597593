/*
 * Binds the frag_radiode_recently_played layout's three radio buttons, their RadioGroup and the
 * included header to typed fields. Inflating always routes through bind, which checks each
 * required id in turn and throws an exception naming the first one it cannot find. Only a full set
 * of views reaches the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRadiodeRecentlyPlayedBinding implements ViewBinding {
  /**
   * Reached through getRoot. The cast in bind requires the layout's top-level element to be a
   * RelativeLayout, or binding throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * The include's own binding, created in bind from the header view, gives typed access to the
   * header's children.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeRecentlyPlayedBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo,
      @NonNull RadioGroup rgTab, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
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
  public static FragRadiodeRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeRecentlyPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then attaches by hand. A true attachToParent
    // therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_radiode_recently_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeRecentlyPlayedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in the order radio_one, radio_three, radio_two rather than in numeric order.
      // That order decides which id is reported when several are missing.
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Built before the return, so the header binding exists only for a fully bound layout.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Argument order must match the constructor's parameters: radioThree comes before radioTwo.
      return new FragRadiodeRecentlyPlayedBinding((RelativeLayout) rootView, radioOne, radioThree,
          radioTwo, rgTab, binding_vheader);
    }
    // If radio_three alone is absent, id is radio_three here and the message carries that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
