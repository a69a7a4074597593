/*
 * Binds the frag_tidal_login_orbitsound layout and keeps nine required children as final fields:
 * an ImageView, two plain Views, a Button, two EditTexts, a RelativeLayout, a LinearLayout and a
 * header wrapped in its own binding. Creation always goes through bind, directly or after one of
 * the inflate overloads, and bind refuses to build the object unless every one of the nine ids is
 * found.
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

public final class FragTidalLoginOrbitsoundBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the root to that type; getRoot returns it with that
   * narrowed type.
   */
  private final RelativeLayout rootView;

  public final ImageView ivTidalIcon;

  public final View vLine1;

  public final View vLine2;

  public final Button vconfirm;

  public final RelativeLayout vcontainer;

  public final EditText veditname;

  public final EditText veditpwd;

  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vsecondcontainer;

  private FragTidalLoginOrbitsoundBinding(RelativeLayout rootView,
      ImageView ivTidalIcon, View vLine1, View vLine2,
      Button vconfirm, RelativeLayout vcontainer, EditText veditname,
      EditText veditpwd, ItemNavigationBarBinding vheader,
      LinearLayout vsecondcontainer) {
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

  public static FragTidalLoginOrbitsoundBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating without a container: no layout params from a parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  public static FragTidalLoginOrbitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when true the view is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.frag_tidal_login_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalLoginOrbitsoundBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block; the block's only normal exit is the
    // return.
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
      // Casting before the null check is harmless since null casts to any reference type; a view
      // of the wrong type would throw here.
      EditText veditpwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vheader;
      // vheader is checked for null before its nested bind runs, so a missing header reports its
      // own id.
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

      return new FragTidalLoginOrbitsoundBinding((RelativeLayout) rootView, ivTidalIcon, vLine1,
          vLine2, vconfirm, vcontainer, veditname, veditpwd, binding_vheader, vsecondcontainer);
    }
    // Example: if vconfirm is absent, id still holds R.id.vconfirm and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
