/*
 * Binds the five required views of one inflated layout to final fields, so screen code gets typed
 * references without its own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind checks the ids in order and builds the instance only when all are present,
 * otherwise throwing a NullPointerException naming the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonAlexaLoginSuccessFabriqBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout only after every lookup succeeds, so a wrong root
   * type surfaces as ClassCastException.
   */
  private final RelativeLayout rootView;

  public final TextView tvGoto;

  public final Button vbtn1;

  public final Button vbtn2;

  public final ImageView vimg1;

  public final TextView vtxt1;

  private FragAmazonAlexaLoginSuccessFabriqBinding(RelativeLayout rootView,
      TextView tvGoto, Button vbtn1, Button vbtn2,
      ImageView vimg1, TextView vtxt1) {
    this.rootView = rootView;
    this.tvGoto = tvGoto;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaLoginSuccessFabriqBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached and without a container's layout parameters; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessFabriqBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's own root. parent, when given, only
    // supplies layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success_fabriq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessFabriqBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup jumps past the return, so a missing tv_goto stops the search before
    // vbtn1 is tried.
    missingId: {
      id = R.id.tv_goto;
      TextView tvGoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new FragAmazonAlexaLoginSuccessFabriqBinding((RelativeLayout) rootView, tvGoto, vbtn1,
          vbtn2, vimg1, vtxt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
