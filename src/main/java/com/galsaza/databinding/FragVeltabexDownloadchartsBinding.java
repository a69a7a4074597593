/*
 * Gives typed access to frag_veltabex_downloadcharts: a RelativeLayout root holding a container
 * RelativeLayout and a PTRListView. inflate hands the new root to bind, which requires both
 * children and throws naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

public final class FragVeltabexDownloadchartsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final PTRListView vlist;

  private FragVeltabexDownloadchartsBinding(RelativeLayout rootView,
      RelativeLayout container, PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexDownloadchartsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so parent only provides layout params. The view is added by hand
   * when attachToParent is true, which then needs a non-null parent.
   */
  public static FragVeltabexDownloadchartsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_veltabex_downloadcharts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexDownloadchartsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children were found, so a wrong root
      // type throws ClassCastException.
      return new FragVeltabexDownloadchartsBinding((RelativeLayout) rootView, container, vlist);
    }
    // id still names the failed lookup, for example R.id.vlist if container was found but the list
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
