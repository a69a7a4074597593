/*
 * Resolves the views of layout frag_bit_perfect_suc into final public fields once, at
 * construction, so later code reads them without searching the view tree. inflate creates the
 * layout and always ends in bind. bind checks six required IDs in order and either returns a
 * filled instance or throws naming the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBitPerfectSucBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnNext;

  public final TextView tvLab1;

  public final TextView tvLab2;

  public final RelativeLayout vbottomConnect;

  public final ItemNavigationBarMuzo2Binding vheader;

  public final ImageView vicon;

  private FragBitPerfectSucBinding(RelativeLayout rootView, TextView btnNext,
      TextView tvLab1, TextView tvLab2, RelativeLayout vbottomConnect,
      ItemNavigationBarMuzo2Binding vheader, ImageView vicon) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvLab1 = tvLab1;
    this.tvLab2 = tvLab2;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
    this.vicon = vicon;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, cast to RelativeLayout.
    return rootView;
  }

  public static FragBitPerfectSucBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBitPerfectSucBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bit_perfect_suc, parent, false);
    // The layout was inflated with attach set to false, so it is added here by hand. A null parent
    // with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBitPerfectSucBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_lab1;
      TextView tvLab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tv_lab2;
      TextView tvLab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab2 == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = ViewBindings.findChildViewById(rootView, id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before vicon is looked up, so a fault inside the header layout is
      // reported ahead of a missing vicon.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragBitPerfectSucBinding((RelativeLayout) rootView, btnNext, tvLab1, tvLab2,
          vbottomConnect, binding_vheader, vicon);
    }
    // Example: if tv_lab2 is absent, id still holds R.id.tv_lab2 and the message ends with its
    // resource name, such as package:id/tv_lab2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
