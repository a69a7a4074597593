/*
 * Binds the frag_deezer_mixes layout, which nests three included layouts: a list container, a
 * pull-down button block and a header. Each one gets its own binding class. inflate builds the
 * tree, and bind checks five ids in order. bind wraps each include as soon as it is found and
 * throws on the first id that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDeezerMixesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Binding of the included list layout, found under the id container.
   */
  public final FragRhapsodyListviewBinding container;

  /**
   * Binding of the included pull-down button layout.
   */
  public final LayoutPulldownBtnBinding includePullDown;

  /**
   * Layout holding the pull-down part of the screen; the misspelt name matches the layout id
   * layou_pull_dowm.
   */
  public final LinearLayout layouPullDowm;

  public final ListView typeList;

  public final ItemNavigationBarBinding vheader;

  private FragDeezerMixesBinding(RelativeLayout rootView,
      FragRhapsodyListviewBinding container,
      LayoutPulldownBtnBinding includePullDown, LinearLayout layouPullDowm,
      ListView typeList, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.includePullDown = includePullDown;
    this.layouPullDowm = layouPullDowm;
    this.typeList = typeList;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDeezerMixesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDeezerMixesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView below attaches only when asked and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_deezer_mixes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeezerMixesBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Each include is located as a plain View and handed to its own binding's bind, which works
      // only within that subtree.
      FragRhapsodyListviewBinding binding_container = FragRhapsodyListviewBinding.bind(container);

      id = R.id.include_pull_down;
      View includePullDown = ViewBindings.findChildViewById(rootView, id);
      if (includePullDown == null) {
        break missingId;
      }
      // Wrapped right after its check, so an absent include stops binding before any later id is
      // tried.
      LayoutPulldownBtnBinding binding_includePullDown = LayoutPulldownBtnBinding.bind(includePullDown);

      id = R.id.layou_pull_dowm;
      LinearLayout layouPullDowm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layouPullDowm == null) {
        break missingId;
      }

      id = R.id.type_list;
      ListView typeList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragDeezerMixesBinding((RelativeLayout) rootView, binding_container,
          binding_includePullDown, layouPullDowm, typeList, binding_vheader);
    }
    // For example, if container exists but include_pull_down does not, the message names
    // include_pull_down, and type_list and vheader are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
