/*
 * Binds the frag_link_success_telefunken layout to five typed final fields: two images, two texts
 * and a next button, with no nested binding. Both inflate overloads pass the inflated tree to
 * bind. bind looks up each view by ID in order and constructs the binding only after all five are
 * found, otherwise it throws naming the missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkSuccessTelefunkenBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a root element of any other type fails with a
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView globalLogo;

  public final ImageView imgSuccess;

  public final TextView txtDevAddSuccess;

  public final TextView txtDevHint;

  public final Button veasyLinkNext;

  private FragLinkSuccessTelefunkenBinding(RelativeLayout rootView,
      ImageView globalLogo, ImageView imgSuccess,
      TextView txtDevAddSuccess, TextView txtDevHint,
      Button veasyLinkNext) {
    this.rootView = rootView;
    this.globalLogo = globalLogo;
    this.imgSuccess = imgSuccess;
    this.txtDevAddSuccess = txtDevAddSuccess;
    this.txtDevHint = txtDevHint;
    this.veasyLinkNext = veasyLinkNext;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkSuccessTelefunkenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkSuccessTelefunkenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root that bind needs. addView
    // attaches afterwards, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_success_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSuccessTelefunkenBinding bind(View rootView) {
    int id;
    // Every null lookup breaks out of this labelled block with id still holding the ID that was
    // not found.
    missingId: {
      id = R.id.global_logo;
      ImageView globalLogo = ViewBindings.findChildViewById(rootView, id);
      if (globalLogo == null) {
        break missingId;
      }

      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_success;
      TextView txtDevAddSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_hint;
      TextView txtDevHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDevHint == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      return new FragLinkSuccessTelefunkenBinding((RelativeLayout) rootView, globalLogo, imgSuccess,
          txtDevAddSuccess, txtDevHint, veasyLinkNext);
    }
    // Example: if veasy_link_next is absent, four lookups succeed and id holds
    // R.id.veasy_link_next. getResourceName turns that into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
