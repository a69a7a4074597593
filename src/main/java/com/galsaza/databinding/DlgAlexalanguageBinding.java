/*
 * Binds the dlg_alexalanguage layout: a RelativeLayout root holding a ListView, a TextView and a
 * LinearLayout. Inflating hands the root to bind, which checks the three child ids in order. It
 * builds the binding only when all are present, otherwise throwing with the missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgAlexalanguageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it from the root itself instead of a lookup.
   */
  public final RelativeLayout dlgAlexalanLl;

  public final ListView lanList;

  public final TextView tip;

  public final LinearLayout vlayout;

  private DlgAlexalanguageBinding(RelativeLayout rootView,
      RelativeLayout dlgAlexalanLl, ListView lanList, TextView tip,
      LinearLayout vlayout) {
    this.rootView = rootView;
    this.dlgAlexalanLl = dlgAlexalanLl;
    this.lanList = lanList;
    this.tip = tip;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgAlexalanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgAlexalanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_alexalanguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAlexalanguageBinding bind(View rootView) {
    int id;
    missingId: {
      // Taking the root by cast instead of by id means a wrong root type fails here with
      // ClassCastException, before any child is checked.
      RelativeLayout dlgAlexalanLl = (RelativeLayout) rootView;

      id = R.id.lan_list;
      ListView lanList = ViewBindings.findChildViewById(rootView, id);
      if (lanList == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.vlayout;
      LinearLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      return new DlgAlexalanguageBinding((RelativeLayout) rootView, dlgAlexalanLl, lanList, tip,
          vlayout);
    }
    // Reached only through a break, when id holds lan_list, tip or vlayout, whichever was found
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
