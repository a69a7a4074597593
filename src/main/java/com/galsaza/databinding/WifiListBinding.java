/*
 * Holds the wifi list layout's LinearLayout root and its one ListView, found once in bind. The
 * inflate overloads build the view tree and hand it to bind, so every instance has a non-null
 * listView.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class WifiListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView listView;

  private WifiListBinding(LinearLayout rootView, ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WifiListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WifiListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup breaks out of the labelled block while id still holds the searched resource,
   * e.g. R.id.list_view, so the message names it. The root is cast to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  public static WifiListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new WifiListBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
