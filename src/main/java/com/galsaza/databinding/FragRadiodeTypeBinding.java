/*
 * Binds the frag_radiode_type layout: a pair of radio buttons inside a RadioGroup, a SideBar, a
 * title area and an included navigation header. inflate builds the tree and hands it to bind,
 * which checks all seven ids in order and fails on the first one missing. Only then does it wrap
 * the RelativeLayout root and the found views in an instance with final fields.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.SideBar;

public final class FragRadiodeTypeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final RadioGroup rgTab;

  /**
   * Typed as the app's own SideBar view, so the view under R.id.sidrbar must be that class or a
   * subclass.
   */
  public final SideBar sidrbar;

  public final LinearLayout titleLayout;

  public final TextView titleLayoutCatalog;

  /**
   * A binding for the included header, built from the view found under R.id.vheader.
   */
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeTypeBinding(RelativeLayout rootView, RadioButton radioOne,
      RadioButton radioTwo, RadioGroup rgTab, SideBar sidrbar,
      LinearLayout titleLayout, TextView titleLayoutCatalog,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.rgTab = rgTab;
    this.sidrbar = sidrbar;
    this.titleLayout = titleLayout;
    this.titleLayoutCatalog = titleLayoutCatalog;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRadiodeTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRadiodeTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses parent only for LayoutParams; attachment happens in the addView below, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_radiode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadiodeTypeBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the absent view; the checks go in
    // field order, so the first gap wins.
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

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_catalog;
      TextView titleLayoutCatalog = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutCatalog == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the header view in its nested binding; this runs only once the header view is known
      // to exist.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast succeeds only if the layout's root is a RelativeLayout; otherwise it throws
      // ClassCastException after every lookup has passed.
      return new FragRadiodeTypeBinding((RelativeLayout) rootView, radioOne, radioTwo, rgTab,
          sidrbar, titleLayout, titleLayoutCatalog, binding_vheader);
    }
    // Reached only through a break; the resource name makes the crash message point at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
