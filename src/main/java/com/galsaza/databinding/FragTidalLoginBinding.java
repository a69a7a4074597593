/*
 * Binds the frag_tidal_login layout, keeping an icon, two plain View lines, a button, two text
 * inputs, two containers and a nested header binding as final fields. bind walks the nine ids in
 * order from the icon to the second container, and each must resolve before the binding is built;
 * the inflate overloads simply produce the view tree and pass it to bind. Once built, the object
 * only hands out the references it captured and never looks views up again.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTidalLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivTidalIcon;

  /**
   * Typed as plain View, so any view type under this id is accepted without a cast.
   */
  public final View vLine1;

  public final View vLine2;

  public final Button vconfirm;

  public final RelativeLayout vcontainer;

  public final EditText veditname;

  public final EditText veditpwd;

  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vsecondcontainer;

  private FragTidalLoginBinding(RelativeLayout rootView, ImageView ivTidalIcon,
      View vLine1, View vLine2, Button vconfirm,
      RelativeLayout vcontainer, EditText veditname, EditText veditpwd,
      ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer) {
    this.rootView = rootView;
    this.ivTidalIcon = ivTidalIcon;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vconfirm = vconfirm;
    this.vcontainer = vcontainer;
    this.veditname = veditname;
    this.veditpwd = veditpwd;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalLoginBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and layout_ attributes on its top
    // element are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static FragTidalLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.frag_tidal_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalLoginBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Nine lookups, in field order; a gap at, say, veditpwd stops the walk there and the later
    // vheader and vsecondcontainer are never searched.
    missingId: {
      id = R.id.iv_tidal_icon;
      ImageView ivTidalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTidalIcon == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.veditname;
      EditText veditname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (veditname == null) {
        break missingId;
      }

      id = R.id.veditpwd;
      EditText veditpwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is found as a plain view and then wrapped by its own bind.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsecondcontainer;
      LinearLayout vsecondcontainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsecondcontainer == null) {
        break missingId;
      }

      return new FragTidalLoginBinding((RelativeLayout) rootView, ivTidalIcon, vLine1, vLine2,
          vconfirm, vcontainer, veditname, veditpwd, binding_vheader, vsecondcontainer);
    }
    // Only reachable by break, so id is the id that failed, not the last in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
