/*
 * Maps the frag_rhapsody_main layout onto its slide menu container and list, the pull-to-refresh
 * main scroll view, the vslidecontent layout and the navigation header binding. inflate builds the
 * tree and passes it to bind, the sole caller of the private constructor, so every field of a
 * returned instance is set. bind checks five ids and reports only the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout layoutSlideMenu;

  public final PTRScrollView mainView;

  public final ListView slideMenuList;

  /**
   * Nested binding from ItemNavigationBarBinding.bind rather than the raw header view.
   */
  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vslidecontent;

  private FragRhapsodyMainBinding(RelativeLayout rootView,
      LinearLayout layoutSlideMenu, PTRScrollView mainView,
      ListView slideMenuList, ItemNavigationBarBinding vheader,
      RelativeLayout vslidecontent) {
    this.rootView = rootView;
    this.layoutSlideMenu = layoutSlideMenu;
    this.mainView = mainView;
    this.slideMenuList = slideMenuList;
    this.vheader = vheader;
    this.vslidecontent = vslidecontent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyMainBinding bind(View rootView) {
    int id;
    // Five lookups run in field order, each setting id first, so a break leaves the first missing
    // id for the exception. For example, with layout_slide_menu and main_view present but
    // slide_menu_list absent, the message names slide_menu_list.
    missingId: {
      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      id = R.id.main_view;
      PTRScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.slide_menu_list;
      ListView slideMenuList = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped before vslidecontent is checked, so that binding is built even when
      // bind then fails on vslidecontent.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vslidecontent;
      RelativeLayout vslidecontent = ViewBindings.findChildViewById(rootView, id);
      if (vslidecontent == null) {
        break missingId;
      }

      return new FragRhapsodyMainBinding((RelativeLayout) rootView, layoutSlideMenu, mainView,
          slideMenuList, binding_vheader, vslidecontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
