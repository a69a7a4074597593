/*
 * Gives typed access to the private main-content layout: a RelativeLayout root with a container
 * FrameLayout, a slide menu, a tab host, three radio buttons and their RadioGroup, a PTRListView,
 * an included navigation header and two ImageViews. Either inflate overload creates the tree and
 * passes it to bind. Bind checks the twelve required children one by one in a fixed order, then
 * builds the instance. Views found before a failure are discarded, and a NullPointerException
 * reports only the first id that was not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioPrivateMaincontentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout container;

  public final LinearLayout layoutSlideMenu;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final LinearLayout tabhostLayout;

  public final PTRListView vcomboxList;

  /**
   * Holds the binding of the included header layout, made by ItemNavigationBarBinding.bind, not
   * the raw header View.
   */
  public final ItemNavigationBarBinding vheader;

  public final ImageView vivSlidemenu;

  public final RadioGroup vradioGroup;

  public final ImageView vshadowPercent;

  public final RelativeLayout vslidecontent;

  private FragNiheartradioPrivateMaincontentBinding(RelativeLayout rootView,
      FrameLayout container, LinearLayout layoutSlideMenu,
      RadioButton radioOne, RadioButton radioThree,
      RadioButton radioTwo, LinearLayout tabhostLayout,
      PTRListView vcomboxList, ItemNavigationBarBinding vheader,
      ImageView vivSlidemenu, RadioGroup vradioGroup,
      ImageView vshadowPercent, RelativeLayout vslidecontent) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSlideMenu = layoutSlideMenu;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.tabhostLayout = tabhostLayout;
    this.vcomboxList = vcomboxList;
    this.vheader = vheader;
    this.vivSlidemenu = vivSlidemenu;
    this.vradioGroup = vradioGroup;
    this.vshadowPercent = vshadowPercent;
    this.vslidecontent = vslidecontent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioPrivateMaincontentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioPrivateMaincontentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the method still gets
    // back the new root itself. The caller's flag is then applied by hand.
    View root = inflater.inflate(R.layout.frag_niheartradio_private_maincontent, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioPrivateMaincontentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order sets which id is reported. If both radio_three and vheader are absent,
    // radio_three is reported, because it is checked first and the break stops further lookups.
    missingId: {
      id = R.id.container;
      // Each cast assumes the view with this id has the declared type. A view of a different type
      // with the same id throws ClassCastException here, not the missing-view error.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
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

      id = R.id.vcombox_list;
      PTRListView vcomboxList = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vcomboxList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is checked for presence as a plain View, then handed to its own binding, which
      // looks up its children inside it.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viv_slidemenu;
      ImageView vivSlidemenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vivSlidemenu == null) {
        break missingId;
      }

      id = R.id.vradio_group;
      RadioGroup vradioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (vradioGroup == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vslidecontent;
      RelativeLayout vslidecontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vslidecontent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, where radioThree comes before
      // radioTwo. The radio buttons share a type, so swapping them would still compile but store
      // each button in the wrong field.
      return new FragNiheartradioPrivateMaincontentBinding((RelativeLayout) rootView, container,
          layoutSlideMenu, radioOne, radioThree, radioTwo, tabhostLayout, vcomboxList,
          binding_vheader, vivSlidemenu, vradioGroup, vshadowPercent, vslidecontent);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/radio_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
