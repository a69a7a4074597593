/*
 * Binds frag_qingting_main: two radio buttons and a radio group, a tab host layout, a content
 * area, a header include and a list include. inflate builds the tree, and bind resolves seven ids
 * in a fixed order, wrapping the two includes in their own binding types, then builds the binding
 * in one constructor call. Any id not found stops the lookups and throws with that id's resource
 * name, so a returned binding always has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragQingtingMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final LinearLayout tabhostLayout;

  public final RelativeLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  public final RadioGroup vradioGroup;

  private FragQingtingMainBinding(RelativeLayout rootView,
      RadioButton radioOne, RadioButton radioTwo,
      LinearLayout tabhostLayout, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader,
      FragXmlyPagesearchBaseBinding vlistviewLayout, RadioGroup vradioGroup) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
    this.vradioGroup = vradioGroup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingMainBinding inflate(LayoutInflater inflater) {
    // The result is detached and has no parent layout params, so it must be added to a container
    // to be shown.
    return inflate(inflater, null, false);
  }

  public static FragQingtingMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_qingting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingMainBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is radio_one, radio_two, tabhost_layout, vcontent, vheader, vlistview_layout,
      // vradio_group, and the first absent one is the one reported.
      id = R.id.radio_one;
      RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is only passed through ItemNavigationBarBinding.bind; this class keeps the
      // resulting binding, not the header view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      // The group is looked up last, after the buttons, so a layout missing both radio_one and the
      // group reports radio_one.
      id = R.id.vradio_group;
      RadioGroup vradioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (vradioGroup == null) {
        break missingId;
      }

      // rootView is cast only here, after every child was found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new FragQingtingMainBinding((RelativeLayout) rootView, radioOne, radioTwo,
          tabhostLayout, vcontent, binding_vheader, binding_vlistviewLayout, vradioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
