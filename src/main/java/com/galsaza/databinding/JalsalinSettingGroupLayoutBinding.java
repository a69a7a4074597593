/*
 * Binds a settings group header: a RelativeLayout root holding one TextView. inflate inflates the
 * layout and hands it to bind. bind returns the binding only if that text view is found below the
 * root, and otherwise throws a NullPointerException naming the missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JalsalinSettingGroupLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vtitle;

  /**
   * Private, so only bind creates it, after the lookup has found vtitle.
   */
  private JalsalinSettingGroupLayoutBinding(RelativeLayout rootView,
      TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static JalsalinSettingGroupLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JalsalinSettingGroupLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.jalsalin_setting_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JalsalinSettingGroupLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vtitle;
      // A view with this id but another type makes the cast throw ClassCastException.
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new JalsalinSettingGroupLayoutBinding((RelativeLayout) rootView, vtitle);
    }
    // id still holds the failed lookup here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
