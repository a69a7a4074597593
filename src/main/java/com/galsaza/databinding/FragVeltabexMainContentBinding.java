/*
 * Supplies typed references to the main content screen: a search row, a slide menu, a tab area, a
 * pull-to-refresh list, a genre count and an included navigation header. inflate produces the
 * layout without attaching it, adds it to a parent only if asked, then calls bind. bind checks ten
 * children in alphabetical order of id name and stops at the first absent one. On success, every
 * field refers to a view inside the given root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to frag_veltabex_main_content. Field types follow this layout: tabhostLayout is a
 * LinearLayout here but a RelativeLayout in the favorites and purchases bindings, so a shared id
 * does not imply a shared type.
 */
public final class FragVeltabexMainContentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Found under the id container, which is a FrameLayout here but a RelativeLayout in the
   * new-releases and playlist bindings.
   */
  public final FrameLayout container;

  public final ImageView ivSearch;

  public final LinearLayout layoutSlideMenu;

  public final RelativeLayout rlSearch;

  public final RelativeLayout rlSlidemenuContainer;

  public final LinearLayout tabhostLayout;

  /**
   * Typed as the library's pull-to-refresh list, so the cast in bind fails if the layout puts a
   * plain list under this id.
   */
  public final PTRListView vcomboxList;

  public final TextView vgenreCount;

  public final ItemNavigationBarBinding vheader;

  public final ImageView vivSlidemenu;

  private FragVeltabexMainContentBinding(RelativeLayout rootView,
      FrameLayout container, ImageView ivSearch,
      LinearLayout layoutSlideMenu, RelativeLayout rlSearch,
      RelativeLayout rlSlidemenuContainer, LinearLayout tabhostLayout,
      PTRListView vcomboxList, TextView vgenreCount,
      ItemNavigationBarBinding vheader, ImageView vivSlidemenu) {
    this.rootView = rootView;
    this.container = container;
    this.ivSearch = ivSearch;
    this.layoutSlideMenu = layoutSlideMenu;
    this.rlSearch = rlSearch;
    this.rlSlidemenuContainer = rlSlidemenuContainer;
    this.tabhostLayout = tabhostLayout;
    this.vcomboxList = vcomboxList;
    this.vgenreCount = vgenreCount;
    this.vheader = vheader;
    this.vivSlidemenu = vivSlidemenu;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexMainContentBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored at inflation.
    return inflate(inflater, null, false);
  }

  public static FragVeltabexMainContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the return value is the layout root; a true flag instead
    // triggers addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_veltabex_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexMainContentBinding bind(View rootView) {
    // Looks up each required child; on the first one missing, breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_slidemenu_container;
      RelativeLayout rlSlidemenuContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSlidemenuContainer == null) {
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

      id = R.id.vgenre_count;
      TextView vgenreCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vgenreCount == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because the binding stores the include's binding, not the view.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Built before viv_slidemenu is checked, so if that view is absent this header binding is
      // created and then dropped when bind throws.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viv_slidemenu;
      ImageView vivSlidemenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vivSlidemenu == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragVeltabexMainContentBinding((RelativeLayout) rootView, container, ivSearch,
          layoutSlideMenu, rlSearch, rlSlidemenuContainer, tabhostLayout, vcomboxList, vgenreCount,
          binding_vheader, vivSlidemenu);
    }
    // For example, if only rl_search is absent, container, iv_search and layout_slide_menu pass,
    // and the message ends in id/rl_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
