/*
 * Binds the dlg_alexalanguage_row layout, a FrameLayout root with a ListView and a header view
 * wrapped in a nested ItemNavigationBarMuzo2Binding. bind takes the root itself as dlgAlexalanLl,
 * finds lan_list and vheader, and builds the nested binding from the header before constructing
 * this one. Any missing id ends in a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgAlexalanguageRowBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView and getRoot().
   */
  public final FrameLayout dlgAlexalanLl;

  public final ListView lanList;

  public final ItemNavigationBarMuzo2Binding vheader;

  private DlgAlexalanguageRowBinding(FrameLayout rootView,
      FrameLayout dlgAlexalanLl, ListView lanList,
      ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.dlgAlexalanLl = dlgAlexalanLl;
    this.lanList = lanList;
    this.vheader = vheader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DlgAlexalanguageRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgAlexalanguageRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true the root is added to parent afterwards, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.dlg_alexalanguage_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAlexalanguageRowBinding bind(View rootView) {
    int id;
    missingId: {
      FrameLayout dlgAlexalanLl = (FrameLayout) rootView;

      id = R.id.lan_list;
      ListView lanList = ViewBindings.findChildViewById(rootView, id);
      if (lanList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after vheader is found, so the nested bind never receives null.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new DlgAlexalanguageRowBinding((FrameLayout) rootView, dlgAlexalanLl, lanList,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
